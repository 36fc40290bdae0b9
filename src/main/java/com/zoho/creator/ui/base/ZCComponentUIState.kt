/*
 * Tracks a component fragment's load progress: unknown, loading, then created.
 */
package com.zoho.creator.ui.base

enum class ZCComponentUIState {
    UNKNOWN,
    LOADING,
    CREATED
}
