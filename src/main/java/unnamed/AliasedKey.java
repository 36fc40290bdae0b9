/*
 * Key object holding a key set and a CacheConfig, whose equality and hash ignore both fields. Any
 * two AliasedKey instances compare equal and share one fixed hash code, so a hash-based map treats
 * every instance as the same key.
 */
package unnamed;

import java.util.Set;

public final class AliasedKey {
   public final Integer alias;
   public final Set keys;
   public final CacheConfig provider;

   public AliasedKey(Set keys, CacheConfig provider) {
      this.alias = 5;
      this.keys = keys;
      this.provider = provider;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (other instanceof AliasedKey) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return Long.hashCode(398591036L);
   }

   @Override
   public final String toString() {
      String result;
      // alias is always 5 from the constructor, so the result ends with " with alias 5".
      if (this.alias == null) {
         result = "398591036 without alias";
      } else {
         StringBuilder sb = new StringBuilder();
         sb.append("398591036 with alias ");
         sb.append(this.alias.intValue());
         result = sb.toString();
      }

      return result;
   }
}
