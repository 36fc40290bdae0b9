/*
 * Enables the add icon only while the attached file list is null or empty.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal suspend fun updateAddIconEnabled(
  isAddIconEnabled: MutableState<Boolean>,
  filesList: State<MutableCollection<Any?>?>
): Unit {
   isAddIconEnabled.value = filesList.value.isNullOrEmpty()
}
