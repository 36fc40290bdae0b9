/*
 * Delegates row and cell format lookups to a FormatRenderer. Equality and hash are those of the
 * renderer, and only another wrapper can be equal, never a bare renderer. toString labels the
 * result BasicFormatStructure.
 */
package unnamed;

public final class FormatStructureWrapper implements FormatStructure {
    public final FormatRenderer formatStructure;

    public FormatStructureWrapper(FormatRenderer formatStructure) {
        this.formatStructure = formatStructure;
    }

    @Override
    public final RowFormat getRowFormat() {
        return this.formatStructure.getRowFormat();
    }

    @Override
    public final CellFormat getCellFormat() {
        return this.formatStructure.getCellFormat();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof FormatStructureWrapper) {
            return this.formatStructure.equals(((FormatStructureWrapper)obj).formatStructure);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return this.formatStructure.hashCode();
    }

    @Override
    public final String toString() {
        return "BasicFormatStructure(" + this.formatStructure + ")";
    }
}
