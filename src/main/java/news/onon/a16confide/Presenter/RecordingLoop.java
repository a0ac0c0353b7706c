/*
 * Runs one recording session on its own thread, started by AudioRecorder.startRecording, until the
 * shared recording flag is cleared. It sets resultPath, opens a writer and a reader on that file,
 * then starts an AudioRecord and an AudioTrack at sampleRate * 2 in stereo 16-bit PCM. Each pass
 * reads one mic buffer when micEnabled, reads and plays one chunk of the active track, writes the
 * mix to the file, reads the same number of bytes back and updates volumeDb. Flags set on
 * AudioRecorder from other threads are read fresh on each pass.
 */
package news.onon.a16confide.Presenter;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

// Mixes microphone input with the active backing track and writes the result file.
class RecordingLoop implements Runnable {

    final AudioRecorder recorder;
    short samples[];
    public byte level;
    /**
     * Sum of squared mic samples for the current pass; reset to 0 once volumeDb is computed.
     */
    long energy;

    RecordingLoop(AudioRecorder r) {
        recorder = r;
        level = 0;
        energy = 0L;
    }

    @Override
    public void run() {
        try {
            String recordPath = (new StringBuilder()).append(recorder.context.getFilesDir().getAbsolutePath()).append("/records").toString();
            File file = new File(recordPath);
            if (!file.exists())
                file.mkdir();
            String mp3Path = (new StringBuilder()).append(recordPath).append("/mimimi.mp3").toString();
            File recDir = recorder.context.getFilesDir();
            File recFile = new File((new StringBuilder()).append(recDir.getAbsolutePath()).append("/resultMusic").toString());
            if (!recFile.exists())
                recFile.mkdir();
            StringBuilder sb = new StringBuilder();
            sb.append(recFile.getAbsolutePath());
            sb.append("/a16confideRecord.wav");
            // Stored on the shared recorder so release and saveRecording can find the file;
            // FileOutputStream truncates it, so each recording replaces the last.
            recorder.resultPath = sb.toString();
            FileOutputStream fileout = new FileOutputStream(recorder.resultPath);
            BufferedOutputStream bufout = new BufferedOutputStream(fileout);
            DataOutputStream dataout = new DataOutputStream(bufout);
            // Opened on the same file after the writer has created it; it trails the writer and
            // reads each pass's bytes once they are flushed.
            FileInputStream fileInputStream = new FileInputStream(recorder.resultPath);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
            DataInputStream datain = new DataInputStream(bufferedInputStream);
            // bufferSize is in bytes; each 16-bit sample takes 2 of them, so samples holds
            // bufferSize / 2 values.
            recorder.bufferSize = AudioRecord.getMinBufferSize(recorder.sampleRate * 2, recorder.channelConfig, recorder.audioFormat);
            recorder.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, recorder.sampleRate * 2, recorder.channelConfig, recorder.audioFormat, recorder.bufferSize);
            samples = new short[recorder.bufferSize / 2];
            byte audioBuffer[] = new byte[recorder.bufferSize];
            recorder.audioRecord.startRecording();
            byte trackBuffer[] = new byte[recorder.bufferSize];
            // The rate matches the recorder so the track plays at normal speed.
            AudioTrack trackOut = new AudioTrack(AudioManager.STREAM_MUSIC, recorder.sampleRate * 2, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT, trackBuffer.length, AudioTrack.MODE_STREAM);
            trackOut.play();
            try {
            while (recorder.recording) {
                // While paused, no audio is read or written, but recording is rechecked after each
                // 200 ms sleep, so stopping while paused still ends the session.
                if (recorder.paused) {
                    try {
                        Thread.sleep(200L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                if (recorder.micEnabled)
                    recorder.audioRecord.read(audioBuffer, 0, recorder.bufferSize);
                if (recorder.firstActive || recorder.secondActive) {
                    // activeTrack must be 1 or 2 with the matching stream loaded by loadTrack;
                    // other values keep the previous currentStream.
                    switch (recorder.activeTrack) {
                        case 1: // '\001'
                            recorder.currentStream = recorder.firstStream;
                            break;

                        case 2: // '\002'
                            recorder.currentStream = recorder.secondStream;
                            break;
                    }
                    recorder.bytesRead = recorder.currentStream.read(trackBuffer);
                    // On -1 nothing is played and no position advances; a looping track is
                    // reopened past its header and continues on the next pass.
                    if (recorder.bytesRead == -1) {
                        // end of track: restart it when looping, else stop it
                        switch (recorder.activeTrack) {
                            case 1: // '\001'
                                if (recorder.loopFirst) {
                                    recorder.loadTrack(recorder.firstPath, 1);
                                    break;
                                } else {
                                    recorder.firstActive = false;
                                    break;
                                }

                            case 2: // '\002'
                                if (recorder.loopSecond) {
                                    recorder.loadTrack(recorder.secondPath, 2);
                                    break;
                                } else {
                                    recorder.secondActive = false;
                                    break;
                                }
                        }
                    } else {
                        switch (recorder.activeTrack) {
                            case 1: // '\001'
                                recorder.firstPosition += recorder.bytesRead;
                                break;

                            case 2: // '\002'
                                recorder.secondPosition += recorder.bytesRead;
                                break;
                        }
                        // A short read leaves stale bytes past bytesRead; zeroing them keeps them
                        // out of playback and the mix, e.g. with 1000 of 4096 bytes read, bytes
                        // 1000 to 4095 become 0.
                        Arrays.fill(trackBuffer, recorder.bytesRead, trackBuffer.length, (byte) 0);
                        trackOut.write(trackBuffer, 0, trackBuffer.length);
                    }
                }

                // Mixes sample by sample: bytes i-1 and i hold one little-endian 16-bit sample.
                // The track is scaled by mixRatio, the mic is added unscaled, and the sum is
                // divided by 1 + mixRatio. With ratio 0.5, track 400 and mic 200: 200 + 200 = 400,
                // and 400 / 1.5 gives 266.
                for (int i = 1; i < recorder.bufferSize; i += 2) {
                    // The low byte is masked with 0xff so its sign bit does not spread into the
                    // high byte.
                    short track = (short) (trackBuffer[i] << 8 | (trackBuffer[i - 1] & 0xff));
                    short mic = (short) (audioBuffer[i] << 8 | (audioBuffer[i - 1] & 0xff));
                    int mixed;
                    if ((recorder.firstActive || recorder.secondActive) && recorder.micEnabled) {
                        mixed = (int) ((track * recorder.mixRatio + mic) / (1.0F + recorder.mixRatio));
                        // The mic sample's square is added to energy.
                        energy = energy + mic * mic;
                    } else if (recorder.firstActive || recorder.secondActive) {
                        // Track only: with ratio 0.5 and track 300, 150 / 1.5 gives 100; mic only,
                        // below, turns 300 into 300 / 1.5 = 200.
                        mixed = (int) (track * recorder.mixRatio / (1.0F + recorder.mixRatio));
                    } else if (recorder.micEnabled) {
                        mixed = (int) (mic / (1.0F + recorder.mixRatio));
                        energy = energy + mic * mic;
                    } else {
                        continue;
                    }
                    // Low byte first, then high byte, the little-endian order of 16-bit WAV PCM;
                    // writeByte keeps only the low 8 bits of mixed >> 8.
                    dataout.writeByte(mixed & 0xff);
                    dataout.writeByte(mixed >> 8);
                }

                dataout.flush();
                // Reads back exactly bufferSize bytes; if this pass wrote fewer, as when neither
                // source is active, readShort reaches end of file and the EOFException ends the
                // session through the IOException handler.
                for (int k = 0; k < recorder.bufferSize / 2; k++)
                    samples[k] = datain.readShort();

                // The integer division gives the mean square before log10: 2048 samples with
                // energy 2,048,000,000 give 1,000,000 and 60 dB; a pass with the mic off gives
                // log10(0), which is negative infinity.
                recorder.volumeDb = 10D * Math.log10(energy / (recorder.bufferSize / 2));
                energy = 0L;
            }
            } finally {
            // Streams and audio objects are released when the loop ends, normally or on an I/O
            // error.
            dataout.close();
            datain.close();
            trackOut.stop();
            trackOut.release();
            recorder.audioRecord.stop();
            recorder.audioRecord.release();
            // The track streams are closed here, so loadTrack must run again before a later
            // recording plays a track.
            if (recorder.firstStream != null)
                recorder.firstStream.close();
            if (recorder.secondStream != null)
                recorder.secondStream.close();
            }
            return;
        } catch (FileNotFoundException e) {
            // Thrown when the result file cannot be created, for example if the resultMusic
            // directory was not made; clearing the flag makes isRecording report false.
            e.printStackTrace();
            recorder.recording = false;
        } catch (IOException e) {
            // recording stops on I/O errors
            e.printStackTrace();
            recorder.recording = false;
        }
    }

}
