/*
 * Value holding a zuid and the time of its last token refresh, with equality on both fields.
 */
package unnamed;

public final class TokenRefreshInfo {
    public final long lastTokenRefreshTime;
    public final String zuid;

    public TokenRefreshInfo(long lastTokenRefreshTime, String zuid) {
        // Rejects a null zuid with NullPointerException before storing it.
        zuid.getClass();
        this.zuid = zuid;
        this.lastTokenRefreshTime = lastTokenRefreshTime;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof TokenRefreshInfo)) {
                return false;
            }
            TokenRefreshInfo other = (TokenRefreshInfo) obj;
            if (!MediaUtils2.areEqual(this.zuid, other.zuid) || this.lastTokenRefreshTime != other.lastTokenRefreshTime) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // A fixed seed constant is mixed in ahead of zuid; the time's hash is added last.
        int hash = ((-1926785306) + (this.zuid.hashCode() * 31)) * 31;
        long refreshTime = this.lastTokenRefreshTime;
        return Long.hashCode(refreshTime) + hash;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TokenRefreshInfo(zuid=");
        sb.append(this.zuid);
        // The reason close_account is literal text, not a field, so every instance prints it and
        // it plays no part in equality.
        sb.append(", tokenRefreshReason=close_account, lastTokenRefreshTime=");
        return ErrorMessages.appendLongAndChar(sb, this.lastTokenRefreshTime, ')');
    }
}
