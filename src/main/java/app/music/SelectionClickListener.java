/*
 * Handles a tap on a row's play button. It reports the track to the adapter's listener, toggles
 * the track as the single selected one and redraws the list.
 */
package app.music;

import android.view.View;

import app.timeline.AudioClipInfo;

public class SelectionClickListener implements View.OnClickListener {

    public final MusicAdapter adapter;
    public final int position;
    public final AudioClipInfo track;

    public SelectionClickListener(MusicAdapter adapter, int position, AudioClipInfo track) {
        this.adapter = adapter;
        this.position = position;
        this.track = track;
    }

    @Override
    public void onClick(View view) {
        // The listener runs before the flags change, so it sees the track's previous selected
        // state.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position, track);
        }

        // Tapping the selected row clears it, and tapping another row selects only that one. With
        // three rows and row 0 selected, tapping row 1 gives false, true, false, and tapping row 1
        // again gives all false.
        if (track.selected) {
            track.selected = false;
        } else {
            for (int index = 0; index < adapter.tracks.size(); index++) {
                if (index == position) {
                    adapter.tracks.get(index).selected = true;
                } else {
                    adapter.tracks.get(index).selected = false;
                }
            }
        }

        // A full redraw, so every row's play or pause icon matches its flag.
        adapter.notifyDataSetChanged();
    }
}
