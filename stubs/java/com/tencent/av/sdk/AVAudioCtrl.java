package com.tencent.av.sdk;

/**
 * Stand-in for the Tencent AV SDK's AVAudioCtrl. It keeps the microphone and speaker state of
 * the room; no sound is recorded or played.
 */
public class AVAudioCtrl {
    private final AVContext avContext;
    private boolean micOn;
    private boolean speakerOn;

    AVAudioCtrl(AVContext avContext) {
        this.avContext = avContext;
    }

    void onEnterRoom(boolean mic, boolean speaker) {
        micOn = mic;
        speakerOn = speaker;
    }

    void onExitRoom() {
        micOn = false;
        speakerOn = false;
    }

    /** False when there is no room to send audio to. */
    public boolean enableMic(boolean enable) {
        if (avContext.room == null) {
            return false;
        }
        micOn = enable;
        return true;
    }

    public boolean enableSpeaker(boolean enable) {
        if (avContext.room == null) {
            return false;
        }
        speakerOn = enable;
        return true;
    }

    public boolean isMicOn() {
        return micOn;
    }

    /** No sound is played here, so there is no audio service to start. */
    public void startTRAEService() {
    }

}
