/*
 * Immutable integer interval whose two bounds are stored in order, with value equality, hashing
 * and a "[a..b]" text form.
 */
package com.adventnet.zoho.websheet.model.ext;

public class LinearIntegralRange {

    private final int startInt;
    private final int endInt;

    /**
     * Arguments may come in either order: (7, 3) and (3, 7) both become [3..7] and compare equal.
     */
    public LinearIntegralRange(int rowNumber, int colNumber) {
        this.startInt = Math.min(rowNumber, colNumber);
        this.endInt = Math.max(rowNumber, colNumber);
    }

    public int getEndInt() {
        return this.endInt;
    }

    @Override
    public int hashCode() {
        // Combines both bounds so that swapped or shifted intervals usually hash differently; for
        // [3..7], 59 * (59 * 5 + 3) + 7 = 17589.
        int hash = 5;
        hash = 59 * hash + this.startInt;
        hash = 59 * hash + this.endInt;
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact class, so an instance of a subclass never equals an instance of this
        // class.
        if (LinearIntegralRange.class != obj.getClass()) {
            return false;
        }
        final LinearIntegralRange other = (LinearIntegralRange) obj;
        if (this.startInt != other.startInt) {
            return false;
        }
        if (this.endInt != other.endInt) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "[" + this.startInt + ".." + this.endInt + "]";
    }
}
