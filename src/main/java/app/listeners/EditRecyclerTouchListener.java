/*
 * Watches touches on a RecyclerView in the edit activity; when a gesture lifts or is cancelled, it
 * hides the single music button, if present, and tells the activity the touch ended.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.douvideo.DouVideoEditActivity;

public class EditRecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    public final DouVideoEditActivity activity;

    public EditRecyclerTouchListener(DouVideoEditActivity item) {
        this.activity = item;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
        int action = motionEvent.getAction();

        // Up and cancel are handled alike, so a gesture interrupted by the parent still ends the
        // touch.
        if (action == MotionEvent.ACTION_UP) {
            if (this.activity.singleMusicButton != null) {
                this.activity.singleMusicButton.setVisibility(View.GONE);
            }

        } else if (action == MotionEvent.ACTION_CANCEL) {
            if (this.activity.singleMusicButton != null) {
                this.activity.singleMusicButton.setVisibility(View.GONE);
            }
        } else {
            // Down, move and any other actions pass through without side effects.
            return false;
        }

        DouVideoEditActivity.onTouchEnded(this.activity);
        // Returns false even after handling, so the RecyclerView keeps the event and onTouchEvent
        // here is never called.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean z) {
    }
}
