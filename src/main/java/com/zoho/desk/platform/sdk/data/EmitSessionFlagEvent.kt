/*
 * Emits the nullable key and the flag as a LoadDataWithBaseUrlEvent through notifierType.
 */
package com.zoho.desk.platform.sdk.data

import com.zoho.desk.platform.sdk.util.LoadDataWithBaseUrlEvent

suspend fun WebViewData.emitSessionFlagEvent(key: String?, flag : Boolean) {
    notifierType.emit(LoadDataWithBaseUrlEvent(key, flag))
}
