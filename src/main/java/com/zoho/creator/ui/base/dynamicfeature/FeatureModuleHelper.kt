/*
 * Marker interface with no members for feature module helpers.
 */
package com.zoho.creator.ui.base.dynamicfeature

interface FeatureModuleHelper
