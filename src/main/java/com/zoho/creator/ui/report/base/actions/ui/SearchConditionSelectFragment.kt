/*
 * Lets the user build one search condition for one report column by picking an operator and then
 * entering a single value, a two-part value, or a list of up to six values, depending on the
 * operator. The column and the ZCCondition being edited come from SearchConditionSelectViewModel,
 * which onCreate must initialise; when it cannot, onViewCreated skips all view setup. Every edit
 * is written into the ZCCondition first, then handleValuesList rebuilds the value rows from it and
 * re-checks whether the done button is enabled. On phones values come from dialogs or date
 * pickers; in grid (tablet) mode they are typed inline and stored through the focus and
 * editor-action callbacks. The positive button copies the condition onto the column, or clears it
 * when the value is incomplete.
 */
package com.zoho.creator.ui.report.base.actions.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCCondition
import com.zoho.creator.ui.base.MultiSearchInputEditText
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.report.base.MultiSearchConditionSelectAdapter
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.android.ReportSubScreenContainerFragment
import com.zoho.creator.ui.report.base.viewmodels.SearchConditionSelectViewModel

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Serves as the content of a ReportActionFragmentContainerHelper, which owns the title and the
 * positive and negative buttons; the two listener interfaces let inline value fields report focus
 * changes and keyboard actions back to this fragment.
 */
class SearchConditionSelectFragment : ReportSubScreenContainerFragment() , ReportActionFragmentContainerHelper.ActionFragmentListener, View.OnFocusChangeListener, TextView.OnEditorActionListener {


    companion object {

        /**
         * Returns true when value equals any entry; a null list counts as empty and gives false.
         * Used to reject duplicates before a new or edited list value is stored.
         */
        internal fun isValueAlreadyAdded(value: String?, values: List<String>?): Boolean {
            if (values != null)
                for (i in values.indices) {
                    if (values[i] == value)
                        return true
                }
            return false
        }

        /**
         * Overwrites every entry equal to oldValue and edits the given list in place, returning
         * that same list, so callers may ignore the result. Example: ["a","b","a"] with oldValue
         * "a" and newValue "c" becomes ["c","b","c"].
         */
        internal fun replaceValueInList(oldValue: String, newValue: String, values: MutableList<String>): MutableList<String> {
            for (i in values.indices) {
                if (values[i] == oldValue)
                    values[i] = newValue
            }
            return values
        }

        /**
         * Removes only the first entry equal to value, in place; the break ends the loop right
         * after removal so no shifted index is read. A value not in the list leaves it unchanged.
         */
        internal fun removeValueFromList(value: String, values: MutableList<String>): MutableList<String> {
            for (i in values.indices) {
                if (values[i] == value) {
                    values.removeAt(i)
                    break
                }
            }
            return values
        }

        /**
         * Called when back is pressed inside the value dialog: only a focused input box loses
         * focus and is passed with the dialog to the fragment's two-argument hideKeyboard.
         */
        private fun hideInputOnBackPressed(searchValueEdittext: MultiSearchInputEditText, searchConditionSelectFragment: SearchConditionSelectFragment, inputDialog: AlertDialog) {
            if (searchValueEdittext!!.hasFocus()) {
                searchValueEdittext!!.clearFocus()
                searchConditionSelectFragment!!.hideKeyboard(searchValueEdittext!!, inputDialog)
            }
        }
    }
    /**
     * Second box of the two-part operator 58; in tablet mode it can be typed into directly.
     */
    private lateinit var secondarySearchString : ZCCustomEditText
    private lateinit var primarySearchValueLabel : ZCCustomTextView
    private lateinit var secondaryValueContainer : CardView
    private lateinit var primaryValueContainer : CardView
    private lateinit var operatorString : ZCCustomTextView
    private lateinit var msgTextview : ZCCustomTextView
    private lateinit var listLayout : LinearLayout
    /**
     * Its back-press listener clears inline focus, and its post queue is used to defer work until
     * a focus change has finished.
     */
    private lateinit var rootLayout : SoftKeyboardHandledLinearLayout
    /**
     * Both this and zcCondition are read from the view model on every access, so touching them
     * before viewModel is initialised throws.
     */
    private val zcColumn : ZCColumn
        get() = viewModel.zcColumn

    internal val zcCondition: ZCCondition
        get() = viewModel.zcCondition

    private lateinit var viewModel : SearchConditionSelectViewModel

    /**
     * Set by the container through setFragmentContainerHelper; every button update uses a safe
     * call, so nothing happens while it is still null.
     */
    private var fragmentContainerHelper : ReportActionFragmentContainerHelper? = null
    /**
     * -1 means not yet known; onCreate fills the two theme colours only when the report has an
     * app, and themeColorWithAlpha is a lazy cache filled by getThemeColorWithAlpha.
     */
    private var themeColor: Int = -1
    private var themeTextColor: Int = -1
    private var themeColorWithAlpha: Int = -1
    override fun onInterceptButtonClick(buttonID: Int): Boolean {
        return super.onInterceptButtonClick(buttonID)
    }

    override fun onNegativeButtonClicked(): ReportActionFragmentContainerHelper.ResultHolder? {
        return super.onNegativeButtonClicked()
    }

    /**
     * Copied from the report's isGridView in onCreate; true switches value entry from dialogs to
     * inline editing and shows the operator list as a separate screen.
     */
    private var isTabletView : Boolean = false

    fun getFragmentContainerHelper(): ReportActionFragmentContainerHelper? {
        return fragmentContainerHelper
    }

    override fun setFragmentContainerHelper(fragmentContainerHelper : ReportActionFragmentContainerHelper?) {
        this.fragmentContainerHelper = fragmentContainerHelper
    }

    /**
     * True when the view model started with an existing condition; it keeps the done button
     * enabled whatever the user has entered so far.
     */
    private val isConditionExists : Boolean
        get() =viewModel.isInitialConditionExists

    private lateinit var mActivity : ZCBaseActivity

