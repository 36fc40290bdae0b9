package com.zoho.creator.framework.model

/**
 * The plan state of a workspace as the dashboard checks it before opening the AI app creation:
 * isActive blocks the feature for the plan, isLimitReached means the plan's application limit is
 * used up.
 */
class SubscriptionStatus(val isActive: Boolean, val isLimitReached: Boolean)
