/*
 * Shows an image in a full-screen dialog using a zoomable TouchImageView. It first tries a cached
 * bitmap from the FormFragment in the activity's fragment_place container. Next it tries a file at
 * the record value's path. Otherwise it shows the passed-in bitmap while a background task loads
 * the original. Tapping the image toggles a back control, and both that control and the Back key
 * cancel the loading task before the dialog closes.
 */
package com.zoho.creator.ui.form.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.ortiz.touch.TouchImageView
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.form.FormFragment
import com.zoho.creator.ui.form.ImageViewerForFileUploadActivity
import com.zoho.creator.ui.form.R
import com.zoho.creator.ui.form.ZCFormUtil
import androidx.appcompat.app.AppCompatActivity

/**
 * i is passed to Dialog as its theme resource. bitmap is only shown while the original loads in
 * the background.
 */
class ImageViewerDialog(context: Context,i : Int,private var bitmap: Bitmap?,private var recordValue: ZCRecordValue?) : Dialog(context,i) {

    private val mHideHandler = Handler()
    // Hides the status and navigation bars
    private val mHidePart2Runnable = Runnable {
        previewImageview!!.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        previewImageview!!.isClickable = true
    }
    private val mShowPart2Runnable = Runnable {
        isVisible = true
        previewImageview!!.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        previewImageview!!.isClickable = true
    }

    /**
     * When true, the next tap hides the back control. When false, the next tap shows it.
     */
    private var isVisible : Boolean = false
    private var previewImageview : TouchImageView? = null
    private var backImageView : ZCCustomTextView? = null
    private var originalImageLoadTask: ImageViewerForFileUploadActivity.OriginalBitmapDownloadTask? = null
    private var context: Context? = context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.full_screen_image_viewer_dialog_layout)
        isVisible = true
        previewImageview = findViewById<TouchImageView>(R.id.previewImageview)
        backImageView = findViewById<ZCCustomTextView>(R.id.toolbar_back_imageview)
        backImageView!!.setTextColor(Color.WHITE)
        // Cancels the pending load before dismissing, so the task does not keep running after the
        // dialog is gone.
        backImageView!!.setOnClickListener(View.OnClickListener { cancelAsyncTask(); dismiss() })
        previewImageview!!.setOnClickListener(View.OnClickListener { toggle() })
        // A transparent status bar, together with LAYOUT_FULLSCREEN on the next line, lets the
        // image extend behind the status bar.
        getWindow()!!.setStatusBarColor(context!!.resources.getColor(android.R.color.transparent))
        previewImageview!!.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        var originalBitmap : Bitmap? = null
        var formFragment : FormFragment? = null
        if (context != null && recordValue != null)
        {
            // This cast requires context to be an AppCompatActivity.
            var fragment = (context as AppCompatActivity).getSupportFragmentManager().findFragmentById(R.id.fragment_place)
            if (fragment is FormFragment)
            {
                formFragment = fragment
                // The cache key comes from the record's field. A null key means nothing is cached,
                // so the lookup is skipped.
                if (formFragment!!.getCacheKeyForBitmap(recordValue!!.field) !=null)
                {
                    originalBitmap = formFragment!!.getBitmapFromCache(formFragment!!.getCacheKeyForBitmap(recordValue!!.field))
                }
            }
        }
        // The check below tests whether the FULLSCREEN bit is set: OR-ing the flag into visibility
        // leaves the value unchanged only when the bit is already present.
        previewImageview!!.setOnSystemUiVisibilityChangeListener { visibility ->
            if ((visibility or View.SYSTEM_UI_FLAG_FULLSCREEN) == visibility) {
                isVisible = true
                if (backImageView != null)
                {
                    backImageView!!.visibility = View.GONE
                }
            } else {
                isVisible = false
                if (backImageView != null)
                {
                    backImageView!!.visibility = View.VISIBLE
                }
            }
        }
        // recordValue must be non-null from here on. An empty filePath skips the file fallback.
        if(originalBitmap == null) {
            if (recordValue!!.filePath.length != 0)
            {
                originalBitmap = ZCFormUtil.getImageFromPath(recordValue!!.filePath);
            }
        }
        if (originalBitmap == null){
            val field = recordValue!!.field
            // The task receives the view and the possibly null fragment so it can place the
            // original image. Meanwhile the passed-in bitmap is shown.
            originalImageLoadTask = ImageViewerForFileUploadActivity.OriginalBitmapDownloadTask(field, previewImageview, formFragment)
            originalImageLoadTask!!.execute()
            previewImageview!!.setImageBitmap(bitmap)
        } else {
            previewImageview!!.setImageBitmap(originalBitmap)
        }
        // Ends with the back control hidden and isVisible false, so the first tap shows the
        // control.
        isVisible = false
        backImageView?.visibility = View.GONE
    }
    /**
     * Only flips the back control and the flag. The system UI flags are left unchanged.
     */
    fun toggle() {
        if (isVisible) {
            hideSystemBar()
        } else {
            showSystemBar()
        }
    }

    private fun hideSystemBar() {
        isVisible = false
        backImageView?.visibility = View.GONE
    }

    @SuppressLint("InlinedApi")
    private fun showSystemBar() {
        isVisible = true
        backImageView?.visibility = View.VISIBLE
    }
    fun cancelAsyncTask() {
        // The task is null when the image was found in the cache or on disk, and then nothing is
        // done. cancel(true) may interrupt a task that is still running.
        originalImageLoadTask?.let { task ->
            if (task.status != AsyncTask.Status.FINISHED )
            {
                task.cancel(true)
            }
        }
    }
    override fun onBackPressed() {
        cancelAsyncTask()
        super.onBackPressed()
    }

    companion object
}
