/*
 * Starts AssetServer on the fixture folder, points NvAssetManager at it and clears its shared
 * instance, then opens the store screen for asset type 4. The test waits for two rows, downloads
 * the second, and checks that the manager lists it as usable with the expected uuid and a local
 * file, and that the row's button reads "Downloaded". waitFor polls for up to 10 s and, unlike
 * StartApp.waitFor, fails the test when the condition never holds.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import assetserver.AssetServer;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAsset;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.util.asset.NvAssetManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** J11: the store lists the stand-in server's stickers, and a downloaded one becomes usable. */
public class AssetDownloadActivityTest {

    @Test
    public void listsTheServersAssetsAndADownloadBecomesUsable() throws Exception {
        AssetServer server = new AssetServer(new File("stubs/assetserver"));
        NvAssetManager.assetListUrl = server.listUrl();
        // Clears the shared manager so one built by an earlier test, possibly against another list
        // url, is not reused.
        NvAssetManager.instance = null;
        Intent intent = new Intent().putExtra("titleResId", R.string.moreAnimatedSticker).putExtra("assetType", 4);
        AssetDownloadActivity activity = Robolectric.buildActivity(AssetDownloadActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.assetRecyclerView);
        // Rows appear only after the list reply, which comes on another thread, is posted back and
        // bound; getChildCount counts laid-out rows only.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Heart", ((TextView) list.getChildAt(0).findViewById(R.id.assetName)).getText().toString());
        assertEquals("Star", ((TextView) list.getChildAt(1).findViewById(R.id.assetName)).getText().toString());

        list.getChildAt(1).findViewById(R.id.assetDownload).performClick();
        NvAssetManager manager = NvAssetManager.sharedInstance();
        // Type 4 matches the intent's assetType, and the same three arguments are used in the
        // lookup below so both read the same list.
        waitFor(() -> manager.getUsableAssets(4, 31, 0).size() == 1);
        NvAsset star = manager.getUsableAssets(4, 31, 0).get(0);
        assertEquals("02B05854-A6EC-4645-9698-74446BD92847", star.uuid);
        // For this downloaded sticker, localDirPath must name an existing regular file.
        assertTrue(new File(star.localDirPath).isFile());
        waitFor(() -> "Downloaded".equals(((TextView) list.getChildAt(1).findViewById(R.id.assetDownload)).getText().toString()));
        server.stop();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each pass sleeps and then idles the main looper so results posted from download threads
        // are delivered. After the deadline, the assertTrue evaluates the condition once more and
        // fails if it still does not hold.
        for (long deadline = System.currentTimeMillis() + 10000; !condition.getAsBoolean() && System.currentTimeMillis() < deadline; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
