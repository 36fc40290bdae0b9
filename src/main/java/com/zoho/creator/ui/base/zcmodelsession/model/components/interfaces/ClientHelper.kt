/*
 * Turns a component session and optional input into a UI model holder, and may suspend while doing
 * so.
 */
package com.zoho.creator.ui.base.zcmodelsession.model.components.interfaces

import com.zoho.creator.ui.base.zcmodelsession.model.ZCComponentSessionInfo

interface ClientHelper {
    suspend fun handleInput(componentSessionInfo: ZCComponentSessionInfo, inputData: InputData?) : ZCComponentUIModelHolder
}
