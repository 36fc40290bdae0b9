/*
 * Immutable holder of subform identifiers and an inline flag; data-class equality compares all
 * five properties.
 */
package com.zoho.creator.framework.model.components.report

data class SubFormReportProperties(
    val subFormAppLinkName: String,
    val subFormViewLinkName: String,
    val subFormViewCompId: Long,
    val subFormRecId: String,
    val isInlineSubForm: Boolean
)
