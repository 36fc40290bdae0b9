/*
 * Adapts an AnimatedImageDecoder to the ResourceDecoder interface for two input kinds: kind 0
 * takes a ByteBuffer and any other kind takes an InputStream. Method a accepts the input only when
 * the type returned by ApiRequestHelper.D or C is ANIMATED_WEBP, or ANIMATED_AVIF on SDK 31 and
 * later. Method b turns the input into an ImageDecoder source and passes it to decodeAnimated with
 * the requested width, height and options.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ImageDecoderAdapter implements ResourceDecoder {
    public final int kind;
    public final AnimatedImageDecoder parser;

    public ImageDecoderAdapter(AnimatedImageDecoder animatedImageDecoder, int i) {
        this.kind = i;
        this.parser = animatedImageDecoder;
    }

    @Override
    public final boolean a(Object obj, KeyedOptions keyedOptions) {
        switch (this.kind) {
            case 0: {
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                AnimatedImageDecoder animatedImageDecoder = this.parser;
                ImageHeaderParser$ImageType type = ApiRequestHelper.D(animatedImageDecoder.frames, byteBuffer);
                // AVIF counts only from SDK 31 on, so on an older device an animated AVIF makes
                // this return false.
                return type == ImageHeaderParser$ImageType.ANIMATED_WEBP || (Build.VERSION.SDK_INT >= 31 && type == ImageHeaderParser$ImageType.ANIMATED_AVIF);
            }
            default: {
                InputStream inputStream = (InputStream) obj;
                AnimatedImageDecoder animatedImageDecoder2 = this.parser;
                // The stream path also hands the parser's decoder to ApiRequestHelper.C, which the
                // buffer path does not.
                ImageHeaderParser$ImageType type = ApiRequestHelper.C(animatedImageDecoder2.frames, inputStream, animatedImageDecoder2.decoder);
                return type == ImageHeaderParser$ImageType.ANIMATED_WEBP || (Build.VERSION.SDK_INT >= 31 && type == ImageHeaderParser$ImageType.ANIMATED_AVIF);
            }
        }
    }

    @Override
    public final Resource2 b(Object obj, int i, int i2, KeyedOptions keyedOptions) throws IOException {
        switch (this.kind) {
            case 0:
                return AnimatedImageDecoder.decodeAnimated(ImageDecoder.createSource((ByteBuffer) obj), i, i2, keyedOptions);
            default:
                // The stream goes through ByteBufferUtils.readToByteBuffer, and the ByteBuffer it
                // returns becomes the source, so both kinds reach createSource with a buffer.
                return AnimatedImageDecoder.decodeAnimated(ImageDecoder.createSource(ByteBufferUtils.readToByteBuffer((InputStream) obj, false)), i, i2, keyedOptions);
        }
    }
}
