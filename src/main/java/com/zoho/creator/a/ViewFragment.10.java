/*
 * Shows a report's records in a swipeable list and runs list operations through ZCAsyncTask. Each
 * operation sets the state field, usually sets a loader type through MobileUtil, and then executes
 * a new task bound to a fragment, so the task sees the state chosen just before it runs.
 * Pull-to-refresh, bulk actions on checked records, switching between the offline-saved and online
 * copy of the view, and the prompt about old downloads all follow this pattern. Navigation menu
 * actions are found by fixed ids and swapped on the ZCView before the menu is rebuilt, and the
 * footer menu is hidden when there is nothing to act on.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zoho.creator.jframework.ActionType;
import com.zoho.creator.jframework.ZCAction;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCGroup;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCRecordsDBHelper;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;
import java.util.ArrayList;
import java.util.List;

public class ViewFragment extends InlineViewFragment implements ZCTaskInvoker,AbsListView.OnScrollListener,ZCViewInterface{
	private View shadowView;
	private LinearLayout footerMenuLayout;
	private Toolbar mToolbar;
	
	private Display display;
	private ZCActionBarActivity mactivity;
	private ZCComponent zcComponent = null;
	
	private SwipeMenuListView lstView = null;
	private ZCView zcView = null;
	private List<ZCRecord> zcRecords = null;
	private List<ZCGroup> zcGroups = null;
	private ZCAction action;
	/**
	 * Stays -1 until setBulkActionMode stores the action id passed to it.
	 */
	private long customActionId = -1;
	private String fieldLinkName;
	
	public static final int BULK_EDIT = 14;
	public static final int DELETE = 3;
	public static final int DUPLICATE=4;
	public static final int EXPORT_SELECTED_RECORD = 1012;

	private LinearLayout layoutButton = null;
	
	private BaseAdapter viewAdap = null;
	private ZCAsyncTask viewTask = null;
	private String titleString = "";
	private boolean isFromCached = false;
	private SwipeRefreshLayout swiperefreshview = null;
	private FrameLayout backToTopLayout = null;
	/**
	 * Code handed to the async task; it starts at 1, and the methods below set it to 1, 1002,
	 * 1003, 1007 or 17 before each execute.
	 */
	private int state = 1;
	/**
	 * Records gathered by the last actionMenuClickOperations call; the list is replaced on every
	 * call.
	 */
	private List<ZCRecord> selectedRecords = null;
	/**
	 * Filled only for the export action, one id per checked record in list order.
	 */
	private List<Long> selectedRecordsID = null;
	
	/**
	 * Mirrors the last value given to enableListAndMenuTouch and is set before the options menu is
	 * invalidated.
	 */
	private boolean menuItemEnabledState = false;
	private String offlineSavedViewTableName = null;
	private boolean isGlobalSearchResult = false;
	/**
	 * Table names of old downloads; either button of the prompt deletes each one and then empties
	 * the list.
	 */
	private List<String> oldTableNamesList = null;
	private boolean isBlinkShownForGoOnline = false;
	/**
	 * Cleared only when the old-download prompt's positive button starts its task.
	 */
	private boolean isBlinkShouldShownForMenuItem = true;

	/**
	 * Chooses state 1007 only for a non-inline view that is both showing and being viewed offline;
	 * an inline view or any online case gets 1.
	 */
	public void pullToRefreshAction(final ZCView zcView,final View fragmentView,final Context context, final SwipeMenuListView lstView,final SwipeRefreshLayout swipeRefreshLayout) {
		if (!isInlineView && zcView.isShowingOfflineView() && zcView.isUserViewingOfflineView()) {
			state = 1007;
		} else {
			state = 1;
		}
		
		if(zcComponent!=null){
			titleString = zcComponent.getComponentName();
		}
		
		boolean isSnackBarMessage = false;
		Snackbar snackbar = null;
		
		Fragment frag = null;
		if (mactivity instanceof ComponentsInBottomBarActivity) {
			frag = ((ComponentsInBottomBarActivity) mactivity).getSupportFragmentManager().findFragmentById(R.id.fragment_place);
		} else if (mactivity instanceof MCRecordListActivity) {
			frag = ((MCRecordListActivity) mactivity).getSupportFragmentManager().findFragmentById(R.id.fragment_place);
		} else if (mactivity instanceof CalenderActivity) {
			frag = ((CalenderActivity) mactivity).getSupportFragmentManager().findFragmentById(R.id.fragment_place);
		}
		
		// Offline with no offline copy: an indefinite snackbar is shown whose Retry calls this
		// method again with the same arguments. The refresh below still continues, and the list is
		// disabled only in the else branch.
		if(!MobileUtil.isNetworkAvailable(context) && !zcView.isShowingOfflineView()){
			isSnackBarMessage = true;
			snackbar = Snackbar.make(fragmentView,mactivity.getResources().getString(R.string.commonerror_nonetwork), Snackbar.LENGTH_INDEFINITE).setAction(mactivity.getResources().getString(R.string.Retry),new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					pullToRefreshAction(zcView, fragmentView, context, lstView, swipeRefreshLayout);
				}
			});
			if (frag instanceof ViewFragment) {
				((ViewFragment) frag).setSnackbar(snackbar);
			}
			lstView.setSnackBar(snackbar);
			snackbar.show();
		} else {
			lstView.setEnabled(false);
			if (isSnackBarMessage) {
				if (snackbar.isShown()) {
					snackbar.dismiss();
				}
			}
		}
		// The spinner is shown in both branches.
		swipeRefreshLayout.setRefreshing(true);
		// The check uses the parameter, but the records cleared are this fragment's own zcView, so
		// a grouped reload starts from an empty list.
		if(zcView.isGrouped()){
			this.zcView.clearRecords();
		}
		MobileUtil.setLoaderType(1000);
		// The task is bound to the fragment currently in the activity's fragment_place container,
		// not to this instance, and that fragment gets the state chosen above. If that slot does
		// not hold a ViewFragment, no new task is created and no task is executed.
		if (frag instanceof ViewFragment) {
			((ViewFragment) frag).setState(state);
			viewTask = new ZCAsyncTask((ViewFragment) frag);
		}
		// disableActions runs only when a task was actually created for a ViewFragment in the
		// container.
		if (frag instanceof ViewFragment && viewTask != null) {
			disableActions();
			viewTask.execute();
		}
	}
	
	@SuppressLint("NewApi")
	public void setBulkActionMode(boolean bulkEditModeEnable,ZCAction recordaction,Long actionId,String fieldLinkName) {
		if (bulkEditModeEnable) {
			swiperefreshview.setEnabled(false);
		}
		this.action = recordaction;
		this.customActionId = actionId;
		this.fieldLinkName = fieldLinkName;
		
		// The view is told about the bulk screen first, then onBulkActionModeChange reacts to the
		// new mode.
		if (zcView != null) {
			zcView.setBulkActionScreen(bulkEditModeEnable,action);
			onBulkActionModeChange(bulkEditModeEnable, true);
		}
		
		// The footer menu is disabled whether bulk mode is being turned on or off.
		if(footerMenuLayout != null){
			setEnabledPropertyForView(footerMenuLayout, false);
		}
		
		mactivity.invalidateOptionsMenu();
		
		// Records must be non-empty and zcGroups non-null: an empty group list gives the flat
		// adapter (false), a non-empty one the grouped adapter (true). With no records or a null
		// zcGroups, viewAdap keeps whatever adapter it held before.
		zcRecords = MobileUtil.getRecords(zcView);
		if (zcRecords != null && !zcRecords.isEmpty() && zcGroups != null && zcGroups.isEmpty()) {
			viewAdap = getViewAdapter(false);
		} else if (zcRecords != null && !zcRecords.isEmpty() && zcGroups != null && !zcGroups.isEmpty()) {
			viewAdap = getViewAdapter(true);
		}
		
		// The multiselect animation flag is set before the adapter swap and reset by a Runnable
		// posted to the list, so it runs after the current UI work and the animation is limited to
		// the rebuild started here.
		lstView.setRunAnimationForMultiselect(true);
		lstView.setAdapter(viewAdap);
		lstView.post(new Runnable() {
			
			@Override
			public void run() {
				lstView.setRunAnimationForMultiselect(false);
			}
		});
	}
	
	/**
	 * Returns true only when at least one record is checked; with an empty selection no action
	 * runs and nothing is hidden.
	 */
	private boolean actionMenuClickOperations(ZCAction action) {
		boolean isSubMenu = false;
		final ActionType actionType = action.getType();
		
		List<ZCRecord> selectedRecords = new ArrayList<ZCRecord>();
		selectedRecords = getCheckedItems();
		this.selectedRecords = selectedRecords;
		if (selectedRecords != null && selectedRecords.size() > 0) {
			// For an inline view the back-to-top control is hidden for every action except print
			// and export.
			if ((isInlineView) && (actionType != ActionType.PRINT && actionType != ActionType.EXPORT_SELECTED_RECORD)) {
				backToTopLayout.setVisibility(View.GONE);
			}
			// Bulk edit starts at once with state 1003 and turns off touch on the list and menu
			// until it is turned back on.
			if (actionType == ActionType.BULK_EDIT) {
				viewTask = new ZCAsyncTask(this);
				MobileUtil.setLoaderType(999);
				state = 1003;
				enableListAndMenuTouch(false);
				viewTask.execute();
			} else if (actionType != null && (actionType == ActionType.DELETE || actionType == ActionType.DUPLICATE)) {
				int actionReasourceId = R.string.recordlisting_message_confirmation_deleteselectedonerecord;
				if (selectedRecords.size() == 1) {
					if (actionType == ActionType.DELETE) {
						actionReasourceId = R.string.recordlisting_message_confirmation_deleteselectedonerecord;
					} else if (actionType == ActionType.DUPLICATE) {
						actionReasourceId = R.string.recordlisting_message_confirmation_duplicateselectedonerecord;
					}
				} else {
					if (actionType == ActionType.DELETE) {
						actionReasourceId = R.string.recordlisting_message_confirmation_deleteselectedrecords;
					} else if (actionType == ActionType.DUPLICATE) {
						actionReasourceId = R.string.recordlisting_message_confirmation_duplicateselectedrecords;
					}
				}
				final AlertDialog alertDialog = MobileUtil.showAlertDialogWithPositiveAndNegativeButtons(mactivity, "", getString(actionReasourceId, selectedRecords.size()), MobileUtil.getPositiveButtonTextForAction(getContext(),actionType));
				MobileUtil.getAlertDialogButton(alertDialog, AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						state = 1002;
						viewTask = new ZCAsyncTask(ViewFragment.this);
						MobileUtil.setLoaderType(999);
						if(actionType == ActionType.DELETE){
							MobileUtil.setLoaderText(getString(R.string.recordsummary_label_deleting) + "...");
						} else if (actionType == ActionType.DUPLICATE) {
							MobileUtil.setLoaderText(getString(R.string.recordsummary_label_duplicating) + "...");
						}
						viewTask.execute();
						alertDialog.dismiss();
					}
				});
			} else if (actionType != null && actionType == ActionType.PRINT) {
				CreatorJAnalyticsUtil.addEvent("Report", "Bulk Print Clicked");
				// Checked record ids are copied into a long array under the "SELCTED_RECORDS_ID"
				// extra, and the preview is started from the activity with request code 17.
				Intent printIntent = new Intent(mactivity, PrintPreviewActivity.class);
				if (selectedRecords.size() > 0) {
					long[] selctedReorsdID = new long[selectedRecords.size()];
					for (int i = 0; i < selectedRecords.size(); i++) {
						selctedReorsdID[i] = selectedRecords.get(i).getRecordId();
					}
					printIntent.putExtra("SELCTED_RECORDS_ID", selctedReorsdID);
				}
				mactivity.startActivityForResult(printIntent, 17);
			} else if (actionType != null && actionType == ActionType.EXPORT_SELECTED_RECORD) {
				if (selectedRecords != null) {
					selectedRecordsID = new ArrayList<Long>();
					for (int i = 0; i < selectedRecords.size(); i++) {
						selectedRecordsID.add(selectedRecords.get(i).getRecordId());
					}
					MobileUtil.ExportRecords(selectedRecordsID, getContext());
				}
			} else {
				state = 1002;
				MobileUtil.setLoaderType(999);
				disableActions();
				viewTask = new ZCAsyncTask(this);
				enableListAndMenuTouch(false);
				viewTask.execute();
			}
			isSubMenu = true;
		}
		return isSubMenu;
	}
	
	/**
	 * Grouped views are walked group by group; otherwise the flat list from MobileUtil.getRecords
	 * is used. Order is preserved, and the result is an empty list, not null, when nothing is
	 * checked.
	 */
	private List<ZCRecord> getCheckedItems() {
		List<ZCRecord> selectedRecords = new ArrayList<ZCRecord>();
		List<ZCRecord> zcRecVals;
		if (zcView.isGrouped()) {
			for (int i = 0; i < zcView.getGroups().size(); i++) {
				zcRecVals = zcView.getGroups().get(i).getGroupRecords();
				for (int j = 0; j < zcRecVals.size(); j++) {
					if (zcRecVals.get(j).isSelected()) {
						selectedRecords.add(zcRecVals.get(j));
					}
				}
			}
		} else {
			for (int i = 0; i < MobileUtil.getRecords(zcView).size(); i++) {
				if (MobileUtil.getRecords(zcView).get(i).isSelected()) {
					selectedRecords.add(MobileUtil.getRecords(zcView).get(i));
				}
			}
		}
		return selectedRecords;
	}
	
	/**
	 * Turns touch on the list on or off, stores the flag, and asks the activity to rebuild its
	 * options menu.
	 */
	public void enableListAndMenuTouch(boolean enabled) {
		lstView.setEnabled(enabled);
		menuItemEnabledState = enabled;
		mactivity.supportInvalidateOptionsMenu();
	}
	
	@Override
	public void toggleShowingOfflineAndOnlineView(ZCView zcView,ZCAction zcAction){
		if(zcView != null && zcAction.getType() == ActionType.GO_OFFLINE){
			ZCRecordsDBHelper recordHelper = ZOHOCreator.getRecordDBHelper();
			String tableName = recordHelper.getSavedViewTableName(zcView.getAppLinkName(), zcView.getAppOwner(), zcView.getComponentLinkName());
			
			if(tableName == null){
				MobileUtil.showAlertDialog(getContext(),getString(R.string.offline_report_message_reportnotsaved),"");
			} else {
				recordHelper.setIsDownloadCompletionViewedByUserInViewTable(tableName, true);
				MobileUtil.initializeSaveOfflineHashMap(null);
				MobileUtil.showHideFloatingButton(true);
				CreatorJAnalyticsUtil.addEvent("Report", "Go Offline Performed");
				viewTask = new ZCAsyncTask(this);
				offlineSavedViewTableName = tableName;
				state = 1007;
				isFromCached = false;
				MobileUtil.setLoaderType(999);
				viewTask.execute();
			}
		} else {
			CreatorJAnalyticsUtil.addEvent("Report", "Go Online Performed");
			viewTask = new ZCAsyncTask(this);
			state = 1;
			
			if(zcComponent != null){
				zcComponent.setStoredInOffline(false);
			}
			zcView.setStoredInOffline(false);
			MobileUtil.setLoaderType(999);
			viewTask.execute();
		}
		
	}
	
	@Override
	public void showOfflineView(){
		ZCAction zcAction = null;
		if(zcView != null){
			List<ZCAction> zcActions = zcView.getNavigationMenuAction().getActions();
			for (int i = 0; i < zcActions.size(); i++) {
				ZCAction zcTempAction = (ZCAction) zcActions.get(i);
				if(zcTempAction.getId().equals("0987654321")){
					zcAction = zcTempAction;
					break;
				}
			}
			
			if(zcAction != null){
				isBlinkShownForGoOnline = true;
				toggleShowingOfflineAndOnlineView(zcView, zcAction);
			}
		}
	}
	
	@Override
	public void changeZCViewDownloadDetails(){
		ZCAction zcAction = null;
		if(zcView != null){
			boolean isViewSavedOffline = ZOHOCreator.isZCViewSavedOffline(zcView);
			
			List<ZCAction> zcActions = zcView.getNavigationMenuAction().getActions();
			for (int i = 0; i < zcActions.size(); i++) {
				ZCAction zcTempAction = (ZCAction) zcActions.get(i);
				if(zcTempAction.getId().equals("1234567890")){
					zcAction = zcTempAction;
					break;
				}
			}
			
			if(zcAction != null){
				if(isViewSavedOffline && zcAction.getType() == ActionType.SAVE_OFFLINE){
					zcView.changeAppSpecificZCAction(zcAction);
					addMenuOptions();
					return;
				} else if (!isViewSavedOffline && zcAction.getType() == ActionType.REMOVE_OFFLINE) {
					zcView.changeAppSpecificZCAction(zcAction);
					addMenuOptions();
					return;
				}
			}
		}
	}
	
	/**
	 * The fixed-id action is passed to changeAppSpecificZCAction whenever it has either
	 * push-notification type, followed by a menu rebuild; any other type, or no match, leaves the
	 * menu as it is.
	 */
	public void changeZCViewActions() {
		ZCAction zcAction = null;
		if (zcView != null) {
			List<ZCAction> zcActions = zcView.getNavigationMenuAction().getActions();
			for (int i = 0; i < zcActions.size(); i++) {
				ZCAction zcTempAction = (ZCAction) zcActions.get(i);
				if (zcTempAction.getId().equals("78900000000105")) {
					zcAction = zcTempAction;
					break;
				}
			}

			if (zcAction != null) {

				if (zcAction.getType() == ActionType.ENABLE_PUSH_NOTIFICATION) {
					zcView.changeAppSpecificZCAction(zcAction);
					addMenuOptions();
					return;
				} else if (zcAction.getType() == ActionType.DISABLE_PUSH_NOTIFICATION) {
					zcView.changeAppSpecificZCAction(zcAction);
					addMenuOptions();
					return;
				}
			}
		}
	}
	
	/**
	 * Prompts only when old download table names exist; the dialog cannot be cancelled or
	 * dismissed by an outside touch, so one of the two buttons must be chosen.
	 */
	private void checkAndPromptUserActionsForDownloadedViews(ZCView zcView) {
		if (oldTableNamesList != null && oldTableNamesList.size() > 0) {
			String alertMsg = getResources().getString(R.string.downloadsoffline_message_oldviewdownloadsaction);
			final AlertDialog alertDialog = MobileUtil.showAlertDialogWithPositiveAndNegativeButtons(mactivity, "", alertMsg, getResources().getString(R.string.downloadsoffline_label_oldviewdownloadsactionpositivebutton));
			alertDialog.setCancelable(false);
			alertDialog.setCanceledOnTouchOutside(false);

			// The negative button's label is set on the custom dialog's text view, or on the
			// native button or the text view inside it, depending on which dialog style MobileUtil
			// produced.
			if (!MobileUtil.isNativeAlertDialog) {
				TextView negativeTxt = (TextView) alertDialog.findViewById(R.id.dialogMessageNegativeBtnTxt);
				negativeTxt.setText(R.string.downloadsoffline_label_oldviewdownloadsactionnegativebutton);
				negativeTxt.setTextSize(16);
				TextView postiveTxt = (TextView) alertDialog.findViewById(R.id.dialogMessagePostiveBtnTxt);
				postiveTxt.setTextSize(16);
			} else {
				View view = MobileUtil.getAlertDialogButton(alertDialog, AlertDialog.BUTTON_NEGATIVE);
				if (view instanceof Button) {
					((Button) view).setText(R.string.downloadsoffline_label_oldviewdownloadsactionnegativebutton);
				} else if (view instanceof ViewGroup) {
					TextView negativeTxt = (TextView) ((ViewGroup) view).findViewById(R.id.dialogMessageNegativeBtnTxt);
					negativeTxt.setText(R.string.downloadsoffline_label_oldviewdownloadsactionnegativebutton);
				}
			}

			// Removes every old download and empties the list without starting a task.
			MobileUtil.getAlertDialogButton(alertDialog, AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int size = oldTableNamesList.size();
					for (int i = 0; i < size; i++) {
						ZOHOCreator.removeDownloadedZCView(oldTableNamesList.get(i));
					}
					oldTableNamesList.clear();
					alertDialog.dismiss();
				}
			});

			MobileUtil.getAlertDialogButton(alertDialog, AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Does nothing unless the permission check returns true. If it passes, old
					// downloads are removed and the task runs with state 17 and a preparing loader
					// text.
					if (MobileUtil.checkDrawOverOtherAppsPermission(mactivity, ViewFragment.this, 1, 104, true)) {

						int size = oldTableNamesList.size();
						for (int i = 0; i < size; i++) {
							ZOHOCreator.removeDownloadedZCView((String) oldTableNamesList.get(i));
						}
						oldTableNamesList.clear();

						viewTask = new ZCAsyncTask(ViewFragment.this);
						MobileUtil.setLoaderType(999);
						MobileUtil.setLoaderText(getResources().getString(R.string.downloadsoffline_label_preparing) + "...");
						state = 17;
						isBlinkShouldShownForMenuItem = false;
						viewTask.execute();
						alertDialog.dismiss();
					}
				}
			});
		}
	}
	
	/**
	 * Both parameters are ignored; the header menu is laid out again at the display width, and
	 * only once the button layout, view and list all exist.
	 */
	protected void onToggleOfflineAndOnlineMode(boolean isOfflineMode,boolean isNetworkAvailable) {
		if(layoutButton != null && zcView!= null && lstView != null){
			changeHeaderMenuVisibility(zcView, display.getWidth());
		}
	}
	
	/**
	 * Shows the footer menu when there is something to act on and it is not a global search
	 * result. Otherwise the three-button row, the footer menu and the shadow are hidden, and a
	 * non-inline view also resets its toolbar drawable.
	 */
	private void changeHeaderMenuVisibility(ZCView zcView, int widthForLayoutCreation) {
		if (zcView != null) {
			if (!isNoRecordsAvailable() && !isGlobalSearchResult) {
				updateFooterMenuLayout(footerMenuLayout, mactivity, zcView, widthForLayoutCreation, zcView.getHeaderMenuAction(),this);
				if (!isInlineView) {
					MobileUtil.changeToolbarDrawable(mactivity, mToolbar, false,false);
				} else {
					shadowView.setVisibility(View.GONE);
				}
			} else {
				if (layoutButton != null) {
					layoutButton.findViewById(R.id.threebuttonparentlin).setVisibility(View.GONE);
				}

				if (footerMenuLayout != null) {
					footerMenuLayout.setVisibility(View.GONE);
				}
				
				shadowView.setVisibility(View.GONE);
				
				if (!isInlineView) {
					MobileUtil.changeToolbarDrawable(mactivity, mToolbar, false,false);
				} else {
					if (footerMenuLayout != null) {
						footerMenuLayout.setVisibility(View.GONE);
					}
				}
			}
		}
	}
	
	/**
	 * True only when there are no records and the search, filter, grouping and sort counts are all
	 * zero. For example, a filter that returns no records still has a filter count of 1, so this
	 * gives false and the footer menu stays visible.
	 */
	private boolean isNoRecordsAvailable() {
		return MobileUtil.getRecords(zcView).size() <= 0 && MobileUtil.getSearchCount(zcView) == 0
				&& MobileUtil.getFilteredCount(zcView) == 0 && MobileUtil.getGroupedColoumnsCount(zcView) == 0 && MobileUtil.getSortedColoumnsCount(zcView) == 0;
	}
}
