/*
 * Shows the summary screen after a live broadcast ends, filled from Intent extras written by start
 * and from the logged-in user's stored profile. start packs its arguments under the keys
 * STARTPARAM_1 to STARTPARAM_8, and initViews reads each key back once from getIntent during
 * onCreate, so the two must stay in step. The background and avatar load through Glide, while the
 * gender icon and avatar URL come from SharedPrefs rather than from the extras. Each of the three
 * buttons leaves the screen by finishing, two of them after opening another screen.
 */
package news.onon.a16confide.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.activity.setting.ForeshowActivity_1;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.DensityUtil;
import news.onon.a16confide.utils.SharedPrefs;

/**
 * 直播结束后界面
 */
public class EndLiveActivity extends BaseActivity implements View.OnClickListener{

    /**
     * 打开直播结束界面
     *
     * @param context       上下文
     * @param bgImgUrl      直播背景图
     * @param title         直播标题
     * @param username      用户名
     * @param liveDuration  直播时长
     * @param listenerCount 收听人数
     * @param followCount   关注数量
     * @param likeCount     点赞数
     * @param flowCount     送他的数量
     */
    public static void start(Context context, String bgImgUrl, String title, String username, String liveDuration, int listenerCount, int followCount, int likeCount, int flowCount) {
        // The keys do not follow parameter order: username goes last, under STARTPARAM_8, while
        // title and duration take keys 2 and 3. A new caller must use start or copy this exact key
        // mapping.
        Intent intent = new Intent(context, EndLiveActivity.class);
        intent.putExtra("STARTPARAM_1", bgImgUrl);
        intent.putExtra("STARTPARAM_2", title);
        intent.putExtra("STARTPARAM_3", liveDuration);
        intent.putExtra("STARTPARAM_4", listenerCount);
        intent.putExtra("STARTPARAM_5", followCount);
        intent.putExtra("STARTPARAM_6", likeCount);
        intent.putExtra("STARTPARAM_7", flowCount);
        intent.putExtra("STARTPARAM_8", username);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_live);
        setStatusBarColor(Color.TRANSPARENT);
        // initViews looks every view up by id, so it has to run after setContentView has inflated
        // this layout.
        initViews();
    }

    private void initViews() {

        Intent intent = getIntent();

        findViewById(R.id.tv_preset).setOnClickListener(this);
        findViewById(R.id.bt_start_live).setOnClickListener(this);
        findViewById(R.id.tv_my_record).setOnClickListener(this);

        TextView flowCountText = (TextView) findViewById(R.id.tv_share_count);
        // A missing extra reads as 0, and this count is shown as its raw decimal value, unlike the
        // three counts below, which go through DensityUtil.formatCount.
        int flowCount = intent.getIntExtra("STARTPARAM_7", 0);
        flowCountText.setText(flowCount + "");

        TextView likeCountText = (TextView) findViewById(R.id.tv_like_count);
        // The formatted result is applied only when it is non-null; otherwise the layout's own
        // text stays.
        String likeCount = DensityUtil.formatCount(intent.getIntExtra("STARTPARAM_6", 0));
        if (likeCount != null) {
            likeCountText.setText(likeCount);
        }

        TextView canFollowText = (TextView) findViewById(R.id.tv_follow_count);
        String canFollow = DensityUtil.formatCount(intent.getIntExtra("STARTPARAM_5", 0));
        if (canFollow != null) {
            canFollowText.setText(canFollow);
        }
        TextView listenerCountText = (TextView) findViewById(R.id.tv_listener_count);
        String listenerCount = DensityUtil.formatCount(intent.getIntExtra("STARTPARAM_4", 0));
        if (listenerCount != null) {
            // The listener count keeps the 收听人数: prefix in front of the formatted number.
            listenerCountText.setText("收听人数:" + listenerCount);
        }


        TextView tvName = (TextView) findViewById(R.id.tv_user_name);
        String username = intent.getStringExtra("STARTPARAM_8");
        if (username != null) {
            tvName.setText(username);
        }

        // A stored sex value of 0 picks the famale icon and any other value picks male; the icon
        // is drawn to the right of the name.
        int sex2 = SharedPrefs.getInt2(context, Constants.sexKey);
        Drawable drawable2;
        if (sex2 == 0) {
            drawable2 = getResources().getDrawable(
                    R.mipmap.famale);
        } else {
            drawable2 = getResources().getDrawable(
                    R.mipmap.male);
        }
        // 这一步必须要做,否则不会显示.
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
                drawable2.getMinimumHeight());
        tvName.setCompoundDrawables(null, null, drawable2, null);

        TextView liveTitleText = (TextView) findViewById(R.id.et_live_title);
        String liveTitle = intent.getStringExtra("STARTPARAM_2");
        liveTitleText.setText(liveTitle);

        TextView liveDurationText = (TextView) findViewById(R.id.tv_live_duration);
        String liveDuration = intent.getStringExtra("STARTPARAM_3");
        liveDurationText.setText(liveDuration);

        ImageView backImageView = (ImageView) findViewById(R.id.iv_back_img);
        // The background URL comes from STARTPARAM_1, and bg_live_10 is shown while it loads or if
        // it is absent.
        com.bumptech.glide.Glide.with(EndLiveActivity.this).load(intent.getStringExtra("STARTPARAM_1")).centerCrop().placeholder(
                R.mipmap.bg_live_10).into(backImageView);
        // The avatar is the logged-in user's stored head image URL, not a value from the extras;
        // touxiang1 is shown as the placeholder.
        String headImgurl = SharedPrefs.getString2(context, Constants.headImgUrlKey);
        DebugLog.logDebug("head===" + headImgurl);
        ImageView iv_user_head = (ImageView) findViewById(R.id.login_user_msg);
        com.bumptech.glide.Glide.with(EndLiveActivity.this).load(headImgurl).centerCrop().placeholder(R.mipmap.touxiang1)
                .into(iv_user_head);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Start-live only closes this screen, returning to whatever lies below it in the task.
            case R.id.bt_start_live:
                finish();
                break;
            case R.id.tv_preset:
                // Each of these branches starts the next screen and then finishes, so the summary
                // is not left in the back stack.
                startActivity(new Intent(context, ForeshowActivity_1.class));
                finish();
                break;
            case R.id.tv_my_record:
                MyRecordActivity.start(context);
                finish();
                break;
            default:
                break;
        }
    }
}
