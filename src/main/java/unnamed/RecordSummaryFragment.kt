/*
 * Shows the summary of one record inside a parent fragment. Its data arrives only through the
 * five-argument constructor; the no-argument one leaves dataSource null, and then onViewCreated
 * binds nothing. onCreate stores the context, onCreateView inflates the layout, and onViewCreated
 * creates a SummaryBinder, sets its state and binds the view and then the summary. Most
 * container-helper methods forward to the parent fragment when it implements the same interface,
 * and otherwise return null or do nothing.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCCompBasedContainerHelper
import com.zoho.creator.ui.report.base.R

class RecordSummaryFragment() : ZCFragment(), ZCCompBasedContainerHelper {
    lateinit var fragmentContext : Context
    /**
     * Both default to -1 and are read only in onViewCreated, which passes them unchanged to
     * bindSummary, so they take effect only if set before the view is created.
     */
    var requestedPosition = -1
    var requestedOffset = -1
    lateinit var detailViewBuilder : SummaryBinder
    var dataSource : ReportViewModel? = null


    var detailViewConfig : RecordsFragmentState? = null

    lateinit var report : Report
    lateinit var record : FieldInfo
    lateinit var actionHandler : CalendarDataGuard
    var configuration : ActivityFragmentHolder? = null

    /**
     * Only this constructor sets report, record and actionHandler; onViewCreated reads them, and
     * configuration through !!, whenever dataSource is non-null.
     */
    constructor(
        dataSource: ReportViewModel?,
        report: Report,
        record: FieldInfo,
        actionHandler: CalendarDataGuard,
        configuration: ActivityFragmentHolder?
    ) : this() {
        this.dataSource = dataSource
        this.report = report
        this.record = record
        this.actionHandler = actionHandler
        this.configuration = configuration
    }

    override fun initialize() {
    }

    override fun onRestoreBundle(bundle: Bundle?) {
        (parentFragment as? ZCCompBasedContainerHelper)?.onRestoreBundle(bundle)
    }

    override fun onRestoreIntent(intent: Intent?) {
        (parentFragment as? ZCCompBasedContainerHelper)?.onRestoreIntent(intent)
    }

    override fun getComponent(): ViewComponent? {
        return (parentFragment as? ZCCompBasedContainerHelper)?.getComponent()
    }

    override fun getAppName(): String? {
        return (parentFragment as? ZCCompBasedContainerHelper)?.getAppName()
    }

    /**
     * This method, getSessionManagement and getCurrentComponent log through Logger8.fail before
     * returning null when there is no suitable parent; the other delegating methods return null
     * silently.
     */
    override fun getAppDetails(): AppDetails? {
        (parentFragment as? ZCCompBasedContainerHelper)?.let {
            return it.getAppDetails()
        }
        Logger8.fail("Parent fragment not found / not an expected one")
        return null
    }

    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i, i2, intent)
        // detailViewBuilder exists only after onViewCreated ran with a non-null dataSource, so the
        // isInitialized check keeps request code 30 from touching an unset property.
        if (i == 30 && ::detailViewBuilder.isInitialized) {
            view?.let { detailViewBuilder.onCommentCountClicked(it) }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The cast throws if the host activity is not the imported base activity type; the context
        // stored next is needed later by onViewCreated.
        activity as ZCBaseActivity
        fragmentContext = requireContext()
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.myfragmentsummary_layout, viewGroup, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        dataSource?.let { myDataSource ->

            val zcMediaContainer = ProxyCallbacks(this, 19)
            val summaryBlockBinder = FormatReader(viewLifecycleOwner, childFragmentManager, myDataSource)
            detailViewBuilder = SummaryBinder(fragmentContext, report, actionHandler, configuration!!, summaryBlockBinder,zcMediaContainer)

            // Missing arguments or a missing key both give false.
            detailViewBuilder.blockState.isFocusable = arguments?.getBoolean("DYNAMIC_PARENT_LAYOUT", false) ?: false

            // The state is assigned before bindView, which runs before bindSummary on the same
            // view.
            detailViewBuilder.state = detailViewConfig
            detailViewBuilder.bindView(view)

            detailViewBuilder.bindSummary(view, record, requestedPosition, requestedOffset)
        }
    }

    override fun getSessionManagement(): ZCAppSessionManagement? {
        (parentFragment as? ZCCompBasedContainerHelper)?.let {
            return it.getSessionManagement()
        }
        Logger8.fail("Parent fragment not found / not an expected one")
        return null
    }

    override fun getCurrentAppDetails(): AppDetails? {
        return (parentFragment as? ZCCompBasedContainerHelper)?.getCurrentAppDetails()
    }

    override fun getCurrentComponent(): ViewComponent? {
        (parentFragment as? ZCCompBasedContainerHelper)?.let {
            return it.getCurrentComponent()
        }
        Logger8.fail("Parent fragment not found / not an expected one")
        return null
    }

    override fun onForwardIntent(intent: Intent) {
        (parentFragment as? ZCCompBasedContainerHelper)?.onForwardIntent(intent)
    }

    override fun onForwardBundle(bundle: Bundle?) {
        (parentFragment as? ZCCompBasedContainerHelper)?.onForwardBundle(bundle)
    }

    override fun getAnchorView(): View? {
        return null
    }
}
