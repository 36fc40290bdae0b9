package com.zoho.creator.ui.base.appenvironment

import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent

/**
 * Lets a screen showing a component take part in an app's demo-user switch: ZCAppViewModel.changeUser
 * asks it for the component the switch was started from, tells it once the user has changed, and
 * hands it the component as re-fetched for the new user so it can open it again.
 */
interface ZCAppEnvironmentSwitchHelperForComponent {

    /** The component shown when the switch was started, or null when none. */
    fun getTriggeredComponent(): NavigableComponent?

    /** Called after the switch, whether the re-fetch succeeded or failed. */
    fun onUserChanged()

    /** Opens the triggered component as fetched for the new user. */
    fun openComponent(component: NavigableComponent)
}
