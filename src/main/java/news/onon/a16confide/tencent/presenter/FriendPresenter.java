/*
 * Drives the friend screen: it sends Volley requests to list, delete, block and unblock friends,
 * and turns a friend list into sorted, letter-grouped items. Each request reads the stored "token"
 * preference into an "App-Token" entry of its params map and is queued through
 * VolleyHelper.addRequest. Replies come back through the small listener classes in this package,
 * which read the package-private tag and view fields. Only the friend-list path reaches the view,
 * through parseFriendList and onCount. buildFriendItems is separate and works on a list the caller
 * already holds.
 */
package news.onon.a16confide.tencent.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import news.onon.a16confide.beans.MyFriendBean;
import news.onon.a16confide.db.MessageDao;
import news.onon.a16confide.tencent.callback.FriendListCallback;
import news.onon.a16confide.tencent.contact.FriendItem;
import news.onon.a16confide.tencent.contact.FriendItemComparator;
import news.onon.a16confide.tencent.contact.PinyinConverter;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendPresenter  {
    private Context context;//上下文
    /**
     * Prefix for every log line written here and by the listener classes, which read it directly.
     */
    String tag="FriendPresenter";
    private PinyinConverter friendStore;//拼音工具类
    private MessageDao database;//数据库操作类
    /**
     * Package-private so the friend-list listeners can call onCount and onFriendList on it.
     */
    FriendListCallback view;//界面接口回调
    private VolleyHelper requestHelper;//http框架

    /**
     * The delete listeners are built once per presenter and reused by every deleteFriend call,
     * while the other requests get new listener objects each time.
     */
    Response.Listener<JSONObject> deleteSuccessListener = new DeleteFriendResponseListener(this) ;
    Response.ErrorListener deleteErrorListener = new DeleteFriendErrorListener(this);
    public FriendPresenter(Context ctx, FriendListCallback view){
        this.view=view;
        context=ctx;
        friendStore= PinyinConverter.getInstance();
        database = new MessageDao(ctx);
        requestHelper =new VolleyHelper();
    }
    /**
     * 解析好友列表数据
     */
    void parseFriendList(String str){
        Gson gson =new Gson();

        try {
            List<MyFriendBean> list=gson.fromJson(str,
                    new FriendListTypeToken(this).getType());
            // Because the view call sits inside the try, an exception thrown by onFriendList is
            // also caught and turned into onCount(0).
            view.onFriendList(list);//回调界面刷新列表
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logVerbose(tag+"数据处理异常");
            view.onCount(0);
        }
    }
    /**
     * 构建ItemBean 对象
     */
    public List<FriendItem> buildFriendItems(List<MyFriendBean> list){
        List<FriendItem> items = new ArrayList<>();
        Set<String> sectionNames=new HashSet<>();

        for (int i = 0; i < list.size(); i++) {
            FriendItem friendItem=new FriendItem();
            friendItem.setFriend(list.get(i));//设置实际对象
            String pinyin = friendStore.getPinyin(list.get(i).getNickname());//昵称取拼音
            if(TextUtils.isEmpty(pinyin)){//拼音是空 用#
                friendItem.setSortLetter("#");
                sectionNames.add("#");
                items.add(friendItem);
            }else{
                // Only the first character is uppercased and then matched against A–Z, so
                // lowercase pinyin letters still count and anything else, such as a digit or
                // symbol, falls to "#".
                String firstAlpha = pinyin.substring(0, 1).toUpperCase();//取首字母
                if(firstAlpha.matches("[A-Z]")){
                    friendItem.setSortLetter(firstAlpha.toUpperCase());
                    sectionNames.add(firstAlpha.toUpperCase());
                }else{//首字母不匹配规定范围 用 #
                    friendItem.setSortLetter("#");
                    sectionNames.add("#");
                }
                items.add(friendItem);
            }
        }
        Collections.sort(items, new FriendItemComparator());//排序
        return items;
    }
    /**
     * 刷新数据，重新从服务器获一遍
     */
    public void refresh() {
        fetchFriendList();
    }
    /**
     * 删除朋友
     * @param targetUserId
     */
    public void deleteFriend(int targetUserId) {
        DebugLog.logVerbose(tag+"删除好友的条目position__"+targetUserId);
        Map<String, String> paramsMap = new HashMap<>();
        // The token is read at call time, so a token saved after the presenter was built is still
        // the one sent.
        paramsMap.put("App-Token", SharedPrefs.getString2(context,"token"));
        // A DELETE with no body, sent to the relations URL with the user id appended.
        JsonRequest request= VolleyRequestUtil.createJsonRequest(
                context,
                Request.Method.DELETE,
                UrlProviderTool.USER_RELATIONS_SLASH_URL+targetUserId,
                null,
                paramsMap,
                deleteSuccessListener,
                deleteErrorListener
        );
        VolleyHelper.addRequest(request,this);
    }
    /**
     * 好友列表http请求
     */
    public void fetchFriendList() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("App-Token", SharedPrefs.getString2(context,"token"));
        DebugLog.logVerbose(tag+"登录的token");
        JsonRequest request= VolleyRequestUtil.createJsonRequest(
                context,
                Request.Method.GET,
                UrlProviderTool.MY_FRIENDS_URL,
                null,
                paramsMap,//入参
                new FriendListResponseListener(this),//成功回调
                new FriendListErrorListener(this)//失败回调
        );
        VolleyHelper.addRequest(request,this);//发起http
    }
    /**
     * 屏蔽朋友接口请求
     * @param position
     */
    public void blockFriend(int position) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("App-Token", SharedPrefs.getString2(context,"token"));
        JSONObject jo = new JSONObject();
        try {
            jo.put("targetUserId", position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonRequest request= VolleyRequestUtil.createJsonRequest(
                context,
                Request.Method.POST,
                UrlProviderTool.SHIELDINGS_URL,
                jo,
                paramsMap,
                new BlockFriendResponseListener(this),
                new BlockFriendErrorListener(this));
        VolleyHelper.addRequest(request,this);
    }
    /**
     * Cancels through the instance requestHelper, passing the presenter, the same value every
     * addRequest call in this class uses as its second argument.
     */
    public void cancelRequests(){
        requestHelper.cancelRequests(this);
    }

    /**
     * Sends a DELETE to the shieldings URL with targetUserId appended; success is logged only when
     * the reply code is 0.
     */
    public void unblockFriend(int targetUserId) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("App-Token", SharedPrefs.getString2(context,"token"));
        JsonRequest request= VolleyRequestUtil.createJsonRequest(
                context,
                Request.Method.DELETE,
                UrlProviderTool.SHIELDINGS_SLASH_URL+targetUserId,
                null,
                paramsMap,
                new UnblockFriendResponseListener(this),
                new UnblockFriendErrorListener(this));
        VolleyHelper.addRequest(request,this);
    }


}
