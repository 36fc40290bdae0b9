/*
 * Lazily produces one parsed value from response headers, chosen by kind. Kind 0 parses the whole
 * header set into an OkHttp CacheControl; any other kind parses the Content-Type header into a
 * MediaType.
 */
package unnamed;

import okhttp3.CacheControl;
import okhttp3.MediaType;

public final class HeaderParserSupplier implements ValueFactory {
    public final int kind;
    public final ResponseHeaders headers;

    public HeaderParserSupplier(ResponseHeaders headers, int i) {
        this.kind = i;
        this.headers = headers;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ResponseHeaders headers = this.headers;
        switch (i) {
            case 0:
                return CacheControl.Companion.parse(headers.values);
            default:
                String str = headers.values.get("Content-Type");
                // A missing Content-Type header yields null and no parse is attempted.
                if (str != null) {
                    return MediaType.Companion.parse(str);
                }
                return null;
        }
    }
}
