package news.onon.a16confide.activity;

import android.view.View;

import org.json.JSONObject;

import news.onon.a16confide.view.SafeClickListener;

class EditSubmitClickListener extends SafeClickListener {
    final CryWallEditActivity activity;

    EditSubmitClickListener(CryWallEditActivity parent) {
        this.activity = parent;
    }

    @Override
    protected void onSafeClick(View v) {
        // Nothing happens unless validateInput passes.
        if (this.activity.validateInput()) {
            // Type 1 uploads only local voice files, meaning paths not starting with "http". Type
            // 0, and type 1 with a remote voice path, publish straight away.
            if (this.activity.type == 1 && !this.activity.voicePath.startsWith("http")) {
                // The loading dialog is shown only while the activity is not finishing.
                if (!this.activity.isFinishing()) {
                    this.activity.waitDialog.show();
                }
                this.activity.uploadVoice();
            } else if (this.activity.type == 0 || this.activity.type == 1) {
                JSONObject request = this.activity.buildPublishJson();
                if (!this.activity.isFinishing()) {
                    this.activity.waitDialog.show();
                }
                this.activity.publishPresenter.submitJson(request);
            }
        }
    }
}
