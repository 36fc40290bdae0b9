/*
 * Runs a search bar kept in the given container for one owner at a time: the fragment, or the
 * activity when there is no fragment. Each method that takes a tag first checks it against that
 * owner through isOwnerChanged and does nothing for any other caller. This way one screen cannot
 * show, hide or remove another screen's search. Closing always goes through the back button's
 * click, and changeCurrentHoldingObject hands the bar to a new owner and callback.
 */
package com.zoho.creator.ui.base

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.zoho.creator.ui.base.interfaces.SearchUICallback
import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper

import java.lang.ref.WeakReference

import unnamed.HostActivity

class SearchUIClientHelperImpl(
    val context: HostActivity,
    fragment: Fragment?,
    val toolbar: CustomSupportToolbar,
    val container: FrameLayout,
    view: View,
    var callback: SearchUICallback?
) : SearchUIClientHelper {
    /**
     * Held weakly so a finished fragment or activity is not kept alive; once it is cleared,
     * isOwnerChanged is true for every tag.
     */
    var anchorRef: WeakReference<Any>? = WeakReference(fragment ?: context)
    val searchEditText: EditText
    val backButton: ZCCustomTextView

    init {
        searchEditText = view.findViewById<EditText>(R.id.custom_Search_Layout_Search_EditText)!!
        backButton = view.findViewById<ZCCustomTextView>(R.id.custom_Search_Layout_Back_ImageView)!!
    }

    /**
     * True when the owner is gone or is not equal to the given object; it throws if anchorRef is
     * null.
     */
    fun isOwnerChanged(owner: Any?): Boolean {
        val ref = anchorRef
        return ref!!.get() == null || ref.get() != owner
    }

    override fun changeCurrentHoldingObject(
        context: androidx.appcompat.app.AppCompatActivity,
        fragment: Fragment?,
        callback: SearchUICallback
    ) {
        // The old callback is cleared first, so it is null while the back button's click runs, and
        // the new one is set only after the owner is swapped.
        this.callback = null
        isOwnerChanged(anchorRef)
        if (isSearchEnabled()) {
            backButton.callOnClick()
        }
        anchorRef = WeakReference(fragment ?: context)
        this.callback = callback
    }

    /**
     * Acts only for the current owner while the search field has focus; it returns true even when
     * no token is found and nothing is hidden.
     */
    override fun hideKeyboardIfShowing(tag: Any): Boolean {
        if (isOwnerChanged(tag) || !searchEditText.hasFocus()) {
            return false
        }

        val activity: Activity = context
        val inputMethodManager = activity.application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the token of the activity's focused view, or the search field's token when nothing
        // has focus.
        val token = if (activity.currentFocus != null)
            activity.currentFocus?.windowToken
        else
            searchEditText.windowToken

        if (token != null) {
            inputMethodManager.hideSoftInputFromWindow(token, 0)
        }
        return true
    }

    override fun removeSearchUI(tag: Any) {
        if (isOwnerChanged(tag)) {
            return
        }
        // Detaches the helper from the toolbar and drops the callback before closing, then empties
        // the container.
        toolbar.setSearchUIClientHelper(null)
        callback = null
        if (isSearchEnabled()) {
            backButton.callOnClick()
        }
        container.removeAllViews()
    }

    override fun showSearchUI(tag: Any, text: String?, query: Boolean): Boolean {
        if (isOwnerChanged(tag)) {
            return false
        }

        val searchContainer = container
        // Text and focus are set only when the container is first
        // shown, so a repeat call keeps what the user typed.
        if (searchContainer.visibility != View.VISIBLE) {
            searchContainer.visibility = View.VISIBLE
            val editText = searchEditText
            editText.setText(text)
            editText.setSelection(text?.length ?: 0)
            editText.requestFocus()
            // The keyboard is shown only when a query is requested.
            if (query) {
                val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
        }
        return true
    }

    /**
     * Not tied to an owner: any caller may ask, and a detached container counts as hidden.
     */
    override fun isSearchUIShowing(): Boolean {
        val searchContainer = container
        return searchContainer.isAttachedToWindow && searchContainer.visibility == View.VISIBLE
    }

    /**
     * True only when the current owner asks while search is enabled; closing goes through the back
     * button's click.
     */
    override fun hideSearchUI(tag: Any): Boolean {
        if (isOwnerChanged(tag) || !isSearchEnabled()) {
            return false
        }

        backButton.callOnClick()
        return true
    }
}
