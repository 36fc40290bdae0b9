/*
 * Immutable value of three ints with field-by-field equality, a hash built from all three fields,
 * and a toString that names each field.
 */
package unnamed;

/**
 * Identifies a log file by device row id, user row id and session status.
 */
public final class LogFileInfo {
    public final int deviceRowId;
    public final int userRowId;
    public final int sessionStatus;

    public LogFileInfo(int deviceRowId, int userRowId, int sessionStatus) {
        this.deviceRowId = deviceRowId;
        this.userRowId = userRowId;
        this.sessionStatus = sessionStatus;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof check also rejects null.
        if (!(o instanceof LogFileInfo)) {
            return false;
        }
        LogFileInfo other = (LogFileInfo) o;
        if (deviceRowId != other.deviceRowId) {
            return false;
        }
        if (userRowId != other.userRowId) {
            return false;
        }
        return sessionStatus == other.sessionStatus;
    }

    @Override
    public final int hashCode() {
        // deviceRowId is multiplied by 31 before userRowId is mixed in through
        // CommonHelpers.hashWith, and sessionStatus is added last. For example, deviceRowId 2
        // gives result 62.
        int result = Integer.hashCode(this.deviceRowId) * 31;
        int combined = CommonHelpers.hashWith(userRowId, result, 31);
        return Integer.hashCode(sessionStatus) + combined;
    }

    @Override
    public final String toString() {
        // Builds the text "LogFileInfo(deviceRowId=…, userRowId=…, sessionStatus=…)" from the
        // shown prefixes and the closing parenthesis.
        StringBuilder builder = StringHelpers.buildPrefix(deviceRowId, userRowId, "LogFileInfo(deviceRowId=", ", userRowId=", ", sessionStatus=");
        return StringHelpers.appendAndClose(sessionStatus, ")", builder);
    }
}
