/*
 * Streams a recorded 16-bit PCM file back through an AudioTrack on a worker thread, using fields
 * owned by the AudioRecorder: resultPath, sampleRate, channelConfig, audioFormat and seekOffset,
 * plus its progress and monitoring flags. The recorder side asks for a jump by setting seekOffset
 * to a byte position; the loop applies it before the next read and then resets it to -1. However
 * the loop ends (end of file, an IO error, or progressEnabled being cleared), the finally block
 * clears progressEnabled and stops and releases the track.
 */
package news.onon.a16confide.Presenter;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.IOException;
import java.io.RandomAccessFile;

// Plays the recorded result file back for test listening (AudioRecorder.release).
class ResultPlayLoop implements Runnable {

    final AudioRecorder recorder;

    ResultPlayLoop(AudioRecorder r) {
        recorder = r;
    }

    /**
     * Runs while progressEnabled is set: monitoring holds playback, a pending seekOffset moves the
     * read position, and the end of the file clears progressEnabled.
     */
    @Override
    public void run() {
        AudioTrack trackOut = null;
        RandomAccessFile in = null;
        try {
            in = new RandomAccessFile(recorder.resultPath, "r");
            // The buffer is sized from the minimum AudioTrack buffer at twice the recorder's
            // sample rate. getMinBufferSize returns a negative error code for parameters it
            // rejects, so in that case a 4096-byte buffer is used.
            int size = AudioTrack.getMinBufferSize(recorder.sampleRate * 2, recorder.channelConfig, recorder.audioFormat);
            byte buffer[] = new byte[size > 0 ? size : 4096];
            // The output format is fixed at stereo, 16-bit, twice sampleRate, whatever
            // channelConfig and audioFormat hold. Its streaming buffer is the same size as the
            // read buffer, so each write fits in one block.
            trackOut = new AudioTrack(AudioManager.STREAM_MUSIC, recorder.sampleRate * 2, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT, buffer.length, AudioTrack.MODE_STREAM);
            trackOut.play();
            while (recorder.isProgressEnabled()) {
                // While monitoring is on, the loop polls every 200 ms without reading, so the file
                // position stays where it was and playback resumes from there.
                if (recorder.isMonitoring()) {
                    try {
                        Thread.sleep(200L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                // A negative seekOffset means no jump is pending. Resetting it to -1 makes each
                // request apply once. For example, setting it to 88200 makes the next read start
                // at byte 88200.
                if (recorder.seekOffset >= 0L) {
                    in.seek(recorder.seekOffset);
                    recorder.seekOffset = -1L;
                }
                int read = in.read(buffer);
                // A return of -1 means end of file. The break goes on to the finally block, which
                // clears progressEnabled.
                if (read == -1)
                    break;
                trackOut.write(buffer, 0, read);
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // This runs on every exit path, including an IOException from the constructor or a
            // read.
            recorder.setProgressEnabled(false);
            if (trackOut != null) {
                trackOut.stop();
                trackOut.release();
            }
        }
    }
}
