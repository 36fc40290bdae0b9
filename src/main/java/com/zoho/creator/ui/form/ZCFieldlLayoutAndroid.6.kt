package com.zoho.creator.ui.form

import android.content.Context
import android.os.Build
import android.text.InputFilter
import android.view.Display
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.utils.NumberFormattingUtil
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.interfaces.UIProjectHelper

class ZCFieldlLayoutAndroid(
    context: Context,
    private val fragment: FormFragment,
    private val zcField: ZCField,
    private val formLayoutType: Int,
    private val formCardRightLeftMargin: Int
) : LinearLayout(context) {

    companion object {
        /**
         * Shared by every field layout, so only one tooltip shows across the form. A new tooltip
         * dismisses whichever one is open.
         */
        private var toolTipPopUpWindow: PopupWindow? = null
    }

    private var recValue: ZCRecordValueNew? = null
    private var isLongPress: Boolean = false
    private var scale: Float = 0f
    private var defaultDisplay: Display? = null

    lateinit var fragmentContext: Context
    private var mActivity: AppCompatActivity? = null

    private var v: View? = null

    fun gainFocusOnTapOfToolTipMessage(toolTipView: View, fieldValueEditText: ZCCustomEditText) {
        toolTipView.setOnClickListener {
            fieldValueEditText.requestFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(fieldValueEditText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun measureAndSetFieldValueLayoutMinHeight(view: ZCCustomTextView) {
        // Measured at most 40% of the display width less the card margins converted from dp. For
        // example, 1080 px wide with a 16 dp margin at scale 2.0 gives (1080 - 32) * 0.4 = 419 px.
        view.measure(
            MeasureSpec.makeMeasureSpec(
                ((defaultDisplay!!.width - (formCardRightLeftMargin * scale + 0.5f).toInt()) * 0.4).toInt(),
                MeasureSpec.AT_MOST
            ),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val measuredHeight = view.measuredHeight
        val minHeight = (48 * scale + 0.5f).toInt()
        val fieldLayout: View = v!!.findViewById(R.id.fieldLayout)

        // The row grows only when the text is taller than 48 dp, which is 96 px at scale 2.0.
        // ConstraintLayout has its own minHeight setter that overrides the View minimum.
        if (measuredHeight > minHeight) {
            if (fieldLayout is ConstraintLayout) {
                fieldLayout.minHeight = measuredHeight
            } else {
                fieldLayout.minimumHeight = measuredHeight
            }
        }
    }

    private fun setFieldProperties(
        fieldValueEditText: ZCCustomEditText,
        errorSectionLayout: LinearLayout
    ) {
        val fieldType = zcField.baseFieldType

        fieldValueEditText.setOnFocusChangeListener { view, hasFocus ->
            if (zcField.descriptiontype == 1) {
                if (hasFocus) {
                    if (toolTipPopUpWindow?.isShowing == true) {
                        toolTipPopUpWindow?.dismiss()
                    }
                    constructToolTipPopupWindow(view, false)
                } else {
                    if (toolTipPopUpWindow?.isShowing == true) {
                        toolTipPopUpWindow?.dismiss()
                    }
                }
            }

            // Read inside the listener, so on focus loss this reflects where focus went next.
            // Another ZCCustomEditText taking focus keeps the keyboard and the extra view as they
            // are.
            val hasFocusOnEditTextOfForm = mActivity!!.currentFocus is ZCCustomEditText

            if (!hasFocusOnEditTextOfForm && fragment.extraView != null) {
                fragment.extraView!!.visibility = View.GONE
            }

            if (!hasFocus) {
                // A back press already dismissed the keyboard, so the flag is only consumed here
                // and no second hide is issued.
                if (!fragment.isBackButtonPressed) {
                    if (!hasFocusOnEditTextOfForm) {
                        // Set before hiding the keyboard so that the fragment skips its own focus
                        // handling for this programmatic hide. The keyboard is hidden only when
                        // focus left this field and no other form edit text took it.
                        fragment.isIgnoreOnSoftKeyBoardHideFocusHandling = true
                        val imm = mActivity!!.application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(view.windowToken, 0)
                    }
                } else {
                    fragment.isBackButtonPressed = false
                }
            } else {
                fragment.isBackButtonPressed = false
                // Before Android R (API 30), gaining focus clears the flag that makes the fragment
                // skip its keyboard-hide focus handling. From R on, it is only set here and left
                // for the fragment to reset.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    fragment.isIgnoreOnSoftKeyBoardHideFocusHandling = false
                }
            }

            val isRebuilding = fragment.isRebuildingUI
            // A UI rebuild runs the focus-gained path even when hasFocus is false, so the field is
            // prepared again after it is recreated.
            if (hasFocus || isRebuilding) {
                fragment.dismissSnackbarIfShowing()
                if (errorSectionLayout.visibility == View.VISIBLE) {
                    MandatoryCheckUtil.hideErrorAlertForField(this)
                }
                fragment.checkForScannedValuesList(zcField, fieldValueEditText, recValue, this)

                // Layout types 2 and 3 scroll the field into view directly. The others only record
                // the field and its screen Y when no keyboard height is known yet, so the fragment
                // can position it once the keyboard appears.
                if (formLayoutType != 2 && formLayoutType != 3) {
                    if (ZCFieldType.isNumberField(fieldType) || fieldType == ZCFieldType.PHONE_NUMBER) {
                        if (ZCFormUtil.getKeyboardHeightForNumberPad(mActivity!!) == 0) {
                            fragment.setFocusedField(zcField)
                            val focusedFieldLocation = IntArray(2)
                            view.getLocationOnScreen(focusedFieldLocation)
                            fragment.setfocusedFieldLocation(focusedFieldLocation[1])
                        }
                    } else if (ZCFormUtil.getKeyboardHeight(fragmentContext) == 0) {
                        fragment.setFocusedField(zcField)
                        val focusedFieldLocation = IntArray(2)
                        view.getLocationOnScreen(focusedFieldLocation)
                        fragment.setfocusedFieldLocation(focusedFieldLocation[1])
                    }
                } else {
                    doScroll(view)
                    isLongPress = false
                }

                // Remove thousand separators while the field is being edited
                if (ZCFieldType.isNumberFormattingSupported(fieldType) && zcField.numberFormat != 0) {
                    if (fieldValueEditText.text.toString().isNotEmpty()) {
                        fieldValueEditText.setText(fieldValueEditText.text.toString().replace(NumberFormattingUtil.getThousandSeparatorForFormat(zcField.numberFormat), ""))
                        fieldValueEditText.setTyping(false)
                    }
                }
            } else {
                if (fieldType == ZCFieldType.PHONE_NUMBER) {
                    val countryCodeEditText = v!!.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextDialCode)
                    val countryCode = countryCodeEditText.text.toString()
                    val phoneNumber = fieldValueEditText.text.toString()
                    // The dial code and number are validated together. An empty number is never
                    // flagged here, since mandatory checks handle that.
                    if (phoneNumber.isNotEmpty() && !ZCFormUtil.validatePhoneNumber(countryCode + phoneNumber)) {
                        errorSectionLayout.visibility = View.VISIBLE
                        val errorTextView = v!!.findViewById<ZCCustomTextView>(R.id.mandatoryAlertTextView)
                        errorTextView.visibility = View.VISIBLE
                        errorTextView.text = fragmentContext.resources.getString(R.string.form_field_phonenumber_enteravalidphonenumber)
                        fragment.setMandatoryAlertColorFilter(fieldValueEditText, 0)
                        recValue?.isErrorOccured = true
                    } else {
                        if (errorSectionLayout.visibility == View.VISIBLE) {
                            MandatoryCheckUtil.hideErrorAlertForField(this)
                        }
                        recValue?.isErrorOccured = false
                    }
                }

                if (fieldType == ZCFieldType.EMAIL) {
                    val email = fieldValueEditText.text.toString()
                    if (email.isNotEmpty() && !ZCFormUtil.validateEmail(email)) {
                        errorSectionLayout.visibility = View.VISIBLE
                        val errorTextView = v!!.findViewById<ZCCustomTextView>(R.id.mandatoryAlertTextView)
                        errorTextView.visibility = View.VISIBLE
                        errorTextView.text = fragmentContext.resources.getString(R.string.form_field_email_enteravalidemail)
                        fragment.setMandatoryAlertColorFilter(fieldValueEditText, 0)
                        recValue?.isErrorOccured = true
                    } else {
                        if (errorSectionLayout.visibility == View.VISIBLE) {
                            MandatoryCheckUtil.hideErrorAlertForField(this)
                        }
                        recValue?.isErrorOccured = false
                    }
                }

                if (fieldType == ZCFieldType.ADDRESS && zcField.isCaptureGeoCoordinates) {
                    // Address fields that capture coordinates store this layout under a key built
                    // from the field name, so another screen can find it. These fields skip number
                    // reformatting.
                    ZCBaseUtil.setUserObject("ADDRESS_FIELD_COORDINATES_UI_OBJECT" + zcField.fieldName, this)
                } else {
                    // On focus loss the text is passed back through validateCurrencyValue for
                    // formatting. A null result leaves the typed text unchanged.
                    if (ZCFieldType.isNumberFormattingSupported(fieldType)) {
                        val calculatedValue = NumberFormattingUtil.validateCurrencyValue(fieldValueEditText.text.toString(), zcField.getNumberFormat())
                        if (calculatedValue != null) {
                            fieldValueEditText.setText(calculatedValue)
                        }
                    }
                }

                // A rebuild runs only when other fields look up this one dynamically, and it
                // happens before the on-user-input callback.
                if (zcField.getDynamicLookupFields().size > 0) {
                    fragment.reBuildUI()
                }

                fragment.checkAndCallOnUserInput(zcField)
                fragment.clearSuggestions()
            }
        }

        fieldValueEditText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
                if (fieldType != ZCFieldType.MULTI_LINE && fieldType != ZCFieldType.RICH_TEXT) {
                    val uiProjectHelper = ZCBaseDelegate.getHelper(UIProjectHelper::class.java)
                    if (uiProjectHelper.isApplicationDashBoardActivity(mActivity)) {
                        uiProjectHelper.makeBottomBarVisibileForApplicationDashBoard(mActivity)
                    }
                    // Multi-line and rich-text fields keep Enter for new lines. Other fields move
                    // focus to this layout, which triggers the focus-lost path above.
                    this.requestFocus()
                }
            }
            false
        }

        fieldValueEditText.setOnLongClickListener {
            isLongPress = true
            false
        }
    }

    fun setMaxCharInputFilter(editText: ZCCustomEditText) {
        val fieldType = zcField.baseFieldType
        // Number fields limit total and decimal digits through their own filter. Assigning filters
        // replaces any existing filters on the edit text.
        if (ZCFieldType.isNumberField(fieldType)) {
            if (ZCFieldType.isNumberFormattingSupported(fieldType)) {
                editText.filters = arrayOf<InputFilter>(
                    NumberFormattingInputFilter(
                        zcField.maxChar,
                        zcField.maxDecimalCharLength,
                        zcField.numberFormat
                    )
                )
            } else {
                editText.filters = arrayOf<InputFilter>(
                    DecimalDigitsInputFilter(
                        zcField.maxChar,
                        zcField.maxDecimalCharLength
                    )
                )
            }
        } else {
            editText.filters = setMaxChar(zcField.maxChar)
        }
    }

    private fun setMaxChar(filterLength: Int): Array<InputFilter> {
        val fieldType = zcField.baseFieldType
        // Multi-line and rich-text fields get no length filter at all.
        return if (fieldType == ZCFieldType.MULTI_LINE || fieldType == ZCFieldType.RICH_TEXT) {
            arrayOf()
        } else {
            arrayOf(InputFilter.LengthFilter(filterLength))
        }
    }
}
