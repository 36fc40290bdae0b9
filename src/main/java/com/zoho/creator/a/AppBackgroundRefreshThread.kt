/*
 * Refreshes the application list off the main thread and drives the dashboard fragment's loading
 * UI around it. run shows the loading bar, blocks on the list fetch, pads short fetches, then
 * marks the view model refreshed and asks it to reload from cache; interruption or an exception
 * instead goes through stopAppRefresh, which dismisses the bar and clears the running flags. The
 * fragment is looked up again at each step since it may have been detached during the fetch.
 */
package com.zoho.creator.a

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.Resource
import kotlinx.coroutines.runBlocking

class AppBackgroundRefreshThread : Thread() {

    /**
     * True from the start of run until it finishes, is interrupted or fails.
     */
    var isAppBackgroundRefreshThreadRunning: Boolean = false
        private set

    override fun run() {
        try {
            val startTime = System.currentTimeMillis()
            isAppBackgroundRefreshThreadRunning = true
            val appsFragment = CreatorDashboardFragment.getFragmentInstance()
            if (appsFragment != null && appsFragment.isAdded) {
                appsFragment.requireActivity().runOnUiThread { appsFragment.showLoadingBar() }
            }
            runBlocking { ZOHOCreator.getApplicationList(false) }
            // Interruption is only checked after the blocking fetch returns, so it does not cut
            // the fetch short.
            if (isInterrupted) {
                stopAppRefresh()
                return
            }
            // E.g. a 200 ms fetch then sleeps a further 500 ms, not 300, so the total is about 700
            // ms.
            if (System.currentTimeMillis() - startTime < 500) {
                sleep(500)
            }

            val refreshedFragment = CreatorDashboardFragment.getFragmentInstance()
            if (refreshedFragment != null) {
                refreshedFragment.viewModel?.isInitialAppListRefreshed = true
            }
            if (refreshedFragment != null && refreshedFragment.isAdded) {
                val viewModelState = asyncProperties(refreshedFragment.viewModel) {
                    showLoading = false
                    actionID = 5
                }
                refreshedFragment.viewModel.fetchApplicationListFromCacheIfAvailable(null, viewModelState)
            } else if (CreatorDashboardFragment.loadingTextViewThread != null) {
                CreatorDashboardFragment.loadingTextViewThread!!.stopThread()
            }


            isAppBackgroundRefreshThreadRunning = false
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is ZCException) {
                postZCExceptionToUIIfRequired(e)
            }
            stopAppRefresh()
        }
    }

    override fun interrupt() {
        super.interrupt()
    }

    private fun stopAppRefresh() {
        val appsFragment = CreatorDashboardFragment.getFragmentInstance()
        if (appsFragment != null) {
            appsFragment.viewModel?.isInitialAppListRefreshed = true
        }
        if (appsFragment != null && appsFragment.isAdded) {
            if (appsFragment.activity != null) {
                appsFragment.requireActivity().runOnUiThread { appsFragment.dismissLoadingBar() }
                CreatorDashboardFragment.isBackgroundAppRefreshRunning = false
            }
        }
        isAppBackgroundRefreshThreadRunning = false
    }

    private fun postZCExceptionToUIIfRequired(e: ZCException) {
        val appsFragment = CreatorDashboardFragment.getFragmentInstance()
        if (appsFragment?.isAdded == true) {
            if (appsFragment.activity != null) {
                // Only exceptions of type 10 are posted to the screen; others are just printed.
                if (e.type == 10) {
                    appsFragment.requireActivity().runOnUiThread {
                        val viewModelState = asyncProperties(appsFragment.viewModel) {
                            showLoading = false
                            actionID = 5
                        }
                        appsFragment.viewModel.screenResource.postValue(Resource.failure(e, viewModelState))
                    }
                }
            }
        }
    }

}
