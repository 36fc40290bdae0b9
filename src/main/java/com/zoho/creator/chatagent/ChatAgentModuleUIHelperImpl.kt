package com.zoho.creator.chatagent

import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.ui.base.ZCTaskInvoker
import com.zoho.creator.ui.base.interfaces.ChatAgentModuleUIHelper
import com.zoho.creator.ui.base.interfaces.SignOutCallbackForModule
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import unnamed.ChatAgentStateRestorationHelper

/**
 * The chat agent module as registered with ZCBaseDelegate at start-up: chat agent components open
 * in ChatAgentActivity, whose screens restore through ChatAgentStateRestorationHelper. The module
 * keeps nothing of the user's, so it has no sign-out work.
 */
class ChatAgentModuleUIHelperImpl : ChatAgentModuleUIHelper {
    override fun setTaskInvoker(taskInvoker: ZCTaskInvoker) {
    }

    override fun getActivityClass(componentType: ZCComponentType): Class<*>? {
        return if (componentType == ZCComponentType.CHAT_AGENT) ChatAgentActivity::class.java else null
    }

    override fun getStateRestorationHelper(): StateRestorationModuleHelper? = ChatAgentStateRestorationHelper

    override fun getModuleName(): String = "chatagent"

    override fun getSignOutCallback(): SignOutCallbackForModule? = null
}
