/*
 * Shows a fixed menu of three attachment sources (Photo, Camera and Files) and turns a tap on one
 * into a navigation request. getZPlatformListData supplies the three rows, each carrying an
 * AssetActionData. bindListItem draws each row's icon and title from that data. doPerform reads
 * the action's name back out of the tapped row to pick a picker navigation key. The navigation
 * handler is set up by the base class in initialize, so navigation only happens once initialize
 * has run.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.utils.AssetActionData
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler

import java.util.ArrayList

import kotlin.jvm.functions.Function0
import unnamed.UnaryFunction

/**
 * cameraUriProvider is called on every Camera tap, not when the binder is built, so each capture
 * gets a Uri made at that moment.
 */
class AttachmentActionBinder(context: Context, val cameraUriProvider: CameraUriLambda) : ZDPortalListBinder(context) {

    /**
     * The list is built in memory and passed to onSuccess straight away, so onError is never
     * called. query and isRetry do not change the result.
     */
    override fun getZPlatformListData(
        onSuccess: UnaryFunction<ArrayList<ZPlatformContentPatternData>>,
        onError: UnaryFunction<Any?>,
        query: String?,
        isRetry: Boolean
    ) {
        // The first argument of each entry matches the name inside its AssetActionData. doPerform
        // switches on that name, so the two must stay equal to the strings it checks.
        onSuccess.invoke(
            arrayListOf(
                ZPlatformContentPatternData(
                    "Photo",
                    obj = AssetActionData(
                        R.drawable.zdp_ic_action_image,
                        R.string.DeskPortal_Attachment_photos,
                        "Photo"
                    )
                ),
                ZPlatformContentPatternData(
                    "Camera",
                    obj = AssetActionData(
                        R.drawable.zdp_ic_action_camera,
                        R.string.DeskPortal_Options_camera,
                        name = "Camera"
                    )
                ),
                ZPlatformContentPatternData(
                    "Files",
                    obj = AssetActionData(
                        R.drawable.zdp_ic_folder,
                        R.string.DeskPortal_Attachment_files,
                        name = "Files"
                    )
                )
            )
        )
    }

    /**
     * Rows whose data is not an AssetActionData come back unchanged. Only the icon and title views
     * are filled, and any other view key in the list is left as it is.
     */
    override fun bindListItem(
        data: ZPlatformContentPatternData,
        list: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {

                val actionData = data.data as? AssetActionData
                if (actionData != null) {
                list.forEach {
                    when(it.key) {
                        "zpAssetActionIcon" -> {
                            // The icon has accessibility turned off, so screen readers announce
                            // only the title text for the row.
                            it.setBasicAccessibilityData(null, null,
                                ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY
                            )
                            it.setImageData(null, deskCommonUtil.getDrawable(context, actionData.drawableRes),null,null) }
                        "zpAssetActionTitle" -> { it.setData(
                            deskCommonUtil.getString(
                                context,
                                actionData.stringRes
                            ))
                        }
                    }
                }
                }

        return list
    }

    /**
     * This assumes the pattern is a ZPlatformContentPatternData holding an AssetActionData, which
     * holds for the rows built above. Any other key or action name does nothing.
     */
    override fun doPerform(key: String, pattern: ZPlatformPatternData?) {
        val actionName = ((pattern as ZPlatformContentPatternData).data as AssetActionData).name

        when(key) {
            "zpAssertAction" -> {
                when(actionName) {
                    "Photo" -> {
                        // The action name is also the request key, so whoever handles the result
                        // can tell which picker produced it.
                        navHandler?.startNavigation(ZPlatformNavigationData().setRequestKey(actionName).setNavigationKey("startImagePickerAction").build())
                    }
                    "Camera" -> {
                        // Unlike the other two actions, the camera request also carries the Uri
                        // from cameraUriProvider, made at tap time.
                        navHandler?.startNavigation(ZPlatformNavigationData().setRequestKey(actionName).setNavigationKey("startCameraPickerAction").setCameraIntentData(cameraUriProvider.invoke() as Uri?).build())
                    }
                    "Files" -> {
                        navHandler?.startNavigation(ZPlatformNavigationData().setRequestKey(actionName).setNavigationKey("startDocumentPickerAction").build())
                    }
                }
            }
        }
    }

    override fun initialize(
        arguments: Bundle?,
        wait: Function0<Unit>,
        pagination: UnaryFunction<java.util.ArrayList<ZPlatformContentPatternData>>,
        listUIHandler: ZPlatformOnListUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        // wait is called right after the base setup because the rows need no loading.
        super.initialize(arguments, wait, pagination, listUIHandler, navigationHandler)
        wait.invoke()
    }
}
