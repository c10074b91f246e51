/*
 * Retry button handler for the no-network dialog. With no connection, it toasts a reminder. Once
 * connected, it clears the activity's refreshing flag and dismisses the static dialog, so
 * InternetCheckTask's next tick can check again.
 */
package app.share.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.MainActivity;

public class RetryConnectionListener implements View.OnClickListener
{
    public final MainActivity activity;
    public final Activity context;

    public RetryConnectionListener(MainActivity activity, Activity context)
    {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v)
    {
        if (!AdLoader.isNetworkAvailable(context))
        {
            Toast.makeText(context, "Please Connect Internet Connection", Toast.LENGTH_SHORT).show();
        }
        else
        {
            activity.refreshing = false;
            MainActivity.noNetworkDialog.dismiss();
        }
    }
}
