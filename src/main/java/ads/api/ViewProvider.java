/*
 * Supplies a View through one getter.
 */
package ads.api;

import android.view.View;

public interface ViewProvider {
    View getView();
}
