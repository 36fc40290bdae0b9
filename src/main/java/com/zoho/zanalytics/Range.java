/*
 * Immutable pair of two values of any types, compared and hashed by both components, with null
 * allowed in either.
 */
package com.zoho.zanalytics;

import android.os.Build;

import java.util.Objects;

class Range<F, L> {
    final F first;
    final L last;

    Range(F first, L last) {
        this.first = first;
        this.last = last;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Range)) {
            return false;
        }
        Range that = (Range) o;
        // Objects.equals exists only from API 19 (KitKat), so older devices use the equivalent
        // null-safe comparison below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Objects.equals(that.first, this.first) && Objects.equals(that.last, this.last);
        } else {
            return (that.first == null ? this.first == null : that.first.equals(this.first))
                    && (that.last == null ? this.last == null : that.last.equals(this.last));
        }
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes, with null counting as 0: hashes 5 and 3 give 6. Equal components
        // cancel to 0, and a swapped pair hashes the same while not being equal.
        return (first == null ? 0 : first.hashCode()) ^
                (last == null ? 0 : last.hashCode());
    }

    @Override
    public String toString() {
        // A Range of 1 and 2 prints as "Range{1 2}".
        return "Range{" +
                first +
                ' ' +
                last +
                '}';
    }
}
