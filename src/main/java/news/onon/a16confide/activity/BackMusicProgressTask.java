/*
 * Sets the conversion progress bar to bytesRead as a whole percent of fileLength; for example, 512
 * of 2048 bytes gives 25.
 */
package news.onon.a16confide.activity;

class BackMusicProgressTask implements Runnable {
    final BackMusicChoiceActivity activity;

    BackMusicProgressTask(BackMusicChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A zero length is skipped to avoid dividing by zero, and 100L keeps the product in long.
        if(activity.fileLength > 0){
            activity.progressBar.setProgress((int)(activity.bytesRead*100L/activity.fileLength));
        }
    }
}
