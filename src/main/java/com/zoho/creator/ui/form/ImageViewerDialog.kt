/*
 * Shows one image full screen in a dialog, for a file-upload record value. onCreate picks the
 * image in this order: the hosting FormFragment's bitmap cache, then a bitmap decoded from the
 * record's local file path. If neither gives one, it starts OriginalBitmapDownloadTask and shows
 * the bitmap passed to the constructor until the download finishes. Tapping the image shows or
 * hides the back control, and isVisible tracks which state it is in. Both the back control and the
 * back key cancel a running download before the dialog closes.
 */
package com.zoho.creator.ui.form

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.ortiz.touch.TouchImageView
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import com.zoho.creator.framework.utils.ImageUtil
import com.zoho.creator.ui.base.ZCCustomTextView

/**
 * A null context fails here, through the !! on the Dialog superclass call.
 */
class ImageViewerDialog(context: Context?, themeResId: Int, bitmap: Bitmap?, recordValue: FileRecordValue?) : Dialog(context!!, themeResId) {
	private lateinit var previewImageview: TouchImageView
	private var backImageView: ZCCustomTextView? = null
	private var isVisible = false
	/**
	 * This is only set when neither the cache nor the file path gave a bitmap, so cancelAsyncTask
	 * has to handle null.
	 */
	private var originalImageLoadTask: ImageViewerForFileUploadActivity.OriginalBitmapDownloadTask? = null

	init {
		Handler()
	}

	private var context: Context? = context
	private var bitmap: Bitmap? = bitmap
	private var recordValue: FileRecordValue? = recordValue

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.full_screen_image_viewer_dialog_layout)
		isVisible = true
		previewImageview = findViewById<View>(R.id.previewImageview) as TouchImageView
		backImageView = findViewById<View>(R.id.toolbar_back_imageview) as ZCCustomTextView
		backImageView!!.setTextColor(Color.WHITE)
		backImageView!!.setOnClickListener {
			cancelAsyncTask()
			dismiss()
		}
		previewImageview.setOnClickListener {
			toggle()
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow()!!.setStatusBarColor(context!!.getResources().getColor(android.R.color.transparent))
		}
		previewImageview.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
		var formFragment: FormFragment? = null
		var scaledBitmap: Bitmap? = null
		// Prefer the bitmap already cached by the hosting form fragment
		if (context != null && recordValue != null) {
			// The context is assumed to be an AppCompatActivity. A FormFragment in fragment_place
			// is the only source of cached bitmaps.
			val fragment = (context as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.fragment_place)
			if (fragment is FormFragment) {
				formFragment = fragment
				if (formFragment.getCacheKeyForBitmap(recordValue!!.field) != null) {
					scaledBitmap = formFragment.getBitmapFromCache(formFragment.getCacheKeyForBitmap(recordValue!!.field))
				}
			}
		}
		// Infix or binds tighter than ==, so the test is true when the FULLSCREEN bit is already
		// set in the flags. In that case the back control is hidden; any other change shows it.
		previewImageview.setOnSystemUiVisibilityChangeListener(View.OnSystemUiVisibilityChangeListener { visiblity ->
			if (visiblity or View.SYSTEM_UI_FLAG_FULLSCREEN == visiblity) {
				isVisible = true
				backImageView?.setVisibility(View.GONE)
			} else {
				isVisible = false
				backImageView?.setVisibility(View.VISIBLE)
			}
		})
		// This only runs when the cache gave nothing and a record value is present.
		if (scaledBitmap == null && recordValue != null && !(recordValue!!.filePath.isEmpty())) {
			scaledBitmap = ImageUtil.getFinalImageFromPath(recordValue!!.filePath)
		}
		if (scaledBitmap == null && recordValue != null) {
			// formFragment may still be null here when the host fragment is not a FormFragment.
			originalImageLoadTask = ImageViewerForFileUploadActivity.OriginalBitmapDownloadTask(recordValue!!.field, previewImageview, formFragment)
			originalImageLoadTask!!.execute()
			// The constructor's bitmap stands in while the task runs. It may be null, which leaves
			// the view blank.
			previewImageview.setImageBitmap(bitmap)
		} else {
			// A cached or decoded bitmap wins over the one passed in, which is used only when both
			// are null.
			previewImageview.setImageBitmap(scaledBitmap ?: bitmap)
		}
		// The dialog always opens with the back control hidden, so the first tap on the image
		// shows it.
		isVisible = false
		backImageView?.setVisibility(View.GONE)
	}

	fun toggle() {
		if (isVisible) {
			hideSystemBar()
		} else {
			showSystemBar()
		}
	}

	private fun hideSystemBar() {
		isVisible = false
		backImageView?.setVisibility(View.GONE)
	}

	@SuppressLint("InlinedApi")
	private fun showSystemBar() {
		isVisible = true
		backImageView?.setVisibility(View.VISIBLE)
	}

	fun cancelAsyncTask() {
		// cancel(true) is only called on a task that exists and has not finished. An idle dialog
		// or a completed download is left alone.
		if (originalImageLoadTask != null && originalImageLoadTask!!.getStatus() !== AsyncTask.Status.FINISHED) {
			originalImageLoadTask!!.cancel(true)
		}
	}

	override fun onBackPressed() {
		cancelAsyncTask()
		super.onBackPressed()
	}
}
