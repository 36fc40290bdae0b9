/*
 * Builds a screen for setting search conditions on the current view's columns, shown in a
 * RecyclerView. onCreateView gets the current ZCView and, if there is none, finishes the host with
 * RESULT_CANCELED. Otherwise it takes the done and cancel controls from the host's toolbar or tab
 * layout, depending on the layout type and the host activity, then loads the column list and binds
 * it to a MultiSearchAdapter. Tapping a row hands the column over through MobileUtil.setUserObject
 * and opens SearchConditionSelectActivity, whose result comes back through onActivityResult. The
 * done control either calls the host's onCancelClick, when its label reads "clear", or hands
 * zcColumns to the host's setZcColumns and onSuccessClick.
 */
package com.zoho.creator.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCColumn;
import com.zoho.creator.jframework.ZCRecordsDBHelper;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MultiplevalueSearchFragment extends Fragment {
	/**
	 * Request code used to open SearchConditionSelectActivity; onActivityResult matches it before
	 * trimming and rebinding the list.
	 */
	public static final int SET_SEARCH_CONDITION=4000;
	private View fragmentView=null;
	private Context context=null;
	private Activity mActivity;
	private ProximaNovaTextView noFieldsAvailableView=null;
	private RecyclerView multiSearchList=null;
	private ProximaNovaTextView floatingiconTextView;
	private View cancelActionView=null;
	private View doneActionView=null;
	private ProximaNovaTextView doneText;
	private ProximaNovaTextView backActionLayoutImageview;
	private ZCView zcView=null;
	private List<ZCColumn> zcColumns=new ArrayList<ZCColumn>();
	private int conditionCount = 0;
	private MultiSearchAdapter multiSearchAdapter = null;
	/**
	 * Set in onCreateView when any column already has a condition on opening; it keeps the done
	 * control enabled in updateOptionsInToolbar even when the adapter reports zero conditions.
	 */
	private boolean isInitialyConditionExists=false; 
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(MobileUtil.startAppFromSplashIfAppKilled(getActivity())){
			return;
		}
	}
	/**
	 * Wires the controls and loads the columns, in this order: the done and cancel views must be
	 * resolved before their listeners are set, and doneText must exist before the label checks and
	 * updateOptionsInToolbar run.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		zcView=ZOHOCreator.getCurrentView();
		mActivity = getActivity();
		// Finishing the host and returning null here means none of the wiring below runs for a
		// screen without a current view.
		if(zcView==null){
			mActivity.setResult(Activity.RESULT_CANCELED);
			mActivity.finish();
			return null;
		}
		fragmentView = inflater.inflate(R.layout.multiplevalue_search_layout,null);
		context=getContext();
		noFieldsAvailableView=(ProximaNovaTextView)fragmentView.findViewById(R.id.no_fields_available);
		multiSearchList=(RecyclerView)fragmentView.findViewById(R.id.multisearch_listview);
		floatingiconTextView=(ProximaNovaTextView) fragmentView.findViewById(R.id.floating_icon_textview);
		floatingiconTextView.setVisibility(View.VISIBLE);
		// View elevation exists only from API 21, so older devices skip it.
		if(Build.VERSION.SDK_INT >= 21)
		floatingiconTextView.setElevation(MobileUtil.dp2px(2,mActivity));
		
		ZCRecordsDBHelper recordsDBHelper = ZOHOCreator.getRecordDBHelper();
		// History is looked up by app link name, owner and component link name; an empty map hides
		// the floating history icon.
		HashMap<Integer, HashMap<String, String>> historyViews=recordsDBHelper.getSearchFilterHistoryInTable(zcView.getAppLinkName(),zcView.getAppOwner(),zcView.getComponentLinkName());
		if(historyViews.size()==0)
			floatingiconTextView.setVisibility(View.GONE);
		
		floatingiconTextView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent sfHistoryIntent = new Intent(mActivity,NewSearchFilterHistoryActivity.class);
				// The history screen is started from the activity, not from the fragment, so its
				// result goes to the host's onActivityResult rather than to this fragment's.
				mActivity.startActivityForResult(sfHistoryIntent,0);
			}
		});
		
		ZCApplication zcApp = ZOHOCreator.getCurrentApplication();
		// Theme colour 1 is the fallback when no current application is set.
		int themeColor=MobileUtil.getThemeColor(1,mActivity);
		if(zcApp!=null){
			themeColor=MobileUtil.getThemeColor(zcApp.getThemeColor(),mActivity);
		}
		// The icon background must be a GradientDrawable for this cast; tinting is skipped while
		// the view is showing its offline view.
		if((ZOHOCreator.getCurrentView() == null) || (!ZOHOCreator.getCurrentView().isShowingOfflineView()))
		{
			((GradientDrawable)floatingiconTextView.getBackground()).setColor(themeColor);
		}
		// layout type 1: flat theme with toolbar actions
		if(ZCTheme.getLayoutType() == 1)
		{
			// Under layout type 1 doneActionView and cancelActionView come from one of these two
			// hosts; the other layout types take the host's tab_layout buttons below.
			if(mActivity instanceof SearchActivity)
			{
				SearchActivity searchActivity = (SearchActivity)mActivity;
				searchActivity.getSupportActionBar().show();
				Toolbar mToolbar = searchActivity.findViewById(R.id.activity_toolBar);
				cancelActionView = mToolbar.findViewById(R.id.backCancelActionLayout);
				doneActionView = mToolbar.findViewById(R.id.doneActionLayout);
				backActionLayoutImageview=mToolbar.findViewById(R.id.backCancelActionIcon);
				doneText = doneActionView.findViewById(R.id.doneActionTextView);
				
				MobileUtil.setTextAllCaps(doneText, getString(R.string.searchfilterhistory_label_apply),true);
				MobileUtil.setTitleBarFromTheme(mActivity,mToolbar,3,getString(R.string.ui_label_search));
				searchActivity.toggleOfflineAndOnlineMode(zcView.isShowingOfflineView(), MobileUtil.isNetworkAvailable(searchActivity));
			}else if(mActivity instanceof SearchFilterActivity){
				SearchFilterActivity searchActivity = (SearchFilterActivity)mActivity;
				Toolbar mToolbar = searchActivity.findViewById(R.id.activity_toolBar);
				backActionLayoutImageview=mToolbar.findViewById(R.id.backCancelActionIcon);
				// SearchFilterActivity uses the toolbar controls only when the view has no
				// filters; otherwise it uses the tab_layout_material buttons and restyles them to
				// bold 14dp text.
				if(zcView != null && zcView.getFilters().size() ==0)
				{
					searchActivity.getSupportActionBar().show();
					cancelActionView = mToolbar.findViewById(R.id.backCancelActionLayout);
					doneActionView = mToolbar.findViewById(R.id.doneActionLayout);
					doneText = doneActionView.findViewById(R.id.doneActionTextView);
					doneText.setIsFixedFontSize(true);
					MobileUtil.setTextAllCaps(doneText, getString(R.string.searchfilterhistory_label_apply), true);
					MobileUtil.setTitleBarFromTheme(mActivity,mToolbar,3,getString(R.string.ui_label_search));
					searchActivity.toggleOfflineAndOnlineMode(zcView.isShowingOfflineView(), MobileUtil.isNetworkAvailable(searchActivity));
				}
				else
				{
					// Here doneText and doneActionView point at the same button, so a label change
					// also changes what the done listener compares.
					doneText=((ZCActionBarActivity)mActivity).findViewById(R.id.tab_layout_material).findViewById(R.id.actionBarDoneButton);
					cancelActionView = mActivity.findViewById(R.id.tab_layout_material).findViewById(R.id.actionbarCancelButton);
					doneActionView = mActivity.findViewById(R.id.tab_layout_material).findViewById(R.id.actionBarDoneButton);
					ProximaNovaTextView cancelTextView= (ProximaNovaTextView) cancelActionView;
					ProximaNovaTextView doneTextView= (ProximaNovaTextView) doneActionView;
					cancelTextView.setTextAppearance(mActivity, android.R.style.TextAppearance_Medium);
					cancelTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
					cancelTextView.setTypeface(cancelTextView.getTypeface(),Typeface.BOLD);
					doneTextView.setTextAppearance(mActivity, android.R.style.TextAppearance_Medium);
					doneTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
					doneTextView.setTypeface(doneTextView.getTypeface(),Typeface.BOLD);
					MobileUtil.setTextAllCaps(doneTextView,getString(R.string.searchfilterhistory_label_apply),true);
					MobileUtil.setTextAllCaps(cancelTextView,getString(R.string.ui_label_cancel),true);
				}
			}
		}
		else
		{
			// Layout types other than 1 use the tab_layout buttons, with the done text and the
			// done action being one view.
			doneText = mActivity.findViewById(R.id.tab_layout).findViewById(R.id.actionBarDoneButton);
			doneActionView = doneText;
			cancelActionView = mActivity.findViewById(R.id.tab_layout).findViewById(R.id.actionbarCancelButton);
			backActionLayoutImageview = mActivity.findViewById(R.id.activity_toolBar).findViewById(R.id.backCancelActionIcon);
			MobileUtil.setTextAllCaps(doneText, getString(R.string.searchfilterhistory_label_apply), true);
		}
		
		// The action is chosen by the current label text: "clear" calls the host's onCancelClick,
		// while "apply" acts only when the control is enabled.
		doneActionView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(doneText != null)
				{
					if(doneText.getText().toString().equalsIgnoreCase(getString(R.string.ui_label_clear)))
					{
						if(mActivity instanceof SearchActivity)
						{
							((SearchActivity)mActivity).onCancelClick();
						}
						else if(mActivity instanceof SearchFilterActivity)
						{
							((SearchFilterActivity)mActivity).onCancelClick();
						}
					}
					else if(doneText.getText().toString().equalsIgnoreCase(getString(R.string.searchfilterhistory_label_apply)))
					{
						if(doneText.isEnabled())
						{
							// The entry at the index equal to the adapter's condition count is
							// dropped before the list is handed over; for example, with 2
							// conditions and 5 columns, the column at index 2 is removed.
							if(multiSearchAdapter.getSearchConditionCount() < zcColumns.size())
							{
								zcColumns.remove(multiSearchAdapter.getSearchConditionCount());
							}
							if(mActivity instanceof SearchActivity) {
								((SearchActivity) mActivity).setZcColumns(zcColumns);
								((SearchActivity) mActivity).onSuccessClick();
							}
							else if(mActivity instanceof SearchFilterActivity) {
								((SearchFilterActivity) mActivity).setZcColumns(zcColumns);
								((SearchFilterActivity) mActivity).onSuccessClick();
							}
						}
					}
				}
			}
		});
		
		// Cancel always finishes the host with RESULT_CANCELED, whatever conditions were set.
		cancelActionView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mActivity.setResult(Activity.RESULT_CANCELED);
				mActivity.finish();
			}
		});
		
		// A SearchFilterActivity not opened from an activity reuses the view's temp column list.
		// Every other case builds a new list and stores it as the temp list, so later reuse sees
		// the same list.
		if ((mActivity instanceof SearchFilterActivity) && !(((SearchFilterActivity)mActivity).isFromActivity()))
		{
			zcColumns = zcView.getZcColumnsTemp();
		}
		else
		{
			zcColumns=getMultiSearchApplicableColumnList();
			zcView.setZcColumnsTemp(zcColumns);
		}

		// If any column already has a condition, the host's clear-all button is removed and the
		// done label becomes "clear".
		if(mActivity instanceof SearchActivity)
		{
			for(int i = 0; i < zcColumns.size(); i++)
			{
				ZCColumn zcColumn = zcColumns.get(i);
				if(zcColumn != null && zcColumn.getCondition() != null)
				{
					isInitialyConditionExists = true;
				}
			}

			if(isInitialyConditionExists)
			{
				if(mActivity instanceof SearchActivity)
				{
						((SearchActivity)mActivity).removeClearAllButton();
						MobileUtil.setTextAllCaps(doneText, getString(R.string.ui_label_clear), true);
						backActionLayoutImageview.setText(getResources().getString(R.string.icon_backarrow));
				}
			}
		}else if(mActivity instanceof SearchFilterActivity && zcView.getFilters().size() ==0) {
			for (int i = 0; i < zcColumns.size(); i++) {
				ZCColumn zcColumn = zcColumns.get(i);
				if (zcColumn != null && zcColumn.getCondition() != null) {
					isInitialyConditionExists = true;
				}
			}

			if (isInitialyConditionExists) {
				if(mActivity instanceof SearchFilterActivity) {
						((SearchFilterActivity)mActivity).removeClearAllButton();
						MobileUtil.setTextAllCaps(doneText, getString(R.string.ui_label_clear), true);
						backActionLayoutImageview.setText(getResources().getString(R.string.icon_backarrow));
				}
			}
		}
		// The adapter takes MobileUtil.getThemeColor(mActivity), not the themeColor computed from
		// the current application.
		multiSearchAdapter = new MultiSearchAdapter(context, zcColumns,MobileUtil.getThemeColor(mActivity));
		final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		multiSearchList.setLayoutManager(layoutManager);
		final CustomRecylerViewItemAnimator itemAnimator = new CustomRecylerViewItemAnimator();
		// Change animations are off for the current position; the clear handler sets that position
		// before each notify.
		itemAnimator.setIsChangeAnimationShouldAffectForCurrentPosition(false);
		multiSearchList.setItemAnimator(itemAnimator);
		multiSearchAdapter.setOnItemClickListener(new MultiSearchAdapter.OnMultiSearchItemClickListener() {
			@Override
			public void onItemClick(View view)
			{
				// The row index comes from the tapped child's layout position in the RecyclerView.
				int position = multiSearchList.getChildLayoutPosition(view);
				ZCColumn zcColumn = multiSearchAdapter.getItem(position);
				if(zcColumn!=null) {
					// The column travels as a shared user object, not as an intent extra. The
					// activity is started from the fragment, so the result returns to this
					// fragment's onActivityResult.
					MobileUtil.setUserObject("SEARCH_ZC_COLUMN", zcColumn);
					Intent intent=new Intent(context,SearchConditionSelectActivity.class);
					startActivityForResult(intent,SET_SEARCH_CONDITION);
				}
			}
		});
		multiSearchAdapter.setOnCheckBoxClickListener(new MultiSearchAdapter.OnCheckBoxClickListener()
		{
			@Override
			public void onCheckboxClick(View view,CheckBox checkBox,final int position)
			{
				// Negative positions, such as RecyclerView.NO_POSITION (-1), open no dialog.
				if(position > -1)
				{
					// Only the dialog's positive button clears the condition; the negative button
					// just closes it.
					final AlertDialog dialog = MobileUtil.showAlertDialogWithPositiveAndNegativeButtons(mActivity, "", getString(R.string.searchfilterhistory_alert_cancelsearchonlycriteria), getString(R.string.ui_label_clear));
							Button positiveBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
					positiveBtn.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							dialog.dismiss();
							ZCColumn zcColumn = multiSearchAdapter.getItem(position);
							if(zcColumn != null)
							{
								if(doneText != null && doneText.getText().toString().equalsIgnoreCase(getString(R.string.ui_label_clear)))
								{
									MobileUtil.setTextAllCaps(doneText, getString(R.string.searchfilterhistory_label_apply), true);
									backActionLayoutImageview.setText(getResources().getString(R.string.icon_backarrow));
								}
								// The first fully visible row and its top offset are saved so the
								// scroll position can be restored after the range refresh.
								int firstPos = layoutManager.findFirstCompletelyVisibleItemPosition();
								int offsetTop = 0;
								if (firstPos >= 0)
								{
									View currentFirstView = layoutManager.findViewByPosition(firstPos);
									offsetTop = layoutManager.getDecoratedTop(currentFirstView) - layoutManager.getTopDecorationHeight(currentFirstView);
								}
								// The condition is cleared first, so the adapter's condition count
								// used for trimming already excludes this column.
								zcColumn.setCondition(null);
								int lastSeachConditionCount = multiSearchAdapter.getSearchConditionCount();
								if(lastSeachConditionCount < zcColumns.size())
								{
									zcColumns.remove(lastSeachConditionCount);
								}
								multiSearchAdapter.setZcColumns(zcColumns);
								updateOptionsInToolbar();
								itemAnimator.setPositionOfChangeAnimation(position);
								// Animates the row from its old position to the column's current
								// index in zcColumns after the adapter has been given the list
								// again.
								multiSearchAdapter.notifyItemMoved(position,zcColumns.indexOf(zcColumn));
								// The recycled pool is emptied so no old view holder is rebound
								// while the rows are refreshed.
								multiSearchList.getRecycledViewPool().clear();
								multiSearchAdapter.notifyItemRangeChanged(0, zcColumns.size());
								if (firstPos >= 0)
								{
									layoutManager.scrollToPositionWithOffset(firstPos, offsetTop);
								}
							}
						}
					});
				}
			}
		});
		// Sets the initial state of the done control before the adapter is attached to the list.
		updateOptionsInToolbar();
		multiSearchList.setAdapter(multiSearchAdapter);
		return  fragmentView;
	}
	/**
	 * With a "clear" label, done stays enabled. With zero conditions and none present on opening,
	 * it is disabled at 0.4 alpha; in every other case it is enabled at full alpha. The back icon
	 * is always set to the back arrow, so doneText and backActionLayoutImageview must be non-null
	 * once the adapter exists.
	 */
	private void updateOptionsInToolbar()
	{
		if(multiSearchAdapter != null)
		{
			if(doneText.getText().toString().equalsIgnoreCase(getString(R.string.ui_label_clear)))
			{
				doneText.setAlpha(1f);
				doneText.setEnabled(true);
				backActionLayoutImageview.setText(getResources().getString(R.string.icon_backarrow));
			}
			else
			{
				if (multiSearchAdapter.getSearchConditionCount() == 0)
				{
					if (!isInitialyConditionExists)
					{
						doneText.setAlpha(.4f);
						doneText.setEnabled(false);
						backActionLayoutImageview.setText(getResources().getString(R.string.icon_backarrow));
					}
					else
					{
						doneText.setAlpha(1f);
						doneText.setEnabled(true);
						backActionLayoutImageview.setText(getResources().getString(R.string.icon_backarrow));
					}
				}
				else
				{
					doneText.setAlpha(1f);
					doneText.setEnabled(true);
					backActionLayoutImageview.setText(getResources().getString(R.string.icon_backarrow));
				}
			}
		}
	}
	/**
	 * Starts from the view's copied column list and replaces each non-null condition with the
	 * object returned by MobileUtil.getCopiedZCCondition; columns with no condition are kept as
	 * they are.
	 */
	public List<ZCColumn> getMultiSearchApplicableColumnList()
	{
		List<ZCColumn> tempColumns=zcView.getCopiedColumnsList();
		for(int i=0;i<tempColumns.size();i++){
			ZCColumn zcColumn=tempColumns.get(i);
			if(zcColumn.getCondition()!=null)
			zcColumn.setCondition(MobileUtil.getCopiedZCCondition(zcColumn.getCondition()));
		}
		return tempColumns;
	}
	public void changeResetButtonVisibilty()
	{
	}

	public void doSearch()
	{
	}
	/**
	 * Any OK result resets the label to "apply". A SET_SEARCH_CONDITION result also trims the
	 * list, rebinds the adapter and empties the view pool. The final notify runs for every result,
	 * including cancelled ones.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode== Activity.RESULT_OK){
			if(doneText != null)
			{
				MobileUtil.setTextAllCaps(doneText, getString(R.string.searchfilterhistory_label_apply), true);
				backActionLayoutImageview.setText(getResources().getString(R.string.icon_backarrow));
			}
			if (requestCode == SET_SEARCH_CONDITION && multiSearchAdapter != null && multiSearchList != null) {
				if (multiSearchAdapter.getSearchConditionCount() < zcColumns.size()) {
					zcColumns.remove(multiSearchAdapter.getSearchConditionCount());
				}
				multiSearchAdapter.setZcColumns(zcColumns);
				multiSearchList.getRecycledViewPool().clear();
				multiSearchAdapter.notifyDataSetChanged();
				updateOptionsInToolbar();
			}
		}
		if(multiSearchAdapter != null)
		{
			multiSearchAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * When the app's configuration differs from the system's, the system configuration is applied
	 * again through onConfigurationChanged.
	 */
	public void onResume() {
		super.onResume();
		if (MobileUtil.isAppConfigurationDifferentFromSystem(mActivity))
		{
			onConfigurationChanged(Resources.getSystem().getConfiguration());
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		MobileUtil.changeDisplayMetricsForConfiguration(mActivity, newConfig);
	}
	/**
	 * Setting the same adapter again makes the RecyclerView rebind all of its rows.
	 */
	public void refreshListView() {
		if (multiSearchAdapter != null && multiSearchList != null) {
			multiSearchList.setAdapter(multiSearchAdapter);
		}
	}
	/**
	 * Drops the entry at the condition-count index and writes the list back to the view's temp
	 * list and, for SearchFilterActivity, to the host. Nothing happens when the list is no longer
	 * than the count.
	 */
	public void notifyFragmentChange()
	{
		if(multiSearchAdapter != null && zcColumns != null && zcColumns.size() > multiSearchAdapter.getSearchConditionCount())
		{
			zcColumns.remove(multiSearchAdapter.getSearchConditionCount());
			zcView.setZcColumnsTemp(zcColumns);
			if(mActivity instanceof SearchFilterActivity) {
				((SearchFilterActivity) mActivity).setZcColumns(zcColumns);
			}
		}
	}
}
