package com.zoho.creator.ui.form.contentdescription

import com.zoho.creator.ui.base.contentdescription.testidprovider.ZCTestIdProvider

/**
 * Test ids of the form screens: "form_" plus the token's key, or "form_<scope>_<key>" where the
 * scope is the field's display name.
 */
object FormModuleTestIdProvider : ZCTestIdProvider {

    override val providerName: String
        get() = "form"

    fun createTestId(token: FormModuleTestToken): String = buildTestId(token)

    /**
     * A null or empty scope gives the same id as createTestId.
     */
    fun createScopedTestId(scope: String?, token: FormModuleTestToken): String =
        buildScopedTestId(scope, token)
}
