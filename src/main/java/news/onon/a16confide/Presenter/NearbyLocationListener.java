/*
 * Receives a single location fix started by NearbyPeoplePresenter.locateThenLoad. On success it
 * stores the coordinates as strings in SharedPrefs under latitude and longitude, then calls
 * loadNearbyPeople again with the same arguments. That second call finds the stored coordinates
 * and sends the request. A fix with a nonzero error code is only logged, so no request is sent and
 * the view gets no callback.
 */
package news.onon.a16confide.Presenter;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;

class NearbyLocationListener implements AMapLocationListener {
    final NearbyPeoplePresenter presenter;
    /**
     * Fields keep the arguments of the original load so the retry repeats it: idStr, sortSpatial,
     * sortRandom and type are passed back as skip, dist, randomId and sort.
     */
    final int sex ;
    final int minAge;
    final int maxAge;
    final int idStr ;
    final int refresh_type;
    final String sortSpatial;
    final int sortRandom;
    final int type;

    NearbyLocationListener(NearbyPeoplePresenter commentsPresenter, int sex, int minAge,
                           int maxAge, int idStr, int refresh_type, String sortSpatial,
                           int sortRandom, int type) {
        this.presenter = commentsPresenter;
        this.sex =sex;
        this.minAge=minAge;
        this.maxAge=maxAge;
        this.idStr=idStr;
        this.refresh_type=refresh_type;
        this.sortSpatial=sortSpatial;
        this.sortRandom=sortRandom;
        this.type=type;
    }

    @Override
    public void onLocationChanged(AMapLocation loc) {
        // A null location is ignored without any log or callback.
        if (null != loc) {
            //解析定位结果
            DebugLog.logDebug("结果来源" + loc.getErrorCode());
            if (loc.getErrorCode() == 0) {
                DebugLog.logDebug("结果来源");
                //定位结果来源
                int locationType = loc.getLocationType();
                DebugLog.logDebug("结果来源" + locationType);
                //获取纬度
                DebugLog.logDebug("获取纬度" + loc.getLatitude());
                // A latitude of exactly 0 is not stored; the load below still runs.
                if (loc.getLatitude() != 0 && !TextUtils.isEmpty(loc.getLatitude() + "")) {
                    SharedPrefs.putString2(
                            presenter.context, "latitude", "" + loc.getLatitude());
                }
                //获取经度
                DebugLog.logDebug("获取经度" + loc.getLongitude());
                if (loc.getLatitude() != 0 && !TextUtils.isEmpty(loc.getLongitude() + "")) {
                    DebugLog.logVerbose(
                            "ExChangeActivity---" + loc.getLongitude());
                    SharedPrefs.putString2(
                            presenter.context, "longitude", "" + loc.getLongitude());
                }
                presenter.loadNearbyPeople(sex,
                        minAge,
                        maxAge,
                        idStr,
                        refresh_type,
                        sortSpatial,
                        sortRandom,
                        type);

            } else {
                //定位失败
                DebugLog.logDebug("location Error, ErrCode:"
                        + loc.getErrorCode() + ", errInfo:"
                        + loc.getErrorInfo());
            }
        }

    }
}
