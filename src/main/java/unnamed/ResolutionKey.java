/*
 * Immutable value key built from a name, two FormatInfo ranges, and a width and height. The
 * constructor checks its arguments and throws on null ranges through getClass. equals and hashCode
 * cover the same five fields, so the key can be used in hashed collections.
 */
package unnamed;

import android.text.TextUtils;

public final class ResolutionKey {
   public final int heightValue;
   public final String name;
   public final int widthValue;
   public final FormatInfo primaryRange;
   public final FormatInfo secondaryRange;

   public ResolutionKey(String name, FormatInfo primaryRange, FormatInfo secondaryRange, int widthValue, int heightValue) {
      boolean notEmpty = true;
      boolean valid;
      if (widthValue == 0 || heightValue == 0) {
         valid = true;
      } else {
         valid = false;
      }

      ColorUtils3.checkArgument(valid);
      // TextUtils.isEmpty is true for a null or zero-length name, so such a name fails the check.
      if (!TextUtils.isEmpty(name)) {
         valid = notEmpty;
      } else {
         valid = false;
      }

      ColorUtils3.checkArgument(valid);
      this.name = name;
      primaryRange.getClass();
      this.primaryRange = primaryRange;
      secondaryRange.getClass();
      this.secondaryRange = secondaryRange;
      this.widthValue = widthValue;
      this.heightValue = heightValue;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null) {
         Class otherClass = other.getClass();
         Class ownClass = ResolutionKey.class;
         // Compares exact classes; the class is final, so only other ResolutionKey objects can
         // match.
         if (ownClass == otherClass) {
            ResolutionKey key = (ResolutionKey)other;
            if (this.widthValue == key.widthValue && this.heightValue == key.heightValue && this.name.equals(key.name) && this.primaryRange.equals(key.primaryRange) && this.secondaryRange.equals(key.secondaryRange)) {
               return true;
            }
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      int width = this.widthValue;
      int height = this.heightValue;
      String name = this.name;
      // Seeds with 17 times 31 and then multiplies by 31: width 2 and height 3 give ((527 + 2) *
      // 31 + 3) * 31 = 508462 before the name is mixed in.
      int hash = ViewAndMathUtils.hashMixString(((527 + width) * 31 + height) * 31, 31, name);
      int primaryHash = this.primaryRange.hashCode();
      int secondaryHash = this.secondaryRange.hashCode();
      return (hash + primaryHash) * 31 + secondaryHash;
   }
}
