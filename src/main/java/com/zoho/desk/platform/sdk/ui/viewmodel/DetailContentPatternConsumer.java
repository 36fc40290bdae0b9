package com.zoho.desk.platform.sdk.ui.viewmodel;

import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.sdk.util.ContentPatternDataEvent;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback that forwards content pattern data from the bridge into the view model's binding
 * results as one event.
 */
public final class DetailContentPatternConsumer extends AbstractFunctionBase implements UnaryFunction {
    public final DetailViewModel viewModel;

    public DetailContentPatternConsumer(DetailViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg) {
        ZPlatformContentPatternData data = (ZPlatformContentPatternData) arg;
        viewModel.bindingResults.onNext(new ContentPatternDataEvent(data));
        // The unit result only satisfies the function type; callers get nothing back.
        return UnitValue.INSTANCE;
    }
}
