/*
 * Emits a Pair on focusEvents: the first element is only the binding's action field, not the whole
 * ActionBinding, and the second is the navigation data.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.sdk.data.ActionBinding

suspend fun ScreenViewModel.navigationAction(action: ActionBinding, navigationData: ZPlatformNavigationData) {
    focusEvents.emit(Pair(action.action, navigationData))
}
