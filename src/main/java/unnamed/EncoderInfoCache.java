/*
 * Looks up MediaCodecInfo per MIME type and caches it in an LRU of up to 10 entries. On a miss it
 * creates an encoder only to read its info, then releases it.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.util.LruCache;

import java.io.IOException;

public abstract class EncoderInfoCache {
    public static final LruCache cache = new LruCache(10);

    public static final MediaCodecInfo getEncoderInfo(String mimeType) throws MediaCodecException {
        Object obj;
        // The lock is held only around get and put, not while the encoder is created.
        synchronized (cache) {
            obj = cache.get(mimeType);
        }
        if (obj != null) {
            return (MediaCodecInfo) obj;
        }
        MediaCodec mediaCodec = null;
        MediaCodecInfo codecInfo;
        try {
            try {
                mediaCodec = MediaCodec.createEncoderByType(mimeType);
            } catch (IOException e) {
                throw new MediaCodecException(e);
            } catch (IllegalArgumentException e2) {
                throw new MediaCodecException(e2);
            }
            codecInfo = mediaCodec.getCodecInfo();
            synchronized (cache) {
                cache.put(mimeType, codecInfo);
            }
        } catch (Throwable th) {
            // If the codec was created but a later step threw, it is released before the throwable
            // is rethrown.
            if (mediaCodec != null) {
                mediaCodec.release();
            }
            throw th;
        }
        mediaCodec.release();
        return codecInfo;
    }
}
