/*
 * Immutable state of an image-crop screen: the bitmap, the crop rectangle as canvas fractions, the
 * canvas size and image offset (each two floats packed in a long), the scale, an optional aspect
 * ratio, four status flags and an optional error resource id. Updates go through the static copy,
 * which takes new values plus a bit mask choosing which fields to keep. equals, hashCode and
 * toString all walk the fields in the same order, treating rotation as a constant 0.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;

public final class CropUiState {
   public final Bitmap displayBitmap;
   public final RectF cropRectCanvasFrac;
   /**
    * The high 32 bits hold the first float's bits and the low 32 bits the second's, as toString
    * decodes them.
    */
   public final long canvasSize;
   public final float imageScale;
   /**
    * Packed the same way as canvasSize.
    */
   public final long imageOffset;
   /**
    * Nullable; equals and hashCode compare it null-safely.
    */
   public final Float aspectRatio;
   public final boolean isLoading;
   public final boolean isSaving;
   public final boolean isCropRectInitialized;
   public final boolean isDirty;
   public final Integer errorMessageRes;

   public CropUiState(Bitmap displayBitmap, RectF cropRectCanvasFrac, long canvasSize, float imageScale, long imageOffset,
         Float aspectRatio, boolean isLoading, boolean isSaving, boolean isCropRectInitialized, boolean isDirty,
         Integer errorMessageRes) {
      this.displayBitmap = displayBitmap;
      this.cropRectCanvasFrac = cropRectCanvasFrac;
      this.canvasSize = canvasSize;
      this.imageScale = imageScale;
      this.imageOffset = imageOffset;
      this.aspectRatio = aspectRatio;
      this.isLoading = isLoading;
      this.isSaving = isSaving;
      this.isCropRectInitialized = isCropRectInitialized;
      this.isDirty = isDirty;
      this.errorMessageRes = errorMessageRes;
   }

   /**
    * Each set mask bit keeps the existing field; a clear bit takes the argument. For example, mask
    * 0xF7F keeps everything except isLoading (0x80), which is taken from the argument.
    */
   public static CropUiState copy(CropUiState state, Bitmap displayBitmap, RectF cropRectCanvasFrac, long canvasSize,
         float imageScale, long imageOffset, Float aspectRatio, boolean isLoading, boolean isSaving,
         boolean isCropRectInitialized, boolean isDirty, Integer errorMessageRes, int mask) {
      Bitmap newBitmap = (mask & 1) != 0 ? state.displayBitmap : displayBitmap;
      RectF newRect;
      if ((mask & 2) != 0) {
         newRect = state.cropRectCanvasFrac;
      } else {
         newRect = cropRectCanvasFrac;
      }
      long newCanvasSize = (mask & 4) != 0 ? state.canvasSize : canvasSize;
      float newScale = (mask & 8) != 0 ? state.imageScale : imageScale;
      long newOffset = (mask & 0x10) != 0 ? state.imageOffset : imageOffset;
      // Bit 0x20 belongs to the rotation, which is always 0.
      Float newAspectRatio = (mask & 0x40) != 0 ? state.aspectRatio : aspectRatio;
      boolean newLoading = (mask & 0x80) != 0 ? state.isLoading : isLoading;
      boolean newSaving = (mask & 0x100) != 0 ? state.isSaving : isSaving;
      boolean newInitialized = (mask & 0x200) != 0 ? state.isCropRectInitialized : isCropRectInitialized;
      boolean newDirty = (mask & 0x400) != 0 ? state.isDirty : isDirty;
      Integer newErrorRes = (mask & 0x800) != 0 ? state.errorMessageRes : errorMessageRes;
      return new CropUiState(newBitmap, newRect, newCanvasSize, newScale, newOffset, newAspectRatio, newLoading,
            newSaving, newInitialized, newDirty, newErrorRes);
   }

   @Override
   public final boolean equals(Object o) {
      if (this != o) {
         if (o instanceof CropUiState) {
            CropUiState other = (CropUiState) o;
            // cropRectCanvasFrac is dereferenced directly, so it must be non-null. Float.compare
            // treats NaN as equal to itself and 0.0 as different from -0.0.
            if (java.util.Objects.equals(displayBitmap, other.displayBitmap) && cropRectCanvasFrac.equals(other.cropRectCanvasFrac)
                  && canvasSize == other.canvasSize
                  && Float.compare(imageScale, other.imageScale) == 0
                  && imageOffset == other.imageOffset
                  && java.util.Objects.equals(aspectRatio, other.aspectRatio) && isLoading == other.isLoading
                  && isSaving == other.isSaving && isCropRectInitialized == other.isCropRectInitialized
                  && isDirty == other.isDirty && java.util.Objects.equals(errorMessageRes, other.errorMessageRes)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      Bitmap bitmap = this.displayBitmap;
      // The usual 31-based combine over the fields in declaration order, with a null bitmap
      // counting as 0.
      int result = (bitmap == null ? 0 : bitmap.hashCode()) * 31;
      // The constant 0 term stands in for rotation between the offset and the aspect ratio,
      // matching toString.
      int withRotation = ((((cropRectCanvasFrac.hashCode() + result) * 31 + Long.hashCode(canvasSize)) * 31
            + Float.hashCode(imageScale)) * 31 + Long.hashCode(imageOffset)) * 31 + Integer.hashCode(0);
      withRotation *= 31;
      Float ratio = this.aspectRatio;
      int withFlags = ((((withRotation + (ratio == null ? 0 : ratio.hashCode())) * 31 + Boolean.hashCode(isLoading)) * 31
            + Boolean.hashCode(isSaving)) * 31 + Boolean.hashCode(this.isCropRectInitialized)) * 31
            + Boolean.hashCode(isDirty);
      withFlags *= 31;
      Integer errorRes = this.errorMessageRes;
      return withFlags + (errorRes != null ? errorRes.hashCode() : 0);
   }

   @Override
   public final String toString() {
      // Unpacks each long into two floats by reinterpreting its high and low 32-bit halves.
      String canvasSizeText = "Size(" + Float.intBitsToFloat((int) (canvasSize >> 32)) + ", " + Float.intBitsToFloat((int) canvasSize) + ")";
      String imageOffsetText = "Offset(" + Float.intBitsToFloat((int) (imageOffset >> 32)) + ", " + Float.intBitsToFloat((int) imageOffset) + ")";
      return "CropUiState(displayBitmap=" + displayBitmap + ", cropRectCanvasFrac=" + cropRectCanvasFrac
            + ", canvasSize=" + canvasSizeText + ", imageScale=" + imageScale + ", imageOffset=" + imageOffsetText
            + ", rotationDegrees=0, aspectRatio=" + aspectRatio + ", isLoading=" + isLoading + ", isSaving=" + isSaving
            + ", isCropRectInitialized=" + isCropRectInitialized + ", isDirty=" + isDirty + ", errorMessageRes="
            + errorMessageRes + ")";
   }
}
