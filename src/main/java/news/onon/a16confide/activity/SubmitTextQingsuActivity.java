/*
 * Screen for submitting a text entry: it sets the layout and a status-bar colour, then looks up
 * the title bar, input fields, counter and background views.
 */
package news.onon.a16confide.activity;

import android.os.Bundle;

import news.onon.a16confide.R;

public class SubmitTextQingsuActivity extends BaseActivity {
    private void bindViews() {
        findViewById(R.id.title_back);
        findViewById(R.id.title_right);
        findViewById(R.id.iv_submit_bg_msg);
        findViewById(R.id.iv_mengban_msg);
        findViewById(R.id.et_submit_title);
        findViewById(R.id.et_submit_content);
        findViewById(R.id.tv_submit_count);
        findViewById(R.id.iv_submit_bg_msg);
    }

    private void setupPlaceholder() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews runs, otherwise every findViewById lookup
        // returns null.
        setContentView(R.layout.activity_submit_text_qingsu);
        setStatusBarColor(getResources().getColor(
                R.color.color_1_000));
        setupPlaceholder();
        bindViews();
    }
}
