/*
 * Shows the user's recently or frequently visited Creator components, chosen by the "accessedType"
 * intent extra, with a search box as the list's header row. onCreate loads the list through
 * MobileUtil, builds the matching adapter and attaches the search, cancel and tap handlers.
 * onResume reloads the list while the search box is empty and refreshes componentsList, the copy
 * that getSearchedApps filters. The recent list is grouped by date: setSectionHeaderSectionMap and
 * getInitialAdapterRecentlyAccessed build section headers, per-section lists and mapPosition,
 * which turns a tapped row into a component. A tap runs setComponentConfig, then a ZCAsyncTask
 * whose doInBackground fetches the application's sections and whose onPostExecute opens the next
 * screen or reports an invalid application.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.agimind.widget.SlideHolder;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own ZCTaskInvoker: the ZCAsyncTask created on a tap calls back doInBackground and
 * onPostExecute here. The SearchView query callbacks do nothing; filtering is driven by the
 * ProximaNovaEditText in the list header instead.
 */
public class AccessedComponentsListActivity extends ZCActionBarActivity implements ZCTaskInvoker, SearchView.OnQueryTextListener {

	/**
	 * Values of the "accessedType" intent extra. Any other value, including the default 0, loads
	 * no list and attaches no handlers.
	 */
	public static final int RECENTLY_VISITED = 1;
	public static final int FREQUENTLY_VISITED = 2;

	/**
	 * Entries currently behind the list. In frequent mode the search handlers clear and refill it
	 * so that it matches the adapter row for row, which the tap handler relies on. In recent mode
	 * search leaves it untouched.
	 */
	private List<AccessedComponents> accessedComponentsList = new ArrayList<AccessedComponents>();
	private SlideHolder mSlideHolder;
	private int accessedType;
	private ListView frequentlyVisitedListView;
	private ListView recentlyVisitedListView;
	private LinearLayout noFormsOrReportsAvailable;
	private LinearLayout noResultsFoundLayout;
	private FrequentlyVisitedComponentsListAdapter frequentlyAccessedAdapter = null;
	private RecentlyVisitedComponentsAdapter recentlyAccessedComponentsAdapter = null;
	/**
	 * For the recent list, maps a list row (not counting the search header) to its component.
	 * Section header rows have no key, so a lookup for them gives null.
	 */
	private HashMap<Integer, AccessedComponents> mapPosition = new HashMap<Integer, AccessedComponents>();
	private ProximaNovaEditText editTxtSearch = null;
	private LinearLayout searchResultLayout;
	private View searchHeaderLayout;
	private TextView textViewCancel;
	private TextView titleTextView;
	/**
	 * First entry of each run of equal date values; each one stands for one date section.
	 */
	private List<AccessedComponents> sectionHeaderForSearch = new ArrayList<AccessedComponents>();
	/**
	 * Section index to the entries sharing that section's date, in list order.
	 */
	private HashMap<Integer, List<AccessedComponents>> sectionMapForSearch = new HashMap<Integer, List<AccessedComponents>>();
	/**
	 * A copy of the list loaded in onCreate and on resume. Search always matches against this copy,
	 * so filtering never loses entries, even though accessedComponentsList is cleared and
	 * refilled.
	 */
	private List<AccessedComponents> componentsList = new ArrayList<AccessedComponents>();
	/**
	 * Last text typed in the search box. The focus and keyboard-hide handlers use its length to
	 * decide whether the cancel button stays visible.
	 */
	private String searchedString = "";
	private int groupPosition = 0;
	private int childPosition = 0;
	private ZOHOUser zohoUser = null;
	/**
	 * Filled by doInBackground and handed to ZOHOCreator in onPostExecute.
	 */
	private List<ZCSection> zcSections = new ArrayList<ZCSection>();
	private ZCAsyncTask appTask ;
	private Menu menu;
	/**
	 * Set by setComponentConfig from the component type and started by onPostExecute.
	 */
	private Class nextActivityClass = null;
	/**
	 * Set in doInBackground when the current application lacks a link name or owner. onPostExecute
	 * then shows the invalid-application dialog instead of navigating.
	 */
	private boolean islinkNamesEmtpy = false;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		groupPosition = getIntent().getIntExtra("GROUPPOSITION", 0);
		childPosition = getIntent().getIntExtra("CHILDPOSITION", 0);
		zohoUser = (ZOHOUser) getIntent().getParcelableExtra("ZOHOUSER");
		String title = null;

