package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.TextView;

import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback that stores the received screen data as the text view's tag.
 */
public final class TextViewTagBinder2 extends AbstractFunctionBase implements UnaryFunction {
    public final TextView textView;

    public TextViewTagBinder2(TextView textView) {
        super(1);
        this.textView = textView;
    }

    @Override
    public final Object invoke(Object o) {
        ScreenComponentData screenComponentData2 = (ScreenComponentData) o;
        // The getClass call throws on a null value, so a null is never stored as the tag.
        screenComponentData2.getClass();
        this.textView.setTag(screenComponentData2);
        return UnitValue.INSTANCE;
    }
}
