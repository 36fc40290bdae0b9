/*
 * Value object pairing a required pending intent with an isNoOp flag. Equality and hashing both
 * use the two fields.
 */
package unnamed;

import android.app.PendingIntent;

public final class PendingReviewInfo extends ReviewInfoBase {
    public final boolean isNoOp;
    public final PendingIntent pendingIntent;

    public PendingReviewInfo(PendingIntent pendingIntent, boolean isNoOp) {
        // A null intent is rejected through ExceptionThrower, so pendingIntent is never null once
        // the object is built.
        if (pendingIntent == null) {
            ExceptionThrower.throwNullPointer("Null pendingIntent");
            throw null;
        }
        this.pendingIntent = pendingIntent;
        this.isNoOp = isNoOp;
    }

    @Override
    public final boolean equals(Object other) {
        boolean equals;
        if (other == this) {
            return true;
        }
        if (other instanceof ReviewInfoBase) {
            equals = this.pendingIntent.equals(((PendingReviewInfo) ((ReviewInfoBase) other)).pendingIntent);
        } else {
            equals = false;
        }
        if (equals && this.isNoOp == ((PendingReviewInfo) ((ReviewInfoBase) other)).isNoOp) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.pendingIntent.hashCode();
        // Multiplies the intent hash, XORed with 1000003, by 1000003. It then XORs in 1231 when
        // isNoOp is true and 1237 when it is false.
        return (true != this.isNoOp ? 1237 : 1231) ^ ((hashCode ^ 1000003) * 1000003);
    }

    @Override
    public final String toString() {
        return AnalyticsTracker.appendWithSuffix("}", AnalyticsTracker.concat("ReviewInfo{pendingIntent=", this.pendingIntent.toString(), ", isNoOp="), this.isNoOp);
    }
}
