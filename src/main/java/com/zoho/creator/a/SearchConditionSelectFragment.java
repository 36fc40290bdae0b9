/*
 * Lets the user build one search condition for a single report column: choose an operator, then
 * enter no value, one value, a start and end pair, or a list of up to six values, depending on
 * that operator. The host must call setZcColumn and setReportActionsFragmentHelper before the view
 * is created. The fragment then edits zcCondition, which is either a new default condition
 * attached to the column at once or the object returned by MobileUtil.getCopiedZCCondition, and
 * onDoneClick writes the result back or clears it. Phones choose operators from an alert list and
 * enter values through dialogs, while tablets open an operator fragment and edit values inline in
 * rows built by handleValuesList. Date and date-time columns use picker dialogs that add, replace
 * or remove formatted strings in the condition's value list, and most edits finish in
 * handleValuesList or updateEnableStateOfDoneBtn so the rows and the Done button follow the
 * condition.
 */
package com.zoho.creator.a;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCChoice;
import com.zoho.creator.jframework.ZCColumn;
import com.zoho.creator.jframework.ZCCondition;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the tablet title-bar listener, as the editor-action and focus listener for inline value
 * fields on tablets, and as the result listener for the operator list fragment that
 * navigateToOperatorList opens.
 */
public class SearchConditionSelectFragment extends Fragment implements ReportActionsFragmentHelper.TitleBarListener,TextView.OnEditorActionListener, View.OnFocusChangeListener,ReportActionsFragmentHelper.OnFragmentResultListener {
    /**
     * Feature switch read only by isOtherChoicesAvailable; while it is false, that method returns
     * false for every column type.
     */
    private static final boolean IS_CHOICEVALUES_SUGGESTION_ENABLED = false;

    /**
     * Cap on entries for operators that accept a list. The input dialog's edit text receives it as
     * its limit, getFormattedSearchString ends the sixth value with VALUE_TERMINATOR instead of
     * VALUE_SEPERATOR, and isSearchValueLimitExceed reports true once the list reaches it.
     */
    public static final int MAX_SEARCH_VALUE_COUNT=6;
    public static final String VALUE_SEPERATOR=", ";
    public static final String VALUE_TERMINATOR=". ";
    /**
     * Two characters, the length of ", ".
     */
    public static final int VALUE_SEPERATOR_LENGHT =VALUE_SEPERATOR.length();
    /**
     * Request tag passed to startFragment when the operator list opens; onFragmentResult acts only
     * on results that carry this tag.
     */
    private static final String SEARCH_OPERATOR_SELECTION = "SEARCH_OPERATOR_SELECTION";

    private AppCompatActivity mActivity;
    private ReportActionsFragmentHelper mReportActionsFragmentHelper;
    private ZCColumn zcColumn=null;
    /**
     * The condition being edited. onCreateView either builds a new default one or takes the object
     * from MobileUtil.getCopiedZCCondition, and it reaches the column only through the
     * setCondition calls in onCreateView and onDoneClick.
     */
    private ZCCondition zcCondition=null;
    private ZCView zcView = null;
    private LayoutInflater inflater;
    /**
     * Font scale at the last check; onConfigurationChanged compares the current system scale
     * against it to decide whether the layout text needs rescaling.
     */
    private float activityFontScale;
    private boolean isTabletView = false;
    /**
     * Receives the fragment tag with result code 200 from onDoneClick; it may stay null, and then
     * nothing is notified.
     */
    private ReportActionsFragmentHelper.OnFragmentResultListener fragmentResultListener;

    /**
     * Callback from a value row's delete area; getViewToAddValues supplies the implementation that
     * animates the row away and then removes its value.
     */
    public interface DeleteIconClickListener {
        public void onDeleteIconClick(View parentView, View deleteView);
    }

    private Toolbar mToolbar=null;
    /**
     * Done button inside the activity toolbar. Only setListenerForToolbarButtons sets it, which
     * runs on phones, so on tablets it stays null and updateEnableStateOfDoneBtn uses the helper's
     * button instead.
     */
    private View doneActionView;

    private CardView primaryValueContainer=null;
    private CardView secondaryValueContaier =null;
    private ProximaNovaTextView operatorString = null;
    private ProximaNovaEditText secondarySearchString =null;
    private ProximaNovaTextView primarySearchValueLabel=null;
    private ProximaNovaTextView secondarySearchValueLabel=null;
    /**
     * Holds one row per value, reused by index in handleValuesList, plus the trailing empty row
     * for a new entry.
     */
    private LinearLayout listLayout = null;

    /**
     * Message view shown by handleValuesList when an editor action arrives while the value list is
     * full, and hidden for every other layout state.
     */
    private ProximaNovaTextView msgTextview;

    /**
     * True when the column already had a condition on entry. Cancel and back then leave the column
     * as it is, while false makes them remove the default condition attached in onCreateView. A
     * false value also makes the Done button depend on isSearchValueValid.
     */
    private boolean isConditionExists = false;

    /**
     * -1 marks the colour as not read. It is set from MobileUtil.getThemeColor only when a current
     * application exists, and it colours hints and delete icons.
     */
    private int themeColor = -1;
    /**
     * Cache for getThemeColorWithAlpha; -1 marks it as not computed yet.
     */
    private int themeColorWithAlpha = -1;
    private SoftKeyboardHandledLinearLayout fragmentView;
    private Display display;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The helper supplies the report view, the tablet flag, the title bar and navigation, so
        // without it no view is built; setReportActionsFragmentHelper must run before the fragment
        // is shown.
        if(mReportActionsFragmentHelper ==null){
            return null;
        }
        mActivity = (AppCompatActivity) getActivity();
        ZCApplication zcApp;
        this.inflater=inflater;

        // System font scale, read with a default of 1 when the setting is absent, and kept so that
        // a later configuration change can detect a different scale.
        activityFontScale = Settings.System.getFloat( mActivity.getContentResolver(), Settings.System.FONT_SCALE, 1 );
        zcView = mReportActionsFragmentHelper.getZCView();
        display = mActivity.getWindowManager().getDefaultDisplay();

        // When MobileUtil.startAppFromSplashIfAppKilled reports true, the fragment returns without
        // building a view.
        if (MobileUtil.startAppFromSplashIfAppKilled(mActivity))
            return null;

        // The report view supplies the date format for the pickers and the column supplies labels,
        // type and operator list, so both must be present, the column through setZcColumn.
        if(zcView == null || zcColumn==null){
            return null;
        }

        isTabletView = mReportActionsFragmentHelper.isTabletView();

        zcApp = ZOHOCreator.getCurrentApplication();

        if (zcApp != null) {
            themeColor = MobileUtil.getThemeColor(mActivity);
        }

        fragmentView = (SoftKeyboardHandledLinearLayout) inflater.inflate(R.layout.search_condition_select_layout, container, false);



        msgTextview = (ProximaNovaTextView) fragmentView.findViewById(R.id.search_alert_txt);

        ProximaNovaTextView selectedColumnName = (ProximaNovaTextView)fragmentView.findViewById(R.id.selectedColumn);
        selectedColumnName.setText(zcColumn.getDisplayName());

        primaryValueContainer = (CardView) fragmentView.findViewById(R.id.search_value_container);
        secondaryValueContaier = (CardView) fragmentView.findViewById(R.id.secondary_search_value_container);
        operatorString = (ProximaNovaTextView)fragmentView.findViewById(R.id.operator_value_textview);
        secondarySearchString = (ProximaNovaEditText) fragmentView.findViewById(R.id.secondary_search_value_textview);
        setHintWithColor(secondarySearchString, getString(R.string.multisearch_hint_addvalue), true);
        primarySearchValueLabel = (ProximaNovaTextView)fragmentView.findViewById(R.id.searchvalue_label_textview);

        listLayout = (LinearLayout)fragmentView.findViewById(R.id.searchValuesList);
        ProximaNovaTextView fieldName = (ProximaNovaTextView)fragmentView.findViewById(R.id.fieldname_textview);
        fieldName.setText(zcColumn.getDisplayName());

        // A column without a condition gets a new one with the default operator for its type and
        // an empty value. It is attached to the column at once so the editors below treat both
        // cases alike, and isConditionExists records which path ran so cancel and back can detach
        // it again.
        if (zcColumn.getCondition() == null) {
            isConditionExists = false;
            int searchConditionType = ZCCondition.getDefaultSearchOperator(zcColumn.getType());
            zcCondition = new ZCCondition("", searchConditionType);
            zcColumn.setCondition(zcCondition);
        } else {
            isConditionExists = true;
            zcCondition = MobileUtil.getCopiedZCCondition(zcColumn.getCondition());
        }

        // Shows the operator label and only the value areas that fit the starting operator.
        updateLayoutVisibiltyForOperator(zcCondition);

