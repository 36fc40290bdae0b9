package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.MotionEvent
import android.view.View
import com.zoho.creator.ui.form.SignatureFieldActivity

/**
 * The drawing pad of the signature screen. The finger's strokes go into the activity's
 * signaturePath (kept there so rotation can rescale it); the first stroke hides the "sign here"
 * hint and enables the clear control.
 */
class SignatureCanvasView(context: Context, val activity: SignatureFieldActivity) : View(context) {

    private val paint = Paint().apply {
        isAntiAlias = true
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }
    private var lastX = 0f
    private var lastY = 0f

    init {
        activity.signaturePath = Path()
    }

    fun setStrokeWidth(width: Float) {
        paint.strokeWidth = width
    }

    /** What is drawn on the pad now, on a white background. */
    fun getBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        draw(canvas)
        return bitmap
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(activity.signaturePath, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                activity.signaturePath.moveTo(x, y)
                activity.signHereText.visibility = View.GONE
                activity.clearSignatureLayout.visibility = View.VISIBLE
                activity.clearSignatureLayout.isEnabled = true
            }
            MotionEvent.ACTION_MOVE -> {
                // Quadratic segments through the midpoints keep the stroke smooth.
                activity.signaturePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
            }
            MotionEvent.ACTION_UP -> activity.signaturePath.lineTo(x, y)
            else -> return false
        }
        lastX = x
        lastY = y
        invalidate()
        return true
    }
}
