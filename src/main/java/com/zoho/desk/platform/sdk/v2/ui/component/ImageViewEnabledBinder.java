package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.ImageView;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback that mirrors an observed Boolean onto the image view's enabled state; a null value
 * fails when unboxed.
 */
public final class ImageViewEnabledBinder extends AbstractFunctionBase implements UnaryFunction {
    public final ImageView imageView;

    public ImageViewEnabledBinder(ImageView imageView) {
        super(1);
        this.imageView = imageView;
    }

    @Override
    public final Object invoke(Object o) {
        Boolean bool2 = (Boolean) o;
        this.imageView.setEnabled(bool2.booleanValue());
        return UnitValue.INSTANCE;
    }
}
