package com.zoho.creator.framework.model;

/**
 * The plan state of a workspace as the dashboard checks it before opening the AI app creation:
 * isActive blocks the feature for the plan, isLimitReached means the plan's application limit is
 * used up.
 */
public class SubscriptionStatus {

    private final boolean isActive;
    private final boolean isLimitReached;

    public SubscriptionStatus(boolean isActive, boolean isLimitReached) {
        this.isActive = isActive;
        this.isLimitReached = isLimitReached;
    }

    public boolean isActive() { return isActive; }

    public boolean isLimitReached() { return isLimitReached; }
}
