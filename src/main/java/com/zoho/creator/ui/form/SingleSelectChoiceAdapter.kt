/*
 * Adapts a list of choices into rows where at most one choice is checked at a time. A map from
 * each choice to its checked flag is rebuilt by setZCChoicesAndSelChoice, which runs once from the
 * constructor and can be called again to reload. toggleChecked changes that map, reports the
 * result to the hosting activity and redraws. getView reads the map to show either a radio button
 * or a tick image.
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
import com.zoho.creator.framework.model.components.form.ZCChoice

/**
 * The list passed in must not be null, since the superclass call asserts it with !!.
 */
class SingleSelectChoiceAdapter(context: Context, mutableList: MutableList<ZCChoice>?, selChoice: ZCChoice?,private val formLayoutType: Int,private val isCRM: Boolean) : ArrayAdapter<ZCChoice>(context, 0, mutableList!!) {
    private val vi = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private var zcChoices: MutableList<ZCChoice>? = mutableList
    private var selChoice: ZCChoice? = null
    private val checkedChoice = HashMap<ZCChoice?, Boolean>()

    init {
        setZCChoicesAndSelChoice(mutableList, selChoice)
    }

    override fun getCount(): Int {
        return zcChoices!!.size
    }

    fun setZCChoicesAndSelChoice(zcChoices: MutableList<ZCChoice>?, selChoice: ZCChoice?) {
        // Refill the existing list in place so the list shared with the adapter stays in sync
        if (this.zcChoices != null && this.zcChoices !== zcChoices) {
            this.zcChoices!!.clear()
            this.zcChoices!!.addAll(zcChoices!!)
        } else {
            this.zcChoices = zcChoices
        }
        this.selChoice = selChoice
        checkedChoice.clear()
        // A null key is stored as false so that a lookup of a null choice finds an entry.
        checkedChoice[null] = false
        for (i in zcChoices!!.indices) {
            // Keys are compared ignoring case, so a selected key "ab" checks a choice with key
            // "AB". Several choices with matching keys would all start checked.
            checkedChoice[zcChoices[i]] = selChoice != null && zcChoices[i].key.equals(selChoice.key,
                true)
        }
    }

    // Unchecks every other choice, toggles the given one and reports the checked choice (or null) to the activity
    fun toggleChecked(i: Int){
        for(j in zcChoices!!.indices){
            // Choices equal to the tapped one are skipped here, so only the tapped entry flips
            // below.
            if(zcChoices!![j] != zcChoices!![i]){
                if(checkedChoice[zcChoices!![j]]!!){
                    checkedChoice[zcChoices!![j]] = false
                }
            }
        }
        checkedChoice[zcChoices!![i]] = !checkedChoice[zcChoices!![i]]!!
        // Each unchecked choice reports null until the first checked one is found. For choices [A,
        // B] with B checked, the calls are null, then B.
        for(j in zcChoices!!.indices){
            if(checkedChoice[zcChoices!![j]]!!){
                (context as SingleSelectChoiceActivity).setSearchedSelectedChoices(zcChoices!![j])
                break
            }else{
                (context as SingleSelectChoiceActivity).setSearchedSelectedChoices(null)
            }
        }

        notifyDataSetChanged()
    }

    override fun getView(i: Int, convertView: View?, parent: ViewGroup): View {
        var convertView1 = convertView
        if (convertView1 == null) {
            // Layout type 1 gets the radio-button row. Type 3 and all other values get a
            // tick-image row.
            convertView1 = when (formLayoutType) {
                3 -> {
                    vi.inflate(R.layout.single_select_item_new_form_layout, null)
                }
                1 -> vi.inflate(R.layout.android_choice_list_item, null)
                else -> vi.inflate(R.layout.choice_single_select, null)
            }
        }
        val choiceItemLayout = convertView1!!.findViewById<View>(R.id.choice_item) as LinearLayout
        choiceItemLayout.setBackgroundColor(context.resources
            .getColor(R.color.crm_choice_list_bg_color))
        val choiceCaption = convertView1.findViewById<View>(R.id.recText) as TextView
        choiceCaption.text = zcChoices!![i].displayValue

        if(formLayoutType == 1) {
            val radioButton = convertView1.findViewById<View>(R.id.radioButton) as RadioButton
            if (isCRM) {
                radioButton.visibility = View.GONE
            } else {
                // The null check keeps a choice missing from the map unchecked instead of
                // throwing.
                radioButton.isChecked = checkedChoice[zcChoices!![i]] != null && checkedChoice[zcChoices!![i]]!!
            }
        }else{
            // Here a choice missing from the map throws, because the flag is asserted with !!.
            if(checkedChoice[zcChoices!![i]]!!){
                convertView1.findViewById<View>(R.id.tickImg).visibility = View.VISIBLE
            }else{
                convertView1.findViewById<View>(R.id.tickImg).visibility = View.INVISIBLE
            }
        }
        return convertView1
    }

    override fun getItem(i: Int): ZCChoice {
        return zcChoices!![i]
    }
}
