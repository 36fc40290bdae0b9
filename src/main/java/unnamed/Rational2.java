/*
 * Fraction of two longs that extends Number. fromDouble finds a close fraction within int range:
 * it brackets the value between two simple fractions, then narrows the bracket with mediants while
 * keeping the closest candidate. The conversions divide numerator by denominator, and toString
 * prints either a whole number or the fraction with its decimal value.
 */
package unnamed;

import java.text.NumberFormat;

public final class Rational2 extends Number {
    public final long numerator;
    public final long denominator;
    /**
     * Set to true only by the three-argument constructor; fromDouble checks it when negating.
     */
    public final boolean unsigned;

    /**
     * For example, (-1, 2, true) gives numerator 4294967295 and denominator 2, while (-1, 2,
     * false) keeps -1/2.
     */
    public Rational2(int numerator, int denominator, boolean unsigned) {
        this.unsigned = unsigned;
        if (unsigned) {
            // Both parts are read as unsigned 32-bit values
            this.numerator = numerator & 0xffffffffL;
            this.denominator = denominator & 0xffffffffL;
            return;
        }
        // Signed input is sign-extended into the long fields.
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public Rational2(long numerator, long denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
        this.unsigned = false;
    }

    /**
     * Euclid's algorithm. For example, gcd(12, 18) goes to gcd(18, 12), then gcd(12, 6), then
     * gcd(6, 0), which is 6. gcd(0, 0) is 0, and negative inputs can give a negative result.
     */
    public static long gcd(long a, long b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    public static Rational2 fromDouble(double d) {
        Rational2 lower;
        Rational2 upper;
        // Values at or beyond plus or minus 2147483647 are clamped to that whole number over 1.
        if (d >= 2.147483647E9d) {
            return new Rational2(Integer.MAX_VALUE, 1);
        }
        if (d <= -2.147483647E9d) {
            return new Rational2(-2147483647, 1);
        }
        boolean negative = d < 0.0d;
        double abs = Math.abs(d);
        if (abs == 0.0d) {
            return new Rational2(0, 1);
        }
        // Brackets with neighbouring whole numbers: 2.5 gives 2/1 and 3/1, and an exact 3.0 gives
        // 2/1 and 3/1.
        if (abs >= 1.0d) {
            int whole = (int) abs;
            if (whole < abs) {
                lower = new Rational2(whole, 1);
                upper = new Rational2(whole + 1, 1);
            } else {
                lower = new Rational2(whole - 1, 1);
                upper = new Rational2(whole, 1);
            }
        } else {
            // Below 1, the bracket is built from the reciprocal. For example, 0.3 gives 1/0.3 ≈
            // 3.33, so inverse is 3. Since 1/3 is not below 0.3, the bounds become 1/4 and 1/3.
            int inverse = (int) (1.0d / abs);
            if (1.0d / inverse < abs) {
                lower = new Rational2(1, inverse);
                upper = new Rational2(1, inverse - 1);
            } else {
                lower = new Rational2(1, inverse + 1);
                upper = new Rational2(1, inverse);
            }
        }
        Approximation lowerApprox = new Approximation(lower, Math.abs(lower.doubleValue() - abs));
        Approximation upperApprox = new Approximation(upper, Math.abs(upper.doubleValue() - abs));
        // On equal errors the upper bound is chosen.
        Approximation best = lowerApprox.error < upperApprox.error ? lowerApprox : upperApprox;
        double bestError = best.error;
        // Narrows the bounds with mediants until the error is small enough
        for (int iteration = 0; bestError > 1.0E-8d && iteration < 100; iteration++) {
            Rational2 lowerFraction = lowerApprox.fraction;
            Rational2 upperFraction = upperApprox.fraction;
            // The mediant (a+c)/(b+d) always lies between the two bounds. For 2.5, bounds 2/1 and
            // 3/1 give 5/2, which has error 0, so it replaces the lower bound, becomes best, and
            // ends the loop.
            long num = lowerFraction.numerator + upperFraction.numerator;
            long den = lowerFraction.denominator + upperFraction.denominator;
            // A sum outside int range is halved in both parts until it fits or either part's
            // magnitude reaches 1. Precision is lost, and a denominator of 0 throws
            // NumberFormatException.
            if (num > 2147483647L || num < -2147483648L || den > 2147483647L || den < -2147483648L) {
                while ((num > 2147483647L || num < -2147483648L || den > 2147483647L || den < -2147483648L) && Math.abs(num) > 1 && Math.abs(den) > 1) {
                    num >>= 1;
                    den >>= 1;
                }
                if (den == 0) {
                    StringBuilder sb = new StringBuilder("Invalid value, numerator: ");
                    sb.append(num);
                    sb.append(", divisor: ");
                    sb.append(den);
                    throw new NumberFormatException(sb.toString());
                }
            }
            // The fraction is reduced by the gcd before both parts are cast to int.
            long divisor = gcd(num, den);
            Rational2 mediant = new Rational2((int) (num / divisor), (int) (den / divisor));
            double mediantError = Math.abs(mediant.doubleValue() - abs);
            Approximation mediantApprox = new Approximation(mediant, mediantError);
            // A mediant above the target replaces the upper bound, otherwise the lower one. The
            // search stops early once the bound it would replace is already no worse.
            if (abs < mediant.doubleValue()) {
                if (upperApprox.error <= mediantError) {
                    break;
                }
                upperApprox = mediantApprox;
            } else {
                if (lowerApprox.error <= mediantError) {
                    break;
                }
                lowerApprox = mediantApprox;
            }
            if (mediantError < bestError) {
                best = mediantApprox;
                bestError = mediantError;
            }
        }
        Rational2 result = best.fraction;
        if (negative) {
            long num = result.numerator;
            long den = result.denominator;
            if (result.unsigned && num >> 31 == 1) {
                long divisor = gcd(num, den);
                long reduced;
                if (divisor != 0) {
                    reduced = num / divisor;
                    den /= divisor;
                } else {
                    reduced = num;
                }
                if (reduced >> 31 == 1) {
                    throw new NumberFormatException("Unsigned numerator is too large to negate " + num);
                }
                num = reduced;
            }
            // The sign goes on the numerator, so -2.5 returns -5/2.
            return new Rational2(-num, den);
        }
        return result;
    }

    @Override // java.lang.Number
    public final double doubleValue() {
        // Floating division, so a zero denominator gives infinity or NaN instead of throwing.
        return (double) this.numerator / this.denominator;
    }

    @Override // java.lang.Number
    public final float floatValue() {
        return (float) doubleValue();
    }

    @Override // java.lang.Number
    public final int intValue() {
        // Long division truncates toward zero before the cast: 7/2 gives 3 and -7/2 gives -3. A
        // zero denominator throws ArithmeticException.
        return (int) (this.numerator / this.denominator);
    }

    @Override // java.lang.Number
    public final long longValue() {
        return this.numerator / this.denominator;
    }

    @Override
    public final String toString() {
        // Checked first so the divisions below never see a zero denominator.
        if (this.denominator == 0) {
            StringBuilder sb = new StringBuilder("Invalid rational (");
            sb.append(this.numerator);
            sb.append('/');
            sb.append(this.denominator);
            sb.append(')');
            return sb.toString();
        }
        NumberFormat numberFormat = NumberFormat.getInstance();
        long num = this.numerator;
        long den = this.denominator;
        // Uses the default locale's format. For example, 6/3 prints "2", and 1/3 prints "1/3
        // (0.333)" in an English locale.
        return num % den == 0 ? numberFormat.format(num / den) : num + "/" + den + " (" + numberFormat.format((double) num / den) + ")";
    }

    /**
     * Signed form; the int values are sign-extended and unsigned is false.
     */
    public Rational2(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
        this.unsigned = false;
    }
}
