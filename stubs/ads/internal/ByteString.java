// Stand-in for the protobuf-lite runtime of the measurement service: an immutable byte sequence.
package ads.internal;

import java.nio.charset.StandardCharsets;

public abstract class ByteString {
    public static final ByteString EMPTY = new LiteralByteString(new byte[0]);
    public int hash;

    public abstract byte byteAt(int index);

    public abstract byte internalByteAt(int index);

    public abstract int size();

    public abstract ByteString substring(int beginIndex, int endIndex);

    public static int checkRange(int start, int end, int size) {
        int length = end - start;
        if ((start | end | length | (size - end)) < 0) {
            throw new IndexOutOfBoundsException("Range [" + start + ", " + end + ") of size " + size);
        }
        return length;
    }

    public static ByteString copyFromUtf8(String text) {
        return new LiteralByteString(text.getBytes(StandardCharsets.UTF_8));
    }

    public final byte[] toByteArray() {
        byte[] bytes = new byte[size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = byteAt(i);
        }
        return bytes;
    }
}
