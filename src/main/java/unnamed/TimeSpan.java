/*
 * Represents a duration packed into one long: the bits above the lowest hold a signed magnitude,
 * and the lowest bit says whether that magnitude counts nanoseconds (0) or milliseconds (1). The
 * static helpers add, negate, compare, convert and split raw values while keeping that encoding.
 * toString formats a value by reading its parts through getValueIn and getNanosecondsPart_impl.
 * INFINITE and NEG_INFINITE are sentinels that conversion maps to the long extremes.
 */
package unnamed;

public final class TimeSpan implements Comparable {
  public static final CreatorFormHelper Companion = new CreatorFormHelper(14);
  public static final long INFINITE;
  public static final long MAX_NANOS;
  public static final long NEG_INFINITE;
  public final long rawValue;

  static {
    long infinite = DurationFactory.fromMillis(4611686018427387903L);
    INFINITE = infinite;
    NEG_INFINITE = DurationFactory.fromMillis(-4611686018427387903L);
    MAX_NANOS = 9223372036854759646L;
  }

  public TimeSpan(long rawValue) {
    this.rawValue = rawValue;
  }

  /**
   * Combines a millisecond operand with a nanosecond one. The nanoseconds are truncated to whole
   * milliseconds for a saturating add; if the total fits the nanosecond range, it is re-encoded in
   * nanoseconds with the dropped remainder added back. Example: millis 5 and nanos 2500000 give a
   * total of 7, then 7000000 + 500000 = 7500000 ns, raw 15000000.
   */
  public static final long addMixed(long millis, long nanos) {
    long nanosAsMillis = nanos / 1000000;
    long totalMillis = DurationFactory.saturatingAdd(millis, nanosAsMillis);
    if (-4611686018426L <= totalMillis && totalMillis < 4611686018427L) {
      int i = ThreadLocalHolder.defaultIndex;
      return ((totalMillis * 1000000) + (nanos - (nanosAsMillis * 1000000))) << 1;
    }
    // Totals outside that range lose the sub-millisecond remainder and are stored as milliseconds.
    return DurationFactory.fromMillis(totalMillis);
  }

  public static final void appendFractional(StringBuilder sb, int i, int i2, int i3, String str, boolean z) {
    sb.append(i);
    if (i2 != 0) {
      sb.append('.');
      String fraction = StringUtils.padStart(i3, String.valueOf(i2));
      int length = fraction.length();
      // Scans from the right for the last digit that is not '0'; i4 stays -1 only if every digit
      // is '0'.
      int i4 = -1;
      int i5 = length - 1;
      if (i5 >= 0) {
        while (true) {
          int i6 = i5 - 1;
          if (fraction.charAt(i5) != '0') {
            i4 = i5;
            break;
          }
          if (i6 < 0) {
            break;
          }
          i5 = i6;
        }
      }
      int i7 = i4 + 1;
      // Unless z is set, fewer than three kept digits are appended as they are; otherwise the kept
      // length is rounded up to a multiple of three. Example with width 9: 500000000 keeps one
      // digit and prints 5, while 123400000 keeps four and prints 123400.
      if (!z && i7 < 3) {
        sb.append(fraction, 0, i7);
      } else {
        sb.append(fraction, 0, ((i4 + 3) / 3) * 3);
      }
    }
    sb.append(str);
  }

  /**
   * Values of the same sign but different units are ordered by the unit bit alone, with the
   * millisecond-encoded value ranking beyond the nanosecond-encoded one (above it when positive,
   * below it when negative); every other pair goes to compareLongs on the raw longs.
   */
  public static int compareRaw(long j, long j2) {
    long j3 = j ^ j2;
    if (j3 >= 0 && (((int) j3) & 1) != 0) {
      int i = (((int) j) & 1) - (((int) j2) & 1);
      return j < 0 ? -i : i;
    }
    return MediaUtils2.compareLongs(j, j2);
  }

  public static final long getValueIn(long j, TimeUnitEnum timeUnitEnum) {
    timeUnitEnum.getClass();
    if (j == INFINITE) {
      return Long.MAX_VALUE;
    }
    if (j == NEG_INFINITE) {
      return Long.MIN_VALUE;
    }
    long j2 = j >> 1;
    TimeUnitEnum storageUnit;
    if ((((int) j) & 1) == 0) {
      storageUnit = TimeUnitEnum.NANOSECONDS;
    } else {
      storageUnit = TimeUnitEnum.MILLISECONDS;
    }
    storageUnit.getClass();
    return timeUnitEnum.toTimeUnit().convert(j2, storageUnit.toTimeUnit());
  }

  public static final boolean isInfiniteRaw(long rawValue) {
    return rawValue == INFINITE || rawValue == NEG_INFINITE;
  }

    public static final long getInWholeMilliseconds_impl(long j) {
        if ((((int) j) & 1) == 1 && !isInfiniteRaw(j)) {
            return j >> 1;
        }
        return getValueIn(j, TimeUnitEnum.MILLISECONDS);
    }

    public static final int getNanosecondsPart_impl(long j) {
        long nanoseconds_impl;
        if (isInfiniteRaw(j)) {
            return 0;
        }
        if ((((int) j) & 1) == 1) {
            // Example: a millisecond value of 1500 yields (1500 % 1000) * 1000000 = 500000000
            // nanoseconds.
            nanoseconds_impl = ((j >> 1) % 1000) * 1000000;
        } else {
            nanoseconds_impl = (j >> 1) % 1000000000;
        }
        return (int) nanoseconds_impl;
    }

