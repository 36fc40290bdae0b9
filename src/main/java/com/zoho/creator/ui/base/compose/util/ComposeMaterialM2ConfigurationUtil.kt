/*
 * Declares an empty configuration class with no members or behavior.
 */
package com.zoho.creator.ui.base.compose.util

class ComposeMaterialM2ConfigurationUtil
