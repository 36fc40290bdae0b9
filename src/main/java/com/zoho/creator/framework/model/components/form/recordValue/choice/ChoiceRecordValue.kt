/*
 * Holds the loaded choice list of a choice-type field's record value and drives its paging. Each
 * loader fetches one page through ZOHOCreatorFormUtil or the offline database, appends it to
 * choicesInternal, and sets end-of-list flags. The plain list and an active search keep separate
 * flags. One scheme ends paging when a page is shorter than the choice limit; the options-digest
 * scheme passes a server cursor back and stops on saturation, and integration fields always take
 * the digest path. isSearchValueAvailable picks which flags each call reads and writes, and an
 * allowed "other" entry is moved to stay last after appends.
 */
package com.zoho.creator.framework.model.components.form.recordValue.choice

import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.utils.ZCOfflineUtil
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil

abstract class ChoiceRecordValue<T>(field:ZCField):ZCRecordValueNew(field) {
    /**
     * The live list every loader appends to. Only addChoices can replace it;
     * getChoicesWithSameReference exposes it directly, while getChoices hands out a copy.
     */
    protected var choicesInternal: MutableList<ZCChoice> = ArrayList()
        private set
    /**
     * Flags shared with callers; within this class they are only written, except by resetValues,
     * which sets them all back to false.
     */
    var isInitialChoiceFetchDone = false
    var isNeedToFetchFilteredChoices = false
    /**
     * True once the unsearched list is complete, either from a short page or from server
     * saturation; isStillChoicesLeftAfterLoadMore reads it when no search is active.
     */
    var isLastReachedForChoices = false
    /**
     * Counterpart of isLastReachedForChoices for an active search. It is reset at the start of
     * each fresh load or cancelled search.
     */
    private var isLastReachedForChoicesInSearch = false
    var isChoicesCleared = false
    var isLookupLoadingStarted = false
    var isAllowotherchoice=false
    /**
     * The setter runs checkForOtherValueChange before assigning, so the check compares the old
     * value with the new one.
     */
    var otherChoiceValue:String?=null
        set(value) {
            checkForOtherValueChange(value)
            field = value
        }
    /**
     * Choices staged for the next load. The load paths add them ahead of the fetched page and then
     * clear the list, so each staged choice is added once.
     */
    val choicesToAppend: MutableList<ZCChoice> = ArrayList()
    var modifiedChoices: MutableList<ZCChoice> = ArrayList()
    var searchString=""
    /**
     * The setter stores a new ArrayList, so later appendChoicesObtainedInMeta calls do not change
     * the list the caller passed in.
     */
    var choiceObtainedInMeta: MutableList<ZCChoice> = ArrayList()
        set(choiceObtainedInMeta) {
            field = ArrayList(choiceObtainedInMeta)
        }
    /**
     * Cursor returned with each digest-based page and sent back to fetch the next one. isSaturated
     * turns true when the server reports that no pages remain.
     */
    var optionsDigest=""
    var isSaturated=false
    /**
     * Search-side cursor and saturation, kept apart so that a search does not disturb the paging
     * position of the plain list.
     */
    private var searchOptionsDigest=""
    private var searchIsSaturated=false
    var isSaturatedInMeta = false

    companion object {
        /**
         * Key of the synthetic "other" choice, used to find it in the list, remove it and re-add
         * it.
         */
        var allowOtherChoiceKey = "ALLOW_OTHER_CHOICES"
            private set
    }

    fun setLastReachedForChoicesInSearch(isLastReachedForChoicesInSearch: Boolean) {
        this.isLastReachedForChoicesInSearch = isLastReachedForChoicesInSearch
    }

    /**
     * Clears the list and the search end flag, then delegates, passing needToloadFreshCopy as
     * isSearchNeeded. When that is true the plain end flag keeps its previous value, and the
     * search branch returns the page without adding it to the list.
     */
    suspend fun loadChoices(form:ZCForm?, needToloadFreshCopy:Boolean, dontReduceWeight:Boolean):List<ZCChoice> {
        choicesInternal.clear()
        if (!needToloadFreshCopy) {
            isLastReachedForChoices=false
        }
        isLastReachedForChoicesInSearch=false
        return loadMoreChoices(form,needToloadFreshCopy,dontReduceWeight)
    }

