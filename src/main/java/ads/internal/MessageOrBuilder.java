/*
 * Declares what a message offers: its serialized size, type, bytes, parser, and writing itself to
 * a CodedOutput.
 */
package ads.internal;

public interface MessageOrBuilder extends Owner {
  int getSerializedSize();

  MessageType getType();

  ByteString toByteString();

  void writeTo(CodedOutput codedOutputStream);

  Parser<?> getParserForType();
}
