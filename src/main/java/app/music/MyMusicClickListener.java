/*
 * Forwards a tapped track from the my-music list to the hosting SelectMusicActivity. It passes
 * false as selectMusic's second argument, where LocalMusicClickListener passes true.
 */
package app.music;

import app.timeline.AudioClipInfo;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.music.SelectMusicActivity;

public class MyMusicClickListener implements MusicAdapter.ItemClickListener {

    public final MyMusicFragment fragment;

    public MyMusicClickListener(MyMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, AudioClipInfo selectedTrack) {
        SelectMusicActivity activity = (SelectMusicActivity) fragment.getActivity();
        // A detached fragment has no activity, so the click is dropped.
        if (activity != null) {
            activity.selectMusic(selectedTrack, false);
        }

    }
}
