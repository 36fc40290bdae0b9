package com.zoho.creator.framework.utils

import com.zoho.creator.framework.api.ReportAPI.V2
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.page.ZCHtmlTag
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCRecordAction
import com.zoho.creator.framework.model.components.report.type.ZCCalendarReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.network.NetworkUtil
import org.json.JSONException

object ZOHOCreatorReportUtil {

    /**
     * Builds a default list layout for the report and stores it in customLayoutXML. Line one is
     * ${displayName1}, line two is up to three comma-separated ${field} placeholders. Map reports
     * get no field selection, so both lines are empty. If no text field qualifies and there is no
     * grouping, an image field may replace the text layout.
     */
    internal fun setLinkNameInRecordListingXML(zcReport: ZCReport, isMapType: Boolean) {
        var displayName1: String? = null
        var displayName2 = ""
        var customLayoutXML = ""
        if (zcReport.columns.isNotEmpty()) {
            val displayField2List = ArrayList<String?>()
            if (!isMapType) {
                val groupedListLinkNames = zcReport.groupedListLinkNames
                val columns = zcReport.columns
                val columnsSize = columns.size
                // Calendar reports take the title from the event title link name and ignore column
                // types. Secondary fields are still gathered from the columns below.
                if (zcReport is ZCCalendarReport) {
                    displayName1 = zcReport.eventTitleLinkName
                } else {
                    for (i in 0 until columnsSize) {
                        val column: ZCColumn = columns[i]
                        if (groupedListLinkNames != null) {
                            var isGrouped = false
                            val groupSize: Int = groupedListLinkNames.size
                            for (j in 0 until groupSize) {
                                if (column.fieldName == groupedListLinkNames.get(j)) {
                                    isGrouped = true
                                    break
                                }
                            }
                            if (isGrouped) {
                                continue
                            }
                        }
                        // Picks the first visible, ungrouped column whose type is primary. Later
                        // primary columns may still end up on the second line only if their type
                        // is also secondary.
                        if (isColumnNotGrouped(column, zcReport) && ZCFieldType.isPrimaryFieldType(column.type) && !column.isHiddenFromRecordListing) {
                            displayName1 = column.fieldName
                            break
                        }
                    }
                }
                for (i in 0 until columnsSize) {
                    val column: ZCColumn = columns[i]
                    if (groupedListLinkNames != null) {
                        var isGrouped = false
                        val groupSize: Int = groupedListLinkNames.size
                        for (j in 0 until groupSize) {
                            if (column.fieldName == groupedListLinkNames.get(j)) {
                                isGrouped = true
                                break
                            }
                        }
                        if (isGrouped) {
                            continue
                        }
                    }
                    // The column picked for the first line is skipped, so it never repeats on the
                    // second line.
                    if (displayName1 != null && column.fieldName == displayName1) {
                        continue
                    }
                    if (isColumnNotGrouped(column, zcReport) && ZCFieldType.isSecondaryFieldType(column.type)) {
                        if (!column.isHiddenFromRecordListing) {
                            displayField2List.add(column.fieldName)
                        }
                    }
                    // The check comes after the add, so at most 3 secondary fields are collected,
                    // in column order.
                    if (displayField2List.size == 3) {
                        break
                    }
                }
                // The exceptional-type fallback runs only when no primary column was chosen and
                // the report has no grouping. A grouped report with no primary column keeps an
                // empty first line.
                if (displayName1 == null && (groupedListLinkNames == null || groupedListLinkNames.size == 0)) {
                    for (i in 0 until columnsSize) {
                        val column: ZCColumn = columns[i]
                        if (groupedListLinkNames != null) {
                            var isGrouped = false
                            val groupSize: Int = groupedListLinkNames.size
                            for (j in 0 until groupSize) {
                                if (column.fieldName == groupedListLinkNames.get(j)) {
                                    isGrouped = true
                                    break
                                }
                            }
                            if (isGrouped) {
                                continue
                            }
                        }
                        if (isColumnNotGrouped(column, zcReport) && ZCFieldType.isExceptionalFieldType(column.type)) {
                            if (!column.isHiddenFromRecordListing) {
                                displayName1 = column.fieldName
                                break
                            }
                        }
                    }
                    // The secondary fill from exceptional columns runs only when the fallback just
                    // set displayName1 and the earlier pass found no secondary columns. It stops
                    // at 2 entries, not 3.
                    if (displayName1 != null && displayField2List.size == 0) {
                        for (i in 0 until columnsSize) {
                            val column: ZCColumn = columns[i]
                            if (groupedListLinkNames != null) {
                                var isGrouped = false
                                val groupSize: Int = groupedListLinkNames.size
                                for (j in 0 until groupSize) {
                                    if (column.fieldName == groupedListLinkNames.get(j)) {
                                        isGrouped = true
                                        break
                                    }
                                }
                                if (isGrouped) {
                                    continue
                                }
                            }
                            if (column.fieldName == displayName1) {
                                continue
                            }
                            if (isColumnNotGrouped(column, zcReport) && ZCFieldType.isExceptionalFieldType(column.type)) {
                                if (!column.isHiddenFromRecordListing) {
                                    displayField2List.add(column.fieldName)
                                }
                            }
                            if (displayField2List.size == 2) {
                                break
                            }
                        }
                    }
                }
            }
            // With no field chosen, the placeholder becomes "", which leaves the first text line
            // empty instead of holding a literal ${null}.
            val displayText1 = if (displayName1 != null) {
                "\${" + displayName1 + "}"
            } else {
                ""
            }
            // displayfield2 will be fetched as per displayName1
            for (i in displayField2List.indices) {
                // Joins the fields as ${a}, ${b}, ${c}, with no separator after the last one. An
                // empty list leaves displayName2 as "".
                displayName2 += "\${" + displayField2List.get(i) + "}"
                if (i != displayField2List.size - 1) {
                    displayName2 += ", "
                }
            }
            customLayoutXML = "<zml><panel><pr id=\"pr1\" width=\"fill\"><pc paddingLeft=\"15px\" paddingRight=\"15px\" width=\"100%\"><pr height=\"auto\" id=\"pr3\" width=\"fill\"><pc hAlign=\"left\" paddingRight=\"50px\"><text color=\"#000000\" id=\"txt10\" marginTop=\"12px\" numOfLines=\"1\" size=\"3\" textAlign=\"left\" type=\"field\" value=\"##DisplayTextFieldLinkName1##\"/></pc></pr><pr height=\"auto\" id=\"pr4\" width=\"fill\"><pc hAlign=\"left\"><text color=\"#505050\" id=\"txt11\" marginBottom=\"13px\" marginTop=\"6px\" numOfLines=\"1\" size=\"1\" textAlign=\"left\" type=\"field\" value=\"##DisplayTextFieldLinkName2##\"/></pc></pr></pc></pr></panel></zml>".replace("##DisplayTextFieldLinkName1##", displayText1).replace("##DisplayTextFieldLinkName2##", displayName2)
            // This step runs only after the text layout is built. It overwrites that layout only
            // when an image column is found. Otherwise the text layout with its empty first line
            // stays.
            if (displayName1 == null && !isMapType) {
                if (zcReport.groupedListLinkNames == null || zcReport.groupedListLinkNames!!.size == 0) {
                    val groupedListLinkNames = zcReport.groupedListLinkNames
                    val columns = zcReport.columns
                    val columnsSize = columns.size
                    for (i in 0 until columnsSize) {
                        val column: ZCColumn = columns[i]
                        if (groupedListLinkNames != null) {
                            var isGrouped = false
                            val groupSize: Int = groupedListLinkNames.size
                            for (j in 0 until groupSize) {
                                if (column.fieldName == groupedListLinkNames.get(j)) {
                                    isGrouped = true
                                    break
                                }
                            }
                            if (isGrouped) {
                                continue
                            }
                        }
                        if (isColumnNotGrouped(column, zcReport) && ZCFieldType.isImageField(column.type)) {
                            if (!column.isHiddenFromRecordListing) {
                                displayName1 = column.fieldName
                                break
                            }
                        }
                    }
                    if (displayName1 != null) {
                        customLayoutXML = "<zml><panel><pr id=\"pr1\" width=\"fill\"><pc hAlign=\"left\" vAlign=\"middle\" paddingLeft=\"15px\" paddingRight=\"15px\" width=\"100%\">\t<image height=\"64px\" id=\"image\" marginBottom=\"13px\" marginTop=\"12px\" type=\"field\" value=\"##DisplayImageFieldLinkName1##\" width=\"64px\"/></pc></pr></panel></zml>".replace("##DisplayImageFieldLinkName1##", "\${" + displayName1 + "}")
                    }
                }
            }
        } else {
            // With no columns at all, the same text layout is stored with both placeholders
            // emptied.
            customLayoutXML = "<zml><panel><pr id=\"pr1\" width=\"fill\"><pc paddingLeft=\"15px\" paddingRight=\"15px\" width=\"100%\"><pr height=\"auto\" id=\"pr3\" width=\"fill\"><pc hAlign=\"left\" paddingRight=\"50px\"><text color=\"#000000\" id=\"txt10\" marginTop=\"12px\" numOfLines=\"1\" size=\"3\" textAlign=\"left\" type=\"field\" value=\"##DisplayTextFieldLinkName1##\"/></pc></pr><pr height=\"auto\" id=\"pr4\" width=\"fill\"><pc hAlign=\"left\"><text color=\"#505050\" id=\"txt11\" marginBottom=\"13px\" marginTop=\"6px\" numOfLines=\"1\" size=\"1\" textAlign=\"left\" type=\"field\" value=\"##DisplayTextFieldLinkName2##\"/></pc></pr></pc></pr></panel></zml>".replace("##DisplayTextFieldLinkName1##", "").replace("##DisplayTextFieldLinkName2##", "")
        }
        zcReport.customLayoutXML = customLayoutXML
        // Kanban reports get padding enabled whatever layout was chosen.
        if (zcReport.type == ZCComponentType.KANBAN) {
            zcReport.setisPadding(true)
        }
    }

