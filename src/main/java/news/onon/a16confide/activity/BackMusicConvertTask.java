/*
 * Background-thread job that converts the song at the given list position from its file URL into
 * the WAV file at path, by calling the choice activity's decodeAudio.
 */
package news.onon.a16confide.activity;

class BackMusicConvertTask implements Runnable {
    final BackMusicItemClickListener listener;
    final int position;
    final String path;

    BackMusicConvertTask(BackMusicItemClickListener listener, int position, String path) {
        this.listener = listener;
        this.position = position;
        this.path = path;
    }

    @Override
    public void run() {
        listener.activity.decodeAudio(position, listener.activity.adapter.getSong(position).getFileUrl(), path);
    }
}
