/*
 * Holds a record of two strings, name and value, shaped like a protobuf lite generated message.
 * Its dynamicMethod dispatch, lazily built parser and builder work the same way as ConfigRecord's.
 */
package ads.internal;

public final class ItemInfo extends GeneratedMessage<ItemInfo, ItemInfo.Builder> implements Owner {

  public static final class Builder extends MessageBuilder<ItemInfo, ItemInfo.Builder> implements Owner {
    public Builder(MethodSwitchMap switchMap) {
      // The switchMap argument is ignored; dynamicMethod passes null.
      super(DEFAULT_INSTANCE);
    }
  }

  public static volatile Parser<ItemInfo> PARSER;

  public static final ItemInfo DEFAULT_INSTANCE;

  static {
    // The default instance is registered in defaultInstanceMap as soon as the class loads, so
    // lookups by class find it before any parsing.
    ItemInfo instance = new ItemInfo();
    DEFAULT_INSTANCE = instance;
    GeneratedMessage.defaultInstanceMap.put(ItemInfo.class, instance);
  }

  public int bitField;

  public String name;

  public String value;
  
  public ItemInfo() {
    // Both strings start empty, so a fresh instance never returns null for either field.
    name = value = "";
  }

  @Override
  public final Object dynamicMethod(int i, Object a, Object b) {
    Parser<ItemInfo> parser;
    // i is 1-based and is mapped through MethodSwitchMap.cases; any number not handled below
    // throws UnsupportedOperationException.
    switch (MethodSwitchMap.cases[i - 1]) {
      case 1:
        return new ItemInfo();
      case 2:
        return new Builder(null);
      case 3:
        Object[] objArr = {"", "", ""};
        return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
      case 4:
        return DEFAULT_INSTANCE;
      case 5:
        parser = PARSER;
        // Double-checked locking on the volatile PARSER ensures only one DefaultParser is ever
        // stored, even when threads race.
        if (parser == null) {
          synchronized (ItemInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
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
}
