/*
 * Holds the server's endpoint URLs and builds the device description sent with some requests. Each
 * URL is the base URL from Constants, then the "v1/" version segment, then a path. The fields are
 * static and not final, and they are built once at class initialization. Reassigning BASE_URL or
 * API_VERSION later does not change URLs that were already built.
 */
package news.onon.a16confide.utils;

import android.os.Build;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.Constants;

public class UrlProviderTool {
	/**
	 * These two must stay declared above the URL fields, because static initializers run in
	 * textual order.
	 */
	public static String BASE_URL = Constants.apiBaseUrl;
	public static String API_VERSION = "v1/";
	/**
	 * The parts are joined with no separator, so BASE_URL is expected to end with a slash. This
	 * gives <base>v1/common/share.
	 */
	public static String SHARE_URL = BASE_URL + API_VERSION + "common/share";
	public static String VERSION_URL = BASE_URL + API_VERSION + "common/version";
	public static String ADS_PICTURES_URL = BASE_URL + API_VERSION + "adsPictures";
	public static String FEEDBACKS_URL = BASE_URL + API_VERSION + "feedBacks";
	public static String INDEX_URL = BASE_URL + API_VERSION + "index";
	public static String POSITIONS_URL = BASE_URL + API_VERSION + "positions";
	public static String MY_COLLECTIONS_URL = BASE_URL + API_VERSION + "my/collections";
	public static String RESET_PASSWORD_URL = BASE_URL + API_VERSION + "resetPassword";
	public static String SEEK_PASSWORD_URL = BASE_URL + API_VERSION + "seekPassword";
	public static String RECORDS_URL = BASE_URL + API_VERSION + "records";
	public static String MY_RECORDS_URL = BASE_URL + API_VERSION + "my/records";
	public static String RANDOM_IMAGE_URL = BASE_URL + API_VERSION + "common/random_image";
	public static String LIVES_URL = BASE_URL + API_VERSION + "lives";
	public static String USERS_URL = BASE_URL + API_VERSION + "users";
	public static String USER_SOCIALS_URL = BASE_URL + API_VERSION + "user/socials";
	public static String MY_STATE_URL = BASE_URL + API_VERSION + "my/state";
	public static String SESSIONS_URL = BASE_URL + API_VERSION + "sessions";
	public static String RELOGIN_URL = BASE_URL + API_VERSION + "session/relogin";
	public static String MY_FRIENDS_URL = BASE_URL + API_VERSION + "my/friends";
	
	public static String VERIFY_CODES_URL = BASE_URL + API_VERSION + "common/verifycodes";
	public static String CHECK_VERIFY_CODE_URL = BASE_URL + API_VERSION + "common/check_and_verifycode";
	public static String TEMP_USER_URL = BASE_URL + API_VERSION + "common/temp_user"; //临时用户
	public static String INDEX_NEAR_URL = BASE_URL + API_VERSION + "index/near"; 
	
	public static String INDEX_RECOMMENDS_URL = BASE_URL + API_VERSION + "index/recommends"; 
	/**
	 * The _SLASH variants end in "/" so callers can append an id, e.g. "user/relations/" plus
	 * "42". The plain form addresses the collection itself.
	 */
	public static String USER_RELATIONS_SLASH_URL = BASE_URL + API_VERSION + "user/relations/"; 
	public static String USER_RELATIONS_URL = BASE_URL + API_VERSION + "user/relations";
	public static String SIMPLE_INFO_URL = BASE_URL + API_VERSION + "users/simpleInfo_getting"; 
	
	//屏蔽接口
	public static String SHIELDINGS_URL = BASE_URL + API_VERSION + "user/relation/shieldings"; 
	public static String SHIELDINGS_SLASH_URL = BASE_URL + API_VERSION + "user/relation/shieldings/"; 
	public static String ANCHOR_APPLICATION_URL = BASE_URL + API_VERSION + "anchor/application"; //主播申请
	
	public static String MOBILE_BIND_URL = BASE_URL + API_VERSION + "common/mobile_bind"; //绑定手机号
	public static String FILE_UPLOAD_SIGNS_URL = BASE_URL + API_VERSION + "common/fileupload_signs"; 
	
