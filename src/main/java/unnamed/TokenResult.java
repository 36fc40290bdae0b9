/*
 * Immutable value holding a token string, its expiration timestamp and a response code, with
 * equality and hashing over all three fields and null-safe handling of the token and code.
 */
package unnamed;

public final class TokenResult {

    public final String token;
    public final long tokenExpirationTimestamp;
    public final ResponseCode responseCode;

    public TokenResult(
            String token,
            long tokenExpirationTimestamp,
            ResponseCode responseCode
    ) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.responseCode = responseCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TokenResult) {
            TokenResult result = (TokenResult) obj;
            String otherToken = result.token;
            // Tokens compare by equals, and two null tokens count as equal.
            if (token == null ? otherToken == null : token.equals(otherToken)) {
                if (tokenExpirationTimestamp == result.tokenExpirationTimestamp) {
                    ResponseCode otherCode = result.responseCode;
                    if (responseCode == null ? otherCode == null : responseCode.equals(otherCode)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h = (token == null) ? 0 : token.hashCode();

        // 0xF4243 is 1000003, so each field is mixed in with the same constant.
        h = (h ^ 0xF4243) * 1000003;

        long timestamp = tokenExpirationTimestamp;
        // Folds the 64-bit timestamp into 32 bits by XOR-ing its high and low halves, as
        // Long.hashCode does; multiplication overflow simply wraps.
        h = (h ^ (int) (timestamp ^ (timestamp >>> 32)));
        h *= 1000003;
        ResponseCode responseCode = this.responseCode;
        // A null response code adds 0, so it hashes the same as a code whose hash is 0.
        h ^= (responseCode == null) ? 0 : responseCode.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "TokenResult{" +
                "token=" + token +
                ", tokenExpirationTimestamp=" + tokenExpirationTimestamp +
                ", responseCode=" + responseCode +
                "}";
    }
}
