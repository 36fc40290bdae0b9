/*
 * Lists recent images as selectable thumbnails and reports each tap to resultCallback as an add or
 * remove request. The rows come from the inherited currentListData, which initialize fills from a
 * background coroutine when it starts empty. bindListItem shows each image and hides its tick
 * unless the row is selected. doPerform marks a row selected and appends its attachment to
 * recentImages. removeAttachment is the only place here that clears a selection, resets upload
 * state and drops the attachment from recentImages. Every state change is followed by
 * uiHandler.updateData so the row is redrawn.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore

import com.zoho.desk.asap.asap_community.databinders.BinderActionHandler
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.utils.Attachment
import com.zoho.desk.asap.common.utils.RecentImage
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler

import java.util.ArrayList

import unnamed.BackgroundTaskCoroutine
import unnamed.CoroutineLauncher
import unnamed.CoroutineScopes
import unnamed.DefaultContext
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.functions.Function0
import unnamed.ImageUtils
import unnamed.JobFactory
import unnamed.TwoArgFunction
import unnamed.UnaryFunction

class RecentImagesBinder(context: Context, val recentImages: ArrayList<Attachment>, val resultCallback: BinderActionHandler) : ZDPortalListBinder(context) {

    /**
     * From API 29 the images URI is requested for the external volume by name. Older versions use
     * the fixed external images URI.
     */
    val contentUri: Uri = if (android.os.Build.VERSION.SDK_INT >= 29) {
        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
    } else{
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }

    val projection = arrayOf(
        MediaStore.Images.ImageColumns.DISPLAY_NAME,
        MediaStore.Images.ImageColumns.SIZE
        , MediaStore.Images.ImageColumns._ID
    )

    /**
     * Sorting on DATE_TAKEN descending puts the newest photos first.
     */
    val sortOrder = MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC "

    override fun getZPlatformListData(
        onSuccess: UnaryFunction<ArrayList<ZPlatformContentPatternData>>,
        onError: UnaryFunction<Any?>,
        query: String?,
        isRetry: Boolean
    ) {
        // Whatever is already in currentListData is returned with no new query, so the rows depend
        // on what initialize loaded.
        onSuccess.invoke(currentListData)
    }

    fun removeAttachment(attachment: Attachment){
        // Rows are matched by uniqueId against the attachment's id. If no row matches, no row is
        // reset.
        val zdpData = currentListData.firstOrNull {it.uniqueId == attachment.id}
        if (zdpData != null) {
            val data = zdpData.data as RecentImage?
            if (data != null) {
                data.attachment.isUploaded = false
                data.attachment.isUploadFailed = false
                // Clearing responseId and progress along with both flags means that selecting the
                // image again starts it from a fresh, not-uploaded state.
                data.attachment.responseId = ""
                data.attachment.progress = 0f
                data.isSelected = false
            }
            uiHandler?.updateData(zdpData)
        }
        // The attachment is removed from recentImages even when no row matched.
        recentImages.remove(attachment)
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        list: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        val recImg = data.data as RecentImage
        val attachment = recImg.attachment

        list.forEach {
            when(it.key) {
                "zpAssetImage" -> {
                    it.setImageData(null, null, null, attachment.uri)
                }
                "selectionIcon" -> {
                    it.setBasicAccessibilityData(
                        deskCommonUtil.getString(context, R.string.DeskPortal_Accessibility_Selected),
                        null,
                        null
                    )
                    it.setImageData(null, deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_selection_icon), null, null)
                    // The tick is hidden for unselected rows and shown for selected ones.
                    it.hide = !recImg.isSelected
                }
            }
        }
        return list
        }

    override fun doPerform(key: String, zpData: ZPlatformPatternData?) {
        // The base handling runs first, before this class acts on the image key.
        super.doPerform(key, zpData)
        when(key) {
            "zpAssetImage" -> {
                // The row is looked up again in currentListData rather than using zpData itself,
                // so the live object is the one changed and redrawn.
                val currentZpData = currentListData.firstOrNull {it.uniqueId == zpData?.uniqueId} ?: return
                val data = currentZpData.data as RecentImage? ?: return
                val attachment = data.attachment
                val arguments = Bundle()
                // Example: tapping an unselected image sets isSelected, grows recentImages by one
                // and sends a bundle holding the attachment under "AddRecentImage". Tapping it
                // again sends "RemoveRecentImage" but changes nothing here. The row stays selected
                // until removeAttachment runs.
                val result = if(data.isSelected)"RemoveRecentImage" else {
                    data.isSelected = true
                    recentImages.add(attachment)
                    "AddRecentImage"
                }
                arguments.putParcelable(result, attachment)
                uiHandler?.updateData(currentZpData)
                resultCallback.invoke(arguments)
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
        // The base class gets ListCallbacks.allowRetry rather than wait. The caller's wait is
        // called here only once rows are known.
        super.initialize(arguments, ListCallbacks.allowRetry, pagination, listUIHandler, navigationHandler)
        // If rows are already loaded, as on a return to the screen, no reload happens.
        if(currentListData.isNotEmpty()) wait.invoke()
        else {
            // Nothing loaded yet: fill the list from a background coroutine
            val job = JobFactory.create()
            val dispatcher = Dispatchers.dispatcher
            val ioContext = DefaultContext.INSTANCE
            // The background task is handed this binder and the caller's wait, on a scope built
            // from DefaultContext.INSTANCE and a new job.
            CoroutineLauncher.launch(
                CoroutineScopes.create(
                    ImageUtils.plusContext(ioContext, job)
                ), null, null,
                BackgroundTaskCoroutine(this, wait, null, 7),
                3
            )
        }
    }

    override fun downloadImage(
        url: String,
        resultCallback: TwoArgFunction<Any?, String>
    ) {
        // The check ignores case, so both http and https addresses go to the base download. Any
        // other string, such as a local content Uri, is handed straight back with a null first
        // argument.
        if(url.startsWith("http", true)) {
            super.downloadImage(url, resultCallback)
        } else {
            resultCallback.invoke(null, url)
        }
    }
}
