/*
 * Shows cached splash logos at once, then starts fetching fresh ones. The company logo file name
 * comes from a cache entry keyed by the app's short name, and its download is launched on the
 * launcher's scope. The app logo comes from FormComponentOptions and is prefetched after it is
 * shown.
 */
package unnamed

import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import com.zoho.creator.a.sectionlist.ApplicationSplashScreen
import com.zoho.creator.ui.base.ZCBaseUtil
import java.io.File

private suspend fun ApplicationSplashScreen.splashCompanyLogo(view: ImageView) {
    val cache = CreatorApiClient.apiClientHolder.getCache()
    val shortName = viewModel.zcApp.shortName
    // With no cache entry, no file is checked and the view keeps its current visibility.
    val logoName = cache.store.get(shortName) as String?
    val companyLogo: File? = logoName?.let { File(this.cacheDir, "Company Logos" + File.separator + logoName) }
    if (companyLogo != null && companyLogo.exists()) {
        view.setVisibility(View.VISIBLE)
        view.setImageBitmap(BitmapFactory.decodeFile(companyLogo.absolutePath))
    }
    val launcher = ContextLauncherHolder.factory.getInstance(this)
    try {
        val linkName = viewModel.zcApp.shortName
        val appId = viewModel.zcApp.appId
        CoroutineBuilders.launchTask(launcher.scope, null, null, CompanyLogoDownload(launcher, linkName, appId, null), 3)
    } catch (e: ApiException) {
        val str = "Application Splash"
        StringUtils2.logMessage("Exception in fetching company logo ::: ", e.message, str)
    }
}

private suspend fun ApplicationSplashScreen.splashAppLogo(view: ImageView) {
    val options = FormComponentOptions.factory.getInstance(this)
    val logoFile = options.getLogoFile(viewModel.zcApp)
    if (logoFile != null && logoFile.exists()) {
        view.setVisibility(View.VISIBLE)
        // The bitmap is decoded scaled to 200 dp, converted to pixels for this screen.
        view.setImageBitmap(BitmapUtil.decodeScaled(logoFile, ZCBaseUtil.dpToPxInt(this, 200)))
    }
    try {
        // The cached logo is set before the prefetch, so a failed fetch leaves it in place and is
        // only logged.
        options.prefetchLogo(viewModel.zcApp)
    } catch (e: ApiException) {
        val str = "Application Splash"
        StringUtils2.logMessage("Exception in fetching App logo ::: ", e.message, str)
    }
}
