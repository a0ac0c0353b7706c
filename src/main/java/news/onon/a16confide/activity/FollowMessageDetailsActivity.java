/*
 * Shows one follow system notice passed in as a Serializable extra, with a back button and a
 * details button. start stores the notice under the data key that onCreate reads back, and the
 * details button is handled by a UserAvatarClickListener built with this activity.
 */
package news.onon.a16confide.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.beans.FollowSystemMessageBean;

/**
 * 关注的系统通知界面
 */
public class FollowMessageDetailsActivity extends BaseActivity implements View.OnClickListener {

    FollowSystemMessageBean message;
    private TextView detailsButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_item);
        // A missing extra yields null, and the content view then keeps its layout text.
        message = (FollowSystemMessageBean) getIntent().getSerializableExtra("data");
        initViews();
    }

    private void initViews() {
        TextView title = (TextView) findViewById(R.id.title_center);
        findViewById(R.id.title_back).setOnClickListener(this);
        title.setText("关注通知");
        findViewById(R.id.title_right).setVisibility(View.GONE);
        TextView contentTextView = (TextView) findViewById(R.id.tv_content);
        detailsButton = (TextView) findViewById(R.id.bt_details);
        detailsButton.setOnClickListener(new UserAvatarClickListener(this));
        if (message != null) {
            contentTextView.setText(message.getContent());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled here; the details button has its own listener.
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
    public static void start(Context context, FollowSystemMessageBean data){
        Intent intent = new Intent(context,FollowMessageDetailsActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }
}
