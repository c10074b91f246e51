/*
 * CommonDialog.ClickListener whose OK and cancel both call finish on the activity passed in, so
 * the dialog offers no way to stay.
 */
package editor;

import android.app.Activity;
import android.view.View;

import dialog.CommonDialog;

/** The "clips could not be loaded" dialog: either button leaves the editor, which has nothing to edit. */
public class LoadFailedListener implements CommonDialog.ClickListener {
    public final Activity activity;

    public LoadFailedListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onOkClick(View view) {
        activity.finish();
    }

    @Override
    public void onCancelClick(View view) {
        activity.finish();
    }
}
