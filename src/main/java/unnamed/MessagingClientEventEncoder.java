/*
 * Singleton encoder that writes a ClientEventWrapper's event under one field named
 * messagingClientEvent, tagged 1.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class MessagingClientEventEncoder implements SessionMarker {
    public static final MessagingClientEventEncoder INSTANCE = new MessagingClientEventEncoder();
    public static final FieldSpec clientEventDescriptor;

    static {
        // The descriptor is built once, at class load. It holds a ProtoTagAnnotation with tag 1,
        // keyed by its annotation class, with the map passed through
        // CollectionHelpers.unmodifiableCopy.
        AnimatorTargetHolder animatorTargetHolder =
                AnimatorTargetHolder.newInstance();
        animatorTargetHolder.tag = 1;
        HashMap hashMap = CollectionHelpers.newMapWith(ProtoTagAnnotation.class, animatorTargetHolder.build());
        clientEventDescriptor =
                new FieldSpec("messagingClientEvent",
                        CollectionHelpers.unmodifiableCopy(hashMap));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        ((EncoderContext) context).add(clientEventDescriptor, ((ClientEventWrapper) value).event);
    }
}
