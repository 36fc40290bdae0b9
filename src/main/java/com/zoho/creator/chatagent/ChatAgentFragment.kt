/*
 * Chat agent screen built on AiChatBaseFragment. It creates the AiChatBaseViewModel, renders
 * ChatAgentScreen in a ComposeView and binds the view model's callbacks to this screen's chat
 * component. compViewModel is a lateinit set in initViews, so initViews must run before
 * getAppDetails, getTextColor or any bound callback reads it. Replies come from sendChatMessage
 * through replySource. History opens either as a bottom sheet or as ChatAgentHistoryActivity,
 * depending on whether theme details are found. A form-submit result that arrives through
 * onActivityResult resumes the flow of the matching form message.
 */
package com.zoho.creator.chatagent

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.chatagent.history.ChatAgentHistoryActivity
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import com.zoho.creator.ui.base.ondemandscopeenhancement.OnDemandScopeEnhancementCallBack
import com.zoho.creator.ui.base.ondemandscopeenhancement.OnDemandScopeEnhancementUtil
import com.zoho.creator.ui.base.ondemandscopeenhancement.OnDemandScopeFeatureType
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.theme.ui.ZCTheme
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.defaults.DefaultZCCompBasedContainerHelperInterfaceExtended
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.impl.FragmentObjectSessionHandlerHelperForZCApp
import unnamed.AiChatBaseFragment
import unnamed.AiChatBaseViewModel
import unnamed.CrmScopeStatus
import unnamed.ChatAgentHistoryBottomSheetFragment
import unnamed.ChatAgentScreen
import unnamed.ChatAgentStateRestorationHelper
import unnamed.ChatMessage
import unnamed.ChatScreenContent
import unnamed.FormMessage
import unnamed.GroupedContent
import unnamed.JobProviderOnBgTm

