/*
 * Builds the Android view for one field of a connection form and keeps the field's record value in
 * step with what the user enters. getInstance creates the layout and immediately runs
 * constructLayout, which inflates a left-right or top-bottom layout for the field type according
 * to formLayoutType, fills it from the field's record value and wires its listeners. Text fields
 * write into a TextRecordValue on every change. Single-choice and multi-choice fields first place
 * the record value and field in ZCBaseUtil's shared objects, then open a bottom sheet. Edits can
 * run the field's rule actions and ask the owning ConnectionFormFragment to rebuild, guarded by
 * its isRulesRunning and isRebuildingUI flags, while one tooltip popup held in the companion
 * object is shared by every instance.
 */
package com.zoho.creator.ui.form

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.TypedValue
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.recordValue.TextRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.form.recordValue.choice.ChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.choice.MultiChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.choice.SingleChoiceRecordValue
import com.zoho.creator.ui.base.CustomTooltipArrowView
import com.zoho.creator.ui.base.ExpandableHeightListViewConditions
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.connection.ConnectionAuthParamsBottomSheetFragment
import com.zoho.creator.ui.base.interfaces.UIProjectHelper

/**
 * The constructor is private, so instances come from getInstance, which runs constructLayout
 * straight away; a bare instance has no children. formLayoutType picks the design: 2 and 3 use the
 * left-right layouts with a name column, and any other value uses the top-bottom layouts. Only the
 * value 1 applies fieldValueColor and fieldValueSize to the value box.
 */