    fun updateNavigationMenuActionInSummaryWithParams(tag: ZCHtmlTag?, action: ZCRecordAction?) {
        val actionList = action?.actions
        if (actionList != null && tag != null) {
            var i = 0
            while (i < actionList.size) {
                val menuAction = actionList[i]
                val actionType = menuAction.type
                val isValidActionType = ZCReport.canAddZCActionInSummary(tag, actionType)
                if (!isValidActionType) {
                    // Removing at i and then decrementing keeps i on the element that slid into
                    // the freed slot; without the i-- the next action would be skipped. Example:
                    // for [A, B, C] with A invalid, A is removed, i goes 0 to -1 to 0, and B is
                    // checked next.
                    actionList.removeAt(i)
                    i--
                }
                i++
            }
        }
    }

    fun updateNavigationMenuActionsWithParams(tag: ZCHtmlTag?, action: ZCRecordAction?, compType: ZCComponentType) {
        val actionList = action?.actions
        if (actionList != null && tag != null) {
            var i = 0
            while (i < actionList.size) {
                val menuAction = actionList[i]
                val actionType = menuAction.type
                val isValidActionType = ZCReport.canAddZCAction(tag, actionType)
                // On a MAP component, only ADD actions survive, even ones the tag would allow.
                // Because && binds tighter than ||, this reads as "not valid, or (MAP and not
                // ADD)".
                if (!isValidActionType || compType === ZCComponentType.MAP && actionList.get(i).type !== ZCActionType.ADD) {
                    // Same in-place removal as in the summary variant: the decrement below keeps
                    // the index on the shifted element, so no action is skipped.
                    actionList.removeAt(i)
                    i--
                }
                i++
            }
        }
    }

