/*
 * Shows a report's kanban columns as ViewPager pages with a linked TabLayout header, and runs the
 * drag-and-drop of a record card between columns. onStartDrag shrinks the current page and its
 * neighbours, through runAnimationForDragAndDropMode and DragModeTransformer, so the side columns
 * show; KanbanView hover callbacks highlight header tabs and switch pages. onDragEnd animates the
 * card into place through animateListForDrop, then restores state or starts async state 7002 to
 * save the move, which onPostExecute handles. fromFragment, toFragment, seletedTabPositionOnHover
 * and currentDragStartedPosition carry one drag across these calls, and
 * clearStoredDragAndDropState resets them.
 */
package com.zoho.creator.ui.report.kanban;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.android.material.tabs.TabLayout;
import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.report.ZCKanbanColumn;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.ui.base.FontIconDrawable;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.interfaces.report.KanbanViewInlineHelper;
import com.zoho.creator.ui.report.base.ZCViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the KanbanView drag listener, the pager's page-change listener and the listener of the
 * tab hover runnable, so the drag callbacks from all three land on this one object.
 */
public class KanbanViewFragment extends KanbanViewBaseFragment implements KanbanView.DragModeListener, ViewPager.OnPageChangeListener, KanbanTabViewHoverRunnable.TabViewHoverListener {

	/**
	 * Null until the first buildKanbanViewPager call; updateRecordsCount checks it before use.
	 */
	private KanbanPagerAdapter kanbanPagerAdapter;
	private TabLayout kanbanTabLayout ;
	private ViewPager kanbanViewPager;
	private LinearLayout footerMenuLayout;
	private View footerMenuShadow;
	private int themeColor;
	private ZCCustomTextView dragCancelView;
	private View pagerContainer;
	private ZCCustomTextView noCategoriesView;
	private KanbanView kanbanFragmentView;
	private int progressBarId;
	private int reloadPageId;
	/**
	 * Width in pixels (120dp) that the dragged card shrinks to over the cancel area or the header;
	 * it is divided by the card's measured width to get the scale.
	 */
	private int minXScaleValueOfCard; 
	
	/**
	 * Width of the neighbouring columns left in view in drag mode; getFragmentView replaces it
	 * with 18dp in pixels.
	 */
	private int previewPageSize = 18;
	/**
	 * getFragmentView replaces it with 15dp in pixels; the pager uses it as page margin outside
	 * padding mode.
	 */
	private int pageMargin = 15;
	private int screenWidth;
	/**
	 * Column the card was lifted from, set in onStartDrag; toFragment is set in onDragEnd, and
	 * clearStoredDragAndDropState nulls both.
	 */
	private KanbanColumnFragment fromFragment;
	private KanbanColumnFragment toFragment;
	private KanbanView kanbanView;
	private View kanbanTabContainer;
	/**
	 * Horizontal shift per page of distance from the current page in drag mode, set by
	 * calculateDragModeValues.
	 */
	private float translateValue = 0;
	/**
	 * Extra scale applied to each column's list container inside the already scaled page so a
	 * padding band stays visible; 1 means unscaled.
	 */
	private float innerXscale = 1;
	private float innerYscale = 1;
	/**
	 * Starting value only; calculateDragModeValues derives it from the screen width before each
	 * drag. zoomFactorY stays at 0.90.
	 */
	private float zoomFactorX = 0.80f;	
	private float zoomFactorY = 0.90f;
	private KanbanTabViewHoverRunnable tabViewHoverRunnable;	
	/**
	 * Index of the header tab under the dragged card, or -1 when none is hovered.
	 */
	private int seletedTabPositionOnHover = -1;	
	/**
	 * Pager index where the current drag began, or -1 outside a drag.
	 */
	private int currentDragStartedPosition = -1;	
	/**
	 * Holds the id of at most one record, filled by setSelectedRecordForRecordAction.
	 */
	private List<String> recordIds = new ArrayList<String>();		
	/**
	 * Set when onPostExecute runs before the fragment is added; onViewCreated then rebuilds the UI
	 * and clears it.
	 */
	private boolean isNeedToUpdateUIOnStart = false;
	/**
	 * Network state seen in onViewCreated; setCustomViewForTabLayout uses it to pick the tab count
	 * colour.
	 */
	private boolean isNetworkAvailable = false;

