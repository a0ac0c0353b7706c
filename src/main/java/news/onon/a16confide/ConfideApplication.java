/*
 * Application entry point. In the main process it registers two receivers, stores the device id
 * and version in preferences, and sets up IM, push, events and image loading. It also holds the
 * static state of the APK update flow. startApkDownload posts the progress notification and starts
 * ApkDownloadThread, whose listener reports through progressHandler. That handler edits
 * progressNotificationView and downloadNotification, and the handler and DownloadCancelReceiver
 * both stop fileDownloader. appContext is set in onCreate and must be set before startApkDownload
 * runs.
 */
package news.onon.a16confide;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.widget.RemoteViews;

import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.TIMManager;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.qalsdk.sdk.MsfSdkUtils;

import java.io.File;
import java.util.List;

import news.onon.a16confide.beans.FollowSystemMessageBean;
import news.onon.a16confide.db.MessageDao;
import news.onon.a16confide.tencent.im.ImSession;
import news.onon.a16confide.tencent.event.FriendshipEvent;
import news.onon.a16confide.tencent.event.TencentEventInitializer;
import news.onon.a16confide.utils.ApkDownloader;
import news.onon.a16confide.utils.AppInfoUtil;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.StatusBarUtils;
import news.onon.a16confide.utils.VolleyHelper;

public class ConfideApplication extends Application {