    fun addCalendarNavigationActions(toReturn: ZCReport, navigationMenuAction: ZCRecordAction) {
        navigationMenuAction.revealFirstAction = true
        // The ADD action is added only when the tag allows ADD and the report permits adding.
        // revealFirstAction is set either way.
        if (ZCReport.canAddZCAction(toReturn.zcHtmlTag, ZCActionType.ADD)) {
            if (toReturn.isAddAllowed) {
                val addAction = ZCAction(ZCActionType.ADD, "Add", "78900000000101")
                navigationMenuAction.addAction(addAction)
            }
        }
    }

    private fun addCalendarHeaderActions(report: ZCReport, action: ZCRecordAction) {
        action.revealFirstAction = true
        if (ZCReport.canAddZCAction(report.zcHtmlTag, ZCActionType.SEARCH)) {
            val search = ZCAction(ZCActionType.SEARCH, ZCActionType.SEARCH.toString(), "78900000000201")
            action.addAction(search)
        }
        if (ZCReport.canAddZCAction(report.zcHtmlTag, ZCActionType.FILTER)) {
            // A FILTER action is offered only when the report has filters, even if the tag allows
            // it.
            if (report.filters.isNotEmpty()) {
                val filterAction = ZCAction(ZCActionType.FILTER, ZCActionType.FILTER.toString(), "78900000000202")
                action.addAction(filterAction)
            }
        }
    }