    /**
     * Integration fields always use the digest path. Without a search request, the page is added
     * to the list and the end flags are updated. With a search request, the page is only fetched
     * and returned.
     */
    suspend fun loadMoreChoices(form:ZCForm?, isSearchNeeded:Boolean, dontReduceWeight:Boolean):List<ZCChoice> {
        if (field.type === ZCFieldType.INTEGRATION) {
            return loadMoreWithOptionsDigest(form)
        }
        if (!isSearchNeeded) {
            // The fetch is skipped only when the plain list is finished and either no search is
            // active or the search is finished too. In that case the method falls through to the
            // empty list at the end.
            if (!((!isSearchValueAvailable() || isLastReachedForChoicesInSearch) && isLastReachedForChoices)){
            isLastReachedForChoicesInSearch = false
            val recordValue = field.recordValueNew as ChoiceRecordValue<*>
            var choiceResultList = ZOHOCreatorFormUtil.getMoreChoices(form, recordValue, dontReduceWeight, false)
                // Staged choices go in before the fetched page, which keeps them ahead of it.
                if (choicesToAppend.size > 0) {
                    choicesInternal.addAll(choicesToAppend)
                    choicesToAppend.clear()
                }
                choicesInternal.addAll(choiceResultList)

            // A lookup fetched with dontReduceWeight false counts as complete after this single
            // page. Its page is recorded in the meta list only when no search is active.
            if(field.isLookup && !dontReduceWeight) {
                    isLastReachedForChoices = true
                    if(!isSearchValueAvailable())
                    {
                        appendChoicesObtainedInMeta(choiceResultList)
                    }
            }
            else if (!isSearchValueAvailable()) {
                appendChoicesObtainedInMeta(choiceResultList)
                val remainingChoicesCount = choiceResultList.size
                // A page shorter than the limit ends paging. With a limit of 50, a page of 30 sets
                // the flag, while a page of 50 allows another fetch.
                if (remainingChoicesCount < getChoiceLimitCount()) {
                    isLastReachedForChoices = true
                }
            } else {
                val remainingChoicesCount = choiceResultList.size
                if (remainingChoicesCount < getChoiceLimitCount()) {
                    isLastReachedForChoicesInSearch = true
                }
            }

            return choiceResultList
            }
        } else {
            // The search page is returned without being added to choicesInternal or the meta list;
            // actionsToDoneAfterLoadSearchChoices is the method here that appends a page and
            // updates the search flags.
            if (!isLastReachedForChoicesInSearch) {
                val recordValue = field.recordValueNew as ChoiceRecordValue<*>
                var choiceResultList = ZOHOCreatorFormUtil.getMoreChoices(form, recordValue, dontReduceWeight, false)
                if (field.isLookup && !dontReduceWeight) {
                    isLastReachedForChoicesInSearch = true
                }
                return choiceResultList
            }
        }
        return ArrayList<ZCChoice>()
    }

    /**
     * Accumulates every unsearched page loaded, in order, alongside the live list.
     */
    fun appendChoicesObtainedInMeta(choiceObtainedInMeta:List<ZCChoice>) {
        this.choiceObtainedInMeta?.addAll(choiceObtainedInMeta)
    }

    /**
     * Stores the caller's list itself, so later changes through either reference affect both.
     */
    fun addChoices(choices:MutableList<ZCChoice>) {
        choicesInternal = choices
    }

    /**
     * Example with "other" allowed: [A, Other] plus [B, C] gives [A, B, C, Other]. When the list
     * is empty, a fresh "other" choice is built from the other_choice resource string.
     */
    fun appendChoices(moreChoices: List<ZCChoice>) {
        // The "other" choice is kept as the last entry of the list
        var otherChoice: ZCChoice? = null
        if (isAllowotherchoice) {
            if (choicesInternal.size == 0){
                otherChoice = ZCChoice(allowOtherChoiceKey,
                    ZOHOCreator.getResourceString().getString("other_choice"))
            } else {
                for (i in choicesInternal.size - 1 downTo 0) {
                    if (choicesInternal[i].key == allowOtherChoiceKey) {
                        otherChoice = choicesInternal[i]
                        choicesInternal.removeAt(i)
                        break
                    }
                }
            }
        }
        choicesInternal.addAll(moreChoices)

        if (otherChoice != null) {
            choicesInternal.add(otherChoice)
        }
    }

    /**
     * Resets both end flags, so the next load fetches again whether or not a search is active.
     */
    fun clearChoicesForSearch() {
        choicesInternal.clear()
        isLastReachedForChoices=false
        isLastReachedForChoicesInSearch=false
    }

    fun clearChoices() {
        choicesInternal.clear()
    }

