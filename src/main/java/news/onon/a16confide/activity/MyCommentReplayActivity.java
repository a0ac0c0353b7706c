/*
 * Displays the activity_my_comment_replay layout on creation and adds no state or behaviour of its
 * own.
 */
package news.onon.a16confide.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import news.onon.a16confide.R;

public class MyCommentReplayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comment_replay);
    }
}
