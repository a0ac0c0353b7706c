/*
 * Lets the user write and send a comment on a topic or a reply to another comment. It reads the
 * target id, an optional nickname, the replied level and the comment type from the launching
 * intent. Send checks the text is not empty, shows a wait dialog, and calls the presenter's topic
 * or reply post method depending on the type. The presenter answers through the ReplyView and
 * CommentListView callbacks: on success the dialog is dismissed with a listener attached, and on
 * failure it is dismissed with a toast.
 */
package news.onon.a16confide.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import news.onon.a16confide.R;
import news.onon.a16confide.Presenter.CommentPresenter2;
import news.onon.a16confide.Presenter.callback.CommentListView;
import news.onon.a16confide.Presenter.callback.ReplyView;
import news.onon.a16confide.beans.CommentBean;
import news.onon.a16confide.beans.TopicStateBean;
import news.onon.a16confide.dialog.WaitDialog;
import news.onon.a16confide.utils.ToastUtils;

/**
 * 评论页面
 */
public class CryWallCommentActivity extends BaseActivity implements View.OnClickListener,ReplyView,CommentListView{

    private CommentPresenter2 presenter;
    private int targetId;
    private EditText contentEditText;
    private WaitDialog waitDialog;
    private int commentType;//评论的时候是话题评论还是回复评论
    private String userNick;//回复时别人的名字
    /**
     * Fixed at 1 and passed as the level for topic comments. Nothing in this class changes it.
     */
    private int commentLevel=1;         //评论的层级
    private int repliedCommentLevel;//回复的层级
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cry_wall_comment);
        initViews();
        initData();
    }

    private void initViews() {
        findViewById(R.id.title_back).setOnClickListener(this);
        TextView textView=(TextView) findViewById(R.id.title_center_tv);
        textView.setText("评论");
        TextView textViewOk=(TextView) findViewById(R.id.tv_ok);
        textViewOk.setText("发送");


        contentEditText=(EditText) findViewById(R.id.et_content);
        textViewOk.setOnClickListener(this);
    }

    private void initData() {
        waitDialog=new WaitDialog(context);
        // A missing id falls back to 0.
        targetId=getIntent().getIntExtra("id",0);

        userNick= getIntent().getStringExtra("userNick");
        repliedCommentLevel = getIntent().getIntExtra("repliedCommentLevel", 0);
        // A non-empty nickname prefills the reply prefix. That prefix stays part of the text that
        // is sent, since send posts the whole field.
        if(!TextUtils.isEmpty(userNick)){
            contentEditText.append("回复@"+userNick+":");
        }

        commentType = getIntent().getIntExtra("commenttype", 0);
        presenter=new CommentPresenter2(context,this,this);

    }


    @Override
    public void showCommentList(List<CommentBean> commentBeans, int type) {

    }

    @Override
    public void onCommentsEmpty() {

    }

    @Override
    public void confirmDeleteComment(int i, int i1, int i2, int totalLevels) {

    }

    @Override
    public void onPostError() {
        // Guards against the dialog not yet being created.
        if(waitDialog!= null){
            if(waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
        }
        ToastUtils.showToast(context,"评论提交失败");
    }

    @Override
    public void onCommentError() {
        if(waitDialog!= null){
            if(waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
        }
        ToastUtils.showToast(context,"回复评论失败");
    }

    @Override
    public void onTopicError() {

    }

    @Override
    public void showPostedComment(String topicContent,int topicId,int topicType,CommentBean commentBean) {
        // The listener is attached before dismiss so it runs for this dismissal. When no dialog is
        // showing, the activity finishes directly instead.
        if(waitDialog!=null&&waitDialog.isShowing()){
            waitDialog.setOnDismissListener(new CryWallCommentDismissListener(this));
            waitDialog.dismiss();
            ToastUtils.showToast(context,"评论提交成功");
        }else{
            ToastUtils.showToast(context,"评论提交成功");
            this.finish();
        }
    }

    @Override
    public void openUserPage(int targetId,int type,String toNick) {
        // Type 0 opens a person page and type 1 a live page. Any other type does nothing.
        if(type ==0){
            PersonActivity.start(context,targetId,toNick);
        }else if(type ==1){
            PersonLiveActivity.launch(context,targetId,toNick);
        }
    }

    @Override
    public void showTopicState(int i, int i1, int i2, TopicStateBean topicState) {

    }

    @Override
    public void openReplyInput(int i, int i1, String s) {

    }

    @Override
    public void onCommentPosted(int targetId,int type,String toNick) {
        if(waitDialog!=null&&waitDialog.isShowing()){
            // Same pattern as showPostedComment, but with a different dismiss listener and the
            // reply-success toast.
            waitDialog.setOnDismissListener(new CryWallCommentDismissAltListener(this));
            waitDialog.dismiss();
            ToastUtils.showToast(context,"回复评论成功");
        }else{
            ToastUtils.showToast(context,"回复评论成功");
            this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_ok:
                // TextUtils.isEmpty only rejects zero-length text, so whitespace or the prefilled
                // reply prefix alone still counts as content.
                if(!TextUtils.isEmpty(contentEditText.getText())){
                    waitDialog.show();
                    if(commentType==0){
                        // The field itself is passed along with its text. For topic comments the
                        // fixed level is used, and the last argument is 0.
                        presenter.postTopicComment(commentLevel , targetId , contentEditText.getText().toString() , contentEditText,0);
                    }else if(commentType==1){
                        // Replies send the level read from the intent instead of the fixed one.
                        presenter.postReply(repliedCommentLevel,targetId,contentEditText.getText().toString(),contentEditText);
                    }
                }else{
                    ToastUtils.showToast(context,"评论内容不能为空");
                }
                break;
        }
    }
}