    /**
     * Reloads the kanban column records of the given report.
     */
    suspend fun refreshKanbanColumns(component: ZCComponent?, report: ZCReport?, params: List<Any?>?, addPaginationParams: Boolean) {
        // All four trailing flags are passed as false. Only the pagination choice is left to the
        // caller.
        loadKanbanColumnRecords(component, report, params, addPaginationParams, false, false, false, false)
    }

    /**
     * A null report returns "" without any network call. Otherwise the value is sent to the
     * decryption endpoint and the response is parsed.
     */
    suspend fun getDecryptedFieldValue(report: ZCReport?, linkName: String?, fieldValue: String?): Any? {
        if (report == null) {
            return ""
        }
        val decryptedFieldValueURL: URLPair = V2.decryptedFieldValueURL(report.zcApp, report.componentLinkName, linkName, fieldValue)
        val fieldJSON: String = NetworkUtil.postURLUsingGETMethod(decryptedFieldValueURL, "EncryptedFieldAPI")
        return JSONParserKt.parseDecryptedFieldValue(fieldJSON)
    }

    /**
     * Fetches the aggregate summary for the given report,
     * built with the report's criteria params.
     */
    suspend fun getAggregateSummaryForReport(report: ZCReport, component: ZCComponent?): Any? {
        val params: MutableList<Any> = ArrayList()
        // Criteria params come first. Query params are appended only for internal components or
        // ones flagged to always include the query.
        addCriteriaParamsForRecordsFetch(report, false, params)
        if (component != null && (component.isInternalComponent || component.isNeedToIncludeQueryAlways)) {
            checkAndAddQueryParamsToParams(component, params)
        }

        val apiURLAndMethod = V2.getReportAggregateSummaryUrl(
            report.zcApp, report.componentLinkName, params
        )
        val responseStr: String = NetworkUtil.postURLUsingGETMethod(
            apiURLAndMethod, "Report Aggregate Summary Api"
        )
        // A JSON parse failure is rethrown as a ZCException with code 2 and a localized generic
        // message. The API details are attached so the failing call can be identified. Network
        // errors from the call above are not caught here.
        return try {
            JSONParserKt.parseReportAggregateSummary(responseStr)
        } catch (e: JSONException) {
            val errorMsg: String = ZOHOCreator.getResourceString()
                .getString("an_error_has_occured")
            throw ZCException(
                errorMsg, 2,
                "Error occured while fetching aggregate data summary for report."
            ).setApiDetails("Fetch aggregate summary", apiURLAndMethod.zcApi)
        }
    }
}
