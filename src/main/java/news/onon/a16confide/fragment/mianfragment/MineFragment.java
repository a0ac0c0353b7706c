/*
 * Shows the user's own profile page and its menu. Every visible value is read from SharedPrefs,
 * and updateViewState is the one method that turns that stored state into visible state. bindViews
 * looks up the views, draws them once and sends clicks to onClick. onClick opens a screen, asks
 * for login with request code 100, or, for the main button, acts on the stored anchor status.
 * Screens started for a result come back through onActivityResult, which redraws or reloads user
 * info depending on the code and result. A local broadcast receiver is registered in onCreate and
 * removed in onDestroy.
 */
package news.onon.a16confide.fragment.mianfragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.activity.CharmActivity;
import news.onon.a16confide.activity.FansFollowActivity;
import news.onon.a16confide.activity.LoginActivity;
import news.onon.a16confide.activity.MyCollectionActivity;
import news.onon.a16confide.activity.MyDraftActivity;
import news.onon.a16confide.activity.MyQingsuActivity;
import news.onon.a16confide.activity.MyRecordActivity;
import news.onon.a16confide.activity.live_setting.LiveSettingActivity;
import news.onon.a16confide.activity.setting.EditMySettingActivity;
import news.onon.a16confide.activity.setting.ForeshowActivity;
import news.onon.a16confide.activity.setting.MySettingActivity;
import news.onon.a16confide.dialog.ImproveInfoDialog;
import news.onon.a16confide.fragment.BaseFragment;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.DensityUtil;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.StatusBarUtil;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONObject;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    private TextView fansCountText;
    private TextView followCountText;
    private TextView charmText;
    private TextView userNameText;
    private TextView editText;
    private TextView birthInfoText;

    private LinearLayout followCountLayout;
    private LinearLayout fansCountLayout;
    private LinearLayout charmLayout;

    private TextView myCollectionText;
    private TextView myConfideText;
    private TextView myDraftText;
    private TextView mySettingText;
    private TextView liveSettingText;
    private ImageView avatarImage;
    private TextView myRecordText;

    private LinearLayout tagUpLayout;
    private LinearLayout tagDownLayout;

    private Button loginButton;

    private LinearLayout likeTypesLayout;
    private LinearLayout topTagLayout;

    private View divider;
    private View subLayoutTwo;
    private View subLayoutThree;

    private ScrollView contentScrollView;

    private TextView scoreText;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Given this fragment; it listens for the register, password-change and logout actions that
     * onCreate registers.
     */
    private BroadcastReceiver loginStateReceiver = new DismissReceiver(this);

    /**
     * Package-visible; showPersonalInfoDialog replaces it with a new dialog on each call.
     */
    ImproveInfoDialog personalInfoDialog;

    /**
     * Rebuilds the two tag rows from the JSON string array stored under tagsKey and returns how
     * many tags there were. It returns 0 when parsing gives null, leaving both rows empty. Each
     * item is cast to String.
     */
    private int fillTagViews() {
        JSONArray jsonArray= (JSONArray) JSONArray.parse(SharedPrefs.getString2(appContext, Constants.tagsKey));
        // Clearing both rows first keeps repeated refreshes from stacking duplicate tag views.
        tagUpLayout.removeAllViews();
        tagDownLayout.removeAllViews();

        // One LayoutParams object is shared by every tag view: 5 dp on each side, converted to
        // pixels and truncated by the int cast. For example, density 1.5 gives 7.5, stored as 7
        // px.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin=(int)(getResources().getDisplayMetrics().density*5f);
        layoutParams.leftMargin=(int)(getResources().getDisplayMetrics().density*5f);

        if(jsonArray!=null) {
            for(int i=0;i<jsonArray.size();i++){
                TextView tagText=new TextView(appContext);
                tagText.setText((String) jsonArray.get(i));
                tagText.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
                tagText.setTextColor(getResources().getColor(R.color.text_while_day));
                tagText.setLayoutParams(layoutParams);

                // the first four tags go to the upper row, the rest to the lower row
                if(i<4) {
                    tagUpLayout.addView(tagText);
                } else {

                    tagDownLayout.addView(tagText);
                }
            }

            return jsonArray.size();
        }

        return 0;
    }

    /**
     * Works like fillTagViews but for the liked types stored under likeTypesKey, all placed in one
     * row. updateViewState uses the returned count to decide whether to show the divider.
     */
    private int fillLikeTypes() {
        likeTypesLayout.removeAllViews();

        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin=(int)(getResources().getDisplayMetrics().density*5f);
        layoutParams.leftMargin=(int)(getResources().getDisplayMetrics().density*5f);
        String likeTypes=SharedPrefs.getString2(appContext, Constants.likeTypesKey);
        DebugLog.logDebug("like_types"+likeTypes);
        JSONArray typeArray= (JSONArray) JSONArray.parse(likeTypes);
        if(typeArray!=null) {
            for(int i=0;i<typeArray.size();i++){
                TextView tagText=new TextView(appContext);
                tagText.setText((String) typeArray.get(i));
                tagText.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
                tagText.setTextColor(getResources().getColor(R.color.text_while_day));
                tagText.setLayoutParams(layoutParams);
                likeTypesLayout.addView(tagText);
            }

            return typeArray.size();
        }

        return 0;
    }

    /**
     * Asks the user to complete their profile. Clicks inside the dialog go to
     * MineMenuClickListener, which is given this fragment.
     */
    private void showPersonalInfoDialog() {
        personalInfoDialog = new ImproveInfoDialog(getContext(),
                new MineMenuClickListener(this));
        personalInfoDialog.show();
    }

    /**
     * Package-visible alias of updateViewState, used by onActivityResult to redraw from stored
     * prefs.
     */
    final void refreshViews() {
        updateViewState();
    }

    /**
     * New instance with the given arguments and colour index. The static appContext must already
     * be set, because its resources are read here.
     */
    public static MineFragment newInstance(String param1, String param2) {
        MineFragment instance = new MineFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        instance.setArguments(args);

        instance.setStatusBarColor(appContext.getResources().getColor(R.color.bg_red_day));
        return instance;
    }

    /**
     * Fills every view field from the inflated layout, then draws them and attaches this fragment
     * as click listener. This must run before updateViewState or any click, because those
     * dereference these fields.
     */
    private void bindViews(View view) {
        divider=view.findViewById(R.id.devider);
        contentScrollView= (ScrollView) view.findViewById(R.id.sv_content);
        subLayoutTwo=view.findViewById(R.id.sub_layout_mine_2);
        subLayoutThree=view.findViewById(R.id.sub_layout_mine_3);

        loginButton=(Button)view.findViewById(R.id.mine_login_bt);
        userNameText=(TextView)view.findViewById(R.id.tv_user_name);
        birthInfoText=(TextView)view.findViewById(R.id.tv_birthInfo);
        editText=(TextView)view.findViewById(R.id.tv_edit);

        followCountText=(TextView)view.findViewById(R.id.tv_followCount);
        followCountLayout=(LinearLayout)view.findViewById(R.id.ll_followCount);

        fansCountText=(TextView)view.findViewById(R.id.tv_fansCount);
        fansCountLayout=(LinearLayout)view.findViewById(R.id.ll_fansCount);

        charmText=(TextView)view.findViewById(R.id.tv_charm);
        charmLayout=(LinearLayout)view.findViewById(R.id.ll_charm);

        myCollectionText=(TextView)view.findViewById(R.id.tv_my_collection);
        myConfideText=(TextView)view.findViewById(R.id.tv_my_confide);
        mySettingText=(TextView)view.findViewById(R.id.tv_my_setting);
        myDraftText=(TextView)view.findViewById(R.id.tv_my_draft);
        myRecordText=(TextView)view.findViewById(R.id.tv_my_record);
        liveSettingText=(TextView)view.findViewById(R.id.tv_live_setting);

        likeTypesLayout=(LinearLayout)view.findViewById(R.id.ll_like_types);
        topTagLayout=(LinearLayout)view.findViewById(R.id.tl_tag);
        tagUpLayout=(LinearLayout)view.findViewById(R.id.tr_tag_up);
        tagDownLayout=(LinearLayout)view.findViewById(R.id.tr_tag_down);

        avatarImage=(ImageView)view.findViewById(R.id.login_user_msg);
        scoreText=(TextView)view.findViewById(R.id.tv_score);

        updateViewState();

        loginButton.setOnClickListener(this);
        myCollectionText.setOnClickListener(this);
        myConfideText.setOnClickListener(this);
        myDraftText.setOnClickListener(this);
        mySettingText.setOnClickListener(this);
        myRecordText.setOnClickListener(this);
        liveSettingText.setOnClickListener(this);

        editText.setOnClickListener(this);
        followCountLayout.setOnClickListener(this);
        fansCountLayout.setOnClickListener(this);
        charmLayout.setOnClickListener(this);
    }

    public void loadUserInfo(String userId) {
        // Failures here go to MineErrorListener, while requestLiverApply uses
        // MineFragmentErrorListener.
        MineInfoResponseListener listener=new MineInfoResponseListener(this);
        MineErrorListener errorListener=new MineErrorListener(this);
        // The request is tagged with appContext so it can be cancelled
        // with every other request sharing that tag. The reply goes to MineInfoResponseListener.
        JsonRequest jsonObjectRequest= VolleyRequestUtil.createJsonRequest(appContext, Request.Method.GET,
                UrlProviderTool.MY_STATE_URL,null,null,listener,errorListener);
        jsonObjectRequest.setTag(appContext);
        VolleyHelper.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Redraws the page from SharedPrefs without any network call. When the login flag is set, it
     * shows the profile block and styles the main button by anchor status. Otherwise it hides
     * every profile-only part and turns the button into the login/register entry with the default
     * avatar.
     */
    public void updateViewState() {
        Boolean bl = SharedPrefs.getBoolean2(appContext, Constants.bLoginKey);
        DebugLog.logDebug(bl+"---STATUS===" +
                SharedPrefs.getInt2(appContext, Constants.anchorStatusKey));

        if(bl) {
            // The birth line shows only when a non-empty birth string is stored.
            birthInfoText.setVisibility(TextUtils.isEmpty(SharedPrefs.getString2(appContext, Constants.birthInfoKey))?
                View.GONE:View.VISIBLE);
            likeTypesLayout.setVisibility(View.VISIBLE);
            topTagLayout.setVisibility(View.VISIBLE);

            // Shown here, but fixed later by the like-type and tag counts.
            divider.setVisibility(View.VISIBLE);
            userNameText.setVisibility(View.VISIBLE);
            editText.setVisibility(View.VISIBLE);
            subLayoutThree.setVisibility(View.VISIBLE);
            subLayoutTwo.setVisibility(View.VISIBLE);

            // Hidden by default; only anchor status 2 shows the score again.
            scoreText.setVisibility(View.GONE);

            // Anchor status picks the button: 2 shows start-live plus the score, 0 and 3 offer to
            // apply, and 1 shows the under-review style. Any other value leaves the button text
            // unchanged and keeps subLayoutTwo visible from the line above.
            switch (SharedPrefs.getInt2(appContext, Constants.anchorStatusKey)) {
                case 2:
                    subLayoutTwo.setVisibility(View.VISIBLE);

                    loginButton.setText(R.string.strart_live);
                    loginButton.setTextColor(getResources().getColor(R.color.color_8_e75454));
                    loginButton.setBackgroundResource(R.drawable.bg_b_liver);

                    scoreText.setVisibility(View.VISIBLE);
                    // The stored score goes through DensityUtil.formatCount and is appended to a
                    // fixed label.
                    scoreText.setText("主播分值 "+DensityUtil.formatCount(SharedPrefs.getInt2(appContext,Constants.scoreKey)));
                    break;
                case 0:
                case 3:
                    loginButton.setText(getString(R.string.to_b_liver));
                    loginButton.setTextColor(getResources().getColor(R.color.color_8_e75454));
                    loginButton.setBackgroundResource(R.drawable.bg_b_liver);
                    subLayoutTwo.setVisibility(View.GONE);
                    break;
                case 1:
                    loginButton.setText(R.string.reviewing);
                    loginButton.setTextColor(getResources().getColor(R.color.color_8_e75454));
                    loginButton.setBackgroundResource(R.drawable.bg_reviewing);
                    subLayoutTwo.setVisibility(View.GONE);
                    break;
            }

            userNameText.setText(SharedPrefs.getString2(appContext, "nickname"));

            // A stored sex of 0 picks the female icon; every other value picks the male icon.
            Drawable drawable = getResources().getDrawable(
                    SharedPrefs.getInt2(appContext, Constants.sexKey) == 0
                            ? R.mipmap.famale
                            : R.mipmap.male
            );
            // setCompoundDrawables draws nothing without bounds, so the icon is sized to its
            // minimum width and height before being placed to the right of the name.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            userNameText.setCompoundDrawables(null, null, drawable, null);
            birthInfoText.setText(SharedPrefs.getString2(appContext, Constants.birthInfoKey));

            followCountText.setText(DensityUtil.formatCount(SharedPrefs.getInt2(appContext,Constants.followCountKey)));
            fansCountText.setText(DensityUtil.formatCount(SharedPrefs.getInt2(appContext, Constants.fansCountKey)));
            int charmCount=SharedPrefs.getInt2(appContext, Constants.charmKey);
            // Zero or negative charm shows a plain "0" instead of going through formatCount.
            charmText.setText(charmCount > 0 ? DensityUtil.formatCount(charmCount) : "0");

            String headImgUrl= SharedPrefs.getString2(appContext,Constants.headImgUrlKey);
            // With no stored URL, the avatar keeps whatever image it last showed. When loading,
            // Glide shows the default avatar as placeholder and on error.
            if(!TextUtils.isEmpty(headImgUrl)) {
                Glide.with(this)
                        .load(headImgUrl)
                        .centerCrop()
                        .placeholder(R.mipmap.touxiang1)
                        .error(R.mipmap.touxiang1)
                        .into(avatarImage);
            }

            // Both lists are rebuilt on every refresh. The divider shows only when both have
            // items: 3 like types and 0 tags hides it.
            int likeTypesCount=fillLikeTypes();
            int tagCount=fillTagViews();

            if(likeTypesCount>0&&tagCount>0) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }
        } else {
            // Logged out: all profile-only views, the score and the divider are hidden.
            birthInfoText.setVisibility(View.GONE);
            likeTypesLayout.setVisibility(View.GONE);
            topTagLayout.setVisibility(View.GONE);

            divider.setVisibility(View.GONE);
            userNameText.setVisibility(View.GONE);
            editText.setVisibility(View.GONE);
            subLayoutThree.setVisibility(View.GONE);
            subLayoutTwo.setVisibility(View.GONE);

            scoreText.setVisibility(View.GONE);

            // With the login flag false, onClick sends this button to LoginActivity with request
            // code 100.
            loginButton.setText(getString(R.string.login_regist));
            loginButton.setTextColor(getResources().getColor(R.color.text_while_day));
            loginButton.setBackgroundResource(R.mipmap.btn_zcdl);

            avatarImage.setImageResource(R.mipmap.touxiang1);
        }
    }

    /**
     * The null check covers calls made before onCreateView has bound the scroll view.
     */
    public void scrollToTop() {
        if(contentScrollView!=null) {
            contentScrollView.scrollTo(0, 0);
        }
    }

    /**
     * Sends the anchor application as a GET to ANCHOR_APPLICATION_URL, passing device info from
     * UrlProviderTool. It is tagged with appContext like loadUserInfo. AuthInfoResponseListener
     * handles replies, and MineFragmentErrorListener shows a network toast on failure.
     */
    public void requestLiverApply() {
        AuthInfoResponseListener listener=new AuthInfoResponseListener(this);
        MineFragmentErrorListener errorListener=new MineFragmentErrorListener(this);

        JSONObject jsonObject=UrlProviderTool.getDeviceInfo();
        JsonRequest jsonObjectRequest= VolleyRequestUtil.createJsonRequest(appContext, Request.Method.GET,
                UrlProviderTool.ANCHOR_APPLICATION_URL,jsonObject,null,listener,errorListener);
        jsonObjectRequest.setTag(appContext);
        VolleyHelper.getRequestQueue().add(jsonObjectRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        scrollToTop();

        switch (requestCode) {
            case 100:
                if(resultCode==0) {
                    loadUserInfo(SharedPrefs.getInt2(appContext, Constants.userIdKey) + "");
                }
                refreshViews();
                break;
            case 215:
                if(resultCode==1) {
                    refreshViews();
                }

                break;
            case 101:
                if(resultCode==0) {
                    refreshViews();
                }
                break;
            case 108:
                if(resultCode==204) {
                    loadUserInfo(SharedPrefs.getInt2(appContext, Constants.userIdKey) + "");
                }
            break;
            case 212:
                if (resultCode == 0) {
                    refreshViews();
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        switch (v.getId()) {
            case R.id.tv_my_record:
                if(SharedPrefs.getBoolean2(appContext, Constants.bLoginKey)) {
                    MyRecordActivity.start(appContext);
                } else {
                    startActivityForResult(new Intent(appContext, LoginActivity.class), 100);
                }

                break;
            case R.id.tv_edit:
                if(SharedPrefs.getBoolean2(appContext, Constants.bLoginKey)) {
                    startActivityForResult(new Intent(appContext, EditMySettingActivity.class), 212);
                } else {
                    startActivityForResult(new Intent(appContext, LoginActivity.class), 100);
                }

                break;
            case R.id.ll_followCount:
                if(SharedPrefs.getBoolean2(appContext, Constants.bLoginKey)) {
                    intent=new Intent(appContext, FansFollowActivity.class);
                    intent.putExtra("userId", SharedPrefs.getInt2(appContext, Constants.userIdKey));
                    // fansfollow 1 goes with the follow-count layout and 0 with the fans-count
                    // layout. Both return with code 108, which reloads user info on result 204.
                    intent.putExtra("fansfollow", 1);
                    startActivityForResult(intent, 108);
                } else {
                    startActivityForResult(new Intent(appContext, LoginActivity.class), 100);
                }

                break;
            case R.id.ll_fansCount:
                if(SharedPrefs.getBoolean2(appContext, Constants.bLoginKey)) {
                    intent=new Intent(appContext, FansFollowActivity.class);
                    intent.putExtra("userId", SharedPrefs.getInt2(appContext, Constants.userIdKey));
                    intent.putExtra("fansfollow", 0);
                    startActivityForResult(intent, 108);
                } else {
                    startActivityForResult(new Intent(appContext, LoginActivity.class), 100);
                }

                break;
            case R.id.ll_charm:
                if(SharedPrefs.getBoolean2(appContext, Constants.bLoginKey)) {
                    CharmActivity.start(appContext, SharedPrefs.getInt2(appContext, Constants.userIdKey));
                } else {
                    startActivityForResult(new Intent(appContext, LoginActivity.class), 100);
                }
                break;
            case R.id.tv_my_confide:
                if(SharedPrefs.getBoolean2(appContext, Constants.bLoginKey)) {
                    MyQingsuActivity.start(appContext);
                } else {
                    startActivityForResult(new Intent(appContext, LoginActivity.class), 100);
                }

                break;
            case R.id.tv_my_draft:
                if(SharedPrefs.getBoolean2(appContext, Constants.bLoginKey)) {
                    MyDraftActivity.start(appContext);
                } else {
                    startActivityForResult(new Intent(appContext, LoginActivity.class), 100);
                }

                break;
            case R.id.tv_my_collection:
                if(SharedPrefs.getBoolean2(appContext, Constants.bLoginKey)) {
                    MyCollectionActivity.start(appContext);
                } else {
                    startActivityForResult(new Intent(appContext, LoginActivity.class), 100);
                }

                break;
            case R.id.tv_my_setting:
                startActivityForResult(new Intent(appContext, MySettingActivity.class), 215);
                break;
            case R.id.tv_live_setting:
                // Started without a result, so coming back does not refresh this page.
                startActivity(new Intent(appContext, ForeshowActivity.class));
                break;
            case R.id.mine_login_bt:
                if(SharedPrefs.getBoolean2(appContext, Constants.bLoginKey)) {
                    // Anchor status decides the action: 0 or 3 sends an application request, 1
                    // only shows a toast, and 2 opens live settings once the profile is complete.
                    // Any other value does nothing.
                    switch (SharedPrefs.getInt2(appContext,Constants.anchorStatusKey)) {
                        case 0:
                        case 3:
                            requestLiverApply();
                            break;
                        case 1:
                            ToastUtils.showToast(appContext, "审核中，耐心等待");
                            break;
                        case 2:
                            String nickName=SharedPrefs.getString2(appContext,"nickname");
                            String birthDay=SharedPrefs.getString2(appContext,Constants.birthdayKey);
                            String likeTypes=SharedPrefs.getString2(appContext,Constants.likeTypesKey);
                            String tags=SharedPrefs.getString2(appContext,Constants.tagsKey);
                            String piture=SharedPrefs.getString2(appContext,Constants.signKey);

                            // the profile must be complete before going live
                            if(TextUtils.isEmpty(nickName)||TextUtils.isEmpty(birthDay)||TextUtils.isEmpty(likeTypes)||
                                    TextUtils.isEmpty(tags)||TextUtils.isEmpty(piture.trim())) {
                                // Only the sign value is trimmed, so a sign of just spaces counts
                                // as empty, while a nickname of spaces passes.
                                showPersonalInfoDialog();
                            } else {
                                // Opens live settings with the room id stored under roomIdKey.
                                LiveSettingActivity.start(appContext,
                                        SharedPrefs.getInt2(appContext, Constants.roomIdKey));
                            }
                            break;
                    }
                } else {
                    startActivityForResult(new Intent(appContext, LoginActivity.class), 100);
                }

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayImageOptions localOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.touxiang1)
                .showImageForEmptyUri(R.mipmap.touxiang1)
                .showImageOnFail(R.mipmap.touxiang1)
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(3000))
                .build();
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(appContext)
                .defaultDisplayImageOptions(localOptions)
                .build();
        ImageLoader.getInstance().init(configuration);

        localBroadcastManager=LocalBroadcastManager.getInstance(appContext);
        // Registered through LocalBroadcastManager, so only broadcasts sent through it inside this
        // app's process reach the receiver.
        IntentFilter filter=new IntentFilter("news.onon.a16confide.ACTION_REGIST_SUCCESS");
        filter.addAction("news.onon.a16confide.ACTION_MODIFYPASSWORD");
        filter.addAction("news.onon.a16confide.ACTION_LOG_OUT");
        localBroadcastManager.registerReceiver(loginStateReceiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Boolean bl=SharedPrefs.getBoolean2(appContext, Constants.bLoginKey);
        View view = View.inflate(appContext, R.layout.fragment_mine, null);
        bindViews(view);
        view.setPadding(0, StatusBarUtil.getStatusBarHeight(appContext), 0, 0);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistered in onDestroy to match onCreate, so the receiver stays registered while the
        // view is destroyed and recreated.
        localBroadcastManager.unregisterReceiver(loginStateReceiver);
    }
}
