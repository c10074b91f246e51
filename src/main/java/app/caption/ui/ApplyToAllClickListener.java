/*
 * Flips the outline fragment's apply-to-all flag on each click, redraws its toggle, and copies the
 * new value to the caption style activity.
 */
package app.caption.ui;

import android.view.View;

public class ApplyToAllClickListener implements View.OnClickListener {
    public final CaptionOutlineFragment fragment;

    public ApplyToAllClickListener(CaptionOutlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.applyToAll = !fragment.applyToAll;
        fragment.updateApplyToAll(fragment.applyToAll);

        CaptionOutlineFragment.OutlineListener listener = fragment.listener;
        if (listener != null) {
            // The cast requires the listener to be an AppConfig, whose activity field holds the
            // flag used by the caption style screen.
            boolean applyToAll = fragment.applyToAll;
            ((AppConfig) listener).activity.applyToAll = applyToAll;
        }
    }
}
