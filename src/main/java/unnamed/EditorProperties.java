/*
 * Immutable value object holding three editor text settings as strings, with equality that
 * compares all three fields and a hash built from all of them.
 */
package unnamed;

public final class EditorProperties {
   public final String fontFamily;
   public final String fontSize;
   public final String lineHeight;

   public EditorProperties(String fontFamily, String fontSize, String lineHeight) {
      this.fontFamily = fontFamily;
      this.fontSize = fontSize;
      this.lineHeight = lineHeight;
   }

   @Override
   public final String toString() {
      return StringBuilders.appendAndClose(new StringBuilder("EditorProperties(fontFamily=").append(this.fontFamily)
            .append(", fontSize=").append(this.fontSize).append(", lineHeight="), this.lineHeight, ')');
   }

   @Override
   public final int hashCode() {
      // Every field must be non-null, because hashCode and equals dereference each one. The font
      // family hash is multiplied by 31, HashUtils.combine folds in the font size, and the line
      // height hash is added at the end.
      int result = HashUtils.combine(this.fontFamily.hashCode() * 31, 31, this.fontSize);
      return this.lineHeight.hashCode() + result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EditorProperties)) {
         return false;
      } else {
         EditorProperties that = (EditorProperties) other;
         if (!this.fontFamily.equals(that.fontFamily)) {
            return false;
         } else if (!this.fontSize.equals(that.fontSize)) {
            return false;
         } else {
            return this.lineHeight.equals(that.lineHeight);
         }
      }
   }
}
