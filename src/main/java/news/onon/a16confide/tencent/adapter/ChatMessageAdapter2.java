package news.onon.a16confide.tencent.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMFaceElem;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMUserProfile;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.adapter.BaseViewHolder;
import news.onon.a16confide.adapter.ViewHolderAdapter;
import news.onon.a16confide.tencent.callback.ConnectionCallback;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Chat消息ListView的Adapter
 *
 */

public class ChatMessageAdapter2 extends ViewHolderAdapter implements AbsListView.OnScrollListener {



    /**
     * Newest message is last. Each data change trims the list to the 50 most recent.
     */
    private ArrayList<TIMMessage> messages = new ArrayList<>();
    ConnectionCallback listener;
    ListView listView;
    /**
     * Messages added while the list was not at the bottom. Reset to 0 whenever the last row is
     * reached or auto-scrolled to.
     */
    int unreadCount = 0;
    private int[] emotionResIds;

    /**
     * Handler message 1 is a pending auto-scroll to the last row. At most one is queued at a time.
     */
    private ScrollHandler scrollHandler = new ScrollHandler(this);

    /**
     * ListView needs view types in 0..getViewTypeCount()-1. The values 0 to 8 fit the nine entries
     * of viewTypes.
     */
    private final int TYPE_LEFT_TEXT = 0;
    private final int TYPE_RIGHT_TEXT = 1;
    private final int TYPE_ENTER_NOTE = 2;
    private final int TYPE_EXIT_NOTE = 3;
    private final int TYPE_MUTE_NOTE = 4;
    private final int TYPE_FOLLOW_NOTE = 5;
    private final int TYPE_UNFOLLOW_NOTE = 6;
    private final int TYPE_LIKE_NOTE = 7;
    private final int TYPE_UNKNOWN_NOTE = 8;



    /**
     * Makes this adapter the ListView's scroll listener, replacing any listener set before.
     */
    public ChatMessageAdapter2(Context context, ListView listView, ConnectionCallback listener) {
        super(context);

        this.listView = listView;
        this.listener = listener;

        this.listView.setOnScrollListener(ChatMessageAdapter2.this);

        // Emotion drawable ids by position in R.array.emotions. An entry that is not a resource
        // falls back to bq001_.
        TypedArray stringArray = this.context.getResources().obtainTypedArray(R.array.emotions);
        emotionResIds = new int[stringArray.length()];

        for (int i = 0; i < stringArray.length(); i++) {
            emotionResIds[i] = stringArray.getResourceId(i, R.drawable.bq001_);
        }
        stringArray.recycle();
    }


    /**
     * Removes the oldest messages first until 50 remain. For example, 53 messages lose indexes 0
     * to 2.
     */
    private void trimMessages() {
        while (messages.size() > 50) messages.remove(0);
    }


