/*
 * Gives implementers a default way to choose the current ZCApplication, preferring the current
 * component's app when it differs from the current application.
 */
package com.zoho.creator.ui.base.theme

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.utils.ZOHOCreator

interface AndroidUIModeOverridableHelper {
    fun getZCApplicationInstance(): ZCApplication? {
            val zcApplication = ZOHOCreator.getCurrentApplication()
            val zCComponent = ZOHOCreator.getCurrentComponent()
            // With no component, or when both apps are equal, the current application is returned,
            // and it may be null.
            if (zCComponent != null && zCComponent.getZCApp() != zcApplication) {
                return zCComponent.getZCApp()
            }
            return zcApplication
        }
}
