// Stand-in for the protobuf-lite runtime of the measurement service (CodedOutputStream): the wire
// encoding into a growing byte array.
package ads.internal;

import java.io.ByteArrayOutputStream;

public abstract class CodedOutput {
    public CodedWriter writer;

    public static int encodeZigZag32(int n) {
        return (n << 1) ^ (n >> 31);
    }

    public static long encodeZigZag64(long n) {
        return (n << 1) ^ (n >> 63);
    }

    public static final class OutputBuilder extends CodedOutput {
        /**
         * Writes into a ByteArrayOutputStream that grows as needed, so no write runs short of
         * room, unlike protobuf's CodedOutputStream over a fixed array, which throws
         * OutOfSpaceException when the array is full.
         */
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        public void writeRawByte(byte value) {
            out.write(value);
        }

        public void writeVarint32(int value) {
            writeVarint64(value & 0xFFFFFFFFL);
        }

        public void writeVarint64(long value) {
            while ((value & ~0x7FL) != 0) {
                out.write((int) ((value & 0x7F) | 0x80));
                value >>>= 7;
            }
            out.write((int) value);
        }

        public void writeRawLittleEndian32(int value) {
            for (int i = 0; i < 4; i++) {
                out.write(value >> (8 * i));
            }
        }

        public void writeRawLittleEndian64(long value) {
            for (int i = 0; i < 8; i++) {
                out.write((int) (value >> (8 * i)));
            }
        }

        public void writeTag(int number, int wireType) {
            writeVarint32(number << 3 | wireType);
        }

        public void writeUInt32(int number, int value) {
            writeTag(number, 0);
            writeVarint32(value);
        }

        public void writeBytesNoTag(ByteString value) {
            writeVarint32(value.size());
            out.write(value.toByteArray(), 0, value.size());
        }

        public void writeBytes(int number, ByteString value) {
            writeTag(number, 2);
            writeBytesNoTag(value);
        }

        public void writeMessageNoTag(MessageOrBuilder message) {
            writeVarint32(message.getSerializedSize());
            message.writeTo(this);
        }

        public int size() {
            return out.size();
        }

        public byte[] toByteArray() {
            return out.toByteArray();
        }
    }
}
