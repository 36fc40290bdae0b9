/*
 * Collects the settings of an image load in mutable fields and turns them into an ImageRequest.
 * The builder starts either empty from a Context, using ImageRequestDefaults, or from an existing
 * request whose values are copied in. Method a then fills in each unset value from the defaults
 * or, for lifecycle, size and scale, from the target view or the context. Method b clears the
 * three values that depend on a particular context, and both constructors call it when that
 * context may not match.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Headers;

public final class ImageRequestBuilder {
    public final Context context;
    /**
     * Fallbacks that a checks only after the explicit sizeResolver and scale. b sets them to null
     * so they are derived again for a new context.
     */
    public SizeResolver defaultSizeResolver;
    public ScaleMode2 defaultScale;
    /**
     * Source for each value left null here, such as color space, the cache policies, the
     * dispatchers and the bitmap config.
     */
    public ImageRequestOptions2 defaults;
    public Object data;
    public ImageRequestTarget target;
    public ImageRequestListener listener;
    public ImageTransition transition;
    public String memoryCacheKey;
    public ColorSpaceHolder colorSpace;
    public List transformations;
    public Headers.Builder headers;
    /**
     * Final but may be null: the Context-only constructor leaves it null, and a then uses
     * TagMap.EMPTY.
     */
    public final LinkedHashMap tags;
    public final boolean allowHardware;
    public final boolean allowRgb565;
    public AccessMode memoryCachePolicy;
    public AccessMode diskCachePolicy;
    public AccessMode networkCachePolicy;
    /**
     * Null from the Context-only constructor, in which case a uses HeaderParameters.EMPTY.
     * Otherwise it wraps the source request's parameters.
     */
    public final HeaderMap parameters;
    public Integer placeholderResId;
    public Drawable placeholder;
    public Integer errorResId;
    public Drawable error;
    public Integer fallbackResId;
    public Drawable fallback;
    /**
     * When this is null, a derives the lifecycle by walking the target's context or the builder's
     * context.
     */
    public LifecycleOwnerRef lifecycle;
    public SizeResolver sizeResolver;
    public ScaleMode2 scale;

    /**
     * Takes color space, cache policies, size resolver and scale from requestParams. a builds that
     * object from the fields as they were set before resolution, so values the source only got
     * from defaults come back as null and are resolved again.
     */
    public ImageRequestBuilder(ImageRequest imageRequest, Context context) {
        this.context = context;
        this.defaults = imageRequest.defaults;
        this.data = imageRequest.data;
        this.target = imageRequest.target;
        this.listener = imageRequest.listener;
        this.transition = imageRequest.transition;
        this.memoryCacheKey = imageRequest.memoryCacheKey;
        ImageRequestParams imageRequestParams = imageRequest.requestParams;
        this.colorSpace = imageRequestParams.colorSpace;
        this.transformations = imageRequest.transformations;
        // A fresh OkHttp builder, so header edits made here do not change the source request's
        // immutable Headers.
        this.headers = imageRequest.headers.newBuilder();
        this.tags = ListUtils2.toMutableMap(imageRequest.tags.map);
        this.allowHardware = imageRequest.allowHardware;
        this.allowRgb565 = imageRequest.allowRgb565;
        this.memoryCachePolicy = imageRequestParams.memoryCachePolicy;
        this.diskCachePolicy = imageRequestParams.diskCachePolicy;
        this.networkCachePolicy = imageRequestParams.networkCachePolicy;
        this.parameters = new HeaderMap(imageRequest.parameters);
        this.placeholderResId = imageRequest.placeholderResId;
        this.placeholder = imageRequest.placeholder;
        this.errorResId = imageRequest.errorResId;
        this.error = imageRequest.error;
        this.fallbackResId = imageRequest.fallbackResId;
        this.fallback = imageRequest.fallback;
        this.sizeResolver = imageRequestParams.sizeResolver;
        this.scale = imageRequestParams.scale;
        // This is a reference comparison. The derived lifecycle, size resolver and scale are kept
        // only for the very same Context object; for any other context b clears them, so a
        // recomputes them for the new one.
        if (imageRequest.context == context) {
            this.lifecycle = imageRequest.lifecycle;
            this.defaultSizeResolver = imageRequest.defaultSizeResolver;
            this.defaultScale = imageRequest.defaultScale;
        } else {
            b();
        }
    }

    /**
     * Builds the request. Null data becomes AutomationIds.NO_DATA. Color space and the three cache
     * policies fall back to defaults, and headers, tags and parameters fall back to empty
     * constants. Lifecycle, size resolver and scale are derived in the steps below.
     */
    public final ImageRequest a() {
        ImageRequestTarget imageViewTarget;
        LifecycleOwnerRef lifecycleOwner;
        SizeResolver viewSizeResolver;
        ScaleMode2 scale;
        Object requestData = this.data;
        if (requestData == null) {
            requestData = AutomationIds.NO_DATA;
        }
        Object resolvedData = requestData;
        ImageRequestTarget imageTarget = this.target;
        ImageRequestListener imageRequestListener = this.listener;
        ImageTransition imageTransition = this.transition;
        String cacheKey = this.memoryCacheKey;
        ImageRequestOptions2 requestOptions = this.defaults;
        Bitmap.Config config = requestOptions.bitmapConfig;
        ColorSpaceHolder colorSpace = this.colorSpace;
        if (colorSpace == null) {
            colorSpace = this.defaults.precision;
        }
        ColorSpaceHolder resolvedColorSpace = colorSpace;
        List list = this.transformations;
        UnitMarker eventListener = this.defaults.eventListener;
        Headers.Builder builder = this.headers;
        // A null builder, as left by the Context-only constructor, gives ImageDefaults.HEADERS.
        Headers builtHeaders = builder != null ? builder.build() : null;
        if (builtHeaders == null) {
            builtHeaders = ImageDefaults.HEADERS;
        } else {
            Bitmap.Config[] configs = ImageDefaults.CONFIGS;
        }
        LinkedHashMap linkedHashMap = this.tags;
        TagMap tagMap = linkedHashMap != null ? new TagMap(ListUtils.toMap(linkedHashMap)) : null;
        if (tagMap == null) {
            tagMap = TagMap.EMPTY;
        }
        boolean allowHardware = this.allowHardware;
        boolean defaultAllowHardware = this.defaults.allowHardware;
        boolean allowRgb565 = this.allowRgb565;
        AccessMode memoryPolicy = this.memoryCachePolicy;
        if (memoryPolicy == null) {
            memoryPolicy = this.defaults.memoryCachePolicy;
        }
        AccessMode resolvedMemoryPolicy = memoryPolicy;
        AccessMode diskPolicy = this.diskCachePolicy;
        if (diskPolicy == null) {
            diskPolicy = this.defaults.diskCachePolicy;
        }
        AccessMode resolvedDiskPolicy = diskPolicy;
        AccessMode networkPolicy = this.networkCachePolicy;
        if (networkPolicy == null) {
            networkPolicy = this.defaults.networkCachePolicy;
        }
        AccessMode resolvedNetworkPolicy = networkPolicy;
        ImageRequestOptions2 dispatcherOptions = this.defaults;
        CoroutineDispatcher interceptorDispatcher = dispatcherOptions.interceptorDispatcher;
        CoroutineDispatcher fetcherDispatcher = dispatcherOptions.fetcherDispatcher;
        CoroutineDispatcher decoderDispatcher = dispatcherOptions.decoderDispatcher;
        CoroutineDispatcher transformationDispatcher = dispatcherOptions.transformationDispatcher;
        LifecycleOwnerRef lifecycleOwnerRef = this.lifecycle;
        Context context = this.context;
        // The walk starts from the ImageView's context when the target is an ImageViewTarget, and
        // from the builder's context otherwise.
        if (lifecycleOwnerRef == null) {
            Context currentContext = imageTarget instanceof ImageViewTarget ? ((ImageViewTarget) imageTarget).imageView.getContext() : context;
            imageViewTarget = imageTarget;
            // Walk the ContextWrapper chain until a lifecycle host is found
            while (true) {
                // A LifecycleOwner ends the walk with its lifecycle. A context that is neither an
                // owner nor a wrapper ends it with null, and null falls back to
                // GlobalLifecycle.instance. For example, a wrapper around a LifecycleOwner
                // resolves in two steps: its base context, then getLifecycle().
                if (currentContext instanceof LifecycleOwner) {
                    lifecycleOwner = ((LifecycleOwner) currentContext).getLifecycle();
                } else if (currentContext instanceof ContextWrapper) {
                    currentContext = ((ContextWrapper) currentContext).getBaseContext();
                    continue;
                } else {
                    lifecycleOwner = null;
                }
                if (lifecycleOwner == null) {
                    lifecycleOwner = GlobalLifecycle.instance;
                }
                break;
            }
        } else {
            lifecycleOwner = lifecycleOwnerRef;
            imageViewTarget = imageTarget;
        }
        SizeResolver sizeResolver = this.sizeResolver;
        // The size resolver is chosen in this order: the explicit one, then defaultSizeResolver,
        // then one picked by the ImageView's scale type, then a ContextSizeResolver for targets
        // that are not views.
        if (sizeResolver != null || (sizeResolver = this.defaultSizeResolver) != null) {
            viewSizeResolver = sizeResolver;
        } else if (imageViewTarget instanceof ImageViewTarget) {
            ImageView imageView = ((ImageViewTarget) imageViewTarget).imageView;
            if (imageView == null) {
                viewSizeResolver = new ViewSizeResolver(imageView);
            } else {
                ImageView.ScaleType scaleType = imageView.getScaleType();
                // CENTER and MATRIX get an OriginalSizeResolver; every other scale type sizes to
                // the view.
                if (scaleType == ImageView.ScaleType.CENTER || scaleType == ImageView.ScaleType.MATRIX) {
                    ImageSize originalSize = ImageSize.ORIGINAL;
                    viewSizeResolver = new OriginalSizeResolver();
                } else {
                    viewSizeResolver = new ViewSizeResolver(imageView);
                }
            }
        } else {
            viewSizeResolver = new ContextSizeResolver(context);
        }
        // Scale follows the same order: the explicit value, then defaultScale, then a value
        // derived from the view.
        ScaleMode2 scaleMode2 = this.scale;
        if (scaleMode2 != null || (scaleMode2 = this.defaultScale) != null) {
            scale = scaleMode2;
        } else {
            // This reads the explicit sizeResolver, not the resolved one, so only a view held by
            // an explicitly set ViewSizeResolver takes precedence over the target's ImageView.
            SizeResolver currentResolver = this.sizeResolver;
            ViewSizeResolver resolver = currentResolver instanceof ViewSizeResolver ? (ViewSizeResolver) currentResolver : null;
            View view;
            if (resolver == null || (view = resolver.view) == null) {
                view = imageViewTarget instanceof ImageViewTarget ? ((ImageViewTarget) imageViewTarget).imageView : null;
            }
            if (view instanceof ImageView) {
                Bitmap.Config[] configArr = ImageDefaults.CONFIGS;
                ImageView.ScaleType scaleType2 = ((ImageView) view).getScaleType();
                if (scaleType2 == null) {
                    scale = ScaleMode2.FILL;
                } else {
                    // FIT_START, FIT_CENTER, FIT_END and CENTER_INSIDE map to FIT, and every other
                    // type maps to FILL; for example, CENTER_CROP gives FILL. A view that is not
                    // an ImageView, or no view at all, gets FIT.
                    switch (scaleType2) {
                        case FIT_START:
                        case FIT_CENTER:
                        case FIT_END:
                        case CENTER_INSIDE:
                            scale = ScaleMode2.FIT;
                            break;
                        default:
                            scale = ScaleMode2.FILL;
                            break;
                    }
                }
            } else {
                scale = ScaleMode2.FIT;
            }
        }
        HeaderMap headerMap = this.parameters;
        HeaderParameters headerParameters = headerMap != null ? new HeaderParameters(ListUtils.toMap(headerMap.entries)) : null;
        if (headerParameters == null) {
            headerParameters = HeaderParameters.EMPTY;
        }
        Integer placeholderRes = this.placeholderResId;
        Drawable placeholderDrawable = this.placeholder;
        Integer errorRes = this.errorResId;
        Drawable errorDrawable = this.error;
        Integer fallbackRes = this.fallbackResId;
        Drawable fallbackDrawable = this.fallback;
        // Built from the raw fields rather than the resolved values, so it records only what was
        // set explicitly. The copying constructor reads these values back.
        ImageRequestParams imageRequestParams = new ImageRequestParams(this.sizeResolver, this.scale, this.colorSpace, this.memoryCachePolicy, this.diskCachePolicy, this.networkCachePolicy);
        ImageRequestOptions2 currentDefaults = this.defaults;
        return new ImageRequest(context, resolvedData, imageTarget, imageRequestListener, imageTransition, cacheKey, config, resolvedColorSpace, list, eventListener, builtHeaders, tagMap, allowHardware, defaultAllowHardware, false, allowRgb565, resolvedMemoryPolicy, resolvedDiskPolicy, resolvedNetworkPolicy, interceptorDispatcher, fetcherDispatcher, decoderDispatcher, transformationDispatcher, lifecycleOwner, viewSizeResolver, scale, headerParameters, placeholderRes, placeholderDrawable, errorRes, errorDrawable, fallbackRes, fallbackDrawable, imageRequestParams, currentDefaults);
    }

    /**
     * Clears lifecycle, default size resolver and default scale, so the next call to a derives
     * them again.
     */
    public final void b() {
        this.lifecycle = null;
        this.defaultSizeResolver = null;
        this.defaultScale = null;
    }

    /**
     * Starts with no data or target, ImageRequestDefaults.INSTANCE as defaults, an empty
     * transformation list, both bitmap flags true, and every override null.
     */
    public ImageRequestBuilder(Context context) {
        this.context = context;
        this.defaults = ImageRequestDefaults.INSTANCE;
        this.data = null;
        this.target = null;
        this.listener = null;
        this.transition = null;
        this.memoryCacheKey = null;
        this.colorSpace = null;
        this.transformations = EmptyList.INSTANCE;
        this.headers = null;
        this.tags = null;
        this.allowHardware = true;
        this.allowRgb565 = true;
        this.memoryCachePolicy = null;
        this.diskCachePolicy = null;
        this.networkCachePolicy = null;
        this.parameters = null;
        this.placeholderResId = null;
        this.placeholder = null;
        this.errorResId = null;
        this.error = null;
        this.fallbackResId = null;
        this.fallback = null;
        this.sizeResolver = null;
        this.scale = null;
        b();
    }
}
