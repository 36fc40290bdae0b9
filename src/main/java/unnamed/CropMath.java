package unnamed;

import android.graphics.RectF;

/**
 * Geometry of the crop screen. Canvas sizes and image offsets are packed two-float longs (width or
 * x in the high 32 bits, height or y in the low 32 bits, as float bits).
 */
public final class CropMath {
    private CropMath() {
    }

    private static float high(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    private static float low(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xffffffffL));
    }

    /**
     * Where an image of imgW x imgH is drawn when fitted whole and centred into the canvas.
     */
    public static RectF toCanvasRect(int imgW, int imgH, long canvasSize) {
        float canvasW = high(canvasSize);
        float canvasH = low(canvasSize);
        float fit = Math.min(canvasW / imgW, canvasH / imgH);
        float drawnW = imgW * fit;
        float drawnH = imgH * fit;
        float left = (canvasW - drawnW) / 2.0f;
        float top = (canvasH - drawnH) / 2.0f;
        return new RectF(left, top, left + drawnW, top + drawnH);
    }

    /**
     * The rect after zooming by scale around the canvas centre and moving by offset.
     */
    public static RectF applyTransform(RectF rect, long canvasSize, float scale, long offset) {
        float cx = high(canvasSize) / 2.0f;
        float cy = low(canvasSize) / 2.0f;
        float dx = high(offset);
        float dy = low(offset);
        return new RectF(cx + (rect.left - cx) * scale + dx, cy + (rect.top - cy) * scale + dy,
                cx + (rect.right - cx) * scale + dx, cy + (rect.bottom - cy) * scale + dy);
    }

    /**
     * A rect given as fractions of the canvas, in canvas pixels.
     */
    public static RectF scaleToCanvas(RectF frac, long canvasSize) {
        float canvasW = high(canvasSize);
        float canvasH = low(canvasSize);
        return new RectF(frac.left * canvasW, frac.top * canvasH, frac.right * canvasW, frac.bottom * canvasH);
    }

    /**
     * The crop rect (canvas pixels) as fractions of the drawn image rect.
     */
    public static RectF transformRect(RectF cropRect, RectF imageRect) {
        float w = imageRect.width();
        float h = imageRect.height();
        return new RectF((cropRect.left - imageRect.left) / w, (cropRect.top - imageRect.top) / h,
                (cropRect.right - imageRect.left) / w, (cropRect.bottom - imageRect.top) / h);
    }
}
