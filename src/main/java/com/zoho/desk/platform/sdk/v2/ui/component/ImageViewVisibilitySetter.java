/*
 * Wraps a PlatformImageView as a one-argument Kotlin function that shows or hides it from a
 * Boolean, then returns Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView;


public final class ImageViewVisibilitySetter extends Lambda implements Function1 {
    public final PlatformImageView imageView;

    public ImageViewVisibilitySetter(PlatformImageView imageView) {
        super(1);
        this.imageView = imageView;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean ob = ((Boolean)obj).booleanValue();
        // 0 and 8 are View.VISIBLE and View.GONE, so false takes the view out of layout instead of
        // just hiding it.
        this.imageView.setVisibility(ob ? 0 : 8);
        return Unit.INSTANCE;
    }
}
