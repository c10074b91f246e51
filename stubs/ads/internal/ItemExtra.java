// Stand-in for a measurement-service proto: an extra item of a measurement batch, whose fields no
// code reads.
package ads.internal;

public final class ItemExtra extends GeneratedMessage<ItemExtra, ItemExtra.Builder> implements Owner {
    public static final ItemExtra DEFAULT_INSTANCE = new ItemExtra();

    static {
        defaultInstanceMap.put(ItemExtra.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends MessageBuilder<ItemExtra, Builder> implements Owner {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    public Object dynamicMethod(int method, Object arg0, Object arg1) {
        return method == NEW_BUILDER ? new Builder() : standardMethod(method, new ItemExtra(), DEFAULT_INSTANCE);
    }
}
