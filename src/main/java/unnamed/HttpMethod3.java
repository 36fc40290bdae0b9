/*
 * Value type for an HTTP method name, with constants for nine methods and a list of seven of them
 * that leaves out TRACE and QUERY. Equality and hashing go only by the name string, so a new
 * instance named GET equals the GET constant.
 */
package unnamed;

import java.util.List;

public final class HttpMethod3 {
    public static final HttpMethod3 GET = new HttpMethod3("GET");
    public static final HttpMethod3 POST = new HttpMethod3("POST");
    public static final HttpMethod3 PUT = new HttpMethod3("PUT");
    public static final HttpMethod3 PATCH = new HttpMethod3("PATCH");
    public static final HttpMethod3 DELETE = new HttpMethod3("DELETE");
    public static final HttpMethod3 HEAD = new HttpMethod3("HEAD");
    public static final HttpMethod3 OPTIONS = new HttpMethod3("OPTIONS");
    public static final HttpMethod3 TRACE = new HttpMethod3("TRACE");
    public static final HttpMethod3 QUERY = new HttpMethod3("QUERY");
    public static final List COMMON_METHODS = CollectionUtils.listOf(new HttpMethod3[]{GET, POST, PUT, PATCH, DELETE, HEAD, OPTIONS});
    public final String name;

    public HttpMethod3(String str) {
        // Rejects a null name with NullPointerException, which also keeps hashCode and toString
        // from failing later.
        str.getClass();
        this.name = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Any non-HttpMethod3 argument, including null, is unequal.
        if (!(obj instanceof HttpMethod3)) {
            return false;
        }

        return MediaUtils2.areEqual(this.name, ((HttpMethod3) obj).name);
    }

    @Override
    public final int hashCode() {
        return name.hashCode();
    }

    @Override
    public final String toString() {
        return name;
    }
}
