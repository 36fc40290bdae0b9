package unnamed;

/**
 * A header-like pair compared without regard to case. Both fields must be non-null before equals
 * is called.
 */
public final class NameValuePair4 {
   public String name;
   public String value;

   @Override
   public final boolean equals(Object obj) {
      if (obj instanceof NameValuePair4 && ((NameValuePair4)obj).name.equalsIgnoreCase(this.name) && ((NameValuePair4)obj).value.equalsIgnoreCase(this.value)) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // The hash comes from the text folded the same way equalsIgnoreCase folds it, so pairs that
      // differ only in case hash alike.
      String text = this.toString();
      int h = 0;
      for (int i = 0; i < text.length(); i++) {
         h = 31 * h + Character.toLowerCase(Character.toUpperCase(text.charAt(i)));
      }
      return h;
   }

   @Override
   public final String toString() {
      return this.name + ": " + this.value;
   }
}
