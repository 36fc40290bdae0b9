/*
 * Emits the component, null included, without wrapping, through the ComponentData's
 * componentNotifier rather than notifierType.
 */
package com.zoho.desk.platform.sdk.data

import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData

suspend fun ComponentData.emitComponentEvent(component : ScreenComponentData?) {
    componentNotifier.emit(component)
}
