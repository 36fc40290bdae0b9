/*
 * Shows a user's badges as a list: getZPlatformListData asks CommunityAPIRepo for the user's
 * badges and hands the result on through a MultiCaseLambda, and bindListItem then fills each row's
 * icon and label from the ASAPBadge in that row's data. initialize does no loading of its own and
 * reports readiness right after the base setup.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle

import com.zoho.desk.asap.api.response.ASAPBadge
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.asap_community.repositorys.CommunityAPIRepo
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler

import unnamed.MultiCaseLambda

class BadgeListBinder(context: Context, val userId: String, val badgeHandler: BadgeHandler?):
    ZDPortalListBinder(context) {

    /**
     * Repository obtained through getInstance with the binder's context; the badge fetch goes
     * through it.
     */
    val repo: CommunityAPIRepo = CommunityAPIRepo.getInstance(this.context)

    override fun getZPlatformListData(success: (ArrayList<*>) -> Unit, error: (ArrayList<*>) -> Unit, query: String?, refresh: Boolean) {

        // Page 1 is always requested, so query and refresh have no effect. On failure the error
        // callback is called with an empty list.
        repo.getUserBadges(userId,1,
            MultiCaseLambda(18, success, this), { error(ArrayList<Any>()) })
    }

    override fun bindListItem(
        modal: ZPlatformContentPatternData,
        viewInfo: ArrayList<*>
    ): ArrayList<*> {
        // Null when the row carries no data; the label and icon URL then bind as null while the
        // bundled badge drawable is still passed.
        val content = modal.data as ASAPBadge?
        viewInfo.forEach { viewData ->
            val data = viewData as ZPlatformViewData
            // Only the icon and label keys are set; any other view in the row is returned
            // unchanged.
            when (data.key) {
                "zpBadgeItemIcon" -> {
                    // The icon is kept out of accessibility, so only the label carries text for
                    // it.
                    data.setBasicAccessibilityData(
                        null, null, ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY
                    )
                    data.setImageData(
                        null,
                        deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_badge),content?.iconUrl
                    )
                }
                "zpBadgeItemLabel" -> {
                    data.setData(
                        content?.name
                    )
                }

            }
        }
        return viewInfo
    }
    override fun initialize(
        payload: Bundle?,
        onInit: () -> Unit,
        onListLoad: (ArrayList<*>) -> Unit,
        uiHandler: ZPlatformOnListUIHandler,
        navHandler: ZPlatformOnNavigationHandler
    ) {
        super.initialize(payload, onInit, onListLoad, uiHandler, navHandler)
        // Called right after the base setup, with nothing read from the payload in between.
        onInit()
    }
}
