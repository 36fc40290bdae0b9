/*
 * Holds the workspace and app identifiers and names for one application, and builds its
 * ZCApplication on the first read of zcApp, then returns that cached instance.
 */
package com.zoho.creator.framework.configuration.app

import com.zoho.creator.framework.configuration.app.interfaces.AppConfig
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.utils.ZOHOCreator

class IndividualCreatorAppConfig(val workspaceId: String, val workspaceName: String, val appId: String, val appLinkName: String, val appDisplayName: String) : AppConfig {

    private var _zcApp: ZCApplication? = null

    val zcApp: ZCApplication? get() {
        // A null result from the factory is not cached, so the next read calls it again.
        if (_zcApp == null) {
            _zcApp = ZOHOCreator.getNewZCApplicationForAppConfig(this)
        }
        return _zcApp
    }
}
