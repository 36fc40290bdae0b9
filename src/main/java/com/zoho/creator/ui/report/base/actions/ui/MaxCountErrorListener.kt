/*
 * Shows an error under a multi-value search input when too many chips are entered or a chip is a
 * duplicate, and hides that error once the user taps the input or clears the chips. Each error
 * sets the label text from the fragment's strings, then asks the fragment to animate the input and
 * the label. The label, fragment and input are passed in by the caller, and the listener keeps no
 * state of its own.
 */
package com.zoho.creator.ui.report.base.actions.ui

import android.view.View

import com.zoho.creator.ui.base.MultiSearchInputEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.report.base.R

class MaxCountErrorListener(private val maxCountErrorTextview: ZCCustomTextView,
                            private val searchConditionSelectFragment: SearchConditionSelectFragment,
                            private val searchEditText: MultiSearchInputEditText) :
    MultiSearchInputEditText.OnLimitExceedListener {

    /** Text typed past the input's chip limit counts as exceeding it. */
    override fun onTextOverflow(chipString: String?, chipTextList: MutableList<Any?>?) {
        // A null chip list counts as size 0, so with maxCount 3 a list of 3 chips is an overflow
        // and a list of 2 is not.
        onMaxCountLimitExceed((chipTextList?.size ?: 0) >= searchEditText.maxCount)
    }

    override fun onDuplicateChip() {
        onValueAlreadyAdded()
    }

    override fun onInputClicked() {
        onUserInteractionStarted()
    }

    override fun onChipsCleared() {
        onUserInteractionStarted()
    }

    fun onMaxCountLimitExceed(isLimitExceeded: Boolean) {
        // A false value changes nothing; the label is hidden only through
        // onUserInteractionStarted.
        if (isLimitExceeded) {
            maxCountErrorTextview.text = searchConditionSelectFragment.getString(
                R.string.multisearch_maxcountreacherror)
            searchConditionSelectFragment.animateEditText(searchEditText, maxCountErrorTextview)
        }
    }

    fun onValueAlreadyAdded() {
        maxCountErrorTextview.text = searchConditionSelectFragment.getString(
            R.string.multisearch_alreadyadded)
        searchConditionSelectFragment.animateEditText(searchEditText, maxCountErrorTextview)
    }

    fun onUserInteractionStarted() {
        if (maxCountErrorTextview.visibility == View.VISIBLE) {
            maxCountErrorTextview.visibility = View.GONE
        }
    }

    fun isValidValue(value: String, valueList: MutableList<String?>): Boolean {
        return true
    }
}
