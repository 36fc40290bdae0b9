/*
 * A value object pairing two flags, checkBack and checkFront, with equality, hashing and printing
 * over both.
 */
package unnamed;

public final class ValidationCriteria {
    public final boolean checkBack;
    public final boolean checkFront;

    public ValidationCriteria(boolean checkBack, boolean checkFront) {
        this.checkBack = checkBack;
        this.checkFront = checkFront;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ValidationCriteria)) {
            return false;
        }
        ValidationCriteria other = (ValidationCriteria) object;
        if (checkBack != other.checkBack) {
            return false;
        }
        return checkFront == other.checkFront;
    }

    @Override
    public final int hashCode() {
        // With Boolean hash values 1231 for true and 1237 for false, (true, false) hashes to
        // 1231*31 + 1237 = 39398.
        int result = Boolean.hashCode(checkBack);
        return (result * 31) + Boolean.hashCode(checkFront);
    }

    @Override
    public final String toString() {
        // Prints, for example, ValidationCriteria(checkBack=true, checkFront=false).
        return ViewAndMathUtils.appendBooleanAndChar(new StringBuilder("ValidationCriteria(checkBack=").append(checkBack).append(", checkFront="), checkFront, ')');
    }
}
