// Stand-in for the protobuf-lite runtime of the measurement service: the base of all messages.
package ads.internal;

public abstract class BaseMessage implements MessageOrBuilder {
}
