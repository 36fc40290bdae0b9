/*
 * Builds a preview screen in code from the launching intent's extras and returns the user's choice
 * to the caller. onCreate reads the extras, shows a photo or scan text above the Retake and Done
 * buttons, and may start a countdown. The buttons and the countdown's end all go through answer,
 * which keeps only the first call, stops the timer, and finishes with a result. onDestroy also
 * stops the timer, so no tick or finish runs after the screen is gone.
 */
package com.zoho.creator.ui.form

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zoho.creator.framework.utils.ImageUtil
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil

/**
 * Shows a captured photo or a scanned value before it is used. Retake answers IS_RETAKE true so
 * the caller captures again; Done, or the end of PREVIEW_DURATION seconds when one is given,
 * accepts it. The extras the caller sent (FIELD_ID, SCAN_RESULT, FINAL_IMAGE_FILE_PATH,
 * IS_ONLOAD_PERVIEW) come back with the result.
 */
class PreviewActivity : ZCBaseActivity() {

    /**
     * Stays null when PREVIEW_DURATION is 0 or missing, so both cancel calls do nothing then.
     */
    private var timer: CountDownTimer? = null
    /**
     * Set by the first answer call so that a later tap or the timer's finish cannot send a second
     * result.
     */
    private var answered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras ?: Bundle()
        val fieldId = extras.getString("FIELD_ID")
        val scanResult = extras.getString("SCAN_RESULT")
        val filePath = extras.getString("FINAL_IMAGE_FILE_PATH")
        val previewDuration = extras.getInt("PREVIEW_DURATION", 0)

        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER
        val padding = ZCBaseUtil.dpToPxInt(this, 16)
        root.setPadding(padding, padding, padding, padding)

        val title = TextView(this)
        title.text = extras.getString("FIELD_DISPLAY_NAME", "")
        title.textSize = 18f
        root.addView(title)

        // A photo comes as a file path (image fields) or as the bitmap the caller shared under
        // "CapturedImage" plus the field name; a scan comes as its text.
        var bitmap: Bitmap? = null
        // A non-empty file path wins over both the scan text and the shared bitmap.
        if (!filePath.isNullOrEmpty()) {
            bitmap = ImageUtil.decodeBitmapFromFile(filePath, 900, 900)
        } else if (scanResult == null && fieldId != null) {
            bitmap = ZCBaseUtil.getSharedObject("CapturedImage$fieldId") as? Bitmap
        }
        // With no bitmap and no scan text, the screen holds only the title, the countdown line and
        // the buttons.
        if (bitmap != null) {
            val imageView = ImageView(this)
            imageView.adjustViewBounds = true
            imageView.setImageBitmap(bitmap)
            // A height of 0 with weight 1 makes the content take all the height the other rows
            // leave.
            root.addView(imageView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        } else if (scanResult != null) {
            val valueView = TextView(this)
            valueView.text = scanResult
            valueView.textSize = 20f
            valueView.gravity = Gravity.CENTER
            root.addView(valueView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }

        val countdownView = TextView(this)
        countdownView.gravity = Gravity.CENTER
        root.addView(countdownView)

        val buttons = LinearLayout(this)
        buttons.orientation = LinearLayout.HORIZONTAL
        val retakeButton = Button(this)
        retakeButton.text = getString(R.string.form_label_retake)
        retakeButton.setOnClickListener { answer(true) }
        val doneButton = Button(this)
        doneButton.text = getString(R.string.ui_label_done)
        doneButton.setOnClickListener { answer(false) }
        buttons.addView(retakeButton, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(doneButton, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(buttons)
        setContentView(root)

        if (previewDuration > 0) {
            // For example, a duration of 5 gives a 5000 ms timer that ticks each second.
            timer = object : CountDownTimer(previewDuration * 1000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Rounds up to whole seconds: 2400 ms left gives (2400 + 999) / 1000 = 3.
                    countdownView.text = getString(R.string.form_label_preview_autoaccept, ((millisUntilFinished + 999) / 1000).toInt())
                }

                override fun onFinish() {
                    answer(false)
                }
            }.start()
        }
    }

    private fun answer(isRetake: Boolean) {
        if (answered) return
        answered = true
        timer?.cancel()
        val data = Intent()
        // The incoming extras go in first, so the IS_RETAKE put below replaces any IS_RETAKE the
        // caller sent.
        intent.extras?.let { data.putExtras(it) }
        data.putExtra("IS_RETAKE", isRetake)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Leaving by other means, such as back, sets no result here, and this stops the countdown's
     * onFinish from answering afterwards.
     */
    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }
}
