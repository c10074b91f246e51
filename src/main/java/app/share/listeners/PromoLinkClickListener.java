package app.share.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.MainActivity;

/**
 * Opens the store link of the app at index 0 of the shared list.
 */
public class PromoLinkClickListener implements View.OnClickListener
{
    public final MainActivity activity;
    public final ArrayList apps;

    public PromoLinkClickListener(MainActivity activity, ArrayList apps)
    {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public void onClick(View v)
    {
        if (AdLoader.isNetworkAvailable(this.activity))
        {
            try
            {
                // Any failure, such as an empty list or no activity to handle the link, is
                // swallowed.
                Uri uri = Uri.parse(((PromoItem) this.apps.get(0)).appLink);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // Starts the link in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
            catch (Exception e)
            {
            }
        }
        else
        {
            Toast.makeText(this.activity, "Check Your Internet Connection And Try Again.", Toast.LENGTH_SHORT).show();
        }
    }
}
