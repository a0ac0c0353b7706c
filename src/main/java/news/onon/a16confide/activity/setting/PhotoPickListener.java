/*
 * Handles both buttons of the avatar popup in EditMySettingActivity. The take-photo button asks
 * the activity for camera permission. The pick-photo button opens the system image picker, limited
 * to image/jpeg, for a result.
 */
package news.onon.a16confide.activity.setting;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import news.onon.a16confide.R;

class PhotoPickListener implements View.OnClickListener {

    final EditMySettingActivity activity;

    PhotoPickListener(EditMySettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        // The popup is dismissed first for any clicked view, including ids that match neither
        // case.
        activity.avatarPopup.dismiss();
        switch (view.getId()) {

            case R.id.takePhotoBtn:

                activity.requestCameraPermission();
                break;
            case R.id.pickPhotoBtn:
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/jpeg");
                // The activity identifies the picked image by request code 204 in its result
                // callback.
                activity.startActivityForResult(intent, 204);
                break;
        }
    }
}