    /**
     * Assigned in onCreate and null before it; startApkDownload and ApkDownloadThread depend on
     * it.
     */
    static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Both receivers are built at construction with this application as owner. They are registered
     * in onCreate and unregistered in onTerminate, each time only in the main process.
     */
    private BroadcastReceiver clickReceiver = new NotificationClickReceiver(this);
    private BroadcastReceiver cancelReceiver= new DownloadCancelReceiver(this);
    MessageDao objectCache;
    /**
     * Read by NotificationClickReceiver to choose between relaunching the splash screen and
     * opening a specific screen; changed only through setInBackground.
     */
    boolean inBackground = false;
    public void setInBackground(boolean inBackground){
        this.inBackground=inBackground;
    }
    String currentConversationId="";
    /**
     * The first running process whose name equals the package name decides the result. It is true
     * only for IMPORTANCE_BACKGROUND, and every other importance gives false. When no process
     * matches, the result is also false.
     */
    public static boolean isAppInBackground(Context context){
        ActivityManager am=(ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses=am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo sa:appProcesses){
            if (sa.processName.equals(context.getPackageName())){
                if (sa.importance==ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND){
                    DebugLog.logVerbose("后台"+sa.processName);
                    return true;
                }else {
                    DebugLog.logVerbose("前台"+sa.processName);
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * A Handler built with no arguments binds to the looper of the thread that creates it, here
     * the one that first loads this class.
     */
    static Handler progressHandler = new DownloadProgressHandler();

    /**
     * These three fields are set by startApkDownload and must be set before any download message
     * reaches the handler.
     */
    static RemoteViews progressNotificationView;
    static Notification downloadNotification;
    static NotificationManager notificationManager;
    public final static String externalStorageDir = Environment.getExternalStorageDirectory().toString();
    /**
     * Disk cache folder for the image loader, e.g. external root + "/demo/images/".
     */
    public final static String imageCacheDir = externalStorageDir + File.separator + "demo" + File.separator + "images" + File.separator;

    /**
     * Builds the download notification and posts it under id 10054, the same id the handler
     * updates and the cancel receiver removes. The delete intent broadcasts
     * "upload_notification_cancel", so dismissing the notification triggers DownloadCancelReceiver
     * and stops the download. The custom view starts at 0 of 100. The download thread starts only
     * after the notification is shown.
     */
    public static void startApkDownload(String downloadUrl){
        Notification.Builder builder = new Notification.Builder(appContext);
        builder.setTicker("一路倾诉 开始下载.");
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setAutoCancel(true);
        Intent intent = new Intent("upload_notification_cancel");
        // Request code 0 with no flags, so repeated downloads reuse a matching broadcast
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, 0, intent, 0);
        builder.setDeleteIntent(pendingIntent);
        downloadNotification = builder.build();
        progressNotificationView = new RemoteViews(appContext.getPackageName(), R.layout.notification_download);
        progressNotificationView.setProgressBar(R.id.progress_horizontal, 100, 0, false);
        progressNotificationView.setImageViewResource(R.id.image, R.drawable.ic_launcher);
        progressNotificationView.setTextViewText(R.id.text, "下载进度：");
        downloadNotification.contentView = progressNotificationView;

        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(10054, downloadNotification);
        Thread t = new ApkDownloadThread(downloadUrl);
        t.start();
    }

    /**
     * Assigned on the download thread in run and read on the handler and receiver side; null until
     * the first download starts.
     */
    static ApkDownloader fileDownloader;

    @Override
    public void onCreate() {
        // Installing secondary dex files before super.onCreate lets classes outside the primary
        // dex load during the setup below.
        MultiDex.install(this);
        super.onCreate();
        appContext = this;

        // All setup below is limited to the main process; other processes of the app skip it.
        if (MsfSdkUtils.isMainProcess(this)) {
            IntentFilter cancelFilter = new IntentFilter("upload_notification_cancel");
            registerReceiver(cancelReceiver, cancelFilter);

            IntentFilter clickFilter = new IntentFilter(Constants.offlineClickAction);
            registerReceiver(clickReceiver, clickFilter);

            VolleyHelper.init(this);
            
            //emui devices
            boolean isEmuiDecided = SharedPrefs.getBoolean2(this, "decided_huawei_devices");
            // Detection runs only until the "decided_huawei_devices" flag is saved, after which
            // the stored "emui_devices" result is reused.
            if(!isEmuiDecided) {
            	boolean isEmuiSupported = StatusBarUtils.isEmuiSupported();
            	SharedPrefs.putBoolean2(this, "emui_devices", Boolean.valueOf(isEmuiSupported));
            	SharedPrefs.putBoolean2(this, "decided_huawei_devices", Boolean.valueOf(true));
            }
            
            // The UUID and version are rewritten on every main-process start, replacing earlier
            // values.
            String deviceUuid = ImSession.getDeviceUuid(appContext);
            SharedPrefs.putString2(this, "App-UUID", deviceUuid);

            String version = AppInfoUtil.getVersionName(this);
            SharedPrefs.putString2(this, "App-Version", version);

            initOfflinePush();

            ImSession.init(this);

            TencentEventInitializer.init();
            FriendshipEvent.getInstance().init();
            initImageLoader(appContext);
            initXgPush();
        }
    }

    private   void  initImageLoader(Context   context)  {

        // One fifth of the maximum heap, e.g. a 256 MB limit gives about 51 MB for decoded images.
        int memoryCacheSize=(int) (Runtime.getRuntime().maxMemory() / 5);
        MemoryCache memoryCache = null;
        // LruMemoryCache is used from API 9 upward, and LRULimitedMemoryCache below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            memoryCache = new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(memoryCacheSize);
        } else {
            memoryCache = new LRULimitedMemoryCache(
                    memoryCacheSize);
        }

        ImageLoaderConfiguration config = null;
        // RGB_565 uses 2 bytes per pixel instead of 4. Images are cached in memory and on disk,
        // and EXIF orientation is applied. LIFO order loads the most recently requested images
        // first, on three threads.
        com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder builder= new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context);
        config= builder.defaultDisplayImageOptions(options).denyCacheImageMultipleSizesInMemory().diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache( new File(imageCacheDir))).memoryCache(memoryCache).tasksProcessingOrder(QueueProcessingType.LIFO).threadPoolSize(3).threadPriority(3).build();
        ImageLoader.getInstance().init(config);

    }

    public void initXgPush() {
        if (!isMainProcess()) {
            return;
        }

        // The callback receives this application so notification handling can reach its state.
        XGPushManager.setNotifactionCallback(new PushNotifyCallback(this));
    }

    /**
     * Matches both this process id and the package name. isAppInBackground, by contrast, matches
     * on name only.
     */
    public boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean initialized=false;
    @Override
    public void onTerminate() {
        super.onTerminate();
        // Receivers are unregistered under the same main-process check used when registering.
        // Unregistering a receiver that was never registered throws IllegalArgumentException.
        if (MsfSdkUtils.isMainProcess(this)) {
            unregisterReceiver(cancelReceiver);
            unregisterReceiver(clickReceiver);
        }
    }

    FollowSystemMessageBean followMessage;
    /**
     * The listener is set only when Build.MANUFACTURER is neither exactly "Xiaomi" nor "HUAWEI".
     * The comparison is case-sensitive, so "xiaomi" would still get the listener.
     */
    private void initOfflinePush(){
        if(MsfSdkUtils.isMainProcess(this)) {
            String strModel = Build.MANUFACTURER;
            if(!strModel.equals("Xiaomi") && !strModel.equals("HUAWEI")){
                TIMManager.getInstance().setOfflinePushListener(new OfflinePushHandler(this));
            }

        }

    }

}
