/*
 * Turns the state held in the activity's fields into what the app-list screen shows. onPostExecute
 * first handles a run that follows login or splash. On such a run it may show an update prompt or
 * a one-time announcement, and it may step through groups by starting new ZCAsyncTask runs. Then
 * one branch of a long if-else chain picks the single list to show from groupPosition and from
 * which data is present, and hides the rest. Last, it reinstalls the search-box listeners, which
 * filter the current group's adapter in place, and uses the cache markers in filesHashMap to
 * trigger a refresh while the network is up.
 */
package com.zoho.creator.a;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCNavList;
import com.zoho.creator.jframework.ZCNotification;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCRecordValue;
import com.zoho.creator.jframework.ZCSharedGroup;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

/**
 * The activity is its own search-query listener, task invoker and pull-to-refresh listener. The
 * fields below carry state between onPostExecute and the click, focus and text listeners it
 * installs, so those listeners always read the current values rather than the values at install
 * time.
 */
public class AppListActivity extends ZCActionBarActivity implements SearchView.OnQueryTextListener, ZCTaskInvoker,OnRefreshListener{
	
	/**
	 * Started on the search icon while a shared or workspace list is empty, and cleared in the
	 * first branch of onPostExecute once apps are shown.
	 */
	AlphaAnimation alpha;
	/**
	 * Picks the branch of onPostExecute. Going by the code below: 0, 1 and 2 are app lists (cache
	 * keys PERSONAL, SHARED and WORKSPACE), 3 is frequently visited, 4 is recently visited, 5 is
	 * stored offline views, 6 is unsynced forms, 7 is downloads and 8 is notifications.
	 */
	private int groupPosition=0;
	/**
	 * Sub-entry inside a group. In group 1, 0 selects the plain shared list and n > 0 selects
	 * entry n - 1 of navigationListForApps' shared group list.
	 */
	private  int childPosition = 0;
	/**
	 * Full app list of the current group. It is copied into a fresh adapter list and into temp, so
	 * searching never edits it.
	 */
	private  List<ZCApplication> zcApplicationList=new ArrayList<ZCApplication>(); 
	private ZOHOUser zohoUser=null;
	private AppArrayAdapter appListViewAdapter = null;
	private ListView appListView = null;
	private EditText editTxtSearch= null;
	private TextView textViewCancel;
	/**
	 * Snapshot of zcApplicationList that search reads from. The text watcher and the cancel button
	 * rebuild appListViewAdapter from it when the query is cleared.
	 */
	List<ZCApplication> temp = new ArrayList<ZCApplication>();
	private RelativeLayout dropdownsearchLayout = null;
	private HashMap<String, String> notificationMap = new HashMap<String, String>();
	private ProximaNovaTextView dropdownText = null;
	private RelativeLayout searchimageLayout = null;
	private RelativeLayout dropDownTextImageLayout = null;
	/**
	 * Current search text. An empty value means no search is active, and the Done handler checks
	 * this before it restores the dropdown for groups 1 and 2.
	 */
	private String searchedString = "";

	private PullToRefreshLayout appListPullToRefreshLayout;
	
	
	
	private LinearLayout searchResultLayout;
	
	
	private View searchHeaderLayout;
	
	
	private ScrollView appListEmpty;
	
	private LinearLayout noResultsFoundAppList;
	private LinearLayout noResultsFoundLayout;
	
	/**
	 * Components shown in groups 3 and 4. The group 3 click handler indexes it by row, so every
	 * search path clears and refills it with exactly the rows the adapter shows.
	 */
	private List<AccessedComponents> accessedComponentsList = new ArrayList<AccessedComponents>();
	private FrequentlyVisitedComponentsListAdapter frequentlyAccessedAdapter = null;
	private Class nextActivityClass = null;
	private RecentlyVisitedComponentsAdapter recentlyAccessedComponentsAdapter;
	private PinnedHeaderListView recentlyVisitedListView = null;
	
	private  PinnedHeaderListView downloadedViewListView = null;
	private LinearLayout noDownloadsAvailable;
	private ListView frequentlyVisitedListView = null;
	/**
	 * Maps a recently-visited row index (list position minus one) to its component. The group 4
	 * click handler reads it.
	 */
	private HashMap<Integer, AccessedComponents> mapPosition = new HashMap<Integer, AccessedComponents>();
	/**
	 * Unfiltered frequently-visited components. They are put back into the group 3 list when the
	 * query is emptied or cancelled.
	 */
	private List<AccessedComponents> componentsList = new ArrayList<AccessedComponents>();
	/**
	 * Together with sectionMapForSearch, this is handed to the recently-visited adapter right
	 * after setSectionHeaderSectionMap runs on the list being shown.
	 */
	private List<AccessedComponents> sectionHeaderForSearch = new ArrayList<AccessedComponents>();
	private HashMap<Integer,List<AccessedComponents>> sectionMapForSearch = new HashMap<Integer, List<AccessedComponents>>();
	
	private AdapterForOfflineStoredViews offlineStoredViewsAdapter = null;
	
	private OfflineCompListAdapter offlineUnsyncedArrayAdap = null;
	
	private LinearLayout offlineStoredViewsListViewLayout;
	private ListView offlineStoredViewsListView;
      /**
       * Stored offline views keyed by link name. Each value map carries APP_OWNER, APP_LINK_NAME,
       * VIEW_DISP_NAME and COMP_LINK_NAME, which the group 5 click handler turns into a
       * ZCComponent.
       */
      private HashMap<String, HashMap<String, String>> offlineStoredView = new HashMap<String, HashMap<String, String>>();
	
	/**
	 * Filled in group 5 with link name to display name for every stored view, then passed to
	 * AdapterForOfflineStoredViews.
	 */
	private HashMap<String, String> unsyncedForms = new HashMap<String, String>();
	
	private LinearLayout noFormsOrReportsAvailable;
          private ListView notificationsListView;
	
	/**
	 * Group 7 shows the downloads list when this map is non-empty, and the step-by-step empty
	 * guide otherwise.
	 */
	HashMap<String, HashMap<String, String>> downloadedViews = new HashMap<String, HashMap<String,String>>();
	
	/**
	 * Announcement record. It is shown at most once per record id, and the last id seen is kept in
	 * the AppRecord shared preferences.
	 */
	private ZCRecord record = null;
	/**
	 * Kept as a field because the announcement's positive button reads it later, when it is
	 * clicked.
	 */
	private String buttonLink = "";
	
	private Menu menu;
	private ZCAsyncTask appTask;
	
	/**
	 * Set when this run follows login or splash. It drives the single-app auto-open and the walk
	 * through groups 1 and 0, and it is cleared once apps are shown or the walk falls back to
	 * group 0.
	 */
	private boolean isFromLoginOrSplash = false;
	private ZCNavList navigationListForApps = null;
	/**
	 * Next shared sub-entry to try while groups are being walked after login. It grows by one for
	 * each empty result.
	 */
	private int tempChildPosition = 0;
	private boolean isPullToRefreshRunning = false;
	private boolean isAppFetchRunning = false;
	
