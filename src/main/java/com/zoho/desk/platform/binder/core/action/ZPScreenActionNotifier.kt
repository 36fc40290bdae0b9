package com.zoho.desk.platform.binder.core.action

/**
 * Sealed so a when over screen actions is exhaustive; adding a subclass forces every such when to
 * handle it. newState is a raw Int, not checked against the bottom sheet state constants.
 */
sealed class ZPScreenActionNotifier {

    /**
     * Triggers when bottomSheet state changed
     *
     * newState should be one of those
     * [com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING],
     * [com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED],
     * [com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING],
     * [com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED],
     * [com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED],
     * [com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN]
     *
     */
    data class ActionSheetStateChanged(val newState: Int): ZPScreenActionNotifier()

}
