/*
 * Install failure whose message is shown to the user; detail is accepted but not stored.
 */
package com.zoho.creator.ui.base.dynamicfeature

class FeatureModuleInstallError(val message: String?, detail: String?) {
}
