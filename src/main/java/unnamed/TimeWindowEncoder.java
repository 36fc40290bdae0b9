/*
 * Singleton encoder that writes a TimeRange's start and end into an EncodingSink under two named
 * fields, startMs and endMs. The static initializer attaches ProtoFieldTag tag 1 and tag 2 to
 * them. encode casts its arguments, so arguments of other types throw ClassCastException.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class TimeWindowEncoder implements SessionMarker {
    public static final TimeWindowEncoder INSTANCE = new TimeWindowEncoder();
    public static final EncoderField startMsField;
    public static final EncoderField endMsField;

    static {
        AnimatorTargetHolder cdd1 = AnimatorTargetHolder.create();
        // Tag numbers must stay distinct and unchanged, since they identify each field in the
        // encoded output.
        cdd1.tag = 1;
        HashMap map = ErrorMessages.newMapWith(ProtoFieldTag.class, cdd1.build());
        // The field's attribute map is wrapped as unmodifiable before the EncoderField receives
        // it.
        startMsField = new EncoderField("startMs", ErrorMessages.unmodifiable(map));

        AnimatorTargetHolder cdd2 = AnimatorTargetHolder.create();
        cdd2.tag = 2;
        HashMap map1 = ErrorMessages.newMapWith(ProtoFieldTag.class, cdd2.build());
        endMsField = new EncoderField("endMs", ErrorMessages.unmodifiable(map1));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        TimeRange timeWindow = (TimeRange) obj;
        EncodingSink encodingSink = (EncodingSink) obj2;
        // start is written before end, each under its own field.
        encodingSink.add(startMsField, timeWindow.start);
        encodingSink.add(endMsField, timeWindow.end);
    }
}
