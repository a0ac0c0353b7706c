/*
 * Shows the reasons a user can choose when reporting an item and submits the chosen one. On
 * creation it reads the target id and the kind of thing being reported from the intent. It then
 * fetches the matching reason types with a GET filtered by that kind, and addReportOptions turns
 * each returned entry into a radio button. selectedType starts at -1, and the submit action
 * refuses to send until it changes; submitReport then posts the reason, the kind and the target
 * id.
 */
package news.onon.a16confide.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.JsonRequest;

import java.util.List;

import news.onon.a16confide.R;
import news.onon.a16confide.beans.ReportBean;
import news.onon.a16confide.utils.DensityUtil;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportActivity extends BaseActivity implements View.OnClickListener {

    private RadioGroup reportGroup;

    int selectedType = -1;  // 举报类型
    int reportType; // 被举报类型
    private int targetId;   //被举报的id

    /**
     * The extras written here, id and reportType, are the ones onCreate reads back; an activity
     * started without them gets 0 for both.
     */
    public static void start(Context context, int targetId, int type) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("id", targetId);
        intent.putExtra("reportType", type);
        context.startActivity(intent);
    }
    /**
     * 添加举报选项
     * @param reportList
     */
    void addReportOptions(List<ReportBean> reportList){
        for(ReportBean report:reportList){
            // Each option is 50dp tall, converted to pixels for the screen density, with its width
            // left to wrap its content.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = DensityUtil.dpToPx(context, 50.0F); //高度

            RadioButton opBtn = new RadioButton(context);
            opBtn.setText(report.getName());
            opBtn.setTextColor(getResources().getColor(R.color.color_2_333));
            opBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            // The tag holds the report type id, so a checked button carries the value that can be
            // submitted; every button gets its own ReportCheckedChangeListener instance.
            opBtn.setTag(report.getReportTypeId());

            opBtn.setOnCheckedChangeListener(new ReportCheckedChangeListener(this));


            opBtn.setLayoutParams(layoutParams);

            reportGroup.addView(opBtn);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        targetId = getIntent().getIntExtra("id", 0);
        reportType = getIntent().getIntExtra("reportType", 0);

        initViews();
        loadData();
    }

    private void initViews() {

        findViewById(R.id.title_back).setOnClickListener(this);
        ((TextView)findViewById(R.id.title_right)).setOnClickListener(this);

        reportGroup = (RadioGroup) findViewById(R.id.rg_report);
        
    }

    private void loadData() {
        requestReportTypes();
    }

    private void requestReportTypes() {
        JsonRequest requestTypes = VolleyRequestUtil.createJsonRequest(context,
                Method.GET, UrlProviderTool.REPORT_TYPES_URL + "?fit=" + reportType, null, null, new ReportListResponseListener(this), new ReportListErrorListener(this));
        requestTypes.setTag(this);
        VolleyHelper.getRequestQueue().add(requestTypes);
    }

    final void exit() {
        finish();
    }

    public void submitReport(int reportType, int targetType, int targetId){
        try {
            // If any put throws, control jumps to the catch before the request is built, so
            // nothing is sent.
            JSONObject reportObject = new JSONObject();
            reportObject.put("reportType", reportType);
            reportObject.put("beReprotedType", targetType);
            reportObject.put("beReportedId", targetId);

            JsonRequest<JSONObject> submitRequest = VolleyRequestUtil.createJsonRequest(context,
                    Method.POST, UrlProviderTool.REPORTS_URL, reportObject, null, new ReportSubmitResponseListener(this), new ReportSubmitErrorListener(this));

            submitRequest.setTag(this);

            VolleyHelper.getRequestQueue().add(submitRequest);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                // -1 is the initial value and means no reason has been chosen yet.
                if(selectedType == -1){
                    ToastUtils.showToast(context, "举报类型不能为空");
                } else {
                    submitReport(selectedType, reportType, targetId);

                }
                break;
        }
    }
}
