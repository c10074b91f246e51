/*
 * Fills two lookup tables that map enum slots to small case numbers, one for FieldType and one for
 * JavaType, in a static block run once at class load. Slots that no try fills stay 0.
 */
package ads.internal;

public final class TypeSwitchMaps {
    /**
     * Sized from FieldType.values() so every slot exists; the slot indices below are fixed numbers
     * and must match each constant's position in FieldType.
     */
    public static final int[] fieldTypeCases = new int[FieldType.values().length];
    public static final int[] javaTypeCases;

    // Each constant is read first, so a missing constant only skips its own entry.
    static {
        try {
            FieldType fieldType = FieldType.DOUBLE;
            // Case numbers follow the order of these tries, not slot order: DOUBLE through BOOL
            // fill slots 0 to 7 with 1 to 8.
            fieldTypeCases[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType fieldType = FieldType.FLOAT;
            fieldTypeCases[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType fieldType = FieldType.INT64;
            fieldTypeCases[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType fieldType = FieldType.UINT64;
            fieldTypeCases[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType fieldType = FieldType.INT32;
            fieldTypeCases[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType fieldType = FieldType.FIXED64;
            fieldTypeCases[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType fieldType = FieldType.FIXED32;
            fieldTypeCases[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType fieldType = FieldType.BOOL;
            fieldTypeCases[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType fieldType = FieldType.GROUP;
            // GROUP and MESSAGE take slots 9 and 10, while STRING takes slot 8 with case 11, so
            // reading slot 8 gives 11, not 9.
            fieldTypeCases[9] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType fieldType = FieldType.MESSAGE;
            fieldTypeCases[10] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType fieldType = FieldType.STRING;
            fieldTypeCases[8] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType fieldType = FieldType.BYTES;
            fieldTypeCases[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType fieldType = FieldType.UINT32;
            fieldTypeCases[12] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType fieldType = FieldType.SFIXED32;
            // SFIXED32 through SINT64 fill slots 14 to 17 with 14 to 17, after UINT32 took slot 12
            // with 13.
            fieldTypeCases[14] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType fieldType = FieldType.SFIXED64;
            fieldTypeCases[15] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType fieldType = FieldType.SINT32;
            fieldTypeCases[16] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType fieldType = FieldType.SINT64;
            fieldTypeCases[17] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            FieldType fieldType = FieldType.ENUM;
            // ENUM fills slot 13 last with case 18, so when every constant resolves, slots 0 to 17
            // hold the numbers 1 to 18 once each.
            fieldTypeCases[13] = 18;
        } catch (NoSuchFieldError e) {}
        // Assigned here, after the FieldType table is done, and sized from JavaType.values().
        javaTypeCases = new int[JavaType.values().length];
        try {
            JavaType javaType = JavaType.INT;
            // For JavaType each slot i receives i + 1, from INT at slot 0 to MESSAGE at slot 8
            // with case 9; any further slots keep 0.
            javaTypeCases[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            JavaType javaType = JavaType.LONG;
            javaTypeCases[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            JavaType javaType = JavaType.FLOAT;
            javaTypeCases[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            JavaType javaType = JavaType.DOUBLE;
            javaTypeCases[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            JavaType javaType = JavaType.BOOLEAN;
            javaTypeCases[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            JavaType javaType = JavaType.STRING;
            javaTypeCases[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            JavaType javaType = JavaType.BYTE_STRING;
            javaTypeCases[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            JavaType javaType = JavaType.ENUM;
            javaTypeCases[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            JavaType javaType = JavaType.MESSAGE;
            javaTypeCases[8] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
