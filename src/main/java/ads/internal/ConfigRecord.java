/*
 * Holds a small record (an appId string, an int level and two booleans), laid out like a protobuf
 * lite generated message. One DEFAULT_INSTANCE is created and registered in
 * GeneratedMessage.defaultInstanceMap when the class loads. dynamicMethod is the single entry
 * point through which the runtime asks for a new instance, a builder, the RawMessageInfo, the
 * default instance or the shared parser.
 */
package ads.internal;

public final class ConfigRecord extends GeneratedMessage<ConfigRecord, ConfigRecord.Builder> implements Owner {
  
  public static void setAppId(ConfigRecord config, String appId) {
    // throw null raises NullPointerException, and appId.getClass() does the same for a null appId
    // before any field changes, so a rejected call leaves config untouched.
    if (config == null) throw null;
    appId.getClass();
    // Bit 0 of bitField records that appId was set explicitly.
    config.bitField |= 1;
    config.appId = appId;
  }

  public final static ConfigRecord DEFAULT_INSTANCE = new ConfigRecord();
  
  static {
    GeneratedMessage.defaultInstanceMap.put(ConfigRecord.class, DEFAULT_INSTANCE);
  }

  public int bitField;

  public String appId = "";

  public int level;

  public boolean debug;

  public boolean enabled; 

  @SuppressWarnings("unchecked")
  @Override
  public final Object dynamicMethod(int what, Object a, Object b) {
    Parser<ConfigRecord> parser;
    // what is 1-based and is translated through MethodSwitchMap.cases to a local case number; any
    // number not handled below reaches default and throws.
    switch (MethodSwitchMap.cases[what - 1]) {
      case 1:
        return new ConfigRecord();
      case 2:
        return new Builder(null);
      case 3:
        Object[] arrayOfObject = {"", "", "", "", ""};
        return new RawMessageInfo(DEFAULT_INSTANCE, "", arrayOfObject);
      case 4:
        return DEFAULT_INSTANCE;
      case 5:
        parser = PARSER;
        // Double-checked locking: the volatile PARSER is read outside the lock and again inside
        // it, so racing threads install only one DefaultParser.
        if (parser == null) {
          synchronized (ConfigRecord.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser = new DefaultParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      case 6:
        return (byte) 1;
      case 7:
         return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  public volatile static Parser<ConfigRecord> PARSER;

  public static final class Builder extends MessageBuilder<ConfigRecord, Builder> implements Owner {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }

    public final String getAppId() {
      // Both getters read straight from the builder's instance message.
      return instance.appId;
    }

    public final int getLevel() {
      return instance.level;
    }

    /**
     * The switchMap argument is ignored; dynamicMethod calls this constructor with null.
     */
    public Builder(MethodSwitchMap switchMap) {
      super(DEFAULT_INSTANCE);
    }
  }

}
