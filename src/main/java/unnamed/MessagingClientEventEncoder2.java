/*
 * Singleton encoder whose encode never returns normally. A null first argument ends in a
 * NullPointerException, and any other value ends in a ClassCastException.
 */
package unnamed;

public final class MessagingClientEventEncoder2 implements SessionMarker {
    public static final MessagingClientEventEncoder2 instance = new MessagingClientEventEncoder2();

    // Non-null values are rejected with a ClassCastException.
    @Override
    public final void encode(Object obj, Object obj2) {
        // For a null value the context is cast and then `throw null` raises a
        // NullPointerException.
        if (obj == null) {
            EncoderContext encoderContext = (EncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        EncodedField.named("messagingClientEventExtension");
    }
}
