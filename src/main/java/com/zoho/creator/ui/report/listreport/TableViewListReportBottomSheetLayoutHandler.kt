package com.zoho.creator.ui.report.listreport

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCListReport
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.detailview.DetailViewCustomProperties
import com.zoho.creator.ui.report.base.detailview.DetailViewFragment
import com.zoho.creator.ui.report.base.detailview.LayoutBuilderHelper
import com.zoho.creator.ui.report.listreport.viewmodels.TableViewListReportViewModel

/**
 * Handles bottom sheet layout for table view list report.
 * Manages bottom sheet UI, animations, orientation changes, and record summary display.
 *
 * @property mActivity The host activity
 * @property tableViewFragment The parent fragment (may be null)
 * @property viewModel The ViewModel for data access
 * @property rootView The root view of the fragment
 * @property bottomSheet The bottom sheet layout view
 * @property bottomSheetHandlerListener Listener for bottom sheet events
 */
class TableViewListReportBottomSheetLayoutHandler(
    private val mActivity: ZCBaseActivity,
    private val tableViewFragment: ZCFragment?,
    private val viewModel: TableViewListReportViewModel,
    private val rootView: View,
    private val bottomSheet: BottomSheetLayout,
    private val bottomSheetHandlerListener: BottomSheetHandlerListener
) {
    /**
     * Listener interface for bottom sheet handler events.
     */
    interface BottomSheetHandlerListener {
        /**
         * Called when animation is about to start.
         *
         * @param isClosing True if bottom sheet is closing, false if opening
         */
        fun onAnimationStart(isClosing: Boolean)

        /**
         * Called when animation has ended.
         *
         * @param isOpen True if bottom sheet is open, false if closed
         */
        fun onAnimationEnd(isOpen: Boolean)

        /**
         * Updates the showing in summary status of a record.
         *
         * @param zcRecord The record to update
         * @param isShowing True if record is showing in summary, false otherwise
         */
        fun updateRecordShowingInSummaryStatus(zcRecord: ZCRecord, isShowing: Boolean)
    }

    private val scale: Float = mActivity.resources.displayMetrics.density
    private lateinit var summaryBottomSheetNavigationMenuIcon: ZCCustomTextView
    private lateinit var summaryNavigationFirstActionIcon: ZCCustomTextView
    /**
     * Set for the whole run of an animation; while true, closeBottomSheet does nothing.
     */
    private var isSummaryAnimationInProgress: Boolean = false
    private var openedZCRecord: ZCRecord? = null
    private var pendingSummaryTransaction: FragmentTransaction? = null
    private val display = mActivity.windowManager.defaultDisplay

    /**
     * Initializes the bottom sheet with listeners and configurations.
     *
     * @param bottomSheetListener The bottom sheet interface listener
     */
    fun initBottomSheet(bottomSheetListener: BottomSheetLayout.BottomSheetInterface) {
        bottomSheet.setRTLMode(ZCBaseUtil.isRTL(mActivity))
        bottomSheet.setBottomSheetListener(bottomSheetListener)
        val closeButton = bottomSheet.findViewById<ZCCustomTextView>(R.id.close_summary_bottom_sheet)
        closeButton.setOnClickListener { closeBottomSheet(true) }

        ZCViewUtil.setElevation(12, bottomSheet, mActivity)

        val configuration = mActivity.resources.configuration
        setBottomSheetOrientation(configuration)
    }

    /**
     * Handles orientation changes for the bottom sheet.
     *
     * @param configuration The device configuration
     */
    fun setBottomSheetOrientation(configuration: Configuration) {
        // The layout params are changed in place, so a sheet that is already showing needs
        // requestLayout to apply them.
        val params = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
        val rightIconLayout = bottomSheet.findViewById<View>(R.id.bottom_sheet_right_drag_icon_layout)
        val dragIcon = bottomSheet.findViewById<ZCCustomTextView>(R.id.dragicon_summary_bottom_sheet)
        // The title bar icons are looked up here, so this must run before
        // setTitleBarIconsForSummarySheet; initBottomSheet calls it for that reason.
        summaryBottomSheetNavigationMenuIcon = bottomSheet.findViewById(R.id.overflow_summary_bottom_sheet)
        summaryNavigationFirstActionIcon = bottomSheet.findViewById(R.id.summary_first_reveal_action_icon)

        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            bottomSheet.setIsLandscapeMode(false)
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = bottomSheet.getBottomSheetHeight()
            params.gravity = Gravity.BOTTOM
            rightIconLayout.visibility = View.GONE
            dragIcon.visibility = View.VISIBLE
        } else {
            bottomSheet.setIsLandscapeMode(true)
            params.width = bottomSheet.getBottomSheetWidth()
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.END
            rightIconLayout.visibility = View.VISIBLE
            dragIcon.visibility = View.GONE
            // RTL mode is set again in landscape because the sheet then sits at the END edge,
            // whose side depends on layout direction.
            bottomSheet.setRTLMode(ZCBaseUtil.isRTL(mActivity))
        }

        if (bottomSheet.visibility == View.VISIBLE) {
            bottomSheet.requestLayout()
        }
    }

    /**
     * Closes the bottom sheet with optional immediate closing.
     *
     * @param shouldAnimate True to animate closing, false for immediate closing
     */
    fun closeBottomSheet(shouldAnimate: Boolean) {
        // Bottom sheet state: 1 = open, 0 = closed
        if (!isSummaryAnimationInProgress && bottomSheet.getBottomSheetState() == 1) {
            openedZCRecord?.isOpenedInRecordSummary = false
            bottomSheet.setBottomSheetState(0)
            // With no animation the duration is 0, but the same end path still runs, so
            // visibility, translation and the opened record are reset in one place.
            if (!shouldAnimate) {
                animateViews(bottomSheet.getBottomSheetHeight(), 0, 0, null)
                return
            }

            if (mActivity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                animateViews(bottomSheet.getBottomSheetHeight(), 0, getAnimationTime(false), null)
            } else {
                animateViews(bottomSheet.getBottomSheetWidth(), 0, getAnimationTime(true), null)
            }
        }
    }

    /**
     * Checks if the bottom sheet is currently showing.
     *
     * @return True if the bottom sheet is open, false otherwise
     */
    fun isBottomSheetShowing(): Boolean {
        return bottomSheet.getBottomSheetState() == 1
    }

    /**
     * Gets the fragment manager for the bottom sheet.
     *
     * @return The fragment manager
     */
    private fun getFragmentManager(): FragmentManager {
        // With no parent fragment the summary is hosted by the activity's fragment manager.
        return tableViewFragment?.childFragmentManager ?: mActivity.getSupportFragmentManager()
    }

    /**
     * Opens the record summary in the bottom sheet, or closes it if the record is already open.
     *
     * @param zcRecord The record to display in summary
     * @param actionHandler The action handler for record operations
     */
   fun openRecordSummary(zcRecord: ZCRecord, actionHandler: ReportActionHandler) {
       // Tapping the record that is already shown toggles the sheet closed instead of reloading
       // it.
       if (openedZCRecord == zcRecord) {
           closeBottomSheet(true)
           return
       }

       val report = viewModel.requireReportFromLiveData() as ZCListReport
       val fragmentManager = getFragmentManager()
       val isLandscape = mActivity.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT
       setBottomSheetHeightAndWidth(isLandscape)
       setTitleBarIconsForSummarySheet(zcRecord, actionHandler)

       // The previous record is cleared before the new one is stored, so at most one record ever
       // carries openedInRecordSummary = true.
       openedZCRecord?.let {
           it.isOpenedInRecordSummary = false
           bottomSheetHandlerListener.updateRecordShowingInSummaryStatus(it, false)
       }
       openedZCRecord = zcRecord
       openedZCRecord?.let {
           it.isOpenedInRecordSummary = true
       }

       // The old summary fragment is removed synchronously so its views are gone before the
       // replacement is added or the opening animation starts.
       val previousFragment = fragmentManager.findFragmentById(R.id.summary_fragment_container)

       previousFragment?.let {
           fragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
       }

       bottomSheetHandlerListener.updateRecordShowingInSummaryStatus(zcRecord, true)

       // The total is known only once the report has loaded its last page; -1 is passed while more
       // records may still be fetched, so the pager shows no total.
       val totalRecordCount = if (report.isLastReached) report.getRecords().size else -1

       val helper = LayoutBuilderHelper(mActivity, tableViewFragment)

       val customizingFragment = DetailViewFragment(
           viewModel,
           report,
           null,
           zcRecord,
           actionHandler,
           helper,
           report.getRecords().indexOf(zcRecord) + 1,
           totalRecordCount
       )
       val customProperties = DetailViewCustomProperties()
       customProperties.commentsFooterBarBackground =
           ContextCompat.getDrawable(mActivity, R.drawable.add_comment_layout_bg)

       customizingFragment.setDetailsViewCustomProperties(customProperties)
       val arguments = Bundle()
       arguments.putBoolean("DYNAMIC_PARENT_LAYOUT", true)
       customizingFragment.arguments = arguments

       val fragmentTransaction = fragmentManager.beginTransaction()

       fragmentTransaction.replace(R.id.summary_fragment_container, customizingFragment)

       val bottomSheetState = bottomSheet.getBottomSheetState()

       // When the sheet is closed, the replace transaction is handed to the animation and
       // committed only when it ends; when the sheet is already open, the content is swapped at
       // once with no animation.
       if (bottomSheetState == 0) {
           bottomSheet.setBottomSheetState(1)
           ViewCompat.animate(bottomSheet).cancel()
           bottomSheet.translationX = 0f
           bottomSheet.translationY = 0f
           pendingSummaryTransaction = fragmentTransaction
           if (!isLandscape) {
               animateViews(0, bottomSheet.getBottomSheetHeight(), getAnimationTime(false), fragmentTransaction)
           } else {
               animateViews(0, bottomSheet.getBottomSheetWidth(), getAnimationTime(true), fragmentTransaction)
           }
       } else {
           pendingSummaryTransaction = null
           fragmentTransaction.commitNowAllowingStateLoss()
       }
   }

    /**
     * Sets the height and width of the bottom sheet based on orientation.
     *
     * @param isLandscape True for non-portrait mode, false for portrait mode
     */
    private fun setBottomSheetHeightAndWidth(isLandscape: Boolean) {
        // Landscape uses 40% of the root width as the first value and half the width as the
        // second; portrait uses 40% of the root height and half the display height. These need the
        // root view to be measured already.
        if (isLandscape) {
            bottomSheet.setBottomSheetConfigs(
                (rootView.measuredWidth * 0.4).toInt(),
                (rootView.measuredWidth / 2)
            )
        } else {
            bottomSheet.setBottomSheetConfigs(
                (rootView.measuredHeight * 0.4).toInt(),
                (display.height / 2)
            )
        }
    }

    /**
     * Animates the bottom sheet views from start to end value.
     *
     * @param fromValue Starting dimension value
     * @param toValue Ending dimension value
     * @param animationSpeed Animation duration in milliseconds
     * @param fragmentTransaction Fragment transaction to commit when the animation ends
     */
    private fun animateViews(fromValue: Int, toValue: Int, animationSpeed: Long, fragmentTransaction: FragmentTransaction?) {
        val isLandscape = mActivity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        val animationRunnable = Runnable {
            isSummaryAnimationInProgress = true
            // The state has already been switched by the caller before the animation starts, so
            // state 0 here means the sheet is closing.
            bottomSheetHandlerListener.onAnimationStart(bottomSheet.getBottomSheetState() == 0)
            if (bottomSheet.getBottomSheetState() == 1) {
                bottomSheet.visibility = View.VISIBLE
            }
        }

        val endRunnable = Runnable {
            isSummaryAnimationInProgress = false
            if (fragmentTransaction != null && fragmentTransaction === pendingSummaryTransaction) {
                pendingSummaryTransaction = null
                fragmentTransaction.commitNowAllowingStateLoss()
            }
            // onAnimationEnd is posted so listeners run after the commit and visibility changes
            // above have taken effect.
            bottomSheet.post {
                bottomSheetHandlerListener.onAnimationEnd(bottomSheet.getBottomSheetState() == 1)
            }
            // After closing, translation is reset to 0 so the next opening, which animates size
            // rather than position, starts from the normal on-screen place.
            if (bottomSheet.getBottomSheetState() == 0) {
                bottomSheet.visibility = View.GONE
                bottomSheet.translationX = 0f
                bottomSheet.translationY = 0f
                openedZCRecord?.let {
                    it.isOpenedInRecordSummary = false
                    bottomSheetHandlerListener.updateRecordShowingInSummaryStatus(it, false)
                    openedZCRecord = null
                }
            }
        }

        // Opening grows the layout width or height from 0 up to the target; closing instead slides
        // the sheet out by translation and resets translation once it has ended.
        if (toValue > fromValue) {
            val valueAnimator = ValueAnimator.ofInt(fromValue, toValue)
            valueAnimator.duration = animationSpeed
            valueAnimator.interpolator = DecelerateInterpolator(1.5f)
            valueAnimator.addUpdateListener { animator ->
                val animatedValue = animator.animatedValue as Int
                if (isLandscape) {
                    bottomSheet.layoutParams.width = animatedValue
                } else {
                    bottomSheet.layoutParams.height = animatedValue
                }
                bottomSheet.requestLayout()
            }
            valueAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    animationRunnable.run()
                }

                override fun onAnimationEnd(animation: Animator) {
                    endRunnable.run()
                }
            })
            valueAnimator.start()
        } else {
            if (isLandscape) {
                ViewCompat.animate(bottomSheet)
                    .translationX((if (bottomSheet.isRTLMode) -fromValue else fromValue).toFloat())
                    .withStartAction(animationRunnable)
                    .withEndAction(endRunnable)
                    .setDuration(animationSpeed)
                    .start()
            } else {
                ViewCompat.animate(bottomSheet)
                    .translationY(fromValue.toFloat())
                    .withStartAction(animationRunnable)
                    .withEndAction(endRunnable)
                    .setDuration(animationSpeed)
                    .start()
            }
        }
    }

    /**
     * Calculates the animation duration based on bottom sheet dimensions, capped at 250 ms.
     *
     * @param isLandscape True to use the sheet width, false to use the sheet height
     * @return The calculated animation duration in milliseconds
     */
    private fun getAnimationTime(isLandscape: Boolean): Long {
        val dimension = if (isLandscape) {
            bottomSheet.getBottomSheetWidth().toFloat()
        } else {
            bottomSheet.getBottomSheetHeight().toFloat()
        }
        // Duration scales with size in dp at 0.6 ms per dp, capped at 250 ms; for example 300 dp
        // gives 180 ms and 500 dp would give 300 ms, so it is capped to 250 ms.
        var time = (dimension / scale) * 0.6
        time = if (time > 250) 250.0 else time
        return time.toLong()
    }

    /**
     * Sets the title bar icons for the summary bottom sheet.
     *
     * @param zcRecord The record being displayed
     * @param actionHandler The action handler for record operations
     */
    private fun setTitleBarIconsForSummarySheet(zcRecord: ZCRecord, actionHandler: ReportActionHandler) {
        val report = viewModel.requireReportFromLiveData() as ZCListReport

        val navigationMenuAction = zcRecord.navigationMenuActionInSummary

        summaryNavigationFirstActionIcon.visibility = View.GONE
        summaryBottomSheetNavigationMenuIcon.visibility = View.GONE
        // Without a navigation menu action both icons stay hidden.
        if (navigationMenuAction == null) {
            return
        }

        if (navigationMenuAction.actions.isNotEmpty()) {
            var i = 1
            val onlyIconReveal = true
            val firstReveal = ZCReportUIUtil.getFirstVisibleNavigationAction(navigationMenuAction, onlyIconReveal)

            if (firstReveal != null) {
                summaryNavigationFirstActionIcon.text = ZCViewUtil.getStringForActionType(firstReveal.type, mActivity)
                summaryNavigationFirstActionIcon.setOnClickListener {
                    actionHandler.executeAction(firstReveal, zcRecord)
                }
                summaryNavigationFirstActionIcon.visibility = View.VISIBLE
            }
            // The popup menu starts at index 1 when the first action is shown as an icon, so that
            // action is not listed twice; with no icon it starts at 0.
            if (firstReveal == null) {
                i = 0
            }
            // The overflow menu is shown when there is no icon action, or when more actions remain
            // beyond the one shown as an icon.
            if (firstReveal == null || navigationMenuAction.actions.size > 1) {
                summaryBottomSheetNavigationMenuIcon.visibility = View.VISIBLE
                summaryBottomSheetNavigationMenuIcon.setOnClickListener {
                    ZCReportUIUtil.showPopupNavigationMenu(
                        mActivity, rootView, report, i, navigationMenuAction, summaryBottomSheetNavigationMenuIcon
                    ) { action ->
                        actionHandler.executeAction(action, zcRecord)
                    }
                }
            }
        }
    }

    /**
     * Updates the record summary fragment with current data.
     *
     * @param actionHandler The action handler for operations
     */
    fun updateRecordSummaryFragment(actionHandler: ReportActionHandler) {
        val fragment = getFragmentManager().findFragmentById(R.id.summary_fragment_container)

        if (fragment is DetailViewFragment && fragment.isRecordInitialized()) {
            val recordInSummary = fragment.record

            val report = viewModel.requireReportFromLiveData() as ZCListReport

            val records = ZCViewUtil.getRecords(report) as List<ZCRecord>

            var recordPosition = 0
            // Position is counted from 1 to match the page number given when the summary was
            // opened.
            for (zcRecord in records) {
                recordPosition++
                if (zcRecord.recordId == recordInSummary.recordId) {
                    // A record with the same id but a different object means the list was
                    // reloaded, so the summary is rebuilt for the new object instead of just
                    // refreshing the page counter.
                    if (zcRecord == recordInSummary) {
                        fragment.setPageNumber(recordPosition)
                        fragment.setTotalPages(if (report.isLastReached) records.size else -1)
                        fragment.configurePageView()
                        fragment.updateCommentsCount()
                    } else {
                        openRecordSummary(zcRecord, actionHandler)
                    }
                    return
                }
            }
            // The shown record is no longer in the report, so the summary is closed.
            closeBottomSheet(true)
        }
    }
}