	/**
	 * One-shot flag: onPostExecute re-applies the current group and child through setGroupPosition
	 * and then clears it.
	 */
	private boolean isZohoCreator = false;
	
	private List<ZCNotification> zcNotifications = new ArrayList<ZCNotification>();
	/**
	 * Passed both to OfflineCompListAdapter and to OfflineFormActivity, so the adapter and the
	 * form screen agree on which kind of entries they handle.
	 */
	private boolean isFailedEntries = false;
	
	/**
	 * Unsynced form components for group 6. An empty or null map gives the no-forms message.
	 * positionHashMap maps a row index (position minus the header) to the component to open.
	 */
	private HashMap<String, List<ZCComponent>> compHashMap = null;
	private HashMap<Integer, ZCComponent> positionHashMap = null;
	
	/**
	 * Its first value is the newest version code as text. It is parsed and compared with the
	 * installed versionCode.
	 */
	ZCRecord appUpdaterecord = null;
	
	private String searchValue = null;
	
	/**
	 * Cache markers from ZOHOCreator.getFilesHashmap. A marker of 1 for the current list makes
	 * onPostExecute set it to 2, show the refresh spinner and call deleteAndUpdateFiles. A marker
	 * already at 2 is left alone.
	 */
	HashMap<String, Integer> filesHashMap = null;
	
	private float scale = 0;
	
	/**
	 * Container of the download guide animation. performAnim is set just before startGifAnimation
	 * runs for the empty downloads state.
	 */
	private RelativeLayout gifParent = null;
	boolean performAnim = false;
	
