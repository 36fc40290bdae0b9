/*
 * Lets the user tick several choices for one field's record value, then writes the ticked choices
 * back to that shared ZCRecordValue and closes with a result for the caller. onCreate takes the
 * record value from MobileUtil's user-object store and binds a ChoiceArrayAdapter over its
 * choices; for lookup fields it may first start a ZCAsyncTask. doInBackground(ZCAsyncTask) and
 * onPostExecute both branch on the `state` field (LOAD, LOADMORE or SEARCH), which is set just
 * before each task is executed. Scrolling to the end of the list starts a LOADMORE task. Typing in
 * the search box filters the list locally once every choice is loaded, and starts a SEARCH task
 * while more pages remain.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCChoice;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCField;
import com.zoho.creator.jframework.ZCRecordValue;
import com.zoho.creator.jframework.ZOHOCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

@SuppressLint("NewApi")
public class MultiSelectActivity extends ZCActionBarActivity implements ZCTaskInvoker,AbsListView.OnScrollListener
{
	private ProximaNovaTextView			titleTextView;
	private EditText					editTxtMultiSelectSearch;

	/**
	 * Null until choices are known; LOAD and LOADMORE results replace it with a new adapter, while
	 * SEARCH results and search cancelling reuse it through setZCChoicesAndSelChoice.
	 */
	private ChoiceArrayAdapter 			choiceArrayAdapter			= null;
	/**
	 * Read from the "isChoiceSizeiszero" intent extra, 0 when absent; when it equals 1000, both
	 * cancel paths finish with RESULT_OK and the "addmorechoices" extra instead of
	 * RESULT_CANCELED.
	 */
	private int 						ischoicesizeiszero;
	private ListView 					listMultiSelect;
	/**
	 * Inflated search header; which layout is used depends on whether formLayoutType is 1. It is
	 * inserted as the first child of the keyboard-aware layout and stays GONE until there are
	 * choices or a stored search to show.
	 */
	private View 						searchHeaderLayout 			= null;
	/**
	 * Choices currently shown; the background task reassigns it from recordValue, and
	 * onPostExecute reads its size to choose between the list and the empty view.
	 */
	private List<ZCChoice> 				zcChoices;
	/**
	 * The record value's current selection, passed to every adapter built here; whether it is
	 * non-null decides if Done adds the "addmorechoices" extra.
	 */
	private List<ZCChoice> 				selectedChoices				= null;
	/**
	 * Never changed in this class; it is passed unchanged to every ChoiceArrayAdapter built here.
	 */
	private boolean 					selDeselAllItemsState 		= false;
	/**
	 * Ticked choices used for the title count; seeded from selectedChoices, then kept in step
	 * through the public add and remove methods below, and read after each row toggle.
	 */
	private List<ZCChoice> 				searchChoices 				= new ArrayList<ZCChoice>();
	/**
	 * Last text taken from the search box; the keyboard-hide listener uses its length to decide
	 * whether the cancel button stays visible.
	 */
	private String 						searchString 				= "";
	private LinearLayout 				cancelSearchLayout;
	private boolean 					isNetworkSearchRequired 	= false;
	/**
	 * System font scale captured in onCreate (1 when unset); onConfigurationChanged compares
	 * against it and rebuilds rows only when it differs.
	 */
	private float 						activityFontScale 			= 0;
	private SoftKeyboardHandledLinearLayout 	softKeyboardHandledLinearLayout;
	/**
	 * Set only when the lookup field allows new entries, so every use null-checks it; the
	 * same-named locals in onCreate and onToggleOfflineAndOnlineMode do not assign this field.
	 */
	private LinearLayout 				lookUpAddLayoutFooter 		= null;
	/**
	 * Both ids are stored through the ZCTaskInvoker setters; onCreate points them at the lookup
	 * progress bar and network-error layouts.
	 */
	private int							progressBarId;
	private int 						reloadPageId;
	
	/**
	 * Loading footer, inflated only for lookup fields; added or removed together with the scroll
	 * listener depending on whether more choices can be loaded.
	 */
	private RelativeLayout 				footer;
	private LinearLayout 				noChoicesAvaialableLayout;
	/**
	 * Most recent task; a new one is started only after checking this one's AsyncTask status, and
	 * unfinished ones are cancelled before searches and exits.
	 */
	private ZCAsyncTask 				lookUpTask;
	/**
	 * Chooses the branch taken in both doInBackground(ZCAsyncTask) and onPostExecute; it must be
	 * assigned before execute() so both halves see the same value.
	 */
	private int 						state 						= LOAD;
	private static final int 			LOAD 						= 997;
	private static final int 			LOADMORE 					= 999;
	private static final int 			SEARCH 						= 998;
	/**
	 * Only a RESULT_OK result with this request code starts a SEARCH task in onActivityResult.
	 */
	private static final int 			SEARCH_REQUEST_CODE 		= 11;
	private ZCField 					zcField 					= null;
	private ZCRecordValue 				recordValue 				= null;
	/**
	 * Taken from the "formLayout" extra (-1 if the extra lacks a value, 0 if absent); value 1
	 * selects the lookup search header and themed colors, value 3 an inset divider.
	 */
	private int 						formLayoutType;
	/**
	 * First visible row, recorded on every scroll, so a LOADMORE result can restore the scroll
	 * position after the adapter is replaced.
	 */
	private int 						currentListSelection;
	private boolean 					isAddNewEntriesAllowed 		= false;
	/**
	 * While true, the posted focus runnable gives focus back to the search box whenever it loses
	 * it; searching, keyboard hiding and cancelling reset it.
	 */
	private boolean 					isSearchInListViewFocused 	= false;
	/**
	 * One-shot flag: the cancel handler sets it just before clearing the text, and the next
	 * onTextChanged consumes it instead of starting a search.
	 */
	private boolean						isTextChangedFromCancelSearch = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Defaults to 1 when the setting is missing; stored for comparison in
		// onConfigurationChanged.
		activityFontScale = android.provider.Settings.System.getFloat(this.getContentResolver(), android.provider.Settings.System.FONT_SCALE, 1);
		
		// When this returns true, none of the view setup below runs and the fields stay unset.
		if (!MobileUtil.startAppFromSplashIfAppKilled(this)) 
		{
			ZCApplication zcApp = ZOHOCreator.getCurrentApplication();
			MobileUtil.setTheme(zcApp.getThemeColor(), this);
			setContentView(R.layout.list_choice_item);
			
			Toolbar 						mToolbar		=	(Toolbar)findViewById(R.id.toolBar);
            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);	
			
			MobileUtil.setTitleBarFromTheme(this, mToolbar,3, "");
			setListenerForToolbarButtons(mToolbar);
			MobileUtil.changeToolbarDrawable(this,mToolbar,false,true);
			
			if(MobileUtil.getIsStandAloneApp())
			{	
				getSupportActionBar().setDisplayShowHomeEnabled(false);
			}
			
			// Built-in home, title and logo are hidden so the custom toolbar views act as the
			// title and the Done and Cancel buttons.
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			getSupportActionBar().setDisplayShowHomeEnabled(false);
			getSupportActionBar().setDisplayShowCustomEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayUseLogoEnabled(false);
			getSupportActionBar().setDisplayShowHomeEnabled(false);

			softKeyboardHandledLinearLayout = (SoftKeyboardHandledLinearLayout) findViewById(R.id.layoutForListViewLookUpMultiSelect);
			
			titleTextView			=  (ProximaNovaTextView) findViewById(R.id.actionBarTitle);
			
			// Tooltip type 1 shows the tooltip text from the intent in a grey banner; any other
			// value leaves the banner hidden.
			if(getIntent().getIntExtra("TOOLTIP_TYPE", 0)==1)
			{
				ProximaNovaTextView toolTipTextView = (ProximaNovaTextView)findViewById(R.id.ToolTipTextViewLookUp);
				toolTipTextView.setVisibility(View.VISIBLE);
				toolTipTextView.setText(getIntent().getStringExtra("TOOLTIP_MESSAGE"));
				toolTipTextView.setBackgroundColor(Color.parseColor("#EFEFEF"));
				toolTipTextView.setTextColor(Color.parseColor("#707070"));

			}
			if (getIntent().hasExtra("formLayout")) 
			{
                formLayoutType = getIntent().getIntExtra("formLayout",-1);
			}
			
			// The record value is handed over through the user-object store under "choiceValue";
			// without it the activity cancels at once and skips the rest of setup.
			recordValue	=	(ZCRecordValue) MobileUtil.getUserObject("choiceValue");
			
			if(recordValue==null)
			{
				setResult(RESULT_CANCELED);
				finish();
			}
			else
			{
				noChoicesAvaialableLayout  = (LinearLayout) findViewById(R.id.multiSelOptionsEmpty);
				zcField						=	recordValue.getField();
				String initialTitle	=	"";
				// Title shows the count of already chosen values: 1 gives "1 " plus the
				// choice_selected string, 3 gives "3 " plus choices_selected, and 0 leaves it
				// blank.
				if(recordValue.getChoiceValues().size() > 0)
				{
					if(recordValue.getChoiceValues().size() == 1)
						initialTitle = recordValue.getChoiceValues().size()+" "+getResources().getString(R.string.choice_selected);
					else
						initialTitle = recordValue.getChoiceValues().size()+" "+getResources().getString(R.string.choices_selected);
				}
				
				titleTextView.setText(initialTitle);
				View dividerView = findViewById(R.id.dividerView);
				
				ischoicesizeiszero = getIntent().getIntExtra("isChoiceSizeiszero", 0);
				listMultiSelect = ((ListView) findViewById(R.id.listviewMultiSelect));
				// Layout type 1 uses the lookup header and paints its search button and the add
				// footer in the theme color, or black when the network is down.
				if(formLayoutType == 1)
				{
					searchHeaderLayout = getLayoutInflater().inflate(R.layout.android_lookup_search_header_layout, null);
					if(ZOHOCreator.getCurrentApplication() != null)
					{
						int colorId = MobileUtil.getThemeColorId(ZOHOCreator.getCurrentApplication().getThemeColor());
						if(! MobileUtil.isNetworkAvailable(MultiSelectActivity.this))
						{
							colorId = R.color.black;
						}
						RelativeLayout btnSearchReportList = (RelativeLayout) searchHeaderLayout.findViewById(R.id.btnSearchReportList);
						LinearLayout lookUpAddLayoutFooter = (LinearLayout) findViewById(R.id.lookUpAddLayoutFooter);
						lookUpAddLayoutFooter.setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
            			btnSearchReportList.setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
					}
				}
				else
				{
					searchHeaderLayout = getLayoutInflater().inflate(R.layout.search_textview, null);
				}
				// Invisible placeholder header; list positions are shifted by one because of it
				View dummyHeaderView = new View(this);
				dummyHeaderView.setVisibility(View.INVISIBLE);
				// Because of this header, list row positions start at 1 while adapter indexes
				// start at 0.
				listMultiSelect.addHeaderView(dummyHeaderView);
				searchHeaderLayout.setVisibility(View.GONE);
				// Placed in the keyboard-aware layout at index 0 rather than added as a list
				// header.
				softKeyboardHandledLinearLayout.addView(searchHeaderLayout,0);
				listMultiSelect.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
				if(formLayoutType == 1)
				{
					dividerView.setVisibility(View.GONE);
					
					listMultiSelect.setDivider(null);
					listMultiSelect.setDividerHeight(0);
				}
				editTxtMultiSelectSearch		=	(EditText) searchHeaderLayout.findViewById(R.id.edittextSearch);
				editTxtMultiSelectSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
				cancelSearchLayout			=	(LinearLayout) searchHeaderLayout.findViewById(R.id.cancelSearchLayout);
				
				// On show, the add-entry footer and its 48dp bottom padding are removed; on hide,
				// both come back, the footer after a 300 ms delay.
				softKeyboardHandledLinearLayout.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener()
				{
					
					@Override
					public void onSoftKeyboardShow()
					{
							if(isAddNewEntriesAllowed)
							{
								if(softKeyboardHandledLinearLayout != null)
								{
									softKeyboardHandledLinearLayout.setPadding(0, 0, 0, 0);
								}
								
								if(lookUpAddLayoutFooter != null)
								{
									lookUpAddLayoutFooter.setVisibility(View.GONE);
								}
								
							}
						
					}
					
					@Override
					public void onSoftKeyboardHide()
					{
						// Focus moves to the list first so the search box can give it up.
						findViewById(R.id.listviewMultiSelect).requestFocus();
						isSearchInListViewFocused = false;
						// A non-empty query keeps the box left-aligned with its cancel button; an
						// empty one recenters the hint and hides cancel.
						if(searchString.length() != 0)
						{
							editTxtMultiSelectSearch.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
							cancelSearchLayout.setVisibility(View.VISIBLE);
						}
						else
						{
							isSearchInListViewFocused = false;
							cancelSearchLayout.setVisibility(View.GONE);
							editTxtMultiSelectSearch.setHintTextColor(getResources().getColor(R.color.search_color));
							editTxtMultiSelectSearch.setGravity(Gravity.CENTER);
						}
						editTxtMultiSelectSearch.clearFocus();
						
						if(isAddNewEntriesAllowed)
						{
							if(softKeyboardHandledLinearLayout != null)
								softKeyboardHandledLinearLayout.setPadding(0, 0, 0, (int) (48 * getResources().getDisplayMetrics().density));
							if(lookUpAddLayoutFooter != null)
							{
									new Handler().postDelayed(new Runnable()
									{
										
										@Override
										public void run()
										{
											// If the keyboard came back within 300 ms,
											// onSoftKeyboardShow has set the padding to 0, so the
											// footer stays hidden.
											if(lookUpAddLayoutFooter != null && softKeyboardHandledLinearLayout != null && softKeyboardHandledLinearLayout.getPaddingBottom() != 0)
												lookUpAddLayoutFooter.setVisibility(View.VISIBLE);
										}
									}, 300);
							}
						}
					}
				});
				
				listMultiSelect.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> adapterView, View arg1,int position, long arg3)
					{
						String title = "";
						// The minus one undoes the header offset: row 3 toggles adapter index 2,
						// while the footer row gives exactly getCount() and is ignored.
						if ((position - 1) < choiceArrayAdapter.getCount()) 
						{
							choiceArrayAdapter.toggleChecked(position - 1);
							
							// Title comes from the searchChoices size after the toggle; 0 leaves
							// the title blank.
							int sizeOfSelItems = searchChoices.size();
							
							if(sizeOfSelItems > 0)
							{
								if(sizeOfSelItems == 1)
									title = sizeOfSelItems+" "+getResources().getString(R.string.choice_selected);
								else
									title = sizeOfSelItems+" "+getResources().getString(R.string.choices_selected);
							}
							
							titleTextView.setText(title);
						}
					}
				});
				// dp to px with rounding: at density 2.0, 1dp gives (int)2.5 = 2 px and 15dp gives
				// (int)30.5 = 30 px.
				final float scale = getContext().getResources().getDisplayMetrics().density;
				// Layout type 3 uses an inset drawable divider 1dp high and indents the top
				// divider view by 15dp.
				if(formLayoutType == 3)
				{
					listMultiSelect.setHeaderDividersEnabled(false);
					listMultiSelect.setDivider(getResources().getDrawable(R.drawable.divider_with_margin));
					listMultiSelect.setDividerHeight((int)  (1 * scale + 0.5f));
					LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (1 * scale + 0.5f));
					lparams.setMargins((int) (15 * scale + 0.5f), 0, 0, 0);
					dividerView.setLayoutParams(lparams);
				}
				// Lookup fields may need paging and server search; other fields use the choices
				// already held by the record value.
				if(zcField.isLookup())
				{
					setProgressBarId(R.id.relativelayout_progressbar);
					setReloadPageId(R.id.networkerrorlayout);
					
					footer = (RelativeLayout) getLayoutInflater().inflate(R.layout.footer, null);
					
					// The lookup field is read from the user-object store; when it allows new
					// entries, the add footer is shown and 48dp of bottom padding is reserved for
					// it.
					ZCField lookUpField = (ZCField) MobileUtil.getUserObject("LOOKUP_FIELD");
					
					if(lookUpField != null)
					{
						if(lookUpField.isNewEntriesAllowed())
						{
							lookUpAddLayoutFooter = (LinearLayout) findViewById(R.id.lookUpAddLayoutFooter);
							lookUpAddLayoutFooter.setVisibility(View.VISIBLE);
							isAddNewEntriesAllowed = true;
							softKeyboardHandledLinearLayout.setPadding(0, 0, 0, (int) (48 * getResources().getDisplayMetrics().density));
							
								lookUpAddLayoutFooter.setOnClickListener(new View.OnClickListener()
								{
									 
			                        // Opens the form for adding a new entry to the lookup
			                        @Override
			                        public void onClick(View v) 
			                        {
			                        	// The current ticks are written to recordValue first so
			                        	// they survive. The form is then started from the stored
			                        	// caller (a MultiSelectedActivity or a FormFragment) with
			                        	// FORM_ENTRY_TYPE 5 and request code 8, so that caller
			                        	// gets the result, and this activity ends cancelled. If
			                        	// the stored object is missing, only the save happens.
			                        	saveChoiceValue();							
			                        	boolean isFromMultiselectedActivity = getIntent().getBooleanExtra("isFromMultiSelectedActivity", false);
			                        	
			                        	if(isFromMultiselectedActivity)
			                        	{
			                        		MultiSelectedActivity multiSelectedActivity = (MultiSelectedActivity) MobileUtil.getUserObject("MultiSelectedActivity_obj");
			                        		if (multiSelectedActivity != null) 
											{
												Intent intent = null;
												intent = new Intent(MultiSelectActivity.this.getContext(), FormActivity.class);
												intent.putExtra("FORM_ENTRY_TYPE", 5);
												multiSelectedActivity.startActivityForResult(intent,8);
												
												setResult(RESULT_CANCELED);
												finish();
											}
			                        	}
			                        	else
			                        	{
				                        	FormFragment fragment = (FormFragment) MobileUtil.getUserObject("FORM_FRAGMENT_OBJ");
			                        		if(fragment != null)
											{
												fragment.setExitFormWithAlert(true);
												Intent intent  = new Intent(MultiSelectActivity.this.getContext(), FormActivity.class);
												intent.putExtra("FORM_ENTRY_TYPE", 5);
												fragment.startActivityForResult(intent, 8);
												setResult(RESULT_CANCELED);											
												finish();
											}
			                        	}
			                        }
			                    });
							 }
							}
					
					// A LOAD task runs only while choices are not fully loaded and the stored
					// lookup field exists and is not itself a lookup; the progress area's top
					// margin is zeroed here and set to 45dp once choices arrive.
					if(!recordValue.isLastReachedForChoices() && lookUpField != null && !lookUpField.isLookup())
					{
						View emptyChoices_And_ProgressLayout = findViewById(R.id.emptyChoicesInfo_And_ProgressBarLayout);
						ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) emptyChoices_And_ProgressLayout.getLayoutParams();
						params.topMargin = 0;
						
						lookUpTask	=	new ZCAsyncTask(MultiSelectActivity.this);
						state 			= LOAD;
						lookUpTask.execute();
					}
					else
					{
						// Otherwise the choices already loaded are bound directly, with no task.
						zcChoices						= recordValue.getChoices();
						selectedChoices		= recordValue.getChoiceValues();
						choiceArrayAdapter		=	new ChoiceArrayAdapter(this, R.layout.list_choice_item_adapter, zcChoices,selectedChoices,selDeselAllItemsState,null,formLayoutType);
						searchChoices.addAll(selectedChoices);
						listMultiSelect.setAdapter(choiceArrayAdapter);
						if(zcChoices.size() > 0)
						{
							((LinearLayout) findViewById(R.id.multiSelOptionsEmpty)).setVisibility(View.GONE);
							searchHeaderLayout.setVisibility(View.VISIBLE);
						}
						else
							((LinearLayout) findViewById(R.id.multiSelOptionsEmpty)).setVisibility(View.VISIBLE);
						// A search kept from before is shown in the box and the header; the text
						// watcher is only added at the end of onCreate, so this setText starts no
						// search.
						if (recordValue.getSearchString() != null 	&& recordValue.getSearchString().length() > 0)
						{
							editTxtMultiSelectSearch.setText(recordValue.getSearchString());
							editTxtMultiSelectSearch.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
							cancelSearchLayout.setVisibility(View.VISIBLE);
							TextView searchResultTextView = (TextView) searchHeaderLayout.findViewById(R.id.searchResultTextView);
							searchResultTextView.setText(getResources().getString(R.string.ui_label_searchresultsfor));
							TextView searchResultValue = (TextView) searchHeaderLayout.findViewById(R.id.searchResultValue);
							searchResultValue.setText(" " + "\"" + recordValue.getSearchString() + "\"");
							searchHeaderLayout.setVisibility(View.VISIBLE);
						}
						// Scrolling triggers paging only while the record value has more choices
						// to fetch.
						if(!recordValue.isLastReachedForChoices())
						{
							listMultiSelect.setOnScrollListener(this);
						}
						else
						{
							listMultiSelect.setOnScrollListener(null);
						}
						
					}
					
				}
				else
				{
					// Non-lookup fields have every choice locally, so the search header is always
					// shown.
					zcChoices							=	recordValue.getChoices();
					selectedChoices			=	recordValue.getChoiceValues();
					searchChoices.addAll(selectedChoices);
					choiceArrayAdapter			=	new ChoiceArrayAdapter(this, R.layout.list_choice_item_adapter, zcChoices,selectedChoices,selDeselAllItemsState,null,formLayoutType);
					listMultiSelect.setAdapter(choiceArrayAdapter);
					searchHeaderLayout.setVisibility(View.VISIBLE);
				}
				
				// Cancelling a search restores the full choice list but keeps the current
				// selection.
				cancelSearchLayout.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// A stored search string means a server search was made: any running task
						// is cancelled, the choices from the metadata are restored, and paging
						// comes back if more pages remain and no footer is attached.
						if (recordValue.getSearchString() != null && recordValue.getSearchString().length() > 0)
						{
							if(lookUpTask != null && lookUpTask.getStatus() != AsyncTask.Status.FINISHED)
							{
								lookUpTask.cancel(true);
							}
							recordValue.setSearchString(null);
							recordValue.setChoiceAfterCancelSearch(recordValue.getChoiceObtainedInMeta());
							zcChoices = recordValue.getChoices();
							choiceArrayAdapter.setZCChoicesAndSelChoice(zcChoices,selectedChoices);
							choiceArrayAdapter.notifyDataSetChanged();
							
							if(!recordValue.isLastReachedForChoices())
							{
								if(listMultiSelect.getFooterViewsCount() == 0)
								{
									listMultiSelect.addFooterView(footer);
									listMultiSelect.setOnScrollListener(MultiSelectActivity.this);
								}
							}
						}
						else
						{
							// A local filter only narrowed the adapter's list; lookup fields still
							// reset their inline choices from the metadata.
							if(recordValue.getField().isLookup())
							{
								recordValue.setChoiceAfterCancelSearchInline(recordValue.getChoiceObtainedInMeta());
							}
							zcChoices = recordValue.getChoices();
							choiceArrayAdapter.setZCChoicesAndSelChoice(zcChoices,selectedChoices);
							choiceArrayAdapter.notifyDataSetChanged();
						}
						searchString = "";
						((LinearLayout) findViewById(R.id.multiSelOptionsEmpty)).setVisibility(View.GONE);
						isSearchInListViewFocused = false;
						cancelSearchLayout.setVisibility(View.GONE);
						// Must be set before setText("") so the watcher swallows this change
						// instead of searching for the empty text.
						isTextChangedFromCancelSearch = true;
						editTxtMultiSelectSearch.setText("");
						editTxtMultiSelectSearch.setHintTextColor(getResources().getColor(R.color.search_color));
						editTxtMultiSelectSearch.setGravity(Gravity.CENTER);
						editTxtMultiSelectSearch.clearFocus();
						InputMethodManager inputManager = (InputMethodManager) 
								MultiSelectActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.hideSoftInputFromWindow(editTxtMultiSelectSearch.getWindowToken(),0);

						
						if(isAddNewEntriesAllowed)
						{
							if (softKeyboardHandledLinearLayout != null) 
							{
                                // Reset the keyboard layout to the hidden-keyboard state, since
                                // the keyboard is hidden by hand here.
                                softKeyboardHandledLinearLayout.setPadding(0, 0, 0, (int) (48 * getResources().getDisplayMetrics().density));
                                softKeyboardHandledLinearLayout.setKeyboardShown(false);
							}
							
							if (lookUpAddLayoutFooter != null) 
							{
								new Handler().postDelayed(new Runnable() 
			                    {
									@Override
									public void run()
									{
										if(lookUpAddLayoutFooter != null && softKeyboardHandledLinearLayout != null && softKeyboardHandledLinearLayout.getPaddingBottom() != 0)
											lookUpAddLayoutFooter.setVisibility(View.VISIBLE);
									}
			                    }, 300);
							}
						}
					}
				});
				
				editTxtMultiSelectSearch.setOnFocusChangeListener(new View.OnFocusChangeListener()
				{

					@Override
					public void onFocusChange(View view, final boolean hasFocus)
					{
						// Posted so it runs after the current focus change settles; losing focus
						// while the flag is still true hands focus straight back to the search
						// box.
						listMultiSelect.post(new Runnable()
						{
							
							@Override
							public void run()
							{
								if(hasFocus)
										isSearchInListViewFocused = true;
									if(!hasFocus && isSearchInListViewFocused)
									{
										editTxtMultiSelectSearch.requestFocus();
									}
							}
						});
					
						// Gaining focus switches the box to left-aligned typing mode with the
						// cancel button shown.
						if(hasFocus)
						{
							editTxtMultiSelectSearch.setHintTextColor(getResources().getColor(R.color.search_hint_color));
		    				editTxtMultiSelectSearch.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		    				cancelSearchLayout.setVisibility(View.VISIBLE);
						}
					}
				});
				
				editTxtMultiSelectSearch.setOnEditorActionListener(new TextView.OnEditorActionListener()
				{
					@Override
					public boolean onEditorAction(TextView arg0, int actionId,KeyEvent arg2)
					{
						// The search itself already ran from the text watcher; the search key only
						// hides the keyboard and restores the add footer. True is returned for
						// every action, so default editor handling never runs.
						if (actionId == EditorInfo.IME_ACTION_SEARCH) 
						{
                            isSearchInListViewFocused = false;
                            InputMethodManager inputManager = (InputMethodManager) MultiSelectActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.hideSoftInputFromWindow(editTxtMultiSelectSearch.getWindowToken(),0);
                            editTxtMultiSelectSearch.clearFocus();
                            if (isAddNewEntriesAllowed) 
							{
                                if (softKeyboardHandledLinearLayout != null) 
								{
                                    softKeyboardHandledLinearLayout.setPadding(0, 0, 0, (int) (48 * getResources().getDisplayMetrics().density));
								}
                                
                                if (lookUpAddLayoutFooter != null) 
								{
									new Handler().postDelayed(new Runnable() 
			                        {
											@Override
											public void run()
											{
												if(lookUpAddLayoutFooter != null && softKeyboardHandledLinearLayout != null && softKeyboardHandledLinearLayout.getPaddingBottom() != 0)
													lookUpAddLayoutFooter.setVisibility(View.VISIBLE);
											}
			                        }, 300);
								}
							}
						}
						return true;
					}
				});
				
				editTxtMultiSelectSearch.addTextChangedListener(new TextWatcher()
				{
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count)
					{
						if (isTextChangedFromCancelSearch) 
						{
							isTextChangedFromCancelSearch = false;
						} 
						else 
						{
							// Searches whenever the text differs from the stored search string:
							// stored "ab" and typed "abc" differ, and a null stored string with
							// any text also counts as a change.
							if ((recordValue.getSearchString() != null && s != null && !recordValue.getSearchString().equals(s.toString())) || (recordValue.getSearchString() == null && s != null) || (recordValue.getSearchString() != null && s == null)) 
							{
								// A running task is cancelled so its results cannot overwrite the
								// new search.
								if (lookUpTask != null && lookUpTask.getStatus() != AsyncTask.Status.FINISHED) 
								{
									lookUpTask.cancel(true);
								}

								performSearchChoiceAction();

							}
						}
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,int after)
					{

					}
					
					@Override
					public void afterTextChanged(Editable s)
					{
						
						
					}
				});
			}
		}
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater();
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		boolean returnFlag = true;		
		InputMethodManager inputManager = (InputMethodManager) 
                this.getSystemService(Context.INPUT_METHOD_SERVICE); 
		switch (item.getItemId()) 
		{
		// Lookup fields save through saveChoiceValue (an empty list without an adapter); other
		// fields keep their old value when no adapter exists.
		case R.id.done:			
			inputManager.hideSoftInputFromWindow(listMultiSelect.getWindowToken(),0);
			if(zcField.isLookup())
			{
				saveChoiceValue();
			}
			else
			{
				if(choiceArrayAdapter != null)
					recordValue.setChoiceValues(choiceArrayAdapter.getSelectedItems());
			}
			// A non-null selectedChoices adds "addmorechoices" = 100 to the OK result; otherwise
			// RESULT_OK carries no extras.
			if(selectedChoices !=null){
				Intent intent	=	new Intent();
				intent.putExtra("addmorechoices",100);
				setResult(RESULT_OK,intent);
			}
			else
			setResult(RESULT_OK);
			finish();
			break;

		case R.id.cancel: 			
			inputManager.hideSoftInputFromWindow(listMultiSelect.getWindowToken(),0);
			// Cancel normally returns RESULT_CANCELED and leaves recordValue's selection
			// untouched.
			if(ischoicesizeiszero==1000)
			{
				Intent intent	=	new Intent();
				intent.putExtra("addmorechoices",100);
				setResult(RESULT_OK,intent);
			}
			else
			setResult(RESULT_CANCELED);
			finish();
			break;

		default:
			returnFlag = super.onOptionsItemSelected(item);
			break;
		}
		return returnFlag;
	}
		
	@Override
	public void onBackPressed() 
	{
		// Back cancels any running task and discards the ticks; nothing is written to recordValue.
		if(lookUpTask != null && lookUpTask.getStatus() != AsyncTask.Status.FINISHED)
		{
			lookUpTask.cancel(true);
		}
		setResult(RESULT_CANCELED);
		finish();
	}

	
	public void setSearchedSelectedChoices(ZCChoice zcChoice)
	{
		// Adds without checking for duplicates.
		searchChoices.add(zcChoice);
	}

	public List<ZCChoice> getSearchedSelectedChoices() 
	{
		return searchChoices;
	}

	public void removeSelectedSearchedChoice(ZCChoice zcChoice) 
	{
		// Matches by key and removes only the first match, so one call undoes one add.
		for (int i = 0; i < searchChoices.size(); i++)
		{
			if (searchChoices.get(i).getKey().equals(zcChoice.getKey()))
			{
				searchChoices.remove(i);
				break;

			}
		}
		
	}

	@Override
	public void onPostExecute()
	{
		// LOAD and LOADMORE rebuild the adapter over the lists the task produced, which resets the
		// list's scroll position.
		if(state == LOAD || state == LOADMORE)
		{
			choiceArrayAdapter		=	new ChoiceArrayAdapter(this, R.layout.list_choice_item_adapter, zcChoices,selectedChoices,selDeselAllItemsState,null,formLayoutType);
			listMultiSelect.setAdapter(choiceArrayAdapter);
		}
		
		// With choices, the empty view hides and the progress area moves 45dp down (90 px at
		// density 2.0); with none, the adapter is cleared and the empty view shown.
		if(zcChoices.size() > 0)
		{
			findViewById(R.id.multiSelOptionsEmpty).setVisibility(View.GONE);
			findViewById(R.id.layoutForListViewLookUpMultiSelect).setVisibility(View.VISIBLE);
			
			View emptyChoices_And_ProgressLayout = findViewById(R.id.emptyChoicesInfo_And_ProgressBarLayout);
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) emptyChoices_And_ProgressLayout.getLayoutParams();
			params.topMargin = (int) (45 * getResources().getDisplayMetrics().density);
		}
		else
		{
			if(choiceArrayAdapter != null)
			{
				choiceArrayAdapter.clear();
				choiceArrayAdapter.notifyDataSetChanged();
			}
			findViewById(R.id.multiSelOptionsEmpty).setVisibility(View.VISIBLE);
		}
		
		if(state == LOAD)
		{
			// A LOAD that returns nothing for a stored search still binds an adapter; fewer than
			// 50 rows means no further page, so the footer and scroll listener are removed (0 rows
			// here always qualifies).
			if(zcChoices.size() == 0 && recordValue.getSearchString() != null && recordValue.getSearchString().length() != 0)
			{
				choiceArrayAdapter		=	new ChoiceArrayAdapter(this, R.layout.list_choice_item_adapter, zcChoices,selectedChoices,selDeselAllItemsState,null,formLayoutType);
				listMultiSelect.setAdapter(choiceArrayAdapter);

				View emptyChoices_And_ProgressLayout = findViewById(R.id.emptyChoicesInfo_And_ProgressBarLayout);
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) emptyChoices_And_ProgressLayout.getLayoutParams();
				params.topMargin  = (int) (45 * getResources().getDisplayMetrics().density);
				
				if(choiceArrayAdapter != null && choiceArrayAdapter.getCount() < 50)
				{
					listMultiSelect.removeFooterView(footer);
					listMultiSelect.setOnScrollListener(null);
				}
				searchHeaderLayout.setVisibility(View.VISIBLE);
			}
			
			if(zcChoices.size() > 0)
			{
				searchHeaderLayout.setVisibility(View.VISIBLE);
			}
			
			if(!recordValue.isLastReachedForChoices() || recordValue.getSearchString() != null)
			{
				isNetworkSearchRequired = true;
			}	
			
			// The restored text equals the stored search string, so the watcher's comparison finds
			// no change and no second search starts.
			if (recordValue.getSearchString() != null	&& recordValue.getSearchString().length() != 0) 
			{
				editTxtMultiSelectSearch.setText(recordValue.getSearchString());
			}
			
		}
		else if(state == LOADMORE)
		{
			// Restores the first visible row recorded in onScroll, since the new adapter reset the
			// position.
			listMultiSelect.setSelection(currentListSelection);
			if(!recordValue.isLastReachedForChoices())
			{
				isNetworkSearchRequired = true;
			}
		}
		else if(state == SEARCH)
		{
			// SEARCH reuses the existing adapter; with a search string, a result under 50 rows
			// ends paging, for example 12 matches removes the footer.
			choiceArrayAdapter.setZCChoicesAndSelChoice(zcChoices,selectedChoices);
			choiceArrayAdapter.notifyDataSetChanged();
			if (recordValue.getSearchString() != null)
			{
				
				TextView searchResultTextView = (TextView) searchHeaderLayout.findViewById(R.id.searchResultTextView);
				searchResultTextView.setText(getResources().getString(R.string.ui_label_searchresultsfor));
				TextView searchResultValue = (TextView) searchHeaderLayout.findViewById(R.id.searchResultValue);
				searchResultValue.setText(" " + "\"" + recordValue.getSearchString() + "\"");
				
				if(choiceArrayAdapter != null && choiceArrayAdapter.getCount() < 50)
				{
					listMultiSelect.removeFooterView(footer);
					listMultiSelect.setOnScrollListener(null);
				}
				
			}
			
			else
			{
				if(!recordValue.isLastReachedForChoices() || recordValue.getSearchString() != null)
					isNetworkSearchRequired = true;
			}	
		}
		// Checked last, so the record value's load-more flag decides whether the footer and scroll
		// listener remain, whatever the state branches did above; the footer is added only if none
		// is attached.
		if(!recordValue.isLoadMoreRequiredForChoices())
		{
			listMultiSelect.removeFooterView(footer);
			listMultiSelect.setOnScrollListener(null);
		}
		else
		{
			if(listMultiSelect.getFooterViewsCount() == 0)
			{
				listMultiSelect.addFooterView(footer);
				listMultiSelect.setOnScrollListener(this);
			}
		}
		// Re-enables the loading indicator that onScroll turns off before a LOADMORE task.
		MobileUtil.setShowLoading(true);
	}
	
	

	/**
	 * Does nothing; the loading work is in the overload that receives the task.
	 */
	@Override
	public void doInBackground() throws ZCException
	{
		
	}

	@Override
	public Context getContext()
	{
		return MultiSelectActivity.this;
	}

	public void doInBackground(ZCAsyncTask task) throws ZCException 
	{
		
		if(state == LOAD)
		{
			// An empty choice list clears the started flag, so the reload below runs again.
			if(recordValue.getChoices().size() == 0)
			{
				recordValue.setLookupLoadingStarted(false);
			}	
			// The started flag keeps choices from being reloaded when this record value already
			// began loading them.
			if(!recordValue.isLookupLoadingStarted())
			{
				boolean isNetwrokAvailable = MobileUtil.isNetworkAvailable(MultiSelectActivity.this);
				recordValue.reloadChoices(isNetwrokAvailable);
				recordValue.setLookupLoadingStarted(true);
			}
			// Selected values loaded with the choices are adopted and also appended to
			// searchChoices.
			if(recordValue.getChoiceValues() != null)
			{
				selectedChoices		=	recordValue.getChoiceValues();
			}
			if(selectedChoices != null)
				searchChoices.addAll(selectedChoices);
			zcChoices			=	recordValue.getChoices();
		}
		 if(state == LOADMORE)
		{
			boolean isNetwrokAvailable = MobileUtil.isNetworkAvailable(MultiSelectActivity.this);
			recordValue.loadMoreChoices(isNetwrokAvailable);
			zcChoices			=	recordValue.getChoices();
		}
		else if(state == SEARCH)
		{
			List<ZCChoice> result = new ArrayList<ZCChoice>();
			// Parsed as (non-null and empty) or null, so any blank-or-missing search string takes
			// this branch.
			if((recordValue.getSearchString() != null) && recordValue.getSearchString().isEmpty() || recordValue.getSearchString() == null ) 
			{
				// With a lookup table present, being online clears the search choices and reuses
				// the metadata choices, while offline reloads with network use off; without a
				// table, the reload uses the current network state.
				if(ZOHOCreator.isLookupTableAvailable(this.recordValue.getField().getBaseForm(), this.recordValue.getField()))
				{
					if(MobileUtil.isNetworkAvailable(MultiSelectActivity.this)) 
					{
						recordValue.clearChoicesForSearch();
						result = recordValue.getChoiceObtainedInMeta();
					}
					
					else
					{
						result = recordValue.reloadChoicesForSearch(false);
					}
				}
				else
				{
					boolean isNetwrokAvailable = MobileUtil.isNetworkAvailable(MultiSelectActivity.this);
					result = recordValue.reloadChoicesForSearch(isNetwrokAvailable);
				}
			} 
			else 
			{
				boolean isNetwrokAvailable = MobileUtil.isNetworkAvailable(MultiSelectActivity.this);
				result = recordValue.reloadChoicesForSearch(isNetwrokAvailable);
			}
			// Results of a cancelled task are dropped so they cannot replace newer choices.
			if(!task.isCancelled())
			{
				recordValue.actionsToDoneAfterLoadChoices(result);
				zcChoices			=	recordValue.getChoices();
			}
		}
		
	}

	/**
	 * Ignored here; getShowCrouton always returns false.
	 */
	@Override
	public void setShowCrouton(boolean isShowCrouton)
	{

	}
	
	@Override
	public boolean getShowCrouton() 
	{
		return false;
	}

	@Override
	public void setProgressBarId(int progressBarId) 
	{
		this.progressBarId = progressBarId;
	}

	@Override
	public int getProgressBarId()
	{
		
		return progressBarId;
	}

	@Override
	public void setReloadPageId(int reloadPageId) 
	{
	 	this.reloadPageId	= reloadPageId;		
	}

	@Override
	public int getReloadPageId() 
	{
		return reloadPageId;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) 
	{
		// Reaching the end: first 40 plus 10 visible equals a total of 50, which starts a load;
		// the total counts the header and footer rows too.
		int loadedItems = firstVisibleItem + visibleItemCount;
		currentListSelection = firstVisibleItem;
		
		if(loadedItems == totalItemCount && zcField.isLookup())
		{	
			// A new page is requested only when no task exists or the last one has finished, and
			// the record value says more choices exist.
			if (((lookUpTask != null && lookUpTask.getStatus() == AsyncTask.Status.FINISHED) || lookUpTask == null) && recordValue.isLoadMoreRequiredForChoices()) 
			{
				lookUpTask	=	new ZCAsyncTask(MultiSelectActivity.this);
				// Loading indicator is turned off for paging; onPostExecute turns it back on.
				MobileUtil.setShowLoading(false);
				setShowCrouton(true);
				state 			= LOADMORE;
				lookUpTask.execute();
			}
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) 
	{
		
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// Any other result only refreshes the rows, for example after returning from another
		// screen.
		if (resultCode == RESULT_OK && requestCode == SEARCH_REQUEST_CODE) 
		{	
			listMultiSelect.removeFooterView(footer);
			lookUpTask	=	new ZCAsyncTask(MultiSelectActivity.this);
			state 			= SEARCH;
			lookUpTask.execute();
		} 
		else
		{
			choiceArrayAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// When the app's configuration has drifted from the system's, the system configuration is
		// applied as if it had just changed.
		if (MobileUtil.isAppConfigurationDifferentFromSystem(MultiSelectActivity.this)) 
		{
			onConfigurationChanged(Resources.getSystem().getConfiguration());
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		MobileUtil.changeDisplayMetricsForConfiguration(this, newConfig);
		
		float currentFontScale = android.provider.Settings.System.getFloat(this.getContentResolver(), android.provider.Settings.System.FONT_SCALE, 1);
		
		// Only a font-scale change re-sets the adapter, which rebuilds every row at the new size,
		// and resizes the empty-state text.
		if (currentFontScale != activityFontScale) 
		{
			activityFontScale = currentFontScale;
			if (listMultiSelect != null) 
			{
				if (choiceArrayAdapter != null) 
				{
					listMultiSelect.setAdapter(choiceArrayAdapter);
				}
			}
			TextView noRecordsTextView = (TextView) findViewById(R.id.noOptionsAvailableTextForMultiSelect);
            noRecordsTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.no_options_available_textsize));
            invalidateOptionsMenu();
		}
	}	
	
	private void setListenerForToolbarButtons(Toolbar mToolbar) 
	{
		
		
		if(mToolbar!=null)
	       {
	           final  RelativeLayout   doneLayout           =    (RelativeLayout)mToolbar.findViewById(R.id.doneActionLayout);
	           final  RelativeLayout   cancelLayout        =    (RelativeLayout)mToolbar.findViewById(R.id.backCancelActionLayout);
	             ProximaNovaTextView view1	=	(ProximaNovaTextView)cancelLayout.findViewById(R.id.backCancelActionTextView);	
	           doneLayout.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View v) {
					InputMethodManager inputManager = (InputMethodManager) 
			                MultiSelectActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE); 
					inputManager.hideSoftInputFromWindow(listMultiSelect.getWindowToken(),0);
					
					// Unlike the options-menu Done, lookup fields here store an empty list when
					// there is no adapter, and any running task is cancelled before finishing.
					if(zcField.isLookup())
					{
						if(choiceArrayAdapter != null)
						{
							recordValue.setChoiceValues(choiceArrayAdapter.getSelectedItems());
						}
						else
						{
							recordValue.setChoiceValues(new ArrayList<ZCChoice>());
						}
					}
					else
					{
						if(choiceArrayAdapter != null)
							recordValue.setChoiceValues(choiceArrayAdapter.getSelectedItems());
					}
					if(selectedChoices !=null){
						Intent intent	=	new Intent();
						intent.putExtra("addmorechoices",100);
						setResult(RESULT_OK,intent);
					}
					else
					setResult(RESULT_OK);
					
					if(lookUpTask != null && lookUpTask.getStatus() != AsyncTask.Status.FINISHED)
					{
						lookUpTask.cancel(true);
					}
					
					finish();
				}
	           });
	           
	           cancelLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					InputMethodManager inputManager = (InputMethodManager) 
			                MultiSelectActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE); 
					inputManager.hideSoftInputFromWindow(listMultiSelect.getWindowToken(),0);
					// Same result rules as the options-menu cancel, plus cancelling any running
					// task.
					if(ischoicesizeiszero==1000)
					{
						Intent intent	=	new Intent();
						intent.putExtra("addmorechoices",100);
						setResult(RESULT_OK,intent);
					}
					else
					setResult(RESULT_CANCELED);
					
					if(lookUpTask != null && lookUpTask.getStatus() != AsyncTask.Status.FINISHED)
					{
						lookUpTask.cancel(true);
					}
					
					finish();
				}
			});
	       }
		
	}
	
	@Override
	protected void onToggleOfflineAndOnlineMode(boolean isOfflineMode,
			boolean isNetworkAvailable) 
	{
		// Only layout type 1 is recolored: theme color when online, black when offline; theme
		// color 1 is used when there is no current application.
		if(formLayoutType == 1)
		{
			int themeColor = 1;
			if(ZOHOCreator.getCurrentApplication() != null)
			{
				themeColor = ZOHOCreator.getCurrentApplication().getThemeColor();
			}
			
			int colorId = MobileUtil.getThemeColorId(themeColor);
			if(! MobileUtil.isNetworkAvailable(MultiSelectActivity.this))
			{
				colorId = R.color.black;
			}
			
			LinearLayout lookUpAddLayoutFooter = (LinearLayout) findViewById(R.id.lookUpAddLayoutFooter);
			if(lookUpAddLayoutFooter != null)
			{
				lookUpAddLayoutFooter.setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
			}
			if(searchHeaderLayout != null)
			{
				RelativeLayout btnSearchReportList = (RelativeLayout) searchHeaderLayout.findViewById(R.id.btnSearchReportList);
				if(btnSearchReportList != null)
				{
        			btnSearchReportList.setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
        		}
				
			}
		}
	}
	
	
	public void performSearchChoiceAction()
	{
		// Stored first so the keyboard-hide listener knows whether a query is active.
		searchString = editTxtMultiSelectSearch.getText().toString();
		// While the record value has more choices to fetch, the query goes to a SEARCH task; once
		// the last page is in, filtering is done locally.
		if (!recordValue.isLastReachedForChoices()) 
		{
			listMultiSelect.removeFooterView(footer);
			lookUpTask = new ZCAsyncTask(MultiSelectActivity.this);
			recordValue.setSearchString(editTxtMultiSelectSearch.getText()	.toString());
			state = SEARCH;
			noChoicesAvaialableLayout.setVisibility(View.GONE);
			// Rows are cleared at once so stale matches are not shown while the search runs.
			choiceArrayAdapter.clear();
			try
			{
				// Runs on the thread pool; if that executor rejects the task, a fresh task is run
				// with execute() and the rejection is logged as an analytics event.
				lookUpTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
			catch(RejectedExecutionException e)
			{
				lookUpTask = new ZCAsyncTask(MultiSelectActivity.this);
				lookUpTask.execute();
				
				HashMap<String, String> customProperty = new HashMap<String, String>(2);
				customProperty.put("Action Name", "Multiselect Async Task Rejected");
				customProperty.put("Error Message", e.getMessage());
				
				CreatorJAnalyticsUtil.addEvent("Form", "Error Reporting", customProperty);
			}
		} 
		else 
		{
			List<ZCChoice> searchedChoices = new ArrayList<ZCChoice>();
			// Filters a copy of the loaded choices, so the record value's own list is never
			// narrowed.
			List<ZCChoice> choicesForSearch= new ArrayList<ZCChoice>(recordValue.getChoices());
			searchString = editTxtMultiSelectSearch.getText().toString();
			// A blank or all-space query restores every loaded choice and hides the cancel button;
			// an empty list shows the empty view.
			if (searchString.trim().length() == 0) 
			{
				choiceArrayAdapter.setZCChoicesAndSelChoice(choicesForSearch,selectedChoices);
				choiceArrayAdapter.notifyDataSetChanged();
				isSearchInListViewFocused = false;
				cancelSearchLayout.setVisibility(View.GONE);
				
				if(choicesForSearch.size() == 0)
					((LinearLayout) findViewById(R.id.multiSelOptionsEmpty)).setVisibility(View.VISIBLE);
				else
					((LinearLayout) findViewById(R.id.multiSelOptionsEmpty)).setVisibility(View.GONE);
			} 
			else
			{
				for (int k = 0; k < choicesForSearch.size(); k++) 
				{
					// Case-insensitive substring match on the trimmed query: " Ap " becomes "ap"
					// and matches "Apple" and "Grape" but not "Pear".
					if (choicesForSearch.get(k).getValue().toLowerCase().contains(searchString.trim().toLowerCase())) 
					{
						searchedChoices.add(choicesForSearch.get(k));
					}
				}
				
				choiceArrayAdapter.setZCChoicesAndSelChoice(searchedChoices,	selectedChoices);
				choiceArrayAdapter.notifyDataSetChanged();
				editTxtMultiSelectSearch.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
				TextView searchResultTextView = (TextView) searchHeaderLayout.findViewById(R.id.searchResultTextView);
				searchResultTextView.setText(getResources().getString(R.string.ui_label_searchresultsfor));
				TextView searchResultValue = (TextView) searchHeaderLayout.findViewById(R.id.searchResultValue);
				searchResultValue.setText(" " + "\"" + searchString + "\"");
				
				if(searchedChoices.size() == 0)
					((LinearLayout) findViewById(R.id.multiSelOptionsEmpty)).setVisibility(View.VISIBLE);
				else
					((LinearLayout) findViewById(R.id.multiSelOptionsEmpty)).setVisibility(View.GONE);
			}
		}
	}	
	
	private void saveChoiceValue()
	{
		// Without an adapter, an empty list is stored, so the record value ends with no selection
		// rather than its old one.
		if(choiceArrayAdapter != null)
		{
			recordValue.setChoiceValues(choiceArrayAdapter.getSelectedItems());
		}
		else
		{
			recordValue.setChoiceValues(new ArrayList<ZCChoice>());
		}
	}
	
}
