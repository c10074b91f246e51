/*
 * Holds a batch record shaped like a protobuf lite generated message. It has a name, a timestamp,
 * a tag, a trusted flag, a sequence number, and repeated lists of ItemInfo, ConfigRecord and
 * ItemExtra entries. All three lists start as the one shared ArrayFieldList.EMPTY. setConfig
 * switches to a mutable copy before writing, and clearExtras points back at EMPTY. dynamicMethod
 * is the runtime's single entry point for new instances, builders, the RawMessageInfo, the default
 * instance and the lazily built parser.
 */
package ads.internal;

public final class MeasurementBatch extends GeneratedMessage<MeasurementBatch, MeasurementBatch.Builder> implements Owner {
  
  public final static MeasurementBatch DEFAULT_INSTANCE = new MeasurementBatch();
  
  static {
    GeneratedMessage.defaultInstanceMap.put(MeasurementBatch.class, DEFAULT_INSTANCE);
  }

  public int bitField;

  public String name = "";

  public ProtoList<ItemInfo> items;

  public long timestamp;

  public ProtoList<ConfigRecord> configs;

  public ProtoList<ItemExtra> extras;

  public String tag;

  public boolean trusted;

  public int sequence;

  public MeasurementBatch() {
    // All three lists share the same EMPTY object, so none may be changed in place; writers must
    // first replace the list, as setConfig does.
    ProtoList empty = ArrayFieldList.EMPTY;
    items = empty;
    configs = empty;
    extras = empty;
    tag = "";
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Object dynamicMethod(int what, Object a, Object b) {
    Parser<MeasurementBatch> parser;
    // what is 1-based and is translated through MethodSwitchMap.cases; any number not handled
    // below throws UnsupportedOperationException.
    switch (MethodSwitchMap.cases[what - 1]) {
      case 1:
        return new MeasurementBatch();
      case 2:
        return new Builder(null);
      case 3:
        Object[] arrayOfObject = {"", "", "", "", "", ItemInfo.class, "", ConfigRecord.class, "", ItemExtra.class, "", ""};
        return new RawMessageInfo(DEFAULT_INSTANCE, "", arrayOfObject);
      case 4:
        return DEFAULT_INSTANCE;
      case 5:
        parser = PARSER;
        // Double-checked locking on the volatile PARSER, so racing threads install only one
        // DefaultParser.
        if (parser == null) {
          synchronized (MeasurementBatch.class) {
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

  public volatile static Parser<MeasurementBatch> PARSER;

  public final static class Builder extends MessageBuilder<MeasurementBatch, Builder> implements Owner {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder(MethodSwitchMap switchMap) {
      super(DEFAULT_INSTANCE);
    }
  }
  
  public final long getTimestamp() {
    return timestamp;
  }

  /**
   * Checks bit 0 of bitField rather than the value, so a timestamp of 0 can be either present or
   * absent depending on that bit.
   */
  public final boolean hasTimestamp() {
    return (bitField & 1) != 0;
  }

  public static void clearExtras(MeasurementBatch config) {
    // throw null raises NullPointerException for a null config. Reassigning the shared EMPTY then
    // drops every extra without modifying the old list.
    if (config == null) throw null;
    config.extras = (ProtoList) ArrayFieldList.EMPTY;
  }
  
  public static void setConfig(MeasurementBatch config, int index, ConfigRecord value) {
    if (config == null) throw null;
    // getClass() throws on a null value before any copy is made, so a rejected call leaves config
    // unchanged.
    value.getClass();
    ProtoList<ConfigRecord> protoList = config.configs;
    // Copy-on-write: a list that is not mutable, such as the shared EMPTY, is replaced by
    // GeneratedMessage.mutableCopy before set, so no shared list is changed.
    if (!protoList.isMutable()) {
      config.configs = GeneratedMessage.mutableCopy(protoList);
    }
    config.configs.set(index, value);
  }
}
