/*
 * Opens the dubbing panel and, on every click, installs a playback listener on the player fragment
 * that drives the dub strip during playback. When recording is ready, the bottom panels swap with
 * a slide-up animation, playback pauses, audio track 1 is kept in sourceAudioTrack, and the record
 * permission is checked or requested; otherwise a permission tip is shown. The listener's
 * callbacks read activity fields set elsewhere, such as isRecording, pausedPosition, recordItem,
 * dubSqView and dubSqLayout, so those must be consistent by the time playback runs.
 */
package app.edit.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.meicam.sdk.NvsClip;
import com.meicam.sdk.NvsTimeline;

import audio.MusicItem;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.VideoEditActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.record.SqLayout;

public class DubMenuClickListener implements View.OnClickListener {
    public final VideoEditActivity activity;

    @Override
    public void onClick(View v) {
        // The playback listener below is installed whether or not recording is ready.
        if (VideoEditActivity.isRecordReady(activity)) {
            activity.playerFragment.panelStage = 0;
            activity.mainBottomLayout.setVisibility(View.INVISIBLE);
            activity.dubBottomLayout.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.bottomup_swipe);
            activity.dubBottomLayout.startAnimation(anim);
            activity.playerFragment.pause();
            // The audio track at index 1 is kept so onPlaybackEnd can scan its clips.
            activity.sourceAudioTrack = activity.timeline.getAudioTrackByIndex(1);
            // Runtime permissions exist from API 23. Below that the permission is granted at
            // install, so recording is allowed straight away.
            if (Build.VERSION.SDK_INT >= 23) {
                if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)) {
                    // Until the result returns with request code 105, canRecord keeps its current
                    // value.
                    activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 105);
                } else {
                    // audioPermissionGranted is only ever set to true in this listener, never to
                    // false, so a value left from an earlier click stays as it was.
                    activity.audioPermissionGranted = true;
                }
            } else {
                activity.audioPermissionGranted = true;
            }
        } else {
            activity.showRecordPermissionTip();
        }

        // Each click builds a new anonymous listener that replaces the previous one. It reaches
        // the activity through the outer final field.
        activity.playerFragment.playbackListener = new PlaybackController.TimelinePlaybackListener() {
            @Override
            public void onPlaybackEnd(NvsTimeline timeline) {
                // The UI work is posted to run after the current callback returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // recordItem is refreshed only if a recording is running when playback
                        // ends.
                        if (activity.isRecording) {
                            activity.recordItem.refresh();
                        }
                        // With scrollToCurrentPosition set, the dub strip returns to
                        // currentTimePosition; otherwise it scrolls fully left, to the start.
                        if (activity.scrollToCurrentPosition) {
                            activity.dubSqView.scrollToTime(activity.currentTimePosition);
                        } else {
                            activity.dubSqView.fullScroll(View.FOCUS_LEFT);
                        }
                        // Only the first clip starting at 0 updates the volume UI.
                        for (int i = 0; i < activity.sourceAudioTrack.getClipCount(); i++) {
                            NvsClip clip = activity.sourceAudioTrack.getClipByIndex(i);
                            if (clip != null && clip.getInPoint() == 0L) {
                                activity.updateClipVolumeUi(0L);
                                break;
                            }
                        }
                    }
                });
            }

            @Override
            public void onPlayProgress(NvsTimeline timeline, long currentPosition) {
                VideoEditActivity.updatePreviewTimeLabel(activity, currentPosition);
                // Scroll timeline to match playhead position
                if (activity.dubSqView != null) {
                    // The scroll offset is the playhead's share of the timeline times the sequence
                    // width. For example, 2,500,000 of 10,000,000 microseconds on a 2000 px
                    // sequence gives desiredScrollX 500. A zero duration makes the float quotient
                    // infinite or NaN, and Math.round then yields Integer.MAX_VALUE or 0.
                    int seqW = activity.dubSqView.getSequenceWidth();
                    int desiredScrollX = Math.round(
                            (float) currentPosition / activity.timeline.getDuration() * seqW);
                    activity.dubSqView.smoothScrollTo(desiredScrollX, 0);
                }
                if (activity.isRecording) {
                    // A recording starts at pausedPosition, which also keys its item in clipItems.
                    // The item grows to the recorded length. For example, 0.0001 px per
                    // microsecond over 1,500,000 gives 150 px.
                    long currentRecordDur = currentPosition - activity.pausedPosition;
                    SqLayout recordItemAdapter = activity.dubSqLayout;
                    long key = activity.pausedPosition;
                    // If the entry, its view or its layout params is missing, the resize is
                    // skipped without any message.
                    MusicItem musicItem = recordItemAdapter.musicItems.get(key);
                    if (musicItem != null) {
                        View itemView = musicItem.contentView;
                        if (itemView != null) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemView.getLayoutParams();
                            if (layoutParams != null) {
                                // The left margin is reset to the item's x on every tick, so only
                                // the width changes as the take grows.
                                layoutParams.setMargins(musicItem.x, 0, 0, 0);
                                // The (int) cast drops the fractional pixel, so 150.9 px becomes
                                // 150.
                                int recordWidth = (int) (recordItemAdapter.timelineView.getPixelPerMicrosecond() * (double) currentRecordDur);
                                layoutParams.width = recordWidth;
                                musicItem.contentView.setLayoutParams(layoutParams);
                                musicItem.startTime = activity.pausedPosition;
                                recordItemAdapter.sequenceLayout.requestLayout();
                            }
                        }
                    }
                    // speedButton is enabled once the take reaches minDuration. It is never
                    // disabled here.
                    if (currentPosition - activity.pausedPosition >= activity.minDuration) {
                        activity.speedButton.setEnabled(true);
                    }
                }
            }

            @Override
            public void onPlayStateChanged(int playState) {
                // State 3 maps to playState 2. Every other state maps to 0.
                if (3 == playState) {
                    activity.playState = 2;
                    // The button held in deleteButton carries the play/pause icon: pause while
                    // playing, play otherwise.
                    activity.deleteButton.setBackgroundResource(R.mipmap.icon_edit_pause);
                } else {
                    activity.playState = 0;
                    activity.deleteButton.setBackgroundResource(R.mipmap.icon_edit_play);
                }
            }

            // Stopping triggers no UI work here. Only the end of playback scrolls the strip and
            // refreshes the recording.
            @Override
            public void onPlaybackStopped(NvsTimeline timeline) {
            }
        };
    }

    public DubMenuClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

}
