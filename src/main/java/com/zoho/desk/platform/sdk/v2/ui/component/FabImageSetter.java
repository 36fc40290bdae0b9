package com.zoho.desk.platform.sdk.v2.ui.component;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.desk.platform.binder.core.data.ZPDataItem;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Sets the button icon from the value's drawable; a null value or a null drawable clears the icon.
 */
public final class FabImageSetter extends AbstractFunctionBase implements UnaryFunction {

    public final FloatingActionButton button;

    public FabImageSetter(FloatingActionButton button) {
        super(1);
        this.button = button;
    }

    @Override
    public final Object invoke(Object arg) {
        invoke((ZPDataItem.ZPImageValue) arg);
        return UnitValue.INSTANCE;
    }

    public final void invoke(ZPDataItem.ZPImageValue value) {
        button.setImageDrawable(value != null ? value.getDrawable() : null);
    }

}
