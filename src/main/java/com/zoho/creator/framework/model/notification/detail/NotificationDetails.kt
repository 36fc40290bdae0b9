/*
 * Defines the internal kinds of notification target, each marked with
 * ZCAbstractNotificationDetail. The record-based kinds (a record change, a blueprint transition
 * and a comment mention) pass the scope, application, environment, component, preferred reports
 * and record ID to AbstractRecordNotification. A record change always uses ZCComponentType.REPORT
 * as its component type, while the other two take the type they are given. A mention also keeps
 * the comment ID. An approval extends AbstractApplicationNotification and keeps its form, record
 * and approval IDs. An announcement holds only the URL to open.
 */
package com.zoho.creator.framework.model.notification.detail

import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.notification.detail.base.AbstractApplicationNotification
import com.zoho.creator.framework.model.notification.detail.base.AbstractRecordNotification
import com.zoho.creator.framework.model.notification.detail.model.PreferredReport
import com.zoho.creator.framework.model.notification.detail.model.ZCAbstractNotificationDetail

/** An announcement: opens [redirectUrl]. */
internal class AnnouncementNotification(val redirectUrl: String) : ZCAbstractNotificationDetail

/** A record changed: opens the record in one of the preferred reports. */
internal class RecordNotification(
    scopeName: String, appLinkName: String, environment: ZCEnvironment, compLinkName: String?,
    preferredReportList: List<PreferredReport>?, recordId: String
) : AbstractRecordNotification(scopeName, appLinkName, environment, compLinkName, ZCComponentType.REPORT,
    preferredReportList, recordId), ZCAbstractNotificationDetail

/** A blueprint transition on a record. */
internal class BluePrintTransitionNotification(
    scopeName: String, appLinkName: String, environment: ZCEnvironment, compLinkName: String?,
    compType: ZCComponentType, preferredReportList: List<PreferredReport>?, recordId: String
) : AbstractRecordNotification(scopeName, appLinkName, environment, compLinkName, compType,
    preferredReportList, recordId), ZCAbstractNotificationDetail

/** The user was mentioned in a comment on a record. */
internal class RecordMentionNotification(
    scopeName: String, appLinkName: String, environment: ZCEnvironment, compLinkName: String?,
    compType: ZCComponentType, preferredReportList: List<PreferredReport>?, recordId: String, val commentId: String
) : AbstractRecordNotification(scopeName, appLinkName, environment, compLinkName, compType,
    preferredReportList, recordId), ZCAbstractNotificationDetail

/** A record of the form [formLinkName] waits for the user's approval [approvalId]. */
internal class ApprovalNotification(
    scopeName: String, appLinkName: String, environment: ZCEnvironment, @get:JvmName("formLinkNameValue") val formLinkName: String,
    val recordId: String, val approvalId: String
) : AbstractApplicationNotification(scopeName, appLinkName, environment), ZCAbstractNotificationDetail {
    fun getFormLinkName(): String = formLinkName
}
