/*
 * Shows the page from the "ARTICLEURL" extra in a WebView with JavaScript enabled, under the
 * "TITLE" extra as the heading. A refresh link reloads the page, and a share popup sends the same
 * URL and title to QQ, Weibo or Weixin. When the "isAD" extra is true, the share button is hidden
 * and disabled, and going back opens MainActivity. Placing a call follows the chain
 * checkCallPermission, then a runtime request with code 13 if needed, then
 * onRequestPermissionsResult, then callPhone. Each step calls only when phoneNumber is not empty.
 */
package news.onon.a16confide.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.dialog.SharePopup;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.weibo.WeiboEntryActivity;
import news.onon.a16confide.wxapi.WXEntryActivity;

public class ArticleActivity extends BaseActivity
    implements View.OnClickListener {

  /**
   * Read by the call path. No call is placed while this is null or empty.
   */
  String phoneNumber;
  private WebView webView;
  View errorView;
  boolean loadFailed = false;
  ProgressBar progressBar;

  private Tencent tencent;
  SharePopup sharePopup = null;

  void shareToWeixin(boolean toFriendZone) {
    WXEntryActivity.shareWeixinType3(this, getIntent().getStringExtra("ARTICLEURL"),
        getIntent().getStringExtra("TITLE"), toFriendZone, "\u4e00\u8def\u503e\u8bc9",
        new ArticleLoginCallback(this));
  }

  private void initViews() {
    progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
    errorView = findViewById(R.id.rl_error);
    findViewById(R.id.tv_refresh).setOnClickListener(this);
    findViewById(R.id.title_back).setOnClickListener(this);
    View rv = findViewById(R.id.title_right);
    rv.setOnClickListener(ArticleActivity.this);
    // For ad launches the share button is both invisible and disabled, so it can't be tapped.
    rv.setVisibility(getIntent().getBooleanExtra("isAD", false) ? View.INVISIBLE : View.VISIBLE);
    rv.setEnabled(!getIntent().getBooleanExtra("isAD", false));
    ((TextView) findViewById(R.id.title_center)).setText(getIntent().getStringExtra("TITLE"));

    webView = (WebView) findViewById(R.id.wv_article);
    webView.getSettings().setJavaScriptEnabled(true);

    webView.setWebViewClient(new ArticleWebViewClient(this));
    webView.setWebChromeClient(new ArticleWebChromeClient(this));
    webView.loadUrl(getIntent().getStringExtra("ARTICLEURL"));
  }

  /**
   * From Android M on, a missing CALL_PHONE permission is requested with code 13, and the call
   * waits for onRequestPermissionsResult. If the permission is already granted, or on older
   * versions, the call is placed at once when a number is set.
   */
  final void checkCallPermission() {
    List<String> permList = new ArrayList<String>();
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
      if (android.support.v4.app.ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
          != PackageManager.PERMISSION_GRANTED) {
        permList.add(Manifest.permission.CALL_PHONE);
      }
      if (permList.size() != 0) {
        //动态请求权限
        String[] permArray = permList.toArray(new String[permList.size()]);
        requestPermissions(permArray, 13);
      } else {
        if (!TextUtils.isEmpty(phoneNumber)) {
          callPhone();
        }
      }
    } else {
      if (!TextUtils.isEmpty(phoneNumber)) {
        callPhone();
      }
    }
  }

  /**
   * ACTION_CALL dials straight away, so the permission is checked again here. Without it, a toast
   * is shown and nothing is started.
   */
  private void callPhone() {
    Uri tel = Uri.parse("tel:" + phoneNumber);
    Intent intent = new Intent(Intent.ACTION_CALL, tel);
    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
      ToastUtils.showToast(context, "\u6743\u9650\u672a\u901a\u8fc7\uff0c\u8be5\u529f\u80fd\u4e0d\u80fd\u4f7f\u7528");
      return;
    }
    startActivity(intent);
  }

  final void shareToWeibo() {
    WeiboEntryActivity.shareWeiboType3(this, getIntent().getStringExtra("ARTICLEURL"),
        getIntent().getStringExtra("TITLE"), "\u4e00\u8def\u503e\u8bc9");
  }

  final void shareToQq() {
    tencent = Tencent.createInstance(Constants.tencentAppId, context);
    Bundle params = new Bundle();
    params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
    params.putString("title", getIntent().getStringExtra("TITLE"));
    params.putString("summary", "\u4e00\u8def\u503e\u8bc9");
    params.putString("targetUrl", getIntent().getStringExtra("ARTICLEURL"));
    params.putString("appName", "\u4e00\u8def\u503e\u8bc9");
    tencent.shareToQQ(this, params, new ArticleShareListener(this));
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.title_back:
        // Ad launches start MainActivity before finishing, so the user lands on the main screen
        // instead of wherever the ad was opened from.
        if (getIntent().getBooleanExtra("isAD", false)) {
          Intent intent = new Intent(ArticleActivity.this, MainActivity.class);
          startActivity(intent);
        }
        finish();
        break;
      case R.id.title_right:

        showSharePopup();

        break;
      case R.id.tv_refresh:
        // Clears the failure flag and hides the error view before loading the same article URL
        // again.
        loadFailed = false;
        errorView.setVisibility(View.GONE);
        webView.loadUrl(getIntent().getStringExtra("ARTICLEURL"));
    }
  }

  public void showSharePopup() {

    sharePopup = new SharePopup(context, new ArticleShareClickListener(this));

    sharePopup.showAtLocation(webView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    DebugLog.logDebug("re-sp--qq-++--");
    // QQ share result
    if (requestCode == 10103) {
      // QQ uses request code 10103, and the result is handed to a fresh listener built around this
      // activity.
      Tencent.onActivityResultData(requestCode, resultCode, data, new ArticleQqListener(this));
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_article);
    initViews();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Every requested permission must be granted; one denial shows the toast. An empty permissions
    // array counts as a denial.
    if (requestCode == 13) {
      // Worked case: grants of GRANTED then DENIED leave bPermission false, so the toast shows. A
      // single GRANTED keeps it true, and the call is placed.
      boolean bPermission = grantResults.length > 0;
      for (int i = 0; i < permissions.length; i++) {
        if (grantResults[i] == PackageManager.PERMISSION_GRANTED
            && bPermission == true) {
          bPermission = true;
        } else {
          bPermission = false;
        }
      }
      if (bPermission) {
        if (!TextUtils.isEmpty(phoneNumber)) {
          callPhone();
        }
      } else {
        ToastUtils.showToast(context, "\u6743\u9650\u672a\u901a\u8fc7\uff0c\u8be5\u529f\u80fd\u4e0d\u80fd\u4f7f\u7528");
      }
    }
  }
}
