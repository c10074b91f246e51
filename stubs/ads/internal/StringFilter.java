// Stand-in for a measurement-service proto: a string filter of an audience definition.
package ads.internal;

public final class StringFilter {
    /**
     * A plain Java enum here, without the getNumber and forNumber that generated lite enums carry.
     */
    public enum MatchType {
        UNKNOWN_MATCH_TYPE, REGEXP, BEGINS_WITH, ENDS_WITH, PARTIAL, EXACT, IN_LIST
    }
}
