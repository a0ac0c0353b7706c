/*
 * Handles the two buttons of the photo popup. The popup is dismissed first for any click. The
 * camera button defers to the activity's permission check. The album button opens an image picker
 * with request code 204, which the activity's result handling must match. Clicks on other view ids
 * only close the popup.
 */
package news.onon.a16confide.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import news.onon.a16confide.R;

class BeLiverPickListener implements View.OnClickListener {
    

    BeLiverPickListener(BeLiverActivity activity) {
        this.activity = activity;
    }
    
    final BeLiverActivity activity;

    @Override
    public void onClick(View v) {
        activity.photoPopup.dismiss();
        switch (v.getId()) {
            case R.id.takePhotoBtn:
                activity.checkCameraPermission();
                break;
            case R.id.pickPhotoBtn:
                Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
                albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
                activity.startActivityForResult(albumIntent, 204);
                break;
        }
    }
	
}
