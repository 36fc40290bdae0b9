/*
 * States of a result; any state except LOADING ends observeUntilComplete.
 */
package com.zoho.creator.ui.base.common

enum class ResourceStatus {
    SUCCESS, ERROR, LOADING,
}
