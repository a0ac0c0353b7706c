/*
 * Backs a swipeable list of FollowSystemMessageBean rows using the swipe library's split of work:
 * generateView inflates a row and fillValues binds one position's data into it. setData replaces
 * the list, appendData extends it and removeItem drops one index, and each one is followed by a
 * redraw. Each row's delete button gets a MailDeleteClickListener holding that row's index. The
 * listener hands the index and the message to the registered MailDeleteListener.
 */
package news.onon.a16confide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.ArrayList;

import news.onon.a16confide.R;
import news.onon.a16confide.beans.FollowSystemMessageBean;
import news.onon.a16confide.utils.DebugLog;

public class MailAdapter2 extends BaseSwipeAdapter {


    /**
     * Shared with MailDeleteClickListener, which looks up the tapped message here by index.
     */
    ArrayList<FollowSystemMessageBean> messages = new ArrayList<>();
    private Context context;
    /**
     * Holds only the swipe layout of the most recently generated row.
     */
    SwipeLayout swipeLayout;
    /**
     * While this is null, delete taps do nothing and the row stays open.
     */
    MailDeleteListener deleteListener;

    public MailAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_mail_swipe, parent,
                false);

        swipeLayout = view.findViewById(R.id.mail_swipe);
        // Closed without animation, so a freshly inflated row starts with its delete action
        // hidden.
        swipeLayout.close(false);
        // The listener is bound again in fillValues, so the delete listener receives the index
        // the row currently shows.
        view.findViewById(R.id.mail_swipe_delete).setOnClickListener(new MailDeleteClickListener(this, position));
        return view;
    }

    private ImageView headView;
    private TextView userView;
    private TextView contentView;
    private TextView timeView;

    @Override
    public void fillValues(int position, View convertView) {
        FollowSystemMessageBean bean = messages.get(position);

        headView = (ImageView) convertView.findViewById(R.id.mail_msg_head);
        userView = (TextView) convertView.findViewById(R.id.mail_tt_user);
        contentView = (TextView) convertView.findViewById(R.id.mail_tt_content);
        timeView = (TextView) convertView.findViewById(R.id.mail_tt_time);
        convertView.findViewById(R.id.mail_swipe_delete).setOnClickListener(new MailDeleteClickListener(this, position));

        // The same image serves as the placeholder while the avatar loads and as the fallback when
        // the load fails.
        com.bumptech.glide.Glide.with(context).load(bean.getUserHead()).centerCrop().placeholder(R.mipmap.touxiang1)
                .error(R.mipmap.touxiang1).into(headView);

        userView.setText(bean.getUserNick());
        contentView.setText(bean.getContent());
        DebugLog.logVerbose("NotificationFragmentMessageAdapter--------" + bean.getContent());
        timeView.setText(bean.getCreatTime());
    }

    public void setData(ArrayList<FollowSystemMessageBean> beans) {
        messages.clear();
        messages.addAll(beans);
        notifyDataSetChanged();
    }

    public void setDeleteListener(MailDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        // Tells the swipe library which child in each row is the swipe layout.
        return R.id.mail_swipe;
    }

    public void removeItem(int position) {
        // Removing by index shifts later rows up by one, and the redraw rebinds their delete
        // listeners to the new indices.
        messages.remove(position);
        notifyDataSetChanged();
    }

    public void appendData(ArrayList<FollowSystemMessageBean> beans) {
        messages.addAll(beans);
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
        // Uses the message's own id rather than its position.
        return messages.get(position).getId();
    }

}
