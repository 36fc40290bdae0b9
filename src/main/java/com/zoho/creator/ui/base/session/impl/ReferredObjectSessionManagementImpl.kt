package com.zoho.creator.ui.base.session.impl

import com.zoho.creator.ui.base.session.ObjectSessionManagement
import com.zoho.creator.ui.base.session.helper.ObjectCreationHelper
import com.zoho.creator.ui.base.session.model.ObjectReferrerInfo
import com.zoho.creator.ui.base.session.model.ObjectSessionInfo
import com.zoho.creator.ui.base.session.model.ObjectSessionModel
import java.util.UUID

/**
 * Object sessions of one kind, kept in the process-wide ObjectSessionManagement cache; the
 * referrer is the session that opened the screen owning this manager.
 */
class ReferredObjectSessionManagementImpl<R, S : ObjectSessionInfo<*>>(
    val referrerInfo: ObjectReferrerInfo,
    private val creationHelper: ObjectCreationHelper<R, S>
) {

    fun getSessionInfo(sessionId: String): ObjectSessionInfo<*>? =
        ObjectSessionManagement.cache.map[sessionId] as ObjectSessionInfo<*>?

    fun isSessionAvailable(sessionId: String): Boolean = ObjectSessionManagement.cache.map.containsKey(sessionId)

    /** A new session for obj under referredTo (the parent session id, or the referrer's). */
    @Suppress("UNCHECKED_CAST")
    fun createSession(obj: R, referredTo: String?): S {
        val sessionId = UUID.randomUUID().toString()
        val info = creationHelper.createSessionInfoFromObject(obj, referredTo ?: referrerInfo.referrerSessionId ?: "", sessionId)
        ObjectSessionManagement.cache.map[sessionId] = info
        return info as S
    }

    /** Rebuilds a stored session; null when its object can no longer be found. */
    fun restoreSession(model: ObjectSessionModel): ObjectSessionInfo<*>? {
        getSessionInfo(model.sessionId)?.let { return it }
        val info = creationHelper.createSessionInfo(model) ?: return null
        ObjectSessionManagement.cache.map[model.sessionId] = info
        return info
    }

    fun removeSession(sessionId: String) {
        ObjectSessionManagement.cache.map.remove(sessionId)
    }
}
