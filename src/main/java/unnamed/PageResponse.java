/*
 * Immutable pair of a response body and a flag saying whether it is JSON, compared and hashed by
 * both fields.
 */
package unnamed;

public final class PageResponse {

    public final String body;
    public final boolean isJson;

    public PageResponse(String body, boolean isJson) {
        this.body = body;
        this.isJson = isJson;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PageResponse)) {
            return false;
        }
        PageResponse pageResponse = (PageResponse) other;
        return Stubs2.areEqual(this.body, pageResponse.body) && this.isJson == pageResponse.isJson;
    }

    @Override
    public final int hashCode() {
        // The body hash times 31 plus the flag's hash; for example, body hash 2 with false gives
        // 62 + 1237 = 1299.
        return Boolean.hashCode(this.isJson) + (this.body.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ZMLPageResponse(body=" + this.body + ", isJson=" + this.isJson + ")";
    }
}
