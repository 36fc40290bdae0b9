/*
 * Pairs a token with request headers. When no header map is given, a single Authorization header
 * is built from a fixed scheme prefix followed by the token.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class OAuthHeaders {
    public final String token;
    public final Map<String, String> headers;

    public OAuthHeaders(String token, HashMap<String, String> headers) {
        this.token = token;
        Map<String, String> mapSingletonMap = headers;
        if (headers == null) {
            // The fallback map is immutable and holds exactly one entry.
            mapSingletonMap = Collections.singletonMap("Authorization", "Zoho-oauthtoken  ".concat(token));
        }
        this.headers = mapSingletonMap;
    }
}
