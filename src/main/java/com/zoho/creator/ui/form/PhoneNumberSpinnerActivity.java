/*
 * Lets the user pick a country for a phone number field from a searchable list and writes the pick
 * back to a shared record value. onCreate loads that record value from the shared-object store and
 * builds the full country set from the field's allowed codes, or from every known country. It then
 * hands a working list to the adapter. Each edit of the search text reruns performSearch, which
 * rebuilds the working list from the full set and filters it by name or dial code. Done stores the
 * pick's dial and region codes on the record value and finishes with RESULT_OK, while back first
 * clears an active search.
 */
package com.zoho.creator.ui.form;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.framework.model.components.report.ZCRecordValue;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberSpinnerActivity extends ZCBaseActivity{

    /**
     * Shows countryList; performSearch and the cancel handler empty it with clear, then refill it
     * and call notifyDataSetChanged.
     */
    private PhoneNumberSpinnerAdapter adapCountry;
    ZCCustomTextView titleTextView = null;

    private EditText editTxtLookUp;
    private LinearLayout cancelSearchLayout;
    /**
     * Set from the formLayout extra; it stays 0 when the extra is absent, which takes the
     * non-Android search header branch.
     */
    private int formLayoutType;

    /**
     * Taken from the shared-object store under choiceValue; it holds the selected region code and
     * any saved search on entry, and receives the dial and region codes on Done.
     */
    private ZCRecordValue recordValue;

    private ListView listCountry ;

    /**
     * Query used by the last performSearch; the keyboard-hide handler writes it back into the
     * field, and it is empty until the first search.
     */
    private String searchString = "";
    private View searchHeaderLayout;
    /**
     * Copy of the refilled working list that performSearch filters; it is rebuilt on every search.
     */
    private List<Country> countriesForSearch;

    /**
     * Current pick, starting from the record value's region code and replaced by the adapter's
     * checked item on each tap; null means nothing is selected.
     */
    private Country selChoice;

    /**
     * Working list given to the adapter; its contents change with each search.
     */
    List<Country> countryList= new ArrayList<Country>();

    /**
     * Font scale read in onCreate and refreshed in onConfigurationChanged, with 1 as the default
     * when the setting is missing.
     */
    private float activityFontScale = 0;

    /**
     * True while the search field holds focus; the focus listener uses it to take focus back, and
     * keyboard hide, cancel and back reset it.
     */
    private boolean isSearchInListViewFocused = false;

    /**
     * Full set of countries for this field, filled once in onCreate; every search and every cancel
     * restores the working list from it.
     */
    private List<Country> allCountriesList = new ArrayList<Country>();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityFontScale = android.provider.Settings.System.getFloat(getContentResolver(), android.provider.Settings.System.FONT_SCALE, 1);

        ZOHOCreator zOHOCreator = ZOHOCreator.INSTANCE;
        ZCApplication currentApplication = zOHOCreator.getCurrentApplication();
        // Stops before any view setup when the helper reports that it restarted the app from the
        // splash screen.
        if(ZCBaseUtil.startAppFromSplashIfAppKilled(this)){
            return;
        }

        ZCBaseUtil.setTheme(currentApplication.getThemeColor(), this);
        setContentView(R.layout.activity_look_up_spinner);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolBar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        setListenerForToolbarButtons(toolbar);
        ZCBaseUtil.setTitleBarFromTheme(this, toolbar, 3, "");
        ZCBaseUtil.changeToolbarDrawable(this, toolbar, false, true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        titleTextView = (ZCCustomTextView) findViewById(R.id.actionBarTitle);

        if(getIntent().hasExtra("formLayout")){
            formLayoutType = getIntent().getIntExtra("formLayout", -1);
        }
        if(getIntent().hasExtra("field")){
            getIntent().getStringExtra("field");
        }
        if(getIntent().hasExtra("selCountryRegionCode")){
            getIntent().getStringExtra("selCountryRegionCode");
        }

        // Also loads recordValue as a side effect, so it must run before the null check and the
        // country list build below.
        selChoice = getSelectedChoice();
        if(selChoice != null)
        {
            titleTextView.setText(selChoice.getName());
        } else {
            titleTextView.setText("");
        }
        // getSelectedChoice has already finished the activity when no record value is available
        if(recordValue == null){
            return;
        }
        listCountry = findViewById(R.id.listViewLookUpSpinner);
        ZCField field = recordValue.getField();
        // Follows the order of the field's allowed codes and takes the first country whose code
        // matches, ignoring case. For allowed codes us and IN, the list holds those two countries
        // in that order. Unknown codes are skipped, and a repeated code is added twice.
        if(field.getAllowedCountries().size() > 0){
            for(String countryCode :  field.getAllowedCountries()){
                for(Country country : ZCCountries.COUNTRIES){
                    if(countryCode.equalsIgnoreCase(country.getCode())){
                        countryList.add(country);
                        allCountriesList.add(country);
                        break;
                    }
                }
            }
        } else {
            // With no allowed codes configured, every known country is offered in its listed
            // order.
            for (Country country : ZCCountries.COUNTRIES) {
                countryList.add(country);
                allCountriesList.add(country);
            }
        }
        // layout type 1 is the Android form layout
        if(formLayoutType == 1){
            searchHeaderLayout = getLayoutInflater().inflate(R.layout.android_lookup_search_header_layout, null);
            if(currentApplication != null){
                int themeColorId = ZCBaseUtil.getThemeColorId(currentApplication.getThemeColor());
                RelativeLayout searchReportLayout = searchHeaderLayout.findViewById(R.id.btnSearchReportList);
                LinearLayout addLayoutFooter = findViewById(R.id.lookUpAddLayoutFooter);
                addLayoutFooter.setBackgroundColor(ContextCompat.getColor(this, themeColorId));
                searchReportLayout.setBackgroundColor(ContextCompat.getColor(this, themeColorId));
            }
        } else {
            searchHeaderLayout = getLayoutInflater().inflate(R.layout.search_textview, null);
        }
        View dividerView = findViewById(R.id.dividerView);
        // As a header, the search box scrolls with the list and shifts every row position by one.
        listCountry.addHeaderView(searchHeaderLayout);
        if(formLayoutType == 1){
            dividerView.setVisibility(View.GONE);
            listCountry.setDivider(null);
            listCountry.setDividerHeight(0);
        }
        editTxtLookUp = (EditText) searchHeaderLayout.findViewById(R.id.edittextSearch);
        editTxtLookUp.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        cancelSearchLayout = (LinearLayout) searchHeaderLayout.findViewById(R.id.cancelSearchLayout);

        // Resizes the window when the keyboard appears instead of panning it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        SoftKeyboardHandledLinearLayout mainLayout = (SoftKeyboardHandledLinearLayout) findViewById(R.id.layoutForListViewLookUpSingleSelect);
        mainLayout.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
            @Override
            public void onSoftKeyboardShow() {
            }

            @Override
            public void onSoftKeyboardHide() {
                // On keyboard hide, focus moves to the list. The field then either keeps the typed
                // query visible with the cancel button, or returns to its empty look with a
                // centered hint.
                findViewById(R.id.listViewLookUpSpinner).requestFocus();
                isSearchInListViewFocused = false;
                if(!(searchString.length() == 0)){
                    editTxtLookUp.setText(searchString);
                    editTxtLookUp.setHintTextColor(getResources().getColor(R.color.search_hint_color));
                    editTxtLookUp.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                    cancelSearchLayout.setVisibility(View.VISIBLE);
                } else {
                    cancelSearchLayout.setVisibility(View.GONE);
                    editTxtLookUp.setText("");
                    editTxtLookUp.setHintTextColor(getResources().getColor(R.color.search_color));
                    editTxtLookUp.setGravity(Gravity.CENTER);
                    editTxtLookUp.clearFocus();
                }
            }
        });
        adapCountry = new PhoneNumberSpinnerAdapter(this, countryList, selChoice);
        listCountry.setAdapter(adapCountry);
        // Restores a search saved on the record value. performSearch is called directly because
        // the text watcher is attached only further down, so the setText here does not trigger it.
        if(recordValue.getSearchString().length() > 0){
            editTxtLookUp.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
            cancelSearchLayout.setVisibility(View.VISIBLE);
            editTxtLookUp.setText(recordValue.getSearchString());
            performSearch();
        }
        listCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                // Flags the shared form fragment, when one is stored, before the selection
                // changes.
                FormFragment formFragment = ((FormFragment)ZCBaseUtil.getSharedObject("FORM_FRAGMENT_OBJ"));
                if(formFragment != null){
                    formFragment.setExitFormWithAlert(true);
                }
                // the search header occupies the first list position
                adapCountry.toggleChecked(position - 1);
                // Reads back whatever the adapter now reports as checked, which may be null, and
                // mirrors it in the title.
                selChoice = adapCountry.getCheckedItem();
                if(selChoice != null)
                {
                    titleTextView.setText(selChoice.getName());
                }
                else
                {
                    titleTextView.setText("");
                }
            }
        });

        editTxtLookUp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                // The posted check runs after the focus change settles. Gaining focus sets the
                // flag, and losing focus while the flag is still set requests focus back, so the
                // field loses it for good only after keyboard hide, cancel or back clears the
                // flag.
                listCountry.post(new Runnable() {
                    public void run() {
                        if (hasFocus) {
                            isSearchInListViewFocused = true;
                        }
                        if (!hasFocus && isSearchInListViewFocused) {
                            editTxtLookUp.requestFocus();
                        }
                    }
                });
                // Switches the field to its editing look: left-aligned text, the active hint
                // colour and a visible cancel button.
                if(hasFocus)
                {

                    editTxtLookUp.setHintTextColor(getResources().getColor(R.color.search_hint_color));
                    editTxtLookUp.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                    cancelSearchLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        editTxtLookUp.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Any editor action, including the search key, only hides the keyboard and is
                // consumed; filtering has already happened as the text changed.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editTxtLookUp.getWindowToken(), 0);
                return true;
            }
        });

        editTxtLookUp.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count)
            {
                // Every edit reruns the full filter, including edits made by setText calls in this
                // class.
                performSearch();

            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        cancelSearchLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Clears the saved search on the record value as well, so reopening the list
                // starts unfiltered.
                searchString = "";
                recordValue.setSearchString(searchString);
                LinearLayout nullLayout = (LinearLayout) findViewById(R.id.singleSelOptionsEmpty);
                nullLayout.setVisibility(View.GONE);
                // Empties the adapter and refills the working list from the full set before
                // telling the adapter to redraw.
                adapCountry.clear();

                for (int i = 0; i < allCountriesList.size(); i++) {

                    countryList.add(allCountriesList.get(i));
                }
                adapCountry.notifyDataSetChanged();
                isSearchInListViewFocused = false;
                cancelSearchLayout.setVisibility(View.GONE);
                editTxtLookUp.clearFocus();
                editTxtLookUp.setText("");
                editTxtLookUp.setHintTextColor(getResources().getColor(R.color.search_color));
                editTxtLookUp.setGravity(Gravity.CENTER);
                editTxtLookUp.clearFocus();
                InputMethodManager imm = (InputMethodManager) PhoneNumberSpinnerActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editTxtLookUp.getWindowToken(), 0);
            }
        });
    }



    /**
     * Returns the country for the record value's region code, or null. When no record value is
     * shared, it cancels and finishes the activity instead. The caller must still stop on its own,
     * because finish does not end the current method.
     */
    private Country getSelectedChoice() {
        recordValue = (ZCRecordValue) ZCBaseUtil.getSharedObject("choiceValue");
        if(recordValue ==null){
            setResult(RESULT_CANCELED);
            finish();
        }
        else {
            selChoice = ZCFormUtil.getCountryFromRegionCode(recordValue.getselectedRegionCode());
        }
        return selChoice;
    }

    /**
     * Returning true without inflating anything leaves the options menu empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Wires the toolbar's Done and back buttons; both hide the keyboard first.
     */
    private void setListenerForToolbarButtons(Toolbar toolbar) {
        if(toolbar != null){
            RelativeLayout doneActionLayout = (RelativeLayout)toolbar.findViewById(R.id.doneActionLayout);
            RelativeLayout backCancelActionLayout = (RelativeLayout)toolbar.findViewById(R.id.backCancelActionLayout);
            ZCCustomTextView backCancelActionTextView = backCancelActionLayout.findViewById(R.id.backCancelActionTextView);
            doneActionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result intent carries no extras; the selection travels through the
                    // record value instead.
                    Intent intent = new Intent();
                    // With no pick, Done still finishes with RESULT_OK and leaves the record value
                    // as it was.
                    if(selChoice != null){
                        String dialCode = selChoice.getDialCode();
                        recordValue.setDialCode(dialCode);
                        recordValue.setselectedRegionCode(selChoice.getCode());
                    }
                    InputMethodManager imm = (InputMethodManager) PhoneNumberSpinnerActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editTxtLookUp.getWindowToken(), 0);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            backCancelActionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) PhoneNumberSpinnerActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editTxtLookUp.getWindowToken(), 0);
                    onBackPressedActions();
                }
            });
        }
    }

    /**
     * Calls the superclass back handling directly, skipping the search-clearing step in
     * onBackPressed.
     */
    public void onBackPressedActions(){
        super.onBackPressed();
    }


    @Override
    public void onBackPressed() {
        isSearchInListViewFocused = false;
        // A visible cancel button means a search is active. Back then clears the search first, and
        // a second back leaves the screen.
        if(cancelSearchLayout != null && cancelSearchLayout.getVisibility() == View.VISIBLE){
            // callOnClick exists only from API 15, so older versions fall back to performClick.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                cancelSearchLayout.callOnClick();
            } else {
                cancelSearchLayout.performClick();
            }
        } else {
            onBackPressedActions();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the app's configuration differs from the system one, the system configuration is
        // reapplied through onConfigurationChanged.
        if(ZCBaseUtil.isAppConfigurationDifferentFromSystem(this)) {
            Configuration newConfig = Resources.getSystem().getConfiguration();
            onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        ZCBaseUtil.changeDisplayMetricsForConfiguration(this, newConfig);
        float newFontScale = android.provider.Settings.System.getFloat(getContentResolver(), android.provider.Settings.System.FONT_SCALE, 1);
        if(newFontScale != activityFontScale) {
            activityFontScale = newFontScale;
        }
        if(listCountry != null && adapCountry != null) {
            // Setting the same adapter again makes the list rebuild its rows after the display
            // metrics change.
            listCountry.setAdapter(adapCountry);
        }

        TextView noOptionText = (TextView) findViewById(R.id.noOptionsAvailableText);
        // getDimension returns pixels, hence COMPLEX_UNIT_PX, so the empty-state text takes the
        // resource value for the new configuration.
        noOptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.no_options_available_textsize));
    }

    protected void onToggleOfflineAndOnlineMode(boolean offline,boolean onlineOffline)
    {
    }

    public void performSearch() {
        searchString = editTxtLookUp.getText().toString();
        // Restores the working list to the full set before filtering, so an edited or shorter
        // query is never filtered from an earlier result.
        countryList.clear();
        for (int i = 0; i < allCountriesList.size(); i++) {

            countryList.add(allCountriesList.get(i));
        }
        countriesForSearch = new ArrayList<Country>(countryList);
        List<Country> countriesSearchResult = new ArrayList<Country>();
        for (int i = 0; i < countriesForSearch.size(); i++)
        {
            // A country matches when its name contains the query, ignoring case, or its dial code
            // contains the query as typed. For a country named India with dial code +91, IND
            // matches by name and 91 by dial code. An empty query matches every country.
            if (countriesForSearch.get(i).getName().toLowerCase().contains(searchString.toString().toLowerCase()) || countriesForSearch.get(i).getDialCode().contains(searchString.toString())) {
                countriesSearchResult.add(countriesForSearch.get(i));
            }
        }
        adapCountry.clear();
        adapCountry.addAll(countriesSearchResult);
        adapCountry.notifyDataSetChanged();
        editTxtLookUp.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        // Shows the empty-state layout when nothing matches and hides it otherwise.
        if(countriesSearchResult.size()==0)
        {
            LinearLayout nullLayout = (LinearLayout) findViewById(R.id.singleSelOptionsEmpty);
            nullLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            LinearLayout nullLayout = (LinearLayout) findViewById(R.id.singleSelOptionsEmpty);
            nullLayout.setVisibility(View.GONE);
        }
        // The header shows the search-results label followed by the quoted query; for the query
        // ab, the value text is a space and then "ab".
        TextView searchresultText = (TextView) searchHeaderLayout.findViewById(R.id.searchResultTextView);
        searchresultText.setText(getResources().getString(R.string.ui_label_searchresultsfor));
        TextView searchresultValue = (TextView) searchHeaderLayout.findViewById(R.id.searchResultValue);
        searchresultValue.setText(" \"" + searchString + "\"");
    }
}
