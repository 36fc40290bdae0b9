package com.zoho.creator.ui.form

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.form.base.FormUtilBase
import com.zoho.creator.ui.form.video.VideoCompressionManager
import com.zoho.creator.ui.form.video.VideoUtil

import java.io.File
import java.util.ArrayList
import java.util.Locale

class ZCFieldlLayoutAndroid : LinearLayout {
    internal lateinit var fragmentContext: Context
    private val zcField: ZCField
    private var recValue: ZCRecordValueNew? = null
    private var scale = 0f
    private var isBitmapLoaderRunning = false
    private var mActivity: AppCompatActivity? = null
    private val fragment: FormFragment

    /**
     * Each getter builds a new drawable on every read, so callers do not share padding or state.
     */
    private val nameFieldRightDrawable: FontIconDrawable
        get() {
            val nameDropDownDrawable = FontIconDrawable(
                mActivity, fragmentContext.resources.getString(R.string.icon_dropdown), 5
                , fragmentContext.resources.getColor(R.color.form_dropdown_arrow_color)
            )
            // Top padding of 4dp drops the small arrow lower, and right padding of 8dp keeps it
            // off the edge. For example, at density 2.0 this is 8px and 16px.
            nameDropDownDrawable.setPadding(0, ZCBaseUtil.dp2px(4, fragmentContext), ZCBaseUtil.dp2px(8, fragmentContext), 0)
            return nameDropDownDrawable
        }

    private val addressFieldRightDrawable: FontIconDrawable
        get() {
            val addressDropDownDrawable = FontIconDrawable(
                mActivity, fragmentContext.resources.getString(R.string.icon_dropdown), 5
                , fragmentContext.resources.getColor(R.color.form_dropdown_arrow_color)
            )
            addressDropDownDrawable.setPadding(0, ZCBaseUtil.dp2px(4, fragmentContext), ZCBaseUtil.dp2px(8, fragmentContext), 0)
            return addressDropDownDrawable
        }

    private val dateFieldLeftDrawable: FontIconDrawable
        get() {
            val dateIconDrawable = FontIconDrawable(
                mActivity, fragmentContext.getString(R.string.icon_date), 14,
                fragmentContext.resources.getColor(R.color.form_date_field_icon_color)
            )
            // The gap uses scale, not dp2px. While scale stays 0f the gap is 0, and at scale 2.0
            // it is 24px.
            dateIconDrawable.setPadding(0, 0, (12 * scale).toInt(), 0)
            return dateIconDrawable
        }

    private val dateTimeFieldLeftDrawable: FontIconDrawable
        get() {
            val datetimeIconDrawable = FontIconDrawable(
                mActivity,
                fragmentContext.getString(R.string.icon_datetime),
                16,
                fragmentContext.resources.getColor(R.color.form_date_field_icon_color)
            )
            // At scale 2.0 this is 20px.
            datetimeIconDrawable.setPadding(0, 0, (10 * scale).toInt(), 0)
            return datetimeIconDrawable
        }

    private val timeFieldLeftDrawable: FontIconDrawable
        get() {
            val timeIconDrawable = FontIconDrawable(
                mActivity, fragmentContext.getString(R.string.icon_time), 16
                , fragmentContext.resources.getColor(R.color.form_date_field_icon_color)
            )
            timeIconDrawable.setPadding(0, 0, (10 * scale).toInt(), 0)
            return timeIconDrawable
        }

    private val phoneNoRightDrawable: FontIconDrawable
        get() {
            val countryCodeDropDownDrawable = FontIconDrawable(
                mActivity,
                fragmentContext.getString(R.string.icon_dropdown),
                5,
                fragmentContext.resources.getColor(R.color.form_dropdown_arrow_color)
            )
            // Unlike the name and address arrows, this one has no top offset.
            countryCodeDropDownDrawable.setPadding(0, ZCBaseUtil.dp2px(0, fragmentContext), ZCBaseUtil.dp2px(8, fragmentContext), 0)
            return countryCodeDropDownDrawable
        }

    /**
     * Marks the record's file as selected and switches the field from its empty state to the
     * thumbnail state. recValue must be a FileRecordValue here or the cast throws.
     */
    private fun setBitmapVideoFieldNew(bitmap: Bitmap, selectedLayout: RelativeLayout, emptyLayout: RelativeLayout, bitmapView: ImageView) {
        (recValue as FileRecordValue).isFileSelected = true
        selectedLayout.visibility = View.VISIBLE
        emptyLayout.visibility = View.GONE
        bitmapView.setImageBitmap(bitmap)
    }

    /**
     * Opens the chooser only when the path is non-empty and the file still exists on disk. An
     * empty or stale path does nothing, with no message to the user.
     */
    private fun showVideoFieldOptions(itemContainer: View, fileContainer: View, url: String) {
        if (url.isNotEmpty()) {
            val file = File(url)
            if (file.exists()) {
                showVideoFieldOptions(itemContainer, fileContainer, file)
            }
        }

    }

