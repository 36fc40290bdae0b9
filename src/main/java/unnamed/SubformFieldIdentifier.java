/*
 * A value type naming a field in one subform row by field name, base field name and row number,
 * with equals, hashCode and toString built from all three.
 */
package unnamed;

public final class SubformFieldIdentifier extends AbstractSuspendTask {
    public final String baseFieldName;
    public final String fieldName;
    public final int rowNo;

    public SubformFieldIdentifier(String str, String str2, int i) {
        this.fieldName = str;
        this.baseFieldName = str2;
        this.rowNo = i;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identical references are equal at once. Otherwise all three components must match, and
        // comparing a null fieldName or baseFieldName on this instance throws
        // NullPointerException.
        if (this != obj) {
            if (obj instanceof SubformFieldIdentifier) {
                SubformFieldIdentifier subformFieldIdentifier = (SubformFieldIdentifier) obj;
                if (this.fieldName.equals(subformFieldIdentifier.fieldName) && this.baseFieldName.equals(subformFieldIdentifier.baseFieldName) && this.rowNo == subformFieldIdentifier.rowNo) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // fieldName's hash times 31 is mixed with baseFieldName through
        // ViewAndMathUtils.hashMixString, then rowNo's Integer hash is added, so equal identifiers
        // hash alike.
        return Integer.hashCode(this.rowNo) + ViewAndMathUtils.hashMixString(this.fieldName.hashCode() * 31, 31, this.baseFieldName);
    }

    @Override
    public final String toString() {
        // The builder holds the text up to ", rowNo=", and ObjectUtils.k is given the row number
        // and the closing ")" to complete it.
        StringBuilder buildStringQuint = ObjectUtils.buildStringQuint("SubformFieldIdentifier(fieldName=", this.fieldName, ", baseFieldName=", this.baseFieldName, ", rowNo=");
        return ObjectUtils.k(this.rowNo, ")", buildStringQuint);
    }
}
