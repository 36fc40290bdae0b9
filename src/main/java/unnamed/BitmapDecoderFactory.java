/*
 * Builds a decoder fetcher only when the resolved bitmap config is ARGB_8888 or HARDWARE and an
 * ImageDecoder source can be made from the request data. Otherwise it returns null so the caller
 * can take another path. The limit is handed unchanged to every fetcher it creates.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

public final class BitmapDecoderFactory implements DecoderFactory {
    public final BoundedInt limit;

    public BitmapDecoderFactory(BoundedInt limit) {
        this.limit = limit;
    }

    @Override
    public final DecodeFetcher decode(DecodeRequest request, FetchContext options) {
        Bitmap.Config config = BitmapConfigResolver.resolve(options);
        if (config == Bitmap.Config.ARGB_8888 || config == Bitmap.Config.HARDWARE) {
            ImageDecoder.Source source = NetworkInfoUtil.createSource(request.data, options);
            if (source != null) {
                return new BitmapDecodeFetcher(source, request.data, options, this.limit);
            }
        }
        return null;
    }
}
