/*
 * Holds ICY stream metadata: a title, a URL and the raw metadata bytes. applyTo copies the title
 * into a MetadataBuilder when one is present. Equality and hashing use only the raw bytes, so two
 * instances with equal bytes compare equal even if their title or url differ.
 */
package unnamed;

import java.util.Arrays;

public final class IcyMetadata implements Labelable {

    public final byte[] data;
    public final String title;
    public final String url;

    public IcyMetadata(String title, byte[] data, String url) {
        this.data = data;
        this.title = title;
        this.url = url;
    }

    @Override
    public final void applyTo(MetadataBuilder builder) {
        String title = this.title;
        // A null title leaves the builder's current title untouched.
        if (title != null) {
            builder.title = title;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj != null && IcyMetadata.class == obj.getClass() && Arrays.equals(this.data, ((IcyMetadata) obj).data);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.data);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(ObjectUtils.concatMetadataParts("ICY: title=\"", this.title, "\", url=\"", this.url, "\", rawMetadata.length=\""));
        // The raw bytes appear only as their length, never as their contents.
        sb.append(this.data.length);
        sb.append('"');
        return sb.toString();
    }
}