    /**
     * Builds and shows the play/remove chooser for a selected video. mActivity must be set before
     * this is called, since every use is force-unwrapped.
     */
    private fun showVideoFieldOptions(selectedLayout: View, emptyLayout: View, file: File) {
        val alertDialog = androidx.appcompat.app.AlertDialog.Builder(mActivity!!)
        val inflater = mActivity!!.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.alert_dialog_listview, null)
        alertDialog.setView(dialogView)
        val alertListView = dialogView.findViewById<View>(R.id.alertDialogListview) as ListView
        ZCBaseUtilKt.setAlertDialogListViewSelector(alertListView, fragmentContext)
        val headerTextView = dialogView.findViewById<View>(R.id.mediaFieldNameTextview) as ZCCustomTextView
        headerTextView.text = zcField.displayName
        val alertDialogListviewAdapter: ArrayList<ValueAndIconPair> = ArrayList()
        val valueAndIconPair = ValueAndIconPair(
            fragmentContext.resources.getString(R.string.form_label_playvideo)
            , fragmentContext.resources.getString(R.string.icon_Play)
        )
        alertDialogListviewAdapter.add(valueAndIconPair)
        val valueAndIconPair1 = ValueAndIconPair(
            fragmentContext.resources.getString(R.string.form_label_removevideo)
            , fragmentContext.resources.getString(R.string.icon_Remove)
        )
        alertDialogListviewAdapter.add(valueAndIconPair1)
        alertListView.adapter = AlertDialogListviewAdapter(mActivity!!, alertDialogListviewAdapter)
        alertDialog.setNegativeButton(fragmentContext.resources.getString(R.string.ui_label_cancel), null)
        val dialog = ZCFormUtil.getPopUpDialogForMediaField(alertDialog, fragment.dialogListener)
        dialog.show()
        // Only valid after show(). Before that, AlertDialog has not created its buttons and
        // getButton returns null.
        val cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE) as TextView
        cancelButton.setTextColor(ZCBaseUtil.getThemeColor(fragmentContext))
        ZCBaseUtil.customizeTextInAlertDialog(dialog, mActivity)
        alertListView.setOnItemClickListener { parent, view, position, id ->
            if (parent.adapter != null && parent.adapter is AlertDialogListviewAdapter) {
                val selectedValue = (parent.adapter as AlertDialogListviewAdapter)
                    .getItem(position) as ValueAndIconPair
                val selectedItem = selectedValue.value
                // The chosen row is told apart by comparing its label with the localized string.
                // Two entries with the same label text would be indistinguishable.
                if (selectedItem == fragmentContext.resources.getString(R.string.form_label_playvideo)) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    if (!FormUtilBase.isInternalStorage(file.path)) {
                        // From API 24 on, files must be shared through the content provider
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            val videoUri =
                                FileProvider.getUriForFile(
                                    mActivity!!, mActivity!!.packageName.toString() + ".provider",
                                    file
                                )
                            intent.setDataAndType(
                                videoUri,
                                "video/*"
                            )
                        } else {
                            // Relaxes the file's permissions so the outside player can open it by
                            // path. The result of setReadable is not checked.
                            file.setReadable(true)
                            intent.setDataAndType(
                                Uri.fromFile(file),
                                "video/*"
                            )
                        }
                    } else {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        val videoUri =
                            FileProvider.getUriForFile(
                                mActivity!!, mActivity!!.packageName.toString() + ".provider",
                                file
                            )
                        intent.setDataAndType(videoUri, "video/*")
                    }

                    val pm = mActivity!!.packageManager
                    // Checks that some app can handle the intent before starting it. With no
                    // match, startActivity would throw ActivityNotFoundException, so an alert is
                    // shown instead.
                    val resolveInfoList = pm.queryIntentActivities(intent, 0)
                    if (resolveInfoList.size > 0) {
                        // Started through the fragment so the launch is tied to the fragment's
                        // lifecycle.
                        fragment.startActivity(intent)
                    } else {
                        ZCBaseUtil.showAlertDialog(mActivity, fragmentContext.resources.getString
                            (R.string.form_message_noactionstoperform), "")
                    }
                } else if (selectedItem == fragmentContext.resources.getString(R.string.form_label_removevideo)) {
                    // Set as soon as removal is chosen, before the user confirms. Backing out of
                    // the confirmation leaves the flag set.
                    fragment.exitFormWithAlert = true
                    val message = fragmentContext.getString(R.string.do_you_want_to_remove_msg_with_dynamic_fieldName,
                        zcField.displayName!!.lowercase(Locale.getDefault())
                    )
                    val dialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(mActivity, "",
                        message, fragmentContext.getString(R.string.ui_label_remove))
                    val removeButton = ZCBaseUtil.getAlertDialogButton(dialog, DialogInterface.BUTTON_POSITIVE)
                    removeButton.setOnClickListener {
                        selectedLayout.visibility = View.GONE
                        emptyLayout.visibility = View.VISIBLE
                        // The layouts are switched before the record is cleared, so the field
                        // shows empty even if later steps throw. checkAndCallOnUserInput runs
                        // after removal so listeners see the cleared value.
                        VideoUtil.removeSelectedVideo(recValue as FileRecordValue, fragment.loadedForm)
                        fragment.checkAndCallOnUserInput(recValue!!.field)
                        // Stop any running compression for this field's video
                        for (i in FormFragment.videoQueue.indices) {
                            if ((FormFragment.videoQueue[i] as VideoCompressionManager).fieldLinkName == recValue!!.field.fieldName) {
                                (FormFragment.videoQueue[i] as VideoCompressionManager).stopCompression()
                            }
                        }
                        dialog.dismiss()
                    }
                }

            }
            // Closes the chooser after any tap, including taps on neither item. A removal
            // confirmation opened above stays up, because it is a separate dialog.
            dialog.dismiss()
        }
    }

    /**
     * Only stores the flag. Nothing in this class reads it back.
     */
    fun setBitmapLoaderRunning(isBitmapLoaderRunning: Boolean) {
        this.isBitmapLoaderRunning = isBitmapLoaderRunning
    }
}
