/*
 * Defines a base fragment for showing one form field's file: the full constructor turns the
 * launching Intent's subform extras and the field into a download location (`viewModel`) and a
 * `TaggedHolder2` loader, while the no-argument constructor leaves every nullable field null.
 * `onCreate` attaches the host `ZCBaseActivity` and a `ShareFileHelper`, and turns on the options
 * menu. Share and download menu items are inflated only when `isFileField` is true. Their
 * visibility comes from `shareVisible` and `downloadVisible`, which is applied again each time the
 * menu is prepared.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.report.base.R

abstract class AbstractFieldFragment : ZCFragment {

    val dataSource: MediaFileOpener?

    var presenter: ShareFileHelper? = null

    lateinit var mActivity: ZCBaseActivity
    val field: FormField2?
    val isFileField: Boolean
    var shareVisible = false
    var downloadVisible = false
    val loader: TaggedHolder2?
    val viewModel: FileLocation?

    constructor(
        dataSource: MediaFileOpener,
        formatter: FieldFormatter,
        fieldInfo: FieldInfo,
        formField: FormField2,
        imageValue: String?,
        fieldValue: String,
        intent: Intent
    ) : super() {
        this.dataSource = dataSource
        this.field = formField

        this.isFileField = ZCBaseUtil.isFieldRequired(formField)

        // A missing extra becomes the record id "-1"; the id is read even when the field is not in
        // a subform, but it is only used when IS_SUBFORM is true.
        val subformRecId = intent.getStringExtra("SUBFORM_REC_ID") ?: "-1"
        val isSubform = intent.getBooleanExtra("IS_SUBFORM", false)

        val subFormRepProps = if (isSubform) {
            // When IS_SUBFORM is true, both link-name extras must be present, or `!!` throws a
            // NullPointerException while the fragment is being built.
            val subformAppLinkName = intent.getStringExtra("SUBFORM_APP_LINK_NAME")!!
            val subformViewLinkName = intent.getStringExtra("SUBFORM_VIEW_LINK_NAME")!!
            // If the extra is absent, the component id is -1.
            val communityComponentId = intent.getLongExtra("LINK_SUB_VIEW_COMPONENT_ID", -1.toLong())
            val isInlineSubform = intent.getBooleanExtra("IS_INLINE_SUBFORM", false)
            SubFormReportProperties(
                linkViewComponentId = communityComponentId,
                subFormAppLinkName = subformAppLinkName,
                subformViewLinkName = subformViewLinkName,
                subformRecId = subformRecId,
                isInlineSubform = isInlineSubform
            )
        } else {
            null
        }
        // True only for the FILE_UPLOAD and FILE_UPLOAD_MULTI_FILE types; it is used below to
        // route file uploads that have an image extension to the multi-action loader.
        val isImageMode = FieldType3.FILE_UPLOAD == formField.field.type || FieldType3.FILE_UPLOAD_MULTI_FILE == formField.field.type
        // The spec has no image data and is marked disabled before `dataSource` turns it into the
        // download location that is shared by `viewModel` and the loader.
        val downloadSpec = SessionInfo(fieldInfo, formField, null, subFormRepProps, fieldValue, null).apply {
            enabled = false
        }

        val downloadLocation = dataSource.createDownloadSpec(downloadSpec)
        this.viewModel = downloadLocation
        val auth = fieldInfo.name
        val fileWrapper = FormUtils.resolveFileName(formField, fieldValue)

        // The holder stays empty unless `imageValue` is non-null; otherwise it wraps a downloader
        // task whose url is that value.
        val mime = ResultHolder2(0).apply {
            imageValue?.let {
                value = ZCBaseUtil.MCImageDownloaderTaskHolder().apply { url = it }
            }
        }

        // Media fields, and file uploads with an image extension, use the multi-action loader
        this.loader = if (!FieldType3.isMediaType(formField.field.type) && !(isImageMode && ZCBaseUtil.imageExtensions.contains(fileWrapper.extension))) {
            // For example, a FILE_UPLOAD field whose resolved extension is not in
            // `imageExtensions` reaches this branch and gets a single-file action.
            val listener = SingleFileAction(auth, formField, mime, subFormRepProps, fieldValue)
            TaggedHolder2(downloadLocation, FormUtils.resolveFileName(formField, fieldValue), ZCBaseUtil.isFieldRequired(formField), listener)
        } else {
            // Only the IMAGE and IMAGE_MULTI_FILE types pass this block value; every other media
            // or image-extension upload passes null.
            val allowedBlock = if (formField.field.type == FieldType3.IMAGE || formField.field.type == FieldType3.IMAGE_MULTI_FILE) "1310" else null
            val action = MultiActionFunction(auth, formField, mime, subFormRepProps, fieldValue, allowedBlock)
            TaggedHolder2(downloadLocation, FormUtils.resolveFileName(formField, fieldValue), ZCBaseUtil.isFieldRequired(formField), action)
        }
    }

    /**
     * With `isFileField` false, this instance never inflates the share or download items.
     */
    constructor() : super() {
        dataSource = null
        isFileField = false
        field = null
        loader = null
        viewModel = null
    }

    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // `requireActivity` throws if the fragment is not attached, and the cast fails for any
        // other activity type. The menu code reads `mActivity`, so this step must run before
        // `onCreateOptionsMenu`.
        this.mActivity = requireActivity() as ZCBaseActivity
        this.presenter = ShareFileHelper(mActivity, this)
        setHasOptionsMenu(true)
    }

    override fun getAnchorView(): View? {
        return null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both items are consumed here with no further action, so they never reach the superclass
        // handler.
        return if (item.itemId == R.id.action_share) {
            true
        } else if (item.itemId == R.id.action_download) {
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (!this.isFileField) {
            super.onCreateOptionsMenu(menu, inflater)
            return
        }

        inflater.inflate(R.menu.download_share, menu)
        val shareItem = menu.findItem(R.id.action_share)
        shareItem.setTitle(mActivity.resources.getString(R.string.sectionsettings_label_share))
        shareItem.setIcon(FontIconDrawable(activity, this.getString(R.string.icon_share), 22, -1))
        // Visibility is set at inflation time from the current flags; later changes take effect
        // only when the menu is prepared again.
        shareItem.isVisible = this.shareVisible

        val downloadItem = menu.findItem(R.id.action_download)
        downloadItem.setTitle(mActivity.resources.getString(R.string.ui_label_download))
        downloadItem.setIcon(FontIconDrawable(activity, this.getString(R.string.icon_default_download), 22, -1))
        downloadItem.isVisible = this.downloadVisible

        super.onCreateOptionsMenu(menu, inflater)
    }

    final override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        val shareItem = menu.findItem(R.id.action_share)
        val downloadItem = menu.findItem(R.id.action_download)
        // The items exist only after the file-field inflation, so for other fields this check
        // skips the update.
        if (null != shareItem && null != downloadItem) {
            shareItem.isVisible = this.shareVisible
            downloadItem.isVisible = this.downloadVisible
        }
    }

    override fun dismiss() {

    }
}