        operatorString.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (zcCondition != null) {
                    // Tablets open the operator list as a separate fragment. When a field inside
                    // the layout holds focus, the keyboard is hidden and the focus cleared first;
                    // onFocusChange then stores the field's text, and the navigation is posted so
                    // it runs after that focus change.
                    if (isTabletView) {
                        if (fragmentView.getFocusedChild() != null) {
                            hideKeyboardForTabletDialog();
                            fragmentView.post(new Runnable() {
                                @Override
                                public void run() {
                                    navigateToOperatorList();
                                }
                            });
                        } else {
                            navigateToOperatorList();
                        }
                    } else {
                        // Phones show the operators in an alert dialog. For date columns,
                        // operators 20 and 21 use the before and after labels, the same mapping
                        // updateLayoutVisibiltyForOperator applies to the label, so the adapter
                        // can find and check the current operator by its text.
                        final List<String> operatorList = MobileUtil.getsearchConditionList(zcColumn.getType(), mActivity);
                        String selectedOperator = MobileUtil.getSearchOperatorString(mActivity, zcCondition.getOperator(), zcColumn.getType());
                        if (FieldType.isDateField(zcColumn)) {
                            if (20 == zcCondition.getOperator()) {
                                selectedOperator = SearchConditionSelectFragment.this.getString(R.string.recordlisting_customsearch_label_before);
                            } else if (21 == zcCondition.getOperator()) {
                                selectedOperator = SearchConditionSelectFragment.this.getString(R.string.recordlisting_customsearch_label_after);
                            }
                        }
                        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
                        View alertDialogView = inflater.inflate(R.layout.multisearch_listview_withheader, null);
                        final ListView listview = (ListView) alertDialogView.findViewById(R.id.alert_listview);
                        listview.setPadding(0, 0, 0, MobileUtil.dp2px(10, mActivity));
                        listview.setClipToPadding(false);
                        ProximaNovaTextView title = (ProximaNovaTextView) alertDialogView.findViewById(R.id.title_textview);
                        title.setText(SearchConditionSelectFragment.this.getString(R.string.multisearch_label_operator));
                        final MultiSearchConditionSelectAdapter mAdapter = new MultiSearchConditionSelectAdapter(mActivity, operatorList, selectedOperator, true);
                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                        builder.setView(alertDialogView);
                        final AlertDialog dialog = builder.show();
                        MobileUtil.customizeTextInAlertDialog(dialog, mActivity);
                        listview.setAdapter(mAdapter);
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // Toggles the tapped row and reads the checked item back; only a
                                // non-null checked item applies the operator and closes the
                                // dialog.
                                mAdapter.toggleChecked(position);
                                String selectedOperator = mAdapter.getCheckedItem();

                                if (selectedOperator != null) {
                                    handleOperatorSelection(selectedOperator);
                                    dialog.dismiss();
                                }

                            }
                        });
                    }
                }
            }
        });

        // The second value field appears only for operator 58. Date columns open the switch picker
        // prefilled with the field's current text, and number and auto-number columns open the
        // input dialog with it. For operators that accept a list, no prefill string is passed to
        // the picker.
        secondaryValueContaier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FieldType.isDateField(zcColumn)){
                    String dateString = null;

                    if(! ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator())) {
                        dateString = secondarySearchString.getText().toString();
                    }

                    if (zcColumn.getType().equals(FieldType.DATE)) {
                        createSwitchDateTimePickerDialog(dateString,true, true);
                    } else if (zcColumn.getType().equals(FieldType.DATE_TIME)) {
                        createSwitchDateTimePickerDialog(dateString,true, false);
                    }
                }else if(FieldType.isNumberField(zcColumn.getType()) || zcColumn.getType().equals(FieldType.AUTO_NUMBER)){
                    getInputForSearch(true,secondarySearchString.getText().toString());
                }
            }
        });

        // Tablets drive the shared title bar, and back first clears focus inside the layout so
        // onFocusChange can store the text being edited; phones wire the activity's own toolbar.
        if(isTabletView){
            updateTitleBar();
            fragmentView.setOnBackPressedListener(new SoftKeyboardHandledLinearLayout.OnBackPressedListener() {
                @Override
                public void onBackKeyPressed() {
                    if (fragmentView.getFocusedChild() != null) {
                        fragmentView.clearFocus();
                    }
                }
            });
        }else {
            mToolbar = ((Toolbar) getActivity().findViewById(R.id.search_condition_activity_toolbar));
            setListenerForToolbarButtons(mToolbar);
        }
        // Sets the Done button's first enabled state from the starting condition.
        updateEnableStateOfDoneBtn();
        return fragmentView;
    }

    /**
     * Opens OptionsListingFragment for this column with Options_state 101. Because this fragment
     * registers itself as the result listener, the chosen operator comes back through
     * onFragmentResult under the SEARCH_OPERATOR_SELECTION tag.
     */
    private void navigateToOperatorList() {
        OptionsListingFragment optionsListingFragment = new OptionsListingFragment();
        optionsListingFragment.setReportActionsFragmentHelper(mReportActionsFragmentHelper);
        optionsListingFragment.setFragmentResultListener(this);
        optionsListingFragment.setZcColumn(zcColumn);
        Bundle bundle = new Bundle();
        bundle.putInt("Options_state", 101);
        optionsListingFragment.setArguments(bundle);
        mReportActionsFragmentHelper.startFragment(optionsListingFragment, SEARCH_OPERATOR_SELECTION);
    }

    /**
     * Binds the phone toolbar: the back or cancel area runs onBackPressed and the Done area runs
     * onDoneClick. It also stores doneActionView so updateEnableStateOfDoneBtn can dim it. A null
     * toolbar leaves both unbound and doneActionView null.
     */
    public void setListenerForToolbarButtons(Toolbar mToolbar) {

        if (mToolbar != null) {

            RelativeLayout cancelLayout = (RelativeLayout) mToolbar
                    .findViewById(R.id.backCancelActionLayout);
            cancelLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            doneActionView = mToolbar
                    .findViewById(R.id.doneActionLayout);
            ProximaNovaTextView doneTextView= (ProximaNovaTextView) doneActionView.findViewById(R.id.doneActionTextView);

            MobileUtil.setTextAllCaps(doneTextView, getResources().getString(R.string.ui_label_done), true);

            doneActionView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onDoneClick();
                }
            });
        }
    }

    /**
     * Undoes the attachment of a new default condition made in onCreateView; an existing condition
     * is left on the column unchanged.
     */
    public void onBackPressed() {
        if(!isConditionExists){
            zcColumn.setCondition(null);
        }
    }

    /**
     * Applies an operator to the layout: the operator label, whether any value area shows at all,
     * and for operator 58 the second field. Operators that take no search value hide every value
     * area and the message. Otherwise handleValuesList rebuilds the rows. It runs on create and
     * after each operator change.
     */
    private void updateLayoutVisibiltyForOperator(ZCCondition zcCondition){

        boolean  isValuesListNeedForCondition=ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator());

        // Date columns label operators 20 and 21 with the before and after strings; every other
        // case takes its label from MobileUtil.getSearchOperatorString.
        if(FieldType.isDateField(zcColumn)){
            if(zcCondition.getOperator()==20){
                operatorString.setText(getString(R.string.recordlisting_customsearch_label_before));
            }else if(zcCondition.getOperator()==21){
                operatorString.setText(getString(R.string.recordlisting_customsearch_label_after));
            }else {
                operatorString.setText(MobileUtil.getSearchOperatorString(mActivity, zcCondition.getOperator(),zcColumn.getType()));
            }
        }else {
            operatorString.setText(MobileUtil.getSearchOperatorString(mActivity, zcCondition.getOperator(),zcColumn.getType()));
        }

        if(!ZCCondition.isSearchValueBasedCondition(zcCondition.getOperator())){
            primarySearchValueLabel.setVisibility(View.GONE);
            secondaryValueContaier.setVisibility(View.GONE);
            primaryValueContainer.setVisibility(View.GONE);
            msgTextview.setVisibility(View.GONE);
        }else{
            // Operator 58 uses the second field for its end value. On tablets that field is typed
            // in place and shares the fragment's focus and editor listeners. On phones TYPE_NULL
            // keeps the keyboard away, so a tap reaches the container's click listener. Date
            // columns keep it non-focusable even on tablets, so their values come from the picker.
            if(zcCondition.getOperator()==58){
                if(isTabletView) {
                    secondarySearchString.setOnFocusChangeListener(this);
                    secondarySearchString.setOnEditorActionListener(this);
                    setInputType(secondarySearchString);
                }else{
                    secondarySearchString.setInputType(InputType.TYPE_NULL);
                }
                boolean isDateField=FieldType.isDateField(zcColumn);
                secondarySearchString.setFocusable(isTabletView && !isDateField);
                secondarySearchString.setFocusableInTouchMode(isTabletView && !isDateField);
                secondarySearchString.setEditable(isTabletView && !isDateField);
                // Shows the stored end part of the condition, with the hint taken from
                // multisearch_label_to.
                secondarySearchString.setText(zcCondition.getEndValueForBetween());
                setHintWithColor(secondarySearchString, getString(R.string.multisearch_label_to), true);
                secondaryValueContaier.setVisibility(View.VISIBLE);
            }else{
                secondaryValueContaier.setVisibility(View.GONE);
            }
            primarySearchValueLabel.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.VISIBLE);
            primaryValueContainer.setVisibility(View.VISIBLE);
            handleValuesList(false);
        }
    }

    /**
     * Date-only picker dialog. dateString is the value being edited, null or empty for a new one,
     * and it must match dd-MMM-yyyy in the US locale to prefill the picker; without it the picker
     * opens on today's date. Set and cancel update the condition through setSearchValue, aimed at
     * the second field when isSecondaryValue is true.
     */
    private void createDatePickerDialog(String dateString, final boolean isSecondaryValue) {
        final List<String> valueList = zcCondition.getValues();
        Dialog dialog = MobileUtil.getDialogWithDateOrTimePicker(true, mActivity);
        DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.datePickeralone);
        final Button set = (Button) dialog.findViewById(R.id.set);
        final Button cancel = (Button) dialog.findViewById(R.id.cancel);
        final ProximaNovaTextView errorTextview = (ProximaNovaTextView) dialog.findViewById(R.id.error_textview);
        errorTextview.setText(getString(R.string.multisearch_alreadyadded));
        // Below API 21 the error text gets an extra 10dp bottom margin.
        if (Build.VERSION.SDK_INT < 21) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)errorTextview.getLayoutParams();
            lp.bottomMargin = MobileUtil.dp2px(10, mActivity);
        }

        set.setText(getString(R.string.ui_label_set).toUpperCase());

        // Editing an existing value turns cancel into a clear action, which removes or empties
        // that value below.
        if(dateString!=null && !dateString.isEmpty()) {
            cancel.setText(getResources().getString(R.string.ui_label_clear).toUpperCase());
        }else {
            cancel.setText(getResources().getString(R.string.ui_label_cancel).toUpperCase());
        }
        ZCApplication app = ZOHOCreator.getCurrentApplication();
        String myFormat = app.getDateFormat();
        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        final Calendar calendar = Calendar.getInstance();

        // Any date change hides the duplicate-value error left by a rejected Set.
        DatePicker.OnDateChangedListener dateChangedListener = new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (errorTextview.getVisibility() == View.VISIBLE) {
                    errorTextview.setVisibility(View.GONE);
                }
            }
        };

        // A string that does not parse only logs the exception; init is then not called, so the
        // picker keeps its defaults and the change listener is not attached.
        if(dateString!=null){
            try {
                Date date = sdf.parse(dateString);
                calendar.setTime(date);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                datePicker.init(year,month,day,dateChangedListener);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else{
            datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), dateChangedListener);
        }

        dialog.show();
        final DatePicker finalDatePicker = datePicker;
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calendar.getInstance keeps the current time of day, and only the date fields are
                // replaced; the dd-MMM-yyyy format drops the time when the value is written.
                Calendar c = Calendar.getInstance();
                c.set(finalDatePicker.getYear(),finalDatePicker.getMonth(),finalDatePicker.getDayOfMonth());
                // For list operators, editing a value replaces it unless the new date already
                // exists elsewhere, and a new value is appended unless already present. A
                // duplicate shows the error and keeps the dialog open. An unchanged edit skips
                // both checks and only refreshes. Other operators store the formatted date as
                // their single value.
                if(ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator())) {
                    if(dateString != null && !dateString.isEmpty()) {
                        String newDateValue = sdf.format(c.getTime());
                        if (!dateString.equals(newDateValue)) {
                            if (isValueAlreadyAdded(newDateValue, valueList)) {
                                errorTextview.setVisibility(View.VISIBLE);
                                return;
                            }
                            replaceValueInList(dateString, newDateValue, valueList);
                        }
                    }else {
                        String newDateValue = sdf.format(c.getTime());
                        if (isValueAlreadyAdded(newDateValue, valueList)) {
                            errorTextview.setVisibility(View.VISIBLE);
                            return;
                        }
                        valueList.add(newDateValue);
                    }
                    setSearchValue("", valueList, isSecondaryValue);
                }else{
                    setSearchValue(sdf.format(c.getTime()), null, isSecondaryValue);
                }
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // List operators drop the edited value, if there is one, and keep the rest; other
                // operators clear the single or second value.
                if(ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator())) {
                    if(dateString != null && !dateString.isEmpty()) {
                        removeValueFromList(dateString, valueList);
                    }
                    setSearchValue("", valueList, isSecondaryValue);
                }else{
                    setSearchValue("", null, isSecondaryValue);
                }
                dialog.dismiss();
            }
        });


        // Lifting a finger on the picker hides the error; that ACTION_UP is consumed and all other
        // events pass on to the picker.
        View.OnTouchListener pickerTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_UP: {
                        if (errorTextview.getVisibility() == View.VISIBLE) {
                            errorTextview.setVisibility(View.GONE);
                        }
                        return true;
                    }
                }
                return false;
            }
        };

        datePicker.setOnTouchListener(pickerTouchListener);
    }

    /**
     * Same flow as createDatePickerDialog with an added time picker. Values use dd-MMM-yyyy
     * HH:mm:ss; the chosen hour and minute replace the current time, while the seconds come from
     * the current clock before formatting.
     */
    private void createDateAndTimePickerDialog(String dateString,final boolean isSecondaryValue) {
        final List<String> valueList = zcCondition.getValues();
        Dialog dialog = MobileUtil.getDialogWithDateOrTimePicker(false, mActivity);
        CustomDatePicker datepicker = (CustomDatePicker) dialog.findViewById(R.id.datePicker1);
        final CustomTimePicker timepicker = (CustomTimePicker) dialog.findViewById(R.id.timePicker1);
        final Button set = (Button) dialog.findViewById(R.id.set);
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        final ProximaNovaTextView errorTextview = (ProximaNovaTextView) dialog.findViewById(R.id.error_textview);
        errorTextview.setText(getString(R.string.multisearch_alreadyadded));
        if (Build.VERSION.SDK_INT < 21) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)errorTextview.getLayoutParams();
            lp.bottomMargin = MobileUtil.dp2px(10, mActivity);
        }

        set.setText(getString(R.string.ui_label_set).toUpperCase());
        if(dateString != null && !dateString.isEmpty()) {
            cancel.setText(getResources().getString(R.string.ui_label_clear).toUpperCase());
        }else {
            cancel.setText(getResources().getString(R.string.ui_label_cancel).toUpperCase());
        }
        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);
        final Calendar calendar = Calendar.getInstance();

        DatePicker.OnDateChangedListener dateChangedListener = new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (errorTextview.getVisibility() == View.VISIBLE) {
                    errorTextview.setVisibility(View.GONE);
                }
            }
        };
        // Changing the time hides the duplicate-value error, as a date change does.
        TimePicker.OnTimeChangedListener timeChangedListener = new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                if (errorTextview.getVisibility() == View.VISIBLE) {
                    errorTextview.setVisibility(View.GONE);
                }
            }
        };
        timepicker.setOnTimeChangedListener(timeChangedListener);

        // Only a parsed string moves both pickers to the stored value; otherwise the date picker
        // starts on today and the time picker keeps its own default time.
        if(dateString!=null){
            try {
                Date date = sdf.parse(dateString);
                calendar.setTime(date);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int min = calendar.get(Calendar.MINUTE);

                datepicker.init(year, month, day, dateChangedListener);
                timepicker.setCurrentHour(hour);
                timepicker.setCurrentMinute(min);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else{
            datepicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), dateChangedListener);
        }

        dialog.show();
        final CustomTimePicker finalTimepicker = timepicker;
        final DatePicker finalDatePicker = datepicker;
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar c = Calendar.getInstance();
                // Builds the moment from both pickers; this five-argument set leaves the seconds
                // of Calendar.getInstance in place.
                c.set(finalDatePicker.getYear(),finalDatePicker.getMonth(),finalDatePicker.getDayOfMonth(), finalTimepicker.getCurrentHour(),finalTimepicker.getCurrentMinute());

                // Same rules as the date-only dialog: replace an edited entry, append a new one,
                // and reject a duplicate with the error while the dialog stays open.
                if(ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator())){
                    if(dateString != null && !dateString.isEmpty()){
                        String newDateValue = sdf.format(c.getTime());
                        if(!dateString.equals(newDateValue) ){
                            if(isValueAlreadyAdded(newDateValue,valueList)){
                                errorTextview.setVisibility(View.VISIBLE);
                                return;
                            }
                            replaceValueInList(dateString,newDateValue,valueList);
                        }
                    }else {
                        String newDateValue = sdf.format(c.getTime());
                        if(isValueAlreadyAdded(newDateValue,valueList)){
                            errorTextview.setVisibility(View.VISIBLE);
                            return;
                        }
                        valueList.add(newDateValue);
                    }
                    setSearchValue("",valueList,isSecondaryValue);
                }else{
                    setSearchValue(sdf.format(c.getTime()), null,isSecondaryValue);
                }
                dialog.dismiss();

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // List operators remove the entry being edited; other operators clear the single
                // or second value.
                if(ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator())){
                    if(dateString != null && !dateString.isEmpty()) {
                        removeValueFromList(dateString,valueList);
                    }
                    setSearchValue("", valueList, isSecondaryValue);
                }else {
                    setSearchValue("", null, isSecondaryValue);
                }
                dialog.dismiss();
            }
        });

        View.OnTouchListener pickerTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_UP is consumed only when it actually hides a visible error; otherwise the
                // touch goes to the picker.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && errorTextview.getVisibility() == View.VISIBLE) {
                    errorTextview.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        };

        timepicker.setOnTouchListener(pickerTouchListener);
        datepicker.setOnTouchListener(pickerTouchListener);
    }

    /**
     * The listener receives onFragmentResult(getTag(), 200, null) from onDoneClick; it may be left
     * unset.
     */
    public void setFragmentResultListener(ReportActionsFragmentHelper.OnFragmentResultListener fragmentResultListener) {
        this.fragmentResultListener = fragmentResultListener;
    }

    /**
     * Main date picker, used by row clicks and the second field. It reuses any
     * SwitchDateTimeDialogFragment found under TAG_DATETIME_FRAGMENT, parses dateString with the
     * report's date format plus " HH:mm:ss" for date-time columns, and falls back to the current
     * moment when the string is null or does not parse. Results reach the condition the same way
     * as in the other pickers: replace, append, clear, or remove from the list.
     */
    private void createSwitchDateTimePickerDialog(String dateString, final boolean isSecondaryValue, final boolean isDateField) {
        final List<String> valueList = zcCondition.getValues();
        final String TAG_DATETIME_FRAGMENT = "TAG_DATETIME_FRAGMENT";

        String cancelStr = getString(R.string.ui_label_cancel).toUpperCase();
        // Date-time values need two steps, so the positive button starts as Next and
        // onPositiveButtonClick relabels it to Set; date fields start at Set and commit on the
        // first press.
        String positiveButtonText = getString(R.string.ui_label_next).toUpperCase();

        if (isDateField) {
            positiveButtonText = getString(R.string.ui_label_set).toUpperCase();
        }
        // An existing value turns the negative button into a clear action.
        if (dateString != null && !dateString.isEmpty()) {
            cancelStr = getString(R.string.ui_label_clear).toUpperCase();
        }

        // Looking the fragment up by tag avoids a second dialog when one is already attached;
        // newInstance runs only when none is found.
        SwitchDateTimeDialogFragment dateTimeFragment = (SwitchDateTimeDialogFragment) mActivity.getSupportFragmentManager().findFragmentByTag(TAG_DATETIME_FRAGMENT);
        if(dateTimeFragment == null) {
            dateTimeFragment = SwitchDateTimeDialogFragment.newInstance("", positiveButtonText, cancelStr, MobileUtil.getThemeColor(mActivity));
        }
        dateTimeFragment.setAlertStyle(R.style.DialogThemeForDateTimePicker);
        dateTimeFragment.startAtCalendarView();
        dateTimeFragment.set24HoursMode(true);
        dateTimeFragment.setDateField(isDateField);
        final String myFormat;
        // The same format parses the incoming string and formats the picked date, so stored values
        // match the report's date format.
        if (isDateField) {
            myFormat = zcView.getDateFormat();
        } else {
            myFormat = zcView.getDateFormat() + " HH:mm:ss";
        }
        final SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Calendar calendar = Calendar.getInstance();
        if (dateString != null) {
            try {
                Date date = sdf.parse(dateString);
                calendar.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        int sec = calendar.get(Calendar.SECOND);
        // Rebuilds a Date from the calendar fields, so the default is either the parsed value or
        // the current moment, down to the second.
        dateTimeFragment.setDefaultDateTime(new GregorianCalendar(year, month, day, hour, min, sec).getTime());
        try {
            dateTimeFragment.setSimpleDateMonthAndDayFormat(sdf);
        } catch (SwitchDateTimeDialogFragment.SimpleDateMonthAndDayFormatException e) {
            e.printStackTrace();
        }

        // Show
        if (dateTimeFragment.getDialog() == null) {
            dateTimeFragment.show(mActivity.getSupportFragmentManager(), TAG_DATETIME_FRAGMENT);
        }

        final SwitchDateTimeDialogFragment finalDateTimeFragment = dateTimeFragment;
        dateTimeFragment.setShowError(true);
        // Set listener for date
        dateTimeFragment.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonClickListener() {

            @Override
            public void onPositiveButtonClick(Date date) {
                // The label serves as a step marker. On a date-time picker the first press only
                // changes Next to Set, and only a press while the label equals ui_label_set writes
                // a value. The comparison ignores case because the button texts were upper-cased
                // above.
                if (finalDateTimeFragment.getPositiveButtonText().equalsIgnoreCase(getResources().getString(R.string.ui_label_set))) {
                    if (ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator())) {
                        if (dateString != null && !dateString.isEmpty()) {
                            String newDateValue = sdf.format(date);
                            if (!dateString.equals(newDateValue)) {
                                // A duplicate shows the library dialog's error text and keeps it
                                // open; the dialog is dismissed only after a value is stored.
                                if (isValueAlreadyAdded(newDateValue, valueList)) {
                                    finalDateTimeFragment.getErrorTextView().setText(getResources().getString(R.string.multisearch_alreadyadded));
                                    finalDateTimeFragment.getErrorTextView().setVisibility(View.VISIBLE);
                                    return;
                                }
                                replaceValueInList(dateString, newDateValue, valueList);
                            }
                        } else {
                            String newDateValue = sdf.format(date);

                            if (isValueAlreadyAdded(newDateValue, valueList)) {
                                finalDateTimeFragment.getErrorTextView().setText(getResources().getString(R.string.multisearch_alreadyadded));
                                finalDateTimeFragment.getErrorTextView().setVisibility(View.VISIBLE);
                                return;
                            }
                            valueList.add(newDateValue);
                        }
                        setSearchValue("", valueList, isSecondaryValue);
                        finalDateTimeFragment.dismiss();
                    } else {
                        setSearchValue(sdf.format(date), null, isSecondaryValue);
                        finalDateTimeFragment.dismiss();
                    }
                } else {
                    finalDateTimeFragment.setPositiveButtonText(getResources().getString(R.string.ui_label_set));
                }
            }

            @Override
            public void onNegativeButtonClick(Date date) {
                // For list operators the negative button drops the edited entry, if any, and
                // refreshes the rows; for other operators it clears the single or second value.
                if (ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator())) {
                    if (dateString != null && !dateString.isEmpty()) {
                        removeValueFromList(dateString, valueList);
                    }
                    setSearchValue("", valueList, isSecondaryValue);
                } else {
                    setSearchValue("", null, isSecondaryValue);
                }
            }
        });
    }

    /**
     * Time step for a date-time value after its date is known: the date comes from
     * calFromDatePicker and the hour and minute from this picker. dateString is the value being
     * edited, while dateStringFromDatePicker only seeds the picker's time and must match
     * dd-MMM-yyyy HH:mm:ss. Cancel is labelled Previous and reopens the switch picker instead of
     * clearing anything.
     */
    private void createTimePickerDialog(final String dateString,final String dateStringFromDatePicker,final boolean isSecondaryValue, final Calendar calFromDatePicker) {
        final List<String> valueList = zcCondition.getValues();
        Dialog dialog = MobileUtil.getDialogWithDateOrTimePicker(false, mActivity);
        CustomTimePicker timepicker = (CustomTimePicker) dialog.findViewById(R.id.timePickeralone);
        final Button set = (Button) dialog.findViewById(R.id.set);
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        final ProximaNovaTextView errorTextview = (ProximaNovaTextView) dialog.findViewById(R.id.error_textview);
        errorTextview.setText(getString(R.string.multisearch_alreadyadded));
        if (Build.VERSION.SDK_INT < 21) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)errorTextview.getLayoutParams();
            lp.bottomMargin = MobileUtil.dp2px(10, mActivity);
        }

        set.setText(getString(R.string.ui_label_set).toUpperCase());
        cancel.setText(getResources().getString(R.string.ui_label_previous).toUpperCase());

        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);
        final Calendar calendar = Calendar.getInstance();

        TimePicker.OnTimeChangedListener timeChangedListener = new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                if (errorTextview.getVisibility() == View.VISIBLE) {
                    errorTextview.setVisibility(View.GONE);
                }
            }
        };

        timepicker.setOnTimeChangedListener(timeChangedListener);

        // Without a seed string, or when it fails to parse, the picker keeps its default time.
        if(dateStringFromDatePicker!=null){
            try{
                Date date=sdf.parse(dateStringFromDatePicker);
                calendar.setTime(date);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int min = calendar.get(Calendar.MINUTE);
                timepicker.setCurrentHour(hour);
                timepicker.setCurrentMinute(min);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        dialog.show();
        final CustomTimePicker finalTimepicker = timepicker;
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar c = Calendar.getInstance();
                // Date fields come from the earlier step; the seconds come from the current clock,
                // as in the other pickers.
                c.set(calFromDatePicker.get(Calendar.YEAR),calFromDatePicker.get(Calendar.MONTH),calFromDatePicker.get(Calendar.DAY_OF_MONTH), finalTimepicker.getCurrentHour(),finalTimepicker.getCurrentMinute());
                // Same replace, append and duplicate rules as the other pickers.
                if(ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator())){
                    if(dateString != null && !dateString.isEmpty()){
                        String newDateValue = sdf.format(c.getTime());
                        if(!dateString.equals(newDateValue))
                        {   if(isValueAlreadyAdded(newDateValue,valueList)){
                            errorTextview.setVisibility(View.VISIBLE);
                            return;
                        }
                            replaceValueInList(dateString, newDateValue,valueList);
                        }
                    }else {
                        String newDateValue = sdf.format(c.getTime());
                        if(isValueAlreadyAdded(newDateValue,valueList)){
                            errorTextview.setVisibility(View.VISIBLE);
                            return;
                        }
                        valueList.add(newDateValue);
                    }
                    setSearchValue("",valueList,isSecondaryValue);
                }else{
                    setSearchValue(sdf.format(c.getTime()), null,isSecondaryValue);
                }
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back rebuilds the switch picker from the original dateString, so the time
                // chosen here is not passed on.
                Calendar calendar = Calendar.getInstance();
                calendar.set(calFromDatePicker.get(Calendar.YEAR),calFromDatePicker.get(Calendar.MONTH),
                        calFromDatePicker.get(Calendar.DAY_OF_MONTH),
                        finalTimepicker.getCurrentHour(),finalTimepicker.getCurrentMinute());

                String dateStringFromTimePicker=sdf.format(calendar.getTime());
                createSwitchDateTimePickerDialog(dateString,isSecondaryValue, false);
                dialog.dismiss();
            }
        });

        View.OnTouchListener pickerTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP && errorTextview.getVisibility() == View.VISIBLE) {
                    errorTextview.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        };

        timepicker.setOnTouchListener(pickerTouchListener);
    }

    /**
     * Exact, case-sensitive match against each entry; a null list counts as no duplicate. Dates
     * are compared as formatted strings, so both sides must come from the same format.
     */
    private boolean isValueAlreadyAdded(String dateString, List<String> valueList) {
        boolean isSame = false;
        if(valueList != null) {
            for (int i=0;i<valueList.size();i++) {
                String filter_values=valueList.get(i);
                if (filter_values.equals(dateString)) {
                    isSame=true;
                    break;
                }
            }
        }
        return isSame;
    }

    /**
     * Writes a picker or dialog result into the condition. For the primary target, operator 58
     * replaces its start part and keeps the end, list operators take valueList (null becomes an
     * empty list), and other operators take value; the rows are then rebuilt. The secondary target
     * changes only operator 58's end part and the second field, and otherwise only refreshes the
     * Done button.
     */
    private void setSearchValue(String value, List<String> valueList, boolean isSecondaryValue){
        if(!isSecondaryValue) {
            if (zcCondition.getOperator() == 58) {
                zcCondition.setValue(value, zcCondition.getEndValueForBetween());
            } else if (ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator())) {
                if (valueList == null) {
                    valueList = new ArrayList<String>();
                }
                zcCondition.setValues(valueList);
            } else {
                zcCondition.setValue(value);
            }
            handleValuesList(false);
        }else{
            if(zcCondition.getOperator()==58 ) {
                zcCondition.setValue(zcCondition.getStartValueForBetweenOperator(), value);
                secondarySearchString.setText(value);
            }
            updateEnableStateOfDoneBtn();
        }
    }

    /**
     * Text for a value field: list operators get the joined, coloured list from
     * getFormattedSearchString, and other operators get the single value, or an empty string when
     * it is null.
     */
    private SpannableStringBuilder getSearchValueForView(boolean isCommaNeedAtEnd){
        SpannableStringBuilder formattedSearchString;
        if(ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator())){
            formattedSearchString = getFormattedSearchString(zcCondition,isCommaNeedAtEnd);
        }else{
            String value = zcCondition.getValue();
            if (value == null) {
                value = "";
            }
            formattedSearchString = new SpannableStringBuilder(value);
        }
        return formattedSearchString;
    }

    /**
     * Text dialog used on phones and for number-type second values. initialValue is the entry
     * being edited, or null or empty for a new one. The positive button's listener is replaced
     * after the dialog is built, so a duplicate keeps the dialog open with error text and a shake;
     * any accepted value is stored and the dialog dismissed.
     */
    private void getInputForSearch(final boolean isSecondaryValue,final String initialValue){

        final boolean isMultipleValueSupportedOperator = ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator());
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
        View inputView = inflater.inflate(R.layout.multisearch_value_inputlayout, null);
        final MultiSearchInputEditText searchEditText = (MultiSearchInputEditText) inputView.findViewById(R.id.searchvalue_edittext);
        ProximaNovaTextView titleTextView = (ProximaNovaTextView) inputView.findViewById(R.id.title_textview);
        final ProximaNovaTextView maxCountErrorTextview = (ProximaNovaTextView) inputView.findViewById(R.id.maxcount_error_textview);
        if (Build.VERSION.SDK_INT < 21) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)maxCountErrorTextview.getLayoutParams();
            lp.bottomMargin = MobileUtil.dp2px(10, mActivity);
        }
        maxCountErrorTextview.setVisibility(View.GONE);

        searchEditText.setIsMultipleValueInput(false);

        titleTextView.setText(getString(R.string.multisearch_label_value));
        searchEditText.setTextColor(Color.BLACK);
        searchEditText.setHorizontallyScrolling(false);
        searchEditText.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        searchEditText.setLineSpacing((float) 1.0, (float) 1.0);
        searchEditText.setGravity(Gravity.TOP);
        searchEditText.setVerticalScrollBarEnabled(true);
        searchEditText.setCursorVisible(true);
        // Up to two visible lines, with MAX_SEARCH_VALUE_COUNT handed to the edit text's own value
        // limit.
        searchEditText.setMaxLines(2);
        searchEditText.setMaxCountLimit(MAX_SEARCH_VALUE_COUNT);


        final AlertDialog dialog = MobileUtil.getCustomViewDialogWithTwoButton(mActivity, inputView, "");

        setInputType(searchEditText);

        dialog.setCanceledOnTouchOutside(false);
        titleTextView.setVisibility(View.VISIBLE);
        searchEditText.setVisibility(View.VISIBLE);

        // Resizes the window around the keyboard and asks for the keyboard to show when the dialog
        // opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        showKeyboard(searchEditText, dialog);

        //setting onbackpress action in the custom view
        ((SoftKeyboardHandledLinearLayout) inputView).setOnBackPressedListener(new SoftKeyboardHandledLinearLayout.OnBackPressedListener() {
            @Override
            public void onBackKeyPressed() {
                if (searchEditText.hasFocus()) {
                    searchEditText.clearFocus();
                    hideKeyboard(searchEditText, dialog);
                }
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });

        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable editTextString = searchEditText.getText();

                // The duplicate check covers list operators only, and only when the text differs
                // from the entry being edited, so saving an unchanged entry passes. Example: with
                // values ["7","9"], editing "7" to "9" is rejected, while leaving "7" as it is
                // succeeds.
                if (isMultipleValueSupportedOperator && (initialValue == null || !initialValue.equals(editTextString.toString()))
                        && isValueAlreadyAdded(editTextString.toString(), zcCondition.getValues())) {
                    maxCountErrorTextview.setText(getString(R.string.multisearch_alreadyadded));
                    animateEditText(searchEditText, maxCountErrorTextview);
                    searchEditText.setIsErrorDisplayed(true);
                } else {
                    if (!isMultipleValueSupportedOperator) {
                        setSearchValue(editTextString.toString(), null, isSecondaryValue);
                    } else {
                        // An edited entry emptied to "" is removed, and a changed one is replaced
                        // in place; a new non-empty entry is appended, and a new empty one adds
                        // nothing. setSearchValue then rebuilds the rows from the same list.
                        if (initialValue != null && !initialValue.isEmpty()) {
                            if (editTextString.toString().isEmpty()) {
                                removeValueFromList(initialValue, zcCondition.getValues());
                            } else {
                                replaceValueInList(initialValue, editTextString.toString(), zcCondition.getValues());
                            }
                        } else if (!editTextString.toString().isEmpty()) {
                            zcCondition.getValues().add(editTextString.toString());
                        }
                        setSearchValue(null, zcCondition.getValues(), isSecondaryValue);
                    }
                    dialog.dismiss();
                }
            }
        });

        // Only list operators get limit feedback: going over the count or repeating a value shows
        // the matching error with a shake, and further typing hides it again. isValidValue accepts
        // every value.
        if(isMultipleValueSupportedOperator) {
            searchEditText.setOnLimitExceedListener(new MultiSearchInputEditText.OnLimitExceedListener() {
                @Override
                public void onMaxCountLimitExceed(boolean isMaxCountExceed) {
                    if (isMaxCountExceed) {
                        maxCountErrorTextview.setText(getString(R.string.multisearch_maxcountreacherror));
                        animateEditText(searchEditText, maxCountErrorTextview);
                    }
                }

                @Override
                public boolean isValidValue(String value, List<String> valueList) {
                    return true;
                }

                @Override
                public void onValueAlreadyAdded() {
                    maxCountErrorTextview.setText(getString(R.string.multisearch_alreadyadded));
                    animateEditText(searchEditText, maxCountErrorTextview);
                }

                @Override
                public void onUserInteractionStarted() {
                    if (maxCountErrorTextview.getVisibility() == View.VISIBLE) {
                        maxCountErrorTextview.setVisibility(View.GONE);
                    }
                }
            });
        }


        // The keyboard's Done key acts as the positive button. callOnClick runs its listener
        // directly on API 15 and above, and performClick is used below that.
        MultiSearchInputEditText.OnDonePressedListener doneListener = new MultiSearchInputEditText.OnDonePressedListener() {
            @Override
            public boolean onDonePressed() {
                if (Build.VERSION.SDK_INT >= 15) {
                    ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).callOnClick();
                } else {
                    ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                }
                return true;
            }
        };

        searchEditText.setOnDonePressedListener(doneListener);

        // Prefill: operator 58 shows its start part in the primary dialog and its end part in the
        // second-value dialog, list operators show the entry being edited, and other operators
        // show the current single value.
        if(zcCondition.getOperator()==58){
            String searchValue = zcCondition.getValue();
            searchEditText.setText(getValuesForBetweenOperator(searchValue,!isSecondaryValue));
        }else {
            if( isMultipleValueSupportedOperator){
                searchEditText.setIsMultipleValueInput(false);
                searchEditText.setText(initialValue);
            }else {
                searchEditText.setText(getSearchValueForView(true));
            }
        }

        // Puts the cursor after the prefilled text and focuses the field.
        if (searchEditText.getVisibility() == View.VISIBLE) {
            searchEditText.setSelection(searchEditText.getText().length());
            searchEditText.requestFocus();
        }
    }

    /**
     * Chooses the keyboard type in order: N-value operators come first regardless of column type,
     * then number and auto-number columns, email, URL, and plain filtered text for all other
     * columns. Each branch ends with the Done IME action.
     */
    private void setInputType(ProximaNovaEditText searchEditText){
        if(searchEditText!=null ) {
            if(ZCCondition.isNvalueBasedCondition(zcCondition.getOperator())){
                searchEditText.setInputType(178);
            }else if( FieldType.isNumberField(zcColumn.getType()) || zcColumn.getType().equals(FieldType.AUTO_NUMBER)){
                searchEditText.setInputType(12466);
            }else if( zcColumn.getType()!=null && zcColumn.getType().equals(FieldType.EMAIL)){
                searchEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            }else if( zcColumn.getType()!=null &&  zcColumn.getType().equals(FieldType.URL)){
                searchEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            }else{
                searchEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_FILTER | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            }
            searchEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }

    /**
     * Null condition gives an empty string; otherwise it joins the condition's value list.
     */
    private SpannableStringBuilder getFormattedSearchString(ZCCondition zcCondition, boolean isNeedToAddSeperatorForLastValue){
        SpannableStringBuilder formattedString = new SpannableStringBuilder("");
        if(zcCondition!=null){
            formattedString = getFormattedSearchString(zcCondition.getValues(), isNeedToAddSeperatorForLastValue);
        }

        return formattedString;
    }

    /**
     * Joins the values into one styled string. Example: ["a","b"] with the flag false gives "a,
     * b"; with the flag true it gives "a, b, ". With six or more values, the sixth value and every
     * later one end with ". " instead of ", ".
     */
    private SpannableStringBuilder getFormattedSearchString(List<String> values, boolean isNeedToAddSeperatorForLastValue){
        SpannableStringBuilder formattedString = new SpannableStringBuilder("");

        if(values != null && values.size()>0) {

            for (int i=0;i<values.size();i++) {
                // A separator follows every value when the flag is true, and every value except
                // the last when it is false.
                boolean isValueWithSeperator = (isNeedToAddSeperatorForLastValue || (!isNeedToAddSeperatorForLastValue && i!=values.size()-1)? true : false) ;
                String seperator = SearchConditionSelectFragment.VALUE_SEPERATOR;
                // i+1 counts values, so the terminator starts at the sixth value, and only when at
                // least six exist.
                if(values.size()>=MAX_SEARCH_VALUE_COUNT && i+1>=MAX_SEARCH_VALUE_COUNT) {
                    seperator = SearchConditionSelectFragment.VALUE_TERMINATOR;
                }
                CharSequence valueWithSeperator = isValueWithSeperator ? values.get(i) + seperator : values.get(i);
                formattedString.append(valueWithSeperator);

                int length = formattedString.length();

                if (isValueWithSeperator) {
                    // Colours only the separator's first character black. For "a, " the length is
                    // 3, so the span runs from 1 up to 2, exclusive, covering the comma and
                    // leaving the trailing space outside.
                    formattedString.setSpan(new ForegroundColorSpan(Color.BLACK), length - seperator.length(), length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }
        }

        return formattedString;
    }

    /**
     * List operators need at least one entry. Operator 58 splits its "start;end" value at the
     * first ';' and needs both parts non-empty, so it relies on the ';' being present. Other
     * operators need a non-empty single value. For example "5;" fails and "5;9" passes.
     */
    private boolean isSearchValueValid(){
        boolean isValidSearchValue = true;
        if(ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator())){
            if(zcCondition.getValues()==null || zcCondition.getValues().size()<=0) {
                isValidSearchValue = false;
            }
        }else if(zcCondition.getOperator()==58){
            String seachValue = zcCondition.getValue();
            String primaryValue=seachValue.substring(0,seachValue.indexOf(";"));
            String secondaryValue=seachValue.substring(seachValue.indexOf(";")+1);
            if(primaryValue.isEmpty() || secondaryValue.isEmpty()){
                isValidSearchValue = false;
            }
        }else if(zcCondition.getValue()==null || zcCondition.getValue().isEmpty()){
            isValidSearchValue = false;
        }
        return isValidSearchValue;
    }

    /**
     * True only for a non-null, non-empty string.
     */
    private boolean isValidString(String searchValue) {
        return searchValue != null && !searchValue.isEmpty() ? true : false;
    }

    /**
     * Removes only the first matching entry, changing the given list in place, and returns that
     * same list; no match leaves it untouched.
     */
    private List<String> removeValueFromList(String valueToRemove, List<String> valueList) {
        for (int i = 0; i < valueList.size(); i++) {
            String value = valueList.get(i);
            if (value.equals(valueToRemove)) {
                valueList.remove(i);
                break;
            }
        }
        return valueList;
    }

    /**
     * Replaces every entry equal to oldValue, in place, and returns the same list.
     */
    private List<String> replaceValueInList(String oldValue, String newValue, List<String> valueList) {
        for (int i = 0; i < valueList.size(); i++) {
            String value = valueList.get(i);
            if (value.equals(oldValue)) {
                valueList.set(i, newValue);
            }
        }
        return valueList;
    }

    /**
     * Besides the normal handling, rescales the layout's text when the system font scale differs
     * from the recorded one, then records the new scale so the same change is not applied twice.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MobileUtil.changeDisplayMetricsForConfiguration(mActivity, newConfig);
        float currentDeviceFontScale = Settings.System.getFloat( mActivity.getContentResolver(), Settings.System.FONT_SCALE, 1 );
        if(currentDeviceFontScale != activityFontScale){
            MobileUtil.updateFontSize(fragmentView.findViewById(R.id.search_condition_layout_container), currentDeviceFontScale, activityFontScale);
            activityFontScale = currentDeviceFontScale;
        }
    }

    /**
     * When the app's configuration no longer matches the system's, the system configuration is
     * pushed through onConfigurationChanged so font scaling catches up after the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(MobileUtil.isAppConfigurationDifferentFromSystem(mActivity)){
            onConfigurationChanged(Resources.getSystem().getConfiguration());
        }
    }

    /**
     * True only for list operators whose value list holds MAX_SEARCH_VALUE_COUNT or more entries.
     */
    private boolean isSearchValueLimitExceed(){
        if(ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator())){
            List<String>valueList = zcCondition.getValues();
            if(valueList != null && valueList.size() >= MAX_SEARCH_VALUE_COUNT) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits a "start;end" value at its first ';'. Example: "10;20" gives "10" for the primary
     * part and "20" for the end part. A null value gives "".
     */
    private String getValuesForBetweenOperator(String value, boolean isPrimary){
        String searchValue = "";
        if(value==null){
            return searchValue;
        }
        if(isPrimary){
            searchValue =value.substring(0,value.indexOf(";"));
        }else{
            searchValue = value.substring(value.indexOf(";")+1);
        }
        return searchValue==null?"": searchValue;
    }


    private void hideKeyboard(View view, AlertDialog dialog) {
    }

    /**
     * Hides the soft keyboard through the view's window token; a null view is ignored.
     */
    private void hideKeyboard(View view) {
        if (null != view) {
            InputMethodManager imgr = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Requests the keyboard with SHOW_IMPLICIT, so the input method may decline it.
     */
    private void showKeyboard(View view, AlertDialog dialog) {
        if (null != view) {
            InputMethodManager imgr = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imgr.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Rebuild without the deletion-specific focus clearing.
     */
    private void handleValuesList(boolean isFromEditorAction){
        handleValuesList(isFromEditorAction,false);
    }

    /**
     * Rebuilds the value rows from the condition. List operators get one row per value followed by
     * an empty row for a new entry, up to six rows holding values. Operator 58 and single-value
     * operators get one row holding the start part or the value. Rows are reused by index, extras
     * past the last needed row are removed, and the Done button is refreshed. Example: three
     * values fill rows 0 to 2, row 3 is empty, and rows 4 and later go.
     */
    private void handleValuesList(boolean isFromEditorAction, boolean isFromValueDeletion){

        // Operators without a search value hide the label and the whole value card.
        if(!ZCCondition.isSearchValueBasedCondition(zcCondition.getOperator())){
            primarySearchValueLabel.setVisibility(View.GONE);
            primaryValueContainer.setVisibility(View.GONE);
        }else {

            primarySearchValueLabel.setVisibility(View.VISIBLE);
            primaryValueContainer.setVisibility(View.VISIBLE);
            boolean isMultipleValueSupported = false;
            boolean canEditable = canEditSearchValueInInline();

            int i = 0;
            if (ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator())) {
                isMultipleValueSupported = true;

                // Rows are reused by index, so after a deletion a focused row could show another
                // value's text; focus and the keyboard are cleared first.
                if(isFromValueDeletion){
                    clearFocusFromListLayout();
                }

                final List<String> values = zcCondition.getValues();
                // Rows are inflated only when missing. Each value row shows its delete icon and
                // records its index in holder.position, which edits and deletions use to find
                // their value.
                for (i = 0; i < values.size(); i++) {

                    View view = listLayout.getChildAt(i);
                    if (view == null) {
                        ViewHolder viewHolder = getViewToAddValues();
                        view = viewHolder.itemView;
                        listLayout.addView(view);
                    }
                    final ViewHolder holder = (ViewHolder) view.getTag();
                    holder.position = i;
                    holder.deleteIcon.setVisibility(View.VISIBLE);
                    setHintWithColor(holder.textview, getString(R.string.multisearch_hint_addvalue), true);
                    holder.textview.setText(values.get(i));
                    holder.textview.setEditable(canEditable);

                    // The first five rows move the keyboard on to the next row; the sixth, the
                    // last possible value, ends with Done.
                    if (i < 5) {
                        holder.textview.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                        holder.seperatorView.setVisibility(View.VISIBLE);
                    } else {
                        holder.textview.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        holder.seperatorView.setVisibility(View.GONE);
                    }
                }
            }

            // Trailing empty item for a new value, unless the value limit is reached
            if (!isMultipleValueSupported || (isMultipleValueSupported && i < 6)) {

                // Index i lies just past the last value, so for list operators this row is the
                // empty entry for a new value; for single and operator 58 conditions i is 0 and it
                // is the only row.
                View view = listLayout.getChildAt(i);
                if (view == null) {
                    ViewHolder viewHolder = getViewToAddValues();
                    view = viewHolder.itemView;
                    listLayout.addView(view);
                }
                final ViewHolder holder = (ViewHolder) view.getTag();
                holder.position = i;
                holder.seperatorView.setVisibility(View.GONE);
                holder.deleteIcon.setVisibility(View.GONE);
                holder.textview.setEditable(canEditable);

                if (isMultipleValueSupported) {
                    setHintWithColor(holder.textview, getString(R.string.multisearch_hint_addvalue), true);
                    if (i < 5) {
                        holder.textview.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    } else {
                        holder.textview.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    }
                    // After an editor action the keyboard moves into the fresh empty row, so
                    // values can be typed one after another.
                    if (isFromEditorAction) {
                        holder.textview.requestFocus();
                    }
                    holder.textview.setText("");
                } else if (58 == zcCondition.getOperator()) {
                    holder.textview.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    holder.textview.setText(zcCondition.getStartValueForBetweenOperator());
                    setHintWithColor(holder.textview, getString(R.string.multisearch_label_from), true);
                } else {
                    holder.textview.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    holder.textview.setText(zcCondition.getValue());
                    setHintWithColor(holder.textview, getString(R.string.multisearch_hint_addvalue), true);
                }
                msgTextview.setVisibility(View.GONE);
            } else {
                // When the list is full no empty row remains; an editor action then shows the
                // message view with empty text and hides the keyboard.
                if (isFromEditorAction) {
                    msgTextview.setText("");
                    msgTextview.setVisibility(View.VISIBLE);
                    hideKeyboardForTabletDialog();
                }
            }
            // Drops every row after index i. removeViewAt shifts later rows down, so j-- keeps the
            // loop on the row that moved into place. Example: five leftover rows and two values
            // give i = 2, and rows 3 and 4 are removed.
            for (int j = i + 1; j < listLayout.getChildCount(); j++) {
                View viewToRemove = listLayout.getChildAt(j);
                if (viewToRemove != null) {
                    listLayout.removeViewAt(j);
                    j--;
                }
            }
            updateEnableStateOfDoneBtn();
        }
    }

    /**
     * Hides the keyboard for, and clears focus from, any focused row, stopping at the first
     * missing child.
     */
    private void clearFocusFromListLayout() {
        //hide key board
        for (int i = 0; i < listLayout.getChildCount(); i++) {

            View view = listLayout.getChildAt(i);
            if (view == null) {
                break;
            }
            final ViewHolder holder = (ViewHolder) view.getTag();
            if (holder.textview.hasFocus()) {
                hideKeyboard(holder.textview);
                holder.textview.clearFocus();
            }
        }
    }

    /**
     * Inline typing happens only on tablets: for any column that is not a date column, and for
     * date columns only under an N-value operator.
     */
    private boolean canEditSearchValueInInline(){
        return isTabletView && (!FieldType.isDateField(zcColumn) || (FieldType.isDateField(zcColumn) && ZCCondition.isNvalueBasedCondition(zcCondition.getOperator())));
    }

    /**
     * Inflates one value row and wires it. The delete area animates the row away and then removes
     * its value; on tablets the text field reports focus and editor actions to this fragment; a
     * row click opens the matching picker or input dialog. The returned holder is also stored as
     * the tag of the row and of its text field.
     */
    private ViewHolder getViewToAddValues(){
        View view = inflater.inflate(R.layout.datevaluelist_singleitem, listLayout, false);
        final boolean isMultipleValuesSupported = ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator());
        final ViewHolder holder = new ViewHolder(view, new DeleteIconClickListener() {
            @Override
            public void onDeleteIconClick(View parentView, final View deleteView) {
                // The keyboard is hidden and focus cleared first; onFocusChange then stores the
                // row's text, and posting the deletion lets that finish before the value list
                // changes.
                final ViewHolder holder = (ViewHolder) parentView.getTag();
                if (holder.textview.hasFocus()) {
                    hideKeyboard(holder.textview);
                    holder.textview.clearFocus();
                }
                fragmentView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs at most once per row: the position must still index a value, and
                        // isDeleting blocks a second tap during the 250 ms animation.
                        if (zcCondition.getValues().size() > holder.position && holder.position > -1 && !holder.isDeleting) {
                            holder.isDeleting = true;

                            // At the value limit no empty item is shown, so one is added while the deleted row collapses
                            if (zcCondition.getValues().size() == 6) {
                                // With six values no empty row exists, so a new one is added at
                                // height 0 and grows while the deleted row shrinks. Example: a
                                // 120px row and an 80px new row; from 120 down to 81 the new row
                                // stays at 0, at 40 it is 40, and at 0 it is 80, so the list
                                // height never jumps.
                                final ViewHolder newValueViewHolder = getViewToAddValues();
                                final View newValueView = newValueViewHolder.itemView;
                                // UNSPECIFIED specs measure the new row at its natural size to
                                // learn the height it should end at.
                                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                newValueView.measure(widthMeasureSpec, heightMeasureSpec);
                                final ValueAnimator animator = ValueAnimator.ofInt(holder.itemView.getMeasuredHeight(), 0);
                                final int hintTextViewHeight = newValueView.getMeasuredHeight();


                                // Contents vanish at once, so only the collapsing space is
                                // animated.
                                holder.textview.setAlpha(0);
                                holder.deleteIcon.setAlpha(0);
                                holder.seperatorView.setAlpha(0);
                                newValueView.getLayoutParams().height = 0;
                                newValueView.setVisibility(View.VISIBLE);
                                // Position 5 is the index the empty row takes once one of the six
                                // values is gone.
                                newValueViewHolder.position = MAX_SEARCH_VALUE_COUNT-1;

                                newValueViewHolder.deleteIcon.setVisibility(View.GONE);
                                newValueViewHolder.seperatorView.setVisibility(View.GONE);
                                listLayout.addView(newValueView);

                                animator.setDuration(250);
                                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        int newHeight = (Integer) animation.getAnimatedValue();
                                        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                                        params.height = newHeight;
                                        holder.itemView.setLayoutParams(params);

                                        if(newHeight <= hintTextViewHeight) {
                                            ViewGroup.LayoutParams hintViewParams = newValueView.getLayoutParams();
                                            hintViewParams.height = hintTextViewHeight - newHeight;
                                            newValueView.setLayoutParams(hintViewParams);
                                        }
                                    }
                                });
                                // When the collapse ends, handleSearchValueDeletion removes the
                                // value and its row and rebuilds the list.
                                animator.addListener(getAnimatorListener(holder));
                                animator.start();
                            } else {
                                // Below the limit an empty row already exists, so the deleted row
                                // only slides closed.
                                ValueAnimator animator = MobileUtil.slideAnimatorVertical(holder.itemView, holder.itemView.getMeasuredHeight(), 0);
                                holder.textview.setAlpha(0);
                                holder.deleteIcon.setAlpha(0);
                                holder.seperatorView.setAlpha(0);
                                animator.setDuration(250);
                                animator.addListener(getAnimatorListener(holder));
                                animator.start();
                            }

                        }
                    }
                });
            }
        });
        // On tablets the row is typed in place, so editor actions and focus changes flow into
        // setValueForTabletView.
        if(isTabletView){
            setInputType(holder.textview);
            holder.textview.setOnEditorActionListener(SearchConditionSelectFragment.this);
            holder.textview.setOnFocusChangeListener(SearchConditionSelectFragment.this);
            holder.textview.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        holder.deleteIcon.setTextColor(themeColor);
        // Date rows start without a delete icon; handleValuesList later sets each row's icon
        // visibility.
        if(FieldType.isDateField(zcColumn)){
            holder.deleteIcon.setVisibility(View.GONE);
        }else{
            holder.deleteIcon.setVisibility(View.VISIBLE);
        }
        // Both the row and its text field carry the holder, so click handlers and
        // setValueForTabletView can find the position from either view.
        view.setTag(holder);
        holder.textview.setTag(holder);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewHolder clickedViewHolder = (ViewHolder) view.getTag();
                String valueString = clickedViewHolder.textview.getText().toString();

                // Date columns open the switch picker for the clicked value; other columns open
                // the input dialog on phones only, because tablets edit the row in place.
                if (FieldType.isDateField(zcColumn)) {
                    if (zcColumn.getType().equals(FieldType.DATE)) {
                        createSwitchDateTimePickerDialog(valueString,false, true);
                    } else if (zcColumn.getType().equals(FieldType.DATE_TIME)) {
                        createSwitchDateTimePickerDialog(valueString,false, false);
                    }
                } else {
                    if(!isTabletView) {
                        getInputForSearch(false, valueString);
                    }
                }
            }
        });

        return holder;
    }

    /**
     * Must be set before the view is created; onCreateView returns no view while it is null.
     */
    public void setZcColumn(ZCColumn zcColumn){
        this.zcColumn=zcColumn;
    }

    /**
     * Must be set before the view is created; it supplies the report view, the tablet flag, the
     * title bar and navigation.
     */
    public void setReportActionsFragmentHelper(ReportActionsFragmentHelper reportActionsFragmentHelper){
        mReportActionsFragmentHelper = reportActionsFragmentHelper;
    }

    /**
     * Tablet title bar: a back arrow, the Done label and an empty title, each set only when the
     * helper returns that view.
     */
    @Override
    public void updateTitleBar() {
        if(mReportActionsFragmentHelper.getBackOrCancelTextview()!=null){
            mReportActionsFragmentHelper.getBackOrCancelTextview().setText(getString(R.string.icon_backarrow));
            mReportActionsFragmentHelper.getBackOrCancelTextview().setVisibility(View.VISIBLE);
        }
        if(mReportActionsFragmentHelper.getPositiveBtnTextview()!=null){
            mReportActionsFragmentHelper.getPositiveBtnTextview().setText(getString(R.string.ui_label_done));
            mReportActionsFragmentHelper.getPositiveBtnTextview().setVisibility(View.VISIBLE);
        }
        if(mReportActionsFragmentHelper.getTitleTextView()!=null){
            mReportActionsFragmentHelper.getTitleTextView().setText("");
        }
    }

    /**
     * Tablet cancel: detaches a condition created by this fragment, and hides the keyboard so no
     * field keeps focus afterwards.
     */
    @Override
    public void onNegativeBtnPressed() {
        if(!isConditionExists){
            zcColumn.setCondition(null);
        }
        if(isTabletView){
            hideKeyboardForTabletDialog();
        }
    }

    /**
     * Commits the edit. Operators without a search value are always kept; other operators are kept
     * only when isSearchValueValid passes, and otherwise the column loses its condition, an
     * existing one included. The listener, when set, then receives the fragment tag with result
     * code 200 and no data.
     */
    private void onDoneClick(){
        if(isTabletView){
            hideKeyboardForTabletDialog();
        }
        if(!ZCCondition.isSearchValueBasedCondition(zcCondition.getOperator()) || isSearchValueValid()) {
            zcColumn.setCondition(zcCondition);
        }else{
            zcColumn.setCondition(null);
        }
        if(fragmentResultListener!=null){
            fragmentResultListener.onFragmentResult(getTag(), 200, null);
        }
    }

    /**
     * Hides the keyboard for, and clears, whichever direct child of the layout holds focus.
     */
    private void hideKeyboardForTabletDialog(){
        if (fragmentView.getFocusedChild() != null) {
            hideKeyboard(fragmentView.getFocusedChild());
            fragmentView.getFocusedChild().clearFocus();
        }
    }

    /**
     * Tablet Done: commits, goes back through the helper and returns 201 to its caller.
     */
    @Override
    public int onPositiveBtnPressed() {
        onDoneClick();
        mReportActionsFragmentHelper.navigateToBack();
        return 201;
    }

    /**
     * Done, Next or Enter on a tablet field. For list operators the text is stored at once and the
     * event consumed, since handleValuesList then moves focus to the new empty row. For other
     * operators a Done press only hides the keyboard, and false lets the default handling run.
     */
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if(ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator())) {
                setValueForTabletView(view,true);
                return true;
            }else if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboardForTabletDialog();
            }
        }
        return false;
    }

    /**
     * Stores text typed on a tablet. For list operators the row's holder.position locates the
     * entry; operator 58 picks the start or end part from the view's tag; other operators replace
     * the single value. Only the list case rebuilds the rows.
     */
    private void setValueForTabletView(TextView view, boolean isFromEditorAction){
        String value = view.getText().toString();
        if(ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator())){
            if(view.getTag()!=null && view.getTag() instanceof ViewHolder){
                ViewHolder holder=(ViewHolder) view.getTag();
                holder = (ViewHolder) holder;
                // An emptied row that holds a value removes that value; an empty trailing row
                // changes nothing.
                if(value.isEmpty()){
                    if(holder.position>=0 && holder.position < zcCondition.getValues().size()){
                        if(value.isEmpty()) {
                            zcCondition.getValues().remove(holder.position);
                        }else{
                            zcCondition.getValues().set(holder.position,value);
                        }
                        handleValuesList(isFromEditorAction);
                    }
                }else{
                    // Text in an existing row replaces its value, while text in the trailing row,
                    // whose position equals the list size, is appended. Example: values [a, b],
                    // trailing row at position 2, typing c gives [a, b, c].
                    if(holder.position>=0 && holder.position < zcCondition.getValues().size()) {
                        zcCondition.getValues().set(holder.position, value);
                        handleValuesList(isFromEditorAction);
                    }else{
                        zcCondition.getValues().add(value);
                        handleValuesList(isFromEditorAction);
                    }
                }
            }
        }else if(58 == zcCondition.getOperator()){
            // A view tagged "secondary_value" writes the end part; any other view writes the start
            // part.
            if(view.getTag()!= null && view.getTag().equals("secondary_value")){
                zcCondition.setValue(zcCondition.getStartValueForBetweenOperator(), value);
            }else {
                zcCondition.setValue(value, zcCondition.getEndValueForBetween());
            }
        }else{
            zcCondition.setValue(value);
        }
    }

    /**
     * Runs both when a field gains and when it loses focus, so its text is stored at each focus
     * change.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(view instanceof ProximaNovaEditText ) {
            setValueForTabletView((TextView) view,false);
        }
    }

    /**
     * The selected operator's key arrives in the result data under 1100 and is applied like a
     * choice from the phone dialog.
     */
    @Override
    public void onFragmentResult(String requestCode, int resultCode, SparseArray<Object> data) {
        if(SEARCH_OPERATOR_SELECTION.equals(requestCode) && data !=null){
            String selectedOperator = (String)data.get(1100);
            handleOperatorSelection(selectedOperator);
        }
    }

    /**
     * Maps the chosen key to an operator number. Only a different operator resets values, when its
     * type differs from the old one, and relays out the screen. The Done button and the second
     * field's input type are refreshed in both cases.
     */
    private void handleOperatorSelection(String selectedOperator){
        int oldOperator = zcCondition.getOperator();
        int newOperator = MobileUtil.getSearchOperatorFromKey(selectedOperator);
        if (oldOperator != newOperator) {
            resetValuesInZCCondition(zcCondition.getOperator(), newOperator);
            zcCondition.setOperator(newOperator);
            updateLayoutVisibiltyForOperator(zcCondition);
        }
        updateEnableStateOfDoneBtn();
        setInputType(secondarySearchString);
    }

    /**
     * Builds 14 fixed choices with values "choice_0" to "choice_13" and labels "choice 1" to
     * "choice 14".
     */
    private List<ZCChoice> getChoicesList(){
        List<ZCChoice> choices = new ArrayList<>();
        choices.clear();
        for(int i=0;i<14;i++){
            ZCChoice choice = new ZCChoice("choice_"+String.valueOf(i),"choice "+String.valueOf(i+1));
            choices.add(choice);
        }
        return choices;
    }

    /**
     * With the switch set to false this returns false; otherwise it would hold only for
     * single-selection columns.
     */
    private boolean isOtherChoicesAvailable(){
        return IS_CHOICEVALUES_SUGGESTION_ENABLED && zcColumn.getType().equals(FieldType.SINGLE_SELECTION);
    }

    /**
     * Keeps, in the order of zcChoices, each choice whose value appears in valueList; each choice
     * is added at most once and null choice values are skipped. A null or empty list gives an
     * empty result.
     */
    private List<ZCChoice> getSelectedChoices(List<ZCChoice> zcChoices, List<String> valueList){
        List<ZCChoice> selectedChoices = new ArrayList<>();
        if(zcChoices != null && valueList != null && valueList.size()!=0){
            for(int i=0;i<zcChoices.size();i++){
                String choiceValue = zcChoices.get(i).getValue();
                if(choiceValue == null){
                    continue;
                }
                for(int j=0;j<valueList.size();j++){
                    if(valueList.get(j).equals(choiceValue)){
                        selectedChoices.add(zcChoices.get(i));
                        break;
                    }
                }
            }
        }
        return selectedChoices;
    }

    /**
     * Focuses the edit text 300 ms later, through the list's message queue.
     */
    private void scrollToPosition(final RecyclerView listview, final int position, final EditText editText){
        listview.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
            }
        }, 300);
    }

    /**
     * Waits 300 ms, scrolls to the bottom and then focuses the edit text, so the field is in view
     * when it takes focus.
     */
    private void scrollToPosition(final ScrollView scrollview, final MultiSearchInputEditText searchEditText){
        scrollview.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                searchEditText.requestFocus();
            }
        }, 300);
    }

    /**
     * Shows the error and shakes the field. When the error was hidden and the list has an adapter,
     * the adapter is refreshed and the shake is posted so it starts after the list updates.
     */
    private void animateEditText(final RecyclerView choicesListview, final EditText searchEditText,final TextView maxCountErrorTextview){
        final Animation shakeAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.shake_animation);
        if(maxCountErrorTextview.getVisibility() == View.GONE && choicesListview!=null && choicesListview.getAdapter()!=null){
            maxCountErrorTextview.setVisibility(View.VISIBLE);
            final MultiSearchChoiceListAdapter adapter= (MultiSearchChoiceListAdapter) choicesListview.getAdapter();
            adapter.notifyDataSetChanged();
            choicesListview.post(new Runnable() {
                @Override
                public void run() {
                    searchEditText.startAnimation(shakeAnimation);
                }
            });
        }else {
            maxCountErrorTextview.setVisibility(View.VISIBLE);
            searchEditText.startAnimation(shakeAnimation);
        }
    }

    /**
     * Shows the error view and shakes the field with the shake animation resource.
     */
    private void animateEditText(MultiSearchInputEditText searchEditText, ProximaNovaTextView maxCountErrorTextview) {
        final Animation shakeAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.shake_animation);
        maxCountErrorTextview.setVisibility(View.VISIBLE);
        searchEditText.startAnimation(shakeAnimation);
    }

    /**
     * Sets the hint only when its text differs from the current hint, so repeated rebuilds leave
     * an equal hint alone. The colour span covers the whole hint; tablets use the translucent
     * theme colour.
     */
    private void setHintWithColor(TextView textView, String hint, boolean isWithThemeColor){
        if( textView!=null && ( (textView.getHint()==null || (!textView.getHint().toString().equals(hint))))){
            if(isWithThemeColor) {
                SpannableString hintWithColor = new SpannableString(hint);
                hintWithColor.setSpan(new ForegroundColorSpan(isTabletView ? getThemeColorWithAlpha(): themeColor), 0, hint.length(), 33);
                textView.setHint(hintWithColor);
            }else{
                textView.setHint(hint);
            }
        }
    }

    /**
     * Theme colour at alpha 75 of 255, computed once. -1 cannot be a valid cached result, because
     * -1 has alpha 255 and this colour always has alpha 75.
     */
    private int getThemeColorWithAlpha(){
        if(themeColorWithAlpha == -1){
            int red = Color.red(themeColor);
            int green = Color.green(themeColor);
            int blue = Color.blue(themeColor);

            themeColorWithAlpha = Color.argb(75, red, green, blue);
        }
        return themeColorWithAlpha;
    }

    /**
     * Turns the dialog's negative button into Next, which triggers the edit text's enter action,
     * or Cancel, which dismisses the dialog; it does nothing when the dialog or the button is
     * missing.
     */
    private void setNegativeButtonAction(final AlertDialog dialog, boolean isNextAction, final MultiSearchInputEditText editText){
        if(dialog != null && dialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null){
            if(isNextAction) {
                Button nextButton = (Button) dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                nextButton.setText(getString(R.string.ui_label_next));
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editText.triggerEnterAction();
                    }
                });
            }else{
                Button nextButton = (Button) dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                nextButton.setText(getString(R.string.ui_label_cancel));
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Views and state of one value row, stored as the tag of both the row and its text field.
     */
    private class ViewHolder {
        View itemView;
        ProximaNovaTextView deleteIcon;
        ProximaNovaEditText textview;
        /**
         * Index into the condition's value list, or the list size for the trailing empty row.
         */
        int position;
        /**
         * Set once a deletion starts, so a second tap during the animation is ignored.
         */
        boolean isDeleting;
        View seperatorView;

        /**
         * On tablets the field stays on one line and scrolls sideways. The delete area, not the
         * icon itself, receives the tap and reports the whole row to the listener.
         */
        ViewHolder(View view, final DeleteIconClickListener listener) {
            itemView = view;
            textview = (ProximaNovaEditText) view.findViewById(R.id.date_value_textview);
            if (isTabletView) {
                textview.setMaxLines(1);
                textview.setHorizontallyScrolling(true);
            }
            seperatorView = view.findViewById(R.id.seperatorView);
            deleteIcon = (ProximaNovaTextView) view.findViewById(R.id.delete_Icon);
            if (listener != null) {
                View looseContainer = view.findViewById(R.id.delete_icon_container);
                looseContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onDeleteIconClick(itemView, deleteIcon);
                    }
                });
            }
        }

    }

    /**
     * Only the end of the collapse matters: it triggers the removal, while a cancelled animation
     * removes nothing.
     */
    private Animator.AnimatorListener getAnimatorListener(final ViewHolder holder) {
        Animator.AnimatorListener listener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                handleSearchValueDeletion(holder);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        };
        return listener;
    }

    /**
     * Removes the value at the row's position and the row view at the same index, then rebuilds
     * the list with deletion focus handling. It does nothing when the position is no longer inside
     * the list.
     */
    private void handleSearchValueDeletion(final ViewHolder holder) {
        if (zcCondition.getValues() != null && zcCondition.getValues().size() > holder.position) {
            zcCondition.getValues().remove(holder.position);
            updateEnableStateOfDoneBtn();
            View viewToRemove = listLayout.getChildAt(holder.position);
            if (viewToRemove != null) {
                listLayout.removeViewAt(holder.position);
            }
            handleValuesList(false, true);
        }
    }

    /**
     * Values are reset only when the two operators have different operator types, so switching
     * between operators of the same type keeps the entered values.
     */
    private void resetValuesInZCCondition(int oldOperator, int newOperator){
        if(ZCCondition.getOperatorType(oldOperator) != ZCCondition.getOperatorType(newOperator)){
            zcCondition.resetCondition(newOperator);
        }
    }

    public boolean isFooterEdittextFocused() {
        return true;
    }

    /**
     * New conditions with a value-based operator enable Done only once isSearchValueValid passes;
     * an existing condition, or an operator without values, leaves it enabled. On phones a
     * disabled button is dimmed to 0.4 alpha.
     */
    private void updateEnableStateOfDoneBtn(){
        boolean canEnableDoneBtn = true;
        if(!isConditionExists && ZCCondition.isSearchValueBasedCondition(zcCondition.getOperator())){
            canEnableDoneBtn = isSearchValueValid();
        }
        if(isTabletView) {
            mReportActionsFragmentHelper.getPositiveBtnTextview().setAlpha(canEnableDoneBtn ? 1.0f : 1.0f);
            mReportActionsFragmentHelper.getPositiveBtnTextview().setEnabled(canEnableDoneBtn ? true : true);
        } else if(null != doneActionView){
            doneActionView.findViewById(R.id.doneActionTextView).setAlpha(canEnableDoneBtn ? 1.0f : 0.4f);
            doneActionView.setEnabled(canEnableDoneBtn);
        }
    }
}
