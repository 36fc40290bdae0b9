package com.zoho.creator.ui.base.zcmodelsession.android.zcapp;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement;
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper;
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCAppContainerViewModel;
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.impl.FragmentObjectSessionHandlerHelperForZCApp;

/**
 * Fragment bound to one app session: the one named in its arguments, else the one of the screen
 * it sits in. The id is kept in the view model's saved state.
 */
public abstract class ZCAppBasedUIContainerFragment extends ZCFragment implements ZCAppBasedContainerHelper {

    private ZCAppContainerViewModel containerViewModel;
    private final FragmentObjectSessionHandlerHelperForZCApp sessionHelper = new FragmentObjectSessionHandlerHelperForZCApp(this);

    protected ZCAppContainerViewModel provideContainerViewModel() {
        return new ViewModelProvider(this).get(ZCAppContainerViewModel.class);
    }

    /** Whether the component session id is taken from the parent container too. */
    protected boolean isComponentBasedContainer() {
        return false;
    }

    public ZCAppContainerViewModel getContainerViewModel() {
        if (containerViewModel == null) {
            ZCAppContainerViewModel viewModel = provideContainerViewModel();
            sessionHelper.attachViewModel(viewModel, isComponentBasedContainer());
            containerViewModel = viewModel;
        }
        return containerViewModel;
    }

    @Override
    public ZCAppSessionManagement requireZCAppSessionMgmt(boolean force) {
        return sessionHelper.getSessionManagement();
    }

    @Override
    public String getAppSessionId() {
        return getContainerViewModel().getAppSessionId();
    }

    @Override
    public ZCApplication getZCApplication() {
        return getContainerViewModel().getAppObject();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContainerViewModel();
    }
}
