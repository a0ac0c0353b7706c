/*
 * Holds the app-wide string values that the presenters and the push callback read statically.
 * These are service identifiers, preference keys, push message type names, broadcast actions and
 * extras, and the column names for per-user unread counters.
 */
package news.onon.a16confide;

public class Constants {
    public static String apiBaseUrl = "http://api.service.example/";
    /**
     * Passed as the bucket argument of every FileUploadTask built in SettingPresenter and
     * UploadPresenter.
     */
    public static String appName = "YOUR_BUCKET_NAME";
    public static String pushAccessId = "YOUR_PUSH_ACCESS_ID";
    public static String pushAccessKey = "YOUR_PUSH_ACCESS_KEY";
    public static String tencentAppId = "YOUR_TENCENT_APP_ID";
    public static String wxAppId = "YOUR_WX_APP_ID";
    public static String transactionShareType = "transaction_share";
    public static String tencentSecondaryId = "YOUR_SECONDARY_APP_ID";

    /**
     * Keys for values read through SharedPrefs. userIdKey supplies the user id for profile URLs
     * and unread-count lookups, and receiveMsgKey decides whether a push notification is shown.
     */
    public static String currentPositionKey = "current_position";
    public static String secretKeyName = "secretKey";
    public static String expireDateKey = "expiredate";
    public static String userIdKey = "user_id";
    public static String headImgUrlKey = "headimgurl";
    public static String sexKey = "sex";
    public static String birthInfoKey = "birthinfo";
    public static String birthdayKey = "birthday";
    public static String likeTypesKey = "liketypes";
    public static String tagsKey = "tags";
    public static String signKey = "sign";
    public static String identityKey = "identity";
    public static String followCountKey = "followcount";
    public static String fansCountKey = "fanscount";
    public static String charmKey = "charm";
    public static String scoreKey = "score";
    public static String bLoginKey = "b_login";
    public static String anchorStatusKey = "anchorstatus";
    public static String roomIdKey = "roomid";

    public static String receiveMsgKey = "receive_msg";
    public static String allowSeeFollowKey = "allow_see_follow";
    public static String rejectStrangerKey = "rejectStranger";
    public static String earphoneModeKey = "earphone_mode";

    /**
     * Compared with the "type" field of a push's custom content in PushNotifyCallback to choose
     * follow, system or comment handling.
     */
    public static String followMessageType = "XGMessage.FollowMessage";
    public static String systemMessageType = "XGMessage.SystemMessage";
    public static String commentMessageType = "XGMessage.CommentMessage";

    /**
     * Extras carried by the countBroadcastAction broadcast. xgUnreadCountTypeKey holds 0 for
     * comments, 1 for system and 2 for follow, and the two count keys carry the new unread total.
     */
    public static String unreadCommentCountKey = "XGMessage.UnReadCommentCount";
    public static String unreadSystemCountKey = "XGMessage.UnReadSystemCount";
    public static String xgFragmentCodeKey = "xgFragmentCode";
    public static String xgUnreadCountTypeKey = "xgUnreadCountType";
    public static String countBroadcastAction = "ONONNEWS.INTENT.COUMENT_SYSTEM.COUNT";

    //离线消息点击广播相关
    public static String offlineClickAction = "news.onon.a16confide.intent.offline_click";
    public static String offlineDeleteAction = "news.onon.a16confide.intent.offline_delete";
    public static String offlineUserIdKey = "offline_userid";
    public static String offlineBeanKey = "offline_bean";

    /**
     * Column names passed to the message DAO when a user's unread counters are read and
     * incremented.
     */
    public static String systemUnCountKey = "systemUnCount";
    public static String commentUnreadCountKey = "commentUnCount";
    public static String attentionUnreadCountKey = "attentionUnCount";

    public static String pushStartTypeKey = "push_start_type";



}
