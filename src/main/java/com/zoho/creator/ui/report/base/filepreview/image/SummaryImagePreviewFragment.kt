/*
 * Shows one image field value in a zoomable view, first drawing any cached copy and then fetching
 * the original in the background when only a smaller copy or nothing is on screen. onCreateView
 * draws the cached original if there is one, else a cached low-resolution bitmap as a placeholder.
 * onStart or a true visibility hint calls loadImage. loadImage runs loadImageAsync through
 * executeAsync and then redraws. loadImageAsync reads bytes from the record database in the
 * offline flow, otherwise downloads the image and caches it under the key plus "_original". Share
 * and save menu actions pass the bitmap currently shown to the file action handler.
 */
package com.zoho.creator.ui.report.base.filepreview.image

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.ortiz.touch.TouchImageView
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.StorageUtil
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.image.CommonImageInMemoryCacheUtil
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.filepreview.file.AbstractPreviewFragment
import com.zoho.creator.ui.report.base.filepreview.file.FileActionHandler
import com.zoho.creator.ui.report.base.helper.FileFieldClientHelper
import com.zoho.creator.ui.report.base.image.ReportInMemoryCacheUtil

import kotlinx.coroutines.launch

class SummaryImagePreviewFragment : AbstractPreviewFragment, CoroutineTaskInvoker {
    /**
     * Bitmap currently on screen; it may be only a placeholder, as marked by isLowResolutionImage.
     */
    private var imageBitmap : Bitmap? = null
    private var fragmentView: View? = null
    /**
     * Keeps a second load from starting while one is running; loadImage clears it once
     * executeAsync returns.
     */
    private var isLoadingImage = false

    /**
     * Set in onStart so that a visibility hint arriving before start does not load into a view
     * that is not ready.
     */
    private var isFragmentStarted = false
    private var isLowResolutionImage = false
    private var imageValue : String? = null

    private var isOfflineFlow = false
    /**
     * Built from the field name and value; the no-arg constructor leaves this and imageValue null,
     * so the placeholder lookup in onCreateView is skipped.
     */
    private var bitmapCacheKey : String? = null

    constructor() : super()

    constructor(
        fieldClientHelper: FileFieldClientHelper,
        report: ZCReport?,
        zcReport: ZCReport,
        record: ZCRecord,
        zcRecordValue: ZCRecordValue,
        relatedSectionId : String?,
        value: String,
        intent: Intent
    ) : super(
        fieldClientHelper,
        report,
        zcReport,
        record,
        zcRecordValue,
        relatedSectionId,
        value,
        intent
    ) {
        imageValue = value
        // value is non-null and was just assigned, so the !! here cannot throw.
        bitmapCacheKey = StorageUtil.buildFileName(zcRecordValue.field.fieldName,imageValue!!)
    }

    override fun getFragment(): Fragment {
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = R.layout.layout_for_summary_image_preview_fragment
        fragmentView = inflater.inflate(layout, null, false)

        imageBitmap = CommonImageInMemoryCacheUtil.getBitmapFromMemCache(bitmapCacheKey + "_original")


        if(imageBitmap != null) {
            setImageToImageView()
        } else { //check any low resolution images available in cache
            if(recordValue != null && imageValue != null){
                // Tries the cache entry tagged "1310" first and falls back to "710"; any hit is
                // flagged as low resolution so that loadImage still fetches the original.
                var hdMediaUrl=ReportInMemoryCacheUtil.getBitmapFromMemCache(
                    StorageUtil.buildFileName(recordValue.field.fieldName,imageValue!!), "1310")
                if (hdMediaUrl==null) {
                    hdMediaUrl=ReportInMemoryCacheUtil.getBitmapFromMemCache(
                        StorageUtil.buildFileName(recordValue.field.fieldName,imageValue!!), "710")
                }
                if(hdMediaUrl != null) {
                    isLowResolutionImage = true
                    imageBitmap = hdMediaUrl
                    setImageToImageView()
                }
            }
        }

        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setMenuOptions(showFileOptionMenu = true, isSummary = true)
    }

