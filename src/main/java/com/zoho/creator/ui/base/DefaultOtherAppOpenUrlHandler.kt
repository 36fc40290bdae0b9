/*
 * Turns an open-url request for another app into a component screen, or shows an error when no
 * component can be resolved. handle looks up the url's linkId in the section list and builds a
 * fresh ZCComponent from one of three sources: the matched component, the url itself for a form
 * with a viewLinkName record path, or the first component of the matching section. It then passes
 * that component to openComponentScreen, which copies the holder's settings onto it.
 * openComponentScreen either hands pdf and print to the report helper or builds an intent and
 * starts it.
 */
package com.zoho.creator.ui.base

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.utils.appdashboard.AppSectionModelUtil
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.interfaces.ComponentUIHelper
import com.zoho.creator.ui.base.interfaces.ReportModuleUIHelper

class DefaultOtherAppOpenUrlHandler(private val paramActivity: AppCompatActivity, private val valueHolder: OpenUrlValueHolder, private val sectionList: List<ZCSection>?) {
    
    /**
     * Requires valueHolder.openUrlInfo to be non-null. openUrlInfo.lazyUrl.value supplies the
     * application that every new component is bound to.
     */
    fun handle(): Boolean {
        val openUrlInfo = valueHolder.openUrlInfo!!
        val paramZCApplication = openUrlInfo.lazyUrl.value
        // The lookup runs only when there is a section list and linkId is non-empty. Otherwise
        // match stays null, and only the form case below can still build a component.
        val match = if (sectionList != null && openUrlInfo.linkId.isNotEmpty()) {
            AppSectionModelUtil.getComponentMatchingLinkName(sectionList.toMutableList(), openUrlInfo.linkId)
        } else {
            null
        }
        
        var paramZCComponent: ZCComponent? = null
        if (match?.componentInfoModel?.appComponent is ZCComponent) {
            val component = match.componentInfoModel!!.appComponent as ZCComponent
            // A new component is built instead of reusing the matched one; it carries the url's
            // recordPath and -1 as its fifth argument. Map components also copy their location
            // settings from the match.
            paramZCComponent = ZCComponent(
                paramZCApplication,
                component.type,
                component.componentName,
                component.componentLinkName,
                -1,
                openUrlInfo.recordPath
            )
            paramZCComponent.addOpenUrlList(valueHolder.remainingOpenUrlList)
            if (ZCComponentType.MAP == paramZCComponent.type) {
                paramZCComponent.isCustomLocation = component.isCustomLocation
                paramZCComponent.mapRadius = component.mapRadius
                paramZCComponent.distanceUnit = component.distanceUnit
                paramZCComponent.latitude = component.latitude
                paramZCComponent.longitude = component.longitude
            }
        }
        
        // A form whose recordPath starts with viewLinkName= keeps any matched component. Failing
        // that, it is built from linkId alone, used as both name and link name, and the section
        // fallback is skipped.
        if (openUrlInfo.type == ZCComponentType.FORM && openUrlInfo.recordPath?.startsWith("viewLinkName=") == true) {
            if (paramZCComponent == null) {
                paramZCComponent = ZCComponent(
                    paramZCApplication,
                    openUrlInfo.type,
                    openUrlInfo.linkId,
                    openUrlInfo.linkId,
                    -1,
                    openUrlInfo.recordPath
                )
            }
        } else if (paramZCComponent == null) {
            // Fallback: the first entry of the matching section's componentsWithSameInstance, used
            // only when it is a ZCComponent.
            val sectionMatchingComponentLinkName = match?.sectionMatchingLinkName
            if (sectionMatchingComponentLinkName != null) {
                val viewList = sectionMatchingComponentLinkName.componentsWithSameInstance
                val component = viewList.getOrNull(0) as? ZCComponent
                if (component != null) {
                    paramZCComponent = ZCComponent(
                        paramZCApplication,
                        component.type,
                        component.componentName,
                        component.componentLinkName,
                        -1,
                        openUrlInfo.recordPath
                    )
                }
            }
        }
        
        if (paramZCComponent != null) {
            openComponentScreen(openUrlInfo, paramZCApplication, paramZCComponent)
            return true
        }
        
        // The dialog is shown and false is returned at once. The neutral button dismisses the
        // dialog and passes the failure to handleUnableToOpenUrl on the report helper, when one is
        // registered.
        val lAlert = ZCBaseUtil.showAlertDialog(paramActivity, paramActivity.resources.getString(R.string.commonerror_message_unabletoopenthespecifiedscreen), "")
        val lNeutralButton = ZCBaseUtil.getAlertDialogButton(lAlert, DialogInterface.BUTTON_NEUTRAL)
        lNeutralButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(paramView: View?) {
                lAlert.dismiss()
                val helper: ComponentUIHelper? = ZCBaseDelegate.getHelper(ReportModuleUIHelper::class.java)
                helper?.handleUnableToOpenUrl(paramActivity)
            }
        })
        return false
    }
    
    private fun openComponentScreen(openUrlInfo: OpenUrlUtil.OpenUrlInfo, paramZCApplication: ZCApplication, paramZCComponent: ZCComponent) {
        val helper = ZCBaseDelegate.getHelper(ReportModuleUIHelper::class.java)
        // Only forms take the offline flag from the holder.
        if (paramZCComponent.type == ZCComponentType.FORM) {
            paramZCComponent.shouldStoredInOffline = valueHolder.isPreviousFormIsOfflineCapable
        }
        paramZCComponent.zcHtmlTag = valueHolder.htmlTag
        // The remaining url list is added here as well as at creation when a match was found;
        // addOpenUrlList replaces the component's list, so each url is kept once.
        paramZCComponent.addOpenUrlList(valueHolder.remainingOpenUrlList)
        var intent: Intent? = null
        when (openUrlInfo.componentAction) {
            // Pdf and print are handled entirely by the helper, so no intent is built. The cast
            // requires paramActivity to be an unnamed.HostActivity.
            OpenUrlUtil.ComponentAction.REPORT_PDF, OpenUrlUtil.ComponentAction.REPORT_PRINT -> {
                helper!!.openPdfOrPrint(paramActivity as unnamed.HostActivity, paramZCComponent, openUrlInfo.scriptValue, openUrlInfo.componentAction == OpenUrlUtil.ComponentAction.REPORT_PDF, null)
                return
            }
            OpenUrlUtil.ComponentAction.RECORD_SUMMARY -> {
                intent = helper!!.getDetailViewIntentFromLink(paramActivity as unnamed.HostActivity)
                // A record summary always opens in a new window, whatever target the url asked
                // for.
                openUrlInfo.target = ZCOpenUrl.WindowType.NEW_WINDOW
            }
            else -> {
                // When no activity class exists for the type, intent stays null and nothing is
                // started.
                val paramClass = ZCBaseUtil.chooseActivity(paramZCComponent.type)
                if (paramClass != null) {
                    intent = Intent(paramActivity, paramClass)
                }
            }
        }
        
        if (intent != null) {
            ZOHOCreator.setCurrentComponent(paramZCComponent)
            intent.putExtra("ISFROMHTMLVIEW", valueHolder.isFromHtmlView)
            intent.putExtra("zc_NextUrl", openUrlInfo.reportPath)
            val bundle = Bundle()
            bundle.putParcelable("ZOHOUSER", valueHolder.zohoUser)
            intent.putExtras(bundle)
            // A request code other than -1 sends the intent through startOpenUrlIntent with the
            // url's target. Otherwise the screen is started directly and the current activity is
            // finished.
            if (valueHolder.openUrlOtherAppRequestCode != -1) {
                ZCBaseUtil.startOpenUrlIntent(intent, openUrlInfo.target, valueHolder.openUrlOtherAppRequestCode, paramActivity, valueHolder.fragment, sectionList)
            } else {
                paramActivity.startActivity(intent)
                paramActivity.finish()
            }
        }
    }
}
