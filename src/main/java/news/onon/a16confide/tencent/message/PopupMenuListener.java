/*
 * Carries out the chat popup's actions for one message: copy the anchor's text, delete it locally,
 * revoke it by sending a custom message, and resend it. It shares the adapter's message list and
 * the row position captured when the popup opened. Deleting removes that index from the list and
 * refreshes the whole adapter.
 */
package news.onon.a16confide.tencent.message;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.TIMValueCallBack;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.tencent.adapter.ChatMessageAdapter;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.view.ChatActionListener;

class PopupMenuListener implements ChatActionListener {
    final ChatMessage owner;
    final Context context;
    final View view;
    final List messages;
    final int position;
    final ChatMessageAdapter adapter;
    final boolean isSelf;

    PopupMenuListener(ChatMessage chatMessage, Context context, View anchor, List<ChatMessage> list, int position, ChatMessageAdapter adapter, boolean isSelf) {
        this.owner = chatMessage;
        this.context = context;
        this.view = anchor;
        this.messages = list;
        this.position = position;
        this.adapter = adapter;
        this.isSelf = isSelf;
    }

    // 复制
    @Override
    public void onCopy() {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The anchor must be a TextView for this cast to succeed.
        cmb.setText(((TextView) view).getText());

    }

    // 删除
    @Override
    public void onDelete() {

        DebugLog.logVerbose("Message-----" + owner.message.getMsgUniqueId());

        // Removes the message from the SDK conversation, then from local storage, then drops the
        // list entry. The stored position must still index this message, because the entry is
        // removed by index.
        owner.message.remove();
        owner.message.DeleteFromStorage();
        messages.remove(position);
        adapter.notifyDataSetChanged();

    }

    // 撤回
    @Override
    public void onCancel() {
        // Only own messages can be revoked, and others' messages get a toast.
        if (!isSelf) {
            ToastUtils.showToast(context, "您无权撤回别人消息");
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("message", "撤回了一条消息");
                // The revoke payload carries a notice text and the unique id of the list entry at
                // position.
                jsonObject.put("uniqueId", ((ChatMessage) messages.get(position)).getMessage().getMsgUniqueId());

                DebugLog.logVerbose("Message-----" + ((ChatMessage) messages.get(position)).getMessage().getMsgUniqueId());

                // Sent as an IMCustomMessage.RevokeMessage through the conversation of the first
                // list entry, so all entries must share one conversation. On success,
                // RevokeCallback deletes the original entry.
                CustomMessage customMessage = new CustomMessage("IMCustomMessage.RevokeMessage", jsonObject.toString());
                ((ChatMessage) messages.get(0)).getMessage().getConversation().sendMessage(customMessage.getMessage(), new RevokeCallback(this));


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    // 重新发送
    @Override
    public void onSend() {

        ((ChatMessage) messages.get(0)).getMessage().getConversation().sendMessage(((ChatMessage) messages.get(position)).getMessage(), new TIMValueCallBack() {
            // A failed resend is ignored and leaves the list unchanged.
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(Object o) {
                // After a successful resend the old entry is deleted through onDelete, at the same
                // position.
                onDelete();
            }
        });
    }
}
