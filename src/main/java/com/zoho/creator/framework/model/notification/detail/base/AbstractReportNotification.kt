/*
 * Adds an optional list of preferred reports to the component notification. It stores the list as
 * given, possibly null, and passes the other arguments straight to the parent.
 */
package com.zoho.creator.framework.model.notification.detail.base

import com.zoho.creator.framework.model.notification.detail.model.PreferredReport
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.model.components.ZCComponentType

internal abstract class AbstractReportNotification(
    scopeName: String,
    appLinkName: String,
    environment: ZCEnvironment,
    compLinkName: String?,
    compType: ZCComponentType,
    val preferredReportList: List<PreferredReport>?
): AbstractComponentNotification(
    scopeName, appLinkName, environment, compLinkName, compType)
