package news.onon.a16confide.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import news.onon.a16confide.beans.CharmBean;

/**
 * Subclassing TypeToken lets Gson read the generic type List<CharmBean> at runtime when parsing
 * charm lists.
 */
class CharmListTypeToken extends TypeToken<List<CharmBean>> {
    CharmListTypeToken(CharmActivity activity) {
        this.activity = activity;
    }
    
    final CharmActivity activity;
}
