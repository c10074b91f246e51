/*
 * Inflates the position layout and gives each of the three align buttons its own click listener.
 * Each listener is built with this fragment and reaches listener through it. listener stays null
 * until the host sets it.
 */
package app.caption.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

/**
 * Caption position page: align left, centre or right in the video. A non-null listener must be a
 * CaptionPositionPresenter, because the handlers cast it.
 */
public class CaptionPositionFragment extends Fragment {
    /**
     * Set by the host before clicks matter. Handlers read it from the fragment at click time.
     */
    public PositionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.caption_position_fragment, container, false);
        v.findViewById(R.id.captionAlignLeft).setOnClickListener(new AlignLeftClickListener(this));
        v.findViewById(R.id.captionAlignCenter).setOnClickListener(new AlignCenterClickListener(this));
        v.findViewById(R.id.captionAlignRight).setOnClickListener(new AlignRightClickListener(this));
        return v;
    }

    /**
     * Declares no methods, so handlers cast the listener to reach the activity.
     */
    public interface PositionListener {
    }
}
