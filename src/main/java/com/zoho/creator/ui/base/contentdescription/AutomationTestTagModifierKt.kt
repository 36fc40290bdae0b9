package com.zoho.creator.ui.base.contentdescription

import unnamed.SemanticsUtil
import unnamed.TestTagSemantics
import unnamed.UiModifier

/**
 * Attaches the tag as a test tag in this modifier's semantics; a null tag is passed through as is.
 */
fun UiModifier.automationTestTag(tag: String?): UiModifier {
    return SemanticsUtil.semantics(this, false, TestTagSemantics(tag, null))
}
