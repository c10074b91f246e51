/*
 * Handles a tap on a ColorAdapter row. It refreshes the previous and the new selected rows so
 * their text colours swap. When a listener is set, it then empties and unfocuses the activity's
 * text input and hides the soft keyboard.
 */
package app.editor.adapter;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.edit.listeners.ClipListenerImpl;

public class ColorItemClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final int position;

    public ColorItemClickListener(ColorAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // The previous position must be refreshed before selectedPosition is overwritten, or the
        // old row keeps the selected colour.
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.selectedPosition = this.position;
        adapter.notifyItemChanged(adapter.selectedPosition);
        if( adapter.listener != null ) {
            int color = adapter.colors[this.position];
            // The listener must be a ClipListenerImpl, or this cast throws ClassCastException.
            ClipListenerImpl clipListener = (ClipListenerImpl) adapter.listener;
            EditText inputText = clipListener.activity.inputText;
            if (inputText != null) {
                // Clear the input and hide the soft keyboard
                inputText.setText("");
                clipListener.activity.inputText.clearFocus();
                ((InputMethodManager) clipListener.activity.getSystemService("input_method"))
                        .hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }
}
