/*
 * Parcelable pair of an int code and a text message. writeToParcel writes the code and then the
 * text, so the reading side must use that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class InstallResult implements Parcelable {
   public static final Parcelable.Creator<InstallResult> CREATOR = new ParcelCreator(5);
   public final int code;
   public final String text;

   public InstallResult(int code, String text) {
      this.code = code;
      this.text = text;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.code);
      dest.writeString(this.text);
   }
}
