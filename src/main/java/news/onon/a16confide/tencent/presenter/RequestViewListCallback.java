/*
 * When a view-list request completes, calls the room listener's onViewChanged(false, id) for each
 * returned identifier, whatever the result code, then logs.
 */
package news.onon.a16confide.tencent.presenter;

import android.util.Log;

import com.tencent.av.sdk.AVRoomMulti;
import com.tencent.av.sdk.AVView;

class RequestViewListCallback implements AVRoomMulti.RequestViewListCompleteCallback {
    final AvController presenter;

    RequestViewListCallback(AvController presenter) {
        this.presenter = presenter;
    }

    public void OnComplete(String[] identifiers, AVView[] views, int count, int result) {
        String joined = "";
        String[] idArray = identifiers;
        // The loop runs over identifiers.length, not count; views and result are not read.
        int length = identifiers.length;

        for(int index = 0; index < length; ++index) {
            String identifier = idArray[index];
            this.presenter.roomListener.onViewChanged(false, identifier);
            joined = joined + " " + identifier;
        }

        Log.d("dami", "RequestViewListCompleteCallback.OnComplete");
    }
}
