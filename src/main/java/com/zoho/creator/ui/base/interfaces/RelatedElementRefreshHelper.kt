/*
 * Asks an implementer to refresh a related component from a component fragment, reporting the
 * outcome as a Boolean.
 */
package com.zoho.creator.ui.base.interfaces

import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.framework.model.components.ZCComponent

interface RelatedElementRefreshHelper {
    fun refreshRelatedElement(fragment: ZCComponentBaseFragment<*>, relatedElement: ZCComponent?): Boolean
}
