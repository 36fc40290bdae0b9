package unnamed

import androidx.fragment.app.Fragment
import com.zoho.creator.app.CreatorDashboardFragment
import com.zoho.creator.app.ZohoCreatorDashBoardActivity
import com.zoho.creator.ui.base.staterestoration.impl.AbstractStateRestorationModuleHelperImpl

/**
 * The dashboard module's map between its screens and the ids stored for them, so a saved back
 * stack that starts at the dashboard can be rebuilt after the process dies.
 */
object DashboardStateRestoration {
    @JvmStatic
    val helper: AbstractStateRestorationModuleHelperImpl = object : AbstractStateRestorationModuleHelperImpl() {
        override fun getModuleName(): String = "Dashboard"

        override fun getActivityClass(activityId: String): Class<*>? =
            if (activityId == "Dashboard") ZohoCreatorDashBoardActivity::class.java else null

        override fun getActivityId(activityClass: Class<*>): String? =
            if (activityClass == ZohoCreatorDashBoardActivity::class.java) "Dashboard" else null

        override fun getFragmentId(fragmentClass: Class<*>): String? =
            if (fragmentClass == CreatorDashboardFragment::class.java) "Dashboard" else null

        override fun createFragment(fragmentId: String): Fragment? =
            if (fragmentId == "Dashboard") CreatorDashboardFragment() else null
    }
}
