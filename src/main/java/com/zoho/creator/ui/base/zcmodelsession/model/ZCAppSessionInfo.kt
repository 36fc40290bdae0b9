package com.zoho.creator.ui.base.zcmodelsession.model

import com.zoho.creator.ui.base.session.model.ObjectSessionInfo

import unnamed.AppDetails

/**
 * Session info of a single app.
 */
class ZCAppSessionInfo(sessionId: String, obj: Any, parent: ZCAppSessionInfo?) :
    ObjectSessionInfo<AppDetails>(sessionId, obj, parent)
