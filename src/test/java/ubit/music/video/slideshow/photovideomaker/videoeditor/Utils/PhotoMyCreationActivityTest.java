/*
 * Drives the creations screen through its lifecycle and checks its list. With the output folder
 * empty, the empty view shows; once a file is written, a pause and resume plus a forced layout
 * make a first row exist, and its buttons are clicked. A play tap on the .mp4 leaves its path in
 * AdLoader.pendingAdIdA and starts ShareActivity, remove deletes the file and empties the adapter,
 * and a .jpg row starts PhotoShareNewActivity instead.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.share.listeners.AdLoader;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import util.FileUtils;

@RunWith(RobolectricTestRunner.class)
/** My creations: empty view, then a grid of the app's folder; a tap opens the right share screen, remove deletes. */
public class PhotoMyCreationActivityTest {

    @Test
    public void listsOpensAndRemovesCreations() throws Exception {
        ActivityController<PhotoMyCreationActivity> screen = Robolectric.buildActivity(PhotoMyCreationActivity.class).setup();
        PhotoMyCreationActivity activity = screen.get();
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());

        File video = new File(FileUtils.getFolderPath(FileUtils.outputFolder), "Video_Editor_1.mp4");
        Files.write(video.toPath(), new byte[]{1});
        // The file is written after setup, so the activity is cycled through pause and resume
        // before the list is expected to be non-empty.
        screen.pause().resume();
        assertEquals(View.GONE, activity.emptyLayout.getVisibility());
        // RecyclerView creates no rows until it is measured and laid out, so a 1080x1920 pass is
        // forced to make getChildAt(0) non-null.
        activity.recyclerView.measure(1080, 1920);
        activity.recyclerView.layout(0, 0, 1080, 1920);
        View row = activity.recyclerView.getChildAt(0);

        row.findViewById(R.id.img_play).performClick();
        assertEquals(video.getPath(), AdLoader.pendingAdIdA);
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        row.findViewById(R.id.img_remove).performClick();
        assertFalse(video.exists());
        assertEquals(0, activity.adapter.getItemCount());

        // The image goes into the same output folder as the deleted video, so the only row after
        // the next resume is a .jpg row.
        Files.write(new File(video.getParent(), "cover.jpg").toPath(), new byte[]{1});
        screen.pause().resume();
        activity.recyclerView.measure(1080, 1920);
        activity.recyclerView.layout(0, 0, 1080, 1920);
        activity.recyclerView.getChildAt(0).findViewById(R.id.img_play).performClick();
        assertEquals(PhotoShareNewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
