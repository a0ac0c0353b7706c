/*
 * Gson type token for List<CryWallHistoryBean>; its getType() gives Gson the element type when
 * parseHistory deserializes the data.
 */
package news.onon.a16confide.Presenter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import news.onon.a16confide.beans.CryWallHistoryBean;

class CryWallHistoryTypeToken extends TypeToken<List<CryWallHistoryBean>>{
    final CryWallHistoryPresenter owner;
    CryWallHistoryTypeToken(CryWallHistoryPresenter owner){
        this.owner = owner;
    }
}
