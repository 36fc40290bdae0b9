/*
 * Renders a prefix, one space, then the nested CloneableBase value's own toString; a null value
 * prints as the text null.
 */
package unnamed;

public final class PrefixedValue extends CloneableBase {
    public final String prefix;
    public final CloneableBase value;

    public PrefixedValue(String prefix, CloneableBase value) {
        this.prefix = prefix;
        this.value = value;
    }

    @Override // unnamed.CloneableBase
    public String toString() {
        return this.prefix + ' ' + this.value;
    }
}
