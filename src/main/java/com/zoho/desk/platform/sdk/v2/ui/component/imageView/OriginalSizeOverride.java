/*
 * A stateless one-argument function, shared through INSTANCE, that sets a RequestBuilder's
 * override size and returns the builder; GlideLoadCoroutine applies it when retainSizeOnZoom is
 * set.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.imageView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.bumptech.glide.RequestBuilder;


public final class OriginalSizeOverride extends Lambda implements Function1 {
    public static final OriginalSizeOverride INSTANCE = new OriginalSizeOverride();

    public OriginalSizeOverride() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        // Any argument that is not a RequestBuilder throws ClassCastException here.
        RequestBuilder it = (RequestBuilder) p1;
        // Integer.MIN_VALUE requests the image at its original size
        return (RequestBuilder) it.override(Integer.MIN_VALUE);
    }
}
