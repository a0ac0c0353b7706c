/*
 * Runnable that fills the progress bar to 100, then returns the chosen position and converted file
 * path as the background-music activity's result.
 */
package news.onon.a16confide.activity;

class BackMusicFinishTask implements Runnable {
    final BackMusicChoiceActivity activity;
    final int position;
    final String path;

    BackMusicFinishTask(BackMusicChoiceActivity activity, int position, String path) {
        this.activity = activity;
        this.position = position;
        this.path = path;
    }

    @Override
    public void run() {
        activity.progressBar.setProgress(100);
        activity.finishWithResult(position, path);
    }
}
