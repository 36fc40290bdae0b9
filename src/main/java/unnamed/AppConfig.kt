package unnamed

import android.content.Context
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.zoho.creator.ui.base.dynamicfeature.FeatureModule

/**
 * The app's on-demand feature modules: the split name of each and the Play install manager that
 * tells which are installed. The project helper keeps one instance (getAppConfig).
 */
class AppConfig(context: Context) {

    val installManager: Lazy<SplitInstallManager> = lazy { SplitInstallManagerFactory.create(context) }

    fun getModuleName(module: FeatureModule): String = when (module) {
        FeatureModule.MAP -> "map"
        FeatureModule.AR -> "ar"
    }

    companion object {
        @JvmField
        var instance: AppConfig? = null
    }
}
