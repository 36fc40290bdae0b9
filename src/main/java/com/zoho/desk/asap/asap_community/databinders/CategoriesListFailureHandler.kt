/*
 * Failure callback for loading community categories: it sends communityPasson false to the parent
 * screen, sets the binder's empty-list and server-error texts, then passes the error on to
 * invokeOnFail.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.os.Bundle

import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.asap_community.R as CommunityR

class CategoriesListFailureHandler(val binder: CategoriesListBinder, val callback: (Any) -> Unit): (ZDPortalException) -> Unit {
    override fun invoke(error: ZDPortalException) {
        binder.navHandler?.setParentResult( "communityPasson", Bundle().also {
            it.putBoolean("communityPasson", false)
        })
        binder.noDataErrorHeaderRes = R.string.DeskPortal_errormsg_no_categories
        binder.noDataErrorDescRes = ""
        binder.serverErrorHeaderRes = CommunityR.string.DeskPortal_Errormsg_category_fetch_failed
        binder.serverErrorDescRes = binder.deskCommonUtil.getString(binder.context,
            R.string.DeskPortal_errormsg_try_again)
        // Error code 101 with rows already shown keeps the current list and passes true; any other
        // case empties the list first.
        if (binder.listHasData && 101 == error.errorCode) {
            binder.invokeOnFail(callback, error, true)
        } else {
            binder.currentListData.clear()
            binder.invokeOnFail(callback, error)
        }
    }
}
