/*
 * Turns the app-level sheet into a component one by changing two hooks. provideContainerViewModel
 * returns a component view model, and isComponentBasedContainer makes the parent's component
 * session id be copied too. The component getters then read that same view model, and the
 * interface's addSessionExtras and saveSessionIds write both ids.
 */
package com.zoho.creator.ui.base.zcmodelsession.android.zcapp;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCCompBasedContainerHelper;
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel;

/**
 * Bottom sheet bound to one component session (a form's choice list, a picker of a field): the one
 * named in its arguments, else the one of the screen it is shown from.
 */
public abstract class ZCComponentBasedUIContainerBottomSheetDialogFragment extends ZCAppBasedUIContainerBottomSheetDialogFragment implements ZCCompBasedContainerHelper {

    @Override
    protected ZCComponentContainerViewModel provideContainerViewModel() {
        return new ViewModelProvider(this).get(ZCComponentContainerViewModel.class);
    }

    @Override
    protected boolean isComponentBasedContainer() {
        return true;
    }

    /**
     * The cast holds only while provideContainerViewModel returns a ZCComponentContainerViewModel.
     * A subclass that returns another kind would make it throw.
     */
    private ZCComponentContainerViewModel getComponentContainerViewModel() {
        return (ZCComponentContainerViewModel) getContainerViewModel();
    }

    @Override
    public ZCComponent getZCComponent() {
        return getComponentContainerViewModel().getComponentObject();
    }

    /**
     * Throws IllegalStateException when the view model has no component.
     */
    @Override
    public ZCComponent requireZCComponent() {
        ZCComponent component = getComponentContainerViewModel().getRequiredComponentObject();
        if (component == null) {
            throw new IllegalStateException("ZC Component Object not found");
        }
        return component;
    }

    @Override
    public String getComponentSessionId() {
        return getComponentContainerViewModel().getComponentSessionId();
    }

    /**
     * Uses the same key as the interface's Bundle form, and puts it even when the id is null.
     */
    @Override
    public void addZCCompSessionId(Intent intent) {
        intent.putExtra(KEY_COMPONENT_SESSION_ID, getComponentSessionId());
    }
}
