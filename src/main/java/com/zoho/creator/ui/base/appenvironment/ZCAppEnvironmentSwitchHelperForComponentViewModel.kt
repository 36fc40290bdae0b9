package com.zoho.creator.ui.base.appenvironment

import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel

/**
 * The demo-user switch helper of a screen that shows one component (form, report, page): the
 * component the switch starts from is the one held by the screen's view model.
 */
class ZCAppEnvironmentSwitchHelperForComponentViewModel(
    private val componentContainerViewModel: ZCComponentContainerViewModel
) : ZCAppEnvironmentSwitchHelperForComponent {

    override fun getTriggeredComponent(): NavigableComponent? = componentContainerViewModel.getComponentObject()

    // The component screen observes ZCAppViewModel.demoUserChangeRefreshNotifier and reloads itself
    // for the new user, so nothing more is done here.
    override fun onUserChanged() {
    }

    // The component is already open on this screen; its reload follows the refresh notifier.
    override fun openComponent(component: NavigableComponent) {
    }
}
