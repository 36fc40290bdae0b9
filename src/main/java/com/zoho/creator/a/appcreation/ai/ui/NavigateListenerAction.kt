/*
 * Calls the navigate listener with type 2 and no data each time it is invoked.
 */
package com.zoho.creator.a.appcreation.ai.ui

private class NavigateListenerAction(
    private val navigateListener: (type: Int, data: Any?) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        navigateListener.invoke(2, null)
    }
}
