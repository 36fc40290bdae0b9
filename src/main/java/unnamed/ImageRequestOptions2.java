/*
 * Holds one default set of image-request options and gives it value equality. The no-argument
 * constructor puts the main context on the interceptor dispatcher and one shared DefaultContext.c
 * on the fetcher, decoder and event-listener slots. It also uses UnitMarker as the transformation
 * dispatcher, automatic precision, enabled set to true and ENABLED for the memory, disk and
 * network cache policies. equals and hashCode both read all eleven fields, so two instances built
 * this way are equal and hash the same.
 */
package unnamed;

import android.graphics.Bitmap;

public final class ImageRequestOptions2 {
    public final Bitmap.Config bitmapConfig;
    public final dx3 decoderDispatcher;
    public final AccessMode diskCachePolicy;
    public final boolean enabled;
    public final dx3 eventListener;
    public final dx3 fetcherDispatcher;
    public final dx3 interceptorDispatcher;
    public final AccessMode memoryCachePolicy;
    public final AccessMode networkCachePolicy;
    public final ColorSpaceHolder precision;
    public final UnitMarker transformationDispatcher;

    public ImageRequestOptions2() {
        UnconfinedContext unconfinedContext = CoroutineDispatcherType.a;
        MainCoroutineContext mainCoroutineContext = DispatcherHolder2.a.f;
        DefaultContext defaultContext = DefaultContext.c;
        ColorSpaceHolder colorSpaceHolder = ColorSpaceHolder.AUTOMATIC;
        Bitmap.Config config = n.b;
        AccessMode accessMode = AccessMode.ENABLED;
        this.interceptorDispatcher = mainCoroutineContext;
        this.fetcherDispatcher = defaultContext;
        // The decoder dispatcher and event listener are chained off the fetcher, so all three
        // refer to the same DefaultContext object.
        this.decoderDispatcher = this.fetcherDispatcher;
        this.eventListener = this.decoderDispatcher;
        this.transformationDispatcher = UnitMarker.INSTANCE;
        this.precision = colorSpaceHolder;
        this.bitmapConfig = config;
        this.enabled = true;
        this.memoryCachePolicy = accessMode;
        this.diskCachePolicy = accessMode;
        this.networkCachePolicy = accessMode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ImageRequestOptions2) {
            ImageRequestOptions2 imageRequestOptions2 = (ImageRequestOptions2) obj;
            // Dispatcher-like fields are compared through MediaUtils2.areEqual, while the enum and
            // config fields are compared by identity.
            if (MediaUtils2.areEqual(this.interceptorDispatcher, imageRequestOptions2.interceptorDispatcher) && MediaUtils2.areEqual(this.fetcherDispatcher, imageRequestOptions2.fetcherDispatcher) && MediaUtils2.areEqual(this.decoderDispatcher, imageRequestOptions2.decoderDispatcher) && MediaUtils2.areEqual(this.eventListener, imageRequestOptions2.eventListener) && MediaUtils2.areEqual(this.transformationDispatcher, imageRequestOptions2.transformationDispatcher) && this.precision == imageRequestOptions2.precision && this.bitmapConfig == imageRequestOptions2.bitmapConfig && this.enabled == imageRequestOptions2.enabled && this.memoryCachePolicy == imageRequestOptions2.memoryCachePolicy && this.diskCachePolicy == imageRequestOptions2.diskCachePolicy && this.networkCachePolicy == imageRequestOptions2.networkCachePolicy) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Only makes a null transformation dispatcher throw; the hash below uses
        // UnitMarker.class's hash in place of the instance's.
        this.transformationDispatcher.getClass();
        // Combines the fields in declaration order with the usual 31-multiplier chain, so changing
        // any one of them changes the result.
        return this.networkCachePolicy.hashCode() + ((this.diskCachePolicy.hashCode() + ((this.memoryCachePolicy.hashCode() + ViewAndMathUtils.hashMixBoolean(ViewAndMathUtils.hashMixBoolean((this.bitmapConfig.hashCode() + ((this.precision.hashCode() + ((UnitMarker.class.hashCode() + ((this.eventListener.hashCode() + ((this.decoderDispatcher.hashCode() + ((this.fetcherDispatcher.hashCode() + (this.interceptorDispatcher.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31, 31, this.enabled), 923521, false)) * 31)) * 31);
    }
}
