/*
 * Drives voice-over recording on the edit screen through the shared VideoEditActivity.
 * startRecording mutes the ringer, plays the timeline from the current position and opens a clip
 * record in currentAudioClip. finishRecording restores the ringer, pauses playback, stamps the end
 * position and merges the recorded span into audioClipMap and sourceAudioTrack. Calls must be
 * paired in that order, because finishRecording reads the startMs and sourcePath that
 * startRecording set.
 */
package app.edit.listeners;

import android.content.Context;
import android.media.AudioManager;

import com.meicam.sdk.NvsAudioClip;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.timeline.AudioClipInfo2;
import audio.AudioRecorder;
import app.share.listeners.AdLoader;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;

public class AudioRecordCallback implements AudioRecorder.RecordCallback {
    public final VideoEditActivity activity;

    public AudioRecordCallback(VideoEditActivity activity) {
        this.activity = activity;
    }

    public void finishRecording() {
        AudioManager audiomanage = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (audiomanage != null) {
            audiomanage.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            audiomanage.getStreamVolume(AudioManager.STREAM_RING);
        }


        activity.playerFragment.pausePlayback();
        activity.isRecording = false;
        activity.setPlayerControlsEnabled(false);

        // The end is the timeline position when recording stops, so the recorded span runs from
        // startMs to this endMs in timeline units.
        if (activity.currentAudioClip != null) {
            long duration2 = activity.streamingContext.getTimelineCurrentPosition(activity.timeline);
            activity.currentAudioClip.endMs = duration2;
        }
        AudioClipInfo2 audioInfo = activity.currentAudioClip;
        if (audioInfo != null && activity.sourceAudioTrack != null) {
            // A clone is stored, keyed by startMs, because startRecording reuses and overwrites
            // the same currentAudioClip object for the next recording.
            activity.audioClipMap.put(audioInfo.startMs, audioInfo.clone());
            List<NvsAudioClip> audioList = new ArrayList<>();
            for (int i = 0; i < activity.sourceAudioTrack.getClipCount(); i++) {
                NvsAudioClip audioClip = activity.sourceAudioTrack.getClipByIndex(i);

                if (audioClip == null) {
                    continue;
                }

                // A clip that starts inside the span and ends no later than its end is fully
                // covered. It is only collected here and removed after the loop, so the track's
                // indexes do not shift while the loop walks them. Example: span 2000–5000, clip
                // 3000–4500 is collected.
                if (
                        audioClip.getInPoint() < audioInfo.endMs &&
                                audioClip.getInPoint() >= audioInfo.startMs &&
                                audioClip.getOutPoint() <= audioInfo.endMs

                ) {
                    audioList.add(audioClip);
                    continue;
                }
                // A clip that starts inside the span but runs past its end has its record moved to
                // start at endMs. Example: span ends at 5000 and the clip's in point is 3000,
                // giving startMs 5000 and offsetMs 2000. Clips that start before startMs match
                // neither branch and are left as they are.
                if (
                        audioClip.getInPoint() < audioInfo.endMs &&
                                audioClip.getInPoint() >= audioInfo.startMs &&
                                audioClip.getOutPoint() > audioInfo.endMs
                ) {
                    AudioClipInfo2 audioInfo2 = activity.removeMusicClipInfo(audioClip.getInPoint());
                    audioInfo2.startMs = audioInfo.endMs;
                    audioInfo2.offsetMs = audioInfo2.startMs - audioClip.getInPoint();
                    activity.audioClipMap.put(audioInfo2.startMs, audioInfo2);
                    activity.updateClipVolumeUi(audioInfo.endMs);
                }
            }
            if (audioList.size() > 0) {
                for (int i = 0; i < audioList.size(); i++) {
                    activity.removeMusicClip(audioList.get(i).getInPoint());
                }
            }


            // The strip is rebuilt from the whole map, so it shows both the new entry and any
            // entries moved above.
            activity.dubSqLayout.musicItems.clear();
            activity.dubSqLayout.sequenceLayout.removeAllViews();
            for (Map.Entry<Long, AudioClipInfo2> e : activity.audioClipMap.entrySet()) {
                AudioClipInfo2 audioClipInfo = e.getValue();
                if (audioClipInfo == null) {
                    continue;
                }
                activity.dubSqLayout.addClipView(audioClipInfo.startMs, audioClipInfo.endMs);
            }
            // The recording is placed at startMs with trim-in 0 and trim-out equal to the span
            // length, endMs minus startMs.
            activity.sourceAudioTrack.addClip(audioInfo.sourcePath, audioInfo.startMs, 0, audioInfo.endMs - audioInfo.startMs);
        }
    }

    public void startRecording(Long sourceAudioId, String sourceAudioFilePath) {
        AudioManager audiomanage = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (audiomanage != null) {
            audiomanage.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            audiomanage.getStreamVolume(AudioManager.STREAM_RING);
        }

        activity.isRecording = true;
        // The current position becomes both the recording start and the playback start, and the
        // segment plays to the end of the timeline.
        activity.pausedPosition = activity.streamingContext.getTimelineCurrentPosition(activity.timeline);
        activity.playerFragment.playSegment(activity.pausedPosition, activity.timeline.getDuration());
        // An end of 0 is passed because the recording's end is not yet known.
        activity.dubSqLayout.addClipView(activity.pausedPosition, 0);
        AdLoader.lastAdTime = activity.pausedPosition;
        activity.setPlayerControlsEnabled(true);

        // The record is created once and then reused. Its fields are reset on every start, so
        // endMs stays -1 until finishRecording sets it.
        if (activity.currentAudioClip == null) {
            activity.currentAudioClip = new AudioClipInfo2();
        }
        AudioClipInfo2 audioInfo = activity.currentAudioClip;
        audioInfo.sourceId = -1L;
        audioInfo.sourcePath = "";
        audioInfo.startMs = -1;
        audioInfo.endMs = -1;
        audioInfo.offsetMs = 0;
        audioInfo.label = "None";
        audioInfo.scale = 1.0f;
        audioInfo.sourceId = sourceAudioId;
        audioInfo.sourcePath = sourceAudioFilePath;
        audioInfo.startMs = activity.pausedPosition;
    }

}
