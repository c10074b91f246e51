// Stand-in for a measurement-service proto: one timestamp (in seconds) per filter index.
package ads.internal;

public final class EntryMessage extends GeneratedMessage<EntryMessage, EntryMessage.Builder> implements Owner {
    public static final EntryMessage DEFAULT_INSTANCE = new EntryMessage();
    public int bitField;
    public int id;
    public long timestamp;

    static {
        defaultInstanceMap.put(EntryMessage.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends MessageBuilder<EntryMessage, Builder> implements Owner {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    public Object dynamicMethod(int method, Object arg0, Object arg1) {
        return method == NEW_BUILDER ? new Builder() : standardMethod(method, new EntryMessage(), DEFAULT_INSTANCE);
    }
}
