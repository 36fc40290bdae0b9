/*
 * Holds the optional style properties of a tab item for serialization, with value-based equality,
 * hashing and text form over all nine of them. The constructor takes a presence mask and keeps
 * only properties whose bit is set, so absent ones read as null. Equality, hashCode and toString
 * all walk the properties in the same declared order.
 */
package unnamed;

@Serializable
public final class TabItemStyle {
   /**
    * One static companion, created when the class loads and shared by all instances.
    */
   public static final SerializerProvider9 Companion = new SerializerProvider9();
   /**
    * Set to 8 in the static initializer, which runs once at class load.
    */
   public static final int DEFAULT_SIZE;
   public final CornerRadiusStyle cornerRadius;
   public final BorderStyle border;
   public final Spacing2 padding;
   public final BackgroundStyle background;
   public final String gap;
   public final FontStyle iconFont;
   public final FontStyle font;
   public final TabStateStyle hover;
   public final TabStateStyle active;

   static {
      ThemeConstantsCompanion companion = ThemeConstants.Companion;
      DEFAULT_SIZE = 8;
   }

   // Bits of seenMask mark which properties were present; the others stay null.
   public TabItemStyle(int seenMask, CornerRadiusStyle cornerRadius, BorderStyle border, Spacing2 padding, BackgroundStyle background, String gap, FontStyle iconFont, FontStyle font, TabStateStyle hover, TabStateStyle active) {
      // Bits follow parameter order, from 1 for cornerRadius up to 256 for active; a mask of 5 (1
      // + 4) keeps cornerRadius and padding and nulls the other seven, even when non-null values
      // were passed for them.
      if ((seenMask & 1) == 0) {
         this.cornerRadius = null;
      } else {
         this.cornerRadius = cornerRadius;
      }

      if ((seenMask & 2) == 0) {
         this.border = null;
      } else {
         this.border = border;
      }

      if ((seenMask & 4) == 0) {
         this.padding = null;
      } else {
         this.padding = padding;
      }

      if ((seenMask & 8) == 0) {
         this.background = null;
      } else {
         this.background = background;
      }

      if ((seenMask & 16) == 0) {
         this.gap = null;
      } else {
         this.gap = gap;
      }

      if ((seenMask & 32) == 0) {
         this.iconFont = null;
      } else {
         this.iconFont = iconFont;
      }

      if ((seenMask & 64) == 0) {
         this.font = null;
      } else {
         this.font = font;
      }

      if ((seenMask & 128) == 0) {
         this.hover = null;
      } else {
         this.hover = hover;
      }

      if ((seenMask & 256) == 0) {
         this.active = null;
      } else {
         this.active = active;
      }
   }

   @Override
   public String toString() {
      // Prints every property, nulls included, as name=value in declared order.
      return "TabItemStyle(cornerRadius=" + this.cornerRadius + ", border=" + this.border + ", padding=" + this.padding + ", background=" + this.background + ", gap=" + this.gap + ", iconFont=" + this.iconFont + ", font=" + this.font + ", hover=" + this.hover + ", active=" + this.active + ")";
   }

   @Override
   public int hashCode() {
      // Combines the nine property hashes with multiplier 31 in declared order, a null counting as
      // 0: each step adds the next hash and multiplies by 31, except the last, which is only
      // added. With only gap set, hashing to h, the result is h times 31 four times, once for each
      // later property.
      CornerRadiusStyle cornerRadius = this.cornerRadius;
      int nullHash = 0;
      int fieldHash;
      if (cornerRadius == null) {
         fieldHash = 0;
      } else {
         fieldHash = cornerRadius.hashCode();
      }

      int result = fieldHash * 31;
      BorderStyle border = this.border;
      if (border == null) {
         fieldHash = 0;
      } else {
         fieldHash = border.hashCode();
      }

      result = (result + fieldHash) * 31;
      Spacing2 padding = this.padding;
      if (padding == null) {
         fieldHash = 0;
      } else {
         fieldHash = padding.hashCode();
      }

      result = (result + fieldHash) * 31;
      BackgroundStyle background = this.background;
      if (background == null) {
         fieldHash = 0;
      } else {
         fieldHash = background.hashCode();
      }

      result = (result + fieldHash) * 31;
      String gap = this.gap;
      if (gap == null) {
         fieldHash = 0;
      } else {
         fieldHash = gap.hashCode();
      }

      result = (result + fieldHash) * 31;
      FontStyle fontStyle = this.iconFont;
      if (fontStyle == null) {
         fieldHash = 0;
      } else {
         fieldHash = fontStyle.hashCode();
      }

      result = (result + fieldHash) * 31;
      fontStyle = this.font;
      if (fontStyle == null) {
         fieldHash = 0;
      } else {
         fieldHash = fontStyle.hashCode();
      }

      result = (result + fieldHash) * 31;
      TabStateStyle stateStyle = this.hover;
      if (stateStyle == null) {
         fieldHash = 0;
      } else {
         fieldHash = stateStyle.hashCode();
      }

      result = (result + fieldHash) * 31;
      stateStyle = this.active;
      // nullHash is still 0 here, so a null active property adds nothing to the sum.
      fieldHash = nullHash;
      if (stateStyle != null) {
         fieldHash = stateStyle.hashCode();
      }

      return result + fieldHash;
   }

   @Override
   public boolean equals(Object other) {
      // The same instance is equal at once; otherwise every property must match under null-safe
      // equality, two nulls counting as equal, and the first mismatch returns false.
      if (this != other) {
         if (!(other instanceof TabItemStyle)) {
            return false;
         }

         TabItemStyle that = (TabItemStyle)other;
         if (!Intrinsics.areEqual(this.cornerRadius, that.cornerRadius)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.border, that.border)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.padding, that.padding)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.background, that.background)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.gap, that.gap)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.iconFont, that.iconFont)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.font, that.font)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.hover, that.hover)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.active, that.active)) {
            return false;
         }
      }

      return true;
   }
}
