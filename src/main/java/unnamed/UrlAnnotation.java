/*
 * Value wrapper around one URL string; equality and hash use the url alone, so url must be
 * non-null for both.
 */
package unnamed;

public final class UrlAnnotation implements dd0 {
    public final String url;

    public UrlAnnotation(String url) {
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Any non-UrlAnnotation argument, including null, gives false.
            return (obj instanceof UrlAnnotation) && this.url.equals(((UrlAnnotation) obj).url);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        // Built by StringFormatter.D from the prefix, the url and a closing parenthesis.
        return StringFormatter.D("UrlAnnotation(url=", this.url, ")");
    }
}
