/*
 * Applies a URL-style query string to a ZCReport, changing its sort columns, group-by columns,
 * filter selections and per-column search conditions in place. parseQueryParams splits the string
 * on '&', URL-decodes each value and keeps the pairs in insertion order. parseQueryString then
 * routes each key: "sortBy", "groupBy" and "filterVal" go to their own parsers, and every other
 * key is treated as a column search. A search key ending in "_op" holds the operator code for the
 * column of the same base name, so parseSearchCriteria reads the whole map to pair a search value
 * with its operator.
 */
package com.zoho.creator.framework.utils.components.report

import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCCondition
import com.zoho.creator.framework.model.components.report.ZCCustomFilter
import com.zoho.creator.framework.model.components.report.ZCFilter
import com.zoho.creator.framework.model.components.report.ZCFilterValue
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZOHOCreator
import java.net.URLDecoder
import org.json.JSONArray
import org.json.JSONException

class ReportQueryStringParser
{
    // Keys are handled in the order they first appeared in the string, because the map is a
    // LinkedHashMap.
    fun parseQueryString(zcReport:ZCReport,criteriaString:String)
    {
        val queryParamsMap:LinkedHashMap<String,String> = parseQueryParams(criteriaString);
        if(queryParamsMap.isEmpty() == false)
        {
            val queryParamsKeys = queryParamsMap.keys.iterator();
            while (queryParamsKeys.hasNext())
            {
                val paramKey = queryParamsKeys.next();
                val paramValue = queryParamsMap.get(paramKey);
                if (paramKey == "sortBy")
                {
                    // The value cannot be null here: the key was just read from this map, whose
                    // values are non-nullable Strings.
                    parseSortByParams(zcReport,paramValue!!);
                }
                else if (paramKey == "groupBy")
                {
                    parseGroupByParams(zcReport,paramValue!!);
                }
                else if (paramKey == "filterVal")
                {
                    parseFilters(zcReport,paramValue!!);
                }
                else
                {
                    // Both "name" and "name_op" end up here. Whichever comes first sets the
                    // column's condition, and the later one is ignored because parseSearchCriteria
                    // acts only while the column's condition is null.
                    parseSearchCriteria(zcReport,paramKey,paramValue!!,queryParamsMap);
                }
            }
        }
    }

    // Only the first '=' separates name from value, so "a=b=c" gives key "a" and value "b=c".
    // Pieces with no '=' are dropped, and names are not decoded. A repeated key overwrites the
    // earlier value but keeps the earlier position.
    private fun parseQueryParams(criteriaString:String):LinkedHashMap<String,String>
    {
        val queryParams:LinkedHashMap<String,String> = LinkedHashMap();
        try
        {
            val queryParamsArray = criteriaString.split("&".toRegex()).toTypedArray()
            var index = 0;
            while (index < queryParamsArray.size)
            {
                val queryParam = queryParamsArray[index];
                val equalIndex = queryParam.indexOf("=");
                if(equalIndex != -1)
                {
                    val paramName = queryParam.substring(0,equalIndex);
                    val paramValue = queryParam.substring(equalIndex + 1);
                    // URLDecoder also turns '+' into a space. A malformed percent escape makes it
                    // throw IllegalArgumentException, and in that case the raw value is kept.
                    val decodedValue:String = try { URLDecoder.decode(paramValue, "UTF-8") } catch (exp:IllegalArgumentException) { paramValue };
                    queryParams.put(paramName,decodedValue);
                }
                index++;
            }
        }
        catch (exp:Exception)
        {
            // Any other failure is logged, and the pairs collected so far are still returned.
            exp.printStackTrace();
        }
        return queryParams;
    }

