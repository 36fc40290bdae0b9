package com.zoho.creator.ui.base.session.model

/**
 * One live object session: a model object (an app, a component) kept under a session id, with the
 * session it belongs to (a component session's parent is its app session).
 */
open class ObjectSessionInfo<T>(val sessionId: String, val sessionObject: Any, val parent: ObjectSessionInfo<*>?) {
    /** [sessionId] under the name the screens read it by. */
    val objSessionId: String get() = sessionId
}
