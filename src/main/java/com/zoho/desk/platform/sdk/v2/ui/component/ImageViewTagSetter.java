/*
 * Wraps a PlatformImageView as a one-argument Kotlin function that stores the ScreenComponentData
 * it receives as the view's tag, then returns Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


public final class ImageViewTagSetter extends Lambda implements Function1 {
    public final PlatformImageView imageView;

    public ImageViewTagSetter(PlatformImageView imageView) {
        super(1);
        this.imageView = imageView;
    }

    @Override
    public final Object invoke(Object obj) {
        ScreenComponentData componentListener = (ScreenComponentData)obj;
        // Calling getClass() dereferences the argument, so null throws NullPointerException here
        // and the existing tag is not cleared.
        componentListener.getClass();
        this.imageView.setTag(componentListener);
        return Unit.INSTANCE;
    }
}
