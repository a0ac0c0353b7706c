/*
 * Fragment implementing NearbyView that keeps its context from onCreate and inflates the
 * fragment_record layout. Its view setup and both NearbyView callbacks contain no statements, so
 * results passed to it change nothing on screen.
 */
package news.onon.a16confide.fragment.exchange;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import news.onon.a16confide.Presenter.callback.NearbyView;
import news.onon.a16confide.R;
import news.onon.a16confide.beans.NearbyDataBean;

public class RecommendPeopleFragment
        extends Fragment
        implements NearbyView {

    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the layout root's params are not resolved against the container.
        return inflater.inflate(R.layout.fragment_record, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public void showNearby(List<NearbyDataBean> beans, int show) {

    }

    @Override
    public void onNearbyEmpty() {

    }

}
