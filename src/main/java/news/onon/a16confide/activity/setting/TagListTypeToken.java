/*
 * Gson TypeToken subclass that captures the generic type ArrayList<TagTypeBean>, so a JSON array
 * can be deserialized into that list. The activity reference it stores is not used by the type
 * capture.
 */
package news.onon.a16confide.activity.setting;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import news.onon.a16confide.beans.TagTypeBean;

class TagListTypeToken extends TypeToken<ArrayList<TagTypeBean>> {

    final SettingTagActivity activity;

    TagListTypeToken(SettingTagActivity settingTagActivity) {
        this.activity = settingTagActivity;
    }
}
