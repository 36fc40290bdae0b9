package unnamed

import androidx.fragment.app.Fragment
import com.zoho.creator.a.sectionlist.ApplicationSplashScreen
import com.zoho.creator.ui.base.staterestoration.impl.AbstractStateRestorationModuleHelperImpl

/**
 * The application module's map between its screens and the ids stored for them, so a saved back
 * stack that passes through an app's splash can be rebuilt after the process dies. The splash
 * holds no fragments.
 */
object ApplicationStateRestorationHelper : AbstractStateRestorationModuleHelperImpl() {
    override fun getModuleName(): String = "Application"

    override fun getActivityClass(activityId: String): Class<*>? =
        if (activityId == "ApplicationSplash") ApplicationSplashScreen::class.java else null

    override fun getActivityId(activityClass: Class<*>): String? =
        if (activityClass == ApplicationSplashScreen::class.java) "ApplicationSplash" else null

    override fun getFragmentId(fragmentClass: Class<*>): String? = null

    override fun createFragment(fragmentId: String): Fragment? = null
}
