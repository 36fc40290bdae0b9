package com.zoho.desk.platform.binder.core.action

/**
 * Z p screen action bridge
 */
interface ZPScreenActionBridge {

    /**
     * On screen action
     *
     * @param notifier
     */
    fun onScreenAction(notifier: ZPScreenActionNotifier) {}
}
