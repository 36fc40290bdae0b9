package com.zoho.creator.framework.utils

import android.graphics.Color
import android.text.Html
import android.text.Spanned

import com.zoho.creator.framework.api.APILayerVersion
import com.zoho.creator.framework.configuration.app.PortalAppConfig
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.AIFeatureStatus
import com.zoho.creator.framework.model.AppDetailsInSection
import com.zoho.creator.framework.model.AppDetailsWithoutSections
import com.zoho.creator.framework.model.AppInfoInSectionList
import com.zoho.creator.framework.model.AppListInfo
import com.zoho.creator.framework.model.ComponentDetailsInfo
import com.zoho.creator.framework.model.PortalInfo
import com.zoho.creator.framework.model.PresetThemeColors
import com.zoho.creator.framework.model.ProductionAppDetails
import com.zoho.creator.framework.model.SectionListInfo
import com.zoho.creator.framework.model.SubscriptionStatus
import com.zoho.creator.framework.model.ThemeOptions
import com.zoho.creator.framework.model.WorkSpaceInfo
import com.zoho.creator.framework.model.ZCAppFeatures
import com.zoho.creator.framework.model.ZCAppTheme
import com.zoho.creator.framework.model.ZCAppThemeConfig
import com.zoho.creator.framework.model.ZCAppUiModeConfig
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCDemoUser
import com.zoho.creator.framework.model.ZCDemoUserType
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.model.ZCFontConfig
import com.zoho.creator.framework.model.ZCPortal
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.ZCTranslation
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.framework.model.appdashboard.SectionBasedDashboardModel
import com.zoho.creator.framework.model.appmenu.constansts.ComponentConstants
import com.zoho.creator.framework.model.appmenu.sections.AppMenuSection
import com.zoho.creator.framework.model.appmenu.sections.types.SpaceMappedComponentSection
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.ar.ARModelAnnotation
import com.zoho.creator.framework.model.ar.Vector3D
import com.zoho.creator.framework.model.components.FormComponentInfo
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.model.components.form.FormActionResult
import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.report.BlueprintDuringConfig
import com.zoho.creator.framework.model.components.report.RecordActionResult
import com.zoho.creator.framework.model.components.report.ZCBlueprintInfo
import com.zoho.creator.framework.model.components.report.ZCBlueprintTransition
import com.zoho.creator.framework.model.components.report.ZCFilePreviewInfo
import com.zoho.creator.framework.model.components.report.ZCFilter
import com.zoho.creator.framework.model.components.report.ZCFilterValue
import com.zoho.creator.framework.model.connection.OAuthConnectionAuthorizationTask
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.framework.model.connection.ZCConnectionAuthorizationData
import com.zoho.creator.framework.model.connection.ZCConnectionAuthorizations
import com.zoho.creator.framework.model.notification.NotificationAppFilter
import com.zoho.creator.framework.model.notification.ZCNotification
import com.zoho.creator.framework.model.notification.ZCNotificationCategory
import com.zoho.creator.framework.model.notification.ZCNotificationListInfo
import com.zoho.creator.framework.model.notification.ZCPushNotification
import com.zoho.creator.framework.model.notification.detail.AnnouncementNotification
import com.zoho.creator.framework.model.notification.detail.ApprovalNotification
import com.zoho.creator.framework.model.notification.detail.BluePrintTransitionNotification
import com.zoho.creator.framework.model.notification.detail.RecordMentionNotification
import com.zoho.creator.framework.model.notification.detail.RecordNotification
import com.zoho.creator.framework.model.notification.detail.model.PreferredReport
import com.zoho.creator.framework.model.notification.detail.model.ZCAbstractNotificationDetail
import com.zoho.creator.framework.model.workflow.ActionCancelTask
import com.zoho.creator.framework.model.workflow.AlertTask
import com.zoho.creator.framework.model.workflow.OpenURLTask
import com.zoho.creator.framework.model.workflow.SuccessMessageTask
import com.zoho.creator.framework.model.workflow.Task
import com.zoho.creator.framework.model.workflow.TaskFactory
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.api.ApiLayerUtil
import com.zoho.creator.framework.utils.parser.ConnectionParser
import com.zoho.creator.framework.utils.parser.sectionlist.SectionListParser

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

import kotlin.text.Regex

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no members of its own; every parser is in the companion object and is called through the
 * class name.
 */
abstract class JSONParserNew {
    companion object {

        /**
         * Captures the text between `href= "` (with exactly one space after the equals sign) and
         * `" target`, so `<a href= "pages/report" target="_blank">` yields pages/report. The
         * greedy group stretches to the last `" target` when several occur. Text without this
         * shape matches nothing, and the open-URL parsers then keep it as it is.
         */
        private val A_HREF_SPLIT_REGEX = Regex("href= \"(.*)\" target")

        /**
         * Maps a ZCActionResult onto a new FormActionResult; a null input gives an empty result
         * with default fields. The comma-separated status text is unpacked into the status plus
         * field-alert and alert tasks. Tasks are appended in a fixed order: field alerts, then
         * alerts, then one OpenURLTask per entry of openUrlList.
         */
        fun convertZCActionResultToFormActionResult(zcActionResult: ZCActionResult?): FormActionResult {

            val formResult = FormActionResult()
            if (zcActionResult != null) {
                formResult.isError = zcActionResult.isError
                formResult.mainErrorMessage = zcActionResult.mainErrorMessage
                formResult.successMessage = zcActionResult.actionsSuccessMessage
                formResult.successRecordID =  zcActionResult.successRecordID
                formResult.successLookUpChoiceValue =  zcActionResult.successLookUpChoiceValue
                formResult.paymentURL =  zcActionResult.paymentURL
                formResult.paymentErrorMessage = zcActionResult.paymentErrorMessage

                val alertMessageList: ArrayList<String> = arrayListOf()
                val fieldAlertHashMap: HashMap<String, String> = hashMapOf()
                // split always returns at least one element, even for text with no comma, so index
                // 0 is present. Example: "Failure,@email*Invalid,Retry later" gives status
                // "Failure", a field alert mapping email to Invalid, and the alert message Retry
                // later.
                val statusList:Array<String> = zcActionResult.status.split(",").toTypedArray()
                formResult.status = statusList[0];

                // IntRange(1, size - 1) is empty when the status held no comma, so no task text is
                // processed in that case.
                for (taskString in statusList.slice(IntRange(1, statusList.size-1))) {

                    // An entry with a star is a field alert: its first character is dropped, the
                    // text up to the first star is the field name, and the rest is its message, so
                    // "@email*Invalid" maps email to Invalid. A later entry for the same field
                    // replaces an earlier one.
                    if (taskString.contains("*")) {
                        fieldAlertHashMap[taskString.substring(1, taskString.indexOf("*", 0))] =
                            taskString.substring(taskString.indexOf("*", 0) + 1)
                    } else {
                       alertMessageList.add(taskString)
                    }
                }

                // Merged after the status entries, so for a field present in both, the stateless
                // form error text wins. The cast assumes every key and value in that map is a
                // String.
                @Suppress("UNCHECKED_CAST")
                fieldAlertHashMap.putAll(zcActionResult.statelessFormErrorResponseHashMap as Map<String, String>)

                val factory = TaskFactory
                // The factory calls may return null, in which case nothing is added for that kind
                // of task.
                factory.createFieldAlertTask(fieldAlertHashMap)?.let {
                    formResult.taskActions.add(
                        it
                    )
                }
                factory.createAlertTask(alertMessageList)?.let {
                    formResult.taskActions.add(
                        it
                    )
                }

                // Open URL tasks are added last and keep the order of openUrlList.
                val openURLTasks = mutableListOf<Task>()
                for (url in zcActionResult.openUrlList) {
                    openURLTasks.add(OpenURLTask(url))
                }
                formResult.taskActions.addAll(openURLTasks)
            }

            return formResult
        }

        /**
         * Returns null only when the key is absent; a present value that getBoolean cannot read as
         * a boolean throws JSONException instead.
         */
        fun parseBooleanIfKeyFound(jsonObj: JSONObject, key: String): Boolean? {
            if (jsonObj.has(key)) {
                return jsonObj.getBoolean(key)
            } else {
                return null
            }
        }

        /**
         * Many parsers here call this as their first step. A missing code is reported as
         * ZCException type 5 with the detail "Error code not found". A code that is present but
         * not an integer makes getInt throw JSONException, which the callers convert themselves.
         */
        fun parseCodeInResponse(responseJSONObject: JSONObject): Int {

            if (responseJSONObject.has("code")) {

                return responseJSONObject.getInt("code")

            } else {

                throw ZCException(
                    ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                    5,
                    "Error code not found"
                )
            }
        }

        /**
         * Returns silently for code 3000 and throws otherwise, so it acts as a guard rather than a
         * parser. The thrown message prefers the response's message, then its description, then
         * the localized generic text; isNegativeTest is passed to ZCException unchanged.
         */
        fun assertResponseCode(responseJSONObject: JSONObject, isNegativeTest: Boolean) {

            if (responseJSONObject.has("code")) {

                if (responseJSONObject.getInt("code") != 3000) {
                    var errorMsg: String
                    if (responseJSONObject.has("message")) {
                        errorMsg = responseJSONObject.getString("message")
                    } else if (responseJSONObject.has("description")) {
                        errorMsg = responseJSONObject.getString("description")
                    } else {
                        errorMsg = ZOHOCreator.getResourceString().getString("an_error_has_occured")
                    }

                    throw ZCException(
                        errorMsg,
                        5,
                        null,
                        isNegativeTest
                    )
                }

            } else {
                throw ZCException(
                    ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                    5,
                    "Error code not found",
                    isNegativeTest
                )
            }
        }

        /**
         * Accepts two shapes for the tasks value. An object maps task names to one task object or
         * an array of them, so {"openurl": {...}, "alert": [{...}, {...}]} yields up to three
         * tasks. An array holds objects that name their own kind in a "task" field. Any other
         * value, including null, leaves recordActionResult.taskActions as it was; in the two
         * handled shapes the list is replaced, not appended to.
         */
        private fun parseCrudOperationTaskListResponse(recordActionResult: RecordActionResult, taskObj: Any?) {

            if (taskObj is JSONObject) {
                val keys = taskObj.keys()
                val taskActions = mutableListOf<Task>()
                // Task order follows the key order that keys() reports, and within an array the
                // element order.
                while (keys.hasNext()) {
                    val key = keys.next()
                    // Absent values are skipped. A JSON null is neither an array nor an object, so
                    // the checks below skip it as well.
                    val valueObj = taskObj.opt(key) ?: continue
                    if (valueObj is JSONArray) {
                        for (i in 0 until valueObj.length()) {
                            // optJSONObject gives null for an element that is not an object, and
                            // the task parser returns null for it, so such elements are dropped.
                            val task = parseCRUDOperationTaskResponse(
                                key,
                                valueObj.optJSONObject(i)
                            )
                            if (task != null) {
                                taskActions.add(task)
                            }
                        }
                    } else if (valueObj is JSONObject) {
                        val task = parseCRUDOperationTaskResponse(key, valueObj)
                        if (task != null) {
                            taskActions.add(task)
                        }
                    }
                }
                recordActionResult.taskActions = taskActions
            } else if (taskObj is JSONArray) {
                val taskActions = mutableListOf<Task>()
                for (i in 0 until taskObj.length()) {
                    // Unlike the object branch, a non-object element here makes getJSONObject
                    // throw JSONException, which escapes to the caller.
                    val valueObj = taskObj.getJSONObject(i)
                    // A missing task field yields an empty key, which matches no branch of the
                    // task parser, so that element produces no task.
                    val key = valueObj.optString("task", "")
                    val task = parseCRUDOperationTaskResponse(key, valueObj)
                    if (task != null) {
                        taskActions.add(task)
                    }
                }

                recordActionResult.taskActions = taskActions
            }

        }

        /**
         * Builds one Task from the key under which it appeared in a CRUD tasks object. Recognized
         * keys are success_message, openurl, info, alert and cancel_delete; any other key, or a
         * null object, gives null. The key is spelled openurl and the window type field is "type",
         * unlike the workflow parser's open_url and window_type.
         */
        private fun parseCRUDOperationTaskResponse(key: String, valueObj: JSONObject?): Task? {

            if (valueObj == null) {
                return null
            }

            when (key) {

                "success_message" -> {
                    val messageStr = valueObj.optString("message")
                    return SuccessMessageTask(messageStr)
                }

                "openurl" -> {
                    // A var because the URL is replaced below when it is wrapped in an anchor tag.
                    var urlStr = valueObj.optString("url")
                    val windowType = parseOpenUrlWindowType(valueObj.optString("type"))
                    val iframeName = valueObj.optString("iframe_name")


                    // When the url is an anchor tag, group 1 holds just the href target and
                    // replaces the whole text; otherwise the text is kept.
                    val groups =  A_HREF_SPLIT_REGEX.find(urlStr)?.groups
                    groups?.get(1)?.value?.let { urlStr = it }

                    val createdUrl = ZCOpenUrl(urlStr, windowType, iframeName)
                    return OpenURLTask(createdUrl)
                }

                "info" -> {
                    // parseAndGetInfoValue builds the info text as HTML. When that text is null or
                    // empty the list stays empty, but an info task is still requested from the
                    // factory.
                    val messageList = ArrayList<CharSequence>()
                    parseAndGetInfoValue(valueObj)?.let {
                        if(it.isNotEmpty()) {
                            messageList.add(it)
                        }
                    }
                    return TaskFactory.createInfoTask(messageList, null)
                }

                "alert" -> {
                    val messageList = ArrayList<CharSequence>()
                    // Empty alert strings are left out. A missing alert_message array gives an
                    // empty list, and TaskFactory decides what to return for it.
                    valueObj.optJSONArray("alert_message")?.let { array ->
                        for (i in 0 until array.length()) {
                            array.getString(i).let {
                                if (it.isNotEmpty()) {
                                    messageList.add(it)
                                }
                            }
                        }
                    }
                    return TaskFactory.createAlertTask(messageList)
                }

                "cancel_delete" -> {
                    val messageStr = valueObj.optString("message")
                    return ActionCancelTask(messageStr)
                }
            }
            return null
        }

        /**
         * Parses a workflow task array into a fresh list that replaces
         * recordActionResult.taskActions, dropping entries that give no task. With the default
         * parseInfoTask of true, info messages are kept; with false, info tasks are still kept but
         * with empty message lists.
         */
        private fun parseWorkFlowTaskListResponse(recordActionResult: RecordActionResult, taskActionArray: JSONArray, parseInfoTask: Boolean = true) {
            val taskActions = mutableListOf<Task>()
            for (i in 0 until taskActionArray.length()) {
                // getJSONObject throws JSONException when an element is not an object, so one bad
                // element aborts the whole list.
                val taskAction = parseWorkFlowTaskResponse(taskActionArray.getJSONObject(i), parseInfoTask)
                if (taskAction != null) {
                    taskActions.add(taskAction)
                }
            }
            recordActionResult.taskActions = taskActions
        }

        /**
         * Handles the same task kinds as the CRUD parser, but reads the kind from the object's own
         * "task" field, and open URLs use the key open_url with window_type. A missing task field
         * becomes an empty string, which matches nothing and yields null.
         */
        private fun parseWorkFlowTaskResponse(taskActionObj: JSONObject?, parseInfoTask: Boolean): Task? {
            if (taskActionObj == null) {
                return null
            }
            val task = taskActionObj.optString("task", "")
            if (task != null) {

                when (task) {

                    "success_message" -> {
                        val messageStr = taskActionObj.optString("message")
                        return SuccessMessageTask(messageStr)
                    }

                    "open_url" -> {
                        var urlStr = taskActionObj.optString("url")
                        val windowType = parseOpenUrlWindowType(taskActionObj.optString("window_type"))
                        val iframeName = taskActionObj.optString("iframe_name")

                        val groups =  A_HREF_SPLIT_REGEX.find(urlStr)?.groups
                        groups?.get(1)?.value?.let { urlStr = it }

                        val createdUrl = ZCOpenUrl(urlStr, windowType, iframeName)
                        return OpenURLTask(createdUrl)
                    }

                    "info" -> {
                        val messageList = ArrayList<CharSequence>()
                        // When parseInfoTask is false, the header and info values are not read at
                        // all.
                        if(parseInfoTask) {
                            parseAndGetInfoValue(taskActionObj)?.let {
                                if (it.isNotEmpty()) {
                                    messageList.add(it)
                                }
                            }
                        }
                        return TaskFactory.createInfoTask(messageList, null)
                    }

                    "alert" -> {
                        val messageList = ArrayList<CharSequence>()
                        taskActionObj.optJSONArray("alert_message")?.let { array ->
                            for (i in 0 until array.length()) {
                                array.getString(i).let {
                                    if (it.isNotEmpty()) {
                                        messageList.add(it)
                                    }
                                }
                            }
                        }
                        return TaskFactory.createAlertTask(messageList)
                    }

                    "cancel_delete" -> {
                        val messageStr = taskActionObj.optString("message")
                        return ActionCancelTask(messageStr)
                    }
                }
            }

            return null
        }

        /**
         * This pattern expects text like "Mon Jan 05 10:20:30 +05:30 <year>" in US English day and
         * month names. "HH" is the 24-hour field, and there is no AM/PM marker. The one instance
         * is shared by every caller in this companion.
         */
        val notificationFromDateFormat = SimpleDateFormat("E MMM dd HH:mm:ss z yyyy", Locale.US)

        /**
         * Has three outcomes besides a parsed portal. A code other than 3000 gives
         * ZCPortal("error", ""), which callers can tell apart from the "success" status a parsed
         * portal gets. A 3000 response without a result object gives null, and so does malformed
         * JSON.
         */
        fun parsePortalDetailsV2(mobilePortalUrl: String, response: String?): ZCPortal? {

            var portalObject: ZCPortal?

            try {
                var portalDetailsObj = JSONObject(response)
                // optInt returns 0 when code is absent or not numeric, so such a response takes
                // the error-portal branch.
                if (portalDetailsObj.optInt("code") != 3000) {
                    portalObject = ZCPortal("error", "")
                } else {
                    portalDetailsObj = portalDetailsObj.optJSONObject("result")
                    if (portalDetailsObj != null) {
                        portalObject = parsePortalDetailsInfoJsonObjectV2(
                            mobilePortalUrl,
                            portalDetailsObj
                        )

                    } else {
                        portalObject = null
                    }
                }
            } catch (e: JSONException) {
                portalObject = null
                e.message
            }

            return portalObject
        }

        /**
         * Reads the portal fields and builds the ZCPortal. optString turns absent text fields into
         * empty text, portal_type falls back to -1, and both flags fall back to false.
         */
        private fun parsePortalDetailsInfoJsonObjectV2(
            mobilePortalUrl: String,
            portalDetailsObj: JSONObject
        ): ZCPortal {

            val workspaceId = portalDetailsObj.optString("workspace_id")
            val workSpaceName = portalDetailsObj.optString("workspace_name")
            val appId = portalDetailsObj.optString("app_id")
            val appLinkName = portalDetailsObj.optString("app_link_name")
            // portal_id must hold text that toLong accepts when the portal is built below. A
            // missing or non-numeric id throws NumberFormatException, which the caller's
            // JSONException handler does not catch.
            val portalId = portalDetailsObj.optString("portal_id")
            val portalType = portalDetailsObj.optInt("portal_type", -1)
            var portalUrl = portalDetailsObj.optString("portal_url")
            val portalName = portalDetailsObj.optString("app_display_name")
            val isEmailVerificationRequired = portalDetailsObj.optBoolean("self_signup", false)
            val subDomain = portalDetailsObj.optString("sub_domain")
            val hasSamlAuth = portalDetailsObj.optBoolean("has_SAML_auth", false)
            val creatorServerDomain: String?

            if (portalUrl != null && portalUrl.isNotEmpty()) {
                when {
                    portalUrl.startsWith("https://") -> {
                        portalUrl = portalUrl.substring(8) as String
                    }
                    portalUrl.startsWith("http://") -> {
                        portalUrl = portalUrl.substring(7) as String
                    }
                }
            }

            // In the new portal-details flow the server supplies creator_domain, and its absence
            // leaves the domain null; otherwise the globally configured portalDomain is used.
            if (ZOHOCreator.isNewPortalDetailsAPIFlow()) {
                creatorServerDomain =
                    if (portalDetailsObj.has("creator_domain")) portalDetailsObj.getString("creator_domain") else null
            } else {
                creatorServerDomain = ZOHOCreator.portalDomain
            }

            // A non-empty mobilePortalUrl from the caller takes precedence over the response's
            // stripped portal_url as the portal's first constructor value.
            val finalPortalUrl = if (mobilePortalUrl.isEmpty()) portalUrl else mobilePortalUrl

            val portalObject = ZCPortal(
                finalPortalUrl,
                portalId.toLong(),
                portalUrl,
                workSpaceName,
                appLinkName,
                subDomain,
                appId,
                isEmailVerificationRequired,
                portalName,
                portalType
            )
            portalObject.workspaceId = workspaceId
            portalObject.portalType = portalType
            portalObject.creatorServerDomain = creatorServerDomain
            portalObject.setHasSAMLAuth(hasSamlAuth)
            // Marks the object as a parsed portal, as opposed to the "error" marker created in
            // parsePortalDetailsV2.
            portalObject.status = "success"

            return portalObject
        }

        /**
         * Returns null when the response has no code, a filled ZOHOUser for code 3000, and throws
         * ZCException for any other code. On malformed JSON the stack trace is printed and
         * whatever userDetails holds at that point is returned. That is null if the failure came
         * before code 3000 was seen, and otherwise a possibly partly filled user.
         */
        fun parseForUserDetailsV2(response: String?): ZOHOUser? {

            var userDetails: ZOHOUser? = null

            try {
                val responseObj = JSONObject(response)

                if (responseObj.has("code")) {

                    val returnCode = responseObj.getInt("code")

                    // A 3000 response without a details object still yields a ZOHOUser, with all
                    // fields at their defaults.
                    if (returnCode == 3000) {

                        userDetails = ZOHOUser()

                        val detailsObj = responseObj.optJSONObject("details")

                        if (detailsObj != null) {

                            userDetails.displayName = detailsObj.optString("display_name", "")
                            userDetails.fullName = detailsObj.optString("full_name", "")
                            userDetails.gender = detailsObj.optInt("gender", 0)
                            userDetails.zuId = detailsObj.optString("zuid", "")
                            // available_pii chooses which personal fields to read and defaults to
                            // 1: 0 reads both email and mobile number, 1 only email, 2 only mobile
                            // number, and any other value neither.
                            val piiCode = detailsObj.optInt("available_pii", 1)
                            if (piiCode == 0 || piiCode == 1) {
                                // email_id may be an array of addresses or a single string; any
                                // other type adds nothing.
                                val userEmailAddressObj = detailsObj.opt("email_id")

                                if (userEmailAddressObj is JSONArray) {
                                    val count = userEmailAddressObj.length()
                                    for (i in 0 until count) {
                                        // Each array element is cast to String, so a non-string
                                        // element throws ClassCastException, which the
                                        // JSONException handler does not catch.
                                        userDetails.emailAddresses.add(userEmailAddressObj.get(i) as String)
                                    }
                                } else if (userEmailAddressObj is String) {
                                    userDetails.emailAddresses.add(userEmailAddressObj)
                                }
                            }
                            if (piiCode == 0 || piiCode == 2) {
                                val mobileNumberObj = detailsObj.opt("mobile_number")
                                if (mobileNumberObj is String) {
                                    userDetails.mobileNumber = mobileNumberObj
                                }
                            }

                            // locale_info holds country, language and time zone separated by
                            // pipes. For example "IN|en" sets country IN and language en, and
                            // leaves timeZone null because getOrNull finds no third part.
                            val localeInfoStr = detailsObj.optString("locale_info", "")
                            if (localeInfoStr.isNotEmpty()) {
                                val array = localeInfoStr.split("|")
                                userDetails.country = array.getOrNull(0)
                                userDetails.language = array.getOrNull(1)
                                userDetails.timeZone = array.getOrNull(2)
                            }
                        }
                    } else {

                        throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 5, "Error code: $returnCode")
                    }

                } else {
                    return null
                }
            }  catch (e: JSONException) {
                e.printStackTrace()
            }


            return userDetails
        }

