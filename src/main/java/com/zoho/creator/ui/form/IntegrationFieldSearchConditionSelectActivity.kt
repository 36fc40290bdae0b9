/*
 * Edits the search value of one integration field's search condition on its own screen. onCreate
 * reads the CombinedFieldForIntegration stored under "SEARCH_COMBINED_FIELD" and builds a working
 * copy from it. The screen shows the copy's display name, operator and value. Tapping the value
 * card opens a dialog whose positive button writes the typed text into the copy through
 * setSearchValue. The Done toolbar action copies the value back into the stored object and
 * finishes with RESULT_OK. The value at opening, kept in isConditionExists, decides together with
 * the current value whether Done is enabled.
 */
package com.zoho.creator.ui.form

import android.app.Activity
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import com.zoho.creator.framework.model.components.form.CombinedFieldForIntegration
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.MultiSearchInputEditText
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView

class IntegrationFieldSearchConditionSelectActivity : ZCBaseActivity() {


    /**
     * Holds this activity; the dialog code uses it as the context for dp2px.
     */
    private lateinit var activity: AppCompatActivity
    private lateinit var mToolbar: Toolbar
    private lateinit var combinedFieldForIntegration: CombinedFieldForIntegration
    /**
     * The object read from the shared store in onCreate; only onDoneClick writes to it.
     */
    private lateinit var orgCombinedFieldForIntegration: CombinedFieldForIntegration
    /**
     * Set in onCreate, then set again in updateLayoutVisibiltyForOperator to the same view id.
     */
    private lateinit var searchString: MultiSearchInputEditText
    private lateinit var valueContainer: CardView
    private lateinit var secondaryValueContaier: CardView
    private lateinit var operatorString: ZCCustomTextView
    private lateinit var fieldNameTextview: ZCCustomTextView
    private lateinit var imm: InputMethodManager
    /**
     * Assigned only in setListenerForToolbarButtons, so updateEnableStateOfDoneBtn must run after
     * the toolbar has been wired.
     */
    private lateinit var doneActionView: View
    private lateinit var listLayout:LinearLayout
    /**
     * Stays white unless a current application exists; setHintWithColor uses it to tint the value
     * hint.
     */
    private var themeColor = Color.WHITE

