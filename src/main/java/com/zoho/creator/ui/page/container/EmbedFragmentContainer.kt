/*
 * Provides the fragment container for a page embedded inside another page fragment, passing most
 * requests up to that host fragment's own container. The host's container gets the first chance at
 * activity results; if it declines, only a root embedded page lets its fragment handle the result.
 * Permission requests are handled here only for root pages and are merged by permission code. The
 * first request for a code starts one permission check, later requests for the same code queue
 * their callbacks, and a single outcome is sent to every queued callback before the code is
 * cleared.
 */
package com.zoho.creator.ui.page.container

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.zoho.creator.ui.base.AppPermissionsUtil
import com.zoho.creator.ui.base.CroutonHandler
import com.zoho.creator.ui.base.MCLocation
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback
import com.zoho.creator.ui.base.interfaces.ZCFragmentContainer
import com.zoho.creator.ui.page.PageBaseFragment
import com.zoho.creator.ui.page.model.PermissionRequestDataHolder

class EmbedFragmentContainer(private val activity: ZCBaseActivity, private val pageFragment:PageBaseFragment<*>, private val isRootPage:Boolean):ZCFragmentContainer {
    /**
     * Pending permission requests keyed by permission code. The map is created lazily on the first
     * request. An entry lives from the first request for a code until that code's grant or denial
     * is delivered.
     */
    private val pendingPermissionRequests:HashMap<Int, PermissionRequestDataHolder> by lazy {
        HashMap<Int, PermissionRequestDataHolder>()
    }

    override fun configureContainerIfHeaderLayoutAvailable(
            isCollapsingToolbarAvailable: Boolean
    ) {

    }

    override fun requestLocationUpdates(locationListener: MCLocation.MCLocationListener, requestUpdates:Boolean):MCLocation? {
        return activity.initializeMCLocation()?.apply {
            startLocationUpdates(locationListener,requestUpdates)
        }
    }

    override fun setTitleText(titleStr: String) {

    }

    /**
     * Example: if the host container handles the result, this returns true and the embedded
     * fragment never sees it. If the host declines and the page is not root, the result is
     * reported as unhandled.
     */
    override fun interceptOnActivityResult(requestCode:Int,resultCode:Int,data: Intent?):Boolean {
        return if (pageFragment.getFragmentContainer() != null && pageFragment.getFragmentContainer()!!.interceptOnActivityResult(requestCode, resultCode, data)){
            true
        }else if (isRootPage){
            pageFragment.interceptEmbedFragmentOnActivityResult(requestCode,resultCode,data)
        } else {
            false
        }
    }

    /**
     * A root page owns the permission flow. A non-root page forwards to the host fragment's
     * container and returns false when the host has no container.
     */
    override fun interceptAppPermissionRequest(permissionCode: Int, requestCode:Int, permissionCallback: AppPermissionRequestCallback):Boolean {
        return if (isRootPage)
            handleAppPermissionRequest(permissionCode,requestCode,permissionCallback)
        else
            pageFragment.getFragmentContainer() != null && pageFragment.getFragmentContainer()!!.interceptAppPermissionRequest(permissionCode,requestCode,permissionCallback)
    }

    /**
     * Example: two requests for code 5 arrive before any outcome. The first creates the holder and
     * runs the check, and the second only appends its callback. A grant then calls
     * onPermissionGranted on both callbacks once and removes code 5, so a later request starts a
     * fresh check.
     */
    private fun handleAppPermissionRequest(permissionCode: Int, requestCode: Int, permissionCallback: AppPermissionRequestCallback):Boolean{
        // A request for a permission code that is already pending only queues its callback
        val holder = pendingPermissionRequests.get(permissionCode)
        if (holder != null){
            holder.addRequestCallback(permissionCallback)
            return true
        }
        // The holder is registered before the check runs, so any request arriving while the check
        // is pending joins this holder.
        val nh = PermissionRequestDataHolder(permissionCode)
        pendingPermissionRequests.put(permissionCode,nh)
        nh.addRequestCallback(permissionCallback)
        // The callback passed to the permission utility fans the outcome out to every queued
        // callback, then drops the map entry so the code can be requested again.
        val tempCallback = object : AppPermissionRequestCallback{
            override fun onPermissionGranted() {
                nh.permissionRequestCallbacks.forEach {
                    it.onPermissionGranted()
                }
                pendingPermissionRequests.remove(permissionCode)
            }

            override fun onPermissionRequestDenied() {
                nh.permissionRequestCallbacks.forEach {
                    it.onPermissionRequestDenied()
                }
                pendingPermissionRequests.remove(permissionCode)
            }
        }
        val result = AppPermissionsUtil.checkAppPermission(
                activity,
                pageFragment,
                permissionCode,
                requestCode,
                true,
                false,
                null,
                tempCallback)
        // A true result is delivered right away through the same fan-out. Otherwise the entry
        // stays pending until tempCallback is invoked.
        if (result){
            tempCallback.onPermissionGranted()
        }
        // The request counts as intercepted whether it was queued, granted at once, or left
        // pending.
        return true
    }

    /**
     * Has no handler of its own. It returns the host container's handler, or null when the host
     * fragment has no container.
     */
    override fun getCroutonHandler(activity: AppCompatActivity): CroutonHandler? {
        if (pageFragment.getFragmentContainer() != null){
           return pageFragment.getFragmentContainer()!!.getCroutonHandler(activity)
        }
        return null
    }

}
