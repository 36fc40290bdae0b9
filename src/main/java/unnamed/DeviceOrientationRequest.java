/*
 * Immutable Parcelable value made of samplingPeriodMicros and withVelocity. equals, hashCode and
 * toString each use exactly these two fields, so requests that compare equal also hash alike.
 * writeToParcel writes both fields into one header-delimited block, and the reading side behind
 * CREATOR must read them in the same field order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class DeviceOrientationRequest extends AbstractParcelable {
    /**
     * The platform calls this entry point to rebuild instances from a Parcel; the read side lives
     * in ParcelDispatchCreator.
     */
    public static final Parcelable.Creator<DeviceOrientationRequest> CREATOR = new ParcelDispatchCreator(24);
    public final long samplingPeriodMicros;
    public final boolean withVelocity;

    public DeviceOrientationRequest(long samplingPeriodMicros, boolean withVelocity) {
        this.samplingPeriodMicros = samplingPeriodMicros;
        this.withVelocity = withVelocity;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DeviceOrientationRequest)) return false;

        DeviceOrientationRequest other = (DeviceOrientationRequest) obj;
        return samplingPeriodMicros == other.samplingPeriodMicros && withVelocity == other.withVelocity;
    }

    @Override
    public final int hashCode() {
        Object[] objArr = new Object[2];
        objArr[0] = samplingPeriodMicros;
        objArr[1] = withVelocity;
        return Arrays.hashCode(objArr);
    }

    @Override
    public final String toString() {
        long j = samplingPeriodMicros;
        int length = String.valueOf(j).length();
        // The suffix appears only when withVelocity is true, e.g. 20000 and true give
        // DeviceOrientationRequest[samplingPeriodMicros=20000, withVelocity].
        String strW = true != withVelocity ? "" : ", withVelocity";
        // 46 is the length of the literal prefix appended next, and 1 covers the closing bracket;
        // the value only sizes the builder and does not change the text.
        StringBuilder sb = new StringBuilder(ObjectUtils.lengthPlus(length + 46, 1, strW));
        sb.append("DeviceOrientationRequest[samplingPeriodMicros=");
        sb.append(j);
        sb.append(strW);
        sb.append("]");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned start position goes to endWriteHeader after the last field, so every field
        // write has to sit between the two calls.
        int iBeginWriteHeader = CreatorUtils.beginWriteHeader(dest, 20293);
        CreatorUtils.writeHeader(dest, 2, 8);
        dest.writeLong(samplingPeriodMicros);
        CreatorUtils.writeHeader(dest, 6, 4);
        dest.writeInt(withVelocity ? 1 : 0);
        CreatorUtils.endWriteHeader(dest, iBeginWriteHeader);
    }
}
