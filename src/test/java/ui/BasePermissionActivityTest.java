/*
 * Checks how BasePermissionActivity routes activity results and answers the permission query,
 * using a minimal Screen subclass that records in a list which callback fired.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BasePermissionActivityTest {

    /**
     * Screen is public and static so that Robolectric can create it through its no-argument
     * constructor.
     */
    public static class Screen extends BasePermissionActivity {
        public List<String> calls = new ArrayList<>();

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public List<String> getPermissions() {
            // There is no permission list; the final assertion shows that hasAllPermissions then
            // answers true.
            return null;
        }

        @Override
        public void onConfirmed() {
            calls.add("confirmed");
        }

        @Override
        public void onCanceled() {
            calls.add("canceled");
        }

        @Override
        public void onRetry() {
            calls.add("retry");
        }
    }

    @Test
    public void resultCodesReachTheirCallbacksAndNoPermissionsMeansAllGranted() {
        Screen screen = Robolectric.buildActivity(Screen.class).create().get();
        // Four result codes go in and three callbacks come out, in code order, so exactly one code
        // in 0..3 fires nothing.
        for (int code = 0; code <= 3; code++) {
            screen.onActivityResult(7, code, null);
        }
        assertEquals(List.of("confirmed", "retry", "canceled"), screen.calls);
        assertTrue(screen.hasAllPermissions());
    }
}
