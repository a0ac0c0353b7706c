package news.onon.a16confide.tencent.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFaceElem;
import com.tencent.TIMGroupMemberRoleType;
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
 * List adapter for live-room chat. It keeps at most 50 messages, auto-scrolls when the user is at
 * the bottom, and otherwise counts unread messages and scrolls back 2 s after scrolling settles.
 */
public class LiveMessageAdapter extends ViewHolderAdapter implements AbsListView.OnScrollListener {
    private static final int typeLeftText = 0;
    private static final int typeSelfText = 1;
    private static final int typeNoteJoin = 2;
    private static final int typeNoteLeave = 3;
    private static final int typeNoteMute = 4;
    private static final int typeNoteFollow = 5;
    private static final int typeNoteUnfollow = 6;
    private static final int typeNoteLike = 7;
    private static final int typeUnknown = 8;
    ArrayList<TIMMessage> messages = new ArrayList<>();
    ListView listView;
    /**
     * Only the length of this array is read here, as the view type count, so it must stay at least
     * typeUnknown + 1.
     */
    int[] viewTypeOrder = {typeLeftText, typeSelfText, typeNoteJoin, typeNoteLeave, typeNoteUnfollow, typeNoteMute, typeNoteFollow, typeNoteLike, typeUnknown};
    ConnectionCallback scrollCallback;
    int unreadCount;
    private String selfNickname;
    private String roomName;
    private int[] emojiResIds;
    private Handler scrollHandler = new MessageScrollHandler(this);

    /**
     * Installs this adapter as the list's scroll listener, replacing any scroll listener set
     * before.
     */
    public LiveMessageAdapter(Context context, ListView listView, ConnectionCallback callback) {
        super(context);
        selfNickname = SharedPrefs.getString(context, "nickname");
        this.listView = listView;
        this.scrollCallback = callback;
        this.listView.setOnScrollListener(this);
        TypedArray obtainTypedArray = context.getResources().obtainTypedArray(R.array.emotions);
        this.emojiResIds = new int[obtainTypedArray.length()];
        for (int i = 0; i < obtainTypedArray.length(); i++) {
            // Entries that are not resources fall back to bq001_.
            this.emojiResIds[i] = obtainTypedArray.getResourceId(i, R.drawable.bq001_);
        }
        obtainTypedArray.recycle();
    }

    /**
     * Drops the oldest messages first. For example, 53 messages become 50 by removing indexes 0 to
     * 2.
     */
    private void trimMessages() {
        while (this.messages.size() > 50) {
            this.messages.remove(0);
        }
    }

    /**
     * Uses the profile nickname when a profile is attached, otherwise the raw sender ID.
     */
    private String getSenderName(TIMMessage message) {
        TIMUserProfile senderProfile = message.getSenderProfile();
        if (senderProfile != null) {
            return senderProfile.getNickName();
        }
        return message.getSender();
    }