	public static String TAGS_URL = BASE_URL + API_VERSION + "tags"; 
	public static String MODULES_URL = BASE_URL + API_VERSION + "modules"; 
	/**
	 * USER_PATH_URL, USER_PATH_URL_2 and USER_PATH_URL_3 all hold the same "users/" prefix, to
	 * which callers append a path segment.
	 */
	public static String USER_PATH_URL = BASE_URL + API_VERSION + "users/"; 
	public static String USER_PATH_URL_2 = BASE_URL + API_VERSION + "users/"; 
	public static String INDEX_BEI_URL = BASE_URL + API_VERSION + "index/bei";
	public static String INDEX_XI_URL = BASE_URL + API_VERSION + "index/xi";
	public static String INDEX_JIA_URL = BASE_URL + API_VERSION + "index/jia";
	public static String COMMENTS_URL = BASE_URL + API_VERSION + "comments"; 
	/**
	 * Holds the same value as RANDOM_IMAGE_URL.
	 */
	public static String RANDOM_IMAGE_URL_2 = BASE_URL + API_VERSION + "common/random_image";
	
	public static String CONFIDES_URL = BASE_URL + API_VERSION + "confides";
	public static String MY_CONFIDES_URL = BASE_URL + API_VERSION + "my/confides";
	public static String COMMENTS_SLASH_URL = BASE_URL + API_VERSION + "comments/";
	public static String SUB_COMMENTS_URL = BASE_URL + API_VERSION + "sub_comments";
	
	public static String USER_PATH_URL_3 = BASE_URL + API_VERSION + "users/";
	public static String WAILING_WALLS_URL = BASE_URL + API_VERSION + "wailing_walls";
	public static String WAILING_WALL_COMMENT_URL = BASE_URL + API_VERSION + "wailing_walls/comment";
	public static String HISTORY_WAILING_WALLS_URL = BASE_URL + API_VERSION + "history_wailing_walls";
	/**
	 * Ends in "/" so that an id can be appended directly.
	 */
	public static String COMMENT_WAILING_WALL_URL = BASE_URL + API_VERSION + "comment_wailing_wall/";
	public static String USER_WAILING_WALL_URL = BASE_URL + API_VERSION + "user_wailing_wall/";
	
	public static String MY_COMMENTS_URL = BASE_URL + API_VERSION + "my/comments"; //我的评论
	public static String REPORTS_URL = BASE_URL + API_VERSION + "reports";
	public static String REPORT_TYPES_URL = BASE_URL + API_VERSION + "report/types"; //举报类型
	
	public static String MY_CHARM_LOGS_URL = BASE_URL + API_VERSION + "my/charm_logs";
	public static String VOICE_TO_TEXT_URL = BASE_URL + API_VERSION + "common/voice2text"; //语音变文字
	
	public static String LIVES_AND_RECORDS_URL = BASE_URL + API_VERSION + "common/lives_and_records"; 
	public static String MY_SETTINGS_URL = BASE_URL + API_VERSION + "my/settings";
	public static String USER_INFO_URL = BASE_URL + API_VERSION + "users/infomation";
	
	
	/**
	 * Returns an object of the form {"deviceInfo": {...}} with five fields. Each Build value is
	 * URL-encoded with the platform default charset, so a model "Pixel 5" becomes "Pixel+5". If a
	 * put fails, the exception is printed and the object is returned partly filled.
	 */
	public static JSONObject getDeviceInfo() {
		JSONObject basicInfo = new JSONObject();
		JSONObject deviceInfo = new JSONObject();
		try {
			basicInfo.put("deviceId", URLEncoder.encode(Build.ID));
			basicInfo.put("deviceVendor",
					URLEncoder.encode(Build.MANUFACTURER));
			basicInfo.put("deviceType", URLEncoder.encode(Build.MODEL));
			basicInfo.put("osPlatform", "android");
			basicInfo.put("osVersion",
					URLEncoder.encode(Build.VERSION.RELEASE));
			deviceInfo.put("deviceInfo", basicInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return deviceInfo;
	}
	

}
