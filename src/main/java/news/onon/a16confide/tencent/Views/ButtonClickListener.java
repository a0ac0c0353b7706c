/*
 * Handles taps for the viewer activity. If the stored login flag is false, it shows a
 * not-logged-in toast and closes the profile dialog. Otherwise it closes the dialog if it is
 * showing, then acts on the tapped view's id: it opens a private chat with the anchor, toggles
 * following, or opens the report screen for the room.
 */
package news.onon.a16confide.tencent.Views;

import android.view.View;

import news.onon.a16confide.R;
import news.onon.a16confide.Constants;
import news.onon.a16confide.activity.ReportActivity;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;


class ButtonClickListener  implements View.OnClickListener
{
	final LiveReceiveActivity activity;

	ButtonClickListener(LiveReceiveActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View paramView)
	{
		if (!SharedPrefs.getBoolean2(activity.context, Constants.bLoginKey)){
			ToastUtils.showToast(activity.context, activity.getString(R.string.note_unload));
			activity.profileDialog.dismiss();
		} else {
			if ((activity.profileDialog != null) && (activity.profileDialog.isShowing()))
				activity.profileDialog.dismiss();
			switch (paramView.getId())
			{
				case R.id.tv_letter:
					// The chat identifier is "UID" followed by the anchor id, so anchor 42 gives
					// "UID42".
					LetterChatActivity.start(activity.context, "UID" + activity.room.getAnchorId(), activity.room.getAnchorHeadImgUrl(), activity.room.getAnchorName());
					break;

				case R.id.tv_follow_liver:
				// The activity's followed flag picks the request: true unfollows and false
				// follows.
				if (activity.followed)
					activity.unfollowAnchor();
				else
					activity.followAnchor();
				break;
				case R.id.fl_warning:
					ReportActivity.start(activity.context, activity.roomId, 0);

					break;
			}
		}
	}
}
