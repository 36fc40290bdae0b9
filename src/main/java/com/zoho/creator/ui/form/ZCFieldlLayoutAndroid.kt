package com.zoho.creator.ui.form

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.form.recordValueModels.ZCRecordForm
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.form.base.FormUtilBase

import java.io.File
import java.util.Locale

class ZCFieldlLayoutAndroid private constructor(val fragment: FormFragment, val zcField: ZCField, val formLayoutType: Int)
    : LinearLayout(fragment.context) {

    val bottomSheetTag = "BottomSheetTag"
    private lateinit var zcFormMethodInterface: ZCFormMethodsInterface
    lateinit var fragmentContext: Context
    var mActivity: AppCompatActivity? = null
    var v: View? = null
    private var scale: Float = 0.0F
    private var isImageObtained: Boolean = true
    var targetfilePath: String? = null
    private var isLongPress: Boolean = false
    val inlineChoiceMaxCount = 10
    private var isFileExist: Boolean = false
    var recordcompleted: Boolean = false
    private var isUpdateEnabled: Boolean = true
    private var isNewChoiceField: Boolean = true
    var subFormRecord: ZCRecordForm? = null
    var defaultDisplay: Display? = null
    var cursorDrawableId = -1
    var fieldLinearlayout: View? = null
    private val formCardRightLeftMargin = 18
    var recValue: ZCRecordValueNew? = null
    private var pressStartTime: Long = 0
    private var pressedX: Float = 0.toFloat()
    private var pressedY: Float = 0.toFloat()
    private val MAX_CLICK_DURATION = 1000
    private val MAX_CLICK_DISTANCE = 15
    private var isBitmapLoaderRunning = false
    private var isManualEntryDisabled: Boolean = false
    var bottomSheetDialogFragment: BottomSheetDialogFragment? = null
    var appTheme = -1

    init {
        fragmentContext = fragment.requireContext()
        mActivity = fragment.requireActivity() as AppCompatActivity
        zcFormMethodInterface = fragment
        scale = fragmentContext.resources.displayMetrics.density
        defaultDisplay = mActivity!!.windowManager.defaultDisplay
    }

    // True when the trimmed text starts with a scheme handled by an external app (phone, mail, maps)
    private fun isClickToOptionsUrl(text: String?): Boolean {
        if (text.isNullOrEmpty()) {
            return false
        }
        // Trimming removes all characters up to and including space, control characters too, so
        // leading whitespace does not hide the scheme.
        val url = text.trim { unit -> unit <= ' ' }
        val isContainsUrlSpecialChar = url.startsWith("tel:")
                || url.startsWith("mailto:")
                || url.startsWith("geo:")
                || url.startsWith("maps:")
        return isContainsUrlSpecialChar
    }
    fun setLongPress(isLongPress: Boolean) {
        this.isLongPress = isLongPress
    }

    fun setImageObtained(isImageObtained: Boolean) {
        this.isImageObtained = isImageObtained
    }

    fun setFileExist(isFileExist: Boolean) {
        this.isFileExist = isFileExist
    }
    companion object {
        private var toolTipPopUpWindow: PopupWindow? = null
        /**
         * Layout is built before the tag and id are set. Sections do not get the field_parent id
         * so lookups by that id only find real fields.
         */
        fun getInstance(fragment: FormFragment, zcField: ZCField, type: Int): ZCFieldlLayoutAndroid {
            val zcFieldLayout = ZCFieldlLayoutAndroid(fragment, zcField, type)
            zcFieldLayout.constructLayout()

            zcFieldLayout.tag = zcField.fieldName
            if (zcField.type != ZCFieldType.SECTION) {
                zcFieldLayout.id = R.id.field_parent
            }

            return zcFieldLayout
        }

        /**
         * Removing and inserting at the same index keeps the replacement in the original field
         * order.
         */
        fun removeAndReplaceFieldLayout(layoutToRemove: View, layoutToReplace: View) {
            val parentLayout: ViewGroup = layoutToRemove.parent as ViewGroup
            val indexOfChild: Int = parentLayout.indexOfChild(layoutToRemove)
            parentLayout.removeViewAt(indexOfChild)
            parentLayout.addView(layoutToReplace, indexOfChild)
        }


        // Handles the play/remove choice picked from the audio file options dialog
        private fun onAudioOptionSelected(
            aUiControl: ZCFieldlLayoutAndroid,
            fUiValue: FileRecordValue?,
            alertDialog: AlertDialog,
            progressBarLayout: RelativeLayout,
            fileActionsLayout: LinearLayout,
            fileProgressLayout: LinearLayout,
            main_adapterView: AdapterView<*>,
            android_view: View?,
            i: Int,
            l: Long
        ) {
            // Options are matched by their display text, so the adapter must be an
            // AlertDialogListviewAdapter holding ValueAndIconPair items.
            val list_adapter =
                if (main_adapterView.adapter != null && main_adapterView.adapter is AlertDialogListviewAdapter)
                    main_adapterView.adapter
                else
                    null

            if (list_adapter != null) {
                val pair = (list_adapter as AlertDialogListviewAdapter).getItem(i) as ValueAndIconPair?
                if (pair!!.value == aUiControl.fragmentContext.getResources().getString(R.string.form_label_playaudio)) {
                    val uri = Uri.parse(fUiValue!!.filePath)
                    // The extension is the text after the last dot, e.g. "/x/rec.m4a" gives "m4a".
                    // A path with no dot yields the whole path, and an unknown extension leaves
                    // the MIME type null.
                    val thumbExtension = fUiValue.filePath
                        .split("\\.".toRegex())
                        .toTypedArray()
                    val extension = thumbExtension[thumbExtension.size - 1]
                    val mime = MimeTypeMap.getSingleton()
                    val type = mime.getMimeTypeFromExtension(extension)
                    val intent = Intent(Intent.ACTION_VIEW)

                    // Files under app-internal storage cannot be read by another app through a
                    // plain file path, so a content URI from the FileProvider is handed out
                    // together with a temporary read grant.
                    if(FormUtilBase.isInternalStorage(fUiValue.filePath)){
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.setDataAndType(
                            FileProvider.getUriForFile(
                                aUiControl.mActivity!!,
                                aUiControl.mActivity!!.packageName + ".provider",
                                File(fUiValue.filePath)
                            ),
                            type
                        )
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.setDataAndType(
                            FileProvider.getUriForFile(
                                aUiControl.mActivity!!,
                                aUiControl.mActivity!!.packageName + ".provider",
                                File(fUiValue.filePath)
                            ),
                            type
                        )
                    } else {
                        intent.setDataAndType(uri, type)
                    }

                    val packageManager = aUiControl.getContext().getPackageManager()
                    // Checking for a matching activity first avoids ActivityNotFoundException;
                    // when none exists the audio is played in the app's own player instead.
                    val list = packageManager.queryIntentActivities(intent, 0)

                    if (list.size > 0) {
                        aUiControl.mActivity!!.startActivity(intent)
                    } else {
                        ZCBaseUtil.getCustomAudioPlayer(
                            fUiValue.filePath,
                            aUiControl.mActivity
                        )
                    }
                } else if (pair.value == aUiControl.fragmentContext.getResources().getString(R.string.form_label_removeaudio)) {
                    // Marks the form so that leaving it asks for confirmation, since the user is
                    // about to change a file value.
                    aUiControl.fragment.setExitFormWithAlert(true)
                    val removeFileFromForm = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(
                        aUiControl.mActivity,
                        "", aUiControl.fragmentContext.getString(
                            R.string.do_you_want_to_remove_msg_with_dynamic_fieldName,
                            aUiControl.zcField.displayName!!.lowercase(
                                Locale.getDefault()
                            )
                        ), aUiControl.fragmentContext.getString(R.string.ui_label_remove)
                    )
                    val mDialogPositiveButton = ZCBaseUtil.getAlertDialogButton(removeFileFromForm, DialogInterface.BUTTON_POSITIVE)
                    // The file is deleted and the value cleared only after the user confirms;
                    // dismissing the confirmation leaves the recorded file in place.
                    mDialogPositiveButton.setOnClickListener {
                        ZCFormUtil.deleteFileFromPath(
                            fUiValue!!.filePath
                        )
                        fUiValue.setFileSelected(false)
                        fUiValue.setFilePath("")
                        fUiValue.setOrgFilePath("")
                        fUiValue.setFileValueString("")
                        fUiValue.setFileValueId("")
                        fUiValue.setFileName("")
                        // Stops any upload still running for this value so a removed file is not
                        // sent later.
                        aUiControl.fragment.loadedForm!!.clearFileUploadThread(fUiValue.getFileUploaderThreadId())
                        progressBarLayout.visibility = View.VISIBLE
                        fileActionsLayout.visibility = View.GONE
                        fileProgressLayout.visibility = View.GONE
                        removeFileFromForm.dismiss()
                        // Notifies the fragment so that rules that depend on this field run again
                        // after the value is emptied.
                        aUiControl.fragment.checkAndCallOnUserInput(
                            fUiValue.getField()
                        )
                    }
                }
            }
            // The options dialog is closed whatever was chosen, including when the adapter is not
            // an AlertDialogListviewAdapter.
            alertDialog.dismiss()
        }
    }

    }
