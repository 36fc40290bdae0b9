// Stand-in for the payload-encryption library's session (see WafCrypto): the portal's domain and
// the extra values the client hands in with each request.
package unnamed;

import java.util.Map;

public final class EncryptionSession {
    public final String domain;
    public Map<String, String> extraParams;

    public EncryptionSession(String domain) {
        this.domain = domain;
    }
}
