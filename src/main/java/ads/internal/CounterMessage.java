/*
 * Message type with two int fields and a repeated long list; the list starts as the shared empty
 * LongList. dynamicMethod translates the method number through MethodSwitchMap.cases and returns a
 * new message, a new Builder, a RawMessageInfo, the default instance or the lazily created parser.
 * The static block registers DEFAULT_INSTANCE in the shared default-instance map, keyed by class.
 */
package ads.internal;

public final class CounterMessage extends GeneratedMessage<CounterMessage, CounterMessage.Builder> implements MessageOrBuilder {
    public static final CounterMessage DEFAULT_INSTANCE = new CounterMessage();
    /**
     * volatile lets other threads safely read a parser published by the double-checked creation in
     * dynamicMethod.
     */
    public static volatile Parser<CounterMessage> PARSER;
    public int valueB;
    public int valueA;
    public LongList itemsList = LongArrayList.EMPTY;

    public static final class Builder extends GeneratedMessage.MessageBuilder<CounterMessage, Builder> implements Owner {
        /**
         * Both Builder constructors start from DEFAULT_INSTANCE.
         */
        public Builder(MethodSwitchMap switchMap) {
            super(CounterMessage.DEFAULT_INSTANCE);
        }

        public Builder() {
            super(CounterMessage.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object obj, Object obj2) {
        // The method number is shifted by one to index cases, so 0 throws
        // ArrayIndexOutOfBoundsException, and any mapped value without a case below reaches the
        // default branch and throws.
        switch (MethodSwitchMap.cases[methodToInvoke - 1]) {
            case 1:
                return new CounterMessage();
            case 2:
                return new Builder(null);
            case 3:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Parser<CounterMessage> parser = PARSER;
                if (parser == null) {
                    // The check is repeated under the class lock, so racing threads create and
                    // publish only one parser.
                    synchronized (CounterMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessage.DefaultParser<>(DEFAULT_INSTANCE);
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

    static {
        // This runs after DEFAULT_INSTANCE is initialized, because static initializers run in
        // textual order.
        GeneratedMessage.defaultInstanceMap.put(CounterMessage.class, DEFAULT_INSTANCE);
    }
}
