/*
 * Lets the user choose a search operator and, where needed, a value for one lookup search field,
 * then hands the choice back to the calling screen. onCreate takes the shared field stored under
 * "ADVANCE_SEARCH_FIELD" and copies it into searchCondition. Every edit goes to that copy: the
 * operator list dialog sets operator and calls updateOperatorView, and the value dialog calls
 * setSearchValue. Both paths end in updateDoneButton. Only the Done handler writes the copy's
 * condition and value back into the shared field and returns RESULT_OK. The cancel icon finishes
 * without touching the shared field.
 */
package com.zoho.creator.ui.form

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import com.zoho.creator.framework.model.components.form.AdvancedLookUpSearchCondition
import com.zoho.creator.framework.model.components.form.DisplayFieldForSearch
import com.zoho.creator.framework.utils.ZOHOCreator

import com.zoho.creator.ui.base.MultiSearchInputEditText
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.util.CustomToolBarUtil
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.form.base.FormUtilBase
import com.zoho.creator.ui.form.base.FormUtils

import com.zoho.creator.ui.base.ZCBaseActivity

class AdvancedLookUpSearchConditionSelectActivity : ZCBaseActivity() {

    var toolbar: Toolbar? = null
    /**
     * Working copy built in onCreate; operator and value changes are stored here until Done copies
     * them across.
     */
    lateinit var searchCondition: DisplayFieldForSearch
    /**
     * The shared field object from ZCBaseUtil.sharedObjects; this screen writes to it only in the
     * Done handler.
     */
    lateinit var advancedSearchField: DisplayFieldForSearch
    /**
     * Toolbar Done layout; updateDoneButton sets its enabled state and alpha.
     */
    lateinit var doneAction: View
    lateinit var searchValueLabel: ZCCustomTextView
    lateinit var operatorTextView: ZCCustomTextView
    lateinit var searchValueInput: MultiSearchInputEditText
    lateinit var searchValueContainer: CardView
    lateinit var secondaryValueContainer: CardView

    /**
     * Read from the IS_INTEGRATION_FIELD extra. When true, the operator cannot be tapped and the
     * default operator is STARTS_WITH.
     */
    var isIntegrationField: Boolean = false

    /**
     * True only when the copied field already carried a condition; a stored search value alone
     * does not set it.
     */
    var hasInitialValue: Boolean = false

    /**
     * Stays -1, an opaque white ARGB int, unless a current application is found and its theme text
     * colour is read in onCreate.
     */
    var foregroundColor: Int = -1
    /**
     * Overwritten in onCreate from the DATE_FORMAT extra, with this same literal as the fallback.
     */
    private var dateFormat: String = "dd-MMM-yyyy"
    private var timeFormat: String = "HH:mm:ss"
    var use24HourFormat: Boolean = true

    lateinit var inputMethodManager: InputMethodManager

    /**
     * Null until onCreate assigns it from the stored condition or the default at the end of setup.
     */
    private var operator: AdvancedLookUpSearchCondition? = null

    /** Every operator but "is empty" and "is not empty" compares against a value. */
    private fun requiresValue(operator: AdvancedLookUpSearchCondition): Boolean =
        operator != AdvancedLookUpSearchCondition.EMPTY && operator != AdvancedLookUpSearchCondition.NOT_EMPTY

