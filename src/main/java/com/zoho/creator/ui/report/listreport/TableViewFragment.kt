package com.zoho.creator.ui.report.listreport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerViewHeaderFooterHelper
import com.zoho.creator.customviews.customrecyclerview.itemdecorator.SectionBasedAdapterItemDividerDecoration
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.FontScaleChangeHelper
import com.zoho.creator.ui.base.OfflineServiceClientCallback
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.interfaces.ApplicationUIHelper
import com.zoho.creator.ui.base.interfaces.ZCFragmentContainer
import com.zoho.creator.ui.report.base.CustomDrawerLayout
import com.zoho.creator.ui.report.base.CustomHorizontalScrollView
import com.zoho.creator.ui.report.base.RecordsCountViewModel
import com.zoho.creator.ui.report.base.ReportBaseFragment
import com.zoho.creator.ui.report.base.actions.ReportActionClientInterceptor
import com.zoho.creator.ui.report.base.actions.ReportActionClientUIHelper
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.quickview.ReportFooterMenuLayoutBuilder
import com.zoho.creator.ui.report.listreport.interfaces.ListReportFragmentContainerUIBuilderHelper
import com.zoho.creator.ui.report.listreport.viewmodels.TableViewListReportViewModel

open class TableViewFragment : ReportBaseFragment<TableReportCustomProperties>(), ReportActionClientUIHelper, OfflineServiceClientCallback, ReportActionClientInterceptor, FontScaleChangeHelper {

    companion object

    override var fragmentContainer: ZCFragmentContainer? = null
    private var fragmentContainerUIBuilderImpl: ListReportFragmentContainerUIBuilderHelper? = null

    private var swiperefreshview: SwipeRefreshLayout? = null

    private var recyclerView: CustomRecyclerView? = null

    private var actionHandler: ReportActionHandler? = null

    private var reportFooterMenuLayoutBuilder: ReportFooterMenuLayoutBuilder? = null

    /**
     * Readable by subclasses but assignable only within this class.
     */
    protected var headerFooterImpl: CustomRecyclerViewHeaderFooterHelper? = null
        private set

    private var bottomSheetLayoutHandler: TableViewListReportBottomSheetLayoutHandler? = null

    /**
     * lateinit, so any access before onCreate assigns it throws.
     */
    protected lateinit var viewModel: TableViewListReportViewModel

    private var tableHeaderParentLayout: FrameLayout? = null

    private var fieldNameHeaderContainer: LinearLayout? = null
    private var noRecordsLayout: LinearLayout? = null
    private var footerMenuLayout: LinearLayout? = null
    private var horizontalScrollView: CustomHorizontalScrollView? = null
    private var horizontalScrollContainer: ViewGroup? = null

    private var fragmentView: CustomDrawerLayout? = null
    private var ziaSearchButton: TextView? = null
    private var bulkSelectionRecordsCountView: ZCCustomTextView? = null
    private var fragmentContext: Context? = null
    private var cacheRefreshView: View? = null
    private var noRecordsTextView: ZCCustomTextView? = null
    private var shadowView: View? = null
    private var selectAllCheckBox: CheckBox? = null
    private var itemDividerDecorator: SectionBasedAdapterItemDividerDecoration? = null
    private var progressBar: RelativeLayout? = null
    private var fragmentHelper = ListReportFragmentHelperImpl()

    /**
     *  canExecuteAction() is used to check whether the action to be executed or not.
     */
    override fun canExecuteAction(): Boolean {
        // The type is named explicitly because more than one implemented interface may supply a
        // default for this member; this override keeps the ReportActionClientUIHelper behaviour.
        return super<ReportActionClientUIHelper>.canExecuteAction()
    }

    override fun customizeIntentDataForAction(intent: Intent?, action: ZCAction?) {
        // Keeps the ReportActionClientInterceptor default, so intents are left as that interface
        // shapes them.
        super<ReportActionClientInterceptor>.customizeIntentDataForAction(intent, action)
    }

    /**
     * getCurrentRecordPositionInDetailView() is used to fetch the current record position in DetailView.
     *
     * @param zcReport : report of ZCReport type.
     * @param zcRecord : record of ZCRecord type.
     */
    override fun getCurrentRecordPositionInDetailView(zcReport: ZCReport?, zcRecord: ZCRecord?): Int {
        // Keeps the ReportActionClientUIHelper default; either argument may be null and is passed
        // through unchanged.
        return super<ReportActionClientUIHelper>.getCurrentRecordPositionInDetailView(zcReport, zcRecord)
    }

    /**
     * getListViewModelHelperClass() is used to fetch the ListViewModelHelperClass
     *
     */
    override fun getListViewModelHelperClass(): String {
        // Keeps the ReportActionClientUIHelper default unchanged.
        return super<ReportActionClientUIHelper>.getListViewModelHelperClass()
    }

    /**
     * <p>
     * onInitializedFromDB() method is used to handle the views, when the application is initialized from DB
     */
    override fun onInitializedFromDB() {
        // Keeps the OfflineServiceClientCallback default unchanged.
        super<OfflineServiceClientCallback>.onInitializedFromDB()
    }

    /**
     * <p>
     * onJobCancelled() method will execute once the job is cancelled.
     * @param zcApplication: Instance of the ZCApplication. @param zcComponent : Instance of the ZCComponent
     */
    override fun onJobCancelled(zcApplication: ZCApplication?, zcComponent: ZCComponent?) {
        // Keeps the OfflineServiceClientCallback default; null app or component is passed through
        // unchanged.
        super<OfflineServiceClientCallback>.onJobCancelled(zcApplication, zcComponent)
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setHasOptionsMenu(true)
        // Later steps and the other overrides read this cast field, so a container view model that
        // is not a TableViewListReportViewModel fails here with a ClassCastException at creation.
        viewModel = containerViewModel as TableViewListReportViewModel
        fragmentContext = requireContext()
        // Registered before the early return below, so this fragment receives offline service
        // callbacks even when the static application objects have been cleared.
        ZCBaseDelegate.getHelper(ApplicationUIHelper::class.java).registerOfflineServiceCallback(this)
        // The app and component are copied onto the view model before the cleared-state check, so
        // the view model holds whatever values the fragment has at this point, null included.
        viewModel.zcApp = zcApplication
        viewModel.zcComponent = zcComponent
        // When the static objects are cleared, creation stops here, leaving the records count view
        // model unset and the open-URL interceptor uninitialized.
        if (ZOHOCreator.isAppStaticObjectsCleared()) {
            return
        }
        // The shared records count model is only attached when both the app and the component are
        // present; otherwise the view model keeps whatever value it already had.
        if (viewModel.zcApp != null && viewModel.zcComponent != null) {
            // Scoped to the activity rather than the fragment, so every fragment in the same
            // activity gets the same RecordsCountViewModel instance.
            viewModel.recordsCountViewModel = ViewModelProvider(mActivity).get(RecordsCountViewModel::class.java)
        }
        // Runs last, after the view model has its app, component and records count model.
        initializeOpenUrlInterceptor(viewModel)
    }

    /**
     * <p>
     * onCreateView() inflates the layout of the fragment.
     * </p>
     * @param inflater inflater will be used to inflate views in the fragment.
     * @param viewGroup parent of the inflated view.
     * @param bundle saved state of the fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_listreport_table_layout, viewGroup, false)
    }

}
