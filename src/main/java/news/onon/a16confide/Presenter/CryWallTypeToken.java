/*
 * Gson type token for List<CryWallBean>, used by parseList to give Gson the element type.
 */
package news.onon.a16confide.Presenter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import news.onon.a16confide.beans.CryWallBean;

class CryWallTypeToken extends TypeToken<List<CryWallBean>> {
    final CryWallPresenter owner;
    CryWallTypeToken(CryWallPresenter owner){
        this.owner = owner;
    }
}
