/*
 * Shows a tabbed pager of categories fetched with Volley, plus a floating button that fans out two
 * more buttons for starting a submission, and shares list items to QQ, Weibo or Weixin. onCreate
 * sets the theme, tints the status bar, queues the category request, and then builds the views.
 * The success listener passes the raw response to handleCategories, which fills the adapter that
 * initViews creates. Each share method stores its listener or callback in a field, and
 * onActivityResult reads that field when the share screen returns. The request is tagged with this
 * activity, so onDestroy cancels it along with any other request carrying the same tag.
 */
package news.onon.a16confide.activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.List;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.adapter.AddQingsuAdapter;
import news.onon.a16confide.beans.ModuleBean;
import news.onon.a16confide.beans.QingSuListBean;
import news.onon.a16confide.dialog.CommentDialog;
import news.onon.a16confide.fragment.AddQingsu.AddFragment;
import news.onon.a16confide.listeners.ActionCallback;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;
import news.onon.a16confide.weibo.WeiboEntryActivity;
import news.onon.a16confide.wxapi.WXEntryActivity;

public class AddQingsuActivity extends BaseSentorFragmentActivity
    implements SensorEventListener, View.OnClickListener {

  private TabLayout tabLayout;
  private ViewPager viewPager;

  private AddQingsuAdapter adapter;
  private String className = AddQingsuActivity.class.getSimpleName();
  /**
   * The value 4 is always replaced in loadModules by the "channelId" extra, which falls back to 1.
   */
  private int channelId = 4;
  private int mood = 0;
  /**
   * Set to 1 by the left button and 0 by the top button, and sent as the "type" extra of the
   * submission Intent.
   */
  private int submitType = 0;
  private ImageView suspendButton;
  private ImageView leftButton;
  private ImageView topButton;
  /**
   * True while the two side buttons are fanned out. The suspend button toggles it, and a started
   * submission or onPause resets it.
   */
  boolean expanded = false;
  private Animator animatorX;
  private Animator animatorY;

  /**
   * Overwritten by each Weibo or Weixin share, so only the latest callback runs when
   * onActivityResult sees request code 218 or 219.
   */
  private ActionCallback shareCallback;
  private IUiListener qqListener;

  private com.readystatesoftware.systembartint.SystemBarTintManager tintManager;

  private Tencent tencent;

  com.android.volley.Response.Listener moduleSuccessListener =
      new AddQingsuResponseListener(this);

  com.android.volley.Response.ErrorListener moduleErrorListener =
      new AddQingsuErrorListener(this);

  /**
   * Parses the response as a JSON list of ModuleBean through the type token, then inserts a
   * made-up module with id -1 at index 0. That entry always becomes the first tab, and the real
   * categories are shifted one place to the right. The method relies on adapter, which initViews
   * sets right after the request is queued.
   */
  void handleCategories(String result) {
    DebugLog.logVerbose(className + "\u60c5\u611f\u5206\u7c7b\u8fd4\u56de\u53c2\u6570--" + result);
    Gson gson = new Gson();
    List<ModuleBean> beans =
        gson.fromJson(result, new AddQingsuModuleTypeToken(this).getType());
    ModuleBean module = new ModuleBean();
    module.setId(-1);
    module.setName("\u63a8\u8350");
    beans.add(0, module);
    adapter.setModules(beans);
  }

  private void initViews() {

    findViewById(R.id.title_back).setOnClickListener(this);
    findViewById(R.id.title_right).setVisibility(View.GONE);
    ((TextView) findViewById(R.id.title_center)).setText("\u52a0");

    tabLayout = (TabLayout) findViewById(R.id.tags);
    viewPager = (ViewPager) findViewById(R.id.viewpager);
    adapter = new AddQingsuAdapter(getSupportFragmentManager());
    viewPager.setAdapter(adapter);
    tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_8_e75454));
    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    tabLayout.setupWithViewPager(viewPager);

    suspendButton = (ImageView) findViewById(R.id.suspend_button);
    leftButton = (ImageView) findViewById(R.id.suspend_button_left);
    topButton = (ImageView) findViewById(R.id.suspend_button_top);

    suspendButton.setOnClickListener(this);
    leftButton.setOnClickListener(this);
    topButton.setOnClickListener(this);
  }

  /**
   * 加载模块
   */
  private void loadModules() {
    // mood and channelId are read once here and copied into every submission Intent that onClick
    // builds.
    mood = getIntent().getIntExtra("mood", 0);
    channelId = getIntent().getIntExtra("channelId", 1);
    JsonRequest arrayRequest =
        VolleyRequestUtil.createJsonRequest(context, Request.Method.GET,
            UrlProviderTool.MODULES_URL, null, null, moduleSuccessListener, moduleErrorListener);
    // The tag lets cancelAll(this) in onDestroy drop this request if it is still pending.
    arrayRequest.setTag(AddQingsuActivity.this);
    VolleyHelper.getRequestQueue().add(arrayRequest);
  }

  /**
   * Reads expanded after onClick or onPause has already changed it: true loads the "start"
   * animators and false loads the "end" ones. The X animator moves the left button and the Y
   * animator moves the top button. The animators stay in fields so onDestroy can cancel them.
   */
  final void playSuspendAnimation() {
    if (expanded) {
      animatorX = AnimatorInflater.loadAnimator(context, R.animator.animtor_sad_start_x);
      animatorY = AnimatorInflater.loadAnimator(context, R.animator.animtor_sad_start_y);
    } else {
      animatorX = AnimatorInflater.loadAnimator(context, R.animator.animtor_sad_end_x);
      animatorY = AnimatorInflater.loadAnimator(context, R.animator.animtor_sad_end_y);
    }
    animatorX.setTarget(leftButton);
    animatorY.setTarget(topButton);

    animatorX.start();

    animatorY.start();
  }

  public void shareToQq(QingSuListBean bean, IUiListener listener) {
    qqListener = listener;
    tencent = Tencent.createInstance(Constants.tencentAppId, context);
    Bundle params = new Bundle();
    params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
    // An empty title is replaced on the bean itself, so the caller's object keeps the fixed title
    // afterwards.
    if (TextUtils.isEmpty(bean.getTitle())) {
      bean.setTitle("\u4e00\u8def\u503e\u8bc9");
    }
    params.putString("title", bean.getTitle());
    // Items of type 1 get a fixed summary instead of their content, the same rule that
    // shareToWeibo and shareToWeixin apply.
    params.putString("summary", bean.getType() == 1 ? "\u8bed\u97f3\u503e\u8bc9" : bean.getContent());
    DebugLog.logDebug("qq--" + bean.getTitle() + "---" + bean.getPageUrl());
    params.putString("targetUrl", bean.getPageUrl());
    params.putString("imageUrl", bean.getImgUrl());
    params.putString("appName", "\u4e00\u8def\u503e\u8bc9");
    // The QQ result comes back through onActivityResult with request code 10103 and is forwarded
    // to the stored qqListener.
    tencent.shareToQQ(this, params, listener);
  }

  public void shareToWeibo(QingSuListBean bean, ActionCallback callback) {
    shareCallback = callback;
    WeiboEntryActivity.shareWeiboType2(this, bean.getPageUrl(), bean.getTitle(),
        bean.getType() == 1 ? "\u8bed\u97f3\u503e\u8bc9" : bean.getContent());
  }

  public void shareToWeixin(QingSuListBean bean, boolean toFriendZone, ActionCallback callback) {
    shareCallback = callback;
    WXEntryActivity.shareWeixinType2(this, bean.getPageUrl(), bean.getTitle(), toFriendZone,
        bean.getType() == 1 ? "\u8bed\u97f3\u503e\u8bc9" : bean.getContent(), new AddQingsuResultListener(this));
  }

  /**
   * From KitKat on, the status bar is made translucent and a tint view is drawn behind it. The
   * alpha is set to Float.MAX_VALUE and the color comes from a resource. Earlier versions are left
   * unchanged.
   */
  @TargetApi(Build.VERSION_CODES.KITKAT) protected void initStatusBarTint() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

      tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
      tintManager.setTintAlpha(Float.MAX_VALUE);
      this.tintManager.setTintColor(this.getResources().getColor(R.color.color_5_ccc8c8));
      tintManager.setStatusBarTintEnabled(true);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 102 is the request code the top button uses. A result of 201 makes the fragment on the
    // current page reload its list.
    if (requestCode == 102 && resultCode == 201) {
      int pageSelected = viewPager.getCurrentItem();
      AddFragment fragment = (AddFragment) adapter.getItem(pageSelected);
      fragment.reloadList();
    }

    // QQ share result
    if (requestCode == 10103) {
      Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
    }

    // Weibo share result
    if (requestCode == 218 && resultCode == Activity.RESULT_OK && shareCallback != null) {
      shareCallback.execute();
    }

    // Weixin share result
    if (requestCode == 219 && resultCode == Activity.RESULT_OK && shareCallback != null) {
      shareCallback.execute();
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.title_back:
        finish();
        break;
      case R.id.suspend_button:
        // The flag is flipped before animating, because playSuspendAnimation chooses its animators
        // from the new state. A runnable is then posted on the pager 3000 ms later.
        expanded = !expanded;
        playSuspendAnimation();
        if (viewPager != null) {
          viewPager.postDelayed(new AddQingsuRetryRunnable(this), 3000);
        }
        break;
      case R.id.suspend_button_left:
        // Without the login flag, a dialog with a login callback is shown and the method returns,
        // so expanded and the animation are left as they were.
        if (!SharedPrefs.getBoolean2(context, Constants.bLoginKey)) {
          final CommentDialog dialog = new CommentDialog(context, false, "",
              context.getResources().getString(R.string.note_unload));

          dialog.setCallback(new AddQingsuLoginRedirect(this));
          dialog.show();
          return;
        }
        // Launched with request code 101, then the buttons collapse by clearing expanded and
        // replaying the animation.
        submitType = 1;

        Intent jal = new Intent(context, SubmitQingSuActivit.class);
        jal.putExtra("mood", mood);
        jal.putExtra("channelId", channelId);
        jal.putExtra("type", submitType);
        startActivityForResult(jal, 101);
        expanded = false;
        playSuspendAnimation();
        break;
      case R.id.suspend_button_top:
        if (!SharedPrefs.getBoolean2(context, Constants.bLoginKey)) {
          final CommentDialog dialog = new CommentDialog(context, false, "",
              context.getResources().getString(R.string.note_unload));

          dialog.setCallback(new LoginRedirectCallback(this));
          dialog.show();
          return;
        }
        submitType = 0;

        Intent jal2 = new Intent(context, SubmitQingSuActivit.class);
        jal2.putExtra("mood", mood);
        jal2.putExtra("channelId", channelId);
        jal2.putExtra("type", submitType);
        startActivityForResult(jal2, 102);
        expanded = false;
        playSuspendAnimation();
        break;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The theme is applied before setContentView so the inflated layout uses it. A stored mode of
    // 0 gives the day theme, and any other value gives the night theme.
    setTheme(SharedPrefs.getInt2(this, "preference_mode") == 0 ? R.style.AppTheme_day
        : R.style.AppTheme_night);
    setContentView(R.layout.activity_add_qingsu);
    initStatusBarTint();
    loadModules();
    initViews();
  }

  @Override protected void onDestroy() {
    // Running animators are cancelled while the activity is still alive, before super.onDestroy.
    if (animatorX != null) {
      animatorX.cancel();
    }
    if (animatorY != null) {
      animatorY.cancel();
    }

    super.onDestroy();

    VolleyHelper.getRequestQueue().cancelAll(this);
  }

  @Override protected void onPause() {
    // Collapses the fanned-out buttons when the screen is paused, so they are closed when the user
    // returns.
    if (expanded) {
      expanded = false;
      playSuspendAnimation();
    }
    super.onPause();
  }

  /**
   * When the base class reports the sensor ready, the fragment on the current page stops its voice
   * playback. The checks skip this before initViews has run or while the adapter has no pages.
   */
  @Override protected void onSensorReady() {
    if (adapter != null && viewPager != null && adapter.getCount() != 0) {
      AddFragment fragment = (AddFragment) adapter.getItem(viewPager.getCurrentItem());
      if (fragment != null) {
        fragment.stopVoice();
      }
    }
  }
}
