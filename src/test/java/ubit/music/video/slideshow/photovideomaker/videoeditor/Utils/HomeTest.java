/*
 * Robolectric tests that drive the consent, splash, home, exit, store, feedback and settings
 * screens by clicking their views, then check the intents, dialogs, toasts and static fields those
 * clicks leave behind. Each test begins with the StartApp helper prepare(), called directly or
 * through home(). next() follows an activity to the one it started, start() builds a screen from
 * an intent, and waitFor() takes a condition to wait on. Static state such as
 * AdLoader.nativeAdList, AppSettings.instance and MainActivity.noNetworkDialog is read across
 * screens, so several tests reset or seed it before acting.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.StartApp.launch;
import static ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.StartApp.next;
import static ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.StartApp.prepare;
import static ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.StartApp.start;
import static ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.StartApp.waitFor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.meicam.sdk.NvsStreamingContext;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import app.media2.AppSettings;
import app.share.listeners.AdLoader;
import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.feedback.FeedBackActivity;

/** The start and home screens (notes/home.md J2-J5, J9, J10), driven through their views. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Builds a resumed MainActivity after prepare(); setup() runs create, start and resume. Some
     * tests call this partway through, so the new home sees whatever settings or permissions the
     * earlier steps left.
     */
    public static MainActivity home() throws Exception {
        prepare();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void consentLeadsThroughSplashToHomeAndIsRemembered() throws Exception {
        // On a first launch the opening screen is the privacy gate, holding the policy link, the
        // checkbox and the start button.
        Activity privacy = launch();
        assertTrue(privacy.getApplication() instanceof MSApplication);
        assertNotNull(NvsStreamingContext.getInstance());
        privacy.findViewById(R.id.privacy).performClick();
        // The policy link starts a view intent, and only its data string is compared.
        assertEquals("https://privacy.example/policy", shadowOf(privacy).getNextStartedActivity().getDataString());
        // The box is ticked before start_one is clicked, so the consent is accepted before moving
        // on.
        privacy.findViewById(R.id.Ckeckbox).performClick();
        privacy.findViewById(R.id.start_one).performClick();
        Activity splash = next(privacy);
        assertTrue(splash instanceof SpleshActivity);
        // the ad stand-in never fills: the splash moves on to home
        assertTrue(next(splash) instanceof MainActivity);
        // later launches go straight to the splash
        Activity again = launch();
        // The second launch has no start_one view, which shows the consent screen was skipped.
        assertNull(again.findViewById(R.id.start_one));
        assertTrue(next(again) instanceof SpleshActivity);
        // and the empty gate is gone, so back from the splash leaves the app
        assertTrue(again.isFinishing());
    }

    @Test
    public void deniedPermissionsOfferTheAppSettings() throws Exception {
        Activity privacy = launch();
        // The required permissions now read as denied, so clicking start leads to a system
        // permission request instead of the splash.
        shadowOf(privacy.getApplication()).denyPermissions(PrivacyActivity.requiredPermissions());
        privacy.findViewById(R.id.start_one).performClick();
        denyAndOpenSettings(privacy);
        // The toast is checked only after the settings screen was opened by the helper.
        assertEquals("Please Grant These Permissions", ShadowToast.getTextOfLatestToast());
        // on home, a tile's check is refused the same way
        MainActivity home = home();
        shadowOf(home.getApplication()).denyPermissions(PrivacyActivity.requiredPermissions());
        home.findViewById(R.id.img_video_edit).performClick();
        denyAndOpenSettings(home);
    }

    /** The user refuses on the system prompt, then taps GOTO SETTINGS: the app's settings open. */
    public static void denyAndOpenSettings(Activity asker) throws Exception {
        // The system prompt is followed as the activity the asker started, and it records the
        // request code and the permission names it asked for.
        Activity prompt = next(asker);
        ShadowActivity.PermissionsRequest asked = shadowOf(prompt).getLastRequestedPermission();
        // One DENIED entry per requested permission; the result array must match the names array
        // in length.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        prompt.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // The refusal dialog is not shown at once, so the helper waits until it exists and is
        // showing before clicking its positive button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        // The app details settings screen is started from the asker, not from the prompt.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(asker).getNextStartedActivity().getAction());
    }

    @Test
    public void eachTileOpensItsPickerWithItsExtras() throws Exception {
        MainActivity home = home();
        // Each row holds the tile id, the picker class relative to MainActivity's package, then
        // two extra keys each followed by its expected value. For example, the pip row expects
        // selectmedia.SelectMediaActivity with visitMethod 1003 and limitMediaCountMax 2. A null
        // value means the extra must be absent, since Bundle.get returns null for a missing key.
        Object[][] tiles = {
                {R.id.img_video_edit, "selectmedia.SelectMediaActivity", "visitMethod", 1001, "limitMediaCountMax", -1},
                {R.id.img_video_pip, "selectmedia.SelectMediaActivity", "visitMethod", 1003, "limitMediaCountMax", 2},
                {R.id.img_video_dou, "particle.SelectVideoActivity", "select_media_from", 4010, "media_type", null},
                {R.id.img_video_flip, "musicLyrics.MultiVideoSelectActivity", "select_media_from", 4005, "media_type", 1},
                {R.id.img_video_music_lyrics, "musicLyrics.MultiVideoSelectActivity", "select_media_from", 4006, "media_type", 1},
                {R.id.img_video_glitch_effect, "particle.SelectVideoActivity", "select_media_from", 164, "media_type", null},
                {R.id.img_video_make_cover, "edit.watermark.SingleClickActivity", "select_media_from", 4002, "media_type", null}};
        for (Object[] tile : tiles) {
            home.findViewById((Integer) tile[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each tile is checked
            // against its own intent and not an earlier one.
            Intent picker = shadowOf(home).getNextStartedActivity();
            assertEquals(MainActivity.class.getPackage().getName() + "." + tile[1], picker.getComponent().getClassName());
            Bundle extras = picker.getExtras();
            // assertEquals compares boxed objects, so the extra must be stored as an Integer; the
            // same number stored as a Long would fail.
            assertEquals(tile[3], extras.get((String) tile[2]));
            assertEquals(tile[5], extras.get((String) tile[4]));
        }
    }

    @Test
    public void drawerOpensAndBackClosesIt() throws Exception {
        MainActivity home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        home.findViewById(R.id.iv_main_drawer).performClick();
        // the frames that slide the drawer (Robolectric draws none)
        waitFor(() -> { drawer.computeScroll(); return drawer.isDrawerOpen(GravityCompat.START); });
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, back must close it and not move to the exit screen.
        home.onBackPressed();
        waitFor(() -> { drawer.computeScroll(); return !drawer.isDrawerOpen(GravityCompat.START); });
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // No activity was started, which rules out the exit screen having opened alongside the
        // close.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void feedbackMenuOpensFeedbackAndSettings() throws Exception {
        MainActivity home = home();
        // Menu position 0 must open feedback and position 1 the parameter settings.
        Class<?>[] screens = {FeedBackActivity.class, ParameterSettingActivity.class};
        for (int item = 0; item < screens.length; item++) {
            // The popup is opened again on each pass because picking an item is expected to leave
            // it.
            home.findViewById(R.id.iv_main_feedback).performClick();
            ListView menu = (ListView) shadowOf(home.getApplication()).getLatestPopupWindow().getContentView();
            // Rows are laid out after the popup shows. Waiting for more than one child keeps
            // getChildAt(item) from returning null for position 1.
            waitFor(() -> menu.getChildCount() > 1);
            // Position and id are both the loop index.
            menu.performItemClick(menu.getChildAt(item), item, item);
            assertEquals(screens[item].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void promoStripFillsAndOpensTheItemsLink() throws Exception {
        MainActivity home = home();
        TextView first = home.findViewById(R.id.txt_first_ad);
        // The first promo slot gets text only once the promo items have loaded.
        waitFor(() -> first.length() > 0);
        // The load leaves nine items in the shared list.
        assertEquals(9, AdLoader.nativeAdList.size());
        home.findViewById(R.id.relative_first_ads).performClick();
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The link must be a store details URI whose package starts with the promo prefix.
        assertTrue(link.getDataString().startsWith("market://details?id=com.example.promo."));
    }

    @Test
    public void storeAsksThePromoServerAndShowsTheItems() throws Exception {
        MainActivity home = home();
        // Emptying the shared list means the items the store shows, and entry 0 read at the end,
        // come from the store's own load.
        AdLoader.nativeAdList.clear();
        home.findViewById(R.id.iv_main_ad).performClick();
        Activity store = next(home);
        RecyclerView grid = store.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter() != null);
        // The store shows four pager pages and five grid entries.
        assertEquals(4, ((ViewPager) store.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(5, grid.getAdapter().getItemCount());
        store.findViewById(R.id.txt_install).performClick();
        // Install opens the link of the first list item.
        assertEquals(AdLoader.nativeAdList.get(0).appLink, shadowOf(store).getNextStartedActivity().getDataString());
    }

    @Test
    public void backOpensExitWhereNoStaysAndYesLeaves() throws Exception {
        MainActivity home = home();
        // Back on home with the drawer closed opens ExitActivity.
        home.onBackPressed();
        Activity exit = next(home);
        assertTrue(exit instanceof ExitActivity);
        exit.findViewById(R.id.btn_no).performClick();
        assertTrue(exit.isFinishing());
        // A fresh exit screen is needed because the previous one is already finishing.
        exit = start(new Intent(home, ExitActivity.class));
        // One item is added so that the empty check after yes shows that yes clears the list.
        AdLoader.nativeAdList.add(new app.share.listeners.PromoItem());
        exit.findViewById(R.id.btn_yes).performClick();
        assertTrue(exit.isFinishing());
        assertTrue(AdLoader.nativeAdList.isEmpty());
        // Home's own exit button finishes home directly.
        home.findViewById(R.id.btnexit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void offlineShowsTheDialogAndReconnectingReloads() throws Exception {
        MainActivity home = home();
        ConnectivityManager network = home.getSystemService(ConnectivityManager.class);
        // A connected wifi record is made ahead of time for the reconnect step.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // A null active network reads as offline, and home reacts by showing its static no-network
        // dialog.
        shadowOf(network).setActiveNetworkInfo(null);
        waitFor(() -> MainActivity.noNetworkDialog != null && MainActivity.noNetworkDialog.isShowing());
        assertTrue(MainActivity.noNetworkDialog.isShowing());
        shadowOf(network).setActiveNetworkInfo(wifi);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        // The broadcast tells home that connectivity changed; only the network info set above
        // makes it read as online.
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> !MainActivity.noNetworkDialog.isShowing());
        assertFalse(MainActivity.noNetworkDialog.isShowing());
        // After reloading, home is no longer marked as refreshing.
        assertFalse(home.refreshing);
    }

    @Test
    public void feedbackMailsTheTextAndRefusesAnEmptyOne() throws Exception {
        prepare();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // With empty text, sending starts nothing and shows a toast.
        feedback.findViewById(R.id.btn_views).performClick();
        assertNull(shadowOf(feedback).getNextStartedActivity());
        assertEquals("Please Write Somthing.......", ShadowToast.getTextOfLatestToast());
        ((Spinner) feedback.findViewById(R.id.spinner)).setSelection(1);
        ((EditText) feedback.findViewById(R.id.edit_text)).setText("Add more themes");
        waitFor(() -> true);
        feedback.findViewById(R.id.btn_views).performClick();
        // The started intent carries the mail intent in EXTRA_INTENT, so the text and subject are
        // read from that inner intent.
        Intent mail = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Add more themes", mail.getStringExtra(Intent.EXTRA_TEXT));
        // With the spinner at position 1, the subject is the problem string.
        assertEquals(feedback.getString(R.string.problem), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void settingsAreSavedOnBackAndRestoredByHome() throws Exception {
        prepare();
        ParameterSettingActivity settings = Robolectric.buildActivity(ParameterSettingActivity.class).setup().get();
        // Picks 1080 output, types 8.5 as the bitrate and toggles background blur; back then saves
        // the screen's values.
        settings.findViewById(R.id.output_ratio_1080).performClick();
        ((EditText) settings.findViewById(R.id.output_bitrate_editText)).setText("8.5");
        settings.findViewById(R.id.backgroud_blur).performClick();
        settings.onBackPressed();
        // A default AppSettings replaces the saved instance, so any values below can only come
        // from what home restores at start.
        AppSettings.instance = new AppSettings();
        home();
        assertEquals(1080, AppSettings.instance.outputHeight);
        // The 8.5 typed as bitrate is read back from the field named rotation, and enabled
        // reflects the blur toggle.
        assertEquals(8.5, AppSettings.instance.rotation, 0);
        assertTrue(AppSettings.instance.enabled);
    }
}
