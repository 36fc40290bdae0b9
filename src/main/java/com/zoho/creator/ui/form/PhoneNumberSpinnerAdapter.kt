/*
 * Backs a country list for a phone number field: each row shows a country's name and dial code,
 * and the marked country gets a tinted background in place of a radio button. The checkedChoice
 * map holds the marked state; the constructor seeds it from selCountry, toggleChecked changes it
 * and redraws, and checkedItem reads it back.
 */
package com.zoho.creator.ui.form

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.RadioButton
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import java.util.HashMap

class PhoneNumberSpinnerAdapter(context: Context, private val countriesList: List<Country>, private val selCountry: Country?) : ArrayAdapter<Country>(context, 0, countriesList) {

    private val vi: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val checkedChoice: HashMap<Country, Boolean>

    init {
        checkedChoice = HashMap()

        for (i in countriesList.indices) {
            // Matched by name, so a selCountry object apart from the list still marks its row.
            checkedChoice[countriesList[i]] = selCountry != null && countriesList[i].name == selCountry.name
        }
    }

    /**
     * Leaves at most the tapped country marked; tapping the already marked row clears it, so
     * checkedItem then returns null.
     */
    fun toggleChecked(index: Int) {
        // Uncheck all other items first.
        for (i in countriesList.indices) {
            if (countriesList[i] != countriesList[index]) {
                if(checkedChoice[countriesList[i]]!!) {
                    checkedChoice[countriesList[i]] = false
                }
            }
        }

        // Toggle the current item.

        checkedChoice[countriesList[index]] = !checkedChoice[countriesList[index]]!!



        notifyDataSetChanged()
    }

    /**
     * First marked country in list order, or null when none is, e.g. a null selCountry before any
     * tap.
     */
    val checkedItem: Country?
        get() {
            for (i in countriesList.indices) {
                if (checkedChoice[countriesList[i]]!!) {
                    return countriesList[i]
                }
            }
            return null;
        }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView

        if (convertView == null) {
            convertView = vi.inflate(R.layout.phonenumber_list_item, null)
        }

        val linearLayout = convertView!!.findViewById(R.id.choice_item) as LinearLayout//root layout with background color
        val textviewCountryName = convertView.findViewById(R.id.textviewCountryName) as ZCCustomTextView
        val textviewCountryCode = convertView.findViewById(R.id.textviewCountryCode) as ZCCustomTextView
        textviewCountryName.text = countriesList[position].name
        textviewCountryCode.text = countriesList[position].dialCode
        val rd = convertView.findViewById(R.id.radioButton) as RadioButton
        // Selection shows only through the background colour below.
        rd.visibility = View.GONE
        val checked = checkedChoice[countriesList[position]]
        if(checked!=null && checked){
            linearLayout.setBackgroundColor(com.zoho.creator.ui.base.ZCBaseUtilKt.setAlphaToColor(ZCBaseUtil.getThemeColor(context), 0.15f))

        }else{
            // Recycled rows are reset to transparent here so an earlier highlight does not carry
            // over.
            linearLayout.setBackgroundColor(context.resources.getColor(R.color.transparent))
        }
        return convertView
    }

}
