/*
 * Binds AudioClipInfo tracks to music rows that show the title, the author and a play button whose
 * icon reflects the track's selected flag. Each bind attaches a SelectionClickListener carrying
 * the row position. That listener calls the public listener field, updates the selection flags and
 * redraws the list. clearSelection resets the selected and prepared flags of every track and
 * redraws.
 */
package app.music;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.timeline.AudioClipInfo;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MusicViewHolder> {

    /**
     * Set by the owning fragment after construction. Without it, taps still toggle selection and
     * only the callback is skipped.
     */
    public ItemClickListener listener;

    public static class MusicViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView authorView;
        public ImageButton playButton;

        public MusicViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.music_name);
            authorView = itemView.findViewById(R.id.music_author);
            playButton = itemView.findViewById(R.id.music_play_btn);
        }

    }

    public interface ItemClickListener {
        void onItemClick(int index, AudioClipInfo track);
    }

    public List<AudioClipInfo> tracks = new ArrayList<>();
    public Context context;

    public MusicAdapter(Context context, List<AudioClipInfo> tracks) {
        this.context = context;
        // Keeps the caller's list object itself, so the caller's later changes show after a notify
        // call.
        this.tracks = tracks;
    }

    @Override
    public void onBindViewHolder(MusicViewHolder viewHolder, int i) {
        // Positions past the list end and null entries are skipped, leaving the recycled row's old
        // content in place.
        if ( i < tracks.size() ) {
            AudioClipInfo track = tracks.get(i);

            if (track != null) {
                viewHolder.nameView.setText(track.title);
                viewHolder.authorView.setText(track.author);
                // The selected track shows the pause icon and every other track shows the play
                // icon.
                if (track.selected) {
                    viewHolder.playButton.setBackground(ContextCompat.getDrawable(context, R.drawable.music_pause));
                } else {
                    viewHolder.playButton.setBackground(ContextCompat.getDrawable(context, R.drawable.music_play));
                }
                // A new listener on each bind, so the captured position always matches the row's
                // current binding.
                viewHolder.playButton.setOnClickListener(new SelectionClickListener(this, i, track));
            }
        }
    }

    @Override
    public MusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music, parent, false);
        return new MusicViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return tracks.size();
    }

    /**
     * Marks every non-null track unselected and unprepared, then redraws so all rows show the play
     * icon again. A null list does nothing.
     */
    public void clearSelection() {
        if ( tracks == null) {
            return;
        }
        for(AudioClipInfo track: tracks) {
            if ( track == null ) {
                continue;
            }
            track.selected = false;
            track.prepared = false;
        }
        notifyDataSetChanged();
    }
}
