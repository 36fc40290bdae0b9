/*
 * Install states of a feature module: downloading, installing, installed as a single object, and
 * failure carrying its error.
 */
package com.zoho.creator.ui.base.dynamicfeature

sealed class FeatureModuleState {
    class Downloading : FeatureModuleState()
    class Installing : FeatureModuleState()
    object Installed : FeatureModuleState()
    class InstallError(val error: FeatureModuleInstallError) : FeatureModuleState()
}
