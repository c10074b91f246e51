/*
 * Keeps InputDialog's OK button enabled only while the field holds text. Each text change calls
 * setOkEnabled with whether the new content is non-empty, and the before and after callbacks do
 * nothing.
 */
package dialog;

import android.text.Editable;
import android.text.TextWatcher;

public class InputTextWatcher implements TextWatcher {
    public final InputDialog dialog;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        this.dialog.setOkEnabled(!charSequence.toString().isEmpty());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    public InputTextWatcher(InputDialog dialog) {
        this.dialog = dialog;
    }
}
