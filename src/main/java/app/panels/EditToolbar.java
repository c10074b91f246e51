/*
 * Holds one ToolbarListener that the host sets through setToolbarListener; the interface declares
 * no callbacks, so the bar stores the listener without calling it.
 */
package app.panels;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The glitch editor's top bar; its host listens through ToolbarListener.
 */
public class EditToolbar extends LinearLayout {
    public ToolbarListener listener;

    public interface ToolbarListener {
    }

    public EditToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener; null is stored as given.
     */
    public void setToolbarListener(ToolbarListener listener) {
        this.listener = listener;
    }
}
