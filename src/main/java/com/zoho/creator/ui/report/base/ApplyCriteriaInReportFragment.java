/*
 * Builds one of four editors for the current report's criteria (search, filter, group-by or sort),
 * chosen by the "actionType" intent extra, and writes the result back to the report when the
 * toolbar done button is pressed. onCreateView reads the report from a shared singleton, shows one
 * of three lists (a RecyclerView for search, a ListView for filter, a drag-sort list for sort and
 * group), and wires up its adapter and listeners. The done button's text tag ("Apply", "Clear" or
 * "DoneAction") decides whether a press commits through onSuccessClick, wipes everything through
 * onClearClick, or, in subfield search, copies conditions into the composite column's subcolumns.
 * Sort and group editing keep zcColumns and arrangedColumns in step, and every change rebuilds the
 * two-section map that SortGroupAdapter displays. Search conditions are picked in child activities
 * started with request code 4000, and their results come back through onActivityResult.
 */
package com.zoho.creator.ui.report.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.framework.model.components.report.ZCActionType;
import com.zoho.creator.framework.model.components.report.ZCColumn;
import com.zoho.creator.framework.model.components.report.ZCFilter;
import com.zoho.creator.framework.model.components.report.ZCFilterValue;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.FontIconDrawable;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class ApplyCriteriaInReportFragment extends Fragment {
	private View fragmentView = null;
	private RecyclerView multiSearchList = null;
	private ListView filterList = null;
	private DragSortListView sortGroupList = null;
	private MultiSearchAdapter multiSearchAdapter = null;
	private View cancelActionView = null;
	private View doneActionView = null;
	private ZCBaseActivity mActivity;
	private ZCReport zcReport = null;
	/**
	 * For search, these are the columns that can be searched. For sort and group, they are every
	 * supported column, each carrying a sort value of 0 (not chosen), 1 (ascending) or 2
	 * (descending).
	 */
	private List<ZCColumn> zcColumns = new ArrayList<ZCColumn>();
	private List<ZCFilter> zcFilters = new ArrayList<ZCFilter>();
	/**
	 * Holds the chosen sort or group columns in priority order. Section 0 of the drag-sort list
	 * shows exactly this list, and onSuccessClick hands it to the report.
	 */
	List<ZCColumn> arrangedColumns = new ArrayList<ZCColumn>();
	private ZCActionType actionType;
	private SortGroupAdapter sortGroupAdapter;
	private FilterArrayAdapter filterAdapter;
	/**
	 * Set once in onCreateView. When it is true, the done button starts as "Clear" instead of a
	 * disabled "Apply".
	 */
	private boolean isInitialyConditionExists = false;
	/**
	 * True when this screen was opened by doSubfieldsSearch to search inside one composite column.
	 * compositeField then holds that column, taken from the shared user object stored under
	 * "SearchCompositeColumn".
	 */
	private boolean isSubfieldSearch = false;
	private ZCColumn compositeField = null;
	/**
	 * Holds the column last handed to a child search screen. When that screen returns,
	 * onActivityResult uses it to scroll back to the row and to decide on the walkthrough.
	 */
	private ZCColumn selectedSearchColumn = null;
	private ZCCustomTextView backActionLayoutImageview;
	private ZCCustomTextView doneText;
	private FloatingActionButton floatingActionButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (ZCBaseUtil.startAppFromSplashIfAppKilled(getActivity())) {
			return;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The report comes from the shared singleton, not from fragment arguments, so this screen
		// edits whichever view is current at creation time.
		zcReport = ZOHOCreator.INSTANCE.getCurrentView(); 
		mActivity = (ZCBaseActivity) getActivity();	
		isSubfieldSearch = mActivity.getIntent().getBooleanExtra("SubfieldSearch", false);
		if(isSubfieldSearch){
			Object userObject = ZCBaseUtil.getUserObject("SearchCompositeColumn");
			if(userObject instanceof ZCColumn){
				compositeField = (ZCColumn) userObject;
			}
		}
		// Closes the screen with RESULT_CANCELED and returns no view in two cases: when there is
		// no current report, or when a subfield search was requested but
		// ZCViewUtil.isSubfieldSearchEnabled rejects compositeField.
		if (zcReport == null || (isSubfieldSearch && !ZCViewUtil.isSubfieldSearchEnabled(compositeField))) {
			this.mActivity.setResult(Activity.RESULT_CANCELED);
			this.mActivity.finish();
			return null;
		}
		fragmentView = inflater.inflate(R.layout.apply_criteria_layout, null);
		ZCCustomTextView noFieldsView = (ZCCustomTextView) fragmentView.findViewById(R.id.no_fields_available);
		multiSearchList = (RecyclerView) fragmentView.findViewById(R.id.multisearch_listview);
		filterList = (ListView) fragmentView.findViewById(R.id.filterlistview);
		sortGroupList = (DragSortListView) fragmentView.findViewById(R.id.list_view_fieldsSelection_editable);
		floatingActionButton = (FloatingActionButton) fragmentView.findViewById(R.id.floating_btn);
		actionType = (ZCActionType) mActivity.getIntent().getSerializableExtra("actionType");
		ZCApplication currentApplication = ZOHOCreator.INSTANCE.getCurrentApplication();
		// Theme index 1 is the default colour. It is replaced by the application's own theme
		// colour when there is a current application.
		int applicationThemeColor = ZCBaseUtil.getThemeColor(1, mActivity);
		if (currentApplication != null) {
			applicationThemeColor = ZCBaseUtil.getThemeColor(currentApplication.getThemeColor(), mActivity);
		}
		mActivity.getSupportActionBar().show();
		Toolbar toolBar = (Toolbar) mActivity.findViewById(R.id.activity_toolBar);
		cancelActionView = (View) toolBar.findViewById(R.id.backCancelActionLayout);
		doneActionView = (View) toolBar.findViewById(R.id.doneActionLayout);
		backActionLayoutImageview = (ZCCustomTextView) toolBar.findViewById(R.id.backCancelActionIcon);
		doneText = (ZCCustomTextView) doneActionView.findViewById(R.id.doneActionTextView);
		// The button starts as a dimmed, disabled "Apply". updateOptionsInToolbar enables it after
		// the first edit, and the click handler ignores "Apply" while it is disabled.
		setActionText("Apply");
		doneText.setAlpha(0.4f);
		doneText.setEnabled(false);
		setListenerForToolbarButtons();
		// Hidden by default. Only a top-level search with at least one saved history entry shows
		// it.
		floatingActionButton.setVisibility(View.GONE);
		if (actionType == ZCActionType.SEARCH) {
			String titleForActionBar = getResources().getString(R.string.ui_label_search);
			if(isSubfieldSearch){
				titleForActionBar = compositeField.getDisplayName();
			}
			ZCBaseUtil.setTitleBarFromTheme(mActivity, toolBar, 3, titleForActionBar);
			multiSearchList.setVisibility(View.VISIBLE);
			filterList.setVisibility(View.GONE);
			sortGroupList.setVisibility(View.GONE);
			// Saved history is looked up by the report's app link name, owner and component link
			// name. Only its size is used here.
			HashMap<Integer, HashMap<String, String>> savedSearchDetails = ZOHOCreator.INSTANCE.getRecordDBHelper().getSearchFilterHistoryInTable(zcReport.getAppLinkName(),
							zcReport.getAppOwner(), zcReport.getComponentLinkName());
			if(!isSubfieldSearch){
				if (savedSearchDetails.size() > 0) {
					floatingActionButton.setBackgroundTintList(ColorStateList.valueOf(applicationThemeColor));
					floatingActionButton.setImageDrawable(new FontIconDrawable(mActivity, getString(R.string.icon_recently_visited), 16, Color.WHITE));
					floatingActionButton.setVisibility(View.VISIBLE);
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
						floatingActionButton.setElevation(ZCBaseUtil.dp2px(2, mActivity));
						floatingActionButton.setRippleColor(Color.parseColor("#20ffffff"));
					}
					floatingActionButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										Intent mIntent = new Intent(mActivity, SearchHistoryActivity.class);
										// Started from the activity rather than the fragment, so
										// the result goes to the activity's onActivityResult, not
										// to the request-code 4000 branch below.
										mActivity.startActivityForResult(mIntent, 0);
									}
								});
	
				}
				
			}
			// A top-level search publishes its working list as the report's temp columns, which
			// onSuccessClick later reads. A subfield search keeps the list local and copies
			// conditions into compositeField's subcolumns when done.
			zcColumns = getMultiSearchApplicableColumnList();
			if(!isSubfieldSearch){
				zcReport.setZcColumnsTemp(zcColumns);
			}
			isInitialyConditionExists = isConditionExist(zcColumns, null);
			multiSearchAdapter = new MultiSearchAdapter(mActivity, zcColumns, ZCBaseUtil.getThemeColor(mActivity), isSubfieldSearch);
			final LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
			multiSearchList.setLayoutManager(layoutManager);
			// The custom animator is told not to animate changes at the current position; the
			// remove handler below later points it at a specific row.
			final CustomRecylerViewItemAnimator mItemAnimator = new CustomRecylerViewItemAnimator();
			mItemAnimator.setIsChangeAnimationShouldAffectForCurrentPosition(false);
			multiSearchList.setItemAnimator(mItemAnimator);
			multiSearchAdapter.setOnItemClickListener(new MultiSearchAdapter.OnMultiSearchItemClickListener() {
				
				@Override
				public void onItemClick(View view) {
					// Uses the tapped child's layout position to find its column. A null item
					// means the row has no column, so the tap is ignored.
					int adapterPosition = multiSearchList.getChildLayoutPosition(view);
					ZCColumn zcColumn = multiSearchAdapter.getItem(adapterPosition);
					if(zcColumn == null){
						return;
					}
					// A column with no condition of its own, on a top-level screen, that allows
					// subfield search goes to subfield search. That happens directly if a subfield
					// already has a condition; otherwise the user chooses between subfield and
					// regular search. Every other column, including one that already holds a
					// condition, goes straight to regular search.
					if(zcColumn.getCondition() == null && !isSubfieldSearch && ZCViewUtil.isSubfieldSearchEnabled(zcColumn)){
						if(ZCViewUtil.isSubFieldsHasCondition(zcColumn)){
							doSubfieldsSearch(zcColumn);
						}else{
							ZCViewUtil.showCompositeFieldSearchOption(mActivity, zcColumn, new ZCViewUtil.CompositeFieldSearchOptionSelectionHelper() {
								
								@Override
								public void onSubfieldSearchSelected(ZCColumn zcColumnMain) {
									doSubfieldsSearch(zcColumnMain);
								}
								
								@Override
								public void onRegularSearchSelected(ZCColumn zcColumnMain) {
									doRegularSearch(zcColumnMain);
								}
							}, null);
						}
					}else{
						doRegularSearch(zcColumn);
					}
					
				}
			});
			multiSearchAdapter.setOnCheckBoxClickListener(new MultiSearchAdapter.OnCheckBoxClickListener() {
				
				@Override
				public void onCheckboxClick(View view, CheckBox checkBox, final int position) {
					// A position of -1 means no row applies, so no dialog is shown. Only the
					// dialog's positive button removes the condition.
					if(position > -1){
						final AlertDialog dialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(mActivity, "",
										getString(R.string.searchfilterhistory_alert_cancelsearchonlycriteria), getString(R.string.ui_label_remove));
						Button alertDialogButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
						alertDialogButton.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								dialog.dismiss();
								// The column is looked up again when the button is pressed, so a
								// list that changed while the dialog was open cannot leave a stale
								// reference.
								ZCColumn zcColumn = multiSearchAdapter.getItem(position);
								if(zcColumn == null){
									return;
								}
								// Once a condition is removed, the button stops offering "Clear"
								// and offers "Apply". The cancel icon is switched to a back arrow.
								if(doneText != null){
									if("Clear".equals(doneText.getTag())){
										setActionText("Apply");
										backActionLayoutImageview.setText(getResources().getString(R.string.icon_backarrow));
									}
								}
								// Remembers the first fully visible row and its top offset, so the
								// same scroll position can be restored after the full rebind
								// below. With no fully visible row (-1), nothing is restored.
								int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
								int top = 0;
								if(firstCompletelyVisibleItemPosition >= 0){
									View view = layoutManager.findViewByPosition(firstCompletelyVisibleItemPosition);
									top = layoutManager.getDecoratedTop(view) - layoutManager.getTopDecorationHeight(view);
								}
								// The condition is reset on the column itself, and then the
								// adapter is given zcColumns again.
								ZCViewUtil.resetSearchCondition(zcColumn);
								multiSearchAdapter.setZcColumns(zcColumns);
								updateOptionsInToolbar();
								// The animator is told the tapped position before the move is
								// reported. notifyItemMoved then animates the row from where it
								// was tapped to wherever the column now sits in zcColumns.
								mItemAnimator.setPositionOfChangeAnimation(position);
								multiSearchAdapter.notifyItemMoved(position, zcColumns.indexOf(zcColumn));
								// Clearing the recycled pool and notifying every row forces all
								// rows to rebind, because more than one position can change when a
								// row moves.
								multiSearchList.getRecycledViewPool().clear();
								multiSearchAdapter.notifyItemRangeChanged(0, zcColumns.size());
								if(firstCompletelyVisibleItemPosition >= 0){
									layoutManager.scrollToPositionWithOffset(firstCompletelyVisibleItemPosition, top);
								}
							}
						});
					}
				}
			});
			multiSearchList.setAdapter(multiSearchAdapter);
		} else if (actionType == ZCActionType.FILTER) {
			ZCBaseUtil.setTitleBarFromTheme(mActivity, toolBar, 3, getString(R.string.recordlisting_label_filter));
			multiSearchList.setVisibility(View.GONE);
			filterList.setVisibility(View.VISIBLE);
			sortGroupList.setVisibility(View.GONE);
			// Works on the report's copied filter list, so toggles leave the report's own filters
			// alone until callSuccessMethod and onSuccessClick copy the selection back.
			zcFilters = zcReport.getCopiedFiltersList();
			filterAdapter = new FilterArrayAdapter(getActivity(), zcFilters);
			isInitialyConditionExists = isConditionExist(null, zcFilters);
			filterList.setAdapter(filterAdapter);
			// Layout type 1 is the only case where list dividers are removed.
			if(ZCTheme.INSTANCE.getLayoutType() == 1){
				filterList.setDivider(null);
			}
			filterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, final View view,
						int position, long id) {
					// toggle the modified item's state
                    
                    filterAdapter.toggleChecked(position);
                    // Any toggle counts as an edit, so the button reverts from "Clear" to an
                    // enabled "Apply".
                    setActionText("Apply");
                    updateOptionsInToolbar();
				}

			});
		} else {
			multiSearchList.setVisibility(View.GONE);
			filterList.setVisibility(View.GONE);
			sortGroupList.setVisibility(View.VISIBLE);
			// arrangedColumns is seeded from the report's current group-by or sort columns, in
			// their order. zcColumns receives every column that supports that action.
			if (actionType == ZCActionType.GROUP_BY) { 
				ZCBaseUtil.setTitleBarFromTheme(mActivity, toolBar, 3, getString(R.string.recordlisting_label_group));
				arrangedColumns.addAll(zcReport.getGroupByColumns());
				zcColumns.addAll(ZCViewUtil.getGroupBySupportedColumns(zcReport));
			} else if (actionType == ZCActionType.SORT) {
				ZCBaseUtil.setTitleBarFromTheme(mActivity, toolBar, 3, getString(R.string.recordlisting_label_sort));
				arrangedColumns.addAll(zcReport.getSortByColumns());
				zcColumns.addAll(ZCViewUtil.getSortBySupportedColumns(zcReport));
			}
			// For group and sort, isConditionExist reads the report's own lists, so no list is
			// passed in.
			isInitialyConditionExists = isConditionExist(null, null);
			setInitialValue();
		}
		mActivity.toggleOfflineAndOnlineMode(zcReport.isShowingOfflineView(), ZCBaseUtil.isNetworkAvailable(mActivity));
		// When criteria already exist, the button opens as an enabled "Clear", giving the user a
		// way to wipe them all at once.
		if(isInitialyConditionExists){
			setActionText("Clear");
			backActionLayoutImageview.setText(getResources().getString(R.string.icon_backarrow));
			updateOptionsInToolbar();
		}
		// A subfield screen always shows "Done" whatever state was set above. The click handler
		// checks isSubfieldSearch before it looks at the tag.
		if(isSubfieldSearch){
			setActionText("DoneAction");
		}
		return fragmentView;
	}

	/**
	 * Drag controller for the sort/group list. Only rows in section 0 (the chosen columns) can be
	 * dragged, and only by the row's drag handle. Removing rows by swipe is turned off.
	 */
	class SectionController extends DragSortController {
		DragSortListView mDslv;
		private SortGroupAdapter mAdapter;
		private int origHeight = -1;

		public SectionController(DragSortListView dslv, SortGroupAdapter adapter) {
			super(dslv, R.id.dragSortImageView, 0, 0);
			setRemoveEnabled(false);
			mDslv = dslv;
			mAdapter = adapter;
			adapter.getDivPosition();

		}

		@Override
		public int startDragPosition(MotionEvent ev) {
			int res = super.dragHandleHitPosition(ev);
			if (res < mAdapter.getDivPosition()) {
				if (mAdapter.getCountForSection(0) != 1) {
					if (mDslv.getWidth() / 5 > 100) {
						return res;
					} else {
						return res;
					}
				} else {
					return -1;
				}

			}
			return -1;
		}

		@Override
		public View onCreateFloatView(int position) {

			// The floating copy is built by the adapter with no convertView, so it is a fresh view
			// rather than a reused list row.
			View v = mAdapter.getView(position, null, mDslv);

			return v;
		}

		@Override
		public void onDestroyFloatView(View floatView) {
			// do nothing
		}

		@Override
		public void onDragFloatView(View floatView, Point position, Point touch) {
            // Any drag counts as an edit and enables "Apply". origHeight is read once, from the
            // first float view; -1 means it has not been measured yet.
            setActionText("Apply"); 
            updateOptionsInToolbar();
			int limit;
			int first = mDslv.getFirstVisiblePosition();
			int divHeight = mDslv.getDividerHeight();

			if (origHeight == -1) {
				origHeight = floatView.getHeight();
			}

			// The divider is the child at the section-1 header position, taken relative to the
			// first visible row. It is null when that header is scrolled off screen.
			View div = mDslv.getChildAt(mAdapter.getDivPosition() - first);

			// touch on the right half stretches the float view
			if (touch.x > mDslv.getWidth() / 2) {
				// Touches right of centre stretch the float view by (touch.x - width/2) /
				// (width/5). Example: width 1000 and touch.x 800 give 300/200 = 1.5, so the height
				// becomes 1.5 times the original. Touch.x 600 gives 0.5, so Math.max keeps the
				// original height.
				float scale = ((float) (touch.x - mDslv.getWidth() / 2))
						/ ((float) (mDslv.getWidth() / 5));
				ViewGroup.LayoutParams lp = floatView.getLayoutParams();
				lp.height = Math.max(origHeight, (int) (scale * origHeight));
				floatView.setLayoutParams(lp);
			}

			// keep the float view above the section divider
			if (div != null) {
				// Caps the float view's y at the divider's top, minus the divider height, minus
				// the float height. When section 1 is empty the float height is dropped, so the
				// view may sit right on the divider.
				int mcount = floatView.getHeight();

				if (mAdapter.getCountForSection(1) == 0)
					mcount = 0;

				limit = div.getTop() - divHeight - mcount;
				if (position.y > limit) {
					position.y = limit;
				}
			}
		}
	}

	/**
	 * Two-section adapter. The empty-string header keys the chosen columns, and the "choose a
	 * field" label keys the available ones. Every lookup goes through sortListHeader by index and
	 * then into sortListValueMap by that string.
	 */
	class SortGroupAdapter extends SectionedBaseAdapter {
		private View v;
		List<String> sortListHeader = new ArrayList<String>();
		HashMap<String, List<ZCColumn>> sortListValueMap = new HashMap<String, List<ZCColumn>>();
		private Context context;
		private LayoutInflater inflator;

		public SortGroupAdapter(Context context, List<String> sortListHeader,
				HashMap<String, List<ZCColumn>> sortListValueMap) {
			this.context = context;
			this.sortListHeader = sortListHeader;
			this.sortListValueMap = sortListValueMap;
			inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public Object getItem(int section, int position) {
			return sortListValueMap.get(sortListHeader.get(section)).get(position);
		}

		@Override
		public long getItemId(int section, int position) {
			return 0;
		}
		/**
		 * After construction, this is the only way the adapter receives new data. It swaps in a
		 * freshly built map and redraws.
		 */
		public void toggleChecked(HashMap<String, List<ZCColumn>> sortListLocalValueMap) {
			sortListValueMap = sortListLocalValueMap;
			notifyDataSetChanged();
			
		}
		@Override
		public int getSectionCount() {
			return sortListHeader.size();
		}

		@Override
		public int getCountForSection(int section) {
			return sortListValueMap.get(sortListHeader.get(section)).size();
		}

		@Override
		public View getItemView(final int section, final int position,
				View convertView, ViewGroup parent) {
			v = convertView;
			if (v == null) {
				v = inflator.inflate(R.layout.sortrecordviewcard, null);
			} else {
				v = convertView;
			}
			// Display density is cut to an int before it scales the margins. Example: density 2.75
			// becomes 2, so a 15 margin becomes 30 pixels.
			int density = (int)context.getResources().getDisplayMetrics().density;
			TextView sortFieldName = (TextView) v.findViewById(R.id.textViewSortFieldName);
			final TextView subtitleSort = (TextView) v.findViewById(R.id.textViewSubtitleSort);
			final LinearLayout deleteContainer = (LinearLayout) v.findViewById(R.id.deleteIconContainer);
			ZCCustomTextView dragHandle = (ZCCustomTextView) v.findViewById(R.id.dragSortImageView);
			ZCCustomTextView deleteIconImgView = (ZCCustomTextView)v.findViewById(R.id.deleteIconImgView);
			deleteIconImgView.setTextColor(ZCBaseUtil.getThemeColor (mActivity));
			final ZCColumn zcColumnMain = sortListValueMap.get(sortListHeader.get(section)).get(position);
			v.setTag(sortListValueMap.get(sortListHeader.get(section)).get(position));
			subtitleSort.setVisibility(View.GONE);
			sortFieldName.setText(sortListValueMap.get(sortListHeader.get(section)).get(position).getDisplayName());
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sortFieldName.getLayoutParams();
			// Sort value 1 shows "ascending" and 2 shows "descending". Both show delete, and both
			// show a drag handle unless section 0 holds only one column, which matches
			// startDragPosition refusing drags in that case. Any other value means the row is an
			// available column, with no subtitle, delete or handle.
			if(zcColumnMain.getSortValue() == 1){
				subtitleSort.setVisibility(View.VISIBLE);
				subtitleSort.setText(context.getString(R.string.recordlisting_label_ascending));
				deleteContainer.setVisibility(View.VISIBLE);
				if (getCountForSection(0) == 1){
					layoutParams.setMargins(density * 15, 0, density * 10, 0);
					sortFieldName.setLayoutParams(layoutParams);
					dragHandle.setVisibility(View.GONE);
				}else{
					layoutParams.setMargins(0, 0, density * 10, 0);
					sortFieldName.setLayoutParams(layoutParams);
					dragHandle.setVisibility(View.VISIBLE);
				}
			}else if(zcColumnMain.getSortValue() == 2){
				subtitleSort.setVisibility(View.VISIBLE);
				subtitleSort.setText(context.getString(R.string.recordlisting_label_descending));
				deleteContainer.setVisibility(View.VISIBLE);
				if (getCountForSection(0) == 1){
					layoutParams.setMargins(density * 15, 0, density * 10, 0);
					sortFieldName.setLayoutParams(layoutParams);
					dragHandle.setVisibility(View.GONE);
				}else{
					layoutParams.setMargins(0, 0, density * 10, 0);
					sortFieldName.setLayoutParams(layoutParams);
					dragHandle.setVisibility(View.VISIBLE);
				}
			}else{
				subtitleSort.setText("");
				layoutParams.setMargins(density * 15, 0, density * 10, 0);
				sortFieldName.setLayoutParams(layoutParams);
				deleteContainer.setVisibility(View.GONE);
				dragHandle.setVisibility(View.GONE);
			}
			// Rebinding the listener on every bind makes a recycled row delete the column it now
			// shows, not the one it showed before.
			setDeleteListener(context, deleteContainer, zcColumnMain);
			return v;
		}

		/**
		 * After confirmation, the column's sort value is set to 0 and both sections are rebuilt
		 * from zcColumns. Columns at 0 leave arrangedColumns. Columns at 1 or 2 that are missing
		 * from it are appended at the end, so the existing order is kept.
		 */
		public void setDeleteListener(final Context context, final LinearLayout deleteContainer, final ZCColumn zcColumnMain){
			deleteContainer.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String alertMessage = getString(R.string.recordlisting_alert_sortdelete);
					if(actionType == ZCActionType.GROUP_BY){
						alertMessage = getString(R.string.recordlisting_alert_groupdelete);
					}
					final AlertDialog dialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(mActivity, "",
									alertMessage,
									getString(R.string.ui_label_remove));
					Button alertDialogButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
					alertDialogButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
							setActionText("Apply");
                            updateOptionsInToolbar();
							zcColumnMain.setSortValue(0);
							HashMap<String,List<ZCColumn>> sortListLocalValueMap = new HashMap<String, List<ZCColumn>>();
							List<ZCColumn> sourceGroup = new ArrayList<ZCColumn>();
							List<ZCColumn> targetGroup = new ArrayList<ZCColumn>();
							for (int i = 0; i < zcColumns.size(); i++) {
								ZCColumn zcColumn = zcColumns.get(i);
								if(zcColumn.getSortValue() == 0){
									targetGroup.add(zcColumn);
									arrangedColumns.remove(zcColumn);
								}else if(zcColumn.getSortValue() == 1 || zcColumn.getSortValue() == 2){
									if(!arrangedColumns.contains(zcColumn)){
										arrangedColumns.add(zcColumn);
									}
								}
							}
							sourceGroup.addAll(arrangedColumns);
							sortListLocalValueMap.put("", sourceGroup);
							sortListLocalValueMap.put(context.getResources().getString(R.string.multisearch_label_chooseafield), targetGroup);
							sortGroupAdapter.toggleChecked(sortListLocalValueMap);
						}
					});
				}
			});
		}
		/**
		 * Gives the flat position of section 1's header: one header row for section 0 plus its
		 * items. Example: two chosen columns give 3.
		 */
		public int getDivPosition() {
			// assume the div is in section 0
			return getCountForSection(0) + 1;
		}

		@Override
		public View getSectionHeaderView(int section, View convertView,
				ViewGroup parent) {
			v = convertView;
			if (v == null) {
				v = inflator.inflate(R.layout.list_header_sortsectionlist, null);
			} else {
				v = convertView;
			}
			// The chosen section's header has an empty title, so it is always hidden. The
			// available section's header is hidden when that section has no rows.
			if (sortListHeader.get(section).toString().isEmpty() || getCountForSection(section) <= 0) {
				((LinearLayout) v.findViewById(R.id.headerlinearlayout)).setVisibility(View.GONE);
			} else {
				ViewGroup container = (ViewGroup) v.findViewById(R.id.headerlinearlayout);
				container.setVisibility(View.VISIBLE);
				int density = (int)context.getResources().getDisplayMetrics().density;
				TextView textView = (TextView) v.findViewById(R.id.list_header_title_sectionlist);
				textView.setText(sortListHeader.get(section));
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)textView.getLayoutParams();
				// A larger top margin separates the "choose a field" header from chosen rows above
				// it. When there are none, a smaller margin is used.
				if (this.getCountForSection(0) > 0) {
					layoutParams.setMargins(density * 5, density * 15, density * 5, density * 10);
					textView.setLayoutParams(layoutParams);
				} else {
					layoutParams.setMargins(density * 5, density * 5, density * 5, density * 10);
					textView.setLayoutParams(layoutParams);
				}
			}
			return v;
		}
	}

	/**
	 * Each supported column that equals an arranged column takes sort value 1 or 2 from the
	 * report's stored ascending flag for group-by or sort. The arranged copy gets the same value.
	 * Columns with no match get 0 and go to the available section. Section 0 follows
	 * arrangedColumns' order, not zcColumns' order.
	 */
	public void setInitialValue() {
		List<String> sortListHeader = new ArrayList<String>();
		sortListHeader.add("");
		sortListHeader.add(getString(R.string.multisearch_label_chooseafield));
		HashMap<String, List<ZCColumn>> sortListValueMap = new HashMap<String, List<ZCColumn>>();
		List<ZCColumn> sourceGroup = new ArrayList<ZCColumn>();
		List<ZCColumn> targetGroup = new ArrayList<ZCColumn>();
		for (int i = 0; i < zcColumns.size(); i++) {
			ZCColumn zcColumn = zcColumns.get(i);
			boolean isAlreadyExists = false;
			for (int j=0;j<arrangedColumns.size(); j++) {
				ZCColumn arrangedColumn = arrangedColumns.get(j);
				if(arrangedColumn.equals(zcColumn)){
					isAlreadyExists = true;
					if(actionType == ZCActionType.GROUP_BY){
						if(arrangedColumn.isSortOrderForGroupByAscending()){
							zcColumn.setSortValue(1);
							arrangedColumn.setSortValue(1);
						}else{
							zcColumn.setSortValue(2);
							arrangedColumn.setSortValue(2);
						}
					}else{
						if(arrangedColumn.isSortOrderForSortByAscending()){
							zcColumn.setSortValue(1);
							arrangedColumn.setSortValue(1);
						}else{
							zcColumn.setSortValue(2);
							arrangedColumn.setSortValue(2);
						}
					}
					break;
				}
			}
			if(!isAlreadyExists){
				zcColumn.setSortValue(0);
				targetGroup.add(zcColumn);
			}
		}
		sourceGroup.addAll(arrangedColumns);
		sortListValueMap.put("", sourceGroup);
		sortListValueMap.put(getString(R.string.multisearch_label_chooseafield), targetGroup);
		sortGroupAdapter = new SortGroupAdapter(mActivity, sortListHeader, sortListValueMap);
		sortGroupList.setAdapter(sortGroupAdapter);
		// The same SectionController serves as both the float view manager and the touch listener,
		// so drag start and float view sizing come from one object.
		sortGroupList.setDropListener(onDrop);

		SectionController sectionController = new SectionController(sortGroupList, sortGroupAdapter);
		sortGroupList.setFloatViewManager(sectionController);
		sortGroupList.setOnTouchListener(sectionController);
		sortGroupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				final List<String> chooseList = new ArrayList<String>();
				chooseList.add(getString(R.string.recordlisting_label_ascending));
				chooseList.add(getString(R.string.recordlisting_label_descending));
				// Taps on section header rows are ignored. The chooser opens with the row's
				// current subtitle preselected.
				if (!sortGroupAdapter.isSectionHeader(position)) {
					final ZCColumn zcColumnMain = (ZCColumn) sortGroupAdapter.getItem(position);
					TextView subtitleSort = (TextView) view.findViewById(R.id.textViewSubtitleSort);
					final AlertDialog dialog = ZCViewUtil.showAlertDialogWithSingleChooser(mActivity, chooseList,
									subtitleSort.getText().toString(), zcColumnMain.getDisplayName());
					ListView listView = (ListView) dialog.findViewById(R.id.listViewChooser);
					final AdapterForChooserList adapForChooserLst = (AdapterForChooserList) listView.getAdapter();
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, final int subPosition, long id) {
                            setActionText("Apply");
                            updateOptionsInToolbar();
							// Columns are matched by field name. Chooser index plus one becomes
							// the sort value: 0 gives 1 (ascending) and 1 gives 2 (descending).
							// Index 2 resets the value to 0.
							for (int i = 0; i < zcColumns.size(); i++) {
								ZCColumn zcColumn = zcColumns.get(i);
								if (zcColumns.get(i).getFieldName().equals(zcColumnMain.getFieldName())) {
									zcColumns.get(i).setSortValue(subPosition + 1);
									if (subPosition == 2) {
										zcColumns.get(i).setSortValue(0);
									}
								}
							}
							adapForChooserLst.toggleChecked(subPosition);
							HashMap<String,List<ZCColumn>> sortListLocalValueMap = new HashMap<String, List<ZCColumn>>();
							List<ZCColumn> sourceGroup = new ArrayList<ZCColumn>();
							List<ZCColumn> targetGroup = new ArrayList<ZCColumn>();
							// Rebuilds both sections the same way the delete handler does. A
							// column that changes between ascending and descending keeps its place
							// in arrangedColumns.
							for (int i = 0; i < zcColumns.size(); i++) {
								ZCColumn zcColumn = zcColumns.get(i);
								if(zcColumn.getSortValue() == 0){
									targetGroup.add(zcColumn);
									arrangedColumns.remove(zcColumn);
								}else if(zcColumn.getSortValue() == 1 || zcColumn.getSortValue() == 2){
									if(!arrangedColumns.contains(zcColumn)){
										arrangedColumns.add(zcColumn);
									}
								}
							}
							sourceGroup.addAll(arrangedColumns);
							sortListLocalValueMap.put("", sourceGroup);
							sortListLocalValueMap.put(getString(R.string.multisearch_label_chooseafield), targetGroup);
							sortGroupAdapter.toggleChecked(sortListLocalValueMap);
							dialog.dismiss();
						}

					});
				}
			}
		});
	}

	/**
	 * Enables the done button at full opacity so that "Apply" presses are no longer ignored.
	 */
	private void updateOptionsInToolbar() {
        // enable the apply button
        doneText.setAlpha(1f);
        doneText.setEnabled(true);
	}
	/**
	 * Only drops whose target lies in section 0 are applied. The column moves to its position
	 * within that section, clamped at 0, and the available section is rebuilt from columns whose
	 * sort value is 0.
	 */
	private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
		@Override
		public void drop(int from, int to) {
			int res = sortGroupAdapter.getSectionForPosition(to);
			if (res == 0) {
				ZCColumn ZCColumn = (ZCColumn) sortGroupAdapter.getItem(from);
				List<ZCColumn> sourceGroup = new ArrayList<ZCColumn>();
				List<ZCColumn> targetGroup = new ArrayList<ZCColumn>();
				HashMap<String, List<ZCColumn>> sortListLocalValueMap = new HashMap<String, List<ZCColumn>>();
				for (int i = 0; i < zcColumns.size(); i++) {
					ZCColumn zcColumn = zcColumns.get(i);
					if(zcColumn.getSortValue() == 0){
						targetGroup.add(zcColumn);
					}
				}
				arrangedColumns.remove(ZCColumn);
				arrangedColumns.add(Math.max(0, sortGroupAdapter.getPositionInSectionForPosition(to)), ZCColumn);
				sourceGroup.addAll(arrangedColumns);
				sortListLocalValueMap.put("", sourceGroup);
				sortListLocalValueMap.put(getString(R.string.multisearch_label_chooseafield), targetGroup);
				sortGroupAdapter.toggleChecked(sortListLocalValueMap);
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK){
			if(isSubfieldSearch){
				ZCViewUtil.setSearchConditionFromColumns(zcColumns, compositeField.getSubColumns());
				this.mActivity.setResult(Activity.RESULT_OK);
				this.mActivity.finish();
				return;
			}
			if(doneText != null){
				setActionText("Apply");
				backActionLayoutImageview.setText(getResources().getString(R.string.icon_backarrow));
			}
			if(requestCode == 4000){
				if(multiSearchAdapter != null && multiSearchList != null){
					multiSearchAdapter.setZcColumns(zcColumns);
					multiSearchList.getRecycledViewPool().clear();
					multiSearchAdapter.notifyDataSetChanged();
					updateOptionsInToolbar();
					scrollToSelectedColumn();
					// The walkthrough for subfield search is only offered when a subfield of the
					// selected column now has a condition and the activity is not finishing.
					if(!mActivity.isFinishing() && ZCViewUtil.isSubFieldsHasCondition(selectedSearchColumn)){
						ZCViewUtil.showWalkThroughInfoForSubfieldSearchIfNeeded(mActivity, multiSearchList, selectedSearchColumn, multiSearchAdapter.getAdapterPositionForZCColumn(selectedSearchColumn), null);
					}
				}
			}
		}
		// Runs for any result, including a cancel, so rows reflect conditions that a child screen
		// may have changed on the shared column objects.
		if(multiSearchAdapter != null){
			multiSearchAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Does nothing when there is no adapter, no selected column, or a column with neither a
	 * condition nor a subfield condition. Otherwise it scrolls only when the row is not fully
	 * visible, using an 8dp offset when the adapter position is valid and 0 when it is not.
	 */
	private void scrollToSelectedColumn(){
		if(multiSearchAdapter == null || selectedSearchColumn == null || (selectedSearchColumn.getCondition() == null && !ZCViewUtil.isSubFieldsHasCondition(selectedSearchColumn))){
			return;
		}
		int adapterPositionForZCColumn = multiSearchAdapter.getAdapterPositionForZCColumn(selectedSearchColumn);
		LinearLayoutManager layoutManager = (LinearLayoutManager)multiSearchList.getLayoutManager();
		int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
		int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
		boolean isPreviousPositionVisible = false;
		if(adapterPositionForZCColumn >= firstCompletelyVisibleItemPosition && adapterPositionForZCColumn <= lastCompletelyVisibleItemPosition){
			isPreviousPositionVisible = true;
		}
		if(!isPreviousPositionVisible){
			int dp2px = 0;
			if(adapterPositionForZCColumn >= 0){
				dp2px = ZCBaseUtil.dp2px(8, mActivity);
			}
			layoutManager.scrollToPositionWithOffset(adapterPositionForZCColumn, dp2px);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public void setListenerForToolbarButtons() {
		// Checks subfield mode first and the tag second. For a filter, "Apply" first runs
		// callSuccessMethod to store the selection in the report's temp filters, which
		// onSuccessClick then copies back.
		doneActionView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(doneText != null){
					if(isSubfieldSearch){
						ZCViewUtil.setSearchConditionFromColumns(zcColumns, compositeField.getSubColumns());
						mActivity.setResult(Activity.RESULT_OK);
						mActivity.finish();
						return;
					}
					if("Clear".equals(doneText.getTag())){
						onClearClick();
					}else if("Apply".equals(doneText.getTag())){
						if(!doneText.isEnabled()){
							return;
						}
						if(actionType == ZCActionType.FILTER){
							callSuccessMethod();
						}
						onSuccessClick();
					}
				}
			}
		});
		// Cancel finishes with RESULT_CANCELED and leaves the report as it was.
		cancelActionView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.setResult(Activity.RESULT_CANCELED);
				mActivity.finish();
			}
		});
	}
	/**
	 * Commits the edits for the current action and then finishes with RESULT_OK. Search applies
	 * conditions from the report's temp columns, saves history and clears the temp list. Group and
	 * sort set each arranged column's ascending flag from its matching zcColumns entry (1 means
	 * ascending, anything else descending) and store arrangedColumns on the report.
	 */
	public void onSuccessClick() {
		switch (actionType) {
		case SEARCH: {
			if(isSubfieldSearch){
				return;
			}
			ZCViewUtil.setSearchConditionToZCColumnsAndSaveHistory(zcReport.getZcColumnsTemp(), zcReport, mActivity);
			zcReport.getZcColumnsTemp().clear();
			break;
		}
		case FILTER: {
			List<ZCFilter> zcFiltersTemp = zcReport.getZcFiltersTemp();
			List<ZCFilter> filters = zcReport.getFilters();
			// Selected flags are copied by index, so temp filter i and value j must line up with
			// report filter i and value j. An empty temp list leaves the report's filters
			// unchanged.
			if(zcFiltersTemp.size() > 0){
				for(int i =0; i< filters.size(); i++){
					List<ZCFilterValue> filterValues = filters.get(i).getValues();
					for(int j = 0; j< filterValues.size(); j++){
						filterValues.get(j).setSelected(zcFiltersTemp.get(i).getValues().get(j).isSelected());
					}
				}
			}
			zcReport.getZcFiltersTemp().clear();
			break;
		}
		case GROUP_BY: {
			for (int i = 0; i < zcColumns.size(); i++) {
				ZCColumn zcColumn = zcColumns.get(i);
				for(int j=0; j< arrangedColumns.size(); j++){
					ZCColumn arrangedColumn = arrangedColumns.get(j);
					if(arrangedColumn.equals(zcColumn)){
						if (zcColumn.getSortValue() == 1) {
							arrangedColumn.setSortOrderForGroupByAscending(true);
						}else{
							arrangedColumn.setSortOrderForGroupByAscending(false);
						}
						break;
					}
				}
			}
			zcReport.setGroupByColumns(arrangedColumns);
			break;
		}
		case SORT: {
			for (int i = 0; i < zcColumns.size(); i++) {
				ZCColumn zcColumn = zcColumns.get(i);
				for(int j=0; j<arrangedColumns.size(); j++){
					ZCColumn arrangedColumn = arrangedColumns.get(j);
					if(arrangedColumn.equals(zcColumn)){
						if (zcColumn.getSortValue() == 1) {
							arrangedColumn.setSortOrderForSortByAscending(true);
						}else{
							arrangedColumn.setSortOrderForSortByAscending(false);
						}
						break;
					}
				}
			}
			zcReport.setSortByColumns(arrangedColumns);
			
			break;
		}
		default: {
			break;
		}
		}
		this.mActivity.setResult(Activity.RESULT_OK);
		this.mActivity.finish();
	}

	/**
	 * Confirms, then wipes every criterion of the current action. Search resets the condition on
	 * all of the report's columns, not only the searchable ones. Filter deselects every value.
	 * Group and sort install a new empty list. It then finishes with RESULT_OK.
	 */
	public void onClearClick() {
		String clearMessage = getResources().getString(R.string.searchfilterhistory_alert_cancelallsearchonlycriteria);
		if (actionType == ZCActionType.FILTER) {
			clearMessage = getResources().getString(R.string.searchfilterhistory_alert_cancelfilteronlycriteria);
		} else if (actionType == ZCActionType.SORT) {
			clearMessage = getResources().getString(R.string.recordlisting_alert_sortdeleteall);
		} else if (actionType == ZCActionType.GROUP_BY) {
			clearMessage = getResources().getString(R.string.recordlisting_alert_groupdeleteall);
		}
		final AlertDialog dialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(mActivity, "",
						clearMessage, getResources().getString(R.string.ui_label_clear));
		ZCBaseUtil.getAlertDialogButton(dialog, DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (actionType) {
				case SEARCH: {
					List<ZCColumn> zcColumnList = zcReport.getColumns();
					for (int i = 0; i < zcColumnList.size(); i++) {
						ZCColumn zColumn = zcColumnList.get(i);
						ZCViewUtil.resetSearchCondition(zColumn);
					}
					zcReport.getZcColumnsTemp().clear();
					break;
				}
				case FILTER: {
					List<ZCFilter> zFilterList = zcReport.getFilters();
					for (ZCFilter zcFilter : zFilterList) {
						List<ZCFilterValue> zcFilterValueAllList = zcFilter.getValues();
						for (ZCFilterValue filterValue : zcFilterValueAllList) {
							filterValue.setSelected(false);
						}
					}
					zcReport.getZcFiltersTemp().clear();
					break;
				}
				case GROUP_BY: {
					arrangedColumns = new ArrayList<ZCColumn>();
					zcReport.setGroupByColumns(arrangedColumns);
					break;
				}
				case SORT: {
					arrangedColumns = new ArrayList<ZCColumn>();
					zcReport.setSortByColumns(arrangedColumns);
					break;
				}
				default: {
					break;
				}
				}
				dialog.dismiss();
				mActivity.setResult(Activity.RESULT_OK);
				mActivity.finish();
			}
		});
	}
	/**
	 * The tag, not the visible text, is what the done handler compares. An unknown type leaves
	 * both the text and the tag unchanged.
	 */
	private void setActionText(String textType) {
		if ("Apply".equals(textType)) {
			ZCBaseUtil.setTextAllCaps(doneText, getResources().getString(R.string.searchfilterhistory_label_apply), true);
			doneText.setTag("Apply");
		} else if ("Clear".equals(textType)) {
			ZCBaseUtil.setTextAllCaps(doneText, getResources().getString(R.string.ui_label_clear), true);
			doneText.setTag("Clear");
		}else if("DoneAction".equals(textType)){
			ZCBaseUtil.setTextAllCaps(doneText, getResources().getString(R.string.ui_label_done), true);
			doneText.setTag("DoneAction");
		}
	}
	/**
	 * Search needs ZCColumnLst and filter needs filterValues to be non-null. Group and sort read
	 * the report directly, so those callers pass null.
	 */
	private boolean isConditionExist(List<ZCColumn> ZCColumnLst, List<ZCFilter> filterValues) {
		switch (actionType) {
		case SEARCH: {
			for (int i = 0; i < ZCColumnLst.size(); i++) {
				if (ZCColumnLst.get(i).getCondition() != null || ZCViewUtil.isSubFieldsHasCondition(ZCColumnLst.get(i))) {
					return true;
				}
			}
			break;
		}
		case FILTER: {
			for (ZCFilter filt : filterValues) {
				List<ZCFilterValue> filterValueList = filt.getValues();
				for (ZCFilterValue val : filterValueList) {
					if (val.isSelected()) {
						return true;
					}
				}
			}
			break;
		}
		case GROUP_BY: {
			if (zcReport.getGroupByColumns().size() > 0) {
				return true;
			}
			break;
		}
		case SORT: {
			if (zcReport.getSortByColumns().size() > 0) {
				return true;
			}
			break;
		}
		default: {
			break;
		}
		}
		return false;
	}
	 /**
	  * Every value in the working filters is first deselected, and then only the values the
	  * adapter reports as checked are marked. The result is stored as the report's temp filters
	  * for onSuccessClick.
	  */
	 public void callSuccessMethod() {
		 for (int i = 0; i < zcFilters.size(); i++) {
	        	List<ZCFilterValue> filValues = zcFilters.get(i).getValues();
	        	for (int j = 0; j < filValues.size(); j++) {
	        		filValues.get(j).setSelected(false);
	        	}
	        }
	        FilterArrayAdapter filterAdapter = (FilterArrayAdapter) filterList.getAdapter();
	        List<ZCFilterValue> checkedValue = filterAdapter.getCheckedItems();
	        
	        for (int i = 0; i < checkedValue.size(); i++) {
	        	checkedValue.get(i).setSelected(true);
	        }
	        zcReport.setZcFiltersTemp(zcFilters);
	}

	/**
	 * Subfield search uses the list getCopiedColumns returns for the composite column's
	 * subcolumns. Top-level search uses the report's searchable columns. The empty initial list is
	 * always replaced.
	 */
	private List<ZCColumn> getMultiSearchApplicableColumnList() {
		List<ZCColumn> mulSelApplicableColumnList = new ArrayList<ZCColumn>();
		if(isSubfieldSearch){
			mulSelApplicableColumnList = zcReport.getCopiedColumns(compositeField.getSubColumns());
		}else{
			mulSelApplicableColumnList = ZCViewUtil.getSearchColumns(zcReport);
		}
		return mulSelApplicableColumnList;
	}

	/**
	 * A top-level screen drops unapplied search and filter edits by clearing both temp lists. A
	 * subfield screen leaves them in place because they belong to its parent screen.
	 */
	public void onBackPressed() {
		if(isSubfieldSearch){
			return;
		}
		zcReport.getZcColumnsTemp().clear();
		zcReport.getZcFiltersTemp().clear();
	}

	/**
	 * The column is passed to the condition screen through the shared user object under
	 * "SEARCH_ZC_COLUMN". Because the fragment starts the activity, its result reaches this
	 * fragment's onActivityResult with code 4000.
	 */
	private void doRegularSearch(ZCColumn selectedColumn) { 
		selectedSearchColumn = selectedColumn;
		ZCBaseUtil.setUserObject("SEARCH_ZC_COLUMN", selectedSearchColumn);
		Intent mIntent = new Intent(mActivity, SearchConditionSelectActivity.class);
		mIntent.putExtra("SubfieldSearch", isSubfieldSearch);
		startActivityForResult(mIntent, 4000);
	}

	/**
	 * Opens another instance of this screen in subfield mode. That instance reads the column back
	 * from "SearchCompositeColumn" in onCreateView, and its OK result arrives here with code 4000.
	 */
	private void doSubfieldsSearch(ZCColumn zcColumnMain) {
		selectedSearchColumn = zcColumnMain;
		ZCBaseUtil.setUserObject("SearchCompositeColumn", selectedSearchColumn);
		Intent subfieldSearchScreenIntent = new Intent(mActivity, ApplyCriteriaInReportActivity.class);
		subfieldSearchScreenIntent.putExtra("actionType", ZCActionType.SEARCH);
		subfieldSearchScreenIntent.putExtra("SubfieldSearch", true);
		startActivityForResult(subfieldSearchScreenIntent, 4000);
	}
}
