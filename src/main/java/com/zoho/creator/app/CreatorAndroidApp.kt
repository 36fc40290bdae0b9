/*
 * Serves as the application class. It installs SplitCompat, creates one shared HtmlRenderer at
 * start-up, and supplies the OAuth scope configuration. The renderer is created under
 * HtmlRenderer.lock and then initialized with the app.
 */
package com.zoho.creator.app

import android.app.Application
import android.content.Context

import com.google.android.play.core.splitcompat.SplitCompat
import com.zoho.creator.a.android.app.ZCreatorBaseApplication
import com.zoho.creator.a.android.app.configuration.impl.CreatorAndroidAppBaseConfiguration
import com.zoho.creator.a.android.app.configuration.interfaces.ZAndroidAppConfiguration
import unnamed.HtmlRenderer

open class CreatorAndroidApp : ZCreatorBaseApplication() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // SplitCompat is installed right after the base context is attached, so that code and
        // resources from on-demand split modules can be loaded.
        SplitCompat.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Double-checked creation of the shared instance
        val lock = HtmlRenderer.lock
        // This fast path skips the lock once an instance exists. The check is repeated inside the
        // lock, so two threads racing here still create only one renderer.
        if (HtmlRenderer.instance != null) {
            return
        }
        synchronized(lock) {
            if (HtmlRenderer.instance == null) {
                val renderer = HtmlRenderer(this)
                HtmlRenderer.instance = renderer
                HtmlRenderer.initializeApp(renderer)
            }
        }
    }

    // The sign-in scopes are the ones OAuthLoginProvider signs in with; set 2 is its internal
    // accounts server's set.
    override fun provideZAndroidAppConfiguration(): ZAndroidAppConfiguration = object : CreatorAndroidAppBaseConfiguration() {
        override val oAuthScopes: String get() = OAuthLoginProvider.signInScopes
        // For example, type 2 yields CSEZ_SCOPE, while type 1 or any other value yields
        // signInScopes.
        override fun getOAuthScopes(type: Int): String = if (type == 2) OAuthLoginProvider.CSEZ_SCOPE else oAuthScopes
    }
}
