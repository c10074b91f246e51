package ads.internal;

public abstract class MessageLiteFactory<MessageType extends MessageOrBuilder> implements Parser<MessageType> {
    // Loads the empty extension registry together with this class.
    static {
        ExtensionRegistry.getEmptyInstance();
    }
}
