package com.zoho.creator.ui.form

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.form.recordValue.choice.MultiChoiceRecordValue
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil
import com.zoho.creator.ui.base.ExpandableHeightListViewConditions
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.form.choice.MultiSelectBottomSheetNew

class ZCFieldlLayoutAndroid : LinearLayout {

    companion object {
        /**
         * The popup is held in the companion object, so one instance is shared by every field
         * layout and the delayed dismiss acts on whichever popup is current.
         */
        private var toolTipPopUpWindow: PopupWindow? = null
    }

    private var bottomSheetDialogFragment: BottomSheetDialogFragment? = null
    private var recValue: ZCRecordValueNew? = null
    private var v: View? = null
    private val fragment: FormFragment
    private val zcField: ZCField
    private val formLayoutType: Int
    private val bottomSheetTag: String
    private val inlineChoiceMaxCount: Int
    lateinit var fragmentContext: Context
    private var mActivity: AppCompatActivity? = null
    private var zcFormMethodInterface: ZCFormMethodsInterface? = null
    private var scale: Float = 0f

    fun buildMultiChoiceList(fieldType: ZCFieldType) {
        val multiChoiceRecordValue = recValue as MultiChoiceRecordValue
        val fieldValueEditText = v!!.findViewById<View>(R.id.fieldValueEditText) as ZCCustomEditText
        val expandableListView =
            v!!.findViewById<View>(R.id.inlineChoiceListView) as ExpandableHeightListViewConditions
        val noChoiceText = v!!.findViewById<View>(R.id.no_choice_available_text) as ZCCustomTextView
        val mandatoryAlertView =
            v!!.findViewById<View>(R.id.mandatoryAlertView) as LinearLayout
        val fieldLayout = v!!.findViewById<View>(R.id.fieldLayout)
        val fieldDisplayName = v!!.findViewById<View>(R.id.fieldDisplayName) as ZCCustomTextView
        val inlineChoiceToolTipViewLayout =
            v!!.findViewById<View>(R.id.inlineChoiceToolTipViewLayout) as LinearLayout
        val toolTipViewLayout =
            v!!.findViewById<View>(R.id.toolTipViewLayout) as LinearLayout
        val dropdownIconTextView = v!!.findViewById<View>(R.id.dropdownIconTextView) as ZCCustomTextView
        val valuesList = multiChoiceRecordValue.choiceValuesAsNewList
        val choices = multiChoiceRecordValue.choices
        // Checkboxes with only a few choices are shown inline as a list
        if (fieldType == ZCFieldType.CHECKBOXES) {
            if (!zcField.isLookup) {
                // Only non-lookup checkbox fields with at most inlineChoiceMaxCount choices are
                // drawn inline. Every other case falls through to the bottom-sheet path below.
                if (choices.size <= inlineChoiceMaxCount) {
                    dropdownIconTextView.visibility = View.GONE
                    // An empty choice list shows only the no-choice text, with no list and no edit
                    // field.
                    if (choices.size == 0) {
                        noChoiceText.visibility = View.VISIBLE
                        expandableListView.visibility = View.GONE
                        fieldValueEditText.visibility = View.GONE
                    } else if (expandableListView.adapter != null) {
                        noChoiceText.visibility = View.GONE
                        expandableListView.visibility = View.VISIBLE
                        fieldValueEditText.visibility = View.GONE
                        val adapter = expandableListView.adapter as MultiChoiceAdapterNew
                        adapter.setZCChoicesAndSelChoice(choices, valuesList)
                        adapter.notifyDataSetChanged()
                    } else {
                        noChoiceText.visibility = View.GONE
                        expandableListView.visibility = View.VISIBLE
                        fieldValueEditText.visibility = View.GONE
                        // The list is expanded to its full height so that every inline choice is
                        // visible inside the scrolling form.
                        expandableListView.isExpanded = true
                        val multiChoiceListAdapter =
                            MultiChoiceAdapterNew.getInstance(
                                fragmentContext,
                                multiChoiceRecordValue.choices,
                                multiChoiceRecordValue.getChoiceValues(),
                                fieldType,
                                true,
                                formLayoutType
                            )
                        expandableListView.adapter = multiChoiceListAdapter
                        expandableListView.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                            override fun onItemClick(
                                adapterView: AdapterView<*>?,
                                view: View?,
                                i: Int,
                                j: Long
                            ) {
                                // currentFocus can be null when no view holds focus, and then
                                // there is no window token for hiding the keyboard.
                                if (mActivity!!.currentFocus != null) {
                                    val inputMethodManager =
                                        mActivity!!.application.getSystemService("input_method") as InputMethodManager
                                    inputMethodManager.hideSoftInputFromWindow(
                                        mActivity!!.currentFocus!!.windowToken,
                                        0
                                    )
                                }
                                // After any selection change, leaving the form asks the user for
                                // confirmation.
                                fragment.isExitFormWithAlert = true
                                val adapter2 = expandableListView.adapter as MultiChoiceAdapterNew
                                adapter2.toggleChecked(i)
                                adapter2.notifyDataSetChanged()
                                // The adapter's current selection becomes the record value on
                                // every tap, so the record always matches what the list shows
                                // after the toggle.
                                multiChoiceRecordValue.setChoiceValues(adapter2.selectedItems as MutableList<ZCChoice>)
                                if (mandatoryAlertView.visibility == View.VISIBLE) {
                                    MandatoryCheckUtil.hideErrorAlertForField(this@ZCFieldlLayoutAndroid)
                                }
                                // The previous value is captured only outside a rules pass, so
                                // rule-driven changes do not overwrite the value the user last
                                // set.
                                if (!fragment.isRulesRunning && ZCFieldType.isMultiChoiceField(zcField.type)) {
                                    multiChoiceRecordValue.setPreviousValue(
                                        (zcField.recordValueNew!! as MultiChoiceRecordValue).value?.clone()
                                    )
                                }
                                if (zcField.isFieldActionsExists && zcField.isConditionField && !fragment.isRulesRunning) {
                                    // The flag is raised before the rule actions run and the UI is
                                    // rebuilt, so any listener fired during that work sees a rules
                                    // pass in progress and skips starting another one.
                                    fragment.isRulesRunning = true
                                    zcField.executeRuleActions()
                                    fragment.reBuildUI()
                                    fragment.isRulesRunning = false
                                }
                                if (zcField.descriptiontype == 1) {
                                    // When a tooltip popup is already showing, no second one is
                                    // built or timed. The user-input callback still has to run
                                    // before returning.
                                    if (toolTipPopUpWindow != null && toolTipPopUpWindow!!.isShowing) {
                                        fragment.checkAndCallOnUserInput(zcField)
                                        return
                                    }
                                    constructToolTipPopupWindow(fieldDisplayName, true)
                                    // Hide the tooltip again after a short delay
                                    Handler().postDelayed(object : Runnable {
                                        override fun run() {
                                            toolTipPopUpWindow!!.dismiss()
                                        }
                                    }, 3000)
                                }
                                fragment.checkAndCallOnUserInput(zcField)
                            }
                        })
                    }
                    // Description type 2 shows the message as static text under the inline list.
                    // Type 1 instead shows a popup when the user taps.
                    if (zcField.descriptiontype == 2) {
                        toolTipViewLayout.visibility = View.GONE
                        inlineChoiceToolTipViewLayout.visibility = View.VISIBLE
                        val textView =
                            inlineChoiceToolTipViewLayout.findViewById<View>(R.id.ToolTipTextView) as ZCCustomTextView
                        if (formLayoutType == 3 || formLayoutType == 2) {
                            // Padding is 5 dp converted to pixels and rounded. For example, with
                            // scale 2.0 the value is 5 × 2.0 + 0.5 = 10.5, which becomes 10 px.
                            textView.setPaddingRelative(
                                (5.toFloat() * scale + 0.5).toInt(),
                                0,
                                (5.toFloat() * scale + 0.5).toInt(),
                                (5.toFloat() * scale + 0.5).toInt()
                            )
                        }
                        textView.text = zcField.descriptionMessage
                        textView.setTextColor(fragmentContext.resources.getColor(R.color.form_tooltip_message_color))
                    }
                    // The inline path returns here so the bottom-sheet listeners below are never
                    // attached to inline checkboxes.
                    return
                }
            }
        }
        // Otherwise the choices are picked from a bottom sheet
        dropdownIconTextView.visibility = View.VISIBLE
        noChoiceText.visibility = View.GONE
        expandableListView.visibility = View.GONE
        fieldValueEditText.visibility = View.VISIBLE
        // A bottom sheet that is already open is refreshed in place, so it shows the current
        // choices after a rebuild. For subform fields, this layout is stored under a key made from
        // the field name so the sheet can find it again.
        if (bottomSheetDialogFragment != null) {
            if (bottomSheetDialogFragment!!.isVisible && bottomSheetDialogFragment is MultiSelectBottomSheetFragment) {
                if (zcField.isSubformField) {
                    ZCBaseUtil.setUserObject("CHOICE_FIELD_UI_OBJECT" + zcField.fieldName, this)
                }
                (bottomSheetDialogFragment as MultiSelectBottomSheetFragment).refreshChoices()
            } else if (bottomSheetDialogFragment!!.isVisible && bottomSheetDialogFragment is MultiSelectBottomSheetNew) {
                if (zcField.isSubformField) {
                    ZCBaseUtil.setUserObject("CHOICE_FIELD_UI_OBJECT" + zcField.fieldName, this)
                }
                (bottomSheetDialogFragment as MultiSelectBottomSheetNew).refreshChoices()
            }
        }
        val listener = View.OnClickListener {
            requestFocus()
            val arrayList = multiChoiceRecordValue.choices
            if (mandatoryAlertView.visibility == View.VISIBLE) {
                MandatoryCheckUtil.hideErrorAlertForField(this@ZCFieldlLayoutAndroid)
            }
            ZCBaseUtil.setUserObject("choiceValue", multiChoiceRecordValue)
            zcFormMethodInterface!!
                .setTempChoices(multiChoiceRecordValue.choiceValuesAsNewList)
            if (zcField.isSubformField) {
                ZCBaseUtil.setUserObject("CHOICE_FIELD_UI_OBJECT" + zcField.fieldName, this@ZCFieldlLayoutAndroid)
            }
            // Only these cases open a bottom sheet. An inline checkbox list that is small enough
            // never reaches this point.
            if (zcField.isLookup || fieldType == ZCFieldType.MULTISELECT || fieldType == ZCFieldType.USERS_MULTISELECT || arrayList.size > inlineChoiceMaxCount) {
                ZCBaseUtil.setUserObject("LOOKUP_FIELD", zcField)
                // A second tap while the sheet is showing does nothing, so two sheets cannot be
                // stacked.
                if (bottomSheetDialogFragment != null && bottomSheetDialogFragment!!.isVisible) {
                    return@OnClickListener
                }
                // The newer sheet is used only when the API layer version supports it. Otherwise
                // the older fragment is used.
                if ((fieldType == ZCFieldType.MULTISELECT || fieldType == ZCFieldType.CHECKBOXES || zcField.isLookup) && ZOHOCreatorFormUtil.checkIfAPILayerVersionIsSupportedForCPALookup()) {
                    bottomSheetDialogFragment =
                        MultiSelectBottomSheetNew(
                            fragment,
                            multiChoiceRecordValue,
                            formLayoutType,
                            fragment.dialogListener,
                            BuildMultiChoiceListener(this@ZCFieldlLayoutAndroid)
                        )
                } else {
                    bottomSheetDialogFragment =
                        MultiSelectBottomSheetFragment(fragment, multiChoiceRecordValue, formLayoutType, fragment.dialogListener)
                }
                val bundle = Bundle()
                // The session id goes into the arguments, so the sheet can resolve the same
                // component session.
                fragment.addZCCompSessionId(bundle)
                bottomSheetDialogFragment!!.setArguments(bundle)
                bottomSheetDialogFragment!!
                    .show(fragment.childFragmentManager, bottomSheetTag)
            }
        }
        fieldLayout.setOnClickListener(listener)
        fieldValueEditText.setOnClickListener(listener)
        // For the bottom-sheet path the description goes in the regular tooltip layout, and the
        // inline tooltip layout is hidden.
        if (zcField.descriptiontype == 2) {
            inlineChoiceToolTipViewLayout.visibility = View.GONE
            val textView = toolTipViewLayout.findViewById<View>(R.id.ToolTipTextView) as ZCCustomTextView
            toolTipViewLayout.visibility = View.VISIBLE
            if (formLayoutType == 3 || formLayoutType == 2) {
                textView.setPaddingRelative(
                    (5.toFloat() * scale + 0.5).toInt(),
                    0,
                    (5.toFloat() * scale + 0.5).toInt(),
                    (5.toFloat() * scale + 0.5).toInt()
                )
            }
            textView.text = zcField.descriptionMessage
            textView.setTextColor(fragmentContext.resources.getColor(R.color.form_tooltip_message_color))
            // In layout types 2 and 3, tapping the tooltip also opens the chooser.
            if (formLayoutType == 2 || formLayoutType == 3) {
                toolTipViewLayout.setOnClickListener(listener)
            }
        }
    }

    private fun addMandatorySymbolToDisplayName(displayName: String): String {
        // The appended asterisk is HTML markup, so it only shows in red when the text is rendered
        // as HTML.
        return "$displayName<font color=#ea3030> *</font>"
    }

    @SuppressLint("NewApi")
    private fun setGravityForDisplayName(fieldDisplayName: ZCCustomTextView) {
        // Layout type 2 aligns the label to the start edge. Every other layout type aligns it to
        // the end edge.
        if (formLayoutType == 2) {
            fieldDisplayName.gravity = Gravity.START
            fieldDisplayName.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            return
        }
        fieldDisplayName.gravity = Gravity.END
        fieldDisplayName.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
    }
}
