package com.zoho.desk.platform.sdk.v2.ui.component;

import android.view.View;
import android.widget.ImageView;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

// b -> view.visibility = (b ? View.VISIBLE : View.GONE)
public final class ImageVisibilityBinder extends AbstractFunctionBase implements UnaryFunction {
    public final ImageView view;

    public ImageVisibilityBinder(ImageView view) {
        super(1);
        this.view = view;
    }

    @Override
    public Object invoke(Object obj) {
        boolean b = (Boolean) obj;
        // GONE removes the image from layout rather than leaving a blank space.
        view.setVisibility(b ? View.VISIBLE : View.GONE);
        return UnitValue.INSTANCE;
    }
}
