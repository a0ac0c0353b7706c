/*
 * Handles the buttons of the save-recording dialog. The dialog is read from the clicked view's
 * tag_first tag and dismissed for every button, and the name field is read from tag_second. For
 * bt_do, the recorder is stopped and saveRecording is given a path under the app's private files
 * directory.
 */
package news.onon.a16confide.activity;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import java.io.File;

import news.onon.a16confide.R;
import news.onon.a16confide.dialog.SaveRecordDialog;
import news.onon.a16confide.utils.DebugLog;

class SaveRecordConfirmListener implements View.OnClickListener {
    final RecordActivity activity;

    SaveRecordConfirmListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Precondition: the button carries both tags, the dialog under tag_first and the EditText
        // under tag_second.
        SaveRecordDialog dialog = (SaveRecordDialog) v.getTag(R.id.tag_first);
        dialog.dismiss();
        switch (v.getId()) {
            case R.id.bt_do:
                // Recording stops before the save. The file goes under filesDir/records with the
                // typed name, slashes replaced by underscores and the default name used when empty,
                // so "a" becomes .../records/a.
                activity.audioRecorder.stopRecording();
                EditText nameInput = (EditText) v.getTag(R.id.tag_second);
                Editable name = nameInput.getText();
                DebugLog.logDebug("text==" + name);
                String folderName = activity.getFilesDir().getAbsolutePath() + "/records";
                File folder = new File(folderName);
                // getFilesDir returns an existing directory, so a single mkdir is enough to create
                // the records folder.
                if (!folder.exists()) {
                    folder.mkdir();
                }
                // Replacing slashes keeps the file directly inside records instead of forming
                // subfolders; for example, "x/y" becomes "x_y". The empty check runs after the
                // replacement, so only a blank field falls back to the hint.
                String fileName = name.toString().replace('/', '_');
                if (fileName.isEmpty()) {
                    fileName = nameInput.getHint().toString();
                }
                // No extension is added; the name is used exactly as typed or taken from the hint.
                String desFileName = folderName + "/" + fileName;
                DebugLog.logDebug("desFileName:::" + desFileName);
                activity.audioRecorder.saveRecording(desFileName);
                break;
        }
    }
}
