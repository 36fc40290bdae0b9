/*
 * Encodes values by mode: mode 1 writes a Map.Entry's key and value through an EncoderContext.
 * Every other mode rejects the value with an EncoderException naming its class.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements FieldEncoder {
    public final int mode;

    public MapEntryEncoder(int i) {
        this.mode = i;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.mode) {
            case 0:
                throw new EncoderException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1:
                // Mode 1 needs a Map.Entry and an EncoderContext, or the casts throw
                // ClassCastException.
                Map.Entry entry = (Map.Entry) obj;
                EncoderContext context = (EncoderContext) obj2;
                context.add(EncodingFields.KEY, entry.getKey());
                context.add(EncodingFields.VALUE, entry.getValue());
                return;
            default:
                throw new EncoderException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
