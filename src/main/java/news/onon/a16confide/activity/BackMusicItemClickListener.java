/*
 * Handles taps in the background-music list. A WAV song is returned at once by its file URL. An
 * MP3 song is converted to WAV on a new thread, into a temMusic folder under the cache directory.
 * Any other type only gets a format-error toast. The activity's convering flag makes taps arriving
 * while it is set do nothing.
 */
package news.onon.a16confide.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

import news.onon.a16confide.utils.ToastUtils;

class BackMusicItemClickListener implements AdapterView.OnItemClickListener {
    final BackMusicChoiceActivity activity;

    BackMusicItemClickListener(BackMusicChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (!activity.convering) {
            activity.convering = true;
            // The STARTPARAM_1 extra, default 0, goes into the temp file name; for example, 3
            // gives temBackMusic3.wav.
            int random = activity.getIntent().getIntExtra("STARTPARAM_1", 0);
            boolean formatWav = TextUtils.equals(activity.adapter.getSong(position).getType(), "wav");
            if (formatWav) {
                //不用转码，直接用
                activity.finishWithResult(position, activity.adapter.getSong(position).getFileUrl());
            } else {
                boolean formatMp3 = TextUtils.equals(activity.adapter.getSong(position).getType(), "mp3");
                if (formatMp3) {
                    //不是.wav格式，先转码
                    File file1 = new File(activity.getCacheDir().getAbsolutePath() + "/temMusic");
                    // The temMusic folder is created on demand so the converter has a place to
                    // write its output.
                    if (!file1.exists()) {
                        file1.mkdir();
                    }
                    final String path = activity.getCacheDir().getAbsolutePath() + "/temMusic/temBackMusic" + random + ".wav";
                    ToastUtils.showToast(activity.context, "正在转码，请稍候...");
                    new Thread(new BackMusicConvertTask(this, position, path)).start();
                } else {
                    ToastUtils.showToast(activity.context, "格式不正确,请选择MP3,WAV格式文件！");
                }
            }
        }
    }
}