	private TextView offlineInfoTextView = null;
	/**
	 * A non-null but empty list marks a group with no apps at all. The empty layout then fills the
	 * screen and the search icon is hidden, instead of sitting below the search bar.
	 */
	private List<String> workspaceAppsList = null;
	private List<ZCSharedGroup> sharedAppsList = null;
	
	
	/**
	 * Applies the latest fetch result to the screen. The steps run in this order: first-run
	 * dialogs, one visibility branch chosen by groupPosition and data presence, then the search
	 * listeners are reinstalled. Each call replaces listeners and adapters rather than adding to
	 * them, so the method can run many times on the same views.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onPostExecute() {
		// The delete-offline action is hidden on every run. Only the group 7 branch turns it back
		// on.
		if(menu!=null){
			menu.findItem(R.id.action_del_offline).setVisible(false);
		}
		if(isZohoCreator){
			setGroupPosition(groupPosition, childPosition);
			isZohoCreator = false;
		}
		// Runs once per login or splash. Both global flags are cleared together, and
		// isFromLoginOrSplash carries the fact on to the branches below.
		if(MobileUtil.isFromSplash()||MobileUtil.isFromLogin()){
			MobileUtil.setIsFromLogin(false);
			MobileUtil.setIsFromSplash(false);
			isFromLoginOrSplash = true;
			// If the package lookup fails, info stays null and the update prompt is skipped, while
			// the announcement check below still runs.
			PackageInfo info = null;
			try {
				info = getPackageManager().getPackageInfo(getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			if(info!=null){
				final int vCode = info.versionCode;
				// Needs a record with at least one value. Integer.parseInt throws
				// NumberFormatException when that value is not a plain integer. Example: installed
				// 40 and record value 42 gives the prompt; a record value of 40 or lower gives
				// none.
				if(appUpdaterecord!= null && appUpdaterecord.getValues()!= null && appUpdaterecord.getValues().size() > 0){
					if(vCode<Integer.parseInt(appUpdaterecord.getValues().get(0).getValue())){
						// getAlertDialogButton may return a plain Button or a ViewGroup holding
						// dialogMessageNegativeBtnTxt, so both shapes are handled when the
						// negative label is set to "later".
						final AlertDialog dialog = MobileUtil.showAlertDialogWithPositiveAndNegativeButtons(AppListActivity.this,"" ,"", "");
						View negativeBtn = MobileUtil.getAlertDialogButton(dialog, AlertDialog.BUTTON_NEGATIVE);
						if(negativeBtn instanceof Button){
							Button neg = (Button)negativeBtn;
							neg.setText(getResources().getString(R.string.ui_label_later));
						}else if(negativeBtn instanceof ViewGroup){
							negativeBtn  = (ViewGroup) negativeBtn;
							TextView negativeTextView = (TextView)((ViewGroup) negativeBtn).findViewById(R.id.dialogMessageNegativeBtnTxt);
							negativeTextView.setText(getResources().getString(R.string.ui_label_later));
						}
						View positiveBtn = MobileUtil.getAlertDialogButton(dialog, AlertDialog.BUTTON_POSITIVE);
						// Tries the store app through the market scheme first. If no activity
						// handles it, ActivityNotFoundException falls back to the web page for the
						// same package name, and the dialog is dismissed afterwards.
						positiveBtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								String appPackageName = getPackageName();
								Intent notificationintent;
								try {
								    notificationintent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
								    startActivity(notificationintent);
								} catch (ActivityNotFoundException anfe) {
									notificationintent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
									startActivity(notificationintent);
								}
								dialog.dismiss();
							}
						});

					}
				}
			}
			// The stored id defaults to -1, so the first record always counts as new. The new id
			// is committed before the fields are read, which means a record is never re-shown on a
			// later run, even when the group or version checks below suppress it this time.
			if(record != null ){
				SharedPreferences sharedPreference = getSharedPreferences("AppRecord", 0);
				long recordId = sharedPreference.getLong("recordId", -1);
				long id = record.getRecordId();
				String message ="";
				String buttonText = "";
				boolean showToAll = false;
				boolean show = false;
				// versionName, not versionCode, is matched against the record's Android_Versions
				// choices.
				String appVersion = (MobileUtil.getPackageInfo(this)).versionName;
				if(id != recordId){
					SharedPreferences.Editor editor = sharedPreference.edit();
					editor.putLong("recordId", id);
					editor.commit();
					// Fields are matched by exact name, and a later value for the same field
					// overwrites an earlier one. In Android_Versions an empty choice means every
					// version, otherwise versionName must equal a choice, and the first hit ends
					// the scan. Example: choices 2.1 and 2.3 with versionName 2.3 set show.
					List<ZCRecordValue> recvalues = record.getValues();
					for(int i=0; i<recvalues.size(); i++){
						ZCRecordValue recValue = recvalues.get(i);
						if(recValue.getField().getFieldName().equals("Message")){
							message = recValue.getValue();
						}else if(recValue.getField().getFieldName().equals("Button_Text")){
							buttonText = recValue.getValue();
						}else if(recValue.getField().getFieldName().equals("Button_Link")){
							buttonLink = recValue.getValue();
						}else if(recValue.getField().getFieldName().equals("Android_Versions")){
							for(int j=0; j<recValue.getChoiceValues().size(); j++){
								String val = (recValue.getChoiceValues().get(j)).getValue();
								if(val.equalsIgnoreCase("")){
									showToAll = true;
									break;
								}else{
									if(val.equals(appVersion)){
										show = true;
										break;
									}
								}
							}
						}
					}
					// The announcement only appears on group 0 with at least one app, and only
					// when the version filter matched.
					if(groupPosition == 0 && zcApplicationList.size() > 0){
						if(showToAll || show){
							// Non-empty button text gives a two-button dialog whose message and
							// label are HTML-decoded. The negative button is relabelled "close"
							// and the positive button opens buttonLink.
							if(buttonText != null && buttonText.length() > 0){


								final AlertDialog twoButtondialog = MobileUtil.showAlertDialogWithPositiveAndNegativeButtons(AppListActivity.this,"" , Html.fromHtml(message).toString(),  Html.fromHtml(buttonText).toString());
								View negativeBtn = MobileUtil.getAlertDialogButton(twoButtondialog, AlertDialog.BUTTON_NEGATIVE);
								if(negativeBtn instanceof Button){
									Button neg = (Button)negativeBtn;
									neg.setText(getString(R.string.ui_label_close));
								}else if(negativeBtn instanceof ViewGroup){
									negativeBtn  = (ViewGroup) negativeBtn;
									TextView negativeTextView = (TextView)((ViewGroup) negativeBtn).findViewById(R.id.dialogMessageNegativeBtnTxt);
									negativeTextView.setText(getString(R.string.ui_label_close));
								}
								View positiveBtn = MobileUtil.getAlertDialogButton(twoButtondialog, AlertDialog.BUTTON_POSITIVE);
								positiveBtn.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// With an empty link the click does nothing and the dialog
										// stays open.
										if(buttonLink != null && buttonLink.length() > 0){
											// The link is HTML-decoded twice, so text escaped
											// twice (for example &amp;amp;) becomes a plain URL
											// before it is parsed.
											String link = Html.fromHtml(buttonLink).toString();
											link = Html.fromHtml(link).toString();
											Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
											// The link is shown through a chooser so the user
											// picks which app opens it.
											startActivity(Intent.createChooser(browserIntent, getResources().getString(R.string.generalinfo_choosermessage_completeactionusing)));
											twoButtondialog.dismiss();
										}
									}
								});

							}else {
								// Without button text a one-button dialog shows the message as
								// passed, without HTML decoding. Its dialogwithonebutton view is
								// relabelled "close".
								AlertDialog oneButtondialog =  MobileUtil.showAlertDialog(this,message ,"" );
								ProximaNovaTextView okbutton = (ProximaNovaTextView)oneButtondialog.findViewById(R.id.dialogwithonebutton);
								okbutton.setText(getString(R.string.ui_label_close));
							}
						}
					}
				}
			}
		}
		// A fresh copy, so the adapter's clear and addAll during search never change
		// zcApplicationList.
		List<ZCApplication> applicationListForAdapter = new ArrayList<ZCApplication>();
		// Apps present, not a pull-to-refresh result, and not group 6. The app list is shown,
		// every other list is hidden, and the search icon's animation is stopped and the icon
		// re-enabled.
		if(zcApplicationList.size()>0 && isPullToRefreshRunning == false && groupPosition!=6){
			
			
			noFormsOrReportsAvailable.setVisibility(View.GONE);
			
			appListPullToRefreshLayout.setVisibility(View.VISIBLE);
			appListView.setVisibility(View.VISIBLE);
			notificationsListView.setVisibility(View.GONE);
			
			offlineStoredViewsListViewLayout.setVisibility(View.GONE);
			appListEmpty.setVisibility(View.GONE);
			recentlyVisitedListView.setVisibility(View.GONE);
			downloadedViewListView.setVisibility(View.GONE);
			frequentlyVisitedListView.setVisibility(View.GONE);
			notificationsListView.setVisibility(View.GONE);
			ImageView searchimage = (ImageView) searchHeaderLayout.findViewById(R.id.searchimage_imageview);
			searchimage.clearAnimation();
			searchimageLayout.setEnabled(true);
			applicationListForAdapter.addAll(zcApplicationList);
			appListViewAdapter = new AppArrayAdapter(this, applicationListForAdapter);
			appListView.setAdapter(appListViewAdapter);
			// temp is refreshed to the new list so later searches filter current data.
			temp.clear();
			temp.addAll(zcApplicationList);
			// After login, a group with exactly one app opens its section list at once. The flag
			// is cleared straight afterwards, so later results never auto-open.
			if(isFromLoginOrSplash && zcApplicationList.size() == 1){
				Intent intent = new Intent(AppListActivity.this, SectionListActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putParcelable("ZCAPPLICATION", appListViewAdapter.getItem(0));
				mBundle.putParcelable("ZOHOUSER", zohoUser);
				intent.putExtras(mBundle);
				intent.putExtra("CHILDPOSITION", childPosition);
				intent.putExtra("GROUPPOSITION", groupPosition);
				intent.putExtra("ISFROMZCAPPLICATION", true);
				intent.putExtra("ISFROMAPPLISTACTIVITY", true);
				ZOHOCreator.setCurrentApplication(appListViewAdapter.getItem(0));
				startActivity(intent);

			}
			isFromLoginOrSplash = false;
			// The list position counts one leading row that is not an adapter item, so the app
			// sits at position - 1. The keyboard is hidden and search focus cleared before the
			// section list opens.
			appListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@SuppressLint("NewApi")
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(AppListActivity.this, SectionListActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putParcelable("ZCAPPLICATION", appListViewAdapter.getItem(position-1));
					mBundle.putParcelable("ZOHOUSER", zohoUser);
					intent.putExtras(mBundle);
					intent.putExtra("CHILDPOSITION", childPosition);
					intent.putExtra("GROUPPOSITION", groupPosition);
					intent.putExtra("ISFROMZCAPPLICATION", true);
					intent.putExtra("ISFROMAPPLISTACTIVITY", true);
					ZOHOCreator.setCurrentApplication(appListViewAdapter.getItem(position-1));
					
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(appListView.getWindowToken(), 0);
					
					editTxtSearch.clearFocus();
					clearFocusForSearchEditText();
					startActivity(intent);

				}
			});


		}else if(zcApplicationList.size()>0 && isPullToRefreshRunning == true && groupPosition!=6){
			
			noFormsOrReportsAvailable.setVisibility(View.GONE);
			
			appListPullToRefreshLayout.setVisibility(View.VISIBLE);
			appListView.setVisibility(View.VISIBLE);
			appListEmpty.setVisibility(View.GONE);
			recentlyVisitedListView.setVisibility(View.GONE);
			downloadedViewListView.setVisibility(View.GONE);
			frequentlyVisitedListView.setVisibility(View.GONE);
			notificationsListView.setVisibility(View.GONE);
			if(groupPosition == 1 ||groupPosition==2){
				editTxtSearch.setVisibility(View.GONE);
				dropdownsearchLayout.setVisibility(View.VISIBLE);
				searchimageLayout.setVisibility(View.VISIBLE);
				dropDownTextImageLayout.setVisibility(View.VISIBLE);
			}
			textViewCancel.setVisibility(View.GONE);
			editTxtSearch.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			editTxtSearch.clearFocus();
			editTxtSearch.setText("");
			
			editTxtSearch.setHint(getResources().getString(R.string.ui_label_search));
			applicationListForAdapter.addAll(zcApplicationList);
			temp.clear();
			temp.addAll(zcApplicationList);
			appListViewAdapter =new AppArrayAdapter(AppListActivity.this, applicationListForAdapter);
			appListView.setAdapter(appListViewAdapter);
		}else if(groupPosition == 3 && accessedComponentsList.size() >0){
			
			noFormsOrReportsAvailable.setVisibility(View.GONE);
			
			appListPullToRefreshLayout.setVisibility(View.GONE);
			appListView.setVisibility(View.GONE);
			offlineStoredViewsListViewLayout.setVisibility(View.GONE);
			frequentlyVisitedListView.setVisibility(View.VISIBLE);
			notificationsListView.setVisibility(View.GONE);
			appListEmpty.setVisibility(View.GONE);
			notificationsListView.setVisibility(View.GONE);
			recentlyVisitedListView.setVisibility(View.GONE);
			downloadedViewListView.setVisibility(View.GONE);
			// A separate list for the adapter, so the adapter and accessedComponentsList never
			// share one list object.
			List<AccessedComponents> accessedComponentsListForAdapter = new ArrayList<AccessedComponents>();
			accessedComponentsListForAdapter.addAll(accessedComponentsList);
			frequentlyAccessedAdapter = new FrequentlyVisitedComponentsListAdapter(getContext(), accessedComponentsListForAdapter);
			frequentlyVisitedListView.setAdapter(frequentlyAccessedAdapter);
			frequentlyVisitedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					editTxtSearch.clearFocus();
				
					clearFocusForSearchEditText();
					if (position == 0) {
						return;
					}
					AccessedComponents accessedComponents = accessedComponentsList.get(position-1);
					// As in group 4, the screen opens only when setComponentConfig set
					// nextActivityClass.
					if (!setComponentConfig(accessedComponents)) {
						return;
					}
					Intent intent = new Intent(AppListActivity.this, nextActivityClass);

					Bundle mBundle = new Bundle();
					mBundle.putParcelable("ZOHOUSER", zohoUser);
					intent.putExtras(mBundle);
					intent.putExtra("CHILDPOSITION", childPosition);
					intent.putExtra("GROUPPOSITION", groupPosition);
					intent.putExtra("isAccessedComponent", true);
					startActivity(intent);

				}
			});
		
		}else if(groupPosition == 4 && accessedComponentsList.size() >0){
			
			
			appListPullToRefreshLayout.setVisibility(View.GONE);
			appListView.setVisibility(View.GONE);
			noFormsOrReportsAvailable.setVisibility(View.GONE);
			appListEmpty.setVisibility(View.GONE);
			offlineStoredViewsListViewLayout.setVisibility(View.GONE);
			
			recentlyVisitedListView.setVisibility(View.VISIBLE);
			downloadedViewListView.setVisibility(View.GONE);
			notificationsListView.setVisibility(View.GONE);
			frequentlyVisitedListView.setVisibility(View.GONE);
			
			notificationsListView.setVisibility(View.GONE);
			
			
			recentlyAccessedComponentsAdapter = getInitialAdapterRecentlyAccessed(accessedComponentsList);
			recentlyVisitedListView.setAdapter(recentlyAccessedComponentsAdapter);
			recentlyVisitedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					editTxtSearch.clearFocus();
					clearFocusForSearchEditText();
					// Only when setComponentConfig returns true is nextActivityClass used to open
					// the component.
					AccessedComponents accessedComponents = mapPosition.get(position-1);
					boolean isUpdated  = setComponentConfig(accessedComponents);
					if(isUpdated){
						Intent intent = new Intent(AppListActivity.this, nextActivityClass);
						intent.putExtra("isAccessedComponent", true);
						Bundle mBundle = new Bundle();
						intent.putExtra("CHILDPOSITION", childPosition);
						intent.putExtra("GROUPPOSITION", groupPosition);
						mBundle.putParcelable("ZOHOUSER", zohoUser);
						intent.putExtras(mBundle);

						startActivity(intent);
					}
				}
			});
		}else if(groupPosition == 5 && offlineStoredView.size()>0){
			
			TextView totalsizeview = (TextView) findViewById(R.id.offlinestoragesize);
			totalsizeview.setText(getResources().getString(R.string.offline_message_totaldatestorage)+" : " +MobileUtil.formatSize(ZOHOCreator.getRecordDBHelper().getDBStorageSize()));
			
			// One pass over the map fills both lists in the same order, so index i names the same
			// view in each. HashMap order is unspecified, so the row order may differ from run to
			// run.
			Iterator<Map.Entry<String, HashMap<String, String>>> it = offlineStoredView.entrySet().iterator();
			List<String> viewDspNameList = new ArrayList<String>();
			List<String> viewLinkNameList = new ArrayList<String>();
			
			while (it.hasNext()) {
		        String key = it.next().getKey();
		        viewLinkNameList.add(key);
		        HashMap<String, String> map = offlineStoredView.get(key);
		        viewDspNameList.add(map.get("VIEW_DISP_NAME"));
		        unsyncedForms.put(key, map.get("VIEW_DISP_NAME"));
			}
			
			appListPullToRefreshLayout.setVisibility(View.GONE);
			appListView.setVisibility(View.GONE);
			frequentlyVisitedListView.setVisibility(View.GONE);
			// notificationsListView is hidden in this branch so only the offline list is shown,
			// as in the other non-notification branches.
			notificationsListView.setVisibility(View.GONE);
			noFormsOrReportsAvailable.setVisibility(View.GONE);
			appListEmpty.setVisibility(View.GONE);
			
			recentlyVisitedListView.setVisibility(View.GONE);
			downloadedViewListView.setVisibility(View.GONE);
			frequentlyVisitedListView.setVisibility(View.GONE);
			
			offlineStoredViewsListViewLayout.setVisibility(View.VISIBLE);
			
			// Rows are built from the display names, and the link-name list lets the click handler
			// map a row back to its key.
			offlineStoredViewsAdapter = new AdapterForOfflineStoredViews(AppListActivity.this, viewDspNameList, unsyncedForms, viewLinkNameList);
			offlineStoredViewsListView.setAdapter(offlineStoredViewsAdapter);
			findViewById(R.id.totalofflinestoragesizelayout).setVisibility(View.VISIBLE);
			offlineStoredViewsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					
					// The row's link name selects the stored map, and the component is rebuilt
					// from it as a view marked as stored offline, so ViewActivity opens the local
					// copy.
					String compId = offlineStoredViewsAdapter.getCompLinkName(position);
					HashMap<String, String> map = offlineStoredView.get(compId);
					
					String appOwner = map.get("APP_OWNER");
					String appLinkName = map.get("APP_LINK_NAME");
					String compDisp = map.get("VIEW_DISP_NAME");
					String compLink = map.get("COMP_LINK_NAME");
					ZCComponent component = new ZCComponent(appOwner, appLinkName, "view", compDisp, compLink, 1);
					component.setStoredInOffline(true);
					ZOHOCreator.setCurrentComponent(component);
					Intent intent = new Intent(AppListActivity.this, ViewActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putParcelable("ZCCOMPONENT", component);
					mBundle.putParcelable("ZOHOUSER", zohoUser);
					intent.putExtras(mBundle);
					intent.putExtra("CHILDPOSITION", childPosition);
					intent.putExtra("GROUPPOSITION", groupPosition);
					startActivity(intent);
				}
			});
		} else if(groupPosition == 6){
			
			findViewById(R.id.totalofflinestoragesizelayout).setVisibility(View.GONE);
			
			appListPullToRefreshLayout.setVisibility(View.GONE);
			appListView.setVisibility(View.GONE);
			noFormsOrReportsAvailable.setVisibility(View.GONE);
			appListEmpty.setVisibility(View.GONE);
			recentlyVisitedListView.setVisibility(View.GONE);
			downloadedViewListView.setVisibility(View.GONE);
			frequentlyVisitedListView.setVisibility(View.GONE);
			
			offlineStoredViewsListViewLayout.setVisibility(View.VISIBLE);
			notificationsListView.setVisibility(View.GONE);
			
			
			if(compHashMap != null && compHashMap.size() > 0){
				offlineUnsyncedArrayAdap = new OfflineCompListAdapter(compHashMap, AppListActivity.this, isFailedEntries);
				// The header is added only while the list has none, because onPostExecute can run
				// many times on the same list view. That header is why the click handler looks up
				// position - 1.
				if(offlineStoredViewsListView.getHeaderViewsCount()==0){
					LayoutInflater inflater = getLayoutInflater();
					View v = inflater.inflate(R.layout.offline_formheaderview_textmessage, null);
					ProximaNovaTextView headerTitleTextView = (ProximaNovaTextView)v.findViewById(R.id.offlineheadertextview);
					headerTitleTextView.setText(getString(R.string.offline_label_formsareautomaticallysaved));
					offlineStoredViewsListView.addHeaderView(v);
				}
				offlineStoredViewsListView.setAdapter(offlineUnsyncedArrayAdap);	
			}else {
				noFormsOrReportsAvailable.setVisibility(View.VISIBLE);
				((TextView)findViewById(R.id.noComponentsAvailableTextview)).setText((R.string.offline_message_noforms));;
				offlineInfoTextView.setVisibility(View.VISIBLE);
				offlineInfoTextView.setText(getString(R.string.offline_label_formsareautomaticallysaved));
				offlineStoredViewsListViewLayout.setVisibility(View.GONE);	
		    }
			offlineStoredViewsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					// Rows with no entry in positionHashMap are ignored. Others open
					// OfflineFormActivity with request code 999, so the result comes back to this
					// activity.
					if(positionHashMap.containsKey((position-1))){
						Intent intent = new Intent(AppListActivity.this, OfflineFormActivity.class);
						intent.putExtra("ZCCOMPONENT", (Parcelable) positionHashMap.get(position-1));
						intent.putExtra("ISFAILEDENTRIES", isFailedEntries);
						startActivityForResult(intent, 999);
					}
				}
			});
		}else if(groupPosition == 7){
			
			if(menu!=null){
				menu.findItem(R.id.action_del_offline).setVisible(true);
			}
			
			
			findViewById(R.id.totalofflinestoragesizelayout).setVisibility(View.GONE);
			
			
			appListPullToRefreshLayout.setVisibility(View.GONE);
			appListView.setVisibility(View.GONE);
			noFormsOrReportsAvailable.setVisibility(View.GONE);
			appListEmpty.setVisibility(View.GONE);
			recentlyVisitedListView.setVisibility(View.GONE);
			frequentlyVisitedListView.setVisibility(View.GONE);
			notificationsListView.setVisibility(View.GONE);
			offlineStoredViewsListViewLayout.setVisibility(View.GONE);
			downloadedViewListView.setVisibility(View.VISIBLE);
		
			if(downloadedViews.size()>0){
				noDownloadsAvailable.setVisibility(View.GONE);
				setAdapterForDownloadedViews();
			}else {
				downloadedViewListView.setVisibility(View.GONE);
				noDownloadsAvailable.setVisibility(View.VISIBLE);
				((TextView)findViewById(R.id.noDownloadsAvailableTextview)).setText((R.string.offline_donwloaddemo_label_noreportsdownloaded));;
				
				((TextView)findViewById(R.id.noDownloadsAvailableTextview2)).setVisibility(View.VISIBLE);
				((TextView)findViewById(R.id.noDownloadsAvailableTextview3)).setVisibility(View.VISIBLE);
				((TextView)findViewById(R.id.noDownloadsAvailableTextview4)).setVisibility(View.VISIBLE);
				((TextView)findViewById(R.id.noDownloadsAvailableTextview5)).setVisibility(View.VISIBLE);
				
				((TextView)findViewById(R.id.noDownloadsAvailableTextview2)).setText(getString(R.string.offline_downloaddemo_label_downloadreportforoffline)); 
				((TextView)findViewById(R.id.noDownloadsAvailableTextview3)).setText(getString(R.string.offline_downloaddemo_label_step1)+":"+"\t"+"\t"+getString(R.string.offline_downloaddemo_label_gotoanyreport));
				((TextView)findViewById(R.id.noDownloadsAvailableTextview4)).setText(getString(R.string.offline_downloaddemo_label_step2)+":"+"\t"+"\t"+getString(R.string.offline_downloaddemo_label_tapoverflowicon));
				((TextView)findViewById(R.id.noDownloadsAvailableTextview5)).setText(getString(R.string.offline_downloaddemo_label_step3)+":"+"\t"+"\t"+getString(R.string.offline_downloaddemo_label_taponthedownloadicon));
				
				
				// performAnim is set before startGifAnimation is called, so the animation can see
				// it.
				gifParent = (RelativeLayout) findViewById(R.id.gifchild);
				performAnim = true;
				startGifAnimation();
			}
		}else if(groupPosition == 8 && zcNotifications.size() >0){
			editTxtSearch.setVisibility(View.GONE);
			noFormsOrReportsAvailable.setVisibility(View.GONE);
			appListPullToRefreshLayout.setVisibility(View.GONE);
			appListView.setVisibility(View.GONE);
			frequentlyVisitedListView.setVisibility(View.GONE);
			notificationsListView.setVisibility(View.VISIBLE);
			downloadedViewListView.setVisibility(View.GONE);
			appListEmpty.setVisibility(View.GONE);
			recentlyVisitedListView.setVisibility(View.GONE);
			offlineStoredViewsListViewLayout.setVisibility(View.GONE);
			
			// Groups notifications by non-empty title, with headerList keeping first-seen order.
			// Example: titles A, B, A give headerList [A, B] and A mapped to two notifications.
			// Notifications with an empty title are left out of both.
			List<String> headerList = new ArrayList<String>();

			HashMap<String, List<ZCNotification>> notificationMap = new HashMap<String, List<ZCNotification>>();

			for(int i=0;i<zcNotifications.size();i++) {
				ZCNotification notification = zcNotifications.get(i);
				String title = notification.getTitle();
				List<ZCNotification> notList = new ArrayList<ZCNotification>();
				if (!title.isEmpty()) {
					if (!notificationMap.containsKey(title)) {
						headerList.add(title);
						notList.add(notification);
					} else {
						notList = notificationMap.get(title);
						notList.add(notification);
					}
					notificationMap.put(title, notList);
				}
			}


			final AdapterForNotificationsList adapterForNotificationsList = new AdapterForNotificationsList(getContext(),zcNotifications);
			notificationsListView.setAdapter(adapterForNotificationsList);
			notificationsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					// The row position is used unshifted, because this list adds no header row
					// here.
					ZCNotification notification = adapterForNotificationsList.getItem(position);
					String rfIdContent = notification.getRfID();
					Intent notificationIntent = new Intent(getContext(), RecordsDetailActivity.class);
					notificationIntent.putExtra("notification", true);
					notificationIntent.putExtra("notificationList", true);
					notificationIntent.putExtra("APP_OWNER", notification.getAppOwnerName());
					notificationIntent.putExtra("RFIDCONTENT", rfIdContent);
					startActivity(notificationIntent);
				}
			});
		}else if(groupPosition == 0){
			if(isFromLoginOrSplash ){
				setGroupPosition(1, 0);
				childPosition  =0;
				appTask = new ZCAsyncTask(this);
				appTask.execute();
			}else {
				FrameLayout.LayoutParams paramsforScrollView = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
				appListEmpty.setLayoutParams(paramsforScrollView);
				noFormsOrReportsAvailable.setVisibility(View.GONE);
				frequentlyVisitedListView.setVisibility(View.GONE);
				recentlyVisitedListView.setVisibility(View.GONE);
				downloadedViewListView.setVisibility(View.GONE);

				appListPullToRefreshLayout.setVisibility(View.VISIBLE);
				appListView.setVisibility(View.GONE);
				appListEmpty.setVisibility(View.VISIBLE);
			}
		}else if((groupPosition == 1 || groupPosition == 2) ){
			List<ZCSharedGroup> sharedGroups = navigationListForApps.getSharedWithGroupList();
			// After login, shared sub-entries are tried in turn while tempChildPosition is below
			// sharedGroups.size() + 1 and below 5, with a fetch for each. Example with 2 groups:
			// children 0, 1 and 2 are tried, and at 3 the outer test fails and the empty state
			// below is shown. Reaching 5 first falls back to group 0.
			if(isFromLoginOrSplash && groupPosition == 1  &&  (sharedGroups != null && ((sharedGroups.size() + 1) > tempChildPosition))){
				if(tempChildPosition < 5 ){
					setGroupPosition(1, tempChildPosition);
					childPosition  =tempChildPosition;
					if(childPosition != 0){
						// Child n shows the name of shared group n - 1, and child 0 keeps the
						// current label.
						dropdownText.setText(sharedGroups.get(childPosition - 1).getGroupName());
					}
					tempChildPosition ++;
					appTask = new ZCAsyncTask(this);
					appTask.execute();
				}else {
					setGroupPosition(0, 0);
					childPosition  =0;
					isFromLoginOrSplash = false;
					appTask = new ZCAsyncTask(this);
					appTask.execute();
				}
			}else {
				// The search icon is animated and disabled while the list is empty, and an empty
				// adapter replaces the old one so no stale rows remain.
				float scale = getContext().getResources().getDisplayMetrics().density;
				frequentlyVisitedListView.setVisibility(View.GONE);
				recentlyVisitedListView.setVisibility(View.GONE);
				notificationsListView.setVisibility(View.GONE);
				downloadedViewListView.setVisibility(View.GONE);
				appListPullToRefreshLayout.setVisibility(View.VISIBLE);
				appListView.setVisibility(View.VISIBLE);
				appListViewAdapter = new AppArrayAdapter(getContext(), new ArrayList<ZCApplication>());
				appListView.setAdapter(appListViewAdapter);
				ImageView searchimage = (ImageView) searchHeaderLayout.findViewById(R.id.searchimage_imageview);
				searchimage.startAnimation(alpha);
				searchimageLayout.setEnabled(false);
				appListViewAdapter.clear();
				appListViewAdapter.notifyDataSetChanged();
				noFormsOrReportsAvailable.setVisibility(View.GONE);
				appListEmpty.setVisibility(View.VISIBLE);
				// When the group is known to have no apps, the empty layout fills the view and
				// search is hidden. Otherwise it sits 55 dp below the top, converted with
				// rounding: at density 2.0, 55 * 2 + 0.5 = 110.5 gives 110 px.
				if((groupPosition == 2 && (workspaceAppsList != null && workspaceAppsList.size() == 0)) || (groupPosition == 1 && (sharedAppsList != null && sharedAppsList.size() == 0))){
					FrameLayout.LayoutParams paramsforScrollView = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
					appListEmpty.setLayoutParams(paramsforScrollView);
					appListView.setVisibility(View.GONE);
					searchimageLayout.setVisibility(View.GONE);
				}else {
					FrameLayout.LayoutParams paramsforScrollView = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
					paramsforScrollView.setMargins(0, (int)((55 * scale) + 0.5f), 0, 0);
					appListEmpty.setLayoutParams(paramsforScrollView);
				}
			}
		} else if(groupPosition == 3 || groupPosition == 4 || groupPosition == 7 || groupPosition == 8 || groupPosition == 5){
			
			((TextView)findViewById(R.id.noComponentsAvailableTextview)).setText((R.string.sectionlist_nocomponents));;
			recentlyVisitedListView.setVisibility(View.GONE);
			downloadedViewListView.setVisibility(View.GONE);
			frequentlyVisitedListView.setVisibility(View.GONE);
			notificationsListView.setVisibility(View.GONE);
			appListPullToRefreshLayout.setVisibility(View.GONE);
			appListView.setVisibility(View.GONE);
			appListEmpty.setVisibility(View.GONE);
			notificationsListView.setVisibility(View.GONE);
			noFormsOrReportsAvailable.setVisibility(View.VISIBLE);
			if(menu!=null){
				menu.findItem(R.id.action_del_offline).setVisible(false);
			}
			if(groupPosition == 8){
				((TextView)findViewById(R.id.noComponentsAvailableTextview)).setText((R.string.notificationlist_nonotifications));
			}else if(groupPosition == 7){
				((TextView)findViewById(R.id.noComponentsAvailableTextview)).setText((R.string.offline_donwloaddemo_label_noreportsdownloaded)); 
			}
		} 
		// On focus the search text moves to the left and Cancel appears. Groups 1 and 2 keep the
		// search hint, and other groups clear it.
		editTxtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					editTxtSearch.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					textViewCancel.setVisibility(View.VISIBLE);
					if(groupPosition == 1 || groupPosition == 2){
						editTxtSearch.setHint(getResources().getString(R.string.ui_label_search));
					}
					else{
						editTxtSearch.setHint("");
					}
				}
			}
		});
		// Done shows the search icon layout and hides the keyboard, and reports the action as
		// handled.
		editTxtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
			    if (actionId == EditorInfo.IME_ACTION_DONE) {
			    	searchimageLayout.setVisibility(View.VISIBLE);
					searchimageLayout.setVisibility(View.VISIBLE);
					editTxtSearch.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(editTxtSearch.getWindowToken(), 0);
			        handled = true;
			    }
			    return handled;
			}
		});
		// Cancel restores the unfiltered list: componentsList for group 3, temp for every other
		// group. It then resets the search UI and hides the keyboard.
		textViewCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(groupPosition == 3){
					List<AccessedComponents> searchedComponentsList = new ArrayList<AccessedComponents>();
					// accessedComponentsList is refilled from the same copy the adapter gets, so
					// click lookups by row keep matching the rows shown.
					accessedComponentsList.clear();
					searchedComponentsList.addAll(componentsList);
					
					

					frequentlyAccessedAdapter.clear();
					frequentlyAccessedAdapter.setAccessedComponents(searchedComponentsList);
					accessedComponentsList.addAll(searchedComponentsList);
					frequentlyAccessedAdapter.notifyDataSetChanged();

					
					

					searchedString="";
				}else {
					appListViewAdapter.clear();
					appListViewAdapter.addAll(temp);
					appListViewAdapter.notifyDataSetChanged();
					searchedString="";
				}

				// Groups 1 and 2 swap the search box back for the dropdown, and other groups only
				// restore the hint.
				if(groupPosition == 1 || groupPosition == 2){
					editTxtSearch.setVisibility(View.GONE);
					dropdownsearchLayout.setVisibility(View.VISIBLE);
					searchimageLayout.setVisibility(View.VISIBLE);
					dropDownTextImageLayout.setVisibility(View.VISIBLE);
				}	
				else
					editTxtSearch.setHint(getResources().getString(R.string.ui_label_search));
				

				textViewCancel.setVisibility(View.GONE);
				editTxtSearch.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				
				// Focus is cleared from whatever view holds it, not only the search box, before
				// the text is emptied.
				if(getCurrentFocus()!=null){
					getCurrentFocus().clearFocus();
				}
				editTxtSearch.clearFocus();
				editTxtSearch.setText(""); 
				
				searchResultLayout.setVisibility(View.GONE);
				appListEmpty.setVisibility(View.GONE);
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editTxtSearch.getWindowToken(), 0);


			}
		});
		// Filters on every keystroke. Groups 3 and 4 filter components through
		// getSearchedComponents, and every other group filters temp by name and owner. Each path
		// shows either the results header or a no-results view with the query quoted.
		editTxtSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				List<ZCApplication> searchedApps = new ArrayList<ZCApplication>();
				List<AccessedComponents> searchedComponentsList = new ArrayList<AccessedComponents>(); 

				searchedString = s.toString();
				// Group 3 keeps accessedComponentsList equal to the shown rows on every path,
				// because its click handler indexes that list.
				if(groupPosition == 3){
					accessedComponentsList.clear();
					if(frequentlyAccessedAdapter!= null){
						if(s.toString().trim().length() == 0){
							searchedComponentsList.addAll(componentsList);
							frequentlyAccessedAdapter.clear();
							frequentlyAccessedAdapter.setAccessedComponents(searchedComponentsList);
							accessedComponentsList.addAll(searchedComponentsList);
							frequentlyAccessedAdapter.notifyDataSetChanged();

							noResultsFoundLayout.setVisibility(View.GONE);
							searchResultLayout.setVisibility(View.GONE);
						}else {
							searchedComponentsList.clear();
							searchedComponentsList  = getSearchedComponents(s.toString());
							if(searchedComponentsList.size()>0){
								appListEmpty.setVisibility(View.GONE);

								noResultsFoundLayout.setVisibility(View.GONE);

								frequentlyAccessedAdapter.clear();
								frequentlyAccessedAdapter.setAccessedComponents(searchedComponentsList);
								accessedComponentsList.addAll(searchedComponentsList);
								frequentlyAccessedAdapter.notifyDataSetChanged();

								searchResultLayout.setVisibility(View.VISIBLE);

								TextView searchResultTextView = (TextView) searchHeaderLayout.findViewById(R.id.searchResultTextView);
								searchResultTextView.setText(getResources().getString(R.string.ui_label_searchresultsfor));
								TextView searchResultValue = (TextView) searchHeaderLayout.findViewById(R.id.searchResultValue);
								searchResultValue.setText(" \""+s+"\"");
							}else{
								frequentlyAccessedAdapter.clear();
								frequentlyAccessedAdapter.notifyDataSetChanged();

								searchResultLayout.setVisibility(View.GONE);
								noResultsFoundLayout.setVisibility(View.VISIBLE);
								((TextView)findViewById(R.id.searchStringTextView)).setText("\""+s+"\"");
							}
						}
					}
				}else if(groupPosition == 4){
					List<AccessedComponents> searchComponentsList = new ArrayList<AccessedComponents>();
					searchComponentsList.addAll(accessedComponentsList);
					if(recentlyAccessedComponentsAdapter != null){
						if(s.toString().trim().length() == 0){
							recentlyAccessedComponentsAdapter.clear();

							setSectionHeaderSectionMap(searchComponentsList);

							recentlyAccessedComponentsAdapter.setAccessedComponentsDate(sectionHeaderForSearch);
							recentlyAccessedComponentsAdapter.setSectionMap(sectionMapForSearch);
							
							recentlyAccessedComponentsAdapter.notifyDataSetChanged();

							noResultsFoundLayout.setVisibility(View.GONE);
							searchResultLayout.setVisibility(View.GONE);
						}else {
							
							searchComponentsList = getSearchedComponents(s.toString());
							if(searchComponentsList.size()>0){
								appListEmpty.setVisibility(View.GONE);
								noResultsFoundLayout.setVisibility(View.GONE);
								
								recentlyAccessedComponentsAdapter.clear();

								setSectionHeaderSectionMap(searchComponentsList);
								
								recentlyAccessedComponentsAdapter.setAccessedComponentsDate(sectionHeaderForSearch);
								recentlyAccessedComponentsAdapter.setSectionMap(sectionMapForSearch);

								recentlyAccessedComponentsAdapter.notifyDataSetChanged();

								searchResultLayout.setVisibility(View.VISIBLE);

								TextView searchResultTextView = (TextView) searchHeaderLayout.findViewById(R.id.searchResultTextView);
								searchResultTextView.setText(getResources().getString(R.string.ui_label_searchresultsfor));
								TextView searchResultValue = (TextView) searchHeaderLayout.findViewById(R.id.searchResultValue);
								searchResultValue.setText(" \""+s+"\"");
							}else{
								recentlyAccessedComponentsAdapter.clear();
								searchResultLayout.setVisibility(View.GONE);
								noResultsFoundLayout.setVisibility(View.VISIBLE);
								((TextView)findViewById(R.id.searchStringTextView)).setText("\""+s+"\"");
							}
						}
					}
				}
				else{

					if(appListViewAdapter != null){
						// Whitespace-only text restores the full list from temp and hides both the
						// results header and the no-results view.
						if(s.toString().trim().length() == 0){
							searchedApps.clear();
							searchedApps.addAll(zcApplicationList);
							appListEmpty.setVisibility(View.GONE);
							appListViewAdapter.clear();
							appListViewAdapter.addAll(temp);
							appListViewAdapter.notifyDataSetChanged();

							noResultsFoundAppList.setVisibility(View.GONE);
							searchResultLayout.setVisibility(View.GONE);
						}else {
							for(int k=0;k<temp.size();k++){
								// The personal group matches the trimmed, lower-cased query
								// against the app name only.
								if(groupPosition == 0){
									if (temp.get(k).getAppName().toLowerCase().contains(s.toString().trim().toLowerCase())){
										searchedApps.add(temp.get(k));
									}				
								}else {
									// Other groups also match the owner. A query with a space
									// first tries the whole query against the owner. Otherwise: if
									// the first word is in the owner, the remaining words must be
									// in the app name; else, if the last word is in the owner, the
									// words before it must be. Example: "team1 sales app" with
									// owner "team1corp" checks the name for "sales app".
									searchValue = s.toString().trim().toLowerCase();
									if(searchValue.contains(" ") && searchValue.length() > 1){
										if(temp.get(k).getAppOwner().toLowerCase().contains(searchValue)){
											searchedApps.add(temp.get(k));
										}else {
											String[] searchArray = searchValue.split(" ");
											int position = 0;;
											ZCApplication tempApp = null;
											if (searchArray.length > 1) {
											    String firstChar = searchArray[0];
											    String lastChar = searchArray[searchArray.length-1];
												if(temp.get(k).getAppOwner().toLowerCase().contains(firstChar)){
													position = 1;
													tempApp = temp.get(k);
												}else if(temp.get(k).getAppOwner().toLowerCase().contains(lastChar)){
													position = 2;
													tempApp = temp.get(k);
												}
												if(position != 0){
													int intialValue = 0;
													int endValue = searchArray.length;
													if(position == 1){
														intialValue = 1;
													}else{
														endValue = searchArray.length - 1;
													}
													String disp = "";
													// Rejoins the words from intialValue up to endValue
													// - 1 with single spaces and no trailing space.
													// Example: ["team1", "sales", "app"] with position 1
													// gives "sales app".
													for(int i = intialValue; i < endValue; i++){
														if(i < (endValue - 1)){
															disp = disp+searchArray[i]+" ";
														}else {
															disp = disp+searchArray[i];
														}
													}
													if (tempApp.getAppName().toLowerCase().contains(disp)){
														searchedApps.add(temp.get(k));
													}
												}
											}
										}	
									}else {
										// Without a space (or for a single character) the query
										// matches when it is in either the app name or the owner.
										if (temp.get(k).getAppName().toLowerCase().contains(s.toString().trim().toLowerCase()) || temp.get(k).getAppOwner().toLowerCase().contains(s.toString().trim().toLowerCase())) {
											searchedApps.add(temp.get(k));
										}									
									}
								}					
							}
							// Matches replace the adapter's rows and the results header shows the
							// query. No match empties the adapter and shows the app-list
							// no-results view.
							if(searchedApps.size()>0){
								appListEmpty.setVisibility(View.GONE);
								noResultsFoundAppList.setVisibility(View.GONE);
								appListViewAdapter.clear();
								appListViewAdapter.addAll(searchedApps);
								appListViewAdapter.notifyDataSetChanged();

								searchResultLayout.setVisibility(View.VISIBLE);

								TextView searchResultTextView = (TextView) searchHeaderLayout.findViewById(R.id.searchResultTextView);
								searchResultTextView.setText(getResources().getString(R.string.ui_label_searchresultsfor));
								TextView searchResultValue = (TextView) searchHeaderLayout.findViewById(R.id.searchResultValue);
								searchResultValue.setText(" \""+s+"\"");
							}else{
								appListViewAdapter.clear();
								searchResultLayout.setVisibility(View.GONE);
								noResultsFoundAppList.setVisibility(View.VISIBLE);
								((TextView)findViewById(R.id.searchStringTextViewAppList)).setText("\"" + s + "\"");
							}
						}
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// On Done with no search text in groups 1 or 2, the dropdown replaces the search box. In
		// every group, focus is cleared and the keyboard hidden.
		editTxtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
			    if (actionId == EditorInfo.IME_ACTION_DONE) {
			    	 if(searchedString.length()==0 && ((groupPosition == 1 || groupPosition == 2))){
						 editTxtSearch.setVisibility(View.GONE);
						 dropdownsearchLayout.setVisibility(View.VISIBLE);
						 searchimageLayout.setVisibility(View.VISIBLE);
						 dropDownTextImageLayout.setVisibility(View.VISIBLE);
					 }
			    	 editTxtSearch.clearFocus();
			    	 InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					 imm.hideSoftInputFromWindow(editTxtSearch.getWindowToken(), 0);
					 handled = true;
			    }
			    return handled;
			}
		});
		// resetlayouts runs after the visibility branch and the listener setup, before the cache
		// markers are checked.
		resetlayouts();
		// Only while the network is up. The marker of the current list is moved from 1 to 2 before
		// deleteAndUpdateFiles runs, so each marker starts at most one refresh and later runs skip
		// it.
		if(MobileUtil.isNetworkAvailable(getContext())){

			if(groupPosition == 0){
				filesHashMap  = ZOHOCreator.getFilesHashmap();
				Integer count = filesHashMap.get("PERSONAL_APPLIST");
				if(count != null){
					if(count == 1){
						appListPullToRefreshLayout.setRefreshing(true);
						filesHashMap.put("PERSONAL_APPLIST", 2);
						deleteAndUpdateFiles();
					}
				}
			}else if(groupPosition == 1){
				filesHashMap = ZOHOCreator.getFilesHashmap();
				if(childPosition == 0){
					Integer count = filesHashMap.get("SHARED_APPLIST");
					if(count != null){
						if(count == 1){
							appListPullToRefreshLayout.setRefreshing(true);
							filesHashMap.put("SHARED_APPLIST", 2);
							deleteAndUpdateFiles();
						}
					}
				}else{
					if(navigationListForApps != null){
						if(navigationListForApps.getSharedWithGroupList().size() > 0){
							// This keeps childPosition - 1 within the shared group list. The key
							// joins SHARED_APPLIST_ with the group object through string
							// concatenation, so it relies on that object's toString.
							if((navigationListForApps.getSharedWithGroupList().size() - 1) >= (childPosition-1)){
								Integer count = filesHashMap.get("SHARED_APPLIST_"+navigationListForApps.getSharedWithGroupList().get(childPosition - 1));
								if(count != null){
									if(count == 1){
										appListPullToRefreshLayout.setRefreshing(true);
										filesHashMap.put("SHARED_APPLIST_"+navigationListForApps.getSharedWithGroupList().get(childPosition - 1), 2);
										deleteAndUpdateFiles();
									}
								}
							}

						}
					}
				}
			}else if(groupPosition == 2){
				filesHashMap = ZOHOCreator.getFilesHashmap();
				Integer count = filesHashMap.get("WORKSPACE_APPLIST");
				if(count != null){
					if(count == 1){
						appListPullToRefreshLayout.setRefreshing(true);
						filesHashMap.put("WORKSPACE_APPLIST", 2);
						deleteAndUpdateFiles();
					}
				}
			}
		}
		// Actions are re-enabled only after the screen state is settled, and the fetch-running
		// flag is cleared last.
		enableActions();
		if(isAppFetchRunning == true){
			isAppFetchRunning = false;
		}
	}
}