    /**
     * Spans the whole hint, 0 to hint.length, with foregroundColor, so the hint takes the theme
     * text colour instead of the view's own hint colour.
     */
    fun setHintWithColor(textView: TextView, hint: String) {
        val spannable = SpannableString(hint)
        spannable.setSpan(
            ForegroundColorSpan(foregroundColor),
            0,
            hint.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.hint = spannable
    }

    /**
     * A null value is stored in the copy as "", while the input receives the raw value. Done is
     * then re-evaluated, so clearing the value under EQUAL disables Done.
     */
    fun setSearchValue(value: String?) {
        searchCondition.searchValue = value ?: ""
        searchValueInput.setText(value)
        updateDoneButton()
    }

    /**
     * With no operator yet, the result falls back to hasInitialValue. With EMPTY or NOT_EMPTY,
     * Done is always enabled, and any other operator needs a non-empty searchValue. onCreate calls
     * this before operator is assigned, so a field with a stored condition opens with Done enabled
     * and one without opens disabled.
     */
    fun updateDoneButton() {
        val currentOperator = operator
        val hasValueToSelect = if (currentOperator == null) {
            hasInitialValue
        } else {
            if (requiresValue(currentOperator)) {
                !searchCondition.searchValue.isNullOrEmpty()
            } else {
                true
            }
        }
        if (hasValueToSelect) {
            doneAction.alpha = 1f
            doneAction.isEnabled = true
        } else {
            doneAction.alpha = 0.4f
            doneAction.isEnabled = false
        }
    }

    /**
     * Records the operator in the copy and shows or hides the value row. For EMPTY and NOT_EMPTY
     * it also clears the value to "", so a leftover value is not carried back with an operator
     * that takes none.
     */
    fun updateOperatorView(operatorCode: AdvancedLookUpSearchCondition) {
        // The shown operator is the condition the copy carries back on Done.
        searchCondition.zcCondition = operatorCode
        val hasValueToInput = requiresValue(operatorCode)
        if (hasValueToInput) {
            searchValueLabel.visibility = View.VISIBLE
            searchValueContainer.visibility = View.VISIBLE
        } else {
            searchValueLabel.visibility = View.GONE
            searchValueContainer.visibility = View.GONE
            searchCondition.searchValue = ""
        }
        // The hint is re-applied on every operator change, so it keeps the themed colour.
        val hintText = getString(R.string.multisearch_hint_addvalue)
        setHintWithColor(searchValueInput, hintText)

        // This label text is later passed to the operator adapter as the ticked entry.
        val operatorLabel = FormUtils.getSearchOperatorLabel(operatorCode, this)
        operatorTextView.text = operatorLabel

        // After the clearing above, searchValue is "" rather than null, so the input is emptied as
        // well.
        if (searchCondition.searchValue != null) {
            searchValueInput.setText(searchCondition.searchValue)
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val scaleFactor: Float =
            Settings.System.getFloat(contentResolver, Settings.System.FONT_SCALE, 1.0f)
        // When this returns true, the rest of setup is skipped and the lateinit views stay unset.
        if (ZCBaseUtil.restartApp(this)) {
            return
        }

        // Runs before any operator label or operator list is looked up further down.
        ZCBaseUtil.initOperatorCodes(this@AdvancedLookUpSearchConditionSelectActivity)
        val layoutInflater: LayoutInflater = LayoutInflater.from(this)
        // The non-null cast throws if the entry is missing or holds another type.
        this.advancedSearchField = ZCBaseUtil.sharedObjects["ADVANCE_SEARCH_FIELD"] as DisplayFieldForSearch
        isIntegrationField = intent.getBooleanExtra("IS_INTEGRATION_FIELD", false)
        dateFormat = intent.getStringExtra("DATE_FORMAT") ?: "dd-MMM-yyyy"

        timeFormat = intent.getStringExtra("TIME_FORMAT") ?: "HH:mm:ss"
        use24HourFormat = intent.getBooleanExtra("24_HOUR_FORMAT", true)

        // Work on a copy so the shared field stays untouched until the selection is confirmed
        searchCondition = DisplayFieldForSearch(
            advancedSearchField.labelName,
            advancedSearchField.displayName,
            advancedSearchField.fieldType
        ).apply {
            searchValue = advancedSearchField.searchValue
            formCompID = advancedSearchField.formCompID
            separator = advancedSearchField.separator
            columnNoInLookupTable = advancedSearchField.columnNoInLookupTable
            zcCondition = advancedSearchField.zcCondition
        }

        // Marks that the field arrived with a condition, which drives the first Done state and the
        // clearing step in the Done handler.
        searchCondition.zcCondition?.let {
            hasInitialValue = true
        }

        // Without a current application, no theme is applied and foregroundColor keeps -1.
        val selectedApp = ZOHOCreator.getCurrentApplication()
        if (selectedApp != null) {
            ZCBaseUtil.applyThemeToActivity(selectedApp.themeColor, this, false)
            foregroundColor = ZCBaseUtilKt.getThemeTextColor(this)
        }
        inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val rootView = EdgeToEdgeUtil.createScreenContainerDefault(
            this@AdvancedLookUpSearchConditionSelectActivity,
            R.layout.activity_search_condition_select,
            false,
            28
        )
        setContentView(rootView)
        toolbar = findViewById(R.id.search_condition_activity_toolbar)
        setSupportActionBar(toolbar)
        ZCBaseUtil.setupCustomToolbar(this, toolbar!!, 3, "", -1)
        toolbar?.let { it ->
            val cancelIcon = it.findViewById<RelativeLayout>(R.id.backCancelActionLayout)
            cancelIcon.setOnClickListener { view: View? -> finish() }
            doneAction = it.findViewById(R.id.doneActionLayout)
            CustomToolBarUtil.getUIActionHelper(doneAction)
                .setText(resources.getString(R.string.ui_label_done))
            // If the field had a condition and the input now shows nothing, the value is cleared
            // before being copied, so an empty box is sent back as "".
            doneAction.setOnClickListener {
                if (hasInitialValue && searchValueInput.text.isNullOrEmpty()) {
                    searchCondition.searchValue = ""
                }
                // The confirmed condition and value go into the shared field, which is the row the
                // search screen lists and rebinds on this result.
                advancedSearchField.zcCondition = searchCondition.zcCondition
                advancedSearchField.searchValue = searchCondition.searchValue
                val intent = Intent()
                // The result intent carries no extras; the caller reads the outcome from the
                // shared field.
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        // The window is not resized or panned when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        val selectedColumn = findViewById<ZCCustomTextView>(R.id.selectedColumn)
        selectedColumn.text = searchCondition.displayName
        searchValueLabel = findViewById(R.id.searchvalue_label_textview)
        searchValueContainer = findViewById(R.id.search_value_container)
        secondaryValueContainer = findViewById(R.id.secondary_search_value_container)
        operatorTextView = findViewById(R.id.operator_value_textview)
        searchValueInput = findViewById(R.id.search_value_textview)
        setHintWithColor(searchValueInput, getString(R.string.multisearch_hint_addvalue))
        // The input is made read-only and non-focusable, so the value changes only through the
        // dialog opened from searchValueContainer.
        searchValueInput.keyListener = null
        searchValueInput.isFocusable = false
        searchValueInput.setOnClickListener(null)
        // For integration fields no listener is set, so the operator stays at its stored value or
        // at STARTS_WITH.
        if (!isIntegrationField) {
            operatorTextView.setOnClickListener {
                // The operators of the field's type, the shown one ticked; a tapped one replaces it.
                val alertLayout = layoutInflater.inflate(R.layout.multisearch_listview_withheader, null)
                alertLayout.findViewById<ZCCustomTextView>(R.id.title_textview).text = getString(R.string.multisearch_label_operator)
                val listView = alertLayout.findViewById<ListView>(R.id.alert_listview)
                // The list holds the operators for the field type, with the entry matching the
                // current label text ticked.
                val adapter = AdvancedLookUpSearchConditionSelectAdapter(
                    this, FormUtilBase.getSearchOperatorList(searchCondition.fieldType, this), operatorTextView.text.toString()
                )
                listView.adapter = adapter
                val dialog = AlertDialog.Builder(this).setView(alertLayout).show()
                listView.setOnItemClickListener { _, _, position, _ ->
                    adapter.toggleChecked(position)
                    // If no item ends up checked after the toggle, the handler returns and the
                    // dialog stays open with the operator unchanged.
                    val label = adapter.getCheckedItem() ?: return@setOnItemClickListener
                    operator = FormUtilBase.getSearchOperatorFromKey(label, this)
                    updateOperatorView(operator!!)
                    updateDoneButton()
                    dialog.dismiss()
                }
            }
        }
        val fieldName = findViewById<ZCCustomTextView>(R.id.fieldname_textview)
        fieldName.text = searchCondition.displayName
        secondaryValueContainer.visibility = View.GONE
        updateDoneButton()
        // The stored condition wins. Otherwise integration fields start with STARTS_WITH and all
        // others with EQUAL; for example, a fresh text field opens showing EQUAL.
        operator = if (searchCondition.zcCondition != null) {
            searchCondition.zcCondition
        } else {
            if (isIntegrationField) AdvancedLookUpSearchCondition.STARTS_WITH else AdvancedLookUpSearchCondition.EQUAL
        }
        // This also writes the default into the copy's zcCondition, so Done returns EQUAL or
        // STARTS_WITH even if the operator was never touched.
        updateOperatorView(operator!!)

        searchValueContainer.setOnClickListener {
            // The value is typed in a dialog; OK keeps it.
            val inputLayout = layoutInflater.inflate(R.layout.multisearch_value_inputlayout, null)
            inputLayout.findViewById<ZCCustomTextView>(R.id.title_textview).text = getString(R.string.multisearch_label_value)
            val valueBox = inputLayout.findViewById<MultiSearchInputEditText>(R.id.searchvalue_edittext)
            // The dialog opens pre-filled with the copy's current value.
            valueBox.setText(searchCondition.searchValue)
            val dialog = ZCBaseUtil.getCustomViewDialogWithTwoButton(this, inputLayout, "")
            // The positive button's listener is replaced, so OK stores the typed text through
            // setSearchValue and then closes the dialog itself.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                setSearchValue(valueBox.text.toString())
                dialog.dismiss()
            }
        }
    }

    override fun onSetUpStateChanged(
        isInitialLaunch: Boolean,
        isInitialSetUpDone: Boolean,
    ) {

    }
}
