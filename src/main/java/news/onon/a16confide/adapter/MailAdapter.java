package news.onon.a16confide.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import news.onon.a16confide.R;
import news.onon.a16confide.beans.MyFriendBean;
import news.onon.a16confide.tencent.message.ConversationItem;
import news.onon.a16confide.utils.TimeFormatUtils;

/**
 * Swipe list of conversations, each with a delete action. sortConversations reorders them by the
 * ordering ConversationItem defines.
 */
public class MailAdapter extends BaseSwipeAdapter {

    private Context context;

    public MailAdapter(Context context) {
        this.context = context;
    }

    /**
     * These fields are reassigned on every bind, so they refer to the last bound row only.
     */
    private ImageView headView;
    private TextView userText;
    private TextView contentText;
    private TextView timeText;
    private TextView unreadText;
    /**
     * Set when each row is created.
     */
    SwipeLayout swipeLayout;
    DeleteCallback callback;

    List<ConversationItem> conversations = new ArrayList<>();

    // Creates the swipe row and wires its delete button
    @Override
    public View generateView(int position, ViewGroup parent) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_list_mail_swipe, parent, false);
        swipeLayout= (SwipeLayout) rootView.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.close(false);
        rootView.findViewById(R.id.mail_swipe_delete).setOnClickListener(new DeleteConversationClickListener(this,position));
        return rootView;
    }

    public void sortConversations() {
        Collections.sort(conversations);
        notifyDataSetChanged();
    }

    // Fills the row with the conversation at this position
    @Override
    public void fillValues(int position, View view) {
        headView = (ImageView) view.findViewById(R.id.mail_msg_head);
        userText = (TextView) view.findViewById(R.id.mail_tt_user);
        contentText = (TextView) view.findViewById(R.id.mail_tt_content);
        timeText = (TextView) view.findViewById(R.id.mail_tt_time);
        unreadText = (TextView) view.findViewById(R.id.mail_noread);
        view.findViewById(R.id.mail_swipe_delete).setOnClickListener(new DeleteConversationClickListener(this, position));

        ConversationItem summary = conversations.get(position);
        long unreadNum = summary.getUnreadNum();
        if (unreadNum != 0) {
            // Badge text: 150 shows as "99+", 42 as "42", and zero hides the badge.
            if (unreadNum > 99) {
                unreadText.setText("99+");
            } else {
                unreadText.setText(unreadNum + "");
            }
            unreadText.setVisibility(View.VISIBLE);
        } else {
            unreadText.setVisibility(View.GONE);
        }

        if (summary.getLastMessageSummary(context) != null) {
            contentText.setText(summary.getLastMessageSummary(context));
        }

        timeText.setText(TimeFormatUtils.formatRelativeDate(summary.getLastMessageTime()));

        // With no friend attached, the name is blanked and the default avatar is shown.
        MyFriendBean myFriend = summary.getFriend();
        if (myFriend != null) {
            if (myFriend.getNickname() != null) {
                userText.setText(myFriend.getNickname());
            }
            // A null or empty url sets the default avatar directly, without a load request.
            if (!TextUtils.isEmpty(myFriend.getHeadImgUrl())) {
                Glide.with(context).load(myFriend.getHeadImgUrl()).centerCrop().placeholder(R.mipmap.touxiang1).error(R.mipmap.touxiang1).into(headView);
            } else {
                headView.setImageResource(R.mipmap.touxiang1);
            }
        } else {
            userText.setText("");
            headView.setImageResource(R.mipmap.touxiang1);
        }
    }


    public void setConversations(List<ConversationItem> conversations) {
        // Keeps the caller's list itself rather than a copy.
        this.conversations = conversations;
        notifyDataSetChanged();
    }


    public void setCallback(DeleteCallback callback) {
        this.callback = callback;
    }

    public void updateFriend(MyFriendBean myFriend) {
        for (ConversationItem item : conversations) {
            // Every conversation whose peer equals the username gets the friend. getPeer must not
            // return null.
            if (item.getPeer().equals(myFriend.getUsername())) {
                item.setFriend(myFriend);
            }
        }
        notifyDataSetChanged();
    }


    String logTag = "MailFragmentAdapter";

    public void addConversation(ConversationItem current) {
        // New conversations go on top. hasConversation can be checked first to avoid a second
        // entry for the same peer.
        conversations.add(0, current);
        notifyDataSetChanged();
    }

    public boolean hasConversation(String id) {
        for (ConversationItem item :
                conversations) {
            if (item.getPeer().equals(id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id.
        return R.id.mail_swipe;
    }

    public int getUnreadCount() {
        int unreadCount = 0;
        for (ConversationItem conv : conversations) {
            // Sums the counts from the underlying conversations, not the per-item getUnreadNum
            // used for the badge.
            unreadCount += conv.getConversation().getUnreadMessageNum();
        }
        return unreadCount;
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public Object getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
