/*
 * Turns server responses into framework model objects such as application lists, approval data,
 * lookup choices, comments, function results and AR models. Most parsers read keys with explicit
 * defaults and catch JSONException, so the caller gets null, an empty value or whatever was parsed
 * before the failure. A few let errors propagate or throw ZCException on purpose. The offline path
 * flattens one report record into sorted ContentValues and writes multi-choice values through the
 * given ZCRecordsDBHelper. HTML rewriting handles CSS background urls first, then walks the Jsoup
 * tree, sending each url through getCreatorFileDownloadUrlPair to rebuild file download urls.
 */
package com.zoho.creator.framework.utils

import android.content.ContentValues
import android.net.Uri

import com.zoho.creator.framework.configuration.app.PortalAppConfig
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.interfaces.ZCRecordsDBHelper
import com.zoho.creator.framework.model.PresetThemeColors
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.model.ZCGalleryApplication
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.components.ZCApprovalTask
import com.zoho.creator.framework.model.components.ZCApprovalTaskList
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.model.components.form.ChoiceListResponse
import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.page.ZCClientTask
import com.zoho.creator.framework.model.components.page.ZCCustomFunctionResponse
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCColumnAggregateData
import com.zoho.creator.framework.model.components.report.ZCRecordAction
import com.zoho.creator.framework.model.components.report.ZCRecordActionType
import com.zoho.creator.framework.model.components.report.ZCRecordApprovalElement
import com.zoho.creator.framework.model.components.report.ZCRecordApprovalHistory
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.model.conversation.ZCComment
import com.zoho.creator.framework.model.conversation.ZCCommentContent
import com.zoho.creator.framework.model.conversation.ZCCommentDisplayType
import com.zoho.creator.framework.model.conversation.ZCCommentFetchType
import com.zoho.creator.framework.model.conversation.ZCCommentMention
import com.zoho.creator.framework.model.conversation.ZCConversation
import com.zoho.creator.framework.model.conversation.ZCUser
import com.zoho.creator.framework.utils.components.report.ReportOfflineDataParser
import com.zoho.creator.framework.utils.parser.ConnectionParser

import java.text.DateFormat
import java.text.Normalizer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TreeSet
import java.util.regex.Pattern

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.parser.Parser

/**
 * Being a Kotlin object, there is one instance per process, so the lists below are shared by every
 * caller and every thread. Members are called as JSONParserKt.method().
 */
object JSONParserKt {
    private const val JSON_PARSER_TAG = "JSONParser"
    private val crmLinkList = mutableListOf<Any?>()
    /**
     * Internal and mutable, so other code in the module can add to it or clear it. Every change is
     * visible to all callers because the object is a singleton.
     */
    internal val addressFieldsList = mutableListOf<Any?>()

    /**
     * Hands out the live list itself rather than a copy, so changes the caller makes land in the
     * shared addressFieldsList.
     */
    fun getAddressFieldsList(): MutableList<Any?> = addressFieldsList

    @JvmStatic
    fun getOnUserInputThreadCount(): Int = 0

