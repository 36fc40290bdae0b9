package com.zoho.desk.platform.binder.core.util

/**
 * A binder's request to show a state over the screen, or to hide it.
 */
sealed class ZPUIState {
    object Hide : ZPUIState()

    data class Show(val type: ZPUIStateType) : ZPUIState()
}
