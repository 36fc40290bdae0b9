/*
 * Decoder stage for streams holding GIF data: handles accepts a stream only when the DISABLE_GIF
 * option is false and the header parsers, using the ArrayPool, report the GIF type. decode then
 * reads the whole stream into memory and passes it as a ByteBuffer to the buffer-based GIF
 * decoder, forwarding the two size ints and the options unchanged.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class GifDecoder implements ResourceDecoder {
    public final BufferGifDecoder arrayPool;
    public final ArrayPool bitmapPool;
    public final List parsers;

    public GifDecoder(List list, BufferGifDecoder resourceDrawableDecoder, ArrayPool glideContext) {
        this.parsers = list;
        this.arrayPool = resourceDrawableDecoder;
        this.bitmapPool = glideContext;
    }

    @Override
    public final boolean handles(Object obj, KeyedOptions options) {
        return !((Boolean) options.getOption(DecodeOptions.DISABLE_GIF)).booleanValue()
                && ApiRequestHelper.getType(this.parsers, (InputStream) obj, this.bitmapPool)
                == ImageHeaderParser$ImageType.GIF;
    }

    @Override
    public final Resource2 decode(Object obj, int i, int i2, KeyedOptions options) {
        byte[] byteArray = null;
        InputStream inputStream = (InputStream) obj;
        // The stream is copied in 16 KiB reads until read returns -1, so the whole input is held
        // in memory before decoding starts.
        ByteArrayOutputStream byteArrayOutputStream =
                new ByteArrayOutputStream(16 * 1024);
        Resource2 resource2 = null;
        try {
            byte[] bArr2 = new byte[16 * 1024];
            while (true) {
                int i3 = inputStream.read(bArr2);
                if (i3 == -1) {
                    break;
                }
                byteArrayOutputStream.write(bArr2, 0, i3);
            }
            byteArrayOutputStream.flush();
            byteArray = byteArrayOutputStream.toByteArray();
        } catch (IOException unused) {
            // a failed read leaves no data, so nothing is decoded
        }
        // Without bytes, decode returns null instead of a resource.
        if (byteArray != null) {
            ByteBuffer byteBufferWrap = ByteBuffer.wrap(byteArray);
            resource2 = this.arrayPool.decode(byteBufferWrap, i, i2, options);
        }
        return resource2;
    }
}
