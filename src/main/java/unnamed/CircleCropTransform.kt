package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlin.coroutines.CoroutineContext
import kotlin.math.min

@Suppress("RedundantSuspendModifier")
suspend fun cropCircle(
	app: CoroutineScope,
	mCropScale: DrawableResult,
	cropSides: SessionOptions,
	mSelectedAccount: List<ClassMarker>,
	start: ImageRequest,
): DrawableResult {
	val input = mCropScale.drawable
	// A bitmap with no reported config is treated as ARGB_8888 when checking support.
	var output = if (input is BitmapDrawable) {
		val config = input.bitmap.config ?: Bitmap.Config.ARGB_8888
		if (SUPPORTED_TRANSFORM_CONFIGS.contains(config)) {
			// Bitmaps in a supported config are used as they are.
			input.bitmap
		} else {
			// Other bitmap configs are not supported, so draw the drawable into a new bitmap.
			CropMath.cropBitmap(
				input,
				cropSides.bitmapConfig,
				cropSides.size,
				cropSides.scale,
				cropSides.allowInexactSize
			)
		}
	} else {
		CropMath.cropBitmap(
			input,
			cropSides.bitmapConfig,
			cropSides.size,
			cropSides.scale,
			cropSides.allowInexactSize
		)
	}

	// The crop runs once per list entry; an empty list returns the source bitmap unchanged.
	for (i in 0 until mSelectedAccount.size) {
		// Crop the bitmap to a circle.
		val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
		// The square side is the shorter edge, e.g. a 200x100 bitmap gives a 100x100 result with
		// radius 50.
		val length = min(output.width, output.height)
		val mRadius = length / 2f
		val newBitmap = Bitmap.createBitmap(length, length, output.config ?: Bitmap.Config.ARGB_8888)
		val canvas = Canvas(newBitmap)
		canvas.drawCircle(mRadius, mRadius, mRadius, paint)
		// SRC_IN keeps bitmap pixels only where the circle was drawn, so the circle must be drawn
		// first.
		paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
		// The bitmap is centred on the square, e.g. width 200 and radius 50 gives a left offset of
		// -50, trimming both sides equally.
		canvas.drawBitmap(
			output,
			mRadius - output.width / 2.0f,
			mRadius - output.height / 2.0f,
			paint
		)
		output = newBitmap
		// Cancellation is checked after each pass so a cancelled request stops between crops.
		app.ensureActive()
	}

	return DrawableResult(
		BitmapDrawable(start.context.resources, output),
		mCropScale.connection,
		mCropScale.data,
		mCropScale.size
	)
}

/**
 * Writes chunks read from [source] into this scope's channel, flushing after each one, while
 * [source] is open, [context] is active and the last read count is not negative.
 * [source] is closed afterwards.
 */
suspend fun ChannelWriterScope.copyFrom(
	source: SourceChannel,
	context: CoroutineContext,
	transfer: TransferContext,
) {
	source.use { input ->
		val lastRead = ReadCounter(0)
		// A negative last read count ends the loop, as does a closed source or inactive context.
		while (input.isOpen && context.isActive && lastRead.value >= 0) {
			writeChunk(channel, ChunkReader(lastRead, input, transfer, context, 25))
			channel.flush()
		}
	}
}
