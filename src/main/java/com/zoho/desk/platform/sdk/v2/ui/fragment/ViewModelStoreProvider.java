package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Gives the view-model store of whatever owner the wrapped provider returns; that owner must
 * implement the store-owner interface or the cast fails.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Function0 function;

    public ViewModelStoreProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.function = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.function.invoke()).getViewModelStore();
        return viewModelStore;
    }
}
