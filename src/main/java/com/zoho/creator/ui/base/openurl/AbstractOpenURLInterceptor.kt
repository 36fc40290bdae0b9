package com.zoho.creator.ui.base.openurl

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zoho.creator.framework.helpermodels.appmenu.AppMenuComponentInfoModel
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.ui.base.OpenUrlUtil
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.interfaces.FormModuleUIHelper
import unnamed.HostActivity

/**
 * Base of the screens' open-url interceptors: keeps every url for the caller, lets a form screen
 * handle its same-window opens and script refreshes, reloads the shown component in place when the
 * url names it again, and opens the urls left after a refresh. Subclasses name what they have loaded.
 */
abstract class AbstractOpenURLInterceptor(
    private val activity: AppCompatActivity,
    private val fragment: Fragment?
) : OpenUrlInterceptor {

    override fun interceptUrl(spec: ZCOpenUrl): Boolean = false

    override fun interceptUrls(urls: List<ZCOpenUrl>): List<ZCOpenUrl> = urls

    override fun interceptSameWindowUrls(urls: MutableList<ZCOpenUrl>): MutableList<ZCOpenUrl> = urls

    override fun handleOpenURLIntentExecution(newIntent: Intent, windowType: ZCOpenUrl.WindowType, index: Int): Boolean {
        // A form screen decides itself how a same-window url replaces it (it may have to hand the
        // intent back to its caller first).
        val formHelper = ZCBaseDelegate.getHelper(FormModuleUIHelper::class.java)
        if (formHelper != null && formHelper.isFormScreen(activity, fragment)) {
            return formHelper.handleSameWindowOpenUrl(activity, newIntent, windowType, index)
        }
        return false
    }

    override fun handleAppOpening(app: ZCApplication, windowType: ZCOpenUrl.WindowType): Boolean = false

    override fun handleComponentOpening(componentInfoModel: AppMenuComponentInfoModel, windowType: ZCOpenUrl.WindowType, bundle: Bundle): Boolean = false

    override fun handleSameComponentLoading(componentInfoModel: AppMenuComponentInfoModel, index: Int): Boolean {
        // The url names the component this screen shows: it is reloaded in place instead of being
        // opened again on top of itself.
        val zcFragment = fragment as? ZCFragment ?: return false
        zcFragment.reloadUI()
        return true
    }

    override fun handleBackAction(): Boolean = false

    override fun isReloadSupported(): Boolean {
        if (fragment is OpenUrlScriptActionClientHandler || activity is OpenUrlScriptActionClientHandler) {
            return true
        }
        val formHelper = ZCBaseDelegate.getHelper(FormModuleUIHelper::class.java)
        return formHelper != null && formHelper.isFormScreen(activity, fragment)
    }

    override fun performReloadAction(isAlreadyLoaded: Boolean, openUrlList: MutableList<*>?) {
        val remainingUrls = openUrlList?.filterIsInstance<ZCOpenUrl>()?.toMutableList() ?: ArrayList()
        if (!isAlreadyLoaded) {
            // A form keeps the remaining urls and opens them itself once it has reloaded.
            val formHelper = ZCBaseDelegate.getHelper(FormModuleUIHelper::class.java)
            if (formHelper != null && formHelper.isFormScreen(activity, fragment) &&
                formHelper.handleScriptRefresh(activity, remainingUrls)
            ) {
                return
            }
            val scriptActionHandler = fragment as? OpenUrlScriptActionClientHandler
                ?: activity as? OpenUrlScriptActionClientHandler
            scriptActionHandler?.handleScriptRefreshAction()
        }
        val host = activity as? HostActivity ?: return
        if (remainingUrls.isNotEmpty()) {
            OpenUrlUtil.openUrl(host, fragment, null, null, null, remainingUrls, 21, null, false, false)
        }
    }
}
