/*
 * A Handler that holds the edit activity; it adds no handleMessage override.
 */
package news.onon.a16confide.activity;

import android.os.Handler;

class EditHandler extends Handler {
    final CryWallEditActivity activity;

    EditHandler(CryWallEditActivity parent) {
        this.activity = parent;
    }
}