    override fun onStart() {
        super.onStart()
        isFragmentStarted = true
        // Only a fragment whose hint says it is visible starts loading, so fragments that are not
        // shown do not download.
        if(userVisibleHint) {
            loadImage()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Needs a started fragment and an inflated view, because loadImage redraws into
        // fragmentView.
        if(isFragmentStarted && isVisibleToUser && fragmentView != null) {
            loadImage()
        }
    }

    override fun getFragmentView(): View? {
        return fragmentView
    }

    override fun reloadComponent() {
    }

    fun loadImageAsync() {
        // Runs when nothing is shown yet or only a low-resolution placeholder is shown, which the
        // original then replaces.
        if (fileCreatorModel?.downloadURL != null && (imageBitmap == null || isLowResolutionImage)) {
            try {

                // Offline, the bytes come from the record database, keyed by the single media
                // value; a non-empty result decoded into an original ends the method without
                // downloading.
                if (isOfflineFlow) {
                    try {
                        val recordString = ZOHOCreator.getRecordDBHelper()!!.getImageBitmap(fileCreatorModel!!.fileDownloadRequest.creatorModel.singleMediaValue)
                        if (recordString != null && recordString.isNotEmpty()) {
                            imageBitmap = BitmapFactory.decodeByteArray(recordString,0, recordString.size)
                            isLowResolutionImage = false
                        }
                        if (imageBitmap != null && !isLowResolutionImage) {
                            return
                        }

                    } catch (e: Exception) {
                        e.message
                    }
                }


                val originalBitmap = ZCBaseUtil.downloadBitmapFromUrl(fileCreatorModel!!.downloadURL, true, true, true, !isMediaDownloadable)
                // A failed download keeps the low-resolution placeholder on screen.
                if (originalBitmap == null && isLowResolutionImage) {
                    return
                }
                // If the download fails and there was no placeholder, imageBitmap becomes null,
                // and setImageToImageView then shows the no-image text.
                imageBitmap = originalBitmap
                isLowResolutionImage = false
                CommonImageInMemoryCacheUtil.addBitmapToMemoryCache(bitmapCacheKey + "_original", imageBitmap)
            } catch (e: OutOfMemoryError) {
                e.message
                imageBitmap = CommonImageInMemoryCacheUtil.getBitmapFromMemCache(bitmapCacheKey) ?: imageBitmap
            }
        }
    }

    fun loadImage() {
        val asyncProperties = AsyncProperties(this)
        asyncProperties.progressbarId = R.id.summary_Image_Preview_Fragment_PreviewActivityProgressBar
        // The progress bar is shown only when nothing is drawn yet, so a placeholder stays visible
        // while the original loads.
        if(imageBitmap != null) {
            asyncProperties.showLoading = false
        }
        if ((imageBitmap == null || isLowResolutionImage) && !isLoadingImage) {
            isLoadingImage = true
            // Runs in the view lifecycle scope, so this needs a created view and stops when the
            // view is destroyed; the flag is reset and the view redrawn after loadImageAsync
            // finishes.
            viewLifecycleOwner.lifecycleScope.launch {
                mActivity!!.executeAsync(asyncProperties) { loadImageAsync() }
                isLoadingImage = false
                setImageToImageView()
            }
        }
    }

    /**
     * Either the image view or the no-image text is visible, never both; this needs fragmentView
     * and recordValue to be non-null.
     */
    private fun setImageToImageView() {
        val imageView=fragmentView!!.findViewById<TouchImageView>(R.id.summary_Image_Preview_Fragment_PreviewImageview)
        if (imageBitmap != null) {
            fragmentView!!.findViewById<View>(R.id.summary_Image_Preview_Fragment_No_Image_Found_TextView).visibility = View.GONE
            imageView.visibility = View.VISIBLE
            // Signature images get a white background behind them.
            if(recordValue!!.field.type == ZCFieldType.SIGNATURE) {
                imageView.setBackgroundColor(resources.getColor(R.color.white))
            }
            imageView.setImageBitmap(imageBitmap)
        } else {
            imageView.visibility = View.GONE
            fragmentView!!.findViewById<View>(R.id.summary_Image_Preview_Fragment_No_Image_Found_TextView).visibility = View.VISIBLE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (R.id.action_share == itemId) {
            // Request code 1000 is matched again in onActivityResult; with no bitmap yet the item
            // is still consumed but does nothing.
            imageBitmap?.let { fileActionHandler?.shareImageFile(fileCreatorModel!!, it, 1000) }
            return true
        } else if (R.id.action_download == itemId) {
            imageBitmap?.let { fileActionHandler?.saveImageFileToDevice(fileCreatorModel!!, it) }
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        fragmentView=null
        // Dropping the bitmap means a re-created view reads the caches again in onCreateView.
        imageBitmap=null
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            fileActionHandler?.handleShareImageActionResult(fileCreatorModel!!)
        }
    }

    /**
     * Read only inside loadImageAsync, so it must be set before loading starts.
     */
    fun setOfflineFlow(offlineFlow: Boolean) {
        isOfflineFlow = offlineFlow
    }

    companion object {
    }
}
