/*
 * Builds a project of identical photo clips on a fresh engine and checks that a vignette set in
 * the colour correction screen for the second clip lands as a video fx on that clip alone, both in
 * the engine timeline and in the stored ClipInfo. project is public so other screens' tests start
 * from the same state.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.clipEdit.correctionColor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsVideoClip;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.timeline.AppDataStore;
import app.timeline.ClipInfo;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import util.DensityUtils;
import util.TimelineUtils;

/**
 * Naming the plain platform Application runs the test without the application class the manifest
 * names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CorrectionColorActivityTest {

    /** A fresh engine and a project of photo clips (the engine shows each for 4 s). */
    public static AppDataStore project(int clips) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Closing the engine and clearing TimelineUtils.timeline before AppDataStore.instance is
        // replaced makes the next screen build its timeline from this store rather than reuse one
        // from an earlier test; every clip shares the one 64x36 picture.
        NvsStreamingContext.close();
        TimelineUtils.timeline = null;
        AppDataStore store = AppDataStore.instance = new AppDataStore();
        for (int i = 0; i < clips; i++) {
            ClipInfo clip = new ClipInfo();
            clip.filePath = picture.getPath();
            store.clipInfoList.add(clip);
        }
        store.resolution = DensityUtils.getVideoResolution(1);
        return store;
    }

    @Test
    public void vignetteDraggedOnTheSecondClipLandsOnItsFx() throws Exception {
        AppDataStore store = project(2);
        // Index 1 makes the screen edit the second clip.
        store.currentIndex = 1;

        CorrectionColorActivity activity = Robolectric.buildActivity(CorrectionColorActivity.class).setup().get();
        activity.colorTypeList.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Row 3 of the type list selects the vignette, as the fx name check confirms; a progress
        // of 40 becomes a Degree of 0.4 in the engine and 0.4f in ClipInfo.
        activity.onProgressChanged(activity.seekBar, 40, true);
        activity.findViewById(R.id.correction_finish).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        NvsVideoClip clip = TimelineUtils.getTimeline().getVideoTrackByIndex(0).getClipByIndex(1);
        assertEquals("Vignette", clip.getFxByIndex(1).getBuiltinVideoFxName());
        assertEquals(0.4, clip.getFxByIndex(1).getFloatVal("Degree"), 1e-6);
        // The clip's fx 0 keeps Brightness at 1.0 while the vignette sits at index 1, and clip 0
        // gets no fx at all.
        assertEquals(1.0, clip.getFxByIndex(0).getFloatVal("Brightness"), 1e-6);
        assertEquals(0.4f, store.clipInfoList.get(1).vignette, 1e-6f);
        assertEquals(0, TimelineUtils.getTimeline().getVideoTrackByIndex(0).getClipByIndex(0).getFxCount());
    }
}
