package com.zoho.creator.chatagent

import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.defaults.DefaultZCCompBasedContainerHelperInterfaceExtended
import unnamed.AppDetails
import unnamed.ChatAgentBaseActivity
import unnamed.ChatAgentContainerViewModel
import unnamed.ChatAgentStateRestorationHelper

/**
 * Activity host for the chat agent; the fragment reads its defaultFlags when history opens as a
 * separate activity.
 */
class ChatAgentActivity : ChatAgentBaseActivity(), DefaultZCCompBasedContainerHelperInterfaceExtended<ChatAgentContainerViewModel> {
    var zcAppSessionMgmt: ZCAppSessionManagement? = null

    override lateinit var compViewModel: ChatAgentContainerViewModel

    override fun getStateRestorationModuleHelper(): StateRestorationModuleHelper = ChatAgentStateRestorationHelper

    /**
     * Throws if called before compViewModel is assigned, since it is lateinit.
     */
    override fun getAppDetails(): AppDetails? = compViewModel.getAppObject()

    companion object {
        // Exposed as a plain static field so Java callers can read it directly.
        @JvmField
        val defaultFlags: Int = 0
    }
}
