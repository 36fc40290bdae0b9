/*
 * Shows the image in a Compose crop screen and lets the user crop it. The view model's state holds
 * the canvas size and image offset as packed float pairs, plus the crop rect as fractions of the
 * canvas. Each gesture handler reads the current state value, works out a new frame, scale or
 * offset, and writes a copy back; the composable collects stateFlow and redraws from it. The drag
 * and transform handlers return early until onCanvasSize has stored a positive canvas size. Done
 * runs the crop on the IO dispatcher, then sets the result and finishes the activity.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.RectF
import android.widget.Toast
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.creator.ui.form.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Packed two-float longs as CropUiState holds them: x or width in the high 32 bits, y or height in
// the low 32 bits.
private fun pack(x: Float, y: Float): Long =
    (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)

/**
 * The arithmetic shift followed by toInt keeps exactly the 32 bits that pack placed on top. The
 * low half is masked in pack, so a negative y cannot spill sign bits into x. For example, pack(3f,
 * -4f) still reads back as 3f here and -4f in low.
 */
private fun high(packed: Long): Float = java.lang.Float.intBitsToFloat((packed shr 32).toInt())

private fun low(packed: Long): Float = java.lang.Float.intBitsToFloat((packed and 0xffffffffL).toInt())

/**
 * The first crop frame as fractions of the canvas: the fitted image, or with an aspect ratio the
 * largest centred rect of that ratio inside it.
 */
private fun initialCropRect(size: Long, imgW: Int, imgH: Int, aspectRatio: Float?): RectF {
    // bounds is the image's rect on the canvas in pixels, while w and h are the canvas size used
    // below to turn pixels into fractions.
    val bounds = CropMath.toCanvasRect(imgW, imgH, size)
    val w = high(size)
    val h = low(size)
    var cropW = bounds.width()
    var cropH = bounds.height()
    if (aspectRatio != null) {
        // The rect is shrunk along its too-long side. For example, with a 1000x500 bounds rect and
        // ratio 1, 1000/500 = 2 > 1, so cropW becomes 500. With ratio 4, 2 < 4, so cropH becomes
        // 1000/4 = 250.
        if (cropW / cropH > aspectRatio) cropW = cropH * aspectRatio else cropH = cropW / aspectRatio
    }
    val left = bounds.centerX() - cropW / 2f
    val top = bounds.centerY() - cropH / 2f
    // Centred pixels become fractions. For example, on a 1000x800 canvas a crop left of 250 and
    // top of 150 give 0.25 and 0.1875.
    return RectF(left / w, top / h, (left + cropW) / w, (top + cropH) / h)
}

/** A new canvas size: the first one with a bitmap sets the frame, later ones keep it on the same part of the image. */
private fun onCanvasSize(viewModel: ImageCropViewModel, size: Long) {
    val state = viewModel.state
    val value = state.value
    val canvasSize = value.canvasSize
    // onSizeChanged can report the same size again, and returning here keeps such calls from
    // resetting the frame.
    if (size == canvasSize) return
    val width = high(size)
    val height = low(size)
    val bitmap = value.displayBitmap
    // Without a positive size or a bitmap no frame can be placed, so the handler stops after one
    // state update.
    if (width <= 0f || height <= 0f || bitmap == null) {
        state.value = CropUiState.copy(value, null, null, size, 0f, 0L, null, false, false, false, false, null, 4091)
        return
    }
    // The first call that has both a size and a bitmap places the starting frame from
    // initialCropRect.
    if (!value.isCropRectInitialized) {
        state.value = CropUiState.copy(value, null, initialCropRect(size, bitmap.width, bitmap.height, value.aspectRatio),
            size, 0f, 0L, null, false, false, true, false, null, 3577)
        return
    }
    // The frame is remapped only when a previous positive canvas size exists; otherwise it is
    // placed as on first use.
    val cropRect = if (high(canvasSize) > 0f && low(canvasSize) > 0f) {
        // Keeps the crop rect at the same place of the image after the canvas was resized.
        val oldBounds = CropMath.applyTransform(CropMath.toCanvasRect(bitmap.width, bitmap.height, canvasSize), canvasSize, value.imageScale, value.imageOffset)
        // relative holds the frame as fractions of the old on-screen image rect, which includes
        // the old scale and offset.
        val relative = CropMath.transformRect(CropMath.scaleToCanvas(value.cropRectCanvasFrac, canvasSize), oldBounds)
        val newBounds = CropMath.toCanvasRect(bitmap.width, bitmap.height, size)
        val boundsWidth = newBounds.width()
        val boundsHeight = newBounds.height()
        if (boundsWidth > 0f && boundsHeight > 0f) {
            // Each edge is mapped from image fractions back to canvas fractions. For example,
            // relative.left 0.25 with newBounds.left 100, width 800 and canvas width 1000 gives
            // (0.25 * 800 + 100) / 1000 = 0.3.
            RectF(
                ((relative.left * boundsWidth + newBounds.left) / width).coerceIn(0f, 1f),
                ((relative.top * boundsHeight + newBounds.top) / height).coerceIn(0f, 1f),
                ((relative.right * boundsWidth + newBounds.left) / width).coerceIn(0f, 1f),
                ((relative.bottom * boundsHeight + newBounds.top) / height).coerceIn(0f, 1f)
            )
        } else {
            // A zero-sized image rect gives no basis for mapping, so the frame falls back to the
            // whole canvas.
            RectF(0f, 0f, 1f, 1f)
        }
    } else {
        initialCropRect(size, bitmap.width, bitmap.height, value.aspectRatio)
    }
    // A resize also resets the scale to 1 and the offset to zero.
    state.value = CropUiState.copy(value, null, cropRect, size, 1f, 0L, null, false, false, false, false, null, 4065)
}