		// Any value other than the two constants leaves the title null.
		accessedType = getIntent().getIntExtra("accessedType", 0);
		if (accessedType == RECENTLY_VISITED) {
			title = getResources().getString(
					R.string.creatordashboard_label_recentlyvisited);
		} else if (accessedType == FREQUENTLY_VISITED) {
			// Frequent mode shows an empty title.
			title = "";
		}
		setContentView(R.layout.activity_accessed_components);
		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolBar);
		mToolbar.setTitle("");
		// The toolbar is installed as the action bar only to be hidden. The visible title is the
		// actionBarTitleAppListing view set below.
		setSupportActionBar(mToolbar);
		getSupportActionBar().hide();
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		titleTextView = (TextView) findViewById(R.id.actionBarTitleAppListing);
		titleTextView.setText(title);
		// Tapping the custom title bar hides the keyboard. 150 ms later it moves focus to the root
		// layout and toggles the slide-out panel.
		findViewById(R.id.actionBarLayoutAppListing).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						hideKeyBoard();
						final Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								findViewById(R.id.softKeyboardHandler)
										.requestFocus();
								mSlideHolder.toggle();
							}
						}, 150);

					}
				});
		// Two empty states: accessed_component_empty when there are no entries,
		// listAppNoResultsFound when a search matches nothing.
		noFormsOrReportsAvailable = (LinearLayout) findViewById(R.id.accessed_component_empty);
		noResultsFoundLayout = (LinearLayout)findViewById(R.id.listAppNoResultsFound);
		ZOHOCreator.setAccessedComponents(true);
		frequentlyVisitedListView = (ListView) findViewById(R.id.frequently_visited_listview);
		recentlyVisitedListView = (ListView) findViewById(R.id.recently_visited_listview);
		// The search box lives in a header view inflated with no parent. It is added to whichever
		// list matches accessedType, so it is row 0 of that list.
		searchHeaderLayout = getLayoutInflater().inflate(
				R.layout.search_textview, null);
		editTxtSearch = (ProximaNovaEditText) searchHeaderLayout
				.findViewById(R.id.edittextSearch);
		textViewCancel = (TextView) searchHeaderLayout
				.findViewById(R.id.textViewSearchCancel);
		searchResultLayout = (LinearLayout) searchHeaderLayout
				.findViewById(R.id.searchResultLayout);
		SoftKeyboardHandledLinearLayout mainView = (SoftKeyboardHandledLinearLayout) findViewById(R.id.softKeyboardHandler);
		// When the keyboard closes, focus leaves the search box. If text remains, the box stays
		// left-aligned with cancel visible; otherwise cancel is hidden.
		mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
			public void onSoftKeyboardShow() {
			}

			public void onSoftKeyboardHide() {
				findViewById(R.id.softKeyboardHandler).requestFocus();
				if (searchedString.length() != 0) {
					editTxtSearch.setGravity(Gravity.LEFT
							| Gravity.CENTER_VERTICAL);
					textViewCancel.setVisibility(View.VISIBLE);
				} else {
					textViewCancel.setVisibility(View.GONE);
				}
			}
		});

		((ProximaNovaTextView) findViewById(R.id.noComponentsAvailableTextview))
				.setTextStyle(ProximaNovaTextStyle.NORMAL);
		// Only one list gets the header, and the divider is shown only for the recent list.
		if (accessedType == RECENTLY_VISITED) {
			accessedComponentsList = MobileUtil.getRecentlyVisited(this);
			recentlyVisitedListView.addHeaderView(searchHeaderLayout);
			((LinearLayout) searchHeaderLayout.findViewById(R.id.searchDivider))
					.setVisibility(View.VISIBLE);
		} else if (accessedType == FREQUENTLY_VISITED) {
			accessedComponentsList = MobileUtil.getfrequentlyVisited(this);
			frequentlyVisitedListView.addHeaderView(searchHeaderLayout);
		}
		// Snapshot the loaded entries before any handler alters accessedComponentsList.
		componentsList.addAll(accessedComponentsList);
		// Start with both lists hidden and the empty-state view shown. The block below swaps them
		// only when entries exist.
		recentlyVisitedListView.setVisibility(View.GONE);
		frequentlyVisitedListView.setVisibility(View.GONE);
		noFormsOrReportsAvailable.setVisibility(View.VISIBLE);
		// Gaining focus left-aligns the box and shows cancel. Losing focus with no text centres it
		// again and hides cancel.
		editTxtSearch.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					editTxtSearch.setGravity(Gravity.LEFT
							| Gravity.CENTER_VERTICAL);
					textViewCancel.setVisibility(View.VISIBLE);
				} else {
					if (searchedString.length() == 0) {
						editTxtSearch.setGravity(Gravity.CENTER);
						textViewCancel.setVisibility(View.GONE);
					}
				}
			}
		});
		editTxtSearch.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				// The Done key drops focus and hides the keyboard. Returning false means the event
				// is not consumed, so default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					editTxtSearch.clearFocus();
					editTxtSearch.setGravity(Gravity.LEFT
							| Gravity.CENTER_VERTICAL);
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							editTxtSearch.getWindowToken(), 0);
				}
				return false;
			}
		});
		// Adapters, tap handlers and search listeners are attached only here, and only when the
		// list loaded at creation is non-empty.
		if (accessedComponentsList.size() > 0) {
			if (accessedType == RECENTLY_VISITED) {
				recentlyVisitedListView.setVisibility(View.VISIBLE);
				noFormsOrReportsAvailable.setVisibility(View.GONE);
				noResultsFoundLayout.setVisibility(View.GONE);
				// getInitialAdapterRecentlyAccessed also fills mapPosition, which the tap handler
				// below reads.
				recentlyAccessedComponentsAdapter = getInitialAdapterRecentlyAccessed(accessedComponentsList);
				recentlyVisitedListView
						.setAdapter(recentlyAccessedComponentsAdapter);
				recentlyVisitedListView
						.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> adapterView,
									View view, int position, long id) {
								editTxtSearch.clearFocus();
								// position - 1 skips the search header row
								AccessedComponents accessedComponents = mapPosition
										.get(position - 1);
								// A null lookup, such as a date header row, makes
								// setComponentConfig return false, so no task starts.
								if(setComponentConfig(accessedComponents)){
									appTask = new ZCAsyncTask(AccessedComponentsListActivity.this);
									appTask.execute();
								}
							}
						});

				textViewCancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Section headers are rebuilt from the full list.
						// setSectionHeaderSectionMap clears and refills sectionHeaderForSearch.
						List<AccessedComponents> searchComponentsList = new ArrayList<AccessedComponents>();
						searchComponentsList
								.addAll(accessedComponentsList);
						// The adapter is cleared, then given fresh headers and a fresh section map
						// before notifyDataSetChanged redraws it.
						recentlyAccessedComponentsAdapter.clear();
						setSectionHeaderSectionMap(searchComponentsList);
						recentlyAccessedComponentsAdapter
								.setAccessedComponentsDate(sectionHeaderForSearch);
						recentlyAccessedComponentsAdapter
								.setSectionMap(sectionMapForSearch);
						recentlyAccessedComponentsAdapter
								.notifyDataSetChanged();
						// Clearing the text below also fires the text watcher. Its blank-text
						// branch rebuilds the same full list.
						textViewCancel.setVisibility(View.GONE);
						searchResultLayout.setVisibility(View.GONE);
						editTxtSearch.setText("");
						editTxtSearch.setGravity(Gravity.CENTER);
						editTxtSearch.clearFocus();
						noFormsOrReportsAvailable.setVisibility(View.GONE);
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(
								editTxtSearch.getWindowToken(), 0);
					}
				});
				editTxtSearch.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence searchString,
							int arg1, int arg2, int arg3) {
						// Built fresh on every change; the adapter is cleared and given new
						// section data rather than having rows removed.
						List<AccessedComponents> searchComponentsList = new ArrayList<AccessedComponents>();
						searchComponentsList
								.addAll(accessedComponentsList);
						searchedString = searchString.toString();
						// Blank or whitespace-only text restores every entry, regrouped by date,
						// and hides the result banners.
						if (searchString.toString().trim().length() == 0) {
							recentlyAccessedComponentsAdapter.clear();
							setSectionHeaderSectionMap(searchComponentsList);
							recentlyAccessedComponentsAdapter
									.setAccessedComponentsDate(sectionHeaderForSearch);
							recentlyAccessedComponentsAdapter
									.setSectionMap(sectionMapForSearch);
							recentlyAccessedComponentsAdapter
									.notifyDataSetChanged();
							searchResultLayout.setVisibility(View.GONE);
							noResultsFoundLayout.setVisibility(View.GONE);
						} else {
							// Non-blank text is matched against componentsList. Any match is
							// regrouped into date sections, so setSectionHeaderSectionMap also
							// renumbers mapPosition for the tap handler.
							searchComponentsList = getSearchedApps(searchString
									.toString());
							if (searchComponentsList.size() > 0) {
								noFormsOrReportsAvailable
								.setVisibility(View.GONE);
								noResultsFoundLayout.setVisibility(View.GONE);
								recentlyAccessedComponentsAdapter.clear();
								setSectionHeaderSectionMap(searchComponentsList);
								recentlyAccessedComponentsAdapter
										.setAccessedComponentsDate(sectionHeaderForSearch);
								recentlyAccessedComponentsAdapter
										.setSectionMap(sectionMapForSearch);
								recentlyAccessedComponentsAdapter
										.notifyDataSetChanged();
								searchResultLayout.setVisibility(View.VISIBLE);
								TextView searchResultTextView = (TextView) searchHeaderLayout
										.findViewById(R.id.searchResultTextView);
								searchResultTextView
										.setText(getResources()
												.getString(
														R.string.ui_label_searchresultsfor));
								TextView searchResultValue = (TextView) searchHeaderLayout
										.findViewById(R.id.searchResultValue);
								searchResultValue.setText("\""
										+ searchString + "\"");
							} 
							else {
								// When nothing matches, the adapter is left empty and the
								// no-results view quotes the typed text.
								recentlyAccessedComponentsAdapter.clear();
								searchResultLayout.setVisibility(View.GONE);
								noResultsFoundLayout.setVisibility(View.VISIBLE);
								((TextView)findViewById(R.id.searchStringTextView)).setText("\"" + searchString + "\"");
							}
						}
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable arg0) {
					}
				});
			} else if (accessedType == FREQUENTLY_VISITED) {
				frequentlyVisitedListView.setVisibility(View.VISIBLE);
				noFormsOrReportsAvailable.setVisibility(View.GONE);
				noResultsFoundLayout.setVisibility(View.GONE);
				// Frequent entries are shown flat, with no date sections and no position map.
				frequentlyAccessedAdapter = getInitialAdapterFrequentlyComponents(accessedComponentsList);
				frequentlyVisitedListView.setAdapter(frequentlyAccessedAdapter);
				frequentlyVisitedListView
						.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(
									AdapterView<?> adapterView, View view,
									int position, long id) {
								editTxtSearch.clearFocus();
								// Row 0 is the search header, so a tap on it is ignored. Later
								// rows are read from accessedComponentsList at position - 1; for
								// example, row 3 opens entry 2.
								if (position == 0) {
									return;
								}
								AccessedComponents accessedComponents = accessedComponentsList
										.get(position - 1);
								// As in the recent list, the task runs only when the component was set up.
								if(setComponentConfig(accessedComponents)){
									appTask = new ZCAsyncTask(AccessedComponentsListActivity.this);
									appTask.execute();
								}
							}
						});

				textViewCancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Resets both the adapter and accessedComponentsList to the full snapshot
						// in componentsList, keeping the two in step for the tap handler.
						List<AccessedComponents> searchedComponentsList = new ArrayList<AccessedComponents>();
						accessedComponentsList.clear();
						searchedComponentsList.addAll(componentsList);
						frequentlyAccessedAdapter.clear();
						frequentlyAccessedAdapter
								.setAccessedComponents(searchedComponentsList);
						accessedComponentsList.addAll(searchedComponentsList);
						frequentlyAccessedAdapter.notifyDataSetChanged();
						textViewCancel.setVisibility(View.GONE);
						searchResultLayout.setVisibility(View.GONE);
						editTxtSearch.setText("");
						editTxtSearch.setGravity(Gravity.CENTER);
						editTxtSearch.clearFocus();
						noFormsOrReportsAvailable.setVisibility(View.GONE);
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(
								editTxtSearch.getWindowToken(), 0);
					}
				});
				editTxtSearch.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence searchString,
							int arg1, int arg2, int arg3) {
						List<AccessedComponents> searchedComponentsList = new ArrayList<AccessedComponents>();
						// accessedComponentsList is emptied first and refilled with whatever the
						// adapter is given. After every keystroke it lists exactly the visible
						// rows, and it stays empty when nothing matches.
						accessedComponentsList.clear();
						searchedString = searchString.toString();
						if (searchString.toString().trim().length() == 0) {
							searchedComponentsList.addAll(componentsList);
							frequentlyAccessedAdapter.clear();
							frequentlyAccessedAdapter
									.setAccessedComponents(searchedComponentsList);
							accessedComponentsList
									.addAll(searchedComponentsList);
							frequentlyAccessedAdapter.notifyDataSetChanged();
							searchResultLayout.setVisibility(View.GONE);
							noResultsFoundLayout.setVisibility(View.GONE);
						} else {
							// For example, typing "sal" keeps every entry whose component name,
							// app name or owner contains "sal" in any letter case.
							searchedComponentsList = getSearchedApps(searchString
									.toString());
							if (searchedComponentsList.size() > 0) {
								noFormsOrReportsAvailable
										.setVisibility(View.GONE);
								noResultsFoundLayout.setVisibility(View.GONE);
								frequentlyAccessedAdapter.clear();
								frequentlyAccessedAdapter
										.setAccessedComponents(searchedComponentsList);
								accessedComponentsList
										.addAll(searchedComponentsList);
								frequentlyAccessedAdapter
										.notifyDataSetChanged();
								searchResultLayout.setVisibility(View.VISIBLE);
								TextView searchResultTextView = (TextView) searchHeaderLayout
										.findViewById(R.id.searchResultTextView);
								searchResultTextView
										.setText(getResources()
												.getString(
														R.string.ui_label_searchresultsfor));
								TextView searchResultValue = (TextView) searchHeaderLayout
										.findViewById(R.id.searchResultValue);
								searchResultValue.setText("\""
										+ searchString + "\"");
							} else {
								frequentlyAccessedAdapter.clear();
								searchResultLayout.setVisibility(View.GONE);
								noResultsFoundLayout.setVisibility(View.VISIBLE);
								((TextView)findViewById(R.id.searchStringTextView)).setText("\"" + searchString + "\"");
							}
						}
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable arg0) {
					}
				});
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	public Menu getMenu() {
		return this.menu;
	}

	

	/**
	 * SearchView query callbacks do nothing here. Returning false leaves their default handling in
	 * place.
	 */
	@Override
	public boolean onQueryTextChange(String arg0) {
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String arg0) {
		return false;
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * When MobileUtil.isEditSupportUser() is false, Back first opens the slide-out panel. A second
	 * Back with the panel open asks whether to quit, and OK kills the whole process. Otherwise the
	 * default Back runs.
	 */
	@Override
	public void onBackPressed() {
		if (!MobileUtil.isEditSupportUser()) {
			if (!mSlideHolder.isOpened()) {
				mSlideHolder.toggle();
			} else {
				final AlertDialog dialog = MobileUtil
						.showAlertDialogWithPositiveAndNegativeButtons(
								AccessedComponentsListActivity.this,
								"",
								getResources().getString(R.string.quit_message)
										+ " "
										+ getResources().getString(
												R.string.ui_label_appname)
										+ "?",
								getResources()
										.getString(R.string.ui_label_ok));
				MobileUtil.getAlertDialogButton(dialog,
						DialogInterface.BUTTON_POSITIVE).setOnClickListener(
						new OnClickListener() {

							@Override
							public void onClick(View v) {
								android.os.Process
										.killProcess(android.os.Process.myPid());
								dialog.dismiss();
							}
						});
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads only while the search box is empty, so returning to a filtered list keeps the
		// user's results.
		if (editTxtSearch.getText().toString().equals("")) {
			if (accessedType == RECENTLY_VISITED) {
				accessedComponentsList = MobileUtil
						.getRecentlyVisited(this);
				if(accessedComponentsList.size() != 0){
					recentlyVisitedListView.setVisibility(View.VISIBLE);
					noFormsOrReportsAvailable.setVisibility(View.GONE);
					List<AccessedComponents> accessedComponentsDate = new ArrayList<AccessedComponents>();
					AccessedComponents priviousComponentDate = null;
					// Rebuilds the same date headers, section map and mapPosition as
					// getInitialAdapterRecentlyAccessed, then hands them to the existing adapter.
					accessedComponentsList = MobileUtil
							.getRecentlyVisited(this);
					if(accessedComponentsList.size() != 0){
						priviousComponentDate = accessedComponentsList.get(0);
						accessedComponentsDate.add(accessedComponentsList.get(0));
					}
					for (int i = 0; i < accessedComponentsList.size(); i++) {
						if (!priviousComponentDate
								.getDateValue()
								.equalsIgnoreCase(
										accessedComponentsList.get(i)
												.getDateValue())) {
							accessedComponentsDate.add(accessedComponentsList.get(i));
						}
						priviousComponentDate = accessedComponentsList.get(i);
					}
					mapPosition.clear();
					int count = 0;
					HashMap<Integer, List<AccessedComponents>> sectionMap = new HashMap<Integer, List<AccessedComponents>>();
					for (int i = 0; i < accessedComponentsDate.size(); i++) {
						List<AccessedComponents> comp = new ArrayList<AccessedComponents>();
						count++;
						for (int j = 0; j < accessedComponentsList.size(); j++) {
							if (accessedComponentsDate
									.get(i)
									.getDateValue()
									.equalsIgnoreCase(
											accessedComponentsList.get(j)
													.getDateValue())) {
								comp.add(accessedComponentsList.get(j));
								// mapPosition is cleared before this loop, so keys from an
								// earlier, longer list do not remain.
								mapPosition.put(count, accessedComponentsList.get(j));
								count += 1;
							}
						}
						sectionMap.put(i, comp);
					}
					// updateResults is skipped when onCreate created no adapter.
					if(recentlyAccessedComponentsAdapter != null){
						recentlyAccessedComponentsAdapter.updateResults(accessedComponentsDate,sectionMap);
					}
				}
				else{
					recentlyVisitedListView.setVisibility(View.GONE);
					noFormsOrReportsAvailable.setVisibility(View.VISIBLE);
				}
				
			} else if (accessedType == FREQUENTLY_VISITED) {
				accessedComponentsList = MobileUtil.getfrequentlyVisited(this);
				if(accessedComponentsList.size() != 0){
					frequentlyVisitedListView.setVisibility(View.VISIBLE);
					noFormsOrReportsAvailable.setVisibility(View.GONE);
					if(frequentlyAccessedAdapter != null){
						frequentlyAccessedAdapter
								.updateResults(accessedComponentsList);
					}
				}
				else{
					frequentlyVisitedListView.setVisibility(View.GONE);
					noFormsOrReportsAvailable.setVisibility(View.VISIBLE);
				}
			}
			// The search snapshot follows the reload, including when the reloaded list is empty.
			componentsList.clear();
			componentsList.addAll(accessedComponentsList);
		}
	}

	private FrequentlyVisitedComponentsListAdapter getInitialAdapterFrequentlyComponents(
			List<AccessedComponents> frequentlyAccessedComponents) {
		FrequentlyVisitedComponentsListAdapter adapter = new FrequentlyVisitedComponentsListAdapter(
				this, frequentlyAccessedComponents);
		return adapter;
	}

	/**
	 * Groups entries by date value, compared ignoring case. A header is added each time an entry's
	 * date differs from the entry before it; each header's section then collects every entry with
	 * that date. The running count skips one key at the start of each section. For example, dates
	 * A, A, B give headers [A, B], mapPosition keys 1 and 2 for the A entries and 4 for B, with no
	 * keys 0 and 3.
	 */
	private RecentlyVisitedComponentsAdapter getInitialAdapterRecentlyAccessed(
			List<AccessedComponents> recentlyAccessedComponents) {

		mapPosition.clear();
		List<AccessedComponents> accessedComponentsDate = new ArrayList<AccessedComponents>();
		HashMap<Integer, List<AccessedComponents>> sectionMap = new HashMap<Integer, List<AccessedComponents>>();
		AccessedComponents priviousComponentDate = null;
		// An empty list leaves priviousComponentDate null, but the loops below then run zero
		// times.
		if (recentlyAccessedComponents.size() != 0) {
			priviousComponentDate = (AccessedComponents) recentlyAccessedComponents
					.get(0);
			recentlyAccessedComponents.get(0).getDateValue();
			accessedComponentsDate.add(recentlyAccessedComponents.get(0));
		}
		int count = 0;

		for (int i = 0; i < recentlyAccessedComponents.size(); i++) {
			if (!priviousComponentDate.getDateValue().equalsIgnoreCase(
					recentlyAccessedComponents.get(i).getDateValue())) {
				accessedComponentsDate.add(recentlyAccessedComponents.get(i));
			}
			priviousComponentDate = recentlyAccessedComponents.get(i);
		}

		for (int i = 0; i < accessedComponentsDate.size(); i++) {
			List<AccessedComponents> comp = new ArrayList<AccessedComponents>();
			count++;
			for (int j = 0; j < recentlyAccessedComponents.size(); j++) {
				if (accessedComponentsDate
						.get(i)
						.getDateValue()
						.equalsIgnoreCase(
								recentlyAccessedComponents.get(j)
										.getDateValue())) {
					comp.add(recentlyAccessedComponents.get(j));
					mapPosition.put(count, recentlyAccessedComponents.get(j));
					count += 1;

				}
			}
			sectionMap.put(i, comp);
		}

		RecentlyVisitedComponentsAdapter adapter = new RecentlyVisitedComponentsAdapter(
				this, accessedComponentsDate, sectionMap);
		return adapter;

	}

	/**
	 * Matches the trimmed text, ignoring case, as a substring of the component name, app name and
	 * app owner of each componentsList entry. The contains check stops an entry matching on
	 * several fields from being added twice. Results keep componentsList order. All three getters
	 * must return non-null strings, since toLowerCase is called on each.
	 */
	private ArrayList<AccessedComponents> getSearchedApps(String searchString) {
		ArrayList<AccessedComponents> searchedApps = new ArrayList<AccessedComponents>();
		for (int k = 0; k < componentsList.size(); k++) {
			if (componentsList.get(k).getComponentName().toLowerCase()
					.contains(searchString.trim().toLowerCase())
					&& !searchedApps.contains(componentsList.get(k))) {
				searchedApps.add(componentsList.get(k));

			}
			if (componentsList.get(k).getAppName().toLowerCase()
					.contains(searchString.trim().toLowerCase())
					&& !searchedApps.contains(componentsList.get(k))) {

				searchedApps.add(componentsList.get(k));

			}
			if (componentsList.get(k).getAppOwner().toLowerCase()
					.contains(searchString.trim().toLowerCase())
					&& !searchedApps.contains(componentsList.get(k))) {
				searchedApps.add(componentsList.get(k));
			}
		}
		return searchedApps; 
	}

	private void showKeyBoard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(
				InputMethodManager.SHOW_FORCED, 0);
	}

	/**
	 * Clears and refills sectionHeaderForSearch, sectionMapForSearch and mapPosition.
	 */
	private void setSectionHeaderSectionMap(
			List<AccessedComponents> searchedComponents) {
		// Clearing first means keys and sections from a longer earlier list do not linger. The
		// search handlers pass these same list and map objects to the adapter on every call.
		mapPosition.clear();
		sectionHeaderForSearch.clear();
		sectionMapForSearch.clear();
		AccessedComponents priviousComponentDate = null;
		if (searchedComponents.size() != 0) {
			priviousComponentDate = (AccessedComponents) searchedComponents.get(0);
			searchedComponents.get(0).getDateValue();
			sectionHeaderForSearch.add(searchedComponents.get(0));
		}
		int count = 0;

		// Same grouping and numbering as getInitialAdapterRecentlyAccessed: a header for each date
		// change between neighbours, then one skipped key per section.
		for (int i = 0; i < searchedComponents.size(); i++) {
			if (!priviousComponentDate.getDateValue().equalsIgnoreCase(
					searchedComponents.get(i).getDateValue())) {
				sectionHeaderForSearch.add(searchedComponents.get(i));
			}
			priviousComponentDate = searchedComponents.get(i);
		}

		for (int i = 0; i < sectionHeaderForSearch.size(); i++) {
			List<AccessedComponents> comp = new ArrayList<AccessedComponents>();
			count++;
			for (int j = 0; j < searchedComponents.size(); j++) {
				if (sectionHeaderForSearch
						.get(i)
						.getDateValue()
						.equalsIgnoreCase(
								searchedComponents.get(j)
										.getDateValue())) {
					comp.add(searchedComponents.get(j));
					mapPosition.put(count, searchedComponents.get(j));
					count += 1;

				}
			}
			sectionMapForSearch.put(i, comp);
		}
	}

	private void hideKeyBoard() {
		// Does nothing when no view has focus, since the window token comes from the focused view.
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(
					((Activity) this).getCurrentFocus().getWindowToken(), 0);
		}
	}
	/**
	 * Runs after doInBackground. With a missing app link name or owner, a non-cancelable dialog's
	 * neutral button reopens AppListActivity as the root of a new task and finishes this screen.
	 * Otherwise the fetched sections become current and nextActivityClass is started.
	 */
	@Override
	public void onPostExecute() {
		if(islinkNamesEmtpy){
			final AlertDialog dialog = MobileUtil.showAlertDialog(AccessedComponentsListActivity.this,
					getResources().getString(R.string.application_not_valid) , "");
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			MobileUtil.getAlertDialogButton(dialog,
					DialogInterface.BUTTON_NEUTRAL).setOnClickListener(
							new OnClickListener() {

								@Override
								public void onClick(View v) {

									dialog.dismiss();
									Intent intent = new Intent(AccessedComponentsListActivity.this,
											AppListActivity.class);
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(intent);
									finish();
								}
							});
		}
		else{
			ZOHOCreator.setCurrentSectionList(zcSections);
			Intent intent = new Intent(this, nextActivityClass);
			startActivity(intent);			
		}
	}

	@Override
	public Context getContext() {
		return this;
	}

	/**
	 * Fetches the section list only when a current application exists with a non-empty link name
	 * and owner. Otherwise the flag is raised, unless the "ISBAIHUI" boolean in the "BAIHUI"
	 * preferences is true. In that case onPostExecute navigates with whatever zcSections held.
	 */
	@Override
	public void doInBackground() throws ZCException {

		ZCApplication zcApplication = ZOHOCreator.getCurrentApplication();
		if (zcApplication != null && zcApplication.getAppLinkName() != null && zcApplication.getAppOwner() != null
				     && zcApplication.getAppLinkName().length()>0 && zcApplication.getAppOwner().length()>0) {
			zcSections = ZOHOCreator.getSectionList(zcApplication, false,
					MobileUtil.isZohoBoxApp(this));

		} else {
			SharedPreferences sharedPrefrence = getSharedPreferences("BAIHUI",
					Context.MODE_PRIVATE);
			boolean isBaihui = sharedPrefrence.getBoolean("ISBAIHUI", false);
			if (!isBaihui) {
				islinkNamesEmtpy = true;
			}
		}
	}

	/**
	 * The invoker's progress bar, reload page and crouton settings are ignored; the getters report
	 * 0 and false.
	 */
	@Override
	public void setProgressBarId(int progressBarId) {

	}

	@Override
	public int getProgressBarId() {
		return 0;
	}

	@Override
	public void setReloadPageId(int reloadPageId) {

	}

	@Override
	public int getReloadPageId() {
		return 0;
	}

	@Override
	public void setShowCrouton(boolean isShowCrouton) {

	}

	@Override
	public boolean getShowCrouton() {
		return false;
	}

	
	@Override
	protected void onToggleOfflineAndOnlineMode(boolean isOfflineMode,
			boolean isNetworkAvailable) {
	}
	
	/**
	 * Makes the tapped component current and records the access. It returns false for a null
	 * entry or when getComponent returns null.
	 */
	private Boolean setComponentConfig(AccessedComponents accessedComponents) {
		if (accessedComponents != null) {
			ZCComponent zcCompObj = ZOHOCreator.getComponent(accessedComponents.getAppOwner(),
					accessedComponents.getAppLinkName(), accessedComponents.getComponentType(),
					accessedComponents.getComponentLinkName(), accessedComponents.getComponentName(), null);						
			if (zcCompObj == null) {
				return false;
			}
			// The access is recorded only after getComponent has returned a component.
			MobileUtil.insertAccessedComponents(this, accessedComponents.getAppName(), zcCompObj);
			nextActivityClass = MobileUtil.chooseActivity(zcCompObj.getType());
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editTxtSearch.getWindowToken(), 0);

			// The current application and component are set here, before the task starts, because
			// doInBackground reads the current application.
			ZOHOCreator.setCurrentApplication(accessedComponents.getAppOwner(), accessedComponents.getAppLinkName(),
					accessedComponents.getAppLinkName());
			ZOHOCreator.setCurrentComponent(zcCompObj);
			return true;
		}
		else{
			return false;
		}
	}
}
