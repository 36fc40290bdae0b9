/*
 * Hosts the search screen for the current Creator view. It styles a tab header from the app theme
 * or offline state, loads a MultiplevalueSearchFragment into the fragment_place container and
 * applies the column conditions the user edits. Edits are staged in the view's temporary column
 * list: onSuccessClick copies their conditions onto the view's columns, saves the readable
 * criteria to the search history table and writes an isSearchFilterApplied flag to preferences
 * named after the app link name, owner and component. onCancelClick either closes at once or asks
 * before clearing every condition. The result code tells the caller whether any criteria existed.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCColumn;
import com.zoho.creator.jframework.ZCCondition;
import com.zoho.creator.jframework.ZCFilter;
import com.zoho.creator.jframework.ZCFilterValue;
import com.zoho.creator.jframework.ZCRecordsDBHelper;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Activity that reads and writes search state on the view returned by
 * ZOHOCreator.getCurrentView(), so that view must be set before this screen starts.
 */
public class SearchActivity extends ZCActionBarActivity {
	private Toolbar mToolbar;
	private ProximaNovaTextView searchTextView, filterTextView, doneTextView,
			cancelTextView;
	private LinearLayout searchLayout, filterLayout;
	private RelativeLayout searchParentLayout, filterParentLayout;
	private LinearLayout historyAndDoneLayout;
	private LinearLayout refreshAndCancelLayout;
	private ProximaNovaButton btnReset;
	/**
	 * Chooses which tab shape onToggleOfflineAndOnlineMode recolours. It comes from the "isSearch"
	 * intent extra and defaults to true.
	 */
	private boolean isSearchSelected = true;
	/**
	 * Replaced by setZcColumns and, in onSuccessClick, by the view's temporary columns, whose
	 * conditions are then applied.
	 */
	private List<ZCColumn> zcColumns = new ArrayList<ZCColumn>();
	private MultiSearchFieldSelectAdapter fieldSelectAdapter = null;
	private MultiSearchConditionSelectAdapter conditionSelectAdapter = null;
	private List<LinearLayout> searchList = new ArrayList<LinearLayout>();
	/**
	 * Tab colours; bgColor is overwritten with the theme colour, or with black in offline mode,
	 * and then used to paint the unselected tab shape.
	 */
	private int selectedBgColor = Color.parseColor("#FFFFFF"),
			selectedTextColor = Color.parseColor("#000000"),
			bgColor = Color.parseColor("#3C57AF"),
			textColor = Color.parseColor("#FFFFFF");
	/**
	 * Sent to SearchFilterHistoryActivity as HISTORY_POSITION; it stays at -1 because nothing here
	 * assigns it.
	 */
	private int selectedPosition = -1;
	private float activityFontScale = 1;
	private ZOHOUser zohoUser;
	private HashMap<String, String> selectedHashMap = null;
	private boolean isFromActivity;
	/**
	 * Gradient layers taken from the tab backgrounds in onCreate so their fill can be recoloured
	 * without replacing the whole LayerDrawable.
	 */
	private GradientDrawable searchShape, filterShape;
	private LayerDrawable searchDrawble, filterDrawble;
	private View tabView;
	private ZCView zcView;
	private int themeColor;
	/**
	 * Request code for SearchFilterHistoryActivity, checked in onActivityResult to tell history
	 * results apart from requests that belong to the fragment.
	 */
	public static final int REQUEST_CODE_HISTORY = 0;
	/**
	 * True when the view already had search criteria as this screen opened. onSuccessClick then
	 * returns RESULT_OK even if the user removed them all.
	 */
	boolean conditionExisit=false;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The system font scale is recorded so onConfigurationChanged can detect a change and
		// rescale the text.
		activityFontScale = Settings.System.getFloat(getContentResolver(),
				Settings.System.FONT_SCALE, 1);
		// If the app process was killed, the app restarts from the splash screen and the rest of
		// setup is skipped, because the current view would not be available.
		if (MobileUtil.startAppFromSplashIfAppKilled(this)) {
			return;
		}
		if (savedInstanceState != null) {
			zohoUser = savedInstanceState.getParcelable("ZOHOUSER");
		}
		zohoUser = getIntent().getParcelableExtra("ZOHOUSER");
		
