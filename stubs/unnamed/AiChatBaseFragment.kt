// Stand-in for the base fragment of the chat framework the chat agent screen is built on (not in
// the tree): a Compose screen with the message list and an input; sends go through the hooks the
// app's fragment overrides (deferUntilReady, createContent, setupComposeView).
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper

abstract class AiChatBaseFragment<VM : AiChatBaseViewModel> : Fragment() {

    lateinit var viewModel: VM
        private set

    lateinit var content: ChatScreenContent
        private set

    /** Key of the form the user opened from a message, until its result comes back. */
    var selectedConversationId: String? = null

    protected abstract fun createViewModel(): VM

    protected abstract fun setupComposeView(viewModel: VM, view: ComposeView, t: JobProviderOnBgTm)

    protected abstract fun createContent(viewModel: VM, t: JobProviderOnBgTm): ChatScreenContent

    /** Colour of the texts on the screen's title bar. */
    abstract fun getTextColor(): Int

    /** True when [m] (the send) was handed on to run later; false: it runs now. */
    protected open fun deferUntilReady(m: () -> Unit): Boolean = false

    /** Shows the conversations (history) to pick from. */
    protected abstract fun refreshContent()

    /** Runs first, before the view model is made. */
    protected open fun initViews() {}

    protected open fun bindViewModel(viewModel: VM) {}

    abstract fun getStateRestorationModuleHelper(): StateRestorationModuleHelper

    abstract fun getAppDetails(): ZCApplication?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        viewModel = createViewModel()
        bindViewModel(viewModel)
        val jobs = JobProviderOnBgTm(viewLifecycleOwner.lifecycleScope)
        content = createContent(viewModel, jobs)
        viewModel.sendHandler = { text ->
            val send = { content.send(text) }
            if (!deferUntilReady(send)) {
                send()
            }
        }
        setupComposeView(viewModel, view as ComposeView, jobs)
    }

    /** A conversation picked in the history (activity result or the history sheet) is opened. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val picked = data?.getStringExtra(KEY_SELECTED_CONVERSATION_ID)
        if (resultCode == android.app.Activity.RESULT_OK && picked != null) {
            viewModel.openConversation(picked)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childFragmentManager.setFragmentResultListener(KEY_SELECTED_CONVERSATION_ID, this) { _, result ->
            result.getString(KEY_SELECTED_CONVERSATION_ID)?.let { viewModel.openConversation(it) }
        }
    }

    override fun onDestroyView() {
        viewModel.sendHandler = null
        super.onDestroyView()
    }

    /** Adds this screen's session ids to [bundle] (arguments of a screen it opens). */
    fun writeToBundle(bundle: Bundle) {
        (this as? ZCAppBasedContainerHelper)?.saveSessionIds(bundle)
    }

    /** Adds this screen's session ids to [intent] (an activity it starts). */
    fun writeToIntent(intent: Intent) {
        (this as? ZCAppBasedContainerHelper)?.addSessionExtras(intent)
    }

    companion object {
        const val KEY_SELECTED_CONVERSATION_ID = "selected_conversation_id"
    }
}
