/*
 * Empty final implementation of FeatureFlags that adds no members of its own.
 */
package com.zoho.apptics.core.featureFlags;

public final class FeatureFlagsImpl implements FeatureFlags{
}
