// Stand-in for the protobuf-lite runtime of the measurement service (GeneratedMessageLite): a
// message is made through its dynamicMethod and written and read through MessageSchema.
package ads.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class GeneratedMessage<M extends GeneratedMessage<M, B>, B extends GeneratedMessage.MessageBuilder<M, B>> extends BaseMessage {
    public static final int NEW_MUTABLE_INSTANCE = 1;
    public static final int NEW_BUILDER = 2;
    public static final int GET_DEFAULT_INSTANCE = 4;
    public static final int GET_PARSER = 5;
    public static final int GET_MEMOIZED_IS_INITIALIZED = 6;
    public static final Map<Class<?>, GeneratedMessage<?, ?>> defaultInstanceMap = new ConcurrentHashMap<>();
    public int memoizedSerializedSize = -1;

    public abstract Object dynamicMethod(int method, Object arg0, Object arg1);

    @SuppressWarnings("unchecked")
    public final B newBuilderForType() {
        return (B) dynamicMethod(NEW_BUILDER, null, null);
    }

    @Override
    public final MessageType getType() {
        return newBuilderForType();
    }

    @Override
    public final Parser<?> getParserForType() {
        return (Parser<?>) dynamicMethod(GET_PARSER, null, null);
    }

    @Override
    public final MessageOrBuilder getDefaultInstanceForType() {
        return (MessageOrBuilder) dynamicMethod(GET_DEFAULT_INSTANCE, null, null);
    }

    @Override
    public final boolean isInitialized() {
        return ((Byte) dynamicMethod(GET_MEMOIZED_IS_INITIALIZED, null, null)) == 1;
    }

    @Override
    public final int getSerializedSize() {
        return MessageSchema.INSTANCE.getSerializedSize(this);
    }

    @Override
    public final void writeTo(CodedOutput output) {
        if (output.writer == null) {
            new CodedWriter(output);
        }
        MessageSchema.INSTANCE.writeTo(this, output.writer);
    }

    @Override
    public final ByteString toByteString() {
        CodedOutput.OutputBuilder output = new CodedOutput.OutputBuilder();
        writeTo(output);
        return new LiteralByteString(output.toByteArray());
    }

    /** The dynamicMethod answers of a stand-in message: fresh instance, default, parser, initialized. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static Object standardMethod(int method, GeneratedMessage<?, ?> fresh, GeneratedMessage<?, ?> defaultInstance) {
        switch (MethodSwitchMap.cases[method - 1]) {
            case 1:
                return fresh;
            case 4:
                return defaultInstance;
            case 5:
                return new DefaultParser(defaultInstance);
            case 6:
                return (byte) 1;
            default:
                return null;
        }
    }

    public static <E> ProtoList<E> mutableCopy(ProtoList<E> list) {
        int size = list.size();
        return list.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
    }

    public static LongList mutableCopy(LongList list) {
        return (LongList) mutableCopy((ProtoList<Long>) list);
    }

    public abstract static class MessageBuilder<M extends GeneratedMessage<M, B>, B extends MessageBuilder<M, B>> extends GeneratedBuilder<M, B> implements MessageType {
        public final M defaultInstance;
        public M instance;
        public boolean isBuilt;

        @SuppressWarnings("unchecked")
        protected MessageBuilder(M defaultInstance) {
            this.defaultInstance = defaultInstance;
            this.instance = (M) defaultInstance.dynamicMethod(NEW_MUTABLE_INSTANCE, null, null);
        }

        /**
         * This always copies and never clears isBuilt, unlike protobuf-lite, which copies only an
         * instance that was already built or made immutable.
         */
        @SuppressWarnings("unchecked")
        public final void copyOnWrite() {
            M copy = (M) instance.dynamicMethod(NEW_MUTABLE_INSTANCE, null, null);
            MessageSchema.INSTANCE.copy(instance, copy);
            instance = copy;
        }

        /**
         * This returns the instance without checking isInitialized, unlike protobuf-lite, whose
         * build throws UninitializedMessageException for an uninitialized message.
         */
        public final M build() {
            isBuilt = true;
            return instance;
        }

        @Override
        public final MessageOrBuilder getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final boolean isInitialized() {
            return instance.isInitialized();
        }
    }

    public static class DefaultParser<T extends GeneratedMessage<T, ?>> extends MessageLiteFactory<T> {
        public final T defaultInstance;

        public DefaultParser(T defaultInstance) {
            this.defaultInstance = defaultInstance;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T parseFrom(byte[] data) {
            T message = (T) defaultInstance.dynamicMethod(NEW_MUTABLE_INSTANCE, null, null);
            MessageSchema.INSTANCE.readFrom(message, data);
            return message;
        }
    }

    public static class GeneratedExtension<C, T> {
    }
}
