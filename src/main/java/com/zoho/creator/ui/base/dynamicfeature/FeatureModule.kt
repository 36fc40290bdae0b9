/*
 * Feature modules that FeatureModuleUtil checks and installs, each mapped to a split name.
 */
package com.zoho.creator.ui.base.dynamicfeature

enum class FeatureModule {
    MAP,
    AR
}
