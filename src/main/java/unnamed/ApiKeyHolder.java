/*
 * Holds one API key. The key is set under the object's lock only after null and empty strings are
 * rejected, and the holder reports whether a key has been set.
 */
package unnamed;

public final class ApiKeyHolder {
    public volatile String apiKey;

    public final synchronized void setApiKey(String str) {
        ColorUtils3.checkNotNull(str, "API Key must not be null.");
        ColorUtils3.checkArgument("API Key must not be empty.", !str.isEmpty());
        this.apiKey = str;
    }

    public final boolean hasApiKey() {
        boolean z;
        synchronized (this) {
            z = this.apiKey != null;
        }
        return z;
    }
}
