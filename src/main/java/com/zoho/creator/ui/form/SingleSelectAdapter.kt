/*
 * Backs a single-choice list for a form field by keeping the filtered choice list alongside a map
 * from each choice to its checked state. The companion factory drops choices with no display text
 * unless they match the current selection. setZCChoicesAndSelChoice rebuilds both the list and the
 * map. toggleChecked and deselectOtherChoice edit the map and trigger a redraw, while
 * getCheckedItem reads it back. getView picks a row layout from the field type and display
 * preference, then styles each row: list-like field types show selection as a row background,
 * others through the radio button, and the inline flag chooses between margin/divider styling and
 * padding/text-size styling.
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

import com.zoho.creator.framework.model.ZCTheme
import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.recordValue.choice.ChoiceRecordValue
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt

import java.util.ArrayList
import java.util.HashMap

/**
 * The constructor is private, so callers go through getInstance, which has already filtered the
 * list. The same list object is handed to the ArrayAdapter superclass and kept in zcChoices, so
 * both see the same entries.
 */
internal class SingleSelectAdapter private constructor(
    context: Context,
    zcChoices: MutableList<ZCChoice?>,
    selChoice: ZCChoice?,
    private val isCRM: Boolean,
    private val fieldType: ZCFieldType?,
    isInline: Boolean,
    formLayoutType: Int,
    displayPreference: Int
) :
    ArrayAdapter<ZCChoice?>(context, 0, zcChoices) {
    private val isInline: Boolean
    private var zcChoices: MutableList<ZCChoice?>
    private var selChoice: ZCChoice?
    private val checkedChoice: HashMap<ZCChoice?, Boolean> = HashMap()
    private val vi: LayoutInflater
    private var formLayoutType: Int
    private var displayPreference: Int


    init {
        this.zcChoices = zcChoices
        this.isInline = isInline
        this.selChoice = selChoice
        this.formLayoutType = formLayoutType
        this.displayPreference = displayPreference
        setZCChoicesAndSelChoice(this.zcChoices, this.selChoice)
        vi = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getCount(): Int {
        return zcChoices.size
    }

    /**
     * Filters the choices, replaces the list contents, then marks as checked each choice whose key
     * equals selChoice's key. For example, keys A, B, C with selChoice key B give {null: false, A:
     * false, B: true, C: false}; a null selChoice leaves all of them false.
     */
    fun setZCChoicesAndSelChoice(zcChoices: List<ZCChoice?>?, selChoice: ZCChoice?) {
        val currZCChoices = SingleSelectAdapter.Companion.removeEmptyChoices(zcChoices, selChoice)
        // removeEmptyChoices builds a fresh list on every call, so this branch runs: the existing
        // list is cleared and refilled in place so the ArrayAdapter superclass keeps reading the
        // same object.
        if (this.zcChoices !== currZCChoices) {
            this.zcChoices.clear()
            this.zcChoices.addAll(currZCChoices!!)
        } else {
            this.zcChoices = currZCChoices!!
        }
        this.selChoice = selChoice
        checkedChoice.clear()
        // A null key is stored as unchecked so a lookup for a null entry yields false rather than
        // no value.
        checkedChoice[null] = false
        val size = currZCChoices!!.size
        for (i in 0 until size) {
            val choice = currZCChoices!![i]
            // Matching is by key rather than by object, so a selChoice created elsewhere still
            // marks its entry in this list.
            checkedChoice[choice] = selChoice != null && choice!!.key.equals(selChoice!!.key)
        }
    }

    /**
     * Unchecks every other checked choice, then flips the one at position, so tapping the checked
     * row again leaves nothing checked. With B checked, toggleChecked on C gives C checked and B
     * unchecked, and a second call on C clears both. The position must be within 0 until
     * getCount().
     */
    fun toggleChecked(position: Int) {
        var i = 0
        val size = zcChoices.size
        while (i < size) {
            val choice = zcChoices[i]
            if (!choice!!.equals(zcChoices[position]) && checkedChoice[zcChoices[i]]!!) {
                checkedChoice[zcChoices[i]] = false
            }
            i++
        }
        checkedChoice[zcChoices[position]] = !checkedChoice[zcChoices[position]]!!
        notifyDataSetChanged()
    }
    /**
     * Unchecks every entry whose key is the allow-other key, leaves the rest as they are, and
     * redraws.
     */
    fun deselectOtherChoice() {
        var i = 0
        val size = zcChoices.size
        while (i < size) {
            if (zcChoices[i]!!.key == ChoiceRecordValue.allowOtherChoiceKey) {
                if (checkedChoice[zcChoices[i]]!!) {
                    checkedChoice[zcChoices[i]] = false
                }
            }
            i++
        }
        notifyDataSetChanged()
    }

    /**
     * Scans in list order and returns the first checked choice, or null when nothing is checked or
     * the list is empty.
     */
    fun getCheckedItem(): ZCChoice? {
        var checkedItem: ZCChoice? = null
        var i = 0
        val size = zcChoices.size
        while (i < size) {
            if (checkedChoice[zcChoices[i]]!!) {
                checkedItem = zcChoices[i]
                break
            }
            i++
        }
        return checkedItem
    }

    override fun getView(position: Int, inConvertView: View?, parent: ViewGroup): View {
        var convertView = inConvertView
        // A recycled row keeps the layout it was first inflated with; fieldType and
        // displayPreference are only set at construction, so that layout still matches the
        // condition here.
        if (convertView == null) {
            if ((fieldType == ZCFieldType.DYNAMIC_PICKLIST || fieldType == ZCFieldType.STATIC_PICKLIST) && displayPreference == 2) {
                convertView = vi.inflate(R.layout.choice_list_picklist_field, null)
            } else {
                convertView = vi.inflate(R.layout.choice_list_singleselect, null)
            }
        }

        val divider: View = convertView!!.findViewById(R.id.divider_for_other_choice)
        val choiceView: LinearLayout = convertView.findViewById<View>(R.id.choice_item) as LinearLayout
        val choiceText = convertView.findViewById<View>(R.id.recText) as TextView
        choiceText.text = zcChoices[position]!!.displayValue
        // text_id is looked up only under the same condition that inflated the picklist layout,
        // which is the layout that contains it.
        if((fieldType == ZCFieldType.DYNAMIC_PICKLIST || fieldType == ZCFieldType.STATIC_PICKLIST) && displayPreference == 2){
            val choiceid = convertView.findViewById<View>(R.id.text_id) as TextView
            choiceid.text = zcChoices[position]!!.displayId
        }
        val choiceCheckBox = convertView.findViewById<View>(R.id.radioButton) as RadioButton
        val isSelected = checkedChoice[zcChoices[position]]

        // Non-inline rows set margins and divider visibility for both cases, so a recycled row
        // never keeps the Other row's 8dp margins or divider.
        if(!isInline){
            if (zcChoices[position]!!.key == ChoiceRecordValue.allowOtherChoiceKey) {
                divider.visibility = View.VISIBLE
                (choiceView.layoutParams as LinearLayout.LayoutParams).setMargins(0, ZCBaseUtil.dp2px(8, context), 0, ZCBaseUtil.dp2px(8, context))
            } else {
                divider.visibility = View.GONE
                (choiceView.layoutParams as LinearLayout.LayoutParams).setMargins(0, 0, 0, 0)
            }
            // In non-inline mode, a checked Other choice hides its own row, while every other row
            // stays visible.
            if (isSelected != null && isSelected) {
                if (zcChoices[position]!!.key == ChoiceRecordValue.allowOtherChoiceKey) {
                    choiceView.visibility = View.GONE
                } else {
                    choiceView.visibility = View.VISIBLE
                }
            } else {
                choiceView.visibility = View.VISIBLE
            }
        }
        // Inline rows give only the first row 6dp of top padding and reset the rest, because
        // recycled views keep earlier padding.
        if (isInline) {
            if (position == 0) {
                choiceView.setPadding(0, ZCBaseUtil.dp2px(6, context), 0, 0)
            } else {
                choiceView.setPadding(0, 0, 0, 0)
            }
            choiceText.setPaddingRelative(ZCBaseUtil.dp2px(3, context), ZCBaseUtil.dp2px(9, context), 0, ZCBaseUtil.dp2px(10, context))
            // Layout type 1 uses 15f for a checked Other choice and 16f otherwise, and types 2 and
            // 3 use 14f. Any other value leaves the size from the layout or from the row's earlier
            // use.
            if (formLayoutType == 1) {
                if (isSelected != null && isSelected) {
                    if (zcChoices[position]!!.key == ChoiceRecordValue.allowOtherChoiceKey) {
                        choiceText.textSize = 15f
                    } else {
                        choiceText.textSize = 16f
                    }
                } else {
                    choiceText.textSize = 16f
                }
            } else if (formLayoutType == 2 || formLayoutType == 3) {
                choiceText.textSize = 14f
            }
            choiceCheckBox.scaleX = 0.9f
            choiceCheckBox.scaleY = 0.9f
            // A checked Other choice gets its own text color; every other case falls back to the
            // normal field value color.
            if (isSelected != null && isSelected) {
                if (zcChoices[position]!!.key == ChoiceRecordValue.allowOtherChoiceKey) {
                    choiceText.setTextColor(context.resources.getColor(R.color.form_radio_field_other_choice_text_color))
                } else {
                    choiceText.setTextColor(context.resources.getColor(R.color.form_field_value_text_color))
                }
            } else {
                choiceText.setTextColor(context.resources.getColor(R.color.form_field_value_text_color))
            }
        }
        // For these field types the radio button is hidden. A selected row gets a colour resource
        // in dark theme, otherwise the theme colour at 0.15 alpha, and an unselected row is reset
        // to transparent.
        if(fieldType == ZCFieldType.DROPDOWN ||
            fieldType == ZCFieldType.USERS ||
            fieldType == ZCFieldType.INTEGRATION ||
            fieldType == ZCFieldType.DYNAMIC_PICKLIST ||
            fieldType == ZCFieldType.STATIC_PICKLIST){
            choiceCheckBox.visibility = View.GONE
            if (isSelected != null && isSelected) {
                if(ZCTheme.isDarkThemeApplied){
                    choiceView.setBackgroundColor(getContext().getResources().getColor(R.color.choice_field_dropdown_selected_bg_color))
                }
                else{
                    choiceView.setBackgroundColor(ZCBaseUtilKt.setAlphaToColor(ZCBaseUtil.getThemeColor(getContext()),0.15f))
                }
            } else {
                choiceView.setBackgroundColor(getContext().getResources().getColor(R.color.transparent))
            }
        }
        else{
            // Other field types show the selection through the radio button; no background color is applied
            choiceCheckBox.isChecked = isSelected != null && isSelected
        }
        return convertView
    }

    override fun getItem(position: Int): ZCChoice? {
        return zcChoices[position]
    }

    companion object {
        /**
         * The context must be non-null because `!!` throws otherwise. The choices are filtered
         * once here and again by the constructor's init block.
         */
        fun getInstance(
            context: Context?, nonFormatedZCChoices: List<ZCChoice?>?, selChoice: ZCChoice?, isCRM: Boolean, fieldType: ZCFieldType?,
            isInline: Boolean, formLayoutType: Int, displayPreference : Int
        ): SingleSelectAdapter {
            val zcChoices = SingleSelectAdapter.Companion.removeEmptyChoices(nonFormatedZCChoices, selChoice)
            return SingleSelectAdapter(context!!, zcChoices!!, selChoice, isCRM, fieldType, isInline, formLayoutType, displayPreference)
        }

        /**
         * Keeps choices with non-empty display text, plus an empty-text choice only when its key
         * equals selChoice's key. For example, [A "Red", B "", C null] with selChoice B gives [A,
         * B]. A null input list yields an empty list, and a null element throws.
         */
        private fun removeEmptyChoices(nonFormatedZCChoices: List<ZCChoice?>?, selChoice: ZCChoice?): MutableList<ZCChoice?>? {
            val afterRemoval: MutableList<ZCChoice?> = ArrayList()
            if (nonFormatedZCChoices != null) {
                for (zcChoice in nonFormatedZCChoices) {
                    if (zcChoice!!.displayValue != null && zcChoice!!.displayValue!!.length > 0) {
                        afterRemoval.add(zcChoice)
                    } else {
                        if (selChoice != null && selChoice!!.key == zcChoice!!.key) {
                            afterRemoval.add(zcChoice)
                        }
                    }
                }
            }
            return afterRemoval
        }
    }
}
