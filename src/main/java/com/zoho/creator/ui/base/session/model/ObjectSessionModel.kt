package com.zoho.creator.ui.base.session.model

/**
 * A stored object session as read back from the database: objectKey names the object (see
 * ZCModelObjectSessionImpl.buildKeyName), referredTo is the session id of the parent session.
 */
class ObjectSessionModel(
    val sessionId: String,
    val objectKey: String,
    val referredTo: String?,
    val extras: String?,
    val queryString: String?
)
