/*
 * Holds an activity's result code and an optional Intent as a Parcelable. toString shows -1 as
 * RESULT_OK and 0 as RESULT_CANCELED, and any other code as its number. writeToParcel writes the
 * code, then a 0/1 flag, then the Intent only when the flag is 1, so a reader must read in that
 * order.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResult implements Parcelable {
    public static final Parcelable.Creator<ActivityResult> CREATOR = new ParcelCreator(3);
    public final Intent data;
    public final int resultCode;

    public ActivityResult(Intent intent, int i) {
        resultCode = i;
        data = intent;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActivityResult{resultCode=");
        int i = resultCode;
        sb.append(i != -1 ? i != 0 ? String.valueOf(i) : "RESULT_CANCELED" : "RESULT_OK");
        sb.append(", data=");
        sb.append(data);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Dereferences parcel so that a null parcel fails here with NullPointerException.
        parcel.getClass();
        parcel.writeInt(resultCode);
        Intent intent = data;
        // A 0 flag writes no Intent bytes, so a null data adds exactly one int after the code.
        parcel.writeInt(intent == null ? 0 : 1);
        if (intent != null) {
            intent.writeToParcel(parcel, i);
        }
    }
}
