/*
 * Records one API call, meaning its scheme, host, path and method plus mutable timing, response,
 * network and failure fields, as a serializable series entry of type API. Identity is the four
 * request fields: equals, hashCode and toString use only those. toJson writes every field, and
 * size reports the length of that JSON text.
 */
package unnamed;

import org.json.JSONObject;

public final class ApiRequestRecord implements SerializableSeries {
    public String edge;
    public final String hostname;
    public final String method;
    public int networkStatus;
    public final String path;
    public final String scheme;
    public long startTime;
    public int responseCode;
    public String responseMessage;
    public boolean failed;
    public long endTime;
    public long sessionStartTime;

    public ApiRequestRecord(String scheme, String hostname, String path, String method) {
        // Throws NullPointerException on a null path before any field is set.
        path.getClass();
        this.scheme = scheme;
        this.hostname = hostname;
        this.path = path;
        this.method = method;
        this.responseMessage = "";
        // A network status of -1 and empty message and edge strings are the defaults until the
        // caller fills in real values.
        this.networkStatus = -1;
        this.edge = "";
    }

    @Override
    public final int getCount() {
        // A failed request counts as two, and any other counts as one.
        return this.failed ? 2 : 1;
    }

    @Override
    public final JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("scheme", this.scheme);
            json.put("hostname", this.hostname);
            json.put("path", this.path);
            json.put("method", this.method);
            json.put("responsecode", this.responseCode);
            json.put("responsemessage", this.responseMessage);
            json.put("starttime", this.startTime);
            json.put("endtime", this.endTime);
            json.put("sessionstarttime", this.sessionStartTime);
            json.put("networkstatus", this.networkStatus);
            // Bandwidth is always written as 0 and is not a field of this record.
            json.put("networkbandwidth", 0);
            json.put("edge", this.edge);
            return json;
        } catch (Throwable error) {
            // JSON errors escape unchecked, so callers need no throws clause.
            throw sneakyThrow(error);
        }
    }

    @Override
    public final int size() {
        // Builds the whole JSON object on every call, so size follows the current mutable fields.
        return toJson().toString().length();
    }

    @Override
    public final EngagementType type() {
        return EngagementType.API;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ApiRequestRecord) && this.scheme.equals(((ApiRequestRecord) obj).scheme) && this.hostname.equals(((ApiRequestRecord) obj).hostname) && MediaUtils2.areEqual(this.path, ((ApiRequestRecord) obj).path) && this.method.equals(((ApiRequestRecord) obj).method);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes only the fields that equals compares, so equal records hash alike whatever their
        // timing or response state.
        int result = ViewAndMathUtils.hashMixString(ViewAndMathUtils.hashMixString(this.scheme.hashCode() * 31, 31, this.hostname), 31, this.path);
        return this.method.hashCode() + result;
    }

    @Override
    public final String toString() {
        return ListUtil.s(ErrorMessages.buildStringQuint("Api(scheme=", this.scheme, ", hostname=", this.hostname, ", path="), this.path, ", method=", this.method, ")");
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
