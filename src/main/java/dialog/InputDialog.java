/*
 * Asks the user for a line of text in a dialog from the input_dialog layout and reports the
 * outcome through InputListener. The OK button stays disabled and dimmed to 30% alpha while the
 * field is empty. InputTextWatcher calls setOkEnabled on every text change to keep the button in
 * step with the field. Either button passes the dialog and a confirmed flag to the listener, then
 * hides the keyboard and dismisses the dialog. Callers read the entered text with getText inside
 * that callback, while the field still exists.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

public class InputDialog extends Dialog implements View.OnClickListener {
    public EditText inputField;
    public Button okButton;
    public Button cancelButton;
    /**
     * Copied into the field in onCreate, with the cursor placed after its last character, so it
     * must be set before the dialog is first shown.
     */
    public String initialText;
    public InputDialog.InputListener listener;

    public InputDialog(Context context, int themeResId, InputDialog.InputListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.input_dialog);
        this.setCanceledOnTouchOutside(false);
        this.inputField = (EditText) this.findViewById(R.id.user_input);
        this.okButton = (Button) this.findViewById(R.id.ok);
        this.cancelButton = (Button) this.findViewById(R.id.cancel);
        this.okButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        // OK is disabled before the watcher is attached. The setText below then fires the watcher,
        // so a non-empty initialText leaves OK enabled.
        this.setOkEnabled(false);
        this.inputField.addTextChangedListener(new InputTextWatcher(this));
        if (this.initialText != null) {
            this.inputField.setText(this.initialText);
            this.inputField.setSelection(this.initialText.length());
        }
        // About 100 ms later, focuses the field and asks the input method manager to open the soft
        // keyboard for it.
        this.inputField.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputDialog.this.inputField.requestFocus();
                InputMethodManager imm = (InputMethodManager)InputDialog.this.inputField.getContext().getSystemService("input_method");
                imm.showSoftInput(InputDialog.this.inputField, 2);
            }
        }, 100L);
    }

    public String getText() {
        return this.inputField.getText().toString();
    }

    public void setOkEnabled(boolean enabled) {
        this.okButton.setEnabled(enabled);
        this.okButton.setAlpha(enabled ? 1.0F : 0.3F);
    }

    /**
     * A click on either button goes to the listener, and every click path ends by hiding the
     * keyboard and dismissing the dialog.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancel) {
            if (this.listener != null) {
                this.listener.onResult(this, false);
            }
        } else if (id == R.id.ok) {
            if (this.listener != null) {
                this.listener.onResult(this, true);
            }

        }
        InputMethodManager imm = (InputMethodManager)this.inputField.getContext().getSystemService("input_method");
        imm.hideSoftInputFromWindow(this.inputField.getWindowToken(), 0);
        this.dismiss();
    }

    public interface InputListener {
        void onResult(Dialog dialog, boolean confirmed);
    }
}
