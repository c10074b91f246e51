/*
 * Seeks playback to a tapped clip. ThumbAdapter attaches one instance per bound thumbnail. On
 * click it reaches the activity through the adapter's listener, takes the clip at the stored
 * position on the video track and seeks to that clip's in-point.
 */
package app.editor.adapter;

import android.view.View;

import app.edit.listeners.EffectListenerImpl;

import com.meicam.sdk.NvsClip;
import com.meicam.sdk.NvsTrack;

public class ClipClickListener implements View.OnClickListener {
    public final ThumbAdapter adapter;
    public final int position;

    public ClipClickListener(ThumbAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

       if(adapter.listener != null ) {
           // The adapter's listener must be an EffectListenerImpl, or this cast throws
           // ClassCastException.
           EffectListenerImpl effectListener = (EffectListenerImpl) adapter.listener;
           NvsTrack videoTrack=effectListener.activity.videoTrack;
           if(videoTrack==null || videoTrack.getClipCount()<position)return;
           NvsClip playClip = effectListener.activity.videoTrack.getClipByIndex(position);
           if(playClip!=null) {
               // The in-point is where this clip begins on the track's timeline.
               long seekTimeStamp=playClip.getInPoint();
               effectListener.activity.player.seek(seekTimeStamp, -1L);
           }
        }

    }
}
