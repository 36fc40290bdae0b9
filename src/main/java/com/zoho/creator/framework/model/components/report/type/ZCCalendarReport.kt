package com.zoho.creator.framework.model.components.report.type

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponentType

/** A calendar or timeline report: a list report whose records are events between a start and an end field. */
class ZCCalendarReport(zcApp: ZCApplication, componentType: ZCComponentType, componentName: String,
                       componentLinkName: String) : ZCListReport(zcApp, componentType, componentName, componentLinkName)
