/*
 * Zero-argument function that returns the owner's ViewModelStore when invoked. It casts the owner
 * to ViewModelStoreOwner, so an owner lacking that interface fails with ClassCastException.
 */
package com.zoho.desk.platform.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final ActivityResultRegistryOwner owner;

    public ViewModelStoreProvider(ActivityResultRegistryOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) owner).getViewModelStore();
        return viewModelStore;
    }
}
