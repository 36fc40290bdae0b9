/*
 * Lets the user turn a search condition on or off for one column of the current view, pick its
 * operator and enter its values, then either writes the result to the column or puts back what was
 * there. The column comes from the shared user-object store and the view from the current-view
 * accessor; if either is missing, or the app has to restart from its splash screen, onCreate stops
 * before building any UI. Picking an operator runs updateLayoutVisibiltyForOperator, which decides
 * which value fields show and fills them. Value entry opens a text dialog (getInputForSearch) or a
 * date or date-time picker, and each of these ends in setSearchValue, which updates the condition,
 * the display and the Done button. Operators that take several values show up to
 * MAX_SEARCH_VALUE_COUNT rows built by handleValuesList, with an animated delete on each row.
 */
package com.zoho.creator.a;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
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
 * Activity that edits one column's condition. zcCondition is the condition every dialog and
 * listener writes to, and zcColumn holds whatever condition will be used once the screen closes.
 * The fields are filled in onCreate and read by every later handler, so no handler can run before
 * onCreate has gone past its early return.
 */
public class SearchConditionSelectActivity extends ZCActionBarActivity {

    /**
     * Upper limit on values for operators that take several values. When the count reaches it,
     * handleValuesList hides the add-value field, isSearchValueLimitExceed stops new date values,
     * and getFormattedSearchString ends the value at this position with VALUE_TERMINATOR.
     */
    public static final int MAX_SEARCH_VALUE_COUNT = 6;

    private static final boolean IS_CHOICEVALUES_SUGGESTION_ENABLED= false;
    /**
     * Font scale read from system settings in onCreate. onConfigurationChanged compares the
     * current scale with it, so text in the layout is rescaled once for each change rather than on
     * every configuration event.
     */
    private float activityFontScale = 0.0f;
    private InputMethodManager imm;

    private AppCompatActivity activity = null;
    private LayoutInflater inflater = null;
    private View footerView = null;

    private ProximaNovaTextView fieldNameTextview = null;

    /**
     * Cleared when the value input dialog is dismissed and read through isFooterEdittextFocused;
     * nothing in the shown code sets it to true.
     */
    private boolean isEdittextFocused = false;
    private boolean isRecyclerViewScroll = false;
    private boolean handleEdittextFocus = false;
    /**
     * Text placed between formatted values. Its length is used to find where the colour span goes
     * in getFormattedSearchString.
     */
    public static final String VALUE_SEPERATOR = ", ";
    /**
     * Text used in place of VALUE_SEPERATOR after the value at position MAX_SEARCH_VALUE_COUNT or
     * later in a formatted list.
     */
    public static final String VALUE_TERMINATOR = ". ";
    public static final int VALUE_SEPERATOR_LENGHT = VALUE_SEPERATOR.length();

