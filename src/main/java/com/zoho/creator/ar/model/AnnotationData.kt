package com.zoho.creator.ar.model

/**
 * What an annotation says: its short label (shown on the tag) and its description.
 */
data class AnnotationData(val label: String?, val description: String?)
