/*
 * Click handler for the live activity's member-info dialog: it closes the dialog, then, by clicked
 * view, follows or unfollows the profile's user, opens a private chat with them, or removes them
 * from the room. The follow choice reads the isFollowed flag that ProfileResponseListener stores
 * in the profile's custom info.
 */
package news.onon.a16confide.tencent.Views;

import android.content.Intent;
import android.view.View;

import com.tencent.TIMUserProfile;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.DebugLog;

class ProfileActionListener implements View.OnClickListener {
    final LiveSendActivity activity;
    final TIMUserProfile profile;
     ProfileActionListener(LiveSendActivity liveSendActivity, TIMUserProfile timUserProfile) {
        this.activity = liveSendActivity;
        this.profile = timUserProfile;
    }

    @Override
    public void onClick(View view) {
        if(activity.memberInfoDialog.isShowing())
        activity.memberInfoDialog.dismiss();
        switch (view.getId()) {
            case R.id.tv_follow_liver:{
                DebugLog.logDebug("useInfo.getIdentifier()"+profile.getIdentifier());
                // The flag is stored as the bytes of "true" or "false", and Boolean.valueOf treats
                // any other text as false. The key must exist, or new String receives null and
                // throws NullPointerException.
                if(Boolean.valueOf(new String( (byte[])profile.getCustomInfo().get("isFollowed")))){
                    //已关注
                    final String userName;
                    // An identifier containing UID or VID loses its first three characters, so
                    // "UID42" becomes "42"; other identifiers are sent unchanged.
                    if(profile.getIdentifier().contains("UID")
                            || profile.getIdentifier().contains("VID")){
                        userName = profile.getIdentifier().substring(3);
                    }
                    else{
                        userName = profile.getIdentifier();
                    }
                    activity.unfollowUser(userName);
                }
                else{
                    final String userName;
                    if(profile.getIdentifier().contains("UID")
                            || profile.getIdentifier().contains("VID")){
                        userName = profile.getIdentifier().substring(3);
                    }
                    else{
                        userName = profile.getIdentifier();
                    }
                    activity.followUser(userName);
                }
            }

                break;
            case R.id.tv_letter:
                // The chat opens only when the view carries a tag_first tag, and it passes the
                // full identifier, prefix included.
                if(view.getTag(R.id.tag_first)!=null){
                      Intent intent = new Intent(activity.context, LetterChatActivity.class);
                        intent.putExtra("userName", profile.getIdentifier());
                        intent.putExtra("anchorName", profile.getNickName());
                        activity.startActivity(intent);
                }
                 break;
            case R.id.tv_get_out:
                final Object userName = view.getTag(R.id.tag_first);
                final Object role = view.getTag(R.id.tag_second);
                // tag_first holds the user name and tag_second the role; the role may be null and
                // is passed on as it is.
                if(userName !=null){
                    activity.avController.removeMember((String)userName,(String)role);
                }
                break;
            default:
                break;
        }
    }
}
