/*
 * Session entry for one component, typed as ObjectSessionInfo<ZCComponent>. appSessionInfo is
 * passed up as the parent and also kept as a typed property.
 */
package com.zoho.creator.ui.base.zcmodelsession.model

import com.zoho.creator.ui.base.session.model.ObjectSessionInfo
import com.zoho.creator.ui.base.zcmodelsession.model.components.interfaces.ZCComponentUIModelHolder

import com.zoho.creator.framework.model.components.ZCComponent

/**
 * Parent represents session of app that holds the object.
 */
class ZCComponentSessionInfo(
    val appSessionInfo: ZCAppSessionInfo?,
    sessionId: String,
    component: ZCComponent
) : ObjectSessionInfo<ZCComponent>(sessionId, component, appSessionInfo) {
    /**
     * Null until assigned; nothing in this class sets it.
     */
    var componentUIModelHolder: ZCComponentUIModelHolder? = null
}