    // The column is looked up first by the exact name, then as "parent.sub" when the parent column
    // has subfield search enabled. The operator comes from the "_op" companion key or from a
    // type-based default, and the value is turned into a ZCCondition whose shape depends on the
    // operator.
    private fun parseSearchCriteria(report:ZCReport,paramName:String,paramValue:String,queryParamsMap:HashMap<String,String>)
    {
        var paramName = paramName
        var paramValue = paramValue
        var condition:ZCCondition? = null;
        var searchExtention:String = "_op";
        var operator = -1;
        // This is a Boolean telling whether the key is an operator companion. If it is, the suffix
        // is stripped so the base column name is used below.
        val endIndex = paramName.endsWith(searchExtention)
        if(endIndex)
        {
            paramName = paramName.substring(0,paramName.lastIndexOf(searchExtention));
        }
        var column:ZCColumn? = null;
        column = report.getColumn(paramName);
        if(column == null && paramName.contains("."))
        {
            // For example, "Address.City" gives ["Address", "City"]. Only the first two parts are
            // used, and the second is resolved as a sub-column.
            val columnNameArray = paramName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if(columnNameArray.size >= 2)
            {
                val mainColumn = report.getColumn(columnNameArray[0]);
                if(mainColumn != null && mainColumn.isSubfieldSearchEnabled)
                {
                    column = mainColumn.getSubColumn(columnNameArray[1]);
                }
            }
        }
        // A column that already has a condition is left alone, so the first of a "name"/"name_op"
        // pair to be processed wins.
        if (column != null && column.condition == null)
        {
            if (endIndex)
            {
                try
                {
                    // For an "_op" key, the incoming value is the operator code. The search value
                    // is then taken from the base key, or is empty if there is none. A non-numeric
                    // operator silently drops the entry.
                    operator = paramValue.toInt()
                    if(queryParamsMap.containsKey(paramName))
                    {
                        paramValue = queryParamsMap.get(paramName)!!;
                    }
                    else
                    {
                        paramValue = ""
                    }
                }
                catch (e:NumberFormatException) {
                    return;
                }
            }
            else if (queryParamsMap.containsKey(paramName + searchExtention))
            {
                try
                {
                    // A plain key whose "_op" companion is present takes its operator from that
                    // companion.
                    operator = queryParamsMap.get(paramName+searchExtention)!!.toInt();
                }
                catch (ex:NumberFormatException)
                {
                    ex.printStackTrace();
                    return;
                }
            }
            // A supplied operator that isValidOperator rejects for the field's search type falls
            // back to the default.
            if (operator != -1 && ZOHOCreator.isValidOperator(column.searchFieldType!!, operator) == false) {
                operator = -1;
            }
            if (operator == -1)
            {
                // The default is chosen from the field's search type and the value. When it is
                // still -1, no condition is set.
                operator = ZCCondition.getDefaultSearchOperatorForQueryString(column.searchFieldType!!, paramValue);
                if(operator == -1)
                {
                    return;
                }
            }
            if(ZCCondition.isMultipleValueSupportedOperator(operator))
            {
                // For example, "[\"a\",\"b\"]" becomes ["a", "b"], and each element is then
                // decoded through decodeValueList.
                var valuesList:List<String> = checkAndReturnValueAsList(paramValue);
                val valueToListDecoded: ArrayList<String> = ArrayList(ZOHOCreator.decodeValueList(valuesList.toMutableList()))
                condition = ZCCondition(valueToListDecoded, operator);
            }
            else if (58 == operator)
            {
                // Value is a "from;to" pair
                val valuesList:List<String> = checkAndReturnValueAsList(paramValue);
                // Only the first list element is used, and it is split at the first ';'. For
                // example, "10;20" gives from "10" and to "20". Without a ';', the condition stays
                // null.
                val singleValue:String = valuesList.firstOrNull() ?: "";
                if (singleValue.contains(";") == true)
                {
                    val index = singleValue.indexOf(";");
                    val fromValue = singleValue.substring(0,index);
                    val toValue = singleValue.substring(index+1,singleValue.length);
                    condition = ZCCondition(ZOHOCreator.decodeValue(fromValue),ZOHOCreator.decodeValue(toValue), operator);
                }
            }
            else
            {
                val valuesList:List<String> = checkAndReturnValueAsList(paramValue);
                // An empty value gives "". A bracketed list contributes only its first element,
                // and that element is passed without the decodeValue step the other branches
                // apply.
                val singleValue:String = valuesList.firstOrNull() ?: "";
                condition = ZCCondition(singleValue, operator);
            }
            val removedSearchColumns = report.removedSearchColumnList;
            // A column listed in removedSearchColumnList does not receive the condition. The empty
            // branch only exists to skip it.
            if(removedSearchColumns != null && removedSearchColumns.contains(column!!) == true)
            {
            }
            else
            {
                column!!.condition = condition
            }
        }
    }

