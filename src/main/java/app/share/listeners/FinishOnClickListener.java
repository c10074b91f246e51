/*
 * Click handler that closes the creations screen by finishing the activity it was built with. The
 * clicked view is ignored.
 */
package app.share.listeners;

import android.view.View;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.PhotoMyCreationActivity;

public class FinishOnClickListener implements View.OnClickListener
{
    public final PhotoMyCreationActivity activity;

    public FinishOnClickListener(PhotoMyCreationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
