/*
 * Base fragment that holds a status bar color value and stores each instance's context in a shared
 * static field on create. When a subclass supplies no view of its own, it shows a TextView with
 * the subclass's simple name. refresh does nothing here, and subclasses with data override it.
 */
package news.onon.a16confide.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BaseFragment extends Fragment {
	
    private int statusBarColor = 0;
    /**
     * Static and overwritten by every BaseFragment that runs onCreate, so it holds the latest
     * one's context.
     */
    public static Context appContext;
    public int getStatusBarColor() {
        return statusBarColor;
    }
     public void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    /**
     * 重新加载本页数据，由有数据的页面覆盖
     */
    public void refresh() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        TextView tv = new TextView(getContext());
        tv.setText(this.getClass().getSimpleName());
        return tv;
    }
}
