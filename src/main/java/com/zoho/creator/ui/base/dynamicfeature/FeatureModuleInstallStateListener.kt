/*
 * Callback receiving a module's install state changes; the state may be null.
 */
package com.zoho.creator.ui.base.dynamicfeature

interface FeatureModuleInstallStateListener {
    fun onStateChanged(module: FeatureModule, state: FeatureModuleState?)
}
