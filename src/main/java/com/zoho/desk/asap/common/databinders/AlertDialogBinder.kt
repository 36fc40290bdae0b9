/*
 * Backs a simple alert dialog screen. initialize reads the title, message and optional
 * positive-button label from the input bundle and keeps the bundle. It then asks the details
 * handler to render a container segment and signals success. bindItems fills each matching view
 * with those strings. doPerform answers a button press by copying the stored bundle, adding an
 * "alertRes" value for the pressed button and finishing with that result through the navigation
 * handler. initialize must run first, since both later methods read the state it sets.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.common.R
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.binder.core.uiConstants.ZPlatformAlertDialog
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import java.util.ArrayList
import kotlin.jvm.functions.Function0
import unnamed.UnaryFunction

class AlertDialogBinder(context: Context) : ZDPortalDetailsBinder(context) {
    private var alertTitle: String? = null
    private var alertMessage: String? = null
    /**
     * Starts as the localized OK text and is replaced only when the input carries
     * "alertPositiveButton"; the negative label never changes.
     */
    private var positiveButtonText = deskCommonUtil.getString(this.context, R.string.DeskPortal_Options_ok)
    private val negativeButtonText = deskCommonUtil.getString(this.context, R.string.DeskPortal_Options_cancel)
    /**
     * Kept so doPerform can return every input key along with the answer, which lets the caller
     * match the result to its own request data.
     */
    private var inputBundle: Bundle? = null

    override fun getZPlatformHeaderData(onSuccess: UnaryFunction, onFailure: UnaryFunction) {
        // The header is always one fixed pattern item with id "1"; onFailure is never called.
        onSuccess.invoke(ZPlatformContentPatternData("1",data="data"))
    }

    override fun initialize(
        inputData: Bundle?,
        callbackSuccess: Function0,
        callbackFailure: UnaryFunction,
        detailsHandler: ZPlatformOnDetailUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        super.initialize(inputData, callbackSuccess, callbackFailure, detailsHandler, navigationHandler)
        inputBundle = inputData
        inputData?.let {
            alertTitle = it.getString("alertTitle")
            alertMessage = it.getString("alertMsg")
            it.getString("alertPositiveButton")?.let { positiveButTxt ->
                positiveButtonText = positiveButTxt
            }

        }
        detailsHandler.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.container)
        callbackSuccess.invoke()
    }

    override fun bindItems(zPlatformContentPatternData: ZPlatformContentPatternData, viewsList: ArrayList<*>): ArrayList<*> {
        viewsList.forEach {
            val viewData = (it as ZPlatformViewData)
            when (viewData.key) {
                ZPlatformAlertDialog.TITLE.key, "dialogTitle" -> {
                    // A null or empty title skips only this view (return@forEach moves to the next
                    // item), so the title view keeps whatever hide state it was built with.
                    if(alertTitle == null || (alertTitle?.isNotEmpty() != true))   return@forEach
                    viewData.setHide(false)
                    viewData.setData(alertTitle)
                }
                ZPlatformAlertDialog.MESSAGE.key, "dialogMessage" -> {
                    // The message is set even when it is null, unlike the title.
                    viewData.setData(alertMessage)
                }
                ZPlatformAlertDialog.NEGATIVE_BUTTON.key, "zpCancel" -> {
                    viewData.setData(negativeButtonText)
                }
                ZPlatformAlertDialog.POSITIVE_BUTTON.key, "zpOk" -> {
                    viewData.setData(positiveButtonText)

                }
            }

        }
        return viewsList
    }

    override fun doPerform(actionID: String, dataItem: ZPlatformPatternData?) {
        super.doPerform(actionID, dataItem)
        val resultBundle = Bundle()
        // For example, an input of alertTitle "Delete?" comes back as alertTitle "Delete?" plus
        // alertRes "zdp_alert_ok" when the positive button is pressed.
        inputBundle?.let { resultBundle.putAll(it) }
        // Any other action id leaves alertRes unset, but the bundle is still sent and the screen
        // still finishes.
        when (actionID) {
            ZPlatformAlertDialog.NEGATIVE_BUTTON.key, "zpCancelClick" -> {
                resultBundle.putString("alertRes", "zdp_alert_cancel")
            }
            ZPlatformAlertDialog.POSITIVE_BUTTON.key, "zpOkClick" -> {
                resultBundle.putString("alertRes", "zdp_alert_ok")

            }
        }
        // reqKey and navHandler come from the parent binder; a null handler means no result is
        // delivered.
        navHandler?.setResultAndFinish(requestKey = reqKey,data = resultBundle)

    }
}
