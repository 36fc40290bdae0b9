/*
 * Text style spec with fixed values: inherited font style, with underline and italic both on.
 * Every instance therefore equals every other and has the same hash.
 */
package unnamed;

public final class StyleSpec {
    public final StyleInheritance fontStyle = StyleInheritance.Inherit;
    public final boolean underline;
    public final boolean italic;

    public StyleSpec() {
        this.underline = true;
        this.italic = true;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StyleSpec) {
                StyleSpec styleSpec = (StyleSpec) obj;
                if (this.fontStyle == styleSpec.fontStyle && this.italic == styleSpec.italic && this.underline == styleSpec.underline) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash adds italic's Boolean hash to a mix of fontStyle's hash times 31 with
        // underline, using 29791.
        return Boolean.hashCode(this.italic) + ViewAndMathUtils.hashMixBoolean(this.fontStyle.hashCode() * 31, 29791, this.underline);
    }
}
