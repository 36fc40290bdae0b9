package com.zoho.creator.ui.form

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.creator.framework.model.ZCTheme
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.form.recordValue.choice.ChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.choice.SingleChoiceRecordValue
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil
import com.zoho.creator.ui.base.DialogActivity
import com.zoho.creator.ui.base.ExpandableHeightListViewConditions
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.form.choice.SingleSelectBottomSheetNew

/**
 * A LinearLayout that renders one form field. It is bound to the owning FormFragment, whose
 * rule-running flag, dialog listener and child fragment manager it uses.
 */
class ZCFieldlLayoutAndroid(context: Context, private val fragment: FormFragment,
    private val zcField: ZCField, private val formLayoutType: Int,
    private val bottomSheetTag: String, private val inlineChoiceMaxCount: Int) :
    LinearLayout(context) {
    /**
     * Pixels per dp. The padding below is 5dp converted with scale * 5 + 0.5, so at density 2.0
     * that is (10.5).toInt() = 10 px.
     */
    private var scale: Float = context.resources.displayMetrics.density
    lateinit var fragmentContext: Context
    private var mActivity: AppCompatActivity? = null
    private var v: View? = null
    private var recValue: ZCRecordValueNew? = null
    private var bottomSheetDialogFragment: BottomSheetDialogFragment? = null

    // Builds and updates the single choice field UI: the inline list or the bottom sheet trigger,
    // the tooltip, and the click handling.
    fun buildSingleChoiceList(fieldType: ZCFieldType) {
        // This is an unchecked cast: recValue must already hold a SingleChoiceRecordValue, or this
        // throws ClassCastException. Every lookup below also needs v to be set, or the !! throws.
        val choiceValue = recValue as SingleChoiceRecordValue
        val fieldValueEdittext: ZCCustomEditText = v!!.findViewById(R.id.fieldValueEditText)
        val otherChoicevalue: ZCCustomEditText =
            v!!.findViewById(R.id.allowOtherChoiceEdittext)
        val inlineChoiceListView =
            v!!.findViewById<View>(R.id.inlineChoiceListView) as ExpandableHeightListViewConditions
        val inlineChoiceName: ZCCustomTextView = v!!.findViewById(R.id.fieldDisplayName)
        val no_choice_available_text: ZCCustomTextView =
            v!!.findViewById(R.id.no_choice_available_text)
        val mandatoryAlertView = v!!.findViewById<LinearLayout>(R.id.mandatoryAlertView)
        val mainLayout = v!!.findViewById<View>(R.id.fieldLayout)
        val inlineDescriptionMessagesLayout: LinearLayout =
            v!!.findViewById(R.id.inlineChoiceToolTipViewLayout)
        val description_label: LinearLayout = v!!.findViewById(R.id.toolTipViewLayout)
        val dropdownIconTextView: ZCCustomTextView =
            v!!.findViewById(R.id.dropdownIconTextView)

        val values = choiceValue.choices
        val selectedValue = choiceValue.choice

        // The inline radio list is used only for RADIO fields that are not lookups and have at
        // most inlineChoiceMaxCount choices. Every other case, including a RADIO with more
        // choices, takes the edit text path that opens a bottom sheet.
        if (fieldType == ZCFieldType.RADIO && !zcField.isLookup && values.size <= inlineChoiceMaxCount) {

            dropdownIconTextView.visibility = View.GONE
            if (values.size == 0) {
                no_choice_available_text.visibility = View.VISIBLE
                inlineChoiceListView.visibility = View.GONE
                fieldValueEdittext.visibility = View.GONE
            } else {
                // This method runs again on every rebuild. When an adapter already exists it is
                // only refilled with the current choices and selection, so the click listener is
                // not attached a second time.
                if (inlineChoiceListView.adapter != null) {
                    no_choice_available_text.visibility = View.GONE
                    inlineChoiceListView.visibility = View.VISIBLE
                    fieldValueEdittext.visibility = View.GONE
                    (inlineChoiceListView.adapter as SingleSelectAdapter).setZCChoicesAndSelChoice(values, selectedValue)
                    (inlineChoiceListView.adapter as SingleSelectAdapter).notifyDataSetChanged()
                } else {
                    no_choice_available_text.visibility = View.GONE
                    inlineChoiceListView.visibility = View.VISIBLE
                    fieldValueEdittext.visibility = View.GONE
                    val singleSelectAdapter = SingleSelectAdapter.getInstance(
                        fragmentContext,
                        choiceValue.choices, choiceValue.choice, false, fieldType, true, formLayoutType, zcField.displayPreference)

                    // Expanding makes the list measure every row, so it grows to show all choices
                    // inside the scrolling form instead of scrolling by itself.
                    inlineChoiceListView.isExpanded = true

                    inlineChoiceListView.adapter = singleSelectAdapter

                    // On first build, the other-text box is shown and refilled only when the
                    // stored selection is the allow-other key. When nothing is selected, the box
                    // keeps whatever visibility it had.
                    if (selectedValue != null) {
                        if (selectedValue!!.key == ChoiceRecordValue.allowOtherChoiceKey) {
                            otherChoicevalue.setText(choiceValue.otherChoiceValue)
                            otherChoicevalue.visibility = View.VISIBLE
                        } else {
                            otherChoicevalue.visibility = View.GONE
                        }
                    }

                    inlineChoiceListView.onItemClickListener =
                        AdapterView.OnItemClickListener { parent, view, position, id ->

                            fragment.exitFormWithAlert = true

                            // The soft keyboard is hidden only when some view has focus. Without
                            // this check, getWindowToken would be called through a null focus.
                            if (mActivity!!.getCurrentFocus() != null){
                                val imm = mActivity!!.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                imm.hideSoftInputFromWindow(mActivity!!.getCurrentFocus()!!.getWindowToken(), 0)
                            }

                            val baseAdapter =
                                inlineChoiceListView.adapter as SingleSelectAdapter
                            var setOption = true
                            // toggleChecked can clear the selection, so getCheckedItem may return
                            // null. That null case clears both the value and the other-choice text
                            // below.
                            baseAdapter.toggleChecked(position)
                            val selectedChoice = baseAdapter.getCheckedItem()
                            if (selectedChoice != null) {
                                // Picking the allow-other choice suppresses the tooltip
                                // (setOption). It also defers focus on the other-text box by 100
                                // ms so the keyboard opens after the click is handled.
                                if (selectedChoice.key == ChoiceRecordValue.allowOtherChoiceKey) {
                                    setOption = false
                                    otherChoicevalue.setText("")
                                    otherChoicevalue.visibility = View.VISIBLE
                                    fieldValueEdittext.setText(selectedChoice.value)
                                    otherChoicevalue.clearFocus()
                                    val manager = mActivity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                    otherChoicevalue.postDelayed(Runnable {
                                        otherChoicevalue.requestFocus()
                                        manager.showSoftInput(otherChoicevalue, 0)
                                    }, 100)

                                    choiceValue.choice=selectedChoice
                                } else {
                                    otherChoicevalue.visibility = View.GONE
                                    if (mandatoryAlertView.visibility == View.VISIBLE){
                                        // Any real choice satisfies the mandatory check, so a
                                        // visible error alert is removed at once.
                                        MandatoryCheckUtil.hideErrorAlertForField(this)
                                    }
                                    choiceValue.choice=selectedChoice
                                    choiceValue.otherChoiceValue = null
                                    fieldValueEdittext.setText(selectedChoice.displayValue)
                                }
                            } else {
                                otherChoicevalue.visibility = View.GONE
                                fieldValueEdittext.setText("")
                                choiceValue.value = null
                                choiceValue.otherChoiceValue = null
                            }

                            // previousValue is recorded only for user clicks. During rule
                            // execution it is left alone, so values set by rules do not overwrite
                            // it.
                            if (!fragment.isRulesRunning && ZCFieldType.isSingleChoiceField(fieldType)) {
                                val singleChoiceRecordVal=zcField.recordValueNew as SingleChoiceRecordValue
                                choiceValue.previousValue = singleChoiceRecordVal.value
                            }

                            // The isRulesRunning flag stops re-entry while rule actions run: a
                            // rule that changes this field would otherwise trigger rules again.
                            // The flag is cleared only after reBuildUI returns.
                            if (zcField.isFieldActionsExists && zcField.isConditionField) {
                                if (!fragment.isRulesRunning) {
                                    fragment.isRulesRunning = true
                                    zcField.executeRuleActions()
                                    fragment.reBuildUI()
                                    fragment.isRulesRunning = false
                                }
                            }
                            run {
                                // A description type of 1 shows a popup tooltip that is dismissed
                                // after 3000 ms. The popup lives in the companion object, so it is
                                // shared by all field layouts, and at most one is built while
                                // another is showing.
                                if (zcField.descriptiontype == 1) {
                                    if (setOption){
                                        if (toolTipPopUpWindow == null || !toolTipPopUpWindow!!.isShowing){
                                            constructToolTipPopupWindow(inlineChoiceName, true)
                                            Handler().postDelayed(Runnable { toolTipPopUpWindow!!.dismiss() }, 3000)
                                        }
                                    }
                                }
                            }
                            // For the allow-other choice, the user-input callback is skipped here
                            // because the value is still incomplete until the other text is typed.
                            if(selectedChoice != null && selectedChoice.key == ChoiceRecordValue.allowOtherChoiceKey){
                                return@OnItemClickListener
                            }
                            fragment.checkAndCallOnUserInput(zcField)
                        }
                }
            }
            // A description type of 2 shows the message inline under the list and hides the
            // standalone tooltip label.
            if (zcField.descriptiontype == 2) {
                description_label.visibility = View.GONE
                inlineDescriptionMessagesLayout.visibility = View.VISIBLE
                val descriptionmessage = inlineDescriptionMessagesLayout.findViewById<ZCCustomTextView>(R.id.ToolTipTextView)
                if (formLayoutType == 3 || formLayoutType == 2) {
                    descriptionmessage.setPaddingRelative((scale * 5 + 0.5).toInt(), 0, (scale * 5 + 0.5).toInt(), (scale * 5 + 0.5).toInt())
                }
                descriptionmessage.text = zcField.descriptionMessage
                descriptionmessage.setTextColor(fragmentContext.resources.getColor(R.color.form_tooltip_message_color))
            }
        } else {
            no_choice_available_text.visibility = View.GONE
            inlineChoiceListView.visibility = View.GONE
            fieldValueEdittext.visibility = View.VISIBLE
            // When the bottom sheet is already visible, its choices are refreshed in place instead
            // of reopening it. In subforms the layout is re-registered under its field name so the
            // sheet can find this row. The two checks handle the old sheet class and the new one
            // separately.
            if (bottomSheetDialogFragment == null || !bottomSheetDialogFragment!!.isVisible()||!(bottomSheetDialogFragment is SingleSelectBottomSheetFragment)){
                if (bottomSheetDialogFragment == null||!bottomSheetDialogFragment!!.isVisible()||!(bottomSheetDialogFragment is SingleSelectBottomSheetNew)){
                    // No action to be done
                } else {
                    if (zcField.isSubformField) {
                        ZCBaseUtil.setUserObject("CHOICE_FIELD_UI_OBJECT" + zcField.fieldName, this)
                    }
                    (bottomSheetDialogFragment as SingleSelectBottomSheetNew).refreshChoices()
                }
            } else {
                if (zcField.isSubformField) {
                    ZCBaseUtil.setUserObject("CHOICE_FIELD_UI_OBJECT" + zcField.fieldName, this)
                }
                (bottomSheetDialogFragment as SingleSelectBottomSheetFragment).refreshChoices()
            }
            val listener =
                View.OnClickListener {

                    // Focus is taken first, so the keyboard hidden below belongs to whatever field
                    // was being edited before.
                    requestFocus()

                    if (mActivity!!.getCurrentFocus() != null){
                        val imm = mActivity!!.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(mActivity!!.getCurrentFocus()!!.getWindowToken(), 0)
                    }

                    if (mandatoryAlertView.visibility == View.VISIBLE){
                        MandatoryCheckUtil.hideErrorAlertForField(this)
                    }
                    // The choice value and the field are passed to the activity or sheet through
                    // ZCBaseUtil user objects, not through intent extras.
                    ZCBaseUtil.setUserObject("choiceValue", choiceValue)
                    if (zcField.isSubformField) {
                        ZCBaseUtil.setUserObject("CHOICE_FIELD_UI_OBJECT" + zcField.fieldName, this)
                    }

                    // External fields reach this point only through this branch. Only the ZOHOCRM
                    // type does anything, and it always returns so the bottom sheet code below
                    // never runs. The request codes 17, 16 and 9 tell the results apart in the
                    // fragment.
                    if(fieldType == ZCFieldType.EXTERNAL_FIELD){
                        if(zcField.externalFieldType == "ZOHOCRM"){
                            if (zcField.moduleType.equals("users", ignoreCase = true)) {
                                val singleChoiceActivity = Intent(
                                    context,
                                    SingleSelectChoiceActivity::class.java
                                )

                                fragment.addZCCompSessionId(singleChoiceActivity)

                                singleChoiceActivity.putExtra("ISCRM", true)
                                singleChoiceActivity.putExtra("ISUSERS", true)

                                ZCBaseUtil.setUserObject("LOOKUP_FIELD", zcField)
                                singleChoiceActivity.putExtra("formLayout", ZCTheme.getLayoutType())
                                singleChoiceActivity.putExtra("TOOLTIP_TYPE", zcField.descriptiontype)
                                singleChoiceActivity
                                    .putExtra("TOOLTIP_MESSAGE", zcField.descriptionMessage)
                                fragment.startActivityForResult(singleChoiceActivity, 17)
                            }else{
                                // A CRM field that already has a value opens DialogActivity with
                                // no transition animation. An empty field opens the picker
                                // directly.
                                if (choiceValue.value!=null){
                                    val intent = Intent(context, DialogActivity::class.java)
                                    fragment.startActivityForResult(intent, 16)
                                    mActivity!!.overridePendingTransition(0, 0)
                                }else {
                                    val crmSingleChoiceActivity = Intent(
                                        context,
                                        SingleSelectChoiceActivity::class.java
                                    )
                                    fragment.addZCCompSessionId(crmSingleChoiceActivity)
                                    crmSingleChoiceActivity.putExtra("ISCRM", true)

                                    crmSingleChoiceActivity.putExtra("formLayout", ZCTheme.getLayoutType())

                                    ZCBaseUtil.setUserObject("LOOKUP_FIELD", zcField)
                                    crmSingleChoiceActivity.putExtra(
                                        "TOOLTIP_TYPE",
                                        zcField.descriptiontype
                                    )
                                    crmSingleChoiceActivity
                                        .putExtra("TOOLTIP_MESSAGE", zcField.descriptionMessage)
                                    fragment.startActivityForResult(crmSingleChoiceActivity, 9)
                                }
                            }
                        }
                        return@OnClickListener
                    }else{
                        dropdownIconTextView.visibility = View.VISIBLE
                        ZCBaseUtil.setUserObject("choiceValue", choiceValue)
                        ZCBaseUtil.setUserObject("LOOKUP_FIELD", zcField)
                        // A second tap while a sheet is showing is ignored, so duplicate sheets
                        // are not stacked.
                        if(bottomSheetDialogFragment != null && bottomSheetDialogFragment!!.isVisible()){
                            return@OnClickListener
                        }
                        val layoutTypeL: Int = formLayoutType

                        if(zcField.type==ZCFieldType.DROPDOWN || zcField.type==ZCFieldType.RADIO || zcField.type==ZCFieldType.INTEGRATION || zcField.type==ZCFieldType.DYNAMIC_PICKLIST || zcField.type==ZCFieldType.STATIC_PICKLIST){
                            // The newer sheet is used only for these field types and only when the
                            // API layer version supports it. Otherwise control falls through to
                            // the older SingleSelectBottomSheetFragment.
                            if(ZOHOCreatorFormUtil.checkIfAPILayerVersionIsSupportedForCPALookup()){
                                val onChoiceSelectedListener = SingleChoiceListener(this)
                                bottomSheetDialogFragment = SingleSelectBottomSheetNew(
                                    fragment,
                                    choiceValue,
                                    layoutTypeL,
                                    fragment.dialogListener,
                                    onChoiceSelectedListener
                                )

                                // The session id goes into the fragment arguments so it is still
                                // there if the sheet is recreated.
                                val bundle = Bundle()
                                fragment.addZCCompSessionId(bundle)
                                bottomSheetDialogFragment!!.setArguments(bundle)

                                (bottomSheetDialogFragment as DialogFragment).show(
                                    fragment.getChildFragmentManager(),
                                    bottomSheetTag
                                )

                                return@OnClickListener
                            }
                        }

                        bottomSheetDialogFragment = SingleSelectBottomSheetFragment(
                            fragment,
                            choiceValue,
                            layoutTypeL,
                            fragment.dialogListener
                        )

                        val bundle = Bundle()
                        fragment.addZCCompSessionId(bundle)
                        bottomSheetDialogFragment!!.setArguments(bundle)

                        (bottomSheetDialogFragment as DialogFragment).show(
                            fragment.getChildFragmentManager(),
                            bottomSheetTag
                        )

                        return@OnClickListener
                    }
                }
            // The edit text acts as a button: tapping it opens the picker instead of accepting
            // typed input.
            fieldValueEdittext.setOnClickListener(listener)

            // In layout types 2 and 3, tapping the description label also opens the picker,
            // through the same listener.
            if (zcField.descriptiontype == 2) {
                inlineDescriptionMessagesLayout.visibility = View.GONE
                description_label.visibility = View.VISIBLE
                val descriptionmessage = description_label.findViewById<ZCCustomTextView>(R.id.ToolTipTextView)
                if (formLayoutType == 3 || formLayoutType == 2) {
                    descriptionmessage.setPaddingRelative((scale * 5 + 0.5).toInt(), 0, (scale * 5 + 0.5).toInt(), (scale * 5 + 0.5).toInt())
                }
                descriptionmessage.text = zcField.descriptionMessage
                descriptionmessage.setTextColor(fragmentContext.resources.getColor(R.color.form_tooltip_message_color))
                if (formLayoutType == 2 || formLayoutType == 3) {
                    description_label.setOnClickListener(listener)
                }
            }
        }
    }

    companion object {
        private var toolTipPopUpWindow: PopupWindow? = null
    }
}
