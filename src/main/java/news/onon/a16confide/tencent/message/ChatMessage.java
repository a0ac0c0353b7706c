/*
 * Base for chat list entries that each wrap one TIMMessage. Subclasses bind that message into a
 * view holder, while the base supplies the long-press popup menu and the timestamp line.
 * showPopupMenu builds a ChatPopupWindow wired to a PopupMenuListener that holds the list,
 * position and adapter, so a later menu action edits that same list and refreshes that adapter.
 */
package news.onon.a16confide.tencent.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;

import java.util.List;

import news.onon.a16confide.adapter.BaseViewHolder;
import news.onon.a16confide.tencent.adapter.ChatMessageAdapter;
import news.onon.a16confide.utils.DensityUtil;
import news.onon.a16confide.utils.StatusBarUtil;
import news.onon.a16confide.utils.TimeFormatUtils;
import news.onon.a16confide.view.ChatPopupWindow;

/**
 * 聊天消息抽象基类
 */
public abstract class ChatMessage {
    /**
     * Set by subclass constructors. Every method here reads it, so it must be non-null before any
     * of them runs.
     */
    public TIMMessage message;

    public TIMMessage getMessage(){
        return message;
    }

    /**
     * @return 消息的摘要文字
     */
    public abstract String getSummary();

    public boolean isSelf() {
        return message.isSelf();
    }

    public abstract void bindView(ChatMessageAdapter adapter, List<ChatMessage> list, int position, BaseViewHolder holder, Context context, boolean showTimeStamp, String imgUrl, String nickname,int userType,int toUserId);
    /**
     * Places the popup relative to the anchor's on-screen location. The y offset lifts it by the
     * anchor's height plus 50dp in both cases, so only the x offset differs. If the anchor's top
     * is within the status bar height plus 100dp, it shifts half the anchor width left for others'
     * messages or right for own ones. Otherwise it shifts two thirds or one third of the width.
     * Example: a lower 90px-wide anchor gives x 60 for others and 30 for own.
     */
    protected void showPopupMenu(View anchor, ChatMessageAdapter adapter, List<ChatMessage> list, int position, Context context, boolean isSelf, TIMMessageStatus status) {

        ChatPopupWindow popupWindow = new ChatPopupWindow(context);
        popupWindow.setActionListener(new PopupMenuListener(this, context, anchor,
                list, position, adapter, isSelf));
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        int anchorHeight = anchor.getHeight();
        int anchorWidth = anchor.getWidth();
        int showAboveY;

        // Requires the message to hold at least one element.
        message.getElement(0).getType();
        popupWindow.setModel(ChatPopupWindow.Model.TWO_CANCEL);

        if (location[1] < (StatusBarUtil.getStatusBarHeight(context) + DensityUtil.dpToPx(context, 100))) {
            showAboveY = -(anchorHeight + DensityUtil.dpToPx(context, 50));
            if (!isSelf) {
                popupWindow.showAsDropDown(anchor, -anchorWidth / 2, showAboveY);
            } else {
                popupWindow.showAsDropDown(anchor, anchorWidth / 2, showAboveY);
            }
        } else {
            showAboveY = -(anchorHeight + DensityUtil.dpToPx(context, 50));
            if (!isSelf) {
                popupWindow.showAsDropDown(anchor, anchorWidth / 3 * 2, showAboveY);
            } else {
                popupWindow.showAsDropDown(anchor, anchorWidth / 3, showAboveY);
            }
        }

    }

    /**
     * Hiding clears the text and uses GONE, so a recycled row keeps neither an old time nor its
     * space.
     */
    protected void showTimestamp(TextView textView, long time, boolean show) {

        if (show) {
            textView.setText(TimeFormatUtils.formatRelativeDateTime(time));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setText("");
            textView.setVisibility(View.GONE);
        }

    }
}
