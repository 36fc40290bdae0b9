/*
 * Checks number text before parsing it, so the OrNull helpers return null for malformed input.
 * isValidFloatString moves indexes inward from both ends of the trimmed text: sign, then a hex or
 * decimal significand, then an optional exponent and suffix. It marks a failure by setting start
 * to -1. Both helpers also catch NumberFormatException, and they return a value only when the
 * check passes and parsing succeeds.
 */
package unnamed;

public abstract class NumericStrings extends BaseNumericStrings {

    // Checks whether the trimmed text is a number that Double/Float parsing accepts,
    // including hexadecimal floats, NaN, Infinity and an optional f/d suffix.
    public static final boolean isValidFloatString(String s) {
        // end is inclusive. Empty or all-blank input leaves start greater than end, so the method
        // returns false.
        int end = s.length() - 1;
        int start;
        // Characters at or below space count as whitespace, the same rule that String.trim uses.
        for (start = 0; start <= end && s.charAt(start) <= ' '; start++) {}
        if (start > end) {
            return false;
        }
        for (; end > start && s.charAt(end) <= ' '; end--) {}
        // At most one sign is allowed; "+" on its own fails at the next check.
        if (s.charAt(start) == '+' || s.charAt(start) == '-') {
            start++;
        }
        if (start > end) {
            return false;
        }
        boolean hex;
        if (s.charAt(start) == '0') {
            int next = start + 1;
            // A lone "0" or "-0" is valid.
            if (next > end) {
                return true;
            }
            // Hexadecimal significand: "0x", hex digits and an optional fraction.
            if ((s.charAt(next) | 0x20) == 120) {
                start += 2;
                int digitEnd;
                for (digitEnd = start; digitEnd <= end; digitEnd++) {
                    char c = s.charAt(digitEnd);
                    // Keeps 0-9 and a-f/A-F. Masking with 0xffff turns a negative difference into
                    // a large value, so one comparison checks both bounds; for example, '/' gives
                    // 47-48, which becomes 0xffff.
                    if ((c - 48 & 0xffff) >= 10 && ((c | 0x20) - 97 & 0xffff) >= 6) {
                        break;
                    }
                }
                boolean hasIntDigits = start != digitEnd;
                if (digitEnd <= end) {
                    boolean hasFracDigits;
                    if (s.charAt(digitEnd) == '.') {
                        digitEnd++;
                        int fracEnd;
                        for (fracEnd = digitEnd; fracEnd <= end; fracEnd++) {
                            char c = s.charAt(fracEnd);
                            if ((c - 48 & 0xffff) >= 10 && ((c | 0x20) - 97 & 0xffff) >= 6) {
                                break;
                            }
                        }
                        hasFracDigits = digitEnd != fracEnd;
                        digitEnd = fracEnd;
                    } else {
                        hasFracDigits = false;
                    }
                    // A hex significand needs at least one digit before or after the point; "0x."
                    // fails.
                    if (hasIntDigits || hasFracDigits) {
                        start = digitEnd;
                    } else {
                        start = -1;
                    }
                } else {
                    start = -1;
                }
                // A hex number must continue with an exponent, so text that ends here, such as
                // "0x1A", is rejected.
                if (start == -1 || start > end) {
                    return false;
                }
                hex = true;
            } else {
                hex = false;
            }
        } else {
            hex = false;
        }
        if (!hex) {
            int digitEnd;
            // Input such as "01" also reaches this decimal path, because start was not moved for
            // it.
            for (digitEnd = start; digitEnd <= end && (s.charAt(digitEnd) - 48 & 0xffff) < 10; digitEnd++) {}
            boolean hasIntDigits = start != digitEnd;
            // Text made only of digits, such as "123", is valid.
            if (digitEnd > end) {
                start = digitEnd;
            } else {
                boolean hasFracDigits;
                if (s.charAt(digitEnd) == '.') {
                    digitEnd++;
                    for (start = digitEnd; start <= end && (s.charAt(start) - 48 & 0xffff) < 10; start++) {}
                    hasFracDigits = digitEnd != start;
                } else {
                    start = digitEnd;
                    hasFracDigits = false;
                }
                // Without any digits only NaN or Infinity can follow.
                if (!hasIntDigits && !hasFracDigits) {
                    String special;
                    // Only the lengths of "NaN" and "Infinity" are tried, and the word must start
                    // at start and end at end. "-Infinity" passes; "NaNf" fails.
                    if (end == start + 2) {
                        special = "NaN";
                    } else if (end == start + 7) {
                        special = "Infinity";
                    } else {
                        special = null;
                    }
                    if (special == null || StringHelpers.indexOf(s, special, start, false) != start) {
                        start = -1;
                    } else {
                        // Setting start to end + 1 makes start greater than end, which returns
                        // true just below.
                        start = end + 1;
                    }
                }
            }
            if (start == -1) {
                return false;
            }
            if (start > end) {
                return true;
            }
        }
        // Exponent marker: 'p' for hexadecimal, 'e' otherwise; or a lone f/d suffix.
        int expPos = start + 1;
        // marker is the next character in lowercase: 112 is 'p', 101 is 'e', 102 is 'f' and 100 is
        // 'd'.
        int marker = s.charAt(start) | 0x20;
        if (marker != (hex ? 112 : 101)) {
            // Without an exponent, only one trailing f or d on a decimal number is accepted.
            // "1.5f" passes; "1.5ff" and "1.5x" fail.
            return !hex && (marker == 102 || marker == 100) && expPos > end;
        }
        // A marker with nothing after it, as in "1e", fails.
        if (expPos > end) {
            return false;
        }
        if (s.charAt(expPos) == '+' || s.charAt(expPos) == '-') {
            expPos = start + 2;
            if (expPos > end) {
                return false;
            }
        }
        for (; expPos <= end && (s.charAt(expPos) - 48 & 0xffff) < 10; expPos++) {}
        // For example, "2.5e-3" uses up all of its digits and is valid.
        if (expPos > end) {
            return true;
        }
        // One suffix letter may follow the exponent, as in "1e5d".
        if (expPos == end) {
            int suffix = s.charAt(expPos) | 0x20;
            return suffix == 102 || suffix == 100;
        }
        return false;
    }

    public static Double toDoubleOrNull(String s) {
        try {
            // The parse can still throw; in that case null is returned, the same as for rejected
            // text.
            if (isValidFloatString(s)) {
                return Double.parseDouble(s);
            }
        } catch (NumberFormatException e) {}
        return null;
    }

    public static Float toFloatOrNull(String s) {
        try {
            if (isValidFloatString(s)) {
                return Float.parseFloat(s);
            }
        } catch (NumberFormatException e) {}
        return null;
    }
}