	@Override
	public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated root is itself the KanbanView, so kanbanFragmentView and kanbanView point
		// to the same object.
		kanbanFragmentView = (KanbanView) inflater.inflate(R.layout.kanban_view_layout, container, false);
		kanbanView = kanbanFragmentView;
		kanbanTabContainer = kanbanFragmentView.findViewById(R.id.kanban_tab_container);	
		kanbanTabLayout = (TabLayout) kanbanFragmentView.findViewById(R.id.kanban_tabLayout);
		kanbanTabLayout.setSmoothScrollingEnabled(true);
		kanbanViewPager = (ViewPager) kanbanFragmentView.findViewById(R.id.kanbanviewpager);
		footerMenuLayout = (LinearLayout) kanbanFragmentView.findViewById(R.id.footer_menu_layout);		
		dragCancelView = (ZCCustomTextView) kanbanFragmentView.findViewById(R.id.drag_cancel_textview);	
		// Close icon for the drag cancel text, placed on the end side: right of the text in RTL,
		// left otherwise.
		FontIconDrawable cancelDrawable = new FontIconDrawable(mActivity, mActivity.getString(R.string.icon_close), 15, mActivity.getResources().getColor(R.color.kanban_cancel_text_default_color));
		cancelDrawable.setPadding(0, 0, ZCBaseUtil.dp2px(8, mActivity), 0);
		if(ZCBaseUtil.isRTL(mActivity)) {
			dragCancelView.setCompoundDrawablesWithIntrinsicBounds(null, null, cancelDrawable, null);	
		} else {
			dragCancelView.setCompoundDrawablesWithIntrinsicBounds(cancelDrawable, null, null, null);
		}		
		pagerContainer = kanbanFragmentView.findViewById(R.id.kanban_tabLayout_container);		
		noCategoriesView = (ZCCustomTextView) kanbanFragmentView.findViewById(R.id.no_categories_available);	
		footerMenuShadow = kanbanFragmentView.findViewById(R.id.footer_menu_shadow_view);
		// Tabs are built from the adapter's page titles; setCustomViewForTabLayout later swaps in
		// the custom tab views.
		kanbanTabLayout.setupWithViewPager(kanbanViewPager);		
		themeColor = ZCBaseUtil.getThemeColor(mActivity);
		kanbanViewPager.setPageTransformer(false, new DragModeTransformer());
		// Keeping two pages on each side alive means the neighbours at current ±1 that the drag
		// animation reads have registered fragments.
		kanbanViewPager.setOffscreenPageLimit(2);
		kanbanViewPager.addOnPageChangeListener(this);		
		// Converts the dp sizes to pixels; with density 2 the card minimum is 240px, the margin
		// 30px and the preview 36px.
		scale = mActivity.getResources().getDisplayMetrics().density;	
		minXScaleValueOfCard = (int) (120 * scale);
		pageMargin = (int)(15 * scale);
		previewPageSize = (int)(18 * scale);		
		setProgressBarId(R.id.relativelayout_progressbar);		
		setReloadPageId(R.id.networkerrorlayout);
		mActivity.getWindow().clearFlags(8388608);		
		// Loading starts only once a component is set; onPostExecute case 1 then builds the pager.
		if(zcComponent != null) {
			setStateAndStartAsyncTask(1, null);
		}		
		return kanbanFragmentView;
	}

	@Override
	public View getFragmentView() {
		return kanbanFragmentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Inline views use the inline colour with a black indicator; otherwise the theme colour is
		// used when online and black when offline, and that choice is kept for the tab text.
		if(isInlineView) {
			int inlineColor = ContextCompat.getColor(mActivity, R.color.inlineview_title_layout_color);
			kanbanTabContainer.setBackgroundColor(inlineColor);
			kanbanTabLayout.setBackgroundColor(inlineColor);			
			ViewCompat.setElevation(kanbanTabContainer, 0);
			kanbanTabLayout.setSelectedTabIndicatorColor(Color.BLACK);
		} else {
			if(ZCBaseUtil.isNetworkAvailable(mActivity)) {
				kanbanTabContainer.setBackgroundColor(themeColor);
				kanbanTabLayout.setBackgroundColor(themeColor);
				isNetworkAvailable = true;
			} else {
				kanbanTabContainer.setBackgroundColor(Color.BLACK);
				kanbanTabLayout.setBackgroundColor(Color.BLACK);
				isNetworkAvailable = false;
			}
		}
		// Completes a result that arrived before the fragment was attached.
		if(isNeedToUpdateUIOnStart) {
			buildKanbanViewPager(zcReport, true, viewState);
			updateRecordsCount();
			updateMenuLayout();
			enableActions();
			isNeedToUpdateUIOnStart = false;
		}
		// KanbanView needs the header and the cancel footer to detect when the dragged card hovers
		// over them.
		kanbanView.setColumnHeaderView(kanbanTabContainer);
		kanbanView.setCancelDragLayout(footerMenuLayout);	
	}

	private int getCurrentItem() {
		return kanbanViewPager.getCurrentItem();
	}

	/**
	 * Animates the current page and its direct neighbours into drag mode (isIntoDragMode true) or
	 * back out. The range is clamped to the pager: current 0 of 5 gives pages 0..1, current 4
	 * gives 3..4, current 2 gives 1..3.
	 */
	private void runAnimationForDragAndDropMode(final View selectedViewForDrag, final KanbanColumnFragment fromFragment, final boolean isIntoDragMode, final boolean isCancelledDrag) {
		// Screen width can change, so zoom and offsets are recomputed before each animation.
		calculateDragModeValues();		
		float xScale = zoomFactorX;
		float yScale = zoomFactorY;		
		// 13dp of padding above and below the list container.
		float columnTopBottomPadding = ZCBaseUtil.dp2px(13, mActivity) * 2;	
		float alpha = 0f;		
		// Leaving drag mode targets scale 1 and zero padding, so the inner scale also returns to
		// 1.
		if(!isIntoDragMode) {
			columnTopBottomPadding = 0;
			xScale = 1f;
			yScale = 1f;
			alpha = 0;
		} else {
			alpha = 1;
		}		
		int startPos = 0;
		int endPos = 0;		
		startPos = (getCurrentItem() == 0) ? 0 : getCurrentItem() - 1;		
		endPos = getCurrentItem() == (kanbanPagerAdapter.getCount() - 1) ? getCurrentItem() : getCurrentItem() + 1;

		for(int i = startPos; i <= endPos; i++) {

			// Relies on the adapter having instantiated every page in the range.
			final KanbanColumnFragment currentFragment = kanbanPagerAdapter.getRegisteredFragment(i);
			ViewGroup decorView = (ViewGroup) currentFragment.getView();
			// Runs once per call. On entry the inner scales are set and KanbanView starts the
			// drag; on exit the drop animation starts first, while the pages still carry their
			// drag-mode scales, because the view scales are only animated later in this loop.
			if(i == startPos) {
				if(isIntoDragMode) {	
					calulateInnerScaleValues(decorView, xScale, yScale, columnTopBottomPadding);
					currentDragStartedPosition = getCurrentItem();
					kanbanView.startViewDrag(this, selectedViewForDrag, fromFragment, zcReport.isPadding());
				} else {
					animateListForDrop(selectedViewForDrag, kanbanView, fromFragment, isCancelledDrag);					
					calulateInnerScaleValues(decorView, xScale, yScale, columnTopBottomPadding);
				}
			}
			// Neighbours move with an ObjectAnimator. distance = current - i, so the left
			// neighbour (distance 1) shifts right by translateValue and the right neighbour shifts
			// left, e.g. +102px and -102px.
			if(i != getCurrentItem()) {
				// A partly visible drag layer is made fully opaque before it animates to the
				// target alpha.
				if (currentFragment.getDragLayerChild().getAlpha() != 0) {
					currentFragment.getDragLayerChild().setAlpha(1);
				}
				currentFragment.getListContainer().setScaleX(innerXscale);
				currentFragment.getListContainer().setScaleY(innerYscale);			
				float distance = getCurrentItem() - i;
				PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, xScale);
				PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, yScale);
				PropertyValuesHolder translationHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, isIntoDragMode ? distance * translateValue : 0);				
				Animator animator = ObjectAnimator.ofPropertyValuesHolder(decorView, scaleXHolder, scaleYHolder, translationHolder);
				animator.setDuration(250);
				animator.start();				
				currentFragment.getDragLayerChild().animate().alpha(alpha).setInterpolator(isIntoDragMode ? new AccelerateInterpolator(1f) :  new DecelerateInterpolator(1f)).setDuration(250).start();
			} else {
				currentFragment.getDragHereTextView().setVisibility(View.GONE);
				if(!isIntoDragMode) {
					currentFragment.getNoRecordsView().setVisibility(View.GONE);
					currentFragment.getProgressView().setVisibility(View.GONE);
				}
				currentFragment.getListContainer().animate().setDuration(250).scaleY(innerYscale).scaleX(innerXscale).start();
				currentFragment.getDragLayerChild().animate().alpha(alpha).setInterpolator(isIntoDragMode ? new AccelerateInterpolator(1.4f) :  new DecelerateInterpolator(1.4f)).setDuration(250).start();						
				ViewPropertyAnimatorCompat viewAnimator = ViewCompat.animate(decorView);				
				viewAnimator.setDuration(250);
				viewAnimator.scaleX(xScale);
				viewAnimator.scaleY(yScale);	
				viewAnimator.withEndAction(new Runnable() {
					@Override
					public void run() {						
						if(!isIntoDragMode) {
							if(KanbanViewFragment.this.fromFragment != null) {
								KanbanViewFragment.this.fromFragment.resetToOldState();
							}
							if(toFragment != null) {
								toFragment.resetToOldState();
								toFragment.getView().setTranslationX(0);
							}
						}
					}
				});
				viewAnimator.start();
			}		
		}
	}

	/**
	 * The page scale cancels out, so the result is 1 - padding / size. With a 1000px wide pager
	 * and 52px padding, X is 1 - 52/1000 = 0.948; padding mode uses half the padding, giving
	 * 0.974. With a 1500px high pager Y is 1 - 52/1500 ≈ 0.965.
	 */
	private void calulateInnerScaleValues(ViewGroup decorView, float xScale, float yScale, float columnTopBottomPadding) {		
		innerXscale = (float) (((float) kanbanViewPager.getMeasuredWidth() * xScale) - (zcReport.isPadding() ? (columnTopBottomPadding/2) * xScale : (columnTopBottomPadding * xScale))) / ((float) kanbanViewPager.getMeasuredWidth() * xScale);
		innerYscale = (float) (((float) kanbanViewPager.getMeasuredHeight() * yScale) - (columnTopBottomPadding * yScale)) / ((float) kanbanViewPager.getMeasuredHeight() * yScale);
	}

	/**
	 * With a 1080px screen, 36px preview and 30px margin, zoomFactorX = (1080 - 132) / 1080 ≈
	 * 0.878; translateValue is 72 + 60 = 132 outside padding mode and 72 + 30 = 102 in it.
	 */
	private void calculateDragModeValues() {		
		screenWidth = mActivity.getResources().getDisplayMetrics().widthPixels;                                                            
		zoomFactorX = (float) (screenWidth - ((previewPageSize + pageMargin) * 2)) / (float)screenWidth;		
		if(zcReport != null && !zcReport.isPadding()) {
			translateValue = (previewPageSize * 2) + (pageMargin * 2);
		} else {
			translateValue = (previewPageSize * 2) + pageMargin;
		}
	}

	@Override
	public boolean autoScrollByColumn(int scrollVal) {
		// Moves the pager by scrollVal columns only when the target exists; at column 0 with -1 it
		// returns false and nothing moves.
		int nextColumn = kanbanViewPager.getCurrentItem() + scrollVal;
		if(nextColumn >= 0 && nextColumn < kanbanPagerAdapter.getCount()) {
			kanbanViewPager.setCurrentItem(nextColumn, true);
			return true;
		}		
		return false;
	}	

	@Override
	public boolean autoScroll(int scrollVal) {		
		// Visible strip width excludes padding, and child 0 is the scrolling tab strip. Scrolling
		// left needs scrollX > 0, and scrolling right needs scrollX below total minus visible
		// width; the result reports whether a scroll happened.
		int currentVisibleWidth = (kanbanTabLayout.getWidth() - kanbanTabLayout.getPaddingRight() - kanbanTabLayout.getPaddingLeft());
		int totalTabLayoutWidth = kanbanTabLayout.getChildAt(0).getWidth();		
		if((scrollVal < 0 && (kanbanTabLayout.getScrollX() > 0)) || (scrollVal > 0 && (kanbanTabLayout.getScrollX() < (totalTabLayoutWidth - currentVisibleWidth)))) {
			kanbanTabLayout.smoothScrollBy(scrollVal, 0);
			return true;
		}		
		return false;
	}

	/**
	 * Matches the card to the scaled list, e.g. 0.878 × 0.948 ≈ 0.832.
	 */
	@Override
	public float getDragViewScaleX() {
		return zoomFactorX * innerXscale;
	}

	@Override
	public float getDragViewScaleY() {
		return zoomFactorX * innerXscale;
	}

	@Override
	public void onUserTryToCancelEvent(boolean isHoveredOnCancelAction, CardView dragBitmapView) {
		FrameLayout recordLayout = (FrameLayout) dragBitmapView.getChildAt(0);
		TransitionDrawable transitionDrawable = (TransitionDrawable) recordLayout.getForeground();
		if(isHoveredOnCancelAction) {
			float scaleX = this.minXScaleValueOfCard / (float)dragBitmapView.getMeasuredWidth();
			float scaleY = this.minXScaleValueOfCard / (float)dragBitmapView.getMeasuredWidth(); 			
			dragBitmapView.animate().scaleX(scaleX).scaleY(scaleY).setDuration(150).start();
			dragCancelView.animate().alpha(0.45f).setDuration(150).start();
			transitionDrawable.startTransition(150);
		} else {
			dragBitmapView.animate().scaleX(getDragViewScaleX()).scaleY(getDragViewScaleY()).setDuration(225).start();
			dragCancelView.animate().alpha(1).setDuration(150).start();
			transitionDrawable.reverseTransition(150);
		}
	}

	@Override
	public void onTransitionBtwHeaderAndPager(boolean isHoveredTransition, CardView dragBitmapView) {
		FrameLayout recordLayout = (FrameLayout) dragBitmapView.getChildAt(0);
		TransitionDrawable transitionDrawable = (TransitionDrawable) recordLayout.getForeground();
		if(isHoveredTransition) {
			float scaleX = this.minXScaleValueOfCard / (float)dragBitmapView.getMeasuredWidth();
			float scaleY = this.minXScaleValueOfCard / (float)dragBitmapView.getMeasuredWidth(); 
			dragBitmapView.animate().scaleX(scaleX).scaleY(scaleY).setDuration(225).start();
			transitionDrawable.startTransition(150);
		} else {
			dragBitmapView.animate().scaleX(getDragViewScaleX()).scaleY(getDragViewScaleY()).setDuration(225).start();
			transitionDrawable.reverseTransition(150);
			resetTabLayoutSelectors();
		}

	}

	/**
	 * Clears the hover index and restores the default selector on each tab's container, the parent
	 * of its custom view.
	 */
	private void resetTabLayoutSelectors() {
		seletedTabPositionOnHover = -1;
		for(int i = 0; i < kanbanTabLayout.getTabCount(); i++) {
			View v = kanbanTabLayout.getTabAt(i).getCustomView();
			if(v.getParent() instanceof View) {
				View customViewContainer = (View) v.getParent();
				customViewContainer.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.kanban_tab_layout_selector));
			}
		}
	}

	@Override
	public void onDragHoverOnHeader(float rawX, boolean isOverScrolledHeader, MotionEvent event) {
		if(isOverScrolledHeader) {
			int currentVisibleWidth = (kanbanTabLayout.getWidth() - kanbanTabLayout.getPaddingRight() - kanbanTabLayout.getPaddingLeft());
			int totalTabLayoutWidth = kanbanTabLayout.getChildAt(0).getWidth();			
			if(kanbanTabLayout.getScrollX() > 0 && (kanbanTabLayout.getScrollX() < (totalTabLayoutWidth - currentVisibleWidth)))  {
				resetTabLayoutSelectors();
			}
		} else {
			int rawX1 = (int) (rawX + kanbanTabLayout.getScrollX());
			for(int i = 0; i < kanbanTabLayout.getTabCount(); i++) {
				View v = kanbanTabLayout.getTabAt(i).getCustomView();	
				if(v.getParent() instanceof View) {
					View customViewContainer = (View) v.getParent();
					float xFrom = customViewContainer.getX(); 
					float xTo = xFrom + customViewContainer.getWidth();
					if(xFrom <= rawX1 && xTo >= rawX1) {
						// Acts only when the hovered tab changes, so the hover runnable is not
						// restarted on every move event.
						if(seletedTabPositionOnHover != i) {							
							customViewContainer.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.kanban_header_hover_drawable));
							seletedTabPositionOnHover = i;	
							// The runnable is created once and restarted with the new index;
							// onLongHoverOnTab is the callback it can invoke.
							if(tabViewHoverRunnable == null) {
								tabViewHoverRunnable = new KanbanTabViewHoverRunnable(mActivity, this);
							} else {
								tabViewHoverRunnable.stopRunnable();
							}
							tabViewHoverRunnable.startRunnable(seletedTabPositionOnHover);
						}
					} else {
						customViewContainer.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.kanban_tab_layout_selector));
					}
				}
			}
		}
	}

	@Override
	public void onDragEnd(final View selectedViewForDrag, final KanbanView dragBitmapParent, final KanbanColumnFragment fromFragment, final boolean isCancelledDrag) {
		if(isCancelledDrag) {
			kanbanViewPager.setCurrentItem(kanbanPagerAdapter.getCurrentSelectedPositionForDragAndDrop(), false);
		} else {
			if(seletedTabPositionOnHover >=0 && seletedTabPositionOnHover < kanbanPagerAdapter.getCount()) {
				kanbanViewPager.setCurrentItem(seletedTabPositionOnHover, false);
				resetTabLayoutSelectors();
			}
		}		
		toFragment = (KanbanColumnFragment) kanbanPagerAdapter.getItem(getCurrentItem());
		runAnimationForDragAndDropMode(selectedViewForDrag, fromFragment, false, isCancelledDrag);
		updateStateOfClickableViews(true);
		updateFooterMenuLayout(false);
		// Unpins the drag page so destroyItem may release it again.
		kanbanPagerAdapter.setCurrentSelectedPositionForDragAndDrop(-1);
		// The inline parent hears that the drag ended, and its touch interception is allowed
		// again.
		if(getParentPageFragment() instanceof KanbanViewInlineHelper) {
			((KanbanViewInlineHelper)getParentPageFragment()).onDragEnd();		
			if(kanbanFragmentView.getParent() != null) {
				kanbanFragmentView.getParent().requestDisallowInterceptTouchEvent(false);
			}
		}
	}

	/**
	 * Puts the record back in its source column and restores both lists. Reset runs before
	 * clearStoredDragAndDropState, which nulls both fragment fields.
	 */
	private void onFinishOfDragEventCancelled(final View selectedViewForDrag, final KanbanView dragBitmapParent) {
		fromFragment.updateRecordOnDrop(false, true, null, -1);
		toFragment.resetToOldState();
		fromFragment.resetToOldState();
		if(selectedViewForDrag != null) {
			selectedViewForDrag.setVisibility(View.VISIBLE);
		}
		dragBitmapParent.hideDragBitmap();
		dragBitmapParent.clearObjects();
		clearStoredDragAndDropState();
		kanbanView.setDragState(KanbanView.DragState.DRAG_ENDED);
	}

	/**
	 * Drops the floating card. An accepted drop (not cancelled and allowed by the target column)
	 * or a drop back into the same column animates it into a list slot; anything else slides it
	 * off screen.
	 */
	private void animateListForDrop(final View selectedViewForDrag, final KanbanView dragBitmapParent, final KanbanColumnFragment draggedFromFragment, final boolean isCancelledDrag) {		
		boolean isToKanbanCardEqualToFromKanbanCard = toFragment.getZCKanbanColumn().equals(fromFragment.getZCKanbanColumn());
		if((!isCancelledDrag && toFragment.getZCKanbanColumn().isDropAllowed()) || isToKanbanCardEqualToFromKanbanCard) {
			int recordPositionToInsert = -1;
			float x1 = 0;
			float y1 = 0;
			// Scans the target list's visible rows. A row qualifies when it has a position tag; in
			// the same column it must be the row the card came from, and in another column its top
			// must not be above the list.
			for(int i = 0; i < toFragment.getListView().getChildCount(); i++) {				
				View swipeMenuLayout = toFragment.getListView().getChildAt(i);
				if(swipeMenuLayout.getTag(R.id.recordPosition) != null && (!isToKanbanCardEqualToFromKanbanCard || Integer.valueOf(swipeMenuLayout.getTag(R.id.recordPosition).toString()) == this.fromFragment.getDragFromRecordPositon()) && (isToKanbanCardEqualToFromKanbanCard || swipeMenuLayout.getTop() >= 0)) {										
					// The first qualifying row sets the insert position and the card's target
					// coordinates; later rows only shift down to open a gap.
					if(recordPositionToInsert < 0) {							
						int[] loc1 = new int[2];	
						int[] loc2 = new int[2];
						if(zcReport.isPadding()) {				
							View recordContainerView = swipeMenuLayout.findViewById(R.id.swipemenu_parent);
							recordContainerView.getLocationInWindow(loc1);							
						} else {
							swipeMenuLayout.getLocationInWindow(loc1);							
						}
						kanbanView.getLocationInWindow(loc2);						
						ViewGroup decorView = (ViewGroup) toFragment.getView();
						View targetChild = toFragment.getListContainer();						
						Rect frameRect = new Rect();						
						// Maps an empty rect from the list container into KanbanView coordinates,
						// giving the container's offset in frameRect.
						kanbanView.offsetDescendantRectToMyCoords(targetChild, frameRect);
						// Despite the names these are on-screen sizes in pixels: size × page scale
						// × inner scale, e.g. 1000 × 0.878 × 0.948 ≈ 832.
						float endScaleX = (float) (decorView.getWidth() * decorView.getScaleX() * targetChild.getScaleX());
						float endScaleY = (float) (decorView.getHeight() * decorView.getScaleY() * targetChild.getScaleY());
						// Removes the centred shrink and then divides out the scale. With a 150px
						// offset, width 1000 and 832 shown: 150 - 84 = 66, then (66 - 10) / 0.832
						// ≈ 67, plus a left offset of 10 gives 77.
						x1 = (int) (loc1[0] - loc2[0] - ((float)(decorView.getWidth() - endScaleX) / 2));
						y1 = (int) (loc1[1] - loc2[1] - ((float)(decorView.getHeight() - endScaleY) / 2));								
						y1 = (int) ((y1 - frameRect.top) / (endScaleY / (float)decorView.getHeight()));
						x1 = (int) ((x1 - frameRect.left) / (endScaleX / (float)decorView.getWidth()));
						x1 += frameRect.left;
						y1 += frameRect.top;							
						recordPositionToInsert = (int) (swipeMenuLayout.getTag(R.id.recordPosition) != null ? Integer.valueOf(swipeMenuLayout.getTag(R.id.recordPosition).toString()) : -1);						
						// In the same column the card returns to its own row, so no rows are
						// shifted.
						if(isToKanbanCardEqualToFromKanbanCard) {
							break;
						} 
					}
					// The gap equals the card height plus the theme margins and cell paddings in
					// padding mode, or plus the list divider height otherwise.
					int distance;
					if(zcReport.isPadding()) {
						distance = dragBitmapParent.getDragBitmapView().getMeasuredHeight() + ZCBaseUtil.dp2px(ZCTheme.INSTANCE.getRecordListingCardViewBottomMargin() + ZCTheme.INSTANCE.getRecordListingCardViewTopMargin() + ZCTheme.INSTANCE.getRecordListingCellPaddingBottom() + ZCTheme.INSTANCE.getRecordListingCellPaddingTop(), mActivity);
					} else {
						distance = dragBitmapParent.getDragBitmapView().getMeasuredHeight() + toFragment.getListView().getDividerHeight();
					}					
					swipeMenuLayout.animate().setDuration(200).translationY(distance).start();					
				} 				
			}
			// With no qualifying row (an empty list or all rows above the top) the record goes to
			// position 0, placed at the theme offsets in padding mode or at x 0 otherwise, below
			// the container top.
			if(recordPositionToInsert < 0) {
				View targetChild = toFragment.getListContainer();
				Rect frameRect = new Rect();
				kanbanView.offsetDescendantRectToMyCoords(targetChild, frameRect);
				if(zcReport.isPadding()) {
					x1 = ZCBaseUtil.dp2px(ZCTheme.INSTANCE.getRecordListingCardViewLeftMargin() + ZCTheme.INSTANCE.getRecordListingCellPaddingLeft(), mActivity);
					y1 = ZCBaseUtil.dp2px(ZCTheme.INSTANCE.getRecordListingCardViewTopMargin() + ZCTheme.INSTANCE.getRecordListingWidthBetweenTitlebarToListview(), mActivity);
				}
				y1 += frameRect.top;
				recordPositionToInsert = 0;
			}					
			// The card flies to the slot while returning to full scale; the end action then
			// commits or undoes the drop.
			ViewPropertyAnimatorCompat translateAnimatorCompat = ViewCompat.animate(kanbanView.getDragBitmapView());
			translateAnimatorCompat.translationX(x1);
			translateAnimatorCompat.translationY(y1);
			translateAnimatorCompat.scaleX(1f);
			translateAnimatorCompat.scaleY(1f);
			translateAnimatorCompat.setDuration(300);
			final int finalRecordPositionToInsert = recordPositionToInsert;
			translateAnimatorCompat.withEndAction(new Runnable() {
				@Override
				public void run() {
					// Does nothing if the drag state was already cleared and both fields are null.
					if(toFragment != null && KanbanViewFragment.this.fromFragment != null) {
						if(isCancelledDrag) {
							onFinishOfDragEventCancelled(selectedViewForDrag, dragBitmapParent);
						} else {							
							// A cross-column drop while offline is not saved: after the alert is
							// acknowledged the target list is reset and refreshed, the original
							// row shown again and the drag state cleared.
							if(!ZCBaseUtil.isNetworkAvailable(mActivity) && !isToKanbanCardEqualToFromKanbanCard) {
								final AlertDialog alertDialog = ZCBaseUtil.showAlertDialog(mActivity, mActivity.getResources().getString(R.string.commonerror_nonetwork), "");								
								alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new android.view.View.OnClickListener() {
									@Override
									public void onClick(View v) {																	
										toFragment.resetTranslation();
										toFragment.refreshListview();
										if(selectedViewForDrag != null) {
											selectedViewForDrag.setVisibility(View.VISIBLE);
										}
										dragBitmapParent.hideDragBitmap();
										dragBitmapParent.clearObjects();
										clearStoredDragAndDropState();
										alertDialog.dismiss();
										kanbanView.setDragState(KanbanView.DragState.DRAG_ENDED);
									}
								});								
							} else {
								// Across columns the target inserts the record and the source
								// removes it; within one column only the source list is updated.
								if(!isToKanbanCardEqualToFromKanbanCard) {
									toFragment.updateRecordOnDrop(false, isToKanbanCardEqualToFromKanbanCard, KanbanViewFragment.this.fromFragment.getSelectedRecordForDrag(), finalRecordPositionToInsert);
									KanbanViewFragment.this.fromFragment.updateRecordOnDrop(true, isToKanbanCardEqualToFromKanbanCard, KanbanViewFragment.this.fromFragment.getSelectedRecordForDrag(), finalRecordPositionToInsert);
								} else {									
									KanbanViewFragment.this.fromFragment.updateRecordOnDrop(true, isToKanbanCardEqualToFromKanbanCard, KanbanViewFragment.this.fromFragment.getSelectedRecordForDrag(), finalRecordPositionToInsert);
								}									
								if(selectedViewForDrag != null) {
									selectedViewForDrag.setVisibility(View.VISIBLE);
								}
								dragBitmapParent.hideDragBitmap();
								dragBitmapParent.clearObjects();
								// A cross-column move is saved through async state 7002; the
								// updating flag stays set until onPostExecute handles that state.
								if(!isToKanbanCardEqualToFromKanbanCard) {
									zcReport.setFromKanbanColumnForUpdate(KanbanViewFragment.this.fromFragment.getZCKanbanColumn());
									zcReport.setToKanbanColumnForUpdate(toFragment.getZCKanbanColumn());
									setStateAndStartAsyncTask(7002, null);
									kanbanView.setDragState(KanbanView.DragState.DRAG_ENDED);
									kanbanView.setDragRecordUpdating(true);
								} else {
									kanbanView.setDragState(KanbanView.DragState.DRAG_ENDED);
								}
							}						
						}
					}
				}
			});
			translateAnimatorCompat.start();
		} else {						
			// A rejected drop slides the card off screen, away from the target: toward the left
			// when the target lies right of the source (-screenWidth). A cancelled drag hides the
			// bitmap at once.
			if(isCancelledDrag) {
				dragBitmapParent.hideDragBitmap();
			}
			ViewPropertyAnimatorCompat translateAnimatorCompat = ViewCompat.animate(dragBitmapParent.getDragBitmapView());
			translateAnimatorCompat.setDuration(250);
			translateAnimatorCompat.translationX(toFragment.getColumnPosition() > fromFragment.getColumnPosition() ? -screenWidth : screenWidth);
			translateAnimatorCompat.withEndAction(new Runnable() {
				@Override
				public void run() {
					KanbanViewFragment.this.onFinishOfDragEventCancelled(selectedViewForDrag, dragBitmapParent);
				}
			});
			translateAnimatorCompat.start();
		}
	}

	/**
	 * Runs for every page on each scroll frame. The page tag holds the column index; pages without
	 * a tag are skipped.
	 */
	private class DragModeTransformer implements ViewPager.PageTransformer {
		/**
		 * Scratch values that each call overwrites.
		 */
		KanbanColumnFragment kanbanColumnFragment;
		View dragLayerChild = null;
		View dragHereTextview;
		int currentFragmentPosition;

		@Override
		public void transformPage(View page, float position) {
			if(page.getTag() != null) {
				currentFragmentPosition = Integer.parseInt(page.getTag().toString());
				kanbanColumnFragment = kanbanPagerAdapter.getRegisteredFragment(currentFragmentPosition);
				int currentPosition = currentFragmentPosition;
				int draggingPosition = currentDragStartedPosition;
				dragLayerChild = kanbanColumnFragment.getDragLayerChild();
				// Applied on every frame, so outside drag mode the inner scale of 1 keeps the
				// lists at full size.
				kanbanColumnFragment.getListContainer().setScaleX(innerXscale);
				kanbanColumnFragment.getListContainer().setScaleY(innerYscale);						
				if(kanbanView.isInDragMode()) {					
					dragHereTextview = kanbanColumnFragment.getDragHereTextView();					
					// At position -1 (left neighbour) the page shifts right by translateValue,
					// toward the centre, matching runAnimationForDragAndDropMode.
					page.setTranslationX(-translateValue * position);	
					page.setScaleX(zoomFactorX);
					page.setScaleY(zoomFactorY);				
					if(dragLayerChild.getAlpha() != 1) {
						dragLayerChild.setAlpha(1);
					}
					// Counter-scales the hint so it looks unscaled, e.g. 1 / 0.878 ≈ 1.14.
					dragHereTextview.setScaleX(1 / zoomFactorX);
					dragHereTextview.setScaleY(1 / zoomFactorY);				
				} else {
					if(dragLayerChild.getAlpha() != 0) {
						dragLayerChild.setAlpha(0);
					}
					page.setTranslationX(0);
					page.setScaleX(1f);
					page.setScaleY(1f);
				}
			}
		}
	}

	/**
	 * The fragment list order is the page order; addedFragments maps pager positions to fragments
	 * that are currently instantiated.
	 */
	private static class KanbanPagerAdapter extends FragmentStatePagerAdapter {
		List<KanbanColumnFragment> kanbanColumnFragments;
		SparseArray<KanbanColumnFragment> addedFragments = new SparseArray<KanbanColumnFragment>(); 	
		/**
		 * Page kept alive while a drag is active; -1 when none.
		 */
		private int currentSelectedPositionForDragAndDrop = -1;
		FragmentManager fragmentManager;
		/**
		 * While true, getItemPosition returns POSITION_NONE so every page is recreated after
		 * notifyDataSetChanged; callers reset it in a posted runnable.
		 */
		private boolean isNeedToClearFragments = false;

		public KanbanPagerAdapter(FragmentManager fm, List<KanbanColumnFragment> kanbanColumnFragments) {
			super(fm);
			this.fragmentManager = fm;
			this.kanbanColumnFragments = kanbanColumnFragments;
		}

		@Override
		public Fragment getItem(int position) {
			return kanbanColumnFragments.get(position);
		}

		@Override
		public int getCount() {
			return kanbanColumnFragments.size();
		}

		/**
		 * Removes every column fragment at once, allowing state loss, so a new adapter starts
		 * without the old pages.
		 */
		public void clearFragments() {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			for (Fragment fragment : kanbanColumnFragments) {
				transaction.remove(fragment);
			}
			transaction.commitNowAllowingStateLoss();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Out-of-range positions give an empty title.
			if(position >= 0 && position < kanbanColumnFragments.size()) {
				KanbanColumnFragment kanbanColumnFragment = kanbanColumnFragments.get(position);
				return kanbanColumnFragment.getZCKanbanColumn().getKanbanColumntitle();
			}
			return "";
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			// Records the page so getRegisteredFragment can return it.
			addedFragments.put(position, (KanbanColumnFragment)fragment);
			return fragment;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// A request for the pinned page is ignored: with position 2 pinned, destroying 2 does
			// nothing while destroying 4 proceeds.
			if(position == -1 || position != currentSelectedPositionForDragAndDrop) {				
				addedFragments.remove(position);				
				super.destroyItem(container, position, object);
			}
		}

		public KanbanColumnFragment getRegisteredFragment(int position) {
			// Null when the page is not instantiated.
			return addedFragments.get(position);
		}

		/**
		 * Drops fragments whose column is no longer in the report; i-- revisits the index that now
		 * holds the next element, so [A,B,C] against [A,C] removes B and then checks C. Each live
		 * fragment is then told its initial fetch finished.
		 */
		public void notifyKanbanColumnLoadMore(ZCReport zcReport) {
			for(int i = 0; i < kanbanColumnFragments.size(); i++) {
				ZCKanbanColumn zcKanbanColumn = kanbanColumnFragments.get(i).getZCKanbanColumn();
				if(!zcReport.getKanbanColumns().contains(zcKanbanColumn)) {
					int index = i;
					kanbanColumnFragments.remove(index);
					i--;
					isNeedToClearFragments = true;
				}
			}
			for(int i = 0; i < addedFragments.size(); i++) {
				int key = addedFragments.keyAt(i);
				KanbanColumnFragment kanbanColumnFragment = addedFragments.get(key);
				kanbanColumnFragment.onInitialRecordsFetchFinished();
			}
		}

		/**
		 * Trims from index columns.size() - 1, rebinds each fragment to the column at its index,
		 * then appends new fragments, e.g. 3 fragments and 5 columns give 3 rebinds and 2 new
		 * pages. Any size change sets the clear flag.
		 */
		public void notifyKanbanColumnChangesToFragments(List<ZCKanbanColumn> kanbanColumns, KanbanColumnFragment.KanbanColumnListener listener) {
			if(kanbanColumnFragments.size() > kanbanColumns.size()) {
				isNeedToClearFragments = true;
				kanbanColumnFragments.subList(kanbanColumns.size() - 1, kanbanColumnFragments.size()).clear();
			}
			for(int i = 0; i < kanbanColumnFragments.size(); i++) {
				kanbanColumnFragments.get(i).setUpdatedZCKanbanColumn(kanbanColumns.get(i), true, i);
			}		
			if(kanbanColumnFragments.size() < kanbanColumns.size()) {
				isNeedToClearFragments = true;
				for(int i = kanbanColumnFragments.size(); i < kanbanColumns.size(); i++) {
					KanbanColumnFragment kanbanColumnFragment = new KanbanColumnFragment();
					kanbanColumnFragment.setZCKanbanColumn(kanbanColumns.get(i), listener, i);
					kanbanColumnFragments.add(kanbanColumnFragment);
				}
			}
		}

		public void setCurrentSelectedPositionForDragAndDrop(int currentSelectedPositionForDragAndDrop) {
			this.currentSelectedPositionForDragAndDrop = currentSelectedPositionForDragAndDrop;
		}

		public int getCurrentSelectedPositionForDragAndDrop() {
			return currentSelectedPositionForDragAndDrop;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager rebuild every page; otherwise the fragment refreshes
			// itself and the default unchanged position is kept.
			if(isNeedToClearFragments) {
				return PagerAdapter.POSITION_NONE;
			} else {
				if(object instanceof KanbanColumnFragment) {
					KanbanColumnFragment kanbanColumnFragment = (KanbanColumnFragment) object;
					kanbanColumnFragment.updateFragmentStateOnReload();
				}				
				return super.getItemPosition(object);
			}
		}

		public int getColumnTotalRecordCount(int position) {
			// Out-of-range positions count as zero.
			if(position >= 0 && position < kanbanColumnFragments.size()) {
				KanbanColumnFragment kanbanColumnFragment = kanbanColumnFragments.get(position);
				return kanbanColumnFragment.getZCKanbanColumn().getKanbanColumnTotalRecordsCount();
			}
			return 0;
		}

		public boolean isNeedToClearFragments() {
			return isNeedToClearFragments;
		}

		public void setNeedToClearFragments(boolean isNeedToClearFragments) {
			this.isNeedToClearFragments = isNeedToClearFragments;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		calculateDragModeValues();
	}

	/**
	 * An empty column list shows the no-categories view. With an existing adapter in update mode
	 * the fragments are synced in place; otherwise a new adapter is built from column 0.
	 */
	private void buildKanbanViewPager(ZCReport zcReport, boolean isUpdateMode, int buildingState) {

		List<ZCKanbanColumn> kanbanColumns = zcReport.getKanbanColumns();		
		if(kanbanColumns.size() < 1) {
			noCategoriesView.setVisibility(View.VISIBLE);
			pagerContainer.setVisibility(View.GONE);
		} else {
			if(kanbanPagerAdapter != null && isUpdateMode) {
				kanbanPagerAdapter.notifyKanbanColumnChangesToFragments(zcReport.getKanbanColumns(), this);
				kanbanPagerAdapter.notifyDataSetChanged();
				if(kanbanPagerAdapter.isNeedToClearFragments()) {
					// The flag must stay set until the pager has queried each page; the posted
					// runnable clears it afterwards.
					kanbanViewPager.post(new Runnable() {					
						@Override
						public void run() {
							kanbanPagerAdapter.setNeedToClearFragments(false);
						}
					});				
				}
				setCustomViewForTabLayout();
				// State 10 also returns to the first column.
				if(buildingState == 10) {
					kanbanViewPager.setCurrentItem(0, false);
				}
				zcReport.setCurrentKanbanColumn(kanbanViewPager.getCurrentItem());
			} else {
				noCategoriesView.setVisibility(View.GONE);
				pagerContainer.setVisibility(View.VISIBLE);

				// Padding mode uses no page margin.
				if(zcReport.isPadding()) {
					kanbanViewPager.setPageMargin(0);
				} else {
					kanbanViewPager.setPageMargin(pageMargin);
				}
				if(kanbanPagerAdapter != null) {
					// The old adapter's fragments are removed from the child fragment manager
					// before the new adapter is set.
					kanbanPagerAdapter.clearFragments();
				}				
				List<KanbanColumnFragment> kanbanColumnFragments = new ArrayList<KanbanColumnFragment>();
				for(int i = 0; i < kanbanColumns.size(); i++) {
					KanbanColumnFragment kanbanColumnFragment = new KanbanColumnFragment();
					kanbanColumnFragment.setZCKanbanColumn(kanbanColumns.get(i), this, i);
					kanbanColumnFragments.add(kanbanColumnFragment);
				}	
				kanbanPagerAdapter = new KanbanPagerAdapter(getChildFragmentManager(), kanbanColumnFragments);
				kanbanViewPager.setAdapter(kanbanPagerAdapter);
				setCustomViewForTabLayout();
				zcReport.setCurrentKanbanColumn(0);
			}
		}
		updateRecordsCount();
	}

	@Override
	public void onPostExecute() {
		onPostExecute(this.viewState);
	}

	@Override
	public void onPostExecute(int viewState) {
		// Without an activity the screen is closed.
		if(getActivity_2() == null) {
			mActivity.finish();
			return;
		}		

		if(zcReport != null) {
			// Results of a cancelled task are dropped.
			if(kanbanViewTask.isCancelled()) {
				return;
			}
			if(!isAdded()) {			//not attached yet, so the UI is rebuilt in onViewCreated
				isNeedToUpdateUIOnStart = true;
			}	
			// 1 is the first load, 7000 loads more columns, 7001 and 10 rebuild in place, and 7002
			// is the result of saving a dropped record.
			switch(viewState) {
			case 1:
				noCategoriesView.setText(ZCViewUtil.getMessage(mActivity, zcReport, R.string.commonerror_norecords));
				finishInlineLoading(kanbanFragmentView);
				setInlineViewTitle(kanbanFragmentView, zcReport);
				ZCViewUtil.setCustomFilterView(this, zcReport, mActivity, isInlineView, kanbanFragmentView, zcHtmlTag);
				updateMenuLayout();
				buildKanbanViewPager(zcReport, false, viewState);				
				break;
			case 7000:
				// Removes columns that are gone; the pager is notified only when that changed the
				// list.
				kanbanPagerAdapter.notifyKanbanColumnLoadMore(zcReport);						//changing our adapter
				if(kanbanPagerAdapter.isNeedToClearFragments()) {
					kanbanPagerAdapter.notifyDataSetChanged();
					kanbanViewPager.post(new Runnable() {					
						@Override
						public void run() {
							kanbanPagerAdapter.setNeedToClearFragments(false);
						}
					});				
				}
				setCustomViewForTabLayout();
				break;
			case 7001:
			case 10:
				buildKanbanViewPager(zcReport, true, viewState);
				updateMenuLayout();
				break;
			case 7002:
				// Clears the updating flag before any dialog is shown.
				kanbanView.setDragRecordUpdating(false);
				if(updateResponse == null || updateResponse.isError()) {
					AlertDialog dialog;
					String updateFailedErrorMessage = ZCViewUtil.getMessage(mActivity, zcReport, R.string.kanban_drop_recordupdate_failed);										
					// A status containing "*" gives the invalid-entries message. A status with a
					// comma gives the text after the first comma, e.g. "E1,Bad value" yields "Bad
					// value"; otherwise the main error message is used, or the status when that is
					// empty.
					if (updateResponse != null && updateResponse.isError()) {
						String[] errorMessageArray = updateResponse.getStatus().split(",");

						String errorMessage = updateResponse.getMainErrorMessage();

						if (updateResponse.getStatus().contains("*")) {
							updateFailedErrorMessage = mActivity.getResources().getString(R.string.form_submit_invalidentries);
						} else {
							if(!(errorMessageArray != null && errorMessageArray.length > 1)) {
								if(errorMessage == null || errorMessage.equals("")) {
									errorMessage = updateResponse.getStatus();
								}
							} else {
								errorMessage = updateResponse.getStatus().substring(errorMessageArray[0].length() + 1);
							}
							updateFailedErrorMessage = errorMessage;
						}											
					}
					dialog = ZCBaseUtil.showAlertDialog(mActivity, updateFailedErrorMessage, "");	
					final AlertDialog errorDialog = dialog;
					ZCBaseUtil.getAlertDialogButton(dialog, AlertDialog.BUTTON_POSITIVE).setOnClickListener(new android.view.View.OnClickListener() {
						@Override
						public void onClick(View v) {
							errorDialog.dismiss();
							// The failed drop is rolled back only after the user dismisses the
							// dialog.
							handleResponseAfterUpdate(true);
						}
					});
				} else {								
					handleResponseAfterUpdate(false);
				}
				updateMenuLayout();
				break;
			}
			super.onPostExecute(viewState);
		}
	}	

	@Override
	public List<String> getRecordIdsForActions() {
		return recordIds;
	}

	@Override
	public void setSelectedRecordForRecordAction(int parent) {	
		recordIds.clear();													//clearing previous data from record action array
		if(zcReport.getCurrentKanbanColumn() != null) {
			recordIds.add(zcReport.getCurrentKanbanColumn().getRecords().get(parent).getRecordId());
		}
	}

	@Override
	public void refreshContentOnReload() {
		buildKanbanViewPager(zcReport, true, viewState);
		updateRecordsCount();
	}

	@Override
	public void updateFragmentStateOnSuccessActivityResult(int requestCode, Intent data) {
		switch(requestCode) {
		case 10:
			// Only request code 10 rebuilds the pager.
			buildKanbanViewPager(zcReport, true, viewState);			//rebuilding kanban view pager
			break;
		}
	}

	/**
	 * On failure the source column gets back the record at the target's dropped position and the
	 * target removes its copy; on success the pager is rebuilt from the saved data. Both paths end
	 * by clearing the drag state, which must come last because it nulls the fragments.
	 */
	private void handleResponseAfterUpdate(boolean isUpdateFailed) {
		if(isUpdateFailed) {
			fromFragment.updateStateOnDropFailed(false, toFragment.getZCKanbanColumn().getRecords().get(toFragment.getDroppedRecordPosition()));
			toFragment.updateStateOnDropFailed(true, null);
		} else {
			buildKanbanViewPager(zcReport, true, viewState);
		}
		clearStoredDragAndDropState();
	}

	private void clearStoredDragAndDropState() {
		kanbanView.setDragState(KanbanView.DragState.DRAG_ENDED);
		currentDragStartedPosition = -1;
		fromFragment = null;
		toFragment = null;
		// The source column's selected record is cleared before both column references are
		// dropped.
		if(zcReport.getFromKanbanColumnForUpdate() != null) {
			zcReport.getFromKanbanColumnForUpdate().setSelectedRecordForUpdate(null);
		}
		zcReport.setToKanbanColumnForUpdate(null);
		zcReport.setFromKanbanColumnForUpdate(null);
	}

	private void updateMenuLayout() {
		ZCViewUtil.updateFooterMenuLayout(footerMenuShadow, footerMenuLayout, mActivity, zcReport, zcComponent, zcReport.getHeaderMenuAction(), this, null, isInlineView, this, zcHtmlTag);
	}

	public void setProgressBarId(int progressBarId) {
		this.progressBarId = progressBarId;
	}

	@Override
	public int getProgressBarId() {
		return progressBarId;
	}

	public void setReloadPageId(int reloadPageId) {
		this.reloadPageId = reloadPageId;
	}

	@Override
	public int getReloadPageId() {
		return reloadPageId;
	}

	@Override
	public ZCReport getZCView() {
		return zcReport;
	}

	@Override
	public void loadMoreKanbanColumns(ZCKanbanColumn kanbanColumn) {
		super.loadMoreKanbanColumns(kanbanColumn, this);
	}

	@Override
	public SwipeMenuListView.TouchEventIntercepter getTouchEventIntercepter() {
		return kanbanView;
	}

	@Override
	public ZCComponent getZCComponent() {
		return zcComponent;
	}

	@Override
	public void onStartDrag(View view, KanbanColumnFragment selectedColumnFragmentForDrag) {		
		if(getParentPageFragment() instanceof KanbanViewInlineHelper) {
			if(isInlineView && kanbanFragmentView.getParent() != null) {
				kanbanFragmentView.getParent().requestDisallowInterceptTouchEvent(true);
			}
			((KanbanViewInlineHelper)getParentPageFragment()).onDragStart();			
		}
		seletedTabPositionOnHover = -1;
		updateStateOfClickableViews(false);
		// The row is hidden while the floating card stands in for it.
		view.setVisibility(View.INVISIBLE);
		this.fromFragment = selectedColumnFragmentForDrag;
		// Pins the starting page in the adapter before the animation, so destroyItem keeps it
		// while the pager scrolls during the drag.
		kanbanPagerAdapter.setCurrentSelectedPositionForDragAndDrop(kanbanViewPager.getCurrentItem());
		runAnimationForDragAndDropMode(view, selectedColumnFragmentForDrag, true, false);
		updateFooterMenuLayout(true);
	}

	/**
	 * Showing fades the cancel footer in from 0 to 1 over 225ms; hiding fades it out and sets it
	 * GONE when the fade ends.
	 */
	private void updateFooterMenuLayout(boolean isToShow) {
		final View dragCancelLayout = kanbanFragmentView.findViewById(R.id.drag_cancel_layout);
		if(isToShow) {
			dragCancelLayout.setVisibility(View.VISIBLE);
			dragCancelView.setTextColor(mActivity.getResources().getColor(R.color.kanban_cancel_text_default_color));
			dragCancelView.setAlpha(1);
			dragCancelLayout.setAlpha(0);
			dragCancelLayout.animate().alpha(1).setDuration(225).start();			
		} else {
			ViewPropertyAnimatorCompat dragCancelLayoutAnimatorCompat = ViewCompat.animate(dragCancelLayout);
			dragCancelLayoutAnimatorCompat.alpha(0);
			dragCancelLayoutAnimatorCompat.withEndAction(new Runnable() {			
				@Override
				public void run() {
					dragCancelLayout.setVisibility(View.GONE);
				}
			});
			dragCancelLayoutAnimatorCompat.setDuration(225);
			dragCancelLayoutAnimatorCompat.start();
		}
	}

	private void updateRecordsCount() {
		// Counts are shown only once the adapter exists.
		if(kanbanPagerAdapter != null) {
			ZCViewUtil.updateRecordsCountInView(footerMenuLayout, mActivity, zcReport);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the report's current column in step with the pager;
		// setSelectedRecordForRecordAction reads it.
		zcReport.setCurrentKanbanColumn(position);
	}

	private void setCustomViewForTabLayout() {
		setCustomViewForTabLayout(0, kanbanTabLayout.getTabCount());
	}

	/**
	 * Reuses each tab's custom view or inflates one, then sets its title and count colour. When
	 * counts are enabled a non-negative count is shown and a negative one is made invisible but
	 * keeps its space; when disabled the count is GONE.
	 */
	private void setCustomViewForTabLayout(int fromIndex, int toIndex) {		
		LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
		// Used only outside inline mode.
		int kanbanTabTextColor = -1;
		if(isInlineView) {
			kanbanTabTextColor = ContextCompat.getColor(mActivity, R.color.inlineview_title_layout_color);
		} else {
			if(isNetworkAvailable) {
				kanbanTabTextColor = themeColor;
			} else {
				kanbanTabTextColor = Color.BLACK;
			}
		}
		for(int i = fromIndex; i < toIndex; i++) {
			TabLayout.Tab tab = kanbanTabLayout.getTabAt(i);
			if(tab != null) {
				View customTabHeaderView;
				ZCCustomTextView kanbanTabTitleTextView;
				ZCCustomTextView kanbanTabRecordCountTextview;
				if(tab.getCustomView() != null) {
					customTabHeaderView = tab.getCustomView();
					kanbanTabTitleTextView = (ZCCustomTextView) customTabHeaderView.findViewById(R.id.kanban_tab_title_textview); 
					kanbanTabRecordCountTextview = (ZCCustomTextView) customTabHeaderView.findViewById(R.id.kanban_tab_record_count_textview); 
				} else {
					customTabHeaderView = layoutInflater.inflate(R.layout.kanban_tab_layout, null);
					kanbanTabTitleTextView = (ZCCustomTextView) customTabHeaderView.findViewById(R.id.kanban_tab_title_textview); 
					kanbanTabRecordCountTextview = (ZCCustomTextView) customTabHeaderView.findViewById(R.id.kanban_tab_record_count_textview); 
					tab.setCustomView(customTabHeaderView);
				}
				if(isInlineView) {
					kanbanTabTitleTextView.setTextColor(ContextCompat.getColorStateList(mActivity, R.color.inline_kanban_tab_text_selector));
					kanbanTabRecordCountTextview.setTextColor(ContextCompat.getColor(mActivity, R.color.inlineview_title_layout_color));
					ViewCompat.setBackground(kanbanTabRecordCountTextview, ContextCompat.getDrawable(mActivity, R.drawable.inline_kanban_tabcount_bg_selector));
				} else {
					kanbanTabRecordCountTextview.setTextColor(kanbanTabTextColor);
				}
				kanbanTabTitleTextView.setText(kanbanPagerAdapter.getPageTitle(i));
				if(zcReport.isKanbanColumnRecordCountEnabled()) {
					int kanbanTotalRecordCount = kanbanPagerAdapter.getColumnTotalRecordCount(i);
					if(kanbanTotalRecordCount >= 0) {
						kanbanTabRecordCountTextview.setText(kanbanTotalRecordCount + "");
						kanbanTabRecordCountTextview.setVisibility(View.VISIBLE);
					} else {
						kanbanTabRecordCountTextview.setVisibility(View.INVISIBLE);
					}
				} else {
					kanbanTabRecordCountTextview.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void onToggleOfflineAndOnlineMode(boolean isOfflineEnabled, boolean isOnline) {
		if(kanbanTabLayout != null && kanbanTabContainer != null) {
			int kanbanTabTextColor = -1;
			if(!isOnline) {
				kanbanTabContainer.setBackgroundColor(Color.BLACK);
				kanbanTabLayout.setBackgroundColor(Color.BLACK);
				kanbanTabTextColor = Color.BLACK;
			} else {
				kanbanTabContainer.setBackgroundColor(themeColor);
				kanbanTabLayout.setBackgroundColor(themeColor);
				kanbanTabTextColor = themeColor;
			}			
			for(int i = 0; i < kanbanTabLayout.getTabCount(); i++) {
				TabLayout.Tab tab = kanbanTabLayout.getTabAt(i);
				ZCCustomTextView kanbanTabRecordCountTextview = (ZCCustomTextView) tab.getCustomView().findViewById(R.id.kanban_tab_record_count_textview);
				kanbanTabRecordCountTextview.setTextColor(kanbanTabTextColor);
			}
			ZCViewUtil.setElevation(0, mToolbar, mActivity);
		}
	}

	private void updateStateOfClickableViews(boolean isViewStateEnabled) {
		// Actions, toolbar and footer are disabled during a drag and enabled again when it ends.
		if(isViewStateEnabled) {
			enableActions();
			setEnabledPropertyForView(mToolbar, true);
			setEnabledPropertyForView(footerMenuLayout, true);
		} else {
			disableActions();
			setEnabledPropertyForView(footerMenuLayout, false);
			setEnabledPropertyForView(mToolbar, false);
		}
	}

	@Override
	public void onLongHoverOnTab() {
		if(kanbanViewPager != null && kanbanPagerAdapter != null) {
			int currentColumnPosition = kanbanViewPager.getCurrentItem();
			if(currentColumnPosition != seletedTabPositionOnHover) {
				kanbanViewPager.setCurrentItem(seletedTabPositionOnHover, true);
			}
		}
	}

	@Override
	public int getCurrentHoveredTabPosition() {		
		return seletedTabPositionOnHover;
	}

	@Override
	public boolean canStartDrag() {
		return true;
	}

	@Override
	public void setShowCrouton(boolean isShow) {

	}

	@Override
	public boolean getShowCrouton() {
		return false;
	}
}
