/*
 * Handler callback for the viewer activity. For what 2, it treats obj as a member identifier,
 * handles it and sends custom message 2057 with it. For what 5, it refreshes the messages.
 * Returning false lets the Handler's own handleMessage run too.
 */
package news.onon.a16confide.tencent.Views;

import android.os.Message;

class MessageHandlerCallback implements android.os.Handler.Callback
{
	final LiveReceiveActivity activity;

	MessageHandlerCallback(LiveReceiveActivity activity) { this.activity = activity; }

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			String identifier = msg.obj+"";
			activity.handleMemberMessage(identifier);
			activity.chatSession.sendCustomMessage(2057, identifier);
			break;
		case 5:
			activity.refreshMessages();
		}
		return false;
	}
}
