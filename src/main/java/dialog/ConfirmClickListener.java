/*
 * Forwards a click on the OK button to the owning CommonDialog's listener as onOkClick, and does
 * nothing when no listener is set.
 */
package dialog;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {
    public final CommonDialog dialog;

    @Override
    public void onClick(View view) {
        if (this.dialog.listener != null) {
            this.dialog.listener.onOkClick(view);
        }

    }

    public ConfirmClickListener(CommonDialog dialog) {
        this.dialog = dialog;
    }
}
