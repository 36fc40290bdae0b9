/*
 * Wraps a PlatformImageView as a one-argument Kotlin function that enables or disables it from a
 * Boolean, then returns Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView;


public final class ImageViewEnabledSetter extends Lambda implements Function1 {
    public final PlatformImageView imageView;

    public ImageViewEnabledSetter(PlatformImageView imageView) {
        super(1);
        this.imageView = imageView;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument throws NullPointerException while unboxing, before setEnabled runs.
        boolean ob = ((Boolean)obj).booleanValue();
        this.imageView.setEnabled(ob);
        return Unit.INSTANCE;
    }
}
