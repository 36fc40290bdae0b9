/*
 * The three actions that can be applied to a model annotation.
 */
package com.zoho.creator.ui.base.ar.model

enum class AnnotationActionType {
    ADD,
    EDIT,
    DELETE
}
