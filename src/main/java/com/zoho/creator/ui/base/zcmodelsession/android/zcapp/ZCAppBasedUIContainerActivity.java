package com.zoho.creator.ui.base.zcmodelsession.android.zcapp;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.session.model.ObjectReferrerInfo;
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement;
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper;
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCAppContainerViewModel;

/**
 * Activity bound to one app session. The session id comes with the intent (ZC_APP_SESSION_ID, or
 * the app's id / owner and link names) and is kept in the view model's saved state, so the screen
 * finds the same ZCApplication after a configuration change or when its state is restored.
 */
public abstract class ZCAppBasedUIContainerActivity extends ZCBaseActivity implements ZCAppBasedContainerHelper {

    private ZCAppContainerViewModel containerViewModel;
    private ZCAppSessionManagement sessionManagement;

    /** The view model holding this screen's sessions; subclasses return their own kind. */
    protected ZCAppContainerViewModel provideContainerViewModel() {
        return new ViewModelProvider(this).get(ZCAppContainerViewModel.class);
    }

    /** Created and bound to its session on first use (which may come before onCreate ends, from theming). */
    public ZCAppContainerViewModel getContainerViewModel() {
        if (containerViewModel == null) {
            ZCAppContainerViewModel viewModel = provideContainerViewModel();
            viewModel.initialize(requireZCAppSessionMgmt(false));
            containerViewModel = viewModel;
        }
        return containerViewModel;
    }

    /**
     * The manager new sessions of this screen are made through; its referrer is the app session
     * this screen was opened with. {@code force} is not needed here, as the manager needs no set-up.
     */
    @Override
    public ZCAppSessionManagement requireZCAppSessionMgmt(boolean force) {
        if (sessionManagement == null) {
            sessionManagement = new ZCAppSessionManagement(new ObjectReferrerInfo(getIntent().getStringExtra(KEY_APP_SESSION_ID)));
        }
        return sessionManagement;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContainerViewModel();
    }
}
