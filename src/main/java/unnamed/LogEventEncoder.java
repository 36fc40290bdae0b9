/*
 * Encodes a NamedItems value as two fields: its name under "logSource" and its items under
 * "logEventDropped". The static block builds each FieldInfo once. Each one gets an unmodifiable
 * property map keyed by LogSource.class, holding a built tag of 1 and 2 respectively.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class LogEventEncoder implements SessionMarker {
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();
    public static final FieldInfo logEventDroppedKey;
    public static final FieldInfo logSourceKey;

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        NamedItems namedItems = (NamedItems) obj;
        EncoderContext context = (EncoderContext) obj2;
        context.add(logSourceKey, namedItems.name);
        context.add(logEventDroppedKey, namedItems.items);
    }

    static {
        AnimatorTargetHolder sourceTag = AnimatorTargetHolder.create();
        sourceTag.tag = 1;
        HashMap sourceProperties = ObjectUtils.singletonMap(LogSource.class, sourceTag.build());
        logSourceKey = new FieldInfo("logSource", ObjectUtils.unmodifiableCopy(sourceProperties));
        AnimatorTargetHolder droppedTag = AnimatorTargetHolder.create();
        droppedTag.tag = 2;
        HashMap droppedProperties = ObjectUtils.singletonMap(LogSource.class, droppedTag.build());
        logEventDroppedKey = new FieldInfo("logEventDropped", ObjectUtils.unmodifiableCopy(droppedProperties));
    }
}
