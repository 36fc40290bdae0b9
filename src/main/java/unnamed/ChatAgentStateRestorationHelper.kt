package unnamed

import androidx.fragment.app.Fragment
import com.zoho.creator.chatagent.ChatAgentActivity
import com.zoho.creator.chatagent.ChatAgentFragment
import com.zoho.creator.ui.base.staterestoration.impl.AbstractStateRestorationModuleHelperImpl

/**
 * The chat agent module's ids for state restoration: ChatAgentActivity is saved as activity id
 * "1" and ChatAgentFragment as fragment id "1"; each lookup must stay paired with its inverse.
 */
object ChatAgentStateRestorationHelper : AbstractStateRestorationModuleHelperImpl() {
    override fun getModuleName(): String = "chatagent"

    override fun getActivityClass(activityId: String): Class<*>? =
        if (activityId == "1") ChatAgentActivity::class.java else null

    override fun getActivityId(activityClass: Class<*>): String? =
        if (activityClass == ChatAgentActivity::class.java) "1" else null

    override fun getFragmentId(fragmentClass: Class<*>): String? =
        if (fragmentClass == ChatAgentFragment::class.java) "1" else null

    override fun createFragment(fragmentId: String): Fragment? =
        if (fragmentId == "1") ChatAgentFragment() else null
}
