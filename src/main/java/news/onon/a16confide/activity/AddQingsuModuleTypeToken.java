/*
 * Subclassing TypeToken captures the generic type List<ModuleBean>, so Gson can turn a JSON array
 * into a list of module beans.
 */
package news.onon.a16confide.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import news.onon.a16confide.beans.ModuleBean;

class AddQingsuModuleTypeToken extends TypeToken<List<ModuleBean>> {

    final AddQingsuActivity activity;

    AddQingsuModuleTypeToken(AddQingsuActivity activity) {
        this.activity = activity;
    }
}
