/*
 * Walks the bytes of a ByteString from index 0, reading the size once at construction. next boxes
 * each value from nextByte, and remove is unsupported.
 */
package ads.internal;

import java.util.NoSuchElementException;

public final class ByteIterator implements PrimitiveByteIterator {
    public final ByteString source;
    public int position;
    public final int size;

    @Override
    public Object next() {
        return Byte.valueOf(nextByte());
    }

    public ByteIterator(ByteString lazyField) {
        this.source = lazyField;
        this.position = 0;
        this.size = this.source.size();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final byte nextByte() {
        int i = this.position;
        // Reading past the end throws NoSuchElementException instead of reading out of range;
        // hasNext uses the same bound.
        if (i >= this.size) {
            throw new NoSuchElementException();
        }
        this.position = i + 1;
        return this.source.byteAt(i);
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }
}
