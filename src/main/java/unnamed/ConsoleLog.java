/*
 * An immutable log entry of level, message and timestamp that can travel through a Parcel.
 * Equality compares all three fields. writeToParcel emits level, then message, then timestamp,
 * which is the order CREATOR must read them back in.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConsoleLog implements Parcelable {
    public static final Parcelable.Creator<ConsoleLog> CREATOR = new ParcelCreators(18);
    public final LogLevel level;
    public final String message;
    public final long timestamp;

    public ConsoleLog(LogLevel level, String message, long timestamp) {
        // The getClass() calls throw NullPointerException for a null level or message before any
        // field is assigned.
        level.getClass();
        message.getClass();
        this.level = level;
        this.message = message;
        this.timestamp = timestamp;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConsoleLog)) {
            return false;
        }
        ConsoleLog consoleLog = (ConsoleLog) obj;
        // Levels compare by identity, messages through ug8.p and timestamps numerically.
        return this.level == consoleLog.level && ug8.p(this.message, consoleLog.message) && this.timestamp == consoleLog.timestamp;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.timestamp) + ViewAndMathUtils.hashMixString(this.level.hashCode() * 31, 31, this.message);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ConsoleLog(level=");
        sb.append(this.level);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", logTimeStamp=");
        // The timestamp appears under the label logTimeStamp, followed by a closing ')'.
        return ErrorMessages.appendLongAndChar(sb, this.timestamp, ')');
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.getClass();
        // The level serializes itself first; the message and the timestamp follow in that order.
        this.level.writeToParcel(parcel, i);
        parcel.writeString(this.message);
        parcel.writeLong(this.timestamp);
    }
}
