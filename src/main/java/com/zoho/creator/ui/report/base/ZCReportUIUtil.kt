/*
 * Loads file and image thumbnails into record views, turns action results into dialogs, builds
 * navigation and overflow menus, prints, downloads reports for offline use, and renders subform or
 * lookup values as HTML or spans. Image loading runs from loadBitmap or downloadImage through
 * cancelPotentialWork into an ImageDownloadUtil async task, with a placeholder AsyncDrawable
 * carrying the task and a UIHolderObject whose weak references and view tag let the callback
 * confirm the view still shows the same file before binding it. handleActionResponse gathers tasks
 * from every record result into a queue, which one click listener drains through
 * handleUIForTaskAction before opening any collected URLs. saveReportOffline pages records into a
 * local table in blocks of 200, reports progress through OfflineHelper, and reruns at most once on
 * two error types. The object keeps no fields; shared state lives in view tags, intents, the
 * record database and ZCBaseUtil's user object.
 */
package com.zoho.creator.ui.report.base

import com.zoho.creator.ui.base.ImageDownloaderAsyncTask
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Outline
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.os.AsyncTask
import android.print.PrintAttributes
import android.print.PrintManager
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.URLSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.zoho.creator.framework.businessusecase.ZCReportBusinessUtil
import com.zoho.creator.framework.exception.ReportOfflineNotSupportedException
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.ZCRecordAction
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.framework.model.components.report.recordvalue.model.MultiFileValueModel
import com.zoho.creator.framework.model.components.report.type.ZCRelatedReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.model.workflow.ActionCancelTask
import com.zoho.creator.framework.model.workflow.AlertTask
import com.zoho.creator.framework.model.workflow.InfoTask
import com.zoho.creator.framework.model.workflow.OpenURLTask
import com.zoho.creator.framework.model.workflow.SuccessMessageTask
import com.zoho.creator.framework.model.workflow.Task
import com.zoho.creator.framework.utils.ReportOfflineUtil
import com.zoho.creator.framework.utils.ZCOfflineUtil
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.framework.utils.offline.RecordValueMapper
import com.zoho.creator.framework.utils.parser.ConnectionParser
import com.zoho.creator.ui.base.CustomClickableSpan
import com.zoho.creator.ui.base.CustomLinearLayout
import com.zoho.creator.ui.base.DialogActivity
import com.zoho.creator.ui.base.ImageDownloadUtil
import com.zoho.creator.ui.base.OfflineHelper
import com.zoho.creator.ui.base.OpenUrlUtil
import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ar.model.ARViewerConfig
import com.zoho.creator.ui.base.ar.model.ARViewerType
import com.zoho.creator.ui.base.fileutil.DataPositionInfo
import com.zoho.creator.ui.base.interfaces.FormModuleUIHelper
import com.zoho.creator.ui.base.print.AndroidViewPrintAdapter
import com.zoho.creator.ui.base.print.PrintAdapterCallback
import com.zoho.creator.ui.base.theme.getZCAndroidTheme
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import com.zoho.creator.ui.base.zcmodelsession.ZCModelSessionUtil
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCCompBasedContainerHelper
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.detailview.LayoutBuilderHelper
import com.zoho.creator.ui.report.base.filepreview.file.ReportFilePreviewActivity
import com.zoho.creator.ui.report.base.layoutbuilder.AbstractLayoutBuilder
import com.zoho.creator.ui.report.base.model.ReportUIAction
import com.zoho.creator.ui.report.base.model.uiactions.OpenSummaryPreviewInfo
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel
import com.zoho.creator.zml.android.model.FontInfo
import com.zoho.creator.zml.android.model.FontStyle
import com.zoho.creator.zml.android.ui.ZMLElementLayout
import com.zoho.creator.zml.android.util.CustomBitmapDrawable
import com.zoho.creator.zml.android.util.ZMLUtil

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jsoup.Jsoup

/**
 * A singleton with no fields of its own; every member works only on what its arguments, view tags,
 * intents and framework utilities supply.
 */
object ZCReportUIUtil {

    // Keeps weak references to the views of a file field and tags the image view with its file mapping info.
    class UIHolderObject(
        view: View?,
        fileMappingHolder: ImageDownloadUtil.FileDownloadDataHolderForReport
    ) {
        /**
         * The view is held weakly so a pending download does not keep a detached view alive; a
         * null from get() means the view is gone and every caller then skips its UI work.
         */
        val imageViewRef: WeakReference<View?> = WeakReference(view)
        /**
         * Both optional references start as null and change only through the setters below, so
         * readers must go through ?.get()?.
         */
        var progressBarLayoutRef: WeakReference<View?>? = null
            private set
        var fieldLayoutRef: WeakReference<LinearLayout?>? = null
            private set


        /**
         * Tagging the view under R.id.tag_textview lets getFileMappingModel later tell whether the
         * view has been rebound to another file; if the view is already collected, nothing is
         * tagged.
         */
        init {
            imageViewRef.get()?.setTag(R.id.tag_textview, fileMappingHolder)
        }

        /**
         * Each call replaces the reference with a new weak one, so only the latest progress layout
         * gets its visibility changed by the download callbacks.
         */
        fun setProgressBarLayout(view: View?) {
            progressBarLayoutRef = WeakReference(view)
        }

        fun setFieldLayout(fieldLayout: LinearLayout?) {
            fieldLayoutRef = WeakReference(fieldLayout)
        }

        /**
         * Reads the tag back from the view as it is now, not from a stored copy; returns null when
         * the view is collected or the tag is missing. The download callback compares this result
         * by identity with its own holder.
         */
        fun getFileMappingModel(): ImageDownloadUtil.FileDownloadDataHolderForReport? {
            return imageViewRef.get()?.getTag(R.id.tag_textview) as ImageDownloadUtil.FileDownloadDataHolderForReport?
        }
    }


    /**
     * Builds the holder and fills both optional layouts in one step, so the callbacks from
     * getUICallback can hide the progress layout and show the field layout when a download ends or
     * is cancelled.
     */
    fun constructImageUIHolderObject(
        imageView: View?,
        progressBarLayoutView: View?,
        fieldActionLayout: LinearLayout?,
        fileMappingHolder: ImageDownloadUtil.FileDownloadDataHolderForReport
    ): UIHolderObject {
        val uiHolderObject = UIHolderObject(imageView, fileMappingHolder)
        uiHolderObject.setProgressBarLayout(progressBarLayoutView)
        uiHolderObject.setFieldLayout(fieldActionLayout)
        return uiHolderObject
    }

    /**
     * Starts a download only when cancelPotentialWork returns true for this URL and view; when it
     * returns false, no task is created and the view keeps whatever it already shows. The new task
     * is then attached to the view through a placeholder drawable, tying that view to this
     * download.
     */
    internal fun downloadImage(
        context: AppCompatActivity,
        fileDownloadDataHolderForReport: ImageDownloadUtil.FileDownloadDataHolderForReport,
        uiHolderObject: UIHolderObject,
        dimension: String,
        isOfflineFlow: Boolean,
        uiCallback: ImageDownloadUtil.UICallback?
    ) {
        if (ZCViewUtil.cancelPotentialWork(
                fileDownloadDataHolderForReport.urlString,
                uiHolderObject.imageViewRef.get()
            )
        ) {
            val asyncTask =
                ImageDownloadUtil.downloadImageUsingAsyncTask(
                    context,
                    fileDownloadDataHolderForReport,
                    dimension,
                    isOfflineFlow,
                    uiCallback
                )
            setImageHolderForImageView(
                context,
                uiHolderObject.imageViewRef.get(),
                asyncTask
            )
        }
    }

