/*
 * Dialog button handler that cancels the dialog and then calls PrivacyActivity's static
 * openAppSettings.
 */
package app.share.listeners;

import android.content.DialogInterface;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.PrivacyActivity;

public final class OpenSettingsListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
        PrivacyActivity.openAppSettings();
    }
}
