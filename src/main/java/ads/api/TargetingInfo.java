/*
 * Exposes targeting data for a request: gender, keywords, location and test mode, plus deprecated
 * age, birthday and family-design accessors.
 */
package ads.api;

import android.location.Location;

import java.util.Date;
import java.util.Set;

public interface TargetingInfo {
    @Deprecated
    int getAge();

    @Deprecated
    Date getBirthday();

    int getGender();

    Set<String> getKeywords();

    Location getLocation();

    @Deprecated
    boolean isDesignedForFamilies();

    boolean isTestMode();
}
