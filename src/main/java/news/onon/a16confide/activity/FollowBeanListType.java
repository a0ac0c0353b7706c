/*
 * A TypeToken subclass whose generic supertype records List<FollowBean>, so Gson can read a JSON
 * array into that list type.
 */
package news.onon.a16confide.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import news.onon.a16confide.beans.FollowBean;

class FollowBeanListType extends TypeToken<List<FollowBean>> {
    final FansFollowActivity activity;

    FollowBeanListType(FansFollowActivity parent) {
        this.activity = parent;
    }
}
