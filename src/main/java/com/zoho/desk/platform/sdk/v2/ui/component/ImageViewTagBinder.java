package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.ImageView;

import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback that stores the received screen data as the image view's tag.
 */
public final class ImageViewTagBinder extends AbstractFunctionBase implements UnaryFunction {
    public final ImageView imageView;

    public ImageViewTagBinder(ImageView imageView2) {
        super(1);
        this.imageView = imageView2;
    }

    @Override
    public final Object invoke(Object o) {
        ScreenComponentData screenComponentData2 = (ScreenComponentData) o;
        // The getClass call throws on a null value, so a null is never stored as the tag.
        screenComponentData2.getClass();
        this.imageView.setTag(screenComponentData2);
        return UnitValue.INSTANCE;
    }
}
