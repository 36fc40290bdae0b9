/*
 * Builds a cache key from a provider by passing "content#" and the provider's own key to
 * ObjectUtils.concatPair.
 */
package unnamed;

public final class ContentCacheKey implements UploadSourceMarker {
    public final XmlElementInfo source;
    public final ContentKeyProvider keyProvider;

    public ContentCacheKey(XmlElementInfo xmlElementInfo, ContentKeyProvider contentKeyProvider) {
        // throw null raises a NullPointerException, so a null provider fails at construction
        // rather than later in getKey.
        if (contentKeyProvider == null) {
            throw null;
        }
        this.source = xmlElementInfo;
        this.keyProvider = contentKeyProvider;
    }

    @Override // unnamed.UploadSourceMarker
    public final String getKey() {
        return ObjectUtils.concatPair("content#", this.keyProvider.getKey());
    }
}
