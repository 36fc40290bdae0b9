/*
 * A value pairing a link URL with its rectangle. Equality uses both fields, and the hash is the
 * url hash times 31 plus the rect hash.
 */
package unnamed;

import android.graphics.RectF;

public final class RteLink {
    public final String url;
    public final RectF rect;

    public RteLink(final String url, final RectF rect) {
        this.url = url;
        this.rect = rect;
    }

    @Override
    public final boolean equals(final Object o) {
        // A null url or rect in this object throws NullPointerException.
        return this == o || (o instanceof RteLink && this.url.equals(((RteLink)o).url) && this.rect.equals(((RteLink)o).rect));
    }

    @Override
    public final int hashCode() {
        return this.rect.hashCode() + this.url.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "RTELink(url=" + this.url + ", rect=" + this.rect + ")";
    }
}
