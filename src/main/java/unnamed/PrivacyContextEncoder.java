/*
 * Singleton encoder that writes a PrivacyInfo's privacyContext and productIdOrigin values into an
 * EncoderContext under field names matching them.
 */
package unnamed;

import java.io.IOException;

public final class PrivacyContextEncoder implements SessionMarker {
    public static final PrivacyContextEncoder INSTANCE = new PrivacyContextEncoder();
    public static final FieldDescriptor privacyContextKey = FieldDescriptor.of("privacyContext");
    public static final FieldDescriptor productIdOriginKey = FieldDescriptor.of("productIdOrigin");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        PrivacyInfo info = (PrivacyInfo) obj;
        EncoderContext context = (EncoderContext) obj2;
        context.add(privacyContextKey, ((PrivacyInfoImpl) info).privacyContext);
        context.add(productIdOriginKey, ((PrivacyInfoImpl) info).productIdOrigin);
    }
}
