package com.zoho.creator.framework.configuration.app

import com.zoho.creator.framework.configuration.app.interfaces.AppConfig
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCPortal
import com.zoho.creator.framework.utils.ZOHOCreator

/** The app runs as a customer portal: [portal] is the portal it signs in to. */
class PortalAppConfig(val portal: ZCPortal) : AppConfig {

    private var _zcApp: ZCApplication? = null

    val zcApp: ZCApplication?
        get() {
            if (_zcApp == null) {
                _zcApp = ZOHOCreator.getNewZCApplicationForAppConfig(this)
            }
            return _zcApp
        }
}
