/*
 * Serializes protobuf fields onto a CodedOutput. Each write method first emits the field's tag,
 * which is the field number shifted left three bits ORed with the wire type, and then the value in
 * that wire type's encoding. The constructor registers this writer as output.writer, so schemas
 * that write nested messages and groups call back into this same writer and every byte lands in
 * the one output. Every method casts output to CodedOutput.OutputBuilder, so the wrapped output
 * must be that subclass or each write fails with ClassCastException.
 */
package ads.internal;

public final class CodedWriter implements FieldWriter {
  public final CodedOutput output;

  public CodedWriter(CodedOutput output) {
    Checks.checkNotNull(output, "output");
    this.output = output;
    // This back-link is what writeGroup and writeMessage pass to schema.writeTo, so nested fields
    // reuse this writer.
    this.output.writer = this;
  }

  public final void writeBool(int i, boolean z) {
    CodedOutput.OutputBuilder buf = (CodedOutput.OutputBuilder) output;
    // Wire type 0 (varint). For field 3 the tag is 3<<3|0 = 24, followed by a single byte, 1 for
    // true or 0 for false.
    buf.writeVarint32(i << 3 | 0);
    buf.writeRawByte((byte)(z?1:0));
  }

  public final void writeBytes(int i, ByteString byteString) {
    CodedOutput.OutputBuilder buf = (CodedOutput.OutputBuilder) output;
    // Wire type 2 (length-delimited); the length and content are left to writeBytesNoTag.
    buf.writeVarint32(i << 3 | 2);
    buf.writeBytesNoTag(byteString);
  }

  public final void writeDouble(int i, double d) {
    // Raw bits keep every NaN payload unchanged, and the value goes out as eight little-endian
    // bytes under wire type 1.
    long bits = Double.doubleToRawLongBits(d);
    CodedOutput.OutputBuilder buf = (CodedOutput.OutputBuilder) output;
    buf.writeVarint32(i << 3 | 1);
    buf.writeRawLittleEndian64(bits);
  }

  public final void writeFixed32(int i, int j) {
    CodedOutput.OutputBuilder buf = (CodedOutput.OutputBuilder) output;
    // Wire type 5 always takes four bytes, so small and large values cost the same.
    buf.writeVarint32(i << 3 | 5);
    buf.writeRawLittleEndian32(j);
  }

  public final void writeFixed64(int i, long j) {
    CodedOutput.OutputBuilder buf = (CodedOutput.OutputBuilder) output;
    // Same encoding as writeDouble and writeSFixed64: wire type 1 and eight little-endian bytes.
    buf.writeVarint32(i << 3 | 1);
    buf.writeRawLittleEndian64(j);
  }

  public final void writeFloat(int i, float f) {
    int bits = Float.floatToRawIntBits(f);
    CodedOutput.OutputBuilder buf = (CodedOutput.OutputBuilder) output;
    buf.writeVarint32(i << 3 | 5);
    buf.writeRawLittleEndian32(bits);
  }

  public final void writeGroup(int i, Object obj, MessageSchema schema) {
    MessageOrBuilder message = (MessageOrBuilder) obj;
    CodedOutput.OutputBuilder buf = (CodedOutput.OutputBuilder) output;
    // The start and end tags share the field number. For field 2 they are 2<<3|3 = 19 and 2<<3|4 =
    // 20.
    int tag = i << 3;
    buf.writeVarint32(tag | 3);
    // A group has no length prefix, so the nested fields are written directly between the start
    // tag (wire type 3) and the end tag (wire type 4).
    schema.writeTo(message, output.writer);
    buf.writeVarint32(tag | 4);
  }

  public final void writeInt64(int i, long j) {
    CodedOutput.OutputBuilder buf = (CodedOutput.OutputBuilder) output;
    buf.writeVarint32(i << 3 | 0);
    buf.writeVarint64(j);
  }

  public final void writeMessage(int i, Object obj, MessageSchema schema) {
    MessageOrBuilder message = (MessageOrBuilder) obj;
    CodedOutput.OutputBuilder buf = (CodedOutput.OutputBuilder) output;
    buf.writeVarint32(i << 3 | 2);
    BaseMessage base = (BaseMessage) message;
    GeneratedMessage generated = (GeneratedMessage) base;
    // the serialized size is cached on the message, -1 until computed
    int size = generated.memoizedSerializedSize;
    // The length must be written before the body, so the size is needed first. It is computed by
    // walking the schema only while the cached value is still -1, then stored back so later writes
    // of the same message reuse it.
    if (size == -1) {
      size = schema.getSerializedSize(base);
      generated.memoizedSerializedSize = size;
    }
    buf.writeVarint32(size);
    schema.writeTo(message, buf.writer);
  }

  public final void writeMessageSetItem(int i, Object obj) {
    // Writes a MessageSet item: a group under field 1 holding the type id i as uint32 field 2 and
    // the payload as field 3. A ByteString payload is already serialized and goes out as bytes.
    // Anything else is cast to MessageOrBuilder and written after a hand-built field 3 tag with
    // wire type 2.
    if (obj instanceof ByteString) {
      CodedOutput.OutputBuilder buf = (CodedOutput.OutputBuilder) output;
      buf.writeTag(1, 3);
      buf.writeUInt32(2, i);
      buf.writeBytes(3, (ByteString) obj);
      buf.writeTag(1, 4);
    } else {
      CodedOutput.OutputBuilder buf = (CodedOutput.OutputBuilder) output;
      buf.writeTag(1, 3);
      buf.writeUInt32(2, i);
      buf.writeTag(3, 2);
      buf.writeMessageNoTag((MessageOrBuilder) obj);
      buf.writeTag(1, 4);
    }
  }

  public final void writeSFixed32(int i, int j) {
    CodedOutput.OutputBuilder buf = (CodedOutput.OutputBuilder) output;
    // Same bytes as writeFixed32; signed and unsigned fixed fields differ only in how a reader
    // interprets them.
    buf.writeVarint32(i << 3 | 5);
    buf.writeRawLittleEndian32(j);
  }

  public final void writeSFixed64(int i, long j) {
    CodedOutput.OutputBuilder buf = (CodedOutput.OutputBuilder) output;
    buf.writeVarint32(i << 3 | 1);
    buf.writeRawLittleEndian64(j);
  }

  public final void writeSInt32(int i, int j) {
    // ZigZag folds the sign into the low bit so small negatives stay short as varints: 0→0, -1→1,
    // 1→2, -2→3.
    int encoded = CodedOutput.encodeZigZag32(j);
    CodedOutput.OutputBuilder buf = (CodedOutput.OutputBuilder) output;
    buf.writeVarint32(i << 3 | 0);
    buf.writeVarint32(encoded);
  }

  public final void writeSInt64(int i, long j) {
    // The 64-bit ZigZag maps the same way (-1→1, 1→2), and the result is then written as a 64-bit
    // varint.
    long encoded = CodedOutput.encodeZigZag64(j);
    CodedOutput.OutputBuilder buf = (CodedOutput.OutputBuilder) output;
    buf.writeVarint32(i << 3 | 0);
    buf.writeVarint64(encoded);
  }

  public final void writeUInt32(int i, int j) {
    CodedOutput.OutputBuilder buf = (CodedOutput.OutputBuilder) output;
    buf.writeVarint32(i << 3 | 0);
    buf.writeVarint32(j);
  }

  public final void writeUInt64(int i, long j) {
    CodedOutput.OutputBuilder buf = (CodedOutput.OutputBuilder) output;
    buf.writeVarint32(i << 3 | 0);
    buf.writeVarint64(j);
  }
}
