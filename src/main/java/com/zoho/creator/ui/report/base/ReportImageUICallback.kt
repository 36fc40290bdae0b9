/*
 * Drives one report image slot from the callbacks of a download task. The progress layout is shown
 * when loading starts and hidden when it finishes or is cancelled. A finished load first goes into
 * the in-memory cache, keyed by field name, URL and size. It is then applied only if the UI holder
 * still maps to this download and the view's worker task is the finishing one, so rebound views
 * keep their own image. Without a bitmap, the code shows an offline link, a retry layout or a
 * file-upload link, depending on offline state and network. The retry paths restart downloadImage
 * with this same callback.
 */
package com.zoho.creator.ui.report.base

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.ui.base.ImageDownloadUtil
import com.zoho.creator.ui.base.StorageUtil
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.report.base.image.ReportInMemoryCacheUtil
import com.zoho.creator.zml.android.ui.ZMLElementLayout
import com.zoho.creator.zml.android.util.CustomBitmapDrawable
import com.zoho.creator.zml.android.util.CustomFrameLayout
import com.zoho.creator.zml.android.util.CustomLinearLayout
import com.zoho.creator.zml.android.util.ZMLUtil

/**
 * Updates the report image views once an image download starts, finishes or is cancelled,
 * and shows retry or offline placeholders when no bitmap could be loaded.
 */