		setContentView(R.layout.activity_search_layout);
		mToolbar = (Toolbar) findViewById(R.id.activity_toolBar);
		mToolbar.setTitle("");
		setSupportActionBar(mToolbar);
		if (MobileUtil.getIsStandAloneApp()) {
			getSupportActionBar().setDisplayShowHomeEnabled(false);
		}
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayUseLogoEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setElevation(0);
		tabView = null;
		conditionExisit=false;
		// The local column list below hides the field of the same name; it is only used for the
		// condition scan.
		zcView = (ZCView) ZOHOCreator.getCurrentView();
		List<ZCColumn> zcColumns = zcView.getColumns();
		
		// The scan stops at the first column with a condition. If none is found, selected filter
		// values are checked next, so any condition or any selected filter value marks criteria as
		// existing.
		for (int i=0;i<zcColumns.size();i++) {
			ZCColumn column = zcColumns.get(i);
			ZCCondition condition=column.getCondition();
			if(condition!=null){
				conditionExisit=true;
				break;
			}
		}
		if(!conditionExisit){
			List<ZCFilter> filters = zcView.getFilters();
			for (ZCFilter filter : filters) {
				List<ZCFilterValue> filterValues = filter.getValues();
				for (ZCFilterValue filterValue : filterValues) {
					if(filterValue.isSelected()){
						conditionExisit=true;
						break;
					}
				}
			}
		}
		