    /**
     * Static picklists end the search as soon as a page is shorter than the limit. Other types
     * also need searchIsSaturated to be true already, and then set the plain or search flag
     * depending on whether a search is active.
     */
    fun actionsToDoneAfterLoadSearchChoices(moreChoices: List<ZCChoice>) {
        choicesInternal.addAll(moreChoices)
        if (this.field.type === ZCFieldType.STATIC_PICKLIST) {
            val responseSize = moreChoices.size
            if (responseSize < this.getChoiceLimitCount()) {
                isLastReachedForChoicesInSearch = true
                searchIsSaturated=true
            }
        } else {
            val responseSize = moreChoices.size
            if (responseSize < this.getChoiceLimitCount() && searchIsSaturated) {
                if (!isSearchValueAvailable()) {
                    isLastReachedForChoices = true
                } else {
                    isLastReachedForChoicesInSearch = true
                }
            }
        }

    }

    /**
     * External fields are paged by CRM_CHOICE_LIMIT, and every other type by choiceLimit.
     */
    private fun getChoiceLimitCount(): Int {
        return if (this.field.type === ZCFieldType.EXTERNAL_FIELD) {
            ZOHOCreator.CRM_CHOICE_LIMIT
        } else {
            ZOHOCreator.choiceLimit
        }
    }

    /**
     * Restores the list held before the search and reopens search paging for the next search.
     */
    fun setChoiceAfterCancelSearch(choicesToAdd: List<ZCChoice>) {
        choicesInternal.clear()
        choicesInternal.addAll(choicesToAdd)
        isLastReachedForChoicesInSearch = false
    }

    /**
     * Also clears searchIsSaturated, so the next digest-based search is not treated as finished.
     */
    fun setChoiceAfterCancelSearchWithOptionsDigest(choicesToAdd: List<ZCChoice>) {
        setChoiceAfterCancelSearch(choicesToAdd)
        searchIsSaturated=false
    }

    fun setChoiceAfterCancelSearchIntegField(choicesToAdd: List<ZCChoice>) {
        choicesInternal.clear()
        choicesInternal.addAll(choicesToAdd)
        isLastReachedForChoicesInSearch = false
    }

    /**
     * Reads the end flag that matches the current mode, plain or search.
     */
    fun isStillChoicesLeftAfterLoadMore(): Boolean {
        var areThereMoreChoices = false
        if (!isSearchValueAvailable()) {
            if (!isLastReachedForChoices) {
                areThereMoreChoices = true
            }
        } else {
            if (!isLastReachedForChoicesInSearch) {
                areThereMoreChoices = true
            }
        }
        return areThereMoreChoices
    }

    /**
     * The returned list is the live one, so changes made through it affect this value.
     */
    fun getChoicesWithSameReference():List<ZCChoice> {
        return choicesInternal
    }

    /**
     * A search counts as active when any search display field carries a condition or searchString
     * is non-empty.
     */
    fun isSearchValueAvailable():Boolean {
        if(this.getSearchCount()>0) {
            return true
        } else if(searchString.length!=0) {
            return true
        } else {
            return false
        }
    }

    /**
     * Counts the search display fields that have a non-null zcCondition; a null list yields 0.
     */
    fun getSearchCount():Int {
        var searchCount = 0
        val displayFieldsForSearch = field.displayFieldsForSearch
        run({
            var i = 0
            while (displayFieldsForSearch != null && i < displayFieldsForSearch.size) {
                val search = displayFieldsForSearch[i]
                val condition = search.zcCondition
                if (condition != null) {
                    searchCount++
                }
                i++
            }
        })
        return searchCount
    }

    /**
     * Resets all paging state and both cursors before fetching the first page. The cursor and
     * saturation come from the response, and the page goes through appendLoadedChoices, so staged
     * choices and the "other" entry are handled.
     */
    suspend fun loadChoicesWithOptionsDigest(form: ZCForm?):List<ZCChoice> {
        choicesInternal.clear()
        isLastReachedForChoices=false
        isLastReachedForChoicesInSearch=false
        isSaturated=false
        searchIsSaturated=false
        optionsDigest=""
        isNeedToFetchFilteredChoices = false
        val choiceresponse = ZOHOCreatorFormUtil.fetchChoices(form, field)
        val choiceResultList = choiceresponse.choices
        isSaturated=choiceresponse.isSaturated
        optionsDigest=choiceresponse.optionsDigest
        appendLoadedChoices(choiceResultList)
        appendChoicesObtainedInMeta(choiceResultList)
        if(isSaturated){
            isLastReachedForChoices=true
        }
        return choiceResultList
    }

