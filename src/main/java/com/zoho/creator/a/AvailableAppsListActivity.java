/*
 * Lists the apps the signed-in user can add, fetches them in the background and lets the user
 * narrow them by workspace, by role, by source (app box entries or entries with a downloadable
 * APK) and by search text. A shared state field drives both halves of each background run: LOAD
 * fetches the list and icons and then rebuilds the list, tabs and filter popups, while LOAD_APP
 * loads the chosen app and opens its components screen. Tapping an entry opens an installed app,
 * downloads an APK and hands it to the package installer, or runs AppInstallationTask to fetch the
 * app's sections and offline metadata before writing a row to the local table. Users whose email
 * list matches one of two fixed values get a form to load any app by owner and link name instead
 * of the list.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.creator.jframework.MCAppInfo;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCRecordsDBHelper;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AvailableAppsListActivity extends ZCActionBarActivity implements ZCTaskInvoker,SearchView.OnQueryTextListener,AbsListView.OnScrollListener{
	/**
	 * Filled by doInBackground in the LOAD state; this is the unfiltered list that the app box
	 * tab, the filters and the initial adapter all start from.
	 */
	List<MCAppInfo> availableAppsList = new ArrayList<MCAppInfo>();
	private ListView availableAppsListView;
	/**
	 * Adapter captured when the search box expands with empty text. Search results are computed
	 * from its list, and it is put back when the search collapses or the query is cleared.
	 */
	private AvailableAppsListAdapter adapterB4Search;
	private ZCAsyncTask asyncTask;
	/**
	 * Read by both doInBackground and onPostExecute to pick their branch, so it must be set before
	 * each asyncTask.execute().
	 */
	private int state = LOAD;
	public static final int LOAD = 1;
	public static final int LOAD_APP = 2;
	private int progressBarId;
	private ZOHOUser user;
	private int reloadPageId;
	/**
	 * Link names read from the local app table in doInBackground; every adapter built here
	 * receives it so rows for installed apps can be marked.
	 */
	private List<String> installedApps;
	private LinearLayout noAppsAvailableLayout;
	private DownloadManager downloadManager;
	private RelativeLayout appBoxFilter, deviceFilter;
	private View appBoxFilterNotifier,deviceFilterNotifier; 
	private List<String> workSpaceList = new ArrayList<String>();
	/**
	 * True while the device tab is selected. The filters and item taps then work on entries that
	 * have an APK path instead of on the whole list.
	 */
	private boolean isShowingCodeSignedApps =false;
	/**
	 * Cleared while a background load runs and set again at the end of onPostExecute;
	 * onPrepareOptionsMenu applies it to the search item.
	 */
	private boolean enableMenuOption = true;
	/**
	 * Set by AppInstallationTask.onPreExecute and read by onBackPressed to choose RESULT_OK over
	 * RESULT_CANCELED.
	 */
	private boolean isNewAppInstalled = false;
	private boolean isEditSupport = false;
	private PopupWindow workSpaceFilterPopup = null;
	private PopupWindow popupAppsFilter = null;
	private Snackbar snackbar;
	private SwipeRefreshLayout swipeRefreshLayout = null;
	/**
	 * Kept so that a reload can remove the previous header before adding a new one.
	 */
	private View headerView = null;
	/**
	 * While this task is running, onBackPressed does nothing.
	 */
	private AppInstallationTask appInstallationTask = null;

	@SuppressLint("InflateParams")
	@Override	
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the base class already sees the fixed font scale when it
		// runs.
		isFixedFontScale = true;
		super.onCreate(savedInstanceState);
		// When the helper restarts the app from its splash screen, none of the setup below runs.
		if(!MobileUtil.startAppFromSplashIfAppKilled(this)){
			MobileUtil.setTheme(1,this);
			setContentView(R.layout.activity_available_apps_list);
			Toolbar mToolbar = (Toolbar) findViewById(R.id.toolBar);
			mToolbar.setTitle("");
			setSupportActionBar(mToolbar);
			if(MobileUtil.getIsStandAloneApp()) {
				getSupportActionBar().setDisplayShowHomeEnabled(false);
			}
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			getSupportActionBar().setDisplayShowHomeEnabled(false);
			getSupportActionBar().setDisplayShowCustomEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayUseLogoEnabled(false);
			getSupportActionBar().setDisplayShowHomeEnabled(false);
			getSupportActionBar().setElevation(0);
			View v = getLayoutInflater().inflate(R.layout.actionbar_layout_reportslisting, null);
			ProximaNovaTextView textView = (ProximaNovaTextView) v.findViewById(R.id.actionBarTitleReportListing);
			textView.setTextStyle(ProximaNovaTextStyle.SEMI_BOLD);
			textView.setText(getResources().getString(R.string.ui_label_store));
			getSupportActionBar().setCustomView(v);
			
			swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.availableapps_swiperefreshlayout);
			swipeRefreshLayout.setOnRefreshListener(
					new SwipeRefreshLayout.OnRefreshListener() {
						@Override
						public void onRefresh() {
							pullToRefreshAction();
						}
					}
					);
			
			// The user comes from the "ZOHOUSER" extra and may stay null; a null user leaves the
			// edit-support check off and makes the LOAD_APP branch of doInBackground skip loading.
			Bundle bundle = getIntent().getExtras();
			if(bundle != null){
				if(bundle.containsKey("ZOHOUSER")){
					user = (ZOHOUser) bundle.get("ZOHOUSER");	
				}
			}
			if(user != null){
				List<String> emailAddresses = user.getEmailAddresses();
				if(emailAddresses != null){
					// Compares each address case-insensitively against the two fixed values; any
					// single match turns on the edit-support layout.
					for (int i = 0; i < emailAddresses.size(); i++) {
						if(emailAddresses.get(i).equalsIgnoreCase("editsupport") || emailAddresses.get(i).equalsIgnoreCase("helpdesk@vendor.example")){
							isEditSupport = true;
						}
					}
				}
			}
			downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
			noAppsAvailableLayout = (LinearLayout) findViewById(R.id.noAppsAvailableLayout);
			appBoxFilter = (RelativeLayout) findViewById(R.id.filterAppBox);
			deviceFilter = (RelativeLayout) findViewById(R.id.filterDevice);
			appBoxFilterNotifier = findViewById(R.id.filterAppBoxNotifier);
			deviceFilterNotifier = findViewById(R.id.filterDeviceNotifier);
			// The device tab starts dimmed with its marker hidden, so the app box tab reads as
			// selected until onPostExecute sets the same state again.
			deviceFilter.setAlpha(0.4f);
			deviceFilterNotifier.setVisibility(View.GONE);
			// These view ids are handed back through the ZCTaskInvoker getters for the
			// network-error and progress layouts.
			setReloadPageId(R.id.networkerrorlayout);    
			setProgressBarId(R.id.relativelayout_progressbar);	
			final RelativeLayout editsupportlayout = (RelativeLayout) findViewById(R.id.editsupportlayout);
			final RelativeLayout availableAppsParentLay = (RelativeLayout) findViewById(R.id.parentlayinavailableapps);
			final EditText appOwnerEditText =(EditText) findViewById(R.id.appownernameeditttext);
			final EditText applinkEditText= (EditText)findViewById(R.id.applinknameeditttext);
			// Edit-support mode hides the store list and instead loads an app typed in by owner
			// and link name.
			if(isEditSupport){
				editsupportlayout.setVisibility(View.VISIBLE);
				availableAppsParentLay.setVisibility(View.GONE);
				findViewById(R.id.gobtn).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						// Runs only when both fields are non-empty. The link name is passed as
						// both the second and the third argument of setCurrentApplication, and
						// state is switched to LOAD_APP so onPostExecute opens the app.
						if((appOwnerEditText.getText().toString()).length() > 0){
							if((applinkEditText.getText().toString()).length() > 0){
								asyncTask = new ZCAsyncTask(AvailableAppsListActivity.this);
								state = LOAD_APP;
								ZOHOCreator.setCurrentApplication(appOwnerEditText.getText().toString(), applinkEditText.getText().toString(), applinkEditText.getText().toString());
								enableMenuOption = false;
								invalidateOptionsMenu();
								asyncTask.execute();
								
							}
						}
					}
				});
			}else{
				// Swipe-to-refresh stays off during the first load; the source tab handlers and
				// resetPullToRefreshAction turn it back on.
				if(swipeRefreshLayout!=null){
					swipeRefreshLayout.setEnabled(false);
				}
				asyncTask = new ZCAsyncTask(this);
				// The search item is disabled until onPostExecute sets enableMenuOption again and
				// invalidates the menu.
				enableMenuOption = false;
				invalidateOptionsMenu();
				asyncTask.execute();
			
		}
	}
}
	
	
	
	@Override
	public boolean onPrepareOptionsMenu (Menu menu){
		// The search item exists only when onCreateOptionsMenu inflated the menu, which it does
		// only outside edit-support mode; findItem would otherwise return null.
		if(!isEditSupport){
			menu.findItem(R.id.action_search).setEnabled(enableMenuOption);
		}
		return true;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		if(!isEditSupport){
			getMenuInflater().inflate(R.menu.available_apps_list, menu);
			MenuItem searchItem = menu.findItem(R.id.action_search);
	
			SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
			ImageView srchButton = (ImageView)searchView.findViewById(R.id.search_button);
			srchButton.setImageDrawable(new FontIconDrawable(this, getString(R.string.icon_backarrow), 17, Color.WHITE));
	
			ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
			int newColor = getResources().getColor(android.R.color.white);
			closeButton.setColorFilter(newColor, PorterDuff.Mode.SRC_ATOP);
	
			final EditText searchPlate = (EditText)searchView.findViewById(R.id.search_src_text);
			searchPlate.setTypeface(Typeface.createFromAsset(getAssets(), "proximanova/ProximaNova-Regular.otf"));
			searchPlate.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			searchPlate.setBackgroundColor(getResources().getColor(R.color.actionbar_bg_color));
	
			closeButton.setBackgroundColor(getResources().getColor(R.color.actionbar_bg_color));
			searchPlate.setTextColor(getResources().getColor(android.R.color.white));
			searchPlate.setHintTextColor(getResources().getColor(R.color.COLOR_7D9CFF));
	
	
			searchPlate.setHint(getResources().getString(R.string.ui_label_search));
			ImageView mSearchHintIcon = (ImageView) searchView.findViewById(R.id.search_mag_icon);
			mSearchHintIcon.setImageBitmap(null);
			mSearchHintIcon.setVisibility(View.GONE);
			mSearchHintIcon.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
			ImageView go=(ImageView)searchView.findViewById(R.id.search_go_btn);
			go.setColorFilter(newColor, PorterDuff.Mode.SRC_ATOP);
	
			searchView.setOnQueryTextListener(this);
			
			// On expand with no typed text, the adapter currently shown is remembered; on collapse
			// that adapter is put back, which undoes any search results.
			MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
	
			    @Override
			    public boolean onMenuItemActionExpand(MenuItem item) {
				if(searchPlate.getText().toString().length() == 0)
				{
				    // Because the list has a header view, ListView wraps the adapter in a
				    // HeaderViewListAdapter, so the real adapter is taken from
				    // getWrappedAdapter().
				    HeaderViewListAdapter hlva = (HeaderViewListAdapter) availableAppsListView.getAdapter();
				    if(hlva!=null){
				    	adapterB4Search = (AvailableAppsListAdapter) hlva.getWrappedAdapter();
				    }
				}
				return true;
			    }
	
			    @Override
			    public boolean onMenuItemActionCollapse(MenuItem item) { 


			    	if(adapterB4Search != null)
			    	{
			    		availableAppsListView.setAdapter(adapterB4Search);
			    	}
			    	return true;
			    }
			});
			}
		return true;
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	
	@SuppressLint("NewApi")
	@Override
	public void onPostExecute() {
		// LOAD branch: builds the whole list screen from the data that doInBackground fetched.
		if (state == LOAD) 
		{				
			availableAppsListView = (ListView)findViewById(R.id.availableAppsListView);
			boolean isOwnAppsAvailable  = false, isSharedAppsAvailable  = false;
			workSpaceList = ZOHOCreator.getWorkSpaceList();
			final List<MCAppInfo> codeSignedApps = new ArrayList<MCAppInfo>();
			// A single pass collects the entries with an APK path and records whether any role-1
			// and any role-2 entries exist; those flags decide which filter controls are shown.
			for (int i = 0; i < availableAppsList.size(); i++) 
			{
				// A non-empty APK path marks an entry as installable from a downloaded package;
				// getApkFilePath must not return null here.
				if((availableAppsList.get(i).getApkFilePath()).length() != 0)
				{
					codeSignedApps.add(availableAppsList.get(i));
				}
				if(availableAppsList.get(i).getRoll() == 1){
					isOwnAppsAvailable = true;
				}
				if(availableAppsList.get(i).getRoll() == 2){
					isSharedAppsAvailable = true;
				}
			}
			
			// Removes the header left by an earlier load, so repeated pull-to-refresh runs do not
			// stack headers.
			if(headerView != null && availableAppsListView.getHeaderViewsCount() > 0){
				availableAppsListView.removeHeaderView(headerView);
			}
			
			availableAppsListView.setOnScrollListener(this);
			LayoutInflater inflator = (LayoutInflater) AvailableAppsListActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			headerView = (View) inflator.inflate(R.layout.available_apps_listview_header_view, null);
			availableAppsListView.addHeaderView(headerView);
			if(availableAppsList.size() == 0) 
			{
				noAppsAvailableLayout.setVisibility(View.VISIBLE);
			}
			else
			{	
				noAppsAvailableLayout.setVisibility(View.GONE);
			}
			
			LinearLayout appBoxFilterLayout = (LinearLayout) findViewById(R.id.appBoxFilterLayout);
			// With no APK entries the source tabs are hidden, because the device tab would always
			// be empty.
			if(codeSignedApps.size() == 0){
				appBoxFilterLayout.setVisibility(View.GONE);
			}else{
				appBoxFilterLayout.setVisibility(View.VISIBLE);
			}
			
			// With a single workspace, choosing a workspace is pointless, so that selector and its
			// divider are hidden.
			if(workSpaceList.size() == 1){
				LinearLayout allWorkspaceFilterLayout = (LinearLayout) findViewById(R.id.allWorkspaceFilterLayout);
				allWorkspaceFilterLayout.setVisibility(View.GONE);
				findViewById(R.id.workSpaceFilterDividerView).setVisibility(View.GONE);
			}
			
			// The whole filter row is hidden only when there is one workspace and role-1 and
			// role-2 entries are not both present.
			if(!isOwnAppsAvailable || !isSharedAppsAvailable){
				if(workSpaceList.size() == 1){
					LinearLayout workspaceFilterLayout = (LinearLayout) findViewById(R.id.workspaceFilterLayout);
					workspaceFilterLayout.setVisibility(View.GONE);
				}
			}
			
			// Each load resets the view to the app box tab with the full list, whatever tab was
			// selected before.
			isShowingCodeSignedApps = false;
			appBoxFilterNotifier.setVisibility(View.VISIBLE);
			deviceFilterNotifier.setVisibility(View.GONE);
			appBoxFilter.setAlpha(1.0f);
			deviceFilter.setAlpha(0.4f);
			final AvailableAppsListAdapter availableAppsListAdapter = new AvailableAppsListAdapter(getContext(),this.availableAppsList,ZohoBoxDashBoardActivity.iconsMap,installedApps,isShowingCodeSignedApps);
			availableAppsListView.setAdapter(availableAppsListAdapter);
			
			// Item taps go through the adapter currently set on the list, which may be a filtered
			// or search adapter, so the tapped entry is looked up there rather than in
			// availableAppsList.
			availableAppsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@SuppressLint("NewApi")
				@Override
				public void onItemClick(AdapterView<?> parent, View itemView,final int position, long id) {
					// The list is disabled to absorb repeated taps and re-enabled 200 ms later at
					// the end of this handler; the popup openers check isEnabled() as well.
					availableAppsListView.setEnabled(false);
					hideKeyBoard();
					final ProximaNovaTextView installOrOpenButton = (ProximaNovaTextView) itemView.findViewById(R.id.installOrOpenTextView);
					HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) availableAppsListView.getAdapter();
					if(headerViewListAdapter != null){
						AvailableAppsListAdapter adapter = (AvailableAppsListAdapter) headerViewListAdapter.getWrappedAdapter();
						// Position 0 is the header, so the adapter index is position - 1; for
						// example, tapping the first app gives position 1 and index 0.
						final MCAppInfo mcApp = adapter.getappAtIndex(position - 1);
						if(mcApp != null){
							// Device tab: an installed package is launched directly, otherwise a
							// dialog offers to download its APK.
							if(isShowingCodeSignedApps){
								if((mcApp.getApkFilePath()).length() > 0){
									if(isAppInstalled(mcApp.getApkPackageName(),AvailableAppsListActivity.this)){
										Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(mcApp.getApkPackageName());
										startActivity(LaunchIntent);
									}else{
										// The network is checked before the dialog opens and again
										// when Install is tapped, because it can drop in between.
										if(!MobileUtil.isNetworkAvailable(getContext())){
											MobileUtil.showAlertDialog(getContext(), getResources().getString(R.string.applicationlist_nonetworkconnection_error), "");
										}else{
											ContextThemeWrapper ctw = new ContextThemeWrapper( getContext(), R.style.ZohoCreatorTheme);
											AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
											LayoutInflater inflater = (LayoutInflater) getContext()
													.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
											final View view = inflater.inflate(R.layout.app_install_dialog_view, null);
											builder.setView(view);
											final AlertDialog dialog1 = builder.create();
											final TextView appNameView = ((TextView)view.findViewById(R.id.app_name));
											appNameView.setText(mcApp.getAppDispName());
											((TextView)view.findViewById(R.id.install_title)).setVisibility(View.GONE);
											// Alphabet-icon apps show their icon name in capitals
											// on a rounded shape tinted with the app's theme
											// color. Other apps use the cached bitmap, or a
											// bundled fallback image when none is cached.
											if(mcApp.getIsAlphabetIcon() == 1){
												((ImageView)view.findViewById(R.id.app_icon_confrm_install)).setVisibility(View.GONE);
												ProximaNovaTextView appIconNameTextView = ((ProximaNovaTextView) view.findViewById(R.id.app_icon_text_confrm_install));
												appIconNameTextView.setVisibility(View.VISIBLE);
												appIconNameTextView.setText(mcApp.getAppIconName().toUpperCase());
												LayerDrawable bgDrawableRight = (LayerDrawable)(LayerDrawable)getResources().getDrawable(R.drawable.round_corner_app_icon);
												GradientDrawable shape = (GradientDrawable) bgDrawableRight.findDrawableByLayerId(R.id.shape_app_icon);
												int colorID = MobileUtil.getThemeColorId(mcApp.getThemeColor());
												shape.setColor(getResources().getColor(colorID));
												appIconNameTextView.setBackgroundDrawable(bgDrawableRight);
											}else{
												if(ZohoBoxDashBoardActivity.iconsMap != null){
													// The icon cache key is "linkName##owner", the same
													// key doInBackground uses when it stores downloaded
													// icons.
													Bitmap bitmap = ZohoBoxDashBoardActivity.iconsMap.get(mcApp.getAppLinkName() + "##" + mcApp.getAppOwner());
													ImageView appIcon =(ImageView)view.findViewById(R.id.app_icon_confrm_install); 
													if(bitmap != null){
														appIcon.setVisibility(View.VISIBLE);
														appIcon.setImageBitmap(MobileUtil.roundCornerImage(bitmap, 10.0f));
													}else{
														Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.deleted);
														bm = MobileUtil.roundCornerImage(bm, 20.0f);
														appIcon.setVisibility(View.VISIBLE);
														appIcon.setImageBitmap(bm);
													} 
													((ProximaNovaTextView) view.findViewById(R.id.app_icon_text_confrm_install)).setVisibility(View.GONE);
												}
											}
											
											view.findViewById(R.id.installButton).setOnClickListener(new View.OnClickListener() {
												public void onClick(View v) {
													if(!MobileUtil.isNetworkAvailable(getContext())){
														dialog1.dismiss();
														MobileUtil.showAlertDialog(getContext(), getResources().getString(R.string.applicationlist_nonetworkconnection_error), "");
													}else{
														// The download starts only when
														// MobileUtil.checkAppPermission returns true.
														if(MobileUtil.checkAppPermission(AvailableAppsListActivity.this, null, 103,200,true)){
															try {  
																String[] token = mcApp.getApkFilePath().split("/");
																final String apkFileName = token[token.length-1];
																final File externalStorageDir = Environment.getExternalStorageDirectory();
																final File apkFile = new File(externalStorageDir,File.separator + mcApp.getAppDispName() + File.separator+apkFileName);
																// Canonical paths resolve ".." and symbolic links,
																// so a display name such as "../x" that leads
																// outside external storage throws here; the catch
																// below only prints it, and nothing is enqueued.
																if(!isInsideFolder(externalStorageDir, apkFile)){
																	throw new IOException("Invalid download path: " + apkFile.getPath());
																}
																DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mcApp.getApkFilePath()));
																request.setTitle(mcApp.getAppDispName());
																request.setDescription(mcApp.getAppDispName() + "apk download");
																request.allowScanningByMediaScanner();
																request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
																request.setDestinationUri(Uri.fromFile(apkFile));
																// enqueue returns the download id that the polling
																// thread below uses to find this download's row.
																final long referenceId = downloadManager.enqueue(request);
																ProximaNovaTextView dialogMessagePostiveBtnTxt = (ProximaNovaTextView) view.findViewById(R.id.installButtonTextview);
																dialogMessagePostiveBtnTxt.setText(getResources().getString(R.string.creatordashboard_galleryinstall_message_installing)+ "...");
																// A worker thread polls DownloadManager for this id
																// until the row is gone, the status is successful or
																// failed, or the activity is finishing; each query's
																// cursor is closed before the next one.
																new Thread(new Runnable() {
																	@SuppressLint("NewApi")
																	@Override
																	public void run() {
																		Cursor cursor = null;
																		DownloadManager.Query q = new DownloadManager.Query();
																		q.setFilterById(referenceId);
																		// Poll the download until it completes, then launch the package installer
																		while (!AvailableAppsListActivity.this.isFinishing()) {
																			cursor = downloadManager.query(q);  
																			// No row means the download no longer exists, for
																			// example because it was removed, so polling stops.
																			if (!cursor.moveToFirst()) {
																				cursor.close();
																				break;
																			}
																			int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
																			// On success the UI thread starts the package
																			// installer with the APK MIME type, dismisses the
																			// dialog and finishes this activity.
																			if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
																				runOnUiThread(new Runnable() {
																					@Override
																					public void run() {
																						Intent installIntent = new Intent(Intent.ACTION_VIEW);  
																						installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");  
																						installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
																						startActivity(installIntent);
																						dialog1.dismiss();
																						AvailableAppsListActivity.this.finish();
																					}
																				});
																				
																				
																				
																				cursor.close();
																				break;
																			}
																			if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
																				cursor.close();
																				break;
																			}
																			if (cursor != null) {
																				cursor.close();
																			}
																		}
																	}
																}).start();
																
															} catch (Exception e) {
																e.printStackTrace();
															}
														}
													}
												}	
											});
											dialog1.show();
										}
									}
									
									
								}
							
								
							}else{
								// App box path: these are the column values for the local app
								// table row that AppInstallationTask inserts after a successful
								// install; APP_STATUS is "0" and INSTALLED_TIME is the current
								// time in milliseconds.
								final HashMap<String, String> map = new HashMap<String, String>();
								map.put("APP_LINK_NAME", mcApp.getAppLinkName());
								map.put("APP_DISP_NAME",mcApp.getAppDispName());
								map.put("CREATOR_URL","");
								map.put("ACCOUNTS_URL", "");
								map.put("APP_OWNER", mcApp.getAppOwner());
								map.put("SERVICE_TYPE", mcApp.getServiceType());
								map.put("APP_ICON_NAME", mcApp.getAppIconName());
								map.put("THEME_COLOR",Integer.toString(mcApp.getThemeColor()));
								map.put("IS_ALPHABET_ICON",Integer.toString(mcApp.getIsAlphabetIcon()));
								map.put("APP_STATUS","0");
								map.put("INSTALLED_TIME",(System.currentTimeMillis()) + "");
								
								final ZCRecordsDBHelper dbHelper =ZOHOCreator.getRecordDBHelper();

								// An app that already has a row in the local table is opened
								// straight away through the LOAD_APP branch.
								if(dbHelper.readValuesFromZohoBoxTable(mcApp.getAppLinkName(),mcApp.getAppOwner()).size() > 0){
									ZOHOCreator.setCurrentApplication(mcApp.getAppOwner(),mcApp.getAppDispName(), mcApp.getAppLinkName());
									ZOHOCreator.setAppDisplayName(mcApp.getAppDispName());
									MobileUtil.setLoaderType(999);
									MobileUtil.setLoaderText(getResources().getString(R.string.ui_label_loading));
									asyncTask = new ZCAsyncTask(AvailableAppsListActivity.this);
									state = LOAD_APP;
									asyncTask.execute();
									
								}else{
									// Without a row, an install dialog is shown, but only while a
									// network connection exists.
									if(!MobileUtil.isNetworkAvailable(getContext())){
										MobileUtil.showAlertDialog(getContext(), getResources().getString(R.string.applicationlist_nonetworkconnection_error), "");
									}else{
										ContextThemeWrapper ctw = new ContextThemeWrapper(getContext(), R.style.ZohoCreatorTheme);
									    AlertDialog.Builder builder = new AlertDialog.Builder(ctw); 
									    LayoutInflater inflater = (LayoutInflater) getContext()
												.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
								        View view = inflater.inflate(R.layout.app_install_dialog_view, null);
								        builder.setView(view);
								        final AlertDialog dialog1 = builder.create();
										final TextView appNameView = ((TextView)view.findViewById(R.id.app_name));
										appNameView.setText(mcApp.getAppDispName());
										if(mcApp.getIsAlphabetIcon() == 1){
											((ImageView)view.findViewById(R.id.app_icon_confrm_install)).setVisibility(View.GONE);
											ProximaNovaTextView appIconNameTextView = ((ProximaNovaTextView) view.findViewById(R.id.app_icon_text_confrm_install));
											appIconNameTextView.setVisibility(View.VISIBLE);
											appIconNameTextView.setText(mcApp.getAppIconName().toUpperCase());
											LayerDrawable bgDrawableRight = (LayerDrawable)(LayerDrawable)getResources().getDrawable(R.drawable.round_corner_app_icon);
											GradientDrawable shape = (GradientDrawable) bgDrawableRight.findDrawableByLayerId(R.id.shape_app_icon);
											int colorID = MobileUtil.getThemeColorId(mcApp.getThemeColor());
											shape.setColor(getResources().getColor(colorID));
											appIconNameTextView.setBackgroundDrawable(bgDrawableRight);
										}else{
											if(ZohoBoxDashBoardActivity.iconsMap != null){
												Bitmap bitmap = ZohoBoxDashBoardActivity.iconsMap.get(mcApp.getAppLinkName() + "##" + mcApp.getAppOwner());
												ImageView appIcon =(ImageView)view.findViewById(R.id.app_icon_confrm_install); 
												if(bitmap != null){
													appIcon.setVisibility(View.VISIBLE);
													appIcon.setImageBitmap(MobileUtil.roundCornerImage(bitmap, 10.0f));
												}else{
													Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.deleted);
													bm = MobileUtil.roundCornerImage(bm, 20.0f);
													appIcon.setVisibility(View.VISIBLE);
													appIcon.setImageBitmap(bm);
												} 
												((ProximaNovaTextView) view.findViewById(R.id.app_icon_text_confrm_install)).setVisibility(View.GONE);
											}
										}
										
										final ProximaNovaTextView dialogMessagePostiveBtnTxt = (ProximaNovaTextView) view.findViewById(R.id.installButtonTextview);
										final LinearLayout installButton = (LinearLayout)view.findViewById(R.id.installButton);
										installButton.setOnClickListener(new View.OnClickListener() {
										    public void onClick(View v) {
												// The table is checked again on click. After a
												// successful install the button reads "Open" and the
												// row exists, so a second tap opens the app instead
												// of installing it again.
												if(dbHelper.readValuesFromZohoBoxTable(mcApp.getAppLinkName(),mcApp.getAppOwner()).size() > 0){
													ZOHOCreator.setCurrentApplication(mcApp.getAppOwner(),mcApp.getAppDispName(), mcApp.getAppLinkName());
													ZOHOCreator.setAppDisplayName(mcApp.getAppDispName());
													MobileUtil.setLoaderType(999);
													MobileUtil.setLoaderText(getResources().getString(R.string.ui_label_loading));
													asyncTask = new ZCAsyncTask(AvailableAppsListActivity.this);
													state = LOAD_APP;
													asyncTask.execute();
													dialog1.dismiss();
												}else{
													if(!MobileUtil.isNetworkAvailable(getContext())){
														dialog1.dismiss();
														MobileUtil.showAlertDialog(getContext(), getResources().getString(R.string.applicationlist_nonetworkconnection_error), "");
													}else{
														// The task receives the dialog widgets, the list
														// adapter and the row map, so it can update all of
														// them when it finishes.
														appInstallationTask = new AppInstallationTask(installButton,dialog1,dbHelper,availableAppsListAdapter,map,mcApp,dialogMessagePostiveBtnTxt,installOrOpenButton);
														appInstallationTask.execute();
													}
												}
											}

											
										});
										dialog1.show();
									}
								}
								
							}
							
						}
					}
					// Runs on every tap, whatever branch was taken above, so the list never stays
					// disabled.
					availableAppsListView.getHandler().postDelayed(new Runnable() {
						@Override
						public void run() {
							availableAppsListView.setEnabled(true);
						}
					}, 200);
					
				}
			});

			final LinearLayout workspaceFilterLayout = (LinearLayout) findViewById(R.id.workspaceFilterLayout);
			LinearLayout allWorkspaceFilterLayout = (LinearLayout) findViewById(R.id.allWorkspaceFilterLayout);
			LinearLayout allAppsFilterLayout = (LinearLayout) findViewById(R.id.allAppsFilterLayout);
			final ProximaNovaTextView allAppsFilterTextView = ((ProximaNovaTextView)findViewById(R.id.allAppsFilterTextView));
			final ProximaNovaTextView workspaceFilterTextView = ((ProximaNovaTextView)findViewById(R.id.workspaceFilterTextView));
			// Popup width is the display width minus 17.5 dp; for example, density 2.0 on a
			// 1080-pixel display gives 1080 - 35 = 1045 pixels.
			final float scale = getContext().getResources().getDisplayMetrics().density;
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int displayWidth = displaymetrics.widthPixels;
			
			workSpaceFilterPopup = new PopupWindow(getContext());
			LayoutInflater layoutInflater = (LayoutInflater) ((Activity)getContext()).getLayoutInflater();
			View contentView = layoutInflater.inflate(R.layout.action_more_popup,null);
			final ListView listViewWorkSpaceFilter = (ListView) contentView.findViewById(R.id.action_more_popup_window);
			ProximaNovaTextView titleView = (ProximaNovaTextView)  contentView.findViewById(R.id.action_more_titleView);
			titleView.setVisibility(View.GONE);
			// The workspace popup holds one leading entry followed by every workspace name; the
			// adapter starts with position 0 ticked.
			List<String> menuItems = new ArrayList<String>();
			menuItems.add("");
			menuItems.addAll(workSpaceList);
			PopUpMenuAdapter workSpaceFilterAdapter = new PopUpMenuAdapter(getContext(), menuItems);
			listViewWorkSpaceFilter.setAdapter(workSpaceFilterAdapter);
			workSpaceFilterPopup.setOutsideTouchable(true);
			workSpaceFilterPopup.setFocusable(true);
			workSpaceFilterPopup.setContentView(contentView);
			workSpaceFilterPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_window_shadow_drawable));
			workSpaceFilterPopup.setWidth((int) (displayWidth - (17.5 * scale)));
			workSpaceFilterPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			
			popupAppsFilter = new PopupWindow(getContext());
			LayoutInflater layoutInflaterAppsFilter = (LayoutInflater) ((Activity)getContext()).getLayoutInflater();
			View contentViewAppsFilter = layoutInflaterAppsFilter.inflate(R.layout.action_more_popup,null);
			final ListView listViewAppsFilter = (ListView) contentViewAppsFilter.findViewById(R.id.action_more_popup_window);
			
			// Choosing a workspace ticks it, resets the role popup to its first entry, clears the
			// role text and filters the current source list by workspace alone.
			listViewWorkSpaceFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, final View view,final int position, long id) {
					
					PopUpMenuAdapter popUpMenuAdapter = (PopUpMenuAdapter) listViewWorkSpaceFilter.getAdapter();
					popUpMenuAdapter.toogleSelect(position);
					popUpMenuAdapter.notifyDataSetChanged();
					
					PopUpMenuAdapter popUpMenuAdapter_AllApps = (PopUpMenuAdapter) listViewAppsFilter.getAdapter();
					popUpMenuAdapter_AllApps.toogleSelect(0);
					popUpMenuAdapter_AllApps.notifyDataSetChanged();
					
					// The text views hold the current filter values; the role and tab handlers
					// read them back instead of keeping separate fields.
					workspaceFilterTextView.setText((popUpMenuAdapter).getItem(position));
					allAppsFilterTextView.setText("");
					List<MCAppInfo> workSpaceAvailableApps = new ArrayList<MCAppInfo>();
					if(isShowingCodeSignedApps){
						workSpaceAvailableApps = applyWorkspaceFilter((popUpMenuAdapter).getItem(position), codeSignedApps);
					}else{
						workSpaceAvailableApps = applyWorkspaceFilter((popUpMenuAdapter).getItem(position), availableAppsList);
					}
					AvailableAppsListAdapter adapter = new AvailableAppsListAdapter(getContext(),workSpaceAvailableApps,ZohoBoxDashBoardActivity.iconsMap,installedApps,isShowingCodeSignedApps);
					availableAppsListView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					if(workSpaceAvailableApps.size() == 0)
					{
						noAppsAvailableLayout.setVisibility(View.VISIBLE);
					}
					else
					{
						noAppsAvailableLayout.setVisibility(View.GONE);
					}
					// The popup closes 150 ms after the tap, so the new tick is visible briefly
					// first.
					listViewWorkSpaceFilter.getHandler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							workSpaceFilterPopup.dismiss();
						}
					},150);
						
				}
			});
			
			allWorkspaceFilterLayout.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("NewApi")
				public void onClick(View v) {
					// The popup opens only while the list is enabled, which it is not during a
					// tap's 200 ms window or a pull-to-refresh.
					if(availableAppsListView.isEnabled()){
						workSpaceFilterPopup.showAsDropDown(workspaceFilterLayout);
					}
				}
			});
			
			ProximaNovaTextView titleViewAppsFilter = (ProximaNovaTextView) contentViewAppsFilter.findViewById(R.id.action_more_titleView);
			titleViewAppsFilter .setVisibility(View.GONE);
			popupAppsFilter.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			popupAppsFilter.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			// Three role entries; applyAppsFilter keeps role-2 entries only for the middle "shared
			// with me" label.
			List<String> menuItemsAppsFilter = new ArrayList<String>();
			menuItemsAppsFilter.add("");
			menuItemsAppsFilter.add(getResources().getString(R.string.applicationlist_apps_sharedwithme));
			menuItemsAppsFilter.add("");
			
			
			PopUpMenuAdapter adapterAppsFilter = new PopUpMenuAdapter(getContext(), menuItemsAppsFilter);
			listViewAppsFilter.setAdapter(adapterAppsFilter);
			popupAppsFilter.setOutsideTouchable(true);
			popupAppsFilter.setFocusable(true);
			popupAppsFilter.setContentView(contentViewAppsFilter);
			popupAppsFilter.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_window_shadow_drawable));
			popupAppsFilter.setWidth((int) (displayWidth - (17.5 * scale)));
			popupAppsFilter.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			
			// Choosing a role combines the current workspace text with the chosen role, applied to
			// the list of the selected source tab.
			listViewAppsFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, final View view,int position, long id) {
					
					PopUpMenuAdapter popUpMenuAdapter = (PopUpMenuAdapter) listViewAppsFilter.getAdapter();
					popUpMenuAdapter.toogleSelect(position);
					popUpMenuAdapter.notifyDataSetChanged();
					allAppsFilterTextView.setText((popUpMenuAdapter).getItem(position));
					
					String workspaceFilter = workspaceFilterTextView.getText().toString();
					List<MCAppInfo> codeSignedWorkSpaceApps = new ArrayList<MCAppInfo>();
					List<MCAppInfo> appBoxWorkSpaceApps = new ArrayList<MCAppInfo>();
					if(workspaceFilter != null){
						codeSignedWorkSpaceApps = applyWorkspaceFilter(workspaceFilter, codeSignedApps);
						appBoxWorkSpaceApps = applyWorkspaceFilter(workspaceFilter, availableAppsList);
					}
					List<MCAppInfo> appFilterApps = new ArrayList<MCAppInfo>();
					if(isShowingCodeSignedApps){
						appFilterApps = applyAppsFilter((popUpMenuAdapter).getItem(position), codeSignedWorkSpaceApps);
					}else{
						appFilterApps = applyAppsFilter((popUpMenuAdapter).getItem(position), appBoxWorkSpaceApps);
					}
					AvailableAppsListAdapter adapter = new AvailableAppsListAdapter(getContext(),appFilterApps,ZohoBoxDashBoardActivity.iconsMap,installedApps,isShowingCodeSignedApps);
					availableAppsListView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					if(appFilterApps.size() == 0)
					{
						noAppsAvailableLayout.setVisibility(View.VISIBLE);
					}
					else
					{
						noAppsAvailableLayout.setVisibility(View.GONE);
					}
					listViewAppsFilter.getHandler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							popupAppsFilter.dismiss();
						}
					},150);
						
				}
			});
			
			allAppsFilterLayout.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("NewApi")
				public void onClick(View v) {
					if(availableAppsListView.isEnabled()){
						// Both popups drop down beneath the workspace filter layout.
						popupAppsFilter.showAsDropDown(workspaceFilterLayout);
					}
				}
			});
			
			// The app box tab re-applies the current workspace and role texts to the full list and
			// turns swipe-to-refresh back on.
			appBoxFilter.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					swipeRefreshLayout.setEnabled(true);

					appBoxFilterNotifier.setVisibility(View.VISIBLE);
					deviceFilterNotifier.setVisibility(View.GONE);
					deviceFilter.setAlpha(0.4f);
					appBoxFilter.setAlpha(1.0f);
					isShowingCodeSignedApps = false;
					
					String workSpaceFilter = workspaceFilterTextView.getText().toString();
					String appFilter = allAppsFilterTextView.getText().toString();
					List<MCAppInfo> filteredAppBoxApps = new ArrayList<MCAppInfo>();
					if(workSpaceFilter != null){
						filteredAppBoxApps = applyWorkspaceFilter(workSpaceFilter, availableAppsList);
					}
					if(appFilter != null && appFilter.length() != 0 ){
						filteredAppBoxApps = applyAppsFilter(appFilter, filteredAppBoxApps);
					}
					
					AvailableAppsListAdapter adapter = new AvailableAppsListAdapter(getContext(),filteredAppBoxApps,ZohoBoxDashBoardActivity.iconsMap,installedApps,isShowingCodeSignedApps);
					availableAppsListView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					
					if(filteredAppBoxApps.size() == 0)
					{
						noAppsAvailableLayout.setVisibility(View.VISIBLE);
					}
					else
					{	
						noAppsAvailableLayout.setVisibility(View.GONE);
					}
				}
			});
			
			// The device tab applies the same two filters to the APK entries only.
			deviceFilter.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					swipeRefreshLayout.setEnabled(true);

					appBoxFilterNotifier.setVisibility(View.GONE);
					deviceFilterNotifier.setVisibility(View.VISIBLE);
					deviceFilter.setAlpha(1.0f);
					appBoxFilter.setAlpha(0.4f);
					isShowingCodeSignedApps = true;
					
					String workSpaceFilter = workspaceFilterTextView.getText().toString();
					String appFilter = allAppsFilterTextView.getText().toString();
					List<MCAppInfo> filteredAppBoxApps = new ArrayList<MCAppInfo>();
					if(workSpaceFilter != null){
						filteredAppBoxApps = applyWorkspaceFilter(workSpaceFilter, codeSignedApps);
					}
					if(appFilter != null && appFilter.length() != 0 ){
						filteredAppBoxApps = applyAppsFilter(appFilter, filteredAppBoxApps);
					}
					AvailableAppsListAdapter adapter = new AvailableAppsListAdapter(getContext(),filteredAppBoxApps,ZohoBoxDashBoardActivity.iconsMap,installedApps,isShowingCodeSignedApps);
					availableAppsListView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					if(filteredAppBoxApps.size() == 0)
					{
						noAppsAvailableLayout.setVisibility(View.VISIBLE);
					}
					else
					{	
						noAppsAvailableLayout.setVisibility(View.GONE);
					}
				}
			});

		}
		else if(state == LOAD_APP)
		{	
			// LOAD_APP branch: the selected app is already loaded, so its components screen opens
			// with the user passed on and ISCACHED set to true.
			Intent intent = new Intent(AvailableAppsListActivity.this, ComponentsInBottomBarActivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelable("ZOHOUSER", user);
			intent.putExtra("ISCACHED", true);
			intent.putExtras(bundle);
			startActivity(intent);
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
		// Runs after both branches, so the search item is enabled again after every background
		// run.
		enableMenuOption = true;
		invalidateOptionsMenu();
		
	}

	@Override
	public Context getContext() {
		return this;
	}
	
	@Override
	public void doInBackground()throws ZCException,CloneNotSupportedException {
		// LOAD reads installed link names from the local table, then fetches the available apps,
		// then downloads missing icons into the shared static map.
		if (state == LOAD) 
		{	
			final ZCRecordsDBHelper dbHelper =ZOHOCreator.getRecordDBHelper();
			installedApps = dbHelper.readAppLinkNamesZohoBoxTable();
			availableAppsList =  ZOHOCreator.getAvailableApps();
			for (int i = 0; i < availableAppsList.size(); i++) 
			{	
				MCAppInfo mcAppInfo = availableAppsList.get(i);
				// Only apps with picture icons (alphabet flag 0) need a download, and those
				// already cached under "linkName##owner" are skipped.
				if(mcAppInfo.getIsAlphabetIcon() == 0)
				{
					try {
						if(!ZohoBoxDashBoardActivity.iconsMap.containsKey(mcAppInfo.getAppLinkName() + "##" + mcAppInfo.getAppOwner()))
						{
							URL url = new URL(ZOHOCreator.getZohoBoxAppIconURL(mcAppInfo.getAppOwner(), mcAppInfo.getAppLinkName(), null));				
							InputStream iconStream = url.openConnection().getInputStream();
							Bitmap bitmap;
							// The stream is closed in finally even when decoding throws.
							try {
								bitmap = BitmapFactory.decodeStream(iconStream);
							} finally {
								iconStream.close();
							}
							// decodeStream returns null for data it cannot decode; nothing is
							// cached then, so the icon is tried again on the next load.
							if(bitmap != null)
							{
								ZohoBoxDashBoardActivity.iconsMap.put(mcAppInfo.getAppLinkName() + "##" + mcAppInfo.getAppOwner(), bitmap);
							}
						}
					} catch (MalformedURLException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}  
		}
		else if(state == LOAD_APP){
			// Loads the application that was made current through setCurrentApplication before
			// state became LOAD_APP; with no user, nothing is loaded.
			if(user != null) {
				ZOHOCreator.loadSelectedApplication(ZOHOCreator.getCurrentApplication(),
						MobileUtil.isNetworkAvailable(this), MobileUtil.isZohoBoxApp(this));
			}
		}
	}

	@Override
	public void setProgressBarId(int id)
	{
		progressBarId = id;
	}

	@Override
	public int getProgressBarId()
	{
		return progressBarId;
	}
	
	
	@Override
	public void setReloadPageId(int reloadPageId) {
		this.reloadPageId = reloadPageId;
	}

	@Override
	public int getReloadPageId() {
		return reloadPageId;
	}
	
	@Override
	public void setShowCrouton(boolean isShowCrouton) {
		
	}

	@Override
	public boolean getShowCrouton() {
		
		return false;
	}

	public void onBackPressed()
	{
		// While an installation is running, back presses are ignored so the dialog and table
		// update are not left half done. Otherwise the list task is cancelled and the result is OK
		// if any installation was started, even one that failed.
		if(appInstallationTask == null || (appInstallationTask != null && appInstallationTask.getStatus() != AsyncTask.Status.RUNNING)){
			if(asyncTask != null){
				asyncTask.cancel(true);
			}
			if(isNewAppInstalled){
				setResult(RESULT_OK);
				finish();
			}else{
				setResult(RESULT_CANCELED);
				finish();
			}
			super.onBackPressed();

		}
	}
	
	public void setState(int state)
	{
		this.state = state;
	}
		
	/**
	 * An empty filter returns the given list itself, not a copy, so callers must not modify the
	 * result. Any other value keeps the entries whose workspace name equals it exactly.
	 */
	private List<MCAppInfo> applyWorkspaceFilter(String workspaceFilter,List<MCAppInfo> appsList){
		List<MCAppInfo> appBoxWorkSpaceApps = new ArrayList<MCAppInfo>();
		if(workspaceFilter.equals("")){
			appBoxWorkSpaceApps = appsList;
		}else{
			for (int i = 0; i < appsList.size(); i++) {
				if(appsList.get(i).getWorkSpace().equals(workspaceFilter)){
					appBoxWorkSpaceApps.add(appsList.get(i));
				}
			}
		}
		return appBoxWorkSpaceApps;
	}
	
	/**
	 * An empty filter returns the given list itself; the shared-with-me label keeps role-2
	 * entries; text matching neither returns an empty list.
	 */
	private List<MCAppInfo> applyAppsFilter(String appFilter,List<MCAppInfo> appsList){
		List<MCAppInfo> appBoxAppFilterApps = new ArrayList<MCAppInfo>();
		if(appFilter.equals("")){
			appBoxAppFilterApps = appsList;
		}else if(appFilter.equals(getResources().getString(R.string.applicationlist_apps_sharedwithme))){
			for (int i = 0; i < appsList.size(); i++) {
				if(appsList.get(i).getRoll() == 2){
					appBoxAppFilterApps.add(appsList.get(i));
				}
			}
		}else if(appFilter.equals("")){
			for (int i = 0; i < appsList.size(); i++) {
				if(appsList.get(i).getRoll() == 1){
					appBoxAppFilterApps.add(appsList.get(i));
				}
			}
		}
		return appBoxAppFilterApps;
	}
	
	public boolean onQueryTextChange(String searchString)
	{
		// An empty query puts back the adapter saved when the search expanded and shows the
		// empty-state layout if that adapter's list is empty.
		if(searchString.length() == 0)
		{
			availableAppsListView.setAdapter(adapterB4Search);
			if(adapterB4Search.getAvailableAppsList() !=null && adapterB4Search.getAvailableAppsList().size() == 0) 
			{
				noAppsAvailableLayout.setVisibility(View.VISIBLE);
			}
			else
			{	
				noAppsAvailableLayout.setVisibility(View.GONE);
			}
		}
		else if(adapterB4Search!=null)
		{
			// Searches only the list of the saved adapter, so results stay within the workspace,
			// role and source filters that were active before searching.
			List<MCAppInfo> availableAppsList = adapterB4Search.getAvailableAppsList();
			List<MCAppInfo> searchResultAppList = new ArrayList<MCAppInfo>();
			for (int i = 0; i < availableAppsList.size(); i++) {
				// Case-insensitive substring match on display name or owner; for example, "sal"
				// matches "Sales CRM".
				if(availableAppsList.get(i).getAppDispName().toLowerCase().contains(searchString.toLowerCase()) || availableAppsList.get(i).getAppOwner().toLowerCase().contains(searchString.toLowerCase())){
					searchResultAppList.add(availableAppsList.get(i));
				}
			}
			availableAppsListView.setAdapter(new AvailableAppsListAdapter(getContext(),searchResultAppList,ZohoBoxDashBoardActivity.iconsMap,installedApps,isShowingCodeSignedApps));
			if(searchResultAppList.size() == 0)
			{
				noAppsAvailableLayout.setVisibility(View.VISIBLE);
			}
			else
			{	
				noAppsAvailableLayout.setVisibility(View.GONE);
			}
			
		}

		// Returning false leaves the SearchView's default handling in place.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String queryString) {
		return false;
	}


	/**
	 * Returns whether file lies under baseDir after both are made canonical. The trailing
	 * separator stops a sibling such as /storage/emulated/01 from matching a base of
	 * /storage/emulated/0.
	 */
	private static boolean isInsideFolder(File baseDir, File file) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return filePath.startsWith(basePrefix);
	}

	/**
	 * Returns true when PackageManager knows the package; NameNotFoundException is the only case
	 * that gives false.
	 */
	public static boolean isAppInstalled(String packageName,Context context) {
	    PackageManager pm = context.getPackageManager();
	    boolean app_installed;
	    try {
	        pm.getPackageInfo(packageName,PackageManager.GET_ACTIVITIES);
	        app_installed = true;
	    }
	    catch (PackageManager.NameNotFoundException e) {
	    	e.printStackTrace();
	        app_installed = false;
	    }
	    return app_installed;
	}
	
	/**
	 * Installs an app box app: onPreExecute locks the dialog, doInBackground fetches the section
	 * list and offline component metadata, and onPostExecute records the app on success or reports
	 * failure. A null result means success and a returned ZCException means failure.
	 */
	class AppInstallationTask extends AsyncTask<Object, Object, Object> 
	{
		List<ZCSection> sections;
		LinearLayout installButton;
		AlertDialog dialog ;
		ZCRecordsDBHelper dbHelper ;
		AvailableAppsListAdapter adapter;
		HashMap<String, String> map;
		MCAppInfo mcApp;
		ProximaNovaTextView dialogMessagePostiveBtnTxt,installOrOpenButton;
		
		
		public AppInstallationTask(LinearLayout installButton, AlertDialog dialog, ZCRecordsDBHelper dbHelper, AvailableAppsListAdapter adapter, HashMap<String, String> map, MCAppInfo mcApp, ProximaNovaTextView dialogMessagePostiveBtnTxt,ProximaNovaTextView installOrOpenButton) {
			super();
			this.installButton = installButton;
			this.dialog = dialog;
			this.dbHelper = dbHelper;
			this.adapter = adapter;
			this.map = map;
			this.mcApp = mcApp;
			this.dialogMessagePostiveBtnTxt = dialogMessagePostiveBtnTxt;
			this.installOrOpenButton = installOrOpenButton;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Set before any work, so onBackPressed reports RESULT_OK even if this installation
			// later fails.
			isNewAppInstalled = true;
			installButton.setClickable(false);
			// The dialog cannot be cancelled while the task runs; on success only outside-touch
			// cancelling is turned back on.
			dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialogMessagePostiveBtnTxt.setText(getResources().getString(R.string.creatordashboard_galleryinstall_message_installing)+ "...");
		}
		
		@Override
		protected Object doInBackground(Object... params) {
			try {
				sections = ZOHOCreator.getSectionList(mcApp.getAppLinkName(),mcApp.getAppOwner(),MobileUtil.isNetworkAvailable(AvailableAppsListActivity.this),MobileUtil.isZohoBoxApp(getContext()));
				ZOHOCreator.getAllOfflinedComponentsMeta(mcApp.getAppLinkName(),mcApp.getAppOwner(), mcApp.getAppDispName(), sections,MobileUtil.isNetworkAvailable(AvailableAppsListActivity.this));	              
			} catch (ZCException e) {
				// On failure, partly stored data for the app is removed before the exception is
				// returned as the result.
				if(ZOHOCreator.getRecordDBHelper() != null)
				{
					ZOHOCreator.getRecordDBHelper().uninstallApplication(mcApp.getAppLinkName(),mcApp.getAppOwner());
				}
				return e;
			}
			return null;
		}
		

		@Override
		protected void onPostExecute(Object result) {
			if(result == null){
				// The table row is written only after the fetch succeeded, so a failed install
				// never shows as installed.
				dbHelper.insertValuesIntoZohoBoxTable(map);
				// The adapter is told the new "linkName##owner" key so its row is marked installed
				// without reloading the list.
				adapter.addToInstalledAppsLinkName(mcApp.getAppLinkName()+"##"+mcApp.getAppOwner());
				dialogMessagePostiveBtnTxt.setText(getResources().getString(R.string.creatordashboard_galleryinstall_label_open));
				installOrOpenButton.setText(getResources().getString(R.string.creatordashboard_galleryinstall_label_open));
				// The button becomes clickable again; the next tap finds the new row and opens the
				// app.
				installButton.setClickable(true);
				 dialog.setCanceledOnTouchOutside(true);
			}else{
				dialog.dismiss();
				MobileUtil.showAlertDialog(getContext(), "Installation failed, try again.", "");
			}
		}

	}
	/**
	 * Single-choice popup adapter that shows a tick beside the selected item. selectionMap has one
	 * entry per position, and position 0 starts selected.
	 */
	private class PopUpMenuAdapter extends BaseAdapter {
	    Context context;
	    private LayoutInflater mInflater;
	    List<String> menuItems = new ArrayList<String>();
	    HashMap<Integer, Boolean> selectionMap = new HashMap<Integer, Boolean>();
	    
	    public PopUpMenuAdapter(Context context,List<String> menuItems){
	       this.context = context;
	       this.menuItems = menuItems;
	       mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	       for (int i = 0; i < menuItems.size(); i++) {
	    	   if(i == 0){
	    		   selectionMap.put(i, true);
	    	   }else{
	    		   selectionMap.put(i, false);
	    	   }
	    	   
	    	}
	    }

	    public int getCount() {
	        return menuItems.size();
	    }

	    public String getItem(int position) {
	        return menuItems.get(position);
	    }

	    /**
	     * Every item reports id 0; the click handlers use position instead.
	     */
	    public long getItemId(int position) {
	        return 0;
	    }
	    
	    /**
	     * Marks exactly the given position as selected and clears the rest; the caller must call
	     * notifyDataSetChanged to redraw the ticks.
	     */
	    public void toogleSelect(int position){
	    	 for (int i = 0; i < menuItems.size(); i++) {
		    	   if(i ==  position){
		    		   selectionMap.put(i, true);
		    	   }else{
		    		   selectionMap.put(i, false);
		    	   }
		    	   
		    	}
	    }

	    public View getView(final int position, View convertView, ViewGroup parent) {
	        View v = convertView;
	        // Recycled rows are reused and only their text and tick are reset.
	        if (v == null) {
	            v = mInflater.inflate(R.layout.available_apps_popup_item, null);
	        } else {
	            v = convertView;
	        }
	        ProximaNovaTextView itemTextView = (ProximaNovaTextView) v.findViewById(R.id.itemName);
	        ProximaNovaTextView tickImageView = (ProximaNovaTextView) v.findViewById(R.id.tickImageView);
	        itemTextView.setText((menuItems).get(position));
	        // Every position from 0 to getCount() - 1 has a map entry from the constructor, so
	        // this lookup is not null for valid positions.
	        if(selectionMap.get(position).booleanValue()){
	        	tickImageView.setVisibility(View.VISIBLE);
	        }else{
	        	tickImageView.setVisibility(View.GONE);
	        }
	        return v;
	    }
	}

	@SuppressLint("NewApi")
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
        // After applying the new configuration, both popups are resized with the same width rule
        // as in onPostExecute, using the new display width.
        MobileUtil.changeDisplayMetricsForConfiguration(this, newConfig);
        float scale = getContext().getResources().getDisplayMetrics().density;
        Display display = getWindowManager().getDefaultDisplay(); 
        Point point = new Point();
        display.getSize(point);
        int displayWidth = point.x;
        if(workSpaceFilterPopup!=null){
        	workSpaceFilterPopup.setWidth((int) (displayWidth - (17.5 * scale)));
        }
        if(popupAppsFilter!=null){
        	popupAppsFilter.setWidth((int) (displayWidth - (17.5 * scale)));
        }
	}
	private void hideKeyBoard()
	{
		// Hides the soft keyboard only when some view has focus, since its window token is needed.
		if (getCurrentFocus() != null)
		{
			InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// When the app's configuration differs from the system's, configuration handling is re-run
		// with the system configuration so display metrics and popup widths match it.
		if (MobileUtil.isAppConfigurationDifferentFromSystem(this)) {
    		 onConfigurationChanged(Resources.getSystem().getConfiguration());
        }
	}
	
	@Override
	protected void onToggleOfflineAndOnlineMode(boolean isOfflinemode, boolean isOnlineMode) {
		
	}
	
	public void pullToRefreshAction() {
		// Shows the spinner and disables the list until the reload ends. Without a network an
		// indefinite snackbar with a Retry action that calls this method again is shown, but the
		// load below still starts either way.
		swipeRefreshLayout.setRefreshing(true);
		if(availableAppsListView != null){
			availableAppsListView.setEnabled(false);
		}
		if(!MobileUtil.isNetworkAvailable(AvailableAppsListActivity.this)) {
			snackbar = Snackbar.make(getCurrentFocus(), getResources().
					getString(R.string.commonerror_nonetwork), Snackbar.LENGTH_INDEFINITE)
					.setAction(getResources().getString(R.string.Retry),
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									pullToRefreshAction();
								}
							});
			snackbar.show();
		} else {
			dismissSnackBar();
		}
		// LOAD makes onPostExecute rebuild the list, tabs and popups from the newly fetched data.
		state = LOAD;
		MobileUtil.setLoaderType(1000);
		asyncTask = new ZCAsyncTask(AvailableAppsListActivity.this);
		asyncTask.execute();
	}
	
	public void dismissSnackBar() {
		if(snackbar != null && snackbar.isShown()) {
			snackbar.dismiss();
		}
	}

	public void resetPullToRefreshAction() {
		// Stops the spinner and re-enables swipe-to-refresh and the list.
		if(swipeRefreshLayout != null) {
			swipeRefreshLayout.setEnabled(true);
			swipeRefreshLayout.setRefreshing(false);
		}
		if(availableAppsListView != null){
			availableAppsListView.setEnabled(true);
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Swipe-to-refresh is enabled only while the first visible item is position 0, so pulling
		// down mid-list scrolls instead of refreshing; during a refresh it is left as it is.
		if(swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
			swipeRefreshLayout
					.setEnabled(firstVisibleItem == 0);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any change in scroll state dismisses the no-network snackbar.
		dismissSnackBar();
	}

}
