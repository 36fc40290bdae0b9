/*
 * Holds the outcome of a completed image request: the drawable, the request, its data source, the
 * memory and disk cache keys and two flags. Equality, hash and text form cover all seven fields,
 * and getRequest exposes the request through RequestHolder.
 */
package unnamed;

public final class SuccessResult implements RequestHolder {
    public final SizedDrawable image;
    public final boolean isPlaceholderCached;
    public final boolean isSampled;
    /**
     * Both cache keys may be null; each then contributes 0 to hashCode.
     */
    public final CacheKey2 memoryCacheKey;
    public final String diskCacheKey;

    public final RequestBuilderState request;
    public final DataSource dataSource;

    public SuccessResult(SizedDrawable sizedDrawable, RequestBuilderState requestBuilderState, DataSource dataSource, CacheKey2 cacheKey2, String str, boolean z, boolean z2) {
        this.image = sizedDrawable;
        this.request = requestBuilderState;
        this.dataSource = dataSource;
        this.memoryCacheKey = cacheKey2;
        this.diskCacheKey = str;
        this.isSampled = z;
        this.isPlaceholderCached = z2;
    }

    @Override
    public final RequestBuilderState getRequest() {
        return this.request;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResult)) {
            return false;
        }
        SuccessResult successResult = (SuccessResult) obj;
        // dataSource is compared by reference, the other objects through areEqual, and both flags
        // directly.
        return CommonUtils.areEqual(this.image, successResult.image) && CommonUtils.areEqual(this.request, successResult.request) && this.dataSource == successResult.dataSource && CommonUtils.areEqual(this.memoryCacheKey, successResult.memoryCacheKey) && CommonUtils.areEqual(this.diskCacheKey, successResult.diskCacheKey) && this.isSampled == successResult.isSampled && this.isPlaceholderCached == successResult.isPlaceholderCached;
    }

    @Override
    public final int hashCode() {
        // A chain with multiplier 31; image, request and dataSource must be non-null here. With
        // hashes 1, 2 and 3 this gives ((1*31+2)*31+3)*31 = 31806.
        int hashCode = (this.dataSource.hashCode() + ((this.request.hashCode() + (this.image.hashCode() * 31)) * 31)) * 31;
        CacheKey2 cacheKey2 = this.memoryCacheKey;
        int hashCode2 = (hashCode + (cacheKey2 == null ? 0 : cacheKey2.hashCode())) * 31;
        String str = this.diskCacheKey;
        // The disk key is folded in, isSampled is mixed by hashMixBoolean, and isPlaceholderCached
        // adds Boolean.hashCode, 1231 for true or 1237 for false.
        return Boolean.hashCode(this.isPlaceholderCached) + ViewAndMathUtils.hashMixBoolean((hashCode2 + (str != null ? str.hashCode() : 0)) * 31, 31, this.isSampled);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SuccessResult(image=");
        sb.append(this.image);
        sb.append(", request=");
        sb.append(this.request);
        sb.append(", dataSource=");
        sb.append(this.dataSource);
        sb.append(", memoryCacheKey=");
        sb.append(this.memoryCacheKey);
        sb.append(", diskCacheKey=");
        sb.append(this.diskCacheKey);
        sb.append(", isSampled=");
        sb.append(this.isSampled);
        sb.append(", isPlaceholderCached=");
        return ToastUtil.appendValueAndClose(")", sb, this.isPlaceholderCached);
    }
}