    /**
     * With dontSearch true, the plain flags are kept and the page is returned without being added.
     * Otherwise it works like loadMoreChoices but also sets the saturation flags; the plain check
     * uses choiceLimit directly, while the search check uses getChoiceLimitCount.
     */
    suspend fun loadChoicesForStaticPicklist(form: ZCForm?, dontSearch: Boolean, dontReduceWeight: Boolean):List<ZCChoice> {
        choicesInternal.clear()
        if(!dontSearch)
        {
            isLastReachedForChoices=false
            isSaturated=false
        }
        isLastReachedForChoicesInSearch=false
        searchIsSaturated=false
        if (dontSearch) {
            val recordValue = field.recordValueNew as ChoiceRecordValue<*>
            var choiceResultList = ZOHOCreatorFormUtil.getMoreChoices(form, recordValue, dontReduceWeight, false)
            return choiceResultList
        } else {
            if (!((!isSearchValueAvailable() || isLastReachedForChoicesInSearch) && isLastReachedForChoices)) {
                isLastReachedForChoicesInSearch = false
                val recordValue = field.recordValueNew as ChoiceRecordValue<*>
                var choiceResultList = ZOHOCreatorFormUtil.getMoreChoices(form, recordValue, dontReduceWeight, false)
                if (choicesToAppend.size > 0) {
                    choicesInternal.addAll(choicesToAppend)
                    choicesToAppend.clear()
                }
                choicesInternal.addAll(choiceResultList)
                if (!isSearchValueAvailable()) {
                    appendChoicesObtainedInMeta(choiceResultList)
                    val remainingChoicesCount = choiceResultList.size
                    if (remainingChoicesCount < ZOHOCreator.choiceLimit) {
                        isSaturated=true
                        isLastReachedForChoices = true
                    }
                } else {
                    val remainingChoicesCount = choiceResultList.size
                    if (remainingChoicesCount < getChoiceLimitCount()) {
                        isLastReachedForChoicesInSearch = true
                        searchIsSaturated=true
                    }
                }
                return choiceResultList
            }
        }
        return ArrayList<ZCChoice>()
    }

    /**
     * Returns an empty list when the plain list is saturated and either no search is active or the
     * search is saturated. A search fetch sends searchOptionsDigest with searchString and skips
     * the meta list; a plain fetch sends optionsDigest.
     */
    suspend fun loadMoreWithOptionsDigest(form: ZCForm?):List<ZCChoice> {
        if (!(isSaturated && (!isSearchValueAvailable() || searchIsSaturated))) {
            if (this.searchString.length > 0) {
                val choiceResponse = ZOHOCreatorFormUtil.fetchMoreChoices(form, this.field, this.searchOptionsDigest, searchString)
                val choiceResultList = choiceResponse.choices
                appendLoadedChoices(choiceResultList)
                searchIsSaturated = choiceResponse.isSaturated
                searchOptionsDigest = choiceResponse.optionsDigest
                if (searchIsSaturated) {
                    isLastReachedForChoicesInSearch = true
                }
                return choiceResultList
            } else {
                val choiceResponse = ZOHOCreatorFormUtil.fetchMoreChoices(form, this.field, this.optionsDigest)
                val choiceResultList = choiceResponse.choices
                appendLoadedChoices(choiceResultList)
                appendChoicesObtainedInMeta(choiceResultList)
                isSaturated = choiceResponse.isSaturated
                optionsDigest = choiceResponse.optionsDigest
                // Non-integration fields count as fully loaded only while fewer than 700 choices are held
                if(isSaturated && (this.choicesInternal.size < 700) && field.type != ZCFieldType.INTEGRATION) {
                    isLastReachedForChoices = true
                } else if(field.type === ZCFieldType.INTEGRATION && isSaturated) {
                    isLastReachedForChoices = true
                }
                // While more pages remain, the "other" entry is removed, so it does not appear in
                // the middle of the list.
                if (isAllowotherchoice && !isLastReachedForChoices) {
                    if (this.choicesInternal.size > 0) {
                        var removeIndex = this.choicesInternal.size - 1
                        run breaking@{
                            while (removeIndex >= 0) {
                                if (this.choicesInternal.get(removeIndex).key == allowOtherChoiceKey) {
                                    this.choicesInternal.removeAt(removeIndex)
                                    return@breaking
                                }
                                removeIndex--
                            }
                        }
                    }
                }
                // Once the list is complete, "other" is added at the end if it is not already
                // last. Example: a final list [A, B] becomes [A, B, Other].
                if (isAllowotherchoice && isLastReachedForChoices && isSaturated) {
                    if ((this.choicesInternal.get(this.choicesInternal.size - 1).key != allowOtherChoiceKey)) {
                        val otherChoice = ZCChoice(allowOtherChoiceKey,
                            ZOHOCreator.getResourceString().getString("other_choice"))
                        this.choicesInternal.add(otherChoice)
                    }
                }
                return choiceResultList
            }
        }
        return ArrayList<ZCChoice>()
    }

