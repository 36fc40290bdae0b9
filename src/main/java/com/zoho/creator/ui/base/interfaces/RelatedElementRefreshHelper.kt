package com.zoho.creator.ui.base.interfaces

import com.zoho.creator.ui.base.ZCComponentBaseFragment
import unnamed.ViewComponent

interface RelatedElementRefreshHelper {
    fun refreshRelatedElement(fragment: ZCComponentBaseFragment, relatedElement: ViewComponent?): Boolean
}
