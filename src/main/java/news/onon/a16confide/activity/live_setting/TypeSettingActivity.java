/*
 * Shows a grid of live categories loaded from the server and returns the chosen one to
 * LiveSettingActivity as an activity result. The caller's current id sets the starting selection.
 * TypeItemClickListener sets result 1 with the choice, confirm finishes and keeps it, and back
 * replaces it with result 2.
 */
package news.onon.a16confide.activity.live_setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;

import java.util.ArrayList;

import news.onon.a16confide.R;
import news.onon.a16confide.activity.BaseActivity;
import news.onon.a16confide.adapter.LikeTypeAdapter;
import news.onon.a16confide.beans.LikeBean;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

public class TypeSettingActivity extends BaseActivity implements View.OnClickListener {
    private GridView typeGrid;
    private ImageView backButton;
    private TextView confirmButton;
    /**
     * Shared with the listeners: TypeResponseListener fills it and TypeItemClickListener moves its
     * selection.
     */
    LikeTypeAdapter adapter;
    /**
     * Created in onCreate before the request is sent, so TypeResponseListener has a list to append
     * to.
     */
    ArrayList<LikeBean> types;
    /**
     * Holds the last tapped category, which is copied into the result intent.
     */
    String selectedName;
    int selectedId;

    /**
     * The context must be an Activity, because it is cast to start this screen for result with
     * request 213, which LiveSettingActivity handles.
     */
    public static void start(Context context, int id) {
        DebugLog.logDebug("id=e=="+id);
        Intent intent = new Intent(context, TypeSettingActivity.class);
        // Carries the caller's current category id, -1 when none, and is read back in initViews.
        intent.putExtra("reusult_id",id);
        ((Activity)context).startActivityForResult(intent, 213);
    }
    private void loadTypes() {
        TypeResponseListener listener = new TypeResponseListener(this);
        TypeErrorListener errorListener = new TypeErrorListener(this);
        JsonRequest request = VolleyRequestUtil.createJsonRequest(context, Request.Method.GET,
                UrlProviderTool.MODULES_URL, null, null,listener, errorListener);
        request.setTag(this);
        VolleyHelper.getRequestQueue().add(request);
    }
    private void initViews() {
        typeGrid=(GridView)findViewById(R.id.gl_live_type);
        backButton=(ImageView)findViewById(R.id.title_back);
        ((TextView)findViewById(R.id.title_center)).setText("选择分类");
        confirmButton=(TextView)findViewById(R.id.title_right);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        adapter=new LikeTypeAdapter(context);
        typeGrid.setAdapter(adapter);
        // Highlights the passed id, using -1 when the extra is absent.
        adapter.setSelectedId(getIntent().getIntExtra("reusult_id", -1));
        typeGrid.setOnItemClickListener(new TypeItemClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Result 2 replaces any result set by a grid tap, so backing out discards the choice.
        setResult(2);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.title_right:
                // Finishing keeps whatever result the last grid tap set; without a tap the caller
                // gets the default cancelled result, which case 213 ignores.
                finish();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_setting);
        types=new ArrayList<>();
        initViews();
        loadTypes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending category request tagged with this activity.
        VolleyHelper.getRequestQueue().cancelAll(this);
    }
}
