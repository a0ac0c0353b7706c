package news.onon.a16confide.dialog;

import android.text.Editable;

/**
 * Single-method callback that hands an Editable to its implementer.
 */
public interface EditableListener {

    void onTextChanged(Editable text);
}
