/*
 * Receives AMap location updates for MainActivity. A null result is ignored, and a nonzero error
 * code is only logged. On success, latitude and longitude are saved as strings in SharedPrefs
 * under "latitude" and "longitude". When the login flag is set, the pair is also sent through
 * uploadLocation.
 */
package news.onon.a16confide.activity;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import news.onon.a16confide.Constants;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;

class MainLocationListener implements AMapLocationListener {
    final MainActivity activity;
    MainLocationListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            DebugLog.logDebug("结果来源" + amapLocation.getErrorCode());
            if (amapLocation.getErrorCode() == 0) {
                //解析定位结果
                DebugLog.logDebug("结果来源");
                amapLocation.getLocationType();//获取当前定位结果来源
                DebugLog.logDebug("结果来源" + amapLocation.getLocationType());
                DebugLog.logDebug("获取纬度" + amapLocation.getLatitude());//获取纬度
                // A latitude of exactly 0 skips saving, so earlier stored values remain; 31.2 is
                // stored as "31.2".
                if (amapLocation.getLatitude() != 0 && !TextUtils.isEmpty(amapLocation.getLatitude() + "")) {
                    SharedPrefs.putString2(activity, "latitude", amapLocation.getLatitude() + "");
                }
                DebugLog.logDebug("获取经度" + amapLocation.getLongitude());//获取经度
                if (SharedPrefs.getBoolean2(activity, Constants.bLoginKey)) {
                    // The upload does not depend on the zero-latitude test around it, so a 0
                    // latitude is still uploaded when logged in.
                    activity.uploadLocation(amapLocation.getLatitude(), amapLocation.getLongitude());
                }
                // The longitude is saved under the same latitude test, so both keys are written
                // together or neither is.
                if (amapLocation.getLatitude() != 0 && !TextUtils.isEmpty(amapLocation.getLongitude() + "")) {
                    DebugLog.logVerbose("ExChangeActivity---" + amapLocation.getLongitude());
                    SharedPrefs.putString2(activity, "longitude", amapLocation.getLongitude() + "");
                }
            } else {
                //定位失败
                DebugLog.logDebug("location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
            }
        }
    }
}
