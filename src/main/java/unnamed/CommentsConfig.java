/*
 * Parcelable value that holds an optional comment id. Equality and hashCode depend only on that
 * id, so two configs with a null id are equal.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class CommentsConfig implements Parcelable {
   /**
    * The shared creator reads instances back. It has to consume the flag-then-long layout that
    * writeToParcel writes.
    */
   public static final Creator<CommentsConfig> CREATOR = new SwitchingParcelableCreator(15);
   public final Long commentId;

   public CommentsConfig(Long commentId) {
      this.commentId = commentId;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CommentsConfig)) {
         return false;
      } else {
         CommentsConfig config = (CommentsConfig)other;
         if (!Intrinsics.areEqual(this.commentId, config.commentId)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      Long id = this.commentId;
      int hash;
      // A null id hashes to 0, and any other id uses Long.hashCode.
      if (id == null) {
         hash = 0;
      } else {
         hash = id.hashCode();
      }

      return hash;
   }

   @Override
   public final String toString() {
      return "CommentsConfig(commentId=" + this.commentId + ")";
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.getClass();
      Long id = this.commentId;
      // An int flag of 0 means no id. A flag of 1 is followed by the id as a long, for example 1
      // then 42 for id 42.
      if (id == null) {
         parcel.writeInt(0);
      } else {
         parcel.writeInt(1);
         parcel.writeLong(id);
      }
   }
}
