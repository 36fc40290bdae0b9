package com.zoho.desk.platform.sdk.v2.ui.component.autocomplete;

import com.zoho.desk.platform.binder.core.util.ZPInitializeProgress;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Runs once the list view reports its initialize progress; only a SUCCESS result builds the
 * adapter, so other progress values leave the view without one.
 */
public final class ViewInitializeSuccessHandler extends AbstractFunctionBase implements UnaryFunction {
    public final AutoCompleteView autoCompleteView;

    public ViewInitializeSuccessHandler(AutoCompleteView autoCompleteView) {
        super(1);
        this.autoCompleteView = autoCompleteView;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        ZPInitializeProgress it = (ZPInitializeProgress) obj;
        if (it == ZPInitializeProgress.SUCCESS) {
            AutoCompleteView.setupAdapter(this.autoCompleteView);
        }
        return UnitValue.INSTANCE;
    }
}