    /**
     * Resolves the column from the arguments: SEARCH_ZC_COLUMN_NAME picks a report column by field
     * name and the optional SEARCH_ZC_SUB_COLUMN_NAME narrows it to a sub column. A missing
     * report, missing arguments or an unknown column name ends onCreate early with viewModel left
     * uninitialised.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the host activity is not a ZCBaseActivity.
        mActivity = requireActivity() as ZCBaseActivity
        getZCReport()?.let {
            if(it.zcApp != null) {
                themeColor = ZCBaseUtil.getThemeColor(mActivity)
                themeTextColor = ZCBaseUtilKt.getThemeTextColor(mActivity)
            }
            val inputBundle = arguments
            var refColumn : ZCColumn? = null
            if(inputBundle != null) {
                // Because let is inline, these returns leave onCreate itself, not only the lambda.
                val columnName = inputBundle.getString("SEARCH_ZC_COLUMN_NAME") ?: return

                refColumn = it.zcColumnsTemp.find {
                    it.fieldName == columnName
                } ?: return

                val subColumnName = inputBundle.getString("SEARCH_ZC_SUB_COLUMN_NAME")
                if(subColumnName != null) {
                    refColumn = refColumn.getSubColumn(subColumnName)!!
                }
            }
            refColumn ?: return
            // Scoped to this fragment; init then receives the report and the resolved column
            // before any view code reads them.
            viewModel = ViewModelProvider(this).get(SearchConditionSelectViewModel::class.java)
            viewModel.init(it,refColumn)
            isTabletView = viewModel.report.isGridView
        }
    }

    /**
     * Only inflates; all binding happens in onViewCreated, which depends on viewModel.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.search_condition_select_layout,container,false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Covers the early return in onCreate: the lateinit views stay unset and no listener is
        // installed.
        if(!::viewModel.isInitialized) {
            return
        }
        rootLayout = view.findViewById(R.id.search_condition_layout_container)
        msgTextview = view.findViewById(R.id.search_alert_txt)
        primaryValueContainer =view.findViewById(R.id.search_value_container)
        secondaryValueContainer = view.findViewById(R.id.secondary_search_value_container)
        operatorString = view.findViewById(R.id.operator_value_textview)
        secondarySearchString = view.findViewById(R.id.secondary_search_value_textview)
        primarySearchValueLabel = view.findViewById(R.id.searchvalue_label_textview)
        listLayout = view.findViewById(R.id.searchValuesList)
        // Set before the operator layout update, which replaces it with the "to" hint when the
        // operator is 58.
        setHintWithColor(secondarySearchString, getString(R.string.multisearch_hint_addvalue),true)

        if (viewModel.isSubFieldSearch) {
            (view.findViewById<TextView>(R.id.fieldname_label_textview) as TextView).setText(resources.getString(R.string.recordlisting_customsearch_compositefield_label_subfield))
        }

        (view.findViewById<ZCCustomTextView>(R.id.selectedColumn) as ZCCustomTextView).setText(zcColumn.displayName)
        (view.findViewById<ZCCustomTextView>(R.id.fieldname_textview) as ZCCustomTextView).setText(zcColumn.displayName)
        // Fills operator text, visibility and value rows from the current condition; it must run
        // after the view lookups above because it uses those lateinit views.
        updateLayoutVisibiltyForOperator(this.zcCondition)
        // The foreground selector is applied only where ZCViewUtil.IS_ABOVE_LOLLIPOP is true.
        if (ZCViewUtil.IS_ABOVE_LOLLIPOP) {
            val operatorContainer = view.findViewById<CardView>(R.id.operator_container) as CardView
            operatorContainer.setForeground(ZCViewUtil.getSelectorDrawableForRecordListing(null))
        }

        operatorString.setOnClickListener { doActionOnClickingOperatorChooseView() }

        // Tapping the second value of operator 58 opens the date-time picker for time fields and
        // for date fields under non-N-value operators, or the value dialog for number and
        // auto-number fields; other field types do nothing here.
        secondaryValueContainer.setOnClickListener({
            val zcFieldType = zcColumn.searchFieldType!!
            if((ZCFieldType.isDateField(zcFieldType) && !ZCCondition.isNvalueBasedCondition(zcCondition.operator)) || zcFieldType == ZCFieldType.TIME) {
                // For multiple-value operators null is passed, so the picker opens at the current
                // time with a cancel button rather than clear.
                createSwitchDateTimePickerDialog(if (ZCCondition.isMultipleValueSupportedOperator(zcCondition.operator)) null else secondarySearchString.text.toString(), true, zcColumn)

            } else if(ZCFieldType.isNumberField(zcFieldType) || zcFieldType==ZCFieldType.AUTO_NUMBER) {
                // true selects the second part of operator 58 in both getInputForSearch and
                // setSearchValue.
                getInputForSearch(true, secondarySearchString.text.toString())
            }
        })

        // Order matters: updateContainerConfiguration enables the done button unconditionally, and
        // the call two lines below narrows it to the real validity state.
        this.updateContainerConfiguration()
        // Back with an inline field focused only clears that focus, which in tablet mode fires
        // onFocusChange and stores the typed text.
        rootLayout.setOnBackPressedListener { if(rootLayout.focusedChild!=null){rootLayout.clearFocus()} }
        updateEnableStateOfDoneBtn()
    }

   /**
    * Tablet mode opens OptionsListingFragment as its own screen; phone mode shows an AlertDialog
    * list. Both paths end in handleOperatorSelection with the chosen operator key.
    */
   private fun doActionOnClickingOperatorChooseView() {
        if (isTabletView) {
            // With an inline field focused, the keyboard is hidden and focus cleared first, and
            // navigation is posted so it runs after the focus change has stored the field's text.
            if (rootLayout.focusedChild != null) {
                hideKeyboardForTabletDialog()
                rootLayout.post(Runnable { navigateToOperatorList() })
            } else {
                navigateToOperatorList()
            }
        }else {
            // Rows are the operator keys for this column; valueString is the current operator's
            // display text, which the adapter receives to mark the checked row.
            val searchConditionList = ZCViewUtil.getsearchConditionList(zcColumn, mActivity)
            val zcFieldType = zcColumn.searchFieldType
            val valueString = ZCViewUtil.getSearchOperatorString(mActivity, this.zcCondition.operator, zcFieldType)
            val view = (mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.multisearch_listview_withheader, null) as View
            val searchOperatorListView = view.findViewById<ListView>(R.id.alert_listview) as ListView
            // Keeps 10 dp below the last row while clipToPadding off still lets rows scroll into
            // that space.
            searchOperatorListView.setPadding(0, 0, 0, ZCBaseUtil.dp2px(10, mActivity))
            searchOperatorListView.setClipToPadding(false)
            (view.findViewById<ZCCustomTextView>(R.id.title_textview) as ZCCustomTextView).setText(getString(R.string.multisearch_label_operator))
            val adapter = MultiSearchConditionSelectAdapter(mActivity, searchConditionList,
                    valueString, true)
            val systemDialogBuilder = AlertDialog.Builder(mActivity)
            systemDialogBuilder.setView(view)
            // Shown before the adapter is attached; the click listener below closes over this
            // dialog to dismiss it.
            val dialog = systemDialogBuilder.show()
            ZCBaseUtil.customizeTextInAlertDialog(dialog, mActivity)
            searchOperatorListView.setAdapter(adapter)
            searchOperatorListView.onItemClickListener = AdapterView.OnItemClickListener{ adapterParent, view, position, id ->
                adapter.toggleChecked(position)
                // After toggling, a null checked item means the tap unchecked the row; the dialog
                // then stays open and the operator is unchanged.
                val clickedOP = adapter.getCheckedItem() as String?
                if (clickedOP == null) {
                    return@OnItemClickListener
                }
                handleOperatorSelection(clickedOP)
                dialog.dismiss()
            }
        }
    }

