/*
 * Builds one form field row as a LinearLayout and handles all later interaction with it.
 * getInstance creates the row and calls constructLayout, which inflates the view for the field's
 * type into v and rootView. Later calls find their views inside that tree by id. The record value
 * in recValue is the state that choice lists, bottom sheets, file dialogs and focus handlers read
 * and change. After a user change they pass the field to the owning FormFragment through
 * checkAndCallOnUserInput, and they run rule actions and rebuild the form first when the field has
 * conditional actions. Visibility and enabled state come from the field, or from the row's record
 * value inside a subform, and a disabled row takes taps itself and shows a snackbar instead.
 */
package com.zoho.creator.ui.form

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.form.recordValueModels.ZCRecordForm
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.form.base.FormUtilBase

import java.io.File
import java.util.Locale
import android.graphics.Bitmap
import android.widget.ImageView
import com.zoho.creator.framework.model.components.form.recordValue.MultiFileRecordValue
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.form.image.annotation.AnnotationRequest
import com.zoho.creator.ui.form.image.annotation.AnnotationResult
import android.app.Activity
import android.view.inputmethod.InputMethodManager
import com.zoho.creator.framework.model.components.form.recordValue.ARRecordValue
import com.zoho.creator.framework.model.components.form.recordValueModels.OCRFileType
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ar.ARUtil
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.DialogFragment
import com.zoho.creator.jframework.ZCTheme
import com.zoho.creator.framework.model.components.form.recordValue.choice.ChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.choice.SingleChoiceRecordValue
import com.zoho.creator.ui.base.DialogActivity
import com.zoho.creator.ui.base.ExpandableHeightListViewConditions
import com.zoho.creator.ui.form.choice.SingleSelectBottomSheetNew
import android.annotation.SuppressLint
import android.view.Gravity
import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.recordValue.choice.MultiChoiceRecordValue
import com.zoho.creator.ui.form.choice.MultiSelectBottomSheetNew
import android.text.InputFilter
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.creator.framework.utils.NumberFormattingUtil
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import com.zoho.creator.customviews.CustomNestedScrollView
import com.zoho.creator.ui.base.CustomTooltipArrowView
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import androidx.constraintlayout.widget.Group
import com.zoho.creator.framework.model.components.form.ZCSubField
import android.view.animation.AlphaAnimation
import androidx.appcompat.widget.SwitchCompat
import android.widget.ListView
import android.widget.TextView
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.form.VideoCompressionManager
import com.zoho.creator.ui.form.video.VideoUtil
import java.util.ArrayList
import android.telephony.TelephonyManager
import android.view.MotionEvent
import com.zoho.creator.framework.utils.ZOHOCreator

/**
 * The constructor is private, so rows are created only through getInstance, which runs
 * constructLayout before returning the row. The fragment must already be attached, because init
 * calls requireContext and requireActivity, and its activity must be an AppCompatActivity or the
 * cast in init throws. formLayoutType values 2 and 3 pick the side-by-side layouts throughout the
 * class. Value 1 is tested separately in visibility, scrolling and the decision box branch.
 */
