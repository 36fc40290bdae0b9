/*
 * Fixed-point decimal number stored as an int numerator scaled by a digit count, so (1205, 2)
 * stands for 12.05. equals and compareTo first bring both values to the larger digit count with
 * toScale and then compare the ints. hashCode always throws, so instances must not be used as hash
 * keys.
 */
package unnamed;

public final class DecimalFraction implements Comparable {
	public final int digits;

	public final int numerator;

	public DecimalFraction(int numerator, int digits) {
		this.numerator = numerator;
		this.digits = digits;
		// A negative digit count is rejected at construction; later indexing into powersOfTen
		// relies on this.
		if (digits >= 0) {
			return;
		}
		StringBuilder sb = new StringBuilder("Digits must be non-negative, but was ");
		sb.append(digits);
		String message = sb.toString();
		message.getClass();
		Logger8.throwIllegalArgument(message);
		throw null;
	}

	/**
	 * Rescales the numerator to i digits. Assuming powersOfTen[n] is 10^n, (125, 2) at 3 digits
	 * gives 1250, and at 1 digit gives 12, because integer division drops the rest.
	 */
	public final int toScale(int i) {
		if (i == this.digits) {
			return this.numerator;
		}
		if (i > this.digits) {
			return this.numerator * SuspendTask.powersOfTen[i - this.digits];
		}
		return this.numerator / SuspendTask.powersOfTen[this.digits - i];
	}

	@Override
	public final boolean equals(Object o) {
		if (o instanceof DecimalFraction) {
			DecimalFraction other = (DecimalFraction) o;
			// Scaling up to the larger count never loses digits, so (125, 2) and (1250, 3) compare
			// as 1250 and 1250 and are equal.
			int max = Math.max(this.digits, other.digits);
			if (MediaUtils2.compareInts(toScale(max), other.toScale(max)) == 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		throw new UnsupportedOperationException("DecimalFraction is not supposed to be used as a hash key");
	}

	@Override
	public final int compareTo(Object o) {
		DecimalFraction other = (DecimalFraction) o;
		int max = Math.max(this.digits, other.digits);
		return MediaUtils2.compareInts(toScale(max), other.toScale(max));
	}

	@Override
	public final String toString() {
		// For (1205, 2), i is 100; 12 + "." + "105" with its leading "1" removed gives "12.05".
		int i = SuspendTask.powersOfTen[this.digits];
		// adding i keeps the leading zeros of the fraction; the extra leading "1" is stripped again
		return (this.numerator / i) + "." + StringUtils.removePrefix(String.valueOf((this.numerator % i) + i), "1");
	}
}