    private ZCColumn zcColumn = null;
    /**
     * Condition edited by every dialog on this screen. For a new condition it is also the object
     * already stored on the column. For an existing one it is the object returned by
     * getCopiedZCCondition.
     */
    private ZCCondition zcCondition = null;
    /**
     * Condition the column held when the screen opened. onBackPressed sets it back on the column.
     * It stays null when the column had no condition.
     */
    private ZCCondition initialZCCondition = null;
    private Toolbar mToolbar = null;
    private CardView operatorContainer = null;
    private CardView valueContainer = null;
    private CardView secondaryValueContaier = null;
    private SwitchCompat enableButton = null;
    private ProximaNovaTextView operatorString = null;
    /**
     * Points at whichever of two fields shows the main value: the normal value field, or the
     * N-value field when the operator is N-value based. updateLayoutVisibiltyForOperator reassigns
     * it, so cached references to the old field go stale.
     */
    private MultiSearchInputEditText searchString = null;
    private MultiSearchInputEditText secondarySearchString = null;
    private ProximaNovaTextView searchStringLabel = null;
    private ProximaNovaTextView secondarySearchStringLabel = null;
    private LinearLayout listLayout = null;
    private LinearLayout conditionSelectLayoutContainer = null;
    /**
     * True when the column already had a condition on entry. Both onBackPressed and
     * updateEnableStateOfDoneBtn branch on it.
     */
    private boolean isConditionExists = false;
    /**
     * -1 until onCreate reads the theme colour, which only happens when a current application
     * exists. It colours the hints and the delete icons on list rows.
     */
    private int themeColor = -1;
    /**
     * Holds the condition's values as they were when getInputForSearch opened its dialog; replaced
     * on each call.
     */
    private List<String> searchValues = new ArrayList<>();
    /**
     * Done button container found in setListenerForToolbarButtons. updateEnableStateOfDoneBtn
     * dereferences it, so the toolbar has to be set up before the first enable-state check.
     */
    private View doneActionView;
    private ZCView zcView = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The font scale is read before the early return below, so onConfigurationChanged always
        // has a baseline to compare against.
        activityFontScale = Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE, 1);
        zcColumn = (ZCColumn)MobileUtil.getUserObject("SEARCH_ZC_COLUMN");
        zcView = ZOHOCreator.getCurrentView();
        // Returning here leaves the content view unset and every view field null, so no other
        // method of this class that touches views may run in that state.
        if(MobileUtil.startAppFromSplashIfAppKilled(this) || zcView == null || zcColumn == null){
            return;
        }
        activity=this;
        // Builds the operator lookup that the operator dialog later uses through
        // getsearchConditionList, getSearchOperatorString and getSearchOperatorFromKey.
        MobileUtil.createSearchOperatorMap(activity);
        inflater = LayoutInflater.from(this);

        ZCApplication ZCApplication = ZOHOCreator.getCurrentApplication();
        if(ZCApplication != null){
            themeColor = MobileUtil.getThemeColor(this);
            MobileUtil.setTheme(ZCApplication.getThemeColor(), this);
        }

        imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        setContentView(R.layout.activity_search_condition_select);
        mToolbar = (Toolbar) findViewById(R.id.search_condition_activity_toolbar);
        setSupportActionBar(mToolbar);
        MobileUtil.setTitleBarFromTheme(this, mToolbar, 3, "");
        setListenerForToolbarButtons(mToolbar);
        // Stops the keyboard from resizing or panning this screen. The value dialogs set their own
        // soft-input mode instead.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        ProximaNovaTextView selectedColumn = (ProximaNovaTextView) findViewById(R.id.selectedColumn);
        selectedColumn.setText(zcColumn.getDisplayName());
        enableButton = (SwitchCompat) findViewById(R.id.enable_switch);
        operatorContainer = (CardView) findViewById(R.id.operator_container);
        valueContainer = (CardView) findViewById(R.id.search_value_container);
        secondaryValueContaier = (CardView) findViewById(R.id.secondary_search_value_container);
        operatorString = (ProximaNovaTextView) findViewById(R.id.operator_value_textview);
        searchString = (MultiSearchInputEditText) findViewById(R.id.search_value_textview);
        setHintWithColor(searchString, getString(R.string.multisearch_hint_addvalue), true);
        searchString.setTextColor(Color.BLACK);
        // The main and secondary fields only show values. Editing happens in dialogs opened from
        // the card containers around them.
        searchString.setEditable(false);
        searchString.setFocusable(false);
        searchString.setOnClickListener(null);

        secondarySearchString = (MultiSearchInputEditText) findViewById(R.id.secondary_search_value_textview);
        setHintWithColor(secondarySearchString, getString(R.string.multisearch_hint_addvalue), true);
        secondarySearchString.setTextColor(Color.BLACK);
        secondarySearchString.setEditable(false);
        secondarySearchString.setFocusable(false);
        secondarySearchString.setOnClickListener(null);

        searchStringLabel = (ProximaNovaTextView) findViewById(R.id.searchvalue_label_textview);
        listLayout = (LinearLayout) findViewById(R.id.dateValuesList);
        conditionSelectLayoutContainer = (LinearLayout) findViewById(R.id.conditionSelectLayoutContainer);

        fieldNameTextview = (ProximaNovaTextView) findViewById(R.id.fieldname_textview);
        fieldNameTextview.setText(zcColumn.getDisplayName());
        // With no condition, a new one is built with an empty value and the column type's default
        // operator and attached to the column at once. This is why onBackPressed has to detach it
        // on cancel. With an existing condition, the original is kept and a separate object from
        // getCopiedZCCondition is edited.
        if(zcColumn.getCondition() == null){
            isConditionExists = false;
            int searchConditionType = ZCCondition.getDefaultSearchOperator(zcColumn.getType());
            zcCondition = new ZCCondition("", searchConditionType);
            zcColumn.setCondition(zcCondition);
        }else{
            isConditionExists = true;
            initialZCCondition = zcColumn.getCondition();
            zcCondition = MobileUtil.getCopiedZCCondition(zcColumn.getCondition());
        }
        // Sets up the value fields and operator label for the starting operator before any
        // listener can fire.
        updateLayoutVisibiltyForOperator(zcCondition);

        // Tapping the enable card flips the switch by hand. Turning it off removes the condition
        // from the column but keeps zcCondition in memory. Turning it on resets that same object
        // to the default operator, with its values reset, and attaches it again.
        findViewById(R.id.enable_disable_cardView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(enableButton.isChecked()){
                    enableButton.setChecked(false);
                    zcColumn.setCondition(null);
                    conditionSelectLayoutContainer.setVisibility(View.GONE);
                }else{

                    int searchConditionType = ZCCondition.getDefaultSearchOperator(zcColumn.getType());
                    zcCondition.resetCondition(searchConditionType);
                    zcCondition.setOperator(searchConditionType);
                    updateLayoutVisibiltyForOperator(zcCondition);
                    enableButton.setChecked(true);
                    zcColumn.setCondition(zcCondition);
                    conditionSelectLayoutContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        // Operator picker: lists the operators for the column type in a single-choice list, with
        // the current operator marked as checked.
        operatorContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<String> operatorList = MobileUtil.getsearchConditionList(zcColumn.getType(), SearchConditionSelectActivity.this);
                if(zcCondition!=null) {
                    String selectedOperator = MobileUtil.getSearchOperatorString(SearchConditionSelectActivity.this, zcCondition.getOperator(), zcColumn.getType());
                    LayoutInflater inflater1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View alertDialogView = inflater1.inflate(R.layout.multisearch_listview_withheader, null);
                    ListView listview = (ListView) alertDialogView.findViewById(R.id.alert_listview);
                    listview.setPadding(0, 0, 0, MobileUtil.dp2px(10, activity));
                    listview.setClipToPadding(false);
                    ProximaNovaTextView title = (ProximaNovaTextView) alertDialogView.findViewById(R.id.title_textview);
                    title.setText(getString(R.string.multisearch_label_operator));
                    final MultiSearchConditionSelectAdapter mAdapter = new MultiSearchConditionSelectAdapter(SearchConditionSelectActivity.this, operatorList, selectedOperator, true);
                    AlertDialog.Builder builder = new AlertDialog.Builder(SearchConditionSelectActivity.this.activity);
                    builder.setView(alertDialogView);
                    final AlertDialog dialog = builder.show();

                    MobileUtil.customizeTextInAlertDialog(dialog, activity);
                    listview.setAdapter(mAdapter);
                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Toggling the tapped item and then reading the checked item means a
                            // tap that leaves nothing checked closes nothing and changes nothing.
                            mAdapter.toggleChecked(position);
                            String selectedOperator = mAdapter.getCheckedItem();
                            if (selectedOperator != null) {

                                int oldOperator = zcCondition.getOperator();
                                int newOperator = MobileUtil.getSearchOperatorFromKey(selectedOperator);
                                // Picking the current operator again changes nothing. A different
                                // operator clears the values only when its operator type differs
                                // from the old one, so values carry over between operators of the
                                // same type, and the layout is rebuilt for the new operator.
                                if(oldOperator != newOperator){
                                    resetValuesInZCCondition(zcCondition.getOperator(), newOperator);
                                    zcCondition.setOperator(newOperator);
                                    updateLayoutVisibiltyForOperator(zcCondition);
                                }
                                // The Done button is rechecked on every pick, because the new
                                // operator may or may not need a value.
                                updateEnableStateOfDoneBtn();
                                dialog.dismiss();
                            }
                        }
                    });
                }
            }
        });

        valueContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Date columns open a picker unless the operator is N-value based, since an
                // N-value is a number typed in the text dialog. For multi-value operators the
                // picker starts without a date so that it adds a new value, and it is blocked once
                // the list is full. Single-value operators prefill the picker with the current
                // text.
                if(FieldType.isDateField(zcColumn) && !ZCCondition.isNvalueBasedCondition(zcCondition.getOperator())) {
                    String dateString= null;
                    if(ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator())){
                        if(isSearchValueLimitExceed()){
                            MobileUtil.showAlertDialog(activity, getString(R.string.multisearch_maxcountreacherror),"");
                            return;
                        }
                    }else{
                        dateString = searchString.getText().toString();
                    }
                    // Only DATE and DATE_TIME columns open a picker here. Other date-field types
                    // fall through both checks and nothing happens.
                    if (zcColumn.getType().equals(FieldType.DATE))
                        createSwitchDateTimePickerDialog(dateString, false, true);
                    else if (zcColumn.getType().equals(FieldType.DATE_TIME))
                        createSwitchDateTimePickerDialog(dateString, false, false);
                }else{
                    // For multi-value operators the main field has been cleared by
                    // handleValuesList, so the dialog starts empty and its result is added as a
                    // new value rather than replacing one.
                    getInputForSearch(false,searchString.getText().toString());
                }
            }
        });

        // The secondary field is only shown for operator 58, which keeps two values. Date columns
        // edit the second date in a picker, number and auto-number columns edit it in the text
        // dialog, and any other column type ignores the tap.
        secondaryValueContaier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FieldType.isDateField(zcColumn)) {
                    String dateString=null;
                    if(!ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator())){
                        dateString = secondarySearchString.getText().toString();
                    }

                    if(zcColumn.getType().equals(FieldType.DATE)){
                        createSwitchDateTimePickerDialog(dateString,true, true);
                    }else if(zcColumn.getType().equals(FieldType.DATE_TIME)){
                        createSwitchDateTimePickerDialog(dateString,true, false);
                    }

                }else if(FieldType.isNumberField(zcColumn.getType())||zcColumn.getType().equals(FieldType.AUTO_NUMBER)){
                    getInputForSearch(true,secondarySearchString.getText().toString());
                }
            }
        });
        updateEnableStateOfDoneBtn();
        // Applies the current offline/online state through the parent activity. This class's own
        // override of the toggle hook does nothing.
        super.toggleOfflineAndOnlineMode(zcView.isShowingOfflineView(), MobileUtil.isNetworkAvailable(this));
    }

    /**
     * Wires the toolbar's cancel area to onBackPressed and its Done area to onDoneClick. It also
     * stores doneActionView for updateEnableStateOfDoneBtn. If the toolbar is null, doneActionView
     * stays null.
     */
    public void setListenerForToolbarButtons(Toolbar mToolbar){
        if(mToolbar != null){
            RelativeLayout cancelLayout = (RelativeLayout) mToolbar.findViewById(R.id.backCancelActionLayout);
            cancelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            doneActionView =  mToolbar.findViewById(R.id.doneActionLayout);
            ProximaNovaTextView okTextView = (ProximaNovaTextView) doneActionView.findViewById(R.id.doneActionTextView);
            MobileUtil.setTextAllCaps(okTextView, getResources().getString(R.string.ui_label_done), true);
            doneActionView.setOnClickListener(new View.OnClickListener()  {
                @Override
                public void onClick(View v){
                    onDoneClick();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // A condition created only for this screen is dropped on cancel. An existing condition is
        // put back as it was, since the enable switch may have changed it on the column.
        if(!isConditionExists){
            if(zcColumn != null){
                zcColumn.setCondition(null);
            }
        }else{
            zcColumn.setCondition(initialZCCondition);
        }
        super.onBackPressed();
    }

    private void onDoneClick(){
        // The condition is saved when the switch is on, unless the operator needs a value and that
        // value is invalid. Otherwise the column's condition is cleared instead.
        if(enableButton.isChecked() && !(ZCCondition.isSearchValueBasedCondition(zcCondition.getOperator()) && !isSearchValueValid())){
            zcColumn.setCondition(zcCondition);
        }else{
            zcColumn.setCondition(null);
        }
        // RESULT_OK is returned whether the condition was saved or cleared. Calling
        // super.onBackPressed directly skips this class's onBackPressed, so the choice just
        // written to the column is not replaced with initialZCCondition.
        setResult(RESULT_OK);
        super.onBackPressed();
    }



    /**
     * Rebuilds the value area for the given operator in three steps, in this order: choose the
     * main field and the list visibility, set the operator label and container visibility, then
     * fill the values. Filling comes last because it writes to searchString, which the first step
     * may have reassigned.
     */
    private void updateLayoutVisibiltyForOperator(ZCCondition zcCondition){
        boolean isMultipleValueSupported = ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator());
        // N-value operators take a number typed into their own field, so the normal field and the
        // date list are hidden and searchString is pointed at the N-value field.
        if(ZCCondition.isNvalueBasedCondition(zcCondition.getOperator())){
            findViewById(R.id.search_value_textview).setVisibility(View.GONE);
            searchString = (MultiSearchInputEditText) findViewById(R.id.datefield_N_value_textview);
            setHintWithColor(searchString, getString(R.string.multisearch_hint_addvalue), true);
            searchString.setVisibility(View.VISIBLE);
            searchString.setEditable(false);
            searchString.setFocusable(false);
            searchString.setOnClickListener(null);

            listLayout.setVisibility(View.GONE);
        }else if(isMultipleValueSupported){
            listLayout.setVisibility(View.VISIBLE);
            // The field in use before the switch is cleared first, so an N-value number left there
            // does not show once the normal field is back.
            searchString.setText("");
            setHintWithColor(searchString, getString(R.string.multisearch_hint_addvalue), true);
            findViewById(R.id.datefield_N_value_textview).setVisibility(View.GONE);
            searchString = (MultiSearchInputEditText) findViewById(R.id.search_value_textview);
            setHintWithColor(searchString, getString(R.string.multisearch_hint_addvalue), true);
            searchString.setVisibility(View.VISIBLE);
        }else{
            listLayout.setVisibility(View.GONE);
            findViewById(R.id.datefield_N_value_textview).setVisibility(View.GONE);
            searchString = (MultiSearchInputEditText) findViewById(R.id.search_value_textview);
            searchString.setVisibility(View.VISIBLE);
            // Operator 58 shows its two fields with from and to hints. Every other single-value
            // operator gets the add-value hint.
            if(zcCondition.getOperator() == 58){
                setHintWithColor(searchString, getString(R.string.multisearch_label_from) , true);
                setHintWithColor(secondarySearchString, getString(R.string.multisearch_label_to) , true);
            }else{
                setHintWithColor(searchString, getString(R.string.multisearch_hint_addvalue) , true);
            }
        }

        if(FieldType.isDateField(zcColumn)) {
            // On date columns, operators 20 and 21 show fixed before and after labels instead of
            // the label from the operator lookup.
            if (zcCondition.getOperator() == 20) {
                operatorString.setText(getString(R.string.recordlisting_customsearch_label_before));
            } else if (zcCondition.getOperator() == 21) {
                operatorString.setText(getString(R.string.recordlisting_customsearch_label_after));
            } else {
                operatorString.setText(MobileUtil.getSearchOperatorString(this, zcCondition.getOperator(), zcColumn.getType()));
            }
        } else {
            operatorString.setText(MobileUtil.getSearchOperatorString(this, zcCondition.getOperator(), zcColumn.getType()));
        }

        // Operators that take no value hide the label and both value containers. Only operator 58
        // shows the secondary container.
        if(!ZCCondition.isSearchValueBasedCondition(zcCondition.getOperator())){
            searchStringLabel.setVisibility(View.GONE);
            secondaryValueContaier.setVisibility(View.GONE);
            valueContainer.setVisibility(View.GONE);
        }else{
            searchStringLabel.setVisibility(View.VISIBLE);
            valueContainer.setVisibility(View.VISIBLE);
            if(zcCondition.getOperator() == 58){
                secondaryValueContaier.setVisibility(View.VISIBLE);
            }else{
                secondaryValueContaier.setVisibility(View.GONE);
            }
        }

        // Operator 58 keeps both values in one string split at the first ';'. For example, a value
        // "10;20" shows "10" in the main field and "20" in the secondary field.
        if(zcCondition.getOperator() == 58){
            String searchValue = zcCondition.getValue();
            searchString.setText(getValuesForBetweenOperator(searchValue, true));
            secondarySearchString.setText(getValuesForBetweenOperator(searchValue, false));
        }else{
            if(isMultipleValueSupported){
                handleValuesList();
            }else{
                searchString.setText(getSearchValueForView(false));
            }
        }
    }


    /**
     * Date-only picker dialog. It prefills from dateString in dd-MMM-yyyy form, offers Clear
     * instead of Cancel when a value is being edited, and on Set either adds, replaces or sets the
     * value depending on the operator. A duplicate date shows an error and leaves the dialog open.
     */
    private void createDatePickerDialog(final String dateString, final boolean isSecondaryValue){

        // Changes are made to the list returned by getValues and then handed back through
        // setSearchValue, which stores it and redraws the rows.
        final List<String> valueList = zcCondition.getValues();
        final Dialog dialog = MobileUtil.getDialogWithDateOrTimePicker(true, SearchConditionSelectActivity.this);
        final DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.datePickeralone);
        Button set = (Button) dialog.findViewById(R.id.set);
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        final ProximaNovaTextView errorTextview = (ProximaNovaTextView) dialog.findViewById(R.id.error_textview);
        errorTextview.setText(getString(R.string.multisearch_alreadyadded));
        // Before Lollipop the error text gets an extra 10dp bottom margin.
        if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) errorTextview.getLayoutParams();
            params.bottomMargin = MobileUtil.dp2px(10, activity);
        }

        set.setText(getString(R.string.ui_label_set).toUpperCase());

        // When a value is being edited, the negative button acts as Clear and removes that value
        // instead of just closing.
        if(dateString!=null&&!dateString.isEmpty()){
            cancel.setText(getResources().getString(R.string.ui_label_clear).toUpperCase());
        }else{
            cancel.setText(getResources().getString(R.string.ui_label_cancel).toUpperCase());
        }

        ZOHOCreator.getCurrentApplication().getDateFormat();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        final Calendar calendar = Calendar.getInstance();

        DatePicker.OnDateChangedListener dateChangedListener = new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if(errorTextview.getVisibility()==View.VISIBLE){
                    errorTextview.setVisibility(View.GONE);
                }
            }
        };

        if(dateString!=null) {
            try {
                Date date = sdf.parse(dateString);
                calendar.setTime(date);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                datePicker.init(year, month, day, dateChangedListener);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else{
            datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), dateChangedListener);
        }

        dialog.show();

        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar c = Calendar.getInstance();
                // Only the date fields are set, so the time-of-day stays as it is now. The
                // dd-MMM-yyyy format then drops it.
                c.set(datePicker.getYear(),datePicker.getMonth(),datePicker.getDayOfMonth());


                // Multi-value rules: an empty dateString means add, and a date already in the list
                // raises the error. Editing to the same date changes nothing. Editing to a
                // different date that is already in the list raises the error, and otherwise the
                // old entry is replaced.
                if(ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator())){
                    if(dateString==null||dateString.isEmpty()){
                        String newDateValue = sdf.format(c.getTime());
                        if(isValueAlreadyAdded(newDateValue, valueList)){
                            errorTextview.setVisibility(View.VISIBLE);
                            return;
                        }
                        valueList.add(newDateValue);
                    }else{
                        String newDateValue = sdf.format(c.getTime());
                        if(!dateString.equals(newDateValue)){
                            if(isValueAlreadyAdded(newDateValue, valueList)){
                                errorTextview.setVisibility(View.VISIBLE);
                                return;
                            }
                            replaceValueInList(dateString, newDateValue, valueList);
                        }
                    }
                    setSearchValue("",valueList, isSecondaryValue);
                }else{
                    setSearchValue(sdf.format(c.getTime()),null, isSecondaryValue);
                }
                dialog.dismiss();
            }
        });

        // Clear removes the edited date from a multi-value list, or empties a single value. With
        // no date being edited, it just rewrites the unchanged list.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator())){
                    if(!(dateString==null||dateString.isEmpty())){
                        removeValueFromList(dateString, valueList);
                    }
                    setSearchValue("",valueList, isSecondaryValue);
                }else{
                    setSearchValue("",null, isSecondaryValue);
                }
                dialog.dismiss();
            }
        });

        // Any touch-up on the picker hides the duplicate error and consumes the up event, whether
        // or not the error was showing.
        View.OnTouchListener pickerTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getActionMasked() == MotionEvent.ACTION_UP){
                    if(errorTextview.getVisibility() == View.VISIBLE){
                        errorTextview.setVisibility(View.GONE);
                    }
                    return true;
                }
                return false;
            }
        };

        datePicker.setOnTouchListener(pickerTouchListener);
    }

    /**
     * Date and time picker dialog. It follows the same add, replace and clear rules as the
     * date-only dialog, but uses the dd-MMM-yyyy HH:mm:ss format and builds its value from both
     * pickers.
     */
    private void createDateAndTimePickerDialog(final String dateString, final boolean isSecondaryValue){

        final List<String> valueList = zcCondition.getValues();
        final Dialog dialog = MobileUtil.getDialogWithDateOrTimePicker(false, SearchConditionSelectActivity.this);

        final CustomDatePicker datepicker = (CustomDatePicker) dialog.findViewById(R.id.datePicker1);
        CustomTimePicker timepicker = (CustomTimePicker) dialog.findViewById(R.id.timePicker1);
        Button set = (Button) dialog.findViewById(R.id.set);
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        final ProximaNovaTextView errorTextview = (ProximaNovaTextView) dialog.findViewById(R.id.error_textview);
        errorTextview.setText(getString(R.string.multisearch_alreadyadded));
        if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) errorTextview.getLayoutParams();
            params.bottomMargin = MobileUtil.dp2px(10, activity);
        }

        set.setText(getString(R.string.ui_label_set).toUpperCase());

        if(dateString!=null&&!dateString.isEmpty()){
            cancel.setText(getResources().getString(R.string.ui_label_clear).toUpperCase());
        }else{
            cancel.setText(getResources().getString(R.string.ui_label_cancel).toUpperCase());
        }


        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);
        Calendar calendar = Calendar.getInstance();

        DatePicker.OnDateChangedListener dateChangedListener = new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if(errorTextview.getVisibility()==View.VISIBLE){
                    errorTextview.setVisibility(View.GONE);
                }
            }
        };

        TimePicker.OnTimeChangedListener timeChangedListener = new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                if(errorTextview.getVisibility()==View.VISIBLE){
                    errorTextview.setVisibility(View.GONE);
                }
            }
        };

        timepicker.setOnTimeChangedListener(timeChangedListener);
        // An existing value sets the date picker and also the hour and minute. With no value, only
        // the date picker is set, starting from today.
        if(dateString!=null) {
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

        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar c = Calendar.getInstance();
                // The five-argument set leaves the seconds as they are now, and the format keeps
                // them. So two picks of the same minute can give different strings, and the
                // duplicate check sees them as different.
                c.set(datepicker.getYear(),datepicker.getMonth(),datepicker.getDayOfMonth(),timepicker.getCurrentHour(), timepicker.getCurrentMinute());


                if(ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator())){
                    if(dateString==null||dateString.isEmpty()){
                        String newDateValue = sdf.format(c.getTime());
                        if(isValueAlreadyAdded(newDateValue, valueList)){
                            errorTextview.setVisibility(View.VISIBLE);
                            return;
                        }
                        valueList.add(newDateValue);
                    }else{
                        String newDateValue = sdf.format(c.getTime());
                        if(!dateString.equals(newDateValue)){
                            if(isValueAlreadyAdded(newDateValue, valueList)){
                                errorTextview.setVisibility(View.VISIBLE);
                                return;
                            }
                            replaceValueInList(dateString, newDateValue, valueList);
                        }
                    }
                    setSearchValue("",valueList, isSecondaryValue);
                }else{
                    setSearchValue(sdf.format(c.getTime()),null, isSecondaryValue);
                }
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator())){
                    if(!(dateString==null||dateString.isEmpty())){
                        removeValueFromList(dateString, valueList);
                    }
                    setSearchValue("",valueList, isSecondaryValue);
                }else{
                    setSearchValue("",null, isSecondaryValue);
                }
                dialog.dismiss();
            }
        });

        View.OnTouchListener pickerTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Unlike the date-only dialog, the touch-up is consumed only while the error is
                // showing, so normal picker gestures still get it otherwise.
                if(event.getActionMasked() == MotionEvent.ACTION_UP && errorTextview.getVisibility() == View.VISIBLE){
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
     * Opens the library's combined date/time dialog fragment. The date format comes from the view,
     * with " HH:mm:ss" added for date-time columns. For date-time columns the positive button
     * first reads Next, and only a press while it reads Set applies the value. The add, replace
     * and duplicate rules match the other pickers, with the error text shown inside the fragment.
     */
    private void createSwitchDateTimePickerDialog(final String dateString, final boolean isSecondaryValue, final boolean isDateField){
        final List<String> valueList = zcCondition.getValues();
        final String TAG_DATETIME_FRAGMENT = "TAG_DATETIME_FRAGMENT";
        String cancelStr = getString(R.string.ui_label_cancel).toUpperCase();
        String positiveButtonText = getString(R.string.ui_label_next).toUpperCase();
        if(isDateField){
            positiveButtonText = getString(R.string.ui_label_set).toUpperCase();
        }
        if (dateString != null && !dateString.isEmpty()) {
            cancelStr = getString(R.string.ui_label_clear).toUpperCase();
        }
        // An existing fragment with the same tag is reused and set up again rather than a second
        // one being created.
        SwitchDateTimeDialogFragment dateTimeFragment = (SwitchDateTimeDialogFragment) getSupportFragmentManager().findFragmentByTag(TAG_DATETIME_FRAGMENT);
        if(dateTimeFragment == null) {
            dateTimeFragment = SwitchDateTimeDialogFragment.newInstance("", positiveButtonText, cancelStr, MobileUtil.getThemeColor(activity));
        }

        dateTimeFragment.setAlertStyle(R.style.DialogThemeForDateTimePicker);
        dateTimeFragment.startAtCalendarView();
        dateTimeFragment.set24HoursMode(true);
        dateTimeFragment.setDateField(isDateField);

        String myFormat;
        if(isDateField)
            myFormat = zcView.getDateFormat();
        else
            myFormat = zcView.getDateFormat() + " HH:mm:ss";

        final SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        Calendar calendar = Calendar.getInstance();
        // A dateString that fails to parse is logged, and the picker starts at the current moment.
        if(dateString!=null) {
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
        // The default is rebuilt from its fields down to the second, so milliseconds are always
        // zero.
        Date pickerDate = new GregorianCalendar(year, month, day, hour,min,sec).getTime();
        dateTimeFragment.setDefaultDateTime(pickerDate);
        try {
            dateTimeFragment.setSimpleDateMonthAndDayFormat(sdf);
        } catch (SwitchDateTimeDialogFragment.SimpleDateMonthAndDayFormatException e) {
            e.printStackTrace();
        }
        // The fragment is only shown when it has no dialog yet, so a reused fragment that is
        // already showing is not added again.
        if (dateTimeFragment.getDialog() == null) {
            dateTimeFragment.show(getSupportFragmentManager(), TAG_DATETIME_FRAGMENT);
        }
        dateTimeFragment.setShowError(true);


        // Final copy of the fragment so the anonymous listener can capture it.
        final SwitchDateTimeDialogFragment finalDateTimeFragment = dateTimeFragment;
        dateTimeFragment.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonClickListener(){
            @Override
            public void onPositiveButtonClick(Date date) {
                // The fragment was created with an upper-case label, so the case-insensitive
                // compare is what matches it against the Set resource. Any other label, i.e. Next,
                // only switches the button to Set, and the value is applied on the following
                // press.
                if(finalDateTimeFragment.getPositiveButtonText().equalsIgnoreCase(getResources().getString(R.string.ui_label_set))){
                    if(ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator())){
                        if(dateString == null || dateString.isEmpty()){
                            String newDateValue = sdf.format(date);
                            // A duplicate shows the error in the fragment and returns without
                            // dismissing it, so the user can pick again.
                            if(isValueAlreadyAdded(newDateValue, valueList)){
                                finalDateTimeFragment.getErrorTextView().setText(getResources().getString(R.string.multisearch_alreadyadded));
                                finalDateTimeFragment.getErrorTextView().setVisibility(View.VISIBLE);
                                return;
                            }
                            valueList.add(newDateValue);
                        }else{
                            String newDateValue = sdf.format(date);
                            if(!dateString.equals(newDateValue)){
                                if(isValueAlreadyAdded(newDateValue, valueList)){
                                    finalDateTimeFragment.getErrorTextView().setText(getResources().getString(R.string.multisearch_alreadyadded));
                                    finalDateTimeFragment.getErrorTextView().setVisibility(View.VISIBLE);
                                    return;
                                }
                                replaceValueInList(dateString, newDateValue, valueList);
                            }
                        }
                        setSearchValue("",valueList, isSecondaryValue);
                        finalDateTimeFragment.dismiss();
                    }else{
                        setSearchValue(sdf.format(date),null, isSecondaryValue);
                        finalDateTimeFragment.dismiss();
                    }
                }else{
                    finalDateTimeFragment.setPositiveButtonText(getResources().getString(R.string.ui_label_set));
                }

            }
            @Override
            public void onNegativeButtonClick(Date date) {
                // Clear removes the edited entry from a multi-value list, or empties the single
                // value. This handler makes no dismiss call.
                if(ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator())){
                    if(!(dateString==null||dateString.isEmpty())){
                        removeValueFromList(dateString, valueList);
                    }
                    setSearchValue("",valueList, isSecondaryValue);
                }else{
                    setSearchValue("",null, isSecondaryValue);
                }

            }
        });
    }

    /**
     * Time-only second step. The date is taken from calFromDatePicker and the time from its own
     * picker, and the add, replace and duplicate rules match the other pickers. The negative
     * button is labelled Previous and reopens the combined date/time dialog.
     */
    private void createTimePickerDialog(final String dateString, String dateStringFromDatePicker, final boolean isSecondaryValue, final Calendar calFromDatePicker){

        final List<String> valueList = zcCondition.getValues();
        final Dialog dialog = MobileUtil.getDialogWithDateOrTimePicker(false, SearchConditionSelectActivity.this);

        CustomTimePicker timepicker = (CustomTimePicker) dialog.findViewById(R.id.timePickeralone);
        Button set = (Button) dialog.findViewById(R.id.set);
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        final ProximaNovaTextView errorTextview = (ProximaNovaTextView) dialog.findViewById(R.id.error_textview);
        errorTextview.setText(getString(R.string.multisearch_alreadyadded));
        if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) errorTextview.getLayoutParams();
            params.bottomMargin = MobileUtil.dp2px(10, activity);
        }

        set.setText(getString(R.string.ui_label_set).toUpperCase());
        cancel.setText(getResources().getString(R.string.ui_label_previous).toUpperCase());


        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);
        Calendar calendar = Calendar.getInstance();

        TimePicker.OnTimeChangedListener timeChangedListener = new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                if(errorTextview.getVisibility()==View.VISIBLE){
                    errorTextview.setVisibility(View.GONE);
                }
            }
        };
        timepicker.setOnTimeChangedListener(timeChangedListener);
        // The time picker is prefilled from dateStringFromDatePicker, not from dateString. A null
        // or unparsable string leaves the picker's own default time.
        if(dateStringFromDatePicker!=null) {
            try {
                Date date = sdf.parse(dateStringFromDatePicker);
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

        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar c = Calendar.getInstance();
                // Builds the value from the year, month and day carried over from the date step
                // plus the chosen hour and minute. The seconds stay as they are now.
                c.set(calFromDatePicker.get(Calendar.YEAR),calFromDatePicker.get(Calendar.MONTH), calFromDatePicker.get(Calendar.DAY_OF_MONTH), timepicker.getCurrentHour(), timepicker.getCurrentMinute());


                if(ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator())){
                    if(dateString==null||dateString.isEmpty()){
                        String newDateValue = sdf.format(c.getTime());
                        if(isValueAlreadyAdded(newDateValue, valueList)){
                            errorTextview.setVisibility(View.VISIBLE);
                            return;
                        }
                        valueList.add(newDateValue);
                    }else{
                        String newDateValue = sdf.format(c.getTime());
                        if(!dateString.equals(newDateValue)){
                            if(isValueAlreadyAdded(newDateValue, valueList)){
                                errorTextview.setVisibility(View.VISIBLE);
                                return;
                            }
                            replaceValueInList(dateString, newDateValue, valueList);
                        }
                    }
                    setSearchValue("",valueList, isSecondaryValue);
                }else{
                    setSearchValue(sdf.format(c.getTime()),null, isSecondaryValue);
                }
                dialog.dismiss();
            }
        });

        // Previous reopens the combined picker with the original dateString, so the date picked in
        // the earlier step is not carried back.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(calFromDatePicker.get(Calendar.YEAR),calFromDatePicker.get(Calendar.MONTH), calFromDatePicker.get(Calendar.DAY_OF_MONTH), timepicker.getCurrentHour(), timepicker.getCurrentMinute());
                sdf.format(calendar.getTime());
                createSwitchDateTimePickerDialog(dateString, isSecondaryValue,false);
                dialog.dismiss();
            }
        });

        View.OnTouchListener pickerTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getActionMasked() == MotionEvent.ACTION_UP && errorTextview.getVisibility() == View.VISIBLE){
                    errorTextview.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        };

        timepicker.setOnTouchListener(pickerTouchListener);
    }


    /**
     * Exact, case-sensitive match against each entry. A null list counts as no match.
     */
    private boolean isValueAlreadyAdded(String dateString, List<String> valueList){
        if(valueList != null){
            for(int i=0;i<valueList.size();i++){
                if(valueList.get(i).equals(dateString)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Single place where dialogs write values. For the main value: operator 58 stores the new
     * value with the current secondary text, multi-value operators store the list (a null list
     * becomes empty), and others store the single value. The display is refreshed either way. For
     * the secondary value, only operator 58 is handled. The Done button is rechecked at the end.
     */
    private void setSearchValue(String value, List<String> valueList, boolean isSecondaryValue){
        if(!isSecondaryValue){
            if(zcCondition.getOperator() == 58){
                // For example, a new main value "5" with "9" in the secondary field is stored as
                // the pair "5" and "9", so editing one side keeps the other.
                zcCondition.setValue(value,secondarySearchString.getText().toString());
            }else if(ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator())){
                if(valueList == null){
                    valueList = new ArrayList<>();
                }
                zcCondition.setValues(valueList);
            }else{
                zcCondition.setValue(value);
            }


            if(ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator())){
                handleValuesList();
            }else{
                searchString.setText(value);
            }

        }else{
            if(zcCondition.getOperator() == 58){
                // The main field's current text is paired with the new second value, which keeps
                // the first value when only the second one is edited.
                zcCondition.setValue(searchString.getText().toString(),value);
                secondarySearchString.setText(value);
            }
        }
        updateEnableStateOfDoneBtn();
    }

    /**
     * Text for the main field: the formatted list for multi-value operators, otherwise the single
     * value, with null shown as an empty string.
     */
    private SpannableStringBuilder getSearchValueForView(boolean isCommaNeedAtEnd){

        SpannableStringBuilder formattedSearchString;
        if(ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator())){
            formattedSearchString = getFormattedSearchString(zcCondition, isCommaNeedAtEnd);
        }else{
            String value = zcCondition.getValue();
            if(value == null){
                value="";
            }
            formattedSearchString = new SpannableStringBuilder(value);
        }
        return formattedSearchString;
    }

    /**
     * Opens the text input dialog for a value. initialValue is the value being edited; empty or
     * null means a new one. OK checks for duplicates in multi-value mode, then adds, replaces,
     * removes or sets the value through setSearchValue. The keyboard's Done key presses OK.
     */
    private void getInputForSearch(final boolean isSecondaryValue, final String initialValue) {
        final boolean isMultipleValueSupportedOperator = ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator());
        // A snapshot of the current values; later edits in this dialog go to the condition's list,
        // not to this snapshot.
        searchValues = new ArrayList<>(zcCondition.getValues());

        LinearLayout choicesItemContainer = null;
        MultiSearchChoiceListAdapter adapter = null;

        final View inputView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.multisearch_value_inputlayout, null);
        final MultiSearchInputEditText searchEditText = (MultiSearchInputEditText) inputView.findViewById(R.id.searchvalue_edittext);
        final ProximaNovaTextView titleTextView = (ProximaNovaTextView) inputView.findViewById(R.id.title_textview);
        final ProximaNovaTextView maxCountErrorTextview = (ProximaNovaTextView) inputView.findViewById(R.id.maxcount_error_textview);
        if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) maxCountErrorTextview.getLayoutParams();
            params.bottomMargin = MobileUtil.dp2px(10, activity);
        }
        maxCountErrorTextview.setVisibility(View.GONE);

        searchEditText.setIsMultipleValueInput(false);
        titleTextView.setText(getString(R.string.multisearch_label_value));
        searchEditText.setTextColor(Color.BLACK);
        searchEditText.setHorizontallyScrolling(false);
        searchEditText.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        searchEditText.setLineSpacing(1f, 1f);
        searchEditText.setGravity(Gravity.TOP);
        searchEditText.setVerticalScrollBarEnabled(true);
        searchEditText.setCursorVisible(true);
        searchEditText.setMaxLines(2);
        // The input field is given the same limit of six values that the rest of the screen uses.
        searchEditText.setMaxCountLimit(MAX_SEARCH_VALUE_COUNT);

        final AlertDialog dialog = MobileUtil.getCustomViewDialogWithTwoButton(SearchConditionSelectActivity.this, inputView,"");
        setInputType(searchEditText);
        dialog.setCanceledOnTouchOutside(false);

        titleTextView.setVisibility(View.VISIBLE);
        searchEditText.setVisibility(View.VISIBLE);

        // Keeps the keyboard open and resizes the dialog so the input stays above it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        showKeyboard(searchEditText, dialog);

        ((SoftKeyboardHandledLinearLayout)inputView).setOnBackPressedListener(new SoftKeyboardHandledLinearLayout.OnBackPressedListener() {
            @Override
            public void onBackKeyPressed() {
                if(searchEditText.hasFocus()){
                    searchEditText.clearFocus();
                    hideKeyboard(searchEditText,dialog);
                }
            }
        });



        // Dismissing the dialog by any path resets the focus flag and hides the keyboard.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                isEdittextFocused = false;
                hideKeyboard(searchEditText,dialog);
                if(choicesItemContainer != null){
                    choicesItemContainer.getChildCount();
                    for(int i=0;i<choicesItemContainer.getChildCount();i++){
                        choicesItemContainer.getChildAt(i);
                    }
                    choicesItemContainer.removeAllViews();
                }
            }
        });


        // A listener set directly on the positive button replaces the dialog's default dismiss, so
        // a duplicate can keep the dialog open with an error and a shake.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable editTextString = searchEditText.getText();
                // The duplicate check is skipped when the text still equals initialValue. For
                // example, opening the value "abc" and pressing OK without changes passes and
                // replaces "abc" with itself.
                if(isMultipleValueSupportedOperator && (initialValue == null || !initialValue.equals(editTextString.toString()))&& isValueAlreadyAdded(editTextString.toString(), zcCondition.getValues())){
                    maxCountErrorTextview.setText(getString(R.string.multisearch_alreadyadded));
                    animateEditText(searchEditText, maxCountErrorTextview);
                    searchEditText.setIsErrorDisplayed(true);
                }else{
                    if(!isMultipleValueSupportedOperator){
                        setSearchValue(editTextString.toString(), null, isSecondaryValue);
                    }else {
                        // When an existing value is edited, clearing the text removes it and any
                        // other text replaces it. When adding, empty text is ignored.
                        if(initialValue!=null&&!initialValue.isEmpty()){
                            if(editTextString.toString().isEmpty()){
                                removeValueFromList(initialValue, zcCondition.getValues());
                            }else{
                                replaceValueInList(initialValue, editTextString.toString(), zcCondition.getValues());
                            }
                        }else{
                            if(!editTextString.toString().isEmpty()){
                                zcCondition.getValues().add(editTextString.toString());
                            }
                        }
                        // Only the list argument matters in the multi-value path of
                        // setSearchValue, so null is passed for the single value.
                        setSearchValue(null,zcCondition.getValues(), isSecondaryValue);
                    }

                    dialog.dismiss();
                }
            }
        });

        if(isMultipleValueSupportedOperator){
            // Only multi-value operators get feedback for the value limit and for duplicates.
            // Every value passes isValidValue here.
            searchEditText.setOnLimitExceedListener(new MultiSearchInputEditText.OnLimitExceedListener() {
                @Override
                public boolean isValidValue(String value, List<String> valueList) {
                    return true;
                }

                @Override
                public void onMaxCountLimitExceed(boolean isMaxCountExceed) {
                    if(isMaxCountExceed){
                        maxCountErrorTextview.setText(getString(R.string.multisearch_maxcountreacherror));
                        animateEditText(searchEditText, maxCountErrorTextview);
                    }
                }

                @Override
                public void onValueAlreadyAdded() {
                    maxCountErrorTextview.setText(getString(R.string.multisearch_alreadyadded));
                    animateEditText(searchEditText, maxCountErrorTextview);
                }

                @Override
                public void onUserInteractionStarted() {
                    if(maxCountErrorTextview.getVisibility() == View.VISIBLE){
                        maxCountErrorTextview.setVisibility(View.GONE);
                    }
                }
            });
        }


        MultiSearchInputEditText.OnDonePressedListener doneListener = new MultiSearchInputEditText.OnDonePressedListener() {
            @Override
            public boolean onDonePressed() {
                // callOnClick exists from API 15. Older versions use performClick, which also
                // plays the click sound.
                if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).callOnClick();
                else
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                return true;
            }
        };
        searchEditText.setOnDonePressedListener(doneListener);

        // Prefill: operator 58 shows the half being edited, multi-value operators show the value
        // being edited, and the rest show the current single value.
        if(zcCondition.getOperator() == 58){
            String searchValue = zcCondition.getValue();
            searchEditText.setText(getValuesForBetweenOperator(searchValue, !isSecondaryValue));
        }else{
            if(isMultipleValueSupportedOperator){
                searchEditText.setIsMultipleValueInput(false);
                searchEditText.setText(initialValue);
            }else{
                searchEditText.setText(getSearchValueForView(true));
            }
        }

        // The cursor is placed after the prefilled text before the field takes focus.
        if(searchEditText.getVisibility() == View.VISIBLE){
            searchEditText.setSelection(searchEditText.getText().length());
            searchEditText.requestFocus();
        }
    }

    /**
     * Chooses the keyboard for the input: digits only for N-value operators, signed decimals for
     * number and auto-number columns, email and URL layouts for those column types, and filtered
     * multi-line text otherwise. The N-value check comes first, so it applies whatever the column
     * type. The IME action is always Done, which the dialog's done listener turns into an OK
     * press.
     */
    private void setInputType(MultiSearchInputEditText searchEditText){
        if(ZCCondition.isNvalueBasedCondition(zcCondition.getOperator())){
            searchEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_FILTER);
        }else if(FieldType.isNumberField(zcColumn.getType()) || zcColumn.getType().equals(FieldType.AUTO_NUMBER)){
            searchEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_FILTER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }else if(zcColumn.getType()!= null && zcColumn.getType().equals(FieldType.EMAIL)){
            searchEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }else if(zcColumn.getType()!= null && zcColumn.getType().equals(FieldType.URL)){
            searchEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }else{
            searchEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_FILTER | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }


    /**
     * A null condition gives an empty builder. Otherwise the condition's values are formatted.
     */
    private SpannableStringBuilder getFormattedSearchString(ZCCondition zcCondition, boolean isNeedToAddSeperatorForLastValue){

        SpannableStringBuilder formattedString = new SpannableStringBuilder("");
        if(zcCondition != null){
            formattedString = getFormattedSearchString(zcCondition.getValues(), isNeedToAddSeperatorForLastValue);
        }
        return formattedString;
    }

    /**
     * Joins the values with VALUE_SEPERATOR, with no separator after the last value unless one is
     * asked for. For example, ["a","b","c"] gives "a, b, c". The colour span covers the separator
     * minus its last character. For "a, " (length 3) that is the range 1 to 2, so only the comma
     * is black.
     */
    private SpannableStringBuilder getFormattedSearchString(List<String> values, boolean isNeedToAddSeperatorForLastValue){
        SpannableStringBuilder formattedString = new SpannableStringBuilder("");
        if(values != null && values.size()>0){
            for (int j = 0; j < values.size(); j++) {
                boolean isValueWithSeperator = true;
                if (!isNeedToAddSeperatorForLastValue && j == (values.size() - 1)) {
                    isValueWithSeperator = false;
                }
                String seperator = VALUE_SEPERATOR;
                // Both checks together come down to the value at position MAX_SEARCH_VALUE_COUNT
                // or later. So with six values the sixth is followed by ". " when a trailing
                // separator is asked for.
                if (values.size() >= MAX_SEARCH_VALUE_COUNT && (j + 1) >= MAX_SEARCH_VALUE_COUNT) {
                    seperator = VALUE_TERMINATOR;
                }
                CharSequence valueWithSeperator = isValueWithSeperator ? values.get(j) + seperator : values.get(j);
                formattedString.append(valueWithSeperator);
                int length = formattedString.length();
                if(isValueWithSeperator)
                    formattedString.setSpan(new ForegroundColorSpan(Color.BLACK), length - seperator.length(), length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return formattedString;
    }

    /**
     * Multi-value operators need at least one entry. Operator 58 needs both halves around the
     * first ';' to be non-empty, so "5;" fails. Other operators need a non-empty single value.
     */
    private boolean isSearchValueValid(){
        boolean valid = true;
        if(ZCCondition.isMultipleValueSupportedOperator(zcCondition.getOperator())){
            if(zcCondition.getValues() == null || zcCondition.getValues().size()<=0){
                valid = false;
            }
        }else if(zcCondition.getOperator() == 58){
            String seachValue = zcCondition.getValue();
            String primaryValue = seachValue.substring(0, seachValue.indexOf(";"));
            String secondaryValue = seachValue.substring(seachValue.indexOf(";") + 1);
            if(primaryValue.isEmpty() || secondaryValue.isEmpty()){
                valid = false;
            }
        }else{
            if(zcCondition.getValue() == null || zcCondition.getValue().isEmpty()){
                valid = false;
            }
        }
        return valid;
    }

    private boolean isValidString(String searchValue){
        return searchValue != null && !searchValue.isEmpty();
    }



    /**
     * The screen changes nothing itself when the offline/online mode toggles.
     */
    @Override
    protected void onToggleOfflineAndOnlineMode(boolean isShowOfflineMode, boolean isNetworkAvailable) {
    }

    /**
     * Removes only the first matching entry and returns the same list.
     */
    private List<String> removeValueFromList(String dateString, List<String> valueList) {
        for(int k=0;k<valueList.size();k++){
            if(valueList.get(k).equals(dateString)){
                valueList.remove(k);
                break;
            }
        }
        return valueList;
    }

    /**
     * Replaces every matching entry. Because adds and edits are checked with isValueAlreadyAdded,
     * a list built on this screen holds each value once, so at most one entry changes.
     */
    private List<String> replaceValueInList(String oldValue, String newValue, List<String> valueList) {
        for(int k=0;k<valueList.size();k++){
            if(valueList.get(k).equals(oldValue)){
                valueList.set(k,newValue);
            }
        }
        return valueList;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        MobileUtil.changeDisplayMetricsForConfiguration(this, newConfig);
        float currentDeviceFontScale = Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE, 1);

        // Text is rescaled only when the system font scale differs from the one recorded, and the
        // new scale is then recorded.
        if(currentDeviceFontScale != activityFontScale){
            MobileUtil.updateFontSize(findViewById(R.id.search_condition_layout_container), currentDeviceFontScale, activityFontScale);
            activityFontScale = currentDeviceFontScale;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When the app's configuration differs from the system's on return, the system
        // configuration is passed through onConfigurationChanged so that the font scale is checked
        // again.
        if(MobileUtil.isAppConfigurationDifferentFromSystem(this)) {
            onConfigurationChanged(Resources.getSystem().getConfiguration());
        }
    }
    /**
     * True only for a multi-value operator whose list already holds MAX_SEARCH_VALUE_COUNT or more
     * values.
     */
    private boolean isSearchValueLimitExceed(){
        ZCCondition zcCondition = this.zcCondition;
        if(ZCCondition.isMultipleValueSupportedOperator(this.zcCondition.getOperator())){
            List<String> valueList = this.zcCondition.getValues();
            if(valueList!=null&&valueList.size()>= MAX_SEARCH_VALUE_COUNT){
                return true;
            }
        }
        return false;
    }


    /**
     * Splits the two-value string at its first ';'. For example, "3;7" gives "3" as the main value
     * and "7" as the secondary one, and "1;2;3" gives "1" and "2;3". A null value gives an empty
     * string.
     */
    private String getValuesForBetweenOperator(String value, boolean isPrimary){
        String searchValue = "";
        if(value != null){
            if(isPrimary){
                searchValue = value.substring(0, value.indexOf(";"));
            }else{
                searchValue = value.substring(value.indexOf(";") + 1);
            }
            if(searchValue == null){
                searchValue = "";
            }
        }
        return searchValue;
    }


    private void hideKeyboard(View v, AlertDialog dialog) {
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private void showKeyboard(View v, AlertDialog dialog) {
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Brings the rows in listLayout in line with the condition's values. Existing rows are reused
     * by index, missing ones are inflated with their click and delete handlers, each row's
     * position and text are refreshed, and surplus rows are removed. The add-value field is hidden
     * once the list is full, and the list is hidden when it is empty.
     */
    private void handleValuesList(){
        List<String> values = zcCondition.getValues();
        searchString.setText("");
        setHintWithColor(searchString, getString(R.string.multisearch_hint_addvalue), true);
        if(values.size() >= MAX_SEARCH_VALUE_COUNT){
            searchString.setVisibility(View.GONE);
        }else{
            searchString.setVisibility(View.VISIBLE);
        }

        if(values.size() > 0){
            listLayout.setVisibility(View.VISIBLE);
        }else{
            listLayout.setVisibility(View.GONE);
        }

        for(int i=0;i< values.size();i++){
            View view = listLayout.getChildAt(i);
            ViewHolder holder;
            if(view==null){
                view = inflater.inflate(R.layout.datevaluelist_singleitem, listLayout, false);
                // Delete handler for a row. It acts only while the row's position is still a valid
                // index and no delete is already running on that row, so repeated taps on one row
                // start a single animation.
                holder = new ViewHolder(view, new DeleteIconClickListener() {
                    @Override
                    public void onDeleteIconClick(View parentView, View deleteView) {
                        final ViewHolder holder = (ViewHolder) parentView.getTag();
                        if(zcCondition.getValues().size() > holder.position && holder.position > -1 && !holder.isDeleting){
                            holder.isDeleting = true;
                            // At the limit the add-value field is hidden and has to come back. So
                            // while the row shrinks from its height to 0, the field grows by the
                            // same amount once the row is no shorter than the field. For example,
                            // with a 48px row and a 40px field, the field stays at 0 until the row
                            // reaches 40px and ends at 40px. The hint is blank during this and is
                            // restored by handleValuesList afterwards.
                            if(zcCondition.getValues().size() == MAX_SEARCH_VALUE_COUNT){
                                int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                searchString.measure(widthSpec, heightSpec);
                                ValueAnimator animator = ValueAnimator.ofInt(holder.itemView.getMeasuredHeight(), 0);
                                final int hintTextViewHeight = searchString.getMeasuredHeight();

                                holder.textview.setAlpha(0.0f);
                                holder.deleteIcon.setAlpha(0.0f);
                                holder.seperatorView.setAlpha(0.0f);

                                searchString.getLayoutParams().height = 0;
                                searchString.setVisibility(View.VISIBLE);
                                searchString.setHint("");
                                animator.setDuration(250);

                                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        int newHeight = (int) animation.getAnimatedValue();
                                        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                                        params.height = newHeight;
                                        holder.itemView.setLayoutParams(params);
                                        if(newHeight <= hintTextViewHeight){
                                            ViewGroup.LayoutParams hintViewParams = searchString.getLayoutParams();
                                            hintViewParams.height = hintTextViewHeight - newHeight;
                                            searchString.setLayoutParams(hintViewParams);
                                        }
                                    }
                                });

                                animator.addListener(getAnimatorListener(holder));
                                animator.start();
                            }else{
                                // Below the limit, only the row collapses. Its content is made
                                // transparent first so nothing shows while it shrinks.
                                ValueAnimator animator = MobileUtil.slideAnimatorVertical(holder.itemView, holder.itemView.getMeasuredHeight(), 0);
                                holder.textview.setAlpha(0.0f);
                                holder.deleteIcon.setAlpha(0.0f);
                                holder.seperatorView.setAlpha(0.0f);
                                animator.setDuration(250);
                                animator.addListener(getAnimatorListener(holder));
                                animator.start();

                            }
                        }
                    }
                });
                holder.deleteIcon.setTextColor(themeColor);
                // Date rows have no delete icon. A date is removed with Clear in the picker opened
                // by tapping its row.
                if(FieldType.isDateField(zcColumn)){
                    holder.deleteIcon.setVisibility(View.GONE);
                }else{
                    holder.deleteIcon.setVisibility(View.VISIBLE);
                }
                view.setTag(holder);
                // Tapping a row edits that value. Date columns open the picker prefilled with it,
                // and other columns open the text dialog with it as the initial value.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewHolder holder = (ViewHolder) view.getTag();
                        if(zcCondition.getValues().size() > holder.position && holder.position > -1){
                            String valueString = zcCondition.getValues().get(holder.position);
                            if(FieldType.isDateField(zcColumn)) {
                                if (zcColumn.getType().equals(FieldType.DATE)) {
                                    createSwitchDateTimePickerDialog(valueString, false, true);
                                } else if (zcColumn.getType().equals(FieldType.DATE_TIME)) {
                                    createSwitchDateTimePickerDialog(valueString, false, false);
                                }
                            }else{
                                getInputForSearch(false, valueString);
                            }
                        }
                    }
                });

                listLayout.addView(view);
            }

            // The position is refreshed on every pass, so listeners attached when the row was
            // first created always read the row's current index.
            holder = (ViewHolder) view.getTag();
            holder.position = i;
            holder.textview.setText(values.get(i));
            // The separator under a row is hidden only for the row at position
            // MAX_SEARCH_VALUE_COUNT - 1 or later, which is the sixth row.
            if(i < MAX_SEARCH_VALUE_COUNT-1){
                holder.seperatorView.setVisibility(View.VISIBLE);
            }else{
                holder.seperatorView.setVisibility(View.GONE);
            }
        }

        // Surplus rows are removed from the end, so removing one does not shift the rows still to
        // be removed.
        for(int j=listLayout.getChildCount()-1;j>=values.size();j--){
            View viewToRemove = listLayout.getChildAt(j);
            if(viewToRemove!=null){
                listLayout.removeViewAt(j);
            }
        }
    }

    private List<ZCChoice> getChoicesList(){
        List<ZCChoice> choices = zcColumn.getChoices();
        return choices;
    }

    private boolean isOtherChoicesAvailable(){
        return false;
    }

    /**
     * Returns the choices whose value equals any entry of valueList, in the order of the choice
     * list. Choices with a null value are skipped, and a null or empty valueList gives an empty
     * list.
     */
    private List<ZCChoice> getSelectedChoices(List<ZCChoice> zcChoices, List<String> valueList){
        List<ZCChoice> selectedChoices = new ArrayList<>();
        if(zcChoices != null && valueList != null && valueList.size() != 0){
            for(int i=0;i<zcChoices.size();i++){
                String choiceValue = zcChoices.get(i).getValue();
                if(choiceValue != null){
                    for(int j=0;j< valueList.size();j++){
                        if(valueList.get(j).equals(choiceValue)){
                            selectedChoices.add(zcChoices.get(i));
                            break;
                        }
                    }
                }
            }
        }
        return selectedChoices;
    }
    /**
     * Moves focus to the given edit text after 300 ms. The list and position arguments only
     * provide the view to post on.
     */
    private void scrollToPosition(final RecyclerView listview, final int position, final EditText editText){
        listview.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
            }
        },300);
    }

    /**
     * After 300 ms, scrolls to the bottom and then focuses the field, so the field is on screen
     * when it takes focus.
     */
    private void scrollToPosition(final ScrollView scrollview, final MultiSearchInputEditText searchEditText){
        scrollview.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollview.fullScroll(View.FOCUS_DOWN);
                searchEditText.requestFocus();
            }
        },300);
    }

    /**
     * When the error is hidden and the list has an adapter, the error is shown, the adapter is
     * notified, and the shake runs after a post so it starts after the list updates. Otherwise the
     * error is shown and the field shakes at once.
     */
    private void animateEditText(final RecyclerView choicesListview, final EditText searchEditText, final TextView maxCountErrorTextview){
        final Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake_animation);
        if(maxCountErrorTextview.getVisibility() == View.GONE && choicesListview!=null && choicesListview.getAdapter() != null){
            maxCountErrorTextview.setVisibility(View.VISIBLE);
            MultiSearchChoiceListAdapter adapter = (MultiSearchChoiceListAdapter) choicesListview.getAdapter();
            adapter.notifyDataSetChanged();
            choicesListview.post(new Runnable() {
                @Override
                public void run() {
                    searchEditText.startAnimation(shakeAnimation);
                }
            });
        }else{
            maxCountErrorTextview.setVisibility(View.VISIBLE);
            searchEditText.startAnimation(shakeAnimation);
        }
    }

    /**
     * Shows the error text and shakes the input field.
     */
    private void animateEditText(final MultiSearchInputEditText searchEditText, final ProximaNovaTextView maxCountErrorTextview){
        final Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake_animation);

        maxCountErrorTextview.setVisibility(View.VISIBLE);
        searchEditText.startAnimation(shakeAnimation);

    }




    /**
     * With the theme colour, the whole hint is wrapped in one colour span. Otherwise the plain
     * string is set.
     */
    private void setHintWithColor(TextView textView, String hint, boolean isWithThemeColor){
        if(isWithThemeColor){
            SpannableString hintWithColor = new SpannableString(hint);
            hintWithColor.setSpan(new ForegroundColorSpan(themeColor), 0, hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setHint(hintWithColor);
        }else{
            textView.setHint(hint);
        }
    }

    /**
     * Turns the negative button into either Next, which fires the field's enter action, or Cancel,
     * which dismisses the dialog. It does nothing when the dialog or its negative button is
     * missing.
     */
    private void setNegativeButtonAction(final AlertDialog dialog, boolean isNextAction, final MultiSearchInputEditText editText){
        if(dialog != null && dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null){
            if(isNextAction){
                Button nextButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                nextButton.setText(getString(R.string.ui_label_next));
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editText.triggerEnterAction();
                    }
                });
            }else{
                Button nextButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                nextButton.setText(getString(R.string.ui_label_cancel));
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Only the end of the animation does anything: it runs handleDeletion for the row.
     */
    private Animator.AnimatorListener getAnimatorListener(final ViewHolder holder){
        Animator.AnimatorListener listener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                handleDeletion(holder);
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
     * Removes the value at the row's position from the condition, rechecks the Done button, drops
     * the row view, and then rebuilds the rows so the positions after it close up.
     */
    private void handleDeletion(ViewHolder holder){
        if(zcCondition.getValues()!=null&&zcCondition.getValues().size() > holder.position){
            String valueString = zcCondition.getValues().get(holder.position);
            removeValueFromList(valueString, zcCondition.getValues());
            updateEnableStateOfDoneBtn();
            View viewToRemove = listLayout.getChildAt(holder.position);
            if(viewToRemove!=null){
                listLayout.removeViewAt(holder.position);
            }
            handleValuesList();
        }
    }

    /**
     * Row state for listLayout: position indexes into the condition's values and isDeleting stops
     * a second delete while one is animating. The text view is made non-editable so taps go to the
     * row's click listener.
     */
    private static class ViewHolder {
        int position;
        boolean isDeleting;
        View itemView;
        ProximaNovaEditText textview;
        View seperatorView;
        public ProximaNovaTextView deleteIcon;

        ViewHolder(View view, final DeleteIconClickListener listener){
            this.itemView = view;
            this.textview = (ProximaNovaEditText) view.findViewById(R.id.date_value_textview);
            this.textview.setFocusable(false);
            this.textview.setEditable(false);
            this.seperatorView = (View) view.findViewById(R.id.seperatorView);
            this.deleteIcon = (ProximaNovaTextView)view.findViewById(R.id.delete_Icon);
            if(listener != null){
                this.deleteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onDeleteIconClick(view, deleteIcon);
                    }
                });
            }
        }
    }

    /**
     * Values are reset for the new operator only when the two operators have different operator
     * types. Otherwise they are kept.
     */
    private void resetValuesInZCCondition(int oldOperator, int newOperator){
        if(ZCCondition.getOperatorType(oldOperator) != ZCCondition.getOperatorType(newOperator)){
            zcCondition.resetCondition(newOperator);
        }
    }

    public boolean isFooterEdittextFocused(){
        return isEdittextFocused;
    }

    /**
     * The Done button is disabled only for a new condition whose operator needs a value and whose
     * value is not yet valid. With an existing condition it stays enabled, so the user can save or
     * clear.
     */
    private void updateEnableStateOfDoneBtn(){
        boolean canEnableDoneBtn = false;
        if(!isConditionExists && ZCCondition.isSearchValueBasedCondition(zcCondition.getOperator())){
            if(isSearchValueValid()){
                canEnableDoneBtn = true;
            }
        }else{
            canEnableDoneBtn = true;
        }
        if(canEnableDoneBtn){
            doneActionView.findViewById(R.id.doneActionTextView).setAlpha(1.0f);
            doneActionView.setEnabled(true);
        }else{
            doneActionView.findViewById(R.id.doneActionTextView).setAlpha(0.4f);
            doneActionView.setEnabled(false);
        }
    }

    /**
     * Callback from a row's delete icon to this activity; parentView is the row, whose tag holds
     * its ViewHolder.
     */
    public interface DeleteIconClickListener{
        void onDeleteIconClick(View parentView, View deleteView);
    }
}
