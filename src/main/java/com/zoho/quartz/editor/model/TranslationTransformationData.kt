package com.zoho.quartz.editor.model

/**
 * Moving a whole overlay; this type carries no extra data of its own.
 */
object TranslationTransformationData : TransformationData()
