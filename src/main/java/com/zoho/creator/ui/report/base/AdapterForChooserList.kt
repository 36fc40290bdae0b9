/*
 * Backs a single-choice list of strings and draws each row with a radio button. Its shared state
 * is a checked map keyed by position. setInitialValue fills the map from the current string at
 * construction, toggleChecked rewrites it and refreshes the list, getView reads it, and
 * selectedPosition scans it.
 */
package com.zoho.creator.ui.report.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.TextView

import java.util.HashMap

class AdapterForChooserList(context: Context, private val chooserList: List<String>, private val currentString: String) : ArrayAdapter<String?>(context, 0, chooserList) {
    private val checked = HashMap<Int, Boolean>()
    /**
     * Last known selected index. It stays -1 when no entry matched the current string.
     */
    private var selPos = -1
    private val vi: LayoutInflater

    init {
        vi = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        setInitialValue()
    }

    val selectedPosition: Int
        get() {
            // Keeps the highest checked index. If nothing is checked, the earlier selPos is
            // returned unchanged.
            for (i in 0 until checked.size) {
                if (checked[i]!!) {
                    selPos = i
                }
            }
            return selPos
        }

    fun getSelectedString(): String {
        return chooserList[selectedPosition]
    }

    fun setInitialValue() {
        for (i in chooserList.indices) {
            checked[i] = false
        }
        // If the current string appears more than once, every match is checked and selPos ends on
        // the last one.
        for (i in chooserList.indices) {
            if (currentString == chooserList[i]) {
                checked[i] = true
                selPos = i
            }
        }
    }

    fun toggleChecked(position: Int) {
        for (i in chooserList.indices) {
            // Exactly one position ends up checked: toggleChecked(2) on three items gives false,
            // false, true.
            if (i != position) checked[i] = false else checked[i] = true
        }
        notifyDataSetChanged()
    }

    fun isChecked(position: Int): Boolean {
        return checked[position]!!
    }

    override fun getView(position: Int, v: View?, parent: ViewGroup): View {
        var v = v
        if (v == null) {
            v = vi.inflate(R.layout.chooser_list_view, parent, false)
        }
        var tv = v!!.findViewById<View>(R.id.chooserNameFormProp) as TextView
        tv.text = chooserList[position]
        val rb = v.findViewById<View>(R.id.chooserRadioButton) as RadioButton
        rb.background = null
        // Cleared first because a recycled row still carries the previous row's check.
        rb.isChecked = false
        if (checked[position]!!) rb.isChecked = true
        return v
    }
}
