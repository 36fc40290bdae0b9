package com.zoho.desk.platform.binder.core.action

/**
 * Z p editor state
 */
sealed class ZPEditorState {

    /**
     * This function is used to give infoCallback if the focus state changed
     *
     */
    object FocusIn: ZPEditorState()

    /**
     * This function is used to give infoCallback if the focus state changed
     *
     */
    object FocusOut: ZPEditorState()

    /**
     * This function is used to give infoCallback if the editor content changes
     *
     */
    object Change: ZPEditorState()

    /**
     * This function is used to give infoCallback if the editor submit action occurs
     */
    data class Submit(val returnType: ZPReturnType): ZPEditorState()

}
