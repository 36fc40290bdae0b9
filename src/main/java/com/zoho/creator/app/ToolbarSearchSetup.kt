package com.zoho.creator.app

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.interfaces.SearchUICallback
import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper
import java.lang.ref.WeakReference
import unnamed.AppContext

/**
 * The search field of a screen's toolbar: a text field added to the toolbar, hidden until a
 * search is opened. Each change of its text goes to the callback; closing the search clears the
 * text and tells the callback. A toolbar gets one search field; a later screen on the same toolbar
 * takes it over.
 */
object ToolbarSearchSetup {

    @JvmStatic
    fun addSearchBar(activity: Activity, fragment: Fragment?, toolbar: Toolbar, callback: SearchUICallback, hint: String): SearchUIClientHelper {
        (toolbar.getTag(R.id.toolbar_search_helper) as? ToolbarSearchHelper)?.let { existing ->
            existing.rebind(fragment ?: activity, callback)
            existing.searchField.hint = hint
            return existing
        }
        val searchField = EditText(activity)
        searchField.hint = hint
        searchField.setSingleLine()
        searchField.visibility = View.GONE
        toolbar.addView(searchField, Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.WRAP_CONTENT))
        val helper = ToolbarSearchHelper(activity, fragment, searchField, callback)
        toolbar.setTag(R.id.toolbar_search_helper, helper)
        searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (searchField.visibility == View.VISIBLE) {
                    helper.callback?.onSearchQueryChanged(s?.toString() ?: "")
                }
            }
        })
        return helper
    }

    class ToolbarSearchHelper(
        val activity: Activity,
        fragment: Fragment?,
        val searchField: EditText,
        var callback: SearchUICallback?
    ) : SearchUIClientHelper {
        /** The screen the search belongs to; other screens' calls are ignored. */
        private var ownerRef = WeakReference<Any>(fragment ?: activity)

        fun rebind(owner: Any, callback: SearchUICallback) {
            ownerRef = WeakReference(owner)
            this.callback = callback
        }

        private fun isOwner(owner: Any?): Boolean = ownerRef.get() != null && ownerRef.get() == owner

        override fun isSearchable(fragment: Any): Boolean = isOwner(fragment) && searchField.hasFocus()

        override fun startSearch(appContext: AppContext, fragmentManager: Fragment, callback: SearchUICallback) {
            ownerRef = WeakReference(fragmentManager)
            this.callback = callback
        }

        override fun closeSearch(fragmentManager: Fragment) {
            if (!isOwner(fragmentManager)) {
                return
            }
            hide()
        }

        override fun isSearchResult(fragment: Any): Boolean {
            if (!isOwner(fragment) || !isSearchEnabled()) {
                return false
            }
            hide()
            return true
        }

        override fun matchesSearch(fragment: Any, query: String, exactSearch: Boolean): Boolean {
            if (!isOwner(fragment)) {
                return false
            }
            if (searchField.visibility != View.VISIBLE) {
                searchField.visibility = View.VISIBLE
                searchField.setText(query)
                searchField.setSelection(query.length)
                searchField.requestFocus()
                callback?.onSearchStarted()
                // The keyboard opens only when the user opened the search.
                if (exactSearch) {
                    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            return true
        }

        override fun isSearchEnabled(): Boolean = searchField.visibility == View.VISIBLE

        private fun hide() {
            val wasVisible = searchField.visibility == View.VISIBLE
            searchField.visibility = View.GONE
            searchField.setText("")
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(searchField.windowToken, 0)
            if (wasVisible) {
                callback?.onSearchClosed()
            }
        }
    }
}
