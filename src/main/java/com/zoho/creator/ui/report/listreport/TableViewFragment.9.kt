package com.zoho.creator.ui.report.listreport

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.framework.model.components.report.ReportProperties
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCListReport
import com.zoho.creator.ui.base.FontScaleChangeHelper
import com.zoho.creator.ui.base.OfflineServiceClientCallback
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.getParentFragmentManagerIfAdded
import com.zoho.creator.ui.base.theme.getZCAndroidTheme
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.report.base.CustomDrawerLayout
import com.zoho.creator.ui.report.base.ReportBaseFragment
import com.zoho.creator.ui.report.base.actions.ReportActionClientInterceptor
import com.zoho.creator.ui.report.base.actions.ReportActionClientUIHelper
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.interfaces.ReportFragmentHelper
import com.zoho.creator.ui.report.listreport.interfaces.ListReportFragmentContainerUIBuilderHelper
import com.zoho.creator.ui.report.listreport.viewmodels.TableViewListReportViewModel

public open class TableViewFragment : ReportBaseFragment<TableReportCustomProperties>(), ReportActionClientUIHelper, OfflineServiceClientCallback, ReportActionClientInterceptor, FontScaleChangeHelper {

  private lateinit var fragmentContext: Context
  private lateinit var fragmentView: CustomDrawerLayout

  private var fragmentContainerUIBuilderImpl: ListReportFragmentContainerUIBuilderHelper? = null

  private lateinit var recyclerView: CustomRecyclerView
  private var actionHandler: ReportActionHandler? = null
  private lateinit var fieldNameHeaderContainer: LinearLayout

  public companion object


  private var bottomSheetLayoutHandler: TableViewListReportBottomSheetLayoutHandler? = null

  private fun getHeaderLayoutMinimumWidth(): Int {
    val mesaureWidth: Int
    // Width is zero before the first layout pass, so the display width is used as a fallback.
    if (fragmentView.width > 0) {
      mesaureWidth = fragmentView.width
    } else {
      mesaureWidth = fragmentContext.resources.displayMetrics.widthPixels
    }

    // Adds the checkbox column width to the visible width so the header stays at least one screen
    // wide even with the extra leading column. Example: a 1080px fragment with a 48px checkbox
    // width gives a minimum of 1128px.
    return (mesaureWidth + fragmentContext.resources.getDimension(R.dimen.tableview_checkbox_width)).toInt()
  }

