/*
 * Builds a report's aggregate summary screen. onCreateView inflates the layout and returns it bare
 * when ZCBaseUtil.restartApp is true or there is no report component. Otherwise it binds the
 * compose and no-data views, shows the title container on tablets and drops the background when
 * theme details exist. It then launches a coroutine task tied to the fragment lifecycle, with
 * progress and network-error layouts. The fragment acts as its own CoroutineTaskInvoker, and its
 * completion hook does nothing.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.report.base.R

class AggregateSummaryFragment : BaseFragment(), CoroutineTaskInvoker {

    override val fragment: Fragment
        get() = this

    override fun onTaskComplete() {
        // empty
    }

    /**
     * These two views are set only after the early-return check below, so on that path they stay
     * uninitialized and reading them throws UninitializedPropertyAccessException.
     */
    lateinit var summaryComposeView: ComposeView
    lateinit var noDataView: TextView
    var summaryItems: List<*>? = null

    lateinit var mActivity: ZCBaseActivity
    lateinit var fragmentView: View
    lateinit var fragmentContext: Context

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mActivity = getActivity() as ZCBaseActivity
        fragmentContext = requireContext()
        fragmentView = inflater.inflate(R.layout.fragment_report_aggregate_summary, container, false)

        // Returning here still hands back the inflated layout, but it skips the view binding and
        // the task launch.
        if (ZCBaseUtil.restartApp(mActivity) || getReportComponent() == null) {
            return fragmentView
        }

        summaryComposeView = fragmentView.findViewById(R.id.aggrSummaryComposeView)
        noDataView = fragmentView.findViewById(R.id.no_data_available_view)

        val isTablet = CreatorApiClient.isTablet(
            AppContext(fragmentContext, 1)
        )
        if (isTablet) {
            val titleContainer = fragmentView.findViewById<View>(R.id.fragment_title_container)
            titleContainer.setVisibility(View.VISIBLE)
        }

        if (findThemeDetails(fragmentContext) != null) {
            fragmentView.setBackground(null)
        }

        // The progress and network-error ids point into fragmentView, so the task can show and
        // hide those layouts inside this screen.
        val asyncProperties = AsyncProperties(this)
        asyncProperties.progressLayoutId = R.id.relativelayout_progressbar
        asyncProperties.networkErrorLayoutId = R.id.networkerrorlayout
        val lifecycle = getLifecycle()
        CoroutineLauncher.launch(
            scope = DurationFactory.coroutineScopeOf(lifecycle),
            context = null,
            start = null,
            block = SuspendLambdaTask(this, asyncProperties, null, 27),
            startMode = 3
        )

        return fragmentView
    }

    /**
     * fragmentView is lateinit, so this works only after onCreateView has run.
     */
    override fun getAnchorView(): View {
        return fragmentView
    }
}