    /**
     * Returns null when the object has no "applications" key; otherwise returns a list sorted
     * newest first by creation date. The list is created before the loop, so a JSONException on a
     * later entry still returns the applications parsed up to that point, sorted.
     */
    fun parseAllApplicationList(responseObj: JSONObject): MutableList<ZCApplication>? {
        var appList: ArrayList<ZCApplication>? = null

        try {
            if (responseObj.has("applications")) {
                appList = ArrayList()
                val applications = responseObj.getJSONArray("applications")

                for (i in 0 until applications.length()) {
                    val applicationJson = applications.getJSONObject(i)

                    // A missing owner or link name stays null, while a missing display name
                    // becomes an empty string. This matters below because the letter icon is only
                    // derived from a non-empty name.
                    val appOwnerName = if (applicationJson.has("owner_name")) applicationJson.getString("owner_name") else null
                    val appLinkName = if (applicationJson.has("link_name")) applicationJson.getString("link_name") else null
                    val appName = if (applicationJson.has("application_name")) applicationJson.getString("application_name") else ""

                    // "-1" marks an application whose id the response did not carry.
                    var appId = "-1"
                    if (applicationJson.has("application_id")) appId = applicationJson.getString("application_id")

                    // Category defaults to 1 when the key is absent.
                    val appCategory = if (applicationJson.has("category")) applicationJson.getInt("category") else 1
                    val sharedGroupName = if (applicationJson.has("group_name")) applicationJson.getString("group_name") else null

                    var createdTime: Date? = null
                    if (applicationJson.has("creation_date")) {
                        val creationDate = applicationJson.getString("creation_date")
                        // A creation date that does not match this pattern is logged and leaves
                        // createdTime null. The sort below then treats that application as equal
                        // to every other one.
                        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S")
                        try {
                            createdTime = dateFormat.parse(creationDate)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }

                    // Icon type 3 is the default, and it is also the value forced whenever letters
                    // are derived from the name. A non-numeric app_icon_type string falls back to
                    // 3 and is reported as analytics event 12006 with the place, message and
                    // module.
                    var appIconType = 3
                    if (applicationJson.has("app_icon_type")) {
                        try {
                            appIconType = applicationJson.getString("app_icon_type").toInt()
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                            val eventProperties = HashMap<String, String>(2)
                            eventProperties["Error Occurred Place"] = "Invalid App Icon Type"
                            eventProperties["Error Message"] = e.message ?: ""
                            eventProperties["Module"] = "Framework Common - Creator Data"
                            ZOHOCreator.addJAnalyticsEvent(12006, eventProperties)
                            appIconType = 3
                        }
                    }

                    // getInt throws when app_icon_theme is present but not a number. That lands in
                    // the outer catch and ends parsing of the remaining applications.
                    val appIconTheme = if (applicationJson.has("app_icon_theme")) applicationJson.getInt("app_icon_theme") else 1

                    var appIconValue = ""
                    if (applicationJson.has("app_icon_name")) appIconValue = applicationJson.getString("app_icon_name")

                    // Domain is 2 only when accessfrom equals "lab" exactly; otherwise it is 1,
                    // including when the key is missing.
                    val appDomain = if (applicationJson.has("accessfrom") && (applicationJson.getString("accessfrom") == "lab")) 2 else 1

                    // Without an icon name, the icon shows up to two letters taken from the application name
                    if (appIconValue.trim { it <= ' ' }.isEmpty() && appName.trim { it <= ' ' }.isNotEmpty()) {
                        // Splitting on single spaces keeps empty strings between repeated spaces,
                        // and dropLastWhile only removes trailing ones. "Sales  Report" gives
                        // ["Sales", "", "Report"].
                        val words = appName.trim { it <= ' ' }.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                        // A single word gives its first two characters, so "Inventory" becomes
                        // "IN" after upper-casing and "X" stays "X".
                        if (words.size == 1) {
                            appIconValue = if (words[0].length >= 2) words[0].substring(0, 2) else words[0]
                        } else if (words.size > 1) {
                            val firstWord = words[0]
                            var secondWord = words[1]

                            // When the second word is empty the first non-empty later word is used;
                            // for "Sales  Report" that gives "Report".
                            if (secondWord.length < 1) {
                                // The scan starts at index 1, which is the empty word itself, and
                                // takes the next non-empty one. If every later word is empty,
                                // secondWord stays empty.
                                for (j in 1 until words.size) {
                                    if (words[j].length > 0) {
                                        secondWord = words[j]
                                        break
                                    }
                                }
                            }

                            // Two words longer than one character give their initials: "Sales
                            // Report" becomes "SR". Otherwise the chain falls back to two letters
                            // of whichever word is longer than two ("Sales A" becomes "SA"), then
                            // one letter of a two-character word ("Go A" becomes "G").
                            if ((firstWord.length > 1) && (secondWord.length > 1)) {
                                appIconValue = firstWord.substring(0, 1) + secondWord.substring(0, 1)
                            } else if (firstWord.length > 2) {
                                appIconValue = firstWord.substring(0, 2)
                            } else if (secondWord.length > 2) {
                                appIconValue = secondWord.substring(0, 2)
                            } else if (firstWord.length > 1) {
                                appIconValue = firstWord.substring(0, 1)
                            } else if (secondWord.length > 1) {
                                appIconValue = secondWord.substring(0, 1)
                            }
                        }

                        // Upper-casing uses the device default locale, so the result can differ by
                        // locale for letters such as the dotted i.
                        appIconValue = appIconValue.uppercase(Locale.getDefault())
                        appIconType = 3
                    }

                    // Themes outside 1..9 are clamped to 1, so a theme of 12 is stored as 1 and
                    // also picks the preset background color for theme 1.
                    val themeColor = if ((appIconTheme >= 1) && (appIconTheme <= 9)) appIconTheme else 1

                    val application = ZCApplication(appOwnerName, appName, appLinkName, false, createdTime)
                    application.appCategory = appCategory
                    application.appSharedGroupName = sharedGroupName
                    application.applicationID = appId
                    application.appIconType = appIconType
                    application.appIconValue = appIconValue
                    application.applicationDomain = appDomain
                    application.appIconBgColor = PresetThemeColors.getColorCodeForTheme(themeColor, false)
                    application.themeColor = themeColor
                    // Applications are appended in response order; reordering happens only in the
                    // sort below.
                    appList.add(application)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        System.currentTimeMillis()

        try {
            // reverseOrder over the creation-time comparator puts the newest first.
            // Collections.sort is stable, so applications with a null date keep their relative
            // order even though they compare equal to everything. The empty catch also absorbs the
            // exception Collections.sort raises when appList is still null.
            Collections.sort(appList, Collections.reverseOrder(Comparator<ZCApplication> { app1, app2 ->
                val createdTime1 = app1.createdTime
                val createdTime2 = app2.createdTime
                if ((createdTime1 != null) && (createdTime2 != null)) createdTime1.compareTo(createdTime2) else 0
            }))
        } catch (e: Exception) {
        }

        return appList
    }

    /**
     * Flattens one record object into ContentValues keyed by column link name plus REC_ID, and
     * writes multi-choice values to per-field side tables as a side effect. Throws ZCException
     * when the record carries no "ID". A JSONException from reading a field propagates, except
     * inside the subfield block. Keys that are neither special names nor report columns are
     * dropped.
     */
    @Throws(ZCException::class, JSONException::class)
    internal fun parseAndInsertRecordForOffline(recordJsonObject: JSONObject, recordsDBHelper: ZCRecordsDBHelper, tableName: String, zcReport: ZCReport, sourceType: String?, timeZone: String?): ContentValues {
        val recValuesMap = HashMap<String, String?>()
        // Only the conditionalFormatings entry is ever stored here. It is serialized into
        // FORMAT_OPTIONS_RECORD after the loop.
        val conditionalFormattingHashMap = LinkedHashMap<String, String>()
        val iterator = recordJsonObject.keys()
        // Stays "-1" until the "ID" key is read, and the check after the loop treats "-1" as a
        // missing ID.
        var recordID = "-1"

        while (iterator.hasNext()) {
            val linkName = iterator.next() as String

            if (linkName == "ID") {
                recordID = if (recordJsonObject.getString("ID") != null) {
                    recordJsonObject.getString("ID")
                } else {
                    recordJsonObject.getLong("ID").toString()
                }
            } else if (linkName == "conditionalFormatings") {
                conditionalFormattingHashMap[linkName] = recordJsonObject.getString(linkName)
            } else if (zcReport.type == ZCComponentType.MAP && (linkName == "lat" || linkName == "lon")) {
                val metaParam = recordJsonObject.getString(linkName)
                val metaField = if (linkName == "lat") "zc-latitude" else "zc-longitude"
                recValuesMap[metaField] = metaParam
            } else if (linkName != "start-time" && linkName != "end-time") {
                val field = zcReport.getColumn(linkName)

                if (field != null) {
                    var fieldValue = recordJsonObject.getString(linkName)

                    // A list value loses its outer brackets, so "[Red, Blue]" is stored as "Red,
                    // Blue". The same stripped string is later handed to the multi-select table.
                    if (fieldValue.startsWith("[") && fieldValue.endsWith("]")) {
                        fieldValue = fieldValue.substring(1, fieldValue.length - 1)
                    }

                    // Date and time conversion only happens when a sourceType is given, and then
                    // timeZone must be non-null because of the !! below. Without a sourceType, the
                    // server strings are stored unchanged.
                    if ((sourceType != null) && (!sourceType.isEmpty())) {
                        if (field.type == ZCFieldType.DATE) {
                            // An empty date becomes "0". A non-empty one gets " 00:00:00" appended
                            // so it can go through the date-time converter as midnight of that
                            // day.
                            fieldValue = if (fieldValue.trim { it <= ' ' }.isEmpty()) {
                                "0"
                            } else {
                                ZCOfflineUtil.convertDateTimeStringToLong("$fieldValue 00:00:00", sourceType, timeZone!!).toString()
                            }
                        } else if (field.type == ZCFieldType.DATE_TIME) {
                            fieldValue = ZCOfflineUtil.convertDateTimeStringToLong(fieldValue, sourceType, timeZone!!).toString()
                        } else if (linkName == "Modified_Time" || linkName == "Added_Time") {
                            fieldValue = ZCOfflineUtil.convertDateTimeStringToLong(fieldValue, sourceType, timeZone!!).toString()
                        } else if (field.type == ZCFieldType.TIME) {
                            fieldValue = ZCOfflineUtil.convertTimeStringToLong(fieldValue, timeZone!!).toString()
                        }
                    }

                    // Currency columns prefer the companion "<linkName>-rawdata" value when
                    // present, for example "Amount-rawdata". It replaces any converted or
                    // bracket-stripped value.
                    if (field.type == ZCFieldType.CURRENCY) {
                        val rawDataFieldID = linkName + "-rawdata"

                        if (recordJsonObject.has(rawDataFieldID)) {
                            fieldValue = recordJsonObject.getString(rawDataFieldID)
                        }
                    }

                    // Stored before the subfield handling, which may overwrite it, as the NAME
                    // branch does with formattedname.
                    recValuesMap[linkName] = fieldValue

                    // Multi-choice values also go to a side table named "<tableName>_<fieldName>".
                    // The row is keyed by the record id known at this point of the key iteration.
                    if (ZCFieldType.isMultiChoiceField(field.type)) {
                        recordsDBHelper.insertValuesIntoMultiSelectTable(tableName + "_" + field.fieldName, fieldValue, recordID)
                    }

                    try {
                        // Address subfields are read from the object stored under the field name.
                        // Name subfields come from the separate "<linkName>_ZCSUBFIELDS" object,
                        // whose formattedname replaces the plain value.
                        if (field.isSubfieldSearchEnabled && ZCFieldType.ADDRESS == field.type && recordJsonObject.has(field.fieldName)) {
                            insertSubfieldsValueIntoMapFromJson(recordJsonObject.getJSONObject(field.fieldName), field, recValuesMap)
                        } else if (ZCFieldType.NAME == field.type && recordJsonObject.has(linkName + "_ZCSUBFIELDS")) {
                            val nameJsonObject = recordJsonObject.getJSONObject(linkName + "_ZCSUBFIELDS")

                            if (nameJsonObject.has("formattedname")) {
                                recValuesMap[linkName] = nameJsonObject.getString("formattedname")
                            }

                            if (field.isSubfieldSearchEnabled) {
                                insertSubfieldsValueIntoMapFromJson(nameJsonObject, field, recValuesMap)
                            }
                        }

                        // For every subfield-searchable field, each sub-column is also copied as
                        // "<field>.<sub>". A JSONException here, for example when the value under
                        // the field name is not an object, silently ends subfield copying for this
                        // field and keeps the values already put.
                        if (field.isSubfieldSearchEnabled) {
                            val columns = field.subColumns
                            val columnArray = recordJsonObject.getJSONObject(field.fieldName)

                            if ((columns != null) && (columns.isEmpty().not())) {
                                for (column in columns) {
                                    recValuesMap[field.fieldName + "." + column.fieldName] = columnArray.getString(column.fieldName)
                                }
                            }
                        }

                    } catch (e2: JSONException) {
                    }
                }
            } else {
                // The values stored here are copied without any date conversion.
                recValuesMap[linkName] = recordJsonObject.getString(linkName)
            }
        }

        // A record without "ID" is rejected with exception type 5, and nothing is returned.
        if (recordID == "-1") {
            throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 5, "Record ID is null")
        } else {
            if (conditionalFormattingHashMap.size > 0) {
                // Formatting options are stored as a JSON string, for example
                // {"conditionalFormatings":"..."}.
                recValuesMap["FORMAT_OPTIONS_RECORD"] = getJsonForFormattingOptions(conditionalFormattingHashMap)
            }

            val values = ContentValues()

            // Keys are inserted in alphabetical order through a TreeSet, so records with the same
            // keys always fill the ContentValues in the same sequence.
            val tree = TreeSet(recValuesMap.keys)

            val iter = tree.iterator().iterator()

            while (iter.hasNext()) {
                val key = iter.next()
                values.put(key, recValuesMap[key])
            }

            // REC_ID is put last, so it overrides any column that happens to be named REC_ID.
            values.put("REC_ID", recordID)

            return values
        }
    }

    /**
     * Reads code and message when present. Nothing is returned, and a JSONException is caught.
     */
    fun parseFeedbackMailAPIResponse(response: String) {
        try {
            val json = JSONObject(response)

            if (json.has("code")) {
                json.getString("code")
            }

            if (json.has("message")) {
                json.getString("message")
            }

            return
        } catch (e: JSONException) {
            e.message
        }
    }

    @Throws(ZCException::class)
    fun parseForGalleryAppInstallation(response: String?): HashMap<String, String>? {
        // Returns a map with optional ERROR and TASK_ID entries. Null comes back only when the
        // response is not valid JSON, because the map is created right after parsing. A present
        // but empty taskid throws ZCException type 2 with the generic error text, which the
        // JSONException catch does not stop.
        var infoHashmap: HashMap<String, String>? = null

        try {
            val json = JSONObject(response)

            infoHashmap = HashMap(2)
            if (json.has("error")) {
                val error = json.getString("error")
                infoHashmap["ERROR"] = error
            }

            if (json.has("taskid")) {
                if (json.getString("taskid").length == 0) {
                    val exceptionMsg = ZOHOCreator.getResourceString().getString("an_error_has_occured")
                    throw ZCException(exceptionMsg, 2, "Gallery app installation Task Id is empty")
                } else {
                    val taskId = json.getString("taskid")
                    infoHashmap["TASK_ID"] = taskId
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return infoHashmap
    }

    fun parseForCheckGalleryAppInstallation(response: String?): HashMap<String, String> {
        // The map is never null; it stays empty on malformed JSON. APP_LINK_NAME is present
        // exactly when result is true, holding callbackUrl or "" when that key is missing. ERROR
        // is read independently of result.
        val infoHashmap = HashMap<String, String>(2)

        try {
            val json = JSONObject(response)

            if (json.has("error")) {
                val error = json.getString("error")
                infoHashmap["ERROR"] = error
            }

            if (json.has("result") && json.getBoolean("result")) {
                if (json.has("callbackUrl")) {
                    val appLinkName = json.getString("callbackUrl")
                    infoHashmap["APP_LINK_NAME"] = appLinkName
                } else {
                    infoHashmap["APP_LINK_NAME"] = ""
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return infoHashmap
    }

    /**
     * Returns null only when the response is not valid JSON; a valid response without
     * "applications" gives an empty list. A JSONException mid-loop keeps the applications already
     * added.
     */
    fun parseGalleryApplicationListNew(response: String): MutableList<ZCGalleryApplication>? {
        var appList: ArrayList<ZCGalleryApplication>? = null

        try {
            // This local shadows the parameter and holds the parsed object.
            val response = JSONObject(response)
            appList = ArrayList()

            if (response.has("applications")) {
                val applications = response.getJSONArray("applications")

                for (i in 0 until applications.length()) {
                    val applicationJson = applications.getJSONObject(i)

                    val appOwnerName = if (applicationJson.has("application_owner")) applicationJson.getString("application_owner") else null
                    val appInstallationLink = if (applicationJson.has("application_installationlink")) applicationJson.getString("application_installationlink") else null
                    val appName = if (applicationJson.has("application_name")) applicationJson.getString("application_name") else null

                    // Owner, name and installation link are required. A missing one makes !! throw
                    // a NullPointerException, which the JSONException catch does not handle, so it
                    // leaves the method.
                    val appServiceModel = ZCGalleryApplication(appOwnerName!!, appName!!, appInstallationLink!!)

                    if (applicationJson.has("application_description_short")) appServiceModel.shortDescription = applicationJson.getString("application_description_short")

                    if (applicationJson.has("application_description_long")) appServiceModel.longDescription = applicationJson.getString("application_description_long")

                    if (applicationJson.has("application_tagline")) appServiceModel.appTagLine = applicationJson.getString("application_tagline")

                    // A non-integer theme keeps 1, and themes outside 1..9 also become 1. The
                    // foreground color is fixed to white whenever a theme key exists; without the
                    // key, none of the three theme values are set.
                    if (applicationJson.has("app_icon_theme")) {
                        var appIconTheme = 1

                        try {
                            appIconTheme = applicationJson.getInt("app_icon_theme")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                        if (!(appIconTheme < 1 || appIconTheme > 9)) {
                            appIconTheme = appIconTheme
                        } else {
                            appIconTheme = 1
                        }

                        appServiceModel.appIconBgColor = PresetThemeColors.getColorCodeForTheme(appIconTheme, false)
                        appServiceModel.appIconForegroundColor = "#FFFFFF"
                        appServiceModel.themeColor = appIconTheme
                    }

                    // A non-numeric icon type keeps the default 3.
                    if (applicationJson.has("app_icon_type")) {
                        var appIconType = 3

                        try {
                            appIconType = applicationJson.getString("app_icon_type").toInt()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }

                        appServiceModel.appIconType = appIconType
                    }

                    if (applicationJson.has("app_icon_name")) appServiceModel.appIconValue = applicationJson.getString("app_icon_name")

                    if (applicationJson.has("application_image_name")) appServiceModel.appImageName = applicationJson.getString("application_image_name")

                    // Categories keep their response order.
                    if (applicationJson.has("app_category")) {
                        val appCategory = applicationJson.getJSONArray("app_category")
                        val categoryList = mutableListOf<String>()

                        for (j in 0 until appCategory.length()) {
                            categoryList.add(appCategory.getString(j))
                        }

                        appServiceModel.galleryAppCategories = categoryList
                    }

                    // infoList stays null when application_information is absent, but becomes an
                    // empty list when the key is present with no complete entries. Entries missing
                    // any of icon, title or description are skipped.
                    var infoList: ArrayList<ZCGalleryApplication.AppInfo>? = null

                    if (applicationJson.has("application_information")) {
                        infoList = ArrayList<ZCGalleryApplication.AppInfo>()
                        val applicationInformation = applicationJson.getJSONArray("application_information")

                        for (j in 0 until applicationInformation.length()) {
                            val infoJson = applicationInformation.getJSONObject(j)
                            var icon: String? = null
                            var title: String? = null
                            var description: String? = null

                            if (infoJson.has("info_icon_name")) icon = infoJson.getString("info_icon_name")

                            if (infoJson.has("info_title")) title = infoJson.getString("info_title")

                            if (infoJson.has("info_description")) description = infoJson.getString("info_description")

                            if (((icon != null) && (title != null)) && (description != null)) {
                                val appInfo = ZCGalleryApplication.AppInfo(icon, title, description)
                                infoList.add(appInfo)
                            }
                        }
                    }

                    appServiceModel.infoList = infoList

                    appList.add(appServiceModel)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return appList
    }

    /**
     * Collects every openUrl entry and every infoValue string from a JSON array response. Returns
     * null for null, empty or malformed input, so a parse error discards entries already
     * collected.
     */
    fun parseForApprovalFunctionReturnValues(
            response: String?): ZCActionResult? {

        if ((response == null) || (response.length == 0)) {
            return null
        }
        var openUrlList = ArrayList<ZCOpenUrl>()
        val funtionReturnValueList = ArrayList<String>()

        try {
            val arr = JSONArray(response)
            for (i in 0 until arr.length()) {
                val json = arr.get(i) as JSONObject?

                if (json!!.has("FUNCTION_NAME")) {
                    val functionName = json.getString("FUNCTION_NAME")
                    // FUNCTION_NAME is matched ignoring case, so "OpenURL" also counts. A missing
                    // urlString, windowType or argument gives "", NEW_WINDOW and "" respectively.
                    if (functionName != null && functionName.equals("openUrl", true)) {
                        var windowType: ZCOpenUrl.WindowType =
                            ZCOpenUrl.WindowType.NEW_WINDOW
                        var addressToOpen = ""
                        var windowSpecificArgument = ""
                        if (json.has("urlString")) {
                            addressToOpen = json.getString("urlString")
                        }
                        if (json.has("windowType")) {
                            windowType =
                                JSONParserNew.parseOpenUrlWindowType(json.getString("windowType"))
                        }
                        if (json.has("windowSpecificArgument")) {
                            windowSpecificArgument =
                                json.getString("windowSpecificArgument")
                        }
                        openUrlList.add(ZCOpenUrl(addressToOpen, windowType, windowSpecificArgument))
                    }
                }

                // infoValue strings are gathered from every entry, openUrl or not, in array order.
                if (json.has("infoValue")) {
                    val infoValue = json.getJSONArray("infoValue")

                    for (j in 0 until infoValue.length()) {
                        funtionReturnValueList.add(infoValue.getString(j))
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            return null
        }

        val functionResult = ZCActionResult()
        functionResult.addOpenUrlList(openUrlList)
        functionResult.addInfoValueList(funtionReturnValueList)

        return functionResult
    }

    /**
     * Keeps only offline-capable actions in each action slot of the report and returns the same
     * report object. Action map entries 1, 2, 3, 4 and 6 come from the first quick-view datablock.
     * That map is the datablock's own instance, so the filtered actions are written back into it;
     * without a datablock, a fresh map receives them and is discarded.
     */
    fun setActionsToOfflineView(zcReport: ZCReport): ZCReport {
        var actionList = HashMap<Int?, ZCRecordAction?>()
        if (zcReport.quickViewDatablocksList.isNotEmpty() && (zcReport.quickViewDatablocksList[0] != null))
            actionList = zcReport.quickViewDatablocksList[0].datablockActionsMap
        zcReport.navigationMenuAction = setOfflineRecordAction(
            zcReport, zcReport.navigationMenuAction
        )
        zcReport.headerMenuAction = setOfflineRecordAction(
            zcReport, zcReport.headerMenuAction
        )
        // setOfflineRecordAction returns null for null input, so a missing slot is put into the
        // map as a key with a null value.
        actionList[6] = setOfflineRecordAction(
            zcReport, actionList[6]
        )
        actionList[1] = setOfflineRecordAction(
            zcReport, actionList[1]
        )

        actionList[2] = setOfflineRecordAction(
            zcReport, actionList[2]
        )

        actionList[3] = setOfflineRecordAction(
            zcReport, actionList[3]
        )

        actionList[4] = setOfflineRecordAction(
            zcReport, actionList[4]
        )

        zcReport.navigationMenuActionInSummary = setOfflineRecordAction(
            zcReport, zcReport.navigationMenuActionInSummary
        )
        zcReport.headerMenuActionInSummary = setOfflineRecordAction(
            zcReport, zcReport.headerMenuActionInSummary
        )
        zcReport.footerMenuActionInSummary = setOfflineRecordAction(
            zcReport, zcReport.footerMenuActionInSummary
        )

        zcReport.onTapRecordActionInSummary = setOfflineRecordAction(
            zcReport, zcReport.onTapRecordActionInSummary
        )
        zcReport.onLongPressRecordActionInSummary = setOfflineRecordAction(
            zcReport, zcReport.onLongPressRecordActionInSummary
        )

        return zcReport
    }

    /**
     * Filters the record action in place and returns the same instance. An action is kept when
     * isOfflineAction accepts its type for this report; if none survive, the action type becomes
     * DO_NOTHING. A null action is returned as null.
     */
    private fun setOfflineRecordAction(
            report: ZCReport, recordAction: ZCRecordAction?):ZCRecordAction? {
        val listOfOfflineActions = ArrayList<ZCAction>()
        if (recordAction != null) {
            val listOfActions = recordAction.actions
            for (action in listOfActions) {
                if (ZCActionType.isOfflineAction(report, action.type))
                    listOfOfflineActions.add(action)
            }
            recordAction.setactions(listOfOfflineActions)
            if (listOfOfflineActions.size == 0)
                recordAction.recordActionType = ZCRecordActionType.DO_NOTHING
        }
        return recordAction
    }

    /**
     * Delegates to ReportOfflineDataParser. A ZCException from it is printed and swallowed, while
     * a JSONException, for example from a malformed response, reaches the caller as declared.
     */
    @Throws(JSONException::class)
    fun parseAndInsertRecordForOffline(response: String, zcReport: ZCReport, tableName: String, columnSize: Int, permissionType: Int, recordManipulationPermission: Int, isAppPublic: Boolean) {
        try {
            ReportOfflineDataParser().parseAndInsertRecordForOffline(JSONObject(response), zcReport, tableName, columnSize, permissionType, recordManipulationPermission, isAppPublic)
        } catch (e1: ZCException) {
            e1.printStackTrace()
        }
    }

    /**
     * Serializes the map to a JSON object string, adding keys in sorted order. A put failure is
     * printed and that key is skipped. The result is never null despite the nullable type.
     */
    private fun getJsonForFormattingOptions(recValuesMap: HashMap<String, String>): String? {
        val jsonObject = JSONObject()
        for (key in TreeSet(recValuesMap.keys)) {
            try {
                jsonObject.put(key, recValuesMap.get(key))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return jsonObject.toString()
    }

    /**
     * Copies each sub-column that exists in the field's JSON object into the record map as
     * "<fieldName>.<subFieldName>", for example "Address.city". Null arguments or a null
     * sub-column list leave the map untouched, and missing sub-keys are skipped.
     */
    private fun insertSubfieldsValueIntoMapFromJson(fieldJsonObject: JSONObject?, field: ZCColumn?, recordValueMap: HashMap<String, String?>?) {
        try {
            if (((fieldJsonObject == null) || (field == null)) || recordValueMap == null) return
            var subFiledArr = field.subColumns

            if (subFiledArr != null) {
                for (subFieldCol in subFiledArr) {
                    if (fieldJsonObject.has(subFieldCol.fieldName))
                        recordValueMap[field.fieldName + "." + subFieldCol.fieldName] = fieldJsonObject.getString(subFieldCol.fieldName)
                }
            }
        } catch (e2: JSONException) {
        }
    }

    /**
     * Returns null when the response is an empty object or not valid JSON. Missing parts default
     * to "-1", empty labels, false flags and empty lists. values holds every value of every object
     * in "values", in key order. approvalElementFields gets an entry only for keys with a matching
     * linkname in "meta", so the two lists can differ in length.
     */
    fun parseForRecordApprovalElement(response: String): ZCRecordApprovalElement? {

        var recordId = "-1"
        var approveButtonLabel = ""
        var rejectButtonLabel = ""
        var requestedBy = ""
        var approvalDisplayLabel = ""
        var linkedForm = ""
        var isRecallEnabled = false
        var isApprovalFinished = false
        var isActionsEnabled = false
        var historyList = ArrayList<ZCRecordApprovalHistory>()
        val values = ArrayList<String>()
        val approvalElementFields = ArrayList<ZCField>()

        try {
            val respJson = JSONObject(response)

            if (respJson.length() == 0)
                return null

            if (respJson.has("approvalelement")) {
                val json = respJson.getJSONObject("approvalelement")

                // recordid is read as a long and stored as its decimal string. A non-numeric value
                // throws, and the whole method returns null.
                if (json.has("recordid")) recordId = json.getLong("recordid").toString()
                approveButtonLabel = if (json.has("approvebutton")) json.getString("approvebutton") else ""
                rejectButtonLabel =
                        if (json.has("rejectbutton")) json.getString("rejectbutton") else ""
                requestedBy = if (json.has("requestedby")) json.getString("requestedby") else ""
                approvalDisplayLabel = if (json.has("displayname")) json.getString("displayname") else ""
                linkedForm = if (json.has("formlinkname")) json.getString("formlinkname") else ""
                isRecallEnabled =
                        if (json.has("isrecallenabled")) json.getBoolean("isrecallenabled") else false
                isApprovalFinished =
                        if (json.has("isapprovalfinished")) json.getBoolean("isapprovalfinished") else false
                isActionsEnabled =
                        if (json.has("isactionsenabled")) json.getBoolean("isactionsenabled") else false
            }

            // The cast holds because parseForRecordApprovalHistoryList builds an ArrayList.
            historyList = if (respJson.has("recordhistory"))
                parseForRecordApprovalHistoryList(respJson.getJSONArray("recordhistory")) as ArrayList<ZCRecordApprovalHistory>
            else
                ArrayList<ZCRecordApprovalHistory>()

            if (respJson.has("values") && (respJson.has("meta"))) {
                val valueArray = respJson.getJSONArray("values")
                val metaArray = respJson.getJSONArray("meta")
                for (i in 0 until valueArray.length()) {
                    val json = valueArray.getJSONObject(i)

                    val keyIterator = json.keys();
                    while (keyIterator.hasNext()) {

                        val key = keyIterator.next() as String
                        values.add(json.getString(key))
                        // Starts as UNKNOWN and stays so when no meta entry matches or the type
                        // code is not in the table, for example 2.
                        var fieldType = ZCFieldType.UNKNOWN
                        val keyName = key

                        // Each key scans the whole meta array until its linkname matches, so cost
                        // grows with the number of keys times meta entries.
                        for (j in 0 until metaArray.length()) {
                            val metaObj = metaArray.getJSONObject(j)
                            if (metaObj.has("linkname")) {
                                if (metaObj.getString("linkname") == key) {
                                    val type = metaObj.getInt("type")
                                    when (type) {
                                        1 -> fieldType = ZCFieldType.SINGLE_LINE
                                        13 -> fieldType = ZCFieldType.MULTISELECT
                                        24 -> fieldType = ZCFieldType.RICH_TEXT
                                        21 -> fieldType = ZCFieldType.URL
                                        22 -> fieldType = ZCFieldType.DATE_TIME
                                        29 -> fieldType = ZCFieldType.RADIO
                                        30 -> fieldType = ZCFieldType.USERS
                                        33 -> fieldType = ZCFieldType.NAME
                                        34 -> fieldType = ZCFieldType.ADDRESS
                                        3 -> fieldType = ZCFieldType.MULTI_LINE
                                        4 -> fieldType = ZCFieldType.EMAIL
                                        5 -> fieldType = ZCFieldType.DECIMAL
                                        6 -> fieldType = ZCFieldType.CURRENCY
                                        7 -> fieldType = ZCFieldType.PERCENTAGE
                                        8 -> fieldType = ZCFieldType.PHONE_NUMBER
                                        9 -> fieldType = ZCFieldType.DECISION_CHECK_BOX
                                        10 -> fieldType = ZCFieldType.DATE
                                    }
                                    // displayname is required on a matching meta entry. Without
                                    // it, getString throws and the method returns null.
                                    val fieldDisplayName = metaObj.getString("displayname")
                                    val field = ZCField(
                                        keyName,
                                        fieldType,
                                        fieldDisplayName
                                    )
                                    approvalElementFields.add(field)
                                    break
                                }
                            }
                        }
                    }
                }
            }
            return ZCRecordApprovalElement(
                recordId,
                approveButtonLabel,
                rejectButtonLabel,
                requestedBy,
                approvalDisplayLabel,
                linkedForm,
                isRecallEnabled,
                isApprovalFinished,
                isActionsEnabled,
                historyList,
                values,
                approvalElementFields
            )

        } catch (e: JSONException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Stops at the first entry that is not an object and returns the entries read before it.
     * Entries whose own parsing failed come back null and are skipped.
     */
    private fun parseForRecordApprovalHistoryList(recordHistoryArr: JSONArray?): MutableList<ZCRecordApprovalHistory> {
        val historyList = ArrayList<ZCRecordApprovalHistory>()
        try {
            for (i in 0 until recordHistoryArr!!.length()) {
                val jsonBlueprintElement = recordHistoryArr.getJSONObject(i)
                val recordApprovalHistory = parseForRecordApprovalHistory(jsonBlueprintElement)
                if (recordApprovalHistory != null) historyList.add(recordApprovalHistory)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return historyList
    }

    /**
     * Missing keys default to "" for strings and to -1 for the timestamp and approval id. A
     * wrong-typed value, such as a non-numeric timestamp, makes this entry null.
     */
    private fun parseForRecordApprovalHistory(blueprintElement: JSONObject): ZCRecordApprovalHistory? {
        try {
            val displayTime =
                if (blueprintElement.has("displaytime")) blueprintElement.getString("displaytime") else ""
            val approvedBy =
                if (blueprintElement.has("approvedby")) blueprintElement.getString("approvedby") else ""
            val displayPeriod =
                if (blueprintElement.has("displayperiod")) blueprintElement.getString("displayperiod") else ""

            var time: Long = -1
            var action = ""
            var submitterId = ""
            var comment = ""
            var actionIcon = ""
            var approvalId = -1L

            if (blueprintElement.has("timestamp")) {
                time = blueprintElement.getLong("timestamp")
            }
            if (blueprintElement.has("approvalelemententity")) {
                val jsonElement = blueprintElement.getJSONObject("approvalelemententity")
                comment = if (jsonElement.has("comments")) jsonElement.getString("comments") else ""
                actionIcon = if (jsonElement.has("actionicon")) jsonElement.getString("actionicon") else ""
                submitterId = if (jsonElement.has("submitterid")) jsonElement.getString("submitterid") else ""
                action = if (jsonElement.has("action")) jsonElement.getString("action") else ""
                approvalId = if (jsonElement.has("approvalid")) jsonElement.getLong("approvalid") else -1L
            }

            return ZCRecordApprovalHistory(
                displayTime,
                approvedBy,
                displayPeriod,
                comment,
                actionIcon,
                submitterId,
                action,
                time,
                approvalId
            )

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Builds approval task groups from "data", whose objects map a millisecond timestamp key to an
     * array of group objects. Returns a map with tasklists, loadmore (true when absent),
     * formlinknames and formdisplaynames. JSONException and NumberFormatException are not caught
     * here and reach the caller.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun parseApprovalListJSON(response: String, appLinkName: String, appOwnerName: String): HashMap<String?, Any?> {
        val JSONObj = JSONObject(response)
        val taskList = ArrayList<ZCApprovalTaskList>()
        val loadmore = if (JSONObj.has("loadmore")) JSONObj.getBoolean("loadmore") else true
        var formLinkName = ArrayList<String>()
        val formDisplayName = ArrayList<String>()

        if (JSONObj.has("approvalforms")) {
            val formArray = JSONObj.getJSONArray("approvalforms")

            for (j in 0 until formArray.length()) {
                val json = formArray.getJSONObject(j)

                // Link names and display names are added in pairs, so index i of both lists refers
                // to the same form. A missing key or value throws.
                formLinkName.add(json.getString("key"))
                formDisplayName.add(json.getString("value"))
            }
        }

        if (JSONObj.has("data")) {
            val jsonArray = JSONObj.getJSONArray("data")

            for (i in 0 until jsonArray.length()) {
                val json = jsonArray.getJSONObject(i)

                val keyIterator = json.keys();

                while (keyIterator.hasNext()) {

                    val approvalTasks = ArrayList<ZCApprovalTask>()

                    val key = keyIterator.next() as String
                    val valueArray = json.getJSONArray(key)
                    // The key must be a numeric string of milliseconds; otherwise toLong throws
                    // NumberFormatException.
                    val date = Date(key.toLong())

                    for (j in 0 until valueArray.length()) {
                        val groupObj = valueArray.getJSONObject(j)

                        // Only the first group of each entry is read
                        val groupIterator = groupObj.keys();
                        if (groupIterator.hasNext()) {

                            val groupKey = groupIterator.next() as String
                            // Within that group, only element 0 of its array becomes a task.
                            val groupArray = groupObj.getJSONArray(groupKey);

                            if (groupArray.length() > 0) {
                                val groupValueObj = groupArray.getJSONObject(0)

                                if (groupValueObj.has("values")) {
                                    val dataArray = groupValueObj.getJSONArray("values")
                                    val approvalValuesList = ArrayList<String>()

                                    for (k in 0 until dataArray.length()) {
                                        val dataObject = dataArray.getJSONObject(k)
                                        val arrayIterator = dataObject.keys()

                                        while (arrayIterator.hasNext()) {
                                            val dataKey = arrayIterator.next() as String
                                            // Each value pair becomes "<key>$$zcsep$$<value>", for
                                            // example "Status$$zcsep$$Open", so consumers must
                                            // split on that separator.
                                            approvalValuesList.add(dataKey + "\$\$zcsep\$\$" + dataObject.getString(dataKey))
                                        }
                                    }

                                    // All seven keys are required; a missing one throws out of the
                                    // whole method.
                                    val recordId = groupValueObj.getString("recordid")
                                    val submitterName = groupValueObj.getString("submitter")
                                    val approvalWaitHours = groupValueObj.getString("hours")
                                    val formSpecificName = groupValueObj.getString("displayname")
                                    val linkName = groupValueObj.getString("formlinkname")
                                    val actionIndex = groupValueObj.getInt("status")
                                    val approvalId = groupValueObj.getString("approvalid")

                                    // approvalValuesList is passed as ArrayList<String?>. The cast
                                    // only changes the generic type, so it succeeds at runtime
                                    // through erasure, and the @Suppress on the method hides the
                                    // compiler warning about it.
                                    val zcApprovalTask = ZCApprovalTask(
                                        recordId,
                                        submitterName,
                                        approvalWaitHours,
                                        formSpecificName,
                                        linkName,
                                        approvalValuesList as ArrayList<String?>,
                                        date,
                                        appLinkName,
                                        appOwnerName,
                                        actionIndex,
                                        approvalId
                                    )
                                    approvalTasks.add(zcApprovalTask)
                                }
                            }
                        }
                    }
                    // A task list is added for every date key, even when none of its groups
                    // yielded a task.
                    val approvalTaskList = ZCApprovalTaskList(date, approvalTasks)
                    taskList.add(approvalTaskList)
                }
            }
        }

        val returnHashMap = HashMap<String?, Any?>();
        returnHashMap["tasklists"] = taskList;
        returnHashMap["loadmore"] = loadmore;
        returnHashMap["formlinknames"] = formLinkName;
        returnHashMap["formdisplaynames"] = formDisplayName;

        return returnHashMap
    }

    /**
     * Fills a ChoiceListResponse with options, then choices, then the meta flags. Options are read
     * from text/id pairs and choices from value/key pairs. On a JSONException nothing is copied
     * into the response, because its fields are set only at the end, so the caller gets the
     * response's initial values.
     */
    internal fun parseLookUpChoicesWithOptionsDigest(response: String?, zcField: ZCField, zcApp: ZCApplication): ChoiceListResponse {
        val choiceListResponse = ChoiceListResponse();

        val choiceList = ArrayList<ZCChoice>()

        try {
            val json = JSONObject(response)
            val code = JSONParserNew.parseCodeInResponse(json)
            // When the response code is a connection error, the JSON is handed to
            // parseConnectionErrorResponse before any choices are read.
            if (ConnectionParser.checkConnectionError(code)) {
                ConnectionParser
                    .parseConnectionErrorResponse(json, zcApp, code, null)
            }

            val optionsArray = json.optJSONArray("options")
            var hasAccentedChars = false
            if (optionsArray != null) {
                for (i in 0 until optionsArray.length()) {
                    val optionsObject = optionsArray.getJSONObject(i)
                    val choiceName = optionsObject.optString("text", null)
                    val recordId = optionsObject.optString("id", null)

                    // The accent flag latches: once one name fails the NFD check it stays true.
                    // The field flag is rewritten on every item and ends true if any name was
                    // flagged. A precomposed "é" is not in NFD form and sets the flag; plain ASCII
                    // does not.
                    if (hasAccentedChars.not() && Normalizer.isNormalized(choiceName, Normalizer.Form.NFD).not()) {
                        hasAccentedChars = true
                    }

                    zcField.choiceListContainsAccentChar = hasAccentedChars

                    choiceList.add(ZCChoice(recordId, choiceName))
                }
            }

            // Choices are appended after options in the same list, and the accent flag carries
            // over from the options loop.
            val choicesArray = json.optJSONArray("choices")
            if (choicesArray != null) {
                for (i in 0 until choicesArray.length()) {
                    val choiceArrayObject = choicesArray.getJSONObject(i)
                    val choiceName = choiceArrayObject.optString("value", null)
                    val recordId = choiceArrayObject.optString("key", null)

                    if (hasAccentedChars.not() && Normalizer.isNormalized(choiceName, Normalizer.Form.NFD).not()) {
                        hasAccentedChars = true
                    }

                    zcField.choiceListContainsAccentChar = hasAccentedChars
                    choiceList.add(ZCChoice(recordId, choiceName))
                }
            }

            val optionsDigestJson = json.optJSONObject("meta")
            // Without "meta", the list counts as saturated and the digest is empty. Missing keys
            // inside meta use the same defaults.
            var isSaturated = true
            var optionsDigest: String? = ""
            if (optionsDigestJson != null) {
                isSaturated = optionsDigestJson.optBoolean("is_saturated", true)
                optionsDigest = optionsDigestJson.optString("options_digest", "")
            }

            choiceListResponse.choices = choiceList
            choiceListResponse.isSaturated = isSaturated
            choiceListResponse.optionsDigest = optionsDigest ?: ""
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return choiceListResponse
    }

    /**
     * Parses options the same way as parseLookUpChoicesWithOptionsDigest, but ignores "choices"
     * and meta. Returns an empty list on malformed JSON, and the items parsed so far when a later
     * item fails.
     */
    internal fun parseLookUpChoicesFromResponse(response: String, zcField: ZCField, zcApp: ZCApplication): List<ZCChoice> {
        val choiceList = ArrayList<ZCChoice>()

        try {
            val json = JSONObject(response)
            val code = JSONParserNew.parseCodeInResponse(json)
            if (ConnectionParser.checkConnectionError(code)) {
                ConnectionParser
                    .parseConnectionErrorResponse(json, zcApp, code, null)
            }

            val optionsArray = json.optJSONArray("options")
            var hasAccentedChars = false
            if (optionsArray != null) {
                for (i in 0 until optionsArray.length()) {
                    val optionsObject = optionsArray.getJSONObject(i)
                    val choiceName = optionsObject.optString("text", null)
                    val recordId = optionsObject.optString("id", null)

                    if (hasAccentedChars.not() && Normalizer.isNormalized(choiceName, Normalizer.Form.NFD).not()) {
                        hasAccentedChars = true
                    }

                    zcField.choiceListContainsAccentChar = hasAccentedChars

                    choiceList.add(ZCChoice(recordId, choiceName))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return choiceList
    }

    /**
     * Returns the ids under response.deleted, or an empty list when either key is missing or the
     * JSON is malformed.
     */
    internal fun parseDeletedLookUpChoicesID(response: String): List<String?> {
        val recordIds = ArrayList<String?>()
        try {
            val json = JSONObject(response)
            if (json.has("response")) {
                val responseObj = json["response"] as JSONObject
                if (responseObj.has("deleted")) {
                    val array = responseObj["deleted"] as JSONArray
                    for (j in 0 until array.length()) {
                        recordIds.add(array.getString(j))
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return recordIds
    }

    internal fun getTitleForUrl(value: String): String {
        var titleValue = ""
        // Group 6 is the text between the quotes after "title", with optional spaces around "=".
        // For <a title = "Open" href='x'> it returns "Open". The lazy match stops at the first
        // quote of either kind. The result is "" when no title is found.
        val pattern = Pattern.compile("title((\\s)*|)=((\\s)*|)('|\")(.*?)('|\")")
        val m = pattern.matcher(value)
        if (m.find()) {
            titleValue = m.group(6)
        }
        return titleValue
    }

    internal fun getLinkName(value: String): String {
        var linkName = ""
        // Returns the inner text of the first <a ...>...</a>, for example "Docs" from <a
        // href="x">Docs</a>. Without DOTALL, a link spanning several lines does not match and ""
        // is returned.
        val p = Pattern.compile("<a(.*?)>(.*?)</a>")
        val m = p.matcher(value)
        if (m.find()) {
            linkName = m.group(2)
        }
        return linkName
    }

    internal fun getHrefValue(value: String): String {
        var hrefValue = ""
        // Group 6 is the first quoted href value, for example "page.html" from href='page.html'.
        // The result is "" when there is none.
        val pattern = Pattern.compile("href((\\s)*|)=((\\s)*|)(\"|')(.*?)(\"|')")
        val m = pattern.matcher(value)
        if (m.find()) {
            hrefValue = m.group(6)
        }
        return hrefValue
    }

    /**
     * Returns null only when the response is not valid JSON. wfRespArray is itself a string
     * holding a JSON array, so it is parsed a second time.
     */
    internal fun parsePaymentCallbackResponse(response: String): ZCActionResult? {
        var actionResult: ZCActionResult? = null
        try {
            val responseObj = JSONObject(response)
            actionResult = ZCActionResult()

            // redirectUrl fills openUrlValue, which is kept apart from the per-entry url stored in
            // openUrlValueForCustomAction.
            if (responseObj.has("redirectUrl")) {
                actionResult.openUrlValue = responseObj.getString("redirectUrl")
            }

            if (responseObj.has("wfRespArray")) {
                val openUrlArray = JSONArray(responseObj.getString("wfRespArray"));

                for (openUrlIndex in 0 until openUrlArray.length()) {
                    val json = openUrlArray.getJSONObject(openUrlIndex);

                    var isPaymentTask = false

                    // An entry counts as an open-url task when its task code is 280 or its
                    // FUNCTION_NAME is exactly "openUrl". The url and window type are taken only
                    // from such entries, and a later one overwrites an earlier one.
                    if (json.has("task") && (json.getInt("task") == 280)) {
                        isPaymentTask = true
                    }

                    if ((json.has("FUNCTION_NAME")) && ("openUrl" == json.getString("FUNCTION_NAME"))) {
                        isPaymentTask = true
                    }

                    if ((json.has("urlString")) && isPaymentTask) {
                        actionResult.openUrlValueForCustomAction = json.getString("urlString")
                    }

                    if ((json.has("windowType")) && isPaymentTask) {
                        actionResult.openUrlWindowType = JSONParserNew.parseOpenUrlWindowType(json.getString("windowType"))
                    }

                    // infoValue strings are collected from every entry regardless of its type.
                    if (json.has("infoValue")) {
                        val infoValueArray = json.getJSONArray("infoValue");

                        for (j in 0 until infoValueArray.length()) {
                            actionResult.addInfoValue(infoValueArray.getString(j))
                        }
                    }
                }
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return actionResult
    }

    /**
     * Strings compare to "true" ignoring case, so "TRUE" gives true and "yes" gives false.
     * Booleans pass through, and any other type gives false.
     */
    internal fun getBooleanFromJsonObject(`object`: Any): Boolean {
        var value = false
        if (`object` is String) {
            value = `object`.toBoolean()
        } else if (`object` is Boolean) {
            value = `object`
        }
        return value
    }

    /**
     * Strings must be numeric, or toLong throws NumberFormatException. Long and Int values pass
     * through, and any other type, such as a Double, gives -1.
     */
    fun getLongFromJsonObject(`object`: Any): Long {
        return if (`object` is String) {
            `object`.toLong()
        } else if (`object` is Long) {
            `object`
        } else if (`object` is Int) {
            `object`.toLong()
        } else {
            -1
        }
    }

    /**
     * Parses with the device default locale and time zone. An unparseable string returns the
     * current time instead of throwing.
     */
    fun getDateValue(dateString: String, dateFormat: String): Date {
        return try {
            val dtFormat = SimpleDateFormat(dateFormat)
            dtFormat.parse(dateString)
        } catch (e: ParseException) {
            e.message
            Date(System.currentTimeMillis())
        }
    }

    /**
     * Returns "" when the value key is absent or the response is not JSON.
     */
    internal fun parseDecryptedFieldValue(response: String): String {
        try {
            val json = JSONObject(response)
            if (json.has("value")) {
                return json.getString("value")
            }
        } catch (e: JSONException) {
            e.message
        }
        return ""
    }

    /**
     * Returns null for a null or empty response, or when colAggrData is missing. Entries without
     * COL_NAME are skipped, and each aggregate is copied as a string only when present. Malformed
     * JSON throws, as declared.
     */
    @Throws(JSONException::class)
    fun parseReportAggregateSummary(response: String?): MutableList<ZCColumnAggregateData?>? {
        var aggrDataList: ArrayList<ZCColumnAggregateData?>? = null
        if ((response != null) && (response.isNotEmpty())) {
            val jsonObj = JSONObject(response)

            if (jsonObj.has("colAggrData")) {
                val tempJsonArray = jsonObj.getJSONArray("colAggrData")
                aggrDataList = ArrayList(tempJsonArray.length())

                for (i in 0 until tempJsonArray.length()) {
                    val json = tempJsonArray.getJSONObject(i)

                    if (json.has("COL_NAME")) {
                        val colName = json.getString("COL_NAME")
                        val aggregateData = ZCColumnAggregateData(colName)

                        if (json.has("AVG")) aggregateData.average = json.getString("AVG")

                        if (json.has("MIN")) aggregateData.minValue = json.getString("MIN")

                        if (json.has("MAX")) aggregateData.maxValue = json.getString("MAX")

                        if (json.has("SUM")) aggregateData.sum = json.getString("SUM")

                        aggrDataList.add(aggregateData)
                    }
                }
            }
        }
        return aggrDataList
    }

    /**
     * True only for a non-empty string that parses as a double and is not the literal "null".
     * "12.5" passes; "12.5,3" and "abc" fail.
     */
    fun isValidMapCoordinates(coordinates: String?): Boolean {
        return try {
            if ((coordinates != null) && (coordinates.isNotEmpty()) && ("null" != coordinates)) {
                coordinates.toDouble()
                return true
            }
            false
        } catch (e: NumberFormatException) {
            false
        }
    }

    /**
     * Returns null when "users" is missing or the JSON is malformed; otherwise returns one user
     * per object entry, skipping non-object entries. Ids go through optLong, so numeric strings
     * and numbers both work, with -1 as the fallback.
     */
    internal fun parseAndGetUsersForMentions(response: String): List<ZCUser?>? {
        try {
            val mentionUsers = JSONObject(response)
            val arrayDetail = mentionUsers.optJSONArray("users")
            if (arrayDetail != null) {
                val users = ArrayList<ZCUser?>()
                val size = arrayDetail.length()
                for (i in 0 until size) {
                    val json = arrayDetail.optJSONObject(i)
                    json?.let {
                        val userZuId = optLong(json, "userzuid", -1L)
                        val userId = optLong(json, "userid", -1L)
                        val userEmail = json.optString("email", "")
                        val user = ZCUser(userZuId, userEmail, userId)
                        users.add(user)
                    }
                }
                return users
            }
        } catch (e: JSONException) {
        }
        return null
    }

    /**
     * Parses top-level comments or replies, running assertResponseCode first. Paging flags from
     * commentsdisplay go to parentComment when one is given; otherwise they go to the conversation
     * together with its display type.
     */
    internal fun parseAndGetComments(zcConversation: ZCConversation, parentComment: ZCComment?, response: String): List<ZCComment>? {
        try {
            val responseObjects = JSONObject(response)
            JSONParserNew.assertResponseCode(responseObjects, true)
            // A missing comments array returns null before any display flags are applied.
            val commentDetail = responseObjects.optJSONArray("comments") ?: return null
            val comments = ArrayList<ZCComment>();
            val sizeCount = commentDetail.length()
            for (index in 0 until sizeCount) {
                val comment = parseAndGetComment(commentDetail.optJSONObject(index))
                comment?.let { comments.add(it) }
            }
            val commentDisplayDetail = responseObjects.optJSONObject("commentsdisplay")
            commentDisplayDetail?.let { optionDetail ->
                if (parentComment != null) {
                    parentComment.hasMoreReplies = optionDetail.optBoolean("hasmorecomments", parentComment.hasMoreReplies)
                    parentComment.hasPreviousReplies = optionDetail.optBoolean("haspreviouscomments", parentComment.hasPreviousReplies)
                } else {
                    // An unknown or missing format keeps the conversation's current display type.
                    // The optBoolean fallbacks likewise keep the current flags when a key is
                    // absent.
                    val currentDisplayType = optionDetail.optString("format", "")
                    zcConversation.displayType = when (currentDisplayType) {
                        "threadedview" -> ZCCommentDisplayType.THREADED_VIEW
                        "collapsedview" -> ZCCommentDisplayType.COLLAPSED_VIEW
                        "combinedview" -> ZCCommentDisplayType.COMBINED_VIEW
                        else -> zcConversation.displayType
                    }
                    zcConversation.hasMoreComments = optionDetail.optBoolean("hasmorecomments", zcConversation.hasMoreComments)
                    zcConversation.hasPreviousComments = optionDetail.optBoolean("haspreviouscomments", zcConversation.hasPreviousComments)
                }
            }
            return comments
        } catch (e: JSONException) {
            e.message
        }
        return null
    }

    /**
     * Returns the comment when the response carries one. Otherwise assertResponseCode runs on the
     * response and null is returned.
     */
    internal fun parseAndGetCommentToAdd(response: String): ZCComment? {
        try {
            val responseObjects = JSONObject(response)
            val commentDetail = responseObjects.optJSONObject("comment")
            if (commentDetail != null) {
                return parseAndGetComment(commentDetail)
            } else {
                // Checks the response code for errors when no comment is returned
                JSONParserNew.assertResponseCode(responseObjects, true)
            }
        } catch (e: JSONException) {
            e.message
        }
        return null
    }

    /**
     * Builds one comment and recurses into "replies", so nested replies of any depth are parsed
     * and null entries are skipped. A missing author gives ZCUser(-1, ""), missing content gives
     * empty text, and mentions stay null when the array is absent.
     */
    internal fun parseAndGetComment(jsonDetail: JSONObject?): ZCComment? {
        jsonDetail?.let {
            val commentId = optLong(jsonDetail, "commentid", -1L)
            val parentCommentId = optLong(jsonDetail, "parentcommentid", -1L)
            val createdDate = jsonDetail.optString("createddate", "")
            val replyCount = jsonDetail.optInt("replycount", 0)
            val isDeleteAllowed = jsonDetail.optBoolean("isdeleteallowed", false)
            val userDetail = jsonDetail.optJSONObject("authordetails")
            val author: ZCUser = userDetail?.let {
                val userZuId = optLong(userDetail, "userzuid", -1L)
                val userEmail = userDetail.optString("useremail")
                val userId = optLong(userDetail, "userid", -1L)
                ZCUser(userZuId, userEmail, userId)
            } ?: ZCUser(-1L, "")
            val contentDetail = jsonDetail.optJSONObject("content")
            val content = contentDetail?.let {
                val text = contentDetail.optString("text")
                val mentions = contentDetail.optJSONArray("mentions")
                val mentionList = mentions?.let {
                    val size = mentions.length()
                    val list = ArrayList<ZCCommentMention>(size)
                    for (it in 0 until size) {
                        val mentionDetail = mentions.optJSONObject(it)
                        mentionDetail?.let {
                            val userId = optLong(mentionDetail, "userzuid", -1L)
                            val autherId = optLong(mentionDetail, "userid", -1L)
                            val userEmail = mentionDetail.optString("useremail", "")
                            val user = ZCUser(userId, userEmail, autherId)
                            // offset and length default to 0 and are passed through without
                            // checking them against the text.
                            val offset = mentionDetail.optInt("offset", 0)
                            val length = mentionDetail.optInt("length", 0)
                            list.add(ZCCommentMention(user, offset, length))
                        }
                    }
                    list
                }
                val commentContent = ZCCommentContent(text)
                commentContent.mentions = mentionList
                commentContent
            } ?: ZCCommentContent("")
            val comment = ZCComment(commentId, parentCommentId, author, content, createdDate, replyCount)
            comment.isDelelteAllowed = isDeleteAllowed
            val repliesDetail = jsonDetail.optJSONArray("replies")
            repliesDetail?.let {
                val size = repliesDetail.length()
                val itemCount = ArrayList<ZCComment>(size)
                for (index in 0 until size) {
                    val reply = parseAndGetComment(repliesDetail.optJSONObject(index))
                    reply?.let {
                        itemCount.add(it)
                    }
                }
                // Replies are attached only when the "replies" array exists, using the DEFAULT
                // fetch type.
                comment.addReplyComments(itemCount, ZCCommentFetchType.DEFAULT);
            }
            // Paging flags fall back to the comment's current values when the keys are absent.
            comment.hasMoreReplies = jsonDetail.optBoolean("hasmorereplies", comment.hasMoreReplies)
            comment.hasPreviousReplies = jsonDetail.optBoolean("haspreviousreplies", comment.hasPreviousReplies)
            return comment
        }
        return null
    }

    /**
     * Accepts a numeric string or a JSON number: optString turns 123 into "123", giving 123L. A
     * non-numeric string such as "abc" throws NumberFormatException. A missing key gives "", after
     * which getLong throws JSONException. Both cases return the fallback.
     */
    private fun optLong(jsonDetail: JSONObject, name: String, fallback: Long): Long {
        return try {
            val number = jsonDetail.optString(name)
            if (number.isNotEmpty()) number.toLong() else jsonDetail.getLong(name)
        } catch (e: java.lang.NumberFormatException) {
            fallback
        } catch (e: JSONException) {
            fallback
        }
    }

    /**
     * A JSONException yields false; anything else assertResponseCode raises is not caught here.
     */
    internal fun parseAndGetCommentActionResult(response: String): Boolean {
        return try {
            val respObj = JSONObject(response)
            JSONParserNew.assertResponseCode(respObj, true)
            getCommentActionResult(respObj)
        } catch (e: JSONException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Success means code 3000 or a status of "success" in any case. A null object gives false.
     */
    private fun getCommentActionResult(actionObject: JSONObject?): Boolean {
        actionObject?.let {
            if (actionObject.optInt("code") == 3000)
                return true
            return actionObject.optString("status")
                    .equals("success", true)
        }
        return false
    }

    /**
     * Returns null for an empty object; otherwise maps every key through optString. The keys keep
     * no particular order because a HashMap is used.
     */
    internal fun getStringsMapFromJson(jsonObject: JSONObject): HashMap<String, String?>? {
        if (jsonObject.length() > 0) {
            val stringsMap = HashMap<String, String?>()
            val keyIterator = jsonObject.keys()
            while (keyIterator.hasNext()) {
                val key = keyIterator.next()
                stringsMap[key] = jsonObject.optString(key, null)
            }
            return stringsMap
        }
        return null
    }

    fun parseDoubleValue(value: String, defaultValue: Double): Double {
        return try {
            val result = value.toDouble()
            result
        } catch (e: NumberFormatException) {
            defaultValue
        }
    }

    /* parseForZMLFunctionReturnValues method is to parse the function return value.
    * if the response is success then it will fetch the function return value and info message*/
    internal fun parseForZMLFunctionReturnValues(response: String): ZCCustomFunctionResponse? {
        // Every openUrl or openScreen entry in "result" becomes a ZCOpenUrl in openUrlList, while
        // the single openUrlValue, window type and iframe name fields keep the last such entry.
        // The iframe name is read only for IFRAME windows. Malformed JSON returns null and drops
        // everything parsed.
        val customFunctionResponse = ZCCustomFunctionResponse();
        var returnValue = ""
        var successMessage = ""
        var infoMsg = ""
        var windowType: ZCOpenUrl.WindowType = ZCOpenUrl.WindowType.NEW_WINDOW
        var addressToOpen = ""
        var openUrlIframeName = ""

        val openUrlList = ArrayList<ZCOpenUrl>()
        try {
            val json = JSONObject(response)
            if (json.has("returnValue")) {
                returnValue = json.getString("returnValue")
            }

            if (json.has("result")) {
                val jsonArray = json.getJSONArray("result")
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    if (jsonObject.has("FUNCTION_NAME")) {
                        val functionName = jsonObject.getString("FUNCTION_NAME")
                        // This is an exact, case-sensitive match, unlike the case-insensitive
                        // check in parseForApprovalFunctionReturnValues.
                        if ((functionName == "openUrl") || (functionName == "openScreen")) {
                            windowType = ZCOpenUrl.WindowType.NEW_WINDOW
                            addressToOpen = ""
                            openUrlIframeName = ""

                            if (jsonObject.has("urlString")) {
                                addressToOpen = jsonObject.getString("urlString")
                            }

                            if (jsonObject.has("windowType")) {
                                windowType = JSONParserNew.parseOpenUrlWindowType(jsonObject.getString("windowType"))

                                if (windowType == ZCOpenUrl.WindowType.IFRAME) {
                                    openUrlIframeName = jsonObject.optString("windowSpecificArgument", "")
                                }
                            }

                            openUrlList.add(ZCOpenUrl(addressToOpen, windowType, openUrlIframeName))
                        }
                    }
                }
            }

            if (json.has("successMsg")) {
                successMessage = json.getString("successMsg")
            }

            if (json.has("infoMsg")) {
                infoMsg = json.getString("infoMsg")
            }

            customFunctionResponse.successMessage = successMessage
            customFunctionResponse.funtionReturnValue = returnValue
            customFunctionResponse.openUrlValue = addressToOpen
            customFunctionResponse.openUrlWindowType = windowType
            customFunctionResponse.openUrlIframeName = openUrlIframeName
            customFunctionResponse.infoMsg = infoMsg
            customFunctionResponse.setOpenUrlList(openUrlList)
        } catch (e: JSONException) {
            e.printStackTrace()
            return null
        }
        return customFunctionResponse
    }


    /**
     * Returns "" for null or empty input. Background urls in inline styles are rewritten on the
     * raw text first; then the result is parsed and element attributes are rewritten. Pretty
     * printing is off so the output keeps the input's whitespace. document.toString() emits the
     * full document, including the html, head and body wrappers Jsoup adds.
     */
    fun replaceURLForCreatorImage(htmlString: String?): String {
        if ((htmlString == null) || (htmlString.isEmpty())) return ""

        val replacedHtmlBgURLString = replaceHtmlBgURLForCreatorImage(htmlString)
        val document: Document = Jsoup.parse(replacedHtmlBgURLString, "", Parser.htmlParser())
        document.outputSettings(Document.OutputSettings().prettyPrint(false))
        findElementAndReplaceUrlForCreatorImage(document)

        return document.toString()
    }

    /**
     * Recursive walk from the given element. It rewrites href on a, image and area; src on iframe
     * and img; and src on source children of video and audio. A url that rewrites to a non-empty
     * value replaces the attribute, and the previous value is kept in an originalurl attribute.
     */
    fun findElementAndReplaceUrlForCreatorImage(element: Element?) {
        element?.let {
            if ((((element.tagName() == "a") || (element.tagName() == "image")) || (element.tagName() == "area"))) {
                val originalUrl = element.attr("href")
                val replacedURL = getUrlForCreatorImage(element.attr("href"))

                if ((replacedURL != null) && (replacedURL.isNotEmpty())) {
                    element.attr("href", replacedURL)
                    element.attr("originalurl", originalUrl)
                }
            } else if (((element.tagName() == "iframe") || (element.tagName() == "img"))) {
                val originalUrl = element.attr("src")
                val replacedURL = getUrlForCreatorImage(element.attr("src"))

                if ((replacedURL != null) && (replacedURL.isNotEmpty())) {
                    element.attr("src", replacedURL)
                    element.attr("originalurl", originalUrl)
                }
            } else if (("video" == element.tagName()) || ("audio" == element.tagName())) {
                for (source in element.select("source")) {
                    val originalUrl = source.attr("src")
                    val replacedURL = getUrlForCreatorImage(source.attr("src"))

                    if ((replacedURL != null) && (replacedURL.isNotEmpty())) {
                        source.attr("src", replacedURL)
                        element.attr("originalurl", originalUrl)
                    }
                }
            }

            // Every child is visited, including source elements already handled above, which match
            // no branch and are only walked.
            for (child in element.children()) {
                findElementAndReplaceUrlForCreatorImage(child)
            }
        }
    }

    /**
     * Turns a file link into a URLPair with environment headers, or returns null when it cannot
     * serve the link. DownloadFile.do links are rebuilt from their query, and api/v2 download
     * links are used as given. Absolute links to other hosts pass only for the same authorized
     * domain, without environment headers. Everything else is parsed as a path of fixed segments.
     */
    fun getCreatorFileDownloadUrlPair(fileUrl: String?, application: ZCApplication?): URLPair? {
        var fileUrl = fileUrl
        if ((fileUrl == null) || (fileUrl.isBlank())) return null

        var environment = ZCEnvironment.PRODUCTION

        // A url counts as the service's own when it is a live url, contains the export server url
        // without prefix, or contains one of two development hosts.
        val isCreatorUrl: Boolean =
            ZOHOCreator.isCreatorLiveUrl(fileUrl) || (fileUrl.contains(ZCURL.creatorExportServerURLWithoutPrefix)) || (fileUrl.contains("app.devhost.example")) || (fileUrl.contains(
                "export.devhost.example"
            ))

        if (isCreatorUrl && (fileUrl.contains("/DownloadFile.do") || fileUrl.contains("/DownloadFileFromMig.do"))) {
            val uri: Uri = Uri.parse(fileUrl)
            try {
                var appConfig = ZOHOCreator.getAppConfig()

                // In a portal configuration, a link naming a different appLinkName is rejected. A
                // ZCException from getAppConfig also gives null.
                if (appConfig is PortalAppConfig && (uri.getQueryParameter("appLinkName") != null)) {
                    if (!appConfig.portal.appLinkName.equals(uri.getQueryParameter("appLinkName"))) {
                        return null
                    }
                }
            } catch (e: ZCException) {
                return null
            }

            fileUrl = getUrlFromUrlWithFilePathOnly(uri)
        } else if (isCreatorUrl && fileUrl.contains("api/v2/") && ((fileUrl.contains("/printTemplate?")) || (fileUrl.contains("/reportTemplate?")) || (fileUrl.contains("/downloadFile?")) || (fileUrl.contains("/downloadfile?")) || (fileUrl.contains("/download")))) {
            // The application's current environment replaces PRODUCTION when set, and its demo
            // user also goes into the headers.
            if (application != null) {
                val currentEnvironment = application.currentEnvironment
                if (currentEnvironment != null) {
                    environment = currentEnvironment
                }
            }

            val urlPair = ZCURL.getUrlPairFromString(fileUrl,null, ZCURLNew.getEnvironmentHeaders(environment, application?.currentDemoUser));

            return urlPair
        } else if (!fileUrl.startsWith("/") && !isCreatorUrl) {
            return if (ZOHOCreator.isSameAuthorizedDomainUrl(fileUrl)) {
                ZCURL.getURLPairFromString(fileUrl, null, null)
            } else {
                null
            }
        } else {
            // The scheme is stripped before splitUrl divides the url into parts.
            if (fileUrl.startsWith("https://")) {
                fileUrl = fileUrl.substring("https://".length)
            } else if (fileUrl.startsWith("http://")) {
                fileUrl = fileUrl.substring("http://".length)
            }

            val parts = ZOHOCreator.splitUrl(fileUrl)

            var partsLength = 7

            // At least 7 parts are required, or 9 with an environment segment. isCreatorImageUrl
            // rejects urls for forms, reports, embeds, record views and print or pdf pages.
            if ((parts.size < partsLength) || !isCreatorImageUrl(fileUrl)) {
                return null
            }

            // A "file" segment at index 1 shifts every later index by one. Without it, parts such
            // as [host, owner, app, form, "123", "image", "photo.png"] give owner as sharedBy,
            // then app, form, record 123 and file photo.png. With 8 parts, index 5 becomes the
            // field link name and the keyword moves to index 6.
            val offset = if (parts[1] == "file") 1 else 0
            var envPosition = offset + 2

            var envOffset = 0

            // An environment segment sits where the application would be. The next part picks
            // stage or development, any other value keeps production, and all application indices
            // move two places.
            if (parts[envPosition] == "environment") {
                if (parts.size < partsLength + 2) return null

                when (parts[offset + 3]) {
                    "stage" -> environment = ZCEnvironment.STAGE
                    "development" -> environment = ZCEnvironment.DEVELOPMENT
                }
                partsLength += 2
                envOffset = 2
            }

            // With the "file" segment, the keyword is the last part and must carry its file path
            // in a query string; otherwise it is the second-to-last part.
            val downloadKeyword = parts[parts.size - 2 + offset]

            // The keyword must start with image-download, download or image, for example
            // "download?filepath=/a.png"; anything else returns null.
            if (!(downloadKeyword.startsWith("image-download") || downloadKeyword.startsWith("download") || downloadKeyword.startsWith("image"))) {
                return null
            }

            val sharedBy = parts[1 + offset]
            // Application, form and record parts follow the environment segment when one is present
            val pathOffset = offset + envOffset
            var filePath: String? = null
            var subFormLinkedViewId: String? = null
            var recordId: Any = -1

            // Points just past the '?'. When there is no '?', the value is 0 and is not used.
            val fileIdPosition = 1 + downloadKeyword.indexOf("?")

            if (downloadKeyword.indexOf("?") != -1) {
                val params = ZOHOCreator.getQueryStringParams(downloadKeyword.substring(fileIdPosition), false)
                params.forEach { param ->
                    if (param.value != null) {
                        // filepath loses a leading slash, so "/a.png" becomes "a.png". Parameters
                        // with null values are ignored.
                        if (param.name == "filepath") {
                            filePath = param.value
                            filePath = if (filePath!!.startsWith("/")) filePath!!.substring(1) else filePath
                        } else if (param.name == "subFormLinkedViewId") {
                            subFormLinkedViewId = param.value
                        }
                    }
                }
            } else {
                // Without a query string, the last part is the file path.
                filePath = parts[parts.size - 1]
            }

            if (filePath == null) return null

            // The field link name exists only when there are more parts than the minimum;
            // otherwise it is "".
            var fieldLinkName: String? = if (parts.size > partsLength) parts[5 + pathOffset] else ""

            try {
                // A non-numeric record segment is taken as the field link name instead, leaving
                // recordId at -1.
                if (parts.getOrNull(4 + pathOffset) != null) recordId = parts.getOrNull(4 + pathOffset)?.toLong() ?: -1
            } catch (e: NumberFormatException) {
                fieldLinkName = parts[4 + pathOffset]
            }

            val appConfig = ZOHOCreator.getAppConfig()
            // Portal configurations only serve files of their own application.
            if (appConfig is PortalAppConfig && !appConfig.portal.appLinkName.equals(parts[2 + pathOffset])) {
                return null
            }

            val appLinkName = parts[2 + pathOffset]
            val formLinkName = parts[3 + pathOffset]

            // The rebuilt download url is wrapped in a URLPair below, with the chosen environment
            // headers.
            fileUrl = ZOHOCreator.getTempFileDownloadUrl(filePath!!, sharedBy, appLinkName, formLinkName, true, fieldLinkName, null, subFormLinkedViewId, recordId.toString())
        }

        val urlPair = ZCURL.getUrlPairFromString(fileUrl,null, ZCURLNew.getEnvironmentHeaders(environment, application?.currentDemoUser));

        return urlPair
    }

    /**
     * Rebuilds a download url from the query of a DownloadFile.do link. Missing parameters stay
     * "", and the record id stays "-1". reportLinkName and viewLinkName fill the same value, so
     * the later one in the query wins. A leading slash is removed from filepath.
     */
    internal fun getUrlFromUrlWithFilePathOnly(uri: Uri): String {
        var appLinkName = ""
        var sharedBy = ""
        var filePath = ""
        var viewLinkName = ""
        var fieldLinkName = ""
        var recordId: String = "-1"
        var subFormLinkedViewId = ""

        val params = ZOHOCreator.getQueryStringParams(uri.query, false)
        params.forEach { param ->
            var value = param.value ?: ""

            when (param.name) {
                "sharedBy" -> sharedBy = value
                "filepath" -> filePath = if (value.startsWith("/")) value.substring(1) else value
                "reportLinkName" -> viewLinkName = value
                "viewLinkName" -> viewLinkName = value
                "recLinkID" -> recordId = value
                "fieldLinkName" -> fieldLinkName = value
                "subFormLinkedViewId" -> subFormLinkedViewId = value
                "appLinkName" -> appLinkName = value
            }
        }

        return ZOHOCreator.getTempFileDownloadUrl(filePath, sharedBy, appLinkName, viewLinkName, true, fieldLinkName, null, subFormLinkedViewId, recordId)
    }

    /**
     * Returns the rewritten url string, or null when getCreatorFileDownloadUrlPair does not accept
     * the url.
     */
    fun getUrlForCreatorImage(url: String?): String? {
        val urlPair = getCreatorFileDownloadUrlPair(url, null)
        return if (urlPair != null) ZCURL.getURLString(urlPair) else null
    }

    /**
     * Rewrites every "background: url(...)" and "background-image: url(...)" in the raw HTML,
     * matched case-insensitively with optional spaces. Any exception returns the input unchanged,
     * and null or empty input gives "".
     */
    fun replaceHtmlBgURLForCreatorImage(htmlString: String?): String {
        if ((htmlString == null) || (htmlString.isEmpty())) return ""

        return try {
            var holder = StringBuilder(htmlString)
            var positionList: ArrayList<Int> = ArrayList()
            val pattern = Pattern.compile("(background\\s*:\\s*url)|(background-image\\s*:\\s*url)", Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(htmlString)

            while (matcher.find()) {
                // The start offsets of all matches are recorded first; the builder is then edited
                // one match at a time.
                positionList.add(matcher.start())
            }

            Collections.sort(positionList)

            var imgUrl = ""
            // Each slice runs from one match to the next, so the search for "(" and ")" stays
            // inside its own declaration. The offsets refer to the builder as it stands after
            // earlier replacements.
            positionList.forEachIndexed { index, pos ->
                imgUrl = if (index < (positionList.size - 1)) {
                    holder.substring(pos, positionList[index + 1])
                } else {
                    holder.substring(pos)
                }

                var indexOfStartBracket = imgUrl.indexOf("(")

                if (indexOfStartBracket != -1) {
                    var indexOfEndBracket = indexOfStartBracket + 1
                    var count = 0

                    // count becomes the length of the text between "(" and the first ")", or up to
                    // the slice end when there is no ")".
                    while ((indexOfEndBracket < imgUrl.length) && (imgUrl[indexOfEndBracket] != ')')) {
                        indexOfEndBracket++
                        count++
                    }

                    var url = imgUrl.substring(indexOfStartBracket + 1, indexOfStartBracket + count + 1)

                    // Strips spaces and quotes around the url
                    var count1 = 0
                    var realLength = count

                    // Each pass counts one quote or space at the front and one at the back. For
                    // url('a.png'), count is 7. The first pass sets count1 to 1 and realLength to
                    // 5; the second pass sees 'a' and 'g' and stops, leaving "a.png".
                    for (i in 0 until url.length) {
                        val indexOfUrlString = url[i]

                        val spaceIndex1 = url[i]
                        val spaceIndex2 = url[count - i - 1]

                        var isNonWhiteSpaceCharacter = true

                        if ((indexOfUrlString == ' ') || (spaceIndex1 == '\"') || (indexOfUrlString == '\'')) {
                            count1++
                            realLength--
                            isNonWhiteSpaceCharacter = false
                        }

                        if ((spaceIndex2 == ' ') || (spaceIndex2 == '\"') || (spaceIndex2 == '\'')) {
                            realLength--
                            isNonWhiteSpaceCharacter = false
                        }

                        if (isNonWhiteSpaceCharacter) {
                            break
                        }
                    }

                    // The start moves past the stripped leading characters, and count becomes the
                    // trimmed length used for the replacement range.
                    if ((count1 != 0) || (realLength != count)) {
                        indexOfStartBracket += count1
                        url = url.substring(count1, count1 + realLength)
                        count = realLength
                    }

                    if (url.isNotEmpty()) {
                        val imageUrl: String? = getUrlForCreatorImage(url)

                        if ((imageUrl != null) && (imageUrl.isNotEmpty())) {
                            // Later matches shift by the change in length. Replacing a 5-character
                            // url with a 40-character one moves every later offset by 35.
                            for (origUrlIndex in (index + 1) until positionList.size) {
                                positionList[origUrlIndex] = positionList[origUrlIndex] + (imageUrl.length - url.length)
                            }

                            // Only the trimmed url is replaced; the quotes and spaces around it
                            // stay in place.
                            holder = holder.replace(pos + indexOfStartBracket + 1, pos + indexOfStartBracket + count + 1, imageUrl)
                        }
                    }
                }
            }

            holder.toString()
        } catch (e: java.lang.Exception) {
            e.message
            htmlString
        }
    }

    /**
     * Rejects null, and any url that, in lower case, contains a form, view or report hash, a perma
     * or embed path, a record edit, summary, pdf or print path, or a /print/ or /pdf/ segment.
     * Every other url passes.
     */
    internal fun isCreatorImageUrl(url: String?): Boolean {
        if (url == null) return false

        val urlString: String = url.lowercase(Locale.getDefault())

        return ((urlString.contains("#form:") || urlString.contains("#view:")) || urlString.contains("#report:")).not()
                && (((urlString.contains("/form-perma") || urlString.contains("/view-perma")) || urlString.contains("/report-perma")) || urlString.contains(
            "/page-perma"
        )).not()
                && (((urlString.contains("/form-embed") || urlString.contains("/view-embed")) || urlString.contains("/report-embed")) || urlString.contains("/page-embed")).not()
                && (((urlString.contains("/record-edit") || urlString.contains("/record-summary")) || urlString.contains("/record-pdf")) || urlString.contains("/record-print")).not()
                && ((urlString.contains("/print/") || urlString.contains("/pdf/"))).not()
    }

    /* parseZMLPageClientTasks method is to parse the client task for ZML Page and custom api
    * @params : response(client task)
    * returns : null if the response is null or empty
    * */
    fun parseZMLPageClientTasks(response: String?): ZCClientTask? {

        // Every openUrl entry, matched ignoring case, becomes a ZCOpenUrl, and other functions are
        // ignored. A JSONException keeps the entries read before it, and a ZCClientTask is still
        // returned.
        if ((response == null) || (response.isEmpty())) return null

        val openUrlList = ArrayList<ZCOpenUrl>()

        try {
            val jsonArray = JSONArray(response)
            for (i in 0 until jsonArray.length()) {
                val jsonObj = jsonArray.get(i) as JSONObject?

                val functionName = if (jsonObj!!.has("FUNCTION_NAME")) jsonObj.getString("FUNCTION_NAME") else null

                if (functionName != null && functionName.equals("openUrl", true)) {
                    var windowType: ZCOpenUrl.WindowType = ZCOpenUrl.WindowType.NEW_WINDOW
                    val addressToOpen = if (jsonObj.has("urlString")) jsonObj.getString("urlString") else ""
                    if (jsonObj.has("windowType")) {
                        windowType = JSONParserNew.parseOpenUrlWindowType(jsonObj.getString("windowType"))
                    }
                    val openUrlIframeName = if (jsonObj.has("windowSpecificArgument")) jsonObj.getString("windowSpecificArgument") else ""
                    openUrlList.add(ZCOpenUrl(addressToOpen, windowType, openUrlIframeName))
                }
            }
        } catch (e: JSONException) {
            e.message
        }

        return ZCClientTask(openUrlList)
    }

    /**
     * Returns null for a null response, malformed JSON, or an owner or link name that is missing
     * or empty. The display name falls back to the link name. isAppOwner is read as a string, so
     * "true" in any case sets the admin flag.
     */
    internal fun parseAppDetailsForAppService(response: String?): ZCApplication? {
        var appOwnerName: String? = null
        var appLinkName: String? = null
        var appDisplayName: String? = null
        var appServiceModel: ZCApplication? = null
        var isAppAdmin = false

        if (response == null) return null

        try {
            val json = JSONObject(response)
            if (json.has("appDetail")) {
                val jsonObject = json.get("appDetail") as JSONObject
                if (jsonObject.has("linkName")) appLinkName = jsonObject.getString("linkName")
                if (jsonObject.has("displayName")) appDisplayName = jsonObject.getString("displayName")

                if (jsonObject.has("isAppOwner")) isAppAdmin = java.lang.Boolean.parseBoolean(jsonObject.getString("isAppOwner"))
            }
            if (json.has("ownerName")) appOwnerName = json.getString("ownerName")

            if (((appOwnerName == null) || (appOwnerName.isEmpty())) ||
                    (((appLinkName == null) || (appLinkName.isEmpty())))) {
                appServiceModel = null
            } else {
                val application = ZCApplication(appOwnerName, (if (((appDisplayName == null) || (appDisplayName.isEmpty()))) appLinkName else appDisplayName), appLinkName, true, null)
                application.isAdmin = isAppAdmin
                appServiceModel = application
            }
        } catch (e: JSONException) {
            e.message
        }

        return appServiceModel
    }


    @Throws(ZCException::class)
    internal fun parseCommonAPIErrorResponseAndThrowException(response: String) {
        // Throws ZCException for recognized errors and returns normally for everything else,
        // including non-JSON text. ZCExceptions are rethrown, and any other exception is printed
        // and swallowed.
        try {
            if ((response.isNotEmpty()) && (response.startsWith("{"))) {
                val json = JSONObject(response)

                if (((json.has("message")) || (json.has("description")))) {

                    // message wins over description when both exist.
                    val errorMessage: String = if (json.has("message")) json.getString("message") else json.getString("description")

                    val errorCode = JSONParserNew.parseCodeInResponse(json)

                    // Code 1080 maps to type 5. Code 1030, or either token message string, maps to
                    // type 10, or to type 2 with the generic text when an OAuth helper exists and
                    // checkAndLogout returns false. Code 9230 maps to 17. Any other code returns
                    // without throwing.
                    if ((errorCode == 1080)) {
                        throw ZCException(errorMessage, 5)
                    } else if ((errorCode == 1030) || (errorMessage == "INVALID_TICKET") || (errorMessage == "INVALID_OAUTHTOKEN")) {
                        val auth = ZOHOCreator.getZCOAuthHelper()
                        if ((auth != null) && !auth.checkAndLogout()) {
                            throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 2, errorMessage)
                        }
                        throw ZCException(errorMessage, 10)
                    } else if ((errorCode == 9230)) {

                        throw ZCException(errorMessage, 17)
                    }

                } else if (json.has("errorlist")) {
                    // Only the first entry's error pair [code, message] is read. It throws when
                    // that code is 3002 or the list holds exactly one error, echoing the code in
                    // the detail text.
                    val jsonArray = json.getJSONArray("errorlist")

                    if (jsonArray.length() > 0) {
                        val jsonObject = jsonArray.getJSONObject(0)
                        val errorInfo = jsonObject.optJSONArray("error")

                        if ((errorInfo != null) && (errorInfo.length() >= 2)) {
                            val errorCode = errorInfo.getInt(0)

                            if ((errorCode == 3002) || (jsonArray.length() == 1)) {
                                val errorMessage = errorInfo.getString(1)

                                throw ZCException(errorMessage, 5, "Error code: $errorCode")
                            }
                        }
                    }
                }
            }
        } catch (e: ZCException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * model_name is required; without it the method returns null. Other keys default to "-1",
     * empty strings and false, while has_render_details falls back to the model's own default.
     * optString without a fallback gives "" for a missing thumbnail key.
     */
    internal fun parseARModelValueJson(arModelJson: JSONObject): ARModel? {
        return try {
            val modelName: String = arModelJson.getString("model_name")
            val modelId: String = arModelJson.optString("model_id", "-1")
            val fileKey: String = arModelJson.optString("model_file_key", "")
            val fileUrl: String? = arModelJson.optString("model_file_url", "")
            val thumbnailKey: String = arModelJson.optString("thumbnail_file_key")
            val isAnnotationAvailable: Boolean = arModelJson.optBoolean("has_annotation", false)

            val arModelValue = ARModel(modelName, modelId, fileKey, fileUrl, thumbnailKey, isAnnotationAvailable)

            arModelValue.isRenderDetailsFetchRequired = arModelJson.optBoolean("has_render_details", arModelValue.isRenderDetailsFetchRequired)
            arModelValue.relatedRecordId = arModelJson.optString("related_rec_id", "")

            arModelValue
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
    }
}
