/*
 * Gson type token for ArrayList<LikeBean>, so that getType() keeps the generic element type for
 * deserialization; the activity reference is only stored.
 */
package news.onon.a16confide.activity.setting;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import news.onon.a16confide.beans.LikeBean;

class LikeBeanListTypeToken extends TypeToken<ArrayList<LikeBean>> {
    final SettingLikeActivity activity;

    LikeBeanListTypeToken(SettingLikeActivity activity) {
        this.activity = activity;
    }
}