		ZCApplication zcApp = ZOHOCreator.getCurrentApplication();
		// Theme colour 1 is the default. It is replaced by the current application's own theme
		// colour when an application is loaded.
		themeColor = MobileUtil.getThemeColor(1, this);
		if (zcApp != null) {
			MobileUtil.setTheme(zcApp.getThemeColor(), this);
			themeColor = MobileUtil.getThemeColor(zcApp.getThemeColor(),
					this);
		}
		// Layout type 1 uses the material tab header and hides the classic one; any other type
		// does the reverse. Both branches look up the same done and cancel buttons.
		if (ZCTheme.getLayoutType() == 1) {
			getSupportActionBar().hide();
			tabView = findViewById(R.id.tab_layout_material);
			tabView.setVisibility(View.VISIBLE);
			findViewById(R.id.tab_layout).setVisibility(View.GONE);
			float scale = getResources().getDisplayMetrics().density;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// Do something for lollipop and above versions
				tabView.setElevation(4 * scale);
			}
			doneTextView = (ProximaNovaTextView) findViewById(R.id.actionBarDoneButton);
			cancelTextView = (ProximaNovaTextView) findViewById(R.id.actionbarCancelButton);
		} else {
			getSupportActionBar().hide();
			tabView = findViewById(R.id.tab_layout);
			tabView.setVisibility(View.VISIBLE);
			findViewById(R.id.tab_layout_material).setVisibility(View.GONE);
			doneTextView = (ProximaNovaTextView) findViewById(R.id.actionBarDoneButton);
			cancelTextView = (ProximaNovaTextView) findViewById(R.id.actionbarCancelButton);
		}
		doneTextView.setIsFixedFontSize(true);
		cancelTextView.setIsFixedFontSize(true);
		
		// In offline mode the base class sets the offline styling. Otherwise the tab header takes
		// the theme colour, and bgColor is kept in step for later shape colouring.
		if(zcView!=null && zcView.isShowingOfflineView()){
			super.toggleOfflineAndOnlineMode(zcView.isShowingOfflineView(),
					MobileUtil.isNetworkAvailable(this));
		}else{
			tabView.setBackgroundColor(themeColor);
			bgColor = themeColor;
		}

		searchParentLayout = (RelativeLayout) tabView
				.findViewById(R.id.btnSearch);
		searchLayout = (LinearLayout) tabView.findViewById(R.id.btn_search);
		searchTextView = (ProximaNovaTextView) tabView
				.findViewById(R.id.txtSearch);
		searchTextView.setIsFixedFontSize(true);
		// The parent backgrounds are assumed to be LayerDrawables that contain the named corner
		// layers; otherwise these casts throw.
		searchDrawble = (LayerDrawable) searchParentLayout.getBackground();
		searchShape = (GradientDrawable) searchDrawble
				.findDrawableByLayerId(R.id.left_round_corner_without_shadow);
		filterParentLayout = (RelativeLayout) tabView
				.findViewById(R.id.btnFilter);
		filterLayout = (LinearLayout) tabView.findViewById(R.id.btn_filter);
		filterTextView = (ProximaNovaTextView) tabView
				.findViewById(R.id.txtFilter);
		filterTextView.setIsFixedFontSize(true);
		filterDrawble = (LayerDrawable) filterParentLayout.getBackground();
		filterShape = (GradientDrawable) filterDrawble
				.findDrawableByLayerId(R.id.right_round_corner_without_shadow);
		
		historyAndDoneLayout = (LinearLayout) tabView
				.findViewById(R.id.btnRightEnd);

		refreshAndCancelLayout = (LinearLayout) tabView
				.findViewById(R.id.btnLeftEnd);

		btnReset = (ProximaNovaButton) findViewById(R.id.btn_reset);
		btnReset.setIsFixedFontSize(true);
		// Both branches hide the history and reset icons. Only layout type 2 keeps the history
		// text, and tapping it opens SearchFilterHistoryActivity for a result.
		if (ZCTheme.getLayoutType() == 2) {
			tabView.findViewById(R.id.btnRight_history_img).setVisibility(
					View.GONE);
			tabView.findViewById(R.id.btnLeft_reset_img).setVisibility(
					View.GONE);
			LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyTextLinearLayout);
			historyLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(SearchActivity.this, SearchFilterHistoryActivity.class);
					intent.putExtra("HISTORY_POSITION", selectedPosition);
					startActivityForResult(intent, REQUEST_CODE_HISTORY);
				}
			});
		} else {
			tabView.findViewById(R.id.btnRight_history_img).setVisibility(
					View.GONE);
			tabView.findViewById(R.id.btnLeft_reset_img).setVisibility(
					View.GONE);
			tabView.findViewById(R.id.historyTextview).setVisibility(
					View.GONE);
		}
		
		
		// Builds the operator-to-label map that onSuccessClick reads through
		// getSearchOperatorString when it formats the criteria text.
		MobileUtil.createSearchOperatorMap(this);
		isFromActivity = true;
		isSearchSelected = getIntent().getBooleanExtra(
				"isSearch", true);
		// The fragment is added before the header is adjusted. The filter tab, header and reset
		// button are then hidden, leaving only the multi-value search UI.
		setupFragmentForLoad();

		getSupportActionBar().show();
		findViewById(R.id.searchFilterHeaderParentLayout).setVisibility(
				View.GONE);
		filterParentLayout.setVisibility(View.GONE);
		btnReset.setVisibility(View.GONE);
	}
	
	private void setupFragmentForLoad() {
		// Uses replace so a recreated activity does not stack a second search fragment in the same
		// container.
		Fragment fr = getNewFragment();
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		fragmentTransaction.replace(R.id.fragment_place, fr);
		fragmentTransaction.commit();
	}

	protected void onSaveInstanceState(Bundle b) {
		super.onSaveInstanceState(b);
		// The user is saved here, but onCreate always reloads it from the intent extra.
		b.putParcelable("ZOHOUSER", zohoUser);
	}

	public void setZcColumns(List<ZCColumn> zcColumns) {
		this.zcColumns = zcColumns;
	}

	/**
	 * Applies the staged criteria. It sets the result, copies conditions from the temporary
	 * columns onto the view's columns by field name, rebuilds the criteria text and request
	 * parameters, updates the history table and stores the applied flag.
	 */
	public void onSuccessClick() {
		List<ZCColumn> newZCColoumns = zcView.getColumns();
		zcColumns = zcView.getZcColumnsTemp();
		List<ZCFilter> newZCFiltersTemp = zcView.getZcFiltersTemp();
		// This local shadows the field. The result is RESULT_OK when criteria existed on open (the
		// field) or exist now (the local).
		boolean conditionExisit = isConditionExist(zcColumns, newZCFiltersTemp);

		if (this.conditionExisit || conditionExisit) {
			setResult(RESULT_OK);
		} else {
			setResult(RESULT_CANCELED);
		}

		finish();
		setResult(RESULT_OK);
		finish();
		// For each view column, the first temporary column with an equal non-null field name
		// provides its condition. View columns with no match keep their existing condition.
		if (zcColumns.size() > 0) {
			for (int i = 0; i < newZCColoumns.size(); i++) {
				ZCColumn newColumn = newZCColoumns.get(i);
				for (int j = 0; j < zcColumns.size(); j++) {
					if (newColumn.getFieldName() != null
							&& newColumn.getFieldName().equals(
									zcColumns.get(j).getFieldName())) {
						newColumn.setCondition(zcColumns.get(j).getCondition());
						break;
					}
				}
			}
		}

		ZCRecordsDBHelper recordsDBHelper = ZOHOCreator.getRecordDBHelper();
		zcView.getFilters();
		StringBuffer filterStrToUpdate = new StringBuffer();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		StringBuffer searchStrToUpdate = new StringBuffer();
		List<NameValuePair> searchParams = new ArrayList<NameValuePair>();
		String filterCriteria = "", searchCriteria = "";
		

		boolean onceForSearch = false;
		// Each column with a condition adds one line to filterStrToUpdate ending in a newline.
		// Example: display name Name, a single-value operator labelled OP and value abc give Name,
		// a tab, OP and then a space and "abc" on one line.
		for (int i = 0; i < zcColumns.size(); i++) {
			ZCColumn column = zcColumns.get(i);
			String fieldName = column.getFieldName();
			ZCCondition condition = column.getCondition();
			if (condition != null) {
				// Decision checkbox columns put the operator label in quotes after "is" and write
				// no value.
				if (column.getType().equals(FieldType.DECISION_CHECK_BOX)) {
					filterStrToUpdate
							.append(column.getDisplayName()
									+ "\tis \""
									+ MobileUtil.getSearchOperatorString(this,
											condition.getOperator(),
											column.getType()) + "\"\n");
				} else {
					filterStrToUpdate
							.append(column.getDisplayName()
									+ "\t"
									+ MobileUtil.getSearchOperatorString(this,
											condition.getOperator(),
											column.getType()));
					// Operators that need no value, as told by isDateFieldWithoutValues, end their
					// line with just a newline.
					if (!ZCCondition.isDateFieldWithoutValues(condition
							.getOperator())) {
						String conditionString = "";
						if (ZCCondition.isMultipleValueSupportedOperator(condition
								.getOperator())) {
							List<String> valueList = condition.getValues();
							if (valueList != null) {
								// Values are quoted and joined with the @zohocomma@ marker: values
								// a and b give a space, "a", @zohocomma@, "b".
								for (int j = 0; j < valueList.size(); j++) {
									if (j != 0) {
										conditionString += "@zohocomma@\""
												+ valueList.get(j) + "\"";
									} else {
										conditionString += " \""
												+ valueList.get(j) + "\"";

									}
								}
							}
						} else {
							conditionString = " \"" + condition.getValue()
									+ "\"";
						}
						filterStrToUpdate.append(conditionString + "\n");
					} else {
						filterStrToUpdate.append("\n");
					}
				}
				// The searchCrit=true pair is added once, ahead of the first field's pairs. Each
				// field then adds name=value (unless its operator needs no value) and
				// name_op=operator.
				if (!onceForSearch) {
					onceForSearch = true;
					searchParams.add(new BasicNameValuePair("searchCrit",
							"true"));
				}
				if (!ZCCondition.isDateFieldWithoutValues(condition
						.getOperator())) {
					searchParams.add(new BasicNameValuePair(fieldName,
							condition.getValue()));
				}
				searchParams.add(new BasicNameValuePair(fieldName + "_op", ""
						+ condition.getOperator()));
			}
		}

		// Entries exist only if some column had a condition, so the text is non-empty and ends in
		// a newline. The substring removes that last newline.
		if (searchParams.size() > 0) {
			params.addAll(searchParams);
			searchCriteria = filterStrToUpdate.toString();
			searchCriteria = searchCriteria.substring(0,
					searchCriteria.length() - 1);
		}

		DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
		// get current date time with Date()
		Date date = new Date();
		boolean isSearchFilterApplied = false;
		// Older history rows whose SEARCH_CRITERIA text equals the new criteria are deleted first,
		// then the criteria are inserted with the current time, leaving a single row with that
		// text.
		if (searchCriteria != null && !searchCriteria.isEmpty()) {
			isSearchFilterApplied = true;
			// code to delete the old entry
			HashMap<Integer, HashMap<String, String>> historyViews = recordsDBHelper
					.getSearchFilterHistoryInTable(zcView.getAppLinkName(),
							zcView.getAppOwner(), zcView.getComponentLinkName());
			for (int i = 0; i < historyViews.size(); i++) {
				HashMap<String, String> historyDetails = historyViews.get(i);
				if (historyDetails.get("SEARCH_CRITERIA").equals(
						searchCriteria)) {
					recordsDBHelper.deleteOldEntry(historyDetails);
					historyViews.remove(i);
				}
			}
			recordsDBHelper.insertSearchFilterHistoryInTable(
					zcView.getAppLinkName(), zcView.getAppOwner(),
					zcView.getComponentLinkName(), searchCriteria,
					filterCriteria, dateFormat.format(date));
		}
		// The staged columns are cleared once applied, so a later cancel does not treat them as
		// pending edits.
		zcView.getZcColumnsTemp().clear();
		SharedPreferences settings = getSharedPreferences(
				zcView.getAppLinkName() + "_" + zcView.getAppOwner() + "_"
						+ zcView.getComponentLinkName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Stored in preferences named appLinkName_appOwner_componentLinkName, and false when no
		// criteria text was built.
		editor.putBoolean("isSearchFilterApplied", isSearchFilterApplied);
		editor.commit();
	}

	public boolean isFromActivity() {
		return isFromActivity;
	}

	public void setFromActivity(boolean isFromActivity) {
		this.isFromActivity = isFromActivity;
	}

	public void onResume() {
		super.onResume();
		// The floating action button is hidden while this screen is in front.
		MobileUtil.showHideFloatingButton(false);
		if (MobileUtil.isAppConfigurationDifferentFromSystem(this)) {
			// Re-runs the configuration handling when the app's configuration differs from the
			// system's, such as after a font scale change made while the screen was paused.
			onConfigurationChanged(Resources.getSystem().getConfiguration());
		}
		if(zcView!=null && zcView.isShowingOfflineView()){
			View tabView = findViewById(R.id.tab_layout);
			if (tabView != null) {
				onToggleOfflineAndOnlineMode(zcView.isShowingOfflineView(),
						MobileUtil.isNetworkAvailable(this));
			}
		}
	}

	/**
	 * An OK result from history applies the chosen criteria and closes. A cancelled history result
	 * only refreshes the reset button of a SearchOnlyFragment. Other request codes go to a
	 * MultiplevalueSearchFragment if it is the fragment shown.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_HISTORY) {
			onSuccessClick();
			setResult(RESULT_OK);
			finish();
		} else if(requestCode == REQUEST_CODE_HISTORY) {
			FragmentManager fm = getSupportFragmentManager();
			if (fm.findFragmentById(R.id.fragment_place) instanceof SearchOnlyFragment) {
				SearchOnlyFragment fragment = (SearchOnlyFragment) fm
						.findFragmentById(R.id.fragment_place);
				fragment.changeResetButtonVisibilty();
			}
		}else {
			if (getSupportFragmentManager().findFragmentById(R.id.fragment_place) instanceof MultiplevalueSearchFragment) {
				MultiplevalueSearchFragment multiplevalueSearchFragment = (MultiplevalueSearchFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_place);
				multiplevalueSearchFragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * Checks the copied column list and the staged edits. With neither a condition nor a staged
	 * column it closes at once; otherwise it shows a dialog whose positive button clears all
	 * criteria.
	 */
	public void onCancelClick() {
		List<ZCColumn> zcColumns = zcView.getCopiedColumnsList();
		List<ZCFilter> filters = zcView.getFilters();
		final boolean conditionExisit = isConditionExist(zcColumns, filters);

		if (!conditionExisit && zcView.getZcColumnsTemp().size() == 0) {
			finish();
		} else {
			String messageString = getResources().getString(
					R.string.searchfilterhistory_alert_cancelallsearchonlycriteria);
			final AlertDialog dialog = MobileUtil
					.showAlertDialogWithPositiveAndNegativeButtons(this,
							"", messageString, getResources()
									.getString(R.string.ui_label_clear));

			MobileUtil.getAlertDialogButton(dialog,
					DialogInterface.BUTTON_POSITIVE).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// Removes every condition from the view's live columns, not just the
							// staged ones.
							List<ZCColumn> zcColumns = zcView.getColumns();
							for (int i = 0; i < zcColumns.size(); i++) {
								ZCColumn column = zcColumns.get(i);
								column.setCondition(null);
							}
							// RESULT_OK is sent only if conditions existed, so the caller can tell
							// that the criteria changed.
							if (conditionExisit) {
								setResult(RESULT_OK);
							} else {
								setResult(RESULT_CANCELED);
							}
							zcView.getZcColumnsTemp().clear();
							SharedPreferences settings = getSharedPreferences(
									zcView.getAppLinkName()
											+ "_"
											+ zcView.getAppOwner()
											+ "_"
											+ zcView.getComponentLinkName(),
									Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = settings.edit();
							editor.putBoolean("isSearchFilterApplied",
									false);
							editor.commit();
							dialog.dismiss();
							finish();
						}
					});
			
		}
	}

	/**
	 * Returns true as soon as one column has a non-null condition; an empty list returns false.
	 */
	private boolean isConditionExist(List<ZCColumn> zcColumns,
			List<ZCFilter> filters) {
		boolean conditionExisit = false;
		for (int i = 0; i < zcColumns.size(); i++) {
			ZCColumn column = zcColumns.get(i);
			ZCCondition condition = column.getCondition();
			if (condition != null) {
				conditionExisit = true;
				break;
			}
		}
		return conditionExisit;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Dropping the staged columns on back discards edits that were never applied.
		zcView.getZcColumnsTemp().clear();
	}
	
	@Override
	protected void onToggleOfflineAndOnlineMode(boolean isOfflineMode, boolean isNetworkAvailable) {
		if (tabView != null) {
		FragmentManager fm = getSupportFragmentManager();
		if (isOfflineMode) {
			tabView.setBackgroundColor(Color.BLACK);
			bgColor = Color.BLACK;
			MobileUtil.setStatusBarFromTheme(this,tabView, isOfflineMode);
		} else {
			tabView.setBackgroundColor(themeColor);
			bgColor = themeColor;
			MobileUtil.setStatusBarFromTheme(this,tabView, isOfflineMode);
		}
		if (isSearchSelected) {
			if (filterShape != null) {
				filterShape.setColor(bgColor);
			}
		} else {
			if (searchShape != null) {
				searchShape.setColor(bgColor);
			}
		}
		}
	}
	
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		MobileUtil.changeDisplayMetricsForConfiguration(this, newConfig);
		float currentDeviceFontScale = Settings.System.getFloat(
				getContentResolver(), Settings.System.FONT_SCALE, 1);
		// Text is rescaled only when the system font scale changed. The stored scale is then
		// updated, so the same change is not applied twice.
		if (currentDeviceFontScale != activityFontScale) {
			MobileUtil.updateFontSize(
					findViewById(R.id.searchFilter_parent_layout),
					currentDeviceFontScale, activityFontScale);
			activityFontScale = currentDeviceFontScale;
			if (getSupportFragmentManager().findFragmentById(
					R.id.fragment_place) instanceof FilterRecordsFragment) {
				FilterRecordsFragment fragment = (FilterRecordsFragment) getSupportFragmentManager()
						.findFragmentById(R.id.fragment_place);
				fragment.refreshListView();
			} else if (getSupportFragmentManager().findFragmentById(
					R.id.fragment_place) instanceof MultiplevalueSearchFragment) {
				final MultiplevalueSearchFragment fragment = (MultiplevalueSearchFragment) getSupportFragmentManager()
						.findFragmentById(R.id.fragment_place);
				fragment.refreshListView();
			} else if (getSupportFragmentManager().findFragmentById(
					R.id.fragment_place) instanceof SearchOnlyFragment) {
				final SearchOnlyFragment fragment = (SearchOnlyFragment) getSupportFragmentManager()
						.findFragmentById(R.id.fragment_place);
				// An open popup is dismissed and reopened through a posted Runnable, which runs
				// after the configuration change finishes. The anchor view is read from the
				// content view's tag and clicked again; callOnClick needs API 15, and older
				// versions use performClick.
				if (fragment.getPopupWindow() != null
						&& fragment.getPopupWindow().isShowing()) {
					fragment.getPopupWindow().dismiss();
					// reopen the popup for the view it was anchored to
					new Handler().post(new Runnable() {
						public void run() {
							Object viewObject = fragment.getPopupWindow()
									.getContentView().getTag();
							if (viewObject instanceof View) {
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
									((View) viewObject).callOnClick();
								} else {
									((View) viewObject).performClick();
								}
							}
						}
					});
				}
			}
		}
	}

	/**
	 * Always gives a new MultiplevalueSearchFragment, which is the only fragment this activity
	 * creates.
	 */
	private Fragment getNewFragment() {
		return new MultiplevalueSearchFragment();
	}

	/**
	 * Lets fragments hide the reset button; the null check covers calls made before onCreate has
	 * found it.
	 */
	public void removeClearAllButton() {
		if (btnReset != null) {
			btnReset.setVisibility(View.GONE);
		}
	}

}