class ChatAgentFragment : 
    AiChatBaseFragment<AiChatBaseViewModel>(),
    DefaultZCCompBasedContainerHelperInterfaceExtended<ZCComponentContainerViewModel> {

    /**
     * Created on first use, with this fragment as its owner.
     */
    private val sessionHandlerHelper by lazy {
        FragmentObjectSessionHandlerHelperForZCApp(this)
    }

    /**
     * Reading this before initViews assigns it throws UninitializedPropertyAccessException.
     */
    override lateinit var compViewModel: ZCComponentContainerViewModel

    override fun createViewModel(): AiChatBaseViewModel {
        // Scoped to this fragment, so the same instance survives configuration changes while the
        // fragment lives.
        return ViewModelProvider(this)[AiChatBaseViewModel::class.java]
    }

    override fun setupComposeView(
        viewModel: AiChatBaseViewModel,
        view: ComposeView,
        t: JobProviderOnBgTm
    ) {
        // Without an app object, nothing is rendered into the ComposeView.
        val appDetails = getAppDetails() ?: return
        view.setContent {
            ChatAgentScreen(appDetails, viewModel, t)
        }
    }

    override fun createContent(
        viewModel: AiChatBaseViewModel,
        t: JobProviderOnBgTm
    ): ChatScreenContent {
        return ChatScreenContent(viewModel, t)
    }

    override fun getTextColor(): Int {
        // When no app is known, a null theme color is passed to ZCTheme as it stands.
        return ZCTheme.getTitleBarTextColorValue(requireContext(), getAppDetails()?.themeColor)
    }

    override fun deferUntilReady(m: () -> Unit): Boolean {
        val secureActivity = requireActivity()
        val type = UIProjectHelper::class.java
        // Returns true when the chat agent feature is enabled and the scope enhancement flow has
        // started; in that case m runs only if onEnhancementRetry fires. Returning false tells the
        // caller to go ahead at once.
        val uIProjectHelper = ZCBaseDelegate.getImplementation(type) as UIProjectHelper?
        if (uIProjectHelper != null && 
            uIProjectHelper.isFeatureEnabled(secureActivity, OnDemandScopeFeatureType.CHAT_AGENT)) {
            
            val callback = object : OnDemandScopeEnhancementCallBack {
                // A retry runs the deferred action again.
                override fun onEnhancementRetry() = m()

                // Without the scope the send is dropped and the reason shown; the user can send again.
                override fun onEnhancementFailed(status: CrmScopeStatus) {
                    val reason = status.message ?: secureActivity.getString(R.string.commonerror_erroroccured)
                    android.widget.Toast.makeText(secureActivity, reason, android.widget.Toast.LENGTH_SHORT).show()
                }
            }
            OnDemandScopeEnhancementUtil.enhance(secureActivity, callback, false)
            return true
        }
        return false
    }

    /**
     * When theme details are found in the context, history opens as a bottom sheet in this
     * fragment's child fragment manager. Otherwise it opens as a separate activity for result.
     * Both routes carry the current conversation id as selected_conversation_id.
     */
    override fun refreshContent() {
        val secureContext = requireContext()
        val themeDetails = secureContext.findThemeDetails()
        if (themeDetails != null) {
            val bundle = Bundle()
            writeToBundle(bundle)
            
            val harmony = viewModel.currentConversation().id
            val fragment = ChatAgentHistoryBottomSheetFragment()
            
            val args = Bundle()
            args.putInt("request_code", 1001)
            args.putString("selected_conversation_id", harmony)
            // The writeToBundle entries are added after the fixed keys, so a duplicate key from
            // them would replace request_code or selected_conversation_id.
            args.putAll(bundle)
            fragment.arguments = args
            
            // Because the sheet is shown with childFragmentManager, it is tied to this fragment's
            // lifecycle.
            fragment.show(childFragmentManager, "ChatAgentHistoryBottomSheetFragment")
        } else {
            val flags = ChatAgentActivity.defaultFlags
            val secureActivity = requireActivity()
            val harmony = viewModel.currentConversation().id
            
            val intent = Intent(secureActivity, ChatAgentHistoryActivity::class.java)
            intent.putExtra("selected_conversation_id", harmony)
            // writeToIntent adds this container's own extras before the activity starts.
            writeToIntent(intent)
            startActivityForResult(intent, 1001)
        }
    }

    override fun initViews() {
        // Obtained from this fragment's ViewModelProvider, so after recreation the same instance
        // is attached to the session handler again.
        compViewModel = ViewModelProvider(this)[ZCComponentContainerViewModel::class.java]
        
        val sessionHandler = sessionHandlerHelper
        sessionHandler.attachViewModel(compViewModel, true)
        val zcAppSessionMgmt = sessionHandler.getSessionManagement()
    }

    override fun bindViewModel(viewModel: AiChatBaseViewModel) {
        // Every request to open history from the chat UI goes through refreshContent.
        viewModel.onOpenHistory = { refreshContent() }
        // The agent's previews and submits go to this screen's chat component.
        viewModel.agent = { compViewModel.getComponentObject() }
        // Each sent text is answered by the agent of this screen's chat component.
        viewModel.replySource = replySource@{ conversation, message ->
            val chat = compViewModel.getComponentObject() ?: return@replySource null
            // Only a ZCException becomes a reply; any other exception propagates to whoever
            // invoked replySource.
            try {
                sendChatMessage(chat, conversation, message)
            } catch (e: ZCException) {
                // A failed request is answered in the conversation, as the agent's error.
                ChatMessage(System.currentTimeMillis(), e.message ?: viewModel.getApplication<android.app.Application>()
                    .getString(R.string.chat_agent_error_processing_request), false, conversation.id, null, null)
            }
        }
    }

    override fun getStateRestorationModuleHelper(): StateRestorationModuleHelper = ChatAgentStateRestorationHelper

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        
        // On RESULT_OK, a "form submitted" message is added to the flow of the form message whose
        // formData key equals selectedConversationId.
        if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                val selectedConversationId = selectedConversationId ?: return
                
                // A missing intent, or an extra that is absent or equal to -1, ends as a null
                // recordId.
                var recordId: Long? = if (intent != null) {
                    intent.getLongExtra("recordId", -1L)
                } else {
                    null
                }
                
                if (recordId != null && recordId == -1L) {
                    recordId = null
                }
                if (recordId != null) {
                    recordId.toString()
                }
                
                val timestamp = System.currentTimeMillis()
                val conversationId = viewModel.currentConversation().id
                val submitMessage = getString(R.string.chat_agent_data_preview_form_submitted_message)
                
                // The true flag sets this message apart from the agent replies, which this code
                // builds with false.
                val message = ChatMessage(
                    timestamp,
                    submitMessage,
                    true,
                    conversationId,
                    null,
                    null
                )
                
                val currentViewModel = viewModel
                val msgs = currentViewModel.currentConversation().messages
                
                var formMessage: FormMessage? = null
                
                // Only FormMessage items nested in GroupedContent are checked. The labelled break
                // stops both loops at the first match, so with two forms sharing a key, the one
                // earlier in message order is used.
                outer@ for (item in msgs) {
                    val payload = item.content
                    if (payload is GroupedContent) {
                        for (subItem in payload.items) {
                            if (subItem is FormMessage) {
                                val k = subItem.formData
                                if (k?.key == selectedConversationId) {
                                    formMessage = subItem
                                    break@outer
                                }
                            }
                        }
                    }
                }
                
                // When no form matches, the submitted message is dropped.
                if (formMessage != null) {
                    currentViewModel.startFlow(formMessage, message)
                }
            }
        }
    }

    /**
     * The theme color, the text color and the Compose screen all read the app through this method.
     */
    override fun getAppDetails(): ZCApplication? = compViewModel.getAppObject()
}
