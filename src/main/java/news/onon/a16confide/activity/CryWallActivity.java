/*
 * Shows a list of wall entries that a presenter loads, with a wait dialog covering the first load
 * until the presenter calls back showCryWall or showEmptyCryWall. The edit button toggles the
 * `expanded` flag, and playEditAnimation then moves the text and voice buttons to match it. Those
 * two buttons and the history button check a login flag in shared preferences and show a login
 * dialog when it is false. loadDetails sends a Volley GET for one entry, and openDetails parses a
 * details JSON string and opens the details screen for a result. When that screen returns result
 * 203 with a position, the matching visible row fades out.
 */
package news.onon.a16confide.activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;

import java.util.List;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.Presenter.CryWallPresenter;
import news.onon.a16confide.Presenter.callback.CryWallView;
import news.onon.a16confide.adapter.CryWallAdapter;
import news.onon.a16confide.adapter.OnCryWallClickListener;
import news.onon.a16confide.beans.CryWallBean;
import news.onon.a16confide.beans.CryWallDetailsBean;
import news.onon.a16confide.dialog.CommentDialog;
import news.onon.a16confide.dialog.WaitDialog;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

public class CryWallActivity extends BaseActivity implements View.OnClickListener,CryWallView{
    private ListView listView;
    private CryWallAdapter adapter;
    private CryWallPresenter presenter;
    WaitDialog waitDialog;
    /**
     * True while the text and voice buttons are in their shown state. Every flip of this flag is
     * followed by playEditAnimation, which picks its animators from it.
     */
    boolean expanded=false;
    private ImageView historyButton;
    private ImageView editButton;
    private ImageView refreshButton;
    private ImageView editTextButton;
    private ImageView editVoiceButton;
    private Animator animatorOne;
    private Animator animatorTwo;
    /**
     * Set back to true by dismissLoading and openDetails when a details load ends.
     */
    boolean refreshAllowed=true;
    /**
     * Built during field initialisation, before onCreate runs, so initViews can hand it to the
     * adapter.
     */
    OnCryWallClickListener itemListener=new CryWallItemListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cry_wall);

        // initViews runs first so the adapter exists before the presenter can deliver data into
        // it.
        initViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // The presenter is created in loadData during onCreate, so it exists here once onCreate
        // has finished.
        presenter.cancelRequests();
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        // Clears the flag before animating so playEditAnimation loads the collapse animators and
        // the buttons are folded away when the screen leaves.
        if(expanded){
            expanded=!expanded;
            playEditAnimation();
        }
        super.onPause();
    }
    private void loadData() {
        // The dialog is created here, not in initViews, and showCryWall, showEmptyCryWall,
        // dismissLoading and openDetails all read it, so they depend on loadData having run.
        waitDialog=new WaitDialog(context);
        presenter =new CryWallPresenter (context,this);
        waitDialog.show();
        presenter.loadCryWall();
    }

    private void initViews() {
        listView=(ListView) findViewById(R.id.listview);
        adapter=new CryWallAdapter(this);
        adapter.setOnItemClickListener(itemListener);
        listView.setAdapter(adapter);

        //设置标题的左侧的返回按钮
        findViewById(R.id.title_back).setOnClickListener(this);
        //设置标题的右侧的说明
        TextView titleRightTextView=(TextView) findViewById(R.id.title_right);
        titleRightTextView.setOnClickListener(this);
        findViewById(R.id.title_center).setVisibility(View.GONE);

        // The transparent selector removes the default highlight on pressed rows.
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        historyButton=(ImageView) findViewById(R.id.iv_cry_history);
        editButton=(ImageView) findViewById(R.id.iv_cry_edit);
        editTextButton=(ImageView) findViewById(R.id.iv_cry_edit_text);
        editVoiceButton=(ImageView) findViewById(R.id.iv_cry_edit_voice);
        editButton.setOnClickListener(this);
        editTextButton.setOnClickListener(this);
        editVoiceButton.setOnClickListener(this);
        refreshButton=(ImageView) findViewById(R.id.iv_cry_refresh);
        historyButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    @Override
    public void showCryWall(List<CryWallBean> cryWallBean) {
        // Checked first because the refresh button reloads without showing the dialog.
        if(waitDialog.isShowing())
            waitDialog.dismiss();
        adapter.setCryWalls(cryWallBean);
    }

    @Override
    public void showEmptyCryWall() {
        if(waitDialog.isShowing())
            waitDialog.dismiss();
        // The toast appears only when the adapter already holds entries. An empty result on the
        // first load leaves the list blank with no message.
        if(adapter.getCount()!=0)
            ToastUtils.showToast(context,"数据请求异常,请重试");

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 202 is the request code used by openDetails, and 203 is the result the details screen
        // sends to have its row hidden.
        if(requestCode==202){
            if(resultCode==203){
                int position=data.getIntExtra("position",-1);
                if(position!=-1){
                    // getChildAt indexes only the rows currently on screen, so the first visible
                    // position is subtracted. For example, position 12 with first visible 10 gives
                    // child 2. A row scrolled off screen gives null and nothing changes.
                    View view=listView.getChildAt(position-listView.getFirstVisiblePosition());
                    if(view==null)
                        return;
                    RelativeLayout relativeLayout=(RelativeLayout) view.findViewById(R.id.rl_cry);

                    //让该条目的布局淡出消失
                    ObjectAnimator alpha=ObjectAnimator.ofFloat(relativeLayout,"alpha",1,0);
                    alpha.start();
                    relativeLayout.setClickable(false);
                }
            }
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.iv_cry_edit:
                // The flag is flipped before the animation so the right animator set loads. A
                // CryWallRetryRunnable is then posted to run 3000 ms later.
                expanded=!expanded;
                playEditAnimation();
                if(listView!=null)
                    listView.postDelayed(new CryWallRetryRunnable(this),3000);
                break;
            case R.id.iv_cry_history:
                // Without the login flag, a dialog with the note_unload text is shown, and
                // CryWallLoginListener receives its result.
                if(SharedPrefs.getBoolean2(context, Constants.bLoginKey)){
                    Intent intent1=new Intent(context,CryWallHistoryActivity.class);
                    startActivity(intent1);
                }
                else{
                    CommentDialog commentDialog=new CommentDialog(context,false,"",context.getResources().getString(R.string.note_unload));
                    commentDialog.setCallback(new CryWallLoginListener(this));
                    commentDialog.show();
                }
                break;
            case R.id.iv_cry_refresh:
                // Reloads through the presenter without showing the wait dialog.
                presenter.loadCryWall();
                break;
            case R.id.iv_cry_edit_text:
                if(SharedPrefs.getBoolean2(context, Constants.bLoginKey)){
                    // Collapses the buttons first if they are open. The second argument to start
                    // is 0 for this text button and 1 for the voice button.
                    if(expanded){
                        expanded=!expanded;
                        playEditAnimation();
                    }
                    CryWallEditActivity.start(context,0);
                }else{
                    CommentDialog dialog=new CommentDialog(context,false, "",  context.getResources().getString(R.string.note_unload));
                    dialog.setCallback(new CryWallLoginListenerTwo(this));
                    dialog.show();
                    break;
                }
                break;
            case R.id.iv_cry_edit_voice:
                if(SharedPrefs.getBoolean2(context, Constants.bLoginKey)){
                    if(expanded) {
                        expanded = !expanded;
                        playEditAnimation();
                    }

                    CryWallEditActivity.start(context,1);
                }else{
                    CommentDialog dialog=new CommentDialog(context,false, "",  context.getResources().getString(R.string.note_unload));
                    dialog.setCallback(new CryWallLoginListenerThree(this));
                    dialog.show();
                }
                break;
            case R.id.title_right:
                Intent intent=new Intent(context,CryWallIntroduceActivity.class);
                startActivity(intent);
                break;
        }

    }
    /**
     * Inflates a fresh pair of animators on every call: the start set when expanded, the end set
     * otherwise. The first pair member animates the text button and the second the voice button.
     * Callers must update `expanded` before calling.
     */
    final void playEditAnimation() {
        if(expanded){
            animatorOne= AnimatorInflater.loadAnimator(context,R.animator.animator_crywall_one_start);
            animatorTwo=AnimatorInflater.loadAnimator(context,R.animator.animator_crywall_two_start);
        }else{
            animatorOne= AnimatorInflater.loadAnimator(context,R.animator.animator_crywall_one_end);
            animatorTwo=AnimatorInflater.loadAnimator(context,R.animator.animator_crywall_two_end);
        }
        animatorOne.setTarget(editTextButton);
        animatorTwo.setTarget(editVoiceButton);
        animatorOne.start();
        animatorTwo.start();
    }
    /**
     * Hides the wait dialog if it is up and re-allows refreshing.
     */
    final void dismissLoading(){
        if(waitDialog.isShowing()){
            waitDialog.dismiss();
        }
        refreshAllowed=true;
    }

    void loadDetails(final int position, final int wailingId) {
        DebugLog.logVerbose("CryWallDetailsActivity请求的地址"+UrlProviderTool.WAILING_WALLS_URL+"/"+wailingId);
        // The URL is the walls endpoint plus "/" and the id, so id 15
        // gives the endpoint followed by "/15".
        JsonRequest jsonRequest= VolleyRequestUtil.createJsonRequest(context,Request.Method.GET,UrlProviderTool.WAILING_WALLS_URL+"/"+wailingId,null,null,new DrawResponseListener(this,wailingId,position),new DrawErrorListener(this));
        // Tagging the request with the activity lets Volley cancel every request carrying this tag
        // as a group.
        jsonRequest.setTag(this);
        VolleyHelper.getInstance().addToRequestQueue(jsonRequest);
    }

    // Lets listener classes in this package start the detail request.
    static void loadDetails(CryWallActivity activity, int position, int wailingId) {
        activity.loadDetails(position, wailingId);
    }

    final void openDetails(String s, int wailingId, int position){
        if(waitDialog.isShowing()){
            waitDialog.dismiss();
        }
        // The parsed bean is passed as an intent extra, so its type must be Parcelable or
        // Serializable for putExtra to accept it.
        CryWallDetailsBean details=new Gson().fromJson(s,CryWallDetailsBean.class);
        refreshAllowed=true;
        Intent intent=new Intent(context,CryWallDetailsActivity.class);
        intent.putExtra("crywalldetailsbean",details);
        intent.putExtra("targetWailingId",wailingId);
        intent.putExtra("startType",0);
        intent.putExtra("position",position);
        // Request code 202 ties the result back to onActivityResult, and the position extra is
        // what that method reads to find the row. overridePendingTransition(0,0) turns off the
        // switch animation.
        startActivityForResult(intent,202);
        overridePendingTransition(0,0);
    }

}
