/*
 * Dialog button handler that, for any button, passes its main activity to MainActivity's static
 * openAppSettings and leaves the dialog itself untouched.
 */
package app.share.listeners;

import android.content.DialogInterface;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.MainActivity;

public class RetryListener implements DialogInterface.OnClickListener
{
    public final MainActivity activity;

    public RetryListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        MainActivity.openAppSettings(this.activity);
    }
}
