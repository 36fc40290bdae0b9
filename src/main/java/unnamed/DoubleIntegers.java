/*
 * Bit-level helpers on doubles. They test whether a finite value is a whole number and whether a
 * positive finite value is an exact power of two. They also compute the ceiling of a positive
 * value's base-2 logarithm from its exponent, using the power-of-two test to decide whether to
 * round up.
 */
package unnamed;

import java.math.RoundingMode;

public abstract class DoubleIntegers {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Math.log(2.0d);
    }

    public static boolean isMathematicalInteger(double x) {
        // A finite value is whole when the fraction bits left after trailing zeros are dropped fit
        // within the exponent. For example, 2.5 has exponent 1 but needs two fraction bits, so the
        // result is false. Zero is accepted separately.
        return InsertionAdapterBase.isFinite(x) && (x == 0.0d || 52 - Long.numberOfTrailingZeros(InsertionAdapterBase.getSignificand(x)) <= Math.getExponent(x));
    }

    public static int log2Ceiling(double x) {
        boolean increment;
        // Fixed to CEILING, so only that case of the switch runs.
        RoundingMode roundingMode = RoundingMode.CEILING;
        ColorUtils3.checkArgument("x must be positive and finite", x > 0 && InsertionAdapterBase.isFinite(x));
        int currentExponent = Math.getExponent(x);
        // For subnormal input, multiplying by the constant brings the value into the normal range,
        // and subtracting 52 afterwards takes that scaling back out of the result.
        if (Math.getExponent(x) < -1022) {
            // Handle subnormal numbers
            return log2Ceiling(x * 4.503599627370496E15) - 52;
        }

        switch (roundingMode) {
            case UNNECESSARY:
                ViewMetadataBuilder.checkRoundingUnnecessary(isPowerOfTwo(x));
                // fall through
            case FLOOR:
                increment = false;
                break;
            case CEILING:
                // Rounds up unless x is exactly a power of two. For example, 5.0 has exponent 2
                // and gives 3, while 8.0 has exponent 3 and stays 3.
                increment = !isPowerOfTwo(x);
                break;
            case DOWN:
                increment = currentExponent < 0 & !isPowerOfTwo(x);
                break;
            case UP:
                increment = currentExponent >= 0 & !isPowerOfTwo(x);
                break;
            case HALF_EVEN:
            case HALF_UP:
            case HALF_DOWN:
                double xScaled = Double.longBitsToDouble((Double.doubleToRawLongBits(x) & 0xfffffffffffffL) | 0x3ff0000000000000L);
                increment = (xScaled * xScaled > 2.0d);
                break;
            default:
                throw new AssertionError();
        }
        return increment ? currentExponent + 1 : currentExponent;
    }

    public static boolean isPowerOfTwo(double x) {
        if (x > 0.0d && InsertionAdapterBase.isFinite(x)) {
            long xBits = InsertionAdapterBase.getSignificand(x);
            // True when the significand has at most one set bit; zero, negative values and values
            // the helper rejects as non-finite give false.
            return (xBits & (xBits - 1L)) == 0L;
        }
        return false;
    }
}
