/*
 * Declares a callback that receives an ElementAction to carry out.
 */
package com.zoho.creator.zml.android.interfaces

import com.zoho.creator.zml.android.model.ElementAction

public interface ZMLElementActionHelper {
    public fun executeElementAction(action: ElementAction)
}
