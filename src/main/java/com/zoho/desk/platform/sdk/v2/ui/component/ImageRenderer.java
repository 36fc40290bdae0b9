/*
 * Renders a ZPImageValue into a PlatformImageView. Each call clears the view and sets the
 * placeholder text and drawable. It then shows any bitmap or Uri directly and, if the value has a
 * URL, builds a GlideUrlHolder (with headers when there are any) and starts a load with a result
 * listener. A BooleanRef shared with that listener records whether a render state was already
 * applied. This keeps the rendered state from being applied twice and skips the early placeholder
 * styling once something rendered. On image-preview screens a 100 dp static placeholder is used
 * and cache retrieval follows the view's cacheEnabled flag.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.zoho.desk.platform.binder.core.data.ZPDataItem;
import com.zoho.desk.platform.binder.core.data.ZPlatformImageUrl;
import com.zoho.desk.platform.binder.core.data.ZPlatformLazyHeaders;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;

import java.net.URL;
import java.util.Map;

import unnamed.BooleanRef;
import unnamed.GlideUrlHolder;
import unnamed.LazyHeaderMap;
import unnamed.LazyHeaderMapBuilder;

public final class ImageRenderer extends Lambda implements Function1 {

    public final PlatformImageView imageView;
    public final ZPlatformUIProto.ZPItem item;
    public final ScreenComponentData listener;
    public final ComponentData data;

    public ImageRenderer(PlatformImageView imageView, ZPlatformUIProto.ZPItem item, ScreenComponentData listener, ComponentData data) {
        super(1);
        this.imageView = imageView;
        this.item = item;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public final Object invoke(Object arg) {
        invoke((ZPDataItem.ZPImageValue) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(ZPDataItem.ZPImageValue value) {
        BooleanRef booleanRef;
        // Starts every call from an empty view before the new value is applied.
        this.imageView.clear();
        booleanRef = new BooleanRef(0);
        // The flag starts true when the data has a conditional value; then this method applies
        // neither the ZPlatformOnImageRendered state nor the early placeholder styling.
        booleanRef.element = this.data.getConditionalValue() != null;
        this.imageView.setPlaceHolderText(this.data.getPlaceholder());
        PlatformImageView platformImageView = this.imageView;
        Drawable drawable2 = null;
        if (value != null) {
            drawable2 = value.getDrawable();
        }
        // A null value, or a value with no drawable, sets a null placeholder drawable.
        platformImageView.setPlaceHolderDrawable(drawable2);
        if (value != null) {
            Bitmap it = value.getBitmap();
            if (it != null) {
                // Only the first of bitmap or Uri applies the rendered state, because the flag
                // then blocks the second; e.g. a value with both applies the state once, then
                // calls setBitmap and setUri.
                if (!booleanRef.element) {
                    ComponentUtils.applyRenderState(this.imageView, this.item, this.listener, "ZPlatformOnImageRendered", this.data.getDataColor());
                    booleanRef.element = true;
                }
                this.imageView.setBitmap(it);
            }
        }
        if (value != null) {
            Uri it2 = value.getUri();
            if (it2 != null) {
                if (!booleanRef.element) {
                    ComponentUtils.applyRenderState(this.imageView, this.item, this.listener, "ZPlatformOnImageRendered", this.data.getDataColor());
                    booleanRef.element = true;
                }
                this.imageView.setUri(it2);
            }
        }
        ZPlatformUIProto.ZPScreen screen = this.listener.screen;
        // A null screen counts as not an image preview.
        boolean isImagePreview = (screen != null ? screen.getScreenType() : null) == ZPlatformUIProtoConstants.ZPScreenType.imagePreview;
        if (isImagePreview) {
            int sizeDp = 100;
            Context context = imageView.getContext();
            // The 100 dp placeholder size is converted to pixels with the view's context and used
            // for both width and height.
            int intValue = UiUtils.dpToPx(Integer.valueOf(sizeDp), context).intValue();
            imageView.setShowStaticPlaceholder(true);
            imageView.placeholderWidth = intValue;
            imageView.placeholderHeight = intValue;
        }
        // Cache retrieval is switched on only for a caching-enabled view on an image-preview
        // screen, and switched off on every other call.
        imageView.setRetrieveFromCache(imageView.cacheEnabled && isImagePreview);
        // Reached with the flag still false only when there was no conditional value, no bitmap
        // and no Uri.
        if (!booleanRef.element) {
            PlaceholderRenderer.render(imageView, this.item, this.listener, this.data);
        }
        // The listener gets the same BooleanRef, so it sees whether this call already applied a
        // render state.
        ImageRenderListener imageRenderListener = new ImageRenderListener(booleanRef, this.imageView, value, this.item, this.listener, this.data);
        boolean urlApplied = false;
        if (value != null) {
            ZPlatformImageUrl imageUrlValue = value.getUrl();
            if (imageUrlValue != null) {
                GlideUrlHolder glideUrlHolder = null;
                GlideUrlHolder resolved = null;
                // Headers are only used when the map is non-empty and a URL can be built from them
                ZPlatformLazyHeaders headers = imageUrlValue.getHeaders();
                if (headers != null) {
                    Map<String, String> headersMap = headers.getMap();
                    if (headersMap != null) {
                        // An empty header map is treated like no headers, which sends the flow to
                        // the plain-URL branch below.
                        if (headersMap.isEmpty()) headersMap = null;
                        if (headersMap != null) {
                            LazyHeaderMapBuilder headerBuilder = new LazyHeaderMapBuilder();
                            for (Map.Entry<String, String> headerEntry : headersMap.entrySet()) {
                                headerBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
                            }
                            LazyHeaderMap lazyHeaderMap2 = headerBuilder.build();
                            String stringUrl = imageUrlValue.getStringUrl();
                            // The string URL wins over the URL object when both are set.
                            if (stringUrl != null) {
                                resolved = new GlideUrlHolder(stringUrl, lazyHeaderMap2);
                            } else {
                                URL urlVal = imageUrlValue.getUrl();
                                if (urlVal != null) {
                                    resolved = new GlideUrlHolder(urlVal, lazyHeaderMap2);
                                }
                            }
                        }
                    }
                }
                // Taken when there are no usable headers or neither URL form exists; resolved
                // stays null if the value has neither a string URL nor a URL object.
                if (resolved == null) {
                    String stringValue = imageUrlValue.getStringUrl();
                    if (stringValue != null) {
                        glideUrlHolder = new GlideUrlHolder(stringValue);
                    } else {
                        URL url2 = imageUrlValue.getUrl();
                        if (url2 != null) {
                            glideUrlHolder = new GlideUrlHolder(url2);
                        }
                    }
                    resolved = glideUrlHolder;
                }
                String signature = imageUrlValue.getSignature();
                PlatformImageView platformImageView2 = imageView;
                if (signature == null) {
                    // A missing signature becomes an empty string before it is set.
                    signature = "";
                }
                platformImageView2.setSignature(signature);
                imageView.setGlideUrl(resolved);
                // Uses the same condition as setRetrieveFromCache: cached image-preview loads go
                // through ImageLoadCallback, which also receives the resolved URL and
                // imageRenderListener; other URL loads use imageRenderListener directly.
                if (imageView.cacheEnabled && isImagePreview) {
                    imageView.setImageViewListener(new ImageLoadCallback(imageView, booleanRef, imageRenderListener, resolved, this.item, this.listener, this.data));
                } else {
                    imageView.setImageViewListener(imageRenderListener);
                }
                imageView.loadImage();
                // Marks the URL path as taken, which skips the placeholder styling below.
                urlApplied = true;
            }
        }
        // This placeholder styling does not check the flag; it depends only on whether a URL was
        // applied.
        if (!urlApplied) {
            PlaceholderRenderer.render(imageView, this.item, this.listener, this.data);
        }
        // Called on every path, so a load is triggered even when no URL was set.
        imageView.loadImage();
    }

}