    public static final long addRaw(long thisRaw, long otherRaw) {
        int i = (int) thisRaw;
        // Operands in the same unit are added in that unit; mixed units go to addMixed with the
        // millisecond operand first.
        if ((i & 1) == ((int) otherRaw & 1)) {
            if ((i & 1) == 0) {
                long j = (thisRaw >> 1) + (otherRaw >> 1);
                if (-4611686018426999999L <= j && j < 4611686018427000000L) {
                    int i2 = ThreadLocalHolder.defaultIndex;
                    return j << 1;
                }
                // A nanosecond sum outside the nanosecond range is converted to whole
                // milliseconds, dropping the remainder.
                return DurationFactory.fromMillis(j / 1000000);
            }
            long value = DurationFactory.saturatingAdd(thisRaw >> 1, otherRaw >> 1);
            long j2 = MAX_NANOS;
            // A sum equal to MAX_NANOS is reported as an error and yields 0.
            if (value != j2) {
                if (value != 4611686018427387903L && value != -4611686018427387903L) {
                    if (-4611686018426L <= value && value < 4611686018427L) {
                        int i3 = ThreadLocalHolder.defaultIndex;
                        // Millisecond sums inside the nanosecond range are re-encoded as
                        // nanoseconds.
                        return value * 1000000 << 1;
                    }
                    return DurationFactory.fromMillis(ButtonContent.coerceIn(value, -4611686018427387903L, 4611686018427387903L));
                }
                return DurationFactory.fromMillis(value);
            }
            Logger8.reportError("Summing infinite durations of different signs yields an undefined result.");
            return 0L;
        }
        return (i & 1) == 1 ? addMixed(thisRaw >> 1, otherRaw >> 1) : addMixed(otherRaw >> 1, thisRaw >> 1);
    }

    public static final long negateRaw(long thisRaw) {
        long j = thisRaw >> 1;
        int i = ThreadLocalHolder.defaultIndex;
        // Only the magnitude changes sign and the unit bit is added back: raw 10 (5 ns) becomes
        // -10.
        return ((0 - j) << 1) + (((int) thisRaw) & 1);
    }

    @Override
    public final int compareTo(Object timeSpan) {
        return compareRaw(this.rawValue, ((TimeSpan) timeSpan).rawValue);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TimeSpan) && this.rawValue == ((TimeSpan) obj).rawValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.rawValue);
    }

    @Override
    public final String toString() {
        long j = this.rawValue;
        if (j == 0) {
            return "0s";
        }
        if (j == INFINITE) {
            return "Infinity";
        }
        long j2 = NEG_INFINITE;
        if (j == j2) {
            return "-Infinity";
        }
        int i = 0;
        boolean z2 = j < 0;
        StringBuilder sb = new StringBuilder();
        if (z2) {
            sb.append('-');
        }
        if (j < 0) {
            j = negateRaw(j);
        }
        long value = getValueIn(j, TimeUnitEnum.DAYS);
        int integersPart_impl = isInfiniteRaw(j) ? 0 : (int) (getValueIn(j, TimeUnitEnum.HOURS) % 24);
        int integersPart_impl2 = isInfiniteRaw(j) ? 0 : (int) (getValueIn(j, TimeUnitEnum.MINUTES) % 60);
        int integersPart_impl3 = isInfiniteRaw(j) ? 0 : (int) (getValueIn(j, TimeUnitEnum.SECONDS) % 60);
        int i2 = getNanosecondsPart_impl(j);
        boolean z3 = value != 0;
        boolean z4 = integersPart_impl != 0;
        boolean z5 = integersPart_impl2 != 0;
        boolean z6 = integersPart_impl3 != 0 || i2 != 0;
        if (z3) {
            sb.append(value);
            sb.append('d');
            i = 1;
        }
        // A zero unit is still printed when it sits between nonzero ones, so one day and 30
        // seconds reads 1d 0h 0m 30s.
        if (z4 || (z3 && (z5 || z6))) {
            int i3 = i + 1;
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(integersPart_impl);
            sb.append('h');
            i = i3;
        }
        if (z5 || (z6 && (z4 || z3))) {
            int i4 = i + 1;
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(integersPart_impl2);
            sb.append('m');
            i = i4;
        }
        if (z6) {
            int i5 = i + 1;
            if (i > 0) {
                sb.append(' ');
            }
            // Seconds with a fraction are used when any larger part or whole seconds exist;
            // otherwise the largest sub-second unit is picked, so 1500000 ns prints as 1.5ms.
            if (integersPart_impl3 != 0 || z3 || z4 || z5) {
                appendFractional(sb, integersPart_impl3, i2, 9, "s", false);
            } else if (i2 >= 1000000) {
                appendFractional(sb, i2 / 1000000, i2 % 1000000, 6, "ms", false);
            } else if (i2 >= 1000) {
                appendFractional(sb, i2 / 1000, i2 % 1000, 3, "us", false);
            } else {
                sb.append(i2);
                sb.append("ns");
            }
            i = i5;
        }
        // Negative values with more than one part are bracketed after the sign, as in -(1h 30m).
        if (z2 && i > 1) {
            sb.insert(1, '(').append(')');
        }
        return sb.toString();
    }
}
