/*
 * Gson type token for List<SystemBean>, so the system-message JSON array is deserialised with its
 * element type kept.
 */
package news.onon.a16confide.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import news.onon.a16confide.beans.SystemBean;

class SystemBeanTypeToken extends TypeToken<List<SystemBean>> {
    final SystemMsgResponseListener listener;

    SystemBeanTypeToken(SystemMsgResponseListener listener) {
        this.listener = listener;
    }
}
