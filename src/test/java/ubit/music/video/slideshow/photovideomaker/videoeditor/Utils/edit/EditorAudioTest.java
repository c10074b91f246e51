/*
 * Drives the editor's music, dubbing, volume and colour panels through taps, drags and activity
 * results. It then reads the effect back from the timeline's audio and video tracks and from the
 * AppDataStore singleton. Audio track 0 holds picked music and track 1 holds the dub, and all
 * times are in microseconds. The helpers song(), pickMusic(), drag() and slide() play the part of
 * the picker and of the user's fingers for the tests below.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.meicam.sdk.NvsAudioClip;
import com.meicam.sdk.NvsAudioTrack;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import app.timeline.AppDataStore;
import app.timeline.AudioClipInfo;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.music.SelectMusicActivity;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.VerticalSeekBar;

/** The editor's music, dubbing, volume, colour correction; read back from the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EditorAudioTest {

    /** The bundled 3 s song (or a missing file) as the picker hands it back, trimmed to its first 2 s. */
    static AudioClipInfo song(boolean readable) {
        AudioClipInfo music = new AudioClipInfo();
        // The asset path names the bundled song; the cache path names a file that is never
        // written, so loading it fails.
        music.path = readable ? "assets:/music/sample.mp3" : new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.mp3").getPath();
        // The song is 3 s long and trimmed to end at 2 s, so every loop of it the tests see lasts
        // 2 s.
        music.duration = 3_000_000;
        music.trimEnd = 2_000_000;
        return music;
    }

    /** Taps "single music", checks the picker it opens, and hands the pick back. */
    static NvsAudioTrack pickMusic(VideoEditActivity editor, AudioClipInfo music) {
        editor.musicMenuImage.performClick();
        editor.singleMusicButton.performClick();
        ShadowActivity.IntentForResult next = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(SelectMusicActivity.class.getName(), next.intent.getComponent().getClassName());
        // Both numbers are asserted exactly as the screen sends them; the reply below goes back
        // under the same request.
        assertEquals(109, next.requestCode);
        assertEquals(5002, next.intent.getIntExtra("select_music_from", 0));
        // Delivers the pick through onActivityResult as the picker would, with RESULT_OK and the
        // clip under "select_music".
        shadowOf(editor).receiveResult(next.intent, Activity.RESULT_OK, new Intent().putExtra("select_music", music));
        // Track 0 is the music track; the dub test reads its recording from track 1.
        return editor.timeline.getAudioTrackByIndex(0);
    }

    @Test
    public void aPickedSongLoopsOnTheMusicTrackWithItsTrim() throws Exception {
        VideoEditActivity editor = VideoEditActivityTest.open();
        NvsAudioTrack track = pickMusic(editor, song(true));
        // 8 s of clips: the 2 s cut, then three whole loops, each fading out only at the end
        assertEquals(4, track.getClipCount());
        assertEquals(2_000_000, track.getClipByIndex(0).getTrimOut());
        // With 2 s per loop the clips run 0–2, 2–4, 4–6 and 6–8 s, so the fourth one starts at 6
        // 000 000.
        assertEquals(6_000_000, track.getClipByIndex(3).getInPoint());
        assertEquals(1, editor.audioClips.size());
        NvsAudioClip first = (NvsAudioClip) track.getClipByIndex(0);
        // The first clip fades in over 1 s, and the fade toggle turns that to 0.
        assertEquals(1_000_000, first.getFadeInDuration());
        editor.fadeToggleButton.performClick();
        assertEquals(0, first.getFadeInDuration());
        // The button held in keyFrameButton removes the music, leaving the track with no clips.
        editor.keyFrameButton.performClick();
        assertEquals(0, track.getClipCount());
    }

    @Test
    public void theEndHandleTrimsTheLoopedSong() throws Exception {
        VideoEditActivity editor = VideoEditActivityTest.open();
        NvsAudioTrack track = pickMusic(editor, song(true));
        // The segment map is keyed by 0L; its right handle drags the end of the music.
        View handle = editor.musicLayout.segments.get(0L).rightHandle;
        // a tap leaves the end where it stands
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1000, 10, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1000, 10, 0));
        assertEquals(4, track.getClipCount());
        // Three seconds in pixels at the layout's current scale, so dragging left by this amount
        // moves the end from 8 s to 5 s.
        float back = (float) (3_000_000 * editor.musicLayout.timelineView.getPixelPerMicrosecond());
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1000, 10, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1000 - back, 10, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1000 - back, 10, 0));
        // now 5 s: the 2 s cut, one whole loop and 1 s of the next
        assertEquals(3, track.getClipCount());
        // The 20 000 µs of slack absorbs the float rounding from pixels back to time.
        assertEquals(5_000_000, track.getClipByIndex(2).getOutPoint(), 20_000);
    }

    @Test
    public void aSongAddedAtThePlayheadStartsThereUnlooped() throws Exception {
        VideoEditActivity editor = VideoEditActivityTest.open();
        editor.musicMenuImage.performClick();
        // The playhead is put at 5 s before adding, so the new clip's in-point is 5 000 000.
        editor.streamingContext.seekTimeline(editor.timeline, 5_000_000, 1, 0);
        editor.addButton2.performClick();
        ShadowActivity.IntentForResult next = shadowOf(editor).getNextStartedActivityForResult();
        // This path uses request code 110 rather than 109 and adds a single clip with no loops
        // after it.
        assertEquals(110, next.requestCode);
        shadowOf(editor).receiveResult(next.intent, Activity.RESULT_OK, new Intent().putExtra("select_music", song(true)));
        NvsAudioTrack track = editor.timeline.getAudioTrackByIndex(0);
        assertEquals(1, track.getClipCount());
        assertEquals(5_000_000, track.getClipByIndex(0).getInPoint());
        assertEquals(2_000_000, track.getClipByIndex(0).getTrimOut());
    }

    @Test
    public void aMissingSongLeavesTheTrackEmpty() throws Exception {
        VideoEditActivity editor = VideoEditActivityTest.open();
        NvsAudioTrack track = pickMusic(editor, song(false));
        // The unreadable file adds nothing, either to the timeline or to the editor's audioClips
        // list.
        assertEquals(0, track.getClipCount());
        assertEquals(0, editor.audioClips.size());
    }

    @Test
    public void dubWithoutTheMicrophoneAsksForItAndOpensNothing() throws Exception {
        VideoEditActivity editor = VideoEditActivityTest.open();
        editor.dubMenuImage.performClick();
        // Without RECORD_AUDIO granted, the tap only asks for it under request code 105, and the
        // dub panel stays hidden.
        assertEquals(105, shadowOf(editor).getLastRequestedPermission().requestCode);
        assertEquals(View.GONE, editor.dubBottomLayout.getVisibility());
    }

    @Test
    public void aRecordingMadeWhileThePreviewPlaysLandsOnTheDubTrackWithItsEffect() throws Exception {
        // The permission is granted before the editor opens, so the dub tap goes straight to the
        // panel.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VideoEditActivity editor = VideoEditActivityTest.open();
        editor.dubMenuImage.performClick();
        editor.replaceButton.performClick();
        // the microphone's take: what MediaRecorder would have written
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(editor.recordItem.outputPath), MediaMetadataRetriever.METADATA_KEY_DURATION, "1500");
        VideoEditActivityTest.idle(1500);
        // State 3 here matches what the play tests see after a play tap, so the take is made while
        // the preview runs.
        assertEquals(3, editor.streamingContext.getStreamingEngineState());
        // The button held in speedButton ends the take and places it on audio track 1.
        editor.speedButton.performClick();
        NvsAudioTrack dub = editor.timeline.getAudioTrackByIndex(1);
        assertEquals(1, dub.getClipCount());
        NvsAudioClip clip = (NvsAudioClip) dub.getClipByIndex(0);
        assertEquals(editor.recordItem.outputPath, clip.getFilePath());
        assertEquals(1_500_000, clip.getTrimOut(), 50_000);
        editor.addButton.performClick();
        // Position 1 of the effect list applies "Reverb" as the clip's first effect.
        VideoEditActivityTest.tap(editor.recordFxRecycler, 1);
        assertEquals("Reverb", clip.getFxByIndex(0).getBuiltinAudioFxName());
        slide(editor.volumeSlider, 50);
        // With the layout from slide(), a value of 50 gives a gain of 1.5; only the left channel
        // is read here.
        assertEquals(1.5f, clip.getVolumeGain().leftVolume, 0.001f);
        editor.dubUCloseImage.performClick();
        // Closing the dub panel sets the effect back to "None" rather than removing it.
        assertEquals("None", clip.getFxByIndex(0).getBuiltinAudioFxName());
    }

    /** A finger drag to the given progress (0..100), as the user makes it. */
    static void drag(SeekBar bar, int progress) {
        // setProgress alone reports the change with fromUser false; the explicit call with true,
        // followed by stop-tracking, is what a finger would send, so listeners that act only on
        // user moves or on release still react.
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    static void slide(VerticalSeekBar slider, int progress) {
        // A 10×100 layout makes y equal 100 minus progress, because the top of a vertical bar is
        // its maximum; for example, 50 touches at y 50.
        slider.layout(0, 0, 10, 100);
        // Only the lift is sent, so the bar must take its value from that single ACTION_UP.
        slider.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 100 - progress, 0));
    }

    @Test
    public void clipTrackAndMusicVolumesReachTheTimeline() throws Exception {
        VideoEditActivity editor = VideoEditActivityTest.open();
        NvsAudioTrack music = pickMusic(editor, song(true));
        // One slider sets the picked music clip's gain and the matching audioClips entry together.
        slide(editor.clipVolumeSlider, 50);
        assertEquals(1.5f, music.getClipByIndex(0).getVolumeGain().leftVolume, 0.001f);
        assertEquals(1.5f, editor.audioClips.get(0).volume, 0.001f);
        // These seek bars give a gain of progress / 50: 25 gives 0.5, 75 gives 1.5 and 80 gives
        // 1.6; the music value is also kept in AppDataStore.
        drag(editor.musicVoiceSeekBar, 25);
        assertEquals(0.5f, music.getVolumeGain().leftVolume, 0.001f);
        assertEquals(0.5f, AppDataStore.getInstance().musicVolume, 0.001f);
        editor.onBackPressed();
        editor.volumeMenuImage.performClick();
        drag(editor.progressBar, 80);
        // Finish commits the value to video clip 1 and to clipInfoList entry 1.
        editor.clipVolumeFinishButton.performClick();
        assertEquals(1.6f, editor.timeline.getVideoTrackByIndex(0).getClipByIndex(1).getVolumeGain().leftVolume, 0.001f);
        assertEquals(1.6f, AppDataStore.getInstance().clipInfoList.get(1).volume, 0.001f);
    }

    @Test
    public void thePlayBarsVoiceButtonOpensTheTrackVolumeBars() throws Exception {
        VideoEditActivity editor = VideoEditActivityTest.open();
        editor.playerFragment.voiceButton.performClick();
        assertEquals(View.VISIBLE, editor.volumeUpLayout.getVisibility());
        drag(editor.videoVoiceSeekBar, 75);
        // 75 / 50 gives 1.5, which is set on the whole video track and also kept as
        // AppDataStore.videoVolume.
        assertEquals(1.5f, editor.timeline.getVideoTrackByIndex(0).getVolumeGain().leftVolume, 0.001f);
        assertEquals(1.5f, AppDataStore.getInstance().videoVolume, 0.001f);
        editor.volumeFinishButton.performClick();
        assertEquals(View.GONE, editor.volumeUpLayout.getVisibility());
    }

    @Test
    public void colourCorrectionSetsTheBrightnessOfEveryClip() throws Exception {
        VideoEditActivity editor = VideoEditActivityTest.open();
        editor.correctMenuImage.performClick();
        drag(editor.colorSeekBar, 75);
        // applyVolumeAllButton carries the value to every clip; clip 1 is the one read below.
        editor.applyVolumeAllButton.performClick();
        editor.correctionFinishButton.performClick();
        // 400 ms lets the panel's close run before its visibility is read.
        VideoEditActivityTest.idle(400);
        assertEquals(View.GONE, editor.correctBottomLayout.getVisibility());
        com.meicam.sdk.NvsVideoClip clip = editor.timeline.getVideoTrackByIndex(0).getClipByIndex(1);
        assertEquals("Color Property", clip.getFxByIndex(0).getBuiltinVideoFxName());
        // Progress 75 yields a brightness of 5.5, both on the clip's "Color Property" effect and
        // in clipInfoList.
        assertEquals(5.5f, clip.getFxByIndex(0).getFloatVal("Brightness"), 0.001f);
        assertEquals(5.5f, AppDataStore.getInstance().clipInfoList.get(1).brightness, 0.001f);
    }
}
