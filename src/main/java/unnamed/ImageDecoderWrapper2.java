/*
 * One ResourceDecoder that acts as three, chosen by kind. Kinds 0 and 1 decode ByteBuffers and
 * ParcelFileDescriptors: each wraps the source with the target StreamBitmapDecoder's pools and
 * delegates to its decode. Any other kind takes an existing BitmapResource and hands its bitmap to
 * TransformUtils.transform, with the target as the BitmapPool. handles decides whether decode
 * should be offered a source.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.nio.ByteBuffer;

public final class ImageDecoderWrapper2 implements ResourceDecoder {
    public final int kind;
    public final Object target;

    public ImageDecoderWrapper2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // unnamed.ResourceDecoder
    public final boolean handles(Object source, KeyedOptions options) {
        switch (this.kind) {
            case 0:
                ByteBuffer source2 = (ByteBuffer) source;
                // Any ByteBuffer is accepted.
                return true;
            case 1:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) source;
                String MANUFACTURER = Build.MANUFACTURER;
                // Huawei and Honor devices only take descriptors up to 512 MiB
                if ((!"HUAWEI".equalsIgnoreCase(MANUFACTURER) && !"HONOR".equalsIgnoreCase(MANUFACTURER)) || parcelFileDescriptor.getStatSize() <= 536870912L) {
                    // The source is also refused when the build fingerprint is "robolectric".
                    return !"robolectric".equals(Build.FINGERPRINT);
                }
                return false;
            default:
                BitmapResource source3 = (BitmapResource) source;
                return true;
        }
    }

    @Override // unnamed.ResourceDecoder
    public final Resource2 decode(Object source, int i, int i2, KeyedOptions options) {
        int i3 = this.kind;
        // The target's runtime type must match kind: a StreamBitmapDecoder for kinds 0 and 1, and
        // a BitmapPool otherwise. A mismatch makes the cast throw.
        Object obj = this.target;
        switch (i3) {
            case 0:
                ByteBuffer source2 = (ByteBuffer) source;
                StreamBitmapDecoder streamBitmapDecoder = (StreamBitmapDecoder) obj;
                // i, i2 and options pass through unchanged, together with
                // StreamBitmapDecoder.defaultFlag. The default branch ignores all three.
                return streamBitmapDecoder.decode(new ThemeWrapper(source2, streamBitmapDecoder.pool, streamBitmapDecoder.arrayPool), i, i2, options, StreamBitmapDecoder.defaultFlag);
            case 1:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) source;
                StreamBitmapDecoder streamBitmapDecoder2 = (StreamBitmapDecoder) obj;
                return streamBitmapDecoder2.decode(new MultiTypeHolder(parcelFileDescriptor, streamBitmapDecoder2.pool, streamBitmapDecoder2.arrayPool), i, i2, options, StreamBitmapDecoder.defaultFlag);
            default:
                Bitmap bitmap = ((BitmapResource) source).get();
                return TransformUtils.transform((BitmapPool) obj, bitmap);
        }
    }
}
