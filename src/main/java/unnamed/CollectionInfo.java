/*
 * Immutable pair of row and column counts with value equality, a matching hash and a readable
 * toString.
 */
package unnamed;

public final class CollectionInfo {
    public final int rowCount;
    public final int columnCount;

    public CollectionInfo(int rowCount, int columnCount) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CollectionInfo)) {
            return false;
        } else if (this.rowCount != ((CollectionInfo) other).rowCount) {
            return false;
        } else {
            return this.columnCount == ((CollectionInfo) other).columnCount;
        }
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.rowCount);
        // Example: rowCount 2 and columnCount 3 give 2 * 31 + 3 = 65. Because equals compares both
        // fields and both feed the hash, equal pairs always hash alike.
        result = result * 31 + Integer.hashCode(this.columnCount);
        return result;
    }

    @Override
    public final String toString() {

        return "CollectionInfo(rowCount=" + this.rowCount + ", columnCount=" + this.columnCount + ")";
    }
}
