/*
 * Activity hosting the private-letter screens in a non-swiping view pager fed by
 * LetterFragmentAdapter, where page 1 is a LetterChatFragment that showChatFragment fills with the
 * chosen friend before switching to it. It tints a translucent status bar on KitKat and later, and
 * keeps a broadcast receiver registered for as long as it lives.
 */
package news.onon.a16confide.tencent.Views;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;

import news.onon.a16confide.R;
import news.onon.a16confide.beans.MyFriendBean;
import news.onon.a16confide.tencent.adapter.LetterFragmentAdapter;
import news.onon.a16confide.tencent.fragment.LetterChatFragment;
import news.onon.a16confide.utils.DensityUtil;
import news.onon.a16confide.utils.StatusBarUtils;
import news.onon.a16confide.view.NoSlideViewpager;

public class PersonalLetterActivity extends FragmentActivity {
    private NoSlideViewpager viewPager;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, or
     * unregisterReceiver throws IllegalArgumentException.
     */
    BroadcastReceiver receiver = new PersonalLetterCloseReceiver(this);
    private LetterFragmentAdapter adapter;
    private void initViews(){
        findViewById(R.id.rl_baseview).setOnClickListener(new PersonalLetterCloseClickListener(this));
        viewPager = (NoSlideViewpager) findViewById(R.id.vp_message);
        adapter = new LetterFragmentAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(adapter);
    }

    public void showChatFragment(int unreadNum, MyFriendBean friendBean, String userName){
        // Without an adapter the peer is not set, but the pager still moves to page 1; viewPager
        // must already exist, so initViews must have run.
        if(adapter!=null){
            LetterChatFragment fragment = (LetterChatFragment) adapter.getItem(1);
            fragment.setPeer(friendBean, userName);
        }
        viewPager.setCurrentItem(1);
    }
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setStatusBarInset(int i) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On OPPO devices a request for -1 becomes one recursive call with a fixed colour
            // value, which is not -1, so the recursion stops after that call.
            if(TextUtils.equals(Build.BRAND,"OPPO")&& i ==-1){
                setStatusBarInset(-2002081110);

            }
            else{
                // statusBarTint exists only after initStatusBar has run, so callers must keep that
                // order.
                statusBarTint.setTintColor(i);
            }

        }
    }
    private com.readystatesoftware.systembartint.SystemBarTintManager statusBarTint;
    public void setViewPagerHeight(int height){
        ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
        lp.height = height;
        viewPager.setLayoutParams(lp);
    }
    protected void initStatusBar() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // The bars are made translucent so the tint view drawn by SystemBarTintManager shows
            // through beneath the status bar.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            statusBarTint = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
            statusBarTint.setTintAlpha(Float.MAX_VALUE);


            statusBarTint.setTintColor(getResources().getColor(R.color.statebar_back_color_day));
            statusBarTint.setStatusBarTintEnabled(true);


        }
    }

    public void collapseViewPager(){
        // Collapsing sets a fixed height of 240 dp, converted to pixels for this screen's density.
        setViewPagerHeight(DensityUtil.dpToPx(this, 240f));
        viewPager.setCurrentItem(0);
    }


    @Override
    public void onBackPressed() {
        // Back leaves the activity only from page 0; from any other page it returns to page 0 and
        // collapses the pager instead.
        if(viewPager.getCurrentItem()==0)
            super.onBackPressed();
        else{
            viewPager.setCurrentItem(0);
            collapseViewPager();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_personal_letter);
        // initStatusBar must run before setStatusBarInset(0), which uses the tint manager it
        // creates.
        initStatusBar();
        StatusBarUtils.setStatusBarDarkMode(this, true);
        setStatusBarInset(0);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("COM.ONONNEWS.YILUQINGSU.PERSONALTEER");
        this.registerReceiver(receiver, intentFilter);
        initViews();
    }
    @Override
    protected void onDestroy() {
        this.unregisterReceiver(receiver);
        super.onDestroy();
    }
}
