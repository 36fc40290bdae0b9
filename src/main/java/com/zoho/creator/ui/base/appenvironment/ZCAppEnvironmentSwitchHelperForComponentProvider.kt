package com.zoho.creator.ui.base.appenvironment

/**
 * A view model that can supply the demo-user switch helper for the component its screen shows
 * (EnvironmentConfigureLayout.bindWithComponentProvider binds the app's environment bar with it).
 */
interface ZCAppEnvironmentSwitchHelperForComponentProvider {

    fun provideSwitchHelper(): ZCAppEnvironmentSwitchHelperForComponent?
}
