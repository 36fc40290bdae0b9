/*
 * Shows a list of choices as checkbox rows and tracks which ones are checked in a map from choice
 * key to Boolean. getInstance drops choices that have no display value unless they are selected.
 * The constructor then calls setZCChoicesAndSelChoice to refill the list behind the adapter and to
 * seed the map from the selected choices and from the fragment's searched-selected choices.
 * toggleChecked, selectAllChoices and deSelectAllChoices update the map, pass each change to the
 * fragment when one is present, and redraw the list. selectedItems merges the checked displayed
 * choices with the fragment's searched selections.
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
 * The constructor is private, so instances come from getInstance. The zcChoices list passed here
 * is also the list the ArrayAdapter reads its count and items from.
 */
class MultiChoiceAdapter private constructor(
    multiSelectFragment: MultiSelectBottomSheetFragment?,
    context: Context,
    zcChoices: MutableList<ZCChoice?>, selectedChoices: MutableList<ZCChoice?>?, fieldType: ZCFieldType?, isInline: Boolean, formLayoutType: Int
) : ArrayAdapter<Any?>(context, 0, zcChoices as MutableList<Any?>) {
    /**
     * Maps a choice key to its checked state. getView, selectedItems and
     * isAllDisplayedChoicesSelected read this map rather than the views.
     */
    private val checkedChoice: HashMap<String?, Boolean> = HashMap<String?, Boolean>()
    private var multiSelectFragment: MultiSelectBottomSheetFragment? = null
    private var selectedChoices: MutableList<ZCChoice?>? = null
    private val fieldType: ZCFieldType?
    private var isInline = false
    private var formLayoutType = 0
    /**
     * After init, this holds the same list object handed to the ArrayAdapter. Later refills change
     * its contents in place.
     */
    var zcChoices: MutableList<ZCChoice?>? = ArrayList()
        private set
    private val inflater: LayoutInflater


    init {
        this.multiSelectFragment = multiSelectFragment
        this.fieldType = fieldType
        this.isInline = isInline
        this.formLayoutType = formLayoutType
        // This is assigned before setZCChoicesAndSelChoice runs. The filtered list built there is
        // then copied into this same object, so the adapter's backing list stays in step.
        this.zcChoices = zcChoices
        setZCChoicesAndSelChoice(zcChoices as List<ZCChoice>, selectedChoices as List<ZCChoice>?)
        // Marks choices found in the fragment's searched-selected list. Keys are compared with
        // exact equality here, while the selectedChoices match ignores case.
        if (this.multiSelectFragment != null && this.multiSelectFragment!!.getSearchedSelectedChoices() != null
        ) {
            var choiceIndex = 0
            val zcChoiceSize: Int = this.zcChoices!!.size
            while (choiceIndex < zcChoiceSize) {
                var selCount = 0
                val selSize: Int = this.multiSelectFragment!!.getSearchedSelectedChoices()!!.size
                while (selCount < selSize) {
                    if (this.zcChoices!!.get(choiceIndex)!!.key == this.multiSelectFragment!!.getSearchedSelectedChoices()!!
                            .get(selCount)!!.key
                    ) {
                        checkedChoice.put(this.zcChoices!!.get(choiceIndex)!!.key, true)
                        break
                    }
                    selCount++
                }
                choiceIndex++
            }
        }
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * Example: the choices are A "Red", B "" and C "Blue", and the selected list holds key B. B is
     * kept even though its display value is empty, and the map ends as A=false, B=true, C=false.
     * If B were not selected, it would be dropped from the list entirely.
     */
    fun setZCChoicesAndSelChoice(choicesToSet: List<ZCChoice>, choicesSelected: List<ZCChoice>?) {
        val selectedChoices = choicesSelected as MutableList<ZCChoice?>?
        var zcChoices: MutableList<ZCChoice?> = choicesToSet.toMutableList<ZCChoice?>()
        // removeEmptyChoices always returns a new list, so the branch below copies it into the
        // existing backing list.
        zcChoices = removeEmptyChoices(zcChoices, selectedChoices)
        // The existing list backs the adapter, so it is refilled in place
        if (this.zcChoices != null && this.zcChoices !== zcChoices) {
            this.zcChoices!!.clear()
            this.zcChoices!!.addAll(zcChoices)
        } else {
            this.zcChoices = zcChoices
        }
        this.selectedChoices = selectedChoices
        // Keys from the previous list are cleared. Entries come back only for the current choices,
        // plus a null key seeded as false.
        checkedChoice.clear()
        checkedChoice.put(null, false)

        for (choiceIndex in zcChoices.indices) {
            if (selectedChoices != null) {
                for (selCount in selectedChoices!!.indices) {
                    // Keys match without regard to case, so a selected "red" checks a displayed
                    // "Red". A null key on either side gives no match.
                    if (zcChoices.get(choiceIndex)?.key.equals(
                            selectedChoices!!.get(selCount)?.key, ignoreCase = true)
                    ) {
                        checkedChoice.put(zcChoices[choiceIndex]!!.key, true)
                        break
                    }
                }
            }
            // A choice with no selected match is filled as false, so every displayed key has an
            // entry.
            if (!checkedChoice.containsKey(zcChoices[choiceIndex]!!.key)) {
                checkedChoice.put(zcChoices[choiceIndex]!!.key, false)
            }
        }
        // Choices picked during a search stay checked
        if (multiSelectFragment != null && multiSelectFragment!!.getSearchedSelectedChoices() != null) {
            var choiceIndex = 0
            val zcChoiceSize: Int = zcChoices.size
            while (choiceIndex < zcChoiceSize) {
                var selCount = 0
                val selSize: Int = multiSelectFragment!!.getSearchedSelectedChoices().size
                while (selCount < selSize) {
                    if (zcChoices.get(choiceIndex)!!.key == multiSelectFragment!!.getSearchedSelectedChoices().get(selCount)!!
                            .key
                    ) {
                        checkedChoice.put(zcChoices.get(choiceIndex)!!.key, true)
                        break
                    }
                    selCount++
                }
                choiceIndex++
            }
        }
    }

    /**
     * Builds a new list on each read. Checked displayed choices come first, in display order,
     * followed by any searched-selected choices whose key is not already present.
     */
    val selectedItems: ArrayList<ZCChoice?>
        get() {
            val selectedChoices = ArrayList<ZCChoice?>()
            for (choiceIndex in zcChoices!!.indices) {
                if (checkedChoice[zcChoices!!.get(choiceIndex)!!.key]!!) {
                    // contains relies on ZCChoice equality, so the same choice object is not added
                    // twice.
                    if (!selectedChoices.contains(zcChoices!!.get(choiceIndex))) {
                        selectedChoices.add(zcChoices!!.get(choiceIndex))
                    }
                }
            }
            if (this.multiSelectFragment != null) {
                for (i in this.multiSelectFragment!!.getSearchedSelectedChoices()!!.indices) {
                    var isFound = false
                    for (j in selectedChoices.indices) {
                        if (this.multiSelectFragment!!.getSearchedSelectedChoices()!!.get(i)!!.getKey() == selectedChoices.get(
                                j
                            )!!
                                .getKey()
                        ) {
                            isFound = true
                            break
                        }
                    }
                    if (!isFound) {
                        selectedChoices.add(this.multiSelectFragment!!.getSearchedSelectedChoices()!!.get(i))
                    }
                }
            }
            return selectedChoices
        }

    /**
     * Reuses convertView when given. Otherwise it inflates the multiselect layout for MULTISELECT
     * and USERS_MULTISELECT, and the checkbox layout for CHECKBOXES.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            if ((fieldType == ZCFieldType.MULTISELECT
                        ) || (fieldType == ZCFieldType.USERS_MULTISELECT)
            ) {
                convertView = inflater.inflate(R.layout.choice_list_multiselect, null)
            } else if (fieldType == ZCFieldType.CHECKBOXES) {
                convertView = inflater.inflate(R.layout.choice_list_checkbox, null)
            }
        }
        val choice: ZCChoice? = zcChoices!!.get(position)
        val recText: TextView = convertView!!.findViewById<View?>(R.id.recText) as TextView
        recText.setText(choice!!.displayValue)
        val box: CheckBox = convertView.findViewById<View?>(R.id.choiceCheckBox) as CheckBox
        // A key missing from the map shows as unchecked.
        box.setChecked((checkedChoice.get(choice.key) != null) && checkedChoice.get(choice.key)!!)
        // Inline mode tightens the rows. Text gets 8dp start, 9dp top and 10dp bottom padding, and
        // the checkbox is scaled to 90%.
        if (isInline) {
            recText.setPaddingRelative(
                ZCBaseUtil.dp2px(8, context),
                ZCBaseUtil.dp2px(9, context), 0, ZCBaseUtil.dp2px(10, context)
            )
            val linearLayout: LinearLayout =
                convertView.findViewById<View?>(R.id.choice_list_item) as LinearLayout
            // Only the first row gets 6dp of top padding. Other rows are reset to zero, because a
            // recycled view may still carry the first row's padding.
            if (position == 0) {
                linearLayout.setPadding(0, ZCBaseUtil.dp2px(6, context), 0, 0)
            } else {
                linearLayout.setPadding(0, 0, 0, 0)
            }

            // Layout type 1 uses 16sp text, and types 2 and 3 use 14sp. Any other value keeps the
            // size set by the layout.
            if (formLayoutType == 1) {
                recText.setTextSize(16f)
            } else if ((formLayoutType == 2) || (formLayoutType == 3)) {
                recText.setTextSize(14f)
            }
            box.setScaleX(0.9f)
            box.setScaleY(0.9f)
        }
        return convertView
    }

    /**
     * Flips the stored state for the choice at this position. The fragment is told to remove it
     * when unchecked or to add it when checked, and then the list redraws.
     */
    fun toggleChecked(position: Int) {
        if (checkedChoice.get(zcChoices!!.get(position)!!.key)!!) {
            checkedChoice.put(zcChoices!!.get(position)!!.key, false)
            if (multiSelectFragment != null) {
                multiSelectFragment!!.removeSelectedSearchedChoice(zcChoices!!.get(position)!!)
            }
        } else {
            checkedChoice.put(zcChoices!!.get(position)!!.key, true)
            if (multiSelectFragment != null) {
                multiSelectFragment!!.setSearchedSelectedChoices(zcChoices!!.get(position)!!)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Returns true as soon as no displayed choice is unchecked, including when the list is empty.
     */
    val isAllDisplayedChoicesSelected: Boolean
        get() {
            for (choiceIndex in zcChoices!!.indices) {
                if (!checkedChoice.get(zcChoices!!.get(choiceIndex)!!.key)!!) {
                    return false
                }
            }
            return true
        }

    /**
     * Checks every key in the given list, even keys not currently displayed, adding map entries
     * for them. Each choice is also added to the fragment's searched selections.
     */
    fun selectAllChoices(choices: List<ZCChoice?>?) {
        for (i in choices!!.indices) {
            checkedChoice.put(choices.get(i)!!.key, true)
            if (multiSelectFragment != null) {
                multiSelectFragment!!.setSearchedSelectedChoices(choices.get(i)!!)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Mirrors selectAllChoices. It stores false for each given key and asks the fragment to remove
     * each choice.
     */
    fun deSelectAllChoices(choices: List<ZCChoice?>?) {
        for (i in choices!!.indices) {
            checkedChoice.put(choices.get(i)!!.key, false)
            if (multiSelectFragment != null) {
                multiSelectFragment!!.removeSelectedSearchedChoice(choices.get(i)!!)
            }
        }
        notifyDataSetChanged()
    }

    companion object {
        fun getInstance(
            multiSelectFragment: MultiSelectBottomSheetFragment?,
            context: Context?,
            zcChoices: List<ZCChoice>,
            selectedChoices: List<ZCChoice>?,
            fieldType: ZCFieldType?, isInline: Boolean, formLayoutType: Int
        ): MultiChoiceAdapter {
            // The choices are filtered here, and the constructor filters them again. Running the
            // filter on an already filtered list leaves it unchanged.
            val selectedChoices = selectedChoices as MutableList<ZCChoice?>?
            val zcChoices: MutableList<ZCChoice?> =
                removeEmptyChoices(zcChoices.toMutableList<ZCChoice?>(), selectedChoices)
            return MultiChoiceAdapter(
                multiSelectFragment, context!!, zcChoices,
                selectedChoices, fieldType, isInline, formLayoutType
            )
        }

        // Choices without a display value are kept only when they are selected
        fun removeEmptyChoices(
            zcChoices: MutableList<ZCChoice?>,
            selectedChoices: MutableList<ZCChoice?>?
        ): MutableList<ZCChoice?> {
            // Null entries are skipped, and choices that have a display value are kept in their
            // original order.
            val tempChoices = ArrayList<ZCChoice?>()
            for (choiceIndex in zcChoices.indices) {
                if (zcChoices.get(choiceIndex) != null) {
                    // A display value counts as empty when it is null or has zero length.
                    if ((zcChoices.get(choiceIndex)!!.displayValue == null) || (zcChoices.get(choiceIndex)!!.displayValue!!.length <= 0)) {
                        if ((selectedChoices != null) && !selectedChoices.isEmpty()) {
                            for (selectIndex in selectedChoices.indices) {
                                // An empty-valued choice is added once for each selected entry
                                // with the same key. Duplicate selected keys would therefore add
                                // it more than once.
                                if ((selectedChoices.get(selectIndex)!!.key == zcChoices.get(choiceIndex)!!.key)) {
                                    tempChoices.add(zcChoices.get(choiceIndex))
                                }
                            }
                        }
                    } else {
                        tempChoices.add(zcChoices.get(choiceIndex))
                    }
                }
            }
            return tempChoices
        }
    }
}
