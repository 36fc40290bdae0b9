/*
 * Handles crop screen events for an ImageCropViewModel by pushing a copy of the current
 * CropUiState into its state flow. Mode 0 takes a new canvas size and stores it. When a bitmap is
 * shown, it also sets a crop rect: either the initial one, or the old one remapped onto the
 * image's new fitted bounds. Any other mode takes a drag offset and moves the crop rect by it,
 * keeping its size and clamping it inside the normalized limits. Crop rects are fractions of the
 * canvas from 0 to 1.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;

public final class CropRectTransform implements UnaryFunction {
   /**
    * Selects the branch of invoke: 0 for a canvas resize, anything else for a drag.
    */
   public final int mode;
   public final ImageCropViewModel holder;

   public CropRectTransform(ImageCropViewModel holder, int mode) {
      this.mode = mode;
      this.holder = holder;
   }

   @Override
   public final Object invoke(Object input) {
      int mode = this.mode;
      UnitValue unit = UnitValue.INSTANCE;
      ImageCropViewModel holder = this.holder;
      switch (mode) {
         case 0: {
            long intSize = ((PackedSize)input).packedValue;
            // packs the integer width and height as float bits
            long size = (long)Float.floatToRawIntBits((int)(intSize >> 32)) << 32
               | Float.floatToRawIntBits((int)(intSize & 0xffffffffL)) & 0xffffffffL;
            MutableStateFlow state = holder.state;
            CropUiState value = (CropUiState)state.getValue();
            long canvasSize = value.canvasSize;
            Float aspectRatio = value.aspectRatio;
            // An unchanged size leaves the state untouched. A new size with a side of zero or less
            // only records the size, through the last update in this branch.
            if (!PackedSize2.equal(size, canvasSize)) {
               int widthBits = (int)(size >> 32);
               if (!(Float.intBitsToFloat(widthBits) <= 0.0F)) {
                  int heightBits = (int)(size & 0xffffffffL);
                  if (!(Float.intBitsToFloat(heightBits) <= 0.0F)) {
                     Bitmap bitmap = value.displayBitmap;
                     // On the first layout with a bitmap whose crop rect is not yet set, the crop
                     // rect comes from CropMath.initialCropRect using the state's aspect ratio.
                     if (bitmap != null && !value.isCropRectInitialized) {
                        state.updateState(
                           null,
                           CropUiState.copy(
                              value,
                              null,
                              CropMath.initialCropRect(size, bitmap.getWidth(), bitmap.getHeight(), aspectRatio),
                              size,
                              0.0F,
                              0L,
                              null,
                              false,
                              false,
                              true,
                              false,
                              null,
                              3577
                           )
                        );
                        return unit;
                     }

                     // Without a bitmap, only the new size is recorded.
                     if (bitmap == null) {
                        state.updateState(null, CropUiState.copy(value, null, null, size, 0.0F, 0L, null, false, false, false, false, null, 4091));
                        return unit;
                     }

                     RectF cropRect;
                     // Remapping needs a previous canvas with two positive sides. Otherwise there
                     // is nothing to map from, and the initial crop rect is used.
                     if (Float.intBitsToFloat((int)(canvasSize >> 32)) > 0.0F
                        && Float.intBitsToFloat((int)(canvasSize & 0xffffffffL)) > 0.0F) {
                        // keeps the crop rect at the same place of the image after the canvas was resized
                        AnimationValue oldBounds = CropMath.transformBounds(
                           CropMath.fitBounds(bitmap.getWidth(), bitmap.getHeight(), canvasSize), value.canvasSize, value.imageScale, value.imageOffset
                        );
                        // The crop rect is turned into pixels using the old canvas size, then
                        // expressed relative to where the scaled and offset image sat on the old
                        // canvas.
                        RectF relative = CropMath.normalize(CropMath.scaleRect(value.cropRectCanvasFrac, canvasSize), oldBounds);
                        AnimationValue newBounds = CropMath.fitBounds(bitmap.getWidth(), bitmap.getHeight(), size);
                        float left = newBounds.left;
                        float right = newBounds.right;
                        float top = newBounds.top;
                        float bottom = newBounds.bottom;
                        float boundsWidth;
                        float boundsHeight;
                        // Guards the divisions below. If a canvas side or a fitted bounds side is
                        // zero or less, the full rect is used instead.
                        if (!(Float.intBitsToFloat(widthBits) <= 0.0F)
                           && !(Float.intBitsToFloat(heightBits) <= 0.0F)
                           && !((boundsWidth = right - left) <= 0.0F)
                           && !((boundsHeight = bottom - top) <= 0.0F)) {
                           // Example: a new canvas of 1000 by 800, new bounds left 100, right 900,
                           // top 0, bottom 800, relative left 0.25 and relative top 0.5. Left
                           // becomes (0.25 × 800 + 100) / 1000 = 0.3, and top becomes (0.5 × 800 +
                           // 0) / 800 = 0.5.
                           float newLeft = (relative.left * boundsWidth + left) / Float.intBitsToFloat(widthBits);
                           float newTop = (relative.top * boundsHeight + top) / Float.intBitsToFloat(heightBits);
                           float newRight = (boundsWidth * relative.right + left) / Float.intBitsToFloat(widthBits);
                           float newBottom = (boundsHeight * relative.bottom + top) / Float.intBitsToFloat(heightBits);
                           // Each edge is clamped to 0..1 so the stored fractions stay within the
                           // canvas.
                           cropRect = new RectF(
                              ButtonContent.clamp(newLeft, 0.0F, 1.0F),
                              ButtonContent.clamp(newTop, 0.0F, 1.0F),
                              ButtonContent.clamp(newRight, 0.0F, 1.0F),
                              ButtonContent.clamp(newBottom, 0.0F, 1.0F)
                           );
                        } else {
                           cropRect = new RectF(0.0F, 0.0F, 1.0F, 1.0F);
                        }
                     } else {
                        cropRect = CropMath.initialCropRect(size, bitmap.getWidth(), bitmap.getHeight(), aspectRatio);
                     }

                     state.updateState(null, CropUiState.copy(value, null, cropRect, size, 1.0F, 0L, null, false, false, false, false, null, 4065));
                     return unit;
                  }
               }

               state.updateState(null, CropUiState.copy(value, null, null, size, 0.0F, 0L, null, false, false, false, false, null, 4091));
            }

            return unit;
         }
         default: {
            // The drag offset arrives in pixels, packed as two float bit patterns.
            long delta = ((ColorScheme)input).packedOffset;
            MutableStateFlow state = holder.state;
            CropUiState value = (CropUiState)state.getValue();
            long canvasSize = value.canvasSize;
            int widthBits = (int)(canvasSize >> 32);
            // A canvas with a side of zero or less ignores the drag, which also keeps the
            // divisions below away from zero.
            if (!(Float.intBitsToFloat(widthBits) <= 0.0F)) {
               int heightBits = (int)(canvasSize & 0xffffffffL);
               if (!(Float.intBitsToFloat(heightBits) <= 0.0F)) {
                  // drag delta as a fraction of the canvas size
                  float deltaX = Float.intBitsToFloat((int)(delta >> 32)) / Float.intBitsToFloat(widthBits);
                  float deltaY = Float.intBitsToFloat((int)(delta & 0xffffffffL)) / Float.intBitsToFloat(heightBits);
                  long fraction = (long)Float.floatToRawIntBits(deltaX) << 32 | Float.floatToRawIntBits(deltaY) & 0xffffffffL;
                  RectF limits = ImageCropViewModel.toNormalizedRect(value);
                  RectF current = value.cropRectCanvasFrac;
                  float width = current.width();
                  float height = current.height();
                  // These upper bounds for left and top keep the whole rect inside the limits. If
                  // the rect is wider or taller than the limits, the bound falls back to the lower
                  // limit.
                  float maxLeftCandidate = limits.right - width;
                  float minLeft = limits.left;
                  float maxLeft = maxLeftCandidate < minLeft ? minLeft : maxLeftCandidate;
                  float maxTopCandidate = limits.bottom - height;
                  float minTop = limits.top;
                  float maxTop = maxTopCandidate < minTop ? minTop : maxTopCandidate;
                  float currentLeft = current.left;
                  // Example: limits left 0.1 and right 0.9 with width 0.5 give maxLeft 0.4. A left
                  // of 0.3 dragged by 0.2 becomes 0.5, is clamped to 0.4, and the right edge lands
                  // on 0.9.
                  float newLeft = ButtonContent.clamp(Float.intBitsToFloat((int)(fraction >> 32)) + currentLeft, limits.left, maxLeft);
                  float currentTop = current.top;
                  float newTop = ButtonContent.clamp(Float.intBitsToFloat((int)(fraction & 0xffffffffL)) + currentTop, limits.top, maxTop);
                  // The new rect keeps the old width and height; only its origin moves.
                  state.updateState(
                     null,
                     CropUiState.copy(
                        value, null, new RectF(newLeft, newTop, width + newLeft, height + newTop), 0L, 0.0F, 0L, null, false, false, false, true, null, 3069
                     )
                  );
               }
            }

            return unit;
         }
      }
   }
}
