/*
 * A value object for one log upload request: two timestamps, client info, an optional numeric or
 * named log source, the event list, and an optional QoS tier. equals, hashCode and toString all
 * cover the same seven fields. logSource, logSourceName and qosTier may be null. clientInfo and
 * logEvents are dereferenced directly, so they must be non-null.
 */
package unnamed;

import java.util.ArrayList;

public final class LogRequest extends LogRequestBase {
    public final ClientInfoImpl clientInfo;
    public final ArrayList logEvents;
    public final String logSourceName;
    public final Integer logSource;
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final QosTier qosTier;

    public LogRequest(long requestTimeMs, long requestUptimeMs, ClientInfoImpl clientInfo, Integer logSource, String logSourceName, ArrayList logEvents, QosTier qosTier) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
        this.qosTier = qosTier;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity short-circuits to true. Anything that is not a LogRequestBase is unequal.
        if (other != this) {
            if (!(other instanceof LogRequestBase)) {
                return false;
            }
            LogRequest that = (LogRequest) ((LogRequestBase) other);
            // The cheap long comparisons run before the object comparisons.
            if (this.requestTimeMs != that.requestTimeMs || this.requestUptimeMs != that.requestUptimeMs || !this.clientInfo.equals(that.clientInfo)) {
                return false;
            }
            // A null logSource matches only another null.
            if (this.logSource == null) {
                if (that.logSource != null) {
                    return false;
                }
            } else if (!this.logSource.equals(that.logSource)) {
                return false;
            }
            String thisSourceName = this.logSourceName;
            String thatSourceName = that.logSourceName;
            if (thisSourceName == null) {
                if (thatSourceName != null) {
                    return false;
                }
            } else if (!thisSourceName.equals(thatSourceName)) {
                return false;
            }
            // Events are compared with List.equals, so order and each element's equals matter.
            if (this.logEvents.equals(that.logEvents)) {
                QosTier thisQosTier = this.qosTier;
                QosTier thatQosTier = that.qosTier;
                if (thisQosTier == null) {
                    if (thatQosTier != null) {
                        return false;
                    }
                } else if (!thisQosTier.equals(thatQosTier)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long requestTimeMs = this.requestTimeMs;
        long requestUptimeMs = this.requestUptimeMs;
        // Each long is folded by XOR-ing its high and low 32 bits, as Long.hashCode does;
        // 0x1_0000_0002 folds to 3. Each step multiplies by 1000003 and XORs in the next field.
        int hash = ((((int) (requestTimeMs ^ requestTimeMs >>> 32)) ^ 1000003) * 1000003) ^ ((int) (requestUptimeMs >>> 32 ^ requestUptimeMs));
        int hash2 = (hash * 1000003) ^ this.clientInfo.hashCode();
        int hash3 = (hash2 * 1000003) ^ (this.logSource == null ? 0 : this.logSource.hashCode());
        int hash4 = (hash3 * 1000003) ^ (this.logSourceName == null ? 0 : this.logSourceName.hashCode());
        // The trailing multiply prepares for qosTier. A null tier leaves hash5 unchanged, the same
        // as XOR with 0, which keeps hashing consistent with equals.
        int hash5 = ((hash4 * 1000003) ^ this.logEvents.hashCode()) * 1000003;
        return this.qosTier == null ? hash5 : hash5 ^ this.qosTier.hashCode();
    }

    @Override
    public final String toString() {
        return "LogRequest{requestTimeMs=" + this.requestTimeMs + ", requestUptimeMs=" + this.requestUptimeMs + ", clientInfo=" + this.clientInfo + ", logSource=" + this.logSource + ", logSourceName=" + this.logSourceName + ", logEvents=" + this.logEvents + ", qosTier=" + this.qosTier + "}";
    }
}
