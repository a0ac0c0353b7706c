/*
 * A TypeToken subclass whose generic superclass records List<ReportBean>, so getType() gives Gson
 * the full element type for deserializing.
 */
package news.onon.a16confide.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import news.onon.a16confide.beans.ReportBean;

class ReportBeanListToken extends TypeToken<List<ReportBean>> {
    final ReportListResponseListener listener;
    ReportBeanListToken(ReportListResponseListener listener){
        this.listener = listener;
    }
}
