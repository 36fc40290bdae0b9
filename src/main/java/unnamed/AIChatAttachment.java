/*
 * Value holder pairing an attachment name with a key. Equality and hashing both use the two
 * fields. The name may be null; the key is expected to be non-null.
 */
package unnamed;

public final class AIChatAttachment {
   public final String name;
   public final String key;

   public AIChatAttachment(String name, String key) {
      this.name = name;
      this.key = key;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof AIChatAttachment) {
            AIChatAttachment that = (AIChatAttachment)other;
            // The name is compared with the null-tolerant MediaUtils2.areEqual, but the key uses
            // its own equals, so a null key on this side fails here too.
            if (MediaUtils2.areEqual(this.name, that.name) && this.key.equals(that.key)) {
               return true;
            }
         }
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // hashCode throws if key is null; a null name is tolerated, as in equals.
      return (this.name == null ? 0 : this.name.hashCode()) * 31 + this.key.hashCode();
   }

   @Override
   public final String toString() {
      return "AIChatAttachment(name=" + this.name + ", key=" + this.key + ')';
   }
}
