/*
 * Wraps a byte array without copying it and reads bytes by index, starting from offset(), which is
 * zero here. substring checks the range and returns either the shared EMPTY string or a ByteSlice
 * over the same array, so slices share storage. equals compares sizes and any already computed
 * hashes before it compares bytes. For ByteString kinds other than LiteralByteString, equals
 * defers to the other object's own equals.
 */
package ads.internal;

public class LiteralByteString extends ByteString {
    public final byte[] bytes;

    public LiteralByteString(byte[] bytes) {
        // throw null raises a NullPointerException when the array is null.
        if (bytes == null) {
            throw null;
        } else {
            this.bytes = bytes;
        }
    }

    @Override
    public byte byteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public byte internalByteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public int size() {
        return this.bytes.length;
    }

    @Override
    public final ByteString substring(int beginIndex, int endIndex) {
        int length = ByteString.checkRange(beginIndex, endIndex, size());
        // offset() is added so the slice start is measured from where this string's bytes begin in
        // the shared array.
        return length == 0?ByteString.EMPTY:new ByteSlice(this.bytes, this.offset() + beginIndex, length);
    }

    public int offset() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ByteString)) {
            return false;
        } else if (this.size() != ((ByteString)other).size()) {
            return false;
        } else if (this.size() == 0) {
            return true;
        } else if (other instanceof LiteralByteString) {
            LiteralByteString otherComparable = (LiteralByteString)other;
            // The hashes rule out equality only when both are nonzero and differ; a zero hash
            // decides nothing.
            int thisHash = this.hash;
            int otherHash = otherComparable.hash;
            if (thisHash != 0 && otherHash != 0 && thisHash != otherHash) {
                return false;
            }
            int length = this.size();
            if (length > otherComparable.size()) {
                int size = this.size();
                throw new IllegalArgumentException(new StringBuilder(40).append("Length too large: ").append(length).append(size).toString());
            }
            if (length > otherComparable.size()) {
                throw new IllegalArgumentException(new StringBuilder(59).append("Ran off end of other: 0, ").append(length).append(", ").append(otherComparable.size()).toString());
            }
            byte[] thisBytes = this.bytes;
            byte[] otherBytes = otherComparable.bytes;
            int thisLimit = this.offset() + length;
            int thisIndex = this.offset();
            int otherIndex = otherComparable.offset();
            // Walks both arrays in step from each string's own offset and stops at the first byte
            // that differs.
            while (thisIndex < thisLimit) {
                if (thisBytes[thisIndex] != otherBytes[otherIndex]) {
                    return false;
                }
                thisIndex++;
                otherIndex++;
            }
            return true;
        } else {
            // Other ByteString kinds compare themselves, which keeps the result the same whichever
            // side equals is called on.
            return other.equals(this);
        }
    }
}
