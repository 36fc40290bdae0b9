/*
 * Drives the side menu list and the switching between app modules. initialize loads the menu map,
 * applies a pending module id and subscribes to three result keys. getZPlatformListData then
 * builds a header row plus one row per map entry, and bindListItem fills each row's label, icon
 * and tick views. doPerform handles menu taps: it updates the shared current module and the local
 * previous module, fires an event, and navigates or starts a chat. It then reconciles the
 * community category state and refreshes. onResultData updates the module and category selection
 * from returning screens, and getBundle adds category or form ids to outgoing navigation data.
 */
package com.zoho.desk.asap.common.databinders

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPCommonUtil
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import java.util.ArrayList
import java.util.LinkedHashMap
import unnamed.BinderParams
import kotlin.jvm.functions.Function0
import unnamed.Pair3
import unnamed.UnaryFunction
import unnamed.ViewAndMathUtils

class SideMenuListBinder(context: Context, sdkInstanceId: String?, moduleId: Int, bdp: BinderParams) :
    ZDPortalListBinder(context, sdkInstanceId, moduleId, bdp) {

    /**
     * Copied from the common util on every initialize; while null, the list holds only the header
     * row.
     */
    private var sideMenuMap: LinkedHashMap<*, *>? = null
    private var communityCategId: String? = null
    private var communitySubCategoryId: String? = null
    /**
     * The saved pair parks the community category selection while another module is current;
     * restoreSavedCategories moves values between the live and saved pairs.
     */
    private var savedCommunityCategId: String? = null
    private var savedCommunitySubCategoryId: String? = null
    private var pendingModuleRestore: Boolean = false
    /**
     * The module that was current before the last switch; it is swapped back in when a screen
     * resumes from the back stack.
     */
    private var previousModuleId: String? = null

    // The community category selection is only kept while the community module is selected;
    // otherwise it is parked and brought back when the community module is selected again.
    private fun restoreSavedCategories() {
        // Example: with category "c1" chosen, switching to tickets moves "c1" into the saved pair.
        // Returning to community finds the live id null and the saved one set, so "c1" is restored
        // and the saved pair cleared. If a live id already exists on return, the saved pair is
        // left alone.
        if (zdpCommonUtil.currentSelectedModule == ZDPCommonConstants.COMMUNITY_ID) {
            if (communityCategId == null && savedCommunityCategId != null) {
                communityCategId = savedCommunityCategId
                communitySubCategoryId = savedCommunitySubCategoryId
                savedCommunityCategId = null
                savedCommunitySubCategoryId = null
            }
        } else if (communityCategId != null) {
            savedCommunityCategId = communityCategId
            savedCommunitySubCategoryId = communitySubCategoryId
            communityCategId = null
            communitySubCategoryId = null
        }
    }

    override fun bindListItem(dataObj: ZPlatformContentPatternData, viewDataList: ArrayList<*>): ArrayList<*> {

        // A Pair3 result supplies both label and icon; anything else falls back to the row data as
        // text with no icon, and null data becomes the text "null" through the string template.
        val sideMenuKeyData = ViewAndMathUtils.getPatternData(dataObj, viewDataList)
        var icon: Int? = null
        var label: String? = null
        (sideMenuKeyData as? Pair3<*, *>)?.let {
            label = it.label as String?
            icon = it.icon as Int?
        } ?: run {
            label = "${dataObj.data}"
        }

        viewDataList.forEach {
            val viewData = (it as ZPlatformViewData)
            when (viewData.key) {
                "zpItemLabel" -> {
                    viewData.setData(label)
                }

                "cardIcon" -> {
                    // Without an icon id the icon view is left untouched. With one, the icon is
                    // excluded from accessibility, so the row is read out by its label alone.
                    icon?.let { iconId ->
                        viewData.setBasicAccessibilityData(
                            accessibilityStatus = ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY
                        )
                        viewData.setImageData(data = deskCommonUtil.getDrawable(context, iconId))
                    }
                }

                "zpTickIcon" -> {
                    // The tick view of every row that has one gets the same "selected"
                    // accessibility label and drawable; the row's pattern decides which rows have
                    // it.
                    viewData.setBasicAccessibilityData(
                        accessibilityLabel = deskCommonUtil.getString(
                            context,
                            R.string.DeskPortal_Accessibility_Selected
                        )
                    )
                    viewData.setImageData(data = deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_select))
                }
            }
        }

        return viewDataList
    }

    override fun doPerform(actionID: String, dataItem: ZPlatformPatternData?) {
        super.doPerform(actionID, dataItem)
        when (actionID) {
            "onASAPMenuItemClick" -> {
                // Tapping the module that is already current only goes back; it does not navigate
                // again or fire an event.
                if (zdpCommonUtil.currentSelectedModule == dataItem?.uniqueId) {
                    navHandler?.onBackPressed()
                    return
                }
                // Any exception inside the branches is swallowed, and in that case
                // restoreSavedCategories and the refresh below are skipped.
                try {
                    when (dataItem?.uniqueId) {
                        ZDPCommonConstants.KB_ID -> {
                            // The knowledge base, community and tickets branches record the
                            // previous module before switching. Live chat, add topic, the
                            // chat-style entries and the bot entries leave the current module
                            // unchanged.
                            previousModuleId = zdpCommonUtil.currentSelectedModule
                            zdpCommonUtil.currentSelectedModule = ZDPCommonConstants.KB_ID
                            triggerAnEvent(
                                ZDPEvents.EventName.MENU_KB_CLICK,
                                ZDPEvents.EventScreen.MODULES_MENU
                            )
                            navHandler?.startNavigation(
                                ZPlatformNavigationData.invoke().add().finishCurrentScreen()
                                    .setNavigationKey("kbCategoryListScreen").build()
                            )
                        }
                        ZDPCommonConstants.LIVE_CHAT_ID -> {
                            triggerAnEvent(
                                ZDPEvents.EventName.MENU_AGENT_CHAT_CLICK,
                                ZDPEvents.EventScreen.MODULES_MENU
                            )
                            val context = this.context
                            // Chat starts only when the binder's context is an Activity; otherwise
                            // the tap fires the event and does nothing more.
                            val activity: Activity? = if (context is Activity) context else null
                            activity?.let {
                                zdpCommonUtil.checkAndStartChat(it)
                            }
                        }
                        ZDPCommonConstants.COMMUNITY_ID -> {
                            previousModuleId = zdpCommonUtil.currentSelectedModule
                            zdpCommonUtil.currentSelectedModule = ZDPCommonConstants.COMMUNITY_ID
                            triggerAnEvent(
                                ZDPEvents.EventName.MENU_COMMUNITY_CLICK,
                                ZDPEvents.EventScreen.MODULES_MENU
                            )
                            navHandler?.let {
                                it.startNavigation(
                                    ZPlatformNavigationData.invoke().add().finishCurrentScreen()
                                        .setNavigationKey("communityCategoryListParentScreen").build()
                                )
                            }
                        }
                        ZDPCommonConstants.TICKETS_ID -> {
                            previousModuleId = zdpCommonUtil.currentSelectedModule
                            zdpCommonUtil.currentSelectedModule = ZDPCommonConstants.TICKETS_ID
                            triggerAnEvent(
                                ZDPEvents.EventName.MENU_TICKETS_CLICK,
                                ZDPEvents.EventScreen.MODULES_MENU
                            )
                            navHandler?.let {
                                it.startNavigation(
                                    ZPlatformNavigationData.invoke().add().finishCurrentScreen()
                                        .setNavigationKey("ticketDashboardScreen").build()
                                )
                            }
                        }
                        ZDPCommonConstants.SUBMIT_TICKET_ID -> {
                            // A preset form opens the property editor directly; otherwise the department screen is shown.
                            var openedForm = false
                            // With a preset form, the editor opens with
                            // getBundle(SUBMIT_TICKET_ID), which adds the form's department and
                            // layout ids. In this path the current module is not changed and no
                            // event fires.
                            if (deskCommonUtil.formToLoad != null) {
                                navHandler?.let {
                                    it.startNavigation(
                                        ZPlatformNavigationData.invoke().add().setRequestKey(actionID)
                                            .finishCurrentScreen()
                                            .passData(getBundle(dataItem!!.uniqueId))
                                            .setNavigationKey("ticketPropertyEditorScreen").build()
                                    )
                                    // openedForm stays false when navHandler is null, so control
                                    // falls through to the department branch, which still switches
                                    // the module and fires the event.
                                    openedForm = true
                                }
                            }
                            if (!openedForm) {
                                previousModuleId = zdpCommonUtil.currentSelectedModule
                                zdpCommonUtil.currentSelectedModule = ZDPCommonConstants.SUBMIT_TICKET_ID
                                triggerAnEvent(
                                    ZDPEvents.EventName.MENU_SUBMIT_TICKET_CLICK,
                                    ZDPEvents.EventScreen.MODULES_MENU
                                )
                                navHandler?.let {
                                    it.startNavigation(
                                        ZPlatformNavigationData.invoke().add().setRequestKey(actionID)
                                            .finishCurrentScreen()
                                            .passData(getBundle(actionID))
                                            .setNavigationKey("ticketDepartmentScreen").build()
                                    )
                                }
                            }
                        }
                        ZDPCommonConstants.ADD_TOPIC_ID -> {
                            triggerAnEvent(
                                ZDPEvents.EventName.MENU_ADD_TOPIC_CLICK,
                                ZDPEvents.EventScreen.MODULES_MENU
                            )

                            navHandler?.let {
                                it.startNavigation(
                                    ZPlatformNavigationData.invoke().add()
                                        .passData(getBundle(dataItem!!.uniqueId))
                                        .finishCurrentScreen()
                                        .setNavigationKey("communityTopicEditorScreen").build()
                                )
                            }
                        }
                        ZDPCommonConstants.GC_ID -> {
                            triggerAnEvent(
                                ZDPEvents.EventName.MENU_GC_CLICK,
                                ZDPEvents.EventScreen.MODULES_MENU
                            )
                            // The cast throws for a context that is not an Activity; the catch
                            // below absorbs it and the refresh is skipped.
                            val context = this.context as Activity?
                            context?.let {
                                deskCommonUtil.gcInterface?.startChat(it)
                            }

                        }
                        "answerBot" -> {
                            triggerAnEvent(
                                ZDPEvents.EventName.MENU_ANSWER_BOT_CLICK,
                                ZDPEvents.EventScreen.MODULES_MENU
                            )
                            val context = this.context as Activity?
                            context?.let {
                                deskCommonUtil.gcInterface?.startZIABot(it)
                            }
                        }
                        "zbm" -> {
                            triggerAnEvent(
                                ZDPEvents.EventName.MENU_BM_CLICK,
                                ZDPEvents.EventScreen.MODULES_MENU
                            )
                            val context = this.context as Activity?
                            context?.let {
                                deskCommonUtil.gcInterface?.startBusinessMessenger(it)
                            }
                        }
                    }
                    // Runs after every handled tap, so leaving community parks its category ids
                    // and coming back restores them.
                    restoreSavedCategories()
                    // The refresh rebuilds the rows, so the "selectedCell" marker follows the new
                    // current module.
                    uiHandler?.refresh()
                } catch (ex: Exception) {

                }
            }

        }
    }

    override fun getBundle(actionID: String): Bundle {
        val bundle = super.getBundle(actionID)
        // Only add-topic and submit-ticket ids extend the base bundle; any other id returns it
        // unchanged.
        when (actionID) {
            ZDPCommonConstants.ADD_TOPIC_ID -> {
                communityCategId?.let {
                    bundle.putString("communityCategId", it)
                }
                communitySubCategoryId?.let {
                    bundle.putString("communitySubCategoryId", it)
                }
            }
            ZDPCommonConstants.SUBMIT_TICKET_ID -> {
                // Without a preset form the base bundle is returned as is; first maps to
                // departmentId and second to layoutId.
                val formIds = deskCommonUtil.formToLoad ?: return bundle
                bundle.putString("departmentId", formIds.first)
                bundle.putString("layoutId", formIds.second)
                deskCommonUtil?.submitTicketTitle?.let {
                    bundle.putString("submitTicketTitle", it)
                }
            }
        }

        return bundle
    }

    override fun getZPlatformListData(
        onsuccess: UnaryFunction,
        onFailure: UnaryFunction,
        lookUpData: String?,
        isAppend: Boolean
    ) {
        // The whole list is rebuilt on each call, so the rows always mirror the current map and
        // selection.
        currentListData.clear()
       val labels =  ZDPCommonUtil.getInstance(context).getAppLabel(context)
        // The header row uses the fixed id "11101" and carries the app labels as its data.
        currentListData.add(ZPlatformContentPatternData("11101", labels, "headerCell"))
        sideMenuMap?.forEach {
            // Each map key becomes the row id. Example: with the current module equal to the
            // tickets key, that row gets "selectedCell" and all others "defaultCell".
            currentListData.add(ZPlatformContentPatternData(it.key as String, it.value, if (zdpCommonUtil.currentSelectedModule == it.key) "selectedCell" else "defaultCell"))
        }
        onsuccess.invoke(currentListData)
    }

    override fun initialize(
        bundle: Bundle?,
        emptyCallback: Function0,
        dataCallback: UnaryFunction,
        handler: ZPlatformOnListUIHandler,
        handler1: ZPlatformOnNavigationHandler
    ) {
        super.initialize(bundle, emptyCallback, dataCallback, handler, handler1)
        sideMenuMap = zdpCommonUtil.mapForSideMenu
        // When the flag is set, the bundle's "currentModuleId" becomes the current module, and the
        // flag is cleared so this happens only once.
        if (pendingModuleRestore) {
            pendingModuleRestore = false
            bundle?.getString("currentModuleId")?.let {
                zdpCommonUtil.currentSelectedModule = it
            }
        }
        // "reqKeySideMenu" and "regKeySideMenu" differ by one letter and are handled as separate
        // keys in onResultData.
        navHandler?.subscribeForResult("reqKeySideMenu")
        navHandler?.subscribeForResult("reqCommunityCategId")
        // Rendering is requested only after the menu map has been read.
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        navHandler?.subscribeForResult("regKeySideMenu")

    }

    override fun onResultData(key: String, bundle: Bundle?) {
        when (key) {
            "regKeySideMenu" -> {
                // Coming back from the back stack swaps the current and previous module again.
                if (bundle?.getBoolean("resumeFromBackStack") == true) {
                    val currentModule = zdpCommonUtil.currentSelectedModule
                    zdpCommonUtil.currentSelectedModule = previousModuleId
                    previousModuleId = currentModule
                    uiHandler?.refresh()
                }
            }
            "reqKeySideMenu" -> {
                bundle?.let {
                    // Only a result carrying "currentModuleId" switches the module and records the
                    // old one as previous.
                    it.getString("currentModuleId")?.let { currentModule ->
                        previousModuleId = zdpCommonUtil.currentSelectedModule
                        zdpCommonUtil.currentSelectedModule = currentModule
                        uiHandler?.refresh()
                    }
                }
                // Runs even for a null bundle, so the category state always matches the current
                // module after this result.
                restoreSavedCategories()
            }
            "reqCommunityCategId" -> {
                // Both ids are replaced by the result's values, so a result without a sub-category
                // clears it, and a null bundle clears both.
                communityCategId = bundle?.getString(
                    "communityCategId"
                )
                if (bundle?.getString("communityCategId") != null) {
                    communitySubCategoryId = null
                }
                communitySubCategoryId = bundle?.getString(
                    "communitySubCategoryId"
                )
            }

            // Add-topic results are accepted and change nothing.
            ZDPCommonConstants.ADD_TOPIC_ID -> {
            }
        }
    }
}
