/*
 * Handles the save-record dialog. The dialog under tag_first is dismissed for any button. bt_do
 * stops both timer loops and the recorder, describes the file in a RecordBean and stores it
 * through MessageDao before closing the recording screen. The text passed at construction serves
 * as both the fallback title and the creation time.
 */
package news.onon.a16confide.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.io.File;

import news.onon.a16confide.R;
import news.onon.a16confide.beans.RecordBean;
import news.onon.a16confide.db.MessageDao;
import news.onon.a16confide.dialog.SaveRecordDialog;
import news.onon.a16confide.utils.DebugLog;

class SampleRecordSaveClickListener implements android.view.View.OnClickListener{

    final SampleRecordActivity activity;
    final String text;

    SampleRecordSaveClickListener(SampleRecordActivity activity, String text){
        this.activity = activity;
        this.text = text;
    }
    @Override
    public void onClick(View v) {
        ((SaveRecordDialog) v.getTag(R.id.tag_first)).dismiss();

        switch (v.getId()) {
            case R.id.bt_do:
                DebugLog.logDebug("resultPath" + activity.filePath);
                EditText editText = (EditText) v.getTag(R.id.tag_second);
                String fileName = null;
                String recordName = editText.getText().toString();
                // A name made only of spaces counts as empty and falls back to text; a non-blank
                // name is kept untrimmed, so " a " stays " a ".
                if (TextUtils.isEmpty(recordName.trim())) {
                    fileName = text;
                } else {
                    fileName = recordName;
                }
                if (activity.progressHandler.hasMessages(1)) activity.progressHandler.removeMessages(1);
                if (activity.progressHandler.hasMessages(2)) activity.progressHandler.removeMessages(2);
                activity.mp3Recorder.stop();
                RecordBean recordBean = new RecordBean();
                recordBean.setTitle(fileName.toString());
                // playbackState holds the number of recorded seconds counted by the recording
                // tick.
                recordBean.setDuration(activity.playbackState);
                recordBean.setUrl(activity.filePath);
                recordBean.setPublished(false);
                File file = new File(activity.filePath);
                // The length is read after mp3Recorder.stop(); File.length() returns 0 if no file
                // exists at filePath.
                recordBean.setFilesize(file.length());
                recordBean.setCreatetime(text);
                MessageDao messageDao = new MessageDao(activity.context);
                messageDao.saveRecord(recordBean);
                activity.finish();
                break;
            default:
                break;
        }
    }
}