    // An empty string gives an empty list, a value wrapped in '[' and ']' is parsed as a list, and
    // anything else becomes a one-element list. A null argument throws at the '!!'.
    private fun checkAndReturnValueAsList(value:String?):List<String>
    {
        if (value!!.length == 0)
        {
            return ArrayList(0);
        }
        if (value.startsWith("[") && value.endsWith("]"))
        {
            return getValueAsList(value);
        }
        val valueList:MutableList<String> = ArrayList()
        valueList.add(value)
        return valueList;
    }

    // The value is first parsed as a JSON array, with each element read as a string. If that
    // fails, the brackets are stripped and the rest is split on commas, removing surrounding
    // double quotes. For example, "[a,\"b\"]" gives ["a", "b"], and trailing empty pieces are
    // dropped.
    private fun getValueAsList(value:String):List<String>
    {
        var index = 0;
        var temp:Any? = null;
        val valuesList:MutableList<String> = ArrayList<String>();
        try
        {
            val jsonArray = JSONArray(value)
            var size = jsonArray.length()
            while (index < size)
            {
                temp = jsonArray.getString(index)
                valuesList.add(temp)
                index++;
            }
        }
        catch (exc:JSONException)
        {
            // Elements collected before the JSON error are discarded so they are not added twice.
            valuesList.clear()
            val stringLength = value.length - 1;
            temp = value.substring(1, stringLength)
            val valuesArray = temp.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            index = 0;
            while (index < valuesArray.size)
            {
                var individualValue:String = valuesArray[index]
                if(individualValue.startsWith("\"") && individualValue.endsWith("\""))
                {
                    individualValue = individualValue.substring(1, individualValue.length - 1)
                }
                valuesList.add(individualValue);
                index++;
            }
        }
        return valuesList;
    }

    // The filter string holds ';'-separated "key:value" entries, split with a limit of 2 so a
    // value may itself contain ':'. "CustomFilter:<id>" picks a custom filter by id. Any other key
    // is matched against a filter's link name and its values are preselected.
    private fun parseFilters(report:ZCReport,filterStr:String)
    {
        var paramKey:String;
        var paramValue:String;
        val filterValuesArray:Array<String> = filterStr.split(";".toRegex()).toTypedArray()
        var index = 0;
        while (index < filterValuesArray.size)
        {
            val paramEntry:String = filterValuesArray[index];
            if (paramEntry.length != 0)
            {
                val filterValue:Array<String> = paramEntry.split(":".toRegex(), 2).toTypedArray()
                if (filterValue.size >= 2)
                {
                    paramKey = filterValue[0];
                    paramValue = filterValue[1];
                    if ("CustomFilter" == paramKey)
                    {
                        var preSelectedCustomFilter:ZCCustomFilter? = null;
                        val customFilters = report.customFilters;
                        var filterList: Iterator<ZCCustomFilter?>? = null;
                        filterList = customFilters.iterator()
                        while (filterList!!.hasNext())
                        {
                            val customFilter = filterList.next()
                            // The entry's value is parsed with toLongOrNull before comparison, so
                            // a non-numeric value becomes null.
                            if (customFilter!!.id == paramValue.toLongOrNull())
                            {
                                preSelectedCustomFilter = customFilter;
                                break;
                            }
                        }
                        if (preSelectedCustomFilter != null)
                        {
                            // Only the first matching custom filter is selected. With no match,
                            // the report's selection is not changed.
                            report.setSelectedCustomFilter(preSelectedCustomFilter)
                        }
                    }
                    else
                    {
                        var selectedFilter:ZCFilter? = null;
                        val filters:ArrayList<ZCFilter> = report.filters;
                        var aFilter: ZCFilter? = null
                        var iterator: Iterator<ZCFilter?>? = null;
                        iterator = filters.iterator()
                        while (iterator!!.hasNext())
                        {
                            aFilter = iterator.next();
                            if (aFilter!!.filterLinkName == paramKey)
                            {
                                selectedFilter = aFilter
                                break;
                            }
                        }
                        if (selectedFilter != null)
                        {
                            val preSelectedValuesList = ArrayList<ZCFilterValue>()
                            // Several preselected values are separated by the "@#zoho-comma#@"
                            // token.
                            val preSelectedValuesArray:Array<String> = paramValue.split("@#zoho-comma#@".toRegex()).toTypedArray()
                            var selVal = 0;
                            while (selVal < preSelectedValuesArray.size)
                            {
                                val preSelectedValue:String = preSelectedValuesArray[selVal]
                                var filterValFound = false;
                                val selectedFilterValuesIterator = selectedFilter.values.iterator();
                                while (selectedFilterValuesIterator.hasNext())
                                {
                                    val filterValueNode:ZCFilterValue? = selectedFilterValuesIterator.next()
                                    // A value that matches an existing ZCFilterValue is marked
                                    // selected in place. A value with no match is created with
                                    // itself as both arguments and queued in
                                    // preselectedValuesNotLoaded.
                                    if(filterValueNode!!.value == preSelectedValue)
                                    {
                                        filterValFound = true;
                                        filterValueNode.isSelected = true
                                        break;
                                    }
                                }
                                if(filterValFound == false)
                                {
                                    val newFilterVal = ZCFilterValue(preSelectedValue,preSelectedValue)
                                    newFilterVal.isSelected = true
                                    preSelectedValuesList.add(newFilterVal)
                                }
                                selVal++
                            }
                            if(preSelectedValuesList.isEmpty() == false)
                            {
                                selectedFilter.preselectedValuesNotLoaded.addAll(preSelectedValuesList);
                            }
                        }
                    }
                }
            }
            index++;
        }
    }

