/*
 * Dialog button handler that cancels the clicked dialog, whichever button was pressed.
 */
package app.share.listeners;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