    /**
     * Decodes the placeholder resource on each call and wraps it with the task in an
     * AsyncDrawable. An ImageView receives it as its image, a LinearLayout or ZMLElementLayout as
     * its background; any other view type, or a null view, is left unchanged.
     */
    private fun setImageHolderForImageView(
        context: Context,
        fieldvalueView: View?,
        ati: ImageDownloadUtil.AsyncTaskInterface
    ) {
        val bitmap = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.imagedrawable
        )
        val asyncDrawable = ZCViewUtil.AsyncDrawable(
            context.resources,
            bitmap, ati
        )
        if (fieldvalueView is ImageView) {
            fieldvalueView.setImageDrawable(asyncDrawable)
        } else if (fieldvalueView is LinearLayout) {
            fieldvalueView.background = asyncDrawable
        } else if (fieldvalueView is ZMLElementLayout) {
            fieldvalueView.background = asyncDrawable
        }
    }

    /**
     * Follows the same gate as downloadImage but builds the file mapping holder and the UI holder
     * itself, with the callback from getUICallback. Returns the started task so the caller can
     * keep or cancel it, or null when cancelPotentialWork declined and nothing was started.
     */
    fun loadBitmap(
        activity: AppCompatActivity, zcFragment: ZCFragment?, urlString: String?,
        imageView: View, recordId: String, recValue: ZCRecordValue,
        progressBarLayout: View?, fieldLayout: LinearLayout?, mcimageTaskHolder: ZCBaseUtil.MCImageDownloaderTaskHolder?, position: DataPositionInfo?, size: String,
        isOfflineFlow: Boolean, isSingleFileValuePreview: Boolean
    ): AsyncTask<*, *, *>? {
        if (ZCViewUtil.cancelPotentialWork(urlString, imageView)) {
            // The datablock argument is passed as null here, so previews opened from this path
            // take their related block extras from mcimageTaskHolder, if one is given.
            val fileDownloadDataHolderForReport =
                ImageDownloadUtil.constructFileMappingHolder(
                    recordId, recValue, null,
                    mcimageTaskHolder, urlString, position
                )
            val uiHolderObject =
                constructImageUIHolderObject(
                    imageView, progressBarLayout, fieldLayout,
                    fileDownloadDataHolderForReport
                )
            // The callback is built before the task starts and closes over the same holder
            // objects, which is what lets it check later that the view was not rebound meanwhile.
            val asyncTask =
                ImageDownloadUtil.downloadImageUsingAsyncTask(
                    activity,
                    fileDownloadDataHolderForReport, size,
                    isOfflineFlow,
                    getUICallback(
                        activity, zcFragment, fileDownloadDataHolderForReport, uiHolderObject,
                        isOfflineFlow, size, isSingleFileValuePreview
                    )
                )
            // The view is read again through the weak reference; if it was collected between these
            // steps, the placeholder step does nothing while the task still runs.
            setImageHolderForImageView(
                activity,
                uiHolderObject.imageViewRef.get(),
                asyncTask
            )
            return asyncTask
        }
        return null
    }

    /**
     * Returns a callback that closes over the holder and this mapping holder. Start is ignored;
     * both cancel and completion hide the progress layout and show the field layout again,
     * whatever the outcome.
     */
    fun getUICallback(
        context: AppCompatActivity,
        zcFragment: ZCFragment?,
        fileDownloadDataHolderForReport: ImageDownloadUtil.FileDownloadDataHolderForReport,
        uiHolderObject: UIHolderObject,
        isOfflineFlow: Boolean,
        size: String,
        isSingleFileValuePreview: Boolean
    ): ImageDownloadUtil.UICallback? {
        val recordvalue = fileDownloadDataHolderForReport.recordValue
        return object : ImageDownloadUtil.UICallback {
            override fun onDownloadStarted() {}

            /**
             * Only the two layouts are restored on cancel; the placeholder drawable stays on the
             * image view.
             */
            override fun onDownloadCancelled() {
                uiHolderObject.progressBarLayoutRef?.get()?.visibility = View.GONE
                uiHolderObject.fieldLayoutRef?.get()?.visibility = View.VISIBLE
            }

            /**
             * Layout visibility is restored before the view checks, so the progress layout
             * disappears even when the bitmap is null or the view now belongs to another file.
             */
            override fun onDownloadComplete(imageDownloaderAsyncTask: ImageDownloaderAsyncTask, bitmap: Bitmap?) {
                uiHolderObject.progressBarLayoutRef?.get()?.visibility = View.GONE
                uiHolderObject.fieldLayoutRef?.get()?.visibility = View.VISIBLE
                val imageView = uiHolderObject.imageViewRef.get() ?: return
                // The view may have been recycled for another file meanwhile
                if (bitmap == null || uiHolderObject.getFileMappingModel() !== fileDownloadDataHolderForReport) {
                    return
                }
                // An ImageView gets the bitmap directly; any other view takes it as a background
                // BitmapDrawable sized to the view's bounds.
                if (imageView is ImageView) {
                    // Barcode images switch to FIT_CENTER so the whole image fits inside the view
                    // while keeping its aspect ratio.
                    if (recordvalue.field.type == ZCFieldType.BARCODE) {
                        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                    }
                    imageView.setImageBitmap(bitmap)
                } else {
                    imageView.background = BitmapDrawable(context.resources, bitmap)
                }
                // The tap listener is attached only after a successful bind and passes a null
                // position, so the preview opens on this field's URL without an image position
                // extra.
                imageView.setOnClickListener {
                    callSummaryPreviewActivity(
                        context, zcFragment, isOfflineFlow, fileDownloadDataHolderForReport,
                        fileDownloadDataHolderForReport.urlString, null, isSingleFileValuePreview
                    )
                }
            }
        }
    }

    /**
     * Binds a bitmap that is already decoded, with no download or cancel check. A ZMLElementLayout
     * gets a drawable built by ZMLUtil, and for barcode fields the value 100 is passed to
     * setScaleType when that drawable is a CustomBitmapDrawable; a plain LinearLayout gets a
     * BitmapDrawable background.
     */
    internal fun setImageToBitmap(
        context: Context,
        imageView: View,
        bitmap: Bitmap,
        datablock: ZCDatablock?,
        record: ZCRecord,
        recValue: ZCRecordValue,
        singleMediaValue: String,
        position: DataPositionInfo?,
        actionHandler: ReportActionHandler,
        isStartSummaryActivityEnabled: Boolean
    ) {
        if (imageView is ImageView) {
            if (recValue.field.type == ZCFieldType.BARCODE) {
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            }
            imageView.setImageBitmap(bitmap)
        } else if (imageView is ZMLElementLayout) {
            val drawable = ZMLUtil.getBackgroundDrawableForColoumnElementLayout(
                imageView,
                bitmap
            )
            if (recValue.field.type == ZCFieldType.BARCODE && drawable is CustomBitmapDrawable) {
                drawable.setScaleType(100)
            }
            imageView.background = drawable
        } else if (imageView is LinearLayout) {
            imageView.background = BitmapDrawable(
                context.resources, bitmap
            )
        }

        // Unlike the download callback, this tap does not start the preview itself: it builds a
        // fresh mapping holder carrying the datablock and singleMediaValue, and routes it to
        // actionHandler as OPEN_SUMMARY_PREVIEW so the handler chooses how to open it.
        if (isStartSummaryActivityEnabled) {
            imageView.setOnClickListener {
                val fileMappingHolder =
                    ImageDownloadUtil.constructFileMappingHolder(
                        record.recordId,
                        recValue, datablock, null, singleMediaValue,
                        position
                    )
                actionHandler.executeAction(
                    ReportUIAction.OPEN_SUMMARY_PREVIEW,
                    OpenSummaryPreviewInfo(fileMappingHolder)
                )
            }
        }
    }

    /**
     * Builds the intent for ReportFilePreviewActivity from the mapping holder, the launching
     * activity's own intent extras and any related block data, then starts it. Preconditions:
     * activity must be a ZCBaseActivity, because of the cast below, and the field's baseView must
     * be non-null, because of the !! on it.
     */
    internal fun callSummaryPreviewActivity(activity: AppCompatActivity,
                                   zcFragment: ZCFragment?,
                                   isOfflineFlow: Boolean,
                                   fileDownloadDataHolderForReport: ImageDownloadUtil.FileDownloadDataHolderForReport,
                                   urlString: String?,
                                   position: DataPositionInfo?,
                                   isSingleFileValuePreview: Boolean = false) {
        val recordValue = fileDownloadDataHolderForReport.recordValue
        val field = recordValue.field
        val mcImageDownloaderTaskHolder =
            fileDownloadDataHolderForReport.reportHolderObject as ZCBaseUtil.MCImageDownloaderTaskHolder?
        val intent = Intent(activity, ReportFilePreviewActivity::class.java)
        // The URL goes under "BITMAP_KEY" as given and may be null; the preview then relies on the
        // record id and field name extras.
        intent.putExtra("BITMAP_KEY", urlString)
        intent.putExtra(
            "SUMMARY_CURRENT_RECORD_ID",
            fileDownloadDataHolderForReport.recordId
        )
        intent.putExtra("IS_OFFLINE_FLOW", isOfflineFlow)
        intent.putExtra(
            "SUMMARY_FIELD_TO_SHOW",
            recordValue.field.fieldName
        )
        if (position != null) {
            intent.putExtra(
                "IMAGE_POS_IN_FIELD",
                position
            )
        }
        // IS_SUBFORM copies the launching intent's "IS_SUBFORM_RECORD_SUMMAR" flag, defaulting to
        // false when it is absent.
        intent.putExtra(
            "IS_SUBFORM",
            activity.intent.getBooleanExtra(
                "IS_SUBFORM_RECORD_SUMMAR",
                false
            )
        )
        val reportFieldValue = recordValue.field.baseView
        // The linking JSON is built from the field's baseView and the record id; a null baseView
        // throws here before any activity starts.
        intent.putExtra(
            "LINKED_VIEW_JSON",
            ZCReportBusinessUtil.getJsonForLinkingField(reportFieldValue!!, fileDownloadDataHolderForReport.recordId)
        )

        val baseIntent = (activity as ZCBaseActivity).intent
        val isSubFormRecordSummary =
            baseIntent.getBooleanExtra("IS_SUBFORM_RECORD_SUMMAR", false)

        // Subform record summaries forward their linking data from the launching intent: a missing
        // component id becomes -1 and a missing subform record id becomes the string "-1".
        if (isSubFormRecordSummary) {
            intent.putExtra(
                "LINK_SUB_VIEW_COMPONENT_ID",
                baseIntent.getLongExtra(
                    "LINK_SUB_VIEW_COMPONENT_ID",
                    -1
                )
            )
            val mSubformRecId = baseIntent.getStringExtra("SUBFORM_REC_ID")
            intent.putExtra("SUBFORM_REC_ID", mSubformRecId ?: "-1")
            intent.putExtra(
                "IS_SUBFORM_RECORD_SUMMAR",
                baseIntent.getBooleanExtra("IS_SUBFORM_RECORD_SUMMAR", false)
            )
            intent.putExtra(
                "IS_INLINE_SUBFORM",
                baseIntent.getBooleanExtra("IS_INLINE_SUBFORM", false)
            )
            intent.putExtra(
                "BASE_APP_LINK_NAME",
                fileDownloadDataHolderForReport.zcReport.appLinkName
            )
            intent.putExtra(
                "BASE_VIEW_LINK_NAME",
                fileDownloadDataHolderForReport.zcReport.componentLinkName
            )
            intent.putExtra(
                "SUBFORM_APP_LINK_NAME",
                baseIntent.getStringExtra("LINKED_VIEW_APP_LINKNAME")
            )
            intent.putExtra(
                "SUBFORM_VIEW_LINK_NAME",
                baseIntent.getStringExtra("LINKED_VIEW_LINK_NAME")
            )
        }
        // With a task holder, the related block extras come from it and are skipped when its view
        // id is "-1". Without one, they come from the datablock only when the field's baseView is
        // a ZCRelatedReport, and the field name is qualified by the base form link name, so
        // "Orders" and "Photo" give "Orders.Photo".
        if (mcImageDownloaderTaskHolder != null) {
            if ("-1" != mcImageDownloaderTaskHolder.viewIDOfRelatedDataBlock) {
                intent.putExtra(
                    "VIEW_ID_OF_RELATED_DATA_BLOCK",
                    mcImageDownloaderTaskHolder.viewIDOfRelatedDataBlock
                )
                intent.putExtra(
                    "FIELD_NAME_IN_RELATED_DATA_BLOCK",
                    mcImageDownloaderTaskHolder.imageFieldNameInRelatedDatablock
                )
                intent.putExtra(
                    "BASE_RECORD_ID_FOR_RELATED_BLOCK",
                    mcImageDownloaderTaskHolder.baseRecordId
                )
            }
        } else {
            val dataBlock = fileDownloadDataHolderForReport.dataBlock
            val fieldValue =
                recordValue.field.baseView
            if (dataBlock != null && fieldValue is ZCRelatedReport) {
                intent.putExtra(
                    "VIEW_ID_OF_RELATED_DATA_BLOCK",
                    dataBlock.viewID
                )
                intent.putExtra(
                    "FIELD_NAME_IN_RELATED_DATA_BLOCK",
                    fieldValue.baseFormLinkName + "."
                            + field.fieldName
                )
                intent.putExtra(
                    "BASE_RECORD_ID_FOR_RELATED_BLOCK",
                    fieldValue.parentRecordId
                )
            }
        }
        // Only signature fields set IS_SIGNATURE; other types leave the extra unset rather than
        // false.
        if (field.type == ZCFieldType.SIGNATURE) {
            intent.putExtra("IS_SIGNATURE", true)
        }
        intent.putExtra("IS_SINGLE_FIELD_PREVIEW", isSingleFileValuePreview)
        // The fragment is checked first, so when both implement ZCCompBasedContainerHelper only
        // the fragment adds its component session id; when neither does, no session id is added.
        when {
            zcFragment is ZCCompBasedContainerHelper -> {
                zcFragment.addZCCompSessionId(intent)
            }
            activity is ZCCompBasedContainerHelper -> {
                activity.addZCCompSessionId(intent)
            }
        }
        activity.startActivity(intent)
    }

    /**
     * Passes -1 as the selected count, so only the number of record results decides between the
     * bulk and the single success message.
     */
    fun handleActionResponse(activity: ZCBaseActivity,
                             zcFragment: ZCFragment?,
                             report: ZCReport?, actionType: ZCActionType,
                             actionResult: ZCActionResult,
                             methodCallback: HandleActionHandlingCallback) {
        handleActionResponse(activity,
            zcFragment,
            report,
            actionType,
            -1,
            actionResult,
            methodCallback)
    }

    /**
     * Picks a bulk or single success message for delete and duplicate: bulk when more than one
     * record result came back or more than one record was selected. For example, one result with 3
     * selected gives the bulk delete text, while one result with -1 gives the single delete text;
     * other action types get no message here.
     */
    fun handleActionResponse(activity: ZCBaseActivity,
                             zcFragment: ZCFragment?,
                             report: ZCReport?,
                             actionType: ZCActionType,
                             recordsSelected: Int,
                             actionResult: ZCActionResult,
                             methodCallback: HandleActionHandlingCallback) {
        val actionResults = actionResult.recordActionResults
        // The fragment's context is preferred when it is attached; the activity is the fallback,
        // so message lookup still works from a detached fragment.
        val context = zcFragment?.context ?: activity
        var message: String? = null
        val recordCount = actionResults.size
        if (recordCount > 1 || recordsSelected > 1) {
            when (actionType) {
                ZCActionType.DELETE -> message =
                    ZCViewUtil.getMessage(
                        context,
                        report,
                        R.string.recordlisting_bulkdelete_successmessage
                    )
                ZCActionType.DUPLICATE -> message =
                    ZCViewUtil.getMessage(
                        context,
                        report,
                        R.string.recordlisting_bulkduplicate_successmessage
                    )
                else -> {}
            }
        } else {
            when (actionType) {
                ZCActionType.DELETE -> message =
                    ZCViewUtil.getMessage(
                        context,
                        report,
                        R.string.recordsummary_delete_successmessage
                    )
                ZCActionType.DUPLICATE -> message =
                    ZCViewUtil.getMessage(
                        context,
                        report,
                        R.string.recordsummary_duplicate_successmessage
                    )
                else -> {}
            }

        }
        // Stays null until the first OpenURLTask is seen, which is why the click listener checks
        // it with isNullOrEmpty.
        var openUrls: MutableList<Any?>? = null
        val isError = actionResult.isError
        val tasksList: MutableList<Task> = ArrayList()
        // Shows the pending task dialogs one after another, then opens the collected urls
        val onDialogSuccessBtnClickListener = object : View.OnClickListener {
            // Each click shows the next queued task, passing this same listener, so the dismissed
            // dialog calls back here for the next one. Only when the queue is empty are the URLs
            // opened and the callback run; both callback flags are true only when the result had
            // no error.
            override fun onClick(v: View?) {
                if (tasksList.isNotEmpty()) {
                    // Tasks are taken from the front, so dialogs appear in the order their records
                    // and tasks were listed.
                    handleUIForTaskAction(activity, zcFragment, tasksList.removeAt(0), this)
                    return
                }
                val urls = openUrls
                if (!urls.isNullOrEmpty()) {
                    methodCallback.beforeExecutingOpenUrl()
                    OpenUrlUtil.openUrls(activity, zcFragment, urls)
                }
                methodCallback.onSuccessBtnClick(!isError, !isError)
            }
        }
        var successMessage: String? = null
        var resultMessage: String? = null
        // Later records overwrite earlier ones: resultMessage and successMessage each end as the
        // last non-empty value found across all record results.
        for (actionResultItem in actionResults) {
            if (!actionResultItem.message.isNullOrEmpty()) {
                resultMessage = actionResultItem.message
            }
            for (task in actionResultItem.taskActions) {
                // Alert tasks are queued only with a non-empty message list, because
                // handleUIForTaskAction shows nothing and never calls the listener for an empty
                // one, which would leave the queue stuck there.
                if (task is AlertTask) {
                    if (!task.messageList.isNullOrEmpty()) {
                        tasksList.add(task)
                    }
                } else if (task is InfoTask) {
                    tasksList.add(task)
                } else if (task is ActionCancelTask) {
                    tasksList.add(task)
                } else if (task is OpenURLTask) {
                    if (openUrls == null) {
                        openUrls = ArrayList()
                    }
                    openUrls?.add(task.zcOpenUrl)
                } else if (task is SuccessMessageTask) {
                    if (!task.message.isNullOrEmpty()) {
                        successMessage = task.message
                    }
                }
            }
        }

        // On error, the last record message always replaces any script success message; on success
        // it only fills in when no success message was given.
        if (isError || successMessage.isNullOrEmpty()) {
            successMessage = resultMessage
        }
        // If the error still has no message after that, the result's mainErrorMessage is used.
        if (isError && successMessage.isNullOrEmpty()) {
            successMessage = actionResult.mainErrorMessage
        }
        // A dialog appears when there is a success, record or error message, or when a bulk or
        // single message exists and there was no error. For a single delete with no script output,
        // successMessage ends empty, message holds the single delete text, and that is what the
        // dialog shows.
        if (!successMessage.isNullOrEmpty() || (!message.isNullOrEmpty() && !isError)) {
            val dialog = AlertDialogUtil.createSimpleDialog(
                activity, (if (!successMessage.isNullOrEmpty()) successMessage else message).orEmpty(),
                "", true
            )
            // The dialog cannot be cancelled, so the user can leave only through the button, which
            // drains the task queue and reaches the callback.
            dialog.setCancelable(false)
            ZCBaseUtil.getAlertDialogButton(dialog, DialogInterface.BUTTON_NEUTRAL).setOnClickListener {
                onDialogSuccessBtnClickListener.onClick(null)
                dialog.dismiss()
            }
            return
        }
        // With nothing to show, the queue is drained at once; queued tasks still display their own
        // dialogs in order.
        onDialogSuccessBtnClickListener.onClick(null)
    }

    /**
     * Shows one task's dialog and calls listener when the user leaves it. Alert tasks show only
     * the first message of their list, info tasks are handed to ZCBaseUtil.handleInfoValues with a
     * completion lambda, and any other task type shows nothing and never calls listener.
     */
    internal fun handleUIForTaskAction(
        mActivity: ZCBaseActivity,
        zcFragment: ZCFragment?,
        task: Task,
        listener: View.OnClickListener
    ) {
        if (task is AlertTask) {
            if (task.messageList != null && !task.messageList.isEmpty()) {
                val dialog = AlertDialogUtil.createSimpleDialog(
                    mActivity, task.messageList[0]?.toString().orEmpty(),
                    "", true
                )
                ZCBaseUtil.getAlertDialogButton(dialog, DialogInterface.BUTTON_NEUTRAL).setOnClickListener {
                    listener.onClick(null)
                    dialog.dismiss()
                }
            }
        } else if (task is InfoTask) {
            ZCBaseUtil.handleInfoValues(mActivity, task.infoValues) { listener.onClick(null) }
        } else if (task is ActionCancelTask) {
            val dialog = AlertDialogUtil.createSimpleDialog(
                mActivity,
                task.message.orEmpty(), "", true
            )
            // Cancel tasks block back-press dismissal so the queue can move on only through the
            // button; the alert task dialog does not set this.
            dialog.setCancelable(false)
            ZCBaseUtil.getAlertDialogButton(
                dialog,
                DialogInterface.BUTTON_NEUTRAL
            ).setOnClickListener {
                listener.onClick(null)
                dialog.dismiss()
            }
        }

    }

    /**
     * Returns false for custom actions, the four offline-related types and send-as-link; every
     * other action type may be shown as an icon.
     */
    fun isNavigationActionCanBeShownAsIcon(actionType: ZCActionType): Boolean {
        return actionType != ZCActionType.CUSTOM_ACTION && actionType != ZCActionType.SAVE_OFFLINE && actionType != ZCActionType.REMOVE_OFFLINE && actionType != ZCActionType.GO_OFFLINE
        && actionType != ZCActionType.GO_ONLINE &&
                actionType != ZCActionType.SEND_AS_LINK
    }

    /**
     * Reveals the first action only when the record action asks for it, the list is non-empty, its
     * type may be an icon, and it is ADD, or canLimitRevealActions is set, or there are at most
     * two actions. For example, EDIT first among three actions without the limit flag gives null,
     * but among two actions gives EDIT.
     */
    fun getFirstVisibleNavigationAction(navigationMenuAction: ZCRecordAction, canLimitRevealActions: Boolean = false): ZCAction? {
        if (navigationMenuAction.isRevealFirstAction && navigationMenuAction.actions.size > 0) {
            val action = navigationMenuAction.actions[0]
            val type = action.type
            if (!isNavigationActionCanBeShownAsIcon(type)) {
                return null
            }
            if (type === ZCActionType.ADD || canLimitRevealActions ||
                navigationMenuAction.actions.size <= 2) {
                return action
            }
        }
        return null
    }

    /**
     * Counts for the action's badge; SHOW_HIDE_COLUMN always gives 0 and every type not listed
     * gives -1, so callers can tell "no count" apart from a count of zero.
     */
    fun getCountForReportAction(report: ZCReport, action: ZCAction): Int {
        when (action.type) {
            ZCActionType.SEARCH -> return ZCViewUtil.getSearchCount(report)
            ZCActionType.FILTER -> return ZCViewUtil.getFilteredCount(report)
            ZCActionType.GROUP_BY -> return ZCViewUtil.getGroupedColumnsCount(report)
            ZCActionType.SORT -> return ZCViewUtil.getSortedColumnsCount(report)
            ZCActionType.SHOW_HIDE_COLUMN -> return 0
            else -> {}
        }
        return -1
    }

    /**
     * Lists the actions from firstVisibleAction onward and returns null when the context does not
     * unwrap to an activity. firstVisibleAction must lie between 0 and the action count, or sizing
     * the names array fails.
     */
    fun setMoreActionsDialog(
        context: Context, report: ZCReport,
        actionHandler: ReportActionHandler,
        recordAction: ZCRecordAction, record: ZCRecord,
        firstVisibleAction: Int
    ): Dialog? {
        val mContext = ZCBaseUtilKt.unwrapContextForActivity(context) ?: return null
        val actions = recordAction.actions
        val filteredActions: MutableList<ZCAction> = ArrayList()
        val builder = AlertDialog.Builder(mContext)
        val actionNames = arrayOfNulls<String>(actions.size - firstVisibleAction)
        for (i in firstVisibleAction until actions.size) {
            var name = actions[i].actionDisplayName
            // Print actions show a localized label instead of their display name; all others keep
            // their own names.
            if (actions[i].type === ZCActionType.PRINT) {
                name = mContext.resources.getString(R.string.ui_label_print)
            }
            filteredActions.add(actions[i])
            actionNames[i - firstVisibleAction] = name
        }
        // The list index is shifted back by firstVisibleAction: with firstVisibleAction 1, the
        // first row (which 0) runs actions[1] on this record.
        builder.setAdapter(
            ZCViewUtil.ActionsListViewAdapter(mContext, actionNames.toList(), true, report, filteredActions))
        { dialog: DialogInterface, which: Int ->
            actionHandler.executeAction(
                actions[which + firstVisibleAction],
                record
            )
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
        // Runs after show(), since an AlertDialog creates its views only when it is shown.
        ZCBaseUtil.customizeTextInAlertDialog(dialog, mContext)
        return dialog
    }

    /**
     * Inflates a custom action view into the menu item, with iconId as the icon view's text and a
     * badge for the count. A count of zero or less hides the badge; otherwise the badge background
     * must be a GradientDrawable, as the cast assumes, and is recolored.
     */
    fun setNavigationMenuIconView(
        mActivity: ZCBaseActivity, menuItem: MenuItem,
        iconId: String, notificationCount: Int,
        iconColor: Int, notificationTextColor: Int,
        backgroundColor: Int
    ): View {
        menuItem.setActionView(R.layout.layout_for_menu_icon)
        val actionView = menuItem.actionView!!
        val bgIconView = actionView.findViewById<ZCCustomTextView>(R.id.actionbar_menu_image)
        val notificationCountView = actionView.findViewById<ZCCustomTextView>(R.id.actionbar_notifcation_textview)
        notificationCountView.setIsFixedFontSize(true)
        bgIconView.gravity = Gravity.CENTER
        bgIconView.text = iconId
        bgIconView.setTextColor(iconColor)
        notificationCountView.setTextColor(notificationTextColor)
        if (notificationCount <= 0) {
            notificationCountView.visibility = View.GONE
        } else {
            notificationCountView.visibility = View.VISIBLE
            val drawable = notificationCountView.background
            val shape = drawable as GradientDrawable
            shape.setColor(backgroundColor)
            notificationCountView.text = notificationCount.toString()
            val layoutParams = notificationCountView.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                val scale = mActivity.resources.displayMetrics.density
                // Margins are converted from dp: at density 2 the badge gets a top margin of 14 px
                // and a right margin of 18 px.
                layoutParams.setMargins(0, (7 * scale).toInt(), (9 * scale).toInt(), 0)
            }
        }
        return actionView
    }

    /**
     * Drops the actions already revealed before the index: firstVisibleAction 1 on [A, B, C] shows
     * [B, C], while 0 or a negative value shows the whole list.
     */
    fun showPopupNavigationMenu(
        context: Context, fragmentView: View, zcReport: ZCReport,
        firstVisibleAction: Int,
        navigationMenuAction: ZCRecordAction,
        anchorView: View,
        callback: NavigationActionsPopupCallback
    ) {
        val actionList = navigationMenuAction.actions
        val commandList = if (firstVisibleAction > 0) actionList.subList(firstVisibleAction,
            actionList.size) else actionList
        showPopupNavigationMenu(context,
            fragmentView,
            zcReport,
            commandList,
            anchorView,
            callback)
    }

    /**
     * Builds two fixed export entries, whole report and selected records, with report-specific
     * labels and the given id strings, then shows them through the shared popup.
     */
    fun showExportPopupNavigationMenu(
        context: Context, fragmentView: View, zcReport: ZCReport,
        anchorView: View,
        callback: NavigationActionsPopupCallback
    ) {
        val actionList: MutableList<ZCAction> = ArrayList()
        actionList.add(
            ZCAction(
                ZCActionType.EXPORT_WHOLE_REPORT,
                ZCViewUtil.getMessage(
                    context,
                    zcReport,
                    R.string.recordlisting_action_export_label_exportallrecords
                ),
                "78900000000107"
            )
        )
        actionList.add(
            ZCAction(
                ZCActionType.EXPORT_SELECTED_RECORD,
                ZCViewUtil.getMessage(
                    context,
                    zcReport,
                    R.string.recordlisting_action_export_label_exportselectedrecords
                ),
                "78900000000108"
            )
        )
        showPopupNavigationMenu(context,
            fragmentView,
            zcReport,
            actionList,
            anchorView,
            callback)
    }

    /**
     * Opens a popup list of actions and reports the tapped one to callback before dismissing. The
     * max height is the fragment view's measured height minus 4 dp, so the fragment view should
     * already be measured; an unmeasured view gives a negative limit.
     */
    fun showPopupNavigationMenu(
        context: Context, fragmentView: View, zcReport: ZCReport,
        zcActions: List<ZCAction>,
        anchorView: View,
        callback: NavigationActionsPopupCallback
    ) {
        // Width is a share of the device's smallest dimension: 0.4 on tablets, 0.5 otherwise, so a
        // phone whose smallest side is 1080 px gets a 540 px popup.
        val widthRatio = if (ZOHOCreator.isTablet(context)) 0.4f else 0.5f
        val popUpWindow = PopupWindow(context)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.action_more_popup, null)
        val layoutView = view as CustomLinearLayout
        layoutView.setMaxHeight(fragmentView.measuredHeight - ZCBaseUtil.dp2px(4, context))
        val actionView = layoutView.findViewById<ListView>(R.id.action_more_popup_window)
        val titleView = layoutView
            .findViewById<ZCCustomTextView>(R.id.action_more_titleView)
        // The title is always hidden here, so the list starts at the top of the popup.
        titleView.visibility = View.GONE
        val actionNames: MutableList<String?> = ArrayList()
        for (action in zcActions) {
            actionNames.add(action.actionDisplayName)
        }
        val actionListAdapter = ZCViewUtil.ActionsListViewAdapter(context, actionNames, true, zcReport, zcActions)
        actionView.divider = null
        actionView.adapter = actionListAdapter
        // Positions index straight into zcActions, so the adapter rows must stay in the same order
        // as that list.
        actionView.onItemClickListener = AdapterView.OnItemClickListener { parent: AdapterView<*>?, view1: View?, position: Int, id: Long ->
            callback.onActionClick(zcActions[position])
            popUpWindow.dismiss()
        }
        popUpWindow.width = (ZCBaseUtil.getDeviceSmallestSize(context) * widthRatio).toInt()
        popUpWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Outside-touchable plus focusable, with a background drawable set below, lets a tap
        // outside or the back key dismiss the popup.
        popUpWindow.isOutsideTouchable = true
        popUpWindow.isFocusable = true
        popUpWindow.contentView = layoutView
        if (ZCBaseUtil.isRTL(context)) {
            popUpWindow.animationStyle = R.style.popup_overflow_animation_rtl
        } else {
            popUpWindow.animationStyle = R.style.popup_overflow_animation
        }
        popUpWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.action_menu_popup_default_bg))
        popUpWindow.elevation = ZCBaseUtil.dp2pxFloat(7, context)
        val margin = ZCBaseUtil.dp2px(4, context)
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        // In RTL the popup opens at the anchor's top-left with no offset. In LTR its right edge
        // lines up with the anchor's right edge inset by the margin: an anchor at x 900, 100 px
        // wide, with a 540 px popup and an 8 px margin, gives x 452 and y 8 px below the anchor's
        // top.
        if (ZCBaseUtil.isRTL(context)) {
            popUpWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1])
        } else {
            popUpWindow.showAtLocation(
                anchorView,
                Gravity.NO_GRAVITY,
                location[0] - popUpWindow.width + anchorView.measuredWidth - margin,
                location[1] + margin
            )
        }
    }

    /**
     * Keeps the records' order and any duplicate ids; an empty list gives an empty list.
     */
    fun getRecordIDListFromRecords(records: List<ZCRecord>): List<String> {
        val ids: MutableList<String> = ArrayList()
        for (record in records) {
            ids.add(record.recordId)
        }
        return ids
    }

    /**
     * Loader text for long-running actions. Delete and duplicate use the report's messages and
     * throw if getMessage returns null, because of the !!; push notification and the default case
     * get "..." appended.
     */
    fun getLoaderMessageForAction(
        context: Context,
        report: ZCReport,
        actionType: ZCActionType
    ): String {
        return when (actionType) {
            ZCActionType.DELETE -> ZCViewUtil.getMessage(context,
                report,
                R.string.recordsummary_label_deleting)!!
            ZCActionType.DUPLICATE -> ZCViewUtil.getMessage(context,
                report,
                R.string.recordsummary_label_duplicating)!!
            ZCActionType.ENABLE_PUSH_NOTIFICATION -> context.resources.getString(R.string.recordlisting_pushnotification_message_enableforthisreport) + "..."
            ZCActionType.DISABLE_PUSH_NOTIFICATION -> context.resources.getString(R.string.recordlisting_pushnotification_message_disableforthisreport) + "..."
            ZCActionType.SAVE_OFFLINE -> context.resources.getString(R.string.downloadsoffline_label_preparing)!!
            else -> context.resources.getString(R.string.ui_label_loading) + "..."
        }
    }

    /**
     * Reuses the fragment's app session id only when the component belongs to the same app as
     * baseApp, compared with equals; otherwise null is passed when the component session is
     * created. The form opens with request code 54, and the result reaches the fragment when one
     * is given, else the activity.
     */
    fun relatedViewAddRecordAction(
        activity: ZCBaseActivity,
        fragment: Fragment?, baseApp: ZCApplication,
        component: ZCComponent
    ) {
        val appSessionId: String? = if (baseApp == component.zcApp) {
            ZCModelSessionUtil.getAppSessionId(null, fragment)
        } else {
            null
        }
        val intent =
            Intent(
                activity,
                (ZCBaseDelegate.getHelper(FormModuleUIHelper::class.java) as FormModuleUIHelper).getIntentClass(
                    ZCComponentType.FORM
                )
            )
        intent.putExtra("RELATED_VIEW_ADD_RECORD", true)
        intent.putExtra(
            "ZC_COMPONENT_SESSION_ID",
            ZCAppSessionManagement.NO_REFERRER.createZCComponentSessionInApp(component, appSessionId).sessionId
        )
        if (fragment != null) {
            fragment.startActivityForResult(intent, 54)
        } else {
            activity.startActivityForResult(intent, 54)
        }
    }

    /**
     * Prints the HTML through AndroidViewPrintAdapter: the job is named after the app name label,
     * a null size falls back to ISO A4, and null HTML becomes an empty string.
     */
    fun setSettingsToZCAndroidViewPrintDocumentAdapter(
        mActivity: ZCBaseActivity, deviceSizeConstant: PrintAttributes.MediaSize?,
        htmlContent: String?, addPageNumbers: Boolean,
        printCallback: PrintAdapterCallback
    ) {
        // The print service is fetched from primaryBaseContext rather than from the activity.
        val printManager = mActivity.primaryBaseContext
            .getSystemService(Context.PRINT_SERVICE) as PrintManager
        val jobName = mActivity.getString(R.string.ui_label_appname).trimIndent()
        val attributesBuilder = PrintAttributes.Builder()

        if (deviceSizeConstant == null) {
            attributesBuilder.setMediaSize(PrintAttributes.MediaSize.ISO_A4)
        } else {
            attributesBuilder.setMediaSize(deviceSizeConstant)
        }

        val printAdapter =
            AndroidViewPrintAdapter(mActivity, printCallback, htmlContent.orEmpty())
        printAdapter.setPageNumberShown(addPageNumbers)
        printManager.print(jobName, printAdapter, attributesBuilder.build())
    }

    /**
     * Returns the first action of the given type, or null when the record action is null or no
     * action matches.
     */
    fun getActionFromRecordAction(
        action: ZCRecordAction?,
        actionType: ZCActionType
    ): ZCAction? {
        val menuAction = action ?: return null
        val actions = menuAction.actions
        var zcAction: ZCAction? = null
        for (item in actions) {
            if (item.type === actionType) {
                zcAction = item
                break
            }
        }
        return zcAction
    }

    /**
     * Acts only when the container's height is WRAP_CONTENT; the fragment view then gets a fixed
     * height of 70% of the device's larger dimension, so a 2000 px screen gives 1400 px.
     * fragmentView must already have layout params, as they are not null-checked.
     */
    fun configureEmbedPageFragmentContainerHeightIfUnavailable(
        context: Context,
        fragmentView: View,
        group: ViewGroup?
    ) {
        if (group != null) {
            val params = group.layoutParams
            if (params != null && params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                val layoutParams = fragmentView.layoutParams
                layoutParams.height = (ZCBaseUtil.getDeviceLargeSize(context) * 0.7f).toInt()
                fragmentView.layoutParams = layoutParams
            }
        }
    }

    /**
     * Delegates to ZCBaseUtilKt with an empty completion lambda; the returned flag comes straight
     * from that call.
     */
    fun handleScriptActionsOrPendingUrlsInReport(
        activity: ZCBaseActivity, fragment: Fragment?,
        requestCode: Int, resultCode: Int, data: Intent?,
        viewModel: ReportBaseViewModel
    ): Boolean {
        return ZCBaseUtilKt.handleScriptActionsOrPendingUrlsInComponent(activity,
            fragment,
            requestCode,
            resultCode,
            data) { }
    }

    /**
     * Declared as a fun interface so callers can pass a lambda for the tapped action.
     */
    fun interface NavigationActionsPopupCallback {
        fun onActionClick(action: ZCAction)
    }

    /**
     * onSuccessBtnClick runs once after every queued dialog is closed, with both flags true only
     * when the result had no error; beforeExecutingOpenUrl runs just before any collected URLs
     * open.
     */
    interface HandleActionHandlingCallback {
        fun isFromHtmlView(): Boolean
        fun onSuccessBtnClick(reload_data: Boolean, navigate_back: Boolean)
        fun beforeExecutingOpenUrl()
    }

    /**
     * When the list of table names is non-empty, shows a dialog that cannot be dismissed by back
     * or outside touch, so one of the two buttons must be used. Both buttons delete every listed
     * downloaded view and clear the caller's list; the positive one also runs the report's first
     * SAVE_OFFLINE action, when there is one.
     */
    fun checkAndPromptUserActionsForDownloadedViews(
        list: MutableList<String>?, mActivity: Activity,
        fragment: ZCFragment,
        report: ZCReport, actionHandler: ReportActionHandler
    ) {
        if (list != null && list.size > 0) {
            val message = mActivity.resources.getString(
                R.string.downloadsoffline_message_oldviewdownloadsaction
            )
            val alertDialog =
                ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(
                    mActivity,
                    "", message,
                    mActivity.resources.getString(
                        R.string.downloadsoffline_label_oldviewdownloadsactionpositivebutton
                    )
                )
            alertDialog.setCancelable(false)
            alertDialog.setCanceledOnTouchOutside(false)
            val negativeBtn = ZCBaseUtil.getAlertDialogButton(alertDialog, DialogInterface.BUTTON_NEGATIVE)
            // The negative button may be a plain Button or a custom layout, so its label is set on
            // whichever form getAlertDialogButton returns.
            if (negativeBtn is Button) {
                negativeBtn.setText(R.string.downloadsoffline_label_oldviewdownloadsactionnegativebutton)
            } else if (negativeBtn is ViewGroup) {
                (negativeBtn.findViewById<View>(R.id.dialogMessageNegativeBtnTxt) as TextView).text =
                    mActivity.resources.getString(R.string.downloadsoffline_label_oldviewdownloadsactionnegativebutton)
            }
            ZCBaseUtil.getAlertDialogButton(alertDialog, DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
                for (i in list.indices) {
                    ZCOfflineUtil.removeDownloadedZCView(list[i])
                }
                list.clear()
                alertDialog.dismiss()
            }
            ZCBaseUtil.getAlertDialogButton(
                alertDialog,
                DialogInterface.BUTTON_POSITIVE
            ).setOnClickListener {
                for (i in list.indices) {
                    ZCOfflineUtil.removeDownloadedZCView(list[i])
                }
                list.clear()
                val saveAction = report.navigationMenuAction?.actions?.firstOrNull {
                    it.type == ZCActionType.SAVE_OFFLINE
                }

                if (saveAction != null) actionHandler.executeAction(saveAction)
                alertDialog.dismiss()
            }
        }
    }

    /**
     * Builds the thumbnail URL and does nothing when no Glide URL can be made from it. The
     * background path loads synchronously inside a new coroutine on Dispatchers.Default and drops
     * any exception without touching the view; otherwise Glide loads straight into the view.
     */
    fun loadARModelThumbnailImage(context: Context, zcReport: ZCReport, recordId: String,
                                  zcField: ZCColumn, arModel: ARModel, imageView: ImageView,
                                  performInBackgroundThread: Boolean) {
        val downloadURL = ZOHOCreatorReportUtil.getARModelThumbnailDownloadUrl(zcReport, recordId, zcField, arModel)
        val modelUrl = ZCBaseUtilKt.getGlideUrl(downloadURL)
        if (modelUrl != null) {
            if (performInBackgroundThread) {
                CoroutineScope(Dispatchers.Default).launch {
                    val bitmap = try {
                        ZCBaseUtilKt.getGlideRequestManager(context).asBitmap().load(modelUrl).submit().get()
                    } catch (e: Exception) {
                        return@launch
                    }
                    // The bitmap is set on the main thread, since views may only be changed there.
                    withContext(Dispatchers.Main) {
                        imageView.setImageBitmap(bitmap)
                    }
                }
                return
            }
            ZCBaseUtilKt.getGlideRequestManager(context).load(modelUrl).into(imageView)
        }
    }

    /**
     * Default viewer setup: model annotation and the done action are both turned off.
     */
    fun getARViewerDefaultConfig(type: ARViewerType) : ARViewerConfig {
        val arViewerConfig = ARViewerConfig(type)
        arViewerConfig.isModelAnnotationAllowed = false
        arViewerConfig.isDoneActionEnabled = false
        return arViewerConfig
    }

    /**
     * Public entry point that always starts with the forced retry flag off, so at most one
     * internal rerun is allowed.
     */
    @Throws(ZCException::class)
    suspend fun saveReportOffline(context: Context,
                                  zcAppForReport: ZCApplication?,
                                  subformZCComp: ZCComponent,
                                  totalRecords: Int,
                                  isResumeFlow: Boolean,
                                  tableNameIfResumeFlow: String?,
                                  isAttachmentFieldValueDownloadEnabled: Boolean,
                                  offlineHelper: OfflineHelper) {
        saveReportOfflineInternal(context, zcAppForReport,
            subformZCComp, totalRecords, isResumeFlow,
            tableNameIfResumeFlow, isAttachmentFieldValueDownloadEnabled, offlineHelper, false)
    }

    /**
     * Downloads a report into a local table page by page, records progress and status, and reports
     * the outcome through offlineHelper. Errors in the main block are caught and turned into
     * status updates, and only unexpected exception types are rethrown at the end.
     */
    @Throws(ZCException::class)
    private suspend fun saveReportOfflineInternal(context: Context,
                                  zcAppForReport: ZCApplication?,
                                  subformZCComp: ZCComponent,
                                  totalRecords: Int,
                                  isResumeFlow: Boolean,
                                  tableNameIfResumeFlow: String?,
                                  isAttachmentFieldValueDownloadEnabled: Boolean,
                                  offlineHelper: OfflineHelper,
                                  isForceRetryFlow: Boolean) {
        val compAppOwner = subformZCComp.appOwner
        val compAppLinkName = subformZCComp.appLinkName
        val compLinkName = subformZCComp.componentLinkName

        // Without a database helper nothing can be stored, so it fails at once with a ZCException
        // of type 2.
        val recordDBHelper = ZOHOCreator.getRecordDBHelper() ?: throw ZCException(context.getString(
            R.string.commonerror_erroroccured), 2, "DB Helper is null")
        var totalRecordsCount = totalRecords
        var dbTableName: String = ""
        var reportForSubform: ZCReport? = null
        var isCanceled = false
        var exception: Exception? = null
        var errorOccurred = false
        var isUnexpectedError = false
        // fromIndex is a 1-based start position and maxRecords the page size for each request.
        var fromIndex = 1
        var maxRecords = 200

        var nextRecordSetCursor: String? = null
        var reportPropertyParams: ReportOfflineUtil.ReportPropertyParams? = null
        // The resume path reads the stored total and reloads the report; it needs
        // tableNameIfResumeFlow and a numeric stored count. Failures here other than
        // CloneNotSupportedException are not caught below, since this block sits outside the main
        // try, and reach the caller directly.
        if (isResumeFlow) {
            try {
                val totalRecordString = recordDBHelper.getValueOfColumnFromViewDetails("TOTAL_RECORDS_COUNT", tableNameIfResumeFlow!!)
                totalRecordsCount = totalRecordString!!.toInt()
                subformZCComp.offlineStoredTableName = tableNameIfResumeFlow
                subformZCComp.isStoredInOffline = true

                reportForSubform = ZOHOCreatorReportUtil.getReport(false, subformZCComp)
                // Clears the records held in memory on the reloaded report before paging
                // continues.
                reportForSubform!!.clearRecords()
            } catch (e: CloneNotSupportedException) {
                throw ZCException(context.getString(R.string.commonerror_erroroccured), 2, e.message!!)
            }
        }
        try {
            // -1 means the total is unknown and must be fetched; a connection error while fetching
            // becomes ReportOfflineNotSupportedException(1), which later removes the saved view.
            if (totalRecordsCount == -1) {
                try {
                    totalRecordsCount = ZOHOCreatorReportUtil.getRecordCountForReport(subformZCComp.zCApp, subformZCComp, null)
                } catch (ze: ZCException) {
                    if (ConnectionParser.checkConnectionError(ze.type)) {
                        throw ReportOfflineNotSupportedException(1)
                    }
                    throw ze
                }
            }
            if (isResumeFlow) {
                dbTableName = tableNameIfResumeFlow!!
                val downloadedCount = recordDBHelper.getRowsCount(dbTableName)
                // START_INDEX, the cursor, date format and time zone are read back so the resumed
                // pages match what was already stored.
                val startIndexString = recordDBHelper.getValueOfColumnFromViewDetails("START_INDEX", dbTableName)
                fromIndex = startIndexString!!.toInt()
                nextRecordSetCursor = recordDBHelper.getValueOfColumnFromViewDetails("NEXT_RECORD_SET_CURSOR", dbTableName)
                val dateFormat = recordDBHelper.getValueOfColumnFromViewDetails("DATE_FORMAT", dbTableName)
                val timeZone = recordDBHelper.getValueOfColumnFromViewDetails("TIME_ZONE", dbTableName)
                reportPropertyParams = ReportOfflineUtil.ReportPropertyParams(dateFormat, timeZone)
                // The resume start is moved past the rows already stored. For example, with a
                // stored start of 1 and 400 rows, it resumes at 401.
                if (downloadedCount > 0) {
                    fromIndex = fromIndex + downloadedCount
                }
                reportForSubform?.nextRecordSetCursor = nextRecordSetCursor
            } else {
                // New downloads use a table named from the app owner, app link name and component
                // link name.
                dbTableName = "zcViewOffline_${compAppOwner}_${compAppLinkName}_$compLinkName"
            }


            offlineHelper.initialDownloadStarted(dbTableName, totalRecordsCount, isResumeFlow)
            // Only the first page of a fresh download counts as first; a resumed download never
            // does.
            var isFirstRequest = !isResumeFlow
            val configuration = ReportOfflineUtil.Configuration(isAttachmentFieldValueDownloadEnabled)
            // Each pass stores one page from fromIndex with the current cursor, then moves on by
            // 200, so starts go 1, 201, 401 and so on. It stops when the report reports its last
            // page or the user has cancelled.
            while (true) {
                val startTime = System.currentTimeMillis()
                reportForSubform = ZCOfflineUtil.storeRecordsOffline(zcAppForReport!!, subformZCComp, reportForSubform,
                    reportPropertyParams, fromIndex, maxRecords,
                    dbTableName, isFirstRequest, totalRecordsCount, configuration, nextRecordSetCursor)
                val timeTakenInMillis = System.currentTimeMillis() - startTime
                fromIndex += maxRecords
                nextRecordSetCursor = reportForSubform!!.nextRecordSetCursor
                // The time taken by the first request is saved separately from the progress
                // updates.
                if (isFirstRequest) {
                    recordDBHelper.setOneDownloadRequestTime(dbTableName, timeTakenInMillis)
                }
                offlineHelper.setProgress(dbTableName, timeTakenInMillis, false)
                isCanceled = offlineHelper.isCancelled(dbTableName)
                val isLastReached = reportForSubform!!.isLastReachedForReport()
                if (isLastReached || isCanceled) {
                    break
                }
                isFirstRequest = false
            }

            // On completion the view's detail row gets STATUS "1" and DOWNLOADED_COUNT taken from
            // the table's actual row count, and the download is marked finished and seen.
            if (!isCanceled) {
                recordDBHelper.updateValuesInOfflineViewsDetailTable(
                    "view_details",
                    "1",
                    "STATUS",
                    dbTableName
                )

                // Store the downloaded count
                val recordsRowCount = recordDBHelper.getRowsCount(dbTableName)
                recordDBHelper.updateValuesInOfflineViewsDetailTable("view_details"
                    , recordsRowCount.toString(), "DOWNLOADED_COUNT"
                    , dbTableName)
                recordDBHelper.setIsDownloadCompletionViewedByUserInViewTable(dbTableName, true)
                offlineHelper.setFinished(dbTableName, false)
            }
        } catch (ze: ZCException) {
            errorOccurred = true
            exception = ze

        } catch (e: NumberFormatException) {
            errorOccurred = true
            exception = e
        } catch (e: CloneNotSupportedException) {
            errorOccurred = true
            exception = e
        } catch (e: Exception) {
            errorOccurred = true
            exception = e
            isUnexpectedError = true
        }

        if (errorOccurred || isCanceled) {
            // A cancel logs analytics event 15050 and deletes the partly downloaded table; any
            // other error keeps the data and sets STATUS to "2".
            when {
                isCanceled -> {
                    ZOHOCreator.addJAnalyticsEvent(15050)
                    ZCOfflineUtil.removeDownloadedZCView(dbTableName)
                }
                else -> {
                    recordDBHelper.updateValuesInOfflineViewsDetailTable(
                        "view_details",
                        "2",
                        "STATUS",
                        dbTableName
                    )
                }
            }
            // A ZCException of type 7110 or 7170 on the first attempt removes the saved view and
            // reruns the whole download once with the forced flag on, so the same error a second
            // time falls through to normal error reporting. The rerun receives totalRecordsCount,
            // which may already have been fetched.
            if (exception is ZCException && !isForceRetryFlow) {
                val type = exception.type
                if (type == 7110 ||
                    type == 7170) {
                    ZCOfflineUtil.removeSavedZCView(subformZCComp)
                    saveReportOfflineInternal(
                        context,
                        zcAppForReport,
                        subformZCComp,
                        totalRecordsCount,
                        isResumeFlow,
                        tableNameIfResumeFlow,
                        isAttachmentFieldValueDownloadEnabled,
                        offlineHelper,
                        true
                    )
                    return
                }
            }

            // A report that cannot be stored offline also has its saved view removed, whatever the
            // cause.
            if (exception is ReportOfflineNotSupportedException) {
                ZCOfflineUtil.removeSavedZCView(subformZCComp)
            }

            if (isCanceled) {
                offlineHelper.setFinished(dbTableName, true)
            } else {
                // exception is set whenever errorOccurred is true, and a cancel is handled on the
                // other branch, so the !! holds here.
                offlineHelper.setErrorOccurred(dbTableName, exception!!)
            }
        }

        // Runs after offlineHelper has been told of the error, so the helper's state is updated
        // even when this throws.
        if (isUnexpectedError) {
            throw RuntimeException("")
        }
    }

    /**
     * Maps the font style to the matching text style and returns the shared typeface for it; any
     * other style falls back to regular.
     */
    fun getTypeface(context: Context, fontInfo: FontInfo): Typeface {
        val style : ZCCustomTextStyle = when(fontInfo.fontStyle) {
            FontStyle.REGULAR -> ZCCustomTextStyle.NORMAL
            FontStyle.BOLD -> ZCCustomTextStyle.BOLD
            FontStyle.ITALIC -> ZCCustomTextStyle.ITALIC
            FontStyle.BOLD_ITALIC -> ZCCustomTextStyle.BOLD_ITALIC
            else -> ZCCustomTextStyle.NORMAL
        }
        return TypefaceManager.getInstance().getTypeface(context, style)
    }

    /**
     * Builds a rounded button background with a ripple. The stroke uses the theme text color in
     * dark mode and a fixed color otherwise; disabled buttons get a separate stroke color, and the
     * ripple uses the same color as the enabled stroke.
     */
    fun getCustomActionButtonBackground(context: Context): Drawable {
        val textColor = if (ZCBaseUtilKt.isDarkModeApplied(context)) {
            // Dark theme is active
            context.getZCAndroidTheme()?.textColor ?: ZCBaseUtilKt.getThemeTextColor(context)
        } else {
            // Dark theme is not active
            ContextCompat.getColor(context, R.color.detail_view_table_layout_action_btn_stroke_color)
        }

        val solidColor = ContextCompat.getColor(context, R.color.detail_view_table_layout_action_btn_bg_1)
        val cornerRadius =
            context.resources.getDimension(R.dimen.report_custom_action_button_corner_radius).toInt()
        val strokeWidth =
            context.resources.getDimension(R.dimen.report_custom_action_button_stroke_width).toInt()

        val enabledDrawable = ZCBaseUtilKt.getGradientDrawable(
            solidColor, 0,
            cornerRadius, strokeWidth, textColor
        )
        val disabledDrawable = ZCBaseUtilKt.getGradientDrawable(
            solidColor, 0,
            cornerRadius, strokeWidth,
            ContextCompat.getColor(context, R.color.detail_view_table_layout_action_disabled_btn_stroke_color)
        )
        val cornerDrawable = StateListDrawable()
        cornerDrawable.addState(intArrayOf(android.R.attr.state_enabled), enabledDrawable)
        cornerDrawable.addState(intArrayOf(-android.R.attr.state_enabled), disabledDrawable)

        // The mask limits the ripple to the same rounded corner radius as the button.
        val mask = ZCBaseUtilKt.getGradientDrawable(
            ContextCompat.getColor(context, R.color.detail_view_table_layout_action_btn_bg), 0,
            cornerRadius,
        )
        return RippleDrawable(ColorStateList.valueOf(textColor), cornerDrawable, mask)
    }

    /**
     * Turns a subform file source into a full URL. A leading "/" is read as a path:
     * "/a/p1/x/f.png" splits into "", "a", "p1", "x" and "f.png", giving partner "p1" and file
     * "f.png"; a path with fewer than two slashes makes the index negative and throws.
     */
    fun getModifiedSourceValueForSubform(baseReport: ZCReport, datablock: ZCDatablock?,
                                         zcRecord: ZCRecord, column: ZCColumn, srcValue: String): String {

        if (srcValue.startsWith("/")) {
            val splittedSrcValue = srcValue.split("/")
            val partnerName = splittedSrcValue[splittedSrcValue.size-3]
            val filename = splittedSrcValue[splittedSrcValue.size-1]
            return ZOHOCreator.getFileDownloadURLPairV2(baseReport, zcRecord.recordId, datablock,
                column, partnerName, filename, "710", null).toString()
        }
        else if (srcValue.startsWith(ZCBaseUtil.getCreatorServerDomainWithPrefix()) ||
            srcValue.startsWith(ZCBaseUtil.getCreatorExportServerDomainWithPrefix())) {
            return ImageDownloadUtil.parseFileUrl(srcValue, false).toString()
        }
        else if (srcValue.startsWith("https://") || srcValue.startsWith("http://")) {
            return srcValue
        }
        else {
            return ZOHOCreator.getFileDownloadUrlUsingFilePath(srcValue)
        }
    }

    /**
     * Copies the record's URL as plain text labelled with the report name, then confirms with a
     * short toast.
     */
    fun copyRecordLinkToClipboard(activity: ZCBaseActivity, report: ZCReport, record: ZCRecord) {
        val recordLink = OpenUrlUtil.constructURLForRecord(report, record.recordId)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(report.componentName, recordLink)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(activity, activity.resources.getString(R.string.ui_label_linkcopied), Toast.LENGTH_SHORT).show()
    }

    /**
     * Converts the value to a form record value and points its field back at it. The value goes
     * through ZCBaseUtil's shared user object under "choiceValue" rather than the intent; only the
     * ISFROMRECORDSUMMARY flag travels in the extras.
     */
    fun openDialogActivity(context: Context, recordValue: ZCRecordValue) {
        val choiceRVNewValue = RecordValueMapper.convertToFormRecordValue(recordValue, true)
        choiceRVNewValue.field.recordValueNew = choiceRVNewValue
        val intent = Intent(context, DialogActivity::class.java)
        intent.putExtra("ISFROMRECORDSUMMARY", true)
        ZCBaseUtil.setUserObject("choiceValue", choiceRVNewValue)
        context.startActivity(intent)
    }


    // If report shows footer menu or record count.
    fun canShowFooterMenu(zcReport: ZCReport) : Boolean {
        // A report without an HTML tag always shows the footer; otherwise either flag is enough.
        val htmlTag = zcReport.zcHtmlTag ?: return true
        if (htmlTag.isFooterMenuAllowed || htmlTag.isShowRecordsCount) {
            return true
        } else {
            return false
        }
    }

    /**
     * Without an HTML tag only the global setting decides; with one, both the tag and the global
     * setting must allow it.
     */
    fun isZiaSearchAllowed(zcReport: ZCReport): Boolean {
        val htmlTag = zcReport.zcHtmlTag ?: return ZCBaseUtil.isZiaSearchEnabled()
        return htmlTag.isZiaSearchAllowed && ZCBaseUtil.isZiaSearchEnabled()
    }

    /**
     * Flattens every model's file list into one list, keeping model order and then file order
     * within each model.
     */
    fun convertMultiFileValueModelToLinearFileValueList(modelList: List<MultiFileValueModel>): List<Any?> {
        val fileValues: MutableList<Any?> = ArrayList()
        for (model in modelList) {
            fileValues.addAll(model.fileValueList)
        }
        return fileValues
    }

    /**
     * Reads andResetRemovedSearchCriteriaList and, when it is non-empty, shows one alert listing
     * the display names in quotes, joined by ", ", so two removed criteria Name and City appear as
     * 'Name, City'.
     */
    fun handleUIRelatedActionForReportDataModel(context: Context, report: ZCReport?) {
        val removedSearchCriteria = report?.andResetRemovedSearchCriteriaList
        if (!removedSearchCriteria.isNullOrEmpty()) {
            val message = context.getString(R.string.recordlisting_customsearch_message_criteria_removed, "'"+ removedSearchCriteria.joinToString { it.displayName }+ "'")
            ZCBaseUtil.showAlertDialogWithOneButton(context, message, "")
        }
    }

    /**
     * The radius is computed each time the outline is requested, so it follows size changes. With
     * percentProjection, value 50 on a 40 px tall view gives a 20 px radius, a full pill;
     * otherwise value is read as dp.
     */
    fun getRoundedCornerOutlineProvider(context: Context, value: Int, percentProjection: Boolean = false): ViewOutlineProvider {
        return object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val radius = if (percentProjection) {
                    view.height * value / 100f
                } else {
                    ZCBaseUtil.dp2pxFloat(value, context)
                }
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
    }

    // This function prepares the html for summary subform only
    suspend fun constructHtmlForSubFormWebView(context: Context,
                                               baseReport: ZCReport, dataBlock: ZCDatablock?,
                                               zcRecord: ZCRecord, zcRecordValue: ZCRecordValue,
                                               isLinkRequired: Boolean, linkFileDownloadId: Int) : String {
        // The entries list must be non-null, since it is dereferenced with !! before the loop.
        val subformEntries = zcRecordValue.getSubformEntriesKeyValueList()
        val fontDownloadUrl = TypefaceManager.getInstance().getFontStyleDownloadUrl(context, ZCCustomTextStyle.NORMAL)
        // Embeds the regular font from TypefaceManager's URL as an @font-face so the web view
        // matches the app text, with word breaking for long values.
        val fontHtml = "<head><style>@font-face {font-family: 'normal';src: url('$fontDownloadUrl');}body {font-family: 'normal';word-break: break-all; word-break: break-word;}</style></head>"
        var html =  "<html>$fontHtml" + "<body style=\"margin:0px;padding:0px;font-family: normal" + "\">"

        var openTag = ""
        var closeTag = ""
        // Closing tags are prepended so nesting mirrors the opening order: bold plus italic opens
        // "<b><i>" and closes "</i></b>".
        if (zcRecordValue.isBold()) {
            openTag += "<b>"
            closeTag = "</b>$closeTag"
        }
        if(zcRecordValue.isItalic()) {
            openTag += "<i>"
            closeTag = "</i>$closeTag"
        }
        html += openTag
        openTag = ""
        // Underline and strike tags wrap each entry; bold and italic tags wrap the whole body
        var entryCloseTag = ""
        if (zcRecordValue.isUnderLine) {
            openTag += "<u>"
            entryCloseTag = "</u>$entryCloseTag"
        }
        if (zcRecordValue.isLineThrough()) {
            openTag += "<s>"
            entryCloseTag = "</s>$entryCloseTag"
        }

        // Color precedence: the default field color, then the link color for linked subforms or
        // lookups shown online, then an explicit text color, which replaces both the field color
        // and the link color.
        var fieldValueColor = ContextCompat.getColor(context, R.color.detail_view_table_layout_field_value_text_color)
        var linkColor = ZCViewUtil.getLinkColor(context)

        if ((zcRecordValue.field.isLinkedSubform || zcRecordValue.field.isLinkedLookup) && !baseReport.isShowingOfflineView) {
            fieldValueColor = linkColor
        }

        if (zcRecordValue.isTextColorApplied()) {
            fieldValueColor = zcRecordValue.getTextColor()
            linkColor = zcRecordValue.getTextColor()
        }

        // Masking drops the alpha byte, so 0xFF336699 becomes "#336699".
        val hexColor = String.format("#%06X", fieldValueColor and 0xFFFFFF)
        val linkHexColor = String.format("#%06X", linkColor and 0xFFFFFF)

        // Entries are numbered from 1, and that number is what Component.openSubformSummary
        // receives; each entry value is cast to String, so any other value type throws.
        for ((count, entry) in subformEntries!!.entries.withIndex()) {
            val recordUID = count+1
            var subformEntryValue =  entry.value as String
            val field = zcRecordValue.field
            // File upload URLs in the entry are resolved before the HTML is parsed, so the anchors
            // below see the resolved values.
            subformEntryValue = ZCViewUtil.getFileUploadUrlForSubformImageValue(subformEntryValue, baseReport,
                dataBlock, zcRecord, field, linkFileDownloadId, true)
            if (zcRecordValue.field.isLinkedSubform || zcRecordValue.field.isLinkedLookup) {
                if (!baseReport.isShowingOfflineView) {
                    // Linked entries shown online lose every anchor href, so only the wrapping
                    // div's onclick opens the row; anchors with a link name but no text show their
                    // former URL as text.
                    if (subformEntryValue.contains("href")) {
                        val doc = Jsoup.parse(subformEntryValue)
                        for (anchor in doc.select("a")) {
                            val url = anchor.attr("href")
                            anchor.removeAttr("href")
                            val linkName = anchor.attr("linkname")
                            if (linkName.isNotEmpty()) {
                                val text = anchor.text()
                                if (text.isEmpty() && url.isNotEmpty()) {
                                    anchor.appendText(url)
                                }
                            }
                        }
                        subformEntryValue = doc.outerHtml()
                    }
                    // For the second entry the div calls Component.openSubformSummary(2).
                    subformEntryValue = "<div href=\"#\" style=\"color:$hexColor\" onclick=\"Component.openSubformSummary($recordUID)\"><p>$openTag" + subformEntryValue + "$entryCloseTag</p></div>"
                }
                else {
                    // Offline linked entries and unlinked entries get the same anchor treatment:
                    // with isLinkRequired false all hrefs are removed; otherwise anchors take the
                    // link color, and anchors with both a link name and a type get href "#" and an
                    // onclick that downloads the file.
                    if (subformEntryValue.contains("href")) {
                        val doc = Jsoup.parse(subformEntryValue)
                        for (anchor in doc.select("a")) {
                            val url = anchor.attr("href")
                            if (!isLinkRequired) {
                                anchor.removeAttr("href")
                            }
                            else {
                                anchor.attr("style", "color : "+linkHexColor)
                            }
                            val linkName = anchor.attr("linkname")
                            val type = anchor.attr("type")
                            if (linkName.isNotEmpty()) {
                                if (type.isNotEmpty()) {
                                    val text = anchor.text()
                                    if(text.isEmpty()) {
                                        anchor.appendText(url)
                                    }
                                    if (isLinkRequired) {
                                        // Backslashes are escaped before quotes so the value stays
                                        // inside the JavaScript double-quoted string: a"b becomes
                                        // a\"b, and escaping quotes first would double the
                                        // backslash just added.
                                        val jsUrl = url.replace("\\", "\\\\").replace("\"", "\\\"")
                                        val jsLinkName = linkName.replace("\\", "\\\\").replace("\"", "\\\"")
                                        anchor.attr("href", "#")
                                        anchor.attr("onclick", "Component.downloadFileForSubformRecord(\"$jsUrl\", \"$jsLinkName\", \"$jsUrl\")")
                                    }
                                }
                            }
                        }
                        subformEntryValue = doc.outerHtml()
                    }
                    subformEntryValue = "<div style=\"color:$hexColor\">$openTag" + subformEntryValue + "$entryCloseTag</div>"

                }
            }
            else {
                if (subformEntryValue.contains("href")) {
                    val doc = Jsoup.parse(subformEntryValue)
                    for (anchor in doc.select("a")) {
                        val url = anchor.attr("href")
                        if (!isLinkRequired) {
                            anchor.removeAttr("href")
                        }
                        else {
                            anchor.attr("style", "color : "+linkHexColor)
                        }
                        val linkName = anchor.attr("linkname")
                        val type = anchor.attr("type")
                        if (linkName.isNotEmpty()) {
                            if (type.isNotEmpty()) {
                                val text = anchor.text()
                                if(text.isEmpty()) {
                                    anchor.appendText(url)
                                }
                                if (isLinkRequired) {
                                    val jsUrl = url.replace("\\", "\\\\").replace("\"", "\\\"")
                                    val jsLinkName = linkName.replace("\\", "\\\\").replace("\"", "\\\"")
                                    anchor.attr("href", "#")
                                    anchor.attr("onclick", "Component.downloadFileForSubformRecord(\"$jsUrl\", \"$jsLinkName\", \"$jsUrl\")")
                                }
                            }
                        }
                    }
                    subformEntryValue = doc.outerHtml()
                }
                subformEntryValue = "<div style=\"color:$hexColor\">$openTag" + subformEntryValue + "$entryCloseTag</div>"
            }

            // The delimiter follows every entry except the last; a newline delimiter becomes
            // "<br/>" so it still breaks lines in HTML.
            if (count+1 != subformEntries.size) {
                var choiceDelimiter = zcRecordValue.field.choiceDelimiter
                if ("\n" == choiceDelimiter) {
                    choiceDelimiter = "<br/>"
                } else if (", " == choiceDelimiter) {
                    choiceDelimiter = ", "
                }
                subformEntryValue = subformEntryValue + choiceDelimiter
            }
            html += subformEntryValue
        }
        // Bold and italic close after all entries, matching the open tags written before the loop.
        html += closeTag
        html += "</body></html>"
        return html
    }

    // Prepares the span for subform and lookup values; linked entries get a row link, file links keep their link name.
    fun setPropertyForSubFormAndLookUp(context: Context, zcReport: ZCReport, view: View,
                                       zcRecordValue: ZCRecordValue, zcRecord: ZCRecord,
                                       actionHandler: ReportActionHandler, datablock: ZCDatablock? = null,
                                       summaryTextBuilder: AbstractLayoutBuilder? = null) : SpannableStringBuilder {
        // Builds one span string for all entries; each entry key is the child column name used to
        // fetch that entry's text, and entries must be non-null because of the !!.
        val subformEntries = zcRecordValue.getSubformEntriesKeyValueList()
        val builderForBg = SpannableStringBuilder("")
        var shouldHandleClickable = false
        for ((rowIndex, entry) in subformEntries!!.entries.withIndex()) {
            val childColumnName = entry.key as String
            val childColumnValue = entry.value as String
            val subformUrl = SpannableStringBuilder(childColumnValue)
            val removedUrlSpan = HashMap<String, String>()
            if (subformUrl.contains("href")) {
                val document = Jsoup.parse(subformUrl.toString())
                for (link in document.select("a")) {
                    val href = link.attr("href")
                    if (!zcRecordValue.field.isLinkedSubform && !zcRecordValue.field.isLinkedLookup && !zcReport.isShowingOfflineView) {
                        val linkName = link.attr("linkname")
                        val type = link.attr("type")
                        if (linkName.isNotEmpty()) {
                            if (type.isNotEmpty()) {
                                val text = link.text()
                                if(text.isEmpty()) {
                                    link.appendText(href)
                                }
                                link.attr("href", "$href@ZCSep@$linkName@ZCSep@$href")
                                removedUrlSpan[href] = "$href@ZCSep@$linkName@ZCSep@$href"
                            }
                        }
                    }
                }
            }

            // Unlinked fields, and linked ones shown offline, keep the entry's own text and links.
            if ((!zcRecordValue.field.isLinkedSubform && !zcRecordValue.field.isLinkedLookup) || zcReport.isShowingOfflineView) {
                if (summaryTextBuilder != null) {
                    val spannableStringForSummary =
                        summaryTextBuilder.setTextProperty(zcRecord, zcRecordValue, null, view, null, childColumnName)
                    // When the summary builder does not handle URLs, all URL spans are stripped;
                    // otherwise each URL span found in removedUrlSpan is replaced, over the same
                    // range, by one carrying the packed value.
                    if (!summaryTextBuilder.handleUrl) {
                        removeURLSpans(spannableStringForSummary)
                    }
                    else {
                        val spans = spannableStringForSummary.getSpans(0, spannableStringForSummary.length, URLSpan::class.java)
                        if (spans.isNotEmpty()) {
                            shouldHandleClickable = true
                        }
                        for (span in spans) {
                            if (removedUrlSpan.containsKey(span.url)) {
                                spannableStringForSummary.setSpan(URLSpan(removedUrlSpan[span.url]),
                                    spannableStringForSummary.getSpanStart(span),
                                    spannableStringForSummary.getSpanEnd(span),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                spannableStringForSummary.removeSpan(span)
                            }
                        }
                    }
                    builderForBg.append(spannableStringForSummary)
                } else {
                    builderForBg.append(ZCViewUtil.setTextProperty(zcReport, zcRecord, zcRecordValue, null, context,
                        view, false, false, actionHandler, childColumnName))
                }
            } else {
                // Linked subform or lookup entry: the whole entry links to its row
                val spannableStringForSummary = summaryTextBuilder?.setTextProperty(zcRecord, zcRecordValue,
                    null, view, null, childColumnName) ?: ZCViewUtil.setTextProperty(zcReport, zcRecord, zcRecordValue, null, context,
                    view, false, false, actionHandler, childColumnName)!!
                // Inner URL spans are removed so only the row span remains; its URL packs the
                // 0-based entry index, so the third entry gets "2@ZCSep@2".
                removeURLSpans(spannableStringForSummary)
                val startIndex = builderForBg.length
                builderForBg.append(spannableStringForSummary)
                val endIndex = builderForBg.length
                val linkIndex = "$rowIndex@ZCSep@$rowIndex"
                val urlSpan = URLSpan(linkIndex)
                builderForBg.setSpan(urlSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                shouldHandleClickable = true
            }

            // The delimiter follows every entry except the last; newline and ", " are appended as
            // they are, like any other delimiter.
            if (rowIndex != subformEntries.size - 1) {
                val choiceDelimiter = zcRecordValue.field.choiceDelimiter
                if("\n" == choiceDelimiter) {
                    builderForBg.append("\n")
                } else if(", " == choiceDelimiter) {
                    builderForBg.append(", ")
                } else {
                    builderForBg.append(choiceDelimiter)
                }
            }
        }

        // The background span covers all the text; SPAN_EXCLUSIVE_INCLUSIVE also extends it over
        // text later appended at the end.
        var builder = SpannableStringBuilder(builderForBg)
        builder.setSpan(
            BackgroundColorSpan(zcRecordValue.getBgColor()), 0, builder.toString().length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE,
        )

        val spans = builder.getSpans(0, builder.length, URLSpan::class.java)
        // Replaces every url span except mail links with a clickable span
        for (spanNumber in spans.indices) {
            // Set for any URL span found, including mailto spans that are kept as plain URL spans
            // below.
            summaryTextBuilder?.isClickableText = true
            val current = spans[spanNumber]
            val spanStart = builder.getSpanStart(current)
            val spanEnd = builder.getSpanEnd(current)
            val spanFlags = builder.getSpanFlags(current)
            // The underline follows the view's own paint only when the view is a TextView; other
            // views give no underline.
            val underlined = (view as? TextView)?.paint?.isUnderlineText ?: false
            // The click passes the span's URL and its index in the spans array to
            // handleSubformEntryClick, which receives both the packed row and file forms built
            // above.
            val clickable = View.OnClickListener {
                ZCViewUtil.handleSubformEntryClick(context, zcReport, zcRecord, datablock, zcRecordValue,
                    subformEntries, current.url, spanNumber, actionHandler, summaryTextBuilder)
            }
            val clickableSpan = CustomClickableSpan(
                ZCBaseUtil.getThemeColor(context),
                underlined,
                clickable
            )
            val url = current.url
            if (!url.contains("mailto")) {
                builder.setSpan(clickableSpan, spanStart, spanEnd, spanFlags)
                builder.removeSpan(current)
            }
        }
        // Applies the value's remaining text properties and the link color to the finished
        // builder; 33 is passed to that call as given.
        builder = ZCViewUtil.getPropertyAppliedSpannableStringBuilderForSummary(
            builder,
            builder.toString(), zcRecordValue, false, context, shouldHandleClickable,
            ZCViewUtil.getLinkColor(context), 33
        )
        return builder
    }

    /**
     * Removes every URLSpan over the whole text and leaves all other span types in place.
     */
    fun removeURLSpans(text: SpannableStringBuilder) {
        val spans = text.getSpans(0, text.length, URLSpan::class.java)
        if (spans.isNotEmpty()) {
            for (span in spans.indices) {
                val current = spans[span]
                text.removeSpan(current)
            }
        }
    }

    /**
     * Asks before downloading; on confirm it shows a toast, starts the download through an
     * activity instance from layoutBuilderHelper, and closes the dialog straight away without
     * waiting for the download.
     */
    fun showConfirmationAndDownloadFile(context: Context, layoutBuilderHelper: LayoutBuilderHelper,
                                        urlString: String, headers: MutableMap<String, String>?, fileName: String) {
        val dialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(
            context,
            "",
            context.resources.getString(
                R.string.recordsummary_file_download_confirmation,
                fileName
            ),
            context.resources.getString(
                R.string.ui_label_download
            )
        )
        val positiveBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        positiveBtn.setOnClickListener {
            Toast.makeText(
                context,
                context.resources.getString(
                    R.string.recordsummary_file_download_start_message_downloading
                ),
                Toast.LENGTH_SHORT
            ).show()
            layoutBuilderHelper.runUsingActivityInstance {
                ZCBaseUtil.downloadImageFromCreatorExportUrl(it, urlString, fileName, headers,
                    object : ImageDownloadUtil.FileDownloadUICallback<String> {

                        override fun onSuccess(info: Any?) {
                        }

                        override fun onError(ze: ZCException) {
                        }
                    }
                )
            }
            dialog.dismiss()
        }
    }
}
