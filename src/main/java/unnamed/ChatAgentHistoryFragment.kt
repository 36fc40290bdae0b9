/*
 * Shows chat conversation history in a Compose view, backed by a fragment-scoped
 * ChatAgentHistoryViewModel. onCreate must run first: it sets viewModel, stores the opening
 * conversation id as the selected item and attaches a ChatHistorySource on the IO dispatcher.
 * onViewCreated then sets the Compose content and sends pending and navigation events to the
 * shared resource-state handler. It also collects selection changes and starts the first load,
 * which reloadComponent repeats with fresh AsyncProperties. A new selection is handed back either
 * to the hosting bottom sheet's parent or to the activity's caller.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import com.zoho.creator.chatagent.R
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.interfaces.BasicActionFragmentContainerHelper
import com.zoho.creator.ui.base.viewutil.BasicActionFragmentToBottomSheetDefaultImpl
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.base.zcmodelsession.android.zccomp.ZCComponentBasedUIContainerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ChatAgentHistoryFragment : ZCComponentBasedUIContainerFragment(),
    BasicActionFragmentContainerHelper.ActionFragmentListener {

    /**
     * Assigned in onCreate; calling reloadComponent or createAsyncProperties before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ChatAgentHistoryViewModel
    /**
     * Set in onCreateView and returned by getActionFragmentView; null until the layout is
     * inflated.
     */
    private var fragmentView: View? = null
    private var bottomSheetDefaultImpl: BasicActionFragmentToBottomSheetDefaultImpl? = null

    override fun reloadComponent() {
        viewModel.loadProperties(createAsyncProperties())
    }

    override fun provideContainerViewModel(): ZCComponentContainerViewModel {
        // The provider is keyed to this fragment, so the view model outlives configuration changes
        // of the fragment.
        return ViewModelProvider(this)[ChatAgentHistoryViewModel::class.java]
    }

    fun createAsyncProperties(): AsyncProperties {
        // Pairs the view model with the progress-bar and network-error layout ids from this
        // fragment's layout.
        return AsyncProperties(viewModel).apply {
            this.loaderViewId = R.id.relativelayout_progressbar
            this.messageLayoutId = R.id.networkerrorlayout
        }
    }

    override fun onBottomSheetCreated(bottomSheetDefaultImpl: BasicActionFragmentToBottomSheetDefaultImpl) {
        this.bottomSheetDefaultImpl = bottomSheetDefaultImpl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getContainerViewModel() as ChatAgentHistoryViewModel
        // requireArguments throws if the fragment was created without arguments; a missing key
        // yields null.
        val selectedItem = requireArguments().getString("selected_conversation_id")
        // Without session info, onCreate returns before formConfig and the selection are set, and
        // onViewCreated also returns early.
        val componentSessionInfo = viewModel.getComponentSessionInfo() ?: return
        val formConfig =
            ChatHistorySource(componentSessionInfo, Dispatchers.IO)
        viewModel.selectedFormName = selectedItem
        // The starting value equals the opening argument, so its first emission is ignored by
        // onConversationSelected.
        viewModel.selectedItem.value = selectedItem
        viewModel.formConfig = formConfig
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(
            R.layout.fragment_chat_agent_history, container, false
        )
        fragmentView = root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val componentSessionInfo = viewModel.getComponentSessionInfo() ?: return
        val composeView = view.findViewById<ComposeView>(
            R.id.chat_agent_history_compose_view
        )
        composeView.setContent {
            contentViewOf(
                componentSessionInfo = componentSessionInfo,
                fm = this@ChatAgentHistoryFragment
            )
        }
        // Both streams are observed with viewLifecycleOwner, so the observers are removed when the
        // view is destroyed.
        viewModel.pendingEvents.observe(
            viewLifecycleOwner,
            Observer<Resource<*>> { ZCBaseUtilKt.handleResourceState(requireActivity() as AppCompatActivity, this, view, it, null) },
        )
        viewModel.navigationEvents.observe(
            viewLifecycleOwner,
            Observer<Resource<*>> { ZCBaseUtilKt.handleResourceState(requireActivity() as AppCompatActivity, this, view, it, null) },
        )
        // Selection changes are collected only while the view lifecycle is at least STARTED, and the
        // collection ends with the view lifecycle scope.
        viewModel.selectedItem
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { onConversationSelected(it) }
            .launchIn(viewLifecycleOwner.lifecycle.coroutineScope)
        // This initial load uses the same loader and message layout ids that reloadComponent uses.
        viewModel.loadProperties(createAsyncProperties())
    }

    override fun getResultHolder(): BasicActionFragmentContainerHelper.ResultHolder? {
        // No result holder is offered to the action fragment container.
        return null
    }

    fun getActionFragmentView(): View? {
        return fragmentView
    }

    /**
     * A conversation other than the one the history opened with was picked: it goes back to the
     * chat screen (the sheet's host through a fragment result, else the activity's result).
     */
    private fun onConversationSelected(conversationId: String?) {
        // For example, if the history opened with "a", an emission of "a" or null does nothing,
        // while "b" is passed back.
        if (conversationId == null || conversationId == requireArguments().getString("selected_conversation_id")) return
        val sheet = parentFragment as? ChatAgentHistoryBottomSheetFragment
        if (sheet != null) {
            // The result is set on the sheet's parent fragment manager, with the same key used for
            // the request and the bundle entry, before the sheet is dismissed.
            sheet.parentFragmentManager.setFragmentResult(AiChatBaseFragment.KEY_SELECTED_CONVERSATION_ID,
                Bundle().apply { putString(AiChatBaseFragment.KEY_SELECTED_CONVERSATION_ID, conversationId) })
            sheet.dismiss()
        } else {
            val activity = requireActivity()
            // Without a hosting sheet, the activity finishes with RESULT_OK and the id as an
            // intent extra.
            activity.setResult(android.app.Activity.RESULT_OK,
                android.content.Intent().putExtra(AiChatBaseFragment.KEY_SELECTED_CONVERSATION_ID, conversationId))
            activity.finish()
        }
    }
}