    /**
     * The first page, when nothing is loaded, is compared with choiceLimit; later pages are
     * compared with STATIC_PICKLIST_LOADMORE_CHOICES_LIMIT. Staged choices are added before the
     * emptiness check, so having any makes the fetch count as a later page.
     */
    suspend fun loadMoreChoicesForStaticPicklist(form: ZCForm?, dontReduceWeight: Boolean):List<ZCChoice> {
        if (!((!isSearchValueAvailable() || isLastReachedForChoicesInSearch) && isLastReachedForChoices)){
            isLastReachedForChoicesInSearch=false
            val recordValue = field.recordValueNew as ChoiceRecordValue<*>
            var choiceResultList = ZOHOCreatorFormUtil.getMoreChoices(form, recordValue, dontReduceWeight, false)
            if (choicesToAppend.size > 0) {
                choicesInternal.addAll(choicesToAppend)
                choicesToAppend.clear()
            }
            var isEmptyPicklist=false
            if(getChoices().isEmpty()) {isEmptyPicklist=true}
            choicesInternal.addAll(choiceResultList)
            if (!isSearchValueAvailable()) {
                appendChoicesObtainedInMeta(choiceResultList)
                if(isEmptyPicklist){
                    val remainingChoicesCount = choiceResultList.size
                    if (remainingChoicesCount < ZOHOCreator.choiceLimit) {
                        isLastReachedForChoices = true
                        isSaturated=true
                    }
                } else
                {
                    val remainingChoicesCount = choiceResultList.size
                    if (remainingChoicesCount < ZOHOCreator.STATIC_PICKLIST_LOADMORE_CHOICES_LIMIT) {
                        isLastReachedForChoices = true
                        isSaturated=true
                    }
                }
            } else {
                val remainingChoicesCount = choiceResultList.size
                if (remainingChoicesCount < ZOHOCreator.STATIC_PICKLIST_LOADMORE_CHOICES_LIMIT) {
                    isLastReachedForChoicesInSearch = true
                    searchIsSaturated=true
                }
            }
            return choiceResultList
        }
        return ArrayList<ZCChoice>()
    }

    /**
     * Starts a search from a clean state. When not searching, the search is marked complete and
     * lookup choices are read from the offline database; form must be non-null there because of
     * the !! assertion.
     */
    suspend fun loadSearchChoicesWithOptionsDigest(form: ZCForm?,searching:Boolean):List<ZCChoice> {
        choicesInternal.clear()
        isLastReachedForChoicesInSearch=false
        searchIsSaturated=false
        searchOptionsDigest=""
        if (!searching) {
            searchIsSaturated=true
            isLastReachedForChoicesInSearch=true
            return ZCOfflineUtil.readAndSetLookUpChoicesFromDBNew(form!!,this.field,this,form.appLinkName)
        }else {
            // The search result is returned but not added to choicesInternal. When "other" is
            // allowed and the search is saturated, "other" is appended to the returned list.
            val choiceresponse = ZOHOCreatorFormUtil.fetchSearchChoices(form, field)
            val choiceResultList = choiceresponse.choices.toMutableList()
            searchIsSaturated = choiceresponse.isSaturated
            searchOptionsDigest = choiceresponse.optionsDigest
            if (isAllowotherchoice && searchIsSaturated) {
                val otherChoice = ZCChoice(allowOtherChoiceKey, ZOHOCreator.getResourceString().getString("other_choice"))
                choiceResultList.add(otherChoice)
            }
            return choiceResultList
        }
    }

