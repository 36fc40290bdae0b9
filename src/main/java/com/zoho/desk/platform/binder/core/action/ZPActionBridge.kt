package com.zoho.desk.platform.binder.core.action

/**
 * This interface allows handling the action event.
 */
interface ZPActionBridge {

    /**
     * This function will be invoked when the action is performed.
     *
     * @param actionHandler provides the abilities to perform the action.
     */
    fun doPerform(actionHandler: ZPActionHandler) {}

}
