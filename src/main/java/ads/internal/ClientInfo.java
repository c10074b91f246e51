/*
 * Holds a protobuf-lite style message with two times, a label, a tag, a ratio and a score, where a
 * bit in bitField marks each field that has been set. Static setters and the nested builder write
 * fields and set presence bits. dynamicMethod answers runtime requests for new instances,
 * builders, schema info, the default instance and a shared parser.
 */
package ads.internal;

public final class ClientInfo extends GeneratedMessage<ClientInfo, ClientInfo.ClientInfoBuilder> implements Owner {
    public static final ClientInfo DEFAULT_INSTANCE;
    public static volatile Parser<ClientInfo> parser;
    public long endTime;
    public int bitField;
    public String label;
    public long startTime;
    public float ratio;
    public String tag;
    public double score;

    public ClientInfo() {
        this.label = "";
        this.tag = "";
    }

    static {
        DEFAULT_INSTANCE = new ClientInfo();
        // Registers the default instance so the runtime can find it by class.
        GeneratedMessage.defaultInstanceMap.put(ClientInfo.class, DEFAULT_INSTANCE);
    }

    public static void setTag(ClientInfo cI, String s) {
        // Throws NullPointerException on a null tag before any field or bit changes.
        s.getClass();
        cI.bitField |= 4;
        cI.tag = s;
    }

    @Override
    public final Object dynamicMethod(int method, Object o1, Object o2) {
        // method is 1-based and MethodSwitchMap.cases maps it to a case number; any case number
        // not handled here throws UnsupportedOperationException.
        switch (MethodSwitchMap.cases[method - 1]) {
            case 1:
                return new ClientInfo();
            case 2:
                return new ClientInfoBuilder();
            case 3:
                Object[] fields = {"", "", "", "", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", fields);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: parser is volatile, so it is created once under the
                // class lock and later calls skip the lock.
                Parser<ClientInfo> p = parser;
                if (p == null) {
                    synchronized (ClientInfo.class) {
                        p = parser;
                        if (p == null) {
                            p = new GeneratedMessage.DefaultParser<>(DEFAULT_INSTANCE);
                            parser = p;
                        }
                    }
                }
                return p;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static void setLabel(ClientInfo cI, String s) {
        s.getClass();
        cI.bitField |= 2;
        cI.label = s;
    }

    public String getLabel() {
        return this.label;
    }

    public static ClientInfoBuilder newBuilder() {
        return (ClientInfoBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    public static final class ClientInfoBuilder extends GeneratedMessage.MessageBuilder<ClientInfo, ClientInfoBuilder> implements Owner {

        public ClientInfoBuilder() {
            super(DEFAULT_INSTANCE);
        }

        public ClientInfoBuilder setStartTime(long l) {
            // If build already ran on this builder, copyOnWrite runs before the change and the
            // flag is cleared, so later setters skip the copy.
            if (isBuilt) {
                copyOnWrite();
                isBuilt = false;
            }
            ClientInfo message = this.instance;
            // Bit 1 marks startTime as set; setEndTime uses bit 8.
            message.bitField |= 1;
            message.startTime = l;
            return this;
        }

        public ClientInfoBuilder setEndTime(long l) {
            if (isBuilt) {
                copyOnWrite();
                isBuilt = false;
            }
            ClientInfo message = this.instance;
            message.bitField |= 8;
            message.endTime = l;
            return this;
        }

        public ClientInfoBuilder setLabel(String s) {
            if (isBuilt) {
                copyOnWrite();
                isBuilt = false;
            }
            // Delegates to the static setter, which keeps its null check and sets bit 2.
            ClientInfo.setLabel(this.instance, s);
            return this;
        }
    }
}
