/*
 * Named item that adds an optional tag and a URL; two instances are equal only when they have
 * exactly the same class and equal name, tag and URL.
 */
package unnamed;

import java.util.Objects;

public final class NamedUrl extends NamedItem2 {
    /**
     * May be null; equals compares it with Objects.equals and hashCode maps null to 0.
     */
    public final String tag;
    public final String url;

    public NamedUrl(String name, String tag, String url) {
        super(name);
        this.tag = tag;
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null) {
                Class otherClass = obj.getClass();
                // Compares exact classes rather than using instanceof, so a subclass instance
                // never equals a NamedUrl.
                if (NamedUrl.class == otherClass) {
                    NamedUrl other = (NamedUrl) obj;
                    if (this.name.equals(other.name) && Objects.equals(this.tag, other.tag) && this.url.equals(other.url)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The name is mixed in through ObjectHelpers.hashWith with 527 and 31; the tag hash is
        // then added before the final multiply by 31 and the addition of the URL hash.
        int nameHash = ObjectHelpers.hashWith(527, 31, this.name);
        String tag = this.tag;
        int tagHash;
        if (tag != null) {
            tagHash = tag.hashCode();
        } else {
            tagHash = 0;
        }

        return (nameHash + tagHash) * 31 + this.url.hashCode();
    }

    @Override
    public final String toString() {
        // The tag is left out of the text.
        return this.name + ": url=" + this.url;
    }
}
