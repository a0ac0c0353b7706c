/*
 * Builds the publish JSON from the edit screen's current fields and submits it through
 * publishPresenter. It shows no wait dialog of its own.
 */
package news.onon.a16confide.activity;

import org.json.JSONObject;

class EditSubmitRunnable implements Runnable {
    final CryWallEditActivity activity;

    EditSubmitRunnable(CryWallEditActivity parent) {
        this.activity = parent;
    }

    @Override
    public void run() {
        JSONObject request = this.activity.buildPublishJson();
        this.activity.publishPresenter.submitJson(request);
    }
}
