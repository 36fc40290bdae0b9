/*
 * Immutable value for an HTTP-style request: url, method, headers and extras, compared and hashed
 * by those four fields and printed with a fixed body=null.
 */
package unnamed;

public final class NetworkRequest2 {
    public final String url;
    public final String method;
    public final NetworkHeaders headers;
    public final RequestExtras extras;

    public NetworkRequest2(String url, String method, NetworkHeaders headers, RequestExtras extras) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.extras = extras;
    }

    /**
     * Compares url and headers with their own equals, so both must be non-null; method and extras
     * go through MediaUtils2.areEqual.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof NetworkRequest2)) {
            return false;
        }
        NetworkRequest2 other = (NetworkRequest2) object;
        if (!this.url.equals(other.url)) {
            return false;
        }
        if (!MediaUtils2.areEqual(this.method, other.method)) {
            return false;
        }
        if (!this.headers.equals(other.headers)) {
            return false;
        }
        if (!MediaUtils2.areEqual(this.extras, other.extras)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with multiplier 31: headers contribute headers.a, extras contribute
        // extras.data, and the 961 step is 31 times 31. Requires url, headers and extras to be
        // non-null.
        int n = this.url.hashCode() * 31;
        n = ViewAndMathUtils.hashMixString(n, 31, this.method);
        n = (this.headers.a.hashCode() + n) * 961;
        return this.extras.data.hashCode() + n;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = ErrorMessages.buildStringQuint("NetworkRequest(url=", this.url, ", method=", this.method, ", headers=");
        stringBuilder.append(this.headers);
        // The body text is constant; the class has no body field.
        stringBuilder.append(", body=null, extras=");
        stringBuilder.append(this.extras);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
