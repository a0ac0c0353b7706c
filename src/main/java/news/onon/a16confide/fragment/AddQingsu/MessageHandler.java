/*
 * Handler tied to an AddFragment; handleMessage only calls the base Handler, so messages posted
 * here cause no action.
 */
package news.onon.a16confide.fragment.AddQingsu;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
    final AddFragment fragment;

    MessageHandler(AddFragment addFragment) {
        this.fragment = addFragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