  private fun initializeBottomSheetLayoutAndHandler(fragmentView: View) {
    val bottomSheet = (fragmentView.findViewById<View>(R.id.bottom_summary_viewstub) as ViewStub).inflate() as BottomSheetLayout

    val bottomSheetInterface = object : BottomSheetLayout.BottomSheetInterface {
      override fun onDrag() {
      }

      // While dragging, the container is expanded to full size in the sheet's axis so content
      // stays visible behind the moving sheet. It is trimmed again in onDragEnd.
      override fun onDragStart() {
        if (fragmentContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
          scrollViewContainer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
          scrollViewContainer.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        scrollViewContainer.requestLayout()
      }

      override fun onDragEnd() {
        adjustScrollviewContainerSize(fragmentContext.resources.configuration, bottomSheet)
      }
    }
    val bottomSheetHandlerListener = object : TableViewListReportBottomSheetLayoutHandler.BottomSheetHandlerListener {
      // Only opening expands the container first. It is resized to fit the sheet once the
      // animation ends in onAnimationEnd.
      override fun onAnimationStart(opening: Boolean) {
        val orientation = fragmentContext.resources.configuration.orientation
        val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
        if (opening) {
          if (isLandscape) {
            scrollViewContainer.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
          } else {
            scrollViewContainer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
          }
          scrollViewContainer.requestLayout()
        }
      }

      override fun onAnimationEnd(opening: Boolean) {
        if (opening) {
          adjustScrollviewContainerSize(fragmentContext.resources.configuration, bottomSheet)
        }
      }

      // Redraws the row so its in-summary state matches the sheet. This assumes the adapter is a
      // TableViewListReportAdapter that still holds the record.
      override fun updateRecordShowingInSummaryStatus(record: ZCRecord, isShowingInSummary: Boolean) {
        val adapter = recyclerView.adapter as TableViewListReportAdapter
        adapter.notifyItemChanged(adapter.getAdapterPositionOfZCRecord(record))
      }

    }

    val bottomSheetLayoutHandler = TableViewListReportBottomSheetLayoutHandler(mActivity, this, viewModel, fragmentView, bottomSheet, bottomSheetHandlerListener)
    this.bottomSheetLayoutHandler = bottomSheetLayoutHandler
    bottomSheetLayoutHandler.initBottomSheet(bottomSheetInterface)
  }

  override fun handleAction(action: ZCAction): Boolean {
    val zcActionType = action.type
    when (zcActionType) {
      // These four actions open a dialog with request code 11. They return true even when the
      // fragment is not added and no dialog is shown, so the action is treated as consumed either
      // way.
      ZCActionType.SEARCH, ZCActionType.FILTER, ZCActionType.GROUP_BY, ZCActionType.SORT -> {
        val fragmentManager = getParentFragmentManagerIfAdded()
        if (fragmentManager != null) {
          val dialogFragment = TabletReportActionsDialogFragment()
          val args = Bundle()
          args.putSerializable("ZC_ACTION_TYPE", action.type)
          addZCCompSessionId(args)
          dialogFragment.arguments = args
          dialogFragment.setTargetFragment(this, 11)
          dialogFragment.show(fragmentManager, null)
        }
        return true
      }
      else -> return false
    }
  }

  override fun handleAction(action: ZCAction, records: List<Any?>): Boolean {
    // Only the first record is shown, so the list must be non-empty and start with a ZCRecord.
    // actionHandler must already be set here or the !! throws.
    if (action.type == ZCActionType.RECORD_SUMMARY && this.customProperties.showSummaryInBottomSheet) {
      bottomSheetLayoutHandler?.openRecordSummary(records[0] as ZCRecord, actionHandler!!)
      return true
    }
    return false
  }

  /**
   * Portrait shrinks the container's height to the sheet's top edge, and landscape shrinks its
   * width to the sheet's edge.
   */
  private fun adjustScrollviewContainerSize(orientation: Configuration, bottomSheet: BottomSheetLayout) {
    if (orientation.orientation == Configuration.ORIENTATION_PORTRAIT) {
      val top = bottomSheet.top
      adjustScrollviewContainerSize(top, false)
    } else {
      var left: Int
      // In right-to-left layouts the sheet sits on the left, so the remaining width is the
      // fragment width minus the sheet width rather than the sheet's left edge.
      if (ZCBaseUtil.isRTL(fragmentContext)) {
        left = fragmentView.width - bottomSheet.bottomSheetWidth
        adjustScrollviewContainerSize(left, true)
      } else {
        left = bottomSheet.left
        adjustScrollviewContainerSize(left, true)
      }
    }
  }



  private fun adjustScrollviewContainerSize(viewSize: Int, horizontal: Boolean) {
    val scrollViewContainerLayoutParams = scrollViewContainer.layoutParams
    if (!horizontal) {
      // Keeps the scroll container at least as tall as the field name header, so the header never
      // gets clipped when the sheet is dragged high. Example: a sheet top of 40 with a 120px
      // header gives a height of 120.
      if (viewSize > fieldNameHeaderContainer.measuredHeight) {
        scrollViewContainerLayoutParams.height = viewSize
      } else {
        scrollViewContainerLayoutParams.height = fieldNameHeaderContainer.measuredHeight
      }
      scrollViewContainerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    } else {
      scrollViewContainerLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
      scrollViewContainerLayoutParams.width = viewSize
    }
    scrollViewContainer.layoutParams = scrollViewContainerLayoutParams
  }

  protected open fun onReportDataChangeActionCompleted() {
    val zcListReport = viewModel.getReportFromLiveData() as ZCListReport?
    if(zcListReport != null) {
      dispatchReportDataChangeActionEvent(fragmentContext, zcListReport)
    }
  }

  public open fun getCustomProperties(properties: ReportProperties): TableReportCustomProperties {
    val fragmentContainerUIBuilderImpl = fragmentContainerUIBuilderImpl
    if (fragmentContainerUIBuilderImpl != null) {
      // The container builder may supply the properties. When it returns null or is absent,
      // defaults are built from reportProperties. Note that the properties parameter is not the
      // one read here.
      val reportCustomProperties = fragmentContainerUIBuilderImpl.getReportCustomProperties(reportProperties)
      var castedReprotCustomProperties: TableReportCustomProperties? = null

      if (reportCustomProperties != null)
        castedReprotCustomProperties = reportCustomProperties as TableReportCustomProperties

      if (castedReprotCustomProperties != null) {
        return castedReprotCustomProperties
      }
    }

    return TableReportCustomProperties(fragmentContext, reportProperties)
  }


  /**
   * Clears the font-scale helper tags so the views no longer refer to this fragment after the view
   * is gone.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    // The guard covers a view that was destroyed before onCreateView finished initialising it. The
    // header container is assumed to be set whenever the recycler view is.
    if (this::recyclerView.isInitialized) {
      this.recyclerView.setTag(R.id.fontScaleHelper, null)
      this.fieldNameHeaderContainer.setTag(R.id.fontScaleHelper, null)
    }
  }

  override fun onFontScaleChanged(view: View, oldFontScale: Float, newFontScale: Float) {
    when {
      view.id == R.id.table_header_scrollview -> {
        buildHeaderForTableReport()
      }
      // A report update is only needed once the adapter exists. Before that there are no rows to
      // rebuild.
      view.id == R.id.table_recycler_view -> {
        (recyclerView.adapter as TableViewListReportAdapter?)?.let {
          performReportUpdate()
        }
      }
    }
  }
  private fun updateSelectAllCheckBoxColor(checkBox: CheckBox) {
    val context = checkBox.context
    var tableHeaderTextColor = this.customProperties.tableHeaderTextColor
    // Dark mode replaces the checked-state tint with the theme's primary text colour. The
    // unchecked state keeps the configured header colour.
    if (ZCBaseUtilKt.isDarkModeApplied(context)) {
      context.getZCAndroidTheme()?.apply { tableHeaderTextColor = this.colorPrimaryForText }
    }
    // Order matters: the first matching state wins, so disabled is listed before checked and
    // unchecked. The colors array is matched to these entries by index.
    val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled.unaryMinus()),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked.unaryMinus())
    )
    val colors = intArrayOf(ContextCompat.getColor(checkBox.context, com.zoho.creator.ui.base.R.color.decision_box_thumb_color),
            tableHeaderTextColor, this.customProperties.tableHeaderTextColor)
    val colorStateList = ColorStateList(states, colors)
    checkBox.buttonTintList = colorStateList
  }



  override fun provideContainerViewModel(): ZCComponentContainerViewModel {
    // Scoped to this fragment, so the view model lives as long as the fragment and is shared by
    // calls made from it.
    return ViewModelProvider(this).get(TableViewListReportViewModel::class.java)
  }



  private inner class ListReportFragmentHelperImpl : ReportFragmentHelper {
    override val customNavigationMenuAction
      get() = super.customNavigationMenuAction

    override val bulkActionIfBulkAction : ZCAction?
      get() {
        val repoExpressionListAdapter = this@TableViewFragment.recyclerView.adapter as TableViewListReportAdapter?
        if(repoExpressionListAdapter != null && repoExpressionListAdapter.isBulkActionMode){
          return repoExpressionListAdapter.getCurrentBulkAction()
        }
        return null
      }

    /**
     * Executing a bulk action outside bulk-action mode is treated as a state error.
     */
    override fun onClickForBulkActionExecutionAfterSelection(zcAction: ZCAction) {
      val repoExpressionListAdapter = this@TableViewFragment.recyclerView.adapter as TableViewListReportAdapter
      if(repoExpressionListAdapter.isBulkActionMode){
        this@TableViewFragment.actionHandler?.executeAction(zcAction,repoExpressionListAdapter.selectedRecords)
      }else{
        throw IllegalStateException()
      }
    }

    override fun onClickForActionExecution(zcAction: ZCAction) {
      this@TableViewFragment.actionHandler?.executeAction(zcAction)
    }
  }

  protected open fun onReportUpdated(){

  }
}
