/*
 * Timer task that runs on the UI thread and, only while the activity's refreshing flag is false,
 * builds a fresh no-network dialog that cannot be cancelled. If the network is down, it sets
 * refreshing, registers a receiver for wifi and connectivity changes, and shows the dialog. The
 * dialog's retry icon hands control to RetryConnectionListener, which clears refreshing and
 * dismisses the dialog once a connection exists. The dialog and the receiver sit in static
 * MainActivity fields, so each run replaces the stored dialog.
 */
package app.share.listeners;

import android.app.Dialog;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;

import java.util.TimerTask;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.MainActivity;

public class InternetCheckTask extends TimerTask
{
    public final MainActivity activity;

    public InternetCheckTask(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // Timer callbacks run off the main thread, so the dialog and receiver work is posted to
        // the UI thread.
        this.activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // While refreshing is true, ticks do nothing, so later runs don't stack new
                // dialogs over an open one.
                if (!activity.refreshing)
                {
                    MainActivity.noNetworkDialog = new Dialog(activity, R.style.UserDialog);
                    MainActivity.noNetworkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    MainActivity.noNetworkDialog.setCancelable(false);
                    MainActivity.noNetworkDialog.setContentView(R.layout.dialog_internet);

                    if (!AdLoader.isNetworkAvailable(activity))
                    {
                        activity.refreshing = true;

                        // A failed registration is swallowed, and the dialog is still shown.
                        try
                        {
                            MainActivity.networkReceiver = activity.new NetworkReceiver();
                            IntentFilter filter = new IntentFilter();
                            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                            activity.registerReceiver(MainActivity.networkReceiver, filter);
                        }
                        catch (Exception ignored)
                        {
                        }
                    }

                    ImageView retry = MainActivity.noNetworkDialog.findViewById(R.id.img_views);

                    retry.setOnClickListener(new RetryConnectionListener(activity, activity));

                    if (!AdLoader.isNetworkAvailable(activity))
                    {
                        MainActivity.noNetworkDialog.show();
                    }

                    MainActivity.noNetworkDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            }
        });
    }
}
