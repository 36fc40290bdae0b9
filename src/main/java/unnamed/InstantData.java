/*
 * Holds an epoch-second and nanosecond pair; the two constructors set the same fields and differ
 * only in parameter order. parseDigits reuses the type to return a parsed number together with the
 * index where parsing stopped. readInstant decodes a pair from eight bytes of input, and toInstant
 * range-checks epochSecond before converting.
 */
package unnamed;

public final class InstantData implements InstantProvider
{
    public final int nanos;
    public final long epochSecond;

    public InstantData(final int nanos, final long epochSecond) {
        this.nanos = nanos;
        this.epochSecond = epochSecond;
    }

    public InstantData(final long epochSecond, final int nanos) {
        this.epochSecond = epochSecond;
        this.nanos = nanos;
    }

    /**
     * Null comes back when n is at or past end, when no digit is found at n, or when the value
     * exceeds Integer.MAX_VALUE. Otherwise epochSecond holds the number and nanos holds the index
     * after it: for "ab123x" with n 2 and end 6 this gives 123 and 5.
     */
    public static InstantData parseDigits(final int n, final int end, final String s) {
        if (n >= end) {
            return null;
        }
        long n2 = 0L;
        int i = n;
        while (i < end) {
            final char char1 = s.charAt(i);
            if (char1 < '0' || char1 > '9') {
                break;
            }
            n2 = ((10L * n2) + (char1 - '0'));
            if (n2 > 2147483647L) {
                return null;
            }
            ++i;
        }
        if (i == n) {
            return null;
        }
        return new InstantData(n2, i);
    }

    /**
     * Eight bytes are read into the buffer's array from offset 0 and the position is reset to 0,
     * so both values are decoded from those bytes.
     */
    public static InstantData readInstant(final m36 extractorInput, final c0c parsableByteArray) {
        extractorInput.z(parsableByteArray.a, 0, 8);
        parsableByteArray.M(0);
        return new InstantData(parsableByteArray.m(), parsableByteArray.q());
    }

    @Override
    public Timestamp2 toInstant() {
        // Seconds between Timestamp2.MIN and MAX, inclusive, are converted; any other value throws
        // DateParseException quoting the second.
        final long a = Timestamp2.MIN.epochSeconds;
        final long epochSecond = this.epochSecond;
        if (epochSecond >= a && epochSecond <= Timestamp2.MAX.epochSeconds) {
            return ComposableLambdaFactory.toTimestamp(this.nanos, epochSecond);
        }
        throw new DateParseException("The parsed date is outside the range representable by Instant (Unix epoch second " + epochSecond + ")");
    }
}