    /**
     * Fixed in onCreate and never reset, so clearing the value later does not change it.
     */
    private var isConditionExists = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fontScale = Settings.System.getFloat(contentResolver, Settings.System.FONT_SCALE, 1F)
        // When this returns true, onCreate stops before any lateinit field is assigned.
        if (ZCBaseUtil.startAppFromSplashIfAppKilled(this)) {
            return
        }
        activity = this
        ZCBaseUtil.createSearchOperatorMap(this)
        val inflater = LayoutInflater.from(this)
        // Precondition: a CombinedFieldForIntegration must already be stored under this key,
        // otherwise the cast throws.
        orgCombinedFieldForIntegration = ZCBaseUtil.getSharedObject("SEARCH_COMBINED_FIELD") as CombinedFieldForIntegration
        // Edits go to this separate copy, so the shared object from getSharedObject is untouched
        // until Done. Backing out with the back button leaves the original searchValue unchanged.
        combinedFieldForIntegration = CombinedFieldForIntegration(orgCombinedFieldForIntegration.labelName, orgCombinedFieldForIntegration.displayName, orgCombinedFieldForIntegration.criteriaOperator)
        combinedFieldForIntegration.searchValue = orgCombinedFieldForIntegration.searchValue
        // For example, a value of "abc" sets the flag, while null, "" or a value that is not a
        // CharSequence leaves it false.
        if(combinedFieldForIntegration.searchValue!=null&&combinedFieldForIntegration.searchValue is CharSequence&&combinedFieldForIntegration.searchValue!!.length!=0){
            isConditionExists = true
        }
        val application = ZOHOCreator.getCurrentApplication()
        if (application != null) {
            // This runs before setContentView and setHintWithColor, so the hint is tinted with the
            // app theme color rather than white.
            themeColor = ZCBaseUtil.getThemeColor(this)
            ZCBaseUtil.setTheme(application.themeColor, this)
        }
        imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        setContentView(R.layout.activity_search_condition_select)
        mToolbar = findViewById(R.id.search_condition_activity_toolbar)
        setSupportActionBar(mToolbar)
        ZCBaseUtil.setTitleBarFromTheme(this, mToolbar, 3, "")
        setListenerForToolbarButtons(mToolbar)
        // With ADJUST_NOTHING the keyboard does not resize this screen; only the value dialog sets
        // its own resize mode.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        var selectedColumn = findViewById<ZCCustomTextView>(R.id.selectedColumn)
        selectedColumn.text = combinedFieldForIntegration.displayName
        valueContainer = findViewById(R.id.search_value_container)
        secondaryValueContaier = findViewById(R.id.secondary_search_value_container)
        operatorString = findViewById<ZCCustomTextView>(R.id.operator_value_textview)
        searchString = findViewById(R.id.search_value_textview)
        setHintWithColor(searchString, getString(R.string.multisearch_hint_addvalue), true)
        searchString.setTextColor(Color.BLACK)
        // The value field only displays text; input comes only through the dialog opened from
        // valueContainer.
        searchString.setEditableText(false)
        searchString.setFocusable(false)
        searchString.setOnClickListener(null)
        listLayout = findViewById(R.id.dateValuesList)
        fieldNameTextview = findViewById<ZCCustomTextView>(R.id.fieldname_textview)
        fieldNameTextview.text = combinedFieldForIntegration.displayName
        secondaryValueContaier.setVisibility(View.GONE)
        // operatorString and searchString must be found before this call, because it writes into
        // both.
        updateLayoutVisibiltyForOperator()
        valueContainer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The dialog fills its field from the copy's searchValue through
                // getSearchValueForView; the string passed here is not used for that.
                getInputForSearch(false, searchString.getText().toString())
            }
        })
        // Sets the starting Done state, which depends on isConditionExists computed above.
        updateEnableStateOfDoneBtn()
    }

    /**
     * With a null toolbar nothing is wired and doneActionView stays unassigned, so a later
     * updateEnableStateOfDoneBtn would throw.
     */
    fun setListenerForToolbarButtons(mToolbar: Toolbar?) {
        if (mToolbar != null) {
            val backCancelActionLayout =
                mToolbar!!.findViewById<RelativeLayout>(R.id.backCancelActionLayout)
            backCancelActionLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Back goes through the normal back handling without writing the copy back,
                    // unlike Done.
                    onBackPressed()
                }
            })
            doneActionView = mToolbar!!.findViewById<View>(R.id.doneActionLayout)
            val doneActionTxtView =
                doneActionView.findViewById<ZCCustomTextView>(R.id.doneActionTextView)
            ZCBaseUtil.setTextAllCaps(
                doneActionTxtView, this.getResources().getString(R.string.ui_label_done), true
            )
            doneActionView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    onDoneClick()
                }
            })
        }
    }

    private fun onDoneClick() {
        // Only here does the edited value reach the object fetched in onCreate; the copy's label,
        // display name and operator are never written back.
        orgCombinedFieldForIntegration.searchValue = combinedFieldForIntegration.searchValue
        setResult(Activity.RESULT_OK)
        // The result is set before finishing, so the caller sees RESULT_OK.
        super.onBackPressed()
    }


    private fun updateLayoutVisibiltyForOperator(
    ) {
        // Only the plain text value view is used here; the date list and the second value text are
        // always hidden.
        listLayout.setVisibility(View.GONE)
        var textValueTextView =
            findViewById<View>(R.id.datefield_N_value_textview)
        textValueTextView.setVisibility(View.GONE)
        searchString = findViewById(R.id.search_value_textview)
        searchString.setVisibility(View.VISIBLE)
        setHintWithColor(searchString, getString(R.string.multisearch_hint_addvalue), true)
        var selectedOperator: String? = combinedFieldForIntegration.criteriaOperator
        if (selectedOperator != null && selectedOperator.length != 0) {
            // Normalises the operator's case, for example "CONTAINS" becomes "contains" and then
            // "Contains"; the length check above keeps substring(0, 1) in range.
            selectedOperator = selectedOperator.lowercase()
            selectedOperator = selectedOperator.substring(0, 1).uppercase() + selectedOperator.substring(
                1
            )
            operatorString.text = selectedOperator
        }
        // A null value leaves the field empty, so the tinted hint shows.
        if (combinedFieldForIntegration.searchValue != null) {
            searchString.setText(combinedFieldForIntegration.searchValue)
        }
    }

    /**
     * Single write path from the dialog: it updates the copy, the shown text and the Done state
     * together.
     */
    private fun setSearchValue(value: String) {
        combinedFieldForIntegration.searchValue = value
        searchString.setText(value)
        updateEnableStateOfDoneBtn()
    }


    /**
     * Converts the copy's value for the dialog field, turning null into an empty builder.
     */
    private fun getSearchValueForView(isPrimaryValue: Boolean): SpannableStringBuilder {
        var searchValue = combinedFieldForIntegration.searchValue
        if (searchValue == null) {
            searchValue = ""
        }
        return SpannableStringBuilder(searchValue)
    }


    private fun getInputForSearch(
        isPrimaryValue: Boolean, value: String
    ) {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.multisearch_value_inputlayout, null)
        val searchEditText =
            view.findViewById<MultiSearchInputEditText>(R.id.searchvalue_edittext)
        val titleTextview = view.findViewById<ZCCustomTextView>(R.id.title_textview)
        val maxCountErrorTxtView =
            view.findViewById<ZCCustomTextView>(R.id.maxcount_error_textview)
        // Before Lollipop the error text gets an extra 10dp bottom margin.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            var linlayparm =
                maxCountErrorTxtView.getLayoutParams() as LinearLayout.LayoutParams
            linlayparm.bottomMargin = ZCBaseUtil.dp2px(10, activity)
        }
        // Single-value input: the error text starts hidden and multiple-value mode is off.
        maxCountErrorTxtView.setVisibility(View.GONE)
        searchEditText.setIsMultipleValueInput(false)
        titleTextview.text = getString(R.string.multisearch_label_value)
        searchEditText.setTextColor(Color.BLACK)
        searchEditText.setHorizontallyScrolling(false)
        searchEditText.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
        searchEditText.setLineSpacing(1f, 1f)
        searchEditText.setGravity(Gravity.TOP)
        searchEditText.isVerticalScrollBarEnabled = true
        searchEditText.isCursorVisible = true
        searchEditText.maxLines = 2
        searchEditText.setMaxCountLimit(6)
        val searchInputDialog =
            ZCBaseUtil.getCustomViewDialogWithTwoButton(this, view, "")
        setInputType(searchEditText)
        searchInputDialog.setCanceledOnTouchOutside(false)
        titleTextview.visibility = View.VISIBLE
        searchEditText.visibility = View.VISIBLE
        // Forces the keyboard up and lets the dialog shrink above it.
        searchInputDialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        showKeyboard(searchEditText, searchInputDialog)
        (view as SoftKeyboardHandledLinearLayout).setOnBackPressedListener(object :
            SoftKeyboardHandledLinearLayout.OnBackPressedListener {
            // A back press while the field has focus clears the focus and hides the keyboard.
            override fun onBackPressed() {
                if (searchEditText.hasFocus()) {
                    searchEditText.clearFocus()
                    hideKeyboard(searchEditText, searchInputDialog)
                }
            }
        })
        searchInputDialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(di: DialogInterface) {
                // Every dismissal, whether by saving or cancelling, hides the keyboard.
                hideKeyboard(searchEditText, searchInputDialog)
            }
        })
        // Replaces the positive button's handler so the text is saved before the dialog closes.
        searchInputDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View) {
                    val enteredString = searchEditText.text.toString()
                    setSearchValue(enteredString)
                    searchInputDialog.dismiss()
                }
            })
        // The keyboard's Done action clicks the positive button, so both routes save through
        // setSearchValue.
        searchEditText.setOnDonePressedListener(object : MultiSearchInputEditText.OnDonePressedListener {
            override fun onDonePressed() {
                // callOnClick is used from API 15 and performClick on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    searchInputDialog.getButton(DialogInterface.BUTTON_POSITIVE).callOnClick()
                } else {
                    searchInputDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                }
            }
        })
        // Pre-fills the dialog with the copy's current value and puts the cursor at its end.
        val mySpan = getSearchValueForView(true)
        searchEditText.setText(mySpan)
        if (searchEditText.visibility == View.VISIBLE) {
            searchEditText.setSelection(searchEditText.text!!.length)
            searchEditText.requestFocus()
        }
    }

    private fun setInputType(searchEditText: MultiSearchInputEditText) {
        // The flags allow multi-line input with capitalised sentences, while the keyboard action
        // is still Done.
        searchEditText.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_FILTER or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        searchEditText.imeOptions = EditorInfo.IME_ACTION_DONE
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

    }

    override fun onResume() {
        super.onResume()
    }


    private fun hideKeyboard(view: View, searchDialog: AlertDialog) {
        // Hides the keyboard through the window token of the given field's view.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun showKeyboard(view: View, searchDialog: AlertDialog) {
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * When isPrimarySearch is true, the whole hint gets a ForegroundColorSpan in themeColor;
     * otherwise the hint is set as plain text.
     */
    private fun setHintWithColor(editText: TextView, hintString: String, isPrimarySearch: Boolean) {
        if (!isPrimarySearch) {
            editText.hint = hintString
        } else {
            val spannable: Spannable = SpannableString(hintString + "")
            spannable.setSpan(
                ForegroundColorSpan(themeColor),
                0,
                hintString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            editText.hint = spannable
        }
    }

    /**
     * Offline and online mode changes need no handling on this screen.
     */
    override fun onToggleOfflineAndOnlineMode(
        isDisableByAdmin: Boolean, isDisableByDeveloper: Boolean
    ) {
    }

    // Done stays enabled for an empty value when a condition existed before, so it can be cleared
    private fun updateEnableStateOfDoneBtn() {
        // Enabled when the value is a non-empty CharSequence, or when a condition existed at
        // opening. For example, clearing an existing "abc" to "" keeps Done enabled, while a new
        // condition left at "" or null keeps it at 0.4 alpha and disabled.
        if(if(combinedFieldForIntegration.searchValue!=null&&combinedFieldForIntegration.searchValue is CharSequence){combinedFieldForIntegration.searchValue!!.length!=0||isConditionExists}else{isConditionExists}){
            doneActionView.findViewById<View>(R.id.doneActionTextView).alpha = 1f
            doneActionView.isEnabled = true

        }else{
            doneActionView.findViewById<View>(R.id.doneActionTextView).alpha = 0.4f
            doneActionView.isEnabled = false
        }
    }
}
