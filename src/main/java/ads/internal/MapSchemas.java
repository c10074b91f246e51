/*
 * Holds the lite map schema and the full-runtime schema, which is built by reflection and is null
 * when its class cannot be found or constructed.
 */
package ads.internal;

public final class MapSchemas {
    public static final MapSchema fullSchema = loadSchemaForFullRuntime();
    public static final MapSchema liteSchema = new MapSchemaLite();

    private static MapSchema loadSchemaForFullRuntime() {
        try {
            return (MapSchema)Class.forName("com.google.protobuf.MapFieldSchemaFull").getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