    /**
     * The offline set arrives in one call, so both end flags and isSaturated are set immediately,
     * with no further paging.
     */
    fun loadOfflineChoicesFromDB(form:ZCForm?):List<ZCChoice> {
        choicesInternal.clear()
        isLastReachedForChoicesInSearch=false
        searchIsSaturated=false
        isNeedToFetchFilteredChoices = false
        val choiceResultList = ZOHOCreatorFormUtil.fetchChoicesOffline(form, field)
        appendLoadedChoices(choiceResultList)
        appendChoicesObtainedInMeta(choiceResultList)
        isLastReachedForChoices=true
        isSaturated=true
        return choiceResultList
    }

    /**
     * While a search is active, only integration and static picklist fields ask for more, based on
     * searchIsSaturated; otherwise the answer depends on isSaturated.
     */
    fun isLoadMoreRequiredForChoicesWithOptionsDigest():Boolean{
        if(isSearchValueAvailable()){
            return (field.type === ZCFieldType.INTEGRATION || field.type === ZCFieldType.STATIC_PICKLIST )&& !searchIsSaturated
        }
       return !isSaturated
    }

/**
 * Order of the result: the existing choices without "other", then staged choices, then the page,
 * then "other". Example: [A, Other], staged [S], page [B] gives [A, S, B, Other].
 */
private fun appendLoadedChoices(choiceResultList:List<ZCChoice>){
    // The "other" choice is kept as the last entry of the list
    var otherChoice: ZCChoice? = null
    if (isAllowotherchoice) {
        if (choicesInternal.size == 0){
            otherChoice = ZCChoice(allowOtherChoiceKey,
                ZOHOCreator.getResourceString().getString("other_choice"))
        } else {
            for (i in choicesInternal.size - 1 downTo 0) {
                if (choicesInternal.get(i).key == allowOtherChoiceKey) {
                    otherChoice = choicesInternal.get(i)
                    choicesInternal.removeAt(i)
                    break
                }
            }
        }
    }

    if (choicesToAppend.size > 0) {
        choicesInternal.addAll(choicesToAppend)
        choicesToAppend.clear()
    }

    choicesInternal.addAll(choiceResultList)
    if (otherChoice != null) {
        choicesInternal.add(otherChoice)
    }
}

      /**
       * Returns the paging state to its initial values. Setting otherChoiceValue to null goes
       * through its setter, so a previously non-empty value marks isValueChanged.
       */
      open fun resetValues() {
        choicesInternal.clear()
        isInitialChoiceFetchDone = false
        isNeedToFetchFilteredChoices = false
        isLastReachedForChoices = false
        isLastReachedForChoicesInSearch = false
        isChoicesCleared = false
        choicesToAppend.clear()
        modifiedChoices.clear()
        searchString=""
        isLookupLoadingStarted = false
        isAllowotherchoice=false
        otherChoiceValue=null
        optionsDigest=""
        isSaturated=false
        searchOptionsDigest=""
        searchIsSaturated=false
        isSaturatedInMeta = false
    }

    /**
     * Delegates to getChoices, so this property also yields a copy.
     */
    internal val choices: List<ZCChoice> get() = getChoices()

    /** How many choices are loaded so far: the offset from which the next page is fetched. */
    val choiceCount: Int
        @JvmName("choiceCountValue")
        get() = choicesInternal.size

    /** The choices of this field's list whose keys match the given ones, in the given order. */
    fun getAvailableChoices(choices: List<ZCChoice>): ArrayList<ZCChoice> {
        // Keys are matched against the loaded list; a choice with no match is skipped, so the
        // result may be shorter than the input and holds this list's instances.
        val availableChoices = ArrayList<ZCChoice>()
        for (choice in choices) {
            getAvailableChoice(choice)?.let { availableChoices.add(it) }
        }
        return availableChoices
    }

    /** The choice of this field's list with the same key as the given one, or null. */
    fun getAvailableChoice(choice: ZCChoice): ZCChoice? {
        return choicesInternal.firstOrNull { it.key == choice.key }
    }

    /**
     * A copy, so callers cannot change the internal list through it.
     */
    fun getChoices():List<ZCChoice> {
        return ArrayList(choicesInternal)
    }

    /**
     * Same value as choiceCount.
     */
    fun getChoiceCount():Int {
        return choicesInternal.size
    }

    private fun checkForOtherValueChange(newValue: String?) {
        // Null and empty are treated alike. Null to "" is not a change, while "a" to null is, and
        // marks isValueChanged.
        if ((!otherChoiceValue.isNullOrEmpty() || !newValue.isNullOrEmpty()) && otherChoiceValue != newValue) {
            isValueChanged = true
        }
    }
}
