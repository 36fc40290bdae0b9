/*
 * Handles one primitive navigation argument type, chosen by kind: 0 boolean, 1 float, 2 integer, 3
 * long, anything else string. get reads the value from a Bundle and put stores it. parseValue
 * converts route text into a value, and serializeAsValue turns a value back into text.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public final class PrimitiveNavType extends NavTypeBase {
   public final int kind;

   public PrimitiveNavType(boolean nullableAllowed, int kind) {
      this.kind = kind;
      super(nullableAllowed);
   }

   @Override
   public final Object get(String key, Bundle bundle) {
      int kind = this.kind;
      Object result = null;
      switch(kind) {
         case 0:
            // A missing or null entry leaves result null.
            if (BundleKeys.contains(key, key, bundle) && !BundleValues.isNull(key, bundle)) {
               boolean flag = bundle.getBoolean(key, false);
               // different results for different defaults mean no boolean is stored under the key
               if (!flag && bundle.getBoolean(key, true)) {
                  NavErrors.keyNotFound(key);
                  throw null;
               }
               result = flag;
            }
            return result;
         case 1:
            // Reads twice with opposite extreme defaults to tell a missing key from a stored
            // extreme. A stored 2.5 returns at once. A stored Float.MIN_VALUE matches the first
            // default but not the second, so it is returned too.
            float floatValue = bundle.getFloat(key, Float.MIN_VALUE);
            if (floatValue == Float.MIN_VALUE && bundle.getFloat(key, Float.MAX_VALUE) == Float.MAX_VALUE) {
               NavErrors.keyNotFound(key);
               throw null;
            }
            return floatValue;
         case 2:
            // The integer kind delegates the lookup and the missing-key check to
            // BundleValues.getInt.
            return BundleValues.getInt(key, bundle);
         case 3:
            // Same two-read test as the float kind: only a key whose reads return both defaults
            // counts as missing.
            long longValue = bundle.getLong(key, Long.MIN_VALUE);
            if (longValue == Long.MIN_VALUE && bundle.getLong(key, Long.MAX_VALUE) == Long.MAX_VALUE) {
               NavErrors.keyNotFound(key);
               throw null;
            }
            return longValue;
         default:
            // A missing key or a stored null gives null; otherwise the string is read through
            // BundleValues.
            return BundleKeys.contains(key, key, bundle) && !BundleValues.isNull(key, bundle)
                  ? BundleValues.getString(key, bundle) : result;
      }
   }

   @Override
   public final String getName() {
      String name;
      switch(this.kind) {
         case 0:
            name = "boolean";
            break;
         case 1:
            name = "float";
            break;
         case 2:
            name = "integer";
            break;
         case 3:
            name = "long";
            break;
         default:
            name = "string";
      }

      return name;
   }

   @Override
   public final Object parseValue(String value) {
      int kind = this.kind;
      boolean flag = true;
      Object result = null;
      String digits;
      switch(kind) {
         case 0:
            // The hash switch narrows the input to one candidate, and equals confirms it, so
            // matching is exact and case-sensitive.
            switch(value.hashCode()) {
               case 3569038:
                  if (value.equals("true")) {
                     return flag;
                  }
               break;
               case 97196323:
                  if (value.equals("false")) {
                     return false;
                  }
            }

            // Any other text, such as "TRUE" or "1", logs the warning and falls through to return
            // null.
            Logger8.warn("A boolean NavType only accepts \"true\" or \"false\" values.");
            break;
         case 1:
            return Float.parseFloat(value);
         case 2:
            // Example: "0x1F" loses its prefix and parses in base 16 to 31, while "42" parses in
            // base 10. Bad digits throw NumberFormatException.
            flag = StringUtils2.startsWith(value, "0x", false);
            digits = value;
            if (flag) {
               digits = value.substring(2);
               CharMatcher.checkRadix(16);
               return Integer.parseInt(digits, 16);
            }

            return Integer.parseInt(digits);
         case 3:
            digits = value;
            // A trailing L is dropped first, but the 0x test still looks at the original text. So
            // "0x10L" becomes "10" and parses in base 16 to 16.
            if (StringUtils2.endsWith(value, "L", false)) {
               digits = ChildViews.dropLast(1, 0, value);
            }

            flag = StringUtils2.startsWith(value, "0x", false);
            value = digits;
            if (flag) {
               value = digits.substring(2);
               CharMatcher.checkRadix(16);
               return Long.parseLong(value, 16);
            }

            return Long.parseLong(value);
         default:
            // The literal text null maps back to a null value, matching what serializeAsValue
            // writes for null.
            return value.equals("null") ? null : value;
      }

      return result;
   }

   @Override
   public final void put(Bundle bundle, String key, Object value) {
      switch(this.kind) {
         case 0:
            bundle.putBoolean(key, (Boolean)value);
            break;
         case 1:
            bundle.putFloat(key, ((Number)value).floatValue());
            break;
         case 2:
            bundle.putInt(key, ((Number)value).intValue());
            break;
         case 3:
            bundle.putLong(key, ((Number)value).longValue());
            break;
         default:
            String text = (String)value;
            if (text != null) {
               bundle.putString(key, text);
            } else {
               bundle.putString(key, null);
            }
      }

   }

   @Override
   public String serializeAsValue(Object value) {
      int kind = this.kind;
      // Only kind 4 is encoded here. Uri.encode escapes reserved characters, so "a b" becomes
      // "a%20b", and null becomes the text null. Every other kind defers to the base class.
      if (kind != 4) {
         return super.serializeAsValue(value);
      } else {
         String text = (String)value;
         String encoded;
         if (text != null) {
            encoded = Uri.encode(text, null);
         } else {
            encoded = "null";
         }

         return encoded;
      }
   }
}
