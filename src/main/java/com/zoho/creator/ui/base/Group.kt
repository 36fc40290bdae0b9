package com.zoho.creator.ui.base

import com.zoho.creator.framework.model.ZCDemoUser

/**
 * One section of the demo user switch sheet: the title of a user type and the demo users of that
 * type, in list order.
 */
class Group(val title: String, val items: List<ZCDemoUser>)
