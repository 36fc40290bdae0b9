package com.zoho.creator.ui.form

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.MultiFileRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.form.image.ImageFieldHelper
import java.util.Locale

@Suppress("DEPRECATION")
class ZCFieldlLayoutAndroid : LinearLayout {

    private val fragment: FormFragment
    private var rootView: View? = null
    lateinit var fragmentContext: Context
    private val zcField: ZCField
    private var recValue: ZCRecordValueNew? = null
    private var mActivity: AppCompatActivity? = null
    private var isManualEntryDisabled = false

    // Forwards a click on the field row to the control that edits or previews its value.
    fun doFieldClick() {
        val fieldType = zcField.type
        when (fieldType) {
            ZCFieldType.URL, ZCFieldType.EXTERNAL_LINK, ZCFieldType.SINGLE_LINE,
            ZCFieldType.EMAIL, ZCFieldType.NUMBER, ZCFieldType.DECIMAL,
            ZCFieldType.CURRENCY, ZCFieldType.PERCENTAGE, ZCFieldType.MULTI_LINE,
            ZCFieldType.RICH_TEXT, ZCFieldType.FORMULA, ZCFieldType.ZIA_OCR,
            ZCFieldType.ZIA_OBJECT_DETECTION, ZCFieldType.ZIA_KEY_WORD_EXTRACTOR,
            ZCFieldType.ZIA_SENTIMENT, ZCFieldType.ZIA_PREDICTION -> {

                // When manual entry is disabled, the click can only start a scan, and only for
                // fields whose user input is set to barcode or QR code; otherwise it does nothing.
                if (isManualEntryDisabled) {
                    zcField.zcUserInput?.let { userInput ->
                        if (userInput.isBarCode || userInput.isQRCode) {
                            // URL fields keep their scan trigger on a different view id than the
                            // other text types, so the click target differs.
                            if (fieldType == ZCFieldType.URL) {
                                rootView!!.findViewById<LinearLayout>(R.id.scanInputButton).performClick()
                            } else {
                                rootView!!.findViewById<ZCCustomTextView>(R.id.scanInputButton_ImageView).performClick()
                            }
                        }
                    }
                } else {
                    rootView!!.findViewById<ZCCustomEditText>(R.id.fieldValueEditText)!!.let {
                        FocusFieldUtil.showKeyboard(it, fragmentContext)
                    }
                }
            }

            ZCFieldType.DATE, ZCFieldType.DATE_TIME,
            ZCFieldType.TIME, ZCFieldType.SUB_FORM -> {

                rootView!!.findViewById<ZCCustomEditText>(R.id.fieldValueEditText).performClick()
            }

            ZCFieldType.PHONE_NUMBER -> {
                rootView!!.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextPhoneNumber).let {
                    FocusFieldUtil.showKeyboard(it, fragmentContext)
                }
            }

            ZCFieldType.AR_FIELD, ZCFieldType.EXTERNAL_FIELD, ZCFieldType.NEW_RADIO,
            ZCFieldType.RADIO, ZCFieldType.DROPDOWN, ZCFieldType.NEW_PICKLIST,
            ZCFieldType.DYNAMIC_PICKLIST, ZCFieldType.STATIC_PICKLIST,
            ZCFieldType.USERS, ZCFieldType.INTEGRATION,
            ZCFieldType.USERS_MULTISELECT, ZCFieldType.CHECKBOXES,
            ZCFieldType.MULTISELECT -> {

                rootView!!.findViewById<ZCCustomEditText>(R.id.fieldValueEditText).let {
                    // The edit text is only clicked while visible, so a hidden selector control
                    // does not open its chooser.
                    if (it.visibility == View.VISIBLE) {
                        it.performClick()
                    }
                }
            }

            ZCFieldType.IMAGE_MULTI_FILE -> {
                // A null record value skips the click entirely, because the cast to
                // MultiFileRecordValue below needs a value.
                if (recValue != null) {
                    val recordValue = recValue as MultiFileRecordValue
                    val fileValues = recordValue.value?.fileValues
                    // A null list and an empty list both mean nothing is selected yet, so either
                    // one opens the photo picker instead of the preview.
                    val shouldOpenPhotoPicker = fileValues == null || fileValues.isEmpty()

                    if (shouldOpenPhotoPicker) {
                        rootView!!.findViewById<ZCCustomEditText>(R.id.mediaFieldValueEditText).performClick()
                    } else {
                        rootView!!.findViewById<LinearLayout>(R.id.previewLayoutAfterSelect).performClick()
                    }
                }
            }

            ZCFieldType.IMAGE -> {
                val linkLayout = rootView!!.findViewById<View>(R.id.imageLinkLayout) as RelativeLayout

                // imageType 1 means the value is typed into the field's edit text, so the keyboard
                // is shown instead of a picker.
                if (zcField.imageType == 1) {
                    rootView!!.findViewById<ZCCustomEditText>(R.id.fieldValueEditText).let {
                        FocusFieldUtil.showKeyboard(it, fragmentContext)
                    }
                } else {
                    if (linkLayout.visibility == View.VISIBLE) {
                        rootView!!.findViewById<ZCCustomEditText>(R.id.linkValueEditText).let {
                            FocusFieldUtil.showKeyboard(it, fragmentContext)
                        }
                    } else if ((recValue as FileRecordValue).getFilePath().length == 0 &&
                        (recValue as FileRecordValue).getFieldValue().length == 0) {

                        rootView!!.findViewById<ZCCustomEditText>(R.id.mediaFieldValueEditText).performClick()
                    } else {
                        rootView!!.findViewById<RelativeLayout>(R.id.previewImageLayout).performClick()
                    }
                }
            }

            ZCFieldType.VIDEO -> {
                if (recValue != null) {
                    val fileRecordValue = recValue as FileRecordValue
                    // A VIDEO value counts as empty only when the local path, the stored value
                    // string and the file id are all empty, so a file already saved on the server
                    // still opens the preview.
                    val hasNoValue = fileRecordValue.getFilePath().isEmpty() &&
                            fileRecordValue.getFileValueString().isEmpty() &&
                            fileRecordValue.getFileValueId().isEmpty()

                    if (hasNoValue) {
                        rootView!!.findViewById<ZCCustomEditText>(R.id.mediaFieldValueEditText).performClick()
                    } else {
                        rootView!!.findViewById<ImageView>(R.id.previewImageView).performClick()
                    }
                }
            }

            ZCFieldType.AUDIO -> {
                // AUDIO and SIGNATURE cast recValue without a null check, so a record value must
                // already be set for these types.
                if ((recValue as FileRecordValue).filePath.isEmpty()) {
                    rootView!!.findViewById<ZCCustomEditText>(R.id.mediaFieldValueEditText).performClick()
                } else {
                    rootView!!.findViewById<LinearLayout>(R.id.playBackLayout).performClick()
                }
            }

            ZCFieldType.FILE_UPLOAD_MULTI_FILE -> {
                if (recValue != null) {
                    val recordValue = recValue as MultiFileRecordValue
                    val fileValues = recordValue.value?.fileValues

                    // With no files selected the click does nothing here; only a non-empty list
                    // opens the preview.
                    if (!fileValues.isNullOrEmpty()) {
                        rootView!!.findViewById<LinearLayout>(R.id.previewLayoutAfterSelect).performClick()
                    }
                }
            }

            ZCFieldType.FILE_UPLOAD -> {
                if (recValue != null) {
                    val fileRecordValue = recValue as FileRecordValue
                    val hasNoValue = fileRecordValue.getFilePath().isEmpty() &&
                            fileRecordValue.getFileValueString().isEmpty() &&
                            fileRecordValue.getFileValueId().isEmpty()

                    // An empty FILE_UPLOAD value makes the click a no-op; a present value opens
                    // the image preview or the generic file preview depending on whether the file
                    // is an image type.
                    if (!hasNoValue) {
                        if (fileRecordValue.isFileUploadImageType()) {
                            rootView!!.findViewById<RelativeLayout>(R.id.previewImageLayout).performClick()
                        } else {
                            rootView!!.findViewById<LinearLayout>(R.id.filePreviewLayout).performClick()
                        }
                    }
                }
            }

            ZCFieldType.SIGNATURE -> {
                // A signature that has no file value yet ignores the click; only an existing
                // signature opens its image.
                if ((recValue as FileRecordValue).fileValue != null) {
                    rootView!!.findViewById<ImageView>(R.id.signatureImageView).performClick()
                }
            }

            else -> {}
        }
    }

    companion object {

        fun startFileIntent(fieldLayoutAndroid: ZCFieldlLayoutAndroid, intent: Intent, isGranted: Boolean) {
            if (isGranted) {
                // The intent starts only after permission is granted, with request code 42, which
                // the fragment's result handling must match.
                fieldLayoutAndroid.fragment.startActivityForResult(intent, 42)
            }
        }

        fun onDropdownItemSelected(fieldLayout: ZCFieldlLayoutAndroid, previewLayout: RelativeLayout, fileRecordValue: FileRecordValue?, previewView: ImageView, alert: AlertDialog, noImageLayoutAfterSelect: RelativeLayout, adapterView: AdapterView<*>, view: View, i: Int, l: Long) {
            // The selected option is matched against localized label strings, so the menu items
            // must use exactly these resources.
            if (adapterView.adapter != null && adapterView.adapter is AlertDialogListviewAdapter) {
                val selectedItem = (adapterView.adapter as AlertDialogListviewAdapter).getItem(i) as ValueAndIconPair

                val viewPhotoTxt = fieldLayout.fragmentContext.resources.getString(R.string.form_label_viewphoto)
                if (selectedItem.value == viewPhotoTxt) {
                    // The preview layout's tag holds the cached bitmap; with no tag set, "view
                    // photo" does nothing.
                    if (previewLayout.tag != null) {
                        val cachedImage = previewLayout.tag as Bitmap

                        // A locally picked file on an annotatable field, with any annotation type
                        // other than 1, goes through the annotation flow instead of a plain
                        // preview.
                        if (fileRecordValue!!.getFilePath().length > 0 && fileRecordValue.getField().isAnnotate() && fileRecordValue.getField().annotationType != 1) {
                            ImageFieldHelper.createAnnotationRequest(fieldLayout)
                        } else {
                            val loadedForm = fieldLayout.fragment.getLoadedForm()
                            val mActivity = fieldLayout.mActivity!!
                            ZCFormUtil.previewImageFromThumb(mActivity, previewView, fileRecordValue, cachedImage, loadedForm!!.appOwner, loadedForm.appLinkName, loadedForm.viewLinkName, loadedForm.zcApp)
                        }
                    }
                } else {
                    val removePhotoTxt = fieldLayout.fragmentContext.resources.getString(R.string.form_label_removephoto)
                    if (selectedItem.value == removePhotoTxt) {
                        // Marks the form so that leaving it asks for confirmation after the photo
                        // is removed.
                        fieldLayout.fragment.setExitFormWithAlert(true)

                        val removeMsg = fieldLayout.fragmentContext.getString(
                            R.string.do_you_want_to_remove_msg_with_dynamic_fieldName,
                            fieldLayout.zcField.displayName!!.lowercase(Locale.getDefault())
                        )

                        val removePhotoAlert = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(
                            fieldLayout.mActivity,
                            "",
                            removeMsg,
                            fieldLayout.fragmentContext.getString(R.string.ui_label_remove)
                        )

                        ZCBaseUtil.getAlertDialogButton(removePhotoAlert, AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                            fileRecordValue?.clearValue()
                            ZCFormUtil.deleteFileFromPath(fileRecordValue!!.getFilePath())
                            // After a removal, annotation type 1 is changed to 3 on the field.
                            if (fieldLayout.zcField.isAnnotate && fieldLayout.zcField.annotationType == 1) {
                                fieldLayout.zcField.annotationType = 3
                            }
                            previewLayout.visibility = View.GONE
                            noImageLayoutAfterSelect.visibility = View.VISIBLE
                            removePhotoAlert.dismiss()
                            // User-input handlers run only after the value is cleared and the
                            // layouts are swapped, so they see the empty field.
                            fieldLayout.fragment.checkAndCallOnUserInput(fileRecordValue.getField())
                        }
                        // This runs as soon as the alert is shown, not when the removal is
                        // confirmed.
                        fileRecordValue!!.setFileSelected(true)
                    }
                }
            }
            // The option list closes for every selection, including options that match neither
            // label.
            alert.dismiss()
        }

        fun onVideoFieldClick(fieldLayout: ZCFieldlLayoutAndroid, previewLayout: RelativeLayout, noImageLayoutAfterSelect: RelativeLayout, fileRecordValue: FileRecordValue?, previewView: View) {
            // Ignores the click while the fragment is already showing a dialog, so options cannot
            // stack.
            if (fieldLayout.fragment.isDialogVisible()) return

            fieldLayout.showVideoFieldOptions(previewLayout, noImageLayoutAfterSelect, fileRecordValue!!.getFilePath())
        }
    }
}
