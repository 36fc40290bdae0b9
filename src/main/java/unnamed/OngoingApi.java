/*
 * Value object pairing an API request record with a network status and an edge string, compared
 * field by field.
 */
package unnamed;

public final class OngoingApi {
    public final ApiRequestRecord api;
    public final String edge;
    public final int networkStatus;

    public OngoingApi(ApiRequestRecord apiRequestRecord, int i, String str) {
        this.api = apiRequestRecord;
        this.networkStatus = i;
        this.edge = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof OngoingApi) {
            OngoingApi ongoingApi = (OngoingApi) obj;
            // api and edge are dereferenced without null checks, so a null in either throws
            // NullPointerException in equals and hashCode.
            if (this.api.equals(ongoingApi.api) && this.networkStatus == ongoingApi.networkStatus && this.edge.equals(ongoingApi.edge)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // The hash mixes api, then networkStatus, through ListUtil.mixHash with multiplier 31,
        // then adds edge's hash.
        return this.edge.hashCode() + ListUtil.mixHash(this.networkStatus, this.api.hashCode() * 31, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("OngoingApi(api=");
        sb.append(this.api);
        sb.append(", networkStatus=");
        sb.append(this.networkStatus);
        sb.append(", edge=");
        return ViewAndMathUtils.appendTwoStrings(sb, this.edge, ")");
    }
}
