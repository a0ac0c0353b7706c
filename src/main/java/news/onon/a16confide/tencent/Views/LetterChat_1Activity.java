/*
 * Activity that only inflates the activity_letter_chat_1 layout on top of BaseActivity's own
 * creation steps.
 */
package news.onon.a16confide.tencent.Views;

import android.os.Bundle;

import news.onon.a16confide.R;
import news.onon.a16confide.activity.BaseActivity;

public class LetterChat_1Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letter_chat_1);
    }
}
