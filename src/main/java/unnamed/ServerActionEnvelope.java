/*
 * Serializable wrapper around one ServerActionData payload. A bit mask passed to the constructor
 * says whether the payload was actually supplied.
 */
package unnamed;

@SerializedAnnotation
public final class ServerActionEnvelope {
    public static final ServerActionEnvelopeCompanion Companion = new ServerActionEnvelopeCompanion();
    public final ServerActionData data;

    public ServerActionEnvelope(int i, ServerActionData serverActionData) {
        // Bit 0 of the mask marks the data as present. When it is clear, a freshly constructed
        // default ServerActionData replaces whatever was passed, including a non-null value.
        if ((i & 1) == 0) {
            this.data = new ServerActionData();
        } else {
            this.data = serverActionData;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerActionEnvelope)) {
            return false;
        }
        return MediaUtils2.areEqual(this.data, ((ServerActionEnvelope) obj).data);
    }

    @Override
    public final int hashCode() {
        // Hashes only the payload's content field, so a payload whose content is null throws here.
        return this.data.content.hashCode();
    }

    @Override
    public final String toString() {
        return "ServerActionEnvelope(data=" + this.data + ")";
    }
}
