package com.zoho.quartz.editor.model

/**
 * Sealed base with no members, so its subclasses are limited to this module.
 */
sealed class TransformationData
