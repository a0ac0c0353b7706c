/*
 * Loads people for the home screen in two modes: sort 0 asks for nearby users around the stored
 * coordinates, and sort 1 asks for recommendations. Filters become query parameters through
 * UrlBuilder, and the GET goes to the shared Volley queue. It is answered by
 * NearbyResponseListener, which calls parseRecommendations, or by NearbyErrorListener. When sort
 * is 0 and no coordinates are stored yet, the load is handed to locateThenLoad, whose listener
 * saves a fix and calls loadNearbyPeople again.
 */
package news.onon.a16confide.Presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import news.onon.a16confide.Presenter.callback.NearbyView;
import news.onon.a16confide.beans.NearbyDataBean;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.UrlBuilder;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

/**
 * 首页附近人的展示
 */
public class NearbyPeoplePresenter {
    Context context;
    NearbyView view;

    /**
     * Leaves context and view null, and every load and parse path reads them.
     */
    public NearbyPeoplePresenter(){

    }

    public NearbyPeoplePresenter(Context context, NearbyView indexPeopleView) {
        this.context = context;
        this.view = indexPeopleView;
    }

    /**
     * A malformed array is caught and only logged, so the view gets neither a list nor
     * onNearbyEmpty.
     */
    final void parseRecommendations(String data, int refresh_type) {
        Gson gson = new Gson();
        try {
            List<NearbyDataBean> list = gson.fromJson(data, new NearbyTypeToken(
                    this).getType());
            view.showNearby(list, refresh_type);
        } catch (JsonSyntaxException e) {
            Log.e("JsonSyntaxException", "推荐数据解析异常");
        }
    }

    public void cancelRequests() {
        VolleyHelper.getRequestQueue().cancelAll(this);
    }

    /**
     * Zero and -1 mark omitted filters: sex -1 drops sex, minAge 0 drops both age bounds, and skip
     * 0, an empty dist and randomId -1 drop their parameters. Example: sex -1, minAge 0, sort 1,
     * randomId 500 sends only maxCharm=500 to INDEX_RECOMMENDS_URL.
     */
    public void loadNearbyPeople(int sex, int minAge, int maxAge, int skip
    , int refresh_type, String dist, int randomId, int sort) {

        String path = null;
        String url = null;
        Map<String, String> params = new HashMap<>();
        if (sex != -1){
            params.put("sex",""+sex);
        }
        if (minAge!=0){
            params.put("minAge",""+minAge);
            params.put("maxAge",""+maxAge);
        }

        if (sort == 0){
            path = UrlProviderTool.INDEX_NEAR_URL;
            //非空
            if (TextUtils.isEmpty(SharedPrefs.getString2(context, "latitude"))||
                   TextUtils.isEmpty(SharedPrefs.getString2(context, "longitude"))
                    ){
                // Returns without a request; the location listener repeats this call once a fix is
                // stored.
                locateThenLoad( sex,  minAge,  maxAge, skip
                         , refresh_type, dist, randomId, sort);
                return;
            }else {
                params.put("lat", SharedPrefs.getString2(context, "latitude"));
                params.put("lon", SharedPrefs.getString2(context, "longitude"));
            }
            if (!TextUtils.isEmpty(dist)){
                params.put("dist",dist);
            }
            if (skip!=0){
                params.put("skip",""+skip);
            }
        }else if(sort == 1){
            path = UrlProviderTool.INDEX_RECOMMENDS_URL;
            if (randomId!=-1){
                params.put("maxCharm",""+randomId);
            }

        }
        url = UrlBuilder.buildUrl(path, params);
        DebugLog.logVerbose( "NearbyPeoplePresenter__请求的url" + url);
        JsonRequest jsonRequest = VolleyRequestUtil.createJsonRequest(context, Request.Method.GET, url, null, null, new NearbyResponseListener(
                this, refresh_type
        ), new NearbyErrorListener(
                this));
        // The tag matches cancelRequests, which drops the queued requests tagged with this
        // presenter.
        jsonRequest.setTag(this);
        VolleyHelper.getRequestQueue().add(jsonRequest);
    }

    private AMapLocationClient locationClient;

    //定位
    public void locateThenLoad(int sex, int minAge, int maxAge, int idStr, int refresh_type, String sortSpatial, int sortRandom, int type) {
        //初始化client
        if (locationClient != null) {
            // Stopping and destroying the previous client keeps just one client and listener live
            // per presenter.
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(context);
        locationClient.stopAssistantLocation();
        AMapLocationListener locationListener = new NearbyLocationListener(
                this, sex, minAge, maxAge, idStr, refresh_type, sortSpatial,
                sortRandom, type
        );
        locationClient.setLocationListener(locationListener);
        // 设置定位参数
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度模式
        mOption.setNeedAddress(false);//不返回逆地理地址信息
        // One-shot mode delivers a single fix, so each call leads to at most one reload from the
        // listener.
        mOption.setOnceLocation(true);//单次定位
        mOption.setWifiActiveScan(true);//开启wifi扫描
        mOption.setMockEnable(false);//不允许模拟位置
        locationClient.setLocationOption(mOption);
        // 启动定位
        locationClient.startLocation();
    }
}
