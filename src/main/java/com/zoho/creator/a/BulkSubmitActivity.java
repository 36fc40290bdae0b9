/*
 * Shows the current form's offline-saved records in two lists: pending entries and failed entries.
 * It lets the user open, delete or bulk-submit them. A single ZCAsyncTask is reused for every
 * background job, and the state field decides both what doInBackground does and how onPostExecute
 * updates the screen, so state must be set before each execute(). Records whose getSyncStatus() is
 * true go to the failed list and the rest to the pending list. The isPendingEntriesTabSelected
 * flag then picks which list and adapter are shown. The tab bar appears only when both lists hold
 * entries; otherwise the title names the one non-empty list.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCForm;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCRecordsDBHelper;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZOHOCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BulkSubmitActivity extends ZCActionBarActivity implements ZCTaskInvoker
{
	/**
	 * Job codes stored in state. doInBackground and onPostExecute both branch on them, and each
	 * caller sets state and then starts a new ZCAsyncTask.
	 */
	private static final int LOAD_ENTRIES = 300;
	private static final int SYNC_ENTRIES = 301;
	/**
	 * 302 is also the literal request code used when an entry is opened for editing.
	 */
	private static final int BULK_ENTRIES_EDIT = 302;
	private static final int REFRESH_ENTRY = 303;
	private static final int DELETE = 304;
	private ZCAsyncTask zcAsyncTask = null;
	/**
	 * Starts as LOAD_ENTRIES, so the task launched at the end of onCreate fills both lists.
	 */
	private int state = LOAD_ENTRIES;
	private int progressBarID = 0;
	/**
	 * Set by the delete methods and read later by the DELETE background step or the delayed
	 * runnable, together with syncStatus.
	 */
	private ZCRecord entryToDelete = null;
	private ZCRecord selectedZCRecord = null;
	private ZCForm currentForm = null;
	private int selectedPosition = -1;
	private int swipedItemPosition=0;
	
	/**
	 * System font scale captured in onCreate. onConfigurationChanged compares against it so that
	 * only a font size change rebuilds the list rows.
	 */
	private float activityFontScale =0;
	// "2" marks a pending entry, "3" a failed one
	private String syncStatus="2";
	private ProximaNovaTextView noBulkSubmitEntriesView = null;
	private ProximaNovaTextView pendingEntriesTextview=null;
	private ProximaNovaTextView failedEntriesTextview=null;
	private ProximaNovaTextView titleTextView=null;
	private LinearLayout tabLayoutContainer=null;
	private RelativeLayout pendingEntriesLayout=null;
	private RelativeLayout failedEntriesLayout=null;
	private RelativeLayout submitButton = null; 
	private View pendingEntriesNotifier=null;
	private View failedEntriesNotifier=null;
	/**
	 * Chooses both the list (getSelectedBulkEntries) and the adapter (getSelectedAdapter), so the
	 * two always refer to the same tab.
	 */
	private boolean isPendingEntriesTabSelected=true;
	private	int defaultTextColor=0;
	private int whiteColor =0;
	private int selectedThemeColor=0;
	/**
	 * Filled from the offline table when Submit is tapped and consumed by the SYNC_ENTRIES
	 * background step.
	 */
	private HashMap<Integer, HashMap<String, String>> bulkSubmissionsDetailMap= new HashMap<>();
	private BulkSubmissionListAdapter failedbulkEntriesListAdapter=null;
	private BulkSubmissionListAdapter pendingbulkEntriesListAdapter=null;
	private SwipeMenuListView bulkEntryListview=null;
	private List<ZCRecord> pendingBulkEntries=new ArrayList<>();
	private List<ZCRecord> failedBulkEntries=new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		ZCApplication zcApp = ZOHOCreator.getCurrentApplication();
		// The theme is applied before super.onCreate so that views built by the activity pick it
		// up.
		MobileUtil.setTheme(zcApp.getThemeColor(), this);
		super.onCreate(savedInstanceState);
		// When the app is restarted through the splash screen, the rest of setup is skipped and no
		// load task runs.
		if(MobileUtil.startAppFromSplashIfAppKilled(BulkSubmitActivity.this))
		{
			return;
		}
		// Falls back to 1f when the system has no font scale setting.
		activityFontScale = Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE, 1f);
		
		setContentView(R.layout.activity_bulk_submit);
		
		setProgressBarId(R.id.relativelayout_progressbar);
		
		noBulkSubmitEntriesView = (ProximaNovaTextView) findViewById(R.id.no_bulk_submit_entries);
		
		
		// The form read here supplies the table names, the titles and the record lookups used by
		// every background job.
		currentForm = ZOHOCreator.getCurrentForm();
		// This flag is cleared again in onBackPressed when the screen is left.
		MobileUtil.setFromBulkSubmissionListView(true);
		Toolbar bulkSubmitTitle = (Toolbar) findViewById(R.id.bulk_submission_toolbar);
		bulkSubmitTitle.setTitle("");
		setSupportActionBar(bulkSubmitTitle);
		MobileUtil.setTitleBarFromTheme(BulkSubmitActivity.this, bulkSubmitTitle, 3, "");
		setListenerForToolbarButtons(bulkSubmitTitle);
		
		titleTextView=(ProximaNovaTextView) findViewById(R.id.actionBarTitle);

		titleTextView.setTextStyle(ProximaNovaTextStyle.SEMI_BOLD);
			
		tabLayoutContainer=(LinearLayout) findViewById(R.id.bulksubmit_tabLayout_container);
		pendingEntriesTextview=(ProximaNovaTextView) findViewById(R.id.pending_entries_textview);
		failedEntriesTextview=(ProximaNovaTextView) findViewById(R.id.failed_entries_textview);
		pendingEntriesLayout=(RelativeLayout) findViewById(R.id.pending_entries_layout);
		failedEntriesLayout=(RelativeLayout) findViewById(R.id.failed_entries_layout);
		pendingEntriesNotifier=(View) findViewById(R.id.pending_entries_notifier);
		failedEntriesNotifier =(View)findViewById(R.id.failed_entries_notifier);
		defaultTextColor=getResources().getColor(R.color.bulksubmit_default_textcolor);
		whiteColor=getResources().getColor(R.color.white);
		selectedThemeColor=MobileUtil.getThemeColor(this);
		
		
		bulkEntryListview = (SwipeMenuListView) findViewById(R.id.bulk_entries_listview);
		bulkEntryListview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				// The row is resolved through the adapter of the tab being shown, so the position
				// always refers to the visible list.
				selectedZCRecord =getSelectedAdapter().getItem(position);
				Intent intent = new Intent(BulkSubmitActivity.this,FormActivity.class);
				intent.putExtra("recordposition", position);
				intent.putExtra("BULK_SUBMISSION", true);
				intent.putExtra("BULK_SUBMISSION_RECORD_EDIT", true);
				intent.putExtra("RECORDSTATUS", selectedZCRecord.getSyncStatus());
				// The form type is passed on from this activity's own intent, defaulting to 1.
				intent.putExtra("ZC_FORM_TYPE", getIntent().getIntExtra("ZC_FORM_TYPE", 1));
				intent.putExtra("RECORDLINKID", selectedZCRecord.getRecordId());
				// A true sync status marks a failed entry, so FormActivity is told which kind of
				// record it is editing.
				if(selectedZCRecord.getSyncStatus()){
					intent.putExtra("ISFAILEDENTRY", true);
				}else{
					intent.putExtra("BULK_SUBMIT_ENTRIES_UNSYNCED", true);
				}
				// The record object itself is handed over through MobileUtil rather than through
				// the intent extras.
				MobileUtil.setUserObject("BULKSUBMITENTRY", selectedZCRecord);
				// onActivityResult reloads both lists on RESULT_OK and does not look at the
				// request code.
				startActivityForResult(intent,302);
			}
		});
		
		findViewById(R.id.listview_container).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closing the swipe menu is posted so it runs after the current click has been
				// handled.
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						bulkEntryListview.smoothCloseMenu(swipedItemPosition);
					}
				});
				
			}
		});
		
		// Swipe menus on both sides do the same thing: delete the row at rowPosition through the
		// DELETE task.
		SwipeMenuListView.OnRightMenuItemClickListener rightDeleteClickListener = new SwipeMenuListView.OnRightMenuItemClickListener() {
			@Override
			public boolean onRightMenuItemClick(final int rowPosition, SwipeMenu menu,
				int index, View view) {
				deleteBulkEntryWithAnimation(rowPosition);
				return true;
			}
		};
		SwipeMenuListView.OnLeftMenuItemClickListener leftDeleteClickListener = new SwipeMenuListView.OnLeftMenuItemClickListener() {
			@Override
			public boolean onLeftMenuItemClick(final int rowPosition, SwipeMenu menu,
				int index, View view) {
				deleteBulkEntryWithAnimation(rowPosition);
				return true;
			}
		};
		bulkEntryListview.setOnRightMenuItemClickListener(rightDeleteClickListener);
		bulkEntryListview.setOnLeftMenuItemClickListener(leftDeleteClickListener);
		
		failedEntriesLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switching tabs only flips the flag and re-renders. No reload is done, because
				// both lists are already in memory.
				isPendingEntriesTabSelected=false;
				highlightSelectedTab();
				setVisibityForLayouts(getSelectedBulkEntries());
			}
		});
		
		pendingEntriesLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isPendingEntriesTabSelected=true;
				highlightSelectedTab();
				setVisibityForLayouts(getSelectedBulkEntries());
			}
		});
		zcAsyncTask = new ZCAsyncTask(this);
		// First run uses state LOAD_ENTRIES.
		zcAsyncTask.execute();
	}

	@Override
	public void doInBackground() throws ZCException, CloneNotSupportedException
	{
		// Runs off the UI thread. Each branch only touches data, except REFRESH_ENTRY, which
		// updates an adapter entry.
		if(state == LOAD_ENTRIES )
		{
			// Both lists are cleared first, so a reload replaces entries instead of appending
			// duplicates.
			failedBulkEntries.clear();
			pendingBulkEntries.clear();
			List<ZCRecord> zcRecords = ZOHOCreator.loadBulkSubmissionRecords(currentForm,false);
			// Walks the records from last to first, so each list is in reverse load order.
			// Example: loaded [A, B, C] with B failed gives pending [C, A] and failed [B].
			for(int i = zcRecords.size()-1; i >=0; i--){
				if(zcRecords.get(i).getSyncStatus()){
					failedBulkEntries.add(zcRecords.get(i));
				}else{
					pendingBulkEntries.add(zcRecords.get(i));
				}
			}
		}
		else if(state == SYNC_ENTRIES)
		{
			// With no components to submit, nothing is sent. The current network availability is
			// passed along with the map.
			if(bulkSubmissionsDetailMap != null && bulkSubmissionsDetailMap.size() > 0){
				MobileUtil.updateOfflinePerformedActions(false,MobileUtil.isNetworkAvailable(getContext()), bulkSubmissionsDetailMap, getContext());
			}
		}
		else if(state == REFRESH_ENTRY)
		{
			if(selectedZCRecord != null && currentForm != null)
			{
				// Re-reads the selected record from the database by its id and replaces the
				// adapter's entry at selectedPosition.
				ZCRecord zcRecord = ZOHOCreator.getDBEntryWithRecordID(currentForm, selectedZCRecord.getRecordId());
				if(zcRecord != null)
				{
					getSelectedAdapter().refreshEntry(zcRecord,selectedPosition);
				}
			}
		}else if(state == DELETE){
			ZCRecordsDBHelper dbHelper = ZOHOCreator.getRecordDBHelper();
			// The first table name is built from the form. Example: app "sales", owner "team1",
			// component "orders" gives "zc_sales_team1_orders". Rows are matched by record id and
			// the "2"/"3" status.
			dbHelper.deleteValueFromOfflineSubmissionsTable("zc_"+currentForm.getAppLinkName()+"_"+currentForm.getAppOwner()+"_"+currentForm.getComponentLinkName(), entryToDelete.getRecordId()+"",syncStatus);
			// The same record is also removed from the offline action table.
			dbHelper.deleteValueFromOfflineSubmissionsTable("offline_action", entryToDelete.getRecordId()+"",syncStatus);
		}
	}

	 
	@Override
	public void onPostExecute() 
	{
		if(state == LOAD_ENTRIES)
		{
			if(bulkEntryListview != null)
			{
				pendingbulkEntriesListAdapter = new BulkSubmissionListAdapter(this,pendingBulkEntries);
				failedbulkEntriesListAdapter = new BulkSubmissionListAdapter(this, failedBulkEntries);
				// Tabs appear only when both lists are non-empty. Then the title is the form name
				// and the stored tab flag decides which list shows.
				if(pendingBulkEntries.size()>0 && failedBulkEntries.size()>0){
					tabLayoutContainer.setVisibility(View.VISIBLE);
					titleTextView.setText(currentForm.getComponentName());
					setBorderForTabLayout();
					highlightSelectedTab();
					setListViewBackground();
				}else{
					tabLayoutContainer.setVisibility(View.GONE);
					if(pendingBulkEntries.size()>0){
						isPendingEntriesTabSelected=true;
						titleTextView.setText(getResources().getString(R.string.pending_entries));
						setListViewBackground();
					}else if(failedBulkEntries.size()>0){
						isPendingEntriesTabSelected=false;
						titleTextView.setText(getResources().getString(R.string.ui_label_failedentries));
						setListViewBackground();
					}else{
						// With no entries at all, the form name is the title and
						// setVisibityForLayouts shows the empty-state view.
						titleTextView.setText(currentForm.getComponentName());
					}
				}
				setVisibityForLayouts(getSelectedBulkEntries());
			}
		}
		else if(state == SYNC_ENTRIES)
		{
			// The form's success message is shown unless entries failed. Example:
			// failedBulkEntriesCount of 1 shows the single-failure text, and 4 shows "4 " plus the
			// failed-entries label.
			String alertMsg=currentForm.getSuccessMessage();
			if(MobileUtil.failedBulkEntriesCount > 0 ){
				if(MobileUtil.failedBulkEntriesCount == 1){
					alertMsg= getResources().getString(R.string.one_failed_entry);
				}else{
					alertMsg= MobileUtil.failedBulkEntriesCount+" "+getResources().getString(R.string.ui_label_failedentries);
				} 
			}
			final AlertDialog dialog=MobileUtil.showAlertDialog(BulkSubmitActivity.this, alertMsg,"");
			// The dialog cannot be cancelled, so the neutral button is the only way out. That
			// button clears the running flag and reloads.
			dialog.setCancelable(false);
			MobileUtil.getAlertDialogButton(dialog, Dialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
				 @Override
				public void onClick(View v) {
					 ZOHOCreator.setBulkSubmissionRunning(false);
					 state=LOAD_ENTRIES;
					 // RESULT_OK tells the calling screen that the stored entries changed.
					 setResult(RESULT_OK);
					 zcAsyncTask = new ZCAsyncTask(BulkSubmitActivity.this);
					 zcAsyncTask.execute();
					 dialog.dismiss();
				}
			});
		}
		else if(state == REFRESH_ENTRY)
		{
			getSelectedAdapter().refreshListView(bulkEntryListview);
		}else if(state == DELETE){
			// By the time this runs, the row has already been removed from its list in
			// deleteBulkEntryWithAnimation, so only the screen is updated here.
			setResult(RESULT_OK);
			if(pendingBulkEntries.size()>0 && failedBulkEntries.size()>0){
				getSelectedAdapter().refreshListView(bulkEntryListview);
			}else{
				// If one list is now empty, the tab bar goes away and the view moves to the list
				// that still has entries. The background is set only if none was applied earlier.
				tabLayoutContainer.setVisibility(View.GONE);
				if(pendingBulkEntries.size()>0){
					isPendingEntriesTabSelected=true;
					titleTextView.setText(getResources().getString(R.string.pending_entries));
					if(bulkEntryListview.getBackground()==null){
						setListViewBackground();
					}
				}else if(failedBulkEntries.size()>0){
					isPendingEntriesTabSelected=false;
					titleTextView.setText(getResources().getString(R.string.ui_label_failedentries));
					if(bulkEntryListview.getBackground()==null){
						setListViewBackground();
					}
				}else{
					titleTextView.setText(currentForm.getComponentName());
				}
			}
			if(isPendingEntriesTabSelected){
				setVisibityForLayouts(pendingBulkEntries);
			}else{
				setVisibityForLayouts(failedBulkEntries);
			}
			getSelectedAdapter().refreshListView(bulkEntryListview);
			// Re-enables the list that was disabled when the deletion started, which blocks
			// further taps while the task runs.
			bulkEntryListview.setEnabled(true);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The running flag is cleared on any result, including a cancelled edit.
		ZOHOCreator.setBulkSubmissionRunning(false);
		if(resultCode == RESULT_OK )
		{
			setResult(RESULT_OK);
			state = LOAD_ENTRIES;
			zcAsyncTask = new ZCAsyncTask(this);
			zcAsyncTask.execute();
		}
	}
	
	/**
	 * Switching between offline and online mode needs no action on this screen.
	 */
	@Override
	protected void onToggleOfflineAndOnlineMode(boolean isOfflineMode, boolean isNetworkAvailable){

	}
	 
	
	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void setProgressBarId(int progressBarId) 
	{
		// Holds the progress bar layout id given in onCreate.
		this.progressBarID = progressBarId;
	}

	@Override
	public int getProgressBarId() 
	{
		return this.progressBarID;
	}

	@Override
	public void setReloadPageId(int reloadPageId) 
	{		
	}

	/**
	 * No reload page is used here, so 0 is returned and the setter ignores its value.
	 */
	@Override
	public int getReloadPageId() 
	{
		return 0;
	}

	@Override
	public void setShowCrouton(boolean isShowCrouton) 
	{
	}

	/**
	 * Croutons are never shown for this activity's tasks.
	 */
	@Override
	public boolean getShowCrouton() {
		return false;
	}
	
	@Override
	public void onBackPressed() {
		// Back is ignored while a bulk submission is running, so the screen stays until the result
		// dialog is dismissed.
		if(!ZOHOCreator.isBulkSubmissionRunning()){
		 MobileUtil.setFromBulkSubmissionListView(false);
		 super.onBackPressed();
		}
	}
	/**
	 * Wires the toolbar's cancel area to onBackPressed and the done area to bulk submission.
	 * submitButton is kept for setToolbarDoneLayoutEnabled.
	 */
	private void setListenerForToolbarButtons(Toolbar mToolbar) 
	{
		if(mToolbar!=null)
		{
			final RelativeLayout cancelLayout =(RelativeLayout) mToolbar.findViewById(R.id.backCancelActionLayout);
			cancelLayout.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			submitButton =(RelativeLayout) mToolbar.findViewById(R.id.doneActionLayout);
			ProximaNovaTextView submitActionTextView =(ProximaNovaTextView) mToolbar.findViewById(R.id.doneActionTextView);
			MobileUtil.setTextAllCaps(submitActionTextView,getResources().getString(R.string.ui_label_submit),MobileUtil.isToolbarButtonTextCaps());
			submitButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) {
					if(MobileUtil.isNetworkAvailable(BulkSubmitActivity.this))
					{
						// The components to submit are re-read from the offline table on every
						// tap, so entries edited or deleted since the last tap are included.
						bulkSubmissionsDetailMap = new RecordsDBHelper(getApplicationContext()).getBulkSubmitCompFromOfflineTable(false, currentForm.getAppLinkName(),currentForm.getAppOwner(),currentForm.getComponentLinkName());
						// If nothing is found, no confirmation dialog is shown and the tap has no
						// effect.
						if(bulkSubmissionsDetailMap != null && bulkSubmissionsDetailMap.size() > 0){
							final AlertDialog dialog = MobileUtil.showAlertDialogWithPositiveAndNegativeButtons(BulkSubmitActivity.this,"",getResources().getString(R.string.bulk_submit_confirmation_msg), getResources().getString(R.string.ui_label_ok));
							MobileUtil.getAlertDialogButton(dialog,Dialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener()
							{
								@Override
								public void onClick(View v) {
									// The loader settings and the running flag are set before the
									// SYNC_ENTRIES task starts, so back presses are blocked while
									// it runs.
									MobileUtil.setLoaderType(999);
									MobileUtil.setLoaderText(getResources().getString(R.string.form_label_submitting)+ "...");
									ZOHOCreator.setBulkSubmissionRunning(true);
									state=SYNC_ENTRIES;
									zcAsyncTask = new ZCAsyncTask(BulkSubmitActivity.this);
									zcAsyncTask.execute();
									dialog.dismiss();
								}
							});
						}
					} 
					else
					{
						MobileUtil.showAlertDialog(BulkSubmitActivity.this,getResources().getString(R.string.commonerror_nonetwork),"");
					}
					
				}
			});
		}
	}
	
	/**
	 * The done button is hidden rather than disabled, so it takes no space when there is nothing
	 * to submit.
	 */
	private void setToolbarDoneLayoutEnabled(boolean isEnabled)
	{
		if(submitButton != null)
		{
			if(isEnabled)
			{
				submitButton.setVisibility(View.VISIBLE);
			}
			else
			{
				submitButton.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// When the app configuration differs from the system one, the system configuration is
		// applied as if a change had just been delivered.
		if(MobileUtil.isAppConfigurationDifferentFromSystem(this)){
			onConfigurationChanged(Resources.getSystem().getConfiguration());
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		float currentScale=Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE, 1f);
		// Only a change in font scale rebuilds anything. Other configuration changes pass through
		// to the superclass alone.
		if(currentScale!=activityFontScale ){
			activityFontScale=currentScale;
			MobileUtil.changeDisplayMetricsForConfiguration(BulkSubmitActivity.this,newConfig);
			if(bulkEntryListview!=null){
				if(getSelectedAdapter()!=null){
					// Setting the same adapter again makes the list recreate its rows with the new
					// text size.
					bulkEntryListview.setAdapter(getSelectedAdapter());
				}
			}
		}
   }
	/**
	 * Removes the row from its list at once, slides the view out over 600 ms, and after that same
	 * delay deletes the record from both tables on the UI thread. The list stays disabled until
	 * the runnable finishes.
	 */
	private void deleteBulkEntryWithAnimation(final int position,final View view) {
		final BulkSubmissionListAdapter bulkEntriesListAdapter=getSelectedAdapter();
		if(bulkEntriesListAdapter !=  null){
			  entryToDelete =bulkEntriesListAdapter.getItem(position);
			if(entryToDelete != null){
				// The sync status decides both which list loses the row and which status value the
				// table deletes match.
				if(entryToDelete.getSyncStatus()){
					syncStatus="3";
					failedBulkEntries.remove(position);
				}else{
					syncStatus="2";
					pendingBulkEntries.remove(position);
				}
				bulkEntryListview.setEnabled(false);
				final Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_out);
				anim.setDuration(600);
				view.startAnimation(anim);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
					bulkEntriesListAdapter.refreshListView(bulkEntryListview);
					ZCRecordsDBHelper dbHelper = ZOHOCreator.getRecordDBHelper();
					dbHelper.deleteValueFromOfflineSubmissionsTable("zc_"+currentForm.getAppLinkName()+"_"+currentForm.getAppOwner()+"_"+currentForm.getComponentLinkName(), entryToDelete.getRecordId()+"",syncStatus);
					dbHelper.deleteValueFromOfflineSubmissionsTable("offline_action", entryToDelete.getRecordId()+"",syncStatus);
					setResult(RESULT_OK);
					if(isPendingEntriesTabSelected){
						setVisibityForLayouts(pendingBulkEntries);
					}else{
						setVisibityForLayouts(failedBulkEntries);
					}
					bulkEntriesListAdapter.refreshListView(bulkEntryListview);
					anim.cancel();
					bulkEntryListview.setEnabled(true);
					}
				}, anim.getDuration());
			 }
		  }
	}
	
	/**
	 * Removes the row from its in-memory list and hands the database deletion to the DELETE
	 * background step. onPostExecute then updates tabs and visibility.
	 */
	private void deleteBulkEntryWithAnimation(final int position) {
		final BulkSubmissionListAdapter bulkEntriesListAdapter=getSelectedAdapter();
		if(bulkEntriesListAdapter !=  null){
			  entryToDelete =bulkEntriesListAdapter.getItem(position);
			if(entryToDelete != null){
				if(entryToDelete.getSyncStatus()){
					syncStatus="3";
					failedBulkEntries.remove(position);
				}else{
					syncStatus="2";
					pendingBulkEntries.remove(position);
				}
			}
			// Disabled until onPostExecute for DELETE re-enables it, so no other row can be tapped
			// or deleted meanwhile.
			bulkEntryListview.setEnabled(false);
			state=DELETE;
			zcAsyncTask = new ZCAsyncTask(this);
			zcAsyncTask.execute();
	}
	}
	
	/**
	 * setElevation is only called behind the Lollipop check, which is why the NewApi lint warning
	 * is suppressed.
	 */
	@SuppressLint("NewApi")
	private void setBorderForTabLayout() {
		// Elevation is given in dp and converted to pixels. Example: density 2.0 gives 7 * 2.0 =
		// 14 px.
		float scale = getResources().getDisplayMetrics().density;
		switch(ZCTheme.getLayoutType())
		{
		case 1: // material layout
			
			View tab_topBorderLine=(View)findViewById(R.id.bulksubmit_tab_topline);
			View tab_divider=(View)findViewById(R.id.tab_divider);
			int tab_borderColor = Color.parseColor(ZCTheme.getRecordListingHeaderItemBorderColor());
			// Theme color 2 uses the black-theme variant of the border color.
			if (ZOHOCreator.getCurrentApplication().getThemeColor() == 2) {
				tab_borderColor = Color.parseColor(ZCTheme.getRecordListingHeaderItemBorderColorForBlack());
			} 
			findViewById(R.id.bulksubmit_tab_topline).setVisibility(View.VISIBLE);
			findViewById(R.id.bulksubmit_tab_bottomline).setVisibility(View.GONE);
			pendingEntriesTextview.setTextColor(whiteColor);
			failedEntriesTextview.setTextColor(whiteColor);
			tab_topBorderLine.setBackgroundColor(tab_borderColor);
			tab_divider.setBackgroundColor(tab_borderColor);
			// Top border and divider are fixed at 1 pixel regardless of density.
			tab_topBorderLine.getLayoutParams().height = 1;
			tab_divider.getLayoutParams().width = 1;
			tabLayoutContainer.setBackgroundColor(selectedThemeColor);
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			{
			    tabLayoutContainer.setElevation(7 * scale);
			    findViewById(R.id.bulk_submission_toolbar).setElevation(7* scale);
			 
			} 
			else
			{
			    // Before Lollipop, a shadow drawable stands in for elevation.
			    MobileUtil.setBackgroundDrawable(tabLayoutContainer, getContext().getResources().getDrawable(R.drawable.bulksubmit_header_shadow));
			}
			break;
		case 2: // round-corner layout
			findViewById(R.id.bulksubmit_tab_topline).setVisibility(View.GONE);
			findViewById(R.id.bulksubmit_tab_bottomline).setVisibility(View.VISIBLE);
			tabLayoutContainer.setBackgroundColor(whiteColor);
			pendingEntriesNotifier.setBackgroundColor(selectedThemeColor);
			failedEntriesNotifier.setBackgroundColor(selectedThemeColor);
			break;
		case 3: // flat layout
			findViewById(R.id.bulksubmit_tab_topline).setVisibility(View.GONE);
			findViewById(R.id.bulksubmit_tab_bottomline).setVisibility(View.VISIBLE);
			findViewById(R.id.listview_container).setBackgroundColor(getResources().getColor(R.color.flat_theme_background));
			break;
		}
	}
	
	/**
	 * Picks the list background drawable for layout types 1 to 3. It is called only when some
	 * entries exist.
	 */
	private void setListViewBackground() {
		Drawable listviewBackground = null;
		switch(ZCTheme.getLayoutType())
		{
		case 1:	
			listviewBackground = getContext().getResources().getDrawable(R.drawable.bulksubmit_material_shadow);
			break;
		case 2:
			listviewBackground=getContext().getResources().getDrawable(R.drawable.bulksubmit_roundcorner_listview);
			break;
		case 3:
			listviewBackground=getContext().getResources().getDrawable(R.drawable.bulksubmit_flat_listbackground);
			break;
		}
		// mutate() gives this drawable its own state, so changes to it do not affect other uses of
		// the same resource.
		listviewBackground.mutate();
		MobileUtil.setBackgroundDrawable(bulkEntryListview, listviewBackground);
	}
	
	/**
	 * Marks the active tab in the style of the layout type: material fades the inactive label to
	 * 40% and moves the indicator, round-corner recolors the labels, and flat fills the active tab
	 * with the theme color.
	 */
	private void highlightSelectedTab() {
		if(isPendingEntriesTabSelected){
			switch (ZCTheme.getLayoutType()) {
			case 1:
				pendingEntriesNotifier.setVisibility(View.VISIBLE);
				failedEntriesNotifier.setVisibility(View.GONE);
				pendingEntriesTextview.setAlpha(1f);
				failedEntriesTextview.setAlpha(0.4f);
				break;
			case 2:
				pendingEntriesTextview.setTextColor(selectedThemeColor);
				failedEntriesTextview.setTextColor(defaultTextColor);
				pendingEntriesNotifier.setVisibility(View.VISIBLE);
				failedEntriesNotifier.setVisibility(View.GONE);
				break;
			case 3:
				pendingEntriesLayout.setBackgroundColor(selectedThemeColor);
				failedEntriesLayout.setBackgroundColor(whiteColor);
				pendingEntriesTextview.setTextColor(whiteColor);
				failedEntriesTextview.setTextColor(selectedThemeColor);
				break;
			}	
		}else{
			switch (ZCTheme.getLayoutType()) {
			case 1:
				pendingEntriesNotifier.setVisibility(View.GONE);
				failedEntriesNotifier.setVisibility(View.VISIBLE);
				pendingEntriesTextview.setAlpha(0.4f);
				failedEntriesTextview.setAlpha(1f);
				break;
			case 2:
				pendingEntriesTextview.setTextColor(defaultTextColor);
				failedEntriesTextview.setTextColor(selectedThemeColor);
				pendingEntriesNotifier.setVisibility(View.GONE);
				failedEntriesNotifier.setVisibility(View.VISIBLE);
				break;
			case 3:
				pendingEntriesLayout.setBackgroundColor(whiteColor);
				failedEntriesLayout.setBackgroundColor(selectedThemeColor);
				pendingEntriesTextview.setTextColor(selectedThemeColor);
				failedEntriesTextview.setTextColor(whiteColor);
				break;
			}
		}
	}
	
	/**
	 * Shows either the list or the empty-state view based on entries, and reattaches the adapter
	 * for the current tab. Callers must pass the list that matches isPendingEntriesTabSelected.
	 */
	private void setVisibityForLayouts(List<ZCRecord> entries) {
		if(bulkEntryListview != null && noBulkSubmitEntriesView != null)
		{
			// Submit is offered only on the pending tab with pending entries, since failed entries
			// are not part of a bulk submit from here.
			if(isPendingEntriesTabSelected && pendingBulkEntries.size()>0){
				setToolbarDoneLayoutEnabled(true);
			}else{
				setToolbarDoneLayoutEnabled(false);
			}
			if(entries != null && entries.size() > 0)
			{
				noBulkSubmitEntriesView.setVisibility(View.GONE);
				bulkEntryListview.setVisibility(View.VISIBLE);
			}
			else
			{
				noBulkSubmitEntriesView.setVisibility(View.VISIBLE);
				bulkEntryListview.setVisibility(View.GONE);
			}
			// The adapter is reassigned on every call, so switching tabs also switches the data
			// source.
			bulkEntryListview.setAdapter(getSelectedAdapter());
		}
	}
	
	private List<ZCRecord> getSelectedBulkEntries(){
		return isPendingEntriesTabSelected?pendingBulkEntries:failedBulkEntries;
	} 
	
	private BulkSubmissionListAdapter getSelectedAdapter(){
		return isPendingEntriesTabSelected?pendingbulkEntriesListAdapter:failedbulkEntriesListAdapter;
	}
	
}
