/*
 * Wraps a list adapter so that each record row in a SwipeMenuListView gets swipe menus, a
 * record-menu button and tap and long-press actions, or, on the bulk-action screen, a selection
 * checkbox or a selectable card. The wrapped adapter supplies the count, items, ids and the inner
 * content view of each row. getView builds an outer container around that content and keeps its
 * parts in a ViewHolder stored as the row's tag. The zcRecords list, indexed by list position, is
 * shared by getView and every click listener. The flags isBulkActionScreen, isPadding (card
 * layout) and isC4CalendarView choose how rows are built, and the constructor fixes their values
 * by calling init before setC4CalendarView.
 */
package com.baoyz.swipemenulistview;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.framework.model.components.ZCComponentType;
import com.zoho.creator.framework.model.components.report.ZCAction;
import com.zoho.creator.framework.model.components.report.ZCActionType;
import com.zoho.creator.framework.model.components.report.ZCRecord;
import com.zoho.creator.framework.model.components.report.ZCRecordAction;
import com.zoho.creator.framework.model.components.report.ZCRecordActionType;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.interfaces.report.ZCViewInterface;
import com.zoho.creator.ui.report.base.MCRecordListAdapter;
import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.base.RecordListingItemView;
import com.zoho.creator.ui.report.base.SwipeMenuAdapterHelper;
import com.zoho.creator.ui.report.base.ZCViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards data and observer calls to the wrapped adapter but builds its own row views, and
 * receives menu-item clicks from each SwipeMenuView it creates.
 */
