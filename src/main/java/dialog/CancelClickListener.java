/*
 * Forwards a click on the cancel button to the owning CommonDialog's listener as onCancelClick,
 * and does nothing when no listener is set.
 */
package dialog;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final CommonDialog dialog;

    @Override
    public void onClick(View view) {
        if (this.dialog.listener != null) {
            this.dialog.listener.onCancelClick(view);
        }

    }

    public CancelClickListener(CommonDialog dialog) {
        this.dialog = dialog;
    }
}
