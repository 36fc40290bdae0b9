/*
 * Backs a single-choice list of search condition names shown with checkboxes. A map from position
 * to checked state is seeded in init from the current condition; toggleChecked moves the single
 * selection and getCheckedItem reads it back. getView draws each row's checkbox from that map, and
 * row layout depends on the theme's checkbox position, read at construction.
 */
package com.zoho.creator.ui.form

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import com.zoho.creator.jframework.ZCTheme
import java.util.HashMap

class AdvancedLookUpSearchConditionSelectAdapter(context: Context, private val searchConditions: List<String>, currentCondition: String?) : ArrayAdapter<String>(context, 0, searchConditions) {
    private val checked = HashMap<Int, Boolean>()
    private var conditionsCount = 0
    private var deviceScale = 1f
    private var isChkBoxPositionRight = false
    private val vi: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    init {
        conditionsCount = searchConditions.size
        // Every entry equal to currentCondition is marked, so duplicate names are all checked.
        // With no current condition, the first entry is selected by default.
        if (currentCondition != null) {
            val size = searchConditions.size
            for (i in 0 until size) {
                val item = searchConditions[i]
                if (item == currentCondition) {
                    checked[i] = true
                } else {
                    checked[i] = false
                }
            }
        } else {
            checked[0] = true
            val size = searchConditions.size
            for (i in 1 until size) {
                checked[i] = false
            }
        }
        deviceScale = context.resources.displayMetrics.density
        initializeVariableForNewLayout()
    }

    /**
     * Clears every entry and then selects position. After clearing, a position in the map reads
     * false, so the else branch sets it true, and tapping the already selected row keeps it
     * selected. A position not in the map fails at the non-null assertion.
     */
    fun toggleChecked(position: Int) {
        val size = checked.size
        for (i in 0 until size) {
            checked[i] = false
        }
        if (checked[position]!!) {
            checked[position] = false
        } else {
            checked[position] = !checked[position]!!
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the condition at the lowest checked position, or null if none is checked, refreshing
     * the list in either case.
     */
    fun getCheckedItem(): String? {
        val size = checked.size
        for (i in 0 until size) {
            if (checked[i]!!) {
                notifyDataSetChanged()
                return searchConditions[i]
            }
        }
        notifyDataSetChanged()
        return null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var v = convertView
        if (v == null) {
            v = vi.inflate(R.layout.adv_search_condition_select, null)
        }
        // Layout rules apply only to freshly inflated rows and recycled rows keep them, so a value
        // re-read by initializeVariableForNewLayout affects only new rows.
        if (convertView == null) {
            val text = v!!.findViewById<TextView>(R.id.multi_search_field_select)
            val cb = v.findViewById<CheckBox>(R.id.multi_search_checkbox)
            cb.setBackgroundColor(Color.TRANSPARENT)
            // Unless the theme puts the checkbox on the right, the checkbox is pinned left with
            // 8dp side margins and the text is placed to its right.
            if (!isChkBoxPositionRight) {
                var paras: RelativeLayout.LayoutParams? = text.layoutParams as RelativeLayout.LayoutParams
                paras!!.addRule(RelativeLayout.RIGHT_OF, cb.id)
                // dp values become pixels as density times dp plus 0.5, truncated. At density 2.0,
                // 10dp gives 20.5, so 20 px.
                text.setPadding((10 * deviceScale + 0.5f).toInt(), (10 * deviceScale + 0.5f).toInt(), (10 * deviceScale + 0.5f).toInt(), (10 * deviceScale + 0.5f).toInt())
                paras = cb.layoutParams as RelativeLayout.LayoutParams
                paras.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                paras.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0)
                paras.setMargins((8 * deviceScale + 0.5f).toInt(), 0, (8 * deviceScale + 0.5f).toInt(), 0)
            }
        }
        val conditionText = v!!.findViewById<TextView>(R.id.multi_search_field_select)
        val cb = v.findViewById<CheckBox>(R.id.multi_search_checkbox)
        conditionText.text = searchConditions[position]
        // A position missing from the map shows as unchecked.
        cb.isChecked = checked[position] == true
        return v
    }

    /**
     * A theme value of 2 keeps the checkbox on the right.
     */
    fun initializeVariableForNewLayout() {
        isChkBoxPositionRight = ZCTheme.getFilterGroupScreenCheckBoxPosition() == 2
    }
}
