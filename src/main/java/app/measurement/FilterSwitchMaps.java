/*
 * Builds two static int tables, one for the NumberFilter comparison types and one for the
 * StringFilter match types, filled once when the class loads. Each table is sized to its enum's
 * constant count. Each try block touches one constant and then writes a fixed slot with that
 * slot's own index. If the constant no longer exists, NoSuchFieldError is caught and that slot
 * keeps its default 0.
 */
package app.measurement;

import measurementinternal.NumberFilter;
import ads.internal.StringFilter;

// Switch tables for the filter enums; constants missing at runtime are skipped.
public final class FilterSwitchMaps {
    public static final int[] $SwitchMap$measurementinternal$NumberFilter$ComparisonType = new int[NumberFilter.ComparisonType.values().length];
    /**
     * Final but assigned only in the static block, after the NumberFilter table is filled, so it
     * must be assigned exactly once there.
     */
    public static final int[] $SwitchMap$measurementinternal$StringFilter$MatchType;

    static {
        try {
            // The local is unused; referencing the constant is what raises NoSuchFieldError when
            // it is missing, before the slot is written.
            NumberFilter.ComparisonType comparisonType = NumberFilter.ComparisonType.LESS_THAN;
            $SwitchMap$measurementinternal$NumberFilter$ComparisonType[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            NumberFilter.ComparisonType comparisonType = NumberFilter.ComparisonType.GREATER_THAN;
            $SwitchMap$measurementinternal$NumberFilter$ComparisonType[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            NumberFilter.ComparisonType comparisonType = NumberFilter.ComparisonType.EQUAL;
            $SwitchMap$measurementinternal$NumberFilter$ComparisonType[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            NumberFilter.ComparisonType comparisonType = NumberFilter.ComparisonType.BETWEEN;
            $SwitchMap$measurementinternal$NumberFilter$ComparisonType[4] = 4;
        } catch (NoSuchFieldError e) {}
        // Example: if MatchType had seven constants the array would have length 7, slots 1 to 6
        // would get 1 to 6, and slot 0 would stay 0.
        $SwitchMap$measurementinternal$StringFilter$MatchType = new int[StringFilter.MatchType.values().length];
        try {
            StringFilter.MatchType matchType = StringFilter.MatchType.REGEXP;
            $SwitchMap$measurementinternal$StringFilter$MatchType[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            StringFilter.MatchType matchType = StringFilter.MatchType.BEGINS_WITH;
            $SwitchMap$measurementinternal$StringFilter$MatchType[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            StringFilter.MatchType matchType = StringFilter.MatchType.ENDS_WITH;
            $SwitchMap$measurementinternal$StringFilter$MatchType[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            StringFilter.MatchType matchType = StringFilter.MatchType.PARTIAL;
            $SwitchMap$measurementinternal$StringFilter$MatchType[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            StringFilter.MatchType matchType = StringFilter.MatchType.EXACT;
            $SwitchMap$measurementinternal$StringFilter$MatchType[5] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            StringFilter.MatchType matchType = StringFilter.MatchType.IN_LIST;
            $SwitchMap$measurementinternal$StringFilter$MatchType[6] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
