/*
 * Callback that stores each emitted ScreenComponentData as the ImageView's tag, so it can later be
 * read back through getTag().
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.ImageView;

import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


public final class ImageViewTagBinder extends Lambda implements Function1 {
    public final ImageView imageView;

    public ImageViewTagBinder(ImageView imageView2) {
        super(1);
        this.imageView = imageView2;
    }

    @Override
    public final Object invoke(Object o) {
        ScreenComponentData screenComponentData2 = (ScreenComponentData) o;
        // Throws NullPointerException on a null emission, so this callback never sets a null tag.
        screenComponentData2.getClass();
        this.imageView.setTag(screenComponentData2);
        return Unit.INSTANCE;
    }
}
