/*
 * Forwards ImageDecoder header callbacks to DeviceCompat, which sets the decoder's target size
 * once the image dimensions are known.
 */
package unnamed;

import android.graphics.ImageDecoder;

public final class ImageHeaderDecodedListener implements ImageDecoder.OnHeaderDecodedListener {

    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        DeviceCompat.configureDecoderTargetSize(decoder, info, source);
    }
}
