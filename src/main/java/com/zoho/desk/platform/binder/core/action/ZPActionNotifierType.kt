package com.zoho.desk.platform.binder.core.action

/**
 * Z p action notifier type is the base class to provide the details about the action.
 *
 * @property key - block name
 */

sealed class ZPActionNotifierType(
    val key: String
) {


    /**
     * This will be used for data's other than list items.
     *
     * @property type - define type of the action
     */
    internal class Default(
        key: String,
        val type: ZPActionType
    ): ZPActionNotifierType(key)



    /**
     * This will be used for list items.
     *
     * @property position - index of the item in a list.
     */
    internal class List(
        key: String,
        val position: Int,
        val type: ZPActionType
    ): ZPActionNotifierType(key)



    /**
     * When needs to pass the action to outside of the fragment,
     * for key matched block inside the fragment, action will not be triggered.
     *
     * @param key
     */
    internal class PassOn(
        key: String,
    ): ZPActionNotifierType(key)


}
