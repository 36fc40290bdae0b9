/*
 * Immutable value holding a network response's status code, request and response times, headers,
 * optional body and a delegate object, with equality, hashing and a readable dump built from all
 * six.
 */
package unnamed;

public final class NetworkResponse {
    public final Object delegate;
    public final NetworkHeaders headers;
    public final NetworkBody body;
    public final long requestMillis;
    public final long responseMillis;
    public final int statusCode;

    public NetworkResponse(int statusCode, long requestMillis, long responseMillis,
                           NetworkHeaders headers, NetworkBody body, Object delegate) {
        this.statusCode = statusCode;
        this.requestMillis = requestMillis;
        this.responseMillis = responseMillis;
        this.headers = headers;
        this.body = body;
        this.delegate = delegate;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkResponse)) {
            return false;
        }

        NetworkResponse otherResponse = (NetworkResponse) other;
        // Two responses are equal only when all six fields match, with the object fields compared
        // through MediaUtils2.areEqual.
        return this.statusCode == otherResponse.statusCode
            && this.requestMillis == otherResponse.requestMillis
            && this.responseMillis == otherResponse.responseMillis
            && MediaUtils2.areEqual(this.headers, otherResponse.headers)
            && MediaUtils2.areEqual(this.body, otherResponse.body)
            && MediaUtils2.areEqual(this.delegate, otherResponse.delegate);
    }

    @Override
    public int hashCode() {
        // Folds the status and the two times through HashCodeHelper.combine, then adds headers,
        // body content and delegate, multiplying by 31 between steps. A null body or delegate adds
        // 0, while headers must be non-null here.
        int result = HashCodeHelper.combine(
            HashCodeHelper.combine(this.statusCode * 31, 31, this.requestMillis), 31, this.responseMillis);
        result = (this.headers.values.hashCode() + result) * 31;

        NetworkBody bodyValue = this.body;
        result = (result + (bodyValue == null ? 0 : bodyValue.content.hashCode())) * 31;
        return result + (this.delegate != null ? this.delegate.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Headers, body and delegate are printed through their own toString.
        return "NetworkResponse(code=" + this.statusCode
            + ", requestMillis=" + this.requestMillis
            + ", responseMillis=" + this.responseMillis
            + ", headers=" + this.headers
            + ", body=" + this.body
            + ", delegate=" + this.delegate + ")";
    }
}
