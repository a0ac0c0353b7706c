/*
 * A network counts as available whenever getNetworkType returns anything other than 0.
 */
package news.onon.a16confide.utils;

import android.content.Context;

/**
 * 网络是否可用
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkTypeUtil.getNetworkType(context) != 0;
    }
}
