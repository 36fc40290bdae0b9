/*
 * Lazily builds the application object a notification refers to, once, on first read of
 * applicationObject. In a code-signed app, the configured application is reused only if its owner,
 * link name and environment all match. Otherwise a new ZCApplication is made, using the link name
 * as both names and the given environment.
 */
package com.zoho.creator.framework.model.notification.detail.base

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.utils.ZOHOCreator

internal abstract class AbstractApplicationNotification(
    private val scopeName: String,
    private val appLinkName: String,
    private val environment: ZCEnvironment
) {

    private val zcApp by lazy {
        val isCodeSignedApp = ZOHOCreator.isCodeSignedApp()
        if (isCodeSignedApp) {
            val app = ZOHOCreator.getZCApplicationFromAppConfig()
            // A single mismatch, such as the same link name in another environment, falls back to
            // a new object.
            if (app != null &&
                app.appOwner == scopeName &&
                app.appLinkName == appLinkName &&
                app.currentEnvironment == environment) {

                app

            } else
                ZCApplication(scopeName, appLinkName, appLinkName, false, null).apply {
                    currentEnvironment = environment
                }

        } else
            ZCApplication(scopeName, appLinkName, appLinkName, false, null).apply {
                currentEnvironment = environment
            }
    }

    val applicationObject
        get() = zcApp
}
