/*
 * Accepts every partially decoded image by returning true for each decode error.
 */
package unnamed;

import android.graphics.ImageDecoder;

public final class PartialImageAcceptor implements ImageDecoder.OnPartialImageListener {
    @Override
    public final boolean onPartialImage(ImageDecoder.DecodeException e) {
        return true;
    }
}
