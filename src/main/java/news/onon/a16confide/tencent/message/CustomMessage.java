/*
 * Wraps an IM custom element whose desc picks a notice kind and whose data bytes hold JSON with a
 * message field. Incoming messages are read from the first element, and outgoing ones are built
 * with offline push turned off. getSummary gives the JSON message text for previews. bindView
 * renders the notice in a CustomMessageViewHolder according to desc, and shows an update notice
 * for unknown kinds.
 */
package news.onon.a16confide.tencent.message;

import android.content.Context;
import android.view.View;

import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageOfflinePushSettings;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.adapter.BaseViewHolder;
import news.onon.a16confide.tencent.adapter.ChatMessageAdapter;
import news.onon.a16confide.tencent.adapter.CustomMessageViewHolder;
import news.onon.a16confide.utils.DebugLog;

/**
 * 自定义消息
 */

public class CustomMessage extends ChatMessage {
    private String desc;
    private byte[] data;
    private String tag = CustomMessage.class.getSimpleName();
    private String jsonBody;

    public CustomMessage(TIMMessage message) {
        this.message = message;
        // Assumes element 0 is a TIMCustomElem; any other element type throws ClassCastException.
        desc = ((TIMCustomElem) message.getElement(0)).getDesc();
        data = ((TIMCustomElem) message.getElement(0)).getData();
    }

    public CustomMessage(String desc, String data) {
        TIMMessage message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        // The string is encoded with the platform default charset.
        elem.setData(data.getBytes());
        elem.setDesc(desc);
        message.addElement(elem);
        TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();
        // With push disabled, the receiver gets no offline notification for this message.
        settings.setEnabled(false);
        message.setOfflinePushSettings(settings);
        this.message = message;
    }

    @Override
    public String getSummary() {
        String str = "";
        try {
            // Bytes are decoded with the default charset. Malformed JSON or a missing message key
            // is only logged, and the method returns the empty string.
            jsonBody = new String(data);
            JSONObject jsonObject = new JSONObject(jsonBody);
            str = jsonObject.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }

    @Override
    public void bindView(ChatMessageAdapter adapter,final List<ChatMessage> messages,int position, BaseViewHolder holder, Context context, boolean isShowTimeLine,String headImg,String userName,int type,int targetId) {
        try {
            jsonBody = new String(data);
            JSONObject jsonObject = new JSONObject(jsonBody);
            final CustomMessageViewHolder holder1 = (CustomMessageViewHolder) holder;
            // desc picks the layout. Only the BecomeFriends kind shows a time string from the
            // JSON, and it overwrites the text that showTimestamp just set.
            if (desc.equals("IMCustomMessage.BecomeFriends")) {
                String message = jsonObject.getString("message");
                String msg = jsonObject.getString("time");
                showTimestamp(holder1.timeText, this.message.timestamp(), isShowTimeLine);
                holder1.contentText.setText(message);
                holder1.timeText.setText(msg);
                holder1.timeText.setVisibility(View.VISIBLE);
            }else if(desc.equals("IMCustomMessage.DenyMessage")){
                // Deny and revoke notices hide the time line whatever isShowTimeLine says.
                String message = jsonObject.getString("message");
                holder1.contentText.setText(message);
                holder1.timeText.setVisibility(View.GONE);
            }else if(desc.equals("IMCustomMessage.RevokeMessage")){
                String message = jsonObject.getString("message");
                // This read acts only as a check: a missing uniqueId throws JSONException, so the
                // notice text is not set.
                jsonObject.getLong("uniqueId");
                DebugLog.logVerbose(tag+"-----------"+message);
                // The revoke text is prefixed with 您 ("you") for own messages and with userName
                // for the other party.
                if(this. message.isSelf()){
                    holder1.contentText.setText("您"+message);
                }else {
                    holder1.contentText.setText(userName+message);
                }
                holder1.timeText.setVisibility(View.GONE);
            } else {
                // Any other desc shows the timestamp and a notice asking the user to update the
                // app.
                holder1.timeText.setVisibility(View.VISIBLE);
                showTimestamp(holder1.timeText, this.message.timestamp(), isShowTimeLine);
                holder1.contentText.setText("当前版本过低,无法展示此条消息,请更新最新版本");
            }
        } catch (JSONException e) {
            // On any parse failure or missing key, the holder views keep whatever they showed
            // before this call.
            e.printStackTrace();
        }
    }
}
