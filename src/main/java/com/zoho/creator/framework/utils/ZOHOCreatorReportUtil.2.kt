package com.zoho.creator.framework.utils

import com.zoho.creator.framework.api.APILayerVersion
import com.zoho.creator.framework.api.FormAPI.V2
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCCondition
import com.zoho.creator.framework.model.components.report.ZCKanbanColumn
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCKanbanReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report.ClientRequestQuery
import com.zoho.creator.framework.utils.api.ApiLayerUtil
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object ZOHOCreatorReportUtil {

    suspend fun getRecords(
        report: ZCReport,
        refreshFromServer: Boolean,
        component: ZCComponent?,
        pageSize: Int,
        storeParsedModelInComponent: Boolean
    ): ReportDataParsedModel {
        val query = ClientRequestQuery()
        query.setPageSizeFromClient(pageSize)
        val reportRepository = ZOHOCreator.daggerAppComponent.getReportRepository()

        val result: ReportDataParsedModel = reportRepository.getRecords(
            component,
            report,
            refreshFromServer,
            storeParsedModelInComponent,
            query
        )

        // Extra record actions for offline use are added only when the data may come from the
        // local store, meaning the report has an offline form and no server refresh was asked for.
        if (report.offlineFormLinkName != null && !refreshFromServer) {
            report.addExtraRecordActionsForOffline()
        }
        return result
    }

    /**
     * Returns an empty string on malformed JSON, so callers cannot tell a parse failure from an
     * empty result.
     */
    internal fun removeObjectFromViewJSONString(mainJsonString: String?, objectToBeRemoved: String): String {
        return try {
            val localJSONObject = JSONObject(mainJsonString)
            localJSONObject.remove(objectToBeRemoved)
            localJSONObject.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
    }

    internal suspend fun loadKanbanColumnRecords(
        component: ZCComponent?,
        report: ZCReport?,
        columnsToLoad: List<ZCKanbanColumn>?,
        isInitialLoad: Boolean,
        loadOnlyColumn: Boolean,
        isReload: Boolean,
        isLoadMore: Boolean,
        isLoadOnlyColumn: Boolean
    ) {
        // Nothing is fetched unless this is flagged as an initial load. The cast below throws if
        // the report is not a ZCKanbanReport.
        if (!isInitialLoad || columnsToLoad == null) {
            return
        }

        val reportRepository = ZOHOCreator.daggerAppComponent.getReportRepository()
        val result = reportRepository.loadKanbanColumnRecords(
            component,
            report as ZCKanbanReport,
            columnsToLoad,
            isInitialLoad,
            loadOnlyColumn,
            isReload,
            isLoadMore,
            isLoadOnlyColumn
        )

        // The fetched records are added to the report that was passed in, not returned, so callers
        // read them back from the report.
        report.addRecords(result)
    }

    fun addCriteriaParamsForRecordsFetch(

        zcReport: ZCReport,
        preferDefaultFilters: Boolean,
        params: MutableList<BasicNameValuePair>
    ) {

        val columns = zcReport.getColumns()
        // "clear" is sent only when defaults are preferred and no other criteria were added
        var moreTableView = !preferDefaultFilters
        val filterBuff = StringBuffer()
        val customFilter = zcReport.getSelectedCustomFilter()
        if (customFilter != null) {
            filterBuff.append("CustomFilter:").append(customFilter.getId()).append(";")
            moreTableView = true
        }

        val filters = zcReport.getFilters()
        if (filters.isNotEmpty()) {
            // Values are grouped by filter link name, so two filters that share a link name end up
            // in one "name:v1@#zoho-comma#@v2;" segment. A filter with no link name is grouped
            // under the empty string. HashMap order decides the order of the segments.
            val fieldNameValues = HashMap<String, MutableList<String>>()
            var counter = 0
            val totalFilters = filters.size

            while (counter < totalFilters) {
                val filter = filters.get(counter)
                val filterValues = filter.getValues()
                val totalFilterValues = filterValues.size
                var valueIndex = 0

                while (valueIndex < totalFilterValues) {
                    val filterValue = filterValues.get(valueIndex)
                    if (filterValue.isSelected) {
                        val filteredFieldName = filter.getFilterLinkName() ?: ""
                        var fieldValues = fieldNameValues.get(filteredFieldName)
                        if (fieldValues == null) {
                            fieldValues = ArrayList()
                            fieldNameValues.put(filteredFieldName, fieldValues)
                        }
                        fieldValues.add(filterValue.getValue() ?: "")
                    }
                    valueIndex++
                }

                // Selected values that belong to the filter but are not among its loaded values
                // are still sent, so the server keeps that selection even though those values are
                // not shown.
                val deselectedFilterValues = filter.getPreselectedValuesNotLoaded()
                valueIndex = 0
                val totalDeselectedValues = deselectedFilterValues.size

                while (valueIndex < totalDeselectedValues) {
                    val filterValue = deselectedFilterValues.get(valueIndex)
                    if (filterValue.isSelected) {
                        val filteredFieldName = filter.getFilterLinkName() ?: ""
                        var fieldValues = fieldNameValues.get(filteredFieldName)
                        if (fieldValues == null) {
                            fieldValues = ArrayList()
                            fieldNameValues.put(filteredFieldName, fieldValues)
                        }
                        fieldValues.add(filterValue.getValue() ?: "")
                    }
                    valueIndex++
                }
                counter++
            }

            val iterator = fieldNameValues.entries.iterator()
            while (iterator.hasNext()) {
                val filterDetails = iterator.next()
                val filteredFieldName: String = filterDetails.key
                val fieldValues = filterDetails.value
                filterBuff.append(filteredFieldName).append(":")
                val valuesCount = fieldValues.size
                var valueCtr = 0
                while (valueCtr < valuesCount) {
                    filterBuff.append(fieldValues.get(valueCtr))
                    if (valueCtr != fieldValues.size - 1) {
                        // Multiple values for one field are joined by this separator rather than a
                        // plain comma, so a comma inside a value is not read as a split. The
                        // separator is written between values only, never after the last one.
                        filterBuff.append("@#zoho-comma#@")
                    }
                    valueCtr++
                }
                filterBuff.append(";")
            }
        }

        if (filterBuff.length > 0) {
            params.add(BasicNameValuePair("filterVal", filterBuff.toString()))
            moreTableView = true
        }

        val groupByColumns = zcReport.getGroupByColumns()
        if (groupByColumns != null && groupByColumns.isNotEmpty()) {
            val groupByListParam = StringBuffer()
            var i = 0
            val columnsLength = groupByColumns.size
            while (i < columnsLength) {
                val zcColumn = groupByColumns.get(i)
                groupByListParam.append(zcColumn.getFieldName()).append(":")
                groupByListParam.append(zcColumn.isSortOrderForGroupByAscending())
                groupByListParam.append(";")
                i++
            }
            params.add(BasicNameValuePair("groupBy", groupByListParam.toString()))
            moreTableView = true
        }

        val sortByColumns = zcReport.getSortByColumns()
        if (sortByColumns != null && sortByColumns.isNotEmpty()) {
            val sortByListParam = StringBuffer()
            var i = 0
            val length = sortByColumns.size
            while (i < length) {
                val zcColumn = sortByColumns.get(i)
                sortByListParam.append(zcColumn.getFieldName()).append(":")
                sortByListParam.append(zcColumn.isSortOrderForSortByAscending())
                sortByListParam.append(";")
                i++
            }
            params.add(BasicNameValuePair("sortBy", sortByListParam.toString()))
            moreTableView = true
        }

        val hideColumnsNames = StringBuffer()
        val showColumnsNames = StringBuffer()
        var doSettingAlreadyExist = false
        var searchCritAdded = false
        var i = 0
        val columnsLength = columns.size
        while (i < columnsLength) {
            val column = columns[i]
            val fieldName = column.fieldName

            var isConditionAdded = false
            if (column.condition != null) {
                addSearchConditionParams(column, params)
                isConditionAdded = true
            }
            if (column.subColumns != null) {
                val subColumns = column.subColumns!!
                for (subColumn in subColumns) {
                    if (subColumn.condition != null) {
                        addSearchConditionParams(subColumn, params)
                        isConditionAdded = true
                    }
                }
            }
            if (isConditionAdded) {
                // "searchCrit" is added once, however many columns or sub-columns carry a
                // condition.
                if (!searchCritAdded) {
                    params.add(BasicNameValuePair("searchCrit", "true"))
                    moreTableView = true
                    searchCritAdded = true
                }
            }
            if (column.isHidden) {
                hideColumnsNames.append(fieldName).append(";")
                doSettingAlreadyExist = true
            } else {
                showColumnsNames.append(fieldName).append(";")
            }
            i++
        }

        // Both lists are sent only when at least one column is hidden. If every column is visible,
        // neither list is sent.
        if (doSettingAlreadyExist) {
            params.add(BasicNameValuePair("hideColumns", hideColumnsNames.toString()))
            params.add(BasicNameValuePair("showColumns", showColumnsNames.toString()))
        }

        // moreTableView starts true when defaults are not preferred, so "clear" is only added when
        // defaults are preferred and no custom filter, filter value, group-by, sort-by or search
        // condition was added. Hidden columns alone do not stop "clear".
        if (!moreTableView) {
            params.add(BasicNameValuePair("clear", "true"))
        }
    }

    private fun addSearchConditionParams(column: ZCColumn?, paramsList: MutableList<BasicNameValuePair>) {
        if (column?.condition == null) {
            return
        }
        val condition = column.condition!!
        var fieldName = column.fieldName
        // A sub-field is keyed by its parent's name, for example parent "Address" and sub-field
        // "City" give "Address.City", both for the value and for the "_op" key.
        if (column.type == ZCFieldType.SUB_FIELD && column.parentZCColumn != null) {
            fieldName = column.parentZCColumn!!.fieldName + "." + fieldName
        }
        // Some date operators carry no operand, so only the operator param is sent for them.
        // Otherwise the value is always sent as a JSON array, holding one element for single-value
        // operators.
        if (!ZCCondition.isDateFieldWithoutValues(condition.operator)) {
            val jsonArray = JSONArray()
            if (!ZCCondition.isMultipleValueSupportedOperator(condition.operator)) {
                jsonArray.put(condition.value)
            } else {
                for (value in condition.values) {
                    jsonArray.put(value)
                }
            }
            paramsList.add(BasicNameValuePair(fieldName, jsonArray.toString()))
        }
        // The operator is always sent, even when no value param was added above.
        paramsList.add(BasicNameValuePair(fieldName + "_op", condition.operator.toString() + ""))
    }

    /**
     * This is a load-more call over several columns, and loadOnlyColumn is passed through in the
     * isLoadOnlyColumn position.
     */
    suspend fun loadMoreKanbanColumns(
        component: ZCComponent?,
        report: ZCReport?,
        columnsToLoad: List<ZCKanbanColumn>?,
        isInitialLoad: Boolean,
        loadOnlyColumn: Boolean
    ) {
        loadKanbanColumnRecords(
            component,
            report,
            columnsToLoad,
            isInitialLoad,
            false,
            false,
            true,
            loadOnlyColumn
        )
    }

    /**
     * A null column is ignored. A single column is loaded as the only column, and isReload is
     * passed through in the isLoadOnlyColumn position.
     */
    suspend fun loadMoreKanbanColumnRecords(
        component: ZCComponent?,
        report: ZCReport?,
        column: ZCKanbanColumn?,
        isInitialLoad: Boolean,
        isReload: Boolean
    ) {
        column ?: return
        val columnsToLoad = ArrayList<ZCKanbanColumn>()
        columnsToLoad.add(column)
        loadKanbanColumnRecords(
            component,
            report,
            columnsToLoad,
            isInitialLoad,
            true,
            false,
            false,
            isReload
        )
    }

    suspend fun reloadKanbanColumns(
        component: ZCComponent?,
        report: ZCReport?,
        columnsToLoad: List<ZCKanbanColumn>?,
        isInitialLoad: Boolean
    ) {
        loadKanbanColumnRecords(
            component,
            report,
            columnsToLoad,
            isInitialLoad,
            false,
            true,
            false,
            false
        )
    }

    suspend fun updateRecordInKanbanReport(
        report: ZCReport?,
        record: ZCRecord,
        toColumn: ZCKanbanColumn,
        userHasUpdatePermission: Boolean
    ): ZCActionResult? {
        // Returns null without any network call when the report is not kanban or the user lacks
        // update permission.
        if (report !is ZCKanbanReport || !userHasUpdatePermission) {
            return null
        }

        val recordId = record.getRecordId()
        val mainReq = JSONObject()
        val dataBody = JSONObject()
        // Moving a card means setting the group field to the target column's key. The criteria
        // limit the edit to this one record.
        dataBody.put(report.kanbanGroupFieldLinkName, toColumn.kanbanColumnKey)
        mainReq.put("data", dataBody)
        mainReq.put("criteria", "(ID == $recordId)")
        val resultBody = JSONObject()
        // From API layer 2.2.0 onward, the response is asked to include messages and tasks. Older
        // layers get both turned off.
        if (ApiLayerUtil.sinceVersion(APILayerVersion.V2_2_0)) {
            resultBody.put("message", true)
            resultBody.put("tasks", true)
        } else {
            resultBody.put("message", false)
            resultBody.put("tasks", false)
        }
        mainReq.put("result", resultBody)

        val apiParams = ArrayList<BasicNameValuePair>()
        apiParams.add(BasicNameValuePair("formAccessType", "3"))
        apiParams.add(BasicNameValuePair("baseAccessType", "3"))
        apiParams.add(BasicNameValuePair("recType", "3"))
        val editUrl = V2.editRecordURL(
            report.appOwner,
            report.appLinkName,
            report.componentLinkName,
            recordId,
            apiParams,
            report.zcApp
        )

        // The edit is sent as a PATCH request with the JSON body.
        val networkResp = NetworkUtil.postURLUsingPatchMethod(editUrl, "Kanban report update record", mainReq.toString())
        return JSONParserNew.parseForZCActionResultV2(networkResp, report.zcApp)
    }
}
