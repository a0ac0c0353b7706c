/*
 * Caches the child views of one QingSuListAdapter row so binding does not repeat findViewById
 * lookups. The constructor finds every view once from the inflated item_list_qingsulist layout.
 * The three comment blocks share the same child ids, so their children are looked up inside each
 * block's layout. The adapter then reads and writes these package-private fields directly in
 * bindViewHolder and in the row listeners.
 */
package news.onon.a16confide.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.view.CircleImg;

/**
 * Each cast in the constructor must match the view type in the layout, or construction fails with
 * ClassCastException.
 */
class QingSuViewHolder extends BaseViewHolder {
    LinearLayout buttonBar;
    TextView typeTag;
    TextView readCount;
    TextView titleText;
    TextView contentText;
    TextView reportButton;
    TextView chatButton;
    TextView likeButton;
    TextView collectButton;
    TextView shareButton;
    ImageView bgImage;
    TextView voiceTime;
    TextView voicePlayButton;
    LinearLayout voiceLayout;
    ImageView refreshIcon;
    ImageView refreshWordIcon;
    LinearLayout commentBottomLayout;
    TextView commentBottomText;
    RelativeLayout replyLayout;
    CircleImg replyHeadImage;
    EditText replyInput;
    TextView replySubmitButton;
    LinearLayout itemLayout;
    /**
     * This block is only needed to scope the lookups of its children, and bindComments never hides
     * it, so it stays private.
     */
    private RelativeLayout commentOneLayout;
    CircleImg commentOneHead;
    TextView commentOneName;
    TextView commentOneTime;
    TextView commentOneContent;
    /**
     * bindComments toggles the visibility of the second and third blocks, so they are
     * package-visible.
     */
    RelativeLayout commentTwoLayout;
    CircleImg commentTwoHead;
    TextView commentTwoName;
    TextView commentTwoTime;
    TextView commentTwoContent;
    RelativeLayout commentThreeLayout;
    CircleImg commentThreeHead;
    TextView commentThreeName;
    TextView commentThreeTime;
    TextView commentThreeContent;
    /**
     * Kept so the holder stays tied to the concrete adapter type that created it.
     */
    final QingSuListAdapter adapter;

    /**
     * Must be given a view inflated from the row layout, because every id below is expected to
     * exist there; a missing comment block would make the next lookup on it fail.
     */
    public QingSuViewHolder(QingSuListAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.adapter = adapter;
        this.buttonBar = (LinearLayout) itemView.findViewById(R.id.ll_four_bt);
        this.itemLayout = (LinearLayout) itemView.findViewById(R.id.qingsu_item);
        this.bgImage = (ImageView) itemView.findViewById(R.id.iv_bg_msg);
        this.typeTag = (TextView) itemView.findViewById(R.id.tv_type);
        this.readCount = (TextView) itemView.findViewById(R.id.tv_read_count);
        this.titleText = (TextView) itemView.findViewById(R.id.tv_content_title);
        this.contentText = (TextView) itemView.findViewById(R.id.tv_content_content);
        this.reportButton = (TextView) itemView.findViewById(R.id.tv_report);
        this.chatButton = (TextView) itemView.findViewById(R.id.tv_comment_chat);
        this.likeButton = (TextView) itemView.findViewById(R.id.tv_comment_like);
        this.collectButton = (TextView) itemView.findViewById(R.id.tv_comment_collect);
        this.shareButton = (TextView) itemView.findViewById(R.id.tv_comment_share);
        this.voiceLayout = (LinearLayout) itemView.findViewById(R.id.ll_content_voice);
        this.voiceTime = (TextView) itemView.findViewById(R.id.tv_voice_time);
        this.voicePlayButton = (TextView) itemView.findViewById(R.id.tv_voice_play);
        this.refreshIcon = (ImageView) itemView.findViewById(R.id.iv_refresh);
        this.refreshWordIcon = (ImageView) itemView.findViewById(R.id.iv_refresh_word);
        this.commentBottomLayout = (LinearLayout) itemView.findViewById(R.id.ll_comment_buttom);
        this.commentBottomText = (TextView) itemView.findViewById(R.id.tv_comment_buttom);
        this.replyLayout = (RelativeLayout) itemView.findViewById(R.id.qingsu_down);
        this.replyHeadImage = (CircleImg) itemView.findViewById(R.id.qingsu_down_headmsg);
        this.replyInput = (EditText) itemView.findViewById(R.id.et_comment_submit);
        this.replySubmitButton = (TextView) itemView.findViewById(R.id.tv_comment_submit);
        this.commentOneLayout = (RelativeLayout) itemView.findViewById(R.id.comment_one);
        // The search is scoped to the first block because all three blocks reuse comment_headmsg
        // and the other child ids; searching itemView would return the first match for every
        // block.
        this.commentOneHead = (CircleImg) this.commentOneLayout.findViewById(R.id.comment_headmsg);
        this.commentOneName = (TextView) this.commentOneLayout.findViewById(R.id.comment_username);
        this.commentOneTime = (TextView) this.commentOneLayout.findViewById(R.id.comment_time);
        this.commentOneContent = (TextView) this.commentOneLayout.findViewById(R.id.comment_content);
        this.commentTwoLayout = (RelativeLayout) itemView.findViewById(R.id.comment_two);
        this.commentTwoHead = (CircleImg) this.commentTwoLayout.findViewById(R.id.comment_headmsg);
        this.commentTwoName = (TextView) this.commentTwoLayout.findViewById(R.id.comment_username);
        this.commentTwoTime = (TextView) this.commentTwoLayout.findViewById(R.id.comment_time);
        this.commentTwoContent = (TextView) this.commentTwoLayout.findViewById(R.id.comment_content);
        this.commentThreeLayout = (RelativeLayout) itemView.findViewById(R.id.comment_three);
        this.commentThreeHead = (CircleImg) this.commentThreeLayout.findViewById(R.id.comment_headmsg);
        this.commentThreeName = (TextView) this.commentThreeLayout.findViewById(R.id.comment_username);
        this.commentThreeTime = (TextView) this.commentThreeLayout.findViewById(R.id.comment_time);
        this.commentThreeContent = (TextView) this.commentThreeLayout.findViewById(R.id.comment_content);
    }
}
