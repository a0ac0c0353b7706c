/*
 * Lets the user write a reply to a comment and posts it to the sub-comments endpoint. The level
 * and id of the replied comment come from the launching intent. The send action in the title stays
 * disabled until the trimmed text is non-empty, and tapping it shows a wait dialog before the POST
 * is queued. onReplySuccess ends the flow either through the dialog's dismiss listener or
 * directly, and onDestroy cancels requests tagged with this activity.
 */
package news.onon.a16confide.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;

import news.onon.a16confide.R;
import news.onon.a16confide.dialog.WaitDialog;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyActivity extends BaseActivity implements View.OnClickListener {

    private EditText contentEdit;
    private int repliedLevel;
    private int repliedId;
    private WaitDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);

        initViews();
        initData();
    }

    private void initData(){
        progressDialog=new WaitDialog(context);
        //获取repliedCommentLevel和repliedCommentId
        repliedLevel=getIntent().getIntExtra("repliedCommentLevel",0);
        repliedId=getIntent().getIntExtra("repliedCommentId",0);

    }

    TextView titleRight;

    private void initViews() {
        titleRight = (TextView) findViewById(R.id.title_right);
        titleRight.setOnClickListener(this);
        // Clickable starts off, so an empty reply can't be sent before any text has been typed.
        titleRight.setClickable(false);
        findViewById(R.id.title_back).setOnClickListener(this);

        contentEdit = (EditText) findViewById(R.id.et_content);
            contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Reads the field rather than s and trims it, so whitespace-only input such as
                // three spaces gives length 0 and keeps the send action disabled.
                String content = contentEdit.getText().toString().trim();

                int length = content.length();

                if(length > 0) {
                    titleRight.setEnabled(true);
                    titleRight.setClickable(true);
                } else {
                    titleRight.setEnabled(false);
                    titleRight.setClickable(false);
                }
            }
        });
    }

    /**
     * 提交新的回复申请
     * @param repliedLevel
     * @param repliedId
     * @param content
     */
    public void submitReply(int repliedLevel, int repliedId, String content, EditText editText){
        // A JSONException from any put is printed and no request is queued; the listeners receive
        // this activity and the edit field.
        JSONObject replyObject = new JSONObject();
        try {
            replyObject.put("repliedCommentLevel", repliedLevel);
            replyObject.put("repliedCommentId", repliedId);
            replyObject.put("content", content);

            JsonRequest<JSONObject> replyRequest = VolleyRequestUtil.createJsonRequest(context, Request.Method.POST,
                    UrlProviderTool.SUB_COMMENTS_URL, replyObject, null,
                    new ReplyResponseListener(this, editText), new ReplyErrorListener(this));
            replyRequest.setTag(this);
            VolleyHelper.getRequestQueue().add(replyRequest);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Guarded so it does nothing when the dialog was never created or is already hidden.
     */
    final void dismissDialog(){
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    /**
     * When the wait dialog is showing, ReplyDismissListener is attached just before dismiss so
     * that it handles this dismissal. Otherwise the success toast and finish happen here directly.
     */
    final void onReplySuccess() {
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.setOnDismissListener(new ReplyDismissListener(this));
            progressDialog.dismiss();
        }else {
            ToastUtils.showToast(context,"回复评论成功");
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                progressDialog.show();
                // The dialog is shown before the request is queued. The raw, untrimmed text is
                // sent, even though the enable check used the trimmed length.
                submitReply(repliedLevel,repliedId,contentEdit.getText().toString(), contentEdit);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // This matches the tag set in submitReply, so a reply still in flight is cancelled.
        VolleyHelper.getRequestQueue().cancelAll(this);
    }
}
