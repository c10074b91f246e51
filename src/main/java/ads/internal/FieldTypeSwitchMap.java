/*
 * Builds a lookup table once, at class initialization, that turns a FieldType position into a case
 * number from 1 to 18, so other code can switch on small constant ints. Each slot is filled in its
 * own try block. A slot that is never filled keeps 0, which matches no case number.
 */
package ads.internal;

// Maps field types to the case numbers used in switches over them.
public final class FieldTypeSwitchMap {
    /**
     * The array is sized by the enum's constant count and indexed by position; for example, slot 8
     * (STRING) holds 15 and slot 11 (BYTES) holds 9.
     */
    public static final int[] $SwitchMap$internal$FieldType = new int[FieldType.values().length];

    static {
        try {
            // Touching the constant raises NoSuchFieldError if FieldType lacks it; the error is
            // caught, so the remaining slots are still filled.
            FieldType type = FieldType.DOUBLE;
            // Slot indexes are literals rather than ordinal() calls, so they must match
            // FieldType's declaration order. Reordering the enum without updating them would send
            // types to the wrong case.
            $SwitchMap$internal$FieldType[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType type = FieldType.FLOAT;
            $SwitchMap$internal$FieldType[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType type = FieldType.INT64;
            $SwitchMap$internal$FieldType[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType type = FieldType.UINT64;
            $SwitchMap$internal$FieldType[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType type = FieldType.INT32;
            $SwitchMap$internal$FieldType[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType type = FieldType.FIXED64;
            $SwitchMap$internal$FieldType[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType type = FieldType.FIXED32;
            $SwitchMap$internal$FieldType[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType type = FieldType.BOOL;
            $SwitchMap$internal$FieldType[7] = 8;
        } catch (NoSuchFieldError e) {}
        // Case numbers do not follow slot order: BYTES at slot 11 gets 9, while STRING, GROUP and
        // MESSAGE at slots 8 to 10 get 15 to 17 further down.
        try {
            FieldType type = FieldType.BYTES;
            $SwitchMap$internal$FieldType[11] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType type = FieldType.UINT32;
            $SwitchMap$internal$FieldType[12] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType type = FieldType.SFIXED32;
            $SwitchMap$internal$FieldType[14] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType type = FieldType.SFIXED64;
            $SwitchMap$internal$FieldType[15] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType type = FieldType.SINT32;
            $SwitchMap$internal$FieldType[16] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType type = FieldType.SINT64;
            $SwitchMap$internal$FieldType[17] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType type = FieldType.STRING;
            $SwitchMap$internal$FieldType[8] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType type = FieldType.GROUP;
            $SwitchMap$internal$FieldType[9] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType type = FieldType.MESSAGE;
            $SwitchMap$internal$FieldType[10] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType type = FieldType.ENUM;
            // ENUM, at slot 13, gets the last case number, 18.
            $SwitchMap$internal$FieldType[13] = 18;
        } catch (NoSuchFieldError e) {}
    }
}
