/*
 * Holds int id constants whose field names are the keys ConstraintHelper.addIdByName tries by
 * reflection before the resource lookup; a name that matches no field gets no id from this class.
 */
package constraint;

/**
 *  Ids looked up by field name for referenced ids.
 */
public final class ConstraintIds {

    public static final int bottom = 2131361936;
    public static final int end = 2131362173;
    public static final int gone = 2131362256;
    public static final int invisible = 2131362340;
    public static final int left = 2131362373;
    public static final int packed = 2131362524;
    public static final int parent = 2131362527;
    public static final int percent = 2131362543;
    public static final int right = 2131362635;
    public static final int spread = 2131362710;
    public static final int spread_inside = 2131362711;
    public static final int start = 2131362722;
    public static final int top = 2131362807;
    public static final int wrap = 2131362904;
}
