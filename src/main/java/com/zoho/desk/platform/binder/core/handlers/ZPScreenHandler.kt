package com.zoho.desk.platform.binder.core.handlers

import android.os.Bundle
import android.os.Vibrator
import com.zoho.desk.platform.binder.core.data.ZPFocusDirection
import com.zoho.desk.platform.binder.core.util.ZPScreenSegmentType
import com.zoho.desk.platform.binder.core.util.ZPUIState
import kotlinx.coroutines.CoroutineScope

/**
 * Defines actions available for a native UI screen component.
 *
 * Extends [ZPBaseHandler] with screen-level functionalities, such as
 * accessing arguments or controlling screen segments.
 */
interface ZPScreenHandler : ZPBaseHandler
{
    /**
     * Refreshes a specific segment of the UI screen.
     *
     * @param segment The type of screen segment to refresh (defined by [ZPScreenSegmentType]).
     */
    fun refresh(segment: ZPScreenSegmentType)


    fun setUIState(uiState: ZPUIState)

    /**
     * Retrieves the arguments passed to the screen when it was launched.
     *
     * @return A [Bundle] containing the arguments, or `null` if no arguments were passed.
     */
    fun getArguments(): Bundle?

    fun getSavedInstanceState(): Bundle?

    /**
     * Retrieves a vibrator instance, optionally specific to a given vibrator ID.
     *
     * @param vibratorId The optional ID of the vibrator.
     * @return A [Vibrator] instance, or `null`.
     */
    fun getVibrator(vibratorId: Int? = null): Vibrator?

    fun getViewModelScope(): CoroutineScope

    fun passOn()

    fun triggerHapticFeedback(hapticFeedbackConstant: Int, flag: Int)

    // Results come back through the callback, keyed by permission name with a String value;
    // checkPermissions reports each permission as a Boolean instead.
    fun requestPermissions(
        permissions: Array<String>,
        permissionsResult: (Map<String, String>) -> Unit
    )

    // Checks permissions without requesting them; the callback maps each permission name to a
    // Boolean.
    fun checkPermissions(
        permissions: Array<String>,
        permissionsResult: (Map<String, Boolean>) -> Unit
    )

    // requestKey ties this call to a subscribeForResult call made with the same key.
    fun setResult(requestKey: String, data: Bundle)

    fun subscribeForResult(requestKey: String)

    fun moveFocus(focusDirection: ZPFocusDirection)

    fun showToast(message: String)
}
