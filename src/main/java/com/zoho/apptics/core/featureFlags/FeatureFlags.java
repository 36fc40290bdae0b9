package com.zoho.apptics.core.featureFlags;

/**
 * Feature switches of the core, handed to TokenRefresher; the SDK declares no switch yet, so the
 * contract has no members (FeatureFlagsImpl).
 */
public interface FeatureFlags {
}
