package com.zoho.apptics.feedback.annotation

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.zoho.apptics.feedback.R

import unnamed.GestureDetectorWrapper

/**
 * The screenshot being annotated: shows the image with the shapes drawn on it and hands touches to
 * [IZAImageAnnotationViewModel], which holds the shapes across rotations (it is kept by the hosting
 * activity's view-model store).
 */
class AppticsImageAnnotation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    val viewModel: IZAImageAnnotationViewModel = ViewModelProvider(
        findOwner(context),
        IZAImageAnnotationViewModelFactory(IZAImageAnnotationActionImpl())
    )[IZAImageAnnotationViewModel::class.java]

    val displayMetrics: DisplayMetrics
        get() = resources.displayMetrics

    private var imageUri: Uri? = null
    private var onBitmapFromUriError: () -> Unit = {}

    init {
        viewModel.setAttributes(context.obtainStyledAttributes(attrs, R.styleable.AppticsImageAnnotation))
        viewModel.updateTouchSlop(context)
        // A tap on a smart-mask region takes that region off the mask.
        viewModel.detector = GestureDetectorWrapper(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                viewModel.eraseItemAtTouch(e)
                return true
            }
        })
    }

    fun setImageUri(uri: Uri) {
        imageUri = uri
        if (measuredWidth > 0 && measuredHeight > 0) {
            loadImage()
        }
    }

    fun setBitmapFromUriError(onError: () -> Unit) {
        onBitmapFromUriError = onError
    }

    /** Shows (true) or hides the blurred smart-mask regions. */
    fun enableSmartMask(enable: Boolean) {
        viewModel.updateDrawingState(enable, displayMetrics)
    }

    fun clearPaths() {
        viewModel.clearAnnotations()
        invalidate()
    }

    /** The source image with the annotations drawn on it, at the source's size. */
    val bitmapOfZAImageAnnotation: Bitmap
        get() = viewModel.captureAnnotatedBitmap(displayMetrics) { canvas -> draw(canvas) }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            loadImage()
        }
    }

    private fun loadImage() {
        viewModel.loadImage(this, imageUri, onBitmapFromUriError)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        viewModel.drawAnnotations(canvas) {}
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        viewModel.onDrawTouch(event)
        invalidate()
        return true
    }

    private companion object {
        fun findOwner(context: Context): ViewModelStoreOwner {
            var current = context
            while (current !is ViewModelStoreOwner && current is ContextWrapper) {
                current = current.baseContext
            }
            return current as ViewModelStoreOwner
        }
    }
}
