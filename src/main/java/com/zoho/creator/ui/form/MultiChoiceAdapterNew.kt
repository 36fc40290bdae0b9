/*
 * Backs the choice list of multi-select, user multi-select and checkbox fields and tracks which
 * choices are ticked. checkedChoice maps each choice key to a ticked flag. selectedChoices holds
 * picks that may lie outside the displayed list, such as ones hidden by a search.
 * setZCChoicesAndSelChoice rebuilds both and must cover every displayed key, because the position
 * lookups force-unwrap the flag for that key. getSelectedItems merges the ticked displayed choices
 * with the remaining selectedChoices to give the final selection.
 */
package com.zoho.creator.ui.form

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.ui.base.ZCBaseUtil

/**
 * Private so that callers go through getInstance, which drops empty choices before the list
 * becomes ArrayAdapter's backing list.
 */
class MultiChoiceAdapterNew private constructor(context: Context, zcChoices: MutableList<ZCChoice?>, selectedChoices: List<ZCChoice?>?, private val fieldType: ZCFieldType,
    private var isInline: Boolean,private var formLayoutType: Int) : ArrayAdapter<ZCChoice?>(context, 0, zcChoices) {
    private var zcChoices: MutableList<ZCChoice?>? = null
    private var selectedChoices: MutableList<ZCChoice?>? = null
    /**
     * Maps a choice key to its ticked state; the entry for a null key is false, so choices without
     * a key still resolve to a flag.
     */
    private val checkedChoice = HashMap<String?, Boolean>()
    private val vi: LayoutInflater

    /**
     * Returns the live selectedChoices list, not a copy, so later toggles show through it.
     */
    val availableChoice: List<ZCChoice?>?
        get() = selectedChoices


    init {
        this.zcChoices = ArrayList()
        this.selectedChoices = ArrayList()
        this.zcChoices = zcChoices
        if (selectedChoices != null) {
            this.selectedChoices = selectedChoices as MutableList<ZCChoice?>
        }
        // Rebuilds checkedChoice by exact key and copies the selected list, so the cast
        // assignment above is replaced by an independent ArrayList.
        setZCChoicesAndSelChoice(zcChoices, selectedChoices)
        // Marks every displayed choice whose key matches a selected one, writing the same true
        // values the call above already stored.
        if (selectedChoices != null) {
            for (i in zcChoices.indices) {
                for (j in selectedChoices.indices) {
                    if (zcChoices[i]!!.getKey() == selectedChoices[j]!!.getKey()) {
                        this.checkedChoice.put(zcChoices[i]!!.getKey(), true)
                        break
                    }
                }
            }
        }
        this.vi = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    fun getZcChoices(): List<ZCChoice?>? {
        return zcChoices
    }

    /**
     * Filters choicesToSet through removeEmptyChoices, copies the selection, then rebuilds
     * checkedChoice so that every displayed key ends up with a true or false entry.
     */
    fun setZCChoicesAndSelChoice(choicesToSet: List<ZCChoice?>, choicesSelected: List<ZCChoice?>?) {
        val zcChoices = removeEmptyChoices(choicesToSet, choicesSelected)
        // Reuse the list backing the adapter when possible
        if (this.zcChoices != null && this.zcChoices!! !== zcChoices) {
            // ArrayAdapter keeps the list it was constructed with, so clearing and refilling that
            // same list keeps getCount and getItem in step with zcChoices.
            this.zcChoices!!.clear()
            this.zcChoices!!.addAll(zcChoices)
        } else {
            this.zcChoices = zcChoices
        }
        if (choicesSelected != null) {
            // A copy, so later removals never change the caller's list.
            this.selectedChoices = ArrayList(choicesSelected)
        } else {
            this.selectedChoices = ArrayList()
        }
        this.checkedChoice.clear()
        this.checkedChoice.put(null, false
        )
        for (i in zcChoices.indices) {
            if (choicesSelected != null) {
                for (j in choicesSelected.indices) {
                    if (zcChoices[i]!!.getKey() == choicesSelected[j]!!.getKey()
                    ) {
                        this.checkedChoice.put(zcChoices[i]!!.getKey(), true)
                        break
                    }
                }
            }
            // Keys not matched by any selected choice default to false, so later lookups with !!
            // find an entry.
            if (!this.checkedChoice.containsKey(zcChoices[i]!!.getKey())) {
                checkedChoice.put(zcChoices[i]!!.getKey(), false)
            }
        }
    }


    /**
     * Position must be inside zcChoices, and that choice's key must already be in checkedChoice,
     * or the !! throws.
     */
    fun isChoiceCheckedAlready(position: Int): Boolean {
        return this.checkedChoice[zcChoices!![position]!!.getKey()]!!
    }

    /**
     * Unticking also drops the choice from selectedChoices so that getSelectedItems does not add
     * it back. Ticking only sets the flag, because getSelectedItems collects ticked displayed
     * choices from checkedChoice anyway.
     */
    fun toggleChecked(position: Int): ZCChoice {
        val choice = zcChoices!![position]
        if (checkedChoice[choice!!.getKey()]!!) {
            checkedChoice.put(choice.getKey(), false)
            removeSelectedSearchedChoice(choice)
        } else {
            checkedChoice.put(choice.getKey(), true)
        }
        notifyDataSetChanged()
        return choice
    }

    /**
     * Returns true for an empty displayed list.
     */
    fun isAllDisplayedChoicesSelected(): Boolean {
        for (i in zcChoices!!.indices) {
                if (!checkedChoice[zcChoices!![i]!!.getKey()]!!) {
                    return false
                }
        }
        return true
    }


    /**
     * Acts on the list passed in, which may be a subset such as the choices shown after a search;
     * each one is ticked and added to selectedChoices.
     */
    fun selectAllChoices(zcChoices: List<ZCChoice?>) {
        zcChoices.indices.forEach {
            checkedChoice.put(zcChoices[it]!!.getKey(), true)
            setSearchedSelectedChoices(zcChoices[it]!!)
        }
        notifyDataSetChanged()
    }

    fun deSelectAllChoices(zcChoices: List<ZCChoice?>) {
        zcChoices.indices.forEach {
            checkedChoice.put(zcChoices[it]!!.getKey(), false)
            removeSelectedSearchedChoice(zcChoices[it]!!)
        }
        notifyDataSetChanged()
    }

    /**
     * Matches by key and removes only the first matching entry.
     */
    fun removeSelectedSearchedChoice(choice: ZCChoice) {
        selectedChoices?.let {
            for(j in it.indices){
                if((it[j]!!.getKey() == choice.getKey())) {
                    selectedChoices!!.removeAt(j)
                    break
                }
            }
        }
    }

    fun setSearchedSelectedChoices(choice: ZCChoice) {
        // Uses equals on the choice object rather than comparing keys, unlike the removal above.
        if(!(selectedChoices!!.contains(choice))){
            selectedChoices!!.add(choice)
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var v = convertView
        // A recycled row is reused as is; a layout is inflated only when there is no view to
        // recycle.
        if (v == null) {
            when (fieldType) {
                ZCFieldType.MULTISELECT, ZCFieldType.USERS_MULTISELECT -> v = vi.inflate(R.layout.choice_list_multiselect, null)
                ZCFieldType.CHECKBOXES -> v = vi.inflate(R.layout.choice_list_checkbox, null)
                else -> {}
            }
        }
        val choice = zcChoices!![position]
        (v!!.findViewById(R.id.recText) as TextView).text = choice!!.displayValue
        val cb = v.findViewById(R.id.choiceCheckBox) as CheckBox
        val selected = checkedChoice[choice.getKey()]
        cb.isChecked = selected != null && selected
        // Inline rows get tighter padding, a smaller checkbox and text sized by formLayoutType.
        if (this.isInline) {
            val recText = (v.findViewById(R.id.recText) as TextView);
            recText.setPaddingRelative(ZCBaseUtil.dp2px(8, context), ZCBaseUtil.dp2px(9, context), 0, ZCBaseUtil.dp2px(10, context))
            // A recycled view may have been row 0, so every other position resets the top padding
            // to zero.
            if(position == 0) {
                (v.findViewById<View>(R.id.choice_list_item) as LinearLayout).setPadding(0, ZCBaseUtil.dp2px(6, context), 0, 0)
            } else {
                (v.findViewById<View>(R.id.choice_list_item) as LinearLayout).setPadding(0, 0, 0, 0)
            }

            // setTextSize(Float) is in sp; other layout types keep the size set in the layout
            // file.
            if(formLayoutType == 1) {
                recText.setTextSize(16F)
            } else if(formLayoutType == 2 || formLayoutType == 3) {
                recText.setTextSize(14F)
            }
            cb.scaleX = 0.9f
            cb.scaleY = 0.9f
        }

        return v
    }

    /**
     * Example: displayed [A, B] with B ticked by toggle, selectedChoices [A, C] where C is
     * filtered out of view; the displayed pass gives [A, B] and the second pass appends C, giving
     * [A, B, C].
     */
    fun getSelectedItems(): ArrayList<ZCChoice> {
        val newSelectValues = ArrayList<ZCChoice>()
        for (k in zcChoices!!.indices) {
            val isChecked = this.checkedChoice[zcChoices!![k]!!.getKey()]!!
            if (isChecked) {
                if (!newSelectValues.contains(zcChoices!![k])) {
                    newSelectValues.add(zcChoices!![k]!!)
                }
            }
        }
        // Keep selected choices that are not among the displayed ones
        if(selectedChoices!=null) {
            for(j in selectedChoices!!.indices){
                var valuePresent = false
                for(k in newSelectValues.indices){
                    if((selectedChoices!![j]!!.getKey() == newSelectValues[k].getKey())) {
                        valuePresent = true
                        break
                    }
                }
                if(!valuePresent){
                    newSelectValues.add(selectedChoices!![j]!!)
                }
            }
        }
        return newSelectValues
    }

    companion object {
        fun getInstance(context: Context, zcChoices: List<ZCChoice?>, selectedChoices: List<ZCChoice?>?, type: ZCFieldType,
                        isInline: Boolean,formLayoutType: Int): MultiChoiceAdapterNew {
            return MultiChoiceAdapterNew(context,
                removeEmptyChoices(zcChoices,selectedChoices), selectedChoices, type,isInline,formLayoutType)
        }

        /**
         * Example: choices "Red" (key 1), "" (key 2) and null display value (key 3), with key 3
         * selected. The result is [Red, key 3]. Null entries are dropped, and an empty choice is
         * added once for each selected entry with its key.
         */
        fun removeEmptyChoices(zcChoices: List<ZCChoice?>, selectedChoices: List<ZCChoice?>?):MutableList<ZCChoice?> {
            val newChoices = ArrayList<ZCChoice?>()
            zcChoices.filterNotNull().forEach {
                if(it.displayValue != null && it.displayValue!!.length > 0) {
                    newChoices.add(it)
                } else {
                   // Empty choices are kept only when they are selected
                   if(selectedChoices != null && selectedChoices.isNotEmpty()) {
                       selectedChoices.forEach { selectedZcChoice ->
                           if(selectedZcChoice!!.getKey() == it.getKey()) {
                               newChoices.add(it)
                           }
                       }
                   }
                }
            }
            return newChoices
        }
    }
}
