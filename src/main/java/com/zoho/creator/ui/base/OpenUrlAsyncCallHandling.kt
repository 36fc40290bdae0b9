/*
 * Opens an in-app URL by finding its application and then, inside a view-model coroutine, fetching
 * either the app info or the component details before handing the outcome to
 * DefaultOpenUrlHandler. startExecute takes the view model, async properties and result listener
 * from the optional Callback. Without them it uses an OpenUrlDefaultViewModel and AsyncProperties
 * with the loader hidden. Screen-resource observation is attached to the activity's decor view
 * before either fetch is launched. On either path, a null fetch result ends in
 * showUnableToOpenError.
 */
package com.zoho.creator.ui.base

import android.app.Application
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.util.CommonModelUtil
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import com.zoho.creator.ui.base.viewmodel.OpenUrlDefaultViewModel
import kotlinx.coroutines.launch
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.helpermodels.appmenu.AppMenuComponentInfoModel
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.model.components.ZCComponentType as ComponentType
import unnamed.CreatorApiClient
import unnamed.HostActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

class OpenUrlAsyncCallHandling(
    private val activity: HostActivity,
    private val fragmentManager: Fragment?,
    private val callback: Callback?,
    private val openUrlInfo: OpenUrlUtil.OpenUrlInfo,
    private val defaultHandler: DefaultOpenUrlHandler,
    private val appInfo: ZCApplication?
) {

    /**
     * A null view model or null async properties makes startExecute build its own defaults, while
     * a null result listener means no result is posted.
     */
    interface Callback {
        fun getViewModel(): BaseViewModel?
        fun getAsyncProperties(viewModel: BaseViewModel?): AsyncProperties?
        fun getResultListener(): MutableLiveData<Any?>? = null
    }

    /**
     * When zcInternalOpen is true, only the app info is fetched and the approval summary is
     * opened. When it is false, component details for the URL's link are fetched and dispatched to
     * the interceptors.
     */
    fun startExecute(zcInternalOpen: Boolean) {
        val viewModel = callback?.getViewModel()
            ?: OpenUrlDefaultViewModel(activity.applicationContext as Application)
        val decorView = activity.window.decorView
        // This is registered before either launch below, so the observation is in place when the
        // fetch starts; the cast requires the host activity to be a ZCBaseActivity.
        ZCBaseUtilKt.observeScreenResource(activity as ZCBaseActivity, fragmentManager, viewModel, decorView, null)
        val asyncProperties = callback?.getAsyncProperties(viewModel)
            ?: AsyncProperties(viewModel).apply { showLoader = false; if (callback == null) actionId = 999 }
        val resultListener = callback?.getResultListener()
        // The caller's appInfo is reused only when its appOwner equals urlPath and its appLinkName
        // equals linkName; otherwise a new ZCApplication is built with the URL's environment.
        val url = openUrlInfo
        // The caller's appInfo is reused only when its appId equals urlPath and its
        // appDescriptionText equals linkName; otherwise a fresh ZCApplication is built from the URL,
        // carrying its environment as requestedStage.
        val appDetails = (appInfo?.takeIf { it.appOwner == url.urlPath && it.appLinkName == url.linkName }
            ?: ZCApplication(url.urlPath, com.zoho.creator.ui.base.ZCBaseUtil.replaceUnderscores(url.linkName), url.linkName, false, null).also { it.currentEnvironment = url.environment })

        if (zcInternalOpen) {
            // Fetch only the app info, then open the URL with it
            viewModel.viewModelScope.launch {
                // The result listener is passed as null here, so this path posts nothing to it.
                val appInfoResult = executeAsync(activity, asyncProperties, null) {
                    ZOHOCreator.appInfoRepository.getAppInfoAndSetToZCApp(appDetails, false)
                }
                // A null result from executeAsync counts as failure.
                if (appInfoResult != null) defaultHandler.openApprovalSummary(url, appDetails) else defaultHandler.showUnableToOpenError(url)
            }
        } else {
            // Fetch section based on type
            viewModel.viewModelScope.launch {
                val result = executeAsync(activity, asyncProperties, resultListener) {
                    // For a non-popup URL with no linkId, the block returns null and the error
                    // path follows, while a popup URL always requests the "Section" type.
                    if (!url.isPopup) {
                        url.linkId?.let { linkId ->
                            val sectionType = when (url.type) {
                                ComponentType.FORM -> "Form"
                                ComponentType.REPORT -> "Report"
                                ComponentType.PAGE, ComponentType.ZML_PAGE -> "Page"
                                ComponentType.APPROVALS_PENDING, ComponentType.APPROVALS_COMPLETED -> "Approvals"
                                else -> null
                            }
                            ZOHOCreator.componentRepository.getComponentDetails(appDetails, linkId, sectionType)
                        }
                    } else {
                        ZOHOCreator.componentRepository.getComponentDetails(appDetails, url.linkId!!, "Section")
                    }
                }
                // This is posted even when result is null, so a listener receives success with
                // null data before the error is shown.
                resultListener?.postValue(Resource.success(result, asyncProperties))
                if (result != null) {
                    // A null recordPath is passed as an empty string.
                    val componentModel = CommonModelUtil.copyCommonModel(appDetails, result.appComponent, url.recordPath ?: "", null)
                    defaultHandler.dispatchToInterceptors(url, AppMenuComponentInfoModel(componentModel, result.appDetailsWithoutSections, result.isFromCache))
                } else defaultHandler.showUnableToOpenError(url)
            }
        }
    }
}
