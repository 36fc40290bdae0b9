/*
 * Callback given to ZPListView.initialize. When initialization reports SUCCESS it builds the
 * adapter through AutoCompleteView.setupAdapter; any other progress value leaves the view
 * unchanged. Each further SUCCESS report runs setupAdapter again.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.autocomplete;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.util.ZPInitializeProgress;


public final class ViewInitializeSuccessHandler extends Lambda implements Function1 {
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
        return Unit.INSTANCE;
    }
}
