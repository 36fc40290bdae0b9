package com.zoho.creator.framework.model.appmenu.sections

import com.zoho.creator.framework.model.ZCApplication

/**
 * One block of an application's menu. [type] 1 is a section holding components, 2 a single component
 * mapped straight into a space.
 */
abstract class AppMenuSection(val zcApp: ZCApplication, var id: String, val type: Int)
