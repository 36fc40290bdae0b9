/*
 * Parcelable value object holding three integer ids and a user-data flag, compared by all four
 * fields and printed with their labels. writeToParcel stores each field under its own numbered
 * header inside one enclosing header. A CreatorFactory instance serves as CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ComplianceOptions extends AbstractParcelable {
    public static final Parcelable.Creator<ComplianceOptions> CREATOR = new CreatorFactory(18);
    public final int callerProductId;
    public final int dataOwnerProductId;
    public final boolean isUserData;
    public final int processingReason;

    public ComplianceOptions(int callerProductId, int dataOwnerProductId, int processingReason, boolean isUserData) {
        this.callerProductId = callerProductId;
        this.dataOwnerProductId = dataOwnerProductId;
        this.processingReason = processingReason;
        this.isUserData = isUserData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ComplianceOptions)) {
            return false;
        }
        ComplianceOptions complianceOptions = (ComplianceOptions) obj;
        // Every field must match. There is no same-instance shortcut, and a null argument fails
        // the instanceof test.
        return this.callerProductId == complianceOptions.callerProductId && this.dataOwnerProductId == complianceOptions.dataOwnerProductId && this.processingReason == complianceOptions.processingReason && this.isUserData == complianceOptions.isUserData;
    }

    @Override
    public final int hashCode() {
        // Boxes the four fields in declaration order, so objects that are equal by equals also
        // hash equally.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.callerProductId), Integer.valueOf(this.dataOwnerProductId), Integer.valueOf(this.processingReason), Boolean.valueOf(this.isUserData)});
    }

    @Override
    public final String toString() {
        int i = this.callerProductId;
        int i2 = this.dataOwnerProductId;
        int i3 = this.processingReason;
        boolean z = this.isUserData;
        int length = String.valueOf(i).length();
        int length2 = String.valueOf(i2).length();
        int length3 = String.valueOf(i3).length();
        // Presizes the builder from the digit counts of the three ints and the text length of the
        // boolean, plus fixed amounts, so it does not need to grow.
        StringBuilder sb = new StringBuilder(String.valueOf(z).length() + length + 55 + length2 + 19 + length3 + 13 + 1);
        ToastUtil.appendIntPair(i, i2, "ComplianceOptions{callerProductId=", ", dataOwnerProductId=", sb);
        sb.append(", processingReason=");
        sb.append(i3);
        sb.append(", isUserData=");
        sb.append(z);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginWriteHeader = CreatorUtils.beginWriteHeader(parcel, 20293);
        // Fields 1 to 4 each get a header of size 4 before their int. The boolean is written as 1
        // or 0, and endWriteHeader closes the block that beginWriteHeader opened.
        CreatorUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.callerProductId);
        CreatorUtils.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.dataOwnerProductId);
        CreatorUtils.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.processingReason);
        CreatorUtils.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.isUserData ? 1 : 0);
        CreatorUtils.endWriteHeader(parcel, beginWriteHeader);
    }
}
