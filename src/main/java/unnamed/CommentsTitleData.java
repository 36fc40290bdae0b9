/*
 * Immutable value pairing a string resource id with an optional count prefix; equality, hashing
 * and the text form are all built from both fields.
 */
package unnamed;

public final class CommentsTitleData {
   public final int stringRes;
   public final String countPrefix;

   public CommentsTitleData(int stringRes, String countPrefix) {
      this.stringRes = stringRes;
      this.countPrefix = countPrefix;
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal;
      if (this == other) {
         equal = true;
      } else {
         if (!(other instanceof CommentsTitleData)) {
            return false;
         }

         CommentsTitleData that = (CommentsTitleData) other;
         // The int ids are compared first, so objects with different ids are rejected before the
         // prefix comparison runs.
         if (this.stringRes != that.stringRes) {
            return false;
         }

         if (!MediaUtils2.areEqual(this.countPrefix, that.countPrefix)) {
            return false;
         }

         equal = true;
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      int result = Integer.hashCode(this.stringRes);
      // Uses the usual 31 multiplier, and a null prefix adds 0: for example stringRes 5 with a
      // null prefix gives 5 * 31 = 155.
      return result * 31 + (this.countPrefix == null ? 0 : this.countPrefix.hashCode());
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("CommentsTitleData(stringRes=");
      builder.append(this.stringRes);
      builder.append(", countPrefix=");
      builder.append(this.countPrefix);
      builder.append(")");
      return builder.toString();
   }
}
