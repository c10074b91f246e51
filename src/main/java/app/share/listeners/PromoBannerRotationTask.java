/*
 * Timer task that, on the UI thread, reshuffles three promo lists and redraws the promo views from
 * their new front items. The title and icon views take the first entry of apps. The banner image
 * and banner title both take the first entry of iconApps.
 */
package app.share.listeners;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TimerTask;

import com.squareup.picasso.Picasso;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.MainActivity;

public class PromoBannerRotationTask extends TimerTask
{
    public final MainActivity activity;
    public final ArrayList apps;
    public final ArrayList bannerApps;
    public final ArrayList iconApps;
    public final TextView titleView;
    public final ImageView iconView;
    public final ImageView bannerView;
    public final TextView bannerTitleView;

    public PromoBannerRotationTask(MainActivity activity, ArrayList apps, ArrayList bannerApps, ArrayList iconApps, TextView titleView, ImageView iconView, ImageView bannerView, TextView bannerTitleView)
    {
        this.activity = activity;
        this.apps = apps;
        this.bannerApps = bannerApps;
        this.iconApps = iconApps;
        this.titleView = titleView;
        this.iconView = iconView;
        this.bannerView = bannerView;
        this.bannerTitleView = bannerTitleView;
    }

    @Override
    public void run()
    {
        // Shuffling and view updates happen together inside the runnable posted to the UI thread,
        // so each redraw reads lists in a settled order. An empty list makes get(0) throw there.
        this.activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Collections.shuffle(apps);
                Collections.shuffle(bannerApps);
                Collections.shuffle(iconApps);
                titleView.setText(((PromoItem) apps.get(0)).title);
                // Picasso loads the icon URL asynchronously. With a null callback, nothing reacts
                // when the load finishes or fails.
                Picasso.get().load((String) ((PromoItem) apps.get(0)).nativeIcon).into(iconView, null);
                // The banner image and the caption set on the next line come from the same
                // iconApps item, so they always describe one app.
                Picasso.get().load((String) ((PromoItem) iconApps.get(0)).nativeIcon).into(bannerView, null);
                bannerTitleView.setText(((PromoItem) iconApps.get(0)).title);
            }
        });
    }
}
