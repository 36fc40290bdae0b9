/*
 * Adds one record's id to the report notification, and passes every other argument unchanged
 * through the report, component and application layers.
 */
package com.zoho.creator.framework.model.notification.detail.base

import com.zoho.creator.framework.model.notification.detail.model.PreferredReport
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.model.components.ZCComponentType

internal abstract class AbstractRecordNotification(
    scopeName: String,
    appLinkName: String,
    environment: ZCEnvironment,
    compLinkName: String?,
    compType: ZCComponentType,
    preferredReportList: List<PreferredReport>?,
    val recordId: String
): AbstractReportNotification(
    scopeName, appLinkName, environment, compLinkName, compType, preferredReportList)
