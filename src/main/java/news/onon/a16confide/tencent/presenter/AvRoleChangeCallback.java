/*
 * Handles the end of an AV control-role change: on result 0 it calls enableUpstream and sends
 * custom command 2051 to ChatConfig's current peer, or calls disableUpstream, depending on
 * becomeController.
 */
package news.onon.a16confide.tencent.presenter;

import com.tencent.av.sdk.AVRoomMulti;

import news.onon.a16confide.tencent.message.ChatConfig;

class AvRoleChangeCallback implements AVRoomMulti.ChangeAVControlRoleCompleteCallback {
    final AvController presenter;
    final boolean becomeController;

    AvRoleChangeCallback(AvController presenter, boolean becomeController) {
        this.presenter = presenter;
        this.becomeController = becomeController;
    }

    public void OnComplete(int result) {
        // A nonzero result does nothing at all.
        if(result == 0) {
            if(this.becomeController) {
                this.presenter.enableUpstream();
                this.presenter.sendCustomCmd(2051, "", ChatConfig.getCurrentPeer());
            } else {
                this.presenter.disableUpstream();
            }
        }

    }
}
