/*
 * Subclassing TypeToken keeps List<NearbyDataBean> at runtime so Gson can build typed beans from
 * the data array.
 */
package news.onon.a16confide.Presenter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import news.onon.a16confide.beans.NearbyDataBean;

class NearbyTypeToken extends TypeToken<List<NearbyDataBean>> {

    final NearbyPeoplePresenter presenter;

    NearbyTypeToken(NearbyPeoplePresenter commentsPresenter) {
        this.presenter = commentsPresenter;
    }
}
