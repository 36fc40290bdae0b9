/*
 * Lets the user build one search condition for a single report column by choosing an operator and
 * entering no value, one value, a two-part value or a list of values. onCreate resolves the column
 * from the fragment arguments and seeds a SearchViewModel with either the column's saved condition
 * or a default operator. onViewCreated binds the views and calls bindCondition, which lays out the
 * value rows through refreshValueViews. Edits travel from onEditorAction or onFocusChange into
 * commitValue, which updates the shared condition and redraws the rows, and updateOkButton then
 * reports through the callback whether the condition may be confirmed. Operator changes return
 * through onActivityResult into setOperatorFromName, and buildSearchResult finally writes the
 * condition, or null, back to the column's layout.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.ui.base.MultiSearchInputEditText
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ReportUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Acts as the focus and editor-action listener for every editable value row and for the secondary
 * value field, so all typed input reaches commitValue through the two overrides below.
 */
class SearchConditionFragment : BaseFragment(), 
    HistoryView, 
    View.OnFocusChangeListener, 
    TextView.OnEditorActionListener 
{
    lateinit var mActivity: ZCBaseActivity
    lateinit var viewModel: SearchViewModel
    // Receives the message, permission and request-code notifications; while it is null,
    // notifyColumnChanged and updateOkButton do nothing.
    private var callback: FileChooserHost? = null
    // Stays -1 unless the report has a color scheme; the color is then used for delete icons and
    // as the base of the hint color.
    var primaryColor = -1
    var secondaryColor = -1
    // Cache for the translucent hint color; -1 means it has not been derived yet, and setHintText
    // fills it on first use.
    var hintColor = -1
    // Copied from the report's allowEdit in onCreate; it decides whether rows get input listeners
    // and whether value fields accept typing.
    var editable = false
    lateinit var rootLayout: SoftKeyboardHandledLinearLayout
    lateinit var listLayout: LinearLayout
    lateinit var msgTextview: ZCCustomTextView
    lateinit var operatorString: ZCCustomTextView
    lateinit var primaryValueContainer: CardView
    lateinit var secondaryValueContainer: CardView
    lateinit var primarySearchValueLabel: ZCCustomTextView
    lateinit var secondarySearchString: ZCCustomEditText

    // Reads through viewModel, so touching it before onCreate has set the view model throws for
    // the uninitialized lateinit property.
    val column: FormField
        get() = viewModel.zcColumn

    // The condition being edited lives in the view model, and every method that reads or changes
    // values goes through this getter.
    val condition: TagInfo
        get() = viewModel.zcCondition

    override fun setCallback(callback: FileChooserHost?) {
        this.callback = callback
    }

    override fun onUnsupported() {
        TODO("Not yet implemented")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.search_condition_select_layout,
            container,
            false
        )
    }

    // Every early return below leaves viewModel unset; onViewCreated and buildSearchResult check
    // isInitialized so the fragment stays inert instead of failing.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity() as ZCBaseActivity
        val report = report
        if(report == null) {
            return
        }
        if(report.colorScheme != null) {
            // Both colors are assigned only when a color scheme exists; otherwise they keep -1.
            primaryColor = ZCBaseUtil.getThemeColor(mActivity)
            secondaryColor = ZCBaseUtilKt.getThemeTextColor(mActivity)
        }
        val bundle: Bundle
        val columnName: String
        val subColumnName: String?
        val column0: FormField
        val arguments = arguments
        if(arguments != null) {
            bundle = arguments
        } else {
            return
        }
        // Both the column key and the report are required, while the sub-column name is optional
        // and selects a child of the column.
        columnName = bundle.getString("SEARCH_ZC_COLUMN_NAME")
            ?: return
        subColumnName = bundle.getString("SEARCH_ZC_SUB_COLUMN_NAME")
        val column: FormField? = report.fields.firstOrNull { (it.key == columnName) }
        if(column == null) {
            return
        }
        if(subColumnName != null) {
            // A sub-column name that has no matching child makes the non-null assertion throw.
            column0 = column.findChild(subColumnName)!!
        } else {
            column0 = column
        }
        // The view model is scoped to this fragment, so the condition being edited survives a
        // configuration change while the fragment lives.
        val startVm = ViewModelProvider(this)[SearchViewModel::class.java]
        viewModel = startVm
        startVm.report = report
        startVm.zcColumn = column0
        // A non-null layout on the column means a condition was saved earlier, and editing resumes
        // from it with hasPendingSearch set.
        val savedCondition = column0.layout
        if(savedCondition == null) {
            startVm.hasPendingSearch = false
            val fieldType = column0.resolveType()
            val isNotSpecialKey = column0.isShowSeleventoInput
            // default operator code for a fresh condition, chosen by the field type
            var defaultType = 18
            if (!isNotSpecialKey && fieldType !== FieldType.DATE && fieldType !== FieldType.NUMBER
                && fieldType !== FieldType.PERCENTAGE && fieldType !== FieldType.DATE_TIME
                && fieldType !== FieldType.DECIMAL && fieldType !== FieldType.CURRENCY
                && fieldType !== FieldType.AUTO_NUMBER && fieldType !== FieldType.TIME) {
                if (fieldType === FieldType.DECISION_CHECK_BOX) {
                    defaultType = 49
                } else if (!FieldType.Companion.isSpecialLike(fieldType)) {
                    if (FieldType.ADDRESS === fieldType) {
                        defaultType = if ("SHOW_AS_DECIMAL_COORDINATES" == column0.emptyText ||
                            "SHOW_AS_DMS_COORDINATES" == column0.emptyText) {
                                29
                            } else {
                                26
                            }
                    } else {
                        val renderer = column0.renderer
                        if (renderer !== FieldSource.BLUEPRINT && renderer !== FieldSource.BLUEPRINT_STAGE_FIELD) {
                            defaultType = 26
                        }
                    }
                } else {
                    defaultType = 29
                }
            }
            // A fresh condition starts with an empty value, so an operator that needs input keeps
            // the OK button off until a value is entered.
            startVm.zcCondition = TagInfo("", defaultType)
        } else {
            startVm.hasPendingSearch = true
            // The saved condition is passed through ReportUtils.copyCriteria, and the column's
            // layout is reassigned only in buildSearchResult.
            startVm.zcCondition = ReportUtils.copyCriteria(savedCondition)
        }
        // Only a SUB_FIELD column sets this flag, which onViewCreated uses to show the sub-field
        // label.
        startVm.isSearchActive = FieldType.SUB_FIELD === column0.type
        editable = viewModel.report.allowEdit
    }

    // Rebuilds listLayout so that it holds one row per stored list value plus one trailing input
    // row, then removes leftover rows and refreshes the OK state. addRow is true when the user has
    // just confirmed a value, which moves focus to the new trailing row.
    fun refreshValueViews(addRow: Boolean, isFresh: Boolean) {
        // Operators that take no value hide the whole value area; listLayout keeps its old rows
        // until the next redraw.
        val needInput = TagInfo.RESERVED_TYPES.isNotSpecialKey(condition.tagType)
        if (!needInput) {
            primarySearchValueLabel.visibility = View.GONE
            primaryValueContainer.visibility = View.GONE
            return
        }
        primarySearchValueLabel.visibility = View.VISIBLE
        primaryValueContainer.visibility = View.VISIBLE

        val oneValue = TagInfo.RESERVED_TYPES.isFirstKeyGroup(condition.tagType)
        val columnType = column.resolveType()
        // Rows accept typing only when the report is editable, the column is not TIME, and the
        // column is either not date-like or the operator is in the second key group; the remaining
        // date-like cases are filled through the date-time picker instead.
        val isEditable = this.editable &&
                (!FieldType.Companion.isDateLike(columnType)
                        || TagInfo.RESERVED_TYPES.isSecondKeyGroup(condition.tagType))
                && column.resolveType() != FieldType.TIME

        var currentIndex = 0
        if (oneValue) {
            // Focus is cleared from every row first so the keyboard closes and the later
            // requestFocus on the trailing row takes effect.
            if (addRow) {
                for (i in 0..listLayout.getChildCount() - 1) {
                    val childView = listLayout.getChildAt(i)
                    if (childView == null) {
                        break
                    }
                    val childHolder = childView.getTag() as ExpandableViewHolder
                    val childText = childHolder.valueEditText
                    if (childText.hasFocus()) {
                        hideKeyboard(childText)
                        childText.clearFocus()
                    }
                }
            }

            // Rows are reused by position and created only when missing; for example, items ["a",
            // "b"] fill rows 0 and 1 and leave currentIndex at 2.
            val values = condition.items
            currentIndex = 0
            while (currentIndex < values.size) {
                var row = listLayout.getChildAt(currentIndex)
                if (row == null) {
                    row = createValueRow().itemView
                    listLayout.addView(row)
                }
                val unitHolder = row.getTag() as ExpandableViewHolder
                val separator = unitHolder.separator
                val valueCell = unitHolder.valueEditText

                // The holder's index ties each row to its item position, which commitValue uses to
                // replace or remove that item.
                unitHolder.index = currentIndex
                unitHolder.deleteIcon.setVisibility(View.VISIBLE)

                setHintText(valueCell, getString(R.string.multisearch_hint_addvalue))
                valueCell.setText(values.get(currentIndex))
                valueCell.setEditable(isEditable)

                // The first five rows offer Next and show a separator; from the sixth row on, the
                // keyboard action becomes Done.
                if (currentIndex < 5) {
                    valueCell.setImeOptions(EditorInfo.IME_ACTION_NEXT)
                    separator.setVisibility(View.VISIBLE)
                } else {
                    valueCell.setImeOptions(EditorInfo.IME_ACTION_DONE)
                    separator.setVisibility(View.GONE)
                }
                currentIndex++
            }
        }

        // Six or more values fill the list, so no empty input row is added after them.
        if (oneValue && currentIndex >= 6) {
            if (addRow) {
                this.msgTextview.setText("")
                this.msgTextview.setVisibility(View.VISIBLE)
                hideKeyboardFromFocus()
            }
        } else {
            // With items ["a", "b"] the trailing row lands at index 2, has an empty text and Next,
            // and has no delete icon because it holds no stored item.
            var tailRow = listLayout.getChildAt(currentIndex)
            if (tailRow == null) {
                tailRow = createValueRow().itemView
                listLayout.addView(tailRow)
            }
            val tailHolder = tailRow.getTag() as ExpandableViewHolder
            val tailText = tailHolder.valueEditText

            tailHolder.index = currentIndex
            tailHolder.separator.setVisibility(View.GONE)
            tailHolder.deleteIcon.setVisibility(View.GONE)

            tailText.setEditable(isEditable)
            if (oneValue) {
                setHintText(tailText, getString(R.string.multisearch_hint_addvalue))
                if (currentIndex < 5) {
                    tailText.setImeOptions(EditorInfo.IME_ACTION_NEXT)
                } else {
                    tailText.setImeOptions(EditorInfo.IME_ACTION_DONE)
                }
                if (addRow) {
                    tailText.requestFocus()
                }
                tailText.setText("")
            } else if (58 == condition.tagType) {
                tailText.setImeOptions(EditorInfo.IME_ACTION_NEXT)
                tailText.setText(condition.prefix)
                setHintText(tailText, getString(R.string.multisearch_label_from))
            } else {
                tailText.setImeOptions(EditorInfo.IME_ACTION_DONE)
                // Any other operator shows the whole condition as built by buildString in one row
                // that ends with Done.
                tailText.setText(condition.buildString())
                setHintText(tailText, getString(R.string.multisearch_hint_addvalue))
            }
            this.msgTextview.visibility = View.GONE
        }

        // Deletion starts one past currentIndex and steps back after each removal so that no row
        // is skipped; e.g. with five rows and currentIndex 2, rows 3 and 4 are removed.
        var staleIndex = currentIndex + 1
        while (staleIndex < listLayout.childCount) {
            val staleView = listLayout.getChildAt(staleIndex)
            if (staleView != null) {
                listLayout.removeViewAt(staleIndex)
                staleIndex--
            }
            staleIndex++
        }

        updateOkButton()
    }

    // Shows the error label and shakes the input, which LimitExceedListener can use when the value
    // count limit is hit.
    fun shakeValueInput(editText: MultiSearchInputEditText, errorLabel: ZCCustomTextView) {
        val animation = AnimationUtils.loadAnimation(mActivity, R.anim.shake_animation)
        errorLabel.visibility = View.VISIBLE
        editText.startAnimation(animation)
    }

    // Opens, or reuses, the shared date-time picker for this column, seeded with the parsed
    // current value; the selection is handled by a DateSelectListener that receives this fragment,
    // the original value, the format, the current list items and openEnd.
    fun showDateTimeDialog(
        currentValue: String?,
        openEnd: Boolean,
        column: FormField
    ) {
        val dateOnly = column.resolveType() === FieldType.DATE
        val timeOnly = column.resolveType() === FieldType.TIME
        val caption = condition.items
        // The negative button reads Clear when a value already exists and Cancel otherwise, and
        // the positive button reads Set for pure date or time fields and Next for date-time
        // fields.
        var negativeLabel = getString(R.string.ui_label_cancel).uppercase(Locale.getDefault())
        var positiveLabel = getString(R.string.ui_label_next).uppercase(Locale.getDefault())
        if (dateOnly || timeOnly) {
            positiveLabel = getString(R.string.ui_label_set).uppercase(Locale.getDefault())
        }
        if (currentValue != null && currentValue.length > 0) {
            negativeLabel = getString(R.string.ui_label_clear).uppercase(Locale.getDefault())
        }
        // A dialog already registered under the tag is reused, so reopening the picker does not
        // stack a second fragment.
        val existingDialog = mActivity.supportFragmentManager.findFragmentByTag("TAG_DATETIME_FRAGMENT") as SingleDateTimePickerDialogFragment?
        ?: SingleDateTimePickerDialogFragment.newInstance(secondaryColor, positiveLabel, negativeLabel)
        if (timeOnly) {
            existingDialog.setDisplayMode(2)
        }
        existingDialog.setInteractive(true)
        existingDialog.setTimeZone(viewModel.report.timeZone)
        existingDialog.setAutoSave(column.isAutoSave)
        existingDialog.setThemeResId(R.style.DialogThemeForDateTimePicker)
        if (dateOnly) {
            existingDialog.setDisplayMode(1)
        }
        // The pattern is the report date format for DATE, the column's time format for TIME, and
        // for date-time the report date format plus " HH:mm:ss".
        val format0 = if( dateOnly ) {
            viewModel.report.dateFormat
        } else if (timeOnly) {
            column.timeFormat
        } else {
            viewModel.report.dateFormat + " HH:mm:ss"
        }
        // Locale.US keeps month names and digits stable regardless of the device language.
        val dateFormat = SimpleDateFormat(format0, Locale.US)
        val calendar = Calendar.getInstance()
        if (currentValue != null) {
            try {
                // When parsing fails or no value is given, the calendar keeps the current moment,
                // so the picker opens at now.
                calendar.time = dateFormat.parse(currentValue)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        // Rebuilding the date from its fields down to seconds drops the milliseconds of the parsed
        // or current time.
        val selectedTime = GregorianCalendar(
            calendar[Calendar.YEAR], calendar[Calendar.MONTH],
            calendar[Calendar.DATE], calendar[Calendar.HOUR_OF_DAY],
            calendar[Calendar.MINUTE], calendar[Calendar.SECOND]
        ).time
        existingDialog.setCurrentCalendar(selectedTime)
        existingDialog.setHasValue(true)
        // two-digit years only cover a limited range around the current year
        if (format0.contains("yy") && !format0.contains("yyyy")) {
                // This matches the window SimpleDateFormat uses to resolve two-digit years; for a
                // current year Y the picker allows 1 January of Y-79 through 31 December of Y+20.
                existingDialog.setMinDate(GregorianCalendar(Calendar.getInstance()[Calendar.YEAR] - 79, 0, 1).time)
                existingDialog.setMaxDate(GregorianCalendar(Calendar.getInstance()[Calendar.YEAR] + 20, 11, 31).time)
        }
        try {
            existingDialog.setDateFormat(dateFormat)
        } catch (ex: DateFormatException) {
            ex.printStackTrace()
        }
        // The dialog is shown only if it is not already showing; the listener is attached
        // afterwards in both cases.
        if (existingDialog.dialog == null) {
            existingDialog.show(mActivity.supportFragmentManager, "TAG_DATETIME_FRAGMENT")
        }
        existingDialog.setInteractive(true)
        existingDialog.setDateSelectListener(
            DateSelectListener(
                existingDialog, this,
                currentValue, dateFormat, caption, openEnd
            )
        )
    }

    // Opens a done/cancel dialog with a single multi-line input for one value. secondaryValue
    // selects which half of a two-part condition is being edited, and the confirm listener
    // receives the original value, the list flag and that half selector.
    fun showMultiValueDialog(zeventoValue: String?, secondaryValue: Boolean) {
        var zeventoValue = zeventoValue
        val isList: Boolean = TagInfo.RESERVED_TYPES.isFirstKeyGroup(condition.tagType)
        val inflater = mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.multisearch_value_inputlayout, null)
        val editText: MultiSearchInputEditText = layout.findViewById(R.id.searchvalue_edittext) as MultiSearchInputEditText
        val title: ZCCustomTextView = layout.findViewById(R.id.title_textview) as ZCCustomTextView
        val errorLabel: ZCCustomTextView = layout.findViewById(R.id.maxcount_error_textview) as ZCCustomTextView
        errorLabel.visibility = View.GONE
        editText.setIsMultipleValueInput(false)
        editText.setTextColor(mActivity.getColor(R.color.multi_search_condition_dialog_value_text_color))
        editText.setHorizontallyScrolling(false)
        editText.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS)
        editText.setLineSpacing(1f, 1f)
        editText.setGravity(Gravity.TOP)
        editText.setVerticalScrollBarEnabled(true)
        editText.setCursorVisible(true)
        editText.setMaxLines(2)
        // The count limit of six matches the maximum number of list rows kept by
        // refreshValueViews.
        editText.setMaxCountLimit(6)
        title.setTextColor(mActivity.getColor(R.color.multi_search_condition_dialog_title_text_color))
        title.setText(getString(R.string.multisearch_label_value))
        title.visibility = View.VISIBLE
        editText.visibility = View.VISIBLE
        configureInputType(editText)
        val sk = ZCBaseUtil.createDoneCancelDialog(mActivity, layout, "")
        sk.setCanceledOnTouchOutside(false)
        // The soft keyboard is forced visible and the window resizes so the two-line input stays
        // above it.
        sk.window!!.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        val root: SoftKeyboardHandledLinearLayout = layout as SoftKeyboardHandledLinearLayout
        root.setOnBackPressedListener(
            TaggedListenerAdapter(
                editText,
                this,
                sk
            )
        )
        // -1 is the positive button of the dialog
        sk.f(-1).setOnClickListener(
            MultiSearchConfirmClickListener(
                editText,
                isList,
                zeventoValue,
                this,
                errorLabel,
                secondaryValue,
                sk
            )
        )
        if (isList) {
            // Only list operators react to the count limit, by showing the error label through
            // LimitExceedListener.
            editText.setOnLimitExceedListener(LimitExceedListener(errorLabel, this, editText))
        }
        editText.setOnDonePressedListener(ActionDonePressedListener(sk, 1))
        // Tag type 58 keeps both halves in one built string; the text before the first ';' is the
        // from half and the text after it is the to half, so "10;20" opens with 10 or 20. The
        // built string must contain a ';'.
        if (condition.tagType == 58) {
            val conditionContent = condition.buildString()
            zeventoValue = if (conditionContent != null) {
                if (!secondaryValue) {
                    conditionContent.substring(
                        0,
                        conditionContent.indexOf(";")
                    )
                } else {
                    conditionContent.substring(
                        conditionContent.indexOf(";") + 1
                    )
                }
            } else {
                ""
            }
            editText.setText(zeventoValue)
        } else if (isList) {
            editText.setIsMultipleValueInput(false)
            editText.setText(zeventoValue)
        } else {
            // make the currently selected value the initial value
            var builder: SpannableStringBuilder
            if (TagInfo.RESERVED_TYPES.isFirstKeyGroup(condition.tagType)) {
                val selectedValues = condition.items
                builder = SpannableStringBuilder("")
                if (!selectedValues.isNullOrEmpty()) {
                    for (index in selectedValues.indices) {
                        val separator = if (selectedValues.size >= 6 && index + 1 >= 6) ". " else ", "
                        val addition: String = selectedValues.get(index) + separator
                        builder.append(addition)
                        val m = builder.length
                        builder.setSpan(
                            ForegroundColorSpan(-0x1000000),
                            m - separator.length,
                            m - 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            } else {
                // A null built string opens the dialog with empty text.
                builder = SpannableStringBuilder(condition.buildString() ?: "")
            }
            editText.setText(builder)
        }
        // The cursor is placed at the end of the existing text so typing continues after it.
        if (editText.visibility == View.VISIBLE) {
            editText.setSelection(editText.text.length)
            editText.requestFocus()
        }
    }

    // Sends the parent column's caption, or an empty string when there is no parent, then enables
    // permission 3 and sends request code 2; onViewCreated calls updateOkButton afterwards, which
    // may turn permission 3 off again.
    override fun notifyColumnChanged() {
        val cb = callback
        if (cb != null) {
            val parent = column.parent
            val title: String = (if (parent != null) parent.caption else "") ?: ""
            cb.onMessage(title)
            cb.onPermissionChanged(3, true)
            cb.onRequestCode(2)
        }
    }

    // Inflates one value row without attaching it, since refreshValueViews adds it to listLayout
    // itself. The holder is stored as the tag of both the row and its text field, which lets
    // commitValue find the item index from the field alone.
    fun createValueRow(): ExpandableViewHolder {
        val inflater = LayoutInflater.from(mActivity)
        val row = inflater.inflate(R.layout.datevaluelist_singleitem, listLayout, false)
        val isList = TagInfo.RESERVED_TYPES.isFirstKeyGroup(condition.tagType)
        val isEditable = editable
        val accessCallback = CrmAccessCallbackWrapper(this)
        val holder = ExpandableViewHolder()
        holder.itemView = row
        val valueText = row.findViewById<ZCCustomEditText>(R.id.date_value_textview)
        holder.valueEditText = valueText
        // Editable rows become single-line and scroll horizontally so long values stay on one
        // line.
        if (isEditable) {
            valueText.setMaxLines(1)
            valueText.setHorizontallyScrolling(true)
        }
        val separator = row.findViewById<View>(R.id.seperatorView)
        holder.separator = separator
        val deleteIcon = row.findViewById<ZCCustomTextView>(R.id.delete_Icon)
        holder.deleteIcon = deleteIcon
        val deleteArea = row.findViewById<View>(R.id.delete_icon_container)
        // The delete area is wired even when the icon is hidden, and its listener receives the
        // row's holder so it can identify the index.
        deleteArea.setOnClickListener(
            ActionClickListener(
                29,
                accessCallback,
                holder
            )
        )
        // Input listeners are added only for editable reports, so read-only rows never reach
        // commitValue through typing or focus changes.
        if (editable) {
            this.configureInputType(valueText)
            valueText.setOnEditorActionListener(this)
            valueText.setOnFocusChangeListener(this)
            valueText.addTextChangedListener(ValueTextWatcher(this, isList))
        }
        deleteIcon.setTextColor(primaryColor)
        // Date-like and TIME columns hide the delete icon, because their values come from the
        // picker.
        deleteIcon.visibility = if(FieldType.Companion.isDateLike(column.resolveType()) ||
            column.resolveType() === FieldType.TIME
        ) {
            View.GONE
        } else {
            View.VISIBLE
        }
        row.setTag(holder)
        valueText.setTag(holder)
        row.setOnClickListener(SearchValueClickHandler(this, 0))
        return holder
    }

    // Maps an operator name to its tag code and applies it; an unknown name yields -1. Values
    // survive the switch only when the old and new operators fall into the same of three groups:
    // the first key group, the other operators that need input, and those that need none.
    fun setOperatorFromName(name: String) {
        val oldOperator = condition.tagType
        val operatorTag: Int
        // The operator code table is filled lazily on first use.
        if (ZCBaseUtil.operatorCodes == null) {
            ZCBaseUtil.initOperatorCodes(ZCBaseUtil.currentActivity)
        }
        operatorTag = if (ZCBaseUtil.operatorCodes?.get(name) == null) -1 else ZCBaseUtil.operatorCodes?.get(name)!!
        if ( oldOperator != operatorTag) {
            val oldGroup = condition.tagType
            // 1200, 1201 and 1202 are only local labels for the three groups; switching between
            // two list operators keeps the items, while switching from a list operator to a
            // single-value one clears them.
            val oldType = if ( TagInfo.RESERVED_TYPES.isFirstKeyGroup(oldGroup)) 1200 else if (TagInfo.RESERVED_TYPES.isNotSpecialKey(oldGroup)) 1201 else 1202
            val newGroup = if (TagInfo.RESERVED_TYPES.isFirstKeyGroup(operatorTag)) 1200 else if (TagInfo.RESERVED_TYPES.isNotSpecialKey(operatorTag)) 1201 else 1202
            if (oldType != newGroup) {
                // condition type has changed, reset values
                val cond = condition
                cond.value = ""
                cond.prefix = ""
                cond.suffix = ""
                cond.items.clear()
                cond.extras.clear()
            }
            // The tag type is set after any reset so that bindCondition redraws with the new
            // operator and the cleaned values.
            condition.tagType = operatorTag
            bindCondition(condition)
        }
        updateOkButton()
        // The secondary field's input type depends on the operator, so it is reconfigured after
        // every change, even when the code is unchanged.
        configureInputType(secondarySearchString)
    }

    // List operators need at least one item; tag type 58 needs non-empty text on both sides of the
    // first ';' (for example "10;" fails); any other operator needs a non-empty built string.
    fun hasValidValue(): Boolean {
        if (TagInfo.RESERVED_TYPES.isFirstKeyGroup(condition.tagType)) {
            if (condition.items.isEmpty()) {
                return false
            }
        } else if (condition.tagType == 58) {
            val value = condition.buildString()!!
            val startLog = value.substring(0, value.indexOf(";"))
            val stopLog = value.substring(value.indexOf(";") + 1)
            if (startLog.length == 0 || stopLog.length == 0) {
                return false
            }
        } else if (condition.buildString() == null) {
            return false
        } else {
            val value = condition.buildString()!!
            if (value.length <= 0) {
                return false
            }
        }
        return true
    }

    // Opens the operator list over this fragment in the same container; request code 1000 matches
    // the check in onActivityResult, which applies the chosen name.
    fun openOptionsSelect() {
        val listFragment = ListOptionsFragment()
        listFragment.column = column
        listFragment.optionsConfig = condition
        listFragment.setTargetFragment(this, 1000)
        val operatorArgs = Bundle()
        operatorArgs.putInt("Options_state", 101)
        listFragment.arguments = operatorArgs

        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_right,
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_right
            )
            .add(
                id,
                listFragment,
                "Options_Select_Fragment"
            )
            .addToBackStack("Options_Select_Fragment")
            .commit()
    }

    // Leaves the hint untouched when it already has the same text, which avoids rebuilding the
    // span on every redraw.
    fun setHintText(textView: TextView?, hint: String) {
        if (textView != null) {
            if (textView.hint != null && textView.hint.toString() == hint) {
                return
            }
        } else {
            return
        }
        val hintText = SpannableString(hint)
        // Editable views get primaryColor at alpha 127 with its RGB kept, and read-only views get
        // secondaryColor.
        hintText.setSpan(
            ForegroundColorSpan(
                if (editable) {
                    if (hintColor == -1) {
                        hintColor = Color.argb(
                            127, Color.red(primaryColor),
                            Color.green(primaryColor), Color.blue(
                                primaryColor
                            )
                        )
                    }
                    hintColor
                } else {
                    secondaryColor
                }
            ), 0, hint.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.hint = hintText
    }

    // Chooses the keyboard type from the operator first and then from the column type; every
    // branch ends with the Done action, the numeric one setting it before its early return.
    fun configureInputType(editText: ZCCustomEditText?) {
        if (editText == null) {
            return
        }
        val fieldType = column.resolveType()
        if (TagInfo.RESERVED_TYPES.isSecondKeyGroup(condition.tagType)) {
            editText.setInputType(178)
        } else if (fieldType != null && (FieldType.Companion.isNumberLike(fieldType) || fieldType === FieldType.AUTO_NUMBER)) {
            editText.setInputType(12466)
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE)
            return
        } else if (fieldType != null && fieldType === FieldType.EMAIL) {
            editText.setInputType(32)
        } else if (fieldType != null && fieldType === FieldType.URL) {
            editText.setInputType(16401)
        } else {
            editText.setInputType(16561)
        }
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE)
    }

    // Applies a value coming back from a dialog. With newItem false it stores the value by
    // operator kind and redraws all rows; with newItem true only tag type 58 changes, which writes
    // the suffix and mirrors it into the secondary field, then refreshes the OK state.
    fun updateValue(
        zeventoPrefix: String?,
        values: MutableList<String>?,
        newItem: Boolean
    ) {
        if (!newItem) {
            if (condition.tagType == 58) {
                val cond = condition
                val zeventoPrefix0 = zeventoPrefix ?: ""
                val zeventoSuffix0 = condition.suffix ?: ""
                cond.prefix = zeventoPrefix0
                cond.suffix = zeventoSuffix0
            } else if (TagInfo.RESERVED_TYPES.isFirstKeyGroup(condition.tagType)) {
                // A null list becomes an empty list, so later item operations never see null.
                condition.items = values ?: ArrayList()
            } else {
                condition.value = zeventoPrefix
            }
            refreshValueViews( false, false)
            return
        }
        if (condition.tagType == 58) {
            val cond = condition
            val currentPrefix = condition.prefix
            val zeventoSuffix0 = zeventoPrefix ?: ""
            cond.prefix = currentPrefix
            cond.suffix = zeventoSuffix0
            secondarySearchString.setText(zeventoPrefix)
        }
        updateOkButton()
    }

    // Writes the text of a value field into the condition. For list operators the holder tag
    // decides the action: an empty field at an existing index removes that item, a non-empty one
    // replaces it, and any other text is appended; e.g. ["a", "b"] with "c" typed in the trailing
    // row at index 2 becomes ["a", "b", "c"].
    fun commitValue(view: TextView, newItem: Boolean) {
        val value = view.getText().toString()
        if (TagInfo.RESERVED_TYPES.isFirstKeyGroup(condition.tagType)) {
            // Fields without a holder tag, such as the secondary field, are ignored for list
            // operators.
            if(view.tag == null || view.tag !is ExpandableViewHolder) {
                return
            }
            val holder = view.getTag() as ExpandableViewHolder
            // Clearing the empty trailing row, whose index equals the item count, matches no item
            // and changes nothing.
            if (value.length == 0) {
                if (holder.index >= 0 && holder.index < condition.items.size) {
                    if (value.length == 0) {
                        condition.items.removeAt(holder.index)
                    } else {
                        condition.items.set(holder.index, value)
                    }
                    refreshValueViews(newItem, false)
                    return
                }
            } else {
                // store the value either at the given index or as a new value
                if (holder.index >= 0 && holder.index < condition.items.size) {
                    condition.items.set(holder.index, value)
                    refreshValueViews(newItem, false)
                    return
                } else {
                    condition.items.add(value)
                    refreshValueViews(newItem, false)
                }
            }
            return
        }
        // range condition: the secondary field holds the upper bound
        if (58 == condition.tagType) {
            // The tag string marks the secondary field, and only its text goes into the suffix;
            // any other field sets the prefix.
            if (view.getTag() != null && view.getTag() == "secondary_value") {
                condition.prefix = condition.prefix
                condition.suffix = value
                return
            } else {
                condition.prefix = value
                condition.suffix = condition.suffix
            }
            return
        }
        // for all other values, we only have one line to set
        condition.value = value
    }

    // Permission 3 stays on while a saved condition is being edited; for a fresh condition it
    // turns off only when the operator needs input and hasValidValue fails.
    fun updateOkButton() {
        var allowOk = true
        if (!viewModel.hasPendingSearch) {
            if (TagInfo.RESERVED_TYPES.isNotSpecialKey(condition.tagType) && !hasValidValue()) {
                allowOk = false
            }
        }
        callback?.onPermissionChanged(3, allowOk)
    }

    // Shows the operator label, then either hides every value view for operators without input or
    // shows the primary rows and, for tag type 58 only, the secondary field before redrawing the
    // rows.
    fun bindCondition(cond: TagInfo) {
        val fieldType = column.resolveType()
        operatorString.text = ReportUtils.getOperatorLabel(mActivity, cond.tagType, fieldType)
        val needInput = TagInfo.RESERVED_TYPES.isNotSpecialKey(cond.tagType)
        if (!needInput) {
            primarySearchValueLabel.visibility = View.GONE
            primaryValueContainer.visibility = View.GONE
            secondaryValueContainer.visibility = View.GONE
            msgTextview.visibility = View.GONE
            return
        }
        primarySearchValueLabel.visibility = View.VISIBLE
        primaryValueContainer.visibility = View.VISIBLE

        if (cond.tagType == 58) {
            if (editable) {
                secondarySearchString.setOnFocusChangeListener(this)
                secondarySearchString.setOnEditorActionListener(this)
                configureInputType(secondarySearchString)
            } else {
                // In a read-only report the secondary field takes no keyboard input at all.
                secondarySearchString.inputType = InputType.TYPE_NULL
            }
            val isDateLike = FieldType.Companion.isDateLike(fieldType) || fieldType === FieldType.TIME
            // Date-like and TIME columns make the secondary field non-focusable even when
            // editable, so values come only through the picker.
            secondarySearchString.setFocusable(editable && !isDateLike)
            secondarySearchString.setFocusableInTouchMode(editable && !isDateLike)
            secondarySearchString.setEditable(editable && !isDateLike)
            secondarySearchString.setText(cond.suffix)
            setHintText(secondarySearchString, getString(R.string.multisearch_label_to))
            secondaryValueContainer.visibility = View.VISIBLE
        } else {
            secondaryValueContainer.visibility = View.GONE
        }
        listLayout.visibility = View.VISIBLE
        refreshValueViews(false, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the operator picker opened by openOptionsSelect reports back here, under request
        // code 1000.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            val selected = data.getStringExtra("SELECTED_STRING")
            if (selected != null) {
                setOperatorFromName(selected)
            }
        }
    }

    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Only Done, Next or a hardware Enter key is handled; any other action returns false and
        // falls through to default handling.
        if(!(actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_NEXT ||
                (event != null &&
                 event.keyCode == KeyEvent.KEYCODE_ENTER))
        ) {
            return false
        }
        if(TagInfo.RESERVED_TYPES.isFirstKeyGroup(condition.tagType)) {
            // For list operators the value is committed as a new item, which moves focus to the
            // new trailing row, and the action is consumed.
            commitValue(v!!, true)
            return true
        }
        if(actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboardFromFocus()
        }
        return false
    }

    // The field is committed both when it gains and when it loses focus, always without moving
    // focus to a new row.
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if(v is ZCCustomEditText) {
            commitValue(v, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When onCreate returned early, no view is bound and the fragment stays blank.
        if (!this::viewModel.isInitialized) {
            return
        }
        rootLayout = view.findViewById(R.id.search_condition_layout_container) as SoftKeyboardHandledLinearLayout
        msgTextview = view.findViewById(R.id.search_alert_txt) as ZCCustomTextView
        primaryValueContainer = view.findViewById(R.id.search_value_container) as CardView
        secondaryValueContainer = view.findViewById(R.id.secondary_search_value_container) as CardView
        operatorString = view.findViewById(R.id.operator_value_textview) as ZCCustomTextView
        secondarySearchString = view.findViewById(R.id.secondary_search_value_textview) as ZCCustomEditText
        primarySearchValueLabel = view.findViewById(R.id.searchvalue_label_textview) as ZCCustomTextView
        listLayout = view.findViewById(R.id.searchValuesList) as LinearLayout
        setHintText(secondarySearchString, getString(R.string.multisearch_hint_addvalue))
        if (viewModel.isSearchActive) {
            (view.findViewById(R.id.fieldname_label_textview) as TextView).text =
                resources.getString(
                    R.string.recordlisting_customsearch_compositefield_label_subfield
                )
        }
        (view.findViewById(R.id.selectedColumn) as ZCCustomTextView).text = column.caption
        (view.findViewById(R.id.fieldname_textview) as ZCCustomTextView).text = column.caption
        // bindCondition uses the views found above, so it must run after them.
        bindCondition(condition)
        (view.findViewById(R.id.operator_container) as CardView).foreground =
            ReportUtils.createDefaultRipple(context)
        operatorString.setOnClickListener(SearchValueClickHandler(this, 1))
        secondaryValueContainer.setOnClickListener(SearchValueClickHandler(this, 2))
        notifyColumnChanged()
        rootLayout.setOnBackPressedListener(
            TaggedListenerAdapter(
                this,
                15
            )
        )
        // Runs after notifyColumnChanged, so the OK state reflects the real condition rather than
        // the permission 3 that was turned on there.
        updateOkButton()
    }

    // Only works when the fragment's root view is the keyboard-aware layout; focusedChild is the
    // direct child that holds or contains focus.
    fun hideKeyboardFromFocus() {
        val view = getView()
        if (view != null && view is SoftKeyboardHandledLinearLayout) {
            val focused = view.focusedChild
            if (focused != null) {
                hideKeyboard(focused)
                focused.clearFocus()
            }
        }
    }

    // Returns null only when setup failed in onCreate. An operator that needs input but has no
    // valid value clears the column's saved condition, and any other operator stores it.
    override fun buildSearchResult(): AnimatorTargetHolder? {
        if (!this::viewModel.isInitialized) {
            return null
        }
        if (editable) {
            hideKeyboardFromFocus()
        }
        if (TagInfo.RESERVED_TYPES.isNotSpecialKey(condition.tagType) && !hasValidValue()) {
            column.layout = null
        } else {
            column.layout = condition
        }
        return AnimatorTargetHolder.DEFAULT
    }

    override fun onCreateEmptyView(): View? {
        TODO("Not yet implemented")
    }

    companion object {
        @JvmStatic
        fun hideKeyboard(view: View?) {
            // A null view is ignored; otherwise the keyboard is hidden for the window that holds
            // the view.
            if(view != null) {
                val imm = view.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

}
