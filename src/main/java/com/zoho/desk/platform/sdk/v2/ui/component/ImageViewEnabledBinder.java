/*
 * Kotlin one-argument callback that takes an emitted Boolean and applies it as the enabled state
 * of the captured ImageView, returning Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.ImageView;


public final class ImageViewEnabledBinder extends Lambda implements Function1 {
    public final ImageView imageView;

    public ImageViewEnabledBinder(ImageView imageView) {
        super(1);
        this.imageView = imageView;
    }

    @Override
    public final Object invoke(Object o) {
        Boolean enabled = (Boolean) o;
        // Unboxing throws NullPointerException if null is emitted.
        this.imageView.setEnabled(enabled.booleanValue());
        return Unit.INSTANCE;
    }
}
