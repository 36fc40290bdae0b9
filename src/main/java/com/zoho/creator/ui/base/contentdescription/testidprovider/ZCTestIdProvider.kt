/*
 * Builds test ids as providerName_key, putting the scope between them when it is non-empty; a null
 * or empty scope gives the unscoped id.
 */
package com.zoho.creator.ui.base.contentdescription.testidprovider

interface ZCTestIdProvider {
    val providerName: String

    fun buildTestId(token: TestIdToken): String {
        return "${providerName}_${token.key}"
    }

    fun buildScopedTestId(scope: String?, token: TestIdToken): String {
        return if (scope.isNullOrEmpty()) {
            "${providerName}_${token.key}"
        } else {
            "${providerName}_${scope}_${token.key}"
        }
    }
}