    /**
     * Debounce: any pending scroll (what = 1) is cancelled, so the 2000 ms delay restarts from the
     * latest call.
     */
    private void scheduleScrollToBottom() {
        if (this.scrollHandler.hasMessages(1)) {
            this.scrollHandler.removeMessages(1);
        }
        this.scrollHandler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * Only Text and Face elements add content. Face indexes are 1-based; faces outside the emoji
     * array are dropped.
     */
    private SpannableStringBuilder buildMessageText(TIMMessage msg) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        for (int i = 0; i < msg.getElementCount(); i++) {
            TIMElem element = msg.getElement(i);
            switch (element.getType()) {
                case Text:
                    TIMTextElem timTextElem = (TIMTextElem) element;
                    timTextElem.getText();
                    spannableStringBuilder.append(timTextElem.getText());
                    break;
                case Face:
                    TIMFaceElem timFaceElem = (TIMFaceElem) element;
                    int faceIndex = timFaceElem.getIndex() - 1;
                    if (faceIndex < 0 || faceIndex >= this.emojiResIds.length) {
                        break;
                    }
                    int length = spannableStringBuilder.length();
                    ImageSpan imageSpan = new ImageSpan(this.context, this.emojiResIds[timFaceElem.getIndex() - 1], DynamicDrawableSpan.ALIGN_BOTTOM);
                    spannableStringBuilder.append(String.valueOf(timFaceElem.getIndex() - 1));
                    // For face index 12 the placeholder is "11", so the span covers 2 characters.
                    spannableStringBuilder.setSpan(imageSpan, length, ("" + (timFaceElem.getIndex() - 1)).length() + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                default:
                    break;
            }
        }
        return spannableStringBuilder;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder;
        switch (viewType) {
            case typeLeftText:
                // Only left text uses the left layout. Every other type, including unknown ones,
                // gets a NoteHolder, which the casts in bindViewHolder rely on.
                baseViewHolder = new LeftMsgHolder(this, View.inflate(this.context, R.layout.item_live_msg_left, null));
                break;
            case typeSelfText:
            case typeNoteJoin:
            case typeNoteLeave:
            case typeNoteMute:
            case typeNoteFollow:
            case typeNoteUnfollow:
            case typeNoteLike:
                baseViewHolder = new NoteHolder(this, View.inflate(this.context, R.layout.item_live_msg_note, null));
                break;
            default:
                baseViewHolder = new NoteHolder(this, View.inflate(this.context, R.layout.item_live_msg_note, null));
                break;
        }
        return baseViewHolder;
    }

    /**
     * The overridden notifyDataSetChanged trims to 50 and updates scrolling and the unread count.
     */
    public void addMessage(TIMMessage newMsg) {
        this.messages.add(newMsg);
        notifyDataSetChanged();
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        TIMMessage tim = this.messages.get(position);
        switch (getItemViewType(position)) {
            case typeLeftText:
                DebugLog.logDebug("===" + buildMessageText(tim));
                String senderName;
                ((LeftMsgHolder) holder).contentView.setText(buildMessageText(tim));
                // Self messages take the stored nickname and avatar URL, others the sender
                // profile. Each bind resets the background, host tag and text color, because
                // holders are recycled.
                if (tim.isSelf()) {
                    senderName = this.selfNickname;
                    Glide.with(this.context).load(SharedPrefs.getString(this.context, Constants.headImgUrlKey))
                            .centerCrop()
                            .placeholder(R.mipmap.touxiang1)
                            .into(((LeftMsgHolder) holder).headView);
                } else {
                    senderName = getSenderName(tim);
                    Glide.with(this.context).load(tim.getSenderProfile() != null ? tim.getSenderProfile().getFaceUrl() : null)
                            .placeholder(R.mipmap.touxiang1)
                            .centerCrop()
                            .into(((LeftMsgHolder) holder).headView);
                }
                // Messages from the group owner get the highlighted bubble
                if (!tim.isSelf() &&
                        tim.getSenderProfile() != null &&
                        tim.getSenderProfile().getIdentifier() != null &&
                        tim.getSenderGroupMemberProfile().getRole().equals(TIMGroupMemberRoleType.Owner)) {
                    ((LeftMsgHolder) holder).contentView.setBackgroundResource(R.drawable.ll_say);
                    ((LeftMsgHolder) holder).hostTagView.setVisibility(View.VISIBLE);
                    ((LeftMsgHolder) holder).contentView.setTextColor(Color.WHITE);
                } else {
                    ((LeftMsgHolder) holder).contentView.setBackgroundResource(R.drawable.chat_left_say);
                    ((LeftMsgHolder) holder).hostTagView.setVisibility(View.INVISIBLE);
                    ((LeftMsgHolder) holder).contentView.setTextColor(this.context.getResources().getColor(R.color.color_1_000));
                }
                ((LeftMsgHolder) holder).nicknameView.setText(senderName);
                break;
            case typeNoteJoin:
                ((NoteHolder) holder).noteView.setText(getSenderName(tim) + "进入房间");
                break;
            case typeNoteLeave:
                ((NoteHolder) holder).noteView.setText(getSenderName(tim) + "退出房间");
                break;
            case typeNoteMute:
                for (int i = 0; i < tim.getElementCount(); i++) {
                    TIMElem element = tim.getElement(i);
                    if (!(element instanceof TIMCustomElem)) continue;
                    try {
                        // The note text comes from actionParam in the element's UTF-8 JSON. If
                        // parsing fails, the text is left unchanged.
                        JSONObject jsonObject = new JSONObject(new String(((TIMCustomElem) element).getData(), "UTF-8"));
                        ((NoteHolder) holder).noteView.setText(jsonObject.getString("actionParam") + "被禁言");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
                break;
            case typeNoteFollow:
                ((NoteHolder) holder).noteView.setText(getSenderName(tim) + "关注了主播");
                break;
            case typeNoteUnfollow:
                ((NoteHolder) holder).noteView.setText(getSenderName(tim) + "取消关注主播");
                break;
            case typeNoteLike:
                ((NoteHolder) holder).noteView.setText(getSenderName(tim) + "喜欢此次直播");
                break;
            default:
                ((NoteHolder) holder).noteView.setText("当前版本过低,无法展示此条消息,请更新最新版本");
                break;
        }
    }

    @Override
    public int getCount() {
        return this.messages.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * The first custom element whose data parses as JSON decides the type: userAction 1, 2, 6, 7,
     * 8 and 9 map to join, leave, mute, follow, unfollow and like, and any other code to unknown.
     * Elements that fail to parse are skipped. With no match the type is left text.
     */
    @Override
    public int getItemViewType(int position) {
        TIMMessage tim = this.messages.get(position);
        for (int i = 0; i < tim.getElementCount(); i++) {
            if (tim.getElement(i) != null) {
                TIMElem element = tim.getElement(i);
                if (element.getType() == TIMElemType.Custom) {
                    try {
                        switch (((JSONObject) new JSONTokener(new String(((TIMCustomElem) element).getData(), "UTF-8")).nextValue()).getInt("userAction")) {
                            case 1:
                                return typeNoteJoin;
                            case 2:
                                return typeNoteLeave;
                            case 6:
                                return typeNoteMute;
                            case 7:
                                return typeNoteFollow;
                            case 8:
                                return typeNoteUnfollow;
                            case 9:
                                return typeNoteLike;
                            default:
                                return typeUnknown;
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
        return typeLeftText;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs every value getItemViewType returns (0 to 8) to be below this count.
        return this.viewTypeOrder.length;
    }

    @Override
    public void notifyDataSetChanged() {
        // Trimming comes before super, so the list never sees more than 50 rows.
        int sizeBeforeTrim = this.messages.size();
        trimMessages();
        super.notifyDataSetChanged();
        // After one message is added, the previous last row is at size - 2. If it was visible, the
        // user was at the bottom, so follow the new message and clear unread.
        if (this.listView.getLastVisiblePosition() == sizeBeforeTrim - 2) {
            this.unreadCount = 0;
            this.scrollCallback.onClear();
            this.listView.smoothScrollToPosition(this.listView.getCount() - 1);
            return;
        }
        // Otherwise each notify counts one unread message and schedules the delayed scroll.
        this.unreadCount++;
        this.scrollCallback.onUnread(this.unreadCount);
        scheduleScrollToBottom();
        DebugLog.logDebug("ti22233mesize=2555");
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                DebugLog.logDebug(view.getLastVisiblePosition() + "view.getLastVisiblePosition()==" + (this.messages.size() - 1) + "timMessages.size() - 1");
                // In any scroll state, leaving the last row visible cancels the pending scroll and
                // clears unread. Anything else (re)schedules the scroll back in 2 s.
                if (view.getLastVisiblePosition() != this.messages.size() - 1) {
                    scheduleScrollToBottom();
                    return;
                }
                if (this.scrollHandler.hasMessages(1)) {
                    this.scrollHandler.removeMessages(1);
                }
                this.unreadCount = 0;
                this.scrollCallback.onClear();
                return;
            default:
                return;
        }
    }
}
