/*
 * Contract for a token whose key is the last part of a test id.
 */
package com.zoho.creator.ui.base.contentdescription.testidprovider

interface TestIdToken {
    val key: String
}
