/*
 * Empties the given search field on any click, leaving focus and visibility unchanged.
 */
package com.zoho.creator.a

import android.view.View
import android.widget.EditText

internal class SearchTextClearClickListener (private val searchEditText: EditText) : View.OnClickListener {

    override fun onClick(view: View?) {
        searchEditText.setText("")
    }
}
