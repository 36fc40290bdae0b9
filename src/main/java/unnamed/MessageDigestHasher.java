/*
 * Pairs a MessageDigest with a HashState made per instance; getViewport returns that same state
 * object on every call.
 */
package unnamed;

import java.security.MessageDigest;

public final class MessageDigestHasher implements ViewportProvider {
    public final HashState state = new HashState();
    public final MessageDigest digest;
    public MessageDigestHasher(MessageDigest digest) {
        this.digest = digest;
    }

    @Override
    public final HashState getViewport() {
        return this.state;
    }
}
