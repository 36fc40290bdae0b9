/*
 * Base for component data that holds the AppDataProvider together with the owner and scope given
 * by subclasses. The provider must be non-null or the constructor throws NullPointerException;
 * owner and scope are stored without checks.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import androidx.fragment.app.y;

import com.zoho.desk.platform.sdk.provider.AppDataProvider;

import unnamed.LifecycleOwnerRef;

public abstract class ComponentBase {
    public final LifecycleOwnerRef scope;
    public final y owner;
    public final AppDataProvider provider;


    public ComponentBase(
            final AppDataProvider provider, final y owner, final LifecycleOwnerRef scope
    ) {
        provider.getClass();
        this.provider = provider;
        this.owner = owner;
        this.scope = scope;
    }

    public final AppDataProvider getProvider() {
        return this.provider;
    }
}