    /**
     * selectedDateExist seeds the picker and picks the button labels; isToBePrimaryValue is
     * forwarded unchanged to SwitchDateTimeButtonListener along with the picker, this fragment,
     * the original value, the formatter and the condition's value list.
     */
    private fun createSwitchDateTimePickerDialog(selectedDateExist: String?, isToBePrimaryValue: Boolean, column: ZCColumn) {
        val fieldType = column.searchFieldType
        val dateField = fieldType == ZCFieldType.DATE
        val timeField = fieldType == ZCFieldType.TIME
        val valuesList = zcCondition.values
        // The negative label is cancel, or clear when a non-empty value is being edited; the
        // positive label is next, or set for plain date and time fields.
        var done:String = getString(R.string.ui_label_cancel).uppercase(Locale.getDefault())
        var set = getString(R.string.ui_label_next).uppercase(Locale.getDefault())
        if (dateField || timeField) {
            set = getString(R.string.ui_label_set).uppercase(Locale.getDefault())
        }
        if (selectedDateExist != null && selectedDateExist.length > 0) {
            done = getString(R.string.ui_label_clear).uppercase(Locale.getDefault())
        }
        // Reuses a picker already registered under TAG_DATETIME_FRAGMENT so repeated taps do not
        // stack pickers; the settings below are applied again either way.
        var dateTimeFragment : SwitchDateTimeDialogFragment?= mActivity.supportFragmentManager.findFragmentByTag("TAG_DATETIME_FRAGMENT") as SwitchDateTimeDialogFragment?
        if (dateTimeFragment == null) {
            dateTimeFragment = SwitchDateTimeDialogFragment.newInstance("",
                set,
                done,themeTextColor
         )
        }
        // Set on every call because a reused picker may still hold settings from an earlier column
        // or field type.
        dateTimeFragment!!.setTimeField(timeField)
        dateTimeFragment!!.setShowError(true)
        dateTimeFragment!!.set24HoursMode(viewModel.report.is24HourFormat)
        dateTimeFragment!!.setSecondsNeeded(column.isShowSeconds)
        dateTimeFragment!!.setAlertStyle(R.style.DialogThemeForDateTimePicker)
        dateTimeFragment!!.startAtCalendarView()
        dateTimeFragment!!.setDateField(dateField)

        val dateFormat: String
        // Date fields use the app date format, time fields the column's time format, and other
        // fields the app date format plus " HH:mm:ss". Example: an app format "dd-MMM-yyyy" on a
        // date-time column gives "dd-MMM-yyyy HH:mm:ss".
        dateFormat = if (dateField) {
            viewModel.report.zcApp.dateFormat!!
        } else if (timeField) {
            column.timeFormat
        } else {
            viewModel.report.zcApp.dateFormat + " HH:mm:ss"
        }

        // Locale.US fixes month names and digits independent of the device locale, for parsing
        // here and for formatting the picked value.
        val simpleDateFormat = SimpleDateFormat(dateFormat,Locale.US)
        // Starts at the current moment; a null value or one that fails to parse leaves it there,
        // and the ParseException is only printed.
        val calendar = Calendar.getInstance()
        try {
            if (selectedDateExist != null) {
                calendar.setTime(
                    simpleDateFormat.parse(selectedDateExist)
                )
            }
        }catch ( e:ParseException) {
            e.printStackTrace()
        }
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DATE]
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        val second = calendar[Calendar.SECOND]
        // Rebuilding from the individual fields drops the milliseconds from the default time.
        val startDate: Date = GregorianCalendar(year, month, day, hour, minute, second).getTime()
        dateTimeFragment!!.setDefaultDateTime(startDate)
        // Two-digit year formats are limited to a fixed range around the current year
        if (dateFormat.contains("yy") && !dateFormat.contains("yyyy")) {
            // With Y as the current year the range runs from January 1 of Y−79 to December 31 of
            // Y+20, exactly 100 calendar years, so each two-digit year maps to one year.
            val start: Date = GregorianCalendar(Calendar.getInstance().get(Calendar.YEAR) - 79, 0, 1).getTime()
            dateTimeFragment!!.setMinimumDateTime(start)
            val end: Date = GregorianCalendar(Calendar.getInstance().get(Calendar.YEAR) + 20, 11, 31).getTime()
            dateTimeFragment!!.setMaximumDateTime(end)
        }
        // The picker may reject the formatter with SimpleDateMonthAndDayFormatException; that is
        // only printed and the picker still opens.
        try {
            dateTimeFragment!!.setSimpleDateMonthAndDayFormat(simpleDateFormat)
        } catch (e: SwitchDateTimeDialogFragment.SimpleDateMonthAndDayFormatException) {
            e.printStackTrace()
        }
        // A reused picker whose dialog already exists is not shown a second time.
        if (dateTimeFragment!!.getDialog() == null) {
            dateTimeFragment!!.show(mActivity .getSupportFragmentManager(), "TAG_DATETIME_FRAGMENT")
        }
        dateTimeFragment!!.setShowError(true)
        // Replaced on every call, so a reused picker reports to the latest value, value list and
        // target flag.
        dateTimeFragment!!.setOnButtonClickListener(SwitchDateTimeButtonListener(dateTimeFragment!!, this@SearchConditionSelectFragment, selectedDateExist,
            simpleDateFormat, valuesList, isToBePrimaryValue))

    }

    /**
     * Stores a value from a dialog or picker. With the flag false it writes the single value, the
     * first part of operator 58, or the whole list, then rebuilds the rows; with true it only
     * writes the second part of operator 58 and echoes it into the second box. Example: operator
     * 58 with start "5" and end "" and a call ("9", null, true) stores start "5", end "9". A true
     * call for any other operator only refreshes the done button.
     */
    internal fun setSearchValue(value: String?, values: MutableList<String>?, isToBePrimaryValue: Boolean) {
        if (!isToBePrimaryValue) {
            if (zcCondition.operator == 58) {
                // A null value becomes an empty part so the stored pair keeps both slots; the
                // existing second part is kept.
                val primaryValue = if (value == null) "" else value
                var existingSecondaryValue = zcCondition.endValueForBetween
                if (existingSecondaryValue == null) {
                    existingSecondaryValue = ""
                }
                zcCondition.setValue(primaryValue,existingSecondaryValue)
            }else if(ZCCondition.isMultipleValueSupportedOperator(zcCondition.operator)) {
                var multipleValues = values
                // A null list stores a new empty list, clearing the previous entries.
                if (multipleValues == null) {
                    multipleValues = ArrayList()
                }
                zcCondition.values = multipleValues
            }else {
                zcCondition.value = value
            }
            handleValuesList(false)
        } else {
            if (zcCondition.operator == 58) {
                val existingPrimaryVal = zcCondition.startValueForBetweenOperator!!
                val secondaryVal = if (value == null) "" else value
                zcCondition.setValue(existingPrimaryVal,secondaryVal)
                secondarySearchString.setText(value)
            }
            this.updateEnableStateOfDoneBtn()
        }
    }

    /**
     * Skips the update when the same hint text is already set, so repeated rebuilds do not
     * recreate spans. Coloured hints use the half-transparent theme colour in tablet mode and the
     * theme text colour otherwise.
     */
    private fun setHintWithColor(view: TextView?, hint: String, isHintShouldColored: Boolean) {
        if (view == null || (view.hint != null && view.hint.toString() == hint)) {
            return
        }
        if (isHintShouldColored) {
            val colordHint = SpannableString(hint)
            val buttonTextColor = if (isTabletView) getThemeColorWithAlpha() else themeTextColor
            colordHint.setSpan(ForegroundColorSpan(buttonTextColor), 0, hint.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            view.setHint(colordHint)
        } else {
            view.setHint(hint)
        }
    }

    /**
     * Stored values are cleared only when the operator type changes, so switching between
     * operators of the same type keeps what was entered. The done button and the second box's
     * input type are refreshed even when the same operator is picked again.
     */
    private fun handleOperatorSelection(clickedOP: String) {
        val existingOperator = zcCondition.operator
        val newOperator = ZCBaseUtil.getSearchOperatorFromKey(clickedOP)
        if (existingOperator != newOperator) {
            // Runs before the new operator is assigned; resetCondition receives the new operator
            // directly.
            resetValuesInZCCondition(zcCondition.operator, newOperator)
            zcCondition.operator = newOperator
            updateLayoutVisibiltyForOperator(zcCondition)
        }
        updateEnableStateOfDoneBtn()
        setInputType(secondarySearchString)
    }

    /**
     * Shows the operator text and picks the visible value areas: operators that take no value hide
     * all of them, operator 58 adds the second box, and the rows are then rebuilt by
     * handleValuesList.
     */
    private fun updateLayoutVisibiltyForOperator(condition: ZCCondition) {
        val zcFieldType = zcColumn.searchFieldType!!
        operatorString.setText(ZCViewUtil.getSearchOperatorString(mActivity, condition.operator, zcFieldType))

        if (!ZCCondition.isSearchValueBasedCondition(condition.operator)) {
            primarySearchValueLabel.visibility = View.GONE
            primaryValueContainer.visibility = View.GONE
            secondaryValueContainer.visibility = View.GONE
            msgTextview.visibility = View.GONE
        } else {
            primarySearchValueLabel.visibility = View.VISIBLE
            primaryValueContainer.visibility = View.VISIBLE
            if (condition.operator == 58) {

                // In tablet mode the second box is typed into and reports through onFocusChange
                // and onEditorAction; on phones TYPE_NULL keeps the keyboard closed, and the
                // container's click opens a picker or dialog instead.
                if (isTabletView) {
                    secondarySearchString!!.onFocusChangeListener = this
                    secondarySearchString!!.setOnEditorActionListener( this)
                    setInputType(secondarySearchString!!)
                } else {
                    secondarySearchString!!.inputType = InputType.TYPE_NULL
                }
                // Date and time values always come from the picker, so the second box is never
                // editable for them, even in tablet mode.
                val isDateType = ZCFieldType.isDateField(zcFieldType) || zcFieldType == ZCFieldType.TIME
                secondarySearchString.isFocusable = isTabletView && !isDateType!!
                secondarySearchString.isFocusableInTouchMode = isTabletView && !isDateType!!
                secondarySearchString.setEditable(isTabletView && !isDateType!!)

                // Shows the stored end part; the start part goes into the first value row via
                // handleValuesList.
                secondarySearchString.setText(condition.endValueForBetween)
                val hintText = getString(R.string.multisearch_label_to)
                setHintWithColor(secondarySearchString, hintText, true)
                //set and show secondary search value layout
                secondaryValueContainer.visibility = View.VISIBLE
            } else {
                //hide secondary search value layout
                secondaryValueContainer.visibility = View.GONE
            }

            listLayout.visibility = View.VISIBLE
            this.handleValuesList(false)

        }
    }

    /**
     * Phone value entry: a dialog with a two-line input box, prefilled per operator. The positive
     * button rejects duplicates, updates the condition and dismisses; the keyboard's Done key goes
     * through the same positive button.
     */
    private fun getInputForSearch(isToBePrimaryValue: Boolean, initialValue: String?) {
        // Captured once, so the dialog keeps the list behaviour of the operator that was current
        // when it opened.
        val isListSearchValues = ZCCondition.isMultipleValueSupportedOperator(zcCondition.operator)
        val searchValueDialogContentView = (mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.multisearch_value_inputlayout, null) as View
        val searchValueEdittext = searchValueDialogContentView.findViewById<MultiSearchInputEditText>(R.id.searchvalue_edittext)
        val titleTextview = searchValueDialogContentView.findViewById<ZCCustomTextView>(R.id.title_textview)
        val errorTextview = searchValueDialogContentView.findViewById<ZCCustomTextView>(R.id.maxcount_error_textview)
        errorTextview.setVisibility(View.GONE)
        // Each entry is typed separately even for list operators; the list grows one dialog at a
        // time.
        searchValueEdittext.setIsMultipleValueInput(false)
        searchValueEdittext.setTextColor(ContextCompat.getColor(mActivity, R.color.multi_search_condition_dialog_value_text_color))
        searchValueEdittext.setHorizontallyScrolling(false)
        searchValueEdittext.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS)
        searchValueEdittext.setLineSpacing(1.0f, 1.0f)
        searchValueEdittext.setGravity(Gravity.TOP)
        searchValueEdittext.setVerticalScrollBarEnabled(true)
        searchValueEdittext.setCursorVisible(true)
        searchValueEdittext.setMaxLines(2)
        // Limit of six given to the input view; for list operators exceeding it is reported to
        // MaxCountErrorListener.
        searchValueEdittext.setMaxCountLimit(6)

        titleTextview.setTextColor(ContextCompat.getColor(mActivity, R.color.multi_search_condition_dialog_title_text_color))
        titleTextview.setText(getString(R.string.multisearch_label_value))
        titleTextview.setVisibility(View.VISIBLE)
        searchValueEdittext.setVisibility(View.VISIBLE)
        setInputType(searchValueEdittext)
        val inputDialog = ZCBaseUtil.getCustomViewDialogWithTwoButton(mActivity, searchValueDialogContentView, "")
        // Outside taps do not dismiss the dialog, so the typed text is only kept or dropped
        // through its buttons or back.
        inputDialog.setCanceledOnTouchOutside(false)
        val window = inputDialog.getWindow()
        // ADJUST_RESIZE keeps the dialog buttons above the keyboard, and STATE_ALWAYS_VISIBLE asks
        // for the keyboard when the window gets focus.
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        showKeyboard(searchValueEdittext, inputDialog)

        (searchValueDialogContentView as SoftKeyboardHandledLinearLayout).setOnBackPressedListener { hideInputOnBackPressed(searchValueEdittext,this@SearchConditionSelectFragment, inputDialog) }
        (inputDialog.getButton(DialogInterface.BUTTON_POSITIVE) as Button).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                val editable = searchValueEdittext.getText()
                // Duplicate check for list operators, skipped when an entry is left unchanged.
                // Example: entries ["a","b"], editing "a" into "b" shows the already-added error
                // and shakes the box; keeping "a" is accepted.
                if (isListSearchValues
                        && (initialValue == null || (initialValue != editable.toString()))
                        && isValueAlreadyAdded(editable.toString(), zcCondition.values)) {
                    errorTextview.setText(getString(R.string.multisearch_alreadyadded))
                    animateEditText(searchValueEdittext, errorTextview)
                    searchValueEdittext.setIsErrorDisplayed(true)
                    return
                }
                // Single and two-part operators store the text as typed, even when empty;
                // isSearchValueValid later decides whether it counts.
                if (!isListSearchValues) {
                    setSearchValue(editable.toString(), null,
                        isToBePrimaryValue)
                } else {
                    // Editing an existing entry: empty text deletes it, other text replaces it in
                    // place. Adding: empty text adds nothing.
                    if (initialValue != null && initialValue.length > 0) {
                        if (editable.toString().length == 0) {
                            SearchConditionSelectFragment.removeValueFromList(initialValue, zcCondition.values)
                        } else {
                            SearchConditionSelectFragment.replaceValueInList(initialValue, editable.toString(), zcCondition.values)
                        }
                    } else if (editable.toString().length > 0) {
                        zcCondition.values.add(editable.toString())
                    }
                    // Written back through setSearchValue so the rows are rebuilt.
                    setSearchValue(null, zcCondition.values!!, isToBePrimaryValue)
                }
                inputDialog.dismiss()
            }
        })

        if (isListSearchValues) {
            searchValueEdittext.setOnLimitExceedListener(MaxCountErrorListener(errorTextview, this@SearchConditionSelectFragment, searchValueEdittext))
        }
        // Returning true consumes the Done key after delegating to the positive button, so both
        // follow one path.
        searchValueEdittext.setOnDonePressedListener {
            inputDialog.getButton(DialogInterface.BUTTON_POSITIVE)!!.callOnClick()
            true
        }
        // Prefill: operator 58 shows its first or second stored part, list operators the entry
        // being edited, others the current single value.
        if (zcCondition.operator == 58) {
            searchValueEdittext.setText(getValuesForBetweenOperator(zcCondition.value,
                !isToBePrimaryValue))
        } else if (isListSearchValues) {
            searchValueEdittext.setIsMultipleValueInput(false)
            searchValueEdittext.setText(initialValue)
        } else {
            searchValueEdittext.setText(getSearchValueForView(true))
        }

        // Puts the cursor after the prefilled text before focusing.
        if (searchValueEdittext.getVisibility() == View.VISIBLE) {
            searchValueEdittext!!.setSelection(searchValueEdittext.getText()!!.length)
            searchValueEdittext.requestFocus()
        }
    }


    /**
     * The keyboard follows the operator first and the field type second: N-value operators get
     * plain digits even on text or date fields, number and auto-number fields allow a sign and
     * decimal point, e-mail and URL get matching layouts, and the rest get capitalised text. A
     * null box returns at once; a null field type falls through to text.
     */
    private fun setInputType(inputBox: ZCCustomEditText?) {
        if (inputBox == null) {
            return
        }
        val fieldType = zcColumn.searchFieldType
        if (ZCCondition.isNvalueBasedCondition(zcCondition.operator)) {
            inputBox.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_VARIATION_FILTER
        } else if (fieldType != null && (ZCFieldType.isNumberField(fieldType)
                        || fieldType == ZCFieldType.AUTO_NUMBER)) {
            inputBox.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_VARIATION_FILTER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
        } else if (fieldType != null && fieldType == ZCFieldType.EMAIL) {
            inputBox.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        } else if (fieldType != null && fieldType == ZCFieldType.URL) {
            inputBox.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        } else {
            inputBox.inputType = InputType
                .TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_FILTER or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }
        // Done for every type; handleValuesList switches list rows to Next afterwards.
        inputBox.imeOptions = EditorInfo.IME_ACTION_DONE
    }

    /**
     * Compares the getOperatorType groups of the old and new operator; only a change of group
     * resets the condition's values.
     */
    private fun resetValuesInZCCondition(existingOperator: Int, newSelectedOperator: Int) {
        val existingOpType = ZCCondition.getOperatorType(existingOperator)
        val newOpType = ZCCondition.getOperatorType(newSelectedOperator)
        if (existingOpType != newOpType) {
            zcCondition.resetCondition(newSelectedOperator)
        }
    }

    /**
     * Computed once: the theme colour at alpha 127 of 255, about half opacity. A colour with alpha
     * 127 never equals -1, which is opaque white, so -1 works as the not-yet-computed marker.
     */
    private fun getThemeColorWithAlpha(): Int {
        if (themeColorWithAlpha == -1) {
            themeColorWithAlpha= Color.argb(127, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor));
        }
        return themeColorWithAlpha!!
    }

    /**
     * List operators get every entry followed by a separator, since true is passed as the colour
     * flag; others return the single value, or an empty builder when none is stored.
     */
    private fun getSearchValueForView(isToBePrimaryValue: Boolean): SpannableStringBuilder {
        if (ZCCondition.isMultipleValueSupportedOperator(zcCondition.operator)) {
            return getFormattedSearchString(zcCondition, isToBePrimaryValue)
        }
        return SpannableStringBuilder(zcCondition.value ?: "")//No I18N
    }

    /**
     * Splits at the first ";": true returns the part before it, false the part after. Example:
     * "10;20" gives "10" or "20"; "10;" gives "10" or "". Null gives "".
     */
    private fun getValuesForBetweenOperator(value: String?, isToBePrimaryValue: Boolean): String {
        if (value == null) {
            return ""
        }
        if (isToBePrimaryValue) {
            return value.substring(0, value.indexOf(";"))
        } else {
            return value.substring(value.indexOf(";") + 1)
        }
    }

    /**
     * A null condition gives an empty builder; otherwise its value list is formatted.
     */
    private fun getFormattedSearchString(condition: ZCCondition?, isSearchValueRequiredInBlackColor: Boolean): SpannableStringBuilder {
        return if (condition == null) SpannableStringBuilder("")
        else getFormattedSearchString(condition.values, isSearchValueRequiredInBlackColor)
    }

    /**
     * Joins values with ", " and colours each separator's mark black, leaving the trailing space
     * plain. With the flag false the last value gets no separator, and the sixth value in a list
     * of six gets ". " instead. Example: ["a","b","c"] gives "a, b, c" with false and "a, b, c, "
     * with true.
     */
    private fun getFormattedSearchString(searchValuesList: List<String>?, isSearchValueRequiredInBlackColor: Boolean): SpannableStringBuilder {
        val searchValues = SpannableStringBuilder("")
        if (searchValuesList == null || searchValuesList.isEmpty()) {
            return searchValues
        }
        for (i in searchValuesList.indices) {
            val isSeperatorRequired = isSearchValueRequiredInBlackColor || i != searchValuesList.size - 1
            val seperator = if (searchValuesList.size >= 6 && (i + 1) >= 6) ". " else ", "//No I18N
            searchValues.append(if (isSeperatorRequired) searchValuesList.get(i) + seperator //No I18N
            else searchValuesList.get(i))

            val currentLength = searchValues.length
            if (isSeperatorRequired) {
                // The span covers the separator minus its last character, i.e. the comma or full
                // stop. Example: after appending "a, " the length is 3, so the span runs from 1 to
                // 2.
                searchValues.setSpan(ForegroundColorSpan(Color.BLACK), currentLength - seperator.length, currentLength - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return searchValues
    }

    /**
     * List operators need at least one entry; operator 58 needs text on both sides of ";" ("5;9"
     * passes, "5;" fails); all others need a non-empty single value.
     */
    private fun isSearchValueValid(): Boolean {
        if (ZCCondition.isMultipleValueSupportedOperator(zcCondition.operator)) {
            return !zcCondition.values.isEmpty()
        } else if (58 == zcCondition.operator) {
            val values = zcCondition.value!!
            val firstValue = values.substring(0, values.indexOf(";"))  //No I18N
            val secondValue = values.substring(values.indexOf(";") + 1)  //No I18N
            return firstValue.length != 0 && secondValue.length != 0
        }
        val value = zcCondition.value
        return value != null && value.length > 0
    }

    /**
     * Rebuilds rows without clearing focus from them first.
     */
    private fun handleValuesList(isFromEditText: Boolean) {
        handleValuesList(isFromEditText, false)
    }

    /**
     * Rebuilds the rows in listLayout from the condition, reusing existing children and inflating
     * only missing ones. List operators get one row per entry and then a blank entry row while
     * fewer than six entries exist; other operators use row 0 for the single value or the start
     * part of operator 58. isFromEditText focuses the blank row, or with six entries shows the
     * message and hides the keyboard; isToClearFocus clears row focus before refilling.
     */
    private fun handleValuesList(isFromEditText: Boolean, isToClearFocus: Boolean) {
        // Operators without values hide the rows and return without re-evaluating the done button.
        if (!ZCCondition.isSearchValueBasedCondition(zcCondition.operator)) {
            primarySearchValueLabel.visibility=View.GONE
            primaryValueContainer.visibility=View.GONE
            return
        }
        primarySearchValueLabel.visibility=View.VISIBLE
        primaryValueContainer.visibility=View.VISIBLE
        val isListSearchValues = ZCCondition.isMultipleValueSupportedOperator(zcCondition.operator)
        val canEditSearchValueInInline = canEditSearchValueInInline()
        var noOfValues = 0
        // Clearing focus first makes a focused tablet row store its text through onFocusChange
        // before the rows are refilled.
        if (isListSearchValues) {
            if (isToClearFocus) {
                clearFocusFromListLayout()
            }
            val searchValues = zcCondition.values
            while (noOfValues < searchValues.size) {
                // Each row's ViewHolder position is rewritten here, so delete and inline-commit
                // handlers index the list correctly after removals.
                var valueItemView = listLayout.getChildAt(noOfValues)
                if (valueItemView == null) {
                    val holder = getViewToAddValues()
                    valueItemView = holder.itemView
                    listLayout.addView(valueItemView)
                }
                val holder = valueItemView!!.getTag() as ViewHolder
                holder.position = noOfValues
                holder.deleteIcon.setVisibility(View.VISIBLE)
                val hintText = getString(R.string.multisearch_hint_addvalue)
                setHintWithColor(holder.textview, hintText, true)
                holder.textview.setText(searchValues[noOfValues])
                holder.textview.setEditable(canEditSearchValueInInline)
                // Rows 0 to 4 use Next and show a separator; row 5, the sixth and last possible,
                // uses Done without a separator.
                if (noOfValues < 5) {
                    holder.textview.setImeOptions(EditorInfo.IME_ACTION_NEXT)
                    holder.seperatorView!!.setVisibility(View.VISIBLE)
                } else {
                    holder.textview.setImeOptions(EditorInfo.IME_ACTION_DONE)
                    holder.seperatorView!!.setVisibility(View.GONE)
                }
                noOfValues++
            }
        }

        // A blank entry row follows the list while it has fewer than six entries; single and
        // two-part operators always get row 0. Example: three entries fill rows 0 to 2, row 3
        // becomes the blank row, and rows from 4 are removed below.
        if (!isListSearchValues || (isListSearchValues && noOfValues < 6)) {
            var valueItemView = listLayout.getChildAt(noOfValues)
            if (valueItemView == null) {
                val holder = getViewToAddValues()
                valueItemView = holder.itemView
                listLayout.addView(valueItemView)
            }
            // The entry row holds no stored entry yet, so it shows neither delete icon nor
            // separator.
            val holder = valueItemView!!.getTag() as ViewHolder
            holder.position = noOfValues
            holder.seperatorView!!.setVisibility(View.GONE)
            holder.deleteIcon.setVisibility(View.GONE)
            holder.textview.setEditable(canEditSearchValueInInline)

            if (isListSearchValues) {
                val hintText = getString(R.string.multisearch_hint_addvalue)
                setHintWithColor(holder.textview, hintText, true)
                if (noOfValues < 5) {
                    holder.textview.setImeOptions(EditorInfo.IME_ACTION_NEXT)
                } else {
                    holder.textview.setImeOptions(EditorInfo.IME_ACTION_DONE)
                }
                // After an inline commit, focus moves to the new blank row so the next value can
                // be typed.
                if (isFromEditText) {
                    holder.textview.requestFocus()
                }
                holder.textview.setText("")

            } else {
                // Operator 58 shows its start part here with Next, since a second value follows in
                // the second box.
                if (58 == zcCondition.operator) {
                    holder.textview.setImeOptions(EditorInfo.IME_ACTION_NEXT)
                    holder.textview.setText(zcCondition.startValueForBetweenOperator)
                    val hintText = getString(R.string.multisearch_label_from)
                    setHintWithColor(holder.textview, hintText, true)
                } else {
                    holder.textview.setImeOptions(EditorInfo.IME_ACTION_DONE)
                    holder.textview.setText(zcCondition.value)
                    val hintText = getString(R.string.multisearch_hint_addvalue)
                    setHintWithColor(holder.textview, hintText, true)
                }
            }
            msgTextview.setVisibility(View.GONE)
        } else {
            // Six entries leave no blank row; an inline commit then shows the message view with
            // empty text and hides the keyboard.
            if (isFromEditText) {
                msgTextview.setText("")
                msgTextview.setVisibility(View.VISIBLE)
                hideKeyboardForTabletDialog()
            }
        }

        // Keeps rows 0 to noOfValues and removes later ones; stepping the index back offsets the
        // shift after each removal. Example: a single-value operator has noOfValues 0, so every
        // row from 1 on is removed.
        var index = noOfValues + 1
        while (index < listLayout.getChildCount()) {

            if (listLayout.getChildAt(index) != null) {
                listLayout.removeViewAt(index)
                index--
            }
            index++
        }
        updateEnableStateOfDoneBtn()
    }


    /**
     * Walks the rows until the first missing child and unfocuses each focused text box.
     */
    private fun clearFocusFromListLayout() {
        val childrenCount = listLayout.getChildCount()
        for (i in 0..childrenCount - 1) {
            val childAt = listLayout.getChildAt(i)
            if (childAt != null) {
                getChildFocus(childAt)
            } else {
                break
            }
        }
    }

    /**
     * Acts only when the row's text box has focus: hides the keyboard, then clears focus, which
     * fires the focus listener in tablet mode.
     */
    private fun getChildFocus(childView: View) {
        val viewHolder = childView.getTag() as ViewHolder
        if (viewHolder.textview.hasFocus()) {
            hideKeyboard(viewHolder.textview)
            viewHolder.textview.clearFocus()
        }
    }

    /**
     * Acts only when the fragment's root view is a SoftKeyboardHandledLinearLayout with a focused
     * child; clearing that focus fires onFocusChange on a focused tablet field, which stores its
     * text.
     */
    private fun hideKeyboardForTabletDialog() {
        val fragmentView = getView()
        if (fragmentView is SoftKeyboardHandledLinearLayout) {
            if (fragmentView.getFocusedChild() != null) {
                hideKeyboard(fragmentView.getFocusedChild()!!)
                fragmentView.getFocusedChild()!!.clearFocus()
            }
        }
    }

    /**
     * Hides the soft keyboard of the given view's window.
     */
    private fun hideKeyboard(focusedChild: View) {
        if (focusedChild != null) {
            val inputMethodManager = focusedChild.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(focusedChild.getWindowToken(), 0)
        }
    }

    private fun hideKeyboard(searchValueEdittext: View, inputDialog: AlertDialog) {
    }

    /**
     * SHOW_IMPLICIT requests the keyboard without forcing it.
     */
    private fun showKeyboard(searchValueEdittext: View, inputDialog: AlertDialog) {
        if (searchValueEdittext != null) {
            val inputMethodManager = searchValueEdittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(searchValueEdittext, InputMethodManager.SHOW_IMPLICIT)
        }
    }


    /**
     * Makes the error text visible and shakes the input box with the shake_animation resource.
     */
    internal fun animateEditText(searchValueEdittext: MultiSearchInputEditText, errorTxtview: ZCCustomTextView) {
        val shakeAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.shake_animation)
        errorTxtview.setVisibility(View.VISIBLE)
        searchValueEdittext.startAnimation(shakeAnimation)
    }

    /**
     * Inflates one value row, wraps it in a ViewHolder and wires delete, tablet inline editing and
     * tap handling; the returned row is not attached, so callers add it to listLayout.
     */
    private fun getViewToAddValues(): ViewHolder {
        val layoutInflater = LayoutInflater.from(mActivity)
        val resId = R.layout.datevaluelist_singleitem
        val valueItemView = layoutInflater.inflate(resId, listLayout, false)
        val isListSearchValues = ZCCondition.isMultipleValueSupportedOperator(zcCondition.operator)

        // Focus is cleared first and the removal is posted, so the focus change has finished
        // before positions are checked. A position past the list, a negative position or a delete
        // already under way is ignored, so a double tap deletes once.
        val holder = ViewHolder(valueItemView, isTabletView, object : DeleteIconClickListener {
            override fun onDeleteIconClick(view: View?, deleteIcon: View?) {
                val viewHolder = view?.tag as ViewHolder? ?: return

                if (viewHolder.textview.hasFocus()) {
                    hideKeyboard(viewHolder.textview)
                    viewHolder.textview.clearFocus()
                }
                rootLayout.post {
                    if (zcCondition.values.size <= viewHolder.position || viewHolder.position <= -1 || viewHolder.isDeleting) {
                        return@post
                    }
                    viewHolder.isDeleting = true
                    // With six entries no blank row exists, so a new one is added at zero height
                    // and grows while the deleted row shrinks. Example: deleted row 120 px and
                    // blank row 100 px: once the animated value falls to 100 or below, the blank
                    // row gets 100 minus that value, growing from 0 to 100 as the deleted row
                    // reaches 0.
                    if (zcCondition.values.size == 6) {
                        val newItemView = getViewToAddValues()
                        val dummyView = newItemView.itemView
                        dummyView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                        // Measured unconstrained to learn the blank row's natural height before it
                        // is collapsed to zero.
                        val listItemHeightValueAnimator = dummyView.measuredHeight
                        // Animates the deleted row's height from its measured height to 0 over 250
                        // ms.
                        val listItemSlidingAnimator = ValueAnimator.ofInt(viewHolder.itemView.measuredHeight, 0)
                        viewHolder.textview.alpha = 0f
                        viewHolder.deleteIcon.alpha = 0f
                        viewHolder.seperatorView!!.alpha = 0f
                        dummyView.layoutParams.height = 0
                        dummyView.visibility = View.VISIBLE
                        // After the deletion the blank row is the sixth row, index 5.
                        newItemView.position = 5
                        newItemView.deleteIcon.visibility = View.GONE
                        newItemView.seperatorView!!.visibility = View.GONE
                        listLayout.addView(dummyView)
                        listItemSlidingAnimator.duration = 250
                        listItemSlidingAnimator.addUpdateListener { animation ->
                            val `val` = animation.animatedValue as Int
                            var layoutParams: ViewGroup.LayoutParams = viewHolder.itemView.layoutParams
                            layoutParams.height = `val`
                            viewHolder.itemView.layoutParams = layoutParams
                            if (`val` <= listItemHeightValueAnimator) {
                                layoutParams = dummyView.layoutParams
                                layoutParams.height = listItemHeightValueAnimator - `val`
                                dummyView.layoutParams = layoutParams
                            }
                        }
                        // When the animation ends, handleSearchValueDeletion removes the entry and
                        // its row and rebuilds the list.
                        listItemSlidingAnimator.addListener(getAnimatorListener(viewHolder))
                        listItemSlidingAnimator.start()
                    } else {
                        // Fewer than six entries means a blank row already exists, so only the
                        // deleted row collapses.
                        val listItemSlidingAnimator = ZCViewUtil.slideAnimatorVertical(viewHolder.itemView, viewHolder.itemView.measuredHeight,
                            0)
                        viewHolder.textview.alpha = 0f
                        viewHolder.deleteIcon.alpha = 0f
                        viewHolder.seperatorView!!.alpha = 0f
                        listItemSlidingAnimator.duration = 250
                        listItemSlidingAnimator.addListener(getAnimatorListener(viewHolder))
                        listItemSlidingAnimator.start()
                    }
                }
            }
        })
        // Tablet rows are typed into directly: the input type follows operator and field, and the
        // fragment's editor-action and focus listeners store the text.
        if (isTabletView) {
            setInputType(holder.textview)
            holder.textview.setOnEditorActionListener(this)
            holder.textview.onFocusChangeListener = this
            holder.textview.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Only for a condition that started empty and has nothing stored yet: the done
                    // button follows whether the row has text, so it can be tapped before the text
                    // is stored on focus loss.
                    if (!isConditionExists) {
                        if (isListSearchValues && zcCondition.values.size == 0) {
                            updateEnableStateOfDoneBtn(!s.isNullOrEmpty())
                        } else if (!isListSearchValues && TextUtils.isEmpty(zcCondition.value)) {
                            updateEnableStateOfDoneBtn(!s.isNullOrEmpty())
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
        }

        // Date and time rows start without a delete icon; handleValuesList later sets the icon for
        // stored entries.
        holder.deleteIcon.setTextColor(themeColor)
        val fieldType = zcColumn.searchFieldType
        if (ZCFieldType.isDateField(fieldType!!)
                || zcColumn.searchFieldType == ZCFieldType.TIME) {
            holder.deleteIcon.visibility = View.GONE
        } else {
            holder.deleteIcon.visibility = View.VISIBLE
        }
        // Both the row and its text box carry the holder, so tap, delete, focus and editor
        // callbacks can find the position from whichever view they get.
        valueItemView.tag = holder
        holder.textview.tag = holder

        // A tap opens the date-time picker for time fields and for date fields under non-N-value
        // operators, otherwise the value dialog on phones; tablet mode edits other types inline,
        // so the tap does nothing more. The row's text is passed as the value being edited, so an
        // empty blank row means adding.
        valueItemView.setOnClickListener({ view ->
            val viewHolder = view.tag as ViewHolder
            val value = viewHolder.textview.text.toString()
            val zcFieldType = zcColumn.searchFieldType!!
            if ((ZCFieldType.isDateField(zcFieldType) && !ZCCondition.isNvalueBasedCondition(zcCondition.operator)) || zcFieldType == ZCFieldType.TIME) {
                createSwitchDateTimePickerDialog(value, false, zcColumn)

            } else if(!isTabletView) {
                getInputForSearch(false, value)
            }
        })
        return holder
    }

    /**
     * Holds one row's views and its index in the condition's list; position is rewritten on each
     * rebuild, and isDeleting blocks further delete taps during the animation.
     */
    private class ViewHolder(val itemView: View, private val isTabletView: Boolean, listener: DeleteIconClickListener?) {
        var position: Int = 0
        var isDeleting = false
        val textview: ZCCustomEditText = itemView.findViewById(R.id.date_value_textview)
        val seperatorView: View =itemView.findViewById(R.id.seperatorView)
        val deleteIcon : ZCCustomTextView = itemView.findViewById(R.id.delete_Icon)

        /**
         * Tablet rows stay on one line and scroll sideways for long values.
         */
        init {
            if (isTabletView) {
                textview.setMaxLines(1)
                textview.setHorizontallyScrolling(true)
            }
            // The tap target is the icon's container, and the whole row is passed so the listener
            // can read its tag.
            if (listener != null) {
                itemView.findViewById<View>(R.id.delete_icon_container).setOnClickListener { listener.onDeleteIconClick(itemView,deleteIcon) }
            }
        }
    }
    /**
     * Only the end callback acts; a cancelled animation does not delete the entry.
     */
    private fun getAnimatorListener(holder: ViewHolder): Animator.AnimatorListener {
        return object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                handleSearchValueDeletion(holder)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        }
    }

    /**
     * Removes the entry at the row's recorded position, ignoring a position past the end, such as
     * after the list changed during the animation. The row view at that index goes too, and the
     * rebuild refills the remaining rows with focus cleared.
     */
    private fun handleSearchValueDeletion(holder: ViewHolder) {
        if (this.zcCondition.values.size <= holder.position) {
            return
        }
        this.zcCondition.values.removeAt(holder.position)
        this.updateEnableStateOfDoneBtn()
        if (listLayout.getChildAt(holder.position) != null) {
            listLayout.removeViewAt(holder.position)
        }
        handleValuesList(false, true)
    }

    /**
     * Inline editing is allowed only in tablet mode and never for time fields or for date fields,
     * except dates under N-value operators, which setInputType gives a digit keyboard.
     */
    private fun canEditSearchValueInInline(): Boolean {
        if (isTabletView) {
            val fieldType = zcColumn.searchFieldType!!
            val isDateType = ZCFieldType.isDateField(fieldType) && !ZCCondition.isNvalueBasedCondition(zcCondition.operator)
            return !isDateType && fieldType != ZCFieldType.TIME
        }
        return false
    }

    /**
     * Enabled when the condition existed at start, the operator takes no value, or the entered
     * value passes isSearchValueValid.
     */
    private fun updateEnableStateOfDoneBtn() {
        updateEnableStateOfDoneBtn(isConditionExists || !ZCCondition.isSearchValueBasedCondition(this.zcCondition.operator) || this.isSearchValueValid())
    }

    /**
     * Implemented in getViewToAddValues; ViewHolder calls it with the row view and its delete
     * icon.
     */
    interface DeleteIconClickListener {
        fun onDeleteIconClick(itemView: View?, deleteIcon: View?)
    }

    /**
     * Stores the field's text whenever its focus changes, on gain as well as loss; only
     * ZCCustomEditText views are handled.
     */
    override fun onFocusChange(view: View?, isFocused: Boolean) {
        if (view is ZCCustomEditText) {
            setValueForTabletView(view, false)
        }
    }

    /**
     * Writes inline text into the condition. List rows use their ViewHolder position: empty text
     * removes an existing entry, non-empty text replaces it or, from the blank row, appends.
     * Example: entries ["a","b"] and the blank row at position 2 storing "c" gives ["a","b","c"].
     * Operator 58 writes the end part when the view's tag is "secondary_value" and the start part
     * otherwise; others set the single value.
     */
    private fun setValueForTabletView(view: TextView, isEnterPressed: Boolean) {
        val value = view.text.toString()
        val isListSearchValues = ZCCondition.isMultipleValueSupportedOperator(zcCondition.operator)
        if (isListSearchValues) {
            if (view.tag != null && view.tag is ViewHolder) {
                val viewHolder = view.tag as ViewHolder
                // Empty text on the blank row matches no entry and changes nothing.
                if (value.length == 0) {
                    if (viewHolder.position >= 0 && viewHolder.position < zcCondition.values.size) {
                        if (value.length == 0) {
                            zcCondition.values.removeAt(viewHolder.position)
                        } else {
                            zcCondition.values[viewHolder.position] = value
                        }
                        handleValuesList(isEnterPressed)
                    }
                } else {
                    if (viewHolder.position >= 0 && viewHolder.position < zcCondition.values.size) {
                        zcCondition.values[viewHolder.position] = value
                        handleValuesList(isEnterPressed)
                    } else {
                        zcCondition.values.add(value)
                        handleValuesList(isEnterPressed)
                    }
                }
            }
        } else if (zcCondition.operator == 58) {
            if (view.tag == "secondary_value") {  //No I18N
                // The part not being edited is read back and stored unchanged.
                val firstValue = zcCondition.startValueForBetweenOperator!!
                zcCondition.setValue(firstValue, value)
            } else {
                val secondValue = zcCondition.endValueForBetween!!
                zcCondition.setValue(value,secondValue)
            }
        } else {
            // Empty text stores an empty single value, which isSearchValueValid rejects.
            zcCondition.value = value
        }
    }

    /**
     * Done, Next or a hardware Enter stores inline text for list operators and consumes the
     * action, and the rebuild focuses the new blank row. For other operators Done only hides the
     * keyboard, and false lets the default handling run.
     */
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
            if (ZCCondition.isMultipleValueSupportedOperator(zcCondition.operator)) {
                setValueForTabletView(view!!, true)
                return true
            }else if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboardForTabletDialog()
            }
        }
        return false
    }

    /**
     * Positive button id 3 on the container; nothing happens before the helper is set.
     */
    private fun updateEnableStateOfDoneBtn(isEnable: Boolean) {
        fragmentContainerHelper?.setPositiveButtonAction(3, isEnable)
    }

    /**
     * Opens OptionsListingFragment over this screen with the column and condition, state 101, and
     * this fragment as target with request code 1000, so the choice returns through
     * onActivityResult; the back-stack entry makes back return here.
     */
    private fun navigateToOperatorList() {
        val fragment = OptionsListingFragment()
        fragment.setZcColumn(zcColumn)
        fragment.setZCCondition(zcCondition)
        fragment.setTargetFragment(this,1000)
        fragment.setArguments(Bundle().apply {
            putInt("Options_state", 101)
        })
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_from_right,
                R.anim.slide_out_to_right,
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_right)
            .add(id,fragment, "Options_Select_Fragment")
            .addToBackStack("Options_Select_Fragment").commit()
    }


    /**
     * Titles the container with the parent column's display name, or empty when there is none, and
     * enables both buttons; onViewCreated then narrows the done button to the real state.
     */
    override fun updateContainerConfiguration() {
        val helper = fragmentContainerHelper
        if (helper != null) {
            helper.setTitle(zcColumn.parentZCColumn?.displayName ?: "")
            helper.setPositiveButtonAction(3,true)
            helper.setNegativeButtonAction(2,true)
        }
    }

    /**
     * hideKeyboardForTabletDialog clears a focused inline field first so onFocusChange stores its
     * text before validation. A value-based operator with an incomplete value removes the column's
     * condition; otherwise the edited condition is placed on the column. RESULT_OK is returned in
     * both cases.
     */
    override fun onPositiveButtonClicked(): ReportActionFragmentContainerHelper.ResultHolder {
        if(isTabletView) {
            hideKeyboardForTabletDialog()
        }
        if (ZCCondition.isSearchValueBasedCondition(zcCondition.operator) && !this.isSearchValueValid()) {
            zcColumn.condition = null
        } else {
           zcColumn.condition = zcCondition
        }
        return ReportActionFragmentContainerHelper.ResultHolder.RESULT_OK
    }

    /**
     * Receives the operator picked in OptionsListingFragment under request code 1000 as the
     * SELECTED_STRING extra; cancelled results and missing extras change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val clickedOP = data.getStringExtra("SELECTED_STRING")
                if (clickedOP != null) {
                    handleOperatorSelection(clickedOP)
                }
            }
        }
    }

    override fun getFragmentView(): View {
        TODO("Not yet implemented")
    }

    override fun reloadComponent() {
        TODO("Not yet implemented")
    }
}
