package com.zoho.creator.ui.base.contentdescription

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * Attaches the tag as a test tag in this modifier's semantics; a null tag leaves the modifier as is.
 */
fun Modifier.automationTestTag(tag: String?): Modifier {
    return if (tag == null) this else this.testTag(tag)
}
