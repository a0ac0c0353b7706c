package com.tencent.av.sdk;

/**
 * Stand-in for the Tencent AV SDK's AVAudioCtrl. It keeps the microphone, speaker and audio
 * service state of the room; no sound is recorded or played.
 */
public class AVAudioCtrl {
    private final AVContext avContext;
    private boolean micOn;
    private boolean speakerOn;
    private boolean traeServiceOn;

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

    public void startTRAEService() {
        traeServiceOn = true;
    }

    public void stopTRAEService() {
        traeServiceOn = false;
    }

}
