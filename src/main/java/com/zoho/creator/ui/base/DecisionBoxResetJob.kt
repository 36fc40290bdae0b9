/*
 * After a 150 ms pause, run clears the flag, copies the current value into the selected state and
 * then marks it confirmed, in that order.
 */
package com.zoho.creator.ui.base

import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState

private class DecisionBoxResetJob(
    val clearFlag: MutableState<Boolean>,
    val valueState: MutableState<Boolean>,
    val selectedState: MutableState<Boolean>,
    val confirmedState: MutableState<Boolean>
) {
    suspend fun run() {
        delay(150L)
        clearFlag.value = false

        val value = valueState.value
        selectedState.value = value
        confirmedState.value = true
    }
}