internal class ReportImageUICallback(private val uiHolderObject: ZCReportUIUtil.UIHolderObject,
                                     private val fileDownloadDataHolderForReport: ImageDownloadUtil.FileDownloadDataHolderForReport,
                                     private val recordValue: ZCRecordValue,
                                     private val size: String,
                                     private val context: AppCompatActivity,
                                     private val isSummaryView: Boolean,
                                     private val fragment: ZCFragment,
                                     private val isOfflineEntriesFlow: Boolean) :
    ImageDownloadUtil.UICallback {

    /**
     * The holder reference, or the view it points to, may be null; the safe calls make this a
     * no-op then.
     */
    override fun onLoadingStarted() {
        (uiHolderObject.progressBarLayoutRef?.get() as View?)?.visibility =
            View.VISIBLE
    }

    /**
     * Applies the result in stages: cache, staleness checks, then either draw the bitmap by view
     * kind or build a fallback view beside the hidden image view.
     */
    override fun onLoadingFinished(asyncTaskInterface: ImageDownloadUtil.AsyncTaskInterface, bitmap: Bitmap?) {
        // The cache key is built from the URL, so nothing is cached when the URL is null.
        if (fileDownloadDataHolderForReport.urlString != null) {
            ReportInMemoryCacheUtil.addBitmapToMemoryCache(
                StorageUtil.buildFileName(
                    recordValue.field.fieldName,
                    fileDownloadDataHolderForReport.urlString!!
                ),
                size,
                bitmap
            )
        }
        // The holder may have been rebound to another download while this one ran; in that case
        // the result is cached but not shown.
        if (uiHolderObject.fileMappingModel == fileDownloadDataHolderForReport) {
            (uiHolderObject.progressBarLayoutRef?.get() as View?)?.visibility =
                View.GONE
            val reportImgView = uiHolderObject.imageViewRef.get() as View?
            if (ZCViewUtil.getBitmapWorkerTask(reportImgView) == asyncTaskInterface) {
                if (reportImgView != null) {
                    reportImgView.visibility = View.VISIBLE
                    if (bitmap != null) {
                        if (reportImgView is ImageView) {
                            // Barcodes are fitted whole inside the view instead of using the
                            // view's existing scale type.
                            if (recordValue.field.type == ZCFieldType.BARCODE) {
                                reportImgView.scaleType =
                                    ImageView.ScaleType.FIT_CENTER
                            }
                            (reportImgView as ImageView).setImageBitmap(bitmap)
                        } else if (reportImgView is ZMLElementLayout) {
                            // ZML element layouts show the image as a background drawable built
                            // for that layout rather than as image content.
                            val imageDrawable =
                                ZMLUtil.getBackgroundDrawableForColoumnElementLayout(
                                    reportImgView as ZMLElementLayout, bitmap
                                )
                            // Barcode drawables get scale type 100 through CustomBitmapDrawable;
                            // any other drawable class makes the safe cast yield null, and the
                            // drawable is left unchanged.
                            if (recordValue.field.type == ZCFieldType.BARCODE) {
                                (imageDrawable as? CustomBitmapDrawable)?.setScaleType(
                                    100
                                )
                            }
                            reportImgView.setBackground(imageDrawable)
                        } else if (reportImgView is LinearLayout) {
                            // Plain linear layouts show the bitmap as their background, stretched
                            // to the layout's bounds.
                            reportImgView.setBackground(
                                BitmapDrawable(
                                    context.getResources(),
                                    bitmap
                                )
                            )
                        }
                        // In the summary view, barcodes get extra sizing, and any image becomes
                        // clickable to open a preview.
                        if (isSummaryView) {
                            if (reportImgView is ImageView) {
                                val imgView = reportImgView as ImageView
                                if (recordValue.field.type == ZCFieldType.BARCODE) {
                                    val barCodeType = recordValue.field.barCodeType
                                    // Barcode types other than 5, including a null type, are sized
                                    // from the bitmap; type 5 just wraps its content.
                                    if (barCodeType == null || barCodeType != 5) {
                                        // The parent must be a FrameLayout here; its width is read
                                        // inside post so that layout has measured it first.
                                        val linearLayout = imgView.getParent() as FrameLayout
                                        linearLayout.post {
                                            val layoutParams: FrameLayout.LayoutParams =
                                                if (linearLayout.width < 1.25 * bitmap.width) {
                                                    FrameLayout.LayoutParams(
                                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                                    )
                                                } else {
                                                    FrameLayout.LayoutParams(
                                                        (1.25 * bitmap.width).toInt(),
                                                        (1.25 * bitmap.height).toInt()
                                                    )
                                                }
                                            reportImgView.setLayoutParams(layoutParams)
                                        }
                                        // FIT_XY stretches the bitmap to the 1.25-scaled size set
                                        // above.
                                        imgView.scaleType = ImageView.ScaleType.FIT_XY
                                    } else {
                                        reportImgView
                                            .setLayoutParams(
                                                FrameLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                                )
                                            )
                                    }
                                }
                            }
                            // The click lambda below reads these locals, which hold the same
                            // values as the fields.
                            val activity: AppCompatActivity = context
                            val fragment = fragment
                            val isOfflineView = isOfflineEntriesFlow
                            val fileDownloadDataHolderForReport = fileDownloadDataHolderForReport
                            val reportImgViewFinal = reportImgView
                            reportImgViewFinal.setOnClickListener {
                                // Opens the preview with this download's URL and position.
                                ZCReportUIUtil.callSummaryPreviewActivity(
                                    activity,
                                    fragment,
                                    isOfflineView,
                                    fileDownloadDataHolderForReport,
                                    fileDownloadDataHolderForReport.urlString,
                                    fileDownloadDataHolderForReport.imgPosition
                                )
                            }
                        }
                    } else if (fileDownloadDataHolderForReport.zcReport.isShowingOfflineView && !ZCBaseUtil.isNetworkAvailable(
                            context
                        )
                    ) {
                        // This is the offline report view with no network; an empty value adds
                        // nothing and leaves the visible image view as it is.
                        if (recordValue.value.length > 0) {
                            val parent = reportImgView.getParent() as ViewGroup
                            val textView = TextView(context)
                            textView.textSize = 14f
                            textView.setLinkTextColor(
                                context.getResources()
                                    .getColor(R.color.material_text_link_color)
                            )
                            // The '#' anchor only makes the text look like a link; the click
                            // listener below does the work.
                            textView.setText(
                                Html.fromHtml(
                                    "<a href='#'>" + context.getResources()
                                        .getString(R.string.offline_report_files_download_message_image_not_found) + "</a>"
                                )
                            )
                            // Retries only once the network is back; the text view is removed
                            // first, so a failed retry can add a fresh one.
                            textView.setOnClickListener {
                                if (ZCBaseUtil.isNetworkAvailable(
                                        context
                                    )
                                ) {
                                    parent.removeView(textView)
                                    // Passing this routes the retried result back into this same
                                    // callback.
                                    ZCReportUIUtil.downloadImage(
                                        context,
                                        fileDownloadDataHolderForReport,
                                        uiHolderObject,
                                        size,
                                        isOfflineEntriesFlow,
                                        this
                                    )
                                } else {
                                    ZCToast.makeText(
                                        context,
                                        context.getResources()
                                            .getString(R.string.commonerror_nonetwork),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                            // The image view stays in the parent but hidden, so a later retry can
                            // still draw into it.
                            reportImgView.setVisibility(View.GONE)
                            parent.addView(textView)
                        }
                    } else if (!ZCBaseUtil.isNetworkAvailable(
                            context
                        )
                        && recordValue.value.length > 0
                    ) {
                        // The network is down outside the offline view and there is a value to
                        // load, so a retry layout takes the image's place.
                        val parent = reportImgView.getParent() as ViewGroup
                        val inflator = context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        // Inflating with a null root drops the XML root's layout params, so the
                        // next line supplies the image view's params.
                        val retryLayoutRoot = inflator.inflate(
                            R.layout.networkerror_retry_customlayout,
                            null
                        )
                        // Sharing the image view's params makes the retry layout fill the same
                        // slot in the parent.
                        retryLayoutRoot.setLayoutParams(reportImgView.getLayoutParams())
                        // Custom parents get 15 sp text and keep the image's size; any other
                        // parent gets 17 sp and a fixed height.
                        if (parent is CustomFrameLayout || parent is CustomLinearLayout) {
                            val retryTxtView =
                                retryLayoutRoot.findViewById<View>(R.id.retryTextView) as ZCCustomTextView
                            retryTxtView.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP,
                                15f
                            )
                            if (parent is CustomFrameLayout) {
                                val roundedFrameLayout = parent
                                // A rounded frame gets a rounded outline, so the retry box matches
                                // the corners.
                                if (roundedFrameLayout.cornerRadius > 0) {
                                    retryLayoutRoot.findViewById<View>(R.id.retryLayout).setBackground(
                                        ContextCompat.getDrawable(
                                            context,
                                            R.drawable.media_field_retry_outline_stroke_rnd
                                        )
                                    )
                                }
                            }
                        } else {
                            val retryTxtView =
                                retryLayoutRoot.findViewById<View>(R.id.retryTextView) as ZCCustomTextView
                            retryTxtView.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP,
                                17f
                            )
                            // Other parents get a fixed height of 84 dp, e.g. 252 px at density
                            // 3.0; the density is multiplied before truncating, so 2.75 gives
                            // 231 px.
                            retryLayoutRoot.setMinimumHeight((context.getResources().displayMetrics.density * 84).toInt())
                            // The copy stops the height change below from also resizing the hidden
                            // image view, which shares the params object set above.
                            retryLayoutRoot.setLayoutParams(copyLayoutParams(retryLayoutRoot.getLayoutParams()))
                            retryLayoutRoot.getLayoutParams().height = (context
                                .getResources().displayMetrics.density * 84).toInt()
                        }
                        (uiHolderObject.progressBarLayoutRef?.get() as View?)?.visibility =
                            View.GONE
                        // Only the summary view offers a working retry; other views show a static
                        // placeholder.
                        if (isSummaryView) {
                            retryLayoutRoot.findViewById<View>(R.id.retryLayout)
                                .setOnClickListener {
                                    // Once the network is back, the image view is shown again and
                                    // the retry layout is removed before downloading again.
                                    if (ZCBaseUtil.isNetworkAvailable(context)) {
                                        reportImgView.setVisibility(View.VISIBLE)
                                        parent.removeView(retryLayoutRoot)
                                        ZCReportUIUtil.downloadImage(
                                            context,
                                            fileDownloadDataHolderForReport,
                                            uiHolderObject,
                                            size,
                                            isOfflineEntriesFlow,
                                            this
                                        )
                                    } else {
                                        // While still offline, a spinner shows for 300 ms and then
                                        // a snackbar, so the tap gets visible feedback.
                                        retryLayoutRoot.findViewById<View>(R.id.retryRelLayout)
                                            .setVisibility(View.GONE)
                                        retryLayoutRoot.findViewById<View>(R.id.imgviewProgressBar)
                                            .setVisibility(View.VISIBLE)
                                        // Handler() binds to the looper of the calling thread,
                                        // which here is the thread that runs the click.
                                        Handler()
                                            .postDelayed({
                                                retryLayoutRoot.findViewById<View>(R.id.retryRelLayout)
                                                    .setVisibility(View.VISIBLE)
                                                retryLayoutRoot.findViewById<View>(R.id.imgviewProgressBar)
                                                    .setVisibility(View.GONE)
                                                val snackbar = Snackbar.make(
                                                    retryLayoutRoot,
                                                    context.getResources()
                                                        .getString(R.string.commonerror_nonetwork),
                                                    Snackbar.LENGTH_SHORT
                                                )
                                                snackbar.show()
                                            }, 300)
                                    }
                                }
                        } else {
                            // Outside the summary view, the placeholder image replaces the retry
                            // controls, so no retry is offered.
                            retryLayoutRoot.findViewById<View>(R.id.placeHolderImage).visibility =
                                View.VISIBLE
                            retryLayoutRoot.findViewById<View>(R.id.retryRelLayout).visibility =
                                View.GONE
                        }
                        reportImgView.visibility = View.GONE
                        // In a CustomLinearLayout, inserting at the image's index keeps the retry
                        // layout in the image's position; other parents append it at the end.
                        if (parent is CustomLinearLayout) {
                            parent.addView(
                                retryLayoutRoot, parent
                                    .indexOfChild(reportImgView)
                            )
                        } else {
                            parent.addView(retryLayoutRoot)
                        }
                    } else {
                        // Any other missing-bitmap case lands here; only a non-empty file-upload
                        // value with a field layout gets a download link, and every other case
                        // adds nothing.
                        val field = recordValue.field
                        val fieldType = field.type
                        val value = recordValue.value
                        val zcReport = fileDownloadDataHolderForReport.zcReport
                        val fieldLayoutRef: LinearLayout? =
                            uiHolderObject.fieldLayoutRef?.get() as LinearLayout?
                        if (value.length > 0 && fieldType == ZCFieldType.FILE_UPLOAD && fieldLayoutRef != null) {
                            // This TextView shadows the string value; it shows the file name as a
                            // grey link.
                            val value = TextView(context)
                            value.setTextColor(
                                Color.rgb(
                                    204,
                                    204,
                                    204
                                )
                            )
                            var linkname: String = recordValue.displayValue!!
                            val linkbuilder = StringBuilder()
                            // Drop the stored file name prefix up to the first underscore
                            if (linkname.contains("_")) {
                                // Only the first underscore counts: "123_a_b.pdf" becomes
                                // "a_b.pdf".
                                val index = linkname.indexOf("_")
                                linkname = linkname.substring(index + 1)
                            }
                            linkbuilder.append("<a href='")
                            // The download URL is built from the same URL string that failed to
                            // load as an image.
                            val downloadURL = fileDownloadDataHolderForReport.getDownloadURL(
                                fileDownloadDataHolderForReport.urlString!!, null, null, null
                            )
                            linkbuilder.append(downloadURL)
                            linkbuilder.append("'>")
                            linkbuilder.append(linkname)
                            linkbuilder.append("</a>")
                            val link = linkbuilder.toString()
                            // LinkMovementMethod makes the anchor span tappable, and a tap opens
                            // the href.
                            value.setMovementMethod(LinkMovementMethod.getInstance())
                            value.setLinksClickable(true)
                            value.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP,
                                16f
                            )
                            value.setText(Html.fromHtml(link))
                            val layoutParems = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            // These margins are raw pixels, not dp, so their visible width changes
                            // with screen density.
                            layoutParems.setMargins(30, 0, 30, 0)
                            value.gravity = Gravity.CENTER_VERTICAL
                            fieldLayoutRef.addView(value, layoutParems)
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the most specific copy constructor, so margins, gravity and weight survive; the two
     * subclass checks must come before MarginLayoutParams, which both extend.
     */
    private fun copyLayoutParams(params: ViewGroup.LayoutParams): ViewGroup.LayoutParams =
        when (params) {
            is LinearLayout.LayoutParams -> LinearLayout.LayoutParams(params)
            is FrameLayout.LayoutParams -> FrameLayout.LayoutParams(params)
            is ViewGroup.MarginLayoutParams -> ViewGroup.MarginLayoutParams(params)
            else -> ViewGroup.LayoutParams(params)
        }

    /**
     * Cancelling only hides progress; the image view and any fallback views are left untouched.
     */
    override fun onCancelled() {
        (uiHolderObject.progressBarLayoutRef?.get() as View?)?.visibility =
            View.GONE
    }
}
