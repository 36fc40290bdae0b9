/*
 * Declares MDMHelper with a nested enum of two action types.
 */
package com.zoho.creator.ui.base.mdm

interface MDMHelper {

    enum class ActionType{
        SCREEN_RECORDING,
        SAVE_TO_LOCATION
    }
}
