/*
 * Test id provider for the base module; ids come from the interface defaults, so a token with key
 * save gives base_module_save.
 */
package com.zoho.creator.ui.base.contentdescription

import com.zoho.creator.ui.base.contentdescription.testidprovider.ZCTestIdProvider

object BaseModuleTestIdProvider : ZCTestIdProvider {

    override val providerName: String
        get() = "base_module"

    fun createTestId(token: BaseModuleTestToken): String = buildTestId(token)

    fun createScopedTestId(scope: String?, token: BaseModuleTestToken): String =
        buildScopedTestId(scope, token)
}