class ZCFieldlLayoutAndroid private constructor(val fragment: FormFragment, val zcField: ZCField, val formLayoutType: Int)
    : LinearLayout(fragment.context) {

    /**
     * Every bottom sheet this row opens is shown with this tag, whether through the activity's
     * fragment manager (AR sheet) or the fragment's child manager (choice sheets).
     */
    val bottomSheetTag = "BottomSheetTag"
    /**
     * Set to the owning fragment in init. buildMultiChoiceList writes a copy of the selected
     * choices into its tempChoices just before a multi-select sheet opens.
     */
    private lateinit var zcFormMethodInterface: ZCFormMethodsInterface
    lateinit var fragmentContext: Context
    /**
     * Assigned once in init and not cleared anywhere in this class, so the many mActivity!! uses
     * rely on construction having finished.
     */
    var mActivity: AppCompatActivity? = null
    /**
     * Root of the layout inflated for the field type. Each per-type method finds its child views
     * through v. For types constructLayout does not inflate, v stays null.
     */
    var v: View? = null
    /**
     * Display density, used for every dp-to-pixel conversion here. Most padding uses (dp * scale +
     * 0.5).toInt() to round. For example, 5dp at density 2.75 gives 13.75 + 0.5 = 14.25, which
     * becomes 14 px.
     */
    private var scale: Float = 0.0F
    private var isImageObtained: Boolean = true
    var targetfilePath: String? = null
    private var isLongPress: Boolean = false
    /**
     * A RADIO or non-lookup CHECKBOXES field with at most this many choices is shown as an inline
     * list. With 10 choices the list is inline, and with 11 the field opens a bottom sheet
     * instead. enableFieldUI uses the same limit to pick the inline tooltip layout.
     */
    val inlineChoiceMaxCount = 10
    private var isFileExist: Boolean = false
    var recordcompleted: Boolean = false
    private var isUpdateEnabled: Boolean = true
    private var isNewChoiceField: Boolean = true
    var subFormRecord: ZCRecordForm? = null
    var defaultDisplay: Display? = null
    var cursorDrawableId = -1
    var fieldLinearlayout: View? = null
    /**
     * In dp. measureAndSetFieldValueLayoutMinHeight subtracts this margin, scaled, from the
     * display width before taking 40% of the result as the label width.
     */
    private val formCardRightLeftMargin = 18
    /**
     * Taken from zcField.recordValueNew in constructLayout. For fields inside a subform,
     * isFieldDisabled and isFieldHidden read the per-row flags from this object rather than from
     * the field.
     */
    var recValue: ZCRecordValueNew? = null
    /**
     * pressStartTime, pressedX and pressedY record the ACTION_DOWN of a touch on a disabled row.
     * onTouchEvent compares them with the ACTION_UP to decide whether the touch was a tap.
     */
    private var pressStartTime: Long = 0
    private var pressedX: Float = 0.toFloat()
    private var pressedY: Float = 0.toFloat()
    /**
     * In milliseconds. A touch on a disabled row counts as a tap only when it lasts less than 1000
     * ms.
     */
    private val MAX_CLICK_DURATION = 1000
    /**
     * In dp, not pixels, because distance converts the pixel distance through pxToDp before it is
     * compared with this limit.
     */
    private val MAX_CLICK_DISTANCE = 15
    private var isBitmapLoaderRunning = false
    /**
     * When true, doFieldClick triggers the barcode or QR scan control instead of opening the
     * keyboard. In that case enableFieldUI also leaves the enabled state of the main edit text
     * unchanged.
     */
    private var isManualEntryDisabled: Boolean = false
    /**
     * The sheet this row opened most recently. Click handlers check isVisible or isAdded on it so
     * a second tap does not stack another sheet on top. The build methods also use it to refresh
     * an open sheet when choices change.
     */
    var bottomSheetDialogFragment: BottomSheetDialogFragment? = null
    var appTheme = -1

    init {
        // Order matters: the context and activity must be resolved first, because scale and
        // defaultDisplay are read from them below.
        fragmentContext = fragment.requireContext()
        mActivity = fragment.requireActivity() as AppCompatActivity
        zcFormMethodInterface = fragment
        scale = fragmentContext.resources.displayMetrics.density
        // measureAndSetFieldValueLayoutMinHeight reads this display's width to size side-by-side
        // labels.
        defaultDisplay = mActivity!!.windowManager.defaultDisplay
    }

    /**
     * Builds the row for zcField: inflates the layout of its type, shows the display name (with a
     * red asterisk when required) and the value, and wires the field's listeners. Visibility and
     * the enabled state follow the field afterwards.
     */
    private fun constructLayout() {
        // The field views are stacked vertically. enableFieldUI later reaches the first stacked
        // child through getChildAt(0).
        orientation = VERTICAL
        // A clickable, focusable parent can take focus away from a child EditText, so the keyboard
        // can be hidden after a choice is picked.
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
        val inflater = mActivity!!.layoutInflater
        recValue = zcField.recordValueNew
        val fieldType = zcField.type
        // Layout type 3 aligns the label to the end and every other type to the start. For
        // side-by-side rows this is the same gravity setGravityForDisplayName already sets, and
        // that method also sets textAlignment.
        val dispNameGravity = if (formLayoutType == 3) Gravity.END else Gravity.START
        // A null display name becomes an empty string, so the mandatory marker and Html.fromHtml
        // always receive text.
        var dispName = zcField.displayName ?: ""
        if (zcField.isMandatory) {
            // For example, "Name" becomes "Name<font color=#ea3030> *</font>". The label is later
            // passed through Html.fromHtml, which renders the font tag instead of showing it as
            // text.
            dispName = addMandatorySymbolToDisplayName(dispName)
        }
        // Layout types 2 and 3 both use the left/right layout files and the extra padding and
        // label measuring below. Any other value uses the top/bottom files.
        val sideBySide = formLayoutType == 3 || formLayoutType == 2
        when (fieldType) {
            ZCFieldType.SINGLE_LINE,
            ZCFieldType.NUMBER,
            ZCFieldType.PASSWORD -> {
                // Inflated with no parent. The row itself receives fieldLinearlayout through
                // addView, and enableFieldUI later reaches that view as child 0.
                v = inflater.inflate(if (sideBySide) R.layout.android_singleline_field_layout_left_right else R.layout.android_singleline_field_layout_top_bottom, null)
                // v and rootView point at the same inflated tree. doFieldClick and
                // setValueToARField search rootView, while the choice, enable and focus code
                // search v.
                rootView = v
                val displayName = v!!.findViewById<ZCCustomTextView>(R.id.fieldDispalyName)
                if (sideBySide) {
                    setGravityForDisplayName(displayName)
                }
                displayName.text = android.text.Html.fromHtml(dispName)
                displayName.gravity = dispNameGravity
                displayName.setTextStyle(com.zoho.creator.ui.base.ZCCustomTextStyle.BOLD)
                // In the side-by-side layouts the label may wrap, so the row height is grown to fit.
                if (sideBySide) {
                    measureAndSetFieldValueLayoutMinHeight(displayName)
                }
                fieldLinearlayout = v!!.findViewById<LinearLayout>(R.id.linearlayoutForSingleLine)
                val fieldValueEditText = v!!.findViewById<ZCCustomEditText>(R.id.fieldValueEditText)
                // The stored text is shown only when the record value belongs to this same field.
                val textValue = recValue as? com.zoho.creator.framework.model.components.form.recordValue.TextRecordValue
                if (textValue != null && zcField.fieldName == textValue.field.fieldName) {
                    fieldValueEditText.setText(textValue.textValue)
                }
                val mandatoryAlertView = v!!.findViewById<LinearLayout>(R.id.mandatoryAlertView)
                val mandatoryAlertTextView = v!!.findViewById<ZCCustomTextView>(R.id.mandatoryAlertTextView)
                if (sideBySide) {
                    // Side-by-side rows indent the error text by 5dp on the start, end and bottom.
                    // At density 3 this is (15 + 0.5).toInt() = 15 px.
                    val padding = (5 * scale + 0.5).toInt()
                    mandatoryAlertTextView.setPaddingRelative(padding, 0, padding, padding)
                }
                // Forces one line and at most one line, so Enter takes the editor-action path
                // wired in setFieldProperties instead of inserting a newline.
                fieldValueEditText.setSingleLine(true)
                fieldValueEditText.maxLines = 1
                // Description type 2 shows the description inline under the field.
                if (zcField.descriptiontype == 2) {
                    // The inline description layout starts hidden in the layout file and is shown
                    // only for this description type. Type 1 uses the popup from
                    // constructToolTipPopupWindow instead.
                    v!!.findViewById<LinearLayout>(R.id.ToolTipView).visibility = VISIBLE
                    val toolTipTextView = v!!.findViewById<ZCCustomTextView>(R.id.ToolTipTextView)
                    if (sideBySide) {
                        val padding = (5 * scale + 0.5).toInt()
                        toolTipTextView.setPaddingRelative(padding, 0, padding, padding)
                    }
                    toolTipTextView.text = zcField.descriptionMessage
                    toolTipTextView.setTextColor(fragmentContext.resources.getColor(R.color.form_tooltip_message_color))
                }
                // Wires the focus, editor-action and long-click listeners. mandatoryAlertView
                // becomes the error area those listeners show and hide.
                setFieldProperties(fieldValueEditText, mandatoryAlertView)
                if (fieldType == ZCFieldType.SINGLE_LINE) {
                    // Plain text that capitalizes the first letter of each sentence.
                    fieldValueEditText.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                } else if (fieldType == ZCFieldType.NUMBER) {
                    // Signed whole numbers only: the soft keyboard offers a minus sign but no
                    // decimal point for this input type.
                    fieldValueEditText.inputType = android.text.InputType.TYPE_NUMBER_FLAG_SIGNED or android.text.InputType.TYPE_CLASS_NUMBER
                } else {
                    // Password fields reuse the scan button slot as a show/hide toggle, starting
                    // with the hide icon; the icon text doubles as the toggle's state.
                    fieldValueEditText.inputType = android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD or android.text.InputType.TYPE_CLASS_TEXT
                    val passwordButtonLayout = v!!.findViewById<LinearLayout>(R.id.scanInputButton)
                    val passwordIcon = v!!.findViewById<ZCCustomTextView>(R.id.scanInputButton_ImageView)
                    passwordIcon.setTextColor(fragmentContext.getColor(R.color.password_field_icon_color))
                    passwordIcon.text = fragmentContext.getString(R.string.icon_password_hide)
                    passwordIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                    // Keeps the icon's left, top and right padding and sets the bottom padding to
                    // 6dp truncated, not rounded. At density 2.75 that is 16.5, which becomes 16
                    // px.
                    passwordIcon.setPaddingRelative(passwordIcon.paddingLeft, passwordIcon.paddingTop, passwordIcon.paddingRight, (6 * scale).toInt())
                    passwordButtonLayout.visibility = VISIBLE
                    passwordButtonLayout.setOnClickListener {
                        // The icon text is the only record of the current state. The field starts
                        // masked with the hide icon. The first tap finds the hide icon, removes
                        // the transformation to reveal the text and switches to the show icon. The
                        // next tap finds the show icon and masks the text again.
                        if (passwordIcon.text.toString() == fragmentContext.getString(R.string.icon_password_show)) {
                            fieldValueEditText.transformationMethod = android.text.method.PasswordTransformationMethod()
                            passwordIcon.text = fragmentContext.getString(R.string.icon_password_hide)
                        } else {
                            fieldValueEditText.transformationMethod = null
                            passwordIcon.text = fragmentContext.getString(R.string.icon_password_show)
                        }
                    }
                }
                // The filter must be set after the input type and the initial text.
                setMaxCharInputFilter(fieldValueEditText)
                // The row holds only this inner layout, and enableFieldUI later reaches it as
                // child 0.
                addView(fieldLinearlayout!!)
            }
            ZCFieldType.DROPDOWN,
            ZCFieldType.RADIO,
            ZCFieldType.CHECKBOXES,
            ZCFieldType.MULTISELECT -> {
                // Choice fields use their own left/right and top/bottom layouts, which hold both
                // the bottom-sheet edit text and the inline choice list.
                v = inflater.inflate(if (sideBySide) R.layout.android_choice_field_layout_right_left else R.layout.android_choice_field_layout_top_bottom, null)
                rootView = v
                val displayName = v!!.findViewById<ZCCustomTextView>(R.id.fieldDispalyName)
                if (sideBySide) {
                    setGravityForDisplayName(displayName)
                }
                displayName.gravity = dispNameGravity
                displayName.text = android.text.Html.fromHtml(dispName)
                displayName.setTextStyle(com.zoho.creator.ui.base.ZCCustomTextStyle.BOLD)
                if (sideBySide) {
                    measureAndSetFieldValueLayoutMinHeight(displayName)
                }
                fieldLinearlayout = v!!.findViewById<LinearLayout>(R.id.linearlayoutForChoiceField)
                val fieldValueEditText = v!!.findViewById<ZCCustomEditText>(R.id.fieldValueEditText)
                // The value box only displays the selection; picking happens through the sheet or
                // the inline list.
                fieldValueEditText.isCursorVisible = false
                fieldValueEditText.isFocusable = false
                fieldValueEditText.isClickable = false
                fieldValueEditText.hint = "-" + fragmentContext.getString(R.string.ui_label_select) + "-"
                // DROPDOWN and RADIO go to the single-choice builder and CHECKBOXES and
                // MULTISELECT to the multi-choice builder. recValue must then be a
                // SingleChoiceRecordValue or a MultiChoiceRecordValue, or the cast at the top of
                // the builder throws.
                if (fieldType == ZCFieldType.DROPDOWN || fieldType == ZCFieldType.RADIO) {
                    buildSingleChoiceList(fieldType)
                } else {
                    buildMultiChoiceList(fieldType)
                }
                addView(fieldLinearlayout!!)
            }
            ZCFieldType.DECISION_CHECK_BOX -> {
                // The decision box uses one layout for every layout type, so its label is not
                // aligned or measured like the side-by-side fields.
                v = inflater.inflate(R.layout.android_decision_field_layout, null)
                rootView = v
                val displayName = v!!.findViewById<ZCCustomTextView>(R.id.fieldDisplayName)
                displayName.text = android.text.Html.fromHtml(dispName)
                displayName.setTextStyle(com.zoho.creator.ui.base.ZCCustomTextStyle.BOLD)
                // The box holds "true" or "false" as its text value.
                val textValue = recValue as com.zoho.creator.framework.model.components.form.recordValue.TextRecordValue
                val switchButton = v!!.findViewById<SwitchCompat>(R.id.switchButton)
                // Only the exact text "true" starts the switch on. "TRUE", an empty string or any
                // other text starts it off.
                switchButton.isChecked = textValue.textValue == "true"
                // The listener is added after the initial isChecked is set, so showing the stored
                // value does not write it back or report user input. Each later toggle stores
                // "true" or "false" and notifies the form.
                switchButton.setOnCheckedChangeListener { _, isChecked ->
                    textValue.setTextValue(isChecked.toString())
                    fragment.checkAndCallOnUserInput(zcField)
                }
                // For the decision box the whole inflated tree is the row's child, not an inner
                // layout as in the other branches.
                fieldLinearlayout = v
                addView(fieldLinearlayout!!)
            }
            else -> {
            }
        }
        // Visibility is applied before the enabled state. Both read recValue, assigned earlier in
        // this method, when the field sits inside a subform.
        setFieldVisiblity(zcField)
        setFieldEnable(zcField)
    }

    // True when the trimmed text starts with a scheme handled by an external app (phone, mail, maps)
    private fun isClickToOptionsUrl(text: String?): Boolean {
        // Null or empty text is never treated as a link.
        if (text.isNullOrEmpty()) {
            return false
        }
        // The predicate removes every leading and trailing character at or below the space
        // character, including tabs and newlines. " tel:123\n" becomes "tel:123" and returns true.
        // The prefix checks are case-sensitive, so "TEL:123" returns false.
        val url = text.trim { unit -> unit <= ' ' }
        val isContainsUrlSpecialChar = url.startsWith("tel:")
                || url.startsWith("mailto:")
                || url.startsWith("geo:")
                || url.startsWith("maps:")
        return isContainsUrlSpecialChar
    }
    /**
     * isLongPress is read by doScroll. setFieldProperties sets it to true on a long click, and the
     * side-by-side focus path sets it back to false after scrolling.
     */
    fun setLongPress(isLongPress: Boolean) {
        this.isLongPress = isLongPress
    }

    fun setImageObtained(isImageObtained: Boolean) {
        this.isImageObtained = isImageObtained
    }

    fun setFileExist(isFileExist: Boolean) {
        this.isFileExist = isFileExist
    }
    companion object {
        /**
         * The popup is held in the companion object, so one instance is shared by every field
         * layout and the delayed dismiss acts on whichever popup is current. A new tooltip
         * dismisses whichever one is open; each call to constructToolTipPopupWindow replaces it
         * with a new window.
         */
        private var toolTipPopUpWindow: PopupWindow? = null
        /**
         * constructLayout runs before the tag and id are set, so the row's views exist once the
         * caller receives it. The tag is the field name, which lets callers find a field's row
         * with findViewWithTag. Every non-section row gets the same id, so that id alone does not
         * tell rows apart.
         */
        fun getInstance(fragment: FormFragment, zcField: ZCField, type: Int): ZCFieldlLayoutAndroid {
            val zcFieldLayout = ZCFieldlLayoutAndroid(fragment, zcField, type)
            zcFieldLayout.constructLayout()

            zcFieldLayout.tag = zcField.fieldName
            if (zcField.type != ZCFieldType.SECTION) {
                zcFieldLayout.id = R.id.field_parent
            }

            return zcFieldLayout
        }

        /**
         * Puts layoutToReplace at the same child index the removed view had, so the form order is
         * kept. layoutToRemove must have a ViewGroup parent or the cast throws, and
         * layoutToReplace must not already have a parent or addView throws.
         */
        fun removeAndReplaceFieldLayout(layoutToRemove: View, layoutToReplace: View) {
            val parentLayout: ViewGroup = layoutToRemove.parent as ViewGroup
            val indexOfChild: Int = parentLayout.indexOfChild(layoutToRemove)
            parentLayout.removeViewAt(indexOfChild)
            parentLayout.addView(layoutToReplace, indexOfChild)
        }


        // Handles the play/remove choice picked from the audio file options dialog
        private fun onAudioOptionSelected(
            aUiControl: ZCFieldlLayoutAndroid,
            fUiValue: FileRecordValue?,
            alertDialog: AlertDialog,
            progressBarLayout: RelativeLayout,
            fileActionsLayout: LinearLayout,
            fileProgressLayout: LinearLayout,
            main_adapterView: AdapterView<*>,
            android_view: View?,
            i: Int,
            l: Long
        ) {
            // Only list clicks from an AlertDialogListviewAdapter are handled. For any other
            // adapter the method just dismisses the dialog.
            val list_adapter =
                if (main_adapterView.adapter != null && main_adapterView.adapter is AlertDialogListviewAdapter)
                    main_adapterView.adapter
                else
                    null

            if (list_adapter != null) {
                // Options are identified by comparing the shown label with the string resource, so
                // the play and remove labels must stay distinct in every language.
                val pair = (list_adapter as AlertDialogListviewAdapter).getItem(i) as ValueAndIconPair?
                if (pair!!.getValue() == aUiControl.fragmentContext.getResources().getString(R.string.form_label_playaudio)) {
                    val uri = Uri.parse(fUiValue!!.filePath)
                    // The extension is whatever follows the last dot in the path. "/a/b/song.mp3"
                    // gives "mp3". A path with no dot yields the whole path, and MimeTypeMap then
                    // returns null as the type.
                    val thumbExtension = fUiValue.filePath
                        .split("\\.".toRegex())
                        .toTypedArray()
                    val extension = thumbExtension[thumbExtension.size - 1]
                    val mime = MimeTypeMap.getSingleton()
                    val type = mime.getMimeTypeFromExtension(extension)
                    val intent = Intent(Intent.ACTION_VIEW)

                    // Files in internal storage are always shared as a FileProvider content URI
                    // with the package name plus ".provider" as authority. From API 24, other
                    // paths are shared the same way. Below API 24 they are passed as a plain
                    // parsed URI.
                    if(FormUtilBase.isInternalStorage(fUiValue.filePath)){
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.setDataAndType(
                            FileProvider.getUriForFile(
                                aUiControl.mActivity!!,
                                aUiControl.mActivity!!.packageName + ".provider",
                                File(fUiValue.filePath)
                            ),
                            type
                        )
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.setDataAndType(
                            FileProvider.getUriForFile(
                                aUiControl.mActivity!!,
                                aUiControl.mActivity!!.packageName + ".provider",
                                File(fUiValue.filePath)
                            ),
                            type
                        )
                    } else {
                        intent.setDataAndType(uri, type)
                    }

                    val packageManager = aUiControl.getContext().getPackageManager()
                    val list = packageManager.queryIntentActivities(intent, 0)

                    // If no installed app can handle the intent, the file is played in the app's
                    // own audio player instead of failing to start an activity.
                    if (list.size > 0) {
                        aUiControl.mActivity!!.startActivity(intent)
                    } else {
                        ZCBaseUtil.getCustomAudioPlayer(
                            fUiValue.filePath,
                            aUiControl.mActivity!!
                        )
                    }
                } else if (pair.getValue() == aUiControl.fragmentContext.getResources().getString(R.string.form_label_removeaudio)) {
                    // The confirmation message uses the field's display name in lowercase for the
                    // default locale. displayName!! throws if the field has no display name.
                    val removeFileFromForm = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(
                        aUiControl.mActivity!!,
                        "", aUiControl.fragmentContext.getString(
                            R.string.do_you_want_to_remove_msg_with_dynamic_fieldName,
                            aUiControl.zcField.displayName!!.lowercase(
                                Locale.getDefault()
                            )
                        ), aUiControl.fragmentContext.getString(R.string.ui_label_remove)
                    )
                    val mDialogPositiveButton = ZCBaseUtil.getAlertDialogButton(removeFileFromForm, DialogInterface.BUTTON_POSITIVE)
                    mDialogPositiveButton.setOnClickListener {
                        // Marks the form so that leaving it asks for confirmation, since the user
                        // has confirmed a change of the file value.
                        aUiControl.fragment.setExitFormWithAlert(true)
                        ZCFormUtil.deleteFileFromPath(
                            fUiValue!!.filePath
                        )
                        fUiValue.setFileSelected(false)
                        fUiValue.setFilePath("")
                        fUiValue.setOrgFilePath("")
                        fUiValue.setFileValueString("")
                        fUiValue.setFileValueId("")
                        fUiValue.setFileName("")
                        // Removes the upload thread tracked for this value's id from the loaded
                        // form. A null loaded form throws here.
                        aUiControl.fragment.getLoadedForm()!!.removeFileuploadThread(fUiValue.getFileUploaderThreadId())
                        // Brings back the empty-field layout passed in as progressBarLayout and
                        // hides both layouts that show an attached file.
                        progressBarLayout.visibility = View.VISIBLE
                        fileActionsLayout.visibility = View.GONE
                        fileProgressLayout.visibility = View.GONE
                        removeFileFromForm.dismiss()
                        // Reports the change using the value's own field, which the rules and
                        // on-user-input handling then evaluate.
                        aUiControl.fragment.checkAndCallOnUserInput(
                            fUiValue.getField()
                        )
                    }
                }
            }
            // The options dialog closes on every pick, including unmatched ones. A remove
            // confirmation opened above is a separate dialog and stays open.
            alertDialog.dismiss()
        }

        fun startFileIntent(fieldLayoutAndroid: ZCFieldlLayoutAndroid, intent: Intent, isGranted: Boolean) {
            // Nothing happens when permission was refused. When granted, the result reaches the
            // fragment's onActivityResult with request code 42.
            if (isGranted) {
                fieldLayoutAndroid.fragment.startActivityForResult(intent, 42)
            }
        }

        fun onDropdownItemSelected(fieldLayout: ZCFieldlLayoutAndroid, previewLayout: RelativeLayout, fileRecordValue: FileRecordValue?, previewView: ImageView, alert: AlertDialog, noImageLayoutAfterSelect: RelativeLayout, adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
            if (adapterView.adapter != null && adapterView.adapter is AlertDialogListviewAdapter) {
                // Options are matched by their shown label text.
                val selectedItem = (adapterView.adapter as AlertDialogListviewAdapter).getItem(position) as ValueAndIconPair

                val viewPhotoTxt = fieldLayout.fragmentContext.resources.getString(R.string.form_label_viewphoto)
                if (selectedItem.getValue() == viewPhotoTxt) {
                    // previewLayout.tag holds the cached thumbnail bitmap. Without a tag, "view
                    // photo" does nothing, and a tag of any other type makes the cast throw.
                    if (previewLayout.tag != null) {
                        val cachedImage = previewLayout.tag as Bitmap

                        // Annotation opens only for a locally stored image (non-empty path) on an
                        // annotating field whose annotationType is not 1. Any other combination,
                        // including a server-only image, shows the plain preview instead.
                        if (fileRecordValue!!.getFilePath().length > 0 && fileRecordValue.getField().isAnnotate && fileRecordValue.getField().annotationType != 1) {
                            // The callback acts only when the result status is STATUS_OK. It then
                            // marks the value changed, stores the annotated bitmap and both JSON
                            // forms, and puts the new bitmap into the preview.
                            val annotationRequest = AnnotationRequest(fileRecordValue.getFilePath()) { result ->
                                if (result.status == AnnotationResult.STATUS_OK) {
                                    fileRecordValue.isValueChanged = true
                                    fileRecordValue.setAnnotatedFileValue(result.annotatedBitMap)
                                    fileRecordValue.setAnnotateJson(result.annotatedJson)
                                    fileRecordValue.setTempAnnotateJson(result.tempAnnotatedJson)
                                    result.annotatedBitMap?.let { previewView.setImageBitmap(it) }
                                }
                            }
                            annotationRequest.annotationType = fileRecordValue.getField().annotationType
                            annotationRequest.annotateJson = fileRecordValue.getAnnotateJson()
                            // A null temporary annotation JSON is sent as an empty string.
                            annotationRequest.tempAnnotateJson = fileRecordValue.getTempAnnotateJson() ?: ""
                            // If the fragment has no imageFieldHandler, the request is silently
                            // dropped.
                            fieldLayout.fragment.imageFieldHandler?.createAnnotationRequest(annotationRequest)
                        } else {
                            val loadedForm = fieldLayout.fragment.getLoadedForm()
                            val mActivity = fieldLayout.mActivity!!
                            // loadedForm!! and viewLinkName!! throw when the form is not loaded or
                            // has no view link name.
                            ZCFormUtil.previewImageFromThumb(mActivity, previewView, fileRecordValue, cachedImage, loadedForm!!.appOwner, loadedForm.appLinkName, loadedForm.viewLinkName!!, loadedForm.zcApp)
                        }
                    }
                } else {
                    val removePhotoTxt = fieldLayout.fragmentContext.resources.getString(R.string.form_label_removephoto)
                    if (selectedItem.getValue() == removePhotoTxt) {
                        // The form is marked changed as soon as "remove photo" is chosen, before
                        // the user confirms in the dialog below.
                        fieldLayout.fragment.setExitFormWithAlert(true)

                        val removeMsg = fieldLayout.fragmentContext.getString(
                            R.string.do_you_want_to_remove_msg_with_dynamic_fieldName,
                            fieldLayout.zcField.displayName!!.lowercase(Locale.getDefault())
                        )

                        val removePhotoAlert = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(
                            fieldLayout.mActivity!!,
                            "",
                            removeMsg,
                            fieldLayout.fragmentContext.getString(R.string.ui_label_remove)
                        )

                        ZCBaseUtil.getAlertDialogButton(removePhotoAlert, AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                            ZCFormUtil.deleteFileFromPath(fileRecordValue!!.getFilePath())
                            fileRecordValue.clearValue()
                            // After removal, a field with annotationType 1 is switched to 3. This
                            // setting is on the field itself, so the annotate check in the "view
                            // photo" branch sees the new type from then on.
                            if (fieldLayout.zcField.isAnnotate && fieldLayout.zcField.annotationType == 1) {
                                fieldLayout.zcField.annotationType = 3
                            }
                            previewLayout.visibility = View.GONE
                            noImageLayoutAfterSelect.visibility = View.VISIBLE
                            removePhotoAlert.dismiss()
                            fieldLayout.fragment.checkAndCallOnUserInput(fileRecordValue.getField())
                        }
                        // Runs right after the confirmation opens, before the user answers. A
                        // later confirm calls clearValue on the same value.
                        fileRecordValue!!.setFileSelected(true)
                    }
                }
            }
            alert.dismiss()
        }

        fun onVideoFieldClick(fieldLayout: ZCFieldlLayoutAndroid, previewLayout: RelativeLayout, noImageLayoutAfterSelect: RelativeLayout, fileRecordValue: FileRecordValue?, previewView: View) {
            // Ignored while the fragment already shows a dialog, so repeated taps do not stack
            // option lists. fileRecordValue must not be null.
            if (fieldLayout.fragment.isDialogVisible) return

            fieldLayout.showVideoFieldOptions(previewLayout, noImageLayoutAfterSelect, fileRecordValue!!.getFilePath())
        }
    }


@Suppress("DEPRECATION")

    private var rootView: View? = null

    // Forwards a click on the field row to the control that edits or previews its value.
    fun doFieldClick() {
        // Each branch simulates a tap on the control that edits or previews the value, so a row
        // tap behaves like a tap on that control.
        val fieldType = zcField.type
        when (fieldType) {
            ZCFieldType.URL, ZCFieldType.EXTERNAL_LINK, ZCFieldType.SINGLE_LINE,
            ZCFieldType.EMAIL, ZCFieldType.NUMBER, ZCFieldType.DECIMAL,
            ZCFieldType.CURRENCY, ZCFieldType.PERCENTAGE, ZCFieldType.MULTI_LINE,
            ZCFieldType.RICH_TEXT, ZCFieldType.FORMULA, ZCFieldType.ZIA_OCR,
            ZCFieldType.ZIA_OBJECT_DETECTION, ZCFieldType.ZIA_KEY_WORD_EXTRACTOR,
            ZCFieldType.ZIA_SENTIMENT, ZCFieldType.ZIA_PREDICTION -> {

                // With manual entry turned off, only fields set up for barcode or QR input
                // respond. URL fields click the scan layout, other types the scan icon view, and
                // anything else does nothing.
                if (isManualEntryDisabled) {
                    zcField.zcUserInput?.let { userInput ->
                        if (userInput.isBarCode || userInput.isQRCode) {
                            if (fieldType == ZCFieldType.URL) {
                                rootView!!.findViewById<LinearLayout>(R.id.scanInputButton).performClick()
                            } else {
                                rootView!!.findViewById<ZCCustomTextView>(R.id.scanInputButton_ImageView).performClick()
                            }
                        }
                    }
                } else {
                    rootView!!.findViewById<ZCCustomEditText>(R.id.fieldValueEditText)!!.let {
                        // All remaining text-like fields focus their value box and open the
                        // keyboard.
                        FocusFieldUtil.showKeyboard(it, fragmentContext)
                    }
                }
            }

            ZCFieldType.DATE, ZCFieldType.DATE_TIME,
            ZCFieldType.TIME, ZCFieldType.SUB_FORM -> {

                // Date, time and subform rows open their picker or subform screen through the edit
                // text's own click listener.
                rootView!!.findViewById<ZCCustomEditText>(R.id.fieldValueEditText).performClick()
            }

            ZCFieldType.PHONE_NUMBER -> {
                // Phone rows focus the number part, not the dial-code box.
                rootView!!.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextPhoneNumber).let {
                    FocusFieldUtil.showKeyboard(it, fragmentContext)
                }
            }

            ZCFieldType.AR_FIELD, ZCFieldType.EXTERNAL_FIELD, ZCFieldType.NEW_RADIO,
            ZCFieldType.RADIO, ZCFieldType.DROPDOWN, ZCFieldType.NEW_PICKLIST,
            ZCFieldType.DYNAMIC_PICKLIST, ZCFieldType.STATIC_PICKLIST,
            ZCFieldType.USERS, ZCFieldType.INTEGRATION,
            ZCFieldType.USERS_MULTISELECT, ZCFieldType.CHECKBOXES,
            ZCFieldType.MULTISELECT -> {

                // Inline radio and checkbox lists hide this edit text, so for them the visibility
                // check makes a row tap do nothing.
                rootView!!.findViewById<ZCCustomEditText>(R.id.fieldValueEditText).let {
                    if (it.visibility == View.VISIBLE) {
                        it.performClick()
                    }
                }
            }

            ZCFieldType.IMAGE_MULTI_FILE -> {
                // With no files the photo picker opens. With at least one file the preview strip
                // opens. A null record value does nothing.
                if (recValue != null) {
                    val recordValue = recValue as MultiFileRecordValue
                    val fileValues = recordValue.value?.getFileValues()
                    val shouldOpenPhotoPicker = fileValues == null || fileValues.isEmpty()

                    if (shouldOpenPhotoPicker) {
                        rootView!!.findViewById<ZCCustomEditText>(R.id.mediaFieldValueEditText).performClick()
                    } else {
                        rootView!!.findViewById<LinearLayout>(R.id.previewLayoutAfterSelect).performClick()
                    }
                }
            }

            ZCFieldType.IMAGE -> {
                val linkLayout = rootView!!.findViewById<View>(R.id.imageLinkLayout) as RelativeLayout

                // Image type 1 takes typed input in fieldValueEditText, so a tap opens the
                // keyboard. Other image types open the link box when it is shown, the media picker
                // when there is neither a local path nor a stored value, and the preview
                // otherwise.
                if (zcField.imageType == 1) {
                    rootView!!.findViewById<ZCCustomEditText>(R.id.fieldValueEditText).let {
                        FocusFieldUtil.showKeyboard(it, fragmentContext)
                    }
                } else {
                    if (linkLayout.visibility == View.VISIBLE) {
                        rootView!!.findViewById<ZCCustomEditText>(R.id.linkValueEditText).let {
                            FocusFieldUtil.showKeyboard(it, fragmentContext)
                        }
                    } else if ((recValue as FileRecordValue).getFilePath().length == 0 &&
                        (recValue as FileRecordValue).getFieldValue().length == 0) {

                        rootView!!.findViewById<ZCCustomEditText>(R.id.mediaFieldValueEditText).performClick()
                    } else {
                        rootView!!.findViewById<RelativeLayout>(R.id.previewImageLayout).performClick()
                    }
                }
            }

            ZCFieldType.VIDEO -> {
                // The field counts as empty only when the local path, the stored value string and
                // the value id are all empty. An empty field opens the picker and a filled one
                // opens the video preview.
                if (recValue != null) {
                    val fileRecordValue = recValue as FileRecordValue
                    val hasNoValue = fileRecordValue.getFilePath().isEmpty() &&
                            fileRecordValue.getFileValueString().isEmpty() &&
                            fileRecordValue.getFileValueId().isEmpty()

                    if (hasNoValue) {
                        rootView!!.findViewById<ZCCustomEditText>(R.id.mediaFieldValueEditText).performClick()
                    } else {
                        rootView!!.findViewById<ImageView>(R.id.previewImageView).performClick()
                    }
                }
            }

            ZCFieldType.AUDIO -> {
                // Audio uses only the local path: empty opens the recorder or picker, anything
                // else opens playback. recValue is cast without a null check here.
                if ((recValue as FileRecordValue).filePath.isEmpty()) {
                    rootView!!.findViewById<ZCCustomEditText>(R.id.mediaFieldValueEditText).performClick()
                } else {
                    rootView!!.findViewById<LinearLayout>(R.id.playBackLayout).performClick()
                }
            }

            ZCFieldType.FILE_UPLOAD_MULTI_FILE -> {
                if (recValue != null) {
                    val recordValue = recValue as MultiFileRecordValue
                    val fileValues = recordValue.value?.getFileValues()

                    // A multi-file upload row responds only when files exist. An empty one has no
                    // picker shortcut here.
                    if (!fileValues.isNullOrEmpty()) {
                        rootView!!.findViewById<LinearLayout>(R.id.previewLayoutAfterSelect).performClick()
                    }
                }
            }

            ZCFieldType.FILE_UPLOAD -> {
                if (recValue != null) {
                    val fileRecordValue = recValue as FileRecordValue
                    val hasNoValue = fileRecordValue.getFilePath().isEmpty() &&
                            fileRecordValue.getFileValueString().isEmpty() &&
                            fileRecordValue.getFileValueId().isEmpty()

                    // Opens the image preview or the generic file preview depending on the stored
                    // file type. An empty single-file upload does nothing.
                    if (!hasNoValue) {
                        if (fileRecordValue.isFileUploadImageType()) {
                            rootView!!.findViewById<RelativeLayout>(R.id.previewImageLayout).performClick()
                        } else {
                            rootView!!.findViewById<LinearLayout>(R.id.filePreviewLayout).performClick()
                        }
                    }
                }
            }

            ZCFieldType.SIGNATURE -> {
                // Opens the signature view only when a signature is stored.
                if ((recValue as FileRecordValue).fileValue != null) {
                    rootView!!.findViewById<ImageView>(R.id.signatureImageView).performClick()
                }
            }

            else -> {}
        }
    }


    // Handles a choice from the action list shown for an uploaded audio file.
    private fun onFileActionItemClick(
        fieldLayout: ZCFieldlLayoutAndroid,
        dialog: AlertDialog,
        fileUploadedFieldValue: FileRecordValue?,
        beforeFileUploadLayout: RelativeLayout,
        afterFileUploadLayout: LinearLayout,
        afterFileUploadLayoutOnComplete: LinearLayout,
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {

        // Only lists backed by AlertDialogListviewAdapter are handled. Every path still dismisses
        // the dialog at the end.
        if(parent.adapter != null && parent.adapter is AlertDialogListviewAdapter) {


            val selectedItem = parent.adapter.getItem(position) as ValueAndIconPair
            val value = selectedItem.getValue()

            // Only the remove option is acted on here. Any other pick just closes the dialog.
            if (value == fieldLayout.fragmentContext.resources.getString(R.string.form_label_removeaudio)) {
                val alert = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(
                    fieldLayout.mActivity!!, "",
                    fieldLayout.fragmentContext.getString(
                        R.string.do_you_want_to_remove_msg_with_dynamic_fieldName,
                        fieldLayout.zcField.displayName!!.lowercase(Locale.getDefault())
                    ),
                    fieldLayout.fragmentContext.getString(R.string.ui_label_remove)
                )

                ZCBaseUtil.getAlertDialogButton(alert, AlertDialog.BUTTON_POSITIVE)
                    .setOnClickListener {
                        // Unlike the photo removal in onDropdownItemSelected, the form is marked
                        // changed only after the user confirms.
                        fieldLayout.fragment.setExitFormWithAlert(true)
                        ZCFormUtil.deleteFileFromPath(fileUploadedFieldValue!!.filePath)

                        fileUploadedFieldValue.setFileSelected(false)
                        fileUploadedFieldValue.setFilePath("")
                        fileUploadedFieldValue.setOrgFilePath("")
                        fileUploadedFieldValue.setFileValueString("")
                        fileUploadedFieldValue.setFileValueId("")
                        fileUploadedFieldValue.setFileName("")
                        // Besides the path, name and id values, this removal also resets the draft
                        // flag and stratusJSON.
                        fileUploadedFieldValue.setFileFromDraft(false)
                        fileUploadedFieldValue.stratusJSON = null

                        // Drops the upload thread registered for this value, so a running upload
                        // of the removed file is no longer tracked by the loaded form.
                        fieldLayout.fragment.getLoadedForm()!!.removeFileuploadThread(fileUploadedFieldValue.fileUploaderThreadId)

                        // Brings back the empty upload layout and hides both layouts that show an
                        // uploaded file.
                        beforeFileUploadLayout.visibility = VISIBLE
                        afterFileUploadLayout.visibility = GONE
                        afterFileUploadLayoutOnComplete.visibility = GONE

                        alert.dismiss()

                        //Rule executions for onUserInput

                        fieldLayout.fragment.checkAndCallOnUserInput(fileUploadedFieldValue.field)

                    }
            }

        }

        // Runs for every click, matched or not. The remove confirmation above is a separate dialog
        // and stays open.
        dialog.dismiss()

    }

    // Handles a choice from the action list shown for a captured photo.
    private fun onPhotoActionItemClick(
        fieldLayout: ZCFieldlLayoutAndroid,
        afterFileUploadLayout: RelativeLayout,
        fileUploadedFieldValue: FileRecordValue,
        imageView: ImageView,
        dialog: AlertDialog,
        beforeImageCapturedLayout: RelativeLayout,
        filePathTV: ZCCustomTextView,
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {

        if(parent.adapter != null && parent.adapter is AlertDialogListviewAdapter) {

            val selectedItem = parent.adapter.getItem(position) as ValueAndIconPair
            val value = selectedItem.getValue()

            if (value == fieldLayout.fragmentContext.resources.getString(R.string.form_label_viewphoto)) {
                // The layout's tag must hold the captured bitmap, or this cast throws.
                val tagBitmap = afterFileUploadLayout.tag as Bitmap
                // The activity, the value and the bitmap are placed in ZCBaseUtil's shared object
                // store under fixed keys before the preview opens. Each call replaces whatever
                // those keys held.
                ZCBaseUtil.putSharedObject(fieldLayout.mActivity, "FORMACTIVITY")
                ZCBaseUtil.putSharedObject(
                    fileUploadedFieldValue,
                    "CAMERA_FIELD"
                )
                ZCBaseUtil.putSharedObject(
                    tagBitmap,
                    "BITMAPIMAGE"
                )

                val formFragment = fieldLayout.fragment
                val loadedForm = formFragment.getLoadedForm()
                ZCFormUtil.previewImageFromThumb(
                    fieldLayout.mActivity!!, imageView, fileUploadedFieldValue,
                    tagBitmap, loadedForm!!.appOwner, loadedForm.appLinkName,
                    loadedForm.viewLinkName!!, loadedForm.zCApp
                )



            } else if (value == fieldLayout.fragmentContext.resources.getString(R.string.form_label_removephoto)) {

                val alert = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(
                    fieldLayout.mActivity!!, "",
                    fieldLayout.fragmentContext.getString(
                        R.string.do_you_want_to_remove_msg_with_dynamic_fieldName,
                        fieldLayout.zcField.displayName!!.lowercase(Locale.getDefault())
                    ),
                    fieldLayout.fragmentContext.getString(R.string.ui_label_remove)
                )

                ZCBaseUtil.getAlertDialogButton(alert, AlertDialog.BUTTON_POSITIVE)
                    .setOnClickListener {

                        // On confirm the empty capture layout returns and the path text is
                        // cleared. clearFileUploadField then marks the form changed, deletes the
                        // local copy, clears the value, hides any error and notifies the form.
                        beforeImageCapturedLayout.visibility = VISIBLE
                        afterFileUploadLayout.visibility = GONE
                        filePathTV.text = ""
                        fieldLayout.clearFileUploadField()

                        alert.dismiss()

                    }
            }
        }

        dialog.dismiss()

    }

    /**
     * Warns only for fields that have an AI field; a disallowed file type takes priority over the
     * size check, so at most one message is shown.
     */
    private fun showOCRWarningIfNeeded() {

        // Fields without an AI field never get a warning.
        if(zcField.isHasZiaField){
            var warningText = ""

            // The message names the file kinds the field accepts: both image and PDF, only image,
            // or only PDF. If the accepted list holds neither kind, warningText stays empty and
            // nothing is shown.
            if(zcField.isNotOCRAllowedFileType){
                if(zcField.ocrAllowedFileTypes.contains(OCRFileType.IMAGE)
                    && zcField.ocrAllowedFileTypes.contains(OCRFileType.PDF)
                ){
                    warningText = fragment.requireContext().resources.getString(R.string.form_label_uploadimageorpdf)
                }else if(zcField.ocrAllowedFileTypes.contains(OCRFileType.IMAGE)){
                    warningText = fragment.requireContext().resources.getString(R.string.form_label_uploadimage)
                }else if(zcField.ocrAllowedFileTypes.contains(OCRFileType.PDF)){
                    warningText = fragment.requireContext().resources.getString(R.string.form_label_uploadpdf)
                }
            } else if(!zcField.isFileSizeWithinLimit){
                warningText = fragment.requireContext().resources.getString(R.string.form_label_ocrfilesizeexceeded)
            }

            if(warningText.isNotEmpty()){
                // The text is wrapped in an HTML font tag so the error area shows it in that
                // color, not in the usual error color.
                warningText = "<font color=#D3943C>$warningText</font>"
                MandatoryCheckUtil.showErrorAlertForField(this, warningText)
            }
        }
    }

    /**
     * Wires the empty hint and the edit text to one listener that opens the AR model sheet. For
     * description type 2 it also shows the inline description, which side-by-side layouts make
     * tappable too.
     */
    fun buildARBottomSheet() {

        val actualEdittext = rootView!!.findViewById<ZCCustomEditText>(R.id.fieldValueEditText)
        val fieldValueHint = rootView!!.findViewById<View>(R.id.fieldValueBeforeSelect)
        val alertLayout = rootView!!.findViewById<LinearLayout>(R.id.mandatoryAlertView)
        val clickListener = View.OnClickListener {

            // A tap is ignored while the fragment shows a dialog or this row's sheet is still
            // visible.
            if (fragment.isDialogVisible || (bottomSheetDialogFragment != null && bottomSheetDialogFragment!!.isVisible)) {
                return@OnClickListener
            }

            // The row is focusable in touch mode, so taking focus here pulls it off any edit text
            // before the keyboard is hidden.
            requestFocus()
            if (mActivity!!.currentFocus != null) {
                (mActivity!!.application.getSystemService(
                    Activity.INPUT_METHOD_SERVICE,
                ) as InputMethodManager)
                    .hideSoftInputFromWindow(mActivity!!.currentFocus!!.windowToken, 0)

            }

            if (alertLayout.visibility == VISIBLE) {
                // Hides a shown required-field error as soon as the user starts picking.
                MandatoryCheckUtil.hideErrorAlertForField(this)
            }

            if (zcField.isSubformField) {
                // The key holds the field name, so the store has one entry per field name. Another
                // row of the same subform field that opens a picker later replaces this entry.
                ZCBaseUtil.putSharedObject(
                    this@ZCFieldlLayoutAndroid,
                    "CHOICE_FIELD_UI_OBJECT" + zcField.fieldName
                )
            }

            if (bottomSheetDialogFragment != null && bottomSheetDialogFragment!!.isVisible) {
                return@OnClickListener
            }

            val loadedForm = fragment.getLoadedForm()!!

            // recValue must be an ARRecordValue or this cast throws. A model chosen in the sheet
            // reaches setValueToARField, which also runs rules and on-user-input.
            bottomSheetDialogFragment = ARModelBottomSheetFragment(
                fragment,
                loadedForm,
                recValue as ARRecordValue,
                fragment.dialogListener,
                // A model picked in the sheet is shown in the field.
                object : ARFieldBottomSheetCallbackListener {
                    override fun arBottomSheetCallBack(recordValue: ARRecordValue?, isValueSelected: Boolean) {
                        if (isValueSelected && recordValue != null) {
                            setValueToARField(recordValue)
                        }
                    }
                }
            )

            // Unlike the choice sheets, this sheet is shown with the activity's fragment manager,
            // not the fragment's child manager.
            bottomSheetDialogFragment?.show(mActivity!!.supportFragmentManager, bottomSheetTag)
        }

        fieldValueHint.setOnClickListener(clickListener)
        actualEdittext.setOnClickListener(clickListener)

        if (zcField.descriptiontype == 2) {
            val toolTipLayout = rootView!!.findViewById<LinearLayout>(R.id.toolTipViewLayout)
            toolTipLayout.visibility = VISIBLE
            val toolTipTextView = toolTipLayout.findViewById<View>(R.id.ToolTipTextView) as ZCCustomTextView

            if (formLayoutType == 3
                || formLayoutType == 2
            ) {
                // The same 5dp start, end and bottom inset as the other side-by-side description
                // texts.
                toolTipTextView.setPaddingRelative(
                    (5 * scale + 0.5).toInt(),
                    0,
                    (5 * scale + 0.5).toInt(),
                    (5 * scale + 0.5).toInt()
                )
            }
            toolTipTextView.text = zcField.descriptionMessage
            toolTipTextView.setTextColor(fragmentContext.resources.getColor(R.color.form_tooltip_message_color))
            if (formLayoutType == 2 || formLayoutType == 3) {
                // Only side-by-side layouts make the description open the sheet.
                toolTipLayout.setOnClickListener(clickListener)
            }
        }

    }

    fun setValueToARField(recordValue: ARRecordValue) {

        // A record value with no model resets the view: the name is cleared, the thumbnail removed
        // and the empty hint shown again. This branch uses rootView!!, so it needs the view tree
        // to exist.
        val fieldValue = recordValue.value ?: run {
            rootView!!.findViewById<ZCCustomTextView>(R.id.modelNameTextView).text = ""
            rootView!!.findViewById<ImageView>(R.id.ar_model_thumbnail_imageview).setImageResource(0)

            rootView!!.findViewById<View>(R.id.fieldValueBeforeSelect).visibility = VISIBLE
            rootView!!.findViewById<View>(R.id.fieldValueAfterSelect).visibility = View.GONE

            return
        }

        // From here a missing view tree just returns.
        val root = rootView ?: return
        val fieldValueHint = root.findViewById<View>(R.id.fieldValueBeforeSelect)
        val fieldValueWithSelect = root.findViewById<View>(R.id.fieldValueAfterSelect)
        fieldValueHint.visibility = View.GONE
        fieldValueWithSelect.visibility = VISIBLE

        root.findViewById<ZCCustomTextView>(R.id.modelNameTextView)
            .text = fieldValue.name

        val thumbnailImageView = root.findViewById<ImageView>(R.id.ar_model_thumbnail_imageview)

        // The thumbnail URL is built from the field and the model's thumbnail file key. If
        // getGlideUrl returns null, no load starts and the image view keeps whatever it showed
        // before.
        val thumbnailUrl = ZOHOCreatorFormUtil.arAssetFileDownloadURL(
            zcField, fieldValue.thumbnailFileKey
        )

        val glideUrl = ZCBaseUtilKt.getGlideUrl(thumbnailUrl)
        if (glideUrl != null) {
            ZCBaseUtilKt.getGlideRequestManager(fragment.requireContext())
                .load(glideUrl)
                .error(R.drawable.ic_imageplaceholder)
                .into(thumbnailImageView)

        }

        val arAnnotationNotifier = root.findViewById<View>(R.id.arAnnotationNotifier)

        // Shows the marker only when the chosen model carries annotations.
        if (fieldValue.hasAnnotations) {
            arAnnotationNotifier.visibility = View.VISIBLE
        } else {
            arAnnotationNotifier.visibility = View.GONE
        }

        // Tapping the chosen model first checks whether the device supports AR.
        // ARDeviceSupportCallback receives this row, the value and the tapped view to act on the
        // result.
        fieldValueWithSelect.setOnClickListener {

            ARUtil.isDeviceSupportAR(
                mActivity!!,
                ARDeviceSupportCallback(this, recordValue, fieldValueWithSelect, fieldValue)
            )
        }

        // Runs on every call, including when the sheet reports a pick, so each new model goes
        // through rules and on-user-input.
        arFieldRulesAndOnUserInput(zcField)
    }

    fun arFieldRulesAndOnUserInput(field: ZCField) {
        // Rules run only for fields with actions that are also condition fields. isRulesRunning
        // stays true during the run and rebuild, so choice handlers that check it skip their own
        // rule runs meanwhile. Unlike those handlers, this method does not check the flag first.
        if (field.isFieldActionsExists && field.isConditionField) {
            fragment.isRulesRunning = true
            field.executeRuleActions()
            fragment.reBuildUI()
            fragment.isRulesRunning = false
        }

        // On-user-input is reported whether or not rules ran.
        fragment.checkAndCallOnUserInput(field)

    }


    // Builds and updates the single choice field UI: the inline list or the bottom sheet trigger,
    // the tooltip, and the click handling.
    fun buildSingleChoiceList(fieldType: ZCFieldType) {
        // recValue must be a SingleChoiceRecordValue or this cast throws. The method runs both on
        // first build and again when choices change, so most steps handle an already-built view.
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

        // Inline display needs a RADIO field that is not a lookup and has at most
        // inlineChoiceMaxCount choices. A radio with 10 choices shows an inline list. One with 11,
        // any lookup and every DROPDOWN use the bottom-sheet trigger in the else branch.
        if (fieldType == ZCFieldType.RADIO && !zcField.isLookup && values.size <= inlineChoiceMaxCount) {

            dropdownIconTextView.visibility = View.GONE
            // With no choices, only the "no choice" text shows, and neither the list nor the value
            // box is visible.
            if (values.size == 0) {
                no_choice_available_text.visibility = View.VISIBLE
                inlineChoiceListView.visibility = View.GONE
                fieldValueEdittext.visibility = View.GONE
            } else {
                // If the list already has an adapter, only its data is refreshed, so the item
                // click listener set at first build stays attached.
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

                    // Expanded so the list measures all its rows and scrolls with the form instead
                    // of inside a short box.
                    inlineChoiceListView.isExpanded = true

                    inlineChoiceListView.adapter = singleSelectAdapter

                    // Only on first build: if the stored choice is the allow-other entry, its free
                    // text box is shown with the saved other value.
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

                            fragment.setExitFormWithAlert(true)

                            // A tap on the list closes the soft keyboard if any view still has
                            // focus.
                            if (mActivity!!.getCurrentFocus() != null){
                                val imm = mActivity!!.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                imm.hideSoftInputFromWindow(mActivity!!.getCurrentFocus()!!.getWindowToken(), 0)
                            }

                            val baseAdapter =
                                inlineChoiceListView.adapter as SingleSelectAdapter
                            var setOption = true
                            // toggleChecked changes the adapter's selection. A null from
                            // getCheckedItem means the tap cleared the selected choice.
                            baseAdapter.toggleChecked(position)
                            val selectedChoice = baseAdapter.getCheckedItem()
                            if (selectedChoice != null) {
                                // For allow-other, setOption becomes false so no tooltip pops up.
                                // The other box is cleared and shown, and it takes focus and the
                                // keyboard 100 ms later, after the list click has finished.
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

                                    // The allow-other choice is stored without other text yet. The
                                    // early return further down then skips the on-user-input
                                    // report for this tap.
                                    choiceValue.choice=selectedChoice
                                } else {
                                    otherChoicevalue.visibility = View.GONE
                                    if (mandatoryAlertView.visibility == View.VISIBLE){
                                        MandatoryCheckUtil.hideErrorAlertForField(this)
                                    }
                                    choiceValue.choice=selectedChoice
                                    // Choosing a normal option drops any earlier other text.
                                    choiceValue.otherChoiceValue = null
                                    fieldValueEdittext.setText(selectedChoice.displayValue)
                                }
                            } else {
                                otherChoicevalue.visibility = View.GONE
                                fieldValueEdittext.setText("")
                                // Clearing the selection empties both the value and the other
                                // text.
                                choiceValue.value = null
                                choiceValue.otherChoiceValue = null
                            }

                            // Outside a rule run, previousValue is taken from the field's current
                            // record value.
                            if (!fragment.isRulesRunning && ZCFieldType.isSingleChoiceField(fieldType)) {
                                val singleChoiceRecordVal=zcField.recordValueNew as SingleChoiceRecordValue
                                choiceValue.previousValue = singleChoiceRecordVal.value
                            }

                            if (zcField.isFieldActionsExists && zcField.isConditionField) {
                                // isRulesRunning blocks re-entry: a rebuild started by these rules
                                // that comes back to this handler will not start another rule run.
                                if (!fragment.isRulesRunning) {
                                    fragment.isRulesRunning = true
                                    zcField.executeRuleActions()
                                    fragment.reBuildUI()
                                    fragment.isRulesRunning = false
                                }
                            }
                            run {
                                if (zcField.descriptiontype == 1) {
                                    if (setOption){
                                        // For description type 1 a tooltip pops up at the label,
                                        // but only when no popup is already showing. It is closed
                                        // 3000 ms later.
                                        if (toolTipPopUpWindow == null || !toolTipPopUpWindow!!.isShowing){
                                            constructToolTipPopupWindow(inlineChoiceName, true)
                                            Handler().postDelayed(Runnable { toolTipPopUpWindow!!.dismiss() }, 3000)
                                        }
                                    }
                                }
                            }
                            // An allow-other pick returns here without reporting input, so nothing
                            // is reported until the other text is filled in.
                            if(selectedChoice != null && selectedChoice.key == ChoiceRecordValue.allowOtherChoiceKey){
                                return@OnItemClickListener
                            }
                            fragment.checkAndCallOnUserInput(zcField)
                        }
                }
            }
            if (zcField.descriptiontype == 2) {
                // Inline lists use their own description layout, so the shared one is hidden.
                description_label.visibility = View.GONE
                inlineDescriptionMessagesLayout.visibility = View.VISIBLE
                val descriptionmessage = inlineDescriptionMessagesLayout.findViewById<ZCCustomTextView>(R.id.ToolTipTextView)
                if (formLayoutType == 3 || formLayoutType == 2) {
                    // Side-by-side layouts indent the description by 5dp on start, end and bottom.
                    descriptionmessage.setPaddingRelative((scale * 5 + 0.5).toInt(), 0, (scale * 5 + 0.5).toInt(), (scale * 5 + 0.5).toInt())
                }
                descriptionmessage.text = zcField.descriptionMessage
                descriptionmessage.setTextColor(fragmentContext.resources.getColor(R.color.form_tooltip_message_color))
            }
        } else {
            no_choice_available_text.visibility = View.GONE
            inlineChoiceListView.visibility = View.GONE
            fieldValueEdittext.visibility = View.VISIBLE
            // Refreshes a sheet that is already open: a visible ChoiceLookupBottomSheet gets
            // updateChoiceList, otherwise a visible SingleSelectBottomSheetNew gets
            // refreshChoices. Any other state needs no action.
            if (bottomSheetDialogFragment == null || !bottomSheetDialogFragment!!.isVisible()||!(bottomSheetDialogFragment is ChoiceLookupBottomSheet)){
                if (bottomSheetDialogFragment == null||!bottomSheetDialogFragment!!.isVisible()||!(bottomSheetDialogFragment is SingleSelectBottomSheetNew)){
                    // No action to be done
                } else {
                    if (zcField.isSubformField) {
                        ZCBaseUtil.putSharedObject(this, "CHOICE_FIELD_UI_OBJECT" + zcField.fieldName)
                    }
                    (bottomSheetDialogFragment as SingleSelectBottomSheetNew).refreshChoices()
                }
            } else {
                if (zcField.isSubformField) {
                    ZCBaseUtil.putSharedObject(this, "CHOICE_FIELD_UI_OBJECT" + zcField.fieldName)
                }
                (bottomSheetDialogFragment as ChoiceLookupBottomSheet).updateChoiceList()
            }
            val listener =
                View.OnClickListener {

                    // Pulls focus onto the row so the keyboard can be hidden before a picker
                    // opens.
                    requestFocus()

                    if (mActivity!!.getCurrentFocus() != null){
                        val imm = mActivity!!.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(mActivity!!.getCurrentFocus()!!.getWindowToken(), 0)
                    }

                    if (mandatoryAlertView.visibility == View.VISIBLE){
                        MandatoryCheckUtil.hideErrorAlertForField(this)
                    }
                    // Each opened field overwrites this shared "choiceValue" entry, so the picker
                    // reads the value of the field tapped last.
                    ZCBaseUtil.putSharedObject(choiceValue, "choiceValue")
                    if (zcField.isSubformField) {
                        ZCBaseUtil.putSharedObject(this, "CHOICE_FIELD_UI_OBJECT" + zcField.fieldName)
                    }

                    // External fields never use a sheet and always return at the end of this
                    // block. For CRM fields whose module type is "users" (any case), a choice
                    // activity opens with both CRM and users flags. Other CRM fields open
                    // DialogActivity when a value already exists, or a choice activity flagged as
                    // CRM when not. Non-CRM external fields open nothing.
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

                                ZCBaseUtil.putSharedObject(zcField, "LOOKUP_FIELD")
                                singleChoiceActivity.putExtra("formLayout", ZCTheme.getLayoutType())
                                singleChoiceActivity.putExtra("TOOLTIP_TYPE", zcField.descriptiontype)
                                singleChoiceActivity
                                    .putExtra("TOOLTIP_MESSAGE", zcField.descriptionMessage)
                                // The result returns to the fragment with request code 17.
                                fragment.startActivityForResult(singleChoiceActivity, 17)
                            }else{
                                if (choiceValue.value!=null){
                                    val intent = Intent(context, DialogActivity::class.java)
                                    fragment.startActivityForResult(intent, 16)
                                    // Passing 0 for both animations shows DialogActivity without a
                                    // transition.
                                    mActivity!!.overridePendingTransition(0, 0)
                                }else {
                                    val crmSingleChoiceActivity = Intent(
                                        context,
                                        SingleSelectChoiceActivity::class.java
                                    )
                                    fragment.addZCCompSessionId(crmSingleChoiceActivity)
                                    crmSingleChoiceActivity.putExtra("ISCRM", true)

                                    crmSingleChoiceActivity.putExtra("formLayout", ZCTheme.getLayoutType())

                                    ZCBaseUtil.putSharedObject(zcField, "LOOKUP_FIELD")
                                    crmSingleChoiceActivity.putExtra(
                                        "TOOLTIP_TYPE",
                                        zcField.descriptiontype
                                    )
                                    crmSingleChoiceActivity
                                        .putExtra("TOOLTIP_MESSAGE", zcField.descriptionMessage)
                                    // The result returns to the fragment with request code 9.
                                    fragment.startActivityForResult(crmSingleChoiceActivity, 9)
                                }
                            }
                        }
                        return@OnClickListener
                    }else{
                        dropdownIconTextView.visibility = View.VISIBLE
                        // The value and the field are stored in the shared store again just before
                        // a sheet opens.
                        ZCBaseUtil.putSharedObject(choiceValue, "choiceValue")
                        ZCBaseUtil.putSharedObject(zcField, "LOOKUP_FIELD")
                        // isAdded is true as soon as a sheet is committed, so this stops a second
                        // tap from adding another sheet while the first is still appearing.
                        if(bottomSheetDialogFragment != null && bottomSheetDialogFragment!!.isAdded){
                            return@OnClickListener
                        }
                        val layoutTypeL: Int = formLayoutType

                        // Only these types can use the newer sheet, and only when the API layer
                        // supports it. Everything else, and these types on an unsupported layer,
                        // falls through to ChoiceLookupBottomSheet.
                        if(zcField.type==ZCFieldType.DROPDOWN || zcField.type==ZCFieldType.RADIO || zcField.type==ZCFieldType.INTEGRATION || zcField.type==ZCFieldType.DYNAMIC_PICKLIST || zcField.type==ZCFieldType.STATIC_PICKLIST){
                            if(ZOHOCreatorFormUtil.checkIfAPILayerVersionIsSupportedForCPALookup()){
                                // The picked value goes to the form as from the older sheet.
                                val onChoiceSelectedListener = object : com.zoho.creator.ui.form.choice.BottomSheetCallBackListener {
                                    override fun bottomSheetCallBack(recordValue: com.zoho.creator.framework.model.components.form.recordValue.choice.ChoiceRecordValue<*>?) {
                                        fragment.refreshChoiceField(recordValue as SingleChoiceRecordValue?)
                                    }
                                }
                                bottomSheetDialogFragment = SingleSelectBottomSheetNew(
                                    fragment,
                                    choiceValue,
                                    layoutTypeL,
                                    fragment.dialogListener,
                                    onChoiceSelectedListener
                                )

                                // The fragment's session id goes into the sheet's arguments before
                                // it is shown.
                                val bundle = Bundle()
                                fragment.addZCCompSessionId(bundle)
                                bottomSheetDialogFragment!!.setArguments(bundle)

                                (bottomSheetDialogFragment as DialogFragment).showNow(
                                    fragment.getChildFragmentManager(),
                                    bottomSheetTag
                                )

                                // showNow commits the sheet at once, so the isAdded check above
                                // already sees it on the next tap.
                                return@OnClickListener
                            }
                        }

                        bottomSheetDialogFragment = ChoiceLookupBottomSheet(
                            fragment,
                            choiceValue,
                            layoutTypeL,
                            fragment.dialogListener
                        )

                        val bundle = Bundle()
                        fragment.addZCCompSessionId(bundle)
                        bottomSheetDialogFragment!!.setArguments(bundle)

                        (bottomSheetDialogFragment as DialogFragment).showNow(
                            fragment.getChildFragmentManager(),
                            bottomSheetTag
                        )

                        return@OnClickListener
                    }
                }
            // Only the value box opens the picker. The multi-choice builder attaches its listener
            // to the whole field layout as well.
            fieldValueEdittext.setOnClickListener(listener)

            if (zcField.descriptiontype == 2) {
                inlineDescriptionMessagesLayout.visibility = View.GONE
                // Sheet-based fields use the shared description layout, so the inline one is
                // hidden.
                description_label.visibility = View.VISIBLE
                val descriptionmessage = description_label.findViewById<ZCCustomTextView>(R.id.ToolTipTextView)
                if (formLayoutType == 3 || formLayoutType == 2) {
                    descriptionmessage.setPaddingRelative((scale * 5 + 0.5).toInt(), 0, (scale * 5 + 0.5).toInt(), (scale * 5 + 0.5).toInt())
                }
                descriptionmessage.text = zcField.descriptionMessage
                descriptionmessage.setTextColor(fragmentContext.resources.getColor(R.color.form_tooltip_message_color))
                if (formLayoutType == 2 || formLayoutType == 3) {
                    // In side-by-side layouts a tap on the description also opens the picker.
                    description_label.setOnClickListener(listener)
                }
            }
        }
    }


    /**
     * Builds or refreshes a CHECKBOXES or MULTISELECT field. A non-lookup checkbox field with at
     * most inlineChoiceMaxCount choices gets an inline list and returns early. Every other case
     * shows the value box that opens a bottom sheet. recValue must be a MultiChoiceRecordValue or
     * the first cast throws.
     */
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
        // valuesList is used only to refresh an existing inline adapter. First build passes
        // getChoiceValues instead.
        val valuesList = multiChoiceRecordValue.choiceValuesAsNewList
        val choices = multiChoiceRecordValue.choices
        // Checkboxes with only a few choices are shown inline as a list
        if (fieldType == ZCFieldType.CHECKBOXES) {
            if (!zcField.isLookup) {
                if (choices.size <= inlineChoiceMaxCount) {
                    dropdownIconTextView.visibility = View.GONE
                    // With no choices only the "no choice" text shows.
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
                        // Expanded so every choice row is measured and scrolls with the form.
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
                                // Closes the soft keyboard before the checkbox toggles.
                                if (mActivity!!.currentFocus != null) {
                                    val inputMethodManager =
                                        mActivity!!.application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                    inputMethodManager.hideSoftInputFromWindow(
                                        mActivity!!.currentFocus!!.windowToken,
                                        0
                                    )
                                }
                                fragment.setExitFormWithAlert(true)
                                val adapter2 = expandableListView.adapter as MultiChoiceAdapterNew
                                // The adapter is the source of truth: the tapped item is toggled
                                // and its whole checked list is copied back into the record value.
                                adapter2.toggleChecked(i)
                                adapter2.notifyDataSetChanged()
                                multiChoiceRecordValue.setChoiceValues(adapter2.availableChoice as MutableList<ZCChoice>)
                                if (mandatoryAlertView.visibility == View.VISIBLE) {
                                    MandatoryCheckUtil.hideErrorAlertForField(this@ZCFieldlLayoutAndroid)
                                }
                                // Outside a rule run, previousValue is a clone of the field's
                                // current value.
                                if (!fragment.isRulesRunning && ZCFieldType.isMultiChoiceField(zcField.type)) {
                                    multiChoiceRecordValue.setPreviousValue(
                                        (zcField.recordValueNew!! as MultiChoiceRecordValue).value?.clone()
                                    )
                                }
                                // Rules run only when none are already running, and the flag is
                                // held for the rebuild.
                                if (zcField.isFieldActionsExists && zcField.isConditionField && !fragment.isRulesRunning) {
                                    fragment.isRulesRunning = true
                                    zcField.executeRuleActions()
                                    fragment.reBuildUI()
                                    fragment.isRulesRunning = false
                                }
                                if (zcField.descriptiontype == 1) {
                                    // If a tooltip is already showing, input is reported and the
                                    // handler returns without a second popup.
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
                    // Inline checkbox lists use the inline description layout and hide the shared
                    // one.
                    if (zcField.descriptiontype == 2) {
                        toolTipViewLayout.visibility = View.GONE
                        inlineChoiceToolTipViewLayout.visibility = View.VISIBLE
                        val textView =
                            inlineChoiceToolTipViewLayout.findViewById<View>(R.id.ToolTipTextView) as ZCCustomTextView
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
                    }
                    // Inline fields stop here, so the sheet listener below is never attached to
                    // them.
                    return
                }
            }
        }
        // Otherwise the choices are picked from a bottom sheet
        dropdownIconTextView.visibility = View.VISIBLE
        noChoiceText.visibility = View.GONE
        expandableListView.visibility = View.GONE
        fieldValueEditText.visibility = View.VISIBLE
        // A visible sheet of either kind is refreshed with the new choices. A sheet that is not
        // visible is left as it is.
        if (bottomSheetDialogFragment != null) {
            if (bottomSheetDialogFragment!!.isVisible && bottomSheetDialogFragment is MultiSelectBottomSheetFragment) {
                if (zcField.isSubformField) {
                    ZCBaseUtil.putSharedObject(this, "CHOICE_FIELD_UI_OBJECT" + zcField.fieldName)
                }
                (bottomSheetDialogFragment as MultiSelectBottomSheetFragment).refreshChoices()
            } else if (bottomSheetDialogFragment!!.isVisible && bottomSheetDialogFragment is MultiSelectBottomSheetNew) {
                if (zcField.isSubformField) {
                    ZCBaseUtil.putSharedObject(this, "CHOICE_FIELD_UI_OBJECT" + zcField.fieldName)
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
            ZCBaseUtil.putSharedObject(multiChoiceRecordValue, "choiceValue")
            // The current selection is copied into the fragment's tempChoices before any sheet
            // opens.
            zcFormMethodInterface!!
                .tempChoices = multiChoiceRecordValue.choiceValuesAsNewList
            if (zcField.isSubformField) {
                ZCBaseUtil.putSharedObject(this@ZCFieldlLayoutAndroid, "CHOICE_FIELD_UI_OBJECT" + zcField.fieldName)
            }
            // Only lookups, MULTISELECT, USERS_MULTISELECT, or fields with more than
            // inlineChoiceMaxCount choices open a sheet. Any other combination makes the tap do
            // nothing beyond the bookkeeping above.
            if (zcField.isLookup || fieldType == ZCFieldType.MULTISELECT || fieldType == ZCFieldType.USERS_MULTISELECT || arrayList.size > inlineChoiceMaxCount) {
                ZCBaseUtil.putSharedObject(zcField, "LOOKUP_FIELD")
                if (bottomSheetDialogFragment != null && bottomSheetDialogFragment!!.isVisible) {
                    return@OnClickListener
                }
                // The newer sheet is used for MULTISELECT, CHECKBOXES or lookup fields when the
                // API layer supports it. A non-lookup USERS_MULTISELECT field always gets
                // MultiSelectBottomSheetFragment.
                if ((fieldType == ZCFieldType.MULTISELECT || fieldType == ZCFieldType.CHECKBOXES || zcField.isLookup) && ZOHOCreatorFormUtil.checkIfAPILayerVersionIsSupportedForCPALookup()) {
                    bottomSheetDialogFragment =
                        MultiSelectBottomSheetNew(
                            fragment,
                            multiChoiceRecordValue,
                            formLayoutType,
                            fragment.dialogListener,
                            // The picked values go to the form as from the older sheet.
                            object : com.zoho.creator.ui.form.choice.BottomSheetCallBackListener {
                                override fun bottomSheetCallBack(recordValue: com.zoho.creator.framework.model.components.form.recordValue.choice.ChoiceRecordValue<*>?) {
                                    fragment.multiSelectChoiceValuesCallBack(recordValue as MultiChoiceRecordValue?)
                                }
                            }
                        )
                } else {
                    bottomSheetDialogFragment =
                        MultiSelectBottomSheetFragment(fragment, multiChoiceRecordValue, formLayoutType, fragment.dialogListener)
                }
                val bundle = Bundle()
                fragment.addZCCompSessionId(bundle)
                bottomSheetDialogFragment!!.setArguments(bundle)
                // Unlike the single-choice sheets, this uses show, which commits later, so only
                // the isVisible check above guards a quick second tap.
                bottomSheetDialogFragment!!
                    .show(fragment.childFragmentManager, bottomSheetTag)
            }
        }
        // Both the field layout and the value box open the sheet.
        fieldLayout.setOnClickListener(listener)
        fieldValueEditText.setOnClickListener(listener)
        if (zcField.descriptiontype == 2) {
            // Sheet-based fields show the shared description layout and hide the inline one.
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
            if (formLayoutType == 2 || formLayoutType == 3) {
                toolTipViewLayout.setOnClickListener(listener)
            }
        }
    }

    private fun addMandatorySymbolToDisplayName(displayName: String): String {
        return "$displayName<font color=#ea3030> *</font>"
    }

    @SuppressLint("NewApi")
    private fun setGravityForDisplayName(fieldDisplayName: ZCCustomTextView) {
        // Layout type 2 aligns the label to the start. Every other type reaching here is aligned
        // to the end. textAlignment needs API 17, which is why the NewApi lint warning is
        // suppressed.
        if (formLayoutType == 2) {
            fieldDisplayName.gravity = Gravity.START
            fieldDisplayName.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            return
        }
        fieldDisplayName.gravity = Gravity.END
        fieldDisplayName.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
    }

    fun gainFocusOnTapOfToolTipMessage(toolTipView: View, fieldValueEditText: ZCCustomEditText) {
        // A tap on the description focuses the value box and asks for the keyboard with
        // SHOW_IMPLICIT.
        toolTipView.setOnClickListener {
            fieldValueEditText.requestFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(fieldValueEditText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun measureAndSetFieldValueLayoutMinHeight(view: ZCCustomTextView) {
        // The label is measured at up to 40% of the display width minus the card margin. At width
        // 1080 and density 3, the margin is (54 + 0.5).toInt() = 54, and (1080 - 54) * 0.4 = 410.4
        // gives 410 px.
        view.measure(
            MeasureSpec.makeMeasureSpec(
                ((defaultDisplay!!.width - (formCardRightLeftMargin * scale + 0.5f).toInt()) * 0.4).toInt(),
                MeasureSpec.AT_MOST
            ),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val measuredHeight = view.measuredHeight
        // 48dp rounded to pixels. At density 3 it is (144 + 0.5).toInt() = 144.
        val minHeight = (48 * scale + 0.5f).toInt()
        val fieldLayout: View = v!!.findViewById(R.id.fieldLayout)

        // Only a label taller than 48dp grows the row. A 200 px label sets the value layout's
        // minimum to 200, and a shorter label leaves it unchanged. ConstraintLayout keeps its own
        // minimum for its measure pass, so it is set through minHeight, while other layouts use
        // View.minimumHeight.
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
        // baseFieldType is read once when the listeners are created, and every later focus event
        // uses that value.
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

            // Checks whether focus moved to another form edit text. If so, the keyboard is kept
            // open and extraView stays shown.
            val hasFocusOnEditTextOfForm = mActivity!!.currentFocus is ZCCustomEditText

            if (!hasFocusOnEditTextOfForm && fragment.extraView != null) {
                fragment.extraView!!.visibility = View.GONE
            }

            if (!hasFocus) {
                // On focus loss after a back press, the back flag is only cleared. Otherwise, when
                // focus left the form's edit texts, isIgnoreOnSoftKeyBoardHideFocusHandling is set
                // to true and then the keyboard is hidden.
                if (!fragment.isBackButtonPressed) {
                    if (!hasFocusOnEditTextOfForm) {
                        fragment.isIgnoreOnSoftKeyBoardHideFocusHandling = true
                        val imm = mActivity!!.application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(view.windowToken, 0)
                    }
                } else {
                    fragment.isBackButtonPressed = false
                }
            } else {
                fragment.isBackButtonPressed = false
                // Below API 30 (Android 11), gaining focus resets that flag.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    fragment.isIgnoreOnSoftKeyBoardHideFocusHandling = false
                }
            }

            val isRebuilding = fragment.isRebuildingUI
            // Runs on focus gain, and also during a form rebuild even when focus is not gained.
            if (hasFocus || isRebuilding) {
                fragment.dismissSnackbarIfShowing()
                if (errorSectionLayout.visibility == View.VISIBLE) {
                    MandatoryCheckUtil.hideErrorAlertForField(this)
                }
                // Scanned phone numbers not yet placed in a field are offered as suggestions.
                if (fieldType == ZCFieldType.PHONE_NUMBER && fragment.pendingFieldViews.isNotEmpty()) {
                    // Scanned phone numbers waiting in the fragment are offered for this field.
                    fragment.showSuggestions(fragment.pendingFieldViews.filterNotNull(), fieldValueEditText, fieldType, recValue, this)
                }

                // In top-bottom layouts, when the keyboard height is not known yet (0), the
                // fragment records the field and its on-screen y position. Number and phone fields
                // use the number pad height. Side-by-side layouts scroll at once through doScroll
                // and then clear the long-press flag.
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
                if (ZCFieldType.isNumberFormattingSupported(fieldType) && (zcField.numberFormat?.toIntOrNull() ?: 0) != 0) {
                    if (fieldValueEditText.text.toString().isNotEmpty()) {
                        fieldValueEditText.setText(fieldValueEditText.text.toString().replace(NumberFormattingUtil.getThousandSeparatorForFormat(zcField.numberFormat?.toIntOrNull() ?: 0), ""))
                        fieldValueEditText.setTyping(false)
                    }
                }
            } else {
                // On focus loss the dial code and number are joined before validation. An empty
                // number is never flagged, while an invalid one shows the error text, highlights
                // the field and sets isErrorOccured.
                if (fieldType == ZCFieldType.PHONE_NUMBER) {
                    val countryCodeEditText = v!!.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextDialCode)
                    val countryCode = countryCodeEditText.text.toString()
                    val phoneNumber = fieldValueEditText.text.toString()
                    if (phoneNumber.isNotEmpty() && !ZCFormUtil.validatePhoneNumber(countryCode + phoneNumber)) {
                        errorSectionLayout.visibility = View.VISIBLE
                        val errorTextView = v!!.findViewById<ZCCustomTextView>(R.id.mandatoryAlertTextView)
                        errorTextView.visibility = View.VISIBLE
                        errorTextView.text = fragmentContext.resources.getString(R.string.form_field_phonenumber_enteravalidphonenumber)
                        fragment.highlightMandatoryField(fieldValueEditText)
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
                    // Empty email text is not validated. Invalid text sets the error in the same
                    // way as phone numbers.
                    if (email.isNotEmpty() && !ZCFormUtil.validateEmail(email)) {
                        errorSectionLayout.visibility = View.VISIBLE
                        val errorTextView = v!!.findViewById<ZCCustomTextView>(R.id.mandatoryAlertTextView)
                        errorTextView.visibility = View.VISIBLE
                        errorTextView.text = fragmentContext.resources.getString(R.string.form_field_email_enteravalidemail)
                        fragment.highlightMandatoryField(fieldValueEditText)
                        recValue?.isErrorOccured = true
                    } else {
                        if (errorSectionLayout.visibility == View.VISIBLE) {
                            MandatoryCheckUtil.hideErrorAlertForField(this)
                        }
                        recValue?.isErrorOccured = false
                    }
                }

                // An address that captures coordinates stores this row in the shared store under
                // the field name. Other fields with number formatting replace their text with the
                // reformatted value whenever validateCurrencyValue returns one.
                if (fieldType == ZCFieldType.ADDRESS && zcField.isCaptureGeoCoordinates) {
                    ZCBaseUtil.putSharedObject(this, "ADDRESS_FIELD_COORDINATES_UI_OBJECT" + zcField.fieldName)
                } else {
                    if (ZCFieldType.isNumberFormattingSupported(fieldType)) {
                        val calculatedValue = NumberFormattingUtil.validateCurrencyValue(fieldValueEditText.text.toString(), zcField.numberFormat?.toIntOrNull() ?: 0)
                        if (calculatedValue != null) {
                            fieldValueEditText.setText(calculatedValue)
                        }
                    }
                }

                // A field that other fields look up dynamically rebuilds the form on every focus
                // loss.
                if (zcField.dynamicLookupFields.size > 0) {
                    fragment.reBuildUI()
                }

                // Input is reported on every focus loss, even when the text did not change.
                fragment.checkAndCallOnUserInput(zcField)
                fragment.clearSuggestions()
            }
        }

        fieldValueEditText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
                if (fieldType != ZCFieldType.MULTI_LINE && fieldType != ZCFieldType.RICH_TEXT) {
                    val uiProjectHelper = ZCBaseDelegate.getHelper(UIProjectHelper::class.java)
                    // Shows the bottom bar again when the form sits in the app dashboard.
                    uiProjectHelper.showBottomBar(mActivity!!)
                    this.requestFocus()
                }
            }
            // Returns false so the keyboard's default action handling still runs.
            false
        }

        fieldValueEditText.setOnLongClickListener {
            // Marks a long press so doScroll skips the keyboard-height adjustment for the
            // text-selection gesture. Returning false keeps the default long-click behaviour.
            isLongPress = true
            false
        }
    }

    fun setMaxCharInputFilter(editText: ZCCustomEditText) {
        val fieldType = zcField.baseFieldType
        // Number fields always get a digit filter built from maxChar and decimalLength. Fields
        // whose format supports grouping also receive the numberFormat code, where a null or
        // non-numeric code becomes 0.
        if (ZCFieldType.isNumberField(fieldType)) {
            if (ZCFieldType.isNumberFormattingSupported(fieldType)) {
                editText.filters = arrayOf<InputFilter>(
                    NumberFormattingInputFilter(
                        zcField.maxChar,
                        zcField.decimalLength,
                        zcField.numberFormat?.toIntOrNull() ?: 0
                    )
                )
            } else {
                editText.filters = arrayOf<InputFilter>(
                    DecimalDigitsInputFilter(
                        zcField.maxChar,
                        zcField.decimalLength
                    )
                )
            }
        } else {
            // Assigning the array replaces every filter set on the edit text before.
            editText.filters = setMaxChar(zcField.maxChar)
        }
    }

    private fun setMaxChar(filterLength: Int): Array<InputFilter> {
        val fieldType = zcField.baseFieldType
        // Multi-line and rich-text fields get an empty filter array, so they have no length limit.
        // Other types are capped at filterLength characters.
        return if (fieldType == ZCFieldType.MULTI_LINE || fieldType == ZCFieldType.RICH_TEXT) {
            arrayOf()
        } else {
            arrayOf(InputFilter.LengthFilter(filterLength))
        }
    }

// Places a tooltip popup beside a form field and scrolls the form so the
// focused field stays visible above the soft keyboard.


    //Placing tooltip message box from pop up window
    fun constructToolTipPopupWindow(editTextView: View, isFirstView: Boolean) {
        // Each call creates a new popup and replaces the shared reference. The previous popup is
        // not dismissed here, so callers close it first.
        toolTipPopUpWindow = PopupWindow(context)
        val location = IntArray(2)
        editTextView.getLocationOnScreen(location)
        val popupView = LayoutInflater.from(context).inflate(
            R.layout.tooltip_message_with_arrowup_popup,
            null
        )
        val toolTipButton = popupView!!.findViewById<View>(R.id.toolTip_Text_message) as ZCCustomTextView
        toolTipButton.text = zcField.descriptionMessage
        toolTipButton.setTextColor(Color.WHITE)
        // The popup needs a background drawable for isOutsideTouchable to close it on older
        // platforms. A transparent one shows only the bubble drawable.
        toolTipPopUpWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        toolTipButton.setBackgroundDrawable(fragmentContext.resources.getDrawable(R.drawable.tooltip_popup))
        val tooltipArrowUp = popupView.findViewById<View>(R.id.TooltipArrow_Up) as CustomTooltipArrowView
        tooltipArrowUp.setFillColorArrow(Color.parseColor("#616161"))
        tooltipArrowUp.setStrokeWidth(0.0)
        tooltipArrowUp.setDisableArrowShadowLayer(true)
        val tooltipArrowDown = popupView.findViewById<View>(R.id.TooltipArrow_Down) as CustomTooltipArrowView
        tooltipArrowDown.setFillColorArrow(Color.parseColor("#616161"))
        tooltipArrowDown.setStrokeWidth(0.0)
        tooltipArrowDown.setDisableArrowShadowLayer(true)
        toolTipPopUpWindow!!.contentView = popupView
        toolTipPopUpWindow!!.isOutsideTouchable = true
        toolTipButton.elevation = 3 * scale

        // Measuring with 0 (UNSPECIFIED) in both directions gives the natural size before the
        // popup is shown. The bubble height from this pass sets the upward offsets.
        popupView.measure(0, 0)
        editTextView.measure(0, 0)
        val tooltipPopUpWindowLayoutHeight = popupView.measuredHeight
        // Fields low on the screen get the popup above them (arrow down), others below (arrow up)
        if (location[1] > ZCFormUtil.getKeyboardHeight(mActivity!!)) {
            tooltipArrowUp.visibility = View.GONE
            tooltipArrowDown.visibility = View.VISIBLE
            if (formLayoutType != 2 && formLayoutType != 3) {
                // isFirstView is true for calls from the choice list handlers. The popup sits 20dp
                // in from the anchor's left. Its y offset, relative to the anchor's bottom,
                // subtracts the anchor and bubble heights so the bubble ends at the anchor's top.
                if (isFirstView) {
                    val params = tooltipArrowDown.layoutParams as FrameLayout.LayoutParams
                    params.gravity = Gravity.BOTTOM or Gravity.LEFT
                    params.leftMargin = (10 * scale).toInt()
                    toolTipPopUpWindow!!.showAsDropDown(
                        editTextView,
                        (20 * scale).toInt(),
                        editTextView.scrollY - editTextView.measuredHeight - tooltipPopUpWindowLayoutHeight,
                        Gravity.TOP or Gravity.LEFT
                    )
                } else {
                    // Name, address and URL rows have taller inputs, so their bubble is raised
                    // another 45dp.
                    if (zcField.type == ZCFieldType.NAME || zcField.type == ZCFieldType.ADDRESS || zcField.type == ZCFieldType.URL) {
                        toolTipPopUpWindow!!.showAsDropDown(
                            editTextView,
                            fieldLinearlayout!!.width / 2 - popupView.measuredWidth / 2 - (10 * scale).toInt(),
                            editTextView.scrollY - editTextView.measuredHeight - tooltipPopUpWindowLayoutHeight - (45 * scale).toInt(),
                            Gravity.TOP or Gravity.LEFT
                        )
                    } else {
                        toolTipPopUpWindow!!.showAsDropDown(
                            editTextView,
                            fieldLinearlayout!!.width / 2 - popupView.measuredWidth / 2 - (10 * scale).toInt(),
                            editTextView.scrollY - editTextView.measuredHeight - tooltipPopUpWindowLayoutHeight,
                            Gravity.TOP or Gravity.LEFT
                        )
                    }
                }

            } else {
                if (isFirstView) {

                    // Side-by-side layout type 2 puts the arrow and popup at the left of the
                    // anchor. Type 3 anchors it to the right with a negative x offset equal to the
                    // popup width.
                    if (formLayoutType == 2) {

                        val params = tooltipArrowDown.layoutParams as FrameLayout.LayoutParams
                        params.gravity = Gravity.BOTTOM or Gravity.LEFT
                        params.leftMargin = (10 * scale).toInt()
                        toolTipPopUpWindow!!.showAsDropDown(
                            editTextView,
                            (10 * scale).toInt(),
                            editTextView.scrollY - editTextView.height - popupView.height - (45 * scale).toInt(),
                            Gravity.TOP or Gravity.LEFT
                        )
                    } else {
                        val params = tooltipArrowDown.layoutParams as FrameLayout.LayoutParams
                        params.gravity = Gravity.BOTTOM or Gravity.RIGHT
                        params.rightMargin = (20 * scale).toInt()
                        toolTipPopUpWindow!!.showAsDropDown(
                            editTextView,
                            -popupView.measuredWidth,
                            editTextView.scrollY - editTextView.height - popupView.height - (45 * scale).toInt(),
                            Gravity.TOP or Gravity.RIGHT
                        )
                    }

                } else {
                    // The x offset is 40% of the screen width plus 10dp, starting the popup where
                    // the value column begins. At width 1080 and density 3: 432 + (30 +
                    // 0.5).toInt() = 462 px.
                    toolTipPopUpWindow!!.showAsDropDown(
                        editTextView,
                        (resources.displayMetrics.widthPixels * 0.40).toInt() + (10 * scale + 0.5f).toInt(),
                        editTextView.scrollY - editTextView.height - popupView.height - (45 * scale).toInt(),
                        Gravity.TOP or Gravity.LEFT
                    )
                }
            }
        } else {
            // For fields in the upper part of the screen the popup drops below the anchor with the
            // up arrow, using a y offset of just scrollY.
            tooltipArrowUp.visibility = View.VISIBLE
            tooltipArrowDown.visibility = View.GONE
            if (formLayoutType != 2 && formLayoutType != 3) {

                if (isFirstView) {
                    val params = tooltipArrowUp.layoutParams as FrameLayout.LayoutParams
                    params.gravity = Gravity.TOP or Gravity.LEFT
                    params.leftMargin = (10 * scale).toInt()
                    toolTipPopUpWindow!!.showAsDropDown(
                        editTextView,
                        (20 * scale).toInt(),
                        editTextView.scrollY,
                        Gravity.TOP or Gravity.LEFT
                    )
                } else {
                    toolTipPopUpWindow!!.showAsDropDown(
                        editTextView,
                        fieldLinearlayout!!.width / 2 - popupView.measuredWidth / 2 - (10 * scale).toInt(),
                        editTextView.scrollY,
                        Gravity.TOP or Gravity.LEFT
                    )
                }
            } else {

                if (isFirstView) {
                    if (formLayoutType == 2) {
                        val params = tooltipArrowUp.layoutParams as FrameLayout.LayoutParams
                        params.gravity = Gravity.TOP or Gravity.LEFT
                        params.leftMargin = (10 * scale).toInt()
                        toolTipPopUpWindow!!.showAsDropDown(
                            editTextView,
                            (10 * scale).toInt(),
                            editTextView.scrollY,
                            Gravity.TOP or Gravity.LEFT
                        )
                    } else {
                        val params = tooltipArrowUp.layoutParams as FrameLayout.LayoutParams
                        params.gravity = Gravity.TOP or Gravity.RIGHT
                        params.rightMargin = (20 * scale).toInt()
                        toolTipPopUpWindow!!.showAsDropDown(
                            editTextView,
                            -popupView.measuredWidth,
                            editTextView.scrollY,
                            Gravity.RIGHT or Gravity.TOP
                        )
                    }

                } else {
                    toolTipPopUpWindow!!.showAsDropDown(
                        editTextView,
                        (resources.displayMetrics.widthPixels * 0.40).toInt() + (10 * scale + 0.5f).toInt(),
                        editTextView.scrollY,
                        Gravity.TOP or Gravity.LEFT
                    )
                }
            }
        }
    }

    fun doScroll(editTextView: View) {
        // The form's scroll view is looked up in the activity by either id. Scrolling needs one of
        // them, because the delayed scroll uses pageScrollView!!.
        var pageScrollView: View? = mActivity!!.findViewById(R.id.pageScrollView)
        if (pageScrollView == null) {
            pageScrollView = mActivity!!.findViewById(R.id.scrollview)
        }
        if (pageScrollView is ScrollView) {
            pageScrollView = pageScrollView as ScrollView?
        } else if (pageScrollView is NestedScrollView) {
            pageScrollView = pageScrollView as NestedScrollView?
        } else if (pageScrollView is CustomNestedScrollView) {
            pageScrollView = pageScrollView as CustomNestedScrollView?
        }

        // The suggestions bar is optional. Without it, its height and the slide distance stay 0.
        val pageViewSuggestionLayout = mActivity!!.findViewById<View>(R.id.suggestions_parent_layout) as RelativeLayout?
        val extraView: View? = fragment.extraView

        val location = IntArray(2)
        editTextView.getLocationOnScreen(location)
        var viewLocation: Int
        val screenHeight = editTextView.getRootView().height

        var suggestionLayoutHeight = 0
        var differenceY = 0
        var px = 0

        // Extra margin added to the scroll amount: 45dp for layout type 1 and 40dp otherwise. At
        // density 3 these are 135 and 120 px.
        if (formLayoutType == 1) {
            px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 45f, fragmentContext.resources
                    .displayMetrics
            ).toInt()
        } else {
            px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 40f, fragmentContext.resources
                    .displayMetrics
            ).toInt()
        }

        var keyboardSize = 0

        // During a long press keyboardSize stays 0, so the adjustment below is skipped. Number and
        // phone fields otherwise use the number pad height.
        if (!isLongPress) {
            keyboardSize = if (ZCFieldType.isNumberField(zcField.type) || zcField.type == ZCFieldType.PHONE_NUMBER) {
                // Number and phone fields open the number pad
                ZCFormUtil.getKeyboardHeightForNumberPad(mActivity!!)
            } else {
                ZCFormUtil.getKeyboardHeight(mActivity!!)
            }
        }

        if (pageViewSuggestionLayout != null) {
            pageViewSuggestionLayout.measure(0, 0)
            suggestionLayoutHeight = pageViewSuggestionLayout.measuredHeight
            // A bar that has not been measured yet counts as 53dp tall.
            if (suggestionLayoutHeight == 0) {
                suggestionLayoutHeight = (53 * scale).toInt()
            }

            var keyboardHeight = 0
            if (!isLongPress) {
                // Distance the bar slides down: the screen height minus the keyboard and the bar's
                // bottom and height.
                keyboardHeight = screenHeight - keyboardSize - (pageViewSuggestionLayout.bottom + suggestionLayoutHeight)
            }
            differenceY = keyboardHeight
        }
        // A keyboard height of 0 without a long press means the height is not known yet. The
        // window then resizes for the keyboard, the fragment records the field and its y position,
        // and no scroll happens here.
        if (keyboardSize == 0 && !isLongPress) {
            mActivity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            fragment.setFocusedField(zcField)
            fragment.setfocusedFieldLocation(location[1])
            return
        }
        // Once the keyboard height is known, the window stops resizing and this method scrolls the
        // form itself. extraView must exist here, or extraView!! throws.
        mActivity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        extraView!!.visibility = View.VISIBLE
        var actionBarMargin = 0
        val actionBarHeight = ZCBaseUtil.getStatusBarHeight(mActivity!!)

        val viewLocat = location[1]
        viewLocation = screenHeight - viewLocat
        actionBarMargin = actionBarHeight
        // For example, screen 2000, field y 1500 gives viewLocation 500. With keyboard 800, bar
        // 159 and status bar 75, the needed space is 884, which exceeds 500, so after 200 ms the
        // view scrolls by 884 - 500 + 135 = 519 px.
        if (viewLocation < keyboardSize + suggestionLayoutHeight - actionBarMargin) {
            Handler().postDelayed({
                pageScrollView!!.scrollBy(
                    0,
                    keyboardSize + suggestionLayoutHeight - actionBarMargin - (screenHeight - location[1]) + px
                )
            }, 200)
        }
        if (pageViewSuggestionLayout != null) {
            //Animating the suggestion layout simillar to the soft keyboard opening/closing
            val finalPageViewSuggestionLayout = pageViewSuggestionLayout
            val scrollview_linearlaout = mActivity!!.findViewById<View>(R.id.linearlayout_scrollview) as SoftKeyboardHandledLinearLayout
            val set = AnimatorSet()
            // The bar is hidden, then shown 200 ms later and slid from 0 to differenceY over 200
            // ms with deceleration.
            val animator = ObjectAnimator.ofFloat(pageViewSuggestionLayout, "translationY", 0f, differenceY.toFloat())
            pageViewSuggestionLayout.visibility = View.GONE //Making initial state as GONE, since it shall be evenetually followed by animation.
            Handler().postDelayed({
                finalPageViewSuggestionLayout.visibility = View.VISIBLE

                /*Creating the AnimSetObject with itself playing all animation objects together and Setting the interpolation and the Animation duration to the AnimatorSet */
                set.playTogether(animator)
                set.interpolator = DecelerateInterpolator()
                set.duration = 200
                set.start()
            }, 200)

        }
    }




    fun setFieldVisiblity(zcField: ZCField) {
        // A hidden row is collapsed and the sub-field handling is skipped.
        if (isFieldHidden()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // Name and address fields also show or hide each sub-field. A sub-field is matched only
        // when its link name equals the label name held for that part and the field has that part
        // enabled. Layout type 1 toggles the single edit text, while side-by-side layouts toggle a
        // Group, which hides the label and the input together.
        if (zcField.type == ZCFieldType.NAME) {
            if (formLayoutType == 1) {
                for (i in 0 until zcField.zcSubFieldsList.size) {
                    // Null entries in the sub-field list are skipped.
                    if (zcField.zcSubFieldsList[i] != null) {
                        if (zcField.isPrefix && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.prefixLabelName) {
                            val fieldValuePrefix: ZCCustomEditText =
                                findViewById(R.id.fieldValueEditTextPrefix)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                fieldValuePrefix.visibility = View.GONE
                            } else {
                                fieldValuePrefix.visibility = View.VISIBLE
                            }
                        } else if (zcField.isFirstName && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.firstNameLabelName) {
                            val fieldValueFirstName: ZCCustomEditText =
                                findViewById(R.id.fieldValueEditTextFirstName)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                fieldValueFirstName.visibility = View.GONE
                            } else {
                                fieldValueFirstName.visibility = View.VISIBLE
                            }
                        } else if (zcField.isLastName && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.lastNameLabelName) {
                            val fieldValueLastName: ZCCustomEditText =
                                findViewById(R.id.fieldValueEditTextLastName)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                fieldValueLastName.visibility = View.GONE
                            } else {
                                fieldValueLastName.visibility = View.VISIBLE
                            }
                        } else if (zcField.isSuffix && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.suffixLabelName) {
                            val fieldValueSuffix: ZCCustomEditText =
                                findViewById(R.id.fieldValueEditTextSuffix)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                fieldValueSuffix.visibility = View.GONE
                            } else {
                                fieldValueSuffix.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
            // Side-by-side layouts use constraint Groups for each name part instead of single edit
            // texts.
            if (formLayoutType == 3 || formLayoutType == 2) {
                for (i in 0 until zcField.zcSubFieldsList.size) {
                    if (zcField.zcSubFieldsList[i] != null) {
                        if (zcField.isPrefix && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.prefixLabelName) {
                            val prefixGroupContainer: Group = findViewById(R.id.prefixGroup)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                prefixGroupContainer.visibility = View.GONE
                            } else {
                                prefixGroupContainer.visibility = View.VISIBLE
                            }
                        } else if (zcField.isFirstName && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.firstNameLabelName) {
                            val firstNameGroupContainer: Group =
                                rootView!!.findViewById(R.id.firstNameGroup)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                firstNameGroupContainer.visibility = View.GONE
                            } else {
                                firstNameGroupContainer.visibility = View.VISIBLE
                            }
                        } else if (zcField.isLastName && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.lastNameLabelName) {
                            val lastNameGroupContainer: Group =
                                rootView!!.findViewById(R.id.lastNameGroup)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                lastNameGroupContainer.visibility = View.GONE
                            } else {
                                lastNameGroupContainer.visibility = View.VISIBLE
                            }
                        } else if (zcField.isSuffix && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.suffixLabelName) {
                            val suffixGroupContainer: Group =
                                rootView!!.findViewById(R.id.suffixGroup)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                suffixGroupContainer.visibility = View.GONE
                            } else {
                                suffixGroupContainer.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }
        else if (zcField.type == ZCFieldType.ADDRESS) {
            // Address parts follow the same rule as name parts, with six possible sub-fields.
            if (formLayoutType == 1) {
                for (i in 0 until zcField.zcSubFieldsList.size) {
                    if (zcField.zcSubFieldsList[i] != null) {
                        if (zcField.isAddressLine1 && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.addressLine1LabelName) {
                            val fieldAddressLine1: ZCCustomEditText =
                                findViewById(R.id.fieldValueEditTextAddressLine1)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                fieldAddressLine1.visibility = View.GONE
                            } else {
                                fieldAddressLine1.visibility = View.VISIBLE
                            }
                        } else if (zcField.isAddressLine2 && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.addressLine2LabelName) {
                            val fieldAddressLine2: ZCCustomEditText =
                                findViewById(R.id.fieldValueEditTextAddressLine2)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                fieldAddressLine2.visibility = View.GONE
                            } else {
                                fieldAddressLine2.visibility = View.VISIBLE
                            }
                        } else if (zcField.isDistrictCity && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.districtCityLabelName) {
                            val fieldCity: ZCCustomEditText = findViewById(R.id.fieldValueEditTextCity)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                fieldCity.visibility = View.GONE
                            } else {
                                fieldCity.visibility = View.VISIBLE
                            }
                        } else if (zcField.isStateProvince && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.stateProvinceLabelName) {
                            val fieldState: ZCCustomEditText =
                                findViewById(R.id.fieldValueEditTextState)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                fieldState.visibility = View.GONE
                            } else {
                                fieldState.visibility = View.VISIBLE
                            }
                        } else if (zcField.isPostalCode && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.postalCodeLabelName) {
                            val fieldPostalCode: ZCCustomEditText =
                                findViewById(R.id.fieldValueEditTextPostalCode)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                fieldPostalCode.visibility = View.GONE
                            } else {
                                fieldPostalCode.visibility = View.VISIBLE
                            }
                        } else if (zcField.isCountry && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.countryLabelName) {
                            val fieldCountry: ZCCustomEditText =
                                findViewById(R.id.fieldValueEditTextCountry)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                fieldCountry.visibility = View.GONE
                            } else {
                                fieldCountry.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
            // Side-by-side address rows toggle a Group per part.
            if (formLayoutType == 3 || formLayoutType == 2) {
                for (i in 0 until zcField.zcSubFieldsList.size) {
                    if (zcField.zcSubFieldsList[i] != null) {
                        if (zcField.isAddressLine1 && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.addressLine1LabelName) {
                            val addressLine1LayoutContainer: Group =
                                rootView!!.findViewById(R.id.addressLine1Group)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                addressLine1LayoutContainer.visibility = View.GONE
                            } else {
                                addressLine1LayoutContainer.visibility = View.VISIBLE
                            }
                        } else if (zcField.isAddressLine2 && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.addressLine2LabelName) {
                            val addressLine2LayoutContainer: Group =
                                rootView!!.findViewById(R.id.addressLine2Group)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                addressLine2LayoutContainer.visibility = View.GONE
                            } else {
                                addressLine2LayoutContainer.visibility = View.VISIBLE
                            }
                        } else if (zcField.isDistrictCity && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.districtCityLabelName) {
                            val cityLayoutContainer: Group = rootView!!.findViewById(R.id.cityGroup)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                cityLayoutContainer.visibility = View.GONE
                            } else {
                                cityLayoutContainer.visibility = View.VISIBLE
                            }
                        } else if (zcField.isStateProvince && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.stateProvinceLabelName) {
                            val stateLayoutContainer: Group = rootView!!.findViewById(R.id.stateGroup)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                stateLayoutContainer.visibility = View.GONE
                            } else {
                                stateLayoutContainer.visibility = View.VISIBLE
                            }
                        } else if (zcField.isPostalCode && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.postalCodeLabelName) {
                            val postalCodeLayoutContainer: Group =
                                rootView!!.findViewById(R.id.postalCodeGroup)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                postalCodeLayoutContainer.visibility = View.GONE
                            } else {
                                postalCodeLayoutContainer.visibility = View.VISIBLE
                            }
                        } else if (zcField.isCountry && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.countryLabelName) {
                            val countryLayoutContainer: Group =
                                rootView!!.findViewById(R.id.countryGroup)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                countryLayoutContainer.visibility = View.GONE
                            } else {
                                countryLayoutContainer.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }
    }

    fun setFieldEnable(zcField: ZCField) {
        // Subform rows are never enabled or disabled here.
        if (zcField.type !== ZCFieldType.SUB_FORM) {
            // Types that are always disabled, by field type and AI type, are checked first. After
            // that the field's own or row-level disabled state decides.
            if (ZCFieldType.isAlwaysDisabledFields(zcField.type, zcField.ziaType)) {
                enableFieldUI(false)
                return
            }
            if (isFieldDisabled()) {
                enableFieldUI(false)
                return
            }
            enableFieldUI(true)
        }
    }

    /**
     * Enables or disables the views of this field by its type and dims them while disabled.
     * Layout types 2 and 3 are the side-label (left/right) layouts.
     */
    fun enableFieldUI(flag: Boolean) {
        val fieldType = zcField.baseFieldType
        // A zero-length AlphaAnimation with fillAfter dims a view to 30% at once and holds it, and
        // clearAnimation brings the view back. Some branches set alpha directly to the same 1.0
        // and 0.3 values instead.
        val alphaAnimationStartValue = 1.0f
        val alphaAnimationEndValue = .3f
        val alphaAnimation = AlphaAnimation(alphaAnimationStartValue, alphaAnimationEndValue)
        alphaAnimation.duration = (0).toLong()
        alphaAnimation.fillAfter = true //Ensure the animation state is preserved after it completes
        val fieldValue = zcField.recordValueNew
        when {
            fieldType == ZCFieldType.SINGLE_LINE || fieldType == ZCFieldType.DECIMAL ||
                    fieldType == ZCFieldType.NUMBER || fieldType == ZCFieldType.EMAIL ||
                    fieldType == ZCFieldType.FORMULA || fieldType == ZCFieldType.CURRENCY ||
                    fieldType == ZCFieldType.PERCENTAGE || fieldType == ZCFieldType.MULTI_LINE ||
                    fieldType == ZCFieldType.RICH_TEXT || fieldType == ZCFieldType.EXTERNAL_LINK ||
                    fieldType == ZCFieldType.DATE || fieldType == ZCFieldType.TIME ||
                    fieldType == ZCFieldType.DATE_TIME || fieldType == ZCFieldType.SUB_FORM -> {

                // a subform that already has entries is not disabled here
                if (fieldType != ZCFieldType.SUB_FORM || flag || zcField.subFormEntriesSize <= 0) {
                    // The row's first child is the field layout that constructLayout added.
                    val linearLayoutForSingleLineField = getChildAt(0) as View
                    val fieldValueEditText = v!!.findViewById<View>(R.id.fieldValueEditText) as ZCCustomEditText
                    val fieldDispalyName = v!!.findViewById<View>(R.id.fieldDispalyName) as ZCCustomTextView
                    val toolTipView = v!!.findViewById<View>(R.id.ToolTipView) as LinearLayout
                    // Side-by-side rows dim the value box, the extra info and the description one
                    // by one. Top-bottom rows dim the whole field layout.
                    if (formLayoutType == 3 || formLayoutType == 2) {
                        toolTipView.isEnabled = flag;
                        val extraInfoLayout = findViewById<View>(R.id.extraInfoLayout) as LinearLayout
                        if (!flag) {
                            fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                            fieldValueEditText.startAnimation(alphaAnimation)
                            extraInfoLayout.startAnimation(alphaAnimation)
                            toolTipView.startAnimation(alphaAnimation)

                        } else {
                            fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.right_left_form_label_font))
                            fieldValueEditText.clearAnimation()
                            extraInfoLayout.clearAnimation()
                            toolTipView.clearAnimation()
                        }
                    } else {
                        val fieldLayout = findViewById<View>(R.id.fieldLayout) as View
                        if (!flag) {
                            fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                            fieldLayout.startAnimation(alphaAnimation)
                        } else {
                            fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.android_form_field_display_name_color))
                            fieldLayout.clearAnimation()
                        }
                    }
                    linearLayoutForSingleLineField.isEnabled = flag;
                    // When manual entry is off, the value box keeps its enabled state and only the
                    // scan control follows flag.
                    if (!isManualEntryDisabled) {
                        fieldValueEditText.isEnabled = flag;
                    }
                    // Subform rows have no scan button.
                    if (fieldType != ZCFieldType.SUB_FORM) {
                        val scanInputButton = v!!.findViewById<View>(R.id.scanInputButton_ImageView) as View
                        scanInputButton.isEnabled = flag;
                    }
                }
            }

            // URL fields also enable or disable the link name, title and extra info boxes, and the
            // scan layout.
            fieldType == ZCFieldType.URL -> {
                val circularButtonLayout = getChildAt(0) as View
                val fieldValueEditText = v!!.findViewById<View>(R.id.fieldValueEditText) as ZCCustomEditText
                val fieldDispalyName = v!!.findViewById<View>(R.id.fieldDispalyName) as ZCCustomTextView
                val linkNameEdittext = v!!.findViewById<View>(R.id.linkNameEdittext) as ZCCustomEditText
                val titleEditText = v!!.findViewById<View>(R.id.titleEditText) as ZCCustomEditText
                val extraInfoLayout = findViewById<View>(R.id.extraInfoLayout) as LinearLayout
                val toolTipView = v!!.findViewById<View>(R.id.ToolTipView) as LinearLayout
                if (formLayoutType == 3 || formLayoutType == 2) {
                    toolTipView.isEnabled = flag;
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        fieldValueEditText.startAnimation(alphaAnimation)
                        linkNameEdittext.startAnimation(alphaAnimation)
                        titleEditText.startAnimation(alphaAnimation)
                        extraInfoLayout.startAnimation(alphaAnimation)
                        toolTipView.startAnimation(alphaAnimation)
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.right_left_form_label_font))
                        fieldValueEditText.clearAnimation()
                        linkNameEdittext.clearAnimation()
                        titleEditText.clearAnimation()
                        extraInfoLayout.clearAnimation()
                        toolTipView.clearAnimation()
                    }
                } else {
                    val fieldLayout = findViewById<View>(R.id.fieldLayout) as LinearLayout
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        fieldLayout.startAnimation(alphaAnimation)
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.android_form_field_display_name_color))
                        fieldLayout.clearAnimation()
                    }
                }
                val scanInputButton = v!!.findViewById<View>(R.id.scanInputButton) as LinearLayout
                scanInputButton.isEnabled = flag;
                circularButtonLayout.isEnabled = flag;
                if (!isManualEntryDisabled) {
                    fieldValueEditText.isEnabled = flag;
                }
                linkNameEdittext.isEnabled = flag;
                titleEditText.isEnabled = flag;
                extraInfoLayout.isEnabled = flag;
            }

            // AR rows dim with direct alpha instead of the held animation.
            fieldType == ZCFieldType.AR_FIELD -> {
                val fieldValueEditText = v!!.findViewById<View>(R.id.fieldValueEditText) as ZCCustomEditText
                val fieldDispalyName = v!!.findViewById<View>(R.id.fieldDispalyName) as ZCCustomTextView
                val linearlayoutForARField = v!!.findViewById<LinearLayout>(R.id.linearlayoutForARField)
                val toolTipView = v!!.findViewById<View>(R.id.toolTipViewLayout) as LinearLayout
                if (formLayoutType == 3 || formLayoutType == 2) {
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        fieldValueEditText.startAnimation(alphaAnimation)
                        toolTipView.setAlpha(alphaAnimationEndValue)
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.right_left_form_label_font))
                        fieldValueEditText.clearAnimation()
                        toolTipView.setAlpha(alphaAnimationStartValue)
                    }
                } else {
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        linearlayoutForARField.setAlpha(alphaAnimationEndValue)
                        toolTipView.setAlpha(alphaAnimationEndValue)
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.android_form_field_display_name_color))
                        linearlayoutForARField.setAlpha(alphaAnimationStartValue)
                        toolTipView.setAlpha(alphaAnimationStartValue)
                    }
                }
                linearlayoutForARField.setEnabled(flag);
                fieldValueEditText.setEnabled(flag);
            }

            ZCFieldType.isChoiceField(fieldType) -> {
                val choiceFieldLayout = getChildAt(0) as View
                val fieldValueEditText = v!!.findViewById<View>(R.id.fieldValueEditText) as ZCCustomEditText
                val displayNameTextView = v!!.findViewById<View>(R.id.fieldDisplayName) as ZCCustomTextView
                val fieldLayout = findViewById<View>(R.id.fieldLayout) as View
                val allowOtherChoiceEdittext = v!!.findViewById<View>(R.id.allowOtherChoiceEdittext) as ZCCustomEditText
                val noChoiceAvailableTest = v!!.findViewById<View>(R.id.no_choice_available_text) as ZCCustomTextView
                var toolTipViewLayout = v!!.findViewById<View>(R.id.toolTipViewLayout) as LinearLayout
                // A non-lookup checkbox or radio field with at most inlineChoiceMaxCount choices
                // uses the inline description layout, matching the builders. fieldValue!! throws
                // when the field has no record value.
                if (!zcField.isLookup && (fieldType == ZCFieldType.CHECKBOXES
                                || fieldType == ZCFieldType.RADIO)) {

                    if ((fieldValue!! as ChoiceRecordValue<*>).choiceCount <= inlineChoiceMaxCount) {
                        toolTipViewLayout = v!!.findViewById<View>(R.id.inlineChoiceToolTipViewLayout) as LinearLayout
                    }
                }
                val inlineChoiceListView = v!!.findViewById<View>(R.id.inlineChoiceListView) as ExpandableHeightListViewConditions
                val dropDownTextView: ZCCustomTextView
                val fildValueLayout: ZCCustomEditText
                if (formLayoutType == 3 || formLayoutType == 2) {
                    dropDownTextView = v!!.findViewById<View>(R.id.dropdownIconTextView) as ZCCustomTextView
                    // In side-by-side layouts this is the allow-other box, dimmed along with the
                    // list and the no-choice text.
                    fildValueLayout = v!!.findViewById<View>(R.id.allowOtherChoiceEdittext) as ZCCustomEditText
                    toolTipViewLayout.setEnabled(flag);

                    if (!flag) {
                        displayNameTextView.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        fieldValueEditText.startAnimation(alphaAnimation)
                        dropDownTextView.startAnimation(alphaAnimation)
                        inlineChoiceListView.setAlpha(alphaAnimationEndValue)
                        fildValueLayout.setAlpha(alphaAnimationEndValue)
                        noChoiceAvailableTest.setAlpha(alphaAnimationEndValue)
                        toolTipViewLayout.setAlpha(alphaAnimationEndValue)

                    } else {
                        displayNameTextView.setTextColor(fragmentContext.resources.getColor(R.color.right_left_form_label_font))
                        fieldValueEditText.clearAnimation()
                        dropDownTextView.clearAnimation()
                        inlineChoiceListView.setAlpha(alphaAnimationStartValue)
                        fildValueLayout.setAlpha(alphaAnimationStartValue)
                        noChoiceAvailableTest.setAlpha(alphaAnimationStartValue)
                        toolTipViewLayout.setAlpha(alphaAnimationStartValue)
                    }
                } else {
                    if (!flag) {
                        displayNameTextView.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        fieldLayout.startAnimation(alphaAnimation)
                        allowOtherChoiceEdittext.setAlpha(alphaAnimationEndValue)
                        toolTipViewLayout.setAlpha(alphaAnimationEndValue)
                    } else {
                        displayNameTextView.setTextColor(fragmentContext.resources.getColor(R.color.android_form_field_display_name_color))
                        fieldLayout.clearAnimation()
                        allowOtherChoiceEdittext.setAlpha(alphaAnimationStartValue)
                        toolTipViewLayout.setAlpha(alphaAnimationStartValue)
                    }
                }
                // Every choice view follows flag whether the field is shown inline or through a
                // sheet.
                choiceFieldLayout.isEnabled = flag;
                fieldValueEditText.isEnabled = flag;
                allowOtherChoiceEdittext.isEnabled = flag;
                inlineChoiceListView.isEnabled = flag;
            }

            fieldType == ZCFieldType.DECISION_CHECK_BOX -> {
                // The decision box reads its views through this row rather than v. Its
                // required-field area is dimmed only in layout type 1.
                val mandatoryAlertview = findViewById<View>(R.id.mandatoryAlertView) as LinearLayout
                val decisionCheckBoxLayout = findViewById<View>(R.id.fieldLayout) as View;
                val swichButton = findViewById<View>(R.id.switchButton) as SwitchCompat
                val toolTipView = findViewById<View>(R.id.ToolTipView) as LinearLayout
                val fieldDispalyName = findViewById<View>(R.id.fieldDisplayName) as ZCCustomTextView
                if (!flag) {
                    toolTipView.startAnimation(alphaAnimation)
                    fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color));
                    if (formLayoutType == 1) {
                        mandatoryAlertview.startAnimation(alphaAnimation)
                    }
                } else {
                    if (formLayoutType == 3 || formLayoutType == 2)
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.right_left_form_label_font))
                    else
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.android_form_field_display_name_color))
                    toolTipView.clearAnimation()
                    if (formLayoutType == 1) {
                        mandatoryAlertview.clearAnimation()
                    }
                }
                decisionCheckBoxLayout.isEnabled = flag;
                swichButton.isEnabled = flag;
            }

            // Must stay before the generic IMAGE branch: when takes the first match, so text-entry
            // images (type 1) get this handling, not the media one.
            fieldType == ZCFieldType.IMAGE && zcField.imageType == 1 -> {
                val imageFieldLayout = getChildAt(0) as View
                val fieldValueEditText = v!!.findViewById<View>(R.id.fieldValueEditText) as ZCCustomEditText
                val fieldDispalyName = v!!.findViewById<View>(R.id.fieldDispalyName) as ZCCustomTextView
                val toolTipView = findViewById<View>(R.id.ToolTipView) as LinearLayout
                if (formLayoutType == 3 || formLayoutType == 2) {
                    val extraInfoLayout = findViewById<View>(R.id.extraInfoLayout) as LinearLayout
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        fieldValueEditText.startAnimation(alphaAnimation)
                        extraInfoLayout.startAnimation(alphaAnimation)
                        toolTipView.startAnimation(alphaAnimation)
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.right_left_form_label_font))
                        fieldValueEditText.clearAnimation()
                        extraInfoLayout.clearAnimation()
                        toolTipView.clearAnimation()
                    }
                } else {
                    val fieldLayout = findViewById<View>(R.id.fieldLayout) as View
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        fieldLayout.startAnimation(alphaAnimation)
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.android_form_field_display_name_color))
                        fieldLayout.clearAnimation()
                    }
                }
                imageFieldLayout.isEnabled = flag;
                fieldValueEditText.isEnabled = flag;
            }

            fieldType == ZCFieldType.IMAGE ||
                    fieldType == ZCFieldType.FILE_UPLOAD ||
                    fieldType == ZCFieldType.VIDEO -> {
                // Image, file and video rows share one layout set. Video rows also dim and enable
                // the preview image view.
                val fileUploadFieldLayout = getChildAt(0) as View
                val fildValueLayout = findViewById<View>(R.id.fieldLayout) as LinearLayout
                val fieldValueBeforeSelect = v!!.findViewById<View>(R.id.fieldValueBeforeSelect) as RelativeLayout
                val linkValueEditText = v!!.findViewById<View>(R.id.linkValueEditText) as ZCCustomEditText
                val removeLink = v!!.findViewById<View>(R.id.removeLink) as LinearLayout
                val mediaFieldValueEditText = v!!.findViewById<View>(R.id.mediaFieldValueEditText) as ZCCustomEditText
                val fieldDispalyName = v!!.findViewById<View>(R.id.fieldDispalyName) as ZCCustomTextView
                val toolTipView = findViewById<View>(R.id.ToolTipView) as LinearLayout
                val previewImageLayout = v!!.findViewById<View>(R.id.previewImageLayout) as RelativeLayout
                val filePreview = v!!.findViewById<View>(R.id.filePreviewLayout) as LinearLayout
                if (formLayoutType == 3 || formLayoutType == 2) {
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        mediaFieldValueEditText.startAnimation(alphaAnimation)
                        linkValueEditText.startAnimation(alphaAnimation)
                        removeLink.startAnimation(alphaAnimation)
                        previewImageLayout.startAnimation(alphaAnimation)
                        filePreview.startAnimation(alphaAnimation)
                        toolTipView.startAnimation(alphaAnimation)
                        if (fieldType == ZCFieldType.VIDEO) {
                            val previewImgeView = fildValueLayout.findViewById<View>(R.id.previewImageView) as ImageView
                            previewImgeView.startAnimation(alphaAnimation)
                        }
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.right_left_form_label_font))
                        mediaFieldValueEditText.clearAnimation()
                        linkValueEditText.clearAnimation()
                        removeLink.clearAnimation()
                        previewImageLayout.clearAnimation()
                        filePreview.clearAnimation()
                        toolTipView.clearAnimation()
                        if (fieldType == ZCFieldType.VIDEO) {
                            val previewImgeView = fildValueLayout.findViewById<View>(R.id.previewImageView) as ImageView
                            previewImgeView.clearAnimation()
                        }
                    }

                } else {
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        fildValueLayout.startAnimation(alphaAnimation)
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.android_form_field_display_name_color))
                        fildValueLayout.clearAnimation()
                    }
                }
                linkValueEditText.isEnabled = flag;
                removeLink.isEnabled = flag;
                filePreview.setEnabled(flag);
                mediaFieldValueEditText.isEnabled = flag;
                fileUploadFieldLayout.isEnabled = flag;
                previewImageLayout.isEnabled = flag;
                fieldValueBeforeSelect.isEnabled = flag;
                fildValueLayout.isEnabled = flag;
                if (fieldType == ZCFieldType.VIDEO) {
                    val previewImgeView = fildValueLayout.findViewById<View>(R.id.previewImageView) as ImageView
                    previewImgeView.isEnabled = flag;
                }
            }

            fieldType == ZCFieldType.SIGNATURE -> {
                // Signature rows enable the image and its container together with the value box.
                val signatureFieldLayout = getChildAt(0) as View
                val fieldValueEditText = findViewById<View>(R.id.fieldValueEditText) as ZCCustomEditText
                val signatureContainerLayout = v!!.findViewById<View>(R.id.signatureContainerLayout) as LinearLayout
                val signatureImageView = v!!.findViewById<View>(R.id.signatureImageView) as ImageView
                val fieldDispalyName = v!!.findViewById<View>(R.id.fieldDispalyName) as ZCCustomTextView
                val toolTipView = findViewById<View>(R.id.ToolTipView) as LinearLayout
                if (formLayoutType == 3 || formLayoutType == 2) {
                    val signatureAfterSelectLayout = v!!.findViewById<View>(R.id.signatureAfterSelectLayout) as LinearLayout
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        fieldValueEditText.startAnimation(alphaAnimation)
                        signatureAfterSelectLayout.startAnimation(alphaAnimation)
                        toolTipView.startAnimation(alphaAnimation)
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.right_left_form_label_font))
                        fieldValueEditText.clearAnimation()
                        signatureAfterSelectLayout.clearAnimation()
                        toolTipView.clearAnimation()
                    }
                } else {
                    val fieldLayout = findViewById<View>(R.id.fieldLayout) as LinearLayout
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        fieldLayout.startAnimation(alphaAnimation)
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.android_form_field_display_name_color))
                        fieldLayout.clearAnimation()
                    }
                }
                signatureFieldLayout.isEnabled = flag;
                fieldValueEditText.isEnabled = flag;
                signatureImageView.isEnabled = flag;
                signatureContainerLayout.isEnabled = flag;
            }

            fieldType == ZCFieldType.AUDIO -> {
                // Audio rows enable the recorder box and both playback layouts.
                val fieldDispalyName = v!!.findViewById<View>(R.id.fieldDispalyName) as ZCCustomTextView
                val toolTipView = findViewById<View>(R.id.ToolTipView) as LinearLayout
                val fileUploadFieldLayout = getChildAt(0) as View
                val fildValueLayout = findViewById<View>(R.id.fieldLayout) as LinearLayout
                val fieldValueBeforeSelect = v!!.findViewById<View>(R.id.fieldValueBeforeSelect) as RelativeLayout
                val mediaFieldValueEditText = v!!.findViewById<View>(R.id.mediaFieldValueEditText) as ZCCustomEditText
                val playBackLayout = v!!.findViewById<View>(R.id.playBackLayout) as LinearLayout
                val playBackContainerLayout = v!!.findViewById<View>(R.id.playBackLayoutContainer) as LinearLayout
                if (formLayoutType == 3 || formLayoutType == 2) {
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        mediaFieldValueEditText.startAnimation(alphaAnimation)
                        playBackLayout.startAnimation(alphaAnimation)
                        playBackContainerLayout.startAnimation(alphaAnimation)
                        toolTipView.startAnimation(alphaAnimation)
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.right_left_form_label_font))
                        mediaFieldValueEditText.clearAnimation()
                        playBackLayout.clearAnimation()
                        playBackContainerLayout.clearAnimation()
                        toolTipView.clearAnimation()
                    }
                } else {
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        fildValueLayout.startAnimation(alphaAnimation)
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.android_form_field_display_name_color))
                        fildValueLayout.clearAnimation()
                    }
                }
                fildValueLayout.isEnabled = flag;
                fileUploadFieldLayout.isEnabled = flag;
                mediaFieldValueEditText.isEnabled = flag;
                playBackLayout.isEnabled = flag;
                playBackContainerLayout.isEnabled = flag;
                fieldValueBeforeSelect.isEnabled = flag;
            }
            // The whole name field is set first. A disabled field returns before the loop, so each
            // sub-field's own disabled flag only matters when the field is enabled. For example,
            // an enabled field whose first-name sub-field is disabled ends with every part enabled
            // except first name, which is dimmed.
            fieldType == ZCFieldType.NAME -> {
                val nameFieldLayout = getChildAt(0) as View
                val fildValueLayout = nameFieldLayout.findViewById<View>(R.id.fieldLayout) as View
                val fieldValueEditTextPrefix = nameFieldLayout.findViewById<View>(R.id.fieldValueEditTextPrefix) as ZCCustomEditText
                val fieldValueEditTextFirstName = nameFieldLayout.findViewById<View>(R.id.fieldValueEditTextFirstName) as ZCCustomEditText
                val fieldValueEditTextLastName = nameFieldLayout.findViewById<View>(R.id.fieldValueEditTextLastName) as ZCCustomEditText
                val fieldValueEditTextSuffix = nameFieldLayout.findViewById<View>(R.id.fieldValueEditTextSuffix) as ZCCustomEditText
                val fieldDispalyName = v!!.findViewById<View>(R.id.fieldDisplayName) as ZCCustomTextView
                val tooltipLayout = findViewById<View>(R.id.toolTipLayout) as LinearLayout
                nameFieldLayout.isEnabled = flag;
                fieldValueEditTextFirstName.isEnabled = flag;
                fieldValueEditTextLastName.isEnabled = flag;
                fieldValueEditTextSuffix.isEnabled = flag;
                fieldValueEditTextPrefix.isEnabled = flag;
                tooltipLayout.isEnabled = flag;
                if (!flag) {

                    fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                    if (formLayoutType == 3 || formLayoutType == 2) {
                        fieldValueEditTextPrefix.startAnimation(alphaAnimation)
                        fieldValueEditTextFirstName.startAnimation(alphaAnimation)
                        fieldValueEditTextLastName.startAnimation(alphaAnimation)
                        fieldValueEditTextSuffix.startAnimation(alphaAnimation)
                        tooltipLayout.startAnimation(alphaAnimation)
                    } else {
                        fildValueLayout.startAnimation(alphaAnimation)
                    }
                    return

                } else {
                    if (formLayoutType == 3 || formLayoutType == 2)
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.right_left_form_label_font))
                    else
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.android_form_field_display_name_color))
                    fildValueLayout.clearAnimation()
                    fieldValueEditTextPrefix.clearAnimation()
                    fieldValueEditTextFirstName.clearAnimation()
                    fieldValueEditTextLastName.clearAnimation()
                    fieldValueEditTextSuffix.clearAnimation()
                    tooltipLayout.clearAnimation()

                }
                // Unlike setFieldVisiblity, matching here checks only the label names, not the
                // isPrefix or isFirstName flags.
                for (i in 0 until zcField.zcSubFieldsList.size) {
                    if (zcField.zcSubFieldsList[i] != null) {
                        if (zcField.zcSubFieldsList[i].subFieldLinkName == zcField.prefixLabelName) {
                            if (zcField.zcSubFieldsList[i].isSubFieldDisabled) {
                                fieldValueEditTextPrefix.startAnimation(alphaAnimation)
                            } else {
                                fieldValueEditTextPrefix.clearAnimation()
                            }
                            fieldValueEditTextPrefix.isEnabled = !zcField.zcSubFieldsList[i].isSubFieldDisabled
                        } else if (zcField.zcSubFieldsList[i].subFieldLinkName == zcField.firstNameLabelName) {
                            if (zcField.zcSubFieldsList[i].isSubFieldDisabled) {
                                fieldValueEditTextFirstName.startAnimation(alphaAnimation)
                            } else {
                                fieldValueEditTextFirstName.clearAnimation()
                            }
                            fieldValueEditTextFirstName.isEnabled = !zcField.zcSubFieldsList[i].isSubFieldDisabled
                        } else if (zcField.zcSubFieldsList[i].subFieldLinkName == zcField.lastNameLabelName) {
                            if (zcField.zcSubFieldsList[i].isSubFieldDisabled) {
                                fieldValueEditTextLastName.startAnimation(alphaAnimation)
                            } else {
                                fieldValueEditTextLastName.clearAnimation()
                            }
                            fieldValueEditTextLastName.isEnabled = !zcField.zcSubFieldsList[i].isSubFieldDisabled
                        } else if (zcField.zcSubFieldsList[i].subFieldLinkName == zcField.suffixLabelName) {
                            if (zcField.zcSubFieldsList[i].isSubFieldDisabled) {
                                fieldValueEditTextSuffix.startAnimation(alphaAnimation)
                            } else {
                                fieldValueEditTextSuffix.clearAnimation()
                            }
                            fieldValueEditTextSuffix.isEnabled = !zcField.zcSubFieldsList[i].isSubFieldDisabled
                        }
                    }
                }
            }
            // Address rows also enable the latitude/longitude display, its clear control and the
            // location icon. As with names, a disabled field returns before the per-part loop.
            fieldType == ZCFieldType.ADDRESS -> {
                val addressFieldLayout = getChildAt(0) as View
                val fieldLayout = addressFieldLayout.findViewById<View>(R.id.fieldLayout) as View
                val fieldValueEditTextAddressLineOne = addressFieldLayout.findViewById<View>(R.id.fieldValueEditTextAddressLine1) as ZCCustomEditText
                val fieldValueEditTextAddressLineTwo = addressFieldLayout.findViewById<View>(R.id.fieldValueEditTextAddressLine2) as ZCCustomEditText
                val fieldValueEditTextCity = addressFieldLayout.findViewById<View>(R.id.fieldValueEditTextCity) as ZCCustomEditText
                val fieldValueEditTextState = addressFieldLayout.findViewById<View>(R.id.fieldValueEditTextState) as ZCCustomEditText
                val fieldValueEditTextPostalCode = addressFieldLayout.findViewById<View>(R.id.fieldValueEditTextPostalCode) as ZCCustomEditText
                val fieldValueEditTextCountry = addressFieldLayout.findViewById<View>(R.id.fieldValueEditTextCountry) as ZCCustomEditText
                val fieldDispalyName = v!!.findViewById<View>(R.id.fieldDisplayName) as ZCCustomTextView
                val tooltipLayout = findViewById<View>(R.id.toolTipLayout) as LinearLayout

                val latlongBackgroundLayout = v!!.findViewById<View>(R.id.backgroundForLatLong) as View
                val fieldValueLatLng = v!!.findViewById<View>(R.id.fieldValueLatLng) as ZCCustomTextView
                val locationIcon = v!!.findViewById<View>(R.id.location_icon) as ZCCustomTextView
                val clearText = v!!.findViewById<View>(R.id.latLngValueInfo) as ZCCustomTextView

                addressFieldLayout.isEnabled = flag;
                fieldValueEditTextAddressLineOne.isEnabled = flag;
                fieldValueEditTextAddressLineTwo.isEnabled = flag;
                fieldValueEditTextCity.isEnabled = flag;
                fieldValueEditTextState.isEnabled = flag;
                fieldValueEditTextPostalCode.isEnabled = flag;
                fieldValueEditTextCountry.isEnabled = flag;

                latlongBackgroundLayout.isEnabled = flag;
                clearText.isEnabled = flag;
                tooltipLayout.isEnabled = flag;
                fieldValueLatLng.isEnabled = flag;
                locationIcon.isEnabled = flag;
                if (!flag) {
                    fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                    if (formLayoutType == 3 || formLayoutType == 2) {
                        fieldValueEditTextAddressLineOne.startAnimation(alphaAnimation)
                        fieldValueEditTextAddressLineTwo.startAnimation(alphaAnimation)
                        fieldValueEditTextCity.startAnimation(alphaAnimation)
                        fieldValueEditTextCountry.startAnimation(alphaAnimation)
                        fieldValueEditTextPostalCode.startAnimation(alphaAnimation)
                        fieldValueEditTextState.startAnimation(alphaAnimation)

                        latlongBackgroundLayout.startAnimation(alphaAnimation)
                        clearText.startAnimation(alphaAnimation)
                        tooltipLayout.startAnimation(alphaAnimation)
                        fieldValueLatLng.startAnimation(alphaAnimation)
                        locationIcon.startAnimation(alphaAnimation)
                    } else {
                        fieldLayout.startAnimation(alphaAnimation)
                    }
                    return
                } else {
                    if (formLayoutType == 3 || formLayoutType == 2)
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.right_left_form_label_font))
                    else
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.android_form_field_display_name_color))
                    fieldLayout.clearAnimation()
                    fieldValueEditTextAddressLineOne.clearAnimation()
                    fieldValueEditTextAddressLineTwo.clearAnimation()
                    fieldValueEditTextCity.clearAnimation()
                    fieldValueEditTextCountry.clearAnimation()
                    fieldValueEditTextPostalCode.clearAnimation()
                    fieldValueEditTextState.clearAnimation()

                    latlongBackgroundLayout.clearAnimation()
                    clearText.clearAnimation()
                    tooltipLayout.clearAnimation()
                    fieldValueLatLng.clearAnimation()
                    locationIcon.clearAnimation()
                }

                // When the field is enabled, each address part's own disabled flag decides its
                // state and dimming.
                for (i in 0 until zcField.zcSubFieldsList.size) {
                    if (zcField.zcSubFieldsList[i] != null) {
                        if (zcField.zcSubFieldsList[i].subFieldLinkName == zcField.addressLine1LabelName) {
                            if (zcField.zcSubFieldsList[i].isSubFieldDisabled) {
                                fieldValueEditTextAddressLineOne.startAnimation(alphaAnimation)
                            } else {
                                fieldValueEditTextAddressLineOne.clearAnimation()
                            }
                            fieldValueEditTextAddressLineOne.isEnabled = !zcField.zcSubFieldsList[i].isSubFieldDisabled
                        } else if (zcField.zcSubFieldsList[i].subFieldLinkName == zcField.addressLine2LabelName) {
                            if (zcField.zcSubFieldsList[i].isSubFieldDisabled) {
                                fieldValueEditTextAddressLineTwo.startAnimation(alphaAnimation)
                            } else {
                                fieldValueEditTextAddressLineTwo.clearAnimation()
                            }
                            fieldValueEditTextAddressLineTwo.isEnabled = !zcField.zcSubFieldsList[i].isSubFieldDisabled
                        } else if (zcField.zcSubFieldsList[i].subFieldLinkName == zcField.districtCityLabelName) {
                            if (zcField.zcSubFieldsList[i].isSubFieldDisabled) {
                                fieldValueEditTextCity.startAnimation(alphaAnimation)
                            } else {
                                fieldValueEditTextCity.clearAnimation()
                            }
                            fieldValueEditTextCity.isEnabled = !zcField.zcSubFieldsList[i].isSubFieldDisabled
                        } else if (zcField.zcSubFieldsList[i].subFieldLinkName == zcField.stateProvinceLabelName) {
                            if (zcField.zcSubFieldsList[i].isSubFieldDisabled) {
                                fieldValueEditTextState.startAnimation(alphaAnimation)
                            } else {
                                fieldValueEditTextState.clearAnimation()
                            }
                            fieldValueEditTextState.isEnabled = !zcField.zcSubFieldsList[i].isSubFieldDisabled
                        } else if (zcField.zcSubFieldsList[i].subFieldLinkName == zcField.postalCodeLabelName) {
                            if (zcField.zcSubFieldsList[i].isSubFieldDisabled) {
                                fieldValueEditTextPostalCode.startAnimation(alphaAnimation)
                            } else {
                                fieldValueEditTextPostalCode.clearAnimation()
                            }
                            fieldValueEditTextPostalCode.isEnabled = !zcField.zcSubFieldsList[i].isSubFieldDisabled
                        } else if (zcField.zcSubFieldsList[i].subFieldLinkName == zcField.countryLabelName) {
                            if (zcField.zcSubFieldsList[i].isSubFieldDisabled) {
                                fieldValueEditTextCountry.startAnimation(alphaAnimation)
                            } else {
                                fieldValueEditTextCountry.clearAnimation()
                            }
                            fieldValueEditTextCountry.isEnabled = !zcField.zcSubFieldsList[i].isSubFieldDisabled
                        }
                    }
                }

            }
            // Phone rows enable the dial code, the number and the contacts icon together.
            fieldType == ZCFieldType.PHONE_NUMBER -> {
                val phoneFieldLayout = getChildAt(0) as View
                val fieldLayout = phoneFieldLayout.findViewById<View>(R.id.fieldLayout) as View
                val fieldValueEditTextDialCode = phoneFieldLayout.findViewById<View>(R.id.fieldValueEditTextDialCode) as ZCCustomEditText
                val fieldValueEditTextMobileNumber = phoneFieldLayout.findViewById<View>(R.id.fieldValueEditTextPhoneNumber) as ZCCustomEditText
                val contactIcon = v!!.findViewById<View>(R.id.contacts_icon) as ZCCustomTextView
                val fieldDispalyName = v!!.findViewById<View>(R.id.fieldDisplayName) as ZCCustomTextView
                val toolTipView = findViewById<View>(R.id.ToolTipView) as LinearLayout
                if (formLayoutType == 3 || formLayoutType == 2) {
                    toolTipView.setEnabled(flag);
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        fieldValueEditTextDialCode.startAnimation(alphaAnimation)
                        fieldValueEditTextMobileNumber.startAnimation(alphaAnimation)
                        contactIcon.startAnimation(alphaAnimation)
                        toolTipView.startAnimation(alphaAnimation)
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.right_left_form_label_font))
                        fieldValueEditTextDialCode.clearAnimation()
                        fieldValueEditTextMobileNumber.clearAnimation()
                        contactIcon.clearAnimation()
                        toolTipView.clearAnimation()
                    }
                } else {
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        fieldLayout.startAnimation(alphaAnimation)
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.android_form_field_display_name_color))
                        fieldLayout.clearAnimation()
                    }
                }
                phoneFieldLayout.isEnabled = flag;
                fieldValueEditTextDialCode.isEnabled = flag;
                fieldValueEditTextMobileNumber.isEnabled = flag;
                contactIcon.isEnabled = flag;
            }
            // Multi-file image and file rows enable the picker box and the preview strip.
            ZCFieldType.isMediaFieldMultiFile(fieldType) -> {
                val multiFileUploadFieldLayout = getChildAt(0) as View
                val fieldValueBeforeSelect = findViewById<View>(R.id.fieldLayout) as LinearLayout
                val fieldLayout = v!!.findViewById<View>(R.id.fieldValueBeforeSelect) as RelativeLayout

                val linkMultiFileUploadValueEditText = v!!.findViewById<View>(R.id.mediaFieldValueEditText) as ZCCustomEditText
                val fieldDispalyName = v!!.findViewById<View>(R.id.fieldDispalyName) as ZCCustomTextView
                val toolTipView = findViewById<View>(R.id.ToolTipView) as LinearLayout
                val previewImageLayout = v!!.findViewById<View>(R.id.previewLayoutAfterSelect) as LinearLayout
                if (formLayoutType == 3 || formLayoutType == 2) {
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        linkMultiFileUploadValueEditText.startAnimation(alphaAnimation)
                        previewImageLayout.startAnimation(alphaAnimation)
                        toolTipView.startAnimation(alphaAnimation)
                        if (fieldType == ZCFieldType.VIDEO) {
                            val previewImgeView = fieldValueBeforeSelect.findViewById<View>(R.id.previewImageView) as ImageView
                            previewImgeView.startAnimation(alphaAnimation)
                        }
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.right_left_form_label_font))
                        linkMultiFileUploadValueEditText.clearAnimation()
                        previewImageLayout.clearAnimation()
                        toolTipView.clearAnimation()
                    }
                } else {
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        fieldValueBeforeSelect.startAnimation(alphaAnimation)
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.android_form_field_display_name_color))
                        fieldValueBeforeSelect.clearAnimation()
                    }
                }
                previewImageLayout.setEnabled(flag);
                linkMultiFileUploadValueEditText.setEnabled(flag);
                multiFileUploadFieldLayout.setEnabled(flag);
                fieldLayout.setEnabled(flag);
                fieldValueBeforeSelect.setEnabled(flag);
            }
        }
    }

    /**
     * Each read of these drawable properties builds a new FontIconDrawable, so a drawable is never
     * shared between views.
     */
    private val nameFieldRightDrawable: FontIconDrawable
        get() {
            val nameDropDownDrawable = FontIconDrawable(
                mActivity, fragmentContext.resources.getString(R.string.icon_dropdown), 5
                , fragmentContext.resources.getColor(R.color.form_dropdown_arrow_color)
            )
            nameDropDownDrawable.setPadding(0, ZCBaseUtil.dp2px(4, fragmentContext), ZCBaseUtil.dp2px(8, fragmentContext), 0)
            return nameDropDownDrawable
        }

    private val addressFieldRightDrawable: FontIconDrawable
        get() {
            val addressDropDownDrawable = FontIconDrawable(
                mActivity, fragmentContext.resources.getString(R.string.icon_dropdown), 5
                , fragmentContext.resources.getColor(R.color.form_dropdown_arrow_color)
            )
            addressDropDownDrawable.setPadding(0, ZCBaseUtil.dp2px(4, fragmentContext), ZCBaseUtil.dp2px(8, fragmentContext), 0)
            return addressDropDownDrawable
        }

    private val dateFieldLeftDrawable: FontIconDrawable
        get() {
            val dateIconDrawable = FontIconDrawable(
                mActivity, fragmentContext.getString(R.string.icon_date), 14,
                fragmentContext.resources.getColor(R.color.form_date_field_icon_color)
            )
            dateIconDrawable.setPadding(0, 0, (12 * scale).toInt(), 0)
            return dateIconDrawable
        }

    private val dateTimeFieldLeftDrawable: FontIconDrawable
        get() {
            val datetimeIconDrawable = FontIconDrawable(
                mActivity,
                fragmentContext.getString(R.string.icon_datetime),
                16,
                fragmentContext.resources.getColor(R.color.form_date_field_icon_color)
            )
            datetimeIconDrawable.setPadding(0, 0, (10 * scale).toInt(), 0)
            return datetimeIconDrawable
        }

    private val timeFieldLeftDrawable: FontIconDrawable
        get() {
            val timeIconDrawable = FontIconDrawable(
                mActivity, fragmentContext.getString(R.string.icon_time), 16
                , fragmentContext.resources.getColor(R.color.form_date_field_icon_color)
            )
            timeIconDrawable.setPadding(0, 0, (10 * scale).toInt(), 0)
            return timeIconDrawable
        }

    private val phoneNoRightDrawable: FontIconDrawable
        get() {
            val countryCodeDropDownDrawable = FontIconDrawable(
                mActivity,
                fragmentContext.getString(R.string.icon_dropdown),
                5,
                fragmentContext.resources.getColor(R.color.form_dropdown_arrow_color)
            )
            countryCodeDropDownDrawable.setPadding(0, ZCBaseUtil.dp2px(0, fragmentContext), ZCBaseUtil.dp2px(8, fragmentContext), 0)
            return countryCodeDropDownDrawable
        }

    private fun setBitmapVideoFieldNew(bitmap: Bitmap, selectedLayout: RelativeLayout, emptyLayout: RelativeLayout, bitmapView: ImageView) {
        (recValue as FileRecordValue).isFileSelected = true
        selectedLayout.visibility = View.VISIBLE
        emptyLayout.visibility = View.GONE
        bitmapView.setImageBitmap(bitmap)
    }

    private fun showVideoFieldOptions(itemContainer: View, fileContainer: View, url: String) {
        // Options open only for a non-empty path to a file that exists. Otherwise nothing is
        // shown.
        if (url.isNotEmpty()) {
            val file = File(url)
            if (file.exists()) {
                showVideoFieldOptions(itemContainer, fileContainer, file)
            }
        }

    }

    /**
     * Shows a list with play and remove options for a local video file.
     */
    private fun showVideoFieldOptions(selectedLayout: View, emptyLayout: View, file: File) {
        val alertDialog = androidx.appcompat.app.AlertDialog.Builder(mActivity!!)
        val inflater = mActivity!!.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.alert_dialog_listview, null)
        alertDialog.setView(dialogView)
        val alertListView = dialogView.findViewById<View>(R.id.alertDialogListview) as ListView
        ZCBaseUtilKt.setSelectorForListView(alertListView, fragmentContext)
        val headerTextView = dialogView.findViewById<View>(R.id.mediaFieldNameTextview) as ZCCustomTextView
        headerTextView.text = zcField.displayName
        val alertDialogListviewAdapter: ArrayList<ValueAndIconPair> = ArrayList()
        val valueAndIconPair = ValueAndIconPair(
            fragmentContext.resources.getString(R.string.form_label_playvideo)
            , fragmentContext.resources.getString(R.string.icon_Play)
        )
        alertDialogListviewAdapter.add(valueAndIconPair)
        val valueAndIconPair1 = ValueAndIconPair(
            fragmentContext.resources.getString(R.string.form_label_removevideo)
            , fragmentContext.resources.getString(R.string.icon_Remove)
        )
        alertDialogListviewAdapter.add(valueAndIconPair1)
        alertListView.adapter = AlertDialogListviewAdapter(mActivity!!, alertDialogListviewAdapter)
        alertDialog.setNegativeButton(fragmentContext.resources.getString(R.string.ui_label_cancel), null)
        // The dialog is built through ZCFormUtil with the fragment's dialog listener, and its
        // cancel text uses the theme color.
        val dialog = ZCFormUtil.getPopUpDialogForMediaField(alertDialog, fragment.dialogListener)
        dialog.show()
        val cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE) as TextView
        cancelButton.setTextColor(ZCBaseUtil.getThemeColor(fragmentContext))
        ZCBaseUtil.customizeTextInAlertDialog(dialog, mActivity!!)
        alertListView.setOnItemClickListener { parent, view, position, id ->
            if (parent.adapter != null && parent.adapter is AlertDialogListviewAdapter) {
                val selectedValue = (parent.adapter as AlertDialogListviewAdapter)
                    .getItem(position) as ValueAndIconPair
                val selectedItem = selectedValue.getValue()
                if (selectedItem == fragmentContext.resources.getString(R.string.form_label_playvideo)) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // Files outside internal storage get a FileProvider content URI on API 24 and
                    // later, and a file URI made world-readable on older versions. Files in
                    // internal storage always use the FileProvider URI.
                    if (!FormUtilBase.isInternalStorage(file.path)) {
                        // From API 24 on, files must be shared through the content provider
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            val videoUri =
                                FileProvider.getUriForFile(
                                    mActivity!!, mActivity!!.packageName.toString() + ".provider",
                                    file
                                )
                            intent.setDataAndType(
                                videoUri,
                                "video/*"
                            )
                        } else {
                            file.setReadable(true)
                            intent.setDataAndType(
                                Uri.fromFile(file),
                                "video/*"
                            )
                        }
                    } else {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        val videoUri =
                            FileProvider.getUriForFile(
                                mActivity!!, mActivity!!.packageName.toString() + ".provider",
                                file
                            )
                        intent.setDataAndType(videoUri, "video/*")
                    }

                    val pm = mActivity!!.packageManager
                    val resolveInfoList = pm.queryIntentActivities(intent, 0)
                    // With no app able to play the video, a "no action" alert is shown instead.
                    if (resolveInfoList.size > 0) {
                        fragment.startActivity(intent)
                    } else {
                        ZCBaseUtil.showAlertDialog(mActivity!!, fragmentContext.resources.getString
                            (R.string.form_message_noactionstoperform), "")
                    }
                } else if (selectedItem == fragmentContext.resources.getString(R.string.form_label_removevideo)) {
                    // The form is marked changed when remove is picked, before the user confirms.
                    fragment.setExitFormWithAlert(true)
                    val message = fragmentContext.getString(R.string.do_you_want_to_remove_msg_with_dynamic_fieldName,
                        zcField.displayName!!.lowercase(Locale.getDefault())
                    )
                    val dialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(mActivity!!, "",
                        message, fragmentContext.getString(R.string.ui_label_remove))
                    val removeButton = ZCBaseUtil.getAlertDialogButton(dialog, DialogInterface.BUTTON_POSITIVE)
                    removeButton.setOnClickListener {
                        selectedLayout.visibility = View.GONE
                        emptyLayout.visibility = View.VISIBLE
                        // removeSelectedVideo clears the value using the loaded form, and input is
                        // then reported for the value's field.
                        VideoUtil.removeSelectedVideo(recValue as FileRecordValue, fragment.getLoadedForm())
                        fragment.checkAndCallOnUserInput(recValue!!.field)
                        // Stop any running compression for this field's video
                        for (i in FormFragment.videoQueue.indices) {
                            // FormFragment.videoQueue is shared by all forms, so each entry is
                            // checked, and compression is stopped for every entry whose
                            // fieldLinkName equals this field's name.
                            if ((FormFragment.videoQueue[i] as VideoCompressionManager).fieldLinkName == recValue!!.field.fieldName) {
                                (FormFragment.videoQueue[i] as VideoCompressionManager).stopCompression()
                            }
                        }
                        dialog.dismiss()
                    }
                }

            }
            // The options list closes after every pick. A remove confirmation stays open as its
            // own dialog.
            dialog.dismiss()
        }
    }

    fun setBitmapLoaderRunning(isBitmapLoaderRunning: Boolean) {
        this.isBitmapLoaderRunning = isBitmapLoaderRunning
    }

    fun getDefaultCountryToDisplay(): Country? {
        var defaultCountry: Country? = null

        // A null or empty default country means no default is set. The country then comes from the
        // first allowed country, or else from the network country code. When that code is empty
        // the configuration locale is used, and then the device locale. An unresolvable code falls
        // back to the first entry of ZCCountries.COUNTRIES.
        if (zcField.defaultCountry == null || zcField.defaultCountry!!.isEmpty()) {
            //No default country set for the field
            val allowedCountries = zcField.allowedCountries

            if (allowedCountries.size > 0) {
                defaultCountry = ZCFormUtil.getCountryFromRegionCode(allowedCountries[0])
            } else {
                val tm: TelephonyManager = mActivity!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                var iso: String? = tm.networkCountryIso
                if (iso == null || iso.isEmpty()) {
                    //If iso returned is null or empty then take the the locale of the device
                    iso=fragmentContext.resources.configuration.locale.country
                    if(iso==null||iso.isEmpty()){
                        iso = ZOHOCreator.getDeviceLocale().country
                    }
                }
                defaultCountry = ZCFormUtil.getCountryFromRegionCode(iso)

                if (defaultCountry == null) {
                    defaultCountry = ZCFormUtil.getCountryFromRegionCode(ZCCountries.COUNTRIES[0].code)
                }
            }
        } else {
            //Default country set for the field.
            //Check wheather the default value is present in the allowed countries
            val defaultVal = zcField.defaultCountry

            // With a default and a list of allowed countries, the default is used only if it is in
            // that list, compared ignoring case. For example, default "in" with allowed ["US",
            // "IN"] gives the country for "in". Default "fr" with the same list gives the country
            // for "US".
            if (zcField.allowedCountries.size > 0) {
                val allowedCountries = zcField.allowedCountries
                var isDefaultAllowed = false

                for (allowedCountry in allowedCountries) {
                    if (defaultVal.equals(allowedCountry, ignoreCase = true)) {
                        defaultCountry = ZCFormUtil.getCountryFromRegionCode(defaultVal)
                        isDefaultAllowed = true
                    }
                }

                if (!isDefaultAllowed) {
                    defaultCountry = ZCFormUtil.getCountryFromRegionCode(allowedCountries[0])
                }
            } else {
                // With no allowed list the default code is used as it is, and the result can be
                // null if the code does not resolve.
                defaultCountry = ZCFormUtil.getCountryFromRegionCode(defaultVal)
            }
        }

        return defaultCountry
    }

    override fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        // A disabled row, other than a section, takes the gesture at ACTION_DOWN, so its child
        // views never receive it. A subform that holds entries is not taken, so its entries stay
        // reachable.
        if (motionEvent.action == MotionEvent.ACTION_DOWN && zcField != null) {
            if (isFieldDisabled() && zcField.type != ZCFieldType.SECTION) {
                if (zcField.type != ZCFieldType.SUB_FORM || zcField.type == ZCFieldType.SUB_FORM && zcField.subFormEntriesSize == 0) {
                    return true
                }
            }
        }

        return super.onInterceptTouchEvent(motionEvent)
    }

    private fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val diffX = x1 - x2
        val diffY = (y1 - y2).toDouble()
        // The pixel distance is converted to dp. For example, a move of 30 px at density 3 is
        // 10dp, under the 15dp limit, so it counts as a tap.
        return pxToDp(Math.sqrt(diffX * diffX + diffY * diffY).toFloat())
    }

    private fun pxToDp(px: Float): Float {
        return px / resources.displayMetrics.density
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (zcField != null) {
            if (isFieldDisabled() && zcField.type != ZCFieldType.SECTION) {
                if (zcField.type != ZCFieldType.SUB_FORM || zcField.type == ZCFieldType.SUB_FORM && zcField.subFormEntriesSize == 0) {
                    // On ACTION_DOWN the start time and position are saved. The row is clickable,
                    // so super.onTouchEvent accepts the gesture and ACTION_UP arrives here too.
                    when (ev.action) {
                        MotionEvent.ACTION_DOWN -> {
                            pressStartTime = System.currentTimeMillis()
                            pressedX = ev.x
                            pressedY = ev.y
                        }

                        MotionEvent.ACTION_UP -> {
                            val pressDuration: Long = System.currentTimeMillis() - pressStartTime
                            // A tap shorter than 1000 ms that moves less than 15dp clears focus
                            // from a form edit text and shows the "field disabled" snackbar. A
                            // longer press or a drag goes to the default handling.
                            if (pressDuration < MAX_CLICK_DURATION && distance(pressedX, pressedY, ev.x, ev.y) < MAX_CLICK_DISTANCE) {
                                val currentFocus: View? = mActivity!!.getCurrentFocus()

                                if (currentFocus is ZCCustomEditText) {
                                    currentFocus.clearFocus()
                                }
                                if (fragment != null){
                                    fragment.showSnackbar(v,fragmentContext.resources.getString(R.string.form_message_fieldhasbeendisabled))
                                }

                                return true
                            }
                        }
                    }
                }
            }
        }

        return super.onTouchEvent(ev)
    }

    fun isFieldDisabled(): Boolean {
        // A subform field uses the flag stored on this row's record value, and counts as enabled
        // without one. Other fields use the field's own flag.
        if (zcField.isSubformField) {
            if (recValue != null) {
                return recValue!!.isSubformFieldDisabledForRow
            } else {
                return false
            }
        } else {
            return zcField.isDisabled
        }
    }

    fun isFieldHidden(): Boolean {
        // A subform field uses the row's flag on its record value and counts as visible without
        // one. Other fields use the field's own flag.
        if (zcField.isSubformField) {
            if (recValue != null) {
                return recValue!!.isSubformFieldHiddenForRow
            }

            return false
        } else {
            return zcField.isHidden
        }
    }

    private fun clearFileUploadField() {
        //to know that form values are changed and exit should ask whether to save record or not
        fragment.setExitFormWithAlert(true)
        // Only a copy under the app's external files folder is deleted. The value is cleared in
        // either case.
        deleteLocalCopyOfFile((recValue as FileRecordValue).filePath)
        (recValue as FileRecordValue).clearValue()
        MandatoryCheckUtil.hideErrorAlertForField(this)
        fragment.checkAndCallOnUserInput(zcField)
    }

    private fun deleteLocalCopyOfFile(filePath: String) {
        // If the external files folder is unavailable the path is empty, and the length check
        // below then prevents any deletion.
        val externalStorageDirPath: String = mActivity!!.getExternalFilesDir(null)?.absolutePath ?: ""

        if (externalStorageDirPath.length > 0 && filePath.startsWith(externalStorageDirPath)) {
            FormUtilBase.deleteFileFromPath(filePath)
        }
    }
    }
