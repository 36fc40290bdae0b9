package com.zoho.creator.ui.base.zcmodelsession.model

import com.zoho.creator.ui.base.session.model.ObjectSessionInfo

import com.zoho.creator.framework.model.ZCApplication

/**
 * Session info of a single app.
 */
class ZCAppSessionInfo(sessionId: String, obj: Any, parent: ZCAppSessionInfo?) :
    ObjectSessionInfo<ZCApplication>(sessionId, obj, parent)
