/*
 * Shows the user's applications in a list that can be filtered by search text and reloaded by
 * pull-to-refresh, and opens a sliding menu or a quit prompt on back press. A refresh online
 * disables the search box, sets isPullToRefreshRunning and starts a fresh ZCAsyncTask that calls
 * back into this activity as its ZCTaskInvoker. setRefreshComplete is the counterpart that clears
 * the flag and re-enables the search box. Search filtering and the back-press menu both check this
 * refresh state before acting.
 */
package com.zoho.creator.a;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.agimind.widget.SlideHolder;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCSharedGroup;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class AppListActivity extends ZCActionBarActivity implements SearchView.OnQueryTextListener, ZCTaskInvoker,OnRefreshListener{

	private PullToRefreshLayout appListPullToRefreshLayout;

	/**
	 * Set to true by deleteAndUpdateFiles and cleared by setRefreshComplete or by an offline
	 * refresh; while it is true the delayed back-press handler will not open the sliding menu.
	 */
	private boolean isPullToRefreshRunning = false;

	private boolean isShowCrouton = false;

	/**
	 * Reverses each change deleteAndUpdateFiles made to the search box, so typing is possible
	 * again once the refresh ends.
	 */
	public void setRefreshComplete() {
		isPullToRefreshRunning = false;
		appListPullToRefreshLayout.setRefreshComplete();
		editTxtSearch.setClickable(true);
		editTxtSearch.setEnabled(true);
		editTxtSearch.setFocusable(true);
		editTxtSearch.setFocusableInTouchMode(true);
	}

	
	/**
	 * Replaced by a new task on each online refresh; onQueryTextChange reads its status to tell
	 * whether a refresh is still in progress.
	 */
	private ZCAsyncTask appTask;

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_del_offline) {
			Intent intent = new Intent(AppListActivity.this, OfflineViewsDeleteActivity.class);
			startActivityForResult(intent, 998);
		}
		// The superclass is called for every item, including the offline-delete item after its
		// screen is started.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu1) {
		getMenuInflater();
		return super.onCreateOptionsMenu(menu1);
	}

	public Menu getMenu() {
		return menu;
	}

	private Menu menu;
	/**
	 * The source list that onQueryTextChange filters; filtering builds a new list each time and
	 * leaves this one unchanged.
	 */
	private List<ZCApplication> zcApplicationList = new ArrayList<ZCApplication>();
	private boolean isSavedinstanceState = false;

	private ZOHOUser zohoUser = null;

	ZOHOUser getZOHOUser() {
		return zohoUser;
	}

	@Override
	public boolean onQueryTextChange(String searchString) {

		// Filtering runs only when no refresh task is running, so a search typed during a refresh
		// is ignored; before any refresh appTask is still null and filtering runs at once.
		if (appTask == null || appTask.getStatus() == AsyncTask.Status.FINISHED) {
			List<ZCApplication> zcAppList = zcApplicationList;
			ArrayList<ZCApplication> searched_app_list = new ArrayList<ZCApplication>();
			// A blank or whitespace-only query restores the full list, so clearing the search box
			// shows every application again.
			if (searchString.trim().length() == 0) {
				searched_app_list.addAll(zcAppList);
				appListPullToRefreshLayout.setVisibility(View.VISIBLE);
				appListView.setVisibility(View.VISIBLE);
				appListEmpty.setVisibility(View.GONE);
				appListView.setAdapter(new AppArrayAdapter(AppListActivity.this, searched_app_list));
			} else {
				for (int k = 0; k < zcAppList.size(); k++) {
					// The match is a case-insensitive substring test on the trimmed query: for
					// example, the query " Sales " matches an app named "Regional sales".
					if (zcAppList.get(k).getAppName().toLowerCase().contains(searchString.trim().toLowerCase())) {
						searched_app_list.add(zcAppList.get(k));
					}
				}
				// The list is hidden and the empty view shown by default, then swapped back only
				// if at least one app matched.
				appListPullToRefreshLayout.setVisibility(View.GONE);
				appListView.setVisibility(View.GONE);
				appListEmpty.setVisibility(View.VISIBLE);
				if (searched_app_list.size() > 0) {
					appListPullToRefreshLayout.setVisibility(View.VISIBLE);
					appListView.setVisibility(View.VISIBLE);
					appListEmpty.setVisibility(View.GONE);
					appListView.setAdapter(new AppArrayAdapter(AppListActivity.this, searched_app_list));
				}
			}
		}
		// Returning false leaves SearchView to perform its default handling as well.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String arg0) {
		return false;
	}

	/**
	 * This field and reloadPageId only store ids handed in through the ZCTaskInvoker setters and
	 * hand them back through the getters.
	 */
	private int progressBarId;
	private int reloadPageId;

	private SlideHolder mSlideHolder;
	private RelativeLayout logoutlayout;
	private RelativeLayout feedbackLayout;
	private int groupPosition = 0;
	private int childPosition = 0;

	@Override
	public void setProgressBarId(int id) {
		progressBarId = id;
	}

	@Override
	public int getProgressBarId() {
		return progressBarId;
	}

	@Override
	public void setReloadPageId(int id) {
		reloadPageId = id;
	}

	@Override
	public void onBackPressed() {
		// Edit-support users get the platform's normal back behaviour instead of the menu logic.
		if(!MobileUtil.isEditSupportUser()){
			if (mSlideHolder.isOpened()) {
				// With the sliding menu already open, back asks for confirmation; the positive
				// button clears the app-running, unsynced-layout and receiver flags, stops the
				// animation and detaches the download button before finishing.
				final AlertDialog dialog = MobileUtil.showAlertDialogWithPositiveAndNegativeButtons(AppListActivity.this, "", getString(R.string.quit_message) + " " + getString(R.string.ui_label_appname) + "?", getString(R.string.ui_label_ok));
				MobileUtil.getAlertDialogButton(dialog, AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						ZOHOCreator.setAppRunning(false);
						ZOHOCreator.setUnSyncedLayout(false);
						MobileUtil.setFromReceiver(false);
						stopGifAnimation();
						MobileUtil.detachFloatingButtonForDownload(false);
						dialog.dismiss();
						finish();
					}
				});
			} else {
				// The focused view loses focus and the keyboard is hidden before the menu opens.
				View focusedView = getCurrentFocus();
				if (focusedView != null) {
					focusedView.clearFocus();
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
				}
				ZOHOCreator.getofflinedEntriesCount();
				// Open the sliding menu after a short delay, updating the offline entries badge first
				Handler delayhandler = new Handler();
				// The delayed task opens nothing while a pull-to-refresh is running or when the
				// activity was reached from the receiver.
				delayhandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (!MobileUtil.isFromReceiver()) {
							if (!isPullToRefreshRunning) {
								hideKeyBoard();
								// Online, the badge counts all failed entries and the feedback and
								// logout rows are shown. Offline, it counts only current offline
								// entries and those rows are hidden. A count of 3 shows "3", and 0
								// hides the badge.
								if (!mSlideHolder.isOpened() && MobileUtil.isNetworkAvailable(AppListActivity.this)) {
									int size = ZOHOCreator.getRecordDBHelper().getAllFailedEntriesCount();
									feedbackLayout.setVisibility(View.VISIBLE);
									logoutlayout.setVisibility(View.VISIBLE);
									if (size > 0) {
										((ProximaNovaTextView) findViewById(R.id.offline_entries_size)).setVisibility(View.VISIBLE);
										((ProximaNovaTextView) findViewById(R.id.offline_entries_size)).setText(size + "");
									} else {
										((ProximaNovaTextView) findViewById(R.id.offline_entries_size)).setVisibility(View.GONE);
									}
								} else if (!mSlideHolder.isOpened() && !MobileUtil.isNetworkAvailable(AppListActivity.this)) {
									int size = ZOHOCreator.getRecordDBHelper().getCurrentOfflineEntriesCount();
									feedbackLayout.setVisibility(View.GONE);
									logoutlayout.setVisibility(View.GONE);
									if (size > 0) {
										((ProximaNovaTextView) findViewById(R.id.offline_entries_size)).setVisibility(View.VISIBLE);
										((ProximaNovaTextView) findViewById(R.id.offline_entries_size)).setText(size + "");
									} else {
										((ProximaNovaTextView) findViewById(R.id.offline_entries_size)).setVisibility(View.GONE);
									}
								}
								// open() still runs if the menu was opened during the 100 ms
								// delay, because then neither branch above is taken.
								mSlideHolder.open();
							}
						}
					}
				}, 100);
			}
		}else{
			super.onBackPressed();
		}
	}

	@Override
	public int getReloadPageId() {
		return reloadPageId;
	}

	@Override
	public void setShowCrouton(boolean isShowCrouton) {
		this.isShowCrouton = isShowCrouton;
	}

	@Override
	public boolean getShowCrouton() {
		return isShowCrouton;
	}

	public boolean isPullToRefreshRunning() {
		return isPullToRefreshRunning;
	}

	private AppArrayAdapter appListViewAdapter = null;
	private ListView appListView = null;
	private EditText editTxtSearch = null;

	@Override
	public void onRefreshStarted(View view){
		MobileUtil.hideCrouton();
		
		// Online, the cached file map is replaced with an empty one before reloading. Offline, the
		// refresh spinner is stopped at once and the list is loaded without a network refresh.
		if (MobileUtil.isNetworkAvailable(AppListActivity.this)) {
			ZOHOCreator.setFilesHashMap(new HashMap<>());
			deleteAndUpdateFiles();
		} else {
			// The offline path does anything only while the layout reports a refresh in progress.
			if(appListPullToRefreshLayout.isRefreshing()){
			appListPullToRefreshLayout.setRefreshComplete();
			isPullToRefreshRunning = false;
			setShowCrouton(false);
			runAsyncTask();
			}
		}
	}

	private void disableActions(){
	}

	private void enableActions(){
	}

	private void deleteAndUpdateFiles() {

		// The search box is locked for the length of the refresh; setRefreshComplete unlocks it.
		isPullToRefreshRunning = true;
		editTxtSearch.setClickable(false);
		editTxtSearch.setEnabled(false);
		editTxtSearch.setFocusable(false);
		editTxtSearch.setFocusableInTouchMode(false);

		// The crouton flag is set before notifyDataSetChanged, so the adapter redraws with it
		// already in place.
		setShowCrouton(true);
		if (appListViewAdapter != null)
			appListViewAdapter.notifyDataSetChanged();

		InputMethodManager imm = (InputMethodManager) getSystemService(AppListActivity.this.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editTxtSearch.getWindowToken(), 0);

		File file = new File(getFilesDir().getPath().toString() + "/personalAppList.json");
		if (groupPosition == 1) {
			if (childPosition == 0) {
				file = new File(getFilesDir().getPath().toString() + "/sharedAppsList.json");
			} else {
				sharedAppsList = ZOHOCreator.getCurrentNavigationListForApps().getSharedWithGroupList();
				file = new File(getFilesDir().getPath().toString() + "/sharedApps_" + sharedAppsList.get(childPosition - 1).getGroupId() + "List.json");
			}
		} else if (groupPosition == 2) {
			workspaceAppsList = ZOHOCreator.getCurrentNavigationListForApps().getSharedWithWorkSpaceList();
			if (workspaceAppsList != null && workspaceAppsList.size() > 0) {
				file = new File(getFilesDir().getPath().toString() + "/workspaceApps_" + workspaceAppsList.get(childPosition) + "List.json");
			}
		}
		// getContext returns this activity, so the cast hands the task this activity as its
		// invoker; a new task is made because an AsyncTask can be executed only once.
		appTask = new ZCAsyncTask((ZCTaskInvoker) getContext());
		isSavedinstanceState = false;
		appTask.execute();
	}

	private ScrollView appListEmpty;

	private List<String> workspaceAppsList = null;

	private List<ZCSharedGroup> sharedAppsList = null;

	private void showKeyBoard(){
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// SHOW_FORCED with toggleSoftInput toggles the keyboard, so calling this while the
		// keyboard is already visible hides it.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	private void hideKeyBoard(){
		// Does nothing when no view has focus, since there is then no window token to pass.
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}
}
