/*
 * Represents a voice chat message held in a TIMMessage whose first element is a TIMSoundElem. A
 * tap on a bubble calls playVoice, which either stops the current playback of the same uuid or
 * asks the SDK for the sound bytes. VoiceDownloadCallback saves those bytes and calls playStream.
 * playStream starts MediaPlayerManager and the bubble animation, then registers a completion
 * listener that resets the animation. bindView sets the send-status views, duration text, avatar,
 * timestamp and listeners, and picks the left or right holder by isSelf.
 */
package news.onon.a16confide.tencent.message;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;

import java.io.FileInputStream;
import java.util.List;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.adapter.BaseViewHolder;
import news.onon.a16confide.tencent.adapter.ChatMessageAdapter;
import news.onon.a16confide.tencent.adapter.LeftTextViewHolder;
import news.onon.a16confide.tencent.adapter.RightTextViewHolder;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.MediaPlayerManager;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.TimeFormatUtils;

public class VoiceMessage extends ChatMessage {

	/**
	 * 创建语音消息
	 *
	 * @param second
	 *            聊天语音秒数
	 * @param path
	 *            聊天语音文件路径
	 */
	public VoiceMessage(long second, String path) {
		// Builds an outgoing message from a local recording, and stores the second count as the
		// element duration.
		message = new TIMMessage();
		TIMSoundElem elem = new TIMSoundElem();
		elem.setPath(path);
		elem.setDuration(second);
		message.addElement(elem);
	}

	public VoiceMessage(TIMMessage message) {
		this.message = message;
	}

	void playVoice(String uuid,final AnimationDrawable animationDrawable,final Context context){
		// Matching the player's current path to the uuid lets a second tap on the playing bubble
		// stop it.
		if (MediaPlayerManager.getInstance().isPlaying() && MediaPlayerManager.getInstance().getCurrentPath().equals(uuid)){
			MediaPlayerManager.getInstance().stop();
			// Frame 0 is selected before stop so the icon goes back to its resting picture.
			animationDrawable.selectDrawable(0);
			animationDrawable.stop();
			return;
		}

		TIMSoundElem elem = (TIMSoundElem) message.getElement(0);
		// 获取语音资源
		elem.getSound(new VoiceDownloadCallback(this,uuid,animationDrawable,context)); }

	@Override
	public String getSummary() {
		return "语音";
	}

	public void playStream(FileInputStream fis,final AnimationDrawable animationDrawable,String uuid,final Context context){
		// The uuid is passed as the player's path key, and playVoice later compares it.
		MediaPlayerManager.getInstance().playFileDescriptor(fis, uuid);
		animationDrawable.start();
		// When playback finishes, this listener returns the animation to frame 0 and stops it.
		MediaPlayerManager.getInstance().setCompletionCallback(new VoicePlayCompleteListener(this,animationDrawable));
	}

	@Override
	public void bindView(final ChatMessageAdapter adapter, final List<ChatMessage> messages, final int position,  BaseViewHolder holder, final Context context,boolean isShowTimeLine,String headImg,String userName,int type,int targetId) {
		DebugLog.logVerbose("VoiceMessageVoiceMessage"+message.status());
		// Sending and SendFail cast to RightTextViewHolder. Statuses other than these three leave
		// the status views untouched.
		switch (message. status()) {
			case Sending:
				final RightTextViewHolder holderSending = (RightTextViewHolder) holder;
				holderSending.failView.setVisibility(View.GONE);
				holderSending.sendingView.setVisibility(View.VISIBLE);
				break;
			case SendFail:
				final RightTextViewHolder holderSendFail = (RightTextViewHolder) holder;
				holderSendFail.failView.setVisibility(View.VISIBLE);
				holderSendFail.sendingView.setVisibility(View.GONE);
				break;
			case SendSucc:
				// Only own messages have status views to clear; received SendSucc rows skip this.
				if(isSelf()){
					final RightTextViewHolder holderSend = (RightTextViewHolder) holder;
					holderSend.failView.setVisibility(View.GONE);
					holderSend.sendingView.setVisibility(View.GONE);
				}
				break;
		}
		// Element 0 must be a TIMSoundElem. Its duration in seconds is shown through
		// formatVoiceDuration, and its uuid keys both the download and playback.
		TIMSoundElem elem = (TIMSoundElem) message.getElement(0);
		final long second = elem.getDuration();
		final String uuid = elem.getUuid();
		elem.getDataSize();
		if (!isSelf()) {
			final LeftTextViewHolder holder1 = (LeftTextViewHolder) holder;
			holder1.contentText.setText(TimeFormatUtils.formatVoiceDuration(second));
			// With no head image URL, neither the avatar image nor its click listener is set, so
			// the view keeps what it had before.
			if (headImg != null) {
				com.bumptech.glide.Glide.with(context).load(headImg).centerCrop()
						.placeholder(R.mipmap.touxiang1)
						.error(R.mipmap.touxiang1).into(holder1.avatar);
				holder1.avatar.setOnClickListener(new VoicePersonClickListener(this, context, type, targetId, userName));
			}
			showTimestamp(holder1.timeText, message.timestamp(), isShowTimeLine);
			// This animation is shared by the play listener and, through it, by the download and
			// completion callbacks, so all of them drive this bubble's icon.
			final AnimationDrawable animationDrawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.animation_list_videc_left);
			holder1.contentText.setCompoundDrawablesWithIntrinsicBounds(animationDrawable, null, null, null);
			holder1.contentText.setOnClickListener(new VoiceLeftPlayClickListener(this, uuid, animationDrawable, context));
			holder1.contentText.setOnLongClickListener(new VoiceLeftLongClickListener(this, holder1, adapter, messages, position, context));
		} else {
			final RightTextViewHolder holder1 = (RightTextViewHolder) holder;
			holder1.contentText.setText(TimeFormatUtils.formatVoiceDuration(second));
			// The own avatar comes from the URL stored under Constants.headImgUrlKey, not from
			// headImg.
			com.bumptech.glide.Glide.with(context).load(SharedPrefs.getString2(context, Constants.headImgUrlKey)).placeholder(R.mipmap.touxiang1)
					.error(R.mipmap.touxiang1).into(holder1.avatar);
			// Own avatar taps open the stored user id, not targetId.
			holder1.avatar.setOnClickListener(new VoiceDefaultPersonClickListener(this, context, type, targetId, userName));
			showTimestamp(holder1.timeText, message.timestamp(), isShowTimeLine);
			final AnimationDrawable animationDrawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.animation_list_videc_right);
			// Own bubbles carry the animation at the right end, while received ones carry it at
			// the left.
			holder1.contentText.setCompoundDrawablesWithIntrinsicBounds(null, null, animationDrawable, null);
			holder1.contentText.setOnClickListener(new VoiceRightPlayClickListener(this, uuid, animationDrawable, context));
			holder1.contentText.setOnLongClickListener(new VoiceRightLongClickListener(this, holder1, adapter, messages, position, context));
		}
	}
}
