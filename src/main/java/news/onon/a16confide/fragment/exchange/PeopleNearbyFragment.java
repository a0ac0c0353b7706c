/*
 * Fragment that lists nearby people for one tab, chosen by the listType argument. All loads go
 * through a lazily created NearbyPeoplePresenter, which reports back through showNearby or
 * onNearbyEmpty. A first unfiltered load runs once the view exists, and a retry button repeats it
 * after a delay. Pull-down and pull-up read the sex and age filter. The filterChanged flag makes
 * the next pull in either direction reset the list with the new filter.
 */
package news.onon.a16confide.fragment.exchange;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import java.util.Collections;
import java.util.List;

import news.onon.a16confide.Presenter.NearbyPeoplePresenter;
import news.onon.a16confide.Presenter.callback.NearbyView;
import news.onon.a16confide.R;
import news.onon.a16confide.adapter.NearbyAdapter;
import news.onon.a16confide.dialog.WaitDialog;
import news.onon.a16confide.beans.NearbyDataBean;
import news.onon.a16confide.utils.DebugLog;

public class PeopleNearbyFragment
        extends Fragment
        implements View.OnClickListener, OnRefreshListener2, NearbyView {

    private RelativeLayout errorView;
    private TextView refreshText;
    private WaitDialog loadingDialog;
    NearbyAdapter adapter;
    PullToRefreshListView listView;
    Context context;
    NearbyPeoplePresenter presenter;

    /**
     * Tab index taken from the param1 argument; it sets the adapter's show type, goes with every
     * request and picks the per-tab refresh behaviour.
     */
    int listType = 0;
    private final int TAB_FIRST = 0;
    private final int TAB_SECOND = 1;
    private final int TAB_THIRD = 2;
    private final int TAB_FOURTH = 3;

    /**
     * Filter sent on pulls; the first load and retries send -1 instead.
     */
    private int sex = 2;
    /**
     * Index turned into minAge/maxAge by updateAgeRange; the default 4 gives 36 to 40.
     */
    private int ageRange = 4;
    /**
     * Both stay 0 until updateAgeRange runs; index 5 also yields 0 and 0, the same values the
     * unfiltered load sends.
     */
    private int minAge = 0;
    private int maxAge = 0;

    /**
     * Set by setFilter and cleared by the next pull, which then asks for mode 1 from offset 0
     * instead of the normal request.
     */
    private boolean filterChanged = false;

    /**
     * Only param1 is read back, in onCreate, where it becomes listType.
     */
    public static PeopleNearbyFragment newInstance(int param1, String param2) {
        PeopleNearbyFragment fragment = new PeopleNearbyFragment();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs context from onCreate, so it must run after it; the adapter gets listType once, here.
     */
    private void initViews(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        errorView = (RelativeLayout) view.findViewById(R.id.rl_error);
        refreshText = (TextView) view.findViewById(R.id.tv_refresh);

        refreshText.setOnClickListener(this);
        // BOTH enables both gestures, routed to onPullDownToRefresh and onPullUpToRefresh on this
        // fragment.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new NearbyAdapter(context, this);
        adapter.setShowType(listType);
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PeopleNearbyItemClickListener(this));
    }

    /**
     * Creates the presenter on first use, since onViewCreated and the retry runnable can each be
     * the first caller. The dialog is shown only while attached.
     */
    private void loadNearby() {
        if(presenter == null){
            presenter = new NearbyPeoplePresenter(context, this);
        }
        if(isAdded()){
            loadingDialog.show();
        }
        errorView.setVisibility(View.GONE);
        // No-filter request: sex -1, ages 0, offset 0, mode 0 so showNearby replaces rows, empty
        // distance and charm -1.
        presenter.loadNearbyPeople(-1, 0, 0, 0,0, "", -1, listType);
    }

    /**
     * Shows the error view only when the adapter holds no rows. An empty answer to a pull-up with
     * 20 rows already shown keeps those rows and hides the error view.
     */
    @Override
    public void onNearbyEmpty() {
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        if(adapter != null){
            if(adapter.getCount() != 0){
                errorView.setVisibility(View.GONE);
            }
            else {
                errorView.setVisibility(View.VISIBLE);
            }
        }
        // listView is not null-checked here, so this callback must come after initViews.
        listView.onRefreshComplete();
    }

    /**
     * Pull callbacks read filterChanged, so the first one after this call reloads with the new
     * filter. If the list already exists, setRefreshing starts that refresh at once; otherwise the
     * flag waits for the user's next pull.
     */
    public void setFilter(int sex, int ageRange){
                filterChanged = true;
                this.sex = sex;
                this.ageRange = ageRange;
                if (listView != null) {
                    listView.setRefreshing();
                }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Runs first so minAge and maxAge match the current ageRange before any request is built.
        updateAgeRange();
        if(filterChanged){
            filterChanged = false;
            // A filter change resets the list (mode 1, offset 0) whatever the tab.
            presenter.loadNearbyPeople(sex, minAge, maxAge, 0, 1, "", -1, listType);
        }
        else {
            // Only the first tab reloads on pull-down; the third and fourth tabs send no request
            // from here.
            if(listType == TAB_FIRST) {
                presenter.loadNearbyPeople(sex, minAge, maxAge, 0, 0, "", -1, listType);
            } else if (listType == TAB_SECOND) {
                // No reload here, only finish the pull animation
                listView.postDelayed(new RefreshCompleteRunnable(this), 200);
            }
        }
    }

    /**
     * Show codes 0 and 1 replace the adapter data and 2 appends to it. Any other code leaves the
     * rows as they are but still ends the pull animation.
     */
    @Override
    public void showNearby(List<NearbyDataBean> beans, int show) {
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        errorView.setVisibility(View.GONE);
        if(listType == TAB_SECOND){
            // Sorts the caller's list in place by NearbyDataBean's natural order, so the bean type
            // must be Comparable.
            Collections.sort(beans);
        }

        DebugLog.logVerbose("PeopleNearbyFragment----刷新类型" + show);
        switch (show){
            case 0: case 1: //重置列表，直接替换
                adapter.setData(beans);
                break;
            case 2://添加到adapter尾部
                adapter.appendData(beans);
                break;
            default:
                break;
        }
        listView.onRefreshComplete();
    }

    /**
     * Example: ageRange 2 gives minAge 26 and maxAge 29. A value outside 0 to 5 matches no case
     * and keeps the previous bounds.
     */
    public void updateAgeRange(){
        switch(ageRange){
            case 0: minAge = 15; maxAge = 19;break;
            case 1: minAge = 20; maxAge = 25;break;
            case 2: minAge = 26; maxAge = 29;break;
            case 3: minAge = 30; maxAge = 35;break;
            case 4: minAge = 36; maxAge = 40;break;
            case 5: minAge = 0; maxAge = 0;break;
        }
    }

    /**
     * Asks for the next page with mode 2 (append). The offset is the current row count and the
     * last row's distance and charm act as a cursor. With 20 rows the offset is 20; with no rows
     * the call sends "" and -1, like the first load.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        updateAgeRange();
        if(filterChanged){
            filterChanged = false;
            presenter.loadNearbyPeople(sex, minAge, maxAge, 0, 1, "", -1, listType);
        }
        else {
            presenter.loadNearbyPeople(sex, minAge, maxAge, adapter.getCount(), 2,
                    adapter.lastItem() == null ? "" : adapter.lastItem().getDistance(),
                    adapter.lastItem() == null ? -1: adapter.lastItem().getCharm(), listType);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The 500 ms post runs ReloadNearbyRunnable, which sends the same unfiltered request
            // as loadNearby.
            case R.id.tv_refresh:   //重试刷新
                if(isAdded()){
                    loadingDialog.show();
                }
                errorView.setVisibility(View.GONE);
                refreshText.postDelayed(new ReloadNearbyRunnable(this), 500);
                break;
        }
    }

    /**
     * loadingDialog is built here because loadNearby and onClick call show() on it without a null
     * check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        Bundle args = getArguments();
        if (args != null) {
            listType = args.getInt("param1");
        }
        loadingDialog = new WaitDialog(context);
    }

    /**
     * Inflating with a null parent means the layout root's params are not resolved against the
     * container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_neadby_people, null);
    }

    /**
     * Stops the presenter's pending requests; the null check covers a fragment whose view was
     * never created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(presenter != null){
            presenter.cancelRequests();
        }
    }

    /**
     * initViews must come first because loadNearby touches errorView and the list.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initViews(view);
        loadNearby();
    }
}