        /**
         * Returns the installId text from result for code 3000, and null when result is absent or
         * the JSON is malformed. A missing or non-3000 code throws ZCException.
         */
        fun parseGetInstallIdResponseV2(response: String?): String? {

            var installId: String? = null

            try {
                val responseObject = JSONObject(response)
                val returnCode = parseCodeInResponse(responseObject)

                if (returnCode == 3000) {
                    val installIdObject = responseObject.optJSONObject("result")
                    if (installIdObject != null) {
                        installId = installIdObject.optString("installId")
                    }
                } else {
                    throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 5, "Error code: $returnCode")
                }
            } catch (e: JSONException) {
                e.message
            }

            return installId
        }

        /**
         * Builds the notification list with its saturation flag, read from meta.is_saturated and
         * defaulting to false. A 3000 response without a notifications array gives null. Another
         * code throws with the server message when present, and malformed JSON becomes ZCException
         * type 2.
         */
        @Throws(ZCException::class)
        internal fun parseForNotificationsListV2(res: String): ZCNotificationListInfo? {

            try {
                val responseObject = JSONObject(res)
                val returnCode = parseCodeInResponse(responseObject)
                if(returnCode == 3000) {
                    val notificationList = ArrayList<ZCNotification>()

                    var isSaturated = false
                    if (responseObject.has("meta") && responseObject.getJSONObject("meta").has("is_saturated")) {
                        isSaturated = responseObject.getJSONObject("meta").getBoolean("is_saturated")
                    }
                    if (responseObject.has("notifications")) {

                        val notificationResultArray = responseObject.getJSONArray("notifications")
                        for (index in 0 until notificationResultArray.length()) {
                            // Each element must be an object; otherwise getJSONObject throws and
                            // the whole list fails as a parse error.
                            val notificationJsonObj = notificationResultArray.getJSONObject(index)

                            var category = ZCNotificationCategory.UNKNOWN
                            val notificationId = notificationJsonObj.optString("notification_id", "")

                            val notificationTimeString = notificationJsonObj.optString("notification_time", "")

                            // Zone abbreviations are replaced by numeric offsets before parsing
                            // with the shared format, for example IST becomes +05:30 and CET
                            // becomes +01:00.
                            val convertedDateString = notificationTimeString
                                .replace("IST", "+05:30")
                                .replace("CET", "+01:00")
                                .replace("CEST", "+02:00")
                                .replace("AEST", "+10:00")
                                .replace("AEDT", "+11:00")
                                .replace("JST", "+9:00")

                            // -1 stays as the time when the text does not parse or parse returns
                            // null, so a negative value marks an unknown time.
                            var notificationTime = -1L
                            try {
                                // This is the single companion-wide SimpleDateFormat, so every
                                // notification parse goes through the same instance.
                                val floatingZoneFormat = notificationFromDateFormat
                                val date = floatingZoneFormat.parse(convertedDateString)
                                if (date != null) {
                                    notificationTime = date.time
                                }
                            } catch (e2: ParseException) {
                            }


                            // Title and message stay null when absent. When present,
                            // applyStyleToNotificationMarkers turns star markers in them into bold
                            // text.
                            var notificationTitle: Spanned? = null
                            var notificationSubtitle: Spanned? = null
                            val contentJsonObj = notificationJsonObj.optJSONObject("notification_content")
                            if (contentJsonObj != null) {
                                if (contentJsonObj.has("title")) {
                                    notificationTitle = applyStyleToNotificationMarkers(contentJsonObj.getString("title"))
                                }
                                if (contentJsonObj.has("message")) {
                                    notificationSubtitle = applyStyleToNotificationMarkers(contentJsonObj.getString("message"))
                                }
                            }

                            // action_type defaults to 0 and is_read to true, so a notification
                            // without is_read counts as read.
                            val actionType = notificationJsonObj.optInt("action_type", 0)
                            val isRead = notificationJsonObj.optBoolean("is_read", true)
                            var notifiedById: Long? = null
                            // notified_by arrives as text and is converted with toLong. A
                            // non-numeric value throws NumberFormatException, which escapes this
                            // parser because only JSONException is caught.
                            if (notificationJsonObj.has("notified_by")) {
                                val notifiedByIdStr = notificationJsonObj.getString("notified_by")
                                notifiedById = notifiedByIdStr.toLong()
                            }

                            var env = ZCEnvironment.PRODUCTION
                            // Without a category the notification stays UNKNOWN; with one,
                            // parseNotificationCategory maps the number.
                            if (notificationJsonObj.has("category")) {
                                category = parseNotificationCategory(notificationJsonObj.getInt("category"))
                            }

                            // An unrecognized environment string keeps the PRODUCTION default,
                            // because that default is passed as the fallback.
                            if (notificationJsonObj.has("environment")) {
                                val envStr = notificationJsonObj.getString("environment")!!
                                env = getEnvironmentForEnvString(envStr, env)
                            }

                            notificationList.add(
                                ZCNotification(
                                    notificationTitle,
                                    notificationSubtitle,
                                    notificationId,
                                    category,
                                    notificationTime,
                                    actionType,
                                    isRead,
                                    env,
                                    notifiedById
                                )
                            )
                        }

                        return ZCNotificationListInfo(notificationList, isSaturated)
                    } else {
                        return null
                    }
                } else {
                    // The error message comes from the response when present, otherwise the
                    // localized generic text; the detail records the code.
                    throw ZCException(responseObject.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")), 5, "Error code: $returnCode")
                }

            } catch (e: JSONException) {
                throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 2, "Error in parsing notification list: ${e.message}")
            }
        }

        /**
         * Null in gives null out; any other text is styled.
         */
        internal fun applyStyleToNotificationMarkersNullable(markerString: String?): Spanned? {
            markerString ?: return null
            return applyStyleToNotificationMarkers(markerString)
        }

        // Each "*" toggles bold: odd markers open <b>, even markers close it.
        private fun applyStyleToNotificationMarkers(markerString: String): Spanned {
            // Walks the text once from left to right. Example: "Hi *Ann* there" becomes "Hi
            // <b>Ann</b> there". An odd number of stars leaves the last <b> open, so "a*b" gives
            // "a<b>b". The result goes through Html.fromHtml, so HTML tags already in the text are
            // rendered as well.
            val stringBuilder = StringBuilder()
            var isBoldOpen = false
            // Starting at -1 makes the first search begin at index 0; each later search begins
            // just after the previous star.
            var index = -1
            while (true) {
                val start = index + 1
                index = markerString.indexOf("*", start)
                // The segment before the star is copied, and the star is replaced by an opening or
                // closing tag depending on whether a bold run is open.
                if (index != -1) {
                    stringBuilder.append(markerString.subSequence(start, index).toString())
                    if (isBoldOpen) {
                        stringBuilder.append("</b>")
                    } else {
                        stringBuilder.append("<b>")
                    }
                    isBoldOpen = !isBoldOpen
                } else {
                    stringBuilder.append(
                        markerString.subSequence(
                            start,
                            markerString.length
                        ).toString()
                    )
                }
                // Returns once no further star is found, after the tail segment has been copied.
                if (index == -1) {
                    return Html.fromHtml(stringBuilder.toString())
                }
            }
        }

        /**
         * Maps the server's numeric category: 1 to record mention, 2 to approval, 3 to blueprint
         * transition, 4, 5 and 7 all to RECORD, 6 to announcement, and any other number to
         * UNKNOWN.
         */
        internal fun parseNotificationCategory(notificationCategoryInt: Int) : ZCNotificationCategory {
            return when (notificationCategoryInt) {
                1 -> ZCNotificationCategory.RECORD_MENTIONS
                2 -> ZCNotificationCategory.APPROVAL
                3 -> ZCNotificationCategory.BLUE_PRINT_TRANSITION
                4, 5, 7 ->  ZCNotificationCategory.RECORD
                6 -> ZCNotificationCategory.ANNOUNCEMENT
                else -> ZCNotificationCategory.UNKNOWN
            }

        }

        /**
         * Both display_name and link_name are required; a missing one throws JSONException, which
         * parseNotificationDetailsNew turns into ZCException. PreferredReport takes the link name
         * first.
         */
        private fun parsePreferredReportDetails(preferredReportsArray: JSONArray): List<PreferredReport> {
            val list = mutableListOf<PreferredReport>()
            for(i in 0 until preferredReportsArray.length()) {
                val reportJsonObj = preferredReportsArray.getJSONObject(i)
                val displayName = reportJsonObj.getString("display_name")
                val linkName = reportJsonObj.getString("link_name")
                list.add(PreferredReport(linkName, displayName))
            }
            return list
        }

        /**
         * Collects the applications that can filter notifications. Entries lacking a display_name
         * or filter_value are skipped, and scope_name may be empty. A 3000 response without
         * notified_apps gives an empty list.
         */
        fun parseNotificationApplicationFilters(response: String): List<NotificationAppFilter> {
            try {
                val responseObject = JSONObject(response)
                val returnCode = parseCodeInResponse(responseObject)
                val list = mutableListOf<NotificationAppFilter>()
                if(returnCode == 3000) {
                    val notifiedAppsArray = responseObject.optJSONArray("notified_apps")
                    if(notifiedAppsArray != null){
                        for(i in 0 until notifiedAppsArray.length()) {
                            val appObj = notifiedAppsArray.getJSONObject(i)
                            val appName = appObj.optString("display_name", "")
                            val value = appObj.optString("filter_value", "")
                            val scopeName = appObj.optString("scope_name", "")

                            // Both the filter value and the display name must be non-empty for an
                            // entry to be kept.
                            if(value.isNotEmpty() && appName.isNotEmpty()) {
                                list.add(NotificationAppFilter(value, appName, scopeName))
                            }
                        }
                    }
                } else {
                    throw ZCException(
                        responseObject.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")),
                        5,
                        "Error code: $returnCode"
                    )
                }
                return list
            } catch (e: JSONException) {
                throw ZCException(
                    ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                    2,
                    "Error in parsing notification filter response: ${e.message}"
                )
            }
        }

        /**
         * Returns true only for code 3000 with status exactly "success". A 3000 response with any
         * other status, or none, gives false; other codes throw with the server message when
         * present.
         */
        internal fun parseMarkReadOrUnReadResponse(response: String): Boolean {
            try {
                val responseObject = JSONObject(response)
                val returnCode = parseCodeInResponse(responseObject)
                var status: String? = null
                var isSuccess = false
                if(returnCode == 3000) {
                    status = responseObject.optString("status", "")
                    if(status == "success") {
                        isSuccess = true
                    }
                } else {
                    throw ZCException(
                        responseObject.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")),
                        5,
                        "Error code: $returnCode"
                    )
                }
                return isSuccess
            } catch (e: JSONException) {
                throw ZCException(
                    ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                    2,
                    "Error in parsing enable notification response: ${e.message}"
                )
            }
        }

        /**
         * Follows the same outcome rules as parseMarkReadOrUnReadResponse: true only for code 3000
         * with status "success", false for any other status, and ZCException for other codes or
         * malformed JSON.
         */
        internal fun parseAllNotificationAsReadResponse(response: String): Boolean {
            try {
                val responseObject = JSONObject(response)
                val returnCode = parseCodeInResponse(responseObject)
                var status: String? = null
                var isSuccess = false
                if(returnCode == 3000) {
                    status = responseObject.optString("status", "")
                    if(status == "success") {
                        isSuccess = true
                    }
                } else {
                    throw ZCException(
                        responseObject.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")),
                        5,
                        "Error code: $returnCode"
                    )
                }
                return isSuccess
            } catch (e: JSONException) {
                throw ZCException(
                    ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                    2,
                    "Error in parsing enable notification response: ${e.message}"
                )
            }
        }

        /**
         * Returns result.count for code 3000. A 3000 response lacking result or count throws the
         * same ZCException as a failing code.
         */
        internal fun parseNotificationCountResponse(response: String): Int {
            try {
                val responseObject = JSONObject(response)
                val returnCode = parseCodeInResponse(responseObject)
                var notificationCount = -1
                if(returnCode == 3000) {
                    val resultObject = responseObject.optJSONObject("result")
                    if(resultObject != null && resultObject.has("count")) {
                        notificationCount = resultObject.getInt("count")
                    } else {
                        throw ZCException(
                            responseObject.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")),
                            5,
                            "Error code: $returnCode"
                        )
                    }
                } else {
                    throw ZCException(
                        responseObject.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")),
                        5,
                        "Error code: $returnCode"
                    )
                }
                return notificationCount
            } catch (e: JSONException) {
                throw ZCException(
                    ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                    2,
                    "Error in parsing enable notification response: ${e.message}"
                )
            }
        }

        /**
         * Follows the same outcome rules as the mark-read parsers: true only for status "success"
         * under code 3000.
         */
        internal fun parseUpdateNotificationCountResponse(response: String): Boolean {
            try {
                val responseObject = JSONObject(response)
                val returnCode = parseCodeInResponse(responseObject)
                var status: String? = null
                var isSuccess = false
                if(returnCode == 3000) {
                    status = responseObject.optString("status", "")
                    if(status == "success") {
                        isSuccess = true
                    }
                } else {
                    throw ZCException(
                        responseObject.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")),
                        5,
                        "Error code: $returnCode"
                    )
                }
                return isSuccess
            } catch (e: JSONException) {
                throw ZCException(
                    ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                    2,
                    "Error in parsing enable notification response: ${e.message}"
                )
            }
        }

        /**
         * Chooses a detail class from notificationType and the response's redirection_details.
         * Announcements need target_url. The record, blueprint, approval and mention types need
         * target_component with scope_name, app_link_name and record_id; a missing one throws
         * JSONException and so ZCException type 2. Any combination that returns nothing, such as a
         * missing redirection_details or an announcement without target_url, reaches the final
         * ZCException after the try block.
         */
        internal fun parseNotificationDetailsNew(response: String, notificationType: ZCNotificationCategory): ZCAbstractNotificationDetail {
            try {
                val responseObject = JSONObject(response)
                val returnCode = parseCodeInResponse(responseObject)
                if (returnCode == 3000) {
                    val redirectObj = responseObject.optJSONObject("redirection_details")
                    if (redirectObj != null) {
                        // target_url decides the result only for announcements; for other types
                        // the code goes on to target_component.
                        if (redirectObj.has("target_url")) {
                            val targetURL = redirectObj.getString("target_url")
                            if (notificationType == ZCNotificationCategory.ANNOUNCEMENT) {
                                return AnnouncementNotification(targetURL)
                            }
                        }
                        if (redirectObj.has("target_component")) {
                            val componentDetailsObj = redirectObj.getJSONObject("target_component")
                            val scopeName = componentDetailsObj.getString("scope_name")
                            val appLinkName = componentDetailsObj.getString("app_link_name")

                            // The environment falls back to PRODUCTION when absent or
                            // unrecognized.
                            var env = ZCEnvironment.PRODUCTION
                            if (componentDetailsObj.has("environment")) {
                                env = getEnvironmentForEnvString(componentDetailsObj.getString("environment"), env)
                            }

                            var componentLinkName: String? = null
                            if (componentDetailsObj.has("component_link_name")) {
                                componentLinkName = componentDetailsObj.getString("component_link_name")
                            }
                            // component_type uses the generic numbering 1 form, 2 report, 3 page;
                            // an absent value or any other number gives UNKNOWN.
                            var componentType = ZCComponentType.UNKNOWN
                            if(componentDetailsObj.has("component_type")) {
                                componentType = getComponentTypeForGenericCompTypeInt(componentDetailsObj.getInt("component_type"))
                            }

                            val recordId = componentDetailsObj.getString("record_id")
                            var preferredReports: List<PreferredReport>? = null

                            if(componentDetailsObj.has("preferred_report_options")) {
                                val preferredReportsArray = componentDetailsObj.getJSONArray("preferred_report_options")
                                preferredReports = parsePreferredReportDetails(preferredReportsArray)
                            }
                            // The type checks run in order, and RECORD and BLUE_PRINT_TRANSITION
                            // return before sub_component_id is read, because only approvals use
                            // it.
                            if (notificationType == ZCNotificationCategory.RECORD) {
                                return RecordNotification(scopeName, appLinkName, env, componentLinkName, preferredReports, recordId)
                            }
                            if (notificationType == ZCNotificationCategory.BLUE_PRINT_TRANSITION) {
                                return BluePrintTransitionNotification(scopeName, appLinkName, env, componentLinkName, componentType, preferredReports, recordId)
                            }
                            val subComponentId = componentDetailsObj.optString("sub_component_id")
                            if (notificationType == ZCNotificationCategory.APPROVAL) {
                                // Approval details require component_link_name; the non-null
                                // assertion throws NullPointerException when it is absent.
                                return ApprovalNotification(scopeName, appLinkName, env, componentLinkName!!, recordId, subComponentId)
                            }
                            if (notificationType == ZCNotificationCategory.RECORD_MENTIONS) {
                                // Mentions also require comment_id, and its absence throws
                                // JSONException.
                                val commentId = componentDetailsObj.getString("comment_id")
                                return RecordMentionNotification(scopeName, appLinkName, env, componentLinkName, componentType, preferredReports, recordId, commentId)
                            }
                        }
                    }
                } else {
                    throw ZCException(
                        responseObject.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")),
                        5,
                        "Error code: $returnCode"
                    )
                }
            } catch (e: JSONException) {
                throw ZCException(
                    ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                    2,
                    "Error in parsing notification details response: ${e.message}"
                )
            }
            // Reached when the response was 3000 but nothing matched the notification type.
            throw ZCException(
                ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                2,
                "Error in parsing notification details "
            )
        }

        /**
         * Builds a push notification from the message data map, and returns null unless both rfid
         * and uid are present. rfid is comma-separated: the first part is the notification id and
         * the third, when present, is the numeric category, so "n1,x,2" gives id n1 and APPROVAL.
         * addInfo is either a JSON object describing the full notification or plain title text;
         * msg is the body.
         */
        internal fun parsePushNotificationResponse(notificationDataMap: Map<String, String?>): ZCPushNotification? {
            val rfId = notificationDataMap["rfid"] ?: return null
            val uid = notificationDataMap["uid"] ?: return null
            var additionalInfoStrOrTitle: String? = notificationDataMap["addInfo"]
            var msgStrOrContent: String? = notificationDataMap["msg"]
            // With fewer than three parts, the category below stays UNKNOWN.
            val rfIdArray = rfId.split(",".toRegex()).toTypedArray()
            val notificationId = rfIdArray[0]
            var notification: ZCNotification? = null
            if (additionalInfoStrOrTitle != null) {
                // Only text that looks like JSON is parsed. Text starting with "[" cannot build a
                // JSONObject, so the exception is ignored and the text is used unchanged as the
                // title.
                if (additionalInfoStrOrTitle.startsWith("{") || additionalInfoStrOrTitle.startsWith("[")) {
                    try {
                        val additionalInfoObj = JSONObject(additionalInfoStrOrTitle)
                        notification = parsePushNotificationAdditionalInfo(notificationId, additionalInfoObj)
                        // After a successful parse the title comes from the parsed notification,
                        // so the raw JSON text is cleared here and is not styled as the title.
                        if (notification != null) {
                            additionalInfoStrOrTitle = null
                        }
                    } catch (ignore: JSONException) {
                    }
                }
            } else {
                // Without addInfo, the title becomes an empty styled string rather than null.
                additionalInfoStrOrTitle = ""
            }
            // The styled addInfo text is used when present; the parsed notification's title
            // applies only when that text was cleared after a successful JSON parse.
            val notificationTitle: CharSequence? = applyStyleToNotificationMarkersNullable(additionalInfoStrOrTitle) ?: notification?.title

            var notificationContent: CharSequence? = null
            // The logout message, compared case-insensitively, is kept as plain text instead of
            // going through the star-marker styling.
            if (msgStrOrContent != null && msgStrOrContent.equals("You have been logged out", ignoreCase = true)) {
                notificationContent = msgStrOrContent
            } else {
                 notificationContent = applyStyleToNotificationMarkersNullable(msgStrOrContent)
            }

            var category = ZCNotificationCategory.UNKNOWN
            if (rfIdArray.size >= 3) {
                // The third part must be an integer, or toInt throws NumberFormatException.
                val notificationCatInt = rfIdArray[2].toInt()
                category = parseNotificationCategory(notificationCatInt)
            }

            return ZCPushNotification(notificationTitle, notificationContent, notificationId, category, notification)
        }

        /**
         * Parses a single push payload the same way parseForNotificationsListV2 parses each list
         * item, using rfId as the notification id. Unlike the list parser, only IST is replaced by
         * an offset before the time is parsed; an unparsable time stays -1.
         */
        internal fun parsePushNotificationAdditionalInfo(
            rfId: String,
            additionalInfoObj: JSONObject
        ): ZCNotification {
            var category = ZCNotificationCategory.UNKNOWN
            val notificationTimeString = additionalInfoObj.optString("notification_time", "")
            val convertedDateString = notificationTimeString.replace("IST", "+05:30")

            var notificationTime: Long = -1
            try {
                val dateFormat: SimpleDateFormat = notificationFromDateFormat
                val date = dateFormat.parse(convertedDateString)
                if (date != null) {
                    notificationTime = date.time
                }
            } catch (ignored: ParseException) { }

            var notificationTitle: Spanned? = null
            var notificationSubtitle: Spanned? = null
            val contentJsonObj = additionalInfoObj.optJSONObject("notification_content")
            if (contentJsonObj != null) {
                if (contentJsonObj.has("title")) {
                    notificationTitle = applyStyleToNotificationMarkers(contentJsonObj.getString("title"))
                }
                if (contentJsonObj.has("message")) {
                    notificationSubtitle = applyStyleToNotificationMarkers(contentJsonObj.getString("message")
                    )
                }
            }

            val actionType = additionalInfoObj.optInt("action_type", 0)
            val isRead: Boolean = additionalInfoObj.optBoolean("is_read", true)

            var notifiedById: Long? = null
            // A non-numeric notified_by throws NumberFormatException from toLong.
            if (additionalInfoObj.has("notified_by")) {
                val notifiedByIdStr = additionalInfoObj.getString("notified_by")
                notifiedById = notifiedByIdStr.toLong()
            }

            var env = ZCEnvironment.PRODUCTION
            if (additionalInfoObj.has("category")) {
                category = parseNotificationCategory(additionalInfoObj.getInt("category"))
            }

            if (additionalInfoObj.has("environment")) {
                val envStr = additionalInfoObj.getString("environment")!!
                env = getEnvironmentForEnvString(envStr, env)
            }
            return ZCNotification(notificationTitle, notificationSubtitle, rfId, category, notificationTime, actionType, isRead, env, notifiedById)
        }

        /**
         * Returns true only when the 3000 response's message is exactly "enabled"; any other
         * message gives false, and any other code throws.
         */
        internal fun parsePushNotificationEnableResponseForReport(response: String): Boolean {
            try {
                val responseObject = JSONObject(response)
                val returnCode = parseCodeInResponse(responseObject)
                if (returnCode != 3000) {
                    throw ZCException(
                        ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                        5,
                        "Error code: $returnCode"
                    )
                }
                return responseObject.optString("message", "") == "enabled"

            } catch (e: JSONException) {
                throw ZCException(
                    ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                    2,
                    "Error in parsing enable notification response: ${e.message}"
                )
            }
        }

        /**
         * Mirrors the enable parser: true only for the message "disabled".
         */
        internal fun parsePushNotificationDisableResponseForReport(response: String): Boolean {
            try {
                val responseObject = JSONObject(response)
                val returnCode = parseCodeInResponse(responseObject)
                if (returnCode != 3000) {
                    throw ZCException(
                        ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                        5,
                        "Error code: $returnCode"
                    )
                }

                return responseObject.optString("message", "") == "disabled"

            } catch (e: JSONException) {
                throw ZCException(
                    ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                    2,
                    "Error in parsing disable notification response: ${e.message}"
                )
            }
        }

        /**
         * Returns edit_access, defaulting to false, for code 3000. For other codes the thrown
         * exception carries responseCode, so callers can branch on the server's code.
         */
        @Throws(ZCException::class)
        internal fun parseEditAccessAPIResponse(response: String): Boolean {
            try {
                val responseObject = JSONObject(response)
                val returnCode = parseCodeInResponse(responseObject)
                if (returnCode == 3000) {
                    return responseObject.optBoolean("edit_access", false) }
                else {
                    val ex = ZCException(
                        ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                        5,
                        "Error code: $returnCode"
                    )
                    ex.responseCode = returnCode
                    throw ex
                }

            } catch (e: JSONException) {

                throw ZCException(
                    ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                    2,
                    "Error in parsing disable notification response: ${e.message}"
                )
            }
        }

        /**
         * Builds WorkSpaceInfo from the workspaces array; a 3000 response without that array gives
         * an empty info. aiFeatureStatus is null when create_app_permissions is absent, and
         * subscriptionStatus is null when plan_details is absent.
         */
        @Throws(ZCException::class)
        fun parseWorkSpaceListV2(response: String): WorkSpaceInfo {

            try {
                val responseObject = JSONObject(response)
                val responseCode = parseCodeInResponse(responseObject)

                if (responseCode == 3000) {
                    val workSpaceInfo = WorkSpaceInfo()
                    val workSpaceResultArray = responseObject.optJSONArray("workspaces")
                    if(workSpaceResultArray != null) {
                        for(index in 0 until workSpaceResultArray.length()) {
                            val currentWSObj = workSpaceResultArray.getJSONObject(index)
                            val workspaceId = currentWSObj.optString("id")
                            val workspaceName = currentWSObj.optString("name")
                            val isMyWorkSpace = currentWSObj.optBoolean("my_workspace", false)
                            val isC6workspace = currentWSObj.optBoolean("is_c6_workspace", false)
                            val createAppPermissions = currentWSObj.optJSONObject("create_app_permissions")
                            val aiFeatureStatus = createAppPermissions?.let { AIFeatureStatus(it.optBoolean("create_with_zia", false)) }
                            val planDetails = currentWSObj.optJSONObject("plan_details")
                            val subscriptionStatus = planDetails?.let {
                                SubscriptionStatus(it.optBoolean("is_free_plan", false), it.optBoolean("is_app_limit_reached", false))
                            }
                            // This is a factory lambda rather than one object: each call builds a
                            // new ZCWorkSpace. The default, my and list entries for the same
                            // workspace are therefore separate objects with equal data, and
                            // changing one does not change the others.
                            val newWorkSpace = {
                                ZCWorkSpace(workspaceId, workspaceName, isMyWorkSpace, false, isC6workspace).also {
                                    it.aiFeatureStatus = aiFeatureStatus
                                    it.subscriptionStatus = subscriptionStatus
                                }
                            }
                            // A workspace flagged default is stored as the default, and if several
                            // are flagged, the last one wins. The same holds for myWorkSpace.
                            if(currentWSObj.optBoolean("isdefault", false)) {
                                workSpaceInfo.defaultWorkSpace = newWorkSpace()
                            }
                            if(isMyWorkSpace) {
                                workSpaceInfo.myWorkSpace = newWorkSpace()
                            }
                            // Every workspace goes into the list, whether or not it was also
                            // stored as default or as mine.
                            workSpaceInfo.workSpaceList.add(newWorkSpace())
                        }
                    }
                    return workSpaceInfo
                } else {
                    throw ZCException(responseObject.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")), 5, "Error code: $responseCode")
                }

            } catch (e: JSONException) {
                throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 2, "Error in parsing workspace list response: ${e.message}")
            }
        }

        /**
         * Parses the application list for a workspace. A response with applications but no code
         * goes to JSONParserKt.parseAllApplicationList, and one with neither throws. Codes 3000
         * and 3520 are accepted; 3520 without an applications array yields an empty list, and any
         * other code throws. Workspace-level flags are written onto the given workspace, or, when
         * that is null, onto the one built from default_workspace.
         */
        internal fun parseForApplicationListV2(workSpace: ZCWorkSpace?, response: String?): AppListInfo? {

            var appResultInfo: AppListInfo? = null
            var applicationsList: ArrayList<ZCApplication>? = null
            var workSpacCache: ZCWorkSpace? = null
            var returnCode = 0

            // A new format is created per call, so this parser shares no date-format state.
            // Creation dates are read as day, month name and year with 24-hour time and US English
            // month names; text that does not fit leaves the date null.
            val creationDateFormat = SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US)

            var isOwnerCanceled = false
            var isAdminCanceled = false
            var creationDate: Date? = null
            var isSandboxAppFound = false

            try {
                val responseObject = JSONObject(response)

                // For this shape the returned AppListInfo has a null workspace and false flags,
                // and a null result from parseAllApplicationList makes this function return null.
                if (responseObject.has("applications") && !responseObject.has("code")) {
                    val allApplications = JSONParserKt.parseAllApplicationList(responseObject) ?: return null
                    return AppListInfo(null, false, false, allApplications)
                } else if(!responseObject.has("code")) {
                    throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 5, "Error code not found")
                }
                // A non-integer code makes getInt throw JSONException, which becomes a ZCException
                // below.
                returnCode = responseObject.getInt("code")

                if (returnCode == 3000 || returnCode == 3520) {
                    val canInstallApp = responseObject.optBoolean("install_app", false)
                    // isAdminCanceled holds is_super_admin and isOwnerCanceled holds
                    // is_c6_workspace; both go into the workspaces and into the returned
                    // AppListInfo.
                    isAdminCanceled = responseObject.optBoolean("is_super_admin", false)
                    isOwnerCanceled = responseObject.optBoolean("is_c6_workspace", false)

                    val isAIAppCreationEnabled = responseObject.optBoolean("is_ai_app_creation_enabled", false)

                    val isMultiModalSupported = responseObject.optBoolean("is_multi_modal_supported", false)


                    // workSpacCache is built only when the response names a default workspace. It
                    // is also what the returned AppListInfo carries, even when a workspace was
                    // passed in.
                    if (responseObject.has("default_workspace")) {
                        val workSpaceName = responseObject.getString("default_workspace")
                        val workSpaceId = responseObject.optString("default_workspace_id")
                        workSpacCache = ZCWorkSpace(workSpaceId, workSpaceName, isAdminCanceled, canInstallApp, isOwnerCanceled)
                    }
                    (workSpace ?: workSpacCache)?.let {
                        it.isC6WorkSpace = isOwnerCanceled
                        it.isSuperAdmin = isAdminCanceled
                        it.isHaveInstallAppPermission = canInstallApp
                        it.isAIAppCreationEnabled = isAIAppCreationEnabled
                        it.isMultiModalSupported = isMultiModalSupported
                    }

                    val appArray = responseObject.optJSONArray("applications")
                    if (appArray != null) {

                        applicationsList = arrayListOf()

                        var i = 0
                        val count = appArray.length()
                        while (i < count) {

                            val appDetailsObj = appArray.getJSONObject(i)
                            // optString with a null fallback keeps these fields null when absent
                            // instead of empty.
                            val owner = appDetailsObj.optString("workspace_name", null)
                            val appLinkName = appDetailsObj.optString("link_name", null)
                            val applicationName = appDetailsObj.optString("application_name", "")
                            val createdBy = appDetailsObj.optString("created_by", null)
                            val canEdit = appDetailsObj.optBoolean("is_editable", false)
                            val canCreate = appDetailsObj.optBoolean("is_owner", false)
                            val dateStr = appDetailsObj.optString("creation_date", null)
                            // Reset for each app so that a previous app's date does not carry
                            // over.
                            creationDate = null
                            // A date that does not parse is logged and left null, so it does not
                            // fail the whole list.
                            if (dateStr != null) {
                                try {
                                    creationDate = creationDateFormat.parse(dateStr)
                                } catch (e: ParseException) {
                                    e.printStackTrace()
                                    creationDate = null
                                }

                            }
                            val appCache = ZCApplication(owner, applicationName, appLinkName, false, creationDate)
                            appCache.workspaceId = appDetailsObj.optString("workspace_id", null)
                            appCache.appSharedGroupName = appDetailsObj.optString("group_name", null)
                            // application_id defaults to the text "-1" when absent.
                            val applicationId = appDetailsObj.optString("application_id", "-1")
                            appCache.applicationID = applicationId
                            // appCategory defaults to 1 and is adjusted below according to
                            // ownership and edit rights.
                            appCache.appCategory = appDetailsObj.optInt("category", 1)

                            // From API layer V2_4_0 on, app_icon_value is preferred and
                            // app_icon_name is the fallback; older layers read only app_icon_name.
                            if (ApiLayerUtil.sinceVersion(APILayerVersion.V2_4_0)) {
                                if(appDetailsObj.has("app_icon_value")) {
                                    appCache.appIconValue = appDetailsObj.optString("app_icon_value")
                                } else {
                                    appCache.appIconValue = appDetailsObj.optString("app_icon_name")
                                }
                            } else {
                                appCache.appIconValue = appDetailsObj.optString("app_icon_name")
                            }

                            appCache.dateFormat = appDetailsObj.optString("date_format", "")
                            appCache.timeZone = appDetailsObj.optString("time_zone", "")
                            appCache.isSandboxApp = appDetailsObj.optBoolean("is_sandbox_app", false)
                            appCache.productionAppLinkName =
                                appDetailsObj.optString("production_app_link_name", null)

                            appCache.isAppOwner = canCreate
                            // The app-menu feature defaults to on when the flag is absent.
                            appCache.isAppMenuFeatureEnabled = appDetailsObj.optBoolean("is_app_menu_enabled", true)

                            // The category rules, traced. Category 2 with is_owner true records
                            // createdBy and the workspace name. Category 2 without ownership but
                            // editable becomes 3 and then returns to 2 at the end. Category 1
                            // without ownership records createdBy. A server-sent 3 ends as 2, so
                            // no app leaves this step with category 3.
                            if(appCache.appCategory == 2) {
                                if (canCreate) {
                                    appCache.createdBy = createdBy
                                    appCache.createdWorkspaceName = owner
                                } else {
                                    if (canEdit) {
                                        appCache.appCategory = 3
                                    }
                                }
                            }


                            if (appCache.appCategory == 1) {
                                if (!canCreate) {
                                    appCache.createdBy = createdBy
                                }
                            }

                            if (appCache.appCategory == 3) {
                                appCache.appCategory = 2
                            }


                            // Only the three known environment names are kept and other strings
                            // are dropped, so the list may be shorter than the array.
                            if (appDetailsObj.has("environments")) {
                                val environmentArray = appDetailsObj.getJSONArray("environments")
                                val environmentList = arrayListOf<ZCEnvironment>()
                                for (j in 0 until environmentArray.length()) {
                                    val job = environmentArray.getString(j)
                                    if (job == "development") {
                                        environmentList.add(ZCEnvironment.DEVELOPMENT)
                                    } else if (job == "stage") {
                                        environmentList.add(ZCEnvironment.STAGE)
                                    } else if (job == "production") {
                                        environmentList.add(ZCEnvironment.PRODUCTION)
                                    }
                                }

                                appCache.listOfEnvironments = environmentList
                            }
                            // The current environment starts equal to the default read from
                            // current_environment; unknown values map to PRODUCTION.
                            if (appDetailsObj.has("current_environment")) {
                                val currentEnvStr = appDetailsObj.getString("current_environment")!!
                                appCache.defaultEnvironment = getEnvironmentForEnvString(currentEnvStr)
                                appCache.currentEnvironment = appCache.defaultEnvironment
                            }


                            // app_icon_type must be an integer string. A bad value is reported as
                            // analytics event 12006, and the icon type keeps whatever it had.
                            appDetailsObj.optString("app_icon_type", null)?.let { appIconTypeStr ->
                                try {
                                    appCache.appIconType = appIconTypeStr.toInt()
                                } catch (e: NumberFormatException) {
                                    val errorMap = HashMap<String, String>(2)
                                    errorMap["Error Occurred Place"] = "Invalid App Icon Type"
                                    errorMap["Error Message"] = e.message ?: ""
                                    ZOHOCreator.addJAnalyticsEvent(
                                        12006,
                                        errorMap
                                    )
                                }
                            }

                            // parseAppLogoPreference maps logo_preference: app_icon to 2,
                            // company_logo to 3, and anything else to 1.
                            if (appDetailsObj.has("logo_preference")) {
                                val logoPreference = appDetailsObj.getString("logo_preference")!!
                                appCache.logoPreference = parseAppLogoPreference(logoPreference)
                            }

                            // A preset theme number sets the icon background first, and an
                            // explicit background_color below overrides it, so the order of these
                            // two blocks matters.
                            if (appDetailsObj.has("app_icon_theme")) {
                                appCache.appIconBgColor =
                                    PresetThemeColors.getColorCodeForTheme(appDetailsObj.getInt("app_icon_theme"), false)
                            }

                            if (appDetailsObj.has("background_color")) {
                                appCache.appIconBgColor = appDetailsObj.getString("background_color")
                            }

                            if (appDetailsObj.has("foreground_color")) {
                                appCache.appIconForegroundColor =
                                    appDetailsObj.getString("foreground_color")
                            }

                            // Without an icon value, the app name's initials are used as the icon.
                            if (appCache.appIconValue?.trim()?.isEmpty() == true && applicationName.isNotEmpty()) {
                                // Icon type 3 marks an initials icon. Examples: "Sales" gives
                                // "SA", "field service" gives "FS", and "Field  Service" with two
                                // spaces still gives "FS", because the empty piece is skipped when
                                // looking for the second word.
                                appCache.appIconType = 3
                                val words = applicationName.trim().split(" ")
                                if(words.size == 1) {
                                    appCache.appIconValue = words[0].take(2)
                                } else if(words.size > 1) {

                                    val firstWord = words[0]
                                    val secondWordStr = words.drop(1).firstOrNull { it.isNotEmpty() } ?: words[1]
                                    // With two non-empty words, the first letter of each is used.
                                    // Otherwise the first two letters of whichever word is longer
                                    // than one character are used, and failing that the existing
                                    // value is kept.
                                    val appIconValue = if(firstWord.isNotEmpty() && secondWordStr.isNotEmpty()) {
                                        firstWord.substring(0, 1) + secondWordStr.substring(0, 1)
                                    } else if(firstWord.length > 1) {
                                        firstWord.take(2)
                                    } else if(secondWordStr.length > 1) {
                                        secondWordStr.take(2)
                                    } else {
                                        appCache.appIconValue
                                    }
                                    appCache.appIconValue = appIconValue
                                }
                                // Initials are upper-cased with the device's default locale.
                                appCache.appIconValue = appCache.appIconValue?.uppercase(Locale.getDefault())
                            }

                            // Remembered so that the linking pass below runs only when the list
                            // holds at least one sandbox app.
                            if (appCache.isSandboxApp && !isSandboxAppFound) {
                                isSandboxAppFound = true
                            }

                            applicationsList.add(appCache)

                            ++i
                        }
                    }
                } else if (returnCode != 3000) {
                    throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 5, "Error code: $returnCode")
                }

            } catch (e: JSONException) {
                e.printStackTrace()
                e.message
                throw ZCException(
                    "Error in application list parsing : " + e.message,
                    2
                )
            }

            // Runs after the whole list is built, so a sandbox app can find its production app
            // wherever it appears. Matching compares productionAppLinkName with each other app's
            // appLinkName. If any later app matches, the last of them wins; otherwise the earliest
            // matching app before it wins.
            if(isSandboxAppFound && applicationsList != null) {

                // Link each sandbox app to the id of its production app found in the same list.
                for((index, app) in applicationsList.withIndex()) {
                    if(app.isSandboxApp) {
                        for(i in index - 1 downTo 0) {
                            val prodApp = applicationsList[i]
                            if(app.productionAppLinkName ==  prodApp.appLinkName) {
                                app.productionApplicationId = prodApp.applicationID
                            }
                        }

                        for(i in index + 1 until applicationsList.size) {
                            val prodApp = applicationsList[i]
                            if(app.productionAppLinkName ==  prodApp.appLinkName) {
                                app.productionApplicationId = prodApp.applicationID
                            }
                        }
                    }
                }
            }

            // applicationsList is non-null whenever the response carried an applications array. A
            // 3520 response without that array gives an empty list, and a 3000 response without it
            // gives null.
            appResultInfo = if (applicationsList != null) {
                AppListInfo(workSpacCache, isAdminCanceled, isOwnerCanceled, applicationsList)
            } else if (returnCode == 3520) {
                AppListInfo(workSpacCache, isAdminCanceled, isOwnerCanceled, mutableListOf<ZCApplication>())
            } else {
                null
            }

            return appResultInfo
        }

        /**
         * Unknown strings fall back to 1, the same value as "none".
         */
        internal fun parseAppLogoPreference(logoPreference: String): Int {

            return when (logoPreference) {
                "app_icon" -> 2
                "company_logo" -> 3
                "none" -> 1
                else -> 1
            }
        }

        /**
         * Only icon types 1, 3, 4 and 5 are accepted; any other number, or text that is not a
         * number, becomes 3. So "4" gives 4 and "2" gives 3.
         */
        internal fun parseValidAppIconType(appIconTypeStr: String): Int {
            val appIconType = appIconTypeStr.toIntOrNull() ?: 3
            return if(appIconType == 1
                || appIconType == 3
                || appIconType == 4
                || appIconType == 5
                ) {
                appIconType
            } else  {
                3
            }
        }

        /**
         * Builds the per-application info that goes with the section list. Identity fields fall
         * back to the values already on zcApp, and production-app details need both prod_link_name
         * and prod_application_id. Theme, font, layout and language settings are each read with
         * their own defaults.
         */
        internal fun parseAppInfoJsonObj(appInfoJson: JSONObject, zcApp: ZCApplication): AppInfoInSectionList {

            val productionApp: ProductionAppDetails? = if (appInfoJson.has("prod_link_name") && appInfoJson.has("prod_application_id")) {
                ProductionAppDetails(appInfoJson.getString("prod_application_id"), appInfoJson.getString("prod_link_name"))
            } else {
                null
            }
            val appResult = AppDetailsInSection(
                appInfoJson.optString("workspace_id", zcApp.workspaceId),
                appInfoJson.optString("workspace_name", zcApp.appOwner),
                appInfoJson.optString("application_id", zcApp.applicationID),
                appInfoJson.optString("link_name", zcApp.appLinkName),
                appInfoJson.optString("application_name", zcApp.appName))

            // isSandboxApp is read from is_connection_referenced, and both flags default to false.
            val isSandboxApp = appInfoJson.optBoolean("is_connection_referenced", false)
            val isDeprecatedUsedInConnection = appInfoJson.optBoolean("is_connection_deprecated", false)
            var layoutType = 1

            // Only layout types 1, 3, 5, 6 and 100 are kept; an absent or other value gives 1.
            if(appInfoJson.has("layout_type")) {
                layoutType = appInfoJson.getInt("layout_type")
                if(layoutType != 1 && layoutType != 3
                    && layoutType != 100 && layoutType != 5
                    && layoutType != 6) {
                    layoutType = 1
                }
            }

            var fromEmail: PortalInfo? = null
            // from_email is optional inside portal_info; without it, fromEmail stays null.
            if(appInfoJson.has("portal_info")) {
                val portalInfoObj = appInfoJson.getJSONObject("portal_info")
                if(portalInfoObj.has("from_email")) {
                    fromEmail = PortalInfo(portalInfoObj.getString("from_email"))
                }
            }

            var themeColor = 1
            var appThemeConfig: ZCAppThemeConfig? = null

            // Resolves the theme. With custom colors enabled, both a light and a dark color are
            // needed to build the UI mode config. Otherwise the preset color number 1 to 9 is
            // used, and anything outside that range gives 1. With no theme object at all, the
            // number comes from the app's icon background color.
            appInfoJson.optJSONObject("theme")?.let { themeDetailsObj ->
                var zcAppUiModeConfig: ZCAppUiModeConfig? = null
                if (themeDetailsObj.optBoolean("is_custom_color_enabled", false)) {

                    themeDetailsObj.optJSONObject("theme_color_details")?.let { themeColorDetails ->
                        val lightThemeColor = themeColorDetails.optString("theme_color", "")
                        val darkThemeColor = themeColorDetails.optString("dark_theme_color", "")

                        // Font colors default to white when absent, but the background colors have
                        // no default and must both be non-empty.
                        val lightThemeFontColor = themeColorDetails.optString("theme_font_color", "#FFFFFF")
                        val darkThemeFontColor = themeColorDetails.optString("dark_theme_font_color", "#FFFFFF")

                        val themeOptions: ThemeOptions = ThemeOptions.NONE

                        if (lightThemeColor.isNotEmpty()) {

                            if (darkThemeColor.isNotEmpty()) {
                                // Color.parseColor throws IllegalArgumentException for text it
                                // cannot read, and nothing here catches it.
                                val lightTheme = ZCAppTheme(
                                    Color.parseColor(lightThemeColor),
                                    Color.parseColor(lightThemeFontColor)
                                )
                                val darkTheme = ZCAppTheme(
                                    Color.parseColor(darkThemeColor),
                                    Color.parseColor(darkThemeFontColor)
                                )
                                zcAppUiModeConfig = ZCAppUiModeConfig(lightTheme, darkTheme, themeOptions)
                            }
                        }
                    }
                } else {
                    themeColor = themeDetailsObj.optInt("color", 1).let { idInt ->
                        if(idInt in 1..9) {
                            idInt
                        } else {
                            1
                        }
                    }
                }


                // A font config is made only for a named font other than "default".
                var fontConfig: ZCFontConfig? = null
                if(themeDetailsObj.has("font_details")) {
                    val fontDetailsObj = themeDetailsObj.getJSONObject("font_details")
                    val isCustomFont = fontDetailsObj.optBoolean("is_custom_font", false)
                    val appFontName = fontDetailsObj.optString("font_name")
                    val appFontVersion = fontDetailsObj.optString("font_version")
                    if (appFontName.isNotEmpty() && appFontName != "default") {
                        fontConfig = ZCFontConfig(appFontName, appFontVersion, isCustomFont)
                    }
                }

                // Custom colors set themeColor to 11, overriding the preset number; a font alone
                // keeps the preset number but still produces a theme config.
                if(zcAppUiModeConfig != null || fontConfig != null) {
                    if(zcAppUiModeConfig != null) themeColor = 11
                    appThemeConfig = ZCAppThemeConfig(zcAppUiModeConfig, fontConfig)
                }
            } ?: run {
                // Reached only when there is no theme object: the let block above returns Unit,
                // never null, so this elvis branch cannot run after it.
                zcApp.appIconBgColor?.let {
                    themeColor = PresetThemeColors.getIntForThemeColorCode(it)
                }
            }


            var localizationConfig: ZCTranslation? = null
            // type defaults to 2 and is stored as text, and languages with blank names are
            // skipped. No config is produced when type is not 1 and no language survived, so type
            // 1 yields a config even with an empty list.
            appInfoJson.optJSONObject("language")?.let { localizationConfigJson ->
                val type = localizationConfigJson.optInt("type", 2).toString()
                val languagesList = localizationConfigJson.optJSONArray("value")
                val languagesConfiguration = arrayListOf<ZCTranslation.LanguageConfiguration>()
                languagesList?.let {
                    for (i in 0 until languagesList.length()) {
                        val languageConfigJson = languagesList.optJSONObject(i)
                        languageConfigJson?.let {
                            val language = languageConfigJson.optString("name")
                            val isRtl = languageConfigJson.optBoolean("isRTL", false)
                            if (language != null && language.isNotBlank()) {
                                languagesConfiguration.add(ZCTranslation.LanguageConfiguration(language, isRtl))
                            }
                        }
                    }
                }
                val defaultLanguage = localizationConfigJson.optString("default_choice", "")

                if (localizationConfigJson.optInt("type", 2) != 1 && languagesConfiguration.isEmpty()) {
                    localizationConfig = null
                } else {
                    localizationConfig = ZCTranslation(type, languagesConfiguration, defaultLanguage)
                }
            }

            return AppInfoInSectionList(appResult, productionApp, isSandboxApp, layoutType, themeColor, appThemeConfig, localizationConfig, fromEmail, isDeprecatedUsedInConnection)
        }

        /**
         * Post-processes a parsed section list in place. The build's offline restriction is
         * applied before components are marked for offline storage, so a restricted build marks
         * none. Theme overrides come next: the demo portal's value 1000 is set after the bookings
         * value 10, so it wins when both apply.
         */
        fun processSectionListInfo(sectionListInfo: SectionListInfo) {
            val appDetailsWithoutSections = sectionListInfo.appInfoWithoutSections
            val appResult = appDetailsWithoutSections?.appInfo
            val appFeatures = appDetailsWithoutSections?.appFeatures
            appFeatures?.run {
                if(ZOHOCreator.buildConfiguration.getRestrictOffline()) {
                    isOfflineSupported = false
                }
                // Only a section-based dashboard provides a list; any other model passes null, and
                // nothing is marked.
                val sectionList = (sectionListInfo.dashboardModel as? SectionBasedDashboardModel)?.sectionList
                processSectionList(isOfflineSupported, sectionList)
            }
            appResult?.run {

                if(ZOHOCreator.isBookingsService){
                    themeColor = 10
                }
                val appConfig = ZOHOCreator.getAppConfig()
                if(appConfig is PortalAppConfig) {
                    if("demoowner" == appConfig.portal.sharedBy) {
                        if("demo-portal-app" == appConfig.portal.appLinkName) {
                            themeColor = 1000
                        }
                    }
                }
            }
        }

        /**
         * When offline is supported, marks components for offline storage: the component of a
         * space-mapped section and every visible component of a visible section, except forms. It
         * only ever sets the flag to true, so a component marked earlier is not unmarked here.
         */
        internal fun processSectionList(isOfflineSupported: Boolean, sectionList: List<AppMenuSection>?) {

            if (isOfflineSupported && sectionList != null) {

                for (section in sectionList) {

                    if (section is SpaceMappedComponentSection) {
                        (section.component as? ZCComponent)?.run {
                            // Forms are skipped here.
                            if(type == ZCComponentType.FORM) return@run
                            shouldStoredInOffline = true
                        }
                    } else if(section is ZCSection) {

                        section.run {
                            // A hidden section, or one whose components are all hidden,
                            // contributes nothing.
                            if (!isHidden && !isAllComponentsHidden) {
                                for (comp in componentsWithSameInstance) {
                                    if (comp is ZCComponent) {
                                        comp.run {
                                            if(isComponentHidden) return@run
                                            if(type == ZCComponentType.FORM) return@run
                                            shouldStoredInOffline = true
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * application must not be null, or the !! assertion throws. The cast assumes
         * SectionListParser returns a SectionListInfo.
         */
        suspend fun parseForSectionListV2(response: String?, application: ZCApplication?): SectionListInfo {
            return SectionListParser(application!!).parse(response) as SectionListInfo
        }

        /**
         * Parses a form submission response into a FormActionResult. Null or empty text gives
         * null, and malformed JSON gives ZCException type 5 with an empty detail. Messages from
         * the code branch and the error value are collected first and turned into tasks at the
         * end, in the order field alerts, alerts, cancel message, open URLs.
         */
        fun parseForZCActionResultV2(response: String?, zcAppCache: ZCApplication): FormActionResult? {

            if (response == null || response.isEmpty()) return null

            val formActionResult = FormActionResult()

            val errorFromErrorObj = arrayListOf<String>()
            val fieldErrorMap = hashMapOf<String, String>()
            val taskActions = mutableListOf<Task>()
            var cancelDeleteMsg = ""

            try {
                val responseObject = JSONObject(response)

                //code
                val code = parseCodeInResponse(responseObject)

                // Code paths: 3000 stores the success message, and 5020 stores a payment error but
                // leaves isError false. Codes that ConnectionParser recognizes are handed to it
                // without setting isError. Any other code sets isError and takes message, or
                // failing that description, as the first alert.
                if (code == 3000) {
                    val successMessage = responseObject.optString("message")
                    formActionResult.successMessage = successMessage
                } else if(code == 5020) {
                    val message = responseObject.optString("message")
                    formActionResult.paymentErrorMessage = message
                }else {
                    if(ConnectionParser.checkConnectionError(code)) {
                        ConnectionParser.parseConnectionErrorResponse(responseObject, zcAppCache, code, null)
                    } else {
                        formActionResult.isError = true
                        if(responseObject.has("message")) {
                            errorFromErrorObj.add(responseObject.getString("message"))
                        } else if(responseObject.has("description")) {
                            errorFromErrorObj.add(responseObject.getString("description"))
                        }
                    }
                }

                //error
                if (responseObject.has("error")) {
                    // The error value may be an array of strings and task objects, or an object
                    // mapping field names to messages.
                    val errorObj = responseObject.get("error")
                    if (errorObj is JSONArray) {
                        for (index in 0 until errorObj.length()) {
                            try {
                                val errValue = errorObj.get(index)
                                if (errValue is String) {
                                    errorFromErrorObj.add(errValue)
                                } else if (errValue is JSONObject) {
                                    // cancel_submit is stored as the cancel message; if several
                                    // appear, the last one is kept.
                                    if (errValue.optString("task") == "cancel_submit") {
                                        cancelDeleteMsg = errValue.optString("message")
                                    } else if (errValue.optString("task") == "alert") {
                                        errValue.optJSONArray("alert_message")?.let { array ->
                                            for (i in 0 until array.length()) {
                                                errorFromErrorObj.add(array.getString(i))
                                            }
                                        }
                                    } else if (errValue.optString("task") == "field_alert") {
                                        val fieldErrObj = errValue.optJSONObject("field_alert_values")
                                        fieldErrObj?.let {
                                            val keys = fieldErrObj.keys()
                                            while (keys.hasNext()) {
                                                val key = keys.next()
                                                val value = fieldErrObj.getString(key)
                                                // Html.fromHtml strips markup so the field alert
                                                // shows plain text; a later entry for the same field
                                                // overwrites an earlier one.
                                                fieldErrorMap[key] = Html.fromHtml(value).toString()
                                            }
                                        }
                                    }
                                }
                            } catch (e: JSONException) {
                                // A malformed element stops the loop, keeping the messages already
                                // gathered and skipping the rest.
                                break
                            }
                        }
                    } else if (errorObj is JSONObject) {
                        // In the object form every key is a field name; a value that cannot be
                        // read ends the loop silently, keeping what was gathered.
                        try {
                            val keys = errorObj.keys()
                            while (keys.hasNext()) {
                                val key = keys.next()
                                val error = errorObj.getString(key)
                                fieldErrorMap[key] = Html.fromHtml(error).toString()
                            }
                        } catch (e: JSONException) {
                        }
                    }
                }


                // data carries the saved record: its ID and, when combinedlookupvalue is present,
                // a ZCChoice built from it.
                if (responseObject.has("data")) {
                    val result = responseObject.getJSONObject("data")
                    var recordId = ""
                    if (result.has("ID")) {
                        if (result.getString("ID") != null) {
                            recordId = result.getString("ID")
                            // A non-numeric ID becomes record id 0L, while recordId keeps the text
                            // for the choice below.
                            try {
                                formActionResult.successRecordID = recordId.toLong()
                            } catch (e1: NumberFormatException) {
                                formActionResult.successRecordID = 0L
                            }
                        } else {
                            val recID = result.getLong("ID")
                            formActionResult.successRecordID = recID
                            recordId = recID.toString()
                        }
                    }

                    // The choice pairs the saved record id with combinedlookupvalue as its display
                    // text; without an ID, the id part is empty.
                    if(result.has("combinedlookupvalue")) {
                        val displayField = result.getString("combinedlookupvalue")
                        formActionResult.successLookUpChoiceValue = ZCChoice(recordId, displayField)
                    }

                    // Display field values are attached only when a choice was created above,
                    // because the ?. call drops them otherwise. Missing values and the text "null"
                    // become empty strings.
                    if(result.has("individual_field_value")) {
                        val fieldValuePair = hashMapOf<String, String>()
                        val displayFieldsValues = result.getJSONObject("individual_field_value")
                        val keys = displayFieldsValues.keys()

                        while(keys.hasNext()) {
                            val displayFieldKey = keys.next()
                            var displayFieldValue = displayFieldsValues.optString(displayFieldKey)
                            if(displayFieldValue == null || displayFieldValue == "null") {
                                displayFieldValue = ""
                            }
                            fieldValuePair[displayFieldKey] = displayFieldValue
                        }
                        formActionResult.successLookUpChoiceValue?.displayFieldsValues = fieldValuePair
                    }
                }

                if (responseObject.has("payment_url")) {
                    formActionResult.paymentURL = responseObject.getString("payment_url")
                }

                // Only open url tasks are taken from the tasks of the response.
                var taskObj = responseObject.opt("tasks")

                // The object form takes only an openurl entry and reads the window from the key
                // type. The array form takes only entries whose task is open_url and reads
                // window_type. Other task kinds in tasks are ignored here.
                if(taskObj is JSONObject) {
                    val openUrlObj = taskObj.optJSONObject("openurl")
                    if (openUrlObj != null) {
                        val openUrlStr = openUrlObj.optString("url")
                        val windowType = parseOpenUrlWindowType(openUrlObj.optString("type"))
                        val iframeName = openUrlObj.optString("iframe_name") ?: ""
                        val openUrlTaskObject = ZCOpenUrl(openUrlStr, windowType, iframeName)
                        val openURLTask = OpenURLTask(openUrlTaskObject)
                        taskActions.add(openURLTask)
                    }
                } else if(taskObj is JSONArray) {
                    for (index in 0 until taskObj.length()) {
                        val openURLTaskObject = taskObj.getJSONObject(index)
                        if(openURLTaskObject.optString("task") == "open_url") {
                            val openUrlStr = openURLTaskObject.optString("url")
                            val windowType = parseOpenUrlWindowType(openURLTaskObject.optString("window_type"))
                            val iframeName = openURLTaskObject.optString("iframe_name") ?: ""
                            val openUrl = ZCOpenUrl(openUrlStr, windowType, iframeName)
                            val openUrlTask =  OpenURLTask(openUrl)
                            taskActions.add(openUrlTask)
                        }
                    }
                }


                // The status follows isError alone, so a 5020 payment error or a connection error
                // code still reports Success.
                if (formActionResult.isError) {
                    formActionResult.status = "Failure"
                } else {
                    formActionResult.status = "Success"
                }

                TaskFactory.createFieldAlertTask(fieldErrorMap)?.let { formActionResult.taskActions.add(it) }
                // The cast relies on generic erasure: the list holds Strings and is read as
                // CharSequence.
                TaskFactory.createAlertTask(errorFromErrorObj as ArrayList<CharSequence>)?.let { formActionResult.taskActions.add(it) }

                if (cancelDeleteMsg.isNotEmpty()) {
                    formActionResult.taskActions.add(ActionCancelTask(cancelDeleteMsg))
                }

                formActionResult.taskActions.addAll(taskActions)
                return formActionResult

            } catch (e1: JSONException) {
                throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 5, "")
            }
        }

        /**
         * Parses one record's delete result. Codes 3000 and 3001 are not treated as a general
         * failure. Any other code sets isError with the server message and passes connection
         * errors to ConnectionParser. 3001 also sets isError, but its details come from the error
         * value, which is parsed as the task list.
         */
        private fun parseDeleteRecordsResponse(responseObject: JSONObject, application: ZCApplication): RecordActionResult {
            val actionResult = RecordActionResult()
            if(responseObject.has("code")) {
                val code = responseObject.getInt("code")
                if(code != 3000 && code != 3001) {
                    actionResult.isError = true
                    actionResult.message = responseObject.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured"))
                    if(ConnectionParser.checkConnectionError(code)) {
                        ConnectionParser.parseConnectionErrorResponse(responseObject, application, code, null)
                    }
                }

                if(responseObject.has("data")) {
                    val dataObj = responseObject.getJSONObject("data")
                    // The record id is kept as text, and a missing ID gives "-1".
                    actionResult.recordId = dataObj.optLong("ID", -1).toString()
                }

                // 3001 reads tasks from error and other codes read them from tasks; either may be
                // absent.
                val task: Any? = if(code == 3001) {
                    actionResult.isError = true
                    responseObject.opt("error")
                } else {
                    responseObject.opt("tasks")
                }
                task?.let { parseCrudOperationTaskListResponse(actionResult, it) }

                // A message in the response replaces the one set for a failing code.
                if(responseObject.has("message")) {
                    actionResult.message = responseObject.getString("message")
                }
            } else {
                // A result without a code is reported as ZCException; in the multi-record parser
                // this becomes one failed entry rather than a failure of the whole call.
                throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 5, "Response code not found")
            }
            return actionResult
        }

        /**
         * Wraps the single-record result: the overall isError copies the record's, and the result
         * list holds exactly that one entry.
         */
        fun parseDeleteRecordsResponseForSingleRecord(response: String?, application: ZCApplication): ZCActionResult {
            val actionResult = ZCActionResult()
            try {
                val responseObject = JSONObject(response)
                val recordActionResult = parseDeleteRecordsResponse(responseObject, application)
                actionResult.isError = recordActionResult.isError
                actionResult.recordActionResults.add(recordActionResult)

            } catch (e: JSONException) {
                e.printStackTrace()
                throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 5, e.message)
            }
            return actionResult
        }

        /**
         * Parses a bulk delete. A top-level code other than 3000 sets isError and the main
         * message, but isError is recomputed from the per-record results whenever result holds any
         * entry.
         */
        fun parseDeleteRecordsResponseForMultipleRecords(response: String?, application: ZCApplication): ZCActionResult {
            val actionResult = ZCActionResult()

            try {
                val responseObject = JSONObject(response)
                val returnCode = parseCodeInResponse(responseObject)

                if(returnCode != 3000) {
                    actionResult.isError = true
                    actionResult.mainErrorMessage = responseObject.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured"))

                    if(ConnectionParser.checkConnectionError(returnCode)) {
                        ConnectionParser.parseConnectionErrorResponse(responseObject, application, returnCode, null)
                    }
                }
                // Each element of result is one record's outcome and is parsed like a single
                // delete.
                responseObject.optJSONArray("result")?.let { dataArray ->
                    var isAllRecordsDeletedSuccess = true
                    val recordActionResultList = ArrayList<RecordActionResult>()
                    for (j in 0 until dataArray.length()) {
                        try {
                            val recordResultObject = dataArray[j] as JSONObject
                            var recordActionResult = parseDeleteRecordsResponse(recordResultObject, application)
                            // isAllRecordsDeletedSuccess turns false as soon as any record result
                            // is not an error, and the overall isError takes its value. With three
                            // records of which one succeeded, isError ends false; isError ends
                            // true only when every record result is an error.
                            if (!recordActionResult.isError) {
                                isAllRecordsDeletedSuccess = false
                            }
                            recordActionResultList.add(recordActionResult)
                        } catch (e: ZCException) {
                            // A record that cannot be parsed is kept as an error entry with a
                            // generic alert, so the list still has one entry per element.
                            var recordActionResult = RecordActionResult()
                            recordActionResult.isError = true
                            recordActionResult.taskActions.add(AlertTask(ZOHOCreator.getResourceString().getString("an_error_has_occured")))
                            recordActionResultList.add(recordActionResult)
                        }
                    }
                    if(!recordActionResultList.isEmpty()) {
                        actionResult.isError = isAllRecordsDeletedSuccess
                    }
                    actionResult.recordActionResults = recordActionResultList
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 5, e.message)
            }

            return actionResult
        }

        /**
         * Parses a duplicate-records response. optInt gives -1 for a missing code, and the has
         * check makes any response without a code an error.
         */
        fun parseDuplicateRecordsResponse(response: String?, application: ZCApplication): ZCActionResult {
            val actionResult = ZCActionResult()
            try {
                val responseObject = JSONObject(response)
                //code
                val code = responseObject.optInt("code", -1)

                // 3001 marks an error and joins the error strings with ", ", so ["A","B"] gives
                // "A, B"; the message below may still replace that text.
                if (code == 3001) {
                    var errorMessages: String
                    val errorMsgArray = responseObject.optJSONArray("error")
                    actionResult.isError = true
                    if(errorMsgArray != null) {
                        errorMessages = ""
                        for(index in 0 until errorMsgArray.length()) {
                            if(index != 0) {
                                errorMessages += ", "
                            }
                            errorMessages += errorMsgArray.getString(index)
                        }
                        actionResult.mainErrorMessage = errorMessages
                    }

                } else if (code != 3000 || !responseObject.has("code")) {
                    // Any code other than 3000 and 3001 returns early with the server message or
                    // the generic text.
                    actionResult.isError = true
                    actionResult.mainErrorMessage = responseObject.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured"))
                    if(ConnectionParser.checkConnectionError(code)) {
                        ConnectionParser.parseConnectionErrorResponse(responseObject, application, code, null)
                    }
                    return actionResult
                }

                val message = responseObject.optString("message", "")
                // For 3001 a non-empty message overrides the joined errors; for 3000 it becomes
                // the success message.
                if (message.isNotEmpty()) {
                    if (code == 3001) {
                        actionResult.mainErrorMessage = message
                    } else {
                        actionResult.successMessage = message
                    }
                }
            } catch (e: JSONException) {
                throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 5, e.message)
            }
            return actionResult
        }

        /**
         * Parses a custom action result. For 3000 the tasks array, and for 3001 the error array,
         * is parsed as workflow tasks into one RecordActionResult. Other codes produce an error
         * result whose message may be refined from the error value.
         */
        fun parseCustomActionResponse(response : String?, application: ZCApplication) : ZCActionResult {
            val zcActionResult = ZCActionResult()
            try {
                val responseObject = JSONObject(response)
                val code = responseObject.optInt("code", -1)
                if (responseObject.has("code") && (code == 3000 || code == 3001)) {
                    val result: JSONArray?
                    if(code == 3001) {
                        zcActionResult.isError = true
                        result = responseObject.optJSONArray("error")
                    } else {
                        result = responseObject.optJSONArray("tasks")
                    }
                    // When the chosen array is absent, no record result is added.
                    result?.let {
                        val taskResult = RecordActionResult()
                        parseWorkFlowTaskListResponse(taskResult, result)
                        zcActionResult.recordActionResults.add(taskResult)
                    }
                } else {
                    zcActionResult.isError = true
                    zcActionResult.mainErrorMessage = responseObject.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured"))

                    if(ConnectionParser.checkConnectionError(code)) {
                        ConnectionParser.parseConnectionErrorResponse(responseObject, application, code, null)
                    }

                    // An array error replaces the message with its elements joined by newlines,
                    // and a string replaces it directly. An object leaves the message from the
                    // response in place.
                    if(responseObject.has("error")) {
                        val errorObj = responseObject.get("error")
                        if(errorObj is JSONArray) {
                            zcActionResult.mainErrorMessage = ""
                            for(index in 0 until errorObj.length()) {
                                if(index != 0) {
                                    zcActionResult.mainErrorMessage += "\n"
                                }
                                zcActionResult.mainErrorMessage += errorObj[index]
                            }
                        } else if(errorObj is JSONObject) {

                        } else if(errorObj is String) {
                            zcActionResult.mainErrorMessage = errorObj
                        }
                    }
                }
            } catch (e: JSONException) {
                throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 5, e.message)
            }

            return zcActionResult
        }

        /**
         * Builds HTML for an info task: the header wrapped in strong tags, then each non-blank
         * info value, each followed by a "</br>" break. Example: header "Note" with values "a" and
         * "" gives "<strong>Note</strong></br>a</br>". Returns null when neither part adds text.
         */
        private fun parseAndGetInfoValue(jsonObject: JSONObject): String? {
            val infoMsgStr = StringBuffer()
            val headerMsg = jsonObject.optString("header_message")
            if(!headerMsg.isNullOrBlank()) {
                infoMsgStr.append("<strong>$headerMsg</strong>")
                infoMsgStr.append("</br>")
            }
            val infoValArray = jsonObject.optJSONArray("info_values")
            infoValArray?.let {
                for(j in 0 until infoValArray.length()){
                    val infoVal = infoValArray.getString(j)
                    if(!infoVal.isNullOrBlank()){
                        infoMsgStr.append(infoVal)
                        infoMsgStr.append("</br>")
                    }
                }
            }

            if (infoMsgStr.isNotEmpty()) {
                return infoMsgStr.toString()
            }

            return null
        }

        /**
         * Builds hidden ZCComponent objects for the requested link names in the order of
         * componentLinkNameList, skipping names absent from components. App info and features are
         * wrapped together only when at least one of them is present.
         */
        internal fun parseComponentsDetailsResponse(
            zcApp: ZCApplication,
            componentLinkNameList: List<String>,
            response: String
        ): ComponentDetailsInfo {
            val components = mutableListOf<ZCComponent>()
            try {
                var responseObject = JSONObject(response)
                val responseCode = responseObject.optInt("code", -1)
                if(responseCode != 3000) {
                    // Any code other than 3000, including a missing one read as -1, throws before
                    // anything is parsed.
                    throw ZCException(responseObject.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")), 5, "Response code: $responseCode")
                }

                var appResult: AppInfoInSectionList? = null
                responseObject.optJSONObject("app_info")?.let { appInfoJson ->
                    appResult = parseAppInfoJsonObj(appInfoJson, zcApp)
                }

                var appFeatures: ZCAppFeatures? = null
                responseObject.optJSONObject("features")?.let { appFeaturesObj ->
                    val isSupportOffline = appFeaturesObj.optBoolean("offline", false)
                    val isAppMenuEnabled = appFeaturesObj.optBoolean("is_app_menu_enabled", true)

                    appFeatures = ZCAppFeatures(isSupportOffline, isAppMenuEnabled)
                }

                responseObject.optJSONObject("components")?.let { compositesJsonData ->
                    for (linkName in componentLinkNameList) {
                        compositesJsonData.optJSONObject(linkName)?.let { compInfo ->
                            val displayName = compInfo.optString("display_name", linkName) ?: linkName
                            val addSubComponentTitle = compInfo.optString("add_record_title", "")
                            val editSubComponentTitle = compInfo.optString("edit_record_title", "")

                            // report_type refines the type number into the component type; both
                            // default to -1 when absent.
                            val criteria = compInfo.optInt("report_type", -1)
                            val componentType = ZCComponentType.getComponentType(compInfo.optInt("type", -1), criteria)
                            val id = compInfo.optString("component_id", "-1")
                            val iconName = ComponentConstants.getTypeForComponentType(componentType)

                            val componentObj = ZCComponent(zcApp, id, iconName, null, linkName, displayName, null)
                            // Every component built here is marked hidden.
                            componentObj.isComponentHidden = true
                            // Forms get add and edit record titles only when at least one of them
                            // is non-empty.
                            if(componentType == ZCComponentType.FORM
                                && (addSubComponentTitle.isNotEmpty()
                                        || editSubComponentTitle.isNotEmpty())) {
                                componentObj.setComponentInfo(FormComponentInfo(addSubComponentTitle, editSubComponentTitle, false))
                            }
                            components.add(componentObj)
                        }
                    }
                }

                val detailsWithoutSections = if(appResult != null || appFeatures != null) {
                    AppDetailsWithoutSections(appResult, appFeatures)
                } else {
                    null
                }
                return ComponentDetailsInfo(detailsWithoutSections, components)
            } catch (e: JSONException) {
                throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 5, e.message)
            }
        }

        /**
         * Code 4010 throws ZCException type 9, other non-3000 codes throw type 5, and a missing
         * result object also throws. file_id is required, while preview_status and file_size fall
         * back to optInt's 0 and optString's empty text.
         */
        internal fun parseFilePreviewInfoResponse(response: String) : ZCFilePreviewInfo {
            var previewInfo: ZCFilePreviewInfo

            try {
                val responseObject = JSONObject(response)
                val responseCode = responseObject.optInt("code", -1)
                if(responseCode == 4010) {
                    throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 9)
                }
                if(responseCode != 3000) {
                    throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 5, "Response code: $responseCode")
                }
                val resultObj = responseObject.optJSONObject("result") ?: throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 5, "Not handled / Not a proper response")
                val previewStatus = resultObj.optInt("preview_status")
                val fileSize = resultObj.optString("file_size")
                val fileId = resultObj.getString("file_id")
                previewInfo = ZCFilePreviewInfo(previewStatus, fileSize, fileId)
                return previewInfo
            } catch(e: JSONException) {
                throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 5, e.message)
            }
        }

        /**
         * Returns true for code 3000 and throws for everything else, so the return value only
         * signals success.
         */
        fun parseSetDefaultWorkSpaceAPIResponse(response: String?): Boolean {
            try {
                val responseObject = JSONObject(response)
                val returnCode = parseCodeInResponse(responseObject)
                if(returnCode != 3000) {
                    throw ZCException(
                        responseObject.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")),
                        5,
                        "Error code: $returnCode"
                    )
                }

                return true
            } catch (e: JSONException) {
                throw ZCException(
                    ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                    5,
                    e.message
                )
            }
        }

        /**
         * Builds the list of users that can be switched to. A server user's type is PORTAL_USER
         * only for the text portal_user, and USER otherwise; the current-user flag is false for
         * all of them.
         */
        fun parseDemoUsersListResponse(response: String?): List<ZCDemoUser> {
            try {
                val responseObject = JSONObject(response)
                val returnCode = parseCodeInResponse(responseObject)
                if(returnCode != 3000) {
                    throw ZCException(
                        responseObject.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")),
                        5,
                        "Error code: $returnCode"
                    )
                }

                val demoUsersList = mutableListOf<ZCDemoUser>()

                val usersArray = responseObject.optJSONArray("users")
                usersArray?.let {
                    for(index in 0 until it.length()) {
                        val user = it.getJSONObject(index)
                        val id = user.optString("user_id")
                        val name = user.optString("user_name")
                        val email =  user.optString("email_id")
                        val roleName =  user.optString("role_name")
                        val roleId =  user.optString("role_id")
                        val profileName =  user.optString("profile_name")
                        val profileId =  user.optString("profile_id")
                        val isDemoUser =  user.optBoolean("is_demo_user", false)
                        val userType =  user.optString("user_type")
                        val zcUserType = if(userType == "portal_user") ZCDemoUserType.PORTAL_USER else ZCDemoUserType.USER

                        val demoUser = ZCDemoUser(id, name, email, roleName, roleId, profileName, profileId, false, isDemoUser, zcUserType)
                        demoUsersList.add(demoUser)
                    }
                }

                val currentUser = ZOHOCreator.getCurrentUser()
                // The signed-in user is placed first with id "-1" and the current-user flag, but
                // only when the server returned at least one user. Without a stored address the
                // email is empty.
                if(currentUser != null && demoUsersList.isNotEmpty()) {
                    val name = currentUser.displayName ?: currentUser.emailAddresses.firstOrNull() ?: ""
                    val email = currentUser.emailAddresses.firstOrNull() ?: ""
                    val demoUser = ZCDemoUser("-1", name, email, "", "", "", "", true, false, ZCDemoUserType.USER)
                    demoUsersList.add(0, demoUser)
                }

                return demoUsersList
            } catch (e: JSONException) {
                throw ZCException(
                    ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                    5,
                    e.message
                )
            }
        }

        /**
         * Parses the blueprint state of a record. A non-3000 code gives null rather than an
         * exception. blueprint_info and its field, link name, stage and id are required, while
         * transitions are optional.
         */
        fun parseBlueprintInfoResponse(response: String): ZCBlueprintInfo? {
            try {
                val responseObject = JSONObject(response)
                val returnCode = parseCodeInResponse(responseObject)
                if(returnCode != 3000) {
                    return null
                }

                val blueprintDetails = responseObject.getJSONObject("blueprint_info")
                val fieldLinkName = blueprintDetails.getString("blueprint_field")
                val formLinkName = blueprintDetails.getString("blueprint_link_name")
                val currentStatus = blueprintDetails.getString("current_stage")
                val blueprintId = blueprintDetails.getString("blueprint_id")
                val transitionsList = mutableListOf<ZCBlueprintTransition>()

                val transitionsJsonArray = blueprintDetails.optJSONArray("transitions")
                if(transitionsJsonArray != null) {
                    for(index in 0 until transitionsJsonArray.length()) {
                        val transition = transitionsJsonArray.getJSONObject(index)
                        val transitionId = transition.optString("transition_id")
                        val linkName = transition.optString("link_name")
                        val displayName = transition.optString("display_name")
                        val preActionsCompleted = transition.optBoolean("is_completed", false)
                        val description = transition.optString("description")
                        val hasConfirmationMsgConfig = transition.has("confirmation_message")
                        var confirmationMsg: String = ""
                        var positiveBtnText: String = ""
                        var negativeBtnText: String = ""
                        // A confirmation config needs a buttons array. Button type 1 sets the
                        // positive label and type 2 the negative one; other types are ignored.
                        // Without a confirmation config, both labels and the message stay empty.
                        if(hasConfirmationMsgConfig) {
                            val confirmationConfig = transition.getJSONObject("confirmation_message")
                            confirmationMsg = confirmationConfig.optString("content")
                            val buttonsArray = confirmationConfig.getJSONArray("buttons")
                            for(i in 0 until buttonsArray.length()) {
                                val button = buttonsArray.getJSONObject(i)
                                when(button.getInt("type")) {
                                    1 -> positiveBtnText = button.getString("label")
                                    2 -> negativeBtnText = button.getString("label")
                                }
                            }
                        }

                        var formWhileTransitionConfig: BlueprintDuringConfig? = null
                        if(transition.has("during_action_config")) {
                            val config = transition.getJSONObject("during_action_config")
                            val formLinkNameStr = config.optString("form_link_name")
                            val title = config.optString("form_title")
                            val action = config.optString("action")
                            // open_form maps to 1 and update_fields to 2. Any other action, or an
                            // empty form link name, leaves no during-transition config.
                            val actionInt : Int? = if(action == "open_form") 1
                            else if(action == "update_fields") 2
                            else null
                            if(actionInt != null && formLinkNameStr != null && formLinkNameStr.isNotEmpty()) {
                                formWhileTransitionConfig =  BlueprintDuringConfig(formLinkNameStr, title, actionInt)
                            }
                        }

                        val transitionObj = ZCBlueprintTransition(transitionId, linkName, displayName,
                            preActionsCompleted, description, hasConfirmationMsgConfig, confirmationMsg,
                            positiveBtnText,  negativeBtnText, formWhileTransitionConfig)
                        transitionsList.add(transitionObj)
                    }
                }

                return ZCBlueprintInfo(blueprintId, formLinkName, fieldLinkName, currentStatus, transitionsList)
            } catch (e: JSONException) {
                throw ZCException(
                    ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                    5,
                    e.message
                )
            }
        }

        /**
         * Maps an environment name to its enum; any other text returns default, which is
         * PRODUCTION unless the caller passes another value.
         */
        private fun getEnvironmentForEnvString(envStr: String, default: ZCEnvironment = ZCEnvironment.PRODUCTION): ZCEnvironment {
            return when(envStr) {
                "development" -> {
                    ZCEnvironment.DEVELOPMENT
                }
                "stage" -> {
                    ZCEnvironment.STAGE
                }
                "production" -> {
                    ZCEnvironment.PRODUCTION
                }
                else -> default
            }
        }

        /**
         * Uses the generic component numbering: 1 form, 2 report, 3 page; anything else is
         * UNKNOWN.
         */
        private fun getComponentTypeForGenericCompTypeInt(typeInt: Int): ZCComponentType {
            return when(typeInt) {
                1 -> {
                    ZCComponentType.FORM
                }
                2 -> {
                    ZCComponentType.REPORT
                }
                3 -> {
                    ZCComponentType.PAGE
                }
                else -> ZCComponentType.UNKNOWN
            }
        }

         /**
          * Lists the authorizations a connection can reuse. Code 3000 fills account authorizations
          * from authorization and connection ones from connection, and writes auth_id onto the
          * given connection as a side effect. Code 6050 returns an empty result, and other codes
          * throw.
          */
         fun parseExistingAuthorizationsResponseForConnection(response: String, connection: ZCConnection): ZCConnectionAuthorizations {
                try {
                    val responseObject = JSONObject(response)
                    val returnCode = parseCodeInResponse(responseObject)
                    val connectionAuthorizations = ZCConnectionAuthorizations()
                    when(returnCode) {
                        3000 -> {
                            responseObject.optJSONObject("authorizations")?.let { authorizations ->
                                authorizations.optJSONArray("authorization")?.let { accountAuthorizationsArray ->
                                    connectionAuthorizations.authorizations = parseAuthorizationsJsonArray(accountAuthorizationsArray, ZCConnectionAuthorizationData.Type.ACCOUNT)
                                }
                                authorizations.optJSONArray("connection")?.let { dbAuthorizationsArray ->
                                    connectionAuthorizations.connections = parseAuthorizationsJsonArray(dbAuthorizationsArray, ZCConnectionAuthorizationData.Type.CONNECTION)
                                }
                            }
                            responseObject.optJSONObject("auth_info")?.let { authInfo ->
                                val authName = authInfo.optString("auth_name")
                                connectionAuthorizations.authName = authName
                                val authId = authInfo.optString("auth_id")
                                // optString sets the connection's authId to empty text when
                                // auth_id is absent, replacing any earlier value.
                                connection.authId = authId
                            }
                        }
                        6050 -> {
                            // No existing authorization: an empty result is returned.
                        }
                        else -> {
                            throw ZCException(
                                responseObject.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")),
                                5,
                                "Error code: $returnCode"
                            )
                        }
                    }
                    return connectionAuthorizations
                } catch (e: JSONException) {
                    throw ZCException(
                        ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                        5,
                        e.message
                    )
                }
        }
        
        /**
         * Entries with a blank id are skipped; names may be empty.
         */
        private fun parseAuthorizationsJsonArray(array: JSONArray, type: ZCConnectionAuthorizationData.Type): ArrayList<ZCConnectionAuthorizationData> {
            val authorizations = ArrayList<ZCConnectionAuthorizationData>()
            for (index in 0 until array.length()) {
                val authObj = array.getJSONObject(index)
                val authId = authObj.optString("id")
                if(authId.isBlank()) {
                    continue
                } else {
                    val authName = authObj.optString("name")
                    val authorizationData = ZCConnectionAuthorizationData(authName, authId, type)
                    authorizations.add(authorizationData)
                }
            }
            return authorizations
        }

        /**
         * Returns true for code 3000 and throws otherwise.
         */
        fun parseReuseAuthorizationResponseForConnection(response: String): Boolean {
            try {
                val responseObject = JSONObject(response)
                val returnCode = parseCodeInResponse(responseObject)
                if(returnCode != 3000) {
                    throw ZCException(
                        responseObject.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")),
                        5,
                        "Error code: $returnCode"
                    )
                }
                return true
            } catch (e: JSONException) {
                throw ZCException(
                    ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                    5,
                    e.message
                )
            }
        }

        /**
         * For code 3000, each open_url task with a non-blank url becomes an OAuth authorization
         * task, and its auth_id is written onto zcConnection, so the last such task decides the
         * stored id. A blank url throws ZCException. Other codes give an error result instead of
         * an exception.
         */
        fun parseAuthorizationCreationResponseForConnection(response: String, zcConnection: ZCConnection): ZCActionResult {
            try {
                val actionResult = ZCActionResult()
                val responseObject = JSONObject(response)
                val returnCode = parseCodeInResponse(responseObject)
                if(returnCode == 3000) {
                    actionResult.isError = false
                    responseObject.optJSONArray("tasks")?.let { tasks ->
                        val taskActions = mutableListOf<OAuthConnectionAuthorizationTask>()
                        for(index in 0 until tasks.length()) {
                            val task = tasks.getJSONObject(index)
                            if(task.optString("task") == "open_url") {
                                // optString does not return null here, so the connection's authId
                                // is replaced even when the task has no auth_id.
                                task.optString("auth_id")?.let { authId ->
                                    zcConnection.authId = authId
                                }
                                val url = task.optString("url", "")
                                if(url.isNotBlank()) {
                                    taskActions.add(OAuthConnectionAuthorizationTask(url))
                                } else {
                                    throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 5, "Invalid response values in Oauth tesk response")
                                }
                            }
                        }
                        actionResult.connectionsTaskActions = taskActions
                    }
                } else {
                    actionResult.isError = true
                    actionResult.mainErrorMessage = responseObject.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured"))
                }
                return actionResult
            } catch (e: JSONException) {
                throw ZCException(
                    ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                    5,
                    e.message
                )
            }
        }

        /**
         * Each option needs an id, and its text falls back to empty. A 3000 response without
         * options gives an empty list.
         */
        fun parseOptionsResponseForConnection(response: String): ArrayList<ZCChoice> {
            try {
                val responseObject = JSONObject(response)
                val returnCode = parseCodeInResponse(responseObject)
                if(returnCode != 3000) {
                    throw ZCException(
                        responseObject.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")),
                        5,
                        "Error code: $returnCode"
                    )
                }

                val operationList = ArrayList<ZCChoice>()
                responseObject.optJSONArray("options")?.let { operations ->
                    for(index in 0 until operations.length()) {
                        val operation = operations.getJSONObject(index)
                        val id = operation.getString("id")
                        val value = operation.optString("text")
                        operationList.add(ZCChoice(id, value))
                    }
                }
                return operationList
            } catch (e: JSONException) {
                throw ZCException(
                    ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                    5,
                    e.message
                )
            }
        }

        /**
         * Any JSONException makes the whole annotation list null instead of a partial list.
         * Geometry and camera positions are copied into the vectors the annotation already owns.
         */
        private fun parseARModelAnnotations(annotationArray: JSONArray): ArrayList<ARModelAnnotation>? {

            return try {
                val annotations = ArrayList<ARModelAnnotation>()
                for (i in 0 until annotationArray.length()) {
                    // Elements are cast to JSONObject, so a non-object element throws
                    // ClassCastException, which is not caught here.
                    val annotationObj = annotationArray[i] as JSONObject
                    val annotation = ARModelAnnotation()
                    val title = annotationObj.optString("title", "")
                    annotation.title = title
                    val description = annotationObj.optString("text", "")
                    annotation.description = description
                    annotationObj.optJSONObject("geometry")?.let {
                        val geometryPosition = it.optJSONObject("position")
                        geometryPosition?.let {
                            parse3dPosition(geometryPosition, annotation.geometryPosition)
                        }
                    }
                    annotationObj.optJSONObject("camera")?.let {
                        val cameraPosition = it.optJSONObject("position")
                        cameraPosition?.let {
                            parse3dPosition(cameraPosition, annotation.cameraPosition)
                        }
                    }
                    annotations.add(annotation)
                }

                annotations
            }  catch (e: JSONException) {
                null
            }
        }

        /**
         * optDouble yields NaN for a missing or non-numeric coordinate, so that axis becomes
         * Float.NaN rather than 0.
         */
        private fun parse3dPosition(positionObj: JSONObject, vector: Vector3D) {
            vector.x = (positionObj.optDouble("x").toFloat())
            vector.y = (positionObj.optDouble("y").toFloat())
            vector.z = (positionObj.optDouble("z").toFloat())
        }

        /**
         * Fills arModel from the render-details response and clears isRenderDetailsFetchRequired
         * only after a 3000 response has been fully read. Malformed JSON is printed and swallowed,
         * leaving the flag as it was; a non-3000 code throws.
         */
        fun parseAndSetARModelDetailsForReport(response: String, arModel: ARModel) {

            try {
                val responseObject = JSONObject(response)
                val returnCode = parseCodeInResponse(responseObject)
                if (returnCode == 3000) {
                    // A null result from the annotation parser replaces any annotations the model
                    // had.
                    responseObject.optJSONArray("annotation")?.let {
                        arModel.annotations = parseARModelAnnotations(it)
                    }
                    responseObject.optJSONObject("render_details")?.let { renderDetailsObj ->
                        renderDetailsObj.optJSONObject("camera_position")?.let {
                            val cameraPosition = Vector3D()
                            parse3dPosition(it, cameraPosition)
                            arModel.setCameraPosition(cameraPosition)
                        }
                    }
                    arModel.isRenderDetailsFetchRequired = false
                } else {
                    throw ZCException(responseObject.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")), 5, "Error code: $returnCode")
                }

            } catch (e : JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * Parses the auto-filter options of a report. optInt reads a missing code as 0, so such a
         * response throws. Values may be plain strings, used as both id and display name, or
         * objects with an id and an HTML value that is reduced to plain text. Malformed JSON
         * returns null.
         */
        fun parseAutoFilterOptions(response: String): List<ZCFilter>? {
            try {
                val responseObject = JSONObject(response)
                val returnCode = responseObject.optInt("code")
                var zcFilters: MutableList<ZCFilter>?
                if(returnCode == 3000){
                    zcFilters = mutableListOf()
                    val filtersArray = responseObject.getJSONArray("autofilters")
                    for(index in 0 until filtersArray.length()) {
                        val filterValues = mutableListOf<ZCFilterValue>()
                        val filterObj = filtersArray.getJSONObject(index)
                        // Each field of a filter has its own fallback: empty id and name, not
                        // saturated, a null digest and a null filter id.
                        val id = if(filterObj.has("labelname")) filterObj.getString("labelname") else ""
                        val displayName = if(filterObj.has("displayname")) filterObj.getString("displayname") else ""
                        val isSaturated = if(filterObj.has("issaturated")) filterObj.getBoolean("issaturated") else false
                        val optionsDigest = if(filterObj.has("options_digest")) filterObj.getString("options_digest") else null
                        val filterId = if(filterObj.has("id")) filterObj.getString("id") else null

                        if(filterObj.has("values")) {
                            filterObj.get("values")
                            val optionsArray = filterObj.getJSONArray("values")
                            for(valueIndex in 0 until optionsArray.length()) {
                                val filterOptionValObj = optionsArray.get(valueIndex)
                                var optionDisplayName = ""
                                var optionId = ""
                                when(filterOptionValObj) {
                                    is String -> {
                                        optionId = filterOptionValObj
                                        optionDisplayName = optionId
                                    }
                                    is JSONObject -> {
                                        optionId = if (filterOptionValObj.has("id")) filterOptionValObj.getString("id") else ""
                                        optionDisplayName = if(filterOptionValObj.has("value")) Html.fromHtml(filterOptionValObj.getString("value")).toString() else ""
                                    }
                                }

                                filterValues.add(ZCFilterValue(optionId, optionDisplayName))
                            }
                        }

                        val filter = ZCFilter(id, displayName, false)
                        filter.optionsDigest = optionsDigest
                        filter.isSaturated = isSaturated
                        filter.addValues(filterValues)
                        filter.filterId = filterId
                        zcFilters.add(filter)
                    }
                } else {
                    throw ZCException(
                        responseObject.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")),
                        5,
                        "Error code: $returnCode"
                    )
                }
                return zcFilters
            } catch (e: JSONException) {
                e.message
                return null
            }
        }

        /**
         * Returns the raw text unchanged for code 3000, so the caller can parse the chart data
         * itself. Malformed JSON throws JSONException to the caller, since nothing here catches
         * it.
         */
        fun parseChartFilteredDataResponse(response: String): String? {
            val responseObject = JSONObject(response)
            val returnCode = responseObject.optInt("code")

            if (returnCode == 3000) {
                return response
            } else {
                throw ZCException(responseObject.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")), 5)
            }
        }

        /**
         * Connection errors go to ConnectionParser before the code check. records_count is read as
         * text and converted with toInt. JSON or number format problems return -1, while a
         * non-3000 code throws.
         */
        fun parseRecordsCountResponse(response: String, application: ZCApplication): Int {
            try {
                val responseObject = JSONObject(response)
                val returnCode = responseObject.optInt("code")
                ConnectionParser.run {
                    if (checkConnectionError(returnCode)) {
                        parseConnectionErrorResponse(responseObject, application, returnCode, null)
                    }
                }
                if (returnCode != 3000) {
                    throw ZCException(
                        responseObject.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")),
                        5,
                        "Error code: $returnCode"
                    )
                }

                val resultObj = responseObject.getJSONObject("result")
                val recordCountStr = resultObj.getString("records_count")

                return recordCountStr.toInt()
            } catch (e: JSONException) {
                e.message
            } catch (e: NumberFormatException) {
                e.message
            }

            return -1
        }

        /**
         * Matches the window names case-insensitively, so "popup WINDOW" gives POPUP_WINDOW. Null
         * or any other text gives NEW_WINDOW.
         */
        fun parseOpenUrlWindowType(type: String?): ZCOpenUrl.WindowType {
            val windowType: ZCOpenUrl.WindowType
            when {
                type.equals("Same window", true) -> windowType = ZCOpenUrl.WindowType.SAME_WINDOW
                type.equals("New window", true) -> windowType = ZCOpenUrl.WindowType.NEW_WINDOW
                type.equals("Popup window", true) -> windowType = ZCOpenUrl.WindowType.POPUP_WINDOW
                type.equals("Parent window", true) -> windowType = ZCOpenUrl.WindowType.PARENT_WINDOW
                type.equals("iframe", true) -> windowType = ZCOpenUrl.WindowType.IFRAME
                else -> windowType = ZCOpenUrl.WindowType.NEW_WINDOW
            }
            return windowType
        }

        /**
         * Collects font download URLs keyed by weight: regular, light, semibold and bold become
         * Regular, Light, SemiBold and Bold, and empty entries are left out. The catch covers
         * every Exception, including the ZCException thrown for a non-3000 code. That case is
         * rethrown as a new ZCException with the generic message and the caught exception's
         * message as its detail.
         */
        fun parseFontDownloadUrls(response: String?) : HashMap<String, CharSequence> {
            try {
                val responseObject = JSONObject(response)
                val returnCode = parseCodeInResponse(responseObject)

                if(returnCode == 3000) {
                    val fontsHM = hashMapOf<String, CharSequence>()
                    val fontsObj = responseObject.getJSONObject("response")

                    val regularFontURL = fontsObj.optString("regular")
                    val lightFontURL = fontsObj.optString("light")
                    val semiBoldFontURL = fontsObj.optString("semibold")
                    val boldFontURL = fontsObj.optString("bold")

                    if(regularFontURL.isNotEmpty()) {
                        fontsHM["Regular"] = regularFontURL
                    }
                    if(lightFontURL.isNotEmpty()) {
                        fontsHM["Light"] = lightFontURL
                    }
                    if(semiBoldFontURL.isNotEmpty()) {
                        fontsHM["SemiBold"] = semiBoldFontURL
                    }
                    if(boldFontURL.isNotEmpty()) {
                        fontsHM["Bold"] = boldFontURL
                    }
                    return fontsHM
                } else {
                    throw ZCException(
                        responseObject.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")),
                        5,
                        "Error code: $returnCode"
                    )
                }

            } catch(e: Exception) {
                throw ZCException(
                    ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                    5,
                    e.message
                )
            }
        }

        /**
         * Code 9130 gives an error result with the server message. Other non-3000 codes throw,
         * preferring description over message, the reverse of assertResponseCode's order. Status
         * is copied before the code check, and malformed JSON returns null.
         */
        fun parseSaveDraftResponse(response: String) : ZCActionResult? {

            return try {
                val actionResult = ZCActionResult()
                val responseObject = JSONObject(response)
                val returnCode = parseCodeInResponse(responseObject)
                actionResult.status = responseObject.optString("status")
                if(returnCode == 9130) {
                    actionResult.isError = true
                    actionResult.mainErrorMessage = responseObject.optString("message")
                } else {
                    if (returnCode != 3000) {
                        val message = if (responseObject.has("description")) {
                            responseObject.optString("description")
                        } else if (responseObject.has("message")) {
                            responseObject.optString("message")
                        } else {
                            ZOHOCreator.getResourceString().getString("an_error_has_occured")
                        }
                        throw ZCException(
                            message,
                            5,
                            "Error code: $returnCode"
                        )
                    }
                }
                actionResult
            } catch (e: JSONException) {
                null
            }
        }

        /**
         * For code 3000 the status is required; without it getString throws, and the function
         * returns null. Other codes throw, preferring description over message.
         */
        fun parseDeleteDraftResponse(response: String) : ZCActionResult? {
            return try {
                val actionResult = ZCActionResult()
                val responseObject = JSONObject(response)
                val returnCode = parseCodeInResponse(responseObject)
                if(returnCode == 3000 ) {
                    actionResult.status = responseObject.getString("status")
                } else {
                    val message = if(responseObject.has("description")) {
                        responseObject.optString("description")
                    } else if(responseObject.has("message")){
                        responseObject.optString("message")
                    } else {
                        ZOHOCreator.getResourceString().getString("an_error_has_occured")
                    }
                    throw ZCException(
                        message,
                        5,
                        "Error code: $returnCode"
                    )
                }
                actionResult
            } catch (e: JSONException) {
                null
            }
        }

        /**
         * status defaults to "failure" when absent, so such a response throws even with code 3000.
         * A 3000 response with status "success" returns true, and any other status returns false.
         */
        fun parseCloseAccountResponse(response: String): Boolean {

            try {
                val responseObject = JSONObject(response)
                val returnCode = parseCodeInResponse(responseObject)
                val status =  if (responseObject.has("status")) responseObject.getString("status") else "failure"
                if(returnCode != 3000 || status == "failure") {
                    throw ZCException(responseObject.optString("message", ZOHOCreator.getResourceString().getString("an_error_has_occured")), 5, returnCode)
                }

              return status == "success"
            } catch (e: JSONException) {
                throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 2, "Error in parsing close Account : ${e.message}")
            }
        }
    }
}
