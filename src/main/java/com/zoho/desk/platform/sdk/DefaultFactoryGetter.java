package com.zoho.desk.platform.sdk;

import unnamed.ActivityResultRegistryOwner;
import unnamed.AbstractFunctionBase;
import unnamed.Function0;

/**
 * Supplies the owner's default view-model factory lazily, on each invoke.
 */
public final class DefaultFactoryGetter extends AbstractFunctionBase implements Function0 {
    public final ActivityResultRegistryOwner owner;

    public DefaultFactoryGetter(ActivityResultRegistryOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return owner.getDefaultViewModelProviderFactory();
    }
}
