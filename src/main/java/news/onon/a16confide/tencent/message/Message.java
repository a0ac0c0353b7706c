/*
 * Wraps a text and emotion message for the chat list. getSummary flattens it for previews, and
 * bindView fills a left or right text row from the shared DraftTextConverter conversion.
 */
package news.onon.a16confide.tencent.message;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.tencent.TIMElem;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.adapter.BaseViewHolder;
import news.onon.a16confide.tencent.adapter.ChatMessageAdapter;
import news.onon.a16confide.tencent.adapter.LeftTextViewHolder;
import news.onon.a16confide.tencent.adapter.RightTextViewHolder;
import news.onon.a16confide.utils.SharedPrefs;

/**
 * 文字消息：文字和表情元素，显示在左右两侧的文字气泡里。
 */
public class Message extends ChatMessage {

    /**
     * Keeps the TIMMessage in the field inherited from ChatMessage, which both methods read.
     */
    public Message(TIMMessage message) {
        this.message = message;
    }

    /**
     * Copies the elements into a new list, in message order, each time it is called.
     */
    private List<TIMElem> elems() {
        List<TIMElem> elems = new ArrayList<>();
        for (int i = 0; i < message.getElementCount(); i++) {
            elems.add(message.getElement(i));
        }
        return elems;
    }

    /**
     * The text elements joined, with "[表情]" for each face.
     */
    @Override
    public String getSummary() {
        // Elements of other types add nothing. Example: text "hi", a face, then text "!" gives
        // "hi[表情]!".
        StringBuilder sb = new StringBuilder();
        for (TIMElem elem : elems()) {
            switch (elem.getType()) {
                case Text:
                    sb.append(((TIMTextElem) elem).getText());
                    break;
                case Face:
                    sb.append("[表情]");
                    break;
                default:
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Same layout rules as VoiceMessage: received text on the left with the peer's avatar, own
     * text on the right with the stored avatar and the sending / failed marks.
     */
    @Override
    public void bindView(ChatMessageAdapter adapter, List<ChatMessage> list, int position, BaseViewHolder holder, Context context, boolean showTimeStamp, String imgUrl, String nickname, int userType, int toUserId) {
        // Converted once, before choosing the side, so both branches show the same text with
        // emotion images.
        CharSequence text = DraftTextConverter.fromElems(elems(), context);
        if (!isSelf()) {
            // The adapter must pass a LeftTextViewHolder for received messages and a
            // RightTextViewHolder for own ones, or the cast throws.
            LeftTextViewHolder left = (LeftTextViewHolder) holder;
            left.contentText.setText(text);
            if (imgUrl != null) {
                // The placeholder shows while loading, and the same image is shown when the load
                // fails.
                Glide.with(context).load(imgUrl).dontAnimate().placeholder(R.mipmap.touxiang1)
                        .error(R.mipmap.touxiang1).into(left.avatar);
                left.avatar.setOnClickListener(new ChatPersonClickListener(this, context, userType, toUserId, nickname));
            }
            // showTimeStamp decides whether the time row is shown for this position.
            showTimestamp(left.timeText, message.timestamp(), showTimeStamp);
            left.contentText.setOnLongClickListener(new TextLongClickListener(this, left, adapter, list, position, context));
        } else {
            RightTextViewHolder right = (RightTextViewHolder) holder;
            right.contentText.setText(text);
            // The own avatar URL comes from the stored preference, not from the message.
            Glide.with(context).load(SharedPrefs.getString2(context, Constants.headImgUrlKey)).placeholder(R.mipmap.touxiang1)
                    .error(R.mipmap.touxiang1).into(right.avatar);
            right.avatar.setOnClickListener(new ChatDefaultPersonClickListener(this, context, userType, toUserId, nickname));
            showTimestamp(right.timeText, message.timestamp(), showTimeStamp);
            right.contentText.setOnLongClickListener(new ImageLongClickListener(this, right, adapter, list, position, context));
            // Both marks are set in every branch because holders are reused, and a row must not
            // keep a mark left by an earlier message.
            switch (message.status()) {
                case Sending:
                    right.failView.setVisibility(View.GONE);
                    right.sendingView.setVisibility(View.VISIBLE);
                    break;
                case SendFail:
                    right.failView.setVisibility(View.VISIBLE);
                    right.sendingView.setVisibility(View.GONE);
                    break;
                default:
                    right.failView.setVisibility(View.GONE);
                    right.sendingView.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
