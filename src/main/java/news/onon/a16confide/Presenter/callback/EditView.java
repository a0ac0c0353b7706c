package news.onon.a16confide.Presenter.callback;

/**
 * No-argument input and keyboard callbacks, plus a setter for the text.
 */
public interface EditView {
    void clearInput();

    void focusInput();

    void hideKeyboard();

    void setInputText(String str);

    void showKeyboard();
}
