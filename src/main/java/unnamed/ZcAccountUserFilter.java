/*
 * Wraps one user status filter so it can travel in an Android Parcel, taking equality and hashing
 * from that filter. Only the filter's name() string is written.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ZcAccountUserFilter implements Parcelable {
   public static final Parcelable.Creator<ZcAccountUserFilter> CREATOR = new ParcelFactory(17);
   public final UserStatusFilter userStatusFilter;

   public ZcAccountUserFilter(UserStatusFilter userStatusFilter) {
      this.userStatusFilter = userStatusFilter;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // The filter must be non-null, since name() is called on it; hashCode needs the same.
      parcel.writeString(this.userStatusFilter.name());
   }

   @Override
   public String toString() {
      return "ZCAccountUserFilter(userStatusFilter=" + this.userStatusFilter + ')';
   }

   @Override
   public int hashCode() {
      return this.userStatusFilter.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ZcAccountUserFilter)) {
         return false;
      } else {
         ZcAccountUserFilter that = (ZcAccountUserFilter)other;
         // Compared by reference, so two wrappers match only when they hold the very same filter
         // object.
         return this.userStatusFilter == that.userStatusFilter;
      }
   }
}
