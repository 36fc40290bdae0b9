/*
 * Handles the keyboard's search action by posting a runnable that clears the fragment's focus, and
 * returns true to consume it. Any other action returns false, so default handling still runs.
 */
package com.zoho.creator.a

import android.os.Handler
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

internal class SearchEditorActionListener (val fragment : DashboardOptionsFragment) : TextView.OnEditorActionListener{
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
            val handler = Handler()
            handler.post(SearchEditorFocusRunnable(this))
            return true
        }
        return false
    }
}
