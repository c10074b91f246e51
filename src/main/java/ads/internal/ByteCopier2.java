/*
 * Copies a slice of a byte array into a newly allocated array of exactly the requested length, so
 * the result does not share storage with the input.
 */
package ads.internal;

public final class ByteCopier2 implements ByteSlicer {

    public ByteCopier2(ByteIterator delegate) {
    }

    @Override
    public final byte[] copyRange(byte[] array, int start, int length) {
        byte[] buffer = new byte[length];
        System.arraycopy(array, start, buffer, 0, length);
        return buffer;
    }
}
