package com.zoho.creator.a.android.app.configuration.interfaces

/**
 * Build-time settings an application (ZCreatorBaseApplication.provideZAndroidAppConfiguration)
 * hands the sign-in providers.
 */
interface ZAndroidAppConfiguration {

    /** Comma-separated scopes the app signs in with. */
    val oAuthScopes: String

    /** The scopes of one sign-in setup; 2 is the internal accounts server's set. */
    fun getOAuthScopes(type: Int): String
}
