/*
 * Lets the user drill down through a picklist whose values are "::"-separated paths, one level at
 * a time, and returns the full original value of the leaf that is picked. initialize splits every
 * value into segments and builds a per-depth tree that maps each parent segment to its child
 * segments, plus a parallel tree of translated labels. checkAndChangeValues loads the children for
 * the current depth into allowedValues and pickListTranslatedValues, and refreshes the breadcrumb
 * and the top bar. doPerform either goes one level deeper or, on a leaf, matches the walked path
 * against the split values. nextIndex and both breadcrumb arrays are shared state that has to stay
 * in step.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.asap_community.databinders.BinderActionHandler
import com.zoho.desk.asap.asap_tickets.R
import com.zoho.desk.asap.asap_tickets.utils.FieldTranslationCache
import com.zoho.desk.asap.asap_tickets.utils.TicketBinderUtil
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPCommonUtil
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnBottomSheetUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProto
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedList
import unnamed.ViewAndMathUtils

class AddTicketNestedPickListBinder(var con: Context) : ZDPTicketFieldPickListBaseBinder(con) {

    /**
     * Depth index mapped to parent segment mapped to its child segments, in insertion order. A
     * trailing ':' marks a leaf. At depth 0 the key is the segment itself, so the keys of entry 0
     * are the first-level choices.
     */
    private var optionsTreeMap = LinkedHashMap<Int, LinkedHashMap<String, LinkedList<String>>>()
    /**
     * Same shape as optionsTreeMap, but the lists hold display labels. Children are matched to
     * their labels by position.
     */
    private var translatedOptionsTreeMap =
        LinkedHashMap<Int, LinkedHashMap<String, LinkedList<String>>>()
    /**
     * Segments of the value that was preselected when the picker opened, with empty pieces
     * removed; for example "A::C::D" gives [A, C, D].
     */
    var selectedValuesArr = kotlin.collections.ArrayList<String>()
    /**
     * Each original value string mapped to its split segments. A leaf click looks up the full
     * value here by comparing segment lists.
     */
    private var valuesListMap = HashMap<String, kotlin.collections.ArrayList<String>>()
    private var translatedValuesListMap = HashMap<String, kotlin.collections.ArrayList<String>>()
    /**
     * Depth of the list shown now, counted from 1 for the first level. It is also the
     * optionsTreeMap index that hasNested checks for children.
     */
    var nextIndex = 0
    private var breadCrumbListView: ZPlatformViewData? = null
    private val breadCrumbListDataBridge = BreadCrumbBinder(context, BinderActionHandler(this, 5))
    /**
     * Breadcrumb path: the screen title at index 0, then each raw segment walked so far. It feeds
     * breadcrumbTitles.
     */
    val currentSelectedArray = kotlin.collections.ArrayList<String>()
    private val currentSelecteTranslatedArray = java.util.ArrayList<String>()
    /**
     * Cleared when the user drills away from the preselected path, so that isSelected stops
     * reporting a match deeper down.
     */
    var hasSelectedValue = true

    fun checkAndChangeValues(key: String? = null) {
        val values = mutableMapOf<String, String>()
        val translatedMap = mutableMapOf<String, String>()
        // The first level is used only at depth 1; at any other depth the key's children are
        // listed.
        val firstLevelValues =
            if (nextIndex == 1) (if (optionsTreeMap.isEmpty()) null else optionsTreeMap[0]?.keys) else null
        if (firstLevelValues != null) {
            firstLevelValues.forEach {
                values[it] = it
            }
            // At depth 0 a value's label list holds its own translation, so the last entry that
            // differs from the raw key is taken. If every entry equals the key, the raw key is
            // used.
            val translatedOptionsKeys = translatedOptionsTreeMap.getOrElse(0) { mutableMapOf() }
            values.keys.forEach {
                translatedMap[it] = translatedOptionsKeys[it]?.let { tV ->
                    tV.findLast { tList -> tList != it } ?: it
                } ?: it
            }
        } else if (key != null) {
            // The children of key live at depth nextIndex - 1. For example, at nextIndex 2 with
            // key "A", optionsTreeMap[1]["A"] is read.
            val currentLevelValues = optionsTreeMap.getOrElse(nextIndex - 1) { null }?.get(key)
            val translatedLevelValues = translatedOptionsTreeMap.getOrElse(nextIndex - 1) { null }?.get(key) ?: listOf()

            currentLevelValues?.forEachIndexed { i, v ->
                values[v] = v
                // Labels pair with raw children by position. A missing label falls back to the raw
                // value.
                translatedMap[v] = if (translatedLevelValues.size > i) translatedLevelValues[i] else v
            }
        }

        // The breadcrumb shows the raw path as titles and the translated path as paths.
        breadCrumbListDataBridge.breadCrumbTitles = currentSelectedArray
        breadCrumbListDataBridge.breadCrumbPaths = currentSelecteTranslatedArray
        breadCrumbListDataBridge.uiHandler?.refresh()

        breadCrumbListView?.let { uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.listHeader, it) }
        allowedValues = values
        pickListTranslatedValues = translatedMap
        // A search box is offered only when more than five options are listed at this level.
        needSearch = allowedValues.size > 5
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
    }

    private fun checkAndPopulateOptionsTreeMap(
        idx: Int,
        pStr: String,
        strToAdd: String,
        transStringToAdd: String,
        isLastNode: Boolean
    ) {
        // A trailing ':' marks a value that has no nested values.
        var parentStr = pStr
        // A one-segment value gets ':' on its depth-0 key as well. "A" then becomes key "A:" and
        // stays apart from the key "A" of any "A::..." value, which is the one that has children.
        if (idx == 0 && pStr == strToAdd && isLastNode) {
            parentStr += ":"
        }
        val currentOptionsMap = optionsTreeMap.getOrElse(idx) { linkedMapOf() }
        val currentValuesArray = currentOptionsMap.getOrElse(parentStr) { LinkedList() }
        var str = strToAdd
        if (isLastNode) {
            str += ":"
        }
        // Duplicate children are skipped, so a shared prefix such as "A" in "A::B" and "A::C" is
        // stored once per parent.
        val contains = currentValuesArray.contains(str)
        if (!contains) {
            currentValuesArray.add(str)
            currentOptionsMap[parentStr] = currentValuesArray
        }
        optionsTreeMap[idx] = currentOptionsMap

        val currentTransOptionsMap = translatedOptionsTreeMap.getOrElse(idx) { linkedMapOf() }
        val currentTransValuesArray =
            currentTransOptionsMap.getOrElse(parentStr) { LinkedList() }
        var strTrans = transStringToAdd
        if (isLastNode) {
            strTrans += ":"
        }
        // If the raw child already exists and its label list still holds the untranslated raw
        // text, that text is swapped for the translation that has now arrived. Otherwise the label
        // is added only if it is not already present.
        if (contains && str != strTrans && !currentTransValuesArray.contains(strTrans)){
            currentTransValuesArray.remove(str)
            currentTransValuesArray.add(strTrans)
        } else if (!currentTransValuesArray.contains(strTrans)) {
            currentTransValuesArray.add(strTrans)
        }
        currentTransOptionsMap[parentStr] = currentTransValuesArray
        translatedOptionsTreeMap[idx] = currentTransOptionsMap
    }

    override fun initialize(
        arguments: Bundle?,
        onSuccess: () -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        bottomSheetUIHandler: ZPlatformOnBottomSheetUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        // Saved state is read before super.initialize. A null value means a fresh open, so the
        // trees are built; otherwise the existing fields are reused.
        val backStackData = bottomSheetUIHandler.savedInstanceState
        super.initialize(arguments, onSuccess, onFail, bottomSheetUIHandler, navigationHandler)
        if (backStackData == null) {
            var translatedSelectedItem = kotlin.collections.ArrayList<String>()
            // A missing selection becomes "", which splits to no segments, so the first level is
            // shown.
            val item = arguments?.getString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_ID) ?: ""
            val selectedItem =
                TicketBinderUtil.getInstance(context).removeEmptyStrings(item.split("::"))

            selectedValuesArr = selectedItem as ArrayList<String>
            nextIndex = 1

            val pickListData = arguments?.getSerializable("pickListData")
            if (pickListData != null) {
                // A single cache instance is created lazily and stored for later callers.
                val translationCache = FieldTranslationCache.instance
                    ?: FieldTranslationCache(context).also { FieldTranslationCache.instance = it }
                val fieldTranslations = HashMap<String?, String?>()
                translationCache.database.ticketFieldsDao()
                    .getTicketFieldTranslationValues(fieldAPIName, translationCache.currentLocale())
                    .forEach { fieldTranslations[it?.actualValue] = it?.translatedValue }
                // The translated form of the whole selected value, split the same way, gives the
                // labels for the restored breadcrumb.
                translatedSelectedItem = TicketBinderUtil.getInstance(context)
                    .removeEmptyStrings(fieldTranslations[item]?.split("::") ?: emptyList()) as ArrayList<String>

                val values = pickListData as HashMap<String, String>
                for (k in values.keys) {
                    val v = values[k]
                    if(v != null) {
                        // A value with no translation uses its raw text as the label.
                        var tV = fieldTranslations[k] ?: v
                        splitTheValues(v, tV)
                    }
                }
            }
            // When the preselected value has more than one segment, the picker opens on its last
            // level. For [A, C, D], nextIndex becomes 3, the breadcrumb becomes [title, A, C], and
            // the children of "C" are listed.
            if (selectedValuesArr.size > 1) {
                clearCurrentSelectedValues()
                nextIndex = selectedValuesArr.size

                currentValuesInitialLoad(screenTitle, selectedValuesArr, translatedSelectedItem)
                checkAndChangeValues(selectedValuesArr[selectedValuesArr.size - 2])
            } else {
                checkAndChangeValues()
            }
        } else {
            // On restore, the last breadcrumb segment picks the level to show. A path holding only
            // the title, or an empty path, falls back to the first level.
            checkAndChangeValues(
                if (currentSelectedArray.size > 1) currentSelectedArray[currentSelectedArray.size - 1] else null
            )
        }
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listHeader)
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: kotlin.collections.ArrayList<ZPlatformViewData>
    ): kotlin.collections.ArrayList<ZPlatformViewData> {
        // The item is the raw option string, possibly ending with ':'.
        val item = ViewAndMathUtils.getPatternData(data, items) as? String
        items.forEach {
            when (it.key) {
                "zpNestedIcon" -> {
                    it.setBasicAccessibilityData(
                        null,
                        null,
                        ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY
                    )
                    // The arrow is shown only when the option has children at the next depth.
                    it.setImageData(
                        null,
                        deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_arrow_right),
                        null, null
                    ).hide = !hasNested(item)
                }

                "zpItemLabel" -> {

                    val tItemVal = item?.let { pickListTranslatedValues[item] }
                    // The translated label is preferred, with the leaf marker ':' and surrounding
                    // spaces removed before the search match is bound.
                    val displayText = if(tItemVal != null) {(if(tItemVal.last() == ':') tItemVal.substring(0, tItemVal.length - 1) else tItemVal).trim()} else {
                        item?.let { if(it.last() == ':') it.substring(0, it.length - 1) else it }?.trim()}

                    ZDPCommonUtil.getInstance(context)
                        .bindSearchResult(
                            it,
                            searchString,
                            displayText
                        )
                }

                "zpTickIcon" -> {
                    it.setBasicAccessibilityData(
                        deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Accessibility_Selected),
                        null,
                        null
                    )
                    // The tick is set to visible here regardless of the option.
                    it.setImageData(
                        null,
                        deskCommonUtil.getDrawable(context, com.zoho.desk.asap.common.R.drawable.zdp_ic_select),
                        null, null
                    ).hide = false
                }
            }
        }
        return items
    }
    override fun isSelected(key: String): Boolean {
        // Matches only on the level where the preselected path ends, and only while
        // hasSelectedValue holds. For selection [A, C, D] at nextIndex 3, the key "D:" is stripped
        // to "D" and matches.
        return (hasSelectedValue && (nextIndex == selectedValuesArr.size) && selectedValuesArr[nextIndex - 1] == if(key.last() == ':') key.substring(0, key.length - 1) else key)
    }

    private fun checkAndAddValueToCurrentSelectedValues(
        strToAdd: String,
        tStrToAdd: String
    ) {
        // The title is seeded first, so index 0 of each breadcrumb array is always the screen
        // title.
        if (currentSelectedArray.isEmpty()) {
            currentSelectedArray.add(screenTitle)
        }
        currentSelectedArray.add(strToAdd)
        if (currentSelecteTranslatedArray.isEmpty()) {
            currentSelecteTranslatedArray.add(screenTitle)
        }
        currentSelecteTranslatedArray.add(tStrToAdd)
    }

    fun clearCurrentSelectedValues() {
        currentSelectedArray.clear()
        currentSelecteTranslatedArray.clear()
    }

    private fun currentValuesInitialLoad(
        title: String,
        valuesArr: java.util.ArrayList<String>,
        translatedValuesArr: java.util.ArrayList<String>
    ) {
        currentSelectedArray.add(title)
        // Every segment except the last goes into the breadcrumb, because the last one is the item
        // being listed, not a level already walked.
        currentSelectedArray.addAll(valuesArr.subList(0, valuesArr.size - 1))
        currentSelecteTranslatedArray.add(title)
        // Like the raw list, this copies every segment but the last one.
        valuesArr.subList(0, valuesArr.size - 1).forEachIndexed { i, value ->
            currentSelecteTranslatedArray.add(if(translatedValuesArr.size > i) translatedValuesArr[i] else value)
        }
    }

    private fun hasNested(key: String?): Boolean {
        // Looks for the key as a parent at depth nextIndex, the level below the one shown. A depth
        // with no entries means no option has children.
        return optionsTreeMap.getOrElse(nextIndex) { return false }.containsKey(key)
    }

    override fun bindItems(
        data: ZPlatformContentPatternData,
        items: kotlin.collections.ArrayList<ZPlatformViewData>
    ): kotlin.collections.ArrayList<ZPlatformViewData> {
        items.forEach {
            when (it.key) {
                "breadCrumbsList" -> {
                    // The view is kept so that checkAndChangeValues can redraw the breadcrumb
                    // header later.
                    breadCrumbListView = it
                    it.setListDataBridge(breadCrumbListDataBridge, null)
                }
            }
        }
        return items
    }

    /**
     * Cuts both breadcrumb arrays back to their first index entries, so the title and the path
     * above that point remain.
     */
    fun removeSubCurrentValuesSublist(index: Int) {
        val subList = currentSelectedArray.subList(
            index,
            currentSelectedArray.size
        ).toList()
        // Only entries from index onward are dropped; earlier entries stay even if their text
        // matches.
        currentSelectedArray.subList(index, currentSelectedArray.size).clear()

        val subListTranslated = currentSelecteTranslatedArray.subList(
            index,
            currentSelecteTranslatedArray.size
        ).toList()
        currentSelecteTranslatedArray.subList(index, currentSelecteTranslatedArray.size).clear()
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        when (actionKey) {
            "onItemClick", "selectLookupItem" -> {

                val valueStr: String? = (data as? ZPlatformContentPatternData)?.data as? String
                if (valueStr != null) {

                    if (hasNested(valueStr)) {

                        // Keeps the tick only if this drill-down follows the preselected path up
                        // to this depth.
                        hasSelectedValue = selectedValuesArr.size >= nextIndex && selectedValuesArr.subList(0, nextIndex) == currentSelectedArray.drop(1) + valueStr

                        val tV = pickListTranslatedValues[valueStr] ?: valueStr
                        checkAndAddValueToCurrentSelectedValues(valueStr, tV)

                        // The step goes in before the depth changes, so checkAndChangeValues reads
                        // the children of valueStr at the old nextIndex, now nextIndex - 1.
                        nextIndex++
                        uiHandler?.setExpanded(true)

                        checkAndChangeValues(valueStr)
                        uiHandler?.refresh()
                    }
                    else {
                        val retIntent = Bundle()
                        // An empty path means a first-level leaf, whose own text, minus ':', is
                        // the full value.
                        if (currentSelectedArray.isEmpty()) {
                            retIntent.putString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_VAL,
                                if(valueStr.last() == ':') valueStr.substring(0, valueStr.length - 1) else valueStr
                            )
                        } else {
                            currentSelectedArray.add( if(valueStr.last() == ':') valueStr.substring(0, valueStr.length - 1) else valueStr)
                            // The path without the title, for example [A, C, D], is compared with
                            // each split value to find the original "A::C::D". If nothing matches,
                            // the bundle carries no value.
                            val valuesArr = currentSelectedArray.subList(1, currentSelectedArray.size)
                            // The selected path (without the title) identifies the full value.
                            valuesListMap.keys.forEach {
                                if (valuesListMap[it] == valuesArr) {
                                    retIntent.putString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_VAL, it)
                                }
                            }
                        }

                        navHandler?.setResultAndFinish(
                            reqKey,
                            retIntent
                        )
                    }
                }
            }

            else -> {
                super.doPerform(actionKey, data)
            }
        }
    }

    private fun splitTheValues(text: String, translatedText: String) {
        // Empty pieces are dropped, so "A::::B" is treated as [A, B].
        val arr = TicketBinderUtil.getInstance(context).removeEmptyStrings(text.split("::"))
        val tArr = TicketBinderUtil.getInstance(context).removeEmptyStrings(translatedText.split("::"))
        translatedValuesListMap[translatedText] = tArr as kotlin.collections.ArrayList<String>
        valuesListMap[text] = arr as kotlin.collections.ArrayList<String>

        if (arr.size >= 1) {

            val count = arr.size
            var parentStr = arr[0]
            var tParentStr = if(tArr.size > 0) tArr[0] else arr[0]
            // Depth 0 uses the segment as its own parent, and it is a leaf only if the value has a
            // single segment.
            checkAndPopulateOptionsTreeMap(0, arr[0], parentStr, tParentStr, arr.size == 1)
            for (i in 1 until count) {
                val pStr: String = parentStr
                parentStr = arr[i]
                tParentStr = if(tArr.size > i) tArr[i] else arr[i]
                // Each later segment is stored under the one before it, at its own depth. Only the
                // last segment is marked as a leaf.
                checkAndPopulateOptionsTreeMap(i, pStr, parentStr, tParentStr, count == i + 1)
            }
        }
    }

    /**
     * Nothing is done here; this picker reads its translations from the field translation cache
     * during initialize.
     */
    override fun fetchTranslatedValues() {

    }


}
