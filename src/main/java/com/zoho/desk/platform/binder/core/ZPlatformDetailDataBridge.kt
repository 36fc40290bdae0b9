/*
 * Contract for a detail screen's data source, built from the same five bridges as the bottom-sheet
 * contract. It is initialised with arguments, callbacks and the detail and navigation handlers,
 * then supplies header content.
 */
package com.zoho.desk.platform.binder.core

import android.os.Bundle
import com.zoho.desk.platform.binder.core.action.ZPlatformActionBridge
import com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge
import com.zoho.desk.platform.binder.core.action.ZPlatformUtilityBridge
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

interface ZPlatformDetailDataBridge :
    ZPlatformBaseDataBridge,
    ZPlatformInitialiseDataBridge,
    ZPlatformActionBridge,
    ZPlatformUtilityBridge,
    ZPlatformInputActionBridge {

    /**
     * The outcome is signalled by calling onSuccess, or onFail with a UI state type; nothing is
     * returned.
     */
    fun initialize(
        arguments: Bundle?,
        onSuccess: () -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        detailUIHandler: ZPlatformOnDetailUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler,
    )

    /**
     * A single header item comes back through onHeaderSuccess, and failure uses the same onFail
     * shape.
     */
    fun getZPlatformHeaderData(
        onHeaderSuccess: (ZPlatformContentPatternData) -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
    )

}
