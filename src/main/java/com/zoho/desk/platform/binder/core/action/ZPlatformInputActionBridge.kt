package com.zoho.desk.platform.binder.core.action

import com.zoho.desk.platform.binder.core.ZPlatformBaseDataBridge

/**
 * Used to listen to events from input blocks and their internal UI.
 */
interface ZPlatformInputActionBridge: ZPlatformBaseDataBridge {

    /**
     * This function will be invoked when checked state of an UI changes'
     *
     * @param recordId id of the data item provided while appending data
     * @param fieldName field name of the block
     * @param isChecked checked or not
     */
    fun onCheckedChange(recordId: String, fieldName: String, isChecked: Boolean){}

    /**
     * This function will be invoked when user type a text
     *
     * @param recordId id of the data item provided while appending data
     * @param fieldName field name of the block
     * @param changedText text that changed
     */
    fun onTextChange(recordId: String, fieldName: String, changedText: String?){}

    /**
     * This function will be invoked when user click the enter key on a keypad
     *
     * @param recordId id of the data item provided while appending data
     * @param fieldName field name of the block
     * @param changedText text that changed
     */
    fun onTextSubmit(recordId: String, fieldName: String, changedText: String?){}

    /**
     * This function will be invoked when focus state of an UI changes'
     *
     * @param recordId id of the data item provided while appending data
     * @param fieldName field name of the block
     * @param hasFocus has focus or not
     */
    fun onFocusChange(recordId: String, fieldName: String, hasFocus: Boolean){}

    /**
     * This function will be invoked when webContent loaded successfully
     *
     * @param recordId id of the data item provided while appending data
     * @param fieldName field name of the block
     */
    fun onWebContentLoaded(recordId: String, fieldName: String){}


    /**
     * This function will be invoked when webContent viewPage selected
     *
     * @param recordId id of the data item provided while appending data
     * @param fieldName field name of the block
     * @param position viewPage position selected
     */
    fun onPageSelected(recordId: String, fieldName: String, position: Int){}

}
