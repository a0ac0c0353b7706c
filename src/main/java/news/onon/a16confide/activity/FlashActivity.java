/*
 * Runs the launch splash screen: it picks a splash image by build channel, fetches startup ad data
 * and version info in the background, and sends message 0 to FlashHandler after three seconds. It
 * finishes at once when it is brought to the front of an existing task or when the push library
 * returns a non-null intent. Ad metadata is written to SharedPreferences under adid, adpoint and
 * adcid, while a second request to the same endpoint and the version check go to listener objects
 * built with this activity.
 */
package news.onon.a16confide.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonRequest;
import com.tencent.android.tpush.XGPushManager;

import news.onon.a16confide.ConfideApplication;
import news.onon.a16confide.R;
import news.onon.a16confide.dialog.VersionRenewDialog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlashActivity extends BaseActivity implements View.OnClickListener {
    private ImageView flashImage;
    Handler splashHandler = new FlashHandler(this);
    boolean jumped = false;
    String adImageUrl;
    VersionRenewDialog updateDialog;

    String adLinkUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int flags = intent.getFlags();
        // When an existing task is brought to the front, this instance finishes before
        // setContentView, so no requests or timer are started.
        if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // The push library's onActivityStarted is called before any layout work; a non-null result
        // also ends the splash immediately.
        Intent xgIntent = XGPushManager.onActivityStarted(this);
        if (xgIntent != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_flash);
        flashImage = (ImageView) findViewById(R.id.iv_flash);
        try {
            PackageManager packageManager = getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // The channel comes from the manifest meta-data key news.onon.a16confide.channelName;
            // xiaomi and huawei share one image, and unlisted channels keep the layout's image.
            String channelName = info.metaData.getString("news.onon.a16confide.channelName");
            if (TextUtils.equals(channelName, "official")) {
                flashImage.setImageResource(R.mipmap.bg_flash);
            }
            if (TextUtils.equals(channelName, "360")) {
                flashImage.setImageResource(R.mipmap.bg_flash_360);
            }
            if (TextUtils.equals(channelName, "xiaomi")) {
                flashImage.setImageResource(R.mipmap.bg_flash_xiaomi_huawei);
            }
            if (TextUtils.equals(channelName, "huawei")) {
                flashImage.setImageResource(R.mipmap.bg_flash_xiaomi_huawei);
            }
            if (TextUtils.equals(channelName, "lenovo")) {
                flashImage.setImageResource(R.mipmap.bg_flash_lenovo);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package info cannot be read, the layout's default image stays and startup
            // continues.
            e.printStackTrace();
        }

        onSetupEmpty();
        loadStartup();
        loadConfig();
        // The timer starts after both requests are queued and does not wait for their replies;
        // FlashHandler receives what 0 after 3000 ms.
        splashHandler.sendEmptyMessageDelayed(0, 3000);
    }

    private void onSetupEmpty() {

    }

    @Override
    public void onBackPressed() {
    }

    /**
     * Downloads the new version's installer under the progress notification.
     */
    public void startApkDownload(String downloadUrl) {
        ConfideApplication.startApkDownload(downloadUrl);
    }

    @Override
    public void onClick(View v) {

    }

    private void loadConfig() {
        // The version reply goes to VersionCheckListener, which offers the update dialog.
        JsonRequest request = VolleyRequestUtil.createJsonRequest(context, Method.GET, UrlProviderTool.VERSION_URL, null, null,
                new VersionCheckListener(this), new FlashNoopErrorListener(this));
        VolleyHelper.addRequest(request, this);
    }

    private void loadStartup() {
        JsonRequest request = VolleyRequestUtil.createJsonRequest(context, Method.GET, UrlProviderTool.ADS_PICTURES_URL, null,
                null, new Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject arg0) {
                try {
                    // index selects the list entry, and an index at or past the end falls back to
                    // 0: index 3 with three entries reads entry 0. An empty list or a negative
                    // index still throws JSONException from getJSONObject and lands in the catch.
                    int index = arg0.getInt("index");
                    JSONArray alist = arg0.getJSONArray("list");
                    if (index >= alist.length()) {
                        index = 0;
                    }
                    JSONObject entry = alist.getJSONObject(index);
                    String id = entry.getString("id");
                    String cid = entry.getString("cid");
                    String point = entry.getString("point");

                    SharedPreferences config = SharedPrefs.getSharePreferencesObject(context);
                    // Each value is written by its own synchronous commit on the main thread.
                    config.edit().putString("adid", id).commit();
                    config.edit().putString("adpoint", point).commit();
                    config.edit().putString("adcid", cid).commit();
                } catch (JSONException e) {

                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
            }
        });
        VolleyHelper.addRequest(request, this);
        // The same adsPictures reply carries the ad (data.url/linkUrl) that AdConfigListener preloads.
        VolleyHelper.addRequest(VolleyRequestUtil.createJsonRequest(context, Method.GET, UrlProviderTool.ADS_PICTURES_URL, null,
                null, new AdConfigListener(this), new FlashSilentErrorListener(this)), this);
    }
}
