/*
 * A metadata key whose values become US-ASCII bytes through the label produced by its marshaller.
 * The constructor rejects names ending in -bin, which the message reserves for binary headers, and
 * rejects a null marshaller.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public final class AsciiMetadataKey extends MetadataKey {
    public AsciiMetadataKey(String str, ObjectLabeler marshaller) {
        super(str, false);
        ColorUtils3.checkArgument(!str.endsWith("-bin"), "ASCII header is named %s.  Only binary headers may end with %s", str, "-bin");
        ColorUtils3.checkNotNull(marshaller, "marshaller");
        this.marshaller = marshaller;
    }

    public final ObjectLabeler marshaller;

    @Override
    public final byte[] toBytes(Object obj) {
        String label = this.marshaller.label(obj);
        // A null label from the marshaller fails this check instead of being encoded.
        ColorUtils3.checkNotNull(label, "null marshaller.toAsciiString()");
        return label.getBytes(StandardCharsets.US_ASCII);
    }
}
