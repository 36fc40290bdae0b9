/*
 * Zero-argument function that fetches the owner's default ViewModel provider factory each time it
 * is invoked, rather than capturing it at construction.
 */
package com.zoho.desk.platform.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.activity.result.ActivityResultRegistryOwner;

public final class DefaultViewModelFactoryGetter extends Lambda implements Function0 {
    public final ActivityResultRegistryOwner owner;

    public DefaultViewModelFactoryGetter(ActivityResultRegistryOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return owner.getDefaultViewModelProviderFactory();
    }
}
