package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.graphics.RectF;

import org.junit.Test;

public class ImageCropViewModelTest {

    private static long pack(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }

    @Test
    public void cropFrameMapsToImagePixels() {
        // A 1000 x 500 image fitted into a 400 x 400 canvas is drawn 400 x 200, from y 100 to 300;
        // a frame over the middle half of the drawn image gives the middle half of the pixels.
        CropUiState state = new CropUiState(null, new RectF(0.25f, 0.375f, 0.75f, 0.625f), pack(400, 400), 1f, 0L,
                null, false, false, true, false, null);
        assertArrayEquals(new int[]{250, 125, 500, 250}, ImageCropViewModel.computeCropRegion(state, 1000, 500));
    }

    @Test
    public void regionOfRotatedImageMapsBackToStoredPixels() {
        // 90 degrees: a display crop at (0, 0) 10 x 20 lies at the bottom-left of the stored 100 x 50 image.
        assertEquals(new Rect(0, 40, 20, 50), ImageCropViewModel.rotatedRect(0, 0, 10, 20, 90, 100, 50));
    }
}
