package news.onon.a16confide.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;

import java.io.File;
import java.text.DecimalFormat;

import news.onon.a16confide.ConfideApplication;
import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.activity.BaseActivity;
import news.onon.a16confide.dialog.SignOutDialog;
import news.onon.a16confide.dialog.VersionRenewDialog;
import news.onon.a16confide.tencent.im.ImSession;
import news.onon.a16confide.utils.VolleyRequestUtil;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.UrlProviderTool;

public class MySettingActivity extends BaseActivity implements View.OnClickListener {
    private LocalBroadcastManager localBroadcastManager2;
    private TextView cacheView;
    private TextView versionView;

    /**
     * Adds up file lengths recursively. Any exception, such as listFiles returning null for an
     * unreadable folder, stops the loop, and the total counted so far is returned.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);

                } else {
                    size = size + fileList[i].length();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 转换文件大小
     */
    public static String formatSize(long fileS) {
        // "####.0" always gives one decimal. Examples: 512 gives "512B", 1536 gives "1.5K",
        // 5242880 gives "5.0M". At 1024^4 bytes or more the result is "size: error".
        DecimalFormat df = new DecimalFormat("####.0");
        String fileSizeString = "";
        if (fileS < 1024) {
            fileSizeString = fileS + "B";
        } else if (fileS / 1024 < 1024) {
            fileSizeString = df.format(fileS / 1024.0F) + "K";
        } else if (fileS / 1024 < 1024 * 1024) {
            fileSizeString = df.format(fileS / 1024.0F / 1024.0F) + "M";
        } else if (fileS / 1024 < 1024 * 1024 * 1024) {
            fileSizeString = df.format(fileS / 1024.0F / 1024.0F / 1024.0F) + "G";
        } else {
            fileSizeString = "size: error";
        }
        return fileSizeString;
    }

    private void initViews() {
        cacheView = (TextView) findViewById(R.id.tv_cache);

        try {
            cacheView.setText(formatSize(MySettingActivity.getFolderSize(getCacheDir())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        versionView = (TextView) findViewById(R.id.tv_version_name);
        versionView.setText(getVersionName());


        // The account and sign-out rows are shown only when the stored login flag is true.
        Boolean bLogin = SharedPrefs.getBoolean2(context, Constants.bLoginKey);
        findViewById(R.id.sign_out).setVisibility(bLogin ? View.VISIBLE : View.GONE);
        findViewById(R.id.account_save).setVisibility(bLogin ? View.VISIBLE : View.GONE);

        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.tv_account_save).setOnClickListener(this);
        findViewById(R.id.tv_other_setting).setOnClickListener(this);
        findViewById(R.id.tv_current_edit).setOnClickListener(this);
        findViewById(R.id.tv_clear_cache).setOnClickListener(this);
        findViewById(R.id.tv_suggest).setOnClickListener(this);
        findViewById(R.id.tv_sign_out).setOnClickListener(this);

    }

    /**
     * Returns null if the package lookup throws.
     */
    private String getVersionName() {
        // get pkgname
        String versionName = null;
        try {
            String pkgName = getPackageName();
            PackageInfo info = getPackageManager().getPackageInfo(pkgName, 0);
            // version name
            versionName = info.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Returns 0 if the package lookup throws.
     */
    final int getVersionCode() {
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    SignOutDialog logoutDialog;

    private void showLogoutDialog() {
        logoutDialog = new SignOutDialog(context,
                new MySettingDialogClickListener(this));
        logoutDialog.show();
    }

    final void logout() {
        DebugLog.logVerbose("MySettingActivity--信鸽登出");
        ImSession.logout();
        ToastUtils.showToast(context, "退出成功");
        // Result code 1 tells the caller that sign-out happened.
        setResult(1);
        finish();
    }

    //检查新版本
    private void checkUpdate() {
        VersionCheckResponseListener versionRespLis = new VersionCheckResponseListener(this);
        MySettingErrorListener versionErrLis = new MySettingErrorListener(this);
        JsonRequest jsonRequest = VolleyRequestUtil.createJsonRequest(context, Request.Method.GET, UrlProviderTool.VERSION_URL,
                null, null, versionRespLis, versionErrLis);
        VolleyHelper.addRequest(jsonRequest, MySettingActivity.this);
    }

    VersionRenewDialog accountHelper;

    /**
     * 删除文件或文件夹（先删除其中的内容）
     *
     * @param filePath$Name 要删除的文件或文件夹的路径
     */
    public void deleteFileOrDir(String filePath$Name) {
        // Empties the folder first, because File.delete does not remove a non-empty directory. The
        // failure of that delete is ignored.
        try {
            deleteDirectoryContents(filePath$Name);
            String filePath = filePath$Name.toString();
            File myDelFile = new File(filePath);
            myDelFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除缓存文件夹
     */
    public boolean deleteDirectoryContents(String dir) {
        boolean flag = false;
        //如果dir不以文件分隔符结尾，自动添加文件分隔符
        File dirFile = new File(dir);
        // A missing path or a plain file deletes nothing and returns false.
        if (dirFile.exists() && dirFile.isDirectory()) {
            String[] filelist = dirFile.list();
            for (int i = 0; i < filelist.length; i++) {
                File delfile;
                if (dir.endsWith(File.separator)) {
                    delfile = new File(dir + filelist[i]);
                } else {
                    delfile = new File(dir + File.separator + filelist[i]);
                }
                if (delfile.isFile()) {
                    delfile.delete();
                }
                if (delfile.isDirectory()) {
                    deleteDirectoryContents(dir + "/" + filelist[i]);
                    // deleteFileOrDir empties the folder again, but it is already empty, so only
                    // the folder itself goes.
                    deleteFileOrDir(dir + "/" + filelist[i]);
                    flag = true;
                }
            }
        }
        return flag;
    }


    public void startApkDownload(String url) {

        ConfideApplication.startApkDownload(url);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;

            case R.id.tv_account_save:
                Intent intent = new Intent(context, AccountSafeActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_other_setting:
                startActivity(new Intent(context, OtherSettingActivity.class));
                break;

            case R.id.tv_current_edit:
                checkUpdate();
                break;

            case R.id.tv_clear_cache:
                // Deletes only the contents, so the cache folder itself remains and its size is
                // then read again.
                deleteDirectoryContents(getCacheDir().getAbsolutePath());
                try {
                    cacheView.setText(formatSize(MySettingActivity.getFolderSize(getCacheDir())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.tv_suggest:
                startActivity(new Intent(context, SuggestionActivity.class));
                break;

            case R.id.tv_sign_out:
                showLogoutDialog();
                break;

            default:
                break;
        }
    }

    /**
     * Registered in onCreate for the action ModifyPasswordActivity broadcasts and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver receiver = new MySettingFinishReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarColor(getResources().getColor(R.color.color_6_ddd));

        localBroadcastManager2 = LocalBroadcastManager.getInstance(context);
        IntentFilter intentFilter = new IntentFilter("news.onon.a16confide.ACTION_MODIFYPASSWORD");
        localBroadcastManager2.registerReceiver(receiver, intentFilter);
        setContentView(R.layout.activity_my_setting2);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        localBroadcastManager2.unregisterReceiver(receiver);
    }

}
