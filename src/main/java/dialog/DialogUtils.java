/*
 * Builds a CommonDialog with argument 1, fills its title and tip in the shown callback and shows
 * it. The caller's listener is wrapped so that either button dismisses the dialog before the call
 * is passed on.
 */
package dialog;

import android.app.Activity;
import android.view.View;

/**
 * Shows a CommonDialog with one OK button.
 */
public class DialogUtils {

    /**
     * OK closes the dialog and then tells the listener, which may be null.
     */
    public static void showDialog(Activity activity, final String title, final String tip, final CommonDialog.ClickListener listener) {
        final CommonDialog dialog = new CommonDialog(activity, 1);
        dialog.showListener = new CommonDialog.ShowListener() {
            @Override
            public void onShown() {
                dialog.titleView.setText(title);
                dialog.firstTipView.setText(tip);
            }
        };
        dialog.listener = new CommonDialog.ClickListener() {
            @Override
            public void onOkClick(View view) {
                // Dismissing first means the listener can open another dialog or finish the
                // activity with this one already closing.
                dialog.dismiss();
                if (listener != null) {
                    listener.onOkClick(view);
                }
            }

            @Override
            public void onCancelClick(View view) {
                // Cancel works the same way as OK, with the same null check.
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancelClick(view);
                }
            }
        };
        dialog.show();
    }
}
