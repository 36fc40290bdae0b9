package com.zoho.creator.ui.form

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.recordValue.ARRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.form.recordValueModels.OCRFileType
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ar.ARUtil
import java.util.Locale

class ZCFieldlLayoutAndroid : LinearLayout {

    private val zcField: ZCField
    private var recValue: ZCRecordValueNew? = null
    lateinit var fragmentContext: Context
    private var mActivity: AppCompatActivity? = null

    private val bottomSheetTag: String
    private var bottomSheetDialogFragment: BottomSheetDialogFragment? = null
    private var rootView: View? = null

    private val fragment: FormFragment

    private val formLayoutType: Int
    private var scale: Float = 0.toFloat()

    // Handles a choice from the action list shown for an uploaded audio file.
    private fun onFileActionItemClick(
        fieldLayout: ZCFieldlLayoutAndroid,
        dialog: AlertDialog,
        fileUploadedFieldValue: FileRecordValue?,
        beforeFileUploadLayout: RelativeLayout,
        afterFileUploadLayout: LinearLayout,
        afterFileUploadLayoutOnComplete: LinearLayout,
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {

        // Only list rows backed by AlertDialogListviewAdapter carry a ValueAndIconPair; other
        // adapters skip straight to dismissing the dialog.
        if(parent.adapter != null && parent.adapter is AlertDialogListviewAdapter) {


            val selectedItem = parent.adapter.getItem(position) as ValueAndIconPair
            val value = selectedItem.value

            // The action is matched by its localized label, so the menu labels and these string
            // resources must stay identical.
            if (value == fieldLayout.fragmentContext.resources.getString(R.string.form_label_removeaudio)) {
                fieldLayout.fragment.setExitFormWithAlert(true)

                val alert = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(
                    fieldLayout.mActivity, "",
                    fieldLayout.fragmentContext.getString(
                        R.string.do_you_want_to_remove_msg_with_dynamic_fieldName,
                        fieldLayout.zcField.displayName!!.lowercase(Locale.getDefault())
                    ),
                    fieldLayout.fragmentContext.getString(R.string.ui_label_remove)
                )

                ZCBaseUtil.getAlertDialogButton(alert, AlertDialog.BUTTON_POSITIVE)
                    .setOnClickListener {
                        // The local file is deleted before the record value forgets its path;
                        // reversing these steps would lose the path needed for deletion.
                        ZCFormUtil.deleteFileFromPath(fileUploadedFieldValue!!.filePath)

                        fileUploadedFieldValue.setFileSelected(false)
                        fileUploadedFieldValue.setFilePath("")
                        fileUploadedFieldValue.setOrgFilePath("")
                        fileUploadedFieldValue.setFileValueString("")
                        fileUploadedFieldValue.setFileValueId("")
                        fileUploadedFieldValue.setFileName("")
                        fileUploadedFieldValue.setFileFromDraft(false)
                        fileUploadedFieldValue.stratusJSON = null

                        // Any pending upload for this value is cleared, so a finished background
                        // upload cannot refill the field after removal.
                        fieldLayout.fragment.loadedForm!!.clearFileUploadThread(fileUploadedFieldValue.fileUploaderThreadId)

                        beforeFileUploadLayout.visibility = VISIBLE
                        afterFileUploadLayout.visibility = GONE
                        afterFileUploadLayoutOnComplete.visibility = GONE

                        alert.dismiss()

                        //Rule executions for onUserInput

                        fieldLayout.fragment.checkAndCallOnUserInput(fileUploadedFieldValue.field)

                    }
            }

        }

        // The action list closes on every tap, whatever was chosen; the remove confirmation is a
        // separate alert and stays open.
        dialog.dismiss()

    }

    // Handles a choice from the action list shown for a captured photo.
    private fun onPhotoActionItemClick(
        fieldLayout: ZCFieldlLayoutAndroid,
        afterFileUploadLayout: RelativeLayout,
        fileUploadedFieldValue: FileRecordValue,
        imageView: ImageView,
        dialog: AlertDialog,
        beforeImageCapturedLayout: RelativeLayout,
        filePathTV: ZCCustomTextView,
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {

        if(parent.adapter != null && parent.adapter is AlertDialogListviewAdapter) {

            val selectedItem = parent.adapter.getItem(position) as ValueAndIconPair
            val value = selectedItem.value

            if (value == fieldLayout.fragmentContext.resources.getString(R.string.form_label_viewphoto)) {
                // The preview bitmap is read from the layout's tag, so the tag must already hold a
                // Bitmap or the cast throws.
                val tagBitmap = afterFileUploadLayout.tag as Bitmap
                // The activity, field value and bitmap are stored as shared user objects under
                // fixed keys before the preview opens.
                ZCBaseUtil.setUserObject("FORMACTIVITY", fieldLayout.mActivity)
                ZCBaseUtil.setUserObject(
                    "CAMERA_FIELD",
                    fileUploadedFieldValue
                )
                ZCBaseUtil.setUserObject(
                    "BITMAPIMAGE",
                    tagBitmap
                )

                val formFragment = fieldLayout.fragment
                val loadedForm = formFragment.loadedForm
                ZCFormUtil.previewImageFromThumb(
                    fieldLayout.mActivity!!, imageView, fileUploadedFieldValue,
                    tagBitmap, loadedForm!!.appOwner, loadedForm.appLinkName,
                    loadedForm.viewLinkName, loadedForm.zCApp
                )



            } else if (value == fieldLayout.fragmentContext.resources.getString(R.string.form_label_removephoto)) {

                val alert = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(
                    fieldLayout.mActivity, "",
                    fieldLayout.fragmentContext.getString(
                        R.string.do_you_want_to_remove_msg_with_dynamic_fieldName,
                        fieldLayout.zcField.displayName!!.lowercase(Locale.getDefault())
                    ),
                    fieldLayout.fragmentContext.getString(R.string.ui_label_remove)
                )

                ZCBaseUtil.getAlertDialogButton(alert, AlertDialog.BUTTON_POSITIVE)
                    .setOnClickListener {

                        beforeImageCapturedLayout.visibility = VISIBLE
                        afterFileUploadLayout.visibility = GONE
                        filePathTV.text = ""
                        // The visible views are reset first, then the stored file value is cleared
                        // through clearFileUploadField.
                        fieldLayout.clearFileUploadField()

                        alert.dismiss()

                    }
            }
        }

        dialog.dismiss()

    }

    /**
     * Warns only for fields that have a Zia field; a disallowed file type takes priority over the
     * size check, so at most one message is shown.
     */
    private fun showOCRWarningIfNeeded() {

        if(zcField.isHasZiaField){
            var warningText = ""

            // When the allowed types list holds neither IMAGE nor PDF, warningText stays empty and
            // no alert is shown.
            if(zcField.isNotOCRAllowedFileType){
                if(zcField.ocrAllowedFileTypes.contains(OCRFileType.IMAGE)
                    && zcField.ocrAllowedFileTypes.contains(OCRFileType.PDF)
                ){
                    warningText = fragment.requireContext().resources.getString(R.string.form_label_uploadimageorpdf)
                }else if(zcField.ocrAllowedFileTypes.contains(OCRFileType.IMAGE)){
                    warningText = fragment.requireContext().resources.getString(R.string.form_label_uploadimage)
                }else if(zcField.ocrAllowedFileTypes.contains(OCRFileType.PDF)){
                    warningText = fragment.requireContext().resources.getString(R.string.form_label_uploadpdf)
                }
            } else if(!zcField.isFileSizeWithinLimit){
                warningText = fragment.requireContext().resources.getString(R.string.form_label_ocrfilesizeexceeded)
            }

            if(warningText.isNotEmpty()){
                // The warning is wrapped in an HTML font tag to colour it before it reaches the
                // field's error alert.
                warningText = "<font color=#D3943C>$warningText</font>"
                MandatoryCheckUtil.showErrorAlertForField(this, warningText)
            }
        }
    }

    fun buildARBottomSheet() {

        val actualEdittext = rootView!!.findViewById<ZCCustomEditText>(R.id.fieldValueEditText)
        val fieldValueHint = rootView!!.findViewById<View>(R.id.fieldValueBeforeSelect)
        val alertLayout = rootView!!.findViewById<LinearLayout>(R.id.mandatoryAlertView)
        val clickListener = View.OnClickListener {

            // Blocks a second sheet while the fragment already shows a dialog or this field's
            // sheet is open; repeated taps would otherwise stack sheets.
            if (fragment.isDialogVisible || (bottomSheetDialogFragment != null && bottomSheetDialogFragment!!.isVisible)) {
                return@OnClickListener
            }

            // Focus moves to this field before the keyboard is hidden, so the focused view's
            // window token is the one passed to hideSoftInputFromWindow.
            requestFocus()
            if (mActivity!!.currentFocus != null) {
                (mActivity!!.application.getSystemService(
                    Activity.INPUT_METHOD_SERVICE,
                ) as InputMethodManager)
                    .hideSoftInputFromWindow(mActivity!!.currentFocus!!.windowToken, 0)

            }

            if (alertLayout.visibility == VISIBLE) {
                MandatoryCheckUtil.hideErrorAlertForField(this)
            }

            // Subform fields register this layout under a key suffixed with the field name, so
            // rows of different subform fields keep separate entries.
            if (zcField.isSubformField) {
                ZCBaseUtil.setUserObject(
                    "CHOICE_FIELD_UI_OBJECT" + zcField.fieldName,
                    this@ZCFieldlLayoutAndroid
                )
            }

            if (bottomSheetDialogFragment != null && bottomSheetDialogFragment!!.isVisible) {
                return@OnClickListener
            }

            val loadedForm = fragment.loadedForm!!

            // A new sheet is built on every open, using the current record value; recValue must be
            // an ARRecordValue here or the cast throws.
            bottomSheetDialogFragment = ARModelBottomSheetFragment(
                fragment,
                loadedForm,
                recValue as ARRecordValue,
                fragment.dialogListener,
                ARBottomSheetClickCallback(this)
            )

            bottomSheetDialogFragment?.show(mActivity!!.supportFragmentManager, bottomSheetTag)
        }

        fieldValueHint.setOnClickListener(clickListener)
        actualEdittext.setOnClickListener(clickListener)

        // Tooltip text is shown inline only when descriptiontype is 2.
        if (zcField.descriptiontype == 2) {
            val toolTipLayout = rootView!!.findViewById<LinearLayout>(R.id.toolTipViewLayout)
            toolTipLayout.visibility = VISIBLE
            val toolTipTextView = toolTipLayout.findViewById<View>(R.id.ToolTipTextView) as ZCCustomTextView

            if (formLayoutType == 3
                || formLayoutType == 2
            ) {
                // Converts 5 dp to pixels with rounding; with scale 2.0 this gives (int)(10.5) =
                // 10 px.
                toolTipTextView.setPaddingRelative(
                    (5 * scale + 0.5).toInt(),
                    0,
                    (5 * scale + 0.5).toInt(),
                    (5 * scale + 0.5).toInt()
                )
            }
            toolTipTextView.text = zcField.descriptionMessage
            toolTipTextView.setTextColor(fragmentContext.resources.getColor(R.color.form_tooltip_message_color))
            // In layout types 2 and 3 the tooltip row opens the same sheet as the field itself.
            if (formLayoutType == 2 || formLayoutType == 3) {
                toolTipLayout.setOnClickListener(clickListener)
            }
        }

    }

    fun setValueToARField(recordValue: ARRecordValue) {

        // A null value resets the field to its empty state: the name and thumbnail are cleared and
        // the hint view is shown again.
        val fieldValue = recordValue.value ?: run {
            rootView!!.findViewById<ZCCustomTextView>(R.id.modelNameTextView).text = ""
            rootView!!.findViewById<ImageView>(R.id.ar_model_thumbnail_imageview).setImageResource(0)

            rootView!!.findViewById<View>(R.id.fieldValueBeforeSelect).visibility = VISIBLE
            rootView!!.findViewById<View>(R.id.fieldValueAfterSelect).visibility = View.GONE

            return
        }

        // With no root view there is nothing to fill, so the value is ignored.
        val root = rootView ?: return
        val fieldValueHint = root.findViewById<View>(R.id.fieldValueBeforeSelect)
        val fieldValueWithSelect = root.findViewById<View>(R.id.fieldValueAfterSelect)
        fieldValueHint.visibility = View.GONE
        fieldValueWithSelect.visibility = VISIBLE

        root.findViewById<ZCCustomTextView>(R.id.modelNameTextView)
            .text = fieldValue.name

        val thumbnailImageView = root.findViewById<ImageView>(R.id.ar_model_thumbnail_imageview)

        val thumbnailUrl = ZOHOCreatorFormUtil.arAssetFileDownloadURL(
            zcField, fieldValue.thumbnailFileKey
        )

        val glideUrl = ZCBaseUtilKt.getGlideUrl(thumbnailUrl)
        // The thumbnail loads only when a Glide URL can be built; load failures show the
        // placeholder image.
        if (glideUrl != null) {
            ZCBaseUtilKt.getGlideRequestManager(fragment.requireContext())
                .load(glideUrl)
                .error(R.drawable.ic_imageplaceholder)
                .into(thumbnailImageView)

        }

        val arAnnotationNotifier = root.findViewById<View>(R.id.arAnnotationNotifier)

        if (fieldValue.hasAnnotations()) {
            arAnnotationNotifier.visibility = View.VISIBLE
        } else {
            arAnnotationNotifier.visibility = View.GONE
        }

        // Tapping the chosen model first checks that the device supports AR and leaves the next
        // step to ARDeviceSupportCallback.
        fieldValueWithSelect.setOnClickListener {

            ARUtil.isDeviceSupportAR(
                mActivity!!,
                ARDeviceSupportCallback(this, recordValue, fieldValueWithSelect, fieldValue)
            )
        }

        // Runs rules and onUserInput after every non-null value is shown; a null value returns
        // early and triggers neither.
        arFieldRulesAndOnUserInput(zcField)
    }

    /**
     * Rule actions run only for condition fields that have actions, with the rules-running flag
     * set around the run and the UI rebuild. onUserInput is always called.
     */
    fun arFieldRulesAndOnUserInput(field: ZCField) {
        if (field.isFieldActionsExists && field.isConditionField) {
            fragment.setRulesRunning(true)
            field.executeRuleActions()
            fragment.reBuildUI()
            fragment.setRulesRunning(false)
        }

        fragment.checkAndCallOnUserInput(field)

    }

}
