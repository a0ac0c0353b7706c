/*
 * Lists private-message conversations in a RecyclerView, one row per ConversationItem showing
 * display name, relative time, friend nickname and avatar. The list can be replaced, prepended to,
 * re-sorted by ConversationItem's own ordering, or searched by peer id. Friend details fetched
 * later are merged in through updateFriend. Every change ends with notifyDataSetChanged.
 */
package news.onon.a16confide.tencent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import news.onon.a16confide.R;
import news.onon.a16confide.beans.MyFriendBean;
import news.onon.a16confide.tencent.message.ConversationItem;
import news.onon.a16confide.utils.TimeFormatUtils;

/**
 * description:  显示私信列表对应的adapter
 */
public class PersonalLetterAdapter extends RecyclerView.Adapter {
    /**
     * After setConversations this is the caller's own list, not a copy, so addConversation and
     * sortConversations change that list too.
     */
    List<ConversationItem> conversations=new ArrayList();
    private Context context;
    private View.OnClickListener clickListener;

    public PersonalLetterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LetterViewHolder(this,View.inflate(context,R.layout.item_personal_letter,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ConversationItem conversationItem=conversations.get(position);
        final MyFriendBean friend=conversationItem.getFriend();
        if (conversationItem.getDisplayName(context)!=null){
            ((LetterViewHolder)holder).contentText.setText(conversationItem.getDisplayName(context));
        }
        ((LetterViewHolder)holder).timeText.setText(TimeFormatUtils.formatRelativeDate(conversationItem.getTimestamp()));
        if (friend!=null){
           // Rows are recycled, so the name and avatar are reset whenever no value is available
           // instead of keeping an earlier row's content.
           if (friend.getNickname()!=null){
               ((LetterViewHolder)holder).nameText.setText(friend.getNickname());
           }else {
               ((LetterViewHolder)holder).nameText.setText("");
           }
            // The friend's head URL only decides whether to load; the image itself comes from the
            // conversation's face URL.
            if (!TextUtils.isEmpty(friend.getHeadImgUrl())){
                com.bumptech.glide.Glide.with(context).load(conversationItem.getFaceUrl()).placeholder(R.mipmap.touxiang1).error(R.mipmap.touxiang1).into(((LetterViewHolder)holder).avatar);
            }else {
                ((LetterViewHolder)holder).avatar.setImageResource(R.mipmap.touxiang1);
            }
        }else {
            ((LetterViewHolder)holder).nameText.setText("");
            ((LetterViewHolder)holder).avatar.setImageResource(R.mipmap.touxiang1);
        }
        ((LetterViewHolder)holder).itemView.setTag(position);

        // The tag set just above carries the adapter position, which the shared listener reads to
        // find the clicked conversation.
        if (clickListener!=null){
            ((LetterViewHolder)holder).itemView.setOnClickListener(clickListener);
        }
    }
    public void setOnItemClickListener(View.OnClickListener clickListener){
        this.clickListener=clickListener;
    }
    @Override
    public int getItemCount() {
        return conversations.size();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }



    public void setConversations(List<ConversationItem> conversationItems){
        this.conversations=conversationItems;
        notifyDataSetChanged();
    }

    /**
     * Updates every conversation whose peer id equals the friend's username, then redraws all
     * rows.
     */
    public void updateFriend(MyFriendBean friend){
        for (ConversationItem conversation : conversations) {
            if (conversation.getPeerId().equals(friend.getUsername())){
                conversation.setFriend(friend);
            }
        }
        notifyDataSetChanged();
    }

    public void addConversation(ConversationItem conversationItem){
        // New conversations go on top without re-sorting.
        conversations.add(0, conversationItem);
        notifyDataSetChanged();
    }

    public boolean hasConversation(String identify){
        // Linear scan by peer id that stops at the first match; returns false for an empty list.
        boolean hasIt=false;
        for (ConversationItem item:conversations){
            if (item.getPeerId().equals(identify)){
                hasIt=true;
                break;
            }
        }

        return hasIt;
    }

    public List<ConversationItem> getConversations() {
        return conversations;
    }

    public void sortConversations() {
        Collections.sort(conversations);
        notifyDataSetChanged();
    }
}