    // Entries look like "Column:true;Other:false". toBoolean gives true only for "true", ignoring
    // case, and anything else means descending. Unknown columns are skipped, and the list keeps
    // the string's order. setGroupByColumns is called even when the list is empty.
    private fun parseGroupByParams(report:ZCReport,groupByStr:String)
    {
        var groupByColumn:ZCColumn? = null;
        val groupByColumnList = ArrayList<ZCColumn>()
        val groupByValuesArray:Array<String> = groupByStr.split(";".toRegex()).toTypedArray()
        var index = 0;
        while (index < groupByValuesArray.size)
        {
            val paramEntry:String = groupByValuesArray[index]
            if (paramEntry.length != 0)
            {
                val groupByValue:Array<String> = paramEntry.split(":".toRegex(), 2).toTypedArray()
                if (groupByValue.size >= 2)
                {
                    val paramKey:String= groupByValue[0]
                    var paramValue = false;
                    paramValue = groupByValue[1].toBoolean()
                    groupByColumn = report.getColumn(paramKey);
                    if (groupByColumn != null)
                    {
                        groupByColumn.isSortOrderForGroupByAscending = paramValue
                        groupByColumnList.add(groupByColumn)
                    }
                }
            }
            index++;
        }
        report.setGroupByColumns(groupByColumnList)
    }

    // This mirrors parseGroupByParams but sets the sort-by ascending flag and calls
    // setSortByColumns, which is also called with an empty list.
    private fun parseSortByParams(report:ZCReport,sortByStr:String)
    {
        var sortByColumn:ZCColumn? = null;
        val sortByColumnsList = ArrayList<ZCColumn>();
        val sortByValuesArray:Array<String> = sortByStr.split(";".toRegex()).toTypedArray()
        var index = 0;
        while (index < sortByValuesArray.size)
        {
            val paramEntry:String = sortByValuesArray[index]
            if (paramEntry.length != 0)
            {
                val sortByValue:Array<String> = paramEntry.split(":".toRegex(), 2).toTypedArray()
                if (sortByValue.size >= 2)
                {
                    val paramKey:String= sortByValue[0]
                    var paramValue = false;
                    paramValue = sortByValue[1].toBoolean()
                    sortByColumn = report.getColumn(paramKey);
                    if (sortByColumn != null)
                    {
                        sortByColumn.isSortOrderForSortByAscending = paramValue
                        sortByColumnsList.add(sortByColumn)
                    }
                }
            }
            index++;
        }
        report.setSortByColumns(sortByColumnsList)
    }
}
