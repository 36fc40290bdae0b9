/*
 * Wraps a non-null workspace id string so it can be sent through a Parcel. Equality and hashing
 * depend only on that string.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelableWorkspaceId extends AbstractParcelable {
   public static final Parcelable.Creator<ParcelableWorkspaceId> CREATOR = new ParcelableWorkspaceIdCreator(16);
   public final String value;

   public ParcelableWorkspaceId(String value) {
      super();
      // Null is rejected up front, so equals can call value.equals without its own null check.
      BaseAuthHandler.checkNotNull(value);
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      boolean isSameType = other instanceof ParcelableWorkspaceId;
      boolean result = false;
      if(isSameType) {
         result = this.value.equals(((ParcelableWorkspaceId)other).value);
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Arrays.hashCode of a one-element array gives 31 + value.hashCode().
      Object[] values = new Object[]{this.value};
      return Arrays.hashCode(values);
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The string is written as field 1 between the header begin and end calls, which must stay
      // paired around every field.
      int header = CreatorUtils.beginWriteHeader(parcel, 20293);
      CreatorUtils.writeString(parcel, 1, this.value, false);
      CreatorUtils.endWriteHeader(parcel, header);
   }
}
