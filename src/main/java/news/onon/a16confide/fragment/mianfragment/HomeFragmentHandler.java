/*
 * Handles message 0 for HomeFragment. Once ImSession reports a ready session, it closes the
 * fragment's waiting dialog, stops its timer and opens LiveReceiveActivity for the fragment's
 * room. Until then, each message starts an IM login with the username and usersig stored in
 * SharedPrefs.
 */
package news.onon.a16confide.fragment.mianfragment;

import android.os.Handler;
import android.os.Message;

import news.onon.a16confide.tencent.Views.LiveReceiveActivity;
import news.onon.a16confide.tencent.im.ImSession;
import news.onon.a16confide.utils.SharedPrefs;

class HomeFragmentHandler extends Handler {
    final HomeFragment homeFragment;

    HomeFragmentHandler (HomeFragment ff) {
        homeFragment=ff;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0:
                if(ImSession.sessionReady) {
                    if(homeFragment.dialog!=null&&homeFragment.dialog.isShowing()) {
                        homeFragment.dialog.dismiss();
                    }

                    if(homeFragment.timer!=null) {
                        homeFragment.timer.cancel();
                    }
                    // Queued message 0 entries on the fragment's handler are dropped here, so a
                    // pending one cannot open the live screen a second time after this one already
                    // has.
                    homeFragment.handler.removeMessages(0);

                    LiveReceiveActivity.start(HomeFragment.appContext, homeFragment.room);
                } else {
                    // session not ready yet: log in to the IM service
                    ImSession.loginIm(SharedPrefs.getString2(HomeFragment.appContext, "username"),
                            SharedPrefs.getString2(HomeFragment.appContext, "usersig"));
                }
                break;
        }
    }
}
