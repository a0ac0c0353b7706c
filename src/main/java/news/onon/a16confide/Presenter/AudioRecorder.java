/*
 * Holds the state that the caller's thread and the worker threads share for one recording: two
 * backing tracks read from WAV files, their loop and active flags, the mix ratio and the path of
 * the result file. startRecording sets recording and starts RecordingLoop, which reads these
 * fields on every pass, so a setter takes effect on the next buffer. A track must be opened with
 * loadTrack and chosen with setActiveTrack before it plays. After recording, release starts
 * ResultPlayLoop on the result file and saveRecording starts ResultSaveTask.
 */
package news.onon.a16confide.Presenter;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import news.onon.a16confide.utils.DebugLog;

public class AudioRecorder {

    /**
     * Created, started, stopped and released by RecordingLoop.
     */
    AudioRecord audioRecord;
    /**
     * Whether track 1 feeds the mix; RecordingLoop clears it when the track ends without looping.
     */
    boolean firstActive;
    private long firstLength;
    String firstPath;
    /**
     * Bytes of track 1 read so far, header included: loadTrack sets it to 44 and RecordingLoop
     * adds each chunk's byte count.
     */
    long firstPosition;
    DataInputStream firstStream;

    boolean loopFirst;
    boolean loopSecond;

    boolean micEnabled;
    private boolean monitoring;
    private boolean progressEnabled;
    String resultPath;
    boolean secondActive;
    private long secondLength;
    String secondPath;
    long secondPosition;
    DataInputStream secondStream;
    /**
     * Volatile because RecordingLoop polls it from its own thread; clearing it ends the loop after
     * the current pass.
     */
    volatile boolean recording;
    /**
     * Byte size of one audio buffer, taken from AudioRecord.getMinBufferSize when RecordingLoop
     * starts; halved wherever a count of 16-bit samples is needed.
     */
    int bufferSize;
    volatile boolean paused;
    final Context context;
    /**
     * Weight of the track against the mic, whose weight is 1; the sum is divided by 1 + mixRatio,
     * so 0.5 gives the track one third and the mic two thirds.
     */
    float mixRatio;

    /**
     * Mic level of the last pass, written by RecordingLoop as 10 * log10 of the mean squared
     * sample.
     */
    public double volumeDb;
    int sampleRate;
    private int audioSource;
    int channelConfig;
    int audioFormat;
    private int maxProgress;
    /**
     * 1 or 2; selects which stream RecordingLoop reads.
     */
    int activeTrack;
    int bytesRead;
    /**
     * Byte offset in the result file computed by seekByPercent; -1 until one is set.
     */
    long seekOffset = -1L;

    /**
     * Stream RecordingLoop read last, firstStream or secondStream according to activeTrack.
     */
    DataInputStream currentStream;
    private long resultLength;

    /**
     * The loop records at sampleRate * 2 = 44100 Hz.
     */
    public AudioRecorder(Context context) {
        // With stereo 16-bit PCM every sample takes 2 bytes, so a buffer of n bytes carries n / 2
        // samples.
        mixRatio = 0.5F;
        sampleRate = 22050;
        channelConfig = AudioFormat.CHANNEL_IN_STEREO;
        audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        paused = false;
        audioSource = MediaRecorder.AudioSource.MIC;
        maxProgress = 100;
        this.context = context;
    }

    public void setMixRatio(float f) {
        mixRatio = f;
    }

    /**
     * Any value other than 1 or 2, such as 0, stops both tracks.
     */
    public void stopTrack(int i) {
        switch (i) {
            case 1:
                firstActive = false;
                break;

            case 2:
                secondActive = false;
                break;

            default:
                firstActive = false;
                secondActive = false;
                break;
        }
    }

    /**
     * Values other than 1 and 2 are ignored. RecordingLoop reads the flag when the track's stream
     * returns -1, to reopen the track or deactivate it.
     */
    public void setLoop(int i, boolean flag) {
        switch (i) {
            case 1:
                loopFirst = flag;
                break;

            case 2:
                loopSecond = flag;
                break;

            default:
                break;
        }
    }

    public void setSeekOffset(long l) {
        seekOffset = l;
    }

    /**
     * Runs on a new thread so the file read does not block the caller; resultPath must already
     * have been set by RecordingLoop.
     */
    public void saveRecording(String newPath) {
        DebugLog.logDebug((new StringBuilder()).append("recordResultPath===").append(resultPath).toString());
        (new Thread(new ResultSaveTask(this, newPath))).start();
    }

