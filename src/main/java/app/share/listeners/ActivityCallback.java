/*
 * Video lifecycle callback tied to the main screen. It keeps the activity reference and does
 * nothing when a video ends.
 */
package app.share.listeners;

import ads.VideoController;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.MainActivity;

public class ActivityCallback extends VideoController.VideoLifecycleCallbacks
{
    public final MainActivity activity;

    public ActivityCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd()
    {
    }
}
