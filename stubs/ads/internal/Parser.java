// Stand-in for the protobuf-lite runtime of the measurement service: reads a message from bytes.
package ads.internal;

public interface Parser<T> {
    /**
     * Declares no checked exception, unlike protobuf's Parser, whose parseFrom throws
     * InvalidProtocolBufferException when the bytes do not form a valid message.
     */
    T parseFrom(byte[] data);
}
