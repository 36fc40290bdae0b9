/*
 * Loads the choice list of a choice or lookup field through the ChoiceRecordValue held in
 * recordValue, and reports each load to observers as a loading, success or failure Resource. Every
 * loader starts a coroutine in viewModelScope and stores it in task. It posts loading, does its
 * work inside executeAsync or on Dispatchers.IO, copies recordValue.choices into zcChoices, then
 * posts success, or posts failure when a ZCException is thrown. recordValue must be set before any
 * loader runs because each one dereferences it with !!. Full loads, load-more and searches go to
 * three separate LiveData streams, so a page can observe paging and search apart from the main
 * list.
 */
package com.zoho.creator.ui.form.model

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.form.AdvancedLookUpSearchCondition
import com.zoho.creator.framework.model.components.form.DisplayFieldForSearch
import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.recordValue.choice.ChoiceRecordValue
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.framework.model.connection.ZCConnectionForm
import com.zoho.creator.framework.utils.ZCOfflineUtil
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.viewmodel.BaseViewModel

import java.text.Normalizer
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class ZCChoiceViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Holds the list from the most recent load or search. Each loader reassigns it, so it reflects
     * whichever job last reached that point.
     */
    var zcChoices: MutableList<ZCChoice> = arrayListOf()
    val choiceListLiveData: MutableLiveData<Resource<List<ZCChoice>>> = MutableLiveData()
    val loadMoreChoicesLiveData: MutableLiveData<Resource<List<ZCChoice>>> = MutableLiveData()
    val searchChoicesLiveData: MutableLiveData<Resource<List<ZCChoice>>> = MutableLiveData()
    /**
     * Each loader overwrites this with its new job and does not cancel the previous one here.
     * Callers can cancel the running work through it, and the protected setter keeps assignment
     * within this class and its subclasses.
     */
    var task: Job? = null
        protected set
    var zcApp: ZCApplication? = null
    var recordValue: ChoiceRecordValue<*>? = null
    var lookupFilterField: ZCField? = null
    var zcForm: ZCForm? = null

    open fun loadChoices(
        context: Context?,
        asyncProperties: AsyncProperties
    ) {
        task = viewModelScope.launch {
            choiceListLiveData.postValue(Resource.loading(asyncProperties))
            try {
                withContext(Dispatchers.IO) {
                    // With no choices held, the started flag is reset so the load below runs again
                    // instead of publishing an empty list.
                    if (recordValue!!.choiceCount == 0) {
                        recordValue!!.isLookupLoadingStarted = false
                    }
                    // A load runs when none has started yet, and also on every call made while
                    // offline. The current network state is passed as the third argument.
                    if (!recordValue!!.isLookupLoadingStarted || !ZCBaseUtil.isNetworkAvailable(context)) {
                        recordValue!!.loadChoices(
                            zcForm,
                            false,
                            ZCBaseUtil.isNetworkAvailable(context)
                        )
                        recordValue!!.isLookupLoadingStarted = true
                    }
                    // The list is cast rather than copied, so zcChoices is the same list object
                    // that recordValue.choices returned.
                    zcChoices = recordValue!!.choices as MutableList<ZCChoice>
                    // Records that no filtered refetch is pending once this list has been
                    // published.
                    recordValue!!.isNeedToFetchFilteredChoices = false
                    choiceListLiveData.postValue(Resource.success(zcChoices, asyncProperties))
                }
            } catch (exception: ZCException) {
                choiceListLiveData.postValue(Resource.failure(exception, asyncProperties))
            }
        }
    }

    /**
     * Re-runs the filter of a lookup that depends on other field values. It publishes to the same
     * stream as a full load.
     */
    fun loadFilterChoices(asyncProperties: AsyncProperties) {
        task = viewModelScope.launch {
            choiceListLiveData.postValue(Resource.loading(asyncProperties))
            try {
                executeAsync(getApplication(), asyncProperties) {
                    // When lookupFilterField is null the block is skipped, and the choices already
                    // held by recordValue are republished unchanged.
                    lookupFilterField?.apply {
                        val lookupFieldSubForm = this.baseForm
                        // The subform entry position is set before the formula call, so that call
                        // is tied to the subform row this record value belongs to.
                        this.baseForm!!.baseSubFormField!!.setSubFormEntryPosition(
                            this@ZCChoiceViewModel.recordValue!!.subFormRecordEntryPosition
                        )
                        lookupFieldSubForm!!.onUserInputForSubFormFieldForFormula(
                            lookupFilterField!!,
                            false,
                            false,
                            false
                        )
                    }

                    // Choices are read back from recordValue after the formula call, so whatever
                    // that call left in recordValue is what gets published.
                    zcChoices = recordValue!!.choices as MutableList<ZCChoice>
                    recordValue!!.isNeedToFetchFilteredChoices = false
                    choiceListLiveData.postValue(Resource.success(zcChoices, asyncProperties))
                }
            } catch (exception: ZCException) {
                choiceListLiveData.postValue(Resource.failure(exception, asyncProperties))
            }
        }
    }

    fun loadChoicesForConnections(
        connection: ZCConnection,
        zcField: ZCField,
        zcConnectionForm: ZCConnectionForm,
        asyncProperties: AsyncProperties
    ) {
        // Fetches the options of a connection field in a single request and appends them to the
        // record value's choices.
        task = viewModelScope.launch {
            choiceListLiveData.postValue(Resource.loading(asyncProperties))
            try {
                executeAsync(getApplication(), asyncProperties) {
                    val connectionChoices = ZOHOCreator.optionsForConnection(
                        zcApp!!,
                        connection,
                        zcField,
                        zcConnectionForm
                    )
                    recordValue!!.addChoices(connectionChoices as ArrayList<ZCChoice>)
                    // Marks the list as complete, since connection options are not paged here.
                    recordValue!!.isLastReachedForChoices = true
                    zcChoices = recordValue!!.choices as MutableList<ZCChoice>
                    recordValue!!.isNeedToFetchFilteredChoices = false
                    choiceListLiveData.postValue(Resource.success(zcChoices, asyncProperties))
                }
            } catch (exception: ZCException) {
                choiceListLiveData.postValue(Resource.failure(exception, asyncProperties))
            }
        }
    }


    fun loadMoreChoices(
        context: Context?,
        asyncProperties: AsyncProperties
    ) {
        // Appends the next page and posts it on its own stream. Unlike the full loads, it leaves
        // isNeedToFetchFilteredChoices unchanged.
        task = viewModelScope.launch {
            loadMoreChoicesLiveData.postValue(Resource.loading(asyncProperties))
            try {
                executeAsync(getApplication(), asyncProperties) {
                    recordValue!!.loadMoreChoices(
                        zcForm,
                        false,
                        ZCBaseUtil.isNetworkAvailable(context)
                    )
                    zcChoices = recordValue!!.choices as MutableList<ZCChoice>
                    loadMoreChoicesLiveData.postValue(Resource.success(zcChoices, asyncProperties))
                }
            } catch (exception: ZCException) {
                loadMoreChoicesLiveData.postValue(Resource.failure(exception, asyncProperties))
            }
        }
    }

    fun searchChoices(
        zcField: ZCField,
        context: Context?,
        asyncProperties: AsyncProperties,
        delayTime: Long
    ) {
        task = viewModelScope.launch {
            // The coroutine's own Job is captured so the code can check, once the load returns,
            // whether a newer request cancelled this search meanwhile.
            val searchJob = coroutineContext[Job]!!
            searchChoicesLiveData.postValue(Resource.loading(asyncProperties))
            try {
                // Debounces typing by waiting delayTime ms first. If the job is cancelled during
                // the wait, delay throws a cancellation exception, which the ZCException handler
                // does not catch.
                delay(delayTime)
                executeAsync(getApplication(), asyncProperties) {
                    var initialChoices: List<ZCChoice> = ArrayList()
                    // An empty search string restores the unfiltered list rather than running a
                    // search.
                    if (recordValue!!.searchString.isEmpty()) {
                        // When the lookup has a local table and is not an INTEGRATION field,
                        // online use clears the search choices and reuses the choices obtained
                        // with the metadata. Offline use reloads with network set to false.
                        if (ZCOfflineUtil.isLookupTableAvailable(zcField.baseForm!!, zcField) && zcField.type != ZCFieldType.INTEGRATION) {
                            if (ZCBaseUtil.isNetworkAvailable(context)) {
                                recordValue!!.clearChoicesForSearch()
                                initialChoices = recordValue!!.choiceObtainedInMeta
                            } else {
                                initialChoices = recordValue!!.loadChoices(
                                    zcForm, true, false
                                )
                            }

                        } else {
                            initialChoices = recordValue!!.loadChoices(
                                zcForm,
                                true,
                                ZCBaseUtil.isNetworkAvailable(context)
                            )
                        }

                    } else {
                        // A non-empty search string always calls loadChoices with true as the
                        // second argument and the current network state as the third.
                        initialChoices = recordValue!!.loadChoices(
                            zcForm, true, ZCBaseUtil.isNetworkAvailable(context)
                        )
                    }

                    // If a newer search cancelled this job while loadChoices ran, its results are
                    // discarded and an empty list is posted in their place.
                    if (!searchJob.isCancelled) {
                        recordValue!!.actionsToDoneAfterLoadSearchChoices(initialChoices)
                        zcChoices = recordValue!!.choices as MutableList<ZCChoice>
                    } else {
                        zcChoices = ArrayList()
                    }

                    searchChoicesLiveData.postValue(Resource.success(zcChoices, asyncProperties))
                }
            } catch (exception: ZCException) {
                searchChoicesLiveData.postValue(Resource.failure(exception, asyncProperties))
            }
        }
    }

    /**
     * Filters the choices already held in memory against each display field's condition. There is
     * no debounce and no network call.
     */
    fun advancedSearchInLocal(zcField: ZCField, asyncProperties: AsyncProperties) {
        task = viewModelScope.launch {
            searchChoicesLiveData.postValue(Resource.loading(asyncProperties))
            try {
                executeAsync(getApplication(), asyncProperties) {
                    val initialChoices = recordValue!!.getChoicesWithSameReference()
                    zcChoices.clear()
                    zcChoices = advancedSearchLocal(zcField, initialChoices)
                    searchChoicesLiveData.postValue(Resource.success(zcChoices, asyncProperties))
                }
            } catch (exception: ZCException) {
                searchChoicesLiveData.postValue(Resource.failure(exception, asyncProperties))
            }
        }
    }

    fun localSearchChoices(
        asyncProperties: AsyncProperties,
        delayTime: Long
    ) {
        task = viewModelScope.launch {
            searchChoicesLiveData.postValue(Resource.loading(asyncProperties))
            try {
                delay(delayTime)
                executeAsync(getApplication(), asyncProperties) {
                    // Matching runs over the choices recordValue already holds. No request is
                    // made.
                    val initialChoices = recordValue!!.getChoicesWithSameReference()
                    zcChoices.clear()
                    val choices: MutableList<ZCChoice> = ArrayList()
                    // Both the query and each choice value are stripped of accents and lowercased
                    // in the default locale. For example, the query "CAFÉ" becomes "cafe" and
                    // matches the choice "Café au lait".
                    val searchString = stripDiacriticsForNormalizedString(
                        recordValue!!.searchString
                    ).lowercase(Locale.getDefault())
                    for (choiceValue in initialChoices) {
                        // This is a substring test, so an empty search string matches every
                        // choice.
                        if (stripDiacriticsForNormalizedString(choiceValue.value)
                                .lowercase(Locale.getDefault())
                                .contains(searchString)
                        ) {
                            choices.add(choiceValue)
                        }
                    }
                    zcChoices = choices
                    searchChoicesLiveData.postValue(Resource.success(zcChoices, asyncProperties))
                }
            } catch (exception: ZCException) {
                searchChoicesLiveData.postValue(Resource.failure(exception, asyncProperties))
            }
        }
    }

    /**
     * Removes combining accent marks after canonical decomposition. For example, "é" becomes "e"
     * followed by U+0301, and the regex then removes the U+0301. Characters without a
     * decomposition, such as "ø", stay as they are.
     */
    fun stripDiacriticsForNormalizedString(stringWithDiacriticas: String): String {
        var str = stringWithDiacriticas
        // A string that is already in NFD, such as plain ASCII, is not normalized again.
        if (!Normalizer.isNormalized(str, Normalizer.Form.NFD)) {
            str = Normalizer.normalize(str, Normalizer.Form.NFD)
        }
        // The regex deletes every run of characters from the Combining Diacritical Marks block,
        // U+0300 to U+036F, which is where NFD puts the accents of Latin letters.
        str = Regex("\\p{InCombiningDiacriticalMarks}+").replace(str, "")
        return str
    }

    /**
     * Returns a new list of the choices that satisfy every condition in the field's
     * displayFieldsForSearch, keeping their original order.
     */
    internal fun advancedSearchLocal(field: ZCField, list: List<ZCChoice>): MutableList<ZCChoice> {
        val changedChoice = ArrayList<ZCChoice>()
        val displayFields = field.displayFieldsForSearch
        for (choice in list) {
            if (isSearchCriteriaMatched(displayFields, choice)) {
                changedChoice.add(choice)
            }
        }
        return changedChoice
    }

    /**
     * Combines the conditions with AND and stops at the first failure. Display fields whose
     * zcCondition is null are skipped. When no display field has a condition, the result stays
     * false, so no choice matches.
     */
    private fun isSearchCriteriaMatched(
        displayFields: List<DisplayFieldForSearch>,
        choice: ZCChoice
    ): Boolean {
        val values = choice.displayFieldsValues
        var isMatched = false
        for (displayField in displayFields) {
            if (displayField.zcCondition != null) {
                // A label that is missing from the choice's values is compared as an empty string.
                // So EMPTY matches it, and every numeric comparison fails.
                val labelValue = values[displayField.labelName] ?: ""
                val searchValue = displayField.searchValue ?: ""
                isMatched = searchWithCondition(labelValue, searchValue, displayField.zcCondition!!)
                if (!isMatched) {
                    break
                }
            }
        }
        return isMatched
    }

    /**
     * Text conditions ignore case: CONTAINS "ab" matches "xABy", and EQUAL matches "Yes" against
     * "yes". Numeric conditions parse both sides as Double.
     */
    private fun searchWithCondition(
        field: String, param: String, condition: AdvancedLookUpSearchCondition
    ): Boolean {
        var isMatched = false
        when (condition) {
            AdvancedLookUpSearchCondition.EQUAL -> isMatched = field.equals(param, true)
            AdvancedLookUpSearchCondition.NOT_EQUAL -> isMatched = !field.equals(param, true)
            AdvancedLookUpSearchCondition.GREATER_THAN -> isMatched =
                (field.isNotEmpty() && field.toDoubleOrNull()?.let { f -> param.toDoubleOrNull()?.let { f > it } } == true)

            AdvancedLookUpSearchCondition.LESS_THAN -> isMatched =
                (field.isNotEmpty() && field.toDoubleOrNull()?.let { f -> param.toDoubleOrNull()?.let { f < it } } == true)

            AdvancedLookUpSearchCondition.GREATER_EQUAL -> isMatched =
                (field.isNotEmpty() && field.toDoubleOrNull()?.let { f -> param.toDoubleOrNull()?.let { f >= it } } == true)

            AdvancedLookUpSearchCondition.LESS_EQUAL -> isMatched =
                (field.isNotEmpty() && field.toDoubleOrNull()?.let { f -> param.toDoubleOrNull()?.let { f <= it } } == true)

            // EMPTY and NOT_EMPTY check only the choice's value and ignore the search value.
            AdvancedLookUpSearchCondition.EMPTY -> isMatched = field.isEmpty()
            AdvancedLookUpSearchCondition.NOT_EMPTY -> isMatched = field.isNotEmpty()
            AdvancedLookUpSearchCondition.CONTAINS -> isMatched = field.contains(param, true)
            AdvancedLookUpSearchCondition.NOT_CONTAINS -> isMatched = !field.contains(param, true)
            AdvancedLookUpSearchCondition.STARTS_WITH -> isMatched = field.startsWith(param, true)
            AdvancedLookUpSearchCondition.ENDS_WITH -> isMatched = field.endsWith(param, true)
            else -> {}
        }
        // A condition with no branch above leaves the result false, so a choice never matches it.
        return isMatched
    }
}
