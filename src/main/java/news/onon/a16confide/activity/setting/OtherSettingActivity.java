/*
 * Settings screen with three switches: receive messages, allow others to see who you follow, and
 * earphone mode. Each switch starts from a flag saved in SharedPrefs. Each change goes to its own
 * listener class, which gets this activity. The first two rows are shown only when the saved login
 * flag is set. updateAllowStrangerViewFollow sends one boolean to the settings URL as a PUT
 * request. The request is tagged with this activity, and its response and error handlers get the
 * activity too.
 */
package news.onon.a16confide.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.zcw.togglebutton.ToggleButton;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.activity.BaseActivity;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherSettingActivity extends BaseActivity implements View.OnClickListener {
    private ToggleButton toggleReceiveMsg, toggleAllowSeeFollow, toggleEarphone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_setting);
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Only the message and follow-visibility rows depend on the login flag. The earphone row
        // stays visible whether or not the user is logged in.
        Boolean isLogin = SharedPrefs.getBoolean2(context, Constants.bLoginKey);
        ((RelativeLayout) findViewById(R.id.rl_receive_msg)).setVisibility(isLogin ? View.VISIBLE : View.GONE);
        ((RelativeLayout) findViewById(R.id.rl_allow_see_follow)).setVisibility(isLogin ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.title_center)).setText("其他设置");
        findViewById(R.id.title_back).setOnClickListener(this);
        toggleReceiveMsg = (ToggleButton) findViewById(R.id.tb_receive_msg);
        // The saved state is restored before setOnToggleChanged is called, so no listener is
        // attached yet when this line flips the switch.
        if (SharedPrefs.getBoolean2(context, Constants.receiveMsgKey))
            toggleReceiveMsg.toggleOn();
        else
            toggleReceiveMsg.toggleOff();
        toggleReceiveMsg.setOnToggleChanged(new OtherSettingSwitchListener(this));
        toggleAllowSeeFollow = (ToggleButton) findViewById(R.id.tb_allow_see_follow);
        if (SharedPrefs.getBoolean2(context, Constants.allowSeeFollowKey))
            toggleAllowSeeFollow.toggleOn();
        else
            toggleAllowSeeFollow.toggleOff();
        toggleAllowSeeFollow.setOnToggleChanged(new FollowSwitchListener(this));
        toggleEarphone = (ToggleButton) findViewById(R.id.tb_earphone_mode);
        // Unlike the other two switches, this one is restored with
        // setToggleOn(true)/setToggleOff(true), not toggleOn()/toggleOff().
        if (SharedPrefs.getBoolean2(context, Constants.earphoneModeKey))
            toggleEarphone.setToggleOn(true);
        else
            toggleEarphone.setToggleOff(true);
        toggleEarphone.setOnToggleChanged(new EarphoneSwitchListener(this));
    }



    @Override
    public void onClick( final View v ) {
        switch ( v.getId() ) {
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Builds the body {"allowStrangerViewFollow": allow} and queues a PUT to MY_SETTINGS_URL. The
     * result goes to OtherSettingResponseListener or OtherSettingErrorListener, both built with
     * this activity. If building the JSON throws, the exception is printed and no request is
     * queued.
     */
    public void updateAllowStrangerViewFollow( boolean allow ) {
        JsonRequest request;
        try {
            JSONObject params = new JSONObject();
            params.put("allowStrangerViewFollow", allow);
            request = VolleyRequestUtil.createJsonRequest(context, Request.Method.PUT, UrlProviderTool.MY_SETTINGS_URL, params, null, new OtherSettingResponseListener(this), new OtherSettingErrorListener(this));
            // Tagging with the activity lets the shared queue find this request with
            // cancelAll(tag).
            request.setTag(this);
            VolleyHelper.getRequestQueue().add(request);
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
    }
}
