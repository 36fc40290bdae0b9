/*
 * Holds a delta, a maximum allowed delay and a set of flags, with equality, hashing and toString
 * all built from those three fields.
 */
package unnamed;

import java.util.Set;

public final class ConfigValue {
   public final long delta;
   public final long maxAllowedDelay;
   public final Set flags;

   public ConfigValue(long delta, long maxAllowedDelay, Set flags) {
      this.delta = delta;
      this.maxAllowedDelay = maxAllowedDelay;
      this.flags = flags;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      }
      if (other instanceof ConfigValue) {
         ConfigValue value = (ConfigValue)other;
         // flags is compared with equals, so a null flags on this side throws
         // NullPointerException.
         if (delta == value.delta && maxAllowedDelay == value.maxAllowedDelay && flags.equals(value.flags)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      long delta = this.delta;
      long maxAllowedDelay = this.maxAllowedDelay;
      // Each long is folded to an int by xoring its high and low halves, and the parts are mixed
      // with multiplier 1000003, which keeps the hash consistent with equals over the same three
      // fields.
      return flags.hashCode() ^ (((int)(delta ^ delta >>> 32) ^ 0xf4243) * 1000003 ^ (int)(maxAllowedDelay >>> 32 ^ maxAllowedDelay)) * 1000003;
   }

   @Override
   public final String toString() {
      return "ConfigValue{delta=" + delta + ", maxAllowedDelay=" + maxAllowedDelay + ", flags=" + flags + "}";
   }
}
