package com.zoho.desk.platform.binder.core.action

/**
 * Z p action type is derived from action type proto constant.
 */
sealed class ZPActionType {
    /**
     * This function is used to give InfoCallBack while tapping a data item on Ui
     *
     */
    object Tap: ZPActionType()

    /**
     * This function is used to give InfoCallBack if a long tap on a data item occurs on Ui
     *
     */    object LongPress: ZPActionType()

    /**
     * This function is used to give InfoCallBack if a swipe start from left to right of
     * one of the UI
     *
     */    object RightSwipe: ZPActionType()

    /**
     * This function is used to give InfoCallBack if a swipe start from right to left of
     * one of the UI
     *
     */    object LeftSwipe: ZPActionType()

    /**
     * This function is used to give InfoCallback while different
     * editor state of input Ui
     */
    class Edit(val value: String?, val state: ZPEditorState): ZPActionType()

    /**
     * This function is used to give InfoCallback if a date is provided
     *
     */
    class Date: ZPActionType()

    /**
     * This function is used to give InfoCallback if the check box changed
     *
     */
    class CheckBox(val value: Boolean): ZPActionType()

    /**
     * This is used for item selected action in an pattern
     */
    object Selected: ZPActionType()

}
