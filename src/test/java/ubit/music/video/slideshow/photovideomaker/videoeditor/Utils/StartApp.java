/*
 * Static helpers run the app's screens the way the system would, and one test walks from the
 * launcher through privacy, splash and home to each editing tile. prepare sets shared static state
 * (the Picasso provider, one promo server reused across calls, AdLoader's list url and cleared
 * list, granted permissions) and has to run before start. next idles the main looper and builds
 * whatever activity the previous one asked for, so calls chain screen by screen, while show prints
 * each screen's tree. Other tests in this package reuse these helpers.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.share.listeners.AdLoader;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import promoserver.PromoServer;

/**
 * Starts the app from its launcher (README: `mvn -q test -Dtest=StartApp`): the promo stand-in
 * server, the privacy screen, consent, the splash and the home screen, printing what each shows.
 * Its helpers drive the screens for the tests of this package.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Created once in prepare and then kept for the JVM, so later tests point AdLoader at the same
     * server instead of starting another.
     */
    public static PromoServer promoServer;

    @Test
    public void startFromLauncher() throws Exception {
        Activity privacy = launch();
        show(privacy);
        // The box is ticked before start is pressed; next then builds whichever activity the
        // privacy screen queued.
        privacy.findViewById(R.id.Ckeckbox).performClick();
        privacy.findViewById(R.id.start_one).performClick();
        Activity splash = show(next(privacy));
        Activity home = show(next(splash));
        // The first ad text on home is filled from the promo server's reply, which arrives on
        // another thread, so the test waits for a non-empty text before printing.
        waitFor(() -> ((TextView) home.findViewById(R.id.txt_first_ad)).length() > 0);
        show(home);
        assertTrue(home instanceof MainActivity);
        // each tile opens its picker (the first tap may only ask for the permissions)
        for (int tile : new int[]{R.id.img_video_edit, R.id.img_video_pip, R.id.img_video_dou, R.id.img_video_glitch_effect,
                R.id.img_video_flip, R.id.img_video_music_lyrics, R.id.img_video_make_cover}) {
            home.findViewById(tile).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // peekNextStartedActivity looks without removing, so when the first click did start
            // something, next below still finds that same intent.
            if (shadowOf(home).peekNextStartedActivity() == null) {
                home.findViewById(tile).performClick();
            }
            assertTrue(show(next(home)) != null);
        }
    }

    /** Starts the launcher activity of the app as prepared below. */
    public static Activity launch() throws Exception {
        Application app = prepare();
        // The launch intent is resolved from the manifest Robolectric loaded, and start relies on
        // its component being set.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(launcher);
    }

    /** The app as installed: Picasso set up, promo server up, the user grants. */
    public static Application prepare() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // On a device Picasso's provider runs at app start; Robolectric creates providers only
        // when asked, so it is registered here under the package name plus
        // ".com.squareup.picasso".
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        if (promoServer == null) {
            promoServer = new PromoServer(new File("stubs/promoserver"));
        }
        AdLoader.nativeDataUrl = promoServer.listUrl();
        // The ad list is static, so it is cleared to make each launch begin with no ads left from
        // an earlier test.
        AdLoader.nativeAdList.clear();
        shadowOf(app).grantPermissions(PrivacyActivity.requiredPermissions());
        return app;
    }

    /** Builds the activity the intent names, as the system would. */
    public static Activity start(Intent intent) throws Exception {
        // The class comes from the intent's component name, and asSubclass throws
        // ClassCastException if it is not an Activity. The intent itself is passed on so its
        // extras reach the new activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets the main looper run, then starts the next activity asked for. */
    public static Activity next(Activity from) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // The intent returned is removed from the queue, so repeated calls move forward. When
        // nothing was started, the caller gets null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Runs the main looper and its clock until the condition holds (network replies come on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        do {
            // Each pass advances the looper clock 20 ms and also sleeps 20 ms of real time so
            // background threads can post replies. After 10 s it returns silently, unlike
            // AssetDownloadActivityTest.waitFor, which asserts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        } while (!condition.call() && System.currentTimeMillis() < deadline);
    }

    /** Prints the screen's visible views that have an id or a text. */
    public static Activity show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "");
        return screen;
    }

    public static void print(View view, String indent) {
        // A hidden view returns before its children are visited, so whole hidden subtrees are left
        // out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids whose top byte is 0x7f, the app's own resource range, are looked up by name;
        // for example 0x7f0a0123 >>> 24 gives 0x7f. Framework ids, generated ids and non-positive
        // ids print as an empty name, so getResourceEntryName is never asked for an id it may not
        // know.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        // A view with neither id nor text is not printed, but its children still are, each level
        // indented two more spaces.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