class ConnectionZCFieldLayout private constructor(
    val fragment: ConnectionFormFragment,
    val zcField: ZCField,
    val formLayoutType: Int
) : LinearLayout(fragment.context) {

    /**
     * Nullable copy of the fragment's context; the focus listener dereferences it with !! when it
     * asks for the keyboard height, so the fragment must still be attached by then.
     */
    private var fragmentContext: Context?
    var fieldLinearlayout: LinearLayout? = null
    /**
     * Taken from fragment.activity with a hard cast, so the fragment must be attached to an
     * AppCompatActivity when the layout is built, or the init block throws.
     */
    private var mActivity: AppCompatActivity
    /**
     * Screen density. Dp values become pixels as (dp * scale + 0.5).toInt(); with scale 2.0, 5dp
     * gives 10.5, which truncates to 10px.
     */
    private var scale: Float
    /**
     * Used by measureAndSetFieldValueLayoutMinHeight for the screen width; it is dereferenced with
     * !! there.
     */
    var defaultDisplay: Display?
    var recValue: ZCRecordValueNew? = null
    /**
     * The same fragment object seen through ZCFormMethodsInterface; the checkbox click handler
     * stores the current selections in its tempChoices before a sheet opens.
     */
    private var zcFormMethodInterface: ZCFormMethodsInterface
    /**
     * Set true by a long click on an edit text and reset to false when focus reserves keyboard
     * space inside the auth-params bottom sheet.
     */
    var isLongPress: Boolean = false
    /**
     * Stays -1 when the fragment has no zcApplication; otherwise holds the application's theme
     * colour.
     */
    var appTheme: Int = -1
    var cursorDrawableId: Int = -1
    /**
     * Root of the inflated layout. setFieldEnabled and measureAndSetFieldValueLayoutMinHeight look
     * up children through it with !!, so it stays null for any field type constructLayout does not
     * handle.
     */
    var v: View? = null
    /**
     * Size limit for showing RADIO choices inline; a list with more than this many choices goes
     * through the bottom sheet instead.
     */
    private val inlineChoiceMaxCount = 5
    private val formCardRightLeftMargin = 18
    /**
     * Hex colour strings are stored without the leading '#', which is added just before
     * Color.parseColor. Eight digits carry an alpha byte ahead of the RGB, six digits are opaque.
     */
    var fieldNameColor: String = "80000000"
    var fieldNameSize: Int = 14
    var fieldNameFont: String = "normal"
    var fieldNameStyle: Int = 1
    var fieldValueColor: String = "000000"
    var fieldValueSize: Int = 16
    var fieldValueFont: String = "normal"
    /**
     * The last bottom sheet this field opened. The click handlers check it so that a second sheet
     * is not shown while one is visible.
     */
    var bottomSheetDialogFragment: BottomSheetDialogFragment? = null

    init {
        fragmentContext = fragment.context
        mActivity = fragment.activity as AppCompatActivity
        scale = context.resources.displayMetrics.density
        defaultDisplay = mActivity.windowManager.defaultDisplay
        zcFormMethodInterface = fragment
        // In dark mode the name and value colours switch to the alternative strings before
        // constructLayout reads them, so every colour set later picks up the override.
        if (ZCBaseUtilKt.isDarkModeApplied(mActivity)) {
            fieldNameColor = "b3ffffff"
            fieldValueColor = "ffffff"
        }
    }

    companion object {
        /**
         * Shared by all instances, so only one tooltip popup is tracked at a time.
         * constructToolTipPopupWindow replaces it, and callers dismiss a showing one first.
         */
        private var toolTipPopUpWindow: PopupWindow? = null

        fun getInstance(
            fragment: ConnectionFormFragment,
            zcField: ZCField,
            formLayoutType: Int,
            autoFocus: Boolean = false
        ): ConnectionZCFieldLayout {
            // Building comes before setting the tag and id, so the tag (the field name) and the id
            // apply to the filled layout. SECTION fields keep the default id, and every other type
            // gets R.id.field_parent.
            val layout = ConnectionZCFieldLayout(fragment, zcField, formLayoutType)
            layout.constructLayout(autoFocus)
            layout.tag = zcField.fieldName
            if (zcField.type != ZCFieldType.SECTION) {
                layout.id = R.id.field_parent
            }
            return layout
        }

        /**
         * Swaps one view for another at the same child index, so the replacement takes the old
         * one's place in the list. layoutToRemove must be attached, because a null parent fails
         * the cast to ViewGroup.
         */
        fun removeAndReplaceFieldLayout(layoutToRemove: View, layoutToReplace: View) {
            val parent = layoutToRemove.parent as ViewGroup
            val index = parent.indexOfChild(layoutToRemove)
            parent.removeViewAt(index)
            parent.addView(layoutToReplace, index)
        }
    }

    private fun constructLayout(autoFocus: Boolean) {
        orientation = VERTICAL
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
        val inflater = mActivity.layoutInflater
        // Captures the field's record value once; all listeners below write into this same object.
        recValue = zcField.recordValueNew

        var dispName: String?
        val fieldType = zcField.type
        var dispNameGravity = Gravity.START
        // Only layout type 3 right-aligns the display name text; types 1 and 2 keep Gravity.START.
        if (formLayoutType == 3) {
            dispNameGravity = Gravity.END
        }

        val zcApplication = fragment.zcApplication
        // Without an application the theme and cursor fields keep their -1 defaults.
        if (zcApplication != null) {
            appTheme = zcApplication.themeColor
            cursorDrawableId = ZCFormUtil.getCursorDrawableId(zcApplication.themeColor)
        }

        dispName = zcField.displayName
        // The mandatory marker is added as HTML, so dispName must be non-null here and is later
        // rendered through Html.fromHtml rather than set as plain text.
        if (zcField.isMandatory) {
            dispName = addMandatorySymbolToDisplayName(dispName!!)
        }

        when (fieldType) {
            ZCFieldType.SINGLE_LINE,
            ZCFieldType.NUMBER,
            ZCFieldType.PASSWORD -> {
                var displayName: ZCCustomTextView
                // Types 2 and 3 inflate the side-by-side layout and align the name by layout type.
                // Other types inflate the stacked layout and apply the configured name colour and
                // size.
                if (formLayoutType == 3 || formLayoutType == 2) {
                    v = inflater.inflate(R.layout.android_singleline_field_layout_left_right, null)
                    displayName = (v as View).findViewById(R.id.fieldDispalyName) as ZCCustomTextView
                    setGravityForDisplayName(displayName)
                } else {
                    v = inflater.inflate(R.layout.android_singleline_field_layout_top_bottom, null)
                    displayName = (v as View).findViewById(R.id.fieldDispalyName) as ZCCustomTextView
                    displayName.setTextColor(Color.parseColor("#$fieldNameColor"))
                    displayName.setTextSize(TypedValue.COMPLEX_UNIT_SP, fieldNameSize.toFloat())
                }

                // fromHtml turns the mandatory marker's font tag into styled text, so the marker
                // shows in its own colour after the name.
                displayName.text = Html.fromHtml(dispName)
                displayName.gravity = dispNameGravity
                displayName.setTextStyle(ZCCustomTextStyle.BOLD)
                if (formLayoutType == 3 || formLayoutType == 2) {
                    // Left-right layouts may need a taller row when the name wraps inside its 40%
                    // column.
                    measureAndSetFieldValueLayoutMinHeight(displayName)
                }
                fieldLinearlayout = (v as View).findViewById(R.id.linearlayoutForSingleLine) as LinearLayout
                val fieldValueEditText = (v as View).findViewById(R.id.fieldValueEditText) as ZCCustomEditText

                // The cast assumes the record value of a text, number or password field is a
                // TextRecordValue. The text is copied only when the record belongs to this field
                // by name, and a null record leaves the box empty.
                if (recValue != null && zcField.fieldName == (recValue as TextRecordValue).field.fieldName) {
                    fieldValueEditText.setText((recValue as TextRecordValue).textValue)
                }
                if (formLayoutType == 1) {
                    fieldValueEditText.setTextColor(Color.parseColor("#$fieldValueColor"))
                    fieldValueEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fieldValueSize.toFloat())
                }
                val mandatoryAlertView = (v as View).findViewById(R.id.mandatoryAlertView) as LinearLayout
                val mandatoryAlertTextView = (v as View).findViewById(R.id.mandatoryAlertTextView) as ZCCustomTextView

                if (formLayoutType == 3 || formLayoutType == 2) {
                    // Rounds 5dp to pixels for the alert padding in side-by-side layouts; at scale
                    // 3.0 this is (15 + 0.5).toInt(), which is 15px.
                    val padding = (5 * scale + 0.5).toInt()
                    mandatoryAlertTextView.setPaddingRelative(padding, 0, padding, padding)
                }
                fieldValueEditText.setSingleLine(true)
                fieldValueEditText.setMaxLines(1)
                // The 500ms delay gives the new view time to be attached before it takes focus.
                // The cursor goes to the end of any restored text and the soft keyboard is
                // requested.
                if (autoFocus) {
                    val imm = mActivity.application.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    fieldValueEditText.postDelayed({
                        fieldValueEditText.requestFocus()
                        fieldValueEditText.setSelection(fieldValueEditText.text!!.length)
                        imm.showSoftInput(fieldValueEditText, 0)
                    }, 500)
                }
                if (formLayoutType == 1) {
                    fieldValueEditText.setTextColor(Color.parseColor("#$fieldValueColor"))
                    fieldValueEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fieldValueSize.toFloat())
                }
                val toolTipViewlayout = (v as View).findViewById(R.id.ToolTipView) as LinearLayout
                // Description type 2 shows the field's description as inline text under the field.
                // Type 1 is handled instead by the popup in setFieldProperties.
                if (zcField.descriptiontype == 2) {
                    toolTipViewlayout.visibility = VISIBLE
                    val toolTipTextView = (v as View).findViewById(R.id.ToolTipTextView) as ZCCustomTextView
                    if (formLayoutType == 3 || formLayoutType == 2) {
                        val padding = (5 * scale + 0.5).toInt()
                        toolTipTextView.setPaddingRelative(padding, 0, padding, padding)
                    }
                    toolTipTextView.text = zcField.descriptionMessage
                    toolTipTextView.setTextColor(resources.getColor(R.color.form_tooltip_message_color))
                }

                // Installs the shared focus, editor-action and long-click handling, tying the
                // mandatory alert view to this box so that focusing hides the alert.
                setFieldProperties(fieldValueEditText, mandatoryAlertView)

                if (zcField.type == ZCFieldType.SINGLE_LINE) {
                    // This sets the text class with sentence capitalisation. The separate scan
                    // button's visibility is left as the layout defines it.
                    fieldValueEditText.inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_CLASS_TEXT
                } else if (zcField.type == ZCFieldType.NUMBER) {
                    // Signed numeric keypad; the number filters installed by setMaxCharInputFilter
                    // then limit what is typed.
                    fieldValueEditText.inputType = InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_CLASS_NUMBER
                } else if (zcField.type == ZCFieldType.PASSWORD) {
                    // Password fields reuse the scan-button slot as a show/hide toggle. The icon
                    // starts as the hide glyph while the input type masks the text.
                    fieldValueEditText.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                    val scanInputIconLayout = (v as View).findViewById(R.id.scanInputButton) as LinearLayout
                    val scanInputIcon = (v as View).findViewById(R.id.scanInputButton_ImageView) as ZCCustomTextView
                    scanInputIcon.setTextColor(ContextCompat.getColor(context, R.color.password_field_icon_color))
                    scanInputIcon.text = mActivity.resources.getString(R.string.icon_password_hide)
                    scanInputIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                    scanInputIcon.setPaddingRelative(scanInputIcon.paddingLeft, scanInputIcon.paddingTop, scanInputIcon.paddingRight, (6 * scale).toInt())
                    scanInputIconLayout.visibility = VISIBLE
                    // The icon's text doubles as the toggle state. From the hide glyph a tap
                    // clears the transformation to reveal the text and switches to the show glyph;
                    // from the show glyph a tap restores PasswordTransformationMethod and the hide
                    // glyph.
                    scanInputIconLayout.setOnClickListener {
                        if (scanInputIcon.text == mActivity.resources.getString(R.string.icon_password_show)) {
                            fieldValueEditText.transformationMethod = PasswordTransformationMethod()
                            scanInputIcon.text = mActivity.resources.getString(R.string.icon_password_hide)
                        } else {
                            fieldValueEditText.transformationMethod = null
                            scanInputIcon.text = mActivity.resources.getString(R.string.icon_password_show)
                        }
                    }
                }
                // Runs after inputType is set and replaces any filters the layout declared with
                // the ones for this field type.
                setMaxCharInputFilter(fieldValueEditText)
                fieldValueEditText.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {}

                    override fun beforeTextChanged(s: CharSequence, start: Int, end: Int, count: Int) {}

                    // Each keystroke flags the form so that leaving it prompts the user.
                    override fun onTextChanged(s: CharSequence, start: Int, end: Int, count: Int) {
                        fragment.setExitFormWithAlert(true)
                        // previousValue is updated only outside a rule run, and the record's text
                        // only outside a rebuild, so values that the rebuild writes back into the
                        // box are not copied in again.
                        if (!fragment.isRulesRunning) {
                            (recValue as TextRecordValue).previousValue?.value = fieldValueEditText.text.toString()
                        }
                        if (!fragment.isRebuildingUI) {
                            (recValue as TextRecordValue).setTextValue(s.toString())
                        }

                        if (zcField.isFieldActionsExists) {
                            // isRulesRunning is set before executeRuleActions and reBuildUI and
                            // cleared after them. Any text change fired during that span fails the
                            // !isRulesRunning check, so no nested rule run starts.
                            if (zcField.isConditionField && !fragment.isRebuildingUI && !fragment.isRulesRunning) {
                                fragment.isRulesRunning = true
                                zcField.executeRuleActions()
                                fragment.reBuildUI()
                                fragment.isRulesRunning = false
                            }
                        }
                    }
                })
                addView(fieldLinearlayout)
            }
            ZCFieldType.DROPDOWN -> {
                // DROPDOWN values must be SingleChoiceRecordValue; the cast throws for any other
                // record type.
                val choiceRecValue = recValue as SingleChoiceRecordValue
                var displayName: ZCCustomTextView
                if (formLayoutType == 2 || formLayoutType == 3) {
                    v = inflater.inflate(R.layout.android_choice_field_layout_right_left, null)
                    displayName = (v as View).findViewById(R.id.fieldDispalyName) as ZCCustomTextView
                    setGravityForDisplayName(displayName)
                } else {
                    v = inflater.inflate(R.layout.android_choice_field_layout_top_bottom, null)
                    displayName = (v as View).findViewById(R.id.fieldDispalyName) as ZCCustomTextView
                    displayName.setTextColor(Color.parseColor("#$fieldNameColor"))
                    displayName.setTextSize(TypedValue.COMPLEX_UNIT_SP, fieldNameSize.toFloat())
                }

                displayName.gravity = dispNameGravity
                displayName.text = Html.fromHtml(dispName)
                displayName.setTextStyle(ZCCustomTextStyle.BOLD)
                if (formLayoutType == 3 || formLayoutType == 2) {
                    measureAndSetFieldValueLayoutMinHeight(displayName)
                }
                fieldLinearlayout = (v as View).findViewById(R.id.linearlayoutForChoiceField) as LinearLayout
                val choiceValuesList = choiceRecValue.choices

                val inlineListView = (v as View).findViewById(R.id.inlineChoiceListView) as ExpandableHeightListViewConditions
                val noChoiceText = (v as View).findViewById(R.id.no_choice_available_text) as ZCCustomTextView
                val fieldValueEditText = (v as View).findViewById(R.id.fieldValueEditText) as ZCCustomEditText

                if (formLayoutType == 1) {
                    fieldValueEditText.setTextColor(Color.parseColor("#$fieldValueColor"))
                    fieldValueEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fieldValueSize.toFloat())
                }
                // The value box only displays the selection. With focus and clicks turned off on
                // it, taps fall through to the container's click handler.
                fieldValueEditText.setCursorVisible(false)
                fieldValueEditText.isFocusable = false
                fieldValueEditText.isClickable = false
                if (formLayoutType == 3 || formLayoutType == 2) {
                    fieldValueEditText.hint = "-" + mActivity.resources.getString(R.string.ui_label_select) + "-"
                } else {
                    fieldValueEditText.hint = "-" + mActivity.resources.getString(R.string.ui_label_select) + "-"
                }
                val dropdownIconLayout = (v as View).findViewById(R.id.dropdownIconLayout) as LinearLayout

                val choiceIconPadding = (15 * scale + 0.5).toInt()
                val right = fieldValueEditText.paddingRight
                // When the icon shows, the right padding grows by 15dp so text does not run under
                // it. For a DROPDOWN the first clause is true whenever the list has choices, so
                // only an empty list clears the text and hides the icon.
                if (fieldType != ZCFieldType.RADIO && choiceValuesList.isNotEmpty() || choiceValuesList.size > inlineChoiceMaxCount) {
                    fieldValueEditText.setPaddingRelative(fieldValueEditText.paddingLeft, fieldValueEditText.paddingTop, right + choiceIconPadding, fieldValueEditText.paddingBottom)
                    dropdownIconLayout.visibility = VISIBLE
                } else {
                    fieldValueEditText.setText("")
                }

                val mandatoryAlertView = (v as View).findViewById(R.id.mandatoryAlertView) as LinearLayout
                val mandatoryAlertTextView = (v as View).findViewById(R.id.mandatoryAlertTextView) as ZCCustomTextView
                if (formLayoutType == 3 || formLayoutType == 2) {
                    val padding = (5 * scale + 0.5).toInt()
                    mandatoryAlertTextView.setPaddingRelative(padding, 0, padding, padding)
                }
                val fieldValueContainerLayout = (v as View).findViewById(R.id.fieldValueContainerLayout) as LinearLayout
                val allowOtherChoiceEdittextlayout = (v as View).findViewById(R.id.allowOtherChoiceEdittextContainer) as LinearLayout
                val allowOtherChoiceEdittext = (v as View).findViewById(R.id.allowOtherChoiceEdittext) as ZCCustomEditText

                // The free-text box for the "other" choice capitalises sentences, stays on one
                // line and shares the focus handling of text fields.
                allowOtherChoiceEdittext.inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_CLASS_TEXT
                allowOtherChoiceEdittext.setSingleLine(true)
                setFieldProperties(allowOtherChoiceEdittext, mandatoryAlertView)

                // The inline list is used only for a non-lookup RADIO field with at most five
                // choices; every other case uses the read-only box and a bottom sheet.
                if (fieldType == ZCFieldType.RADIO && !zcField.isLookup && choiceValuesList.size <= inlineChoiceMaxCount) {
                    inlineListView.visibility = VISIBLE

                    // Layout type 1 pulls the inline list 5dp toward the start, and the other
                    // layouts push it 5dp inward. Both marginStart and the left margin are set so
                    // the offset holds in either text direction.
                    if (formLayoutType == 1) {
                        val layoutParams = inlineListView.layoutParams as LayoutParams
                        layoutParams.setMargins(ZCBaseUtil.dp2px(-5, context), 0, 0, 0)
                        layoutParams.marginStart = ZCBaseUtil.dp2px(-5, context)
                    } else {
                        val layoutParams = inlineListView.layoutParams as LayoutParams
                        layoutParams.setMargins(ZCBaseUtil.dp2px(5, context), 0, 0, 0)
                        layoutParams.marginStart = ZCBaseUtil.dp2px(5, context)
                    }

                    fieldValueEditText.visibility = GONE

                    // An empty choice list shows the "no choice" text instead of an empty list.
                    if (choiceValuesList.isEmpty()) {
                        noChoiceText.visibility = VISIBLE
                        inlineListView.visibility = GONE
                    } else {
                        noChoiceText.visibility = GONE
                        inlineListView.visibility = VISIBLE
                        val adapter = SingleSelectAdapter.getInstance(mActivity, choiceValuesList, choiceRecValue.choice,
                            false, fieldType, true, formLayoutType, zcField.displayPreference)
                        inlineListView.isExpanded = true
                        inlineListView.adapter = adapter

                        // Restores a saved "other" selection by showing its typed text in the
                        // free-text box.
                        if (choiceRecValue.choice != null) {
                            if (choiceRecValue.choice!!.key == ChoiceRecordValue.allowOtherChoiceKey) {
                                allowOtherChoiceEdittext.setText(choiceRecValue.otherChoiceValue)
                                allowOtherChoiceEdittextlayout.visibility = VISIBLE
                            } else {
                                allowOtherChoiceEdittextlayout.visibility = GONE
                            }
                        }
                    }
                    // Handles a tap on an inline choice. Focus moves to this layout and the
                    // keyboard hides, then the adapter toggles the row and the checked item
                    // decides the new record value.
                    inlineListView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                        var needToCallRules = false
                        fragment.setExitFormWithAlert(true)
                        requestFocus()
                        if (mActivity.currentFocus != null) {
                            val imm = mActivity.application.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(mActivity.currentFocus!!.windowToken, 0)
                        }
                        val adapter = inlineListView.adapter as SingleSelectAdapter
                        adapter.toggleChecked(position)
                        val itemChoice = adapter.getCheckedItem()
                        if (itemChoice != null) {
                            // Picking "other" clears and shows the free-text box, then focuses it
                            // after 100ms so the keyboard opens for typing. Rules are not run on
                            // this path.
                            if (itemChoice.key == ChoiceRecordValue.allowOtherChoiceKey) {
                                allowOtherChoiceEdittext.setText("")
                                allowOtherChoiceEdittextlayout.visibility = VISIBLE
                                fieldValueEditText.setText(itemChoice.value)
                                allowOtherChoiceEdittextlayout.clearFocus()
                                val mImm = mActivity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                allowOtherChoiceEdittext.postDelayed({
                                    allowOtherChoiceEdittext.requestFocus()
                                    mImm.showSoftInput(allowOtherChoiceEdittext, 0)
                                }, 100)
                                choiceRecValue.choice = itemChoice
                            } else {
                                // A regular choice replaces the record's choice, drops any earlier
                                // "other" text and marks that rules and the description popup may
                                // run.
                                needToCallRules = true
                                allowOtherChoiceEdittextlayout.visibility = GONE
                                choiceRecValue.choice = itemChoice
                                choiceRecValue.otherChoiceValue = null
                                fieldValueEditText.setText(itemChoice.displayValue)
                            }
                        } else {
                            // Toggling the checked row off leaves no selection: the box and record
                            // value are cleared and rules may run.
                            allowOtherChoiceEdittextlayout.visibility = GONE
                            fieldValueEditText.setText("")
                            choiceRecValue.setValue(null)
                            choiceRecValue.otherChoiceValue = null
                            needToCallRules = true
                        }

                        // previousValue is read back from the field's record value after it has
                        // been updated above, and only outside a rule run.
                        if (!fragment.isRulesRunning && ZCFieldType.isSingleChoiceField(zcField.type)) {
                            choiceRecValue.previousValue = (zcField.recordValueNew as SingleChoiceRecordValue).getValue()
                        }

                        fragment.let {
                            if (zcField.isFieldActionsExists) {
                                if (zcField.isConditionField && !fragment.isRulesRunning) {
                                    fragment.isRulesRunning = true
                                    zcField.executeRuleActions()
                                    fragment.reBuildUI()
                                    fragment.isRulesRunning = false
                                }
                            }
                        }

                        // For description type 1 the popup is anchored to the display name after a
                        // real selection change. If no popup is already showing, it is dismissed
                        // 3000ms later on the current thread's handler.
                        if (zcField.descriptiontype == 1 && needToCallRules) {
                            if (toolTipPopUpWindow != null && toolTipPopUpWindow!!.isShowing) {
                            } else {
                                constructToolTipPopupWindow(displayName, true)
                                Handler().postDelayed({ toolTipPopUpWindow!!.dismiss() }, 3000)
                            }
                        }
                        // The user-input callback is skipped when "other" is checked.
                        if (itemChoice != null && itemChoice.key == ChoiceRecordValue.allowOtherChoiceKey) {
                        } else {
                            fragment.checkAndCallOnUserInput(zcField)
                        }
                    }

                    if (zcField.descriptiontype == 2) {
                        val toolTipViewlayout = (v as View).findViewById(R.id.inlineChoiceToolTipViewLayout) as LinearLayout
                        val toolTipTextView = toolTipViewlayout.findViewById(R.id.ToolTipTextView) as ZCCustomTextView
                        toolTipViewlayout.visibility = VISIBLE
                        if (formLayoutType == 3 || formLayoutType == 2) {
                            val padding = (5 * scale + 0.5).toInt()
                            toolTipTextView.setPaddingRelative(padding, 0, padding, padding)
                        }
                        toolTipTextView.text = zcField.descriptionMessage
                        toolTipTextView.setTextColor(resources.getColor(R.color.form_tooltip_message_color))
                    }
                } else {
                    inlineListView.visibility = GONE
                    fieldValueEditText.visibility = VISIBLE

                    if (bottomSheetDialogFragment != null) {
                        if (bottomSheetDialogFragment!!.isVisible && bottomSheetDialogFragment is ChoiceLookupBottomSheet) {
                            if (zcField.isSubformField) {
                                ZCBaseUtil.putSharedObject(this, "CHOICE_FIELD_UI_OBJECT" + zcField.fieldName)
                            }
                            (bottomSheetDialogFragment as ChoiceLookupBottomSheet).refreshChoiceAdapter()
                        }
                    }

                    // Shared click handler for the value container, the read-only box and, in
                    // side-by-side layouts, the tooltip row. It hides the keyboard, clears any
                    // mandatory alert and then opens the single-choice sheet.
                    val onChoiceFieldClick = View.OnClickListener { _ ->
                        requestFocus()
                        if (mActivity.currentFocus != null) {
                            val imm = mActivity.application.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(mActivity.currentFocus!!.windowToken, 0)
                        }
                        if (mandatoryAlertView.visibility == VISIBLE) {
                            mandatoryAlertView.visibility = GONE
                            if (zcField.type !== ZCFieldType.DROPDOWN) {
                                clearColorFiter(fieldValueEditText)
                            }
                        }
                        // The record value, this layout for subform fields and the field are
                        // stored under fixed keys before the sheet is created and shown.
                        ZCBaseUtil.putSharedObject(choiceRecValue, "choiceValue")
                        if (zcField.isSubformField) {
                            ZCBaseUtil.putSharedObject(this@ConnectionZCFieldLayout, "CHOICE_FIELD_UI_OBJECT" + zcField.fieldName)
                        }
                        ZCBaseUtil.putSharedObject(choiceRecValue, "choiceValue")
                        ZCBaseUtil.putSharedObject(zcField, "LOOKUP_FIELD")
                        // Returns early while the previous sheet is visible, so repeated taps do
                        // not stack sheets.
                        if (bottomSheetDialogFragment != null) {
                            if (bottomSheetDialogFragment!!.isVisible) {
                                return@OnClickListener
                            }
                        }
                        bottomSheetDialogFragment = ChoiceLookupBottomSheet(fragment, choiceRecValue, formLayoutType, fragment.zcApplication, fragment.zcConnection, fragment.zcConnectionFormDataHolder.zcConnectionForm, fragment.zcConnectionFormDataHolder.action)
                        bottomSheetDialogFragment!!.show(mActivity.supportFragmentManager, bottomSheetDialogFragment!!.tag)
                    }

                    fieldValueContainerLayout.setOnClickListener(onChoiceFieldClick)
                    fieldValueEditText.setOnClickListener(onChoiceFieldClick)
                    if (zcField.descriptiontype == 2) {
                        val toolTipViewlayout = (v as View).findViewById(R.id.toolTipViewLayout) as LinearLayout
                        val toolTipTextView = toolTipViewlayout.findViewById(R.id.ToolTipTextView) as ZCCustomTextView
                        toolTipViewlayout.visibility = VISIBLE
                        if (formLayoutType == 3 || formLayoutType == 2) {
                            val padding = (5 * scale + 0.5).toInt()
                            toolTipTextView.setPaddingRelative(padding, 0, padding, padding)
                        }
                        toolTipTextView.text = zcField.descriptionMessage
                        toolTipTextView.setTextColor(resources.getColor(R.color.form_tooltip_message_color))
                        // In side-by-side layouts the description row is tappable and opens the
                        // same sheet.
                        if (formLayoutType == 2 || formLayoutType == 3) {
                            toolTipViewlayout.setOnClickListener(onChoiceFieldClick)
                        }
                    }
                }

                // The typed "other" text is copied into the record after each change, and each
                // change flags the form for an exit prompt.
                allowOtherChoiceEdittext.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {
                        choiceRecValue.otherChoiceValue = s.toString()
                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int, end: Int, count: Int) {}

                    override fun onTextChanged(s: CharSequence, start: Int, end: Int, count: Int) {
                        fragment.setExitFormWithAlert(true)
                    }
                })
                // Restores the displayed selection for a regular, non-lookup field. A lookup or
                // EXTERNAL_FIELD with a choice goes to the else-if branch further down.
                if (choiceRecValue.choice != null && !zcField.isLookup && zcField.type !== ZCFieldType.EXTERNAL_FIELD) {
                    if (choiceRecValue.choice!!.key == ChoiceRecordValue.allowOtherChoiceKey) {
                        // Inline RADIO shows the "other" label in the box and the typed text in
                        // the free-text box. Every other case shows the typed text itself in the
                        // box and hides the free-text box.
                        if (zcField.type === ZCFieldType.RADIO && choiceRecValue.choiceCount <= inlineChoiceMaxCount) {
                            fieldValueEditText.setText(choiceRecValue.choice!!.value)
                            allowOtherChoiceEdittextlayout.visibility = VISIBLE
                            allowOtherChoiceEdittext.setText(choiceRecValue.otherChoiceValue)
                        } else {
                            fieldValueEditText.setText(choiceRecValue.otherChoiceValue)
                            allowOtherChoiceEdittext.setText(choiceRecValue.otherChoiceValue)
                            allowOtherChoiceEdittextlayout.visibility = GONE
                        }
                    } else {
                        val choiceKey = choiceRecValue.choice!!.key
                        val choiceName = choiceRecValue.choice!!.displayValue
                        if (zcField.isLookup || zcField.type === ZCFieldType.USERS) {
                            fieldValueEditText.setText(choiceName)
                        } else {
                            // The saved choice is shown only if its key is still among the current
                            // choices. For example, a saved key missing from the list leaves the
                            // box empty with its hint.
                            for (zcChoice in choiceValuesList) {
                                if (zcChoice != null && zcChoice.key == choiceKey) {
                                    fieldValueEditText.setText(choiceName)
                                    break
                                }
                            }
                        }
                    }
                } else if (choiceRecValue.choice != null) {
                    // Lookup and external fields show the saved display value directly. An empty
                    // underlying value also removes the "-Select-" hint.
                    fieldValueEditText.setText((choiceRecValue.choice!!.displayValue))
                    if (choiceRecValue.choice!!.value.isEmpty()) {
                        fieldValueEditText.hint = ""
                    }
                }
                addView(fieldLinearlayout)
            }
            ZCFieldType.CHECKBOXES -> {
                var moreSelectedChoicesValue = ""
                // Checkboxes must hold a MultiChoiceRecordValue; the cast throws otherwise.
                val choiceRecValue = recValue as MultiChoiceRecordValue
                var displayName: ZCCustomTextView
                if (formLayoutType == 2 || formLayoutType == 3) {
                    v = inflater.inflate(R.layout.android_choice_field_layout_right_left, null)
                    displayName = (v as View).findViewById(R.id.fieldDispalyName) as ZCCustomTextView
                    setGravityForDisplayName(displayName)
                } else {
                    v = inflater.inflate(R.layout.android_choice_field_layout_top_bottom, null)
                    displayName = (v as View).findViewById(R.id.fieldDispalyName) as ZCCustomTextView
                    displayName.setTextColor(Color.parseColor("#$fieldNameColor"))
                    displayName.setTextSize(TypedValue.COMPLEX_UNIT_SP, fieldNameSize.toFloat())
                }

                fieldLinearlayout = (v as View).findViewById(R.id.linearlayoutForChoiceField) as LinearLayout
                displayName.text = Html.fromHtml(dispName)
                displayName.gravity = dispNameGravity
                displayName.setTextStyle(ZCCustomTextStyle.BOLD)
                if (formLayoutType == 3 || formLayoutType == 2) {
                    measureAndSetFieldValueLayoutMinHeight(displayName)
                }
                val fieldValueEditText = (v as View).findViewById(R.id.fieldValueEditText) as ZCCustomEditText
                if (formLayoutType == 1) {
                    fieldValueEditText.setTextColor(Color.parseColor("#$fieldValueColor"))
                    fieldValueEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fieldValueSize.toFloat())
                }
                fieldValueEditText.setCursorVisible(false)
                fieldValueEditText.isFocusable = false
                fieldValueEditText.isClickable = false
                if (formLayoutType == 3 || formLayoutType == 2) {
                    fieldValueEditText.hint = "-" + mActivity.resources.getString(R.string.ui_label_select) + "-"
                } else {
                    fieldValueEditText.hint = "-" + mActivity.resources.getString(R.string.ui_label_select) + "-"
                }
                val dropdownIconLayout = (v as View).findViewById(R.id.dropdownIconLayout) as LinearLayout
                val choiceIconPadding = (15 * scale + 0.5).toInt()
                var right = fieldValueEditText.paddingRight
                // Inside the CHECKBOXES branch the first clause is false, so the icon and extra
                // padding appear only above five choices. With six choices the icon shows; with
                // three the box is cleared and then refilled from the selections below.
                if (fieldType != ZCFieldType.CHECKBOXES && choiceRecValue.choiceCount > 0 || choiceRecValue.choiceCount > inlineChoiceMaxCount) {
                    fieldValueEditText.setPaddingRelative(fieldValueEditText.paddingLeft, fieldValueEditText.paddingTop, right + choiceIconPadding, fieldValueEditText.paddingBottom)
                    dropdownIconLayout.visibility = VISIBLE
                } else {
                    fieldValueEditText.setText("")
                }
                // Side-by-side layouts add 8dp to the box's current right padding and apply it as
                // end padding to the execution loader.
                if (formLayoutType == 3 || formLayoutType == 2) {
                    right = fieldValueEditText.paddingRight + (8 * scale + 0.5f).toInt()
                    (v as View).findViewById<LinearLayout>(R.id.fieldExecutionLoader).setPaddingRelative(0, 0, right, 0)
                }
                val choicesArrayList = choiceRecValue.choiceValuesAsNewList
                // Selections are shown as one comma-separated string. For example, choices A, B
                // and C give "A, B, C", a single choice shows alone and no selection leaves the
                // hint.
                if (choicesArrayList.size == 1) {
                    fieldValueEditText.setText(choicesArrayList[0].displayValue)
                } else if (choicesArrayList.size > 1) {
                    for (i in choicesArrayList.indices) {
                        if (i == 0) {
                            moreSelectedChoicesValue = choicesArrayList[i].displayValue
                        } else {
                            moreSelectedChoicesValue = "$moreSelectedChoicesValue, ${choicesArrayList[i].displayValue}"
                        }
                    }
                    fieldValueEditText.setText(moreSelectedChoicesValue)
                }
                val mandatoryAlertView = (v as View).findViewById(R.id.mandatoryAlertView) as LinearLayout
                val mandatoryAlertTextView = (v as View).findViewById(R.id.mandatoryAlertTextView) as ZCCustomTextView
                if (formLayoutType == 3 || formLayoutType == 2) {
                    val padding = (5 * scale + 0.5).toInt()
                    mandatoryAlertTextView.setPaddingRelative(padding, 0, padding, padding)
                }
                val fieldValueContainerLayout = (v as View).findViewById(R.id.fieldValueContainerLayout) as LinearLayout
                val inlineListView = (v as View).findViewById(R.id.inlineChoiceListView) as ExpandableHeightListViewConditions
                val noChoiceText = (v as View).findViewById(R.id.no_choice_available_text) as ZCCustomTextView

                inlineListView.visibility = GONE
                fieldValueEditText.visibility = VISIBLE

                if (bottomSheetDialogFragment != null) {
                    if (bottomSheetDialogFragment!!.isVisible && bottomSheetDialogFragment is MultiSelectBottomSheetFragment) {
                        if (zcField.isSubformField) {
                            ZCBaseUtil.putSharedObject(this, "CHOICE_FIELD_UI_OBJECT" + zcField.fieldName)
                        }
                        (bottomSheetDialogFragment as MultiSelectBottomSheetFragment).refreshChoices()
                    }
                }
                // Opens the multi-select sheet. Before that it stores the record value, this
                // layout for subform fields and the field in shared objects, and snapshots the
                // current selections into tempChoices.
                val onChoiceFieldClick = View.OnClickListener { _ ->
                    requestFocus()
                    if (mandatoryAlertView.visibility == VISIBLE) {
                        mandatoryAlertView.visibility = GONE
                        clearColorFiter(fieldValueEditText)
                    }
                    ZCBaseUtil.putSharedObject(choiceRecValue, "choiceValue")
                    zcFormMethodInterface.tempChoices = choiceRecValue.choiceValuesAsNewList
                    if (zcField.isSubformField) {
                        ZCBaseUtil.putSharedObject(this@ConnectionZCFieldLayout, "CHOICE_FIELD_UI_OBJECT" + zcField.fieldName)
                    }
                    ZCBaseUtil.putSharedObject(zcField, "LOOKUP_FIELD")
                    // Same guard as the single-choice sheet: a visible sheet blocks opening
                    // another.
                    if (this.bottomSheetDialogFragment != null) {
                        if (this.bottomSheetDialogFragment!!.isVisible) {
                            return@OnClickListener
                        }
                    }
                    bottomSheetDialogFragment = MultiSelectBottomSheetFragment(fragment, choiceRecValue, formLayoutType, fragment.zcApplication, fragment.zcConnection, fragment.zcConnectionFormDataHolder.zcConnectionForm)
                    this.bottomSheetDialogFragment!!.show(mActivity.supportFragmentManager, this.bottomSheetDialogFragment!!.tag)
                }

                if (zcField.descriptiontype == 2) {
                    val toolTipViewlayout = (v as View).findViewById(R.id.toolTipViewLayout) as LinearLayout
                    val toolTipTextView = toolTipViewlayout.findViewById(R.id.ToolTipTextView) as ZCCustomTextView
                    toolTipViewlayout.visibility = VISIBLE
                    if (formLayoutType == 3 || formLayoutType == 2) {
                        val padding = (5 * scale + 0.5).toInt()
                        toolTipTextView.setPaddingRelative(padding, 0, padding, padding)
                    }
                    toolTipTextView.text = zcField.descriptionMessage
                    toolTipTextView.setTextColor(resources.getColor(R.color.form_tooltip_message_color))

                    if (formLayoutType == 2 || formLayoutType == 3) {
                        toolTipViewlayout.setOnClickListener(onChoiceFieldClick)
                    }
                }
                fieldValueContainerLayout.setOnClickListener(onChoiceFieldClick)
                fieldValueEditText.setOnClickListener(onChoiceFieldClick)
                addView(fieldLinearlayout)
            }
            else -> {}
        }
        // Visibility and enabled state are applied last because setFieldEnabled looks up views
        // inside the layout just inflated and added.
        setFieldVisiblity(zcField)
        if (zcField.isDisabled) {
            setFieldEnabled(false)
        } else {
            setFieldEnabled(true)
        }
    }

    /**
     * Appends an HTML font tag with a coloured " *"; the result only renders as intended through
     * Html.fromHtml.
     */
    private fun addMandatorySymbolToDisplayName(name: String): String {
        return name + "<font color=" + "#" + "ea3030" + "> *</font>"
    }

    /**
     * Type 2 aligns the name to the start of its column; type 3 (and any other caller value)
     * aligns it to the end.
     */
    @SuppressLint("NewApi")
    private fun setGravityForDisplayName(displayName: ZCCustomTextView) {
        val params = displayName.layoutParams as LayoutParams
        if (formLayoutType == 2) {
            params.gravity = Gravity.START
            displayName.textAlignment = TEXT_ALIGNMENT_VIEW_START
        } else {
            params.gravity = Gravity.END
            displayName.textAlignment = TEXT_ALIGNMENT_VIEW_END
        }
    }

    /**
     * The name column may take 40% of the screen width minus 18dp. For example, a 1080px screen at
     * scale 3.0 gives 1080 - 54 = 1026px and a column limit of 410px. If the measured name is
     * taller than 48dp (144px here), the row's minimum height grows to fit it.
     */
    private fun measureAndSetFieldValueLayoutMinHeight(displayName: ZCCustomTextView) {
        val width = (defaultDisplay!!.width - (formCardRightLeftMargin * scale + 0.5f).toInt()).toDouble()
        displayName.measure(View.MeasureSpec.makeMeasureSpec((width * 0.4).toInt(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val displayNameHeight = displayName.measuredHeight
        val desiredMinFieldLayoutHeight = (48 * scale + 0.5f).toInt()
        val leftRightLayout = v!!.findViewById<LinearLayout>(R.id.fieldLayout)
        if (displayNameHeight > desiredMinFieldLayoutHeight) {
            leftRightLayout.minimumHeight = displayNameHeight
        }
    }

    /**
     * Wires focus, IME-action and long-click behaviour shared by the text, password, number and
     * "other" choice boxes, and links each box to its mandatory alert view.
     */
    private fun setFieldProperties(edittext: ZCCustomEditText, mandatoryAlertLayout: LinearLayout) {
        // Losing focus releases the keyboard space the fragment reserved. For description type 1,
        // gaining focus rebuilds the popup against this box and losing focus dismisses it.
        edittext.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                fragment.hideKeyboardSpace()
            }

            if (zcField.descriptiontype == 1) {
                if (hasFocus) {
                    if (toolTipPopUpWindow != null && toolTipPopUpWindow!!.isShowing) {
                        toolTipPopUpWindow!!.dismiss()
                    }
                    constructToolTipPopupWindow(v, false)
                } else {
                    if (toolTipPopUpWindow != null && toolTipPopUpWindow!!.isShowing) {
                        toolTipPopUpWindow!!.dismiss()
                    }
                }
            }

            // Unless back was just pressed, the keyboard is hidden and the fragment's extra view
            // is removed when focus has left every ZCCustomEditText. The back flag is then reset
            // so it affects only one focus change.
            if (!fragment.isBackButtonPressed) {
                if (mActivity.currentFocus !is ZCCustomEditText) {
                    if (fragment.extraView != null) {
                        fragment.extraView!!.visibility = GONE
                    }
                    fragment.setIgnoreOnSoftKeyBoardHideFocusHandling(true)
                    val imm = mActivity.application.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
            fragment.isBackButtonPressed = false
            // Losing focus outside a rebuild marks the record as changed. Every other case
            // (gaining focus, or losing it during a rebuild) goes to the else branch.
            if (!hasFocus && !fragment.isRebuildingUI) {
                recValue!!.setValueChanged(true)
            } else {
                if (mandatoryAlertLayout.visibility == VISIBLE) {
                    mandatoryAlertLayout.visibility = GONE
                    if (zcField.type !== ZCFieldType.DROPDOWN) {
                        clearColorFiter(edittext)
                    }
                }
                val keyboardHeight = ZCFormUtil.getKeyboardHeight(fragmentContext!!)
                // Inside the auth-params bottom sheet, with a known keyboard height, the dialog
                // window is set to adjust nothing and the fragment adds space of that height
                // itself.
                if (fragment.parentFragment is ConnectionAuthParamsBottomSheetFragment && hasFocus && keyboardHeight != 0) {
                    if (fragment.parentFragment != null && (fragment.parentFragment as ConnectionAuthParamsBottomSheetFragment).dialog != null && (fragment.parentFragment as ConnectionAuthParamsBottomSheetFragment).dialog!!.window != null) {
                        (fragment.parentFragment as ConnectionAuthParamsBottomSheetFragment).dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                    }
                    fragment.showKeyboardSpace(keyboardHeight)
                    isLongPress = false
                } else if (ZCFieldType.isNumberField(zcField.type) || ZCFieldType.PHONE_NUMBER == zcField.type) {
                    val fieldHeight: Int
                    // When the number-pad keyboard height is still 0 (not yet known), the field
                    // and the on-screen Y of this box are recorded on the fragment.
                    val keyboardHeightForNumPad = ZCFormUtil.getKeyboardHeightForNumberPad(mActivity)
                    if (keyboardHeightForNumPad == 0) {
                        fragment.setFocusedField(zcField)
                        val location = IntArray(2)
                        v.getLocationOnScreen(location)
                        fieldHeight = location[1]
                        fragment.setfocusedFieldLocation(fieldHeight)
                    }
                } else {
                    val fieldHeight: Int
                    // Same bookkeeping for other fields, using the general keyboard height.
                    val keyboardHeightForNumPad = ZCFormUtil.getKeyboardHeight(fragmentContext!!)
                    if (keyboardHeightForNumPad == 0) {
                        fragment.setFocusedField(zcField)
                        val location = IntArray(2)
                        v.getLocationOnScreen(location)
                        fieldHeight = location[1]
                        fragment.setfocusedFieldLocation(fieldHeight)
                    }
                }
            }
        }

        // DONE brings the bottom bar back and moves focus to this layout, which runs the
        // focus-loss path above.
        edittext.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val uiProjectHelper = ZCBaseDelegate.getHelper(UIProjectHelper::class.java) as UIProjectHelper
                uiProjectHelper.showBottomBar(mActivity)
                requestFocus()
            }
            // Returning true consumes only NEXT, so the default handling for NEXT is skipped; DONE
            // and other actions return false and keep their default handling.
            actionId == EditorInfo.IME_ACTION_NEXT
        }

        // Records the long press and returns false so the edit text still performs its normal
        // long-click handling.
        edittext.setOnLongClickListener {
            isLongPress = true
            false
        }
    }

    private val passwordShowDrawable: FontIconDrawable
        get() {
            val showDrawable = FontIconDrawable(mActivity, mActivity.resources.getString(R.string.icon_password_show), 16, mActivity.resources.getColor(R.color.form_dropdown_arrow_color))
            showDrawable.setPadding(0, 0, ZCBaseUtil.dp2px(8, mActivity), 0)
            return showDrawable
        }

    private val passwordHideDrawable: FontIconDrawable
        get() {
            val showDrawable = FontIconDrawable(mActivity, mActivity.resources.getString(R.string.icon_password_hide), 16, mActivity.resources.getColor(R.color.form_dropdown_arrow_color))
            showDrawable.setPadding(0, 0, ZCBaseUtil.dp2px(8, mActivity), 0)
            return showDrawable
        }

    /**
     * Number types get the number filters, with maxChar and decimalLength. Where formatting is
     * supported, numberFormat is parsed as an Int and falls back to 0 when it is null or not
     * numeric.
     */
    fun setMaxCharInputFilter(fieldValueEditText: ZCCustomEditText) {
        if (ZCFieldType.isNumberField(zcField.type)) {
            if (ZCFieldType.isNumberFormattingSupported(zcField.type)) {
                fieldValueEditText.filters = arrayOf<InputFilter>(NumberFormattingInputFilter(zcField.maxChar, zcField.decimalLength, zcField.numberFormat?.toIntOrNull() ?: 0))
            } else {
                fieldValueEditText.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(zcField.maxChar, zcField.decimalLength))
            }
        } else {
            fieldValueEditText.filters = setMaxChar(zcField.maxChar)
        }
    }

    /**
     * MULTI_LINE and RICH_TEXT get no filter at all. Other types get a length cap; for example,
     * maxChar 255 stops input at 255 characters.
     */
    private fun setMaxChar(maxChar: Int): Array<InputFilter> {
        if (zcField.type === ZCFieldType.MULTI_LINE || zcField.type === ZCFieldType.RICH_TEXT) {
            return arrayOf<InputFilter>()
        } else {
            return arrayOf<InputFilter>(InputFilter.LengthFilter(maxChar))
        }
    }

    /**
     * Only layout type 1 clears the tint on the box background, then sets the background again so
     * the view redraws it.
     */
    fun clearColorFiter(fieldValueEditText: ZCCustomEditText) {
        if (formLayoutType == 1) {
            val background = fieldValueEditText.background
            background.clearColorFilter()
            fieldValueEditText.background = background
        }
    }

    /**
     * Builds and shows the description popup below the anchor with an up arrow, or above it with a
     * down arrow. isLinearFocus marks the call from the inline choice list, and false marks a
     * focused edit text.
     */
    fun constructToolTipPopupWindow(editTextView: View, isLinearFocus: Boolean) {
        // Replaces the shared popup reference; callers dismiss any showing popup before calling
        // this.
        toolTipPopUpWindow = PopupWindow(context)

        val location = IntArray(2)
        editTextView.getLocationOnScreen(location)
        val layoutInflater = (this.context as Activity).layoutInflater
        val contentView = layoutInflater.inflate(R.layout.tooltip_message_with_arrowup_popup, null)
        val toolTipName = contentView.findViewById<View>(R.id.toolTip_Text_message) as ZCCustomTextView
        toolTipName.text = zcField.descriptionMessage
        toolTipName.setTextColor(Color.WHITE)
        toolTipPopUpWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val popupLayout = toolTipName
        popupLayout.setBackgroundDrawable(resources.getDrawable(R.drawable.tooltip_popup))
        val arrowUp = contentView.findViewById<View>(R.id.TooltipArrow_Up) as CustomTooltipArrowView
        arrowUp.setFillColorArrow(Color.parseColor("#616161"))
        arrowUp.setStrokeWidth(0.0)
        arrowUp.setDisableArrowShadowLayer(true)

        val arrowDown = contentView.findViewById<View>(R.id.TooltipArrow_Down) as CustomTooltipArrowView
        arrowDown.setFillColorArrow(Color.parseColor("#616161"))
        arrowDown.setStrokeWidth(0.0)
        arrowDown.setDisableArrowShadowLayer(true)

        toolTipPopUpWindow!!.contentView = contentView
        toolTipPopUpWindow!!.isOutsideTouchable = true
        popupLayout.elevation = 3 * scale
        // A measure spec of 0 is UNSPECIFIED with size 0, so each view reports its natural size,
        // which the offsets below use.
        contentView.measure(0, 0)
        editTextView.measure(0, 0)
        val hieght = contentView.measuredHeight
        // If the anchor's on-screen Y is no greater than the keyboard height, the popup goes below
        // it; otherwise it goes above.
        if (location[1] <= ZCFormUtil.getKeyboardHeight(mActivity)) {
            arrowUp.visibility = VISIBLE
            arrowDown.visibility = GONE
            if (formLayoutType == 3 || formLayoutType == 2) {
                if (isLinearFocus) {
                    if (formLayoutType == 2) {
                        // Type 2 puts the arrow 10dp from the left and shifts the popup 10dp
                        // right. Type 3 puts it 20dp from the right and shifts the popup left by
                        // its own width with right gravity.
                        val params = arrowUp.layoutParams as FrameLayout.LayoutParams
                        params.gravity = Gravity.TOP or Gravity.LEFT
                        params.leftMargin = (10 * scale).toInt()
                        toolTipPopUpWindow!!.showAsDropDown(editTextView, (10 * scale).toInt(), editTextView.scrollY, Gravity.TOP or Gravity.LEFT)
                    } else {
                        val params = arrowUp.layoutParams as FrameLayout.LayoutParams
                        params.gravity = Gravity.TOP or Gravity.RIGHT
                        params.rightMargin = (20 * scale).toInt()
                        toolTipPopUpWindow!!.showAsDropDown(editTextView, -contentView.measuredWidth, editTextView.scrollY, Gravity.TOP or Gravity.RIGHT)
                    }
                } else {
                    // For an edit text in a side-by-side layout the popup starts past the 40% name
                    // column plus 10dp. For example, 1080px at scale 3.0 gives 432 + 30 = 462px.
                    toolTipPopUpWindow!!.showAsDropDown(
                        editTextView,
                        (resources.displayMetrics.widthPixels * 0.4).toInt() + (10 * scale + 0.5f).toInt(),
                        editTextView.scrollY,
                        Gravity.TOP or Gravity.LEFT
                    )
                }
            } else {
                if (isLinearFocus) {
                    val params = arrowUp.layoutParams as FrameLayout.LayoutParams
                    params.gravity = Gravity.TOP or Gravity.LEFT
                    params.leftMargin = (10 * scale).toInt()
                    toolTipPopUpWindow!!.showAsDropDown(editTextView, (20 * scale).toInt(), editTextView.scrollY, Gravity.TOP or Gravity.LEFT)
                } else {
                    // Centres the popup on the field and shifts it 10dp left. For example, a
                    // 1000px field and 400px content at scale 3.0 give 500 - 200 - 30 = 270px.
                    toolTipPopUpWindow!!.showAsDropDown(editTextView, (fieldLinearlayout!!.width / 2 - contentView.measuredWidth / 2) - (10 * scale).toInt(), editTextView.scrollY, Gravity.TOP or Gravity.LEFT)
                }
            }
        } else {
            arrowUp.visibility = GONE
            arrowDown.visibility = VISIBLE
            if (formLayoutType == 3 || formLayoutType == 2) {
                if (isLinearFocus) {
                    if (formLayoutType == 2) {
                        val params = arrowDown.layoutParams as FrameLayout.LayoutParams
                        params.gravity = Gravity.BOTTOM or Gravity.LEFT
                        params.leftMargin = (10 * scale).toInt()
                        // Above the anchor, the Y offset subtracts the anchor height, the content
                        // height and a 45dp gap from the anchor's scroll position.
                        toolTipPopUpWindow!!.showAsDropDown(
                            editTextView,
                            (10 * scale).toInt(),
                            editTextView.scrollY - editTextView.height - contentView.height - (45 * scale).toInt(),
                            Gravity.TOP or Gravity.LEFT
                        )
                    } else {
                        val params = arrowDown.layoutParams as FrameLayout.LayoutParams
                        params.gravity = Gravity.BOTTOM or Gravity.RIGHT
                        params.rightMargin = (20 * scale).toInt()
                        toolTipPopUpWindow!!.showAsDropDown(
                            editTextView,
                            -contentView.measuredWidth,
                            editTextView.scrollY - editTextView.height - contentView.height - (45 * scale).toInt(),
                            Gravity.TOP or Gravity.RIGHT
                        )
                    }
                } else {
                    toolTipPopUpWindow!!.showAsDropDown(
                        editTextView,
                        (resources.displayMetrics.widthPixels * 0.4).toInt() + (10 * scale + 0.5f).toInt(),
                        editTextView.scrollY - editTextView.height - contentView.height - (45 * scale).toInt(),
                        Gravity.TOP or Gravity.LEFT
                    )
                }
            } else {
                if (isLinearFocus) {
                    val params = arrowDown.layoutParams as FrameLayout.LayoutParams
                    params.gravity = Gravity.BOTTOM or Gravity.LEFT
                    params.leftMargin = (10 * scale).toInt()
                    // Layout type 1 from the inline list lifts the popup by the anchor's measured
                    // height plus the content's measured height, with no extra gap.
                    toolTipPopUpWindow!!.showAsDropDown(editTextView, (20 * scale).toInt(), editTextView.scrollY - editTextView.measuredHeight - hieght, Gravity.TOP or Gravity.LEFT)
                } else {
                    // NAME, ADDRESS and URL fields use the 45dp gap above; other fields lift by
                    // measured heights only.
                    if (zcField.type === ZCFieldType.NAME || zcField.type === ZCFieldType.ADDRESS || zcField.type === ZCFieldType.URL) {
                        toolTipPopUpWindow!!.showAsDropDown(
                            editTextView,
                            (fieldLinearlayout!!.width / 2 - contentView.measuredWidth / 2) - (10 * scale).toInt(),
                            editTextView.scrollY - editTextView.measuredHeight - contentView.height - (45 * scale).toInt(),
                            Gravity.TOP or Gravity.LEFT
                        )
                    } else {
                        toolTipPopUpWindow!!.showAsDropDown(
                            editTextView,
                            (fieldLinearlayout!!.width / 2 - contentView.measuredWidth / 2) - (10 * scale).toInt(),
                            editTextView.scrollY - editTextView.measuredHeight - hieght,
                            Gravity.TOP or Gravity.LEFT
                        )
                    }
                }
            }
        }
    }

    /**
     * Hidden fields use GONE, so they take no space in the form.
     */
    fun setFieldVisiblity(field: ZCField) {
        if (field.isHidden) {
            visibility = GONE
        } else {
            visibility = VISIBLE
        }
    }

    /**
     * Disabling fades the row and greys the name; enabling restores the name colour and clears the
     * fade. Views are found through v, so constructLayout must have inflated a layout for this
     * field's type.
     */
    @SuppressLint("NewApi")
    fun setFieldEnabled(enable: Boolean) {
        val type = zcField.type
        val toToolTipViewAlpha = 0.3f
        val toToolTipViewAlphaPureDisabled = 1.0f
        // A zero-length animation from full to 30% opacity with fillAfter applies the fade at once
        // and keeps it until clearAnimation.
        val anim: Animation = AlphaAnimation(toToolTipViewAlphaPureDisabled, toToolTipViewAlpha)
        anim.duration = 0
        anim.fillAfter = true
        val value = zcField.recordValueNew
        when (type) {
            ZCFieldType.SINGLE_LINE,
            ZCFieldType.NUMBER,
            ZCFieldType.PASSWORD -> {
                // Child 0 is the fieldLinearlayout added by constructLayout.
                val valueLayout = getChildAt(0) as LinearLayout
                val fieldValueEditText = v!!.findViewById(R.id.fieldValueEditText) as ZCCustomEditText
                val fieldDisplayNameView = v!!.findViewById(R.id.fieldDispalyName) as ZCCustomTextView
                val toolTipViewlayout = v!!.findViewById(R.id.ToolTipView) as LinearLayout
                val leftRightLayout = findViewById(R.id.fieldLayout) as LinearLayout

                if (!enable) {
                    fieldDisplayNameView.setTextColor(resources.getColor(R.color.field_name_disabled_color))
                    leftRightLayout.startAnimation(anim)
                } else {
                    fieldDisplayNameView.setTextColor(Color.parseColor("#$fieldNameColor"))
                    leftRightLayout.clearAnimation()
                }
                if (type != ZCFieldType.SUB_FORM) {
                    // The password toggle (scan-button slot) is enabled or disabled along with the
                    // box.
                    val fieldEditTextLinearLayout = v!!.findViewById(R.id.scanInputButton) as LinearLayout
                    fieldEditTextLinearLayout.isEnabled = enable
                }
                valueLayout.isEnabled = enable
                fieldValueEditText.isEnabled = enable
            }
            else -> if (ZCFieldType.isChoiceField(type)) {
                val valueLayout = getChildAt(0) as LinearLayout
                val fieldValueEditText = v!!.findViewById(R.id.fieldValueEditText) as ZCCustomEditText
                val fieldDisplayNameView = v!!.findViewById(R.id.fieldDispalyName) as ZCCustomTextView
                val leftRightLayout = findViewById(R.id.fieldLayout) as LinearLayout
                val otherChoiceEdittext = v!!.findViewById(R.id.allowOtherChoiceEdittext) as ZCCustomEditText
                var toolTipLayout = v!!.findViewById(R.id.toolTipViewLayout) as LinearLayout

                if (!zcField.isLookup && type === ZCFieldType.RADIO) {
                    // Only an inline RADIO list, with at most inlineChoiceMaxCount (5) choices,
                    // fades the inline tooltip layout instead of the dropdown one.
                    if ((value as ChoiceRecordValue<*>).choiceCount <= inlineChoiceMaxCount) {
                        toolTipLayout = v!!.findViewById<LinearLayout>(R.id.inlineChoiceToolTipViewLayout)
                    }
                }

                // For choice fields the fade also covers the tooltip row picked above, so an
                // inline RADIO list fades its inline tooltip layout.
                if (!enable) {
                    fieldDisplayNameView.setTextColor(resources.getColor(R.color.field_name_disabled_color))
                    toolTipLayout.startAnimation(anim)
                    leftRightLayout.startAnimation(anim)
                } else {
                    fieldDisplayNameView.setTextColor(Color.parseColor("#$fieldNameColor"))
                    leftRightLayout.clearAnimation()
                    toolTipLayout.clearAnimation()
                }
                // The add-entry button, value container, read-only box and "other" text box all
                // follow the enabled flag, so no way into the choice stays active while the field
                // is disabled.
                val lookupAddNewEntry = v!!.findViewById<LinearLayout>(R.id.lookUpAddNewEntryButton)
                lookupAddNewEntry.isEnabled = enable

                val defaultChoicelayout = v!!.findViewById<LinearLayout>(R.id.fieldValueContainerLayout)
                defaultChoicelayout.isEnabled = enable
                valueLayout.isEnabled = enable
                fieldValueEditText.isEnabled = enable
                otherChoiceEdittext.isEnabled = enable
            }
        }
    }
}
