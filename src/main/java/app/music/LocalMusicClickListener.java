/*
 * Forwards a tapped track from the local-music list to the hosting SelectMusicActivity. It passes
 * true as selectMusic's second argument, where MyMusicClickListener passes false.
 */
package app.music;

import app.timeline.AudioClipInfo;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.music.SelectMusicActivity;

public class LocalMusicClickListener implements MusicAdapter.ItemClickListener {

    public final LocalMusicFragment fragment;

    public LocalMusicClickListener(LocalMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, AudioClipInfo selectedTrack) {
        SelectMusicActivity activity = (SelectMusicActivity) fragment.getActivity();
        // getActivity() is null once the fragment is detached, so late clicks are dropped.
        if (activity != null) {
            activity.selectMusic(selectedTrack, true);
        }
    }
}
