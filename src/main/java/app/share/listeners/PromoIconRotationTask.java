/*
 * Timer task that, on the UI thread, shuffles one promo list and shows the title and icon of its
 * new first item, so each tick may display a different promoted app.
 */
package app.share.listeners;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TimerTask;

import com.squareup.picasso.Picasso;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.MainActivity;

public class PromoIconRotationTask extends TimerTask
{
    public final MainActivity activity;
    public final ArrayList apps;
    public final TextView titleView;
    public final ImageView iconView;

    public PromoIconRotationTask(MainActivity activity, ArrayList apps, TextView titleView, ImageView iconView)
    {
        this.activity = activity;
        this.apps = apps;
        this.titleView = titleView;
        this.iconView = iconView;
    }

    @Override
    public void run()
    {
        // Views may only be changed on the UI thread, so the shuffle and redraw are posted there.
        // An empty list throws at get(0).
        this.activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Collections.shuffle(apps);
                titleView.setText(((PromoItem) apps.get(0)).title);
                // Picasso fetches the icon asynchronously. With a null callback, nothing reacts to
                // the load finishing or failing.
                Picasso.get().load((String) ((PromoItem) apps.get(0)).nativeIcon).into(iconView, null);
            }
        });
    }
}
