/*
 * Decodes an image source into a bitmap while holding a permit from the lock, then closes the
 * given resource and returns the bitmap with the flag value reported through the decoder
 * configurator.
 */
package unnamed

import android.graphics.ImageDecoder

class BitmapDecodeFetcher(
    val source: ImageDecoder.Source,
    val closeable: AutoCloseable,
    val options: DecodeOptions,
    val lock: PermitLock,
) : ImageSourceDecoder {

    override suspend fun decode(): DecodedImage {
        lock.acquire()
        try {
            return closeable.use {
                val sampled = MutableFlag(0)
                val bitmap = ImageDecoder.decodeBitmap(source, DecodeConfigurator(this, sampled))
                DecodedImage(BitmapWrapper(bitmap), sampled.value)
            }
        } finally {
            lock.release()
        }
    }
}
