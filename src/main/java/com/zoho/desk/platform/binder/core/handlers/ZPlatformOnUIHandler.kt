/*
 * Declares the base contract that the list, bottom sheet, edit list, map and detail handlers
 * extend. It covers UI state and segment rendering, permission requests and checks, coroutine
 * scope, vibrator and saved state access, haptic feedback, LiveData observation, segment item
 * updates, focus, toasts and drawer lock mode.
 */
package com.zoho.desk.platform.binder.core.handlers

import android.os.Bundle
import android.os.Vibrator
import com.zoho.desk.platform.binder.core.data.ZPFocusDirection
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPSegmentType
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPUIStateType
import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope

interface ZPlatformOnUIHandler {
    /**
     * isShow defaults to true and patternKey to null, so a bare call shows the given state.
     */
    fun renderUIState(
        uiStateType: ZPUIStateType,
        isShow: Boolean = true,
        patternKey: String? = null,
    )

    fun renderSegmentUI(segmentType: ZPSegmentType)

    /**
     * Unlike ZPScreenHandler, the permission methods here take varargs and no result callback.
     */
    fun requestPermissions(vararg permissions: String)

    fun checkPermissions(vararg permissions: String)

    fun getViewModelScope(): CoroutineScope

    fun getVibrator(vibratorId: Int? = null): Vibrator?

    fun getSavedInstanceState(): Bundle?

    fun triggerHapticFeedback(hapticFeedbackConstant: Int, flag: Int)

    fun <T> observeLiveData(data: LiveData<T>, callback: (T) -> Unit)

    fun updateSegmentItemUI(segmentType: ZPSegmentType, viewData: ZPlatformViewData)

    fun updateSegmentItemUI(segmentType: ZPSegmentType, viewDataList: List<ZPlatformViewData>)

    fun requestFocusItemUI(key: String)

    fun moveFocus(focusDirection: ZPFocusDirection)

    fun showToast(message: String)

    /**
     * The default body is empty, so implementations need not override it.
     */
    fun setDrawerLockMode(lockMode: Int) {

    }
}
