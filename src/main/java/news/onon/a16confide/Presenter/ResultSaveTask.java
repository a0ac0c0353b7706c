/*
 * Runnable started by AudioRecorder.saveRecording that passes the recorder's resultPath and the
 * requested output path to readResultSamples on a background thread.
 */
package news.onon.a16confide.Presenter;

import news.onon.a16confide.utils.DebugLog;

class ResultSaveTask implements Runnable {

    final AudioRecorder recorder;
    final String outputPath;

    ResultSaveTask(AudioRecorder r, String path) {
        recorder = r;
        outputPath = path;
    }

    @Override
    public void run() {
        try {
            recorder.readResultSamples(recorder.resultPath, outputPath);
            return;
        } catch (Exception exception) {
            DebugLog.logDebug((new StringBuilder()).append("printStackTrace===").append(exception.getMessage()).toString());
            exception.printStackTrace();
        }
    }

}
