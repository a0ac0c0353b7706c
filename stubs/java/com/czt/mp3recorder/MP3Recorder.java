// Stand-in for the app's modified czt MP3Recorder (com.czt.mp3recorder; the library's recorder with a
// Context argument and pause/resume). A microphone that hears silence: while recording and not
// paused it appends silent MP3 frames (MPEG-2 Layer III, 16 kHz mono, 8 kbit/s, 36 ms and 36 bytes a
// frame) to the file, in step with the time recorded, so the file is a valid MP3 of the recorded
// length at any moment and can be played back and uploaded.
package com.czt.mp3recorder;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {
    private static final int FRAME_MS = 36;
    private static final byte[] SILENT_FRAME = new byte[36];

    static {
        // frame header: sync, MPEG-2, Layer III, no CRC / 8 kbit/s, 16 kHz / mono; side info and main data stay 0
        SILENT_FRAME[0] = (byte) 0xFF;
        SILENT_FRAME[1] = (byte) 0xF3;
        SILENT_FRAME[2] = (byte) 0x18;
        SILENT_FRAME[3] = (byte) 0xC0;
    }

    private final File file;
    private volatile boolean recording;
    private volatile boolean paused;
    private Thread writer;

    public MP3Recorder(Context context, File file) {
        this.file = file;
    }

    /** Starts recording into the file (emptied first). Returns false if it was recording already. */
    public synchronized boolean start() throws IOException {
        if (recording) {
            return false;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        final FileOutputStream out = new FileOutputStream(file, false);
        recording = true;
        paused = false;
        writer = new Thread(new Runnable() {
            @Override
            public void run() {
                write(out);
            }
        }, "mp3-recorder");
        writer.setDaemon(true);
        writer.start();
        return true;
    }

    private void write(FileOutputStream out) {
        long recordedMs = 0;
        long frames = 0;
        long last = System.currentTimeMillis();
        try {
            while (recording) {
                long now = System.currentTimeMillis();
                if (!paused) {
                    recordedMs += now - last;
                }
                last = now;
                while (frames * FRAME_MS < recordedMs) {
                    out.write(SILENT_FRAME);
                    frames++;
                }
                out.flush();
                Thread.sleep(FRAME_MS);
            }
            long now = System.currentTimeMillis();
            if (!paused) {
                recordedMs += now - last;
            }
            do {
                out.write(SILENT_FRAME);
                frames++;
            } while (frames * FRAME_MS < recordedMs);
        } catch (IOException ignored) {
        } catch (InterruptedException ignored) {
        } finally {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Stops recording; when it returns the file is complete. */
    public void stop() {
        Thread t;
        synchronized (this) {
            recording = false;
            paused = false;
            t = writer;
            writer = null;
        }
        if (t != null) {
            try {
                t.join(1000);
            } catch (InterruptedException ignored) {
            }
        }
    }

    public void pause() {
        if (recording) {
            paused = true;
        }
    }

    public void resume() {
        paused = false;
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isPause() {
        return paused;
    }
}