/** Pinch and pan of the image: scale within 1 to 5, the image kept over the canvas without gaps or centred. */
private fun onTransform(viewModel: ImageCropViewModel, pan: Offset, zoom: Float) {
    val snap = viewModel.state.value
    val size = snap.canvasSize
    val bitmap = snap.displayBitmap ?: return
    // Only the width is checked, so a zero width stops the gesture while the height is taken as it
    // is.
    if (high(size) <= 0f) return
    // The zoom factor multiplies the current scale. For example, scale 4 with zoom 1.5 gives 6,
    // which is clamped to 5.
    val newScale = (snap.imageScale * zoom).coerceIn(1f, 5f)
    val newOffset = pack(high(snap.imageOffset) + pan.x, low(snap.imageOffset) + pan.y)
    val transformed = CropMath.applyTransform(CropMath.toCanvasRect(bitmap.width, bitmap.height, size), size, newScale, newOffset)
    var tx = high(newOffset)
    var ty = low(newOffset)
    val w = high(size)
    val h = low(size)
    // When the scaled image is at least as wide as the canvas, any gap at an edge is closed by
    // shifting. For example, with w 1000, left 50 and right 1550, tx drops by 50. When the image
    // is narrower, it is centred: with left 100 and right 700 the centre is 400, so tx rises by
    // 100.
    if (transformed.right - transformed.left >= w) {
        if (transformed.left > 0f) tx -= transformed.left
        if (transformed.right < w) tx += w - transformed.right
    } else {
        tx -= (transformed.left + transformed.right) / 2f - w / 2f
    }
    // The vertical axis follows the same rules as the horizontal one.
    if (transformed.bottom - transformed.top >= h) {
        if (transformed.top > 0f) ty -= transformed.top
        if (transformed.bottom < h) ty += h - transformed.bottom
    } else {
        ty -= (transformed.top + transformed.bottom) / 2f - h / 2f
    }
    val offset = pack(tx, ty)
    val state = viewModel.state
    val value = state.value
    // The edit counts as dirty once zoom leaves 1, the offset differs from 0, or it was dirty already.
    state.value = CropUiState.copy(value, null, null, 0L, newScale, offset, null, false, false, false,
        value.isDirty || newScale != 1f || offset != 0L, null, 3047)
}

