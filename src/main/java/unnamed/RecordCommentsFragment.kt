/*
 * Fragment that shows a record's comments on a Compose screen backed by CommentsViewModel. When
 * the view is created, it either finds the report directly or asks a linked-view container model
 * for one. It then copies the record, the optional linked view and the comments config from the
 * arguments into the view model and starts loading. Four view model event streams are observed
 * through CommentsEventObserver with distinct codes, and any missing input closes the hosting
 * sheet or activity.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.observeWith
import com.zoho.creator.ui.base.common.observerOnce
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil
import com.zoho.creator.ui.base.handleResourceState
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.base.windowinsets.WindowInsetsConsumer
import com.zoho.creator.ui.base.windowinsets.WindowInsetsProvider
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.comments.compose.RecordCommentsComposeActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RecordCommentsFragment : BaseFragment(), WindowInsetsConsumer {

    /**
     * Assigned in onCreateView, so any use before that throws.
     */
    lateinit var viewModel: CommentsViewModel
    val bottomInset = MutableFloatHolder(0f)
    /**
     * Read in onViewCreated as a Boolean that decides whether the theme background color is
     * painted.
     */
    val applyBackground = LazyValue(FragmentLazyInitializer(this, 0))

    @Composable
    fun renderContent() {
        // Without a theme nothing is drawn and the container is closed.
        val theme = getComposeTheme() ?: run { closeContainer(); return }
        ZCThemeUtil.ThemedContent(theme) { CommentsScreen(this@RecordCommentsFragment) }
    }

    // Closes the hosting sheet if there is one, otherwise the hosting activity.
    fun closeContainer() {
        (parentFragment as? CommentsSheetFragment)?.dismissAllowingStateLoss()
            ?: activity?.finish()
    }

    override fun onViewDestroyed() {}

    override fun getInset(insetType: Int): Int = 0
    override fun getOverlayView(): View? = null

    fun handleResourceStatus(resource: Resource<*>) {
        // Loading states are ignored unless their properties ask for a loader; every other state
        // goes to the shared handler, with the activity cast to BaseActivity.
        if (resource.status == ResourceStatus.LOADING && !resource.properties.showLoading) return
        handleResourceState(activity as BaseActivity, this, requireView(), resource, null)
    }

    fun loadRecordFromArguments(holder: ReportHolder?) {
        if (holder == null) { closeContainer(); return }

        val args = arguments ?: run { closeContainer(); return }

        var report = holder.report
        // A linked view JSON replaces the holder's report with the resolved view; if it fails to
        // resolve, the container is closed.
        args.getString("LINKED_VIEW_JSON")?.let { json ->
            report = CreatorAppHelper.resolveLinkedView(holder.report, json) ?: run { closeContainer(); return }
        }

        val record = args.getString("RECORD_ID")
            ?.let { report.findRecord(it) } ?: run { closeContainer(); return }

        // Falls back to a CommentsConfig built from null when the argument is missing.
        val config = StyleResolver.getParcelable(args, "COMMENTS_CONFIG", CommentsConfig::class.java) ?: CommentsConfig(null)

        viewModel.zcReport = report
        viewModel.zcRecord = record
        viewModel.commentsConfig = config

        // The view model and the record share the same conversation object, seeded with the
        // record's comment count.
        val conversation = ZcConversation().apply { totalCount = record.commentCount }
        viewModel.zcConversation = conversation
        record.conversation = conversation

        viewModel.editingId.value = config.commentId
        viewModel.commentCount.value = record.commentCount
        // Set before loading, so a recreated view that gets the same view model skips the report
        // lookup in onCreateView.
        viewModel.isLinked.value = true
        viewModel.loadComments(null, LoadType.DEFAULT)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        (parentFragment as? WindowInsetsProvider)?.registerConsumer(this)
    }

    override fun onCreateView(inf: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        viewModel = ViewModelProvider(this)[CommentsViewModel::class.java]
        val view = inf.inflate(R.layout.comments_compose_fragment_layout, container, false)

        view.findViewById<ComposeView>(R.id.comments_compose_screen).setContent { renderContent() }

        // Without a report at hand, a LinkedViewModel container is asked to create the linked
        // view, and its result is handed to CommentsEventObserver with code 4.
        if (!(viewModel.isLinked.value as Boolean)) {
            val currentReport = findReport()
            if (currentReport != null) {
                loadRecordFromArguments(ReportHolder().apply { report = currentReport })
                return view
            }
            val containerModel = getAppContainerViewModel()
            if (containerModel is LinkedViewModel<*, *, *>) {
                containerModel.createLinkedView().observerOnce(this, CommentsEventObserver(this, 4))
            }
        }
        return view
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        if (applyBackground.value as Boolean)
            view.setBackgroundColor((requireContext().getThemeDetails().colors.background as ThemeColor).colorInt)

        observeWith(viewModel.nextEvents, this, CommentsEventObserver(this, 0))
        observeWith(viewModel.errorEvents, this, CommentsEventObserver(this, 1))
        observeWith(viewModel.successEvents, this, CommentsEventObserver(this, 2))
        observeWith(viewModel.actionEvents, this, CommentsEventObserver(this, 3))

        // Child count updates are collected only when the host is RecordCommentsComposeActivity,
        // and collectLatest on the view lifecycle scope stops with the view.
        val activity = activity as? RecordCommentsComposeActivity ?: return

        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewModel.childCommentCount.collectLatest { map ->
                activity.updateChildCount(map.size)
            }
        }
    }
}
