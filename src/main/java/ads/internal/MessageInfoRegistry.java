/*
 * Builds one composite message-info factory from two parts. The generated factory goes first. The
 * second is the protobuf descriptor-based factory, obtained by reflection, or DEFAULT_FACTORY if
 * it cannot be obtained. The composite is null-checked and stored as the only state.
 */
package ads.internal;

import java.lang.reflect.InvocationTargetException;

public final class MessageInfoRegistry implements SchemaFactory {
    public static final MessageInfoFactory DEFAULT_FACTORY = new FallbackMessageInfoFactory();
    public final MessageInfoFactory messageInfoFactory;

    public MessageInfoRegistry() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        MessageInfoFactory[] factories = new MessageInfoFactory[2];
        factories[0] = GeneratedMessageInfoFactory.INSTANCE;
        MessageInfoFactory factory;
        try {
            // Reflection lets this class load without the descriptor factory present. A missing
            // class, missing method or failed call is caught below, so the reflective exceptions
            // in the throws clause do not escape from here.
            factory = (MessageInfoFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
        } catch (Exception e) {
            factory = DEFAULT_FACTORY;
        }
        factories[1] = factory;
        CompositeMessageInfoFactory composite = new CompositeMessageInfoFactory(factories);
        Checks.checkNotNull(composite, "messageInfoFactory");
        this.messageInfoFactory = composite;
    }
}
