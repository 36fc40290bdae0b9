/*
 * Shows a kanban report as one ViewPager page per column, with a TabLayout of column headers kept
 * in step with the pager, and runs drag-and-drop of record cards between columns. Report data
 * enters through performReportUpdate and updateUIAfterReportRefresh, which call
 * buildKanbanViewPager; that method fills KanbanPagerAdapter with one KanbanColumnFragment per
 * column, and setCustomViewForTabLayout then gives each tab its title and record count. A drag
 * starts in onStartDrag, which shrinks the visible pages through runAnimationForDragAndDropMode.
 * While the card is dragged, hovering over a tab starts a KanbanTabViewHoverRunnable that can
 * switch the page. onDragEnd then leads to animateListForDrop and AnimateListForDropAction, which
 * call viewModel.updateRecordOnDrop, and onDroppedRecordUpdateCompleted finishes the move. The
 * drag state is shared across these calls in fromFragment, toFragment, currentHoveredTabPosition
 * and the scale fields, and clearStoredDragAndDropState resets it.
 */
package com.zoho.creator.ui.report.kanban

import unnamed.KanbanDragState
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.ZCCustomFilter
import com.zoho.creator.framework.model.components.report.ZCKanbanColumn
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCKanbanReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.report.base.interfaces.OnCustomFilterListener
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.common.observerEvent
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.model.ReportUIAction
import com.zoho.creator.ui.report.base.model.uiactions.ViewAggregateSummaryAction
import com.zoho.creator.ui.report.base.quickview.ReportFooterMenuLayoutBuilder

/**
 * Acts as the KanbanView drag listener, the pager's page listener and the tab-hover callback
 * target, so KanbanView, ViewPager and the hover runnable all call back into this one object.
 */