    /**
     * Joins text and face elements in order. Other element types add nothing.
     */
    private SpannableStringBuilder buildText(TIMMessage msg) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (int i = 0; i < msg.getElementCount(); i++) {
            TIMElem elem = msg.getElement(i);

            switch (elem.getType()) {
                case Text:
                    TIMTextElem textElem = (TIMTextElem) elem;

                    String content = textElem.getText();

                    sb.append(textElem.getText());
                    break;
                case Face:
                    int startIndex;
                    TIMFaceElem faceElem = (TIMFaceElem) elem;
                    // Face indexes are 1-based. Any index outside the emotion table is skipped and
                    // adds no text.
                    int faceIndex = faceElem.getIndex() - 1;
                    if (faceIndex < 0 || faceIndex >= emotionResIds.length) {
                        break;
                    }

                    // The face is stored as its zero-based index in digits, with the image drawn
                    // over them. Index 12 appends "11", and the span covers both characters.
                    startIndex = sb.length();
                    ImageSpan face = new ImageSpan(context, emotionResIds[faceElem.getIndex() - 1], ImageSpan.ALIGN_BOTTOM);
                    sb.append(String.valueOf(faceElem.getIndex() - 1));
                    sb.setSpan(face, startIndex, (startIndex + String.valueOf(faceElem.getIndex() - 1).length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    break;
                default:
                    break;
            }
        }
        return sb;
    }

    /**
     * Restarts the 3 second countdown, so repeated calls push the scroll back instead of queuing
     * more.
     */
    private void scheduleScrollToEnd() {
        if (scrollHandler.hasMessages(1)) {
            scrollHandler.removeMessages(1);
        }
        DebugLog.logDebug("mememrnrn");

        scrollHandler.sendEmptyMessageDelayed(1, 3000);
    }

    /**
     * Uses the sender id when the message carries no profile.
     */
    private String getSenderName(TIMMessage msg) {
        TIMUserProfile profile = msg.getSenderProfile();
        String name = null;
        if (profile != null) {
            name = profile.getNickName();
        } else {
            name = msg.getSender();
        }

        return name;
    }



    /**
     * Only the array's length matters here, not its order. A new view type must also be added to
     * viewTypes.
     */
    @Override
    public int getViewTypeCount() {
        return viewTypes.length;
    }


    /**
     * Only text rows get their own layouts. Every note type, and any unlisted type, shares
     * item_live_msg_note.
     */
    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case TYPE_LEFT_TEXT:

                holder = new TextMessageViewHolder(this, View.inflate(context , R.layout.item_live_msg_left, null));


                break;
            case TYPE_RIGHT_TEXT:
                holder = new RightMessageViewHolder(this, View.inflate(context , R.layout.item_live_msg_right, null));
                break;
            case TYPE_ENTER_NOTE:
                holder = new NoteViewHolder(this, View.inflate(context , R.layout.item_live_msg_note, null));
                break;
            case TYPE_EXIT_NOTE:
                holder = new NoteViewHolder(this, View.inflate(context , R.layout.item_live_msg_note, null));

                break;
            case TYPE_MUTE_NOTE:
                holder = new NoteViewHolder(this, View.inflate(context , R.layout.item_live_msg_note, null));

                break;
            case TYPE_FOLLOW_NOTE:
                holder = new NoteViewHolder(this, View.inflate(context , R.layout.item_live_msg_note, null));

                break;
            case TYPE_UNFOLLOW_NOTE:
                holder = new NoteViewHolder(this, View.inflate(context , R.layout.item_live_msg_note, null));

                break;
            case TYPE_LIKE_NOTE:
                holder = new NoteViewHolder(this, View.inflate(context , R.layout.item_live_msg_note, null));

                break;
            case TYPE_UNKNOWN_NOTE:
                holder = new NoteViewHolder(this, View.inflate(context , R.layout.item_live_msg_note, null));

                break;

            default:
                holder = new NoteViewHolder(this, View.inflate(context , R.layout.item_live_msg_note, null));

        }
        return holder;
    }

    /**
     * Goes through the overridden notifyDataSetChanged, which trims the list and updates scroll
     * and unread state.
     */
    public void addMessage(TIMMessage msg) {
        DebugLog.logDebug("timesize=" + messages.size());
        messages.add(msg);
        notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int p) {
        TIMMessage msg = messages.get(p);


        switch (getItemViewType(p)) {

            case TYPE_LEFT_TEXT:
                ((TextMessageViewHolder) holder).contentView.setText(buildText(msg));
                ((TextMessageViewHolder) holder).nicknameView.setText(getSenderName(msg));

                com.bumptech.glide.Glide.with(context).load(msg.getSenderProfile() != null ? msg.getSenderProfile().getFaceUrl() : null).centerCrop().placeholder(R.mipmap.touxiang1).into(((TextMessageViewHolder) holder).avatarView);
                break;
            case TYPE_RIGHT_TEXT:
                ((RightMessageViewHolder) holder).contentView.setText(buildText(msg));
                // Own messages show the locally stored avatar url, not the one in the message
                // profile.
                String imgUrl = SharedPrefs.getString2(context, Constants.headImgUrlKey);
                com.bumptech.glide.Glide.with(context).load(imgUrl).centerCrop().placeholder(R.mipmap.touxiang1).into(((RightMessageViewHolder) holder).avatarView);

                break;
            case TYPE_ENTER_NOTE:
                ((NoteViewHolder) holder).noteView.setText(getSenderName(msg) + "进入房间");
                break;
            case TYPE_EXIT_NOTE:
                ((NoteViewHolder) holder).noteView.setText(getSenderName(msg) + "退出房间");
                break;
            case TYPE_MUTE_NOTE:
                // The note text comes from actionParam in the custom JSON. If several elements
                // parse, the last one wins. Elements that fail to decode or parse are logged and
                // skipped.
                for (int i = 0; i < msg.getElementCount(); i++) {
                    TIMElem elem = msg.getElement(i);
                    if (!(elem instanceof TIMCustomElem)) continue;
                    try {
                        TIMCustomElem custom = (TIMCustomElem) elem;
                        String json = new String(custom.getData(), "UTF-8");
                        JSONObject data4 = new JSONObject(json);

                        ((NoteViewHolder) holder).noteView.setText(data4.getString("actionParam") + "被禁言");

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }



                break;
            case TYPE_FOLLOW_NOTE:
                ((NoteViewHolder) holder).noteView.setText(getSenderName(msg) + "关注了主播");

                break;
            case TYPE_UNFOLLOW_NOTE:
                ((NoteViewHolder) holder).noteView.setText(getSenderName(msg) + "取消关注主播");

                break;
            case TYPE_LIKE_NOTE:
                ((NoteViewHolder) holder).noteView.setText(getSenderName(msg) + "喜欢此次直播");

                break;
            case TYPE_UNKNOWN_NOTE:
                ((NoteViewHolder) holder).noteView.setText("当前版本过低,无法展示此条消息,请更新最新版本");

                break;

        }



    }



    /**
     * Nine entries, one per TYPE_ constant. getViewTypeCount returns this length.
     */
    int[] viewTypes = new int[] {
            TYPE_LEFT_TEXT, TYPE_RIGHT_TEXT, TYPE_ENTER_NOTE, TYPE_EXIT_NOTE, TYPE_UNFOLLOW_NOTE,
            TYPE_MUTE_NOTE, TYPE_FOLLOW_NOTE, TYPE_LIKE_NOTE, TYPE_UNKNOWN_NOTE
    };


    @Override
    public int getCount() {
        return messages.size();
    }

    /**
     * Always null. Rows are bound from messages by position instead.
     */
    @Override
    public Object getItem(int pos) {
        return null;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    /**
     * Own messages are always right-side text, even with a custom element. Otherwise the first
     * custom element with a usable userAction decides the note type.
     */
    @Override
    public int getItemViewType(int pos) {
        if (messages.get(pos).isSelf()) return TYPE_RIGHT_TEXT;
        TIMMessage msg = messages.get(pos);
        for (int i = 0; i < msg.getElementCount(); i++) {
            TIMElem elem = msg.getElement(i);
            if (elem != null) {

                elem = msg.getElement(i);

                switch (elem.getType()) {
                    case Custom:

                        TIMCustomElem custom = (TIMCustomElem) elem;
                        try {
                            String str = new String(custom.getData(), "UTF-8");
                            Object json = new JSONTokener(str).nextValue();
                            JSONObject data6 = (JSONObject) json;
                            int userAction2 = data6.getInt("userAction");
                            // userAction values 1, 2, 6, 7, 8 and 9 map to note types. Any other
                            // value shows the update-required note.
                            switch (userAction2) {
                                case 1:
                                    return TYPE_ENTER_NOTE;
                                case 2:
                                    return TYPE_EXIT_NOTE;

                                case 6:
                                    return TYPE_MUTE_NOTE;
                                case 7:
                                    return TYPE_FOLLOW_NOTE;
                                case 8:
                                    return TYPE_UNFOLLOW_NOTE;
                                case 9:
                                    return TYPE_LIKE_NOTE;
                                default:
                                    return TYPE_UNKNOWN_NOTE;

                            }
                        } catch (UnsupportedEncodingException e) {
                            // After a failure the element is skipped and scanning moves to the
                            // next one.
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    default:
                        break;
                }
            }
        }
        // Reached for messages with no usable custom element, including plain text and faces.
        return TYPE_LEFT_TEXT;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fling, touch scroll and idle are handled alike, so every state change re-checks whether
        // the last row is visible.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                DebugLog.logDebug(view.getLastVisiblePosition() + "view.getLastVisiblePosition()==" + (messages.size() - 1) + "timMessages.size() - 1");

                // Away from the last row, a scroll is queued for 3 seconds later. At the last row,
                // the pending scroll is cancelled and the unread count is cleared.
                if (view.getLastVisiblePosition() != messages.size() - 1) {
                    scheduleScrollToEnd();
                } else {
                    if (scrollHandler.hasMessages(1)) {
                        scrollHandler.removeMessages(1);
                    }
                    unreadCount = 0;
                    listener.onClear();
                }
                break;
            default:
        }
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }


    /**
     * Trimming runs before super so the ListView sees the final count.
     */
    @Override
    public void notifyDataSetChanged() {
        int sizeBeforeTrim = messages.size();
        trimMessages();
        super.notifyDataSetChanged();

        // Right after an append, a last visible position of size-2 means the previous newest row
        // was on screen. With 10 messages and row 8 visible, the list follows the new row.
        // Otherwise the unread count grows and a scroll is queued.
        if (listView.getLastVisiblePosition() == sizeBeforeTrim - 2) {
            unreadCount = 0;
            listener.onClear();
            listView.smoothScrollToPosition(listView.getCount() - 1);
        } else {
            unreadCount++;
            listener.onUnread(unreadCount);
            scheduleScrollToEnd();
            DebugLog.logDebug("ti22233mesize=" + 2555);
        }
    }
}
