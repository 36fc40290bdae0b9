/*
 * Describes an action by its type code, with optional confirmation texts, content, function
 * arguments and a parameter map, plus an element id and a custom action id that starts at -1.
 */
package com.zoho.creator.zml.android.model

class PageAction(val actionType: Int) {
    var cancelButtonText: String? = null
    var confirmButtonText: String? = null
    var confirmationMessage: String? = null
    var contentString: String? = null
    var functionArgs: String? = null
    var isExecuteAfterConfirmation: Boolean = false
    var paramsMap: HashMap<String, Any?> = HashMap<String, Any?>()
    var elementID: String = ""
    var customActionID: Long = -1

    companion object
}
