/*
 * Shows recently accessed components in a list screen. onCreate resolves the activity and two view
 * models, so onViewCreated can rely on them. onViewCreated then sets up the list, observes the
 * fragment view model's recentComponents and starts loadRecentComponents. The observer only shows
 * or hides the list depending on whether data arrived, and the load gets the progress bar and
 * network error layout ids through AsyncProperties.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.creator.app.R
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import kotlinx.coroutines.launch

class RecentlyAccessedListFragment : ZCFragment() {

    lateinit var mActivity: ZCBaseActivity
    lateinit var activityViewModel: ShortcutScreenViewModel
    lateinit var fragmentViewModel: RecentlyAccessedViewModel
    lateinit var recyclerView: CustomRecyclerView
    val deferredLock: LazyOwnedDeferred by lazy {
        LazyOwnedDeferred(
            this
        )
    }

    override fun initialize() {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mActivity = requireActivity() as ZCBaseActivity
        // Scoped to the activity, so this instance is shared with anything else that asks the same
        // activity for ShortcutScreenViewModel.
        activityViewModel = ViewModelProvider(requireActivity())[ShortcutScreenViewModel::class.java]
        // Scoped to this fragment, so the loaded data survives configuration changes while the
        // fragment lives.
        fragmentViewModel = ViewModelProvider(this)[RecentlyAccessedViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.generic_simple_listview_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.generic_simple_list_layout_recyclerview)
        val noDataView: ZCCustomTextView = view.findViewById(R.id.generic_simple_list_layout_textView)
        fragmentContainer?.setTitle(resources.getString(R.string.shortcutscreen_label_recentlyaccessedcomponent))

        recyclerView.setLayoutManager(LinearLayoutManager(mActivity))
        recyclerView.addItemDecoration(ListDividerDecoration(context))

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. Data
        // that is null, not a List or empty hides the list, and a list with one or more items
        // shows it.
        fragmentViewModel.recentComponents.observe(viewLifecycleOwner) { resource ->
            val components = resource?.data as? List<*>
            recyclerView.visibility = if (components.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // The ids point the async load at this layout's progress bar and network error views.
        val properties = AsyncProperties(null as CoroutineTaskInvoker?)
        properties.progressBarId = R.id.relativelayout_progressbar
        properties.networkErrorLayoutId = R.id.networkerrorlayout
        val viewModel = fragmentViewModel
        // Launched in viewModelScope, so the load keeps running if the view is recreated and is
        // cancelled only when the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.loadRecentComponents(properties)
        }
    }

    override val anchorView: View?
        get() = null
}
