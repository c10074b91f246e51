package ads.internal;

public class MessageLiteFactory<MessageType extends MessageOrBuilder> implements Parser<MessageType> {
    // Loads the empty extension registry together with this class.
    static {
        ExtensionRegistryLite.getEmptyRegistry();
    }
}