    /**
     * Records the path and full file length first, then opens the file and skips its header, so
     * the length used for progress includes those 44 bytes. Calling it again for a track replaces
     * that track's stream and restarts it at byte 44, which is how RecordingLoop loops a track.
     */
    public void loadTrack(String s, int i) {
        try {
            switch (i) {
                case 1: // '\001'
                    firstPath = s;
                    firstLength = (new File(s)).length();
                    break;

                case 2: // '\002'
                    secondPath = s;
                    secondLength = (new File(s)).length();
                    break;
            }
            BufferedInputStream inputstream = new BufferedInputStream(new FileInputStream(s));
            int k;
            // skip the 44-byte WAV header
            switch (i) {
                case 1: // '\001'
                    firstStream = new DataInputStream(inputstream);
                    // 22 readShort calls consume 22 * 2 = 44 bytes; a shorter file throws
                    // EOFException, which the IOException handler prints, leaving firstPosition as
                    // it was.
                    for (int j = 0; j < 22; j++)
                        firstStream.readShort();

                    firstPosition = 44L;
                    return;

                case 2: // '\002'
                    secondStream = new DataInputStream(inputstream);
                    for (k = 0; k < 22; k++)
                        secondStream.readShort();

                    secondPosition = 44L;
                    return;

                default:
                    return;
            }

        } catch (FileNotFoundException filenotfoundexception) {
            filenotfoundexception.printStackTrace();
            return;
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
            return;
        }
    }

    /**
     * Opens cacheDir/resultMusic/a16confideRecord.wav and reads it in chunks of bufferSize / 2
     * shorts until available() reports nothing left; finally closes the stream even when readShort
     * throws, for example EOFException on a partial last chunk.
     */
    public void readResultSamples(String sourcePath, String outputPath) throws IOException {
        short samples[] = new short[bufferSize / 2];
        String cacheDir = context.getCacheDir().getAbsolutePath();
        String resultDir = (new File((new StringBuilder()).append(cacheDir).append("/resultMusic").toString())).getAbsolutePath();
        String wavPath = (new StringBuilder()).append(resultDir).append("/a16confideRecord.wav").toString();
        FileInputStream fileinputstream = new FileInputStream(wavPath);
        BufferedInputStream bufferedinputstream = new BufferedInputStream(fileinputstream);
        DataInputStream datainputstream = new DataInputStream(bufferedinputstream);
        try {
            do {
                if (datainputstream.available() <= 0)
                    return;
                for (int i = 0; i < samples.length; i++)
                    samples[i] = datainputstream.readShort();

            } while (true);
        } finally {
            datainputstream.close();
        }
    }

    public void setMonitoring(boolean flag) {
        monitoring = flag;
    }

    public boolean isMonitoring() {
        return monitoring;
    }

    /**
     * Makes the two tracks exclusive: choosing one deactivates the other. activeTrack is stored
     * for any value, but for values other than 1 and 2 neither flag changes.
     */
    public void setActiveTrack(int i) {
        activeTrack = i;
        switch (i) {
            case 1: // '\001'
                firstActive = true;
                secondActive = false;
                break;

            case 2: // '\002'
                secondActive = true;
                firstActive = false;
                break;
        }
    }

    public void setProgressEnabled(boolean flag) {
        progressEnabled = flag;
    }

    public boolean isProgressEnabled() {
        return progressEnabled;
    }

    /**
     * Percent of track 1 read, in integer arithmetic: position 2044 and length 4044 give 204400 /
     * 4044 = 50. loadTrack(..., 1) must have run first, since a length of 0 throws
     * ArithmeticException.
     */
    public int getFirstProgress() {
        return (int) (firstPosition * 100L / firstLength);
    }

    /**
     * Does nothing unless progressEnabled is set, as release does, and uses the resultLength
     * release measured: a 200000-byte file and 25 give 200000 * 25 / 100 = 50000.
     */
    public void seekByPercent(int i) {
        if (progressEnabled) {
            DebugLog.logDebug((new StringBuilder()).append("resultFileLength===").append(resultLength).append("progress==").append(i).toString());
            setSeekOffset(resultLength * i / 100L);
        }
    }

    public void setMicEnabled(boolean flag) {
        micEnabled = flag;
    }

    public int getSecondProgress() {
        return (int) (secondPosition * 100L / secondLength);
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * recording is set before the thread starts so the loop's first check sees true.
     */
    public void startRecording() {
        recording = true;
        (new Thread(new RecordingLoop(this))).start();
    }

    public void stopRecording() {
        recording = false;
    }

    /**
     * The loop keeps running but sleeps 200 ms per check and neither reads nor writes audio.
     */
    public void pauseRecording() {
        paused = true;
    }

    public void resumeRecording() {
        DebugLog.logDebug((new StringBuilder()).append("recordPause").append(paused).toString());
        paused = false;
    }

    /**
     * Starts the test listening of the recorded result; setProgressEnabled(false) ends it.
     */
    public void release() {
        // resultPath is set by RecordingLoop, so a recording must have run first; with it null,
        // new File(null) throws NullPointerException.
        resultLength = (new File(resultPath)).length();
        monitoring = false;
        progressEnabled = true;
        (new Thread(new ResultPlayLoop(this))).start();
    }

}
