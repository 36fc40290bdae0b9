/*
 * Applies the fragment's criteria unless criteria are already set.
 */
package com.zoho.creator.ui.base

internal class InputTextBoxApplyJob(val fragment: NewThemeSearchFragment) {
    suspend fun run() {
        if (fragment.hasCriteriaAlreadySet) return
        fragment.applyCriteria()
    }
}
