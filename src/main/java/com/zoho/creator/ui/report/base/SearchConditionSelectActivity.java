/*
 * Lets the user build or edit one search condition for a single report column: an operator plus no
 * value, one value, a from/to pair, or a list of values, depending on the operator. onCreate reads
 * the column from ZCBaseUtil's user-object store, and edits go to zcCondition while the column's
 * original condition is kept in initialZCCondition. onDoneClick attaches the edited condition to
 * the column, and onBackPressed puts the original back. Choosing an operator runs
 * updateLayoutVisibiltyForOperator, which shows the matching value fields. Values come from a
 * date-time picker for date and time fields, or from a text dialog otherwise, and both routes end
 * in setSearchValue; list values are drawn by handleValuesList, and every change rechecks the Done
 * button.
 */
package com.zoho.creator.ui.report.base;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.components.form.ZCFieldType;
import com.zoho.creator.framework.model.components.report.ZCColumn;
import com.zoho.creator.framework.model.components.report.ZCCondition;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.MultiSearchInputEditText;
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class SearchConditionSelectActivity extends ZCBaseActivity {

    /**
     * Callback for a value row's delete icon; it passes the row view as well as the icon because
     * the row view carries the row's ViewHolder as its tag.
     */
    public interface DeleteIconClickListener {
        void onDeleteIconClick(View view, View deleteIcon);
    }

    /**
     * Holds the views of one row in the multi-value list. position is rewritten on every
     * handleValuesList pass so that click and delete handlers look up the value at the row's
     * current index. isDeleting stays true from the first delete tap until the row is removed, so
     * repeated taps during the collapse animation are ignored.
     */
    private static class ViewHolder {
        public ZCCustomTextView deleteIcon;
        ZCCustomEditText textview;
        View itemView;
        View seperatorView;
        int position;
        boolean isDeleting;

        ViewHolder(View view, final DeleteIconClickListener listener) {
            this.itemView = view;
            textview = view.findViewById(R.id.date_value_textview);
            // The row text cannot be focused or edited, so a tap goes to the row's click listener,
            // which opens the picker or the input dialog for that value.
            textview.setFocusable(false);
            textview.setEditable(false);
            seperatorView = view.findViewById(R.id.seperatorView);
            deleteIcon = view.findViewById(R.id.delete_Icon);

            // Without a listener the delete icon gets no click handler at all.
            if ( listener != null ) {
                deleteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onDeleteIconClick(view,deleteIcon);
                    }
                });
            }
        }
    }


    /**
     * Column whose condition is being edited; shared with the caller through ZCBaseUtil's
     * user-object store, so setCondition calls here are what the caller sees afterwards.
     */
    private ZCColumn zcColumn = null;
    /**
     * Condition the screen edits; every dialog and layout refresh reads and writes this object.
     */
    private ZCCondition zcCondition = null;
    /**
     * Column's condition as it was on entry, reattached by onBackPressed so that Back discards the
     * edits made to zcCondition.
     */
    private ZCCondition initialZCCondition = null;
    private Toolbar mToolbar = null;
    private CardView operatorContainer = null;
    private CardView valueContainer = null;
    private CardView secondaryValueContaier = null;
    private SwitchCompat enableButton = null;
    private ZCCustomTextView operatorString = null;
    private MultiSearchInputEditText searchString = null;
    private MultiSearchInputEditText secondarySearchString = null;
    private ZCCustomTextView searchStringLabel = null;
    private LinearLayout listLayout = null;
    private LinearLayout conditionSelectLayoutContainer = null;
    /**
     * True when the column already had a condition on entry; it decides what Back restores, and it
     * keeps Done enabled so an existing condition can always be saved or disabled.
     */
    private boolean isConditionExists = false;
    /**
     * -1 until onCreate reads the app theme color; it stays -1 if there is no current application.
     */
    private int themeColor = -1;
    private AppCompatActivity activity = null;
    private InputMethodManager imm = null;
    private boolean isEdittextFocused;
    private LayoutInflater inflater = null;
    private View doneActionView;
    private ZCCustomTextView fieldNameTextview;
    private ZCReport zcReport = null;
    /**
     * When true, compositeField must be set as well, or onCreate finishes the activity.
     */
    private boolean isSubfieldSearch = false;//For composite fields.
    private ZCColumn compositeField = null;
    /**
     * Cache for getThemeColorWithAlpha, with -1 meaning not yet computed.
     */
    private int themeColorWithAlpha = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Settings.System.getFloat(this.getContentResolver(), Settings.System.FONT_SCALE, 1f);
        // The column is handed over through a shared object store rather than the intent, so it is
        // missing after process death; the check below covers that case.
        zcColumn = (ZCColumn) ZCBaseUtil.getUserObject("SEARCH_ZC_COLUMN");
        isSubfieldSearch = getIntent().getBooleanExtra("SubfieldSearch",false);

        if ( isSubfieldSearch && ZCBaseUtil.getUserObject("SearchCompositeColumn") instanceof ZCColumn ){
            compositeField = (ZCColumn) ZCBaseUtil.getUserObject("SearchCompositeColumn");
        }
        zcReport = ZOHOCreator.INSTANCE.getCurrentView();

        // Any missing input ends the activity before a layout is set, so none of the code below
        // runs with a null report, column or composite field.
        if (ZCBaseUtil.startAppFromSplashIfAppKilled(this) || zcReport == null || zcColumn == null||(isSubfieldSearch && compositeField == null)) {
            finish();
            return;
        } else {
            activity = this;

            // Builds the operator lookup used by getSearchOperatorString and
            // getSearchOperatorFromKey, so it must run before any operator label is drawn.
            ZCBaseUtil.createSearchOperatorMap(this);
            inflater = LayoutInflater.from(this);
            ZCApplication currentApplication = ZOHOCreator.INSTANCE.getCurrentApplication();
            // With no current application the theme is not applied and themeColor stays -1.
            if ( currentApplication != null ) {
                themeColor = ZCBaseUtil.getThemeColor(this);
                ZCBaseUtil.setTheme(currentApplication.getThemeColor(), this);
            }
            imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        setContentView(R.layout.activity_search_condition_select);
        mToolbar = findViewById(R.id.search_condition_activity_toolbar);
        setSupportActionBar(mToolbar);

        // For a subfield search the title shows the composite field's name; otherwise it is left
        // empty.
        ZCBaseUtil.setTitleBarFromTheme(this, mToolbar, 3, isSubfieldSearch ? compositeField.getDisplayName() : "");

        setListenerForToolbarButtons(mToolbar);

        // The activity window is not resized by the keyboard; the value input dialog sets its own
        // resize mode later.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // For subfields, the label above the field name reads as a subfield label instead of the
        // layout default.
        if (isSubfieldSearch){
            TextView textView = findViewById(R.id.fieldname_label_textview);
            String subFieldString = getResources().getString(R.string.recordlisting_customsearch_compositefield_label_subfield);
            textView.setText(subFieldString);
        }
        ZCCustomTextView selectedColumn = findViewById(R.id.selectedColumn);
        selectedColumn.setText(zcColumn.getDisplayName());

        enableButton = findViewById(R.id.enable_switch);
        operatorContainer = findViewById(R.id.operator_container);
        valueContainer = findViewById(R.id.search_value_container);
        secondaryValueContaier = findViewById(R.id.secondary_search_value_container);
        operatorString = findViewById(R.id.operator_value_textview);
        searchString = findViewById(R.id.search_value_textview);
        // The value fields act as display-only views: they cannot be focused or edited here, and
        // taps are handled by their surrounding containers.
        setHintWithColor(searchString,getString(R.string.multisearch_hint_addvalue),true);
            searchString.setTextColor(Color.BLACK);
            searchString.setEditable(false);
            searchString.setFocusable(false);
        searchString.setOnClickListener(null);
        secondarySearchString = findViewById(R.id.secondary_search_value_textview);
        setHintWithColor(secondarySearchString,getString(R.string.multisearch_hint_addvalue),true);
            secondarySearchString.setTextColor(Color.BLACK);
            secondarySearchString.setEditable(false);
            secondarySearchString.setFocusable(false);
        secondarySearchString.setOnClickListener(null);
        searchStringLabel = findViewById(R.id.searchvalue_label_textview);
        listLayout = findViewById(R.id.dateValuesList);
        conditionSelectLayoutContainer = findViewById(R.id.conditionSelectLayoutContainer);

        fieldNameTextview = findViewById(R.id.fieldname_textview);
        String fieldName = zcColumn.getDisplayName();
        fieldNameTextview.setText(fieldName);

        // With no condition yet, a fresh one with the column's default operator and an empty value
        // is attached to the column at once. This is why Back, and Done with the switch off, must
        // set the condition to null explicitly.
        if(zcColumn.getCondition() == null){
            isConditionExists = false;
            int defaultSearchOperator = ZCCondition.Companion.getDefaultSearchOperator(zcColumn);
            zcCondition = new ZCCondition("",defaultSearchOperator);
            zcColumn.setCondition(zcCondition);
        } else {
            isConditionExists = true;
            initialZCCondition = zcColumn.getCondition();
            // The edits go to the object returned here, while initialZCCondition keeps the
            // column's original so that Back can restore it.
            zcCondition = ZCViewUtil.getCopiedZCCondition(zcColumn.getCondition());
        }

        // Draws the operator label and value fields for the starting operator before any listener
        // can change it.
        updateLayoutVisibiltyForOperator(zcCondition);


        // The whole card toggles the switch. Turning it off detaches the condition and hides the
        // editor; turning it on resets zcCondition to the column's default operator, redraws the
        // fields and reattaches it.
        findViewById(R.id.enable_disable_cardView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( enableButton.isChecked() ) {
                    enableButton.setChecked(false);
                    zcColumn.setCondition(null);
                    conditionSelectLayoutContainer.setVisibility(View.GONE);
                } else {
                    int defaultSearchOperator = ZCCondition.Companion.getDefaultSearchOperator(zcColumn);
                    // The condition is reset and the operator set explicitly, so old values from a
                    // previous operator do not reappear when the condition is switched back on.
                    zcCondition.resetCondition( defaultSearchOperator);
                    zcCondition.setOperator( defaultSearchOperator);
                    updateLayoutVisibiltyForOperator(zcCondition);


                    enableButton.setChecked(true);
                    zcColumn.setCondition(zcCondition);
                    conditionSelectLayoutContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        if ( ZCViewUtil.IS_ABOVE_LOLLIPOP ) {
            operatorContainer.setForeground(ZCViewUtil.getSelectorDrawableForRecordListing(null));
        }

        // Opens a single-choice list of operators valid for this column, with the current operator
        // pre-checked.
        operatorContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> conditionList = ZCViewUtil.getsearchConditionList(zcColumn, SearchConditionSelectActivity.this);
                // The list is built before this null check, but nothing is shown when there is no
                // condition.
                if (zcCondition == null) {
                    return;
                }
                String conditionSelectedKey = ZCViewUtil.getSearchOperatorString(SearchConditionSelectActivity.this, zcCondition.getOperator(), zcColumn.getSearchFieldType());
                LayoutInflater inflater = (LayoutInflater) SearchConditionSelectActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View alertLayout = inflater.inflate(R.layout.multisearch_listview_withheader, null);
                final ListView listView = alertLayout.findViewById(R.id.alert_listview);
                if ( ZCViewUtil.IS_ABOVE_LOLLIPOP ) {
                    listView.setSelector(ZCViewUtil.getSelectorDrawableForRecordListing(null));
                }
                listView.setPadding(0,0,0,ZCBaseUtil.dp2px(10,activity));
                listView.setClipToPadding(false);
                ZCCustomTextView title = alertLayout.findViewById(R.id.title_textview);
                title.setText(getString(R.string.multisearch_label_operator));
                MultiSearchConditionSelectAdapter mAdapter = new MultiSearchConditionSelectAdapter(SearchConditionSelectActivity.this, conditionList, conditionSelectedKey,true);
                AppCompatActivity act = activity;
                AlertDialog.Builder alert = new AlertDialog.Builder(act);
                alert.setView(alertLayout);
                final AlertDialog dialog = alert.show();

                ZCBaseUtil.customizeTextInAlertDialog(dialog, activity);

                listView.setAdapter(mAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mAdapter.toggleChecked(position);
                        String mSelectedConditionString = mAdapter.getCheckedItem();
                        // If the tap leaves nothing checked, the dialog stays open and the
                        // condition is unchanged.
                        if (mSelectedConditionString == null) {
                            return;
                        }
                        int oldOperator = zcCondition.getOperator();
                        int newOperator = ZCBaseUtil.getSearchOperatorFromKey(mSelectedConditionString);
                        // Picking the operator that is already set skips the reset, so its values
                        // survive; only the Done state is rechecked.
                        if (oldOperator != newOperator) {

                            // The reset compares against the old operator, so it has to run before
                            // setOperator replaces it.
                            resetValuesInZCCondition(zcCondition.getOperator(),newOperator);
                            zcCondition.setOperator(newOperator);
                            updateLayoutVisibiltyForOperator(zcCondition);
                        }
                        updateEnableStateOfDoneBtn();
                        dialog.dismiss();
                    }
                });
            }
        });

        // Taps on the main value field. Because && binds tighter than ||, the picker opens for
        // every time field, and for date fields unless the operator is N-value based; those date
        // operators, and all other field types, use the text dialog instead.
        valueContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(zcColumn.getSearchFieldType().equals(ZCFieldType.TIME) ||
                        ZCFieldType.isDateField(zcColumn.getSearchFieldType()) &&
                                !ZCCondition.Companion.isNvalueBasedCondition(zcCondition.getOperator())) {
                    String searchValue = null;
                    // For list operators the picker is opened with a null value, so it adds a new
                    // entry and its negative button reads Cancel. Once six values exist, an alert
                    // is shown and nothing opens.
                    if (ZCCondition.Companion.isMultipleValueSupportedOperator(zcCondition.getOperator())) {
                        if (isSearchValueLimitExceed()) {
                            ZCBaseUtil.showAlertDialog(
                                    SearchConditionSelectActivity.this.activity,
                                    getString(R.string.multisearch_maxcountreacherror),
                                    ""
                            );
                            return;
                        }
                    } else {
                        // For single-value operators, the current text is passed so the picker
                        // starts at it and offers Clear.
                        searchValue = searchString.getText().toString();
                    }
                    ZCFieldType zcFieldType = zcColumn.getSearchFieldType();
                    if (ZCFieldType.isDateField(zcFieldType) || zcFieldType.equals(ZCFieldType.TIME)) {
                        createSwitchDateTimePickerDialog(searchValue, false, zcColumn);
                    }
                } else {
                    getInputForSearch(false,searchString.getText().toString());
                }
            }
        });

        // Taps on the "to" field, which is only visible for the operator with a from/to pair. Date
        // and time fields open the picker and number fields the text dialog; any other type does
        // nothing.
        secondaryValueContaier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZCFieldType zcFieldType = zcColumn.getSearchFieldType();
                if (ZCFieldType.isDateField(zcFieldType) || zcFieldType.equals(ZCFieldType.TIME)) {
                    String searchValue = null;
                    // The existing "to" text is used as the starting value except for list
                    // operators, where a null value means "add new".
                    if ( !ZCCondition.Companion.isMultipleValueSupportedOperator(zcCondition.getOperator()) ) {
                        searchValue = secondarySearchString.getText().toString();
                    }
                    createSwitchDateTimePickerDialog(searchValue,true,zcColumn);
                } else if ( ZCFieldType.isNumberField(zcFieldType) || zcFieldType.equals(ZCFieldType.AUTO_NUMBER) ) {
                    getInputForSearch(true,secondarySearchString.getText().toString());
                }
            }
        });

        // Sets the initial Done state, since no value has been changed yet.
        updateEnableStateOfDoneBtn();
        super.toggleOfflineAndOnlineMode(zcReport.isShowingOfflineView(),ZCBaseUtil.isNetworkAvailable(this));
    }

    @Override
    protected void onToggleOfflineAndOnlineMode(boolean isOffline, boolean isNetworkAvailable) {

    }

    /**
     * Wires the toolbar's cancel and done areas. Cancel goes through onBackPressed so the original
     * condition is restored; doneActionView is stored here because updateEnableStateOfDoneBtn dims
     * and disables it later.
     */
    public void setListenerForToolbarButtons(Toolbar mToolbar) {
        if (mToolbar != null) {

            RelativeLayout cancelBtn = mToolbar.findViewById(R.id.backCancelActionLayout);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            doneActionView = mToolbar.findViewById(R.id.doneActionLayout);
            ZCCustomTextView doneButton = doneActionView.findViewById(R.id.doneActionTextView);

            ZCBaseUtil.setTextAllCaps(doneButton, getResources().getString(R.string.ui_label_done), true);

            doneActionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDoneClick();
                }
            });
        }
    }

    /**
     * Back discards the edits: a condition that was created here is removed from the column, and
     * an existing one is replaced by the original reference kept in initialZCCondition.
     */
    @Override
    public void onBackPressed() {
        if (!isConditionExists) {
            zcColumn.setCondition(null);
        } else {
            zcColumn.setCondition(initialZCCondition);
        }
        super.onBackPressed();
    }

    /**
     * Attaches the outcome to the column and returns RESULT_OK. A disabled switch removes the
     * condition. An operator that needs values keeps the condition only if isSearchValueValid
     * passes, so an unfinished entry is dropped instead of saved; operators without values are
     * always kept.
     */
    private void onDoneClick() {
        if (!enableButton.isChecked()) {
            zcColumn.setCondition(null);
        } else if (ZCCondition.Companion.isSearchValueBasedCondition(zcCondition.getOperator())) {
            if (isSearchValueValid()) {
                zcColumn.setCondition(zcCondition);
            } else {
                zcColumn.setCondition(null);
            }
        } else {
            zcColumn.setCondition(zcCondition);
        }
        setResult(RESULT_OK);
        // super.onBackPressed is called directly so the restore logic in this class's
        // onBackPressed does not undo the commit.
        super.onBackPressed();
    }

    /**
     * Shows the operator label and value fields that suit the operator, then fills them from the
     * condition. searchString is a field that is switched between two views here, the N-value
     * input and the normal value view, so later writes through searchString go to whichever one is
     * showing.
     */
    private void updateLayoutVisibiltyForOperator(ZCCondition operatorObject){
        int currItmOrigOperatorDup = operatorObject.getOperator();
        boolean isCondIsAny = ZCCondition.Companion.isMultipleValueSupportedOperator(currItmOrigOperatorDup);
        // N-value operators use a separate value view; the normal one is hidden and the list
        // layout is hidden as well.
        if (ZCCondition.Companion.isNvalueBasedCondition(operatorObject.getOperator())) {
            findViewById(R.id.search_value_textview).setVisibility(View.GONE);
            searchString = findViewById(R.id.datefield_N_value_textview);
            setHintWithColor(searchString,getString(R.string.multisearch_hint_addvalue),true);
            searchString.setVisibility(View.VISIBLE);
            searchString.setEditable(false);
            searchString.setFocusable(false);
            searchString.setOnClickListener(null);
            listLayout.setVisibility(View.GONE);
        } else if(isCondIsAny) {
            listLayout.setVisibility(View.VISIBLE);
            searchString.setText("");
            setHintWithColor(searchString,getString(R.string.multisearch_hint_addvalue),true);
            findViewById(R.id.datefield_N_value_textview).setVisibility(View.GONE);
            searchString = findViewById(R.id.search_value_textview);
            setHintWithColor(searchString,getString(R.string.multisearch_hint_addvalue),true);
            searchString.setVisibility(View.VISIBLE);
        } else {
            listLayout.setVisibility(View.GONE);
            findViewById(R.id.datefield_N_value_textview).setVisibility(View.GONE);
            searchString = findViewById(R.id.search_value_textview);
            searchString.setVisibility(View.VISIBLE);

            // 58: "between" operator, which takes a from and a to value
            if ( operatorObject.getOperator() == 58 ){
                setHintWithColor(searchString,getString(R.string.multisearch_label_from),true);
                setHintWithColor(secondarySearchString,getString(R.string.multisearch_label_to),true);
            } else {
                setHintWithColor(searchString,getString(R.string.multisearch_hint_addvalue),true);
            }
        }

        ZCFieldType zcFieldType = zcColumn.getSearchFieldType();
        // For date and time fields, operators 20 and 21 show their own dedicated labels instead of
        // the generic operator string.
        if(ZCFieldType.isDateField(zcFieldType) || zcFieldType.equals(ZCFieldType.TIME)) {
            if(operatorObject.getOperator() == 20) {
                operatorString.setText(getString(R.string.recordlisting_customsearch_label_before));
            } else if(operatorObject.getOperator() == 21) {
                operatorString.setText(getString(R.string.recordlisting_customsearch_label_after));
            } else {
                operatorString.setText(ZCViewUtil.getSearchOperatorString(this, operatorObject.getOperator(), zcFieldType));
            }
        } else {
            operatorString.setText(ZCViewUtil.getSearchOperatorString(this, operatorObject.getOperator(),zcFieldType));
        }

        // Operators that take no value hide the value label and both value cards; only the from/to
        // operator shows the second card.
        if ( !ZCCondition.Companion.isSearchValueBasedCondition(operatorObject.getOperator()) ) {
            searchStringLabel.setVisibility(View.GONE);
            secondaryValueContaier.setVisibility(View.GONE);
            valueContainer.setVisibility(View.GONE);
        } else {
            searchStringLabel.setVisibility(View.VISIBLE);
            valueContainer.setVisibility(View.VISIBLE);
            if ( operatorObject.getOperator() == 58 ){
                secondaryValueContaier.setVisibility(View.VISIBLE);
            } else {
                secondaryValueContaier.setVisibility(View.GONE);
            }
        }

        // From/to values are stored as one string with a ';' between the parts, and each part goes
        // to its own field. List operators rebuild the rows, and any other operator shows its
        // single value.
        if ( operatorObject.getOperator() == 58 ){
            String searchValueString = operatorObject.getValue();
            searchString.setText(getValuesForBetweenOperator(searchValueString,true));
            secondarySearchString.setText(getValuesForBetweenOperator(searchValueString,false));
        } else if(isCondIsAny){//searchCondition type is Any or None
            handleValuesList();
        } else {
            searchString.setText(getSearchValueForView(false));
        }
    }

    /**
     * Opens the date, time or date-time picker for one value. dateString is the value being edited
     * (null or empty means a new value), and isSecondaryValue selects the "to" part of a from/to
     * pair. The chosen date is formatted with the column's pattern and stored through
     * setSearchValue.
     */
    private void createSwitchDateTimePickerDialog(final String dateString, final boolean isSecondaryValue, final ZCColumn column) {
        boolean is24HourModel;
        is24HourModel = zcReport.is24HourFormat();
        final boolean isDateField = column.getSearchFieldType().equals(ZCFieldType.DATE);
        final boolean isTimeField = column.getSearchFieldType().equals(ZCFieldType.TIME);

        final List<String> valueList = zcCondition.getValues();
        String cancelButtonText = getString(R.string.ui_label_cancel).toUpperCase();
        String nextButtonText = getString(R.string.ui_label_next).toUpperCase();
        // Date-only and time-only fields commit on the first positive tap (Set). A date-time field
        // starts with Next, and onPositiveButtonClick changes the text to Set, so it takes two
        // taps to commit.
        String positiveButtonText = (isDateField || isTimeField) ? getString(R.string.ui_label_set).toUpperCase() : nextButtonText;
        // When a value is being edited, the negative button reads Clear and removes it; otherwise
        // it reads Cancel.
        String negativeButtonText = (dateString != null && !dateString.isEmpty()) ? getString(R.string.ui_label_clear).toUpperCase() : cancelButtonText;

        // A fragment already registered under the tag, for example after the activity is
        // recreated, is reused instead of adding a second picker.
        final SwitchDateTimeDialogFragment fragment = (SwitchDateTimeDialogFragment) getSupportFragmentManager().findFragmentByTag(
                "TAG_DATETIME_FRAGMENT");

        final SwitchDateTimeDialogFragment finalDateTimeFragment = fragment != null ? fragment :
            SwitchDateTimeDialogFragment.newInstance("", positiveButtonText, negativeButtonText, ZCBaseUtil.getThemeColor(activity));

        finalDateTimeFragment.setTimeField(isTimeField);
        finalDateTimeFragment.setShowError(true);
        finalDateTimeFragment.set24HoursMode(is24HourModel);
        finalDateTimeFragment.setSecondsNeeded(column.isShowSeconds());
        finalDateTimeFragment.setAlertStyle(R.style.DialogThemeForDateTimePicker);
        finalDateTimeFragment.startAtCalendarView();

        finalDateTimeFragment.setDateField(isDateField);

        // Format used both to parse dateString and to format the result: the report date format
        // for dates, the column's time format for times, and the date format plus " HH:mm:ss" for
        // date-time fields.
        String dateFormatString;
        if(isDateField){
            dateFormatString = zcReport.getDateFormat();
        } else {
            if(isTimeField){
                dateFormatString = column.getTimeFormat();
            } else {
                dateFormatString = zcReport.getDateFormat() + " HH:mm:ss";
            }
        }

        // Locale.US keeps month names and digits the same whatever the device locale is, so stored
        // values always parse back with this pattern.
        final SimpleDateFormat sdf = new SimpleDateFormat(dateFormatString, Locale.US);
        Calendar cal = Calendar.getInstance();
        if (dateString != null) {
            try {
                // A value that does not match the pattern leaves the calendar at the current
                // moment, so the picker opens on now.
                cal.setTime(sdf.parse(dateString));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        int defaultYear = cal.get(Calendar.YEAR);
        int defaultMonth = cal.get(Calendar.MONTH);
        int defaultDay = cal.get(Calendar.DATE);
        int defaultHours = cal.get(Calendar.HOUR_OF_DAY);
        int defaultMinutes = cal.get(Calendar.MINUTE);
        int defaultSeconds = cal.get(Calendar.SECOND);

        finalDateTimeFragment.setDefaultDateTime(new GregorianCalendar(defaultYear, defaultMonth, defaultDay, defaultHours, defaultMinutes,defaultSeconds).getTime());

        // A pattern with "yy" but not "yyyy" limits the picker to January 1 of the year 79 years
        // back through December 31 of the year 20 years ahead; for current year Y, that is Y-79 to
        // Y+20.
        if(dateFormatString.contains("yy") && !dateFormatString.contains("yyyy")){
            //For two-digit years the range is the past 79 years and the next 20 years
            Calendar newCal = Calendar.getInstance();
            int minimumYear = newCal.get(Calendar.YEAR) - 79;
            finalDateTimeFragment.setMinimumDateTime(new GregorianCalendar(minimumYear, 0, 1).getTime());

            newCal = Calendar.getInstance();
            int maximumYear = newCal.get(Calendar.YEAR) + 20;
            finalDateTimeFragment.setMaximumDateTime(new GregorianCalendar(maximumYear, 11, 31).getTime());
        }

        try {
            finalDateTimeFragment.setSimpleDateMonthAndDayFormat(sdf);
        } catch (SwitchDateTimeDialogFragment.SimpleDateMonthAndDayFormatException e) {
            e.printStackTrace();
        }
        // show is only called when the fragment has no dialog yet, so a reused fragment that is
        // already showing is just reconfigured.
        if (finalDateTimeFragment.getDialog() == null) {
            finalDateTimeFragment.show(getSupportFragmentManager(), "TAG_DATETIME_FRAGMENT");
        }
        finalDateTimeFragment.setShowError(true);
        finalDateTimeFragment.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Date date) {
                // Only a tap on Set commits a value. A tap on Next, for date-time fields, just
                // changes the button text and keeps the dialog open.
                if(ZCBaseUtil.isTranslatedStringEquals(finalDateTimeFragment.getPositiveButtonText(), getResources().getString(R.string.ui_label_set), true)) {
                    if (ZCCondition.Companion.isMultipleValueSupportedOperator(zcCondition.getOperator())) {
                        // New list value: a duplicate of an existing entry shows an error inside
                        // the picker and keeps it open; otherwise the value is appended.
                        if(dateString == null || dateString.isEmpty()) {
                            String dateToUpdate = sdf.format(date);
                            if ( isValueAlreadyAdded(dateToUpdate,valueList) ){
                                finalDateTimeFragment.getErrorTextView().setText(getResources().getString(R.string.multisearch_alreadyadded));
                                finalDateTimeFragment.getErrorTextView().setVisibility(View.VISIBLE);
                                return;
                            }
                            valueList.add(dateToUpdate);
                        } else if (!dateString.equals(sdf.format(date))) {
                            String dateToUpdate = sdf.format(date);
                            if ( isValueAlreadyAdded(dateToUpdate,valueList) ){
                                finalDateTimeFragment.getErrorTextView().setText(getResources().getString(R.string.multisearch_alreadyadded));
                                finalDateTimeFragment.getErrorTextView().setVisibility(View.VISIBLE);
                                return;
                            }
                            replaceValueInList(dateString, dateToUpdate, valueList);
                        }
                        // valueList came from zcCondition.getValues and was just changed; passing
                        // it back through setSearchValue stores it in the condition and redraws
                        // the rows.
                        setSearchValue("",valueList,isSecondaryValue);
                        finalDateTimeFragment.dismiss();
                    } else {
                        setSearchValue(sdf.format(date),null,isSecondaryValue);
                        finalDateTimeFragment.dismiss();
                    }
                } else{
                    finalDateTimeFragment.setPositiveButtonText(getResources().getString(R.string.ui_label_set));
                }
            }

            @Override
            public void onNegativeButtonClick(Date date) {
                // For list operators, Clear on an existing value removes that entry, while Cancel
                // on a new one only redraws. Single-value operators always store an empty value.
                if (ZCCondition.Companion.isMultipleValueSupportedOperator(zcCondition.getOperator())) {
                    if (dateString != null && !dateString.isEmpty()) {
                        removeValueFromList(dateString,valueList);
                    }
                    setSearchValue("",valueList,isSecondaryValue);
                } else {
                    setSearchValue("", null, isSecondaryValue);
                }
            }
        });
    }

    /**
     * Exact, case-sensitive match against every entry; a null list counts as having no duplicates.
     */
    private boolean isValueAlreadyAdded(String valueToBeAdded, List<String> listToCheck){
        if ( listToCheck != null ) {
            int valuesCheckListSize = listToCheck.size();
            for (int i = 0; i < valuesCheckListSize ; i++ ){
                String currentValue = listToCheck.get(i);
                if ( currentValue.equals(valueToBeAdded) ){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stores a value in zcCondition and refreshes the matching view. For the from/to operator, the
     * other half is read from the other field's text, so both halves must already be on screen. A
     * secondary value is ignored unless the operator is the from/to one. A null list for a list
     * operator is stored as an empty list.
     */
    private void setSearchValue(String searchValue,List<String> searchValueList, boolean isSecondaryValue){
        if ( !isSecondaryValue ) {
           if ( zcCondition.getOperator() == 58 ){
               zcCondition.setValue(searchValue,secondarySearchString.getText().toString());
           } else if ( ZCCondition.Companion.isMultipleValueSupportedOperator(zcCondition.getOperator()) ){
               if ( searchValueList == null ) {
                   searchValueList = new ArrayList<>();
               }
               zcCondition.setValues(searchValueList);
           } else {
                zcCondition.setValue(searchValue);
           }
           if ( ZCCondition.Companion.isMultipleValueSupportedOperator(zcCondition.getOperator()) ){
               handleValuesList();
           } else {
               searchString.setText(searchValue);
           }
       } else {
           if ( zcCondition.getOperator() == 58 ){
               zcCondition.setValue(searchString.getText().toString(),searchValue);
               secondarySearchString.setText(searchValue);
           }
       }
        updateEnableStateOfDoneBtn();
    }

    /**
     * Values are cleared only when the operator type changes, so switching between operators of
     * the same type keeps what the user entered.
     */
    private void resetValuesInZCCondition(int currentCondition,int newConditon){
        if ( ZCCondition.Companion.getOperatorType(currentCondition) != ZCCondition.Companion.getOperatorType(newConditon) ) {
            zcCondition.resetCondition(newConditon);
        }
    }

    /**
     * List operators get the comma-joined text from getFormattedSearchString; other operators get
     * the single value, with null shown as "".
     */
    private SpannableStringBuilder getSearchValueForView(boolean isHint) {
        if (ZCCondition.Companion.isMultipleValueSupportedOperator(zcCondition.getOperator())) {
            return getFormattedSearchString(zcCondition,isHint);
        } else {
            String text = zcCondition.getValue();
            if ( text == null ) {
                text = "";
            }
            return new SpannableStringBuilder(text);
        }
    }

    /**
     * Shows the text dialog for one value. isSecondaryValue selects the "to" half of a from/to
     * pair, and valueToUpdate is the list entry being edited (null or empty means a new entry). On
     * OK the text is stored through setSearchValue, or added, replaced or removed in the
     * condition's list.
     */
    private void getInputForSearch(boolean isSecondaryValue,String valueToUpdate) {
        final boolean isMultipleValueSupportedOperator = ZCCondition.Companion.isMultipleValueSupportedOperator(zcCondition.getOperator());
        final List<String> listForCheck = new ArrayList<>(zcCondition.getValues());

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View alertLayout = inflater.inflate(R.layout.multisearch_value_inputlayout, null);
        final MultiSearchInputEditText searchEditText = alertLayout.findViewById(R.id.searchvalue_edittext);
        ZCCustomTextView title = alertLayout.findViewById(R.id.title_textview);
        final ZCCustomTextView maxCountErrorTextview = alertLayout.findViewById(R.id.maxcount_error_textview);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams mParam = (LinearLayout.LayoutParams) maxCountErrorTextview.getLayoutParams();
            mParam.bottomMargin = ZCBaseUtil.dp2px(10,activity);
        }
        maxCountErrorTextview.setVisibility(View.GONE);
        searchEditText.setIsMultipleValueInput(false);
        title.setText(getString(R.string.multisearch_label_value));

        searchEditText.setTextColor(Color.BLACK);
        searchEditText.setHorizontallyScrolling(false);
        searchEditText.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        searchEditText.setLineSpacing(1, 1);
        searchEditText.setGravity(Gravity.TOP);
        searchEditText.setVerticalScrollBarEnabled(true);
        searchEditText.setCursorVisible(true);
        searchEditText.setMaxLines(2);
        // The input is limited to six values, the same cap that isSearchValueLimitExceed and
        // handleValuesList use.
        searchEditText.setMaxCountLimit(6);

        final AlertDialog dialog = ZCBaseUtil.getCustomViewDialogWithTwoButton(this, alertLayout, "");
        // The keyboard type depends on the operator and field type, so it is set before the
        // keyboard is requested.
        setInputType(searchEditText);
        dialog.setCanceledOnTouchOutside(false);
        title.setVisibility(View.VISIBLE);
        searchEditText.setVisibility(View.VISIBLE);
        // Unlike the activity window, this dialog resizes for the keyboard and asks for it to be
        // shown at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        showKeyboard(searchEditText, dialog);
        ((SoftKeyboardHandledLinearLayout) alertLayout).setOnBackPressedListener(new SoftKeyboardHandledLinearLayout.OnBackPressedListener() {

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
                isEdittextFocused = false;

                hideKeyboard(searchEditText, dialog);
                LinearLayout dateValuesList = null;
                if (dateValuesList != null && dateValuesList.getChildCount() > dateValuesList.getChildCount()) {
                    for (int i = dateValuesList.getChildCount(); i < dateValuesList.getChildCount(); i++) {
                        dateValuesList.getChildAt(i);
                    }
                    dateValuesList.removeAllViews();
                }
            }
        });

        // The positive button's listener is replaced, so the dialog only closes through the
        // explicit dismiss at the end, after the checks pass.
        Button okBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable valueToBeChecked = searchEditText.getText();
                // The duplicate check is skipped when the text still equals the entry being
                // edited, so saving an unchanged value is not flagged as already added.
                if (isMultipleValueSupportedOperator
                        && (valueToUpdate == null || !valueToUpdate.equals(valueToBeChecked.toString()))
                        && isValueAlreadyAdded(valueToBeChecked.toString(), zcCondition.getValues())) {
                    maxCountErrorTextview.setText(getString(R.string.multisearch_alreadyadded));
                    animateEditText(searchEditText, maxCountErrorTextview);
                    searchEditText.setIsErrorDisplayed(true);
                    return;
                }
                if (!isMultipleValueSupportedOperator) {
                    setSearchValue(valueToBeChecked.toString(), null, isSecondaryValue);
                } else {
                    // New list entry: empty text adds nothing. Edited entry: empty text deletes
                    // it, and other text replaces it in place.
                    if (valueToUpdate == null || valueToUpdate.isEmpty()) {
                        if (!valueToBeChecked.toString().isEmpty()) {
                            zcCondition.getValues().add(valueToBeChecked.toString());
                        }
                    } else {
                        if (valueToBeChecked.toString().isEmpty()) {
                            removeValueFromList(valueToUpdate, zcCondition.getValues());
                        } else {
                            replaceValueInList(valueToUpdate, valueToBeChecked.toString(), zcCondition.getValues());
                        }
                    }
                    setSearchValue(null, zcCondition.getValues(), isSecondaryValue);
                }
                dialog.dismiss();
            }
        });
        // Limit and duplicate feedback from the edit text is only wired for list operators; any
        // user input hides the error line again.
        if ( isMultipleValueSupportedOperator ) {
            searchEditText.setOnLimitExceedListener(new MultiSearchInputEditText.OnLimitExceedListener() {
                @Override
                public boolean isValidValue(String valueToCheck, List<String> listTocheck) {
                    return true;
                }

                @Override
                public void onMaxCountLimitExceed(boolean isLimitExceed) {
                    if (isLimitExceed) {
                        maxCountErrorTextview.setText(getString(R.string.multisearch_maxcountreacherror));
                        animateEditText(searchEditText,maxCountErrorTextview);
                    }
                }

                @Override
                public void onValueAlreadyAdded() {
                    maxCountErrorTextview.setText(getString(R.string.multisearch_alreadyadded));
                    animateEditText(searchEditText,maxCountErrorTextview);
                }

                @Override
                public void onUserInteractionStarted() {
                    if ( maxCountErrorTextview.getVisibility() == View.VISIBLE ){
                        maxCountErrorTextview.setVisibility(View.GONE);
                    }
                }
            });
        }

        // The keyboard's Done key behaves like tapping OK, including the duplicate check.
        searchEditText.setOnDonePressedListener(new MultiSearchInputEditText.OnDonePressedListener() {
            @Override
            public boolean onDonePressed() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).callOnClick();
                } else {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                }
                return true;
            }
        });

        // Pre-fill: the from or the to part for the from/to operator, the entry being edited for
        // list operators, otherwise the current single value.
        if ( zcCondition.getOperator() == 58 ){
           searchEditText.setText(getValuesForBetweenOperator(zcCondition.getValue(),!isSecondaryValue));
        } else if(isMultipleValueSupportedOperator){
            searchEditText.setIsMultipleValueInput(false);
            searchEditText.setText(valueToUpdate);
        } else {
            searchEditText.setText(getSearchValueForView(true));
        }
        if (searchEditText.getVisibility() == View.VISIBLE) {
            // The cursor is placed at the end of the pre-filled text before focus is requested.
            searchEditText.setSelection(searchEditText.getText().length());
            searchEditText.requestFocus();
        }
    }

    /**
     * The N-value check comes first, so an N-value operator gets digit-only input even on a text
     * field; number and auto-number fields allow signed decimals; email and URL fields get their
     * own text variants.
     */
    private void setInputType(MultiSearchInputEditText searchEditText) {
        ZCFieldType zcFieldType = zcColumn.getSearchFieldType();
        if( ZCCondition.Companion.isNvalueBasedCondition(zcCondition.getOperator())) {
            searchEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_FILTER);
        } else if( ZCFieldType.isNumberField(zcFieldType) || zcFieldType.equals(ZCFieldType.AUTO_NUMBER)) {
            searchEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_TEXT_VARIATION_FILTER);
        } else if(zcFieldType != null && zcFieldType.equals(ZCFieldType.EMAIL)) {
            searchEditText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        } else if(zcFieldType != null && zcFieldType.equals(ZCFieldType.URL)) {
            searchEditText.setInputType(InputType.TYPE_TEXT_VARIATION_URI | InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        } else {
            searchEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_FILTER | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * A null condition gives an empty string instead of failing.
     */
    private SpannableStringBuilder getFormattedSearchString(ZCCondition valueObj,boolean isForEdit) {
        SpannableStringBuilder commaSeparatedValueString = new SpannableStringBuilder("");
        if(valueObj == null) {
            return commaSeparatedValueString;
        }
        return getFormattedSearchString(valueObj.getValues(),isForEdit);
    }

    /**
     * Joins values with ", " and leaves the separator off the last one unless isForEdit is set.
     * When there are at least six values, the sixth gets ". " instead. For example, [a, b, c] with
     * isForEdit false gives "a, b, c". The span colours only the comma or period, from start minus
     * the separator length up to start minus one, which leaves the trailing space out.
     */
    private SpannableStringBuilder getFormattedSearchString(List<String> values,boolean isForEdit) {
        SpannableStringBuilder commaSeparatedValueString = new SpannableStringBuilder("");
        if(values != null && values.size() > 0) {
            int valuesListSize = values.size();
            for(int i=0; i<valuesListSize; i++) {
                boolean nextNeeded = true;
                if ( !isForEdit && i == valuesListSize-1 ){
                    nextNeeded = false;
                }
                String commaString = null;
                if(i+1 >= 6 && values.size() >= 6) {
                    commaString = ". ";
                } else {
                    commaString = ", ";
                }
                commaSeparatedValueString.append(nextNeeded ? values.get(i)+commaString : values.get(i));
                int start = commaSeparatedValueString.length();
                if ( nextNeeded )
                    commaSeparatedValueString.setSpan(new ForegroundColorSpan(Color.BLACK),start-commaString.length(), start-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return commaSeparatedValueString;
    }

    /**
     * Decides whether the condition has enough input to keep: list operators need at least one
     * entry; the from/to operator needs non-empty text on both sides of the first ';', so "5;9"
     * passes and "5;" fails; other operators need a non-empty value.
     */
    private boolean isSearchValueValid() {
        if (ZCCondition.Companion.isMultipleValueSupportedOperator(zcCondition.getOperator())) {
            return zcCondition.getValues() != null && zcCondition.getValues().size() > 0;
        } else if ( zcCondition.getOperator() == 58 ){
            String value = zcCondition.getValue();
            int semiColonPos = value.indexOf(";");
            String string1 = value.substring(0, semiColonPos);
            String string2 = value.substring(semiColonPos + 1);
            return !string1.isEmpty() && !string2.isEmpty();
        } else {
            if ( zcCondition.getValue() != null && !zcCondition.getValue().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first matching entry and changes the given list in place; the same list is
     * returned for convenience.
     */
    private List<String> removeValueFromList(String valueToRemove,List<String> listToRemove) {
        int removeListSize = listToRemove.size();
        for (int i = 0; i < removeListSize; i++) {
            String value = listToRemove.get(i);
            if (value.equals(valueToRemove)) {
                listToRemove.remove(i);
                break;
            }
        }
        return listToRemove;
    }

    /**
     * Unlike removal, this replaces every entry equal to valueToReplace, in place.
     */
    private List<String> replaceValueInList(String valueToReplace,String replacementString,List<String> listToReplace){
        int replacementListSize = listToReplace.size();
        for(int i=0; i< replacementListSize; i++) {
            String value = listToReplace.get(i);
            if(value.equals(valueToReplace)) {
                listToReplace.set(i,replacementString);
            }
        }
        return listToReplace;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    /**
     * Only list operators have a limit; six or more values counts as full.
     */
    private boolean isSearchValueLimitExceed(){
        if ( ZCCondition.Companion.isMultipleValueSupportedOperator(zcCondition.getOperator())) {
            List<String> values = zcCondition.getValues();
            if(values != null && values.size() >= 6) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits a from/to string at its first ';'. For example, "10;20" gives "10" for the from part
     * and "20" for the to part, and a null string gives "".
     */
    private String getValuesForBetweenOperator( String valueStr ,boolean isFromValue){
        String value = null;
        if ( valueStr == null ) return "";
        int indexOfSemicolon = valueStr.indexOf(";");
        if ( isFromValue ) {
            value = valueStr.substring(0,indexOfSemicolon);
        } else {
            value = valueStr.substring(indexOfSemicolon+1);
        }
        return value != null ? value : "";
    }

    private void hideKeyboard(View view, AlertDialog dialog) {
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void showKeyboard(View view, AlertDialog dialog) {
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Redraws the list rows from zcCondition's values. Existing child views are reused by index
     * and only missing ones are inflated, so listeners and holders are created once per row. Extra
     * rows are then removed from the end. The add-value field is hidden once six values exist.
     */
    private void handleValuesList(){
        LinearLayout layoutToUse = listLayout;
        List<String> dateValuesList = zcCondition.getValues();
        searchString.setText("");
        setHintWithColor(searchString,getString(R.string.multisearch_hint_addvalue),true);
        if(dateValuesList.size() >= 6) {
            searchString.setVisibility(View.GONE);
        } else {
            searchString.setVisibility(View.VISIBLE);
        }

        int dataListSize = dateValuesList.size();
        if(dataListSize >  0) {
            layoutToUse.setVisibility(View.VISIBLE);
        } else {
            layoutToUse.setVisibility(View.GONE);
        }
        for(int i = 0; i < dataListSize ; i++) {
            View view = layoutToUse.getChildAt(i);
            if(view == null) {
                // Rows are inflated without being attached (false) so that their holder and
                // listeners are set up before addView.
                view = inflater.inflate(R.layout.datevaluelist_singleitem, layoutToUse, false);


                ViewHolder holder = new ViewHolder(view,new DeleteIconClickListener() {
                    @Override
                    public void onDeleteIconClick(View deleteIconParentView, final View deleteIcon) {
                        final ViewHolder holder = (ViewHolder) deleteIconParentView.getTag();
                        // The index check covers a row whose value was already removed; isDeleting
                        // blocks a second animation on the same row.
                        if(zcCondition.getValues().size() > holder.position && holder.position > -1 && !holder.isDeleting){
                            holder.isDeleting = true;
                            // With exactly six values the add field is hidden. As the row
                            // collapses, the field grows from zero height to its measured height,
                            // so the two swap space smoothly instead of jumping.
                            if(zcCondition.getValues().size() == 6){
                                int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                                searchString.measure(widthSpec, heightSpec);

                                ValueAnimator mAnimator = ValueAnimator.ofInt(holder.itemView.getMeasuredHeight(), 0);
                                final int finalHeight = searchString.getMeasuredHeight();

                                holder.textview.setAlpha(0);
                                holder.deleteIcon.setAlpha(0);
                                holder.seperatorView.setAlpha(0);
                                searchString.getLayoutParams().height = 0;
                                searchString.setVisibility(View.VISIBLE);
                                searchString.setHint("");

                                mAnimator.setDuration(250);
                                mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator valueAnimator) {

                                        int val = (Integer) valueAnimator.getAnimatedValue();
                                        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                                        layoutParams.height = val;
                                        holder.itemView.setLayoutParams(layoutParams);
                                        // The add field only starts to grow once the row is
                                        // shorter than the field's final height, so the combined
                                        // height does not go above the row's starting height.
                                        if(val <= finalHeight) {
                                            ViewGroup.LayoutParams layoutParams1 = searchString.getLayoutParams();
                                            layoutParams1.height = (finalHeight-val);
                                            searchString.setLayoutParams(layoutParams1);
                                        }
                                    }
                                });
                                // The value is removed only when the animation ends, through
                                // handleDeletion, so the row keeps its position until then.
                                mAnimator.addListener(getAnimatorListener(holder));
                                mAnimator.start();
                            } else {
                                ValueAnimator mAnimator = ZCViewUtil.slideAnimatorVertical(holder.itemView, holder.itemView.getMeasuredHeight(), 0);
                                holder.textview.setAlpha(0);
                                holder.deleteIcon.setAlpha(0);
                                holder.seperatorView.setAlpha(0);
                                mAnimator.setDuration(250);
                                mAnimator.addListener(getAnimatorListener(holder));
                                mAnimator.start();
                            }
                        }
                    }

                });
               holder.deleteIcon.setTextColor(themeColor);

                // Date and time rows have no delete icon; those values are removed with Clear in
                // the picker instead.
                if(ZCFieldType.isDateField(zcColumn.getSearchFieldType()) || zcColumn.getSearchFieldType().equals(ZCFieldType.TIME)) {
                    holder.deleteIcon.setVisibility(View.GONE);
                } else {
                    holder.deleteIcon.setVisibility(View.VISIBLE);
                }

                view.setTag(holder);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The holder is read from the tag when tapped, so the value index is the
                        // row's current position, not the one it had when the listener was
                        // created.
                        ViewHolder holder = (ViewHolder) v.getTag();
                        if(zcCondition.getValues().size() > holder.position && holder.position > -1){
                            String value = zcCondition.getValues().get(holder.position);
                            ZCFieldType zcFieldType = zcColumn.getSearchFieldType();
                            if(ZCFieldType.isDateField(zcFieldType) || zcFieldType.equals(ZCFieldType.TIME)){
                                createSwitchDateTimePickerDialog(value, false, zcColumn);
                            } else {
                                getInputForSearch(false,value);
                            }
                        }
                    }
                });
                layoutToUse.addView(view);
            }
            ViewHolder holder = (ViewHolder) view.getTag();
            holder.position = i;
            holder.textview.setText(dateValuesList.get(i));
            // Rows 0 to 4 get a separator and row 5 does not, since six is the most rows the list
            // shows.
            if(i < 5) {
                holder.seperatorView.setVisibility(View.VISIBLE);
            } else {
                holder.seperatorView.setVisibility(View.GONE);
            }
        }
        // Removes the rows left over after the list shrank, working from the end so the remaining
        // indices stay valid.
        for(int i = layoutToUse.getChildCount() - 1; i >= dateValuesList.size(); i--) {
            if(layoutToUse.getChildAt(i) != null) {
                layoutToUse.removeViewAt(i);
            }
        }
    }

    /**
     * Shows the error line and shakes the edit text so the user notices the message.
     */
    private void animateEditText(MultiSearchInputEditText editText,ZCCustomTextView errorTextview) {
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.shake_animation);
        errorTextview.setVisibility(View.VISIBLE);
        editText.startAnimation(animation);
    }

    private void setHintWithColor(TextView textView, String hintToSet, boolean setColor){
        if (setColor) {
            SpannableString spannableHint = new SpannableString(hintToSet);
            spannableHint.setSpan(new ForegroundColorSpan(getThemeColorWithAlpha()), 0, hintToSet.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setHint(spannableHint);
        } else {
            textView.setHint(hintToSet);
        }
    }

    /**
     * Computed once as the theme color at alpha 127, about half opacity. Because the alpha is 127,
     * the result can never equal the -1 sentinel, so the cache always holds after the first call.
     */
    private int getThemeColorWithAlpha(){
        if(themeColorWithAlpha == -1){
            themeColorWithAlpha = Color.argb(127, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor));
        }
        return themeColorWithAlpha;
    }

    /**
     * Only the end of the animation matters; it hands the row over to handleDeletion.
     */
    private Animator.AnimatorListener getAnimatorListener(ViewHolder viewHolder){
        final ViewHolder holder = viewHolder;
        return new Animator.AnimatorListener() {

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
    }

    /**
     * Runs after the collapse animation. It removes the value at the holder's position, rechecks
     * Done, removes that row's view so it is not reused in its collapsed state, and redraws the
     * list so the remaining rows get new positions. If the value is already gone, it does nothing.
     */
    private void handleDeletion(final ViewHolder holder){
        if ( zcCondition.getValues() != null && zcCondition.getValues().size() > holder.position ) {
            removeValueFromList(zcCondition.getValues().get(holder.position), zcCondition.getValues());
            updateEnableStateOfDoneBtn();
            if (listLayout.getChildAt(holder.position) != null) {
                listLayout.removeViewAt(holder.position);
            }
            handleValuesList();
        }
    }

    /**
     * Done is enabled when a condition existed on entry, when the operator needs no value, or when
     * the entered values pass isSearchValueValid; otherwise it is dimmed to 40% and disabled.
     */
    private void updateEnableStateOfDoneBtn(){
        boolean isDoneBtnEleigible = isConditionExists ||
                                        !ZCCondition.Companion.isSearchValueBasedCondition(zcCondition.getOperator()) ||
                                            isSearchValueValid();
        if ( isDoneBtnEleigible ){
            doneActionView.findViewById(R.id.doneActionTextView).setAlpha(1f);
            doneActionView.setEnabled(true);
        } else {
            doneActionView.findViewById(R.id.doneActionTextView).setAlpha(0.4f);
            doneActionView.setEnabled(false);
        }
    }
}
