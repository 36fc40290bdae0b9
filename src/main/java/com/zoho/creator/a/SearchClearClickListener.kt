/*
 * Empties the stored search text and the field, hides the toolbar search and rebuilds the options
 * menu. Focus is cleared now and again from a runnable queued on the current thread's looper.
 */
package com.zoho.creator.a

import android.os.Handler
import android.view.View
import android.widget.EditText

/**
 * OnClickListener class that resets and hides the toolbar search in DashboardOptionsFragment
 */
internal class SearchClearClickListener (val fragment : DashboardOptionsFragment,private val searchEditText: EditText) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.searchedString = ""
        searchEditText.setText("")
        fragment.clearFocus()
        fragment.searchLayoutInToolbar!!.visibility = View.GONE
        val handler = Handler()
        handler.post(SearchClearFocusRunnable(this))
        // Set before invalidateOptionsMenu so the rebuilt menu can read it.
        fragment.isMenuShouldShown = true
        fragment.mActivity.invalidateOptionsMenu()
    }
}
