package com.zoho.creator.ui.base.session.model

/**
 * Which object session referred a screen (the session id of the screen or app that opened it);
 * null when the screen was opened with no referrer.
 */
class ObjectReferrerInfo(@JvmField val referrerSessionId: String?)
