/*
 * Checks that ActivityRouter's shared activity stack finishes only its last entry on finishTop,
 * then every remaining entry on finishAll, after which the list is empty.
 */
package app.media2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActivityRouterTest {

    @Test
    public void finishTopClosesTheLastOpenedScreenAndFinishAllTheRest() {
        Activity home = Robolectric.buildActivity(Activity.class).create().get();
        Activity picker = Robolectric.buildActivity(Activity.class).create().get();
        // activityStack is static, so entries left by earlier tests are cleared first; the order
        // of the adds makes picker the top entry.
        ActivityRouter.activityStack.clear();
        ActivityRouter.activityStack.add(home);
        ActivityRouter.activityStack.add(picker);

        ActivityRouter.getInstance().finishTop();
        assertTrue(picker.isFinishing());
        // finishTop leaves home running, so only the last entry was finished.
        assertFalse(home.isFinishing());

        ActivityRouter.getInstance().finishAll();
        assertTrue(home.isFinishing());
        assertTrue(ActivityRouter.activityStack.isEmpty());
    }
}
