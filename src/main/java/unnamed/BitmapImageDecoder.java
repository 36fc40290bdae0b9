/*
 * Decodes one compressed image from an input buffer into a bitmap on an output buffer, and returns
 * failures as exceptions instead of throwing them. decode picks a size ceiling, passes the input
 * bytes and that ceiling to ColorUtils3.decodeBitmap, then copies the input timestamp to the
 * output; on success it returns null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class BitmapImageDecoder extends BufferedDecoder {
    public final Context context;
    /**
     * The constructor fixes this at -1, so decode always works out its ceiling from the display or
     * uses the 4096 fallback.
     */
    public final int maxDimension;

    public BitmapImageDecoder(Context context) {
        // The base decoder is given one input buffer slot and one output buffer slot.
        super(new ImageInputBuffer[1], new ImageOutputBuffer[1]);
        this.context = context;
        maxDimension = -1;
    }

    @Override // unnamed.BufferedDecoder
    public final ImageInputBuffer createInputBuffer() {
        return new ImageInputBuffer(1);
    }

    @Override // unnamed.BufferedDecoder
    public final TimedTask createOutputBuffer() {
        return new ImageOutputBuffer(this);
    }

    @Override // unnamed.BufferedDecoder
    public final AppException createDecodeException(Throwable cause) {
        return new ImageDecodeException("Unexpected decode error", cause);
    }

    @Override // unnamed.BufferedDecoder
    public final AppException decode(ImageInputBuffer inputBuffer, TimedTask outputBuffer, boolean reset) {
        ImageOutputBuffer imageBuffer = (ImageOutputBuffer) outputBuffer;
        ByteBuffer byteBuffer = inputBuffer.data;
        byteBuffer.getClass();
        // The whole backing array is passed below, so the buffer must be array-backed with no
        // offset; bytes are read from index 0 for remaining() bytes.
        ColorUtils3.checkState(byteBuffer.hasArray());
        ColorUtils3.checkArgument(byteBuffer.arrayOffset() == 0);
        try {
            int max = this.maxDimension;
            if (max == -1) {
                Context context = this.context;
                if (context != null) {
                    // Limit to twice the larger display side, scaled by the tile counts
                    Point displaySize = LogTags.getDisplaySize(context);
                    int width = displaySize.x;
                    int height = displaySize.y;
                    TrackFormat format = inputBuffer.format;
                    if (format != null) {
                        int horizontalTiles = format.horizontalTiles;
                        if (horizontalTiles != -1) {
                            width *= horizontalTiles;
                        }
                        int verticalTiles = format.verticalTiles;
                        if (verticalTiles != -1) {
                            height *= verticalTiles;
                        }
                    }
                    // Example: a 1080x2400 display with two horizontal tiles gives width 2160 and
                    // height 2400, so the ceiling is 2*2400-1 = 4799; a tile count of -1 leaves
                    // that side unscaled.
                    max = (Math.max(width, height) * 2) - 1;
                } else {
                    max = 4096;
                }
            }
            imageBuffer.bitmap = ColorUtils3.decodeBitmap(byteBuffer.array(), byteBuffer.remaining(), null, max);
            imageBuffer.timestamp = inputBuffer.timestamp;
            return null;
        } catch (MalformedDataException e) {
            return new ImageDecodeException("Could not decode image data with BitmapFactory.", e);
        } catch (IOException e) {
            return new ImageDecodeException(e);
        }
    }
}
