/*
 * Lenient text-to-number helpers that return a fallback instead of throwing. Most strip unwanted
 * characters with one of two regex patterns before parsing; parseIntStrictOr parses the text as
 * given.
 */
package unnamed;

import java.net.URLDecoder;

public abstract class NumberParser {
   // removes everything except digits and dots
   public static final Logger5 NON_NUMERIC_PATTERN = new Logger5("[^\\d.]");
   // removes everything except digits, dots and a leading minus sign
   public static final Logger5 NUMERIC_SIGN_PATTERN = new Logger5("(?<!^)-|[^0-9.-]");

   /**
    * An empty string is returned as is, and a decoding failure returns the input unchanged.
    * URLDecoder also turns '+' into a space, so "a%20b+c" becomes "a b c".
    */
   public static final String decodeUrlOrSelf(String value) {
      if (value.length() != 0) {
         try {
            value = URLDecoder.decode(value, "UTF-8");
         } catch (Exception e) {
            // keep the undecoded value
         }
      }

      return value;
   }

   /**
    * Example: "$1,234.50" becomes "1234.50" and parses to 1234.5. A minus sign is stripped, so
    * "-5" gives 5.0. "1.2.3" survives stripping but fails to parse, so the fallback is returned.
    */
   public static final double parseDoubleOr(String value, double fallback) {
      if (StringUtils.isBlank(value)) {
         return fallback;
      } else {
         double parsed;
         try {
            parsed = Double.parseDouble(NON_NUMERIC_PATTERN.replace(value, ""));
         } catch (NumberFormatException e) {
            e.printStackTrace();
            return fallback;
         }

         return parsed;
      }
   }

   /**
    * Null, blank or unparseable input gives 0. Only a minus at position 0 survives: "-12 kg" gives
    * -12.0, "5-3" gives 53.0, and " -12" gives 12.0 because the leading space moves the minus off
    * position 0.
    */
   public static final float parseFloatLenient(String value) {
      if (value != null && !StringUtils.isBlank(value)) {
         float parsed;
         try {
            parsed = Float.parseFloat(NUMERIC_SIGN_PATTERN.replace(value, ""));
         } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0.0F;
         }

         return parsed;
      } else {
         return 0.0F;
      }
   }

   /**
    * Null or blank input returns the fallback before any parsing. As with the double version, a
    * minus sign is stripped, so "-2.5" gives 2.5.
    */
   public static final float parseFloatOr(String value, float fallback) {
      if (value != null) {
         if (!StringUtils.isBlank(value)) {
            float parsed;
            try {
               parsed = Float.parseFloat(NON_NUMERIC_PATTERN.replace(value, ""));
            } catch (NumberFormatException e) {
               e.printStackTrace();
               return fallback;
            }

            return parsed;
         }
      }

      return fallback;
   }

   /**
    * The fallback comes first here, unlike the float and double versions. Dots survive stripping,
    * so "12.0" fails Integer.parseInt and returns the fallback, and "-7" becomes 7.
    */
   public static final int parseIntOr(int fallback, String value) {
      if (StringUtils.isBlank(value)) {
         return fallback;
      } else {
         int parsed;
         try {
            parsed = Integer.parseInt(NON_NUMERIC_PATTERN.replace(value, ""));
         } catch (NumberFormatException e) {
            e.printStackTrace();
            return fallback;
         }

         return parsed;
      }
   }

   /**
    * Nothing is stripped, so "-7" gives -7, but " 12" or "12px" fail to parse and return the
    * fallback.
    */
   public static final int parseIntStrictOr(int fallback, String value) {
      if (StringUtils.isBlank(value)) {
         return fallback;
      } else {
         int parsed;
         try {
            parsed = Integer.parseInt(value);
         } catch (NumberFormatException e) {
            e.printStackTrace();
            return fallback;
         }

         return parsed;
      }
   }
}
