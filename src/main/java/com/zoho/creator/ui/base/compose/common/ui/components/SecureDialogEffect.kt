/*
 * Closes any pending callback held by ZCBaseUtil whenever this composable runs.
 */
package com.zoho.creator.ui.base.compose.common.ui.components

import androidx.compose.runtime.Composable
import com.zoho.creator.ui.base.ZCBaseUtil

@Composable
fun secureDialogEffect() {
    ZCBaseUtil.pendingCallback?.close()
}
