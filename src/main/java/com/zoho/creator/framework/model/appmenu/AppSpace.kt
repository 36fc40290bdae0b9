package com.zoho.creator.framework.model.appmenu

import com.zoho.creator.framework.model.appmenu.sections.AppMenuSection

/** A space of the application's menu: a named group of sections. */
class AppSpace(val id: String, val linkName: String, val displayName: String, val iconClass: String?) {
    var sections: MutableList<AppMenuSection>? = null
}
