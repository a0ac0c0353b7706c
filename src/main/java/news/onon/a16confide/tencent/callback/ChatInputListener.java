package news.onon.a16confide.tencent.callback;

/**
 * Actions of the chat input bar (view/InputView): send the typed text, pick a picture from the
 * gallery, take a photo, and hold-to-talk recording.
 */
public interface ChatInputListener {
    void sendInputMessage();
    void openGallery();
    void takePhoto();
    void startRecording();
    void stopRecording();
}
