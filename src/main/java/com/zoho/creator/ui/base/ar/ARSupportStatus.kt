package com.zoho.creator.ui.base.ar

/**
 * Kept at runtime so the annotation can be read through reflection.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ARSupportStatus
