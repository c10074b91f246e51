// Stand-in for a measurement-service proto: a number filter of an audience definition.
package measurementinternal;

public final class NumberFilter {
    public enum ComparisonType {
        UNKNOWN_COMPARISON_TYPE, LESS_THAN, GREATER_THAN, EQUAL, BETWEEN
    }
}
