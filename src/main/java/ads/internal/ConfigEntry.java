/*
 * A message holding a string value and a long timestamp. It is registered as a default instance
 * and driven through dynamicMethod, which returns new instances, builders, message info or a
 * shared parser on request.
 */
package ads.internal;

public final class ConfigEntry extends GeneratedMessage<ConfigEntry, ConfigEntry.Builder> implements Owner {
    public static final ConfigEntry DEFAULT_INSTANCE;
    public static volatile Parser<ConfigEntry> cachedParser;
    public int bitField;
    public String value;
    public long timestamp;

    /**
     * value starts as the empty string, so a fresh or default entry reads as empty rather than
     * null.
     */
    public ConfigEntry() {
        this.value = "";
    }

    static {
        // The default is created and stored in defaultInstanceMap when the class loads.
        defaultInstanceMap.put(ConfigEntry.class, DEFAULT_INSTANCE = new ConfigEntry());
    }

    public static final class Builder extends GeneratedMessage.MessageBuilder<ConfigEntry, Builder> implements Owner {
        public Builder(MethodSwitchMap switchMap) {
            super(ConfigEntry.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // method is one-based because it is translated through MethodSwitchMap.cases at method -
        // 1; unmapped cases throw UnsupportedOperationException.
        switch (MethodSwitchMap.cases[method - 1]) {
            case 1:
                return new ConfigEntry();
            case 2:
                return new Builder(null);
            case 3:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Parser<ConfigEntry> parser = cachedParser;
                // Double-checked locking: the volatile field is read again under the class lock,
                // so only one DefaultParser is stored even when callers race.
                if (parser == null) {
                    synchronized (ConfigEntry.class) {
                        parser = cachedParser;
                        if (parser == null) {
                            parser = new DefaultParser<>(DEFAULT_INSTANCE);
                            cachedParser = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