/** Moves the whole crop frame by a drag, kept inside the image; its size stays. */
private fun onFrameDrag(viewModel: ImageCropViewModel, delta: Offset) {
    val state = viewModel.state
    val value = state.value
    val w = high(value.canvasSize)
    val h = low(value.canvasSize)
    if (w <= 0f || h <= 0f) return
    // limits bound the frame in canvas fractions, and the frame may not leave them.
    val limits = ImageCropViewModel.toNormalizedRect(value)
    val current = value.cropRectCanvasFrac
    val width = current.width()
    val height = current.height()
    // coerceAtLeast keeps each range valid when the frame is larger than the limits, because
    // coerceIn throws if its minimum exceeds its maximum. For example, limits 0.1 to 0.9 with
    // width 0.5 give a maxLeft of 0.4.
    val maxLeft = (limits.right - width).coerceAtLeast(limits.left)
    val maxTop = (limits.bottom - height).coerceAtLeast(limits.top)
    // A pixel delta becomes a fraction. For example, a 100 px drag on a 1000 px canvas moves left
    // by 0.1.
    val newLeft = (current.left + delta.x / w).coerceIn(limits.left, maxLeft)
    val newTop = (current.top + delta.y / h).coerceIn(limits.top, maxTop)
    // right and bottom are rebuilt from the old width and height, so the drag only moves the
    // frame.
    state.value = CropUiState.copy(value, null, RectF(newLeft, newTop, width + newLeft, height + newTop),
        0L, 0f, 0L, null, false, false, false, true, null, 3069)
}

/** Drags one corner: only its two edges move, the frame stays at least 0.05 of the canvas and keeps the aspect ratio. */
private fun onCornerDrag(viewModel: ImageCropViewModel, corner: CornerPosition, drag: Offset) {
    val state = viewModel.state
    val value = state.value
    val width = high(value.canvasSize)
    val height = low(value.canvasSize)
    if (width <= 0f || height <= 0f) return
    // Pixel drag amounts become canvas fractions, the unit of cropRectCanvasFrac.
    val dx = drag.x / width
    val dy = drag.y / height
    val bounds = ImageCropViewModel.toNormalizedRect(value)
    val rect = value.cropRectCanvasFrac
    var left = rect.left
    var top = rect.top
    var right = rect.right
    var bottom = rect.bottom
    val isLeft = corner == CornerPosition.TOP_LEFT || corner == CornerPosition.BOTTOM_LEFT
    val isTop = corner == CornerPosition.TOP_LEFT || corner == CornerPosition.TOP_RIGHT
    // Only the vertical and horizontal edges that meet at the dragged corner move.
    if (isLeft) left += dx else right += dx
    if (isTop) top += dy else bottom += dy
    // Each edge is clamped into the limits before the minimum-size rule runs.
    left = left.coerceIn(bounds.left, bounds.right)
    right = right.coerceIn(bounds.left, bounds.right)
    top = top.coerceIn(bounds.top, bounds.bottom)
    bottom = bottom.coerceIn(bounds.top, bounds.bottom)
    // The edge being dragged gives way, so the opposite edge stays put.
    if (right < left + 0.05f) {
        if (isLeft) left = right - 0.05f else right = left + 0.05f
    }
    if (bottom < top + 0.05f) {
        if (isTop) top = bottom - 0.05f else bottom = top + 0.05f
    }
    val aspectRatio = value.aspectRatio
    if (aspectRatio != null) {
        // The aspect ratio in canvas fractions: width is kept and height derived from it.
        val ratio = aspectRatio * height / width
        val newHeight = (right - left) / ratio
        // The height is set from the width by moving the dragged corner's horizontal edge.
        if (isTop) top = bottom - newHeight else bottom = top + newHeight
        // If the height runs past the limits, it is cut there and the width is derived back from
        // the ratio, moving only the dragged corner's vertical edge.
        if (top < bounds.top) {
            top = bounds.top
            val newWidth = (bottom - top) * ratio
            if (corner == CornerPosition.TOP_LEFT) left = right - newWidth
            else if (corner == CornerPosition.TOP_RIGHT) right = left + newWidth
        }
        if (bottom > bounds.bottom) {
            bottom = bounds.bottom
            val newWidth = (bottom - top) * ratio
            if (corner == CornerPosition.BOTTOM_LEFT) left = right - newWidth
            else if (corner == CornerPosition.BOTTOM_RIGHT) right = left + newWidth
        }
    }
    // The final clamps keep the frame inside the limits and at least 0.05 wide and tall, unless
    // the limits themselves are smaller. coerceAtLeast and coerceAtMost keep every range valid.
    val maxLeft = (bounds.right - 0.05f).coerceAtLeast(bounds.left)
    val maxTop = (bounds.bottom - 0.05f).coerceAtLeast(bounds.top)
    val finalLeft = left.coerceIn(bounds.left, maxLeft)
    val finalRight = right.coerceIn((finalLeft + 0.05f).coerceAtMost(bounds.right), bounds.right)
    val finalTop = top.coerceIn(bounds.top, maxTop)
    val finalBottom = bottom.coerceIn((finalTop + 0.05f).coerceAtMost(bounds.bottom), bounds.bottom)
    // Any corner drag marks the crop as changed.
    state.value = CropUiState.copy(value, null, RectF(finalLeft, finalTop, finalRight, finalBottom),
        0L, 0f, 0L, null, false, false, false, true, null, 3069)
}

