/*
 * Adapter for a single-choice list of country names, where selection is kept in a map from name to
 * checked state instead of in the row widgets. The constructor seeds the map from the preselected
 * name, toggleChecked changes it and redraws, getCheckedItem reads it back, and getView shades the
 * checked rows.
 */
package com.zoho.creator.ui.form

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import com.zoho.creator.ui.base.ZCBaseUtil

class CountrySpinnerAdapter(context: Context, private var countryList: MutableList<String>, selectedCountry: String?): ArrayAdapter<String?>(context, 0, countryList) {

    private var checkedChoice = hashMapOf<String, Boolean>()
    private val vi: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    init {
        for (count in 0 until countryList.size) {
            // Matching ignores case, and a null selectedCountry leaves every entry unchecked.
            checkedChoice[countryList[count]] = selectedCountry?.equals(countryList[count], true) == true
        }
    }

    /**
     * Clears every other name and then flips the tapped one, so tapping the selected country again
     * leaves nothing selected.
     */
    fun toggleChecked(position: Int) {
        for (count in 0 until countryList.size) {
            if (countryList[count] != countryList[position]) {
                if (checkedChoice[countryList[count]]!!) {
                    checkedChoice[countryList[count]] = false
                }
            }
        }
        checkedChoice[countryList[position]] = !checkedChoice[countryList[position]]!!
        notifyDataSetChanged()
    }

    /**
     * Returns the first checked name in list order, or an empty string when none is checked.
     */
    fun getCheckedItem(): String {
        for (count in 0 until countryList.size) {
            if (checkedChoice[countryList[count]]!!) {
                return countryList[count]
            }
        }
        return ""
    }

    override fun getView(position: Int, cnvtView: View?, prnt: ViewGroup): View? {
        var choiceItemView: View? = cnvtView
        if (choiceItemView == null) {
            // Inflated only when there is no recycled row to reuse.
            choiceItemView = vi.inflate(R.layout.choice_list_singleselect, null)
        }
        val choiceItem = choiceItemView!!.findViewById<View>(R.id.choice_item) as LinearLayout
        val RecText = choiceItemView.findViewById<View>(R.id.recText) as TextView
        val radioButton = choiceItemView.findViewById<View>(R.id.radioButton) as RadioButton
        RecText.text = countryList[position]
        val checked = checkedChoice[countryList[position]]
        // Selection is shown by the row colour alone, so the radio button is always hidden.
        radioButton.visibility = View.GONE
        if (checked == true) {
            // Checked rows get the theme colour at 15% opacity; the else branch resets recycled
            // rows that were shaded before.
            choiceItem.setBackgroundColor(com.zoho.creator.ui.base.ZCBaseUtilKt.setAlphaToColor(ZCBaseUtil.getThemeColor(context), 0.15f))
        } else {
            choiceItem.setBackgroundColor(context.resources.getColor(R.color.transparent))
        }
        return choiceItemView
    }
}
