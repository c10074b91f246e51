/*
 * Drives the cover-picker activity end to end under Robolectric. A stub provider registered under
 * the "media" authority gives the picker a single image row. The test then taps the grid item, the
 * start card and the 1:1 button in the dialog that follows. It checks the activity that was
 * launched and what was written into the shared AppDataStore singleton. Media.photo is static
 * state shared by the test and the provider, so it must be set before the activity runs its query.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.watermark;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.media2.TaskExecutors;
import app.timeline.AppDataStore;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.MSApplication;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.bellavo.BellaVoActivity;

@RunWith(RobolectricTestRunner.class)
/** Make cover's picker (4002): one pick from MediaStore, then a ratio, then the cover screen with the clip. */
public class SingleClickActivityTest {
    /** MediaStore with one photo row; no videos. */
    public static class Media extends ContentProvider {
        /**
         * Static so the test can set the path before Robolectric creates the provider; it is read
         * on every query, and if left null the row carries a null path.
         */
        static String photo;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Each query builds a fresh cursor with fixed columns, ignoring the projection; an
            // images URI gets the one row, and any other URI, such as videos, gets an empty cursor
            // with the same columns.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "date_added", "_id"});
            if (uri.getPath().contains("images")) {
                cursor.addRow(new Object[]{photo, 1700000000L, 1});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickAndRatioOpenTheCoverScreen() throws Exception {
        File photo = new File(MSApplication.appContext.getCacheDir(), "photo.jpg");
        // Three bytes are written so a real, non-empty file exists at the path the provider hands
        // out.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Media.photo = photo.getPath();
        // Registering under "media", the authority MediaStore URIs use, routes the picker's
        // queries to Media.
        Robolectric.setupContentProvider(Media.class, "media");
        // Submitted tasks run on the calling thread, so loading has finished by the time the
        // looper is idled.
        TaskExecutors.executor = Runnable::run;

        Intent intent = new Intent(MSApplication.appContext, SingleClickActivity.class).putExtra("select_media_from", 4002);
        SingleClickActivity activity = Robolectric.buildActivity(SingleClickActivity.class, intent).setup().get();
        // Drains pending main-looper messages so the grid has its view holders before one is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.media_recycleView);
        // The test expects the single photo at adapter position 1 and taps it there.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.startEditCard.performClick();
        // The ratio choice is taken from the most recently shown dialog, so the start-card tap
        // must come first.
        ShadowDialog.getLatestDialog().findViewById(R.id.button1v1).performClick();

        assertEquals(BellaVoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(photo.getPath(), AppDataStore.getInstance().clipInfoList.get(0).filePath);
        // 2 is the aspect-ratio value the test expects after button1v1 is tapped.
        assertEquals(2, AppDataStore.getInstance().aspectRatio);
    }
}
