/*
 * Backs a chat message list. It holds ChatMessage entries in display order and picks one of five
 * row layouts from the sender and the type of each message's first element. Each ChatMessage binds
 * its own row, using the chat details set through setChatInfo. Every mutator changes the list and
 * then calls notifyDataSetChanged, and bindViewHolder decides for each row whether its time label
 * shows. Revoke notices arrive as custom messages whose JSON payload names the uniqueId of the
 * message to drop.
 */
package news.onon.a16confide.tencent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;

import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.BaseViewHolder;
import news.onon.a16confide.adapter.ViewHolderAdapter;
import news.onon.a16confide.tencent.message.ChatMessage;
import news.onon.a16confide.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:  显示聊天消息对应的adapter
 */
public class ChatMessageAdapter extends ViewHolderAdapter {

    /**
     * Index order is display order; bindViewHolder compares each entry with the one just before
     * it.
     */
    private List<ChatMessage> messages=new ArrayList<>();
    private long lastTimestamp;
    private final int TYPE_TEXT_LEFT=1;
    private final int TYPE_MSG_LEFT=2;
    private final int TYPE_TEXT_RIGHT=3;
    private final int TYPE_MSG_RIGHT=4;
    private final int TYPE_CUSTOM=5;
    private String tag=ChatMessageAdapter.class.getSimpleName();
    private String chatId = "";
    private String chatName = "";
    private int userRole = -1;
    private int groupRole = -1;

    public ChatMessageAdapter(Context context){
        super(context);
    }


    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder=null;
        switch (viewType){
            case TYPE_TEXT_LEFT:
                holder=new LeftTextViewHolder(this,View.inflate(context,R.layout.item_chat_text_left,null));
                break;
            case TYPE_MSG_LEFT:
                holder=new LeftBubbleViewHolder(this,View.inflate(context,R.layout.item_chat_msg_left,null));
                break;
            case TYPE_TEXT_RIGHT:
                holder=new RightTextViewHolder(this,View.inflate(context,R.layout.item_chat_text_right,null));
                break;
            case TYPE_MSG_RIGHT:
                holder=new RightBubbleViewHolder(this,View.inflate(context,R.layout.item_chat_msg_right,null));
                break;
            case TYPE_CUSTOM:
                holder=new CustomMessageViewHolder(this, View.inflate(context, R.layout.item_chat_custor,null));
                break;

        }
        return holder;
    }

    public void clearMessages(){
        messages.clear();
        notifyDataSetChanged();
    }
    public void removeMessage(final int index){
        messages.remove(index);
        notifyDataSetChanged();
    }

    /**
     * Scans every held message and compares its unique id with the uniqueId parsed from the
     * notice's JSON data. On a match, the notice itself is removed and deleted from local storage,
     * and the matched row is dropped. The notice's first element must be a TIMCustomElem, because
     * only JSONException is caught here. A payload without uniqueId ends the scan through that
     * catch.
     */
    public void revokeMessage(TIMMessage timMessage) {

        try {
            for (int i=0;i<messages.size();i++){
            long uniqueId=messages.get(i).getMessage().getMsgUniqueId();
            if (((TIMCustomElem)timMessage.getElement(0)).getDesc().equals("IMCustomMessage.RevokeMessage")){
                byte[] cusMsg = ((TIMCustomElem) timMessage.getElement(0)).getData();
                String cusStr=new String(cusMsg);

                    JSONObject jsonObject=new JSONObject(cusStr);
                    long revokeUniqueId= jsonObject.getLong("uniqueId");
                    if(revokeUniqueId == uniqueId){
                        timMessage.remove();
                        timMessage.DeleteFromStorage();
                        removeMessage(i);
                    }
                    DebugLog.logVerbose(tag+"--"+uniqueId+"---"+revokeUniqueId);

            }}
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
    public  void setChatInfo(String chatId, String chatName, int userRole, int groupRole) {
        this.chatId = chatId;
        this.chatName = chatName;
        this.userRole = userRole;
        this.groupRole = groupRole;
    }

    /**
     * Copies into the held list, so later changes to the caller's list do not reach the adapter.
     */
    public void setMessages(List<ChatMessage> messages){
        this.messages.clear();
        this.messages.addAll(messages);

       notifyDataSetChanged();

    }

    @Override
    public void bindViewHolder(BaseViewHolder viewHolder, int position) {

        ChatMessage chatMessage=messages.get(position);
        // The first row has no predecessor, so it always shows its time.
        if (position==0){

            chatMessage.bindView(this, messages,position,viewHolder,context,true, chatId, chatName, userRole,groupRole);
            return;
        }
             // Timestamps are in seconds. A message at 1000 after one at 930 differs by 70 and
             // shows its time. One at 980 differs by 50 and does not, and a gap of exactly 60 also
             // hides it.
             lastTimestamp=messages.get(position-1).getMessage().timestamp();//通过获取每条消息的时间戳(秒为单位)
            if(chatMessage.getMessage().timestamp()-lastTimestamp>60) {//如果两条消息大于60秒（自己定义的值）则显示消息的时间
                chatMessage.bindView(this, messages,position,viewHolder, context,true, chatId, chatName, userRole, groupRole);
            } else {

                chatMessage.bindView(this, messages,position,viewHolder, context,false, chatId, chatName, userRole,groupRole);
            }

    }


    public void addMessage(ChatMessage message) {
        this.messages.add(message);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list; changing it without notifyDataSetChanged leaves the rows out
     * of sync.
     */
    public List<ChatMessage> getMessages() {
        return messages;
    }

    /**
     * Inserts the whole batch ahead of the existing rows, keeping the batch's own order.
     */
    public void prependMessages(List<ChatMessage> messages) {
        this.messages.addAll(0,messages);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        TIMElem elem=messages.get(position).getMessage().getElement(0);
        TIMElemType timElemType=elem.getType();
        // Text, face, sound and file share the plain text layouts, and images use the bubble
        // layouts. Custom messages use one layout whoever sent them. Any other element type falls
        // through to TYPE_TEXT_RIGHT.
        if (messages.get(position).isSelf()){//自己发出的

            switch (timElemType){
                case Text:
                case Face:
                case Sound:
                case File:
                    return TYPE_TEXT_RIGHT;
                case Image:
                    return TYPE_MSG_RIGHT;
                case Custom:
                    return TYPE_CUSTOM;
            }
        }else {

            switch (timElemType){
                case Text:
                case Face:
                case Sound:
                case File:
                    return TYPE_TEXT_LEFT;
                case Image:
                    return TYPE_MSG_LEFT;
                case Custom:
                    return TYPE_CUSTOM;
            }
        }
        return TYPE_TEXT_RIGHT;
    }

    @Override
    public int getViewTypeCount() {
        // Covers the view types 1 to 5 returned above, which all stay below this count.
        return 6;
    }
}
