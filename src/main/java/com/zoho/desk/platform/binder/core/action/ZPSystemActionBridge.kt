package com.zoho.desk.platform.binder.core.action

/**
 * Z p lifecycle bridge
 */


interface ZPSystemActionBridge {

    /**
     * On system action
     *
     * @param actionNotifier
     */
    fun onSystemAction(actionNotifier: ZPSystemActionNotifier) {}
}