public class SwipeMenuAdapter extends BaseAdapter implements WrapperListAdapter,
		SwipeMenuView.OnSwipeItemClickListener {

	/**
	 * Set once in the constructor; every count, item, id, view-type and observer call is delegated
	 * here, and its getView produces the content placed inside each row.
	 */
	private ListAdapter mAdapter;
	private Context mContext;
	private SwipeMenuListView.OnRightMenuItemClickListener onRightMenuItemClickListener;
	private SwipeMenuListView.OnLeftMenuItemClickListener onLeftMenuItemClickListener;
	/**
	 * Holds the menu views built by the most recent setLeftAndRightMenu call; they are overwritten
	 * for each row and handed straight to that row's SwipeMenuLayout.
	 */
	private SwipeMenuView menuViewRight, menuViewLeft;
	/**
	 * Swipe actions of the record most recently passed to setLeftAndRightMenu; overwritten on
	 * every call, so they only describe the row being bound at that moment.
	 */
	private ZCRecordAction onRightSwipeRecordAction = null,
			onLeftSwipeRecordAction = null;
	private LayoutInflater inflater;
	private ZCFragment zcFragment;
	/**
	 * Card-style layout flag from the report; it selects card margins and elevation, rounded
	 * menu-item backgrounds, extra row padding for the first and last rows, and the card branch of
	 * the bulk screen.
	 */
	private boolean isPadding = false;
	private float scale = 0.0f;
	/**
	 * These three drawables are loaded only when setC4CalendarView(true) runs, and getView uses
	 * them only while that flag is set.
	 */
	private Drawable roundedCornerDrawable;
	private Drawable topRoundedCornerDrawable;
	private Drawable bottomRoundedCornerDrawable;
	/**
	 * Records in list order; getView builds a real row only for positions below its size, and the
	 * click listeners index it with the header-adjusted position.
	 */
	private List<ZCRecord> zcRecords = new ArrayList<ZCRecord>();
	private boolean isCalendarFrag = false, isBulkActionScreen = false,
			isCalenderView = false;

	/**
	 * Colour of the border, triangle and pre-Lollipop card background of a selected card on the
	 * bulk screen.
	 */
	private int selectionColor;
	private ZCReport zcReport;

	private ZCViewInterface zcViewInterface;
	/**
	 * Calendar mode taken from the wrapped MCRecordListAdapter; it rounds the rows into one card,
	 * adds side padding, drops the per-row selector and hides the divider under the last row.
	 */
	private boolean isC4CalendarView=false;
	
	/**
	 * The report must not be null, because init calls getType on it without a check. When the
	 * theme selection colour does not start with "#", init casts the context to Activity, and the
	 * click handlers cast it as well.
	 */
	public SwipeMenuAdapter(Context context, ZCFragment zcFragment,
			ListAdapter adapter, ZCReport zcReport, ZCViewInterface zcViewInterface, boolean isCalenderView) {
		mAdapter = adapter;
		mContext = context;
		this.zcFragment = zcFragment;
		this.zcReport = zcReport;
		if (zcReport != null) {
			this.isPadding = zcReport.isPadding();
		}

		scale = mContext.getResources().getDisplayMetrics().density;
		ZCBaseUtil.dp2px(15, mContext);
		Color.parseColor(ZCTheme.INSTANCE.getRecordListingCellBorderColor());
		Color.parseColor(ZCTheme.INSTANCE.getRecordListingCardBackgroundColor());

		this.isCalenderView = isCalenderView;
		this.zcViewInterface = zcViewInterface;
		
		// init must run before any getView call: it fills zcRecords and the bulk-screen flag, and
		// creates the inflater that getView uses.
		init();
		
		notifyDataSetChanged();
		// Only an MCRecordListAdapter carries the calendar flag; with any other adapter the flag
		// stays false and the rounded drawables are never loaded.
		if(adapter instanceof MCRecordListAdapter) {
			setC4CalendarView(((MCRecordListAdapter)adapter).isC4CalendarView());
		}
		
	}

	
	/**
	 * Chooses where zcRecords comes from. Kanban and map reports take the records of a wrapped
	 * MCRecordListAdapter, and with any other adapter the initial empty list stays. Every other
	 * report type reads them through ZCViewUtil.getRecords. A SwipeMenuAdapterHelper then
	 * overrides either choice. It also reads the bulk-screen flag, clears selections and resolves
	 * the selection colour.
	 */
	private void init() {
		if (zcReport.getType() != null && (zcReport.getType().equals(ZCComponentType.KANBAN) || zcReport.getType().equals(ZCComponentType.MAP))) {
			if (mAdapter instanceof MCRecordListAdapter) {
				MCRecordListAdapter rListAdapter = (MCRecordListAdapter) mAdapter;
				zcRecords = rListAdapter.getRecords();
			}
		} else {
			zcRecords = ZCViewUtil.getRecords(zcReport);
		}
		
		// This check comes last, so a helper adapter's items win over whatever the report branch
		// above loaded.
		if(mAdapter instanceof SwipeMenuAdapterHelper) {
			zcRecords = ((SwipeMenuAdapterHelper) mAdapter).getItems();
		}
		
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int itemViewPadTop = ZCBaseUtil.dp2px(
				ZCTheme.INSTANCE.getRecordListingCellPaddingTop(), mContext);
		int itemViewPadLeft = ZCBaseUtil.dp2px(
				ZCTheme.INSTANCE.getRecordListingCellPaddingLeft(), mContext);
		int itemViewPadBottom = ZCBaseUtil.dp2px(
				ZCTheme.INSTANCE.getRecordListingCellPaddingBottom(), mContext);
		int itemViewPadRight = ZCBaseUtil.dp2px(
				ZCTheme.INSTANCE.getRecordListingCellPaddingRight(), mContext);

		int wdgetMargin = ZCBaseUtil.dp2px(
				ZCTheme.INSTANCE.getRecordListingWidthBetweenTitlebarToListview(),
				mContext);
		if (isCalendarFrag) {
			wdgetMargin = ZCBaseUtil
					.dp2px(ZCTheme.INSTANCE
							.getCalendarRecordListingWidthBetweenTitlebarToListview(),
							mContext);
		}
		
		if(zcReport !=null){
			this.isBulkActionScreen = zcReport.isBulkActionScreen();
		}
		// Each adapter built for a bulk screen starts with every record of the report unchecked,
		// so selections from an earlier screen do not carry over.
		if (isBulkActionScreen) {
			List<ZCRecord> zcrecords=ZCViewUtil.getRecords(zcReport);
			//Initialize selected variable of all records to be false 
			for(int i=0;i<zcrecords.size();i++){ 
				zcrecords.get(i).setSelected(false);
			}
		}
		// A theme value starting with "#" is parsed as a literal colour; any other value falls
		// back to the activity's theme colour, which needs mContext to be an Activity.
		if (ZCTheme.INSTANCE.getBulkActionScreenSelectionColor().startsWith("#")) {
			selectionColor = Color.parseColor(ZCTheme.INSTANCE.getBulkActionScreenSelectionColor());
		}else {
			selectionColor = ZCBaseUtil.getThemeColor((Activity)mContext);
		}

	}
	
	/**
	 * The count comes from the wrapped adapter rather than zcRecords, so getView can be asked for
	 * positions that zcRecords does not cover; those get the placeholder row.
	 */
	public int getCount() {
		return mAdapter.getCount();
	}

	public Object getItem(int position) {
		return mAdapter.getItem(position);
	}

	public long getItemId(int position) {
		return mAdapter.getItemId(position);
	}

	/**
	 * Replaces the list that getView and all click listeners index into; it does not call
	 * notifyDataSetChanged, so the caller must trigger a refresh for rows to change.
	 */
	public void updateRecords(List<ZCRecord> records) {
		this.zcRecords = records;
	}
	
	/**
	 * Loads the rounded backgrounds only when the flag turns on; Lollipop and newer get the
	 * drop-shadow variant for a single row. Turning the flag off keeps the old drawables, but
	 * getView stops applying them.
	 */
	public void setC4CalendarView(boolean isC4CalendarView) {
		this.isC4CalendarView = isC4CalendarView;
		if(isC4CalendarView) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				roundedCornerDrawable = ContextCompat.getDrawable(mContext,R.drawable.drop_shadow_bkg_with_round_corners);
			} else {
				roundedCornerDrawable = ContextCompat.getDrawable(mContext, R.drawable.round_corner_reocrdlist_selector_unselector);
			}
			topRoundedCornerDrawable = ContextCompat.getDrawable(mContext, R.drawable.drop_shadow_bkg_with_top_round_corner);
			bottomRoundedCornerDrawable = ContextCompat.getDrawable(mContext, R.drawable.drop_shadow_bkg_with_bottom_round_corner);
		}
	}
	
	
	/**
	 * Builds or rebinds a row in one of three modes: swipe menus when not on the bulk screen, a
	 * checkbox row on a flat bulk screen, or a selectable card on a card bulk screen. Every
	 * returned view is tagged with its position under R.id.recordPosition, so a later reuse can
	 * tell whether it now shows a different record.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
	  
		ViewHolder viewHolder;
		if(zcRecords.size() > position){
			ZCRecord rec = zcRecords.get(position);
			// A recycled view without a ViewHolder tag, such as the placeholder row, is dropped so
			// it is rebuilt instead of failing the cast below.
			if (convertView != null && !(convertView.getTag() instanceof ViewHolder)) {
				convertView = null;
			}
		if (!isBulkActionScreen) {
			if (convertView == null) {
				// A new row is inflated without a parent, the content comes fresh from the wrapped
				// adapter, and it is wrapped in a SwipeMenuLayout with two new empty menus that
				// setLeftAndRightMenu fills.
				convertView = inflater.inflate(R.layout.recordlisting_itemview_container, null);
				viewHolder = setHolderViews(convertView, position, parent);
				
				viewHolder.swipeMenulayout = setLeftAndRightMenu(rec, new SwipeMenu(mContext), new SwipeMenu(mContext), viewHolder.listView, viewHolder.singleRecordContentView, true,viewHolder.swipeMenulayout);

				// When bulk selection is switched on the listing, flat rows either run the closing
				// animation on their checkbox container or hide it, and card rows hide the card
				// checkbox, so a new swipe row never shows selection controls.
				if(ZCViewUtil.isBulkActionToRecordListing){
					if(!isPadding){
						if(viewHolder.listView.isRunAnimationForMultiselect()){
							viewHolder.bulkSelectionCheckboxContainer.setVisibility(View.VISIBLE);
							ZCViewUtil.runCloseAnimationForRecordListBulkSelection(mContext, viewHolder.bulkSelectionCheckboxContainer);
						}
						else{
							viewHolder.bulkSelectionCheckboxContainer.setVisibility(View.GONE);
						}
					}
					else{
						viewHolder.cardLayoutBulkScreenCheckBoxContainer.setVisibility(View.GONE);
					}
				}
				
				// Margins, elevation, radius and id must be set before the layout is added at
				// index 0, so it sits beneath any other children of the container.
				setDefaultConfigurationToItemView(viewHolder.swipeMenulayout);
				viewHolder.recordContainer.addView(viewHolder.swipeMenulayout, 0);
				
				
				// The record-menu button appears only when the record has at least one menu
				// action; bringToFront keeps it above the swipe layout so it still receives taps.
				if (viewHolder.singleRecordMenuRelLayout != null && rec.getRecordMenuAction() != null && rec.getRecordMenuAction().getActions().size() > 0) {
					viewHolder.singleRecordMenuRelLayout.setVisibility(View.VISIBLE);
					viewHolder.singleRecordMenuRelLayout.bringToFront();
				} else {
					if(viewHolder.singleRecordMenuRelLayout != null) {
						viewHolder.singleRecordMenuRelLayout.setVisibility(View.GONE);
					}
				}
				
				setDrawablesAndListeners(viewHolder, position, rec, convertView);
				
			} else {
				// A recycled row keeps its views; the wrapped adapter rebinds the existing content
				// view in place, and listeners and padding are reapplied for the new position.
				viewHolder = ((ViewHolder) convertView.getTag());
				setDrawablesAndListeners(viewHolder, position, rec, convertView);
				
				mAdapter.getView(position, viewHolder.singleRecordContentView, parent);
				
				// Menus are rebuilt only when the stored position differs from the requested one.
				// For example, a row last tagged 3 and now asked for position 7 gets record 7's
				// swipe actions, and its existing SwipeMenu objects are cleared and refilled. A
				// row reused at the same position keeps its menus.
				if (Integer.valueOf(convertView.getTag(R.id.recordPosition).toString()) != position) {
					viewHolder.swipeMenulayout = setLeftAndRightMenu(rec, viewHolder.swipeMenulayout.getMenuViewRight().getSwipeMenu(), viewHolder.swipeMenulayout.getMenuViewLeft().getSwipeMenu(), viewHolder.listView, viewHolder.singleRecordContentView, false,viewHolder.swipeMenulayout);

					if (viewHolder.singleRecordMenuRelLayout != null &&rec.getRecordMenuAction() != null &&rec.getRecordMenuAction().getActions().size() > 0) {
						viewHolder.singleRecordMenuRelLayout.setVisibility(View.VISIBLE);
						viewHolder.singleRecordMenuRelLayout.bringToFront();
					} else {
						if(viewHolder.singleRecordMenuRelLayout != null) {
							viewHolder.singleRecordMenuRelLayout.setVisibility(View.GONE);
						}
					}
				}
			}
			// In calendar mode the rows form one rounded card. With one item that row is fully
			// rounded. With three items, row 0 gets the top-rounded background, row 1 sharp
			// corners, and row 2 the bottom-rounded one plus 10dp bottom padding. Padding is reset
			// on every bind, so a recycled last row loses that extra space.
			if(isC4CalendarView) {
				int itemsCount = getCount();
				viewHolder.recordContainer.setPadding(dp2px(10), 0, dp2px(10), 0);
				if(itemsCount ==1) {
					viewHolder.swipeMenulayout.setBackground(roundedCornerDrawable);
				} else if(position ==0) {
					viewHolder.swipeMenulayout.setBackground(topRoundedCornerDrawable);
				} else if(position == itemsCount-1) {
					viewHolder.swipeMenulayout.setBackground(bottomRoundedCornerDrawable);
					viewHolder.recordContainer.setPadding(dp2px(10), 0, dp2px(10), dp2px(10));
				} else {
					viewHolder.swipeMenulayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drop_shadow_bkg_with_sharp_corners));
				}
			}
			// The layout learns the row's current position on every bind, including reuse, so
			// swipes report the record now shown.
			viewHolder.swipeMenulayout.setPosition(position);
		} else if (isBulkActionScreen && !isPadding) {
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.recordlisting_itemview_container, null);
				viewHolder = setHolderViews(convertView, position, parent);
				viewHolder.recordContainer.addView(viewHolder.singleRecordContentView, 0);
				setDrawablesAndListeners(viewHolder, position, rec, convertView);
				setSelectorForItemView(viewHolder.recordContainer);
				
				if(viewHolder.listView.isRunAnimationForMultiselect()){
					ZCViewUtil.runAnimationForRecordListBulkSelection(mContext, viewHolder.bulkSelectionCheckboxContainer);
				}
				else{
					viewHolder.bulkSelectionCheckboxContainer.setVisibility(View.VISIBLE);
				}
			}
			else {
				viewHolder = ((ViewHolder) convertView.getTag());
				setDrawablesAndListeners(viewHolder, position, rec, convertView);
				mAdapter.getView(position, viewHolder.singleRecordContentView, parent);
			}
 
			// The checkbox is re-enabled and re-checked on every bind because rows are recycled.
			// It is disabled only when the bulk action has a related custom action with criteria
			// that this record fails, and its checked state mirrors the record's selected flag.
			boolean isselected = rec.isSelected();
			if(convertView != null && viewHolder != null){
				CheckBox bulkSelectionCheckbox = viewHolder.bulkSelectionCheckbox;
				if(bulkSelectionCheckbox != null){
					ZCAction bulkAction= zcReport.getBulkAction();
					ZCAction customAction = zcReport.getRelatedCustomActionForAction(bulkAction);
					if(bulkAction != null && customAction!=null && customAction.isCriteriaSet()){
						if(!rec.isRecordSatisfyCriteriaForCustomActionsWithCriteria(customAction)){
							bulkSelectionCheckbox.setEnabled(false);
						}
						else{
							bulkSelectionCheckbox.setEnabled(true);
						}
					}
					else{
						bulkSelectionCheckbox.setEnabled(true);
					}
				}
				if (bulkSelectionCheckbox != null) {
					bulkSelectionCheckbox.setChecked(isselected);
				}
			}
		} else if (isBulkActionScreen && isPadding) {
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.recordlisting_itemview_container, null);
				viewHolder = setHolderViews(convertView, position, parent);
				viewHolder.bulkScreenItemViewContainer=new CardView(mContext);
				setDefaultConfigurationToItemView(viewHolder.bulkScreenItemViewContainer);
				viewHolder.bulkScreenItemViewContainer.addView(viewHolder.singleRecordContentView);

				if(viewHolder.singleRecordContentView instanceof RecordListingItemView){
					RecordListingItemView iView = (RecordListingItemView)viewHolder.singleRecordContentView;
					if(ZCViewUtil.IS_ABOVE_LOLLIPOP){
						iView.setBorderEnabled(true);
						iView.setBorderWidth(dp2px(1));
						iView.setBorderCornerRadius(dp2px(ZCTheme.INSTANCE.getRecordListingCardCornerRadius()));
					}else{
						iView.setBorderEnabled(false);
					}
				}
				viewHolder.recordContainer.addView(viewHolder.bulkScreenItemViewContainer, 0);
				setDrawablesAndListeners(viewHolder, position, rec, convertView);
				viewHolder.cardLayoutBulkScreenCheckBoxContainer.setVisibility(View.VISIBLE);
				viewHolder.cardLayoutBulkScreenCheckBoxContainer.bringToFront();
				viewHolder.cardLayoutBulkScreenCheckBoxView.setTextColor(Color.WHITE);
			}
			else {
				viewHolder = ((ViewHolder) convertView.getTag());
				setDrawablesAndListeners(viewHolder, position, rec, convertView);
				mAdapter.getView(position, viewHolder.singleRecordContentView, parent);
			}
			
				if(convertView != null && viewHolder != null){
					if(viewHolder.cardLayoutBulkScreenCheckBoxView != null){
						ZCAction bulkAction= zcReport.getBulkAction();
						ZCAction customAction = zcReport.getRelatedCustomActionForAction(bulkAction);
						if(bulkAction != null && customAction!=null && customAction.isCriteriaSet()){
							if(!rec.isRecordSatisfyCriteriaForCustomActionsWithCriteria(customAction)){
								viewHolder.cardLayoutBulkScreenCheckBoxView.setEnabled(false);
							}
							else{
								viewHolder.cardLayoutBulkScreenCheckBoxView.setEnabled(true);
							}
						}
						else{
							viewHolder.cardLayoutBulkScreenCheckBoxView.setEnabled(true);
						}
					}

					// Selection is drawn by recolouring the triangle layer of the checkbox
					// container background, which must be a LayerDrawable whose bulkActionTriangle
					// layer is a RotateDrawable around a GradientDrawable. The border and the
					// pre-Lollipop card background are recoloured too: selectionColor when
					// selected, cardview_bulkselection_color otherwise.
					boolean isselected = rec.isSelected();
					GradientDrawable gradientDrawable=null;
					if(viewHolder.cardLayoutBulkScreenCheckBoxContainer.getBackground()!=null){
						LayerDrawable layerDrawable = (LayerDrawable) viewHolder.cardLayoutBulkScreenCheckBoxContainer.getBackground();
						RotateDrawable triangle = (RotateDrawable) layerDrawable.findDrawableByLayerId(R.id.bulkActionTriangle);
						gradientDrawable = (GradientDrawable) triangle.getDrawable();
					}
					if(viewHolder.singleRecordContentView instanceof RecordListingItemView){
						if(viewHolder.cardLayoutBulkScreenCheckBoxView!=null && gradientDrawable !=null){
							if (isselected) {
								viewHolder.cardLayoutBulkScreenCheckBoxView.setVisibility(View.VISIBLE);
								((RecordListingItemView)viewHolder.singleRecordContentView).setBorderColor(selectionColor);
								if(!ZCViewUtil.IS_ABOVE_LOLLIPOP && viewHolder.bulkScreenItemViewContainer!=null){
									viewHolder.bulkScreenItemViewContainer.setBackgroundColor(selectionColor);
								}
								gradientDrawable.setColor(selectionColor);
							}
							else{
								viewHolder.cardLayoutBulkScreenCheckBoxView.setVisibility(View.GONE);
								((RecordListingItemView)viewHolder.singleRecordContentView).setBorderColor(mContext.getResources().getColor(R.color.cardview_bulkselection_color));
								if(!ZCViewUtil.IS_ABOVE_LOLLIPOP && viewHolder.bulkScreenItemViewContainer!=null){
									viewHolder.bulkScreenItemViewContainer.setBackgroundColor(mContext.getResources().getColor(R.color.cardview_bulkselection_color));
								}
								gradientDrawable.setColor(mContext.getResources().getColor(R.color.cardview_bulkselection_color));
							}
						}
					}
				}
		 
		}
	}
		// Positions beyond zcRecords, or a recycled view that was discarded there, end up with the
		// plain placeholder layout instead of a record row.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.test, null);

		}
		// getView compares this stored position with the requested one the next time the view is
		// recycled, to decide whether its swipe menus must be rebuilt.
		convertView.setTag(R.id.recordPosition, position);

		return convertView;
	}

	/**
	 * Asks the wrapped adapter for a fresh content view and looks up its optional parts by id. Any
	 * id the layout lacks leaves that field null. The parent is cast to SwipeMenuListView, so this
	 * adapter can only back that list type.
	 */
	private ViewHolder setHolderViews(View convertView, int position, ViewGroup parent) {
		ViewHolder viewHolder = new ViewHolder();;
		viewHolder.singleRecordContentView = mAdapter.getView(position, null, parent);
		viewHolder.recordContainer = ((FrameLayout) convertView);
		
		viewHolder.cardLayoutBulkScreenCheckBoxContainer = (FrameLayout)viewHolder.singleRecordContentView.findViewById(R.id.cardview_bulkselect_checkbox_container);
		viewHolder.cardLayoutBulkScreenCheckBoxView = (ZCCustomTextView)viewHolder.singleRecordContentView.findViewById(R.id.cardview_bulkselect_checkbox);
		
		//ripple foreground for the record menu layout is set here
		viewHolder.singleRecordMenuRelLayout = (FrameLayout)viewHolder.singleRecordContentView.findViewById(R.id.record_menu_dropdownlayout);
		// The ripple foreground is applied only on Lollipop and newer and only when the layout has
		// a record-menu area.
		if(viewHolder.singleRecordMenuRelLayout != null && ZCViewUtil.IS_ABOVE_LOLLIPOP) {
			viewHolder.singleRecordMenuRelLayout.setForeground(ContextCompat.getDrawable(mContext, R.drawable.transparent_foreground_ripple));
		}
		
		viewHolder.bulkSelectionCheckboxContainer = viewHolder.singleRecordContentView.findViewById(R.id.listview_bulkselect_checkbox_container);
		viewHolder.bulkSelectionCheckbox = (CheckBox) viewHolder.singleRecordContentView.findViewById(R.id.checkbox_multi_select);
		viewHolder.divider = convertView.findViewById(R.id.divider);
		viewHolder.listView = (SwipeMenuListView) parent; 
		return viewHolder;
	}
	
	/**
	 * Stored as the row's tag. swipeMenulayout is set only for non-bulk rows and
	 * bulkScreenItemViewContainer only for card rows on the bulk screen; listView is the parent
	 * the row was first built for.
	 */
	private class ViewHolder{
		public SwipeMenuLayout swipeMenulayout;
		public FrameLayout singleRecordMenuRelLayout;
		public FrameLayout recordContainer;
		public CheckBox bulkSelectionCheckbox;
		public View bulkSelectionCheckboxContainer;
		public CardView bulkScreenItemViewContainer;
	    public FrameLayout cardLayoutBulkScreenCheckBoxContainer;
        public ZCCustomTextView cardLayoutBulkScreenCheckBoxView;
        public View singleRecordContentView;
        public SwipeMenuListView listView;
        public View divider;
	}
	
	/**
	 * Styles a row card. Card layouts get 2dp elevation (none on the bulk screen), a corner
	 * radius, and margins of 8dp at the sides and top and 2dp at the bottom. Flat layouts get no
	 * elevation or radius. Before Lollipop, compat padding is turned on and only non-swipe cards
	 * get 1dp content padding. The swipe layout also receives the id swipemenu_parent.
	 */
	private void setDefaultConfigurationToItemView(CardView v){
		if (v == null) {
			return;
		}
		FrameLayout.LayoutParams comLniParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		if (isPadding) {
			if(isBulkActionScreen){
				v.setCardElevation(0);
				v.setMaxCardElevation(0);
			}
			else{
				v.setCardElevation(ZCBaseUtil.dp2px(2, mContext));
			}
			
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
				v.setRadius(dp2px(2));
			}
			else{
				v.setRadius(dp2px(ZCTheme.INSTANCE.getRecordListingCardCornerRadius()));
			}
			comLniParams.leftMargin = ZCBaseUtil.dp2px(8, mContext);
			comLniParams.rightMargin = ZCBaseUtil.dp2px(8, mContext);
			comLniParams.topMargin = ZCBaseUtil.dp2px(8, mContext);
			comLniParams.bottomMargin = ZCBaseUtil.dp2px(2, mContext);
		}
		else{
			v.setCardElevation(0);
			v.setMaxCardElevation(0);
			v.setRadius(0);
		}
		
		if(!ZCViewUtil.IS_ABOVE_LOLLIPOP){
			v.setPreventCornerOverlap(false);
			v.setUseCompatPadding(true);
			if (!(v instanceof SwipeMenuLayout)) {
				int padding = dp2px(1);
				v.setContentPadding(padding, padding, padding, padding);
			}
			else{
				v.setContentPadding(0, 0, 0, 0);
			}
		}
		// Calendar rows skip the pressed-state foreground; setSelectorForItemView also checks this
		// flag.
		if(!isC4CalendarView) {	
			setSelectorForItemView(v);
		}
		v.setLayoutParams(comLniParams);
		if (v instanceof SwipeMenuLayout) {
			v.setId(R.id.swipemenu_parent);
		}
	}
	
	/**
	 * Puts the pressed-state selector in the container's foreground, so it draws over the content
	 * without replacing the background; it returns early for a null container or in calendar mode.
	 */
	private void setSelectorForItemView(FrameLayout recordContainer){
		if(recordContainer == null || isC4CalendarView) {
			return;
		}
		if (ZCViewUtil.IS_ABOVE_LOLLIPOP) {
			recordContainer.setForeground(ZCViewUtil.getSelectorDrawableForRecordListing(null));
		}
		else{
			recordContainer.setForeground(ZCViewUtil.getSelectorDrawableForRecordListingForPreLollipop());
		}
	}

	/**
	 * Rebinds per-position state on both new and recycled rows. That is the record-menu listener
	 * outside the bulk screen, card padding, the ViewHolder tag and divider visibility. Card
	 * padding follows the size of zcRecords: with 5 records, position 0 gets 15dp on top, position
	 * 4 gets 8dp at the bottom and position 2 none. With one record, that row gets both.
	 */
	private void setDrawablesAndListeners(final ViewHolder viewHolder,
			final int position, final ZCRecord zcRecord, View convertView) {

				if(!isBulkActionScreen){
					setClickListenerForRecordMenuLayout(viewHolder.singleRecordMenuRelLayout, position, zcRecord, viewHolder.listView);
				}

				if (!isC4CalendarView && isPadding) {
					int recordSize = -1;
					if (zcRecords != null) {
						recordSize = zcRecords.size();
					}
					if (recordSize == 1) {
						convertView.setPadding(0, dp2px(15), 0, dp2px(8));
					} else if (position == 0) {
						convertView.setPadding(0, dp2px(15), 0, 0);
					} else if (position == recordSize - 1) {
						convertView.setPadding(0, 0, 0, dp2px(8));
					} else {
						convertView.setPadding(0, 0, 0, 0);
					}
				}
			// The holder must be stored as the tag here, because getView and the bulk tap handler
			// read it back when the row is recycled or tapped.
			if(convertView != null) {	
				convertView.setTag(viewHolder);
			}
				if(viewHolder.divider != null) {	
					if(isC4CalendarView) {
						// In the calendar view, the last row shows no divider. Recycled rows that
						// were made visible are hidden again at the last position.
						if(getCount() != 1 && position != getCount() - 1) {
							viewHolder.divider.setVisibility(View.VISIBLE);
						} else {
							viewHolder.divider.setVisibility(View.GONE);
						}
					} else if(!isPadding && viewHolder.listView.isShowDividersAsView()) {
						viewHolder.divider.setVisibility(View.VISIBLE);
					} else {
						viewHolder.divider.setVisibility(View.GONE);
					}
				}
		
	}

	/**
	 * Captures the record and its bind-time position, so a tap on the record-menu area opens the
	 * more-actions dialog for that record's menu action.
	 */
	private void setClickListenerForRecordMenuLayout(FrameLayout recordMenuLayout, int position, final ZCRecord zcRecord, final SwipeMenuListView listView) {
		final int recordPosition = position;
		if (recordMenuLayout != null) {
			recordMenuLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ZCViewUtil.setMoreActionsDialog((Activity) mContext,
							zcFragment, zcRecord.getRecordMenuAction(),
							zcRecord, 0, recordPosition, -1, -1, listView, zcReport, false, zcViewInterface);
				}
			});
		}
	}

	/**
	 * Clears and refills both menus from the record's swipe actions and wraps each in a new
	 * SwipeMenuView that reports clicks to this adapter. For a new row it also registers the
	 * list's swipe, tap and long-press listeners. It then either creates a SwipeMenuLayout or
	 * updates the one passed in. The record's index comes from zcRecords.indexOf, which is -1 when
	 * the record is absent.
	 */
	private SwipeMenuLayout setLeftAndRightMenu(final ZCRecord zcRecord, SwipeMenu rightMenu,
			SwipeMenu leftMenu, final SwipeMenuListView listView, View contentView, boolean isNewLayout,SwipeMenuLayout swipeLayout) {
		onRightSwipeRecordAction = zcRecord.getOnRightSwipeRecordAction();
		onLeftSwipeRecordAction = zcRecord.getOnLeftSwipeRecordAction();
		//removing all the menu items since using same menu for all.
		rightMenu.getMenuItems().removeAll(rightMenu.getMenuItems());
		rightMenu = setMenu(onRightSwipeRecordAction, listView, rightMenu, true);
		menuViewRight = new SwipeMenuView(rightMenu);
		menuViewRight.setOnSwipeItemClickListener(this);
		
		leftMenu.getMenuItems().removeAll(leftMenu.getMenuItems());
		leftMenu = setMenu(onLeftSwipeRecordAction, listView, leftMenu, false);
		menuViewLeft = new SwipeMenuView(leftMenu);
		menuViewLeft.setOnSwipeItemClickListener(this);
		// Each new row registers its listeners on the list again; every handler reads the record
		// from zcRecords by position, so the latest registration works for all rows.
		if(isNewLayout) {
			listView.setOnRightMenuItemClickListener(new SwipeMenuListView.OnRightMenuItemClickListener() {
	
				// Right menu items are added in reverse, so the tapped index is mirrored. With 5
				// actions, size is 3 and the third slot is "More". Tapping index 0 gives
				// swipeIndex 2, which becomes 100 and opens the dialog, while index 2 gives
				// swipeIndex 0 and runs action 0. With 2 actions, index 0 runs action 1.
				public boolean onRightMenuItemClick(final int position, SwipeMenu menu, int index, final View view) {
					ZCRecordAction action = zcRecords.get(position).getOnRightSwipeRecordAction();
					if(action != null && action.getActions().size() != 0){
						int size = 0;
						boolean needToThreeDotAction = false;
						if( action.getActions().size() > 3){
							needToThreeDotAction = true;
						}
						size = Math.min(3,action.getActions().size());
						int swipeIndex = (size-1)-index; //right menu items are added in reverse order
						if(needToThreeDotAction){
							if(swipeIndex == (size-1))
								swipeIndex=100; //set more action dialog if index of last item is the index of three dot icon
						}
						if(needToThreeDotAction && swipeIndex==100){ 
						
							// size-1 equals the number of actions already shown as their own
							// buttons next to the "More" button.
							ZCViewUtil.setMoreActionsDialog((Activity)mContext, zcFragment, zcRecords.get(position).getOnRightSwipeRecordAction(), zcRecords.get(position), size-1, position, -1, -1,listView, zcReport, false, zcViewInterface);
						}
						else{
							ZCViewUtil.executeAction((Activity)mContext, zcFragment, zcRecords.get(position).getOnRightSwipeRecordAction().getActions().get(swipeIndex), zcRecords.get(position), position, -1, -1, listView, zcReport, false, zcViewInterface);
						}
					}
					return false;
				}
			});
	
			listView.setOnLeftMenuItemClickListener(new SwipeMenuListView.OnLeftMenuItemClickListener() {
	
				// Left menu items keep their order, so index maps directly to the action. With 4
				// actions, index 2 is the "More" slot and opens the dialog, while index 1 runs
				// action 1.
				public boolean onLeftMenuItemClick(final int position, SwipeMenu menu, int index, View view) {
					ZCRecordAction action = zcRecords.get(position).getOnLeftSwipeRecordAction();
					if(action != null && action.getActions().size() != 0){
						int size = 0;
						boolean needToThreeDotAction = false;
						if( action.getActions().size() > 3){
							needToThreeDotAction = true;
						}
						size = Math.min(3,action.getActions().size());
						if(needToThreeDotAction){
							if(index == (size-1)){
								index=100;
							}
						}
						if(needToThreeDotAction && index==100){ 
							ZCViewUtil.setMoreActionsDialog((Activity)mContext, zcFragment, zcRecords.get(position).getOnLeftSwipeRecordAction(), zcRecords.get(position), size-1, position, -1, -1,listView, zcReport, false, zcViewInterface);
						}
						else{
							ZCViewUtil.executeAction((Activity)mContext, zcFragment, zcRecords.get(position).getOnLeftSwipeRecordAction().getActions().get(index), zcRecords.get(position), position, -1, -1, listView, zcReport, false, zcViewInterface);
						}
					}
					return false;
				}
			});
	
			// Long press is not registered for kanban reports or for reports without a type.
			if(zcReport != null && zcReport.getType() != null && !zcReport.getType().equals(ZCComponentType.KANBAN)){
				listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {						
		
					@Override
					public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
	
						// Taps on header views are ignored; subtracting the header count turns the
						// list position into an index into zcRecords.
						if((position - listView.getHeaderViewsCount())<0){
						  return false;
						}
						if(zcReport != null && !zcReport.isBulkActionScreen()){
							if(listView.getsnackbar() != null){
					        	listView.getsnackbar().dismiss();
							}
							int pos = position - listView.getHeaderViewsCount();
							ZCRecord rec = zcRecords.get(pos);
							int onLongPresscouunt=pos;
							// In calendar mode the adapter's item order can differ from zcRecords.
							// The record is therefore taken from the wrapped adapter, and its
							// index is found by record id, staying at pos when no id matches.
							if(isCalenderView) {
								rec = (ZCRecord)mAdapter.getItem(pos);
								for(int i=0;i<zcRecords.size();i++){
									if(zcRecords.get(i).getRecordId()==rec.getRecordId()){
										onLongPresscouunt=i;
										break;
									}
								}
							}
							// Long-press actions run only while the list's isMenuClosed field is
							// false. A DO_NOTHING type or an empty action list does nothing, while
							// the event is still reported as consumed by returning true.
							if(!listView.isMenuClosed){
								if(rec.getOnLongPressRecordAction() != null && rec.getOnLongPressRecordAction().getRecordActionType() != ZCRecordActionType.DO_NOTHING &&rec.getOnLongPressRecordAction().getActions().size() > 0){
									// SHOW_HEADER_OR_PERFORM_ACTION runs the first action
									// directly; every other type opens the dialog with all the
									// long-press actions.
									if(rec.getOnLongPressRecordAction().getRecordActionType() == ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION){
										ZCViewUtil.executeAction((Activity)mContext, zcFragment, rec.getOnLongPressRecordAction().getActions().get(0), rec, onLongPresscouunt, -1, -1, null, zcReport, false, zcViewInterface);
									}
									else{
										ZCViewUtil.setMoreActionsDialog((Activity)mContext, zcFragment, rec.getOnLongPressRecordAction(),rec,  0, onLongPresscouunt, -1, -1, null, zcReport, false, zcViewInterface);
									}
								}
							}
						}
						return true;
					}
				});
			}
			
			// Row taps are not handled when the wrapped adapter is an offline form array helper.
			if(!(mAdapter instanceof SwipeMenuAdapterHelper) || !((SwipeMenuAdapterHelper) mAdapter).isOfflineFormArrayAdapter()) {
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
	
						if((position - listView.getHeaderViewsCount())<0){
						  return;
						}
						if(zcReport != null && !zcReport.isBulkActionScreen()){
							// The list is disabled while the tap is handled and re-enabled 300 ms
							// later through its handler, so repeated quick taps do not start the
							// action twice.
							listView.setEnabled(false);
							if(listView.getsnackbar() != null){
								listView.getsnackbar().dismiss();
							}
							int pos = position - listView.getHeaderViewsCount();
							ZCRecord rec = zcRecords.get(pos);
							int onTappedRowPosition= pos;
							if(isCalenderView) {
								rec = (ZCRecord)mAdapter.getItem(pos);
								for(int i=0;i<zcRecords.size();i++){
									if(zcRecords.get(i).getRecordId()==rec.getRecordId()){
										onTappedRowPosition=i;
										break;
									}
								}
							}
	
							if(!listView.isMenuClosed){
								if(rec.getOnTapRecordAction() != null && rec.getOnTapRecordAction().getRecordActionType() != ZCRecordActionType.DO_NOTHING && rec.getOnTapRecordAction().getActions().size() > 0){
									// Chooses how a tap runs. A type other than
									// SHOW_HEADER_OR_PERFORM_ACTION with two actions opens the
									// dialog. A single custom action runs through the
									// executeAction overload with the extra true argument,
									// whatever the type. SHOW_HEADER_OR_PERFORM_ACTION with a
									// non-custom first action runs it plainly.
									if(rec.getOnTapRecordAction().getRecordActionType() != ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION && (rec.getOnTapRecordAction().getActions().size() != 1 || rec.getOnTapRecordAction().getActions().get(0).getType() != ZCActionType.CUSTOM_ACTION)){
										ZCViewUtil.setMoreActionsDialog((Activity)mContext, zcFragment, rec.getOnTapRecordAction(),rec, 0, onTappedRowPosition, -1, -1, listView, zcReport, false,  zcViewInterface);
									}
									else if(rec.getOnTapRecordAction().getActions().get(0).getType() == ZCActionType.CUSTOM_ACTION){
										ZCViewUtil.executeAction((Activity)mContext, zcFragment, rec.getOnTapRecordAction().getActions().get(0), rec, onTappedRowPosition, -1, -1, listView, zcReport, false, zcViewInterface,true);
									}
									else{
										ZCViewUtil.executeAction((Activity)mContext, zcFragment, rec.getOnTapRecordAction().getActions().get(0), rec, onTappedRowPosition, -1, -1, listView, zcReport, false, zcViewInterface);
									}
								}
							}
				        	listView.getHandler().postDelayed(new Runnable() {
								@Override
								public void run() {
									listView.setEnabled(true);
								}
							}, 300); 
						}
						else{
							// Bulk screen tap: it toggles the record's selection unless it fails
							// the custom action's criteria. It reports the new state to the view
							// interface, then recolours the tapped row's holder directly with the
							// same rules getView uses, without rebinding the list.
							int pos = position - listView.getHeaderViewsCount();
							ZCAction bulkAction= zcReport.getBulkAction();
							ZCAction customAction = zcReport.getRelatedCustomActionForAction(bulkAction);
							if(bulkAction != null && customAction!=null && customAction.isCriteriaSet()){
								if(!zcRecords.get(pos).isRecordSatisfyCriteriaForCustomActionsWithCriteria(customAction)){
									return ;
								}
							}
							if(zcRecords.get(pos).isSelected())
								zcRecords.get(pos).setSelected(false);
							else
								zcRecords.get(pos).setSelected(true);
							
							if(zcViewInterface != null){
								zcViewInterface.updateRecordCountForBulkAction(zcRecords.get(pos).isSelected());
							}
							
		                    ViewHolder holder = (ViewHolder) view.getTag();
		                    if (holder != null){
		                        // The card branch needs the checkbox container background to be a
		                        // LayerDrawable with the triangle layer, as in getView; the flat
		                        // branch needs the holder to have a checkbox.
		                        if (isPadding) {
		                            LayerDrawable layerDrawable = (LayerDrawable) holder.cardLayoutBulkScreenCheckBoxContainer.getBackground();
		                            RotateDrawable triangle = (RotateDrawable) layerDrawable.findDrawableByLayerId(R.id.bulkActionTriangle);
	
		                            GradientDrawable tr = (GradientDrawable) triangle.getDrawable();
		                            if(holder.singleRecordContentView instanceof RecordListingItemView){
		                                if(tr !=null && holder.cardLayoutBulkScreenCheckBoxView!=null){
		                                    if(zcRecords.get(pos).isSelected()){
		                                        holder.cardLayoutBulkScreenCheckBoxView.setVisibility(View.VISIBLE);
		                                        ((RecordListingItemView)holder.singleRecordContentView).setBorderColor(selectionColor);
		                                        if (!ZCViewUtil.IS_ABOVE_LOLLIPOP && holder.bulkScreenItemViewContainer!=null) {
		                                            holder.bulkScreenItemViewContainer.setBackgroundColor(selectionColor);
		                                        }
		                                        tr.setColor(selectionColor);
		                                    }
		                                    else{
		                                        holder.cardLayoutBulkScreenCheckBoxView.setVisibility(View.GONE);
		                                        ((RecordListingItemView)holder.singleRecordContentView).setBorderColor(mContext.getResources().getColor(R.color.cardview_bulkselection_color));
		                                        if (!ZCViewUtil.IS_ABOVE_LOLLIPOP && holder.bulkScreenItemViewContainer != null) {
		                                            holder.bulkScreenItemViewContainer.setBackgroundColor(mContext.getResources().getColor(R.color.cardview_bulkselection_color));
		                                        }
		                                        tr.setColor(mContext.getResources().getColor(R.color.cardview_bulkselection_color));
		                                    }
		                                }
		                            }
		                        } else {
		                            holder.bulkSelectionCheckbox.setChecked(zcRecords.get(pos).isSelected());
		                        }
		                    }
						}
					}
				});
			}
		}
		// Pre-Lollipop rows from an offline form array adapter get the theme's record-menu
		// background colour on the swipe layout.
		SwipeMenuLayout layout = null;
		if(isNewLayout) {
			layout = new SwipeMenuLayout(zcFragment, contentView, menuViewRight, menuViewLeft,listView, zcRecords.indexOf(zcRecord), mContext, isPadding, zcReport, zcViewInterface);
			if(!ZCViewUtil.IS_ABOVE_LOLLIPOP){
				if(mAdapter instanceof SwipeMenuAdapterHelper && ((SwipeMenuAdapterHelper)mAdapter).isOfflineFormArrayAdapter()) {
					layout.setBackgroundColor(Color.parseColor(ZCTheme.INSTANCE.getRecordListingRecordMenuBackgroundColor()));
				}
			}
		} else{
			// A reused layout keeps its content and only swaps in the new menu views and record
			// index.
			swipeLayout.setMenuView(menuViewRight, menuViewLeft, zcRecords.indexOf(zcRecord));
			layout = swipeLayout;
		}
		return layout;
	}

	/**
	 * Fills one menu with up to three evenly sized items. The width starts as the list width,
	 * minus twice the sum of the theme's left and right cell padding in card mode. Types other
	 * than SHOW_HEADER_OR_PERFORM_ACTION use 80% of it. Four or more actions turn the third slot
	 * into "More". A null action leaves the menu empty.
	 */
	private SwipeMenu setMenu(ZCRecordAction zcActionRecord, SwipeMenuListView listView, SwipeMenu menu, boolean isRightAction) {
		if (zcActionRecord == null) {
			return menu;
		}
		int totalWidth = listView.getWidth();
		if (isPadding) {
			totalWidth = listView.getWidth() - (ZCTheme.INSTANCE.getRecordListingCellPaddingLeft() + ZCTheme.INSTANCE.getRecordListingCellPaddingRight()) * 2;
		}
	
		if(!zcActionRecord.getRecordActionType().equals(ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION)) {
			totalWidth = (int)(totalWidth * 0.8);
		}
		
		List<ZCAction> actions = zcActionRecord.getActions();
		int actionSize = 0;
		int[] rightMenuWidth = new int[3];
		String[] title = new String[3];
		Drawable[] background = new Drawable[3];
		int rightGap = 1;
		boolean needToThreeDotAction = false;
	
		// Any remainder goes to the last slot. A list 1000 wide and not in card mode, with a type
		// other than SHOW_HEADER_OR_PERFORM_ACTION, gives 800; 800 % 3 is 2, so the base is 266
		// and the widths are 266, 266 and 268.
		if (actions.size() >= 3) {
			actionSize = 3;
			int width = totalWidth % 3;
			if (width == 0) {
				int averageWidth = totalWidth / 3;
				rightMenuWidth[0] = averageWidth;
				rightMenuWidth[1] = averageWidth;
				rightMenuWidth[2] = averageWidth;
			} else {
				int base = (totalWidth - width) / 3;
				width = totalWidth - base * 3;
				rightMenuWidth[0] = base;
				rightMenuWidth[1] = base;
				rightMenuWidth[2] = base + width;
			}

			if (actions.size() > 3) {
				needToThreeDotAction = true;
			}
		} else if (actions.size() == 2) {
			actionSize = 2;
			int width = totalWidth % 2;
			if (width == 0) {
				int averageWidth = totalWidth / 2;
				rightMenuWidth[0] = averageWidth;
				rightMenuWidth[1] = averageWidth;
			} else {
				int base = (totalWidth - width) / 2;
				width = (totalWidth - width) % 2;
				rightMenuWidth[0] = base;
				rightMenuWidth[1] = base + width;
			}
		} else if (actions.size() == 1) {
			actionSize = 1;
			rightMenuWidth[0] = totalWidth;
		}
	
		// The last slot is labelled "More" when there are more than three actions. Otherwise each
		// title is the action's display name, falling back to its page action display name when
		// that is null.
		for (int i = 0; i < actionSize; i++) {
			if (i == (actionSize - 1)) {
				if (needToThreeDotAction) {
					title[i] = mContext.getResources().getString(
							R.string.calendar_label_more);
				} else {
					String displayName =actions.get(i).getActionDisplayName();
					if(displayName == null)
						displayName =  actions.get(i).getPageActionDisplayName();
	
					title[i] = displayName;
				}
				// In card mode the backgrounds pick rounded shapes: a lone
				// SHOW_HEADER_OR_PERFORM_ACTION item gets the perform-action shape. With more than
				// one item, slot 0 gets the right or left edge shape depending on the side, and
				// the others get the centre shape.
				if(actionSize == 1 && isPadding && zcActionRecord.getRecordActionType() == ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION){
					background[i] = mContext.getResources().getDrawable(
							R.drawable.round_corner_right_performaction);			
				}
				else {
					background[i] = mContext.getResources().getDrawable(
							R.drawable.round_corner_right_action_center);			
				}
			} else {
				String displayName =actions.get(i).getActionDisplayName();
				if(displayName == null)
					displayName =  actions.get(i).getPageActionDisplayName();
	
				title[i] = displayName;
	
				if (i == 0 && isPadding) {
					if(isRightAction){
						background[i] = mContext.getResources().getDrawable(R.drawable.round_corner_right_action_right);
					}
					else
						background[i] = mContext.getResources().getDrawable(
								R.drawable.round_corner_right_action_left);
						
				} else {
					background[i] = mContext.getResources().getDrawable(
							R.drawable.round_corner_right_action_center);
				}
				
			}
		}
	
		
	
		// The right menu adds slots from last to first, which is why the right click handler
		// mirrors the tapped index.
		if(actionSize > 0) {
			if(isRightAction) {
				for (int i = actionSize; i > 0; i--) {
						SwipeMenuItem item = setSwipeMenuItem(i-1, title, rightMenuWidth, background, actionSize, rightGap, isRightAction);
						menu.addMenuItem(item);	
				}	
			} else {
				for (int i = 0; i < actionSize; i++) {
					SwipeMenuItem item = setSwipeMenuItem(i, title, rightMenuWidth, background, actionSize, rightGap, isRightAction);
					menu.addMenuItem(item);
				}
			} 
		}
		return menu;
	}

	/**
	 * Builds one menu item. In card mode the background chosen by setMenu must be a LayerDrawable;
	 * the GradientDrawable layer whose id matches that shape is looked up and tinted. Edge slots
	 * get no divider and others get a divider of rightGap. The title size is 16 and the width
	 * comes from the slot.
	 */
	private SwipeMenuItem setSwipeMenuItem(int i, String[] title,
			int[] rightMenuWidth, Drawable[] background, int actionSize,
			int rightGap, boolean isRightAction) {
		SwipeMenuItem swipacon = new SwipeMenuItem(mContext);
		swipacon.setTitle(title[i]);
		if (isPadding) {
			swipacon.setBackground(background[i]);
			LayerDrawable shape = (LayerDrawable) swipacon.getBackground();
			GradientDrawable getshape = null;
            if (actionSize > 1 && i == 0) {	
            	if (isRightAction) {
            		LayerDrawable ld = (LayerDrawable) swipacon.getBackground();
            		getshape = (GradientDrawable) ld.findDrawableByLayerId(R.id.shape_right_action_right);
				}else {
					getshape = (GradientDrawable) shape.findDrawableByLayerId(R.id.shape_right_action_left);
				}
				swipacon.setDividerWidth(0);
			} else if (actionSize == 1  && i == 0) {
				getshape = (GradientDrawable) shape.findDrawableByLayerId(R.id.shape_right_performaction);
				swipacon.setDividerWidth(0);
			} else {
				getshape = (GradientDrawable) shape.findDrawableByLayerId(R.id.shape_right_action_center);
				swipacon.setDividerWidth(rightGap);
			}
			
			setColorForLayouts(getshape, swipacon);
		}else{
			setColorForLayouts(null, swipacon);
			swipacon.setDividerWidth(rightGap);
		}
		swipacon.setTitleSize(16);
		swipacon.setWidth((rightMenuWidth[i]));
		return swipacon;
	}

	/**
	 * Resolves the item colours. The background is the theme colour when it starts with "#",
	 * otherwise the current app's theme colour, and the default grey stays when there is no
	 * current app. Card items tint only the shape layer so the rounded corners stay, while flat
	 * items get a plain ColorDrawable.
	 */
	private void setColorForLayouts(GradientDrawable getshape, SwipeMenuItem swipacon){
		int defalutBackground = Color.parseColor("#e7e8ec");
		int defaultPressedColor = Color.parseColor("#30343f");
		int defaultDivider = Color.parseColor("#d8d9d8");
		
		if(ZCTheme.INSTANCE.getRecordListingMenuItemBackgroundColor(). startsWith("#")){
			defalutBackground = Color. parseColor(ZCTheme. INSTANCE. getRecordListingMenuItemBackgroundColor());
		}
		else{
			ZCApplication currentApp = ZOHOCreator. INSTANCE. getCurrentApplication();
			if(currentApp != null){
				defalutBackground = ZCBaseUtil.getThemeColor(currentApp.getThemeColor(), (Activity) mContext);
			}
		}

		int titleColor = Color.parseColor(ZCTheme.INSTANCE.getRecordListingMenuItemTextColor());
		int dividerColor = Color.parseColor(ZCTheme.INSTANCE.getRecordListingMenuItemDividerColor());
		if (getshape != null) {
			getshape.setColor(defalutBackground);
		} else {
			swipacon.setBackground(new ColorDrawable(defalutBackground));
		}
		swipacon.setTitleColor(titleColor);
		swipacon.setDividerColor(dividerColor);
	}
	
	/**
	 * Forwards a menu-item click to whichever of the left and right listeners is set, both when
	 * both are set, using the position the menu view reports.
	 */
	public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
		if (onLeftMenuItemClickListener != null) {
			onLeftMenuItemClickListener.onLeftMenuItemClick(view.getPosition(),
					menu, index, view);
		}
		if (onRightMenuItemClickListener != null) {
			onRightMenuItemClickListener.onRightMenuItemClick(view.getPosition(),
					menu, index, view);
		}
	}

	/**
	 * Observers are registered on the wrapped adapter, so its change notifications are what
	 * refresh the list.
	 */
	public void registerDataSetObserver(DataSetObserver observer) {
		mAdapter.registerDataSetObserver(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		mAdapter.unregisterDataSetObserver(observer);
	}

	public boolean areAllItemsEnabled() {
		return mAdapter.areAllItemsEnabled();
	}

	public boolean isEnabled(int position) {
		return mAdapter.isEnabled(position);
	}

	public int getItemViewType(int position) {
		return mAdapter.getItemViewType(position);
	}

	public int getViewTypeCount() {
		return mAdapter.getViewTypeCount();
	}

	public boolean isEmpty() {
		return mAdapter.isEmpty();
	}

	public ListAdapter getWrappedAdapter() {
		return mAdapter;
	}

	/**
	 * Converts dp to pixels with the screen density and truncates: at density 2.75, 15dp becomes
	 * 41.25 and then 41.
	 */
	private int dp2px(float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				mContext.getResources().getDisplayMetrics());
	}

	/**
	 * Reports stable ids, while the ids themselves come from the wrapped adapter's getItemId.
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}
	
}