/**
 * The crop screen: the image (pinch to zoom, drag to pan) under a dimmed overlay with the crop
 * frame, its rule-of-thirds grid and corner handles; Done writes the crop to outputPath and
 * returns it to the caller.
 */
@Composable
fun ImageCropScreen(viewModel: ImageCropViewModel, outputPath: String, onBackClick: () -> Unit) {
    val state by viewModel.stateFlow.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // A one-slot array holds the corner chosen in onDragStart so that onDrag can read it. remember
    // keeps the array across recompositions, and writing to it never triggers one.
    val dragCorner = remember { arrayOfNulls<CornerPosition>(1) }

    // The effect is keyed on the message resource, so a toast appears only when that value changes
    // to a non-null one.
    LaunchedEffect(state.errorMessageRes) {
        state.errorMessageRes?.let { Toast.makeText(context, context.getString(it), Toast.LENGTH_SHORT).show() }
    }

    Column(Modifier.fillMaxSize().background(Color.Black)) {
        Row(Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBackClick) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.ui_label_back), tint = Color.White)
            }
            Box(Modifier.weight(1f))
            // Done is usable only while a bitmap is shown and no save is running.
            TextButton(
                enabled = state.displayBitmap != null && !state.isSaving,
                onClick = {
                    val snapshot = state
                    val uri = (context as? Activity)?.intent?.let {
                        // The source uri comes from the launching intent; without one, the click
                        // does nothing.
                        @Suppress("DEPRECATION") it.getParcelableExtra<android.net.Uri>("ZC_CROP_SOURCE_URI")
                    } ?: return@TextButton
                    viewModel.state.value = CropUiState.copy(viewModel.state.value, null, null, 0L, 0f, 0L, null, false, true, false, false, null, 0xEFF)
                    scope.launch {
                        // snapshot is the state read before the saving update, so the crop uses
                        // the frame and transform the user saw when tapping Done.
                        val cropped = try {
                            withContext(Dispatchers.IO) {
                                // The region decode answers first; null means it could not be used.
                                ImageCropViewModel.cropAndSaveOrNull(viewModel, context, uri, outputPath, snapshot)
                                    ?: ImageCropViewModel.cropAndSave(viewModel, context, uri, outputPath, snapshot)
                            }
                        } finally {
                            // The finally block writes the state back after the crop, even when
                            // the crop throws.
                            viewModel.state.value = CropUiState.copy(viewModel.state.value, null, null, 0L, 0f, 0L, null, false, false, false, false, null, 3839)
                        }
                        // Only a true result returns the output path with RESULT_OK and closes the
                        // screen; otherwise the screen stays open.
                        if (cropped) {
                            (context as? Activity)?.let {
                                it.setResult(Activity.RESULT_OK, Intent().putExtra("ZC_CROP_OUTPUT_PATH", outputPath))
                                it.finish()
                            }
                        }
                    }
                }
            ) {
                Text(stringResource(R.string.ui_label_done), color = Color.White)
            }
        }
        Box(
            Modifier
                .weight(1f)
                .fillMaxWidth()
                .onSizeChanged { onCanvasSize(viewModel, pack(it.width.toFloat(), it.height.toFloat())) }
                .pointerInput(viewModel) {
                    // Two pointerInput blocks on the same box handle pinch or pan of the image and
                    // drags of the frame. Both are keyed on viewModel, so they restart if it
                    // changes.
                    detectTransformGestures { _, pan, zoom, _ -> onTransform(viewModel, pan, zoom) }
                }
                .pointerInput(viewModel) {
                    detectDragGestures(
                        onDragStart = { start ->
                            val value = viewModel.state.value
                            val rect = CropMath.scaleToCanvas(value.cropRectCanvasFrac, value.canvasSize)
                            val touch = 22.dp.toPx() * 1.5f
                            val corners = listOf(
                                CornerPosition.TOP_LEFT to Offset(rect.left, rect.top),
                                CornerPosition.TOP_RIGHT to Offset(rect.right, rect.top),
                                CornerPosition.BOTTOM_LEFT to Offset(rect.left, rect.bottom),
                                CornerPosition.BOTTOM_RIGHT to Offset(rect.right, rect.bottom)
                            )
                            dragCorner[0] = corners.firstOrNull { (it.second - start).getDistance() <= touch }?.first
                        },
                        onDrag = { change, amount ->
                            change.consume()
                            val corner = dragCorner[0]
                            if (corner != null) onCornerDrag(viewModel, corner, amount) else onFrameDrag(viewModel, amount)
                        }
                    )
                }
        ) {
            state.displayBitmap?.let { bitmap ->
                val imageBitmap = remember(bitmap) { bitmap.asImageBitmap() }
                // graphicsLayer applies the same scale and offset that onTransform stores, so the
                // on-screen image matches the state the handlers compute with.
                Image(
                    imageBitmap, contentDescription = null, contentScale = ContentScale.Fit,
                    modifier = Modifier.fillMaxSize().graphicsLayer(
                        scaleX = state.imageScale, scaleY = state.imageScale,
                        translationX = high(state.imageOffset), translationY = low(state.imageOffset)
                    )
                )
                Canvas(Modifier.fillMaxSize()) {
                    val frac = state.cropRectCanvasFrac
                    // The fractions become pixels of this canvas.
                    val cropRect = Rect(size.width * frac.left, size.height * frac.top, size.width * frac.right, size.height * frac.bottom)
                    val dimPath = Path()
                    // The dimmed area is the canvas rect minus the crop rect.
                    if (dimPath.op(Path().apply { addRect(Rect(Offset.Zero, size)) }, Path().apply { addRect(cropRect) }, PathOperation.Difference)) {
                        drawPath(dimPath, Color(0x99000000))
                    }
                    drawRect(Color(0xCCFFFFFF), cropRect.topLeft, cropRect.size, style = Stroke(1.dp.toPx()))
                    // Rule-of-thirds grid lines.
                    val gridColor = Color(0x80FFFFFF)
                    val gridWidth = 1.dp.toPx()
                    for (i in 1..2) {
                        // For i equal to 1 and 2 this gives the lines at one third and two thirds
                        // of the frame's width and height.
                        val x = cropRect.left + cropRect.width * i / 3f
                        val y = cropRect.top + cropRect.height * i / 3f
                        drawLine(gridColor, Offset(x, cropRect.top), Offset(x, cropRect.bottom), gridWidth)
                        drawLine(gridColor, Offset(cropRect.left, y), Offset(cropRect.right, y), gridWidth)
                    }
                    // Corner handles.
                    val cornerLength = 22.dp.toPx()
                    val cornerWidth = 3.dp.toPx()
                    for ((corner, dir) in listOf(
                        cropRect.topLeft to Offset(1f, 1f), cropRect.topRight to Offset(-1f, 1f),
                        cropRect.bottomLeft to Offset(1f, -1f), cropRect.bottomRight to Offset(-1f, -1f)
                    )) {
                        // dir points from each corner into the frame, so every handle is two 22 dp
                        // strokes running inward along the frame's edges.
                        drawLine(Color.White, corner, corner + Offset(dir.x * cornerLength, 0f), cornerWidth)
                        drawLine(Color.White, corner, corner + Offset(0f, dir.y * cornerLength), cornerWidth)
                    }
                }
            }
            // The spinner sits over the image while the state reports loading or saving.
            if (state.isLoading || state.isSaving) {
                CircularProgressIndicator(Modifier.align(Alignment.Center), color = Color.White)
            }
        }
    }
}
