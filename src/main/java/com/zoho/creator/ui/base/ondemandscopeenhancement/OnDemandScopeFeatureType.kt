package com.zoho.creator.ui.base.ondemandscopeenhancement

/**
 * The features whose OAuth scopes are asked for only when the user first opens them (the project
 * helper's isFeatureEnabled tells whether the scopes are still to be granted).
 */
enum class OnDemandScopeFeatureType {
    CONNECTIONS,
    AI_SKILL,
    CHAT_AGENT
}
