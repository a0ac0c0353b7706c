// Stand-in for the AMap location SDK (com.amap.api.location): a location device that reports the
// position given by the system properties "amap.latitude" and "amap.longitude" (decimal degrees;
// default 39.908823, 116.397470). startLocation delivers one fix to the listener on the main thread;
// the position given is fixed, so one report carries all there is. A setting that cannot be read
// as a number is reported as a failed fix (error code 1).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final double DEFAULT_LATITUDE = 39.908823;
    public static final double DEFAULT_LONGITUDE = 116.397470;

    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** The position given is fixed and reported once, so the options change nothing here. */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        final AMapLocation location = readLocation();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AMapLocationListener l = listener;
                if (l != null) {
                    l.onLocationChanged(location);
                }
            }
        });
    }

    /** The one fix is already posted at start; there is no device to stop. */
    public void stopLocation() {
    }

    /** A destroyed client reports to no one. */
    public void onDestroy() {
        listener = null;
    }

    /** Location help for web pages; the stand-in has none to stop. */
    public void stopAssistantLocation() {
    }

    private static AMapLocation readLocation() {
        AMapLocation location = new AMapLocation("gps");
        try {
            location.setLatitude(Double.parseDouble(System.getProperty("amap.latitude", String.valueOf(DEFAULT_LATITUDE)).trim()));
            location.setLongitude(Double.parseDouble(System.getProperty("amap.longitude", String.valueOf(DEFAULT_LONGITUDE)).trim()));
            location.setTime(System.currentTimeMillis());
        } catch (NumberFormatException e) {
            location.setErrorCode(AMapLocation.ERROR_CODE_INVALID_PARAMETER);
            location.setErrorInfo("bad amap.latitude/amap.longitude setting: " + e.getMessage());
        }
        return location;
    }
}