class KanbanReportFragment : KanbanReportBaseFragment(), KanbanView.DragModeListener,
    ViewPager.OnPageChangeListener, KanbanTabViewHoverRunnable.TabViewHoverListener {
    /**
     * Set in getFragmentView to the same inflated root as kanbanFragmentView; it is the one
     * non-private view handle.
     */
    lateinit var kanbanView: KanbanView
    private lateinit var kanbanViewPager: ViewPager
    private lateinit var kanbanFragmentView: KanbanView
    private lateinit var kanbanTabContainer: View
    private lateinit var kanbanTabLayout:TabLayout
    private lateinit var footerMenuLayout:LinearLayout
    private lateinit var footerMenuShadow:View
    /**
     * Stays null until buildKanbanViewPager first builds pages. Many drag and scroll methods
     * dereference it with !!, so they may only run after a report has been shown.
     */
    private var kanbanPagerAdapter: KanbanPagerAdapter? = null
    /**
     * Horizontal shift per page distance applied in drag mode, in pixels; calculateDragModeValues
     * sets it.
     */
    private var translateValue = 0f
    /**
     * Scale applied to each page's listContainer on top of the page zoom; calulateInnerScaleValues
     * sets these, and they return to 1 when it runs with scale 1 and translation 0.
     */
    private var innerXscale =  1f
    private var innerYscale =  1f
    /**
     * Pixel size that the dragged card shrinks toward over the cancel or header area;
     * getFragmentView sets these to 120dp and 44dp.
     */
    private var minXScaleValueOfCard = 0
    private var minYScaleValueOfCard = 0
    /**
     * Page zoom in drag mode: the X factor is recomputed from the screen width, while the Y factor
     * stays fixed at 0.9.
     */
    private var zoomFactorX =  0.8f
    private val zoomFactorY =  0.9f
    private lateinit var dragCancelView: ZCCustomTextView
    /**
     * These defaults are plain dp numbers; getFragmentView replaces both with pixel values before
     * any drag math reads them.
     */
    private  var previewPageSize = 18
    private  var pageMargin = 15
    private lateinit var noCategoriesView:ZCCustomTextView
    private lateinit var pagerContainer: View
    /**
     * Index of the tab currently under the dragged card, or -1 when no tab is hovered.
     */
    override var currentHoveredTabPosition = -1
    private var currentDragStartedPosition = -1
    private var tabViewHoverRunnable:KanbanTabViewHoverRunnable? = null
    /**
     * fromFragment is the column where the drag began, and onDragEnd sets toFragment to the page
     * showing at drop time. Both are nulled by clearStoredDragAndDropState.
     */
    private var fromFragment: KanbanColumnFragment? = null
    private var toFragment: KanbanColumnFragment? = null
    /**
     * Read on every access, so a rotation is picked up without caching.
     */
    private val screenWidth: Int
        get() = mActivity.resources.displayMetrics.widthPixels
    /**
     * Sampled once in onViewCreated and not updated afterwards here.
     */
    private var isOnline = false
    private var reportFooterMenuLayoutBuilder: ReportFooterMenuLayoutBuilder? = null

    /**
     * Inflates the KanbanView root and caches every child view the rest of the class uses. It
     * links tabs to the pager and converts the dp constants into pixels for the drag math.
     */
    override fun getFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        fragmentContext = requireContext()
        // Clears the split-touch window flag on the host activity's window while the kanban view
        // is created.
        mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_SPLIT_TOUCH)
        kanbanFragmentView = inflater.inflate(R.layout.kanban_view_layout, container, false)
                as KanbanView
        kanbanView = kanbanFragmentView
        kanbanTabContainer = kanbanFragmentView.findViewById(R.id.kanban_tab_container)
        kanbanTabLayout = kanbanFragmentView.findViewById(R.id.kanban_tabLayout)
        kanbanViewPager = kanbanFragmentView.findViewById(R.id.kanbanviewpager)
        footerMenuLayout = kanbanFragmentView.findViewById(R.id.footer_menu_layout)
        dragCancelView = kanbanFragmentView.findViewById(R.id.drag_cancel_textview)
        pagerContainer = kanbanFragmentView.findViewById(R.id.kanban_tabLayout_container)
        noCategoriesView = kanbanFragmentView.findViewById(R.id.no_categories_available)
        footerMenuShadow = kanbanFragmentView.findViewById(R.id.footer_menu_shadow_view)
        // Close icon at size 15 with 8dp end padding. It goes on the right in RTL layouts and on
        // the left otherwise, so it always sits on the text's start side.
        val closedDrawable = FontIconDrawable(fragmentContext,
            fragmentContext.resources.getString(R.string.icon_close), 15, ContextCompat.getColor(
                fragmentContext, R.color.kanban_cancel_text_default_color))
        closedDrawable.setPadding(0,0,
            ZCBaseUtil.dp2px(8, fragmentContext))
        if(ZCBaseUtil.isRTL(fragmentContext)){
            dragCancelView.setCompoundDrawablesWithIntrinsicBounds(null,null,closedDrawable,null)
        }
        else{
            dragCancelView.setCompoundDrawablesWithIntrinsicBounds(closedDrawable,null,null,null)
        }
        kanbanTabLayout.isSmoothScrollingEnabled = true
        // Links the tabs to the pager. TabLayout repopulates its tabs whenever the adapter
        // changes, which is why the custom tab views are rebuilt after every data-set change.
        kanbanTabLayout.setupWithViewPager(kanbanViewPager)
        // The transformer reads the drag state on every scroll, so pages that come into view
        // mid-drag get the drag-mode scale and offset.
        kanbanViewPager.setPageTransformer(false, DragModeTransformer())
        // Keeps two pages on each side alive, so the neighbours that
        // runAnimationForDragAndDropMode fetches with getRegisteredFragment are instantiated.
        kanbanViewPager.offscreenPageLimit = 2
        kanbanViewPager.addOnPageChangeListener(this)
        // dp2px converts to pixels; for example, 120dp at a density of 2 gives 240px.
        minXScaleValueOfCard = ZCBaseUtil.dp2px(120, fragmentContext)
        minYScaleValueOfCard = ZCBaseUtil.dp2px(44, fragmentContext)
        pageMargin = ZCBaseUtil.dp2px(15, fragmentContext)
        previewPageSize = ZCBaseUtil.dp2px(18, fragmentContext)
        return kanbanFragmentView
    }

    /**
     * Returns the cached root, so it is only valid after the inflating overload has run.
     */
    override fun getFragmentView(): View {
        return kanbanFragmentView
    }

    /**
     * Returns early when the view model has no component. Each cast below requires
     * customProperties to be a KanbanReportCustomProperties, or a ClassCastException is thrown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.zcComponent ?: return
        isOnline = ZCBaseUtil.isNetworkAvailable(fragmentContext)
        kanbanTabContainer.setBackgroundColor((customProperties as KanbanReportCustomProperties).tabBackgroundColor)
        kanbanTabLayout.setBackgroundColor((customProperties as KanbanReportCustomProperties).tabBackgroundColor)
        kanbanTabLayout.setSelectedTabIndicatorColor((customProperties as KanbanReportCustomProperties).tabIndicatorColor)
        ViewCompat.setElevation(kanbanTabContainer,(customProperties as KanbanReportCustomProperties).tabLayoutElevation)
        // Hands KanbanView the tab header and the footer layout that it uses during a drag.
        kanbanView.setColumnHeaderView(kanbanTabContainer)
        kanbanView.setCancelDragLayout(footerMenuLayout)

    }

    /**
     * Rebuilds pages after a column load-more finishes, on success or on error. The adapter drops
     * fragments for columns that are gone and reloads cards. If any were dropped,
     * notifyDataSetChanged with the flag set makes every page re-instantiate. The flag is cleared
     * in a posted task, after the pager has finished its synchronous pass, so later position
     * checks stop forcing a rebuild. Tab custom views are set again because the tabs were
     * repopulated.
     */
    override fun registerObservers(rootView: View) {
        super.registerObservers(rootView)
        viewModel.columnLoadMoreEvent.observerEvent(viewLifecycleOwner) {
            val resource = it as com.zoho.creator.ui.base.common.Resource<*>
            if (resource.status == ResourceStatus.SUCCESS || resource.status == ResourceStatus.ERROR) {
                val pagerAdapter = kanbanPagerAdapter
                if (pagerAdapter != null) {
                    pagerAdapter.notifyKanbanColumnLoadMore(viewModel.zcReport)
                    if (pagerAdapter.isNeedToClearFragments) {
                        pagerAdapter.notifyDataSetChanged()
                        kanbanViewPager.post {
                            pagerAdapter.isNeedToClearFragments = false
                        }
                    }
                    setCustomViewForTabLayout()
                }
            }
        }
    }

    /**
     * Gives every column page the same night-mode override as this fragment.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is KanbanColumnFragment) {
            childFragment.setNightModeOverride(nightModeOverride)
        }
    }

    private val currentItem: Int
        get() = kanbanViewPager.currentItem

    /**
     * Runs for each visible page on every scroll step. page.tag must hold the page index as an
     * integer string; pages without a tag are left alone. In drag mode, a page at offset 1 moves
     * left by translateValue so that neighbours peek in around the shrunken page. The drag-here
     * label is counter-scaled, for example 1/0.8 = 1.25, so its text keeps its normal size.
     * Outside drag mode, the page returns to identity and its drag layer is hidden.
     */
    private inner class DragModeTransformer : ViewPager.PageTransformer {
        override fun transformPage(page: View, pageOffset: Float) {
            if(page.tag!=null) {
                val position = Integer.parseInt(page.tag.toString())
                if (kanbanPagerAdapter != null) {
                    val fragment = kanbanPagerAdapter!!.getRegisteredFragment(position)
                    if (fragment != null) {
                        val dragLayerChildView = fragment.dragLayerChild
                        fragment.listContainer.scaleX = innerXscale
                        fragment.listContainer.scaleY = innerYscale
                        if (kanbanView.isInDragMode) {
                            val hereDragView = fragment.dragHereTextView
                            page.translationX = -translateValue * pageOffset
                            page.scaleX = zoomFactorX
                            page.scaleY = zoomFactorY
                            if(dragLayerChildView.alpha!=1.0f) {
                                dragLayerChildView.alpha = 1.0f
                            }
                            hereDragView.scaleX = 1 / zoomFactorX
                            hereDragView.scaleY = 1 / zoomFactorY
                            return
                        }
                        if(dragLayerChildView.alpha!= 0.0f) {
                            dragLayerChildView.alpha = 0.0f
                        }
                        page.translationX = 0f
                        page.scaleX = 1f
                        page.scaleY = 1f
                    }
                }
            }
        }
    }

    /**
     * Enters drag mode when drag is true and leaves it otherwise, animating the current page and
     * its neighbours. The range is currentItem-1..currentItem+1, clamped at the ends. Neighbours
     * animate their scale and translation, while the current page only scales. The once-per-call
     * work, starting the drag or running the drop animation, hangs on the first index of the
     * range. drop is passed to animateListForDrop as its cancel flag.
     */
    private fun runAnimationForDragAndDropMode(
        listView: View, draggedColumnFragment: KanbanColumnFragment,
        drag: Boolean, drop: Boolean
    ) {
        calculateDragModeValues()
        var scaleX = zoomFactorX
        var scaleY = zoomFactorY
        // Total inset used for the inner scale. For example, 13dp at a density of 2 is 26px, times
        // 2 gives 52px.
        var translationX = (ZCBaseUtil.dp2px(13, fragmentContext) * 2).toFloat()
        val tabSelectedFragmentStartAlphaValue: Float
        // When leaving drag mode, every target is identity: scale 1, no translation, drag layer
        // fading to transparent, and inner scales back to 1.
        if (!drag) {
            scaleX = 1.0f
            scaleY = 1.0f
            translationX = 0.0f
            tabSelectedFragmentStartAlphaValue = 0.0f
        } else {
            tabSelectedFragmentStartAlphaValue = 1.0f
        }
        // Example: with 3 pages and currentItem 0, the range is 0..1; with currentItem 2, the last
        // page, the range is 1..2.
        val leftSideOfDragViewStartPosition = if (currentItem == 0) 0 else currentItem - 1
        val rightSideOfDragViewEndPosition =
            if (currentItem == kanbanPagerAdapter!!.count - 1) currentItem else currentItem + 1
        for (i in leftSideOfDragViewStartPosition..rightSideOfDragViewEndPosition) {
            val fragment = kanbanPagerAdapter!!.getRegisteredFragment(i)
            // Pages whose fragment has no view yet are skipped entirely.
            val fragmentView = fragment.view as ViewGroup?
            if(fragmentView!=null) {

                // On drag, the inner scales are computed before startDrag, so getDragViewScaleX
                // already returns drag-mode values. On drop, animateListForDrop runs first, so its
                // coordinate mapping still sees the drag-mode scales before they are reset to 1.
                if (i == leftSideOfDragViewStartPosition) {
                    if (drag) {
                        calulateInnerScaleValues(scaleX, scaleY, translationX)
                        currentDragStartedPosition = currentItem
                        kanbanView.startDrag(this, listView, draggedColumnFragment,viewModel.zcReport.isPadding)
                    } else {
                        animateListForDrop(listView, kanbanView, drop)
                        calulateInnerScaleValues(scaleX, scaleY, translationX)
                    }
                }
                // Neighbouring pages get their inner list scale at once, then animate the outer
                // scale, translation and drag-layer alpha over 250ms.
                if (i != currentItem) {
                    if(fragment.dragLayerChild.alpha!= 0.0f) {
                        fragment.dragLayerChild.alpha = 1.0f
                    }
                    fragment.listContainer.scaleX = innerXscale
                    fragment.listContainer.scaleY = innerYscale
                    val holder3 = PropertyValuesHolder.ofFloat(View.SCALE_X, scaleX)
                    val holder4 = PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleY)
                    var pageTranslationX = 0.0f
                    // Moves neighbours toward the centre. For example, with currentItem 2, page 1
                    // shifts by +translateValue and page 3 by -translateValue.
                    if (drag) {
                            pageTranslationX = (currentItem - i) * translateValue
                    }
                    val holder5 =
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_X, pageTranslationX)
                    val interpolator = if(drag) AccelerateInterpolator(1f) else DecelerateInterpolator(1f)
                    ObjectAnimator.ofPropertyValuesHolder(fragmentView,holder3,holder4,holder5)
                        .setDuration(250).start()
                    fragment.dragLayerChild.animate().alpha(tabSelectedFragmentStartAlphaValue)
                        .setInterpolator(interpolator)
                        .setDuration(250).start()
                }
                else{
                    // On the current page the drag-here label is hidden; when leaving, the empty
                    // and progress views are hidden too.
                    fragment.dragHereTextView.visibility = View.GONE
                    if(!drag){
                        fragment.noRecordsView.visibility = View.GONE
                        fragment.progressView.visibility = View.GONE
                    }
                    val interpolator = if(drag) AccelerateInterpolator(1.4f) else DecelerateInterpolator(1.4f)

                    fragment.listContainer.animate().setDuration(250).scaleY(innerYscale).scaleX(innerXscale).start()
                    fragment.dragLayerChild.animate().alpha(tabSelectedFragmentStartAlphaValue).setInterpolator(interpolator)
                        .setDuration(250).start()
                    // After the drop's scale-back ends, both columns drop their card translations
                    // and the target page's x offset is zeroed.
                    ViewCompat.animate(fragmentView).setDuration(250).scaleX(scaleX).scaleY(scaleY).withEndAction {
                        if(!drag){
                            fromFragment?.resetTranslations()
                            toFragment?.resetTranslations()
                                toFragment?.view?.translationX = 0f
                        }
                    }.start()
                }
                }
        }
    }

    /**
     * Shrinks the list inside a zoomed page so that the drag inset fits. Example: pager width
     * 1000, scaleX 0.8, translationX 52 and no padding give currentWidth 800 and innerXscale (800
     * - 41.6)/800 = 0.948. Padded reports halve the horizontal inset to 26, giving 0.974. The
     * height always uses the full inset.
     */
    private fun calulateInnerScaleValues(scaleX: Float, scaleY: Float, translationX: Float) {
        val currentWidth = kanbanViewPager.measuredWidth * scaleX
        val translateValueForSlideInnerContent =
            if(viewModel.zcReport.isPadding) translationX / 2 else translationX
        innerXscale = (currentWidth - translateValueForSlideInnerContent * scaleX) / currentWidth
        val currentHeight = kanbanViewPager.measuredHeight * scaleY
        innerYscale =
            (currentHeight - translationX * scaleY) / currentHeight
    }

    /**
     * Example: screen 1080px, preview 36px and margin 30px give zoomFactorX (1080 - 132)/1080 ≈
     * 0.878. translateValue is 72 + 60 = 132px, or 72 + 30 = 102px for padded reports, which use
     * no page margin.
     */
    private fun calculateDragModeValues() {
        zoomFactorX = (screenWidth - (previewPageSize + pageMargin) * 2).toFloat() / screenWidth
        translateValue =
            if (!viewModel.zcReport.isPadding) (previewPageSize * 2 + pageMargin * 2).toFloat() else (previewPageSize * 2 + pageMargin).toFloat()
    }

    /**
     * Called when a column header is tapped; it scrolls smoothly to that page.
     */
    override fun onColumnClicked(columnIndex: Int) {
        kanbanViewPager.setCurrentItem(columnIndex, true)
    }

    /**
     * direction is an offset in columns; for example, page 2 with -1 moves to page 1. It returns
     * false when the target falls outside 0 until count, so the caller knows no scroll happened.
     */
    override fun autoScrollByColumn(direction: Int): Boolean {
        val scrollColumn = kanbanViewPager.currentItem + direction
        if (scrollColumn >= 0 && scrollColumn < kanbanPagerAdapter!!.count) {
            kanbanViewPager.setCurrentItem(scrollColumn, true)
            return true
        }
        return false
    }

    /**
     * Scrolls the tab strip by direction pixels during a drag. Child 0 of TabLayout is its tab
     * strip, so its width is the full content width and the maximum scrollX is that width minus
     * the visible width. For example, 1500 - 1000 means it stops at 500. It returns false for a
     * zero direction or at either edge.
     */
    override fun autoScroll(direction: Int): Boolean {
        val tabLayoutWidth = kanbanTabLayout.width
        val widthWithoutpadding = tabLayoutWidth - kanbanTabLayout.paddingRight - kanbanTabLayout.paddingLeft
        val tabLayoutItemWidth = kanbanTabLayout.getChildAt(0).width
        if (direction == 0 || direction < 0 && kanbanTabLayout.scrollX <= 0 || direction > 0 && kanbanTabLayout.scrollX >= tabLayoutItemWidth - widthWithoutpadding) {
            return false
        }
        kanbanTabLayout.smoothScrollBy(direction, 0)
        return true
    }

    /**
     * The floating card is scaled by the page zoom times the inner list scale, so it matches the
     * cards in the shrunken list; for example, 0.878 × 0.948 ≈ 0.832.
     */
    override fun getDragViewScaleX(): Float {
        return zoomFactorX * innerXscale
    }

    override fun getDragViewScaleY(): Float {
        return zoomFactorX * innerXscale
    }

    /**
     * Drags are always allowed from this listener.
     */
    override fun canStartDrag(): Boolean {
        return true
    }

    /**
     * The dragged card's first child must be a FrameLayout whose foreground is a
     * TransitionDrawable. When the card enters the cancel area, it shrinks so its width becomes
     * minXScaleValueOfCard; for example, 240 / 600 gives a scale of 0.4 on both axes. The cancel
     * label dims to 0.45 and the foreground transition starts. Leaving the area reverses all
     * three.
     */
    override fun onUserTryToCancelEvent(isCancelDrag: Boolean, dragedView: CardView) {
        val dragCancelFrontView = (dragedView.getChildAt(0) as FrameLayout).foreground as TransitionDrawable
        if (isCancelDrag) {
            val dropViewScaleValue = minXScaleValueOfCard.toFloat() / dragedView.measuredWidth
            dragedView.animate().scaleX(dropViewScaleValue).scaleY(dropViewScaleValue).setDuration(150).start()
            dragCancelView.animate().alpha(0.45f).setDuration(150).start()
            dragCancelFrontView.startTransition(150)
        } else {
            dragedView.animate().scaleX(getDragViewScaleX()).scaleY(getDragViewScaleY()).setDuration(225).start()
            dragCancelView.animate().alpha(1.0f).setDuration(150).start()
            dragCancelFrontView.reverseTransition(150)
        }
    }

    /**
     * Same shrink and foreground transition when the card moves from the pager into the tab
     * header. Moving back into the pager also clears every tab highlight.
     */
    override fun onTransitionBtwHeaderAndPager(
        isUserTryToDrop: Boolean,
        dragedView: CardView
    ) {
        val dragCancelFrontView = (dragedView.getChildAt(0) as FrameLayout).foreground as TransitionDrawable
        if (isUserTryToDrop) {
            val dropViewScaleValue = minXScaleValueOfCard.toFloat() / dragedView.measuredWidth
            dragedView.animate().scaleX(dropViewScaleValue).scaleY(dropViewScaleValue).setDuration(225).start()
            dragCancelFrontView.startTransition(150)
        } else {
            dragedView.animate().scaleX(getDragViewScaleX()).scaleY(getDragViewScaleY()).setDuration(225).start()
            dragCancelFrontView.reverseTransition(150)
            resetTabLayoutSelectors()
        }
    }

    /**
     * Restores the ripple selector on every tab's parent and forgets the hovered tab. Every tab
     * must already have a custom view from setCustomViewForTabLayout.
     */
    private fun resetTabLayoutSelectors() {
        currentHoveredTabPosition = -1
        for (i in 0 until kanbanTabLayout.tabCount) {
            val tabLayoutTextView = kanbanTabLayout.getTabAt(i)!!.customView
            if (tabLayoutTextView!!.parent is View) {
                (tabLayoutTextView.parent as View).background = ContextCompat.getDrawable(
                    fragmentContext, R.drawable.kanban_tab_layout_ripple_selector
                )
            }
        }
    }

    /**
     * With isEdge set, the highlight is cleared only while the strip can still scroll both ways,
     * that is, with scrollX strictly inside its range; at either extreme nothing changes.
     * Otherwise dragStatus is an x position in the tab layout, and adding scrollX turns it into
     * strip coordinates that compare with each tab's x. Only a change of hovered tab restarts the
     * hover runnable, so staying over one tab lets its timer run out and call onLongHoverOnTab.
     */
    override fun onDragHoverOnHeader(dragStatus: Float, isEdge: Boolean, touchEvent: MotionEvent ) {
        if (isEdge) {
            val tabLayoutWidth = kanbanTabLayout.width
            val widthWithoutpadding = tabLayoutWidth - kanbanTabLayout.paddingRight - kanbanTabLayout.paddingLeft
            val tabLayoutItemWidth = kanbanTabLayout.getChildAt(0).width
            if (kanbanTabLayout.scrollX > 0 && kanbanTabLayout.scrollX < tabLayoutItemWidth - widthWithoutpadding) {
                resetTabLayoutSelectors()
                return
            }

        } else {
            val currentX = (dragStatus + kanbanTabLayout.scrollX).toInt()
            for (i in 0 until kanbanTabLayout.tabCount) {
                val tabLayoutTextView: View? = if (kanbanTabLayout.getTabAt(i) != null && kanbanTabLayout.getTabAt(i)!!.customView != null) {
                    kanbanTabLayout.getTabAt(i)!!.customView
                } else {
                    null
                }

                if (tabLayoutTextView != null && tabLayoutTextView.parent is View) {
                    val tabParentView = tabLayoutTextView.parent as View
                    if (tabParentView.x <= currentX && tabParentView.x + tabParentView.width >= currentX) {
                        if (currentHoveredTabPosition != i) {
                            tabParentView.background = ContextCompat.getDrawable(
                                fragmentContext, R.drawable.kanban_header_hover_drawable)
                            currentHoveredTabPosition = i
                            if (tabViewHoverRunnable == null) {
                                tabViewHoverRunnable = KanbanTabViewHoverRunnable(this)
                            } else {
                                tabViewHoverRunnable!!.stopRunnable()
                            }
                            tabViewHoverRunnable!!.startRunnable(currentHoveredTabPosition)
                        }
                    } else {
                        tabParentView.background = ContextCompat.getDrawable(
                            fragmentContext, R.drawable.kanban_tab_layout_ripple_selector
                        )
                    }
                }

            }

        }
    }

    /**
     * Called by the hover runnable when a tab stays hovered; it switches to that tab's page with
     * animation if it is not already showing.
     */
    override fun onLongHoverOnTab() {
        if (kanbanPagerAdapter != null) {
            if (kanbanViewPager.currentItem != currentHoveredTabPosition) {
                kanbanViewPager.setCurrentItem(currentHoveredTabPosition, true)
            }
        }
    }

    /**
     * On cancel, the pager jumps back without animation to the page where the drag began.
     * Otherwise, if a valid tab is hovered, it jumps to that tab's page. Whatever page is then
     * current becomes toFragment before the leave animation runs, and isCancelDrag is passed on as
     * drop. Afterwards the UI is re-enabled, the pinned page is released and parent touch
     * interception is allowed again.
     */
    override fun onDragEnd(
        selectedViewForDrag: View, dragBitmapParent: KanbanView,
        kanbanColumnFragment: KanbanColumnFragment, isCancelDrag: Boolean
    ) {
        if (isCancelDrag) {
            kanbanViewPager.setCurrentItem(kanbanPagerAdapter!!.currentSelectedPositionForDragAndDrop, false)
        }
        else if(currentHoveredTabPosition>=0 && currentHoveredTabPosition< kanbanPagerAdapter!!.count){
            kanbanViewPager.setCurrentItem(currentHoveredTabPosition, false)
            resetTabLayoutSelectors()
        }
        // getItem returns the adapter's stored fragment for that position.
        toFragment = kanbanPagerAdapter!!.getItem(currentItem) as KanbanColumnFragment
        runAnimationForDragAndDropMode(selectedViewForDrag, kanbanColumnFragment, false, isCancelDrag)
        updateStateOfClickableViews(true)
        updateFooterMenuLayoutInDragMode(false)
        // Releases the pin, so destroyItem may remove the drag-source page again.
        kanbanPagerAdapter!!.currentSelectedPositionForDragAndDrop = -1
        val parent = kanbanFragmentView.parent
        parent?.requestDisallowInterceptTouchEvent(false)
        embeddableTouchActionHelper?.setTouchEnabled(true)
    }

    /**
     * Ends a drag without a move: the source column is told through moveCard, both columns clear
     * their card translations, the hidden original view is shown, the floating drag views are
     * hidden and cleared, and all stored drag state is reset.
     */
    internal fun onFinishOfDragEventCancelled(viewForAnimation: View, dragLayerParent: KanbanView) {
        fromFragment?.moveCard(false, true, null, -1)
        toFragment?.resetTranslations()
        fromFragment?.resetTranslations()
        viewForAnimation.visibility = View.VISIBLE
        dragLayerParent.hideDragViews()
        dragLayerParent.clearObjects()
        clearStoredDragAndDropState()
        kanbanView.setDragState(KanbanDragState.DRAG_ENDED)
    }

    /**
     * Does nothing unless both fragments are set. A cancel, or a target column that refuses drops,
     * across different columns slides the floating card off screen: leftwards when the target is
     * to the right, for example from 0 to 2 gives -screenWidth. It then finishes as cancelled.
     * Every other case, including a cancel within the same column, moves the card to a computed
     * landing spot and then runs AnimateListForDropAction.
     */
    private fun animateListForDrop(listViewForAnimation: View,
        dragLayerParent: KanbanView, isCancelDrag: Boolean ) {
        toFragment ?: return
        fromFragment ?: return

        val isReorder = toFragment!!.column == fromFragment!!.column
        if ((isCancelDrag || !toFragment!!.column.isDropAllowed()) && !isReorder) {
            if (isCancelDrag) {
                dragLayerParent.hideDragViews()
            }
            val xTranslationValue = if (toFragment!!.columnIndex > fromFragment!!.columnIndex) -screenWidth.toFloat() else screenWidth.toFloat()
            val exitValueAnimator = ViewCompat.animate(dragLayerParent.getDragBitmapView()).setDuration(250).translationX(xTranslationValue).withEndAction {
                onFinishOfDragEventCancelled(listViewForAnimation,dragLayerParent)
            }
            exitValueAnimator.start()
        } else {
            val listView = toFragment!!.recyclerView
            var dropFinishedPosition = -1
            var resultX = 0
            var resultY = 0
            // Scans the visible rows. In a reorder, only the row holding the dragged record
            // counts. Otherwise the first row with top ≥ 0 becomes the landing slot, and that row
            // and every later visible row slide down to open a gap.
            for (i in 0 until listView.childCount) {
                val currentView = listView.getChildAt(i)
                val dataPosition = listView.getChildAdapterPosition(currentView)
                if (dataPosition != RecyclerView.NO_POSITION) {
                    if (isReorder && dataPosition != fromFragment!!.column.records.indexOf(fromFragment!!.draggedRecord)) {
                        continue
                    }

                    if (isReorder || currentView.top >= 0) {
                        if (dropFinishedPosition < 0) {
                            // Maps the child's window location into the unscaled coordinates of the list container
                            val draggedViewLocation = IntArray(2)
                            val parentLocation = IntArray(2)
                            if(viewModel.zcReport.isPadding){
                                currentView.findViewById<View>(R.id.swipemenu_parent).getLocationInWindow(draggedViewLocation)
                            }
                            else{
                                currentView.getLocationInWindow(draggedViewLocation)
                            }
                            val dragView = toFragment!!.view as ViewGroup?
                            val dragListView = toFragment!!.listContainer
                            val viewOffsetPoint = Rect()
                            // Visible size of the target list after page and list scaling, used to
                            // undo the scaling below.
                            val width = (dragView!!.width * dragView.scaleX * dragListView.scaleX)
                            val height = (dragView.height * dragView.scaleY * dragListView.scaleY)
                            kanbanView.getLocationInWindow(parentLocation)
                            kanbanView.offsetDescendantRectToMyCoords(
                                dragListView, viewOffsetPoint
                            )
                            // Scaling happens about the centre, so half of the lost size lies on
                            // each side. Example: width 1000 shown as 832 gives extraX 84. A row
                            // at x 200 relative to the kanban with a list offset of 0 gives 116,
                            // and 116 / 0.832 gives 139 in unscaled coordinates.
                            val extraX = (dragView.width - width) / 2
                            val extraY = (dragView.height - height) / 2
                            val dropPointX = (draggedViewLocation[0] - parentLocation[0]).toFloat()
                            val dropPointY = (draggedViewLocation[1] - parentLocation[1]).toFloat()
                            resultY = (dropPointY - extraY).toInt() - viewOffsetPoint.top
                            resultX = (dropPointX - extraX).toInt() - viewOffsetPoint.left
                            resultY = (resultY / (height / dragView.height)).toInt()
                            resultX = (resultX / (width / dragView.width)).toInt()
                            resultX += viewOffsetPoint.left
                            resultY += viewOffsetPoint.top
                            dropFinishedPosition = dataPosition
                            if (isReorder) {
                                break
                            }
                        }
                        // Gap to open: the card height plus the top and bottom card margins in
                        // padded reports, or the card height plus the divider otherwise.
                        val distanceForAnimation = if(viewModel.zcReport.isPadding){
                            dragLayerParent.getDragBitmapView().measuredHeight+fragmentContext.resources.getDimension(R.dimen.recordlist_cardview_top_margin).toInt()+fragmentContext.resources.getDimension(R.dimen.recordlist_cardview_bottom_margin).toInt()
                        }
                        else {
                            dragLayerParent.getDragBitmapView().measuredHeight + toFragment!!.dividerHeight
                        }
                        val calculatedZCHeight = distanceForAnimation.toFloat()
                        currentView.animate().setDuration(200).translationY(calculatedZCHeight).start()
                    }
                }
            }
            // With no usable row, for example an empty list, the drop goes to position 0 at the
            // top of the list. Padded reports add the card's left and top margins and the first
            // item's extra top padding.
            if (dropFinishedPosition < 0) {
                dropFinishedPosition = 0
                val dragListView = toFragment!!.listContainer
                val viewOffsetPoint = Rect()
                kanbanView.offsetDescendantRectToMyCoords(dragListView, viewOffsetPoint)
                if(viewModel.zcReport.isPadding){
                    resultX = fragmentContext.resources.getDimension(R.dimen.recordlist_cardview_left_margin).toInt()
                    resultY = (fragmentContext.resources.getDimension(R.dimen.recordlist_cardview_top_margin)+fragmentContext.resources.getDimension(R.dimen.recordlist_cardview_firstitem_extra_top_padding)).toInt()
                }
                resultY += viewOffsetPoint.top

            }
            val finalResultX = resultX
            val finalResultY = resultY
            // Moves the card to the landing point at full scale while the pages scale back to 1,
            // then hands off to the end action.
            val exitValueAnimator = ViewCompat.animate(kanbanView.getDragBitmapView()).translationX(
                finalResultX.toFloat()).translationY(finalResultY.toFloat()).scaleX(1.0f).scaleY(1.0f)
                .setDuration(300).withEndAction(AnimateListForDropAction(isCancelDrag,
                this,listViewForAnimation, dragLayerParent, isReorder,
                    toFragment!!,fromFragment!!, dropFinishedPosition))
            exitValueAnimator.start()

        }
    }

    /**
     * Runs after the landing animation. It carries the fragments and drop position captured when
     * the animation was built, rather than reading the fragment's fields when it runs.
     */
    internal class AnimateListForDropAction(
        private var isCancelDrag: Boolean,
        private var kanbanReportFragment: KanbanReportFragment,
        private var listViewForAnimation: View,
        private var dragLayerParent: KanbanView,
        private var isReorder: Boolean,
        private var toColumnFragment: KanbanColumnFragment,
        private var fromColumnFragment: KanbanColumnFragment,
        private var finalDropPosition: Int
    ): Runnable {
        override fun run() {
            if (isCancelDrag) {
                kanbanReportFragment.onFinishOfDragEventCancelled(listViewForAnimation,dragLayerParent)
                return
            }
            if (isReorder) {
                // Columns keep no manual order, so a drop back into the same column ends like a
                // cancelled drag: the card returns to its row.
                kanbanReportFragment.onFinishOfDragEventCancelled(listViewForAnimation, dragLayerParent)
            } else {
                // Returns without moving anything when the source column has no dragged record.
                fromColumnFragment.draggedRecord ?: return
                val draggedRecord = fromColumnFragment.draggedRecord!!
                // The card moves between the columns at once; the server update follows, and
                // onDroppedRecordUpdateCompleted puts it back if the update fails.
                fromColumnFragment.moveCard(true, false, null, -1)
                // Inserts the record into the target column at the slot chosen in
                // animateListForDrop, or at 0 when no row was usable.
                toColumnFragment.moveCard(false, false, draggedRecord, finalDropPosition)
                dragLayerParent.hideDragViews()
                listViewForAnimation.visibility = View.VISIBLE
                // Marks KanbanView as waiting on the server; onDroppedRecordUpdateCompleted clears
                // it.
                dragLayerParent.setDragRecordUpdating(true)
                // Sends the source and target columns, the record and the current network state to
                // the view model.
                kanbanReportFragment.viewModel.updateRecordOnDrop(
                    fromColumnFragment.column, toColumnFragment.column, draggedRecord,
                    kanbanReportFragment.defaultAsyncProperties,
                    ZCBaseUtil.isNetworkAvailable(kanbanReportFragment.fragmentContext)
                )
            }
        }
    }

    /**
     * Screen width changes with rotation, so the drag zoom and page shift are recomputed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        calculateDragModeValues()
    }

    /**
     * On failure, the record now at the target's dropRecordPosition is handed back to the source
     * column and the target clears its copy. On success, the pager is rebuilt in place with the
     * refreshed columns and the report-change hook runs. Both paths clear the drag state and
     * refresh the footer and record count.
     */
    override fun onDroppedRecordUpdateCompleted(isDropFailed: Boolean) {
        kanbanView.setDragRecordUpdating(false)
        if(isDropFailed){
            toFragment?.let {
                // The element at dropRecordPosition must be a ZCRecord, and the index must be
                // within the target's records.
                fromFragment?.updateDraggedRecord(it.column.records[it.dropRecordPosition] as ZCRecord, false)
                it.updateDraggedRecord(null, true)
            }

        }
        else{
            buildKanbanViewPager(viewModel.zcReport,true)
            onReportDataChangeActionCompleted()
        }
        clearStoredDragAndDropState()
        afterRecordsUpdated()
    }

     /**
      * Resets everything shared across one drag, so the next drag starts with no source, target or
      * start page.
      */
     internal fun clearStoredDragAndDropState(){
        kanbanView.setDragState(KanbanDragState.DRAG_ENDED)
        currentDragStartedPosition = -1
        fromFragment = null
        toFragment = null
    }

    override fun onPageScrolled(
        position: Int, positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    /**
     * Keeps the report's current column equal to the visible page, whether it changed by swipe,
     * tab tap, auto-scroll or long hover.
     */
    override fun onPageSelected(position: Int) {
        viewModel.zcReport.setCurrentKanbanColumn(position)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Ignored when the column has no dragged record. It blocks parent and embeddable touch
     * interception so that ancestors cannot take the move gesture, and disables the UI. It hides
     * the source view while the floating copy is shown. fromFragment and the pinned page are set
     * before runAnimationForDragAndDropMode, which calls startDrag.
     */
    override fun onStartDrag(
        view: View,
        fragment: KanbanColumnFragment
    ) {
        if(fragment.draggedRecord==null){
            return
        }
        val parent = kanbanFragmentView.parent
        parent?.requestDisallowInterceptTouchEvent(true)
        embeddableTouchActionHelper?.setTouchEnabled(false)
        currentHoveredTabPosition = -1
        updateStateOfClickableViews(false)
        view.visibility = View.INVISIBLE
        fromFragment = fragment
        if(kanbanPagerAdapter!=null){
            kanbanPagerAdapter!!.currentSelectedPositionForDragAndDrop = kanbanViewPager.currentItem
        }
        runAnimationForDragAndDropMode(view,
            fragment, true, false)
        updateFooterMenuLayoutInDragMode(true)
    }

    /**
     * Fades the cancel layout in or out over 225ms. GONE is applied only after the fade-out ends,
     * so the layout stays visible while it fades.
     */
    private fun updateFooterMenuLayoutInDragMode(isDragMode: Boolean) {
        val dragCancelLayout =
            kanbanFragmentView.findViewById<View>(R.id.drag_cancel_layout)
        if (isDragMode) {
            dragCancelLayout.visibility = View.VISIBLE
            dragCancelView.setTextColor(ContextCompat.getColor(fragmentContext, R.color.kanban_cancel_text_default_color))
            dragCancelView.alpha = 1.0f
            dragCancelLayout.alpha = 0.0f
            dragCancelLayout.animate().alpha(1.0f)
                .setDuration(225).start()
        } else {
            ViewCompat.animate(dragCancelLayout).alpha(0.0f)
                .withEndAction { dragCancelLayout.visibility = View.GONE }
                .setDuration(225).start()
        }
    }

    /**
     * Covers every tab currently in the layout.
     */
    private fun setCustomViewForTabLayout() {
        setCustomViewForTabLayout(0, kanbanTabLayout.tabCount)
    }

    /**
     * Reuses an existing custom tab view, or inflates and styles a new one once. The title comes
     * from the adapter. When counts are enabled, a count of 0 or more is shown, while a negative
     * count is INVISIBLE and keeps its space. When counts are disabled, the count view is GONE.
     * With no adapter, the count falls back to 0.
     */
    private fun setCustomViewForTabLayout(fromIndex: Int, toIndex: Int) {
        val inflater = LayoutInflater.from(fragmentContext)
        for (i in fromIndex until toIndex) {
            val currentTabLayout = kanbanTabLayout.getTabAt(i)
            if (currentTabLayout != null) {
                val tabLayoutTextView: View
                var tabColumnTitle: TextView
                val tabColumnRecordCount: ZCCustomTextView
                if (currentTabLayout.customView != null) {
                    tabLayoutTextView = currentTabLayout.customView!!
                    tabColumnTitle =
                        tabLayoutTextView.findViewById(R.id.kanban_tab_title_textview)
                    tabColumnRecordCount =
                        tabLayoutTextView.findViewById(R.id.kanban_tab_record_count_textview)
                } else {
                    tabLayoutTextView = inflater.inflate(R.layout.kanban_tab_layout, null)
                    tabColumnTitle =
                        tabLayoutTextView.findViewById(R.id.kanban_tab_title_textview)
                    tabColumnRecordCount =
                        tabLayoutTextView.findViewById(R.id.kanban_tab_record_count_textview)
                    tabColumnTitle.setTextColor((customProperties as KanbanReportCustomProperties).tabTitleColor)
                    tabColumnRecordCount.setTextColor((customProperties as KanbanReportCustomProperties).columnRecordCountTextColor)
                    val bgDrawable =(customProperties as KanbanReportCustomProperties).columnRecordCountTextBackground
                    // newDrawable gives each badge its own drawable instance built from the shared
                    // constant state.
                    ViewCompat.setBackground(tabColumnRecordCount, bgDrawable?.constantState?.newDrawable())
                    currentTabLayout.customView = tabLayoutTextView
                }
                tabColumnTitle.text =kanbanPagerAdapter?.getPageTitle(i)
                if(viewModel.zcReport.isKanbanColumnRecordCountEnabled){
                    val totalColumnRecrodCount = kanbanPagerAdapter?.getColumnTotalRecordCount(i)?:0
                    if(totalColumnRecrodCount>=0){
                        tabColumnRecordCount.text = totalColumnRecrodCount.toString()
                        tabColumnRecordCount.visibility = View.VISIBLE
                    }
                    else{
                        tabColumnRecordCount.visibility = View.INVISIBLE
                    }
                }
                else{
                    tabColumnRecordCount.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Empty column lists show the no-categories message, hide the pager and leave the adapter
     * untouched. With an adapter and the retain flag set, the existing fragments are updated in
     * place. When isObsoleteColumnInUI is set, the pager returns to page 0. Otherwise everything
     * is rebuilt: one new fragment per column, a new adapter, and column 0 selected.
     */
    private fun buildKanbanViewPager(zcReport: ZCKanbanReport,isNeedToretainCurrentPosition:Boolean, isObsoleteColumnInUI:Boolean = false){
        if(zcReport.kanbanColumns.isEmpty()){
            noCategoriesView.visibility = View.VISIBLE
            pagerContainer.visibility = View.GONE
            return
        }
        val pagerAdapter = kanbanPagerAdapter
        if (pagerAdapter != null && isNeedToretainCurrentPosition) {
            pagerAdapter.notifyKanbanColumnChangesToFragments(zcReport.kanbanColumns)
            pagerAdapter.notifyDataSetChanged()
            if(pagerAdapter.isNeedToClearFragments){
                kanbanViewPager.post {
                    pagerAdapter.isNeedToClearFragments = false
                }
            }
            setCustomViewForTabLayout()
            if(isObsoleteColumnInUI){
                kanbanViewPager.setCurrentItem(0, false)
            }
            // Syncs the report's current column, since onPageSelected may not fire when the page
            // index stays the same.
            zcReport.setCurrentKanbanColumn(kanbanViewPager.currentItem)
            return
        }
        // Padded reports run pages edge to edge; the others keep the pixel page margin.
        if (zcReport.isPadding) {
            kanbanViewPager.pageMargin = 0
        } else {
            kanbanViewPager.pageMargin = pageMargin
        }
        // Removes the old pages from the child manager before the new adapter is set.
        kanbanPagerAdapter?.clearFragments()
        val fragmentList: MutableList<KanbanColumnFragment> = ArrayList()
        val count = zcReport.kanbanColumns.size
        for (i in 0 until count) {
            val tempKanbanColumnFragment = KanbanColumnFragment()
            tempKanbanColumnFragment.updateColumn(
                zcReport.kanbanColumns[i] as ZCKanbanColumn, i)
            fragmentList.add(tempKanbanColumnFragment)
        }
        kanbanPagerAdapter = KanbanPagerAdapter(childFragmentManager, fragmentList)
        kanbanViewPager.adapter = kanbanPagerAdapter
        setCustomViewForTabLayout()
        zcReport.setCurrentKanbanColumn(0)
        noCategoriesView.visibility = View.GONE
        pagerContainer.visibility = View.VISIBLE

    }

    /**
     * The title is set only when no custom filter is selected. Choosing a filter refreshes with
     * action ID 10, and updateUIAfterReportRefresh treats that ID as a reason to return to the
     * first column. The footer builder is kept for later refreshes. The record count is fetched
     * unless a fetch is already loading. The pager is built fresh, not retained.
     */
    override fun performReportUpdate(
        zcReport: ZCKanbanReport,
        zcComponent: ZCComponent
    ) {
        if(zcReport.selectedCustomFilter == null) {
            fragmentContainerUIBuilderImpl?.configureTitleView(zcReport.componentName)
        }
        noCategoriesView.setText(ZCViewUtil.getMessage(fragmentContext, zcReport,R.string.commonerror_norecords))
        if (!zcReport.customFilters.isEmpty() && !zcReport.isShowingOfflineView) {
            fragmentContainerUIBuilderImpl?.setCustomFilterView(zcReport, object : OnCustomFilterListener {
                override fun onCustomFilterSelected(customfilter: ZCCustomFilter?) {
                    zcReport.selectedCustomFilter = customfilter
                    val asyncProperties = defaultAsyncProperties
                    asyncProperties.setActionID(10)
                    asyncProperties.setLoaderType(999)
                    initiateReportRefresh(asyncProperties)
                }
            })
        } else {
            fragmentContainerUIBuilderImpl?.removeCustomFilterView(zcReport)
        }
        val reportFooterMenuLayoutBuilder = ReportFooterMenuLayoutBuilder(fragmentContext, zcComponent, zcReport,
            zcReport.headerMenuAction, reportActionHandler, footerMenuLayout, object :
                ReportFooterMenuLayoutBuilder.Helper {
                override fun onRecordCountLayoutClicked() {
                    reportActionHandler
                        .executeAction(ReportUIAction.VIEW_AGGREGATE_SUMMARY, ViewAggregateSummaryAction())
                }

                override fun getTotalRecordCount(zcReport: ZCReport): Int {
                    // Uses the Helper interface's default count.
                    return super.getTotalRecordCount(zcReport)
                }
        })
        reportFooterMenuLayoutBuilder.initialize()
        reportFooterMenuLayoutBuilder.buildFromRecordAction()
        this.reportFooterMenuLayoutBuilder = reportFooterMenuLayoutBuilder
        // While a count load is in progress, only the loading animation starts, so no second fetch
        // is made.
        if (viewModel.getRecordCountLiveData().getValue()?.status == ResourceStatus.LOADING) {
            reportFooterMenuLayoutBuilder.initiateRecordCountLoadAnimation()
        } else {
            viewModel.fetchRecordCount()
        }
        buildKanbanViewPager(zcReport, false)
        footerMenuLayout.visibility = View.VISIBLE
        if((customProperties as KanbanReportCustomProperties).isFooterShadowEnabled) {
            footerMenuShadow.visibility = View.VISIBLE
        }
        else{
            footerMenuShadow.visibility = View.GONE
        }
        reportFooterMenuLayoutBuilder.refreshLayout()
        enableActions()
        onReportUpdated()
        ZCReportUIUtil.handleUIRelatedActionForReportDataModel(
            mActivity, viewModel.getReportFromLiveData() as ZCReport?
        )
    }

    override fun onToggleOfflineAndOnlineMode(isOnDemand: Boolean, isOnline: Boolean) {

    }

    /**
     * Keeps the current pages, but action ID 10, the custom-filter refresh, sends the pager back
     * to the first column.
     */
    override fun updateUIAfterReportRefresh(zcReport: ZCKanbanReport, actionId: Int) {
        buildKanbanViewPager(zcReport, true, actionId == 10)
        afterRecordsUpdated()
    }

    /**
     * Refreshes the footer and record count after any data change, fetching only when no count is
     * already loading.
     */
    private fun afterRecordsUpdated() {
        reportFooterMenuLayoutBuilder?.refreshLayout()
        val value = viewModel.getRecordCountLiveData().getValue()
        if (value?.status == ResourceStatus.LOADING) {
            reportFooterMenuLayoutBuilder?.initiateRecordCountLoadAnimation()
        } else {
            viewModel.fetchRecordCount()
        }
        ZCReportUIUtil.handleUIRelatedActionForReportDataModel(
            mActivity, viewModel.getReportFromLiveData() as ZCReport?
        )
        enableActions()
    }

    /**
     * Async properties built each time from the view model, with this screen's progress bar and
     * network-error layout ids.
     */
    internal val defaultAsyncProperties: AsyncProperties
        get() = asyncProperties(viewModel) {
            this.progressbarId = R.id.relativelayout_progressbar
            this.networkErrorLayoutId = R.id.networkerrorlayout
        }


    /**
     * Turns the toolbar, footer and report actions off during a drag and back on at its end.
     */
    private fun updateStateOfClickableViews(enableActionsAndClickableItems: Boolean) {
        if (enableActionsAndClickableItems) {
            enableActions()
            setEnabledPropertyForView(mToolbar, true)
            setEnabledPropertyForView(footerMenuLayout, true)
        } else {
            disableActions()
            setEnabledPropertyForView(footerMenuLayout, false)
            setEnabledPropertyForView(mToolbar, false)
        }
    }

    /**
     * Serves pages from a mutable fragment list that the owning fragment edits in place.
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page. addedFragments maps
     * positions to instantiated pages. isNeedToClearFragments makes getItemPosition rebuild every
     * page. currentSelectedPositionForDragAndDrop pins the drag-source page.
     */
    private class KanbanPagerAdapter(private val fragmentManager: FragmentManager,
                                     private val kanbanColumnFragments: MutableList<KanbanColumnFragment>
    ) : FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val addedFragments: SparseArray<KanbanColumnFragment> = SparseArray()
        var isNeedToClearFragments = false
        var currentSelectedPositionForDragAndDrop = -1
        override fun getItem(position: Int): Fragment {
                return kanbanColumnFragments[position]
        }

        override fun getCount(): Int {
            return kanbanColumnFragments.size
        }

        /**
         * Removes every listed fragment from the manager in one transaction that commits
         * immediately and allows state loss.
         */
        fun clearFragments() {
            val listCount = count
            val transection = fragmentManager.beginTransaction()
            for (i in 0 until listCount) {
                transection.remove(getItem(i))
            }
            transection.commitNowAllowingStateLoss()
        }

        /**
         * Out-of-range positions get an empty title.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return if(position in 0 until kanbanColumnFragments.size) {
                kanbanColumnFragments[position].column.kanbanColumntitle
            }
            else{
                ""
            }
        }

        /**
         * Records each instantiated page so that getRegisteredFragment can find it by position.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            addedFragments.put(position, fragment as KanbanColumnFragment)
            return fragment
        }

        /**
         * The pinned drag-source page is neither destroyed nor unregistered, so it stays reachable
         * while the user drags onto other pages; -1 means no pin.
         */
        override fun destroyItem(container: ViewGroup, position: Int, objectTag: Any) {
            if(position != -1 && position == currentSelectedPositionForDragAndDrop){
                return
            }
            addedFragments.remove(position)
            super.destroyItem(container, position, objectTag)
        }

        fun getRegisteredFragment(position: Int): KanbanColumnFragment {
            return addedFragments[position]
        }

        /**
         * Removes fragments whose column is no longer in the report, renumbering the later ones.
         * The index does not advance after a removal, because the next fragment shifts into the
         * same slot. For example, with A, B, C and B gone, C becomes index 1. Every instantiated
         * page then reloads its cards.
         */
        fun notifyKanbanColumnLoadMore(zcReport: ZCKanbanReport) {
            var index = 0
            while(index<kanbanColumnFragments.size){
                val currentFragment = kanbanColumnFragments[index]
                if(!zcReport.kanbanColumns.contains(currentFragment.column)){
                    kanbanColumnFragments.removeAt(index)
                    val fragmentCount = kanbanColumnFragments.size
                    for(sequence in index until fragmentCount){
                        kanbanColumnFragments[sequence].let { it.updateColumn(it.column, sequence) }
                    }
                    isNeedToClearFragments = true
                    continue
                }
                index++;
            }
            for(sequence in 0 until addedFragments.size()){
                val fragmentKey = addedFragments.keyAt(sequence)
                val addedFragment = addedFragments[fragmentKey]
                addedFragment.reloadCards()
            }
        }

        /**
         * Trims surplus fragments, rebinds each remaining fragment to the column at its index, and
         * appends new fragments for extra columns. For example, 3 fragments and 5 columns gives
         * two new fragments at indices 3 and 4. Any size change sets the rebuild flag.
         */
        fun notifyKanbanColumnChangesToFragments(zcKanbanColumns: List<ZCKanbanColumn>) {
            if(kanbanColumnFragments.size>zcKanbanColumns.size){
                isNeedToClearFragments = true
                kanbanColumnFragments.subList(zcKanbanColumns.size-1, kanbanColumnFragments.size).clear()
            }
            for(index in kanbanColumnFragments.indices){
                kanbanColumnFragments[index].updateColumn(zcKanbanColumns[index], index)
            }
            if(kanbanColumnFragments.size<zcKanbanColumns.size){
                isNeedToClearFragments = true
                for(index in kanbanColumnFragments.size until zcKanbanColumns.size){
                    val tempKanbanColumnFragment = KanbanColumnFragment()
                    tempKanbanColumnFragment.updateColumn(zcKanbanColumns[index],index)
                    kanbanColumnFragments.add(tempKanbanColumnFragment)
                }
            }

        }

        /**
         * While the flag is set, every page reports POSITION_NONE, so the ViewPager destroys and
         * re-instantiates it. Otherwise the page reloads its cards and keeps the default position
         * result.
         */
        override fun getItemPosition(itemObject: Any): Int {
            if(isNeedToClearFragments){
                return POSITION_NONE
            }
            if (itemObject is KanbanColumnFragment) {
                itemObject.reloadCards()
            }
            return super.getItemPosition(itemObject)
        }

        /**
         * Returns 0 for positions out of range. Other values pass through unchanged, including
         * negatives, which the tab setup hides.
         */
        fun getColumnTotalRecordCount(selectedPosition: Int): Int {
            var recordCount = 0
           if(selectedPosition in 0 until kanbanColumnFragments.size){
               val fragment = kanbanColumnFragments[selectedPosition]
               recordCount = fragment.column.kanbanColumnTotalRecordsCount
           }
            return recordCount
        }

        companion object

    }

    companion object
}
