/*
 * An AppCompatImageView whose performClick override only defers to the parent, so clicks behave as
 * in the base class.
 */
package app.music;

import android.content.Context;

public class ClickableImageView extends androidx.appcompat.widget.AppCompatImageView {

    public ClickableImageView(Context context) {
        super(context);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
