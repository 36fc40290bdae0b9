package unnamed;

public final class PrefixedValue extends CloneableBase {
    public final String prefix;
    public final CloneableBase value;

    public PrefixedValue(String str, CloneableBase cloneableBase) {
        this.prefix = str;
        this.value = cloneableBase;
    }

    @Override // unnamed.CloneableBase
    public String toString() {
        // A space separates prefix and value, for example "a b".
        return this.prefix + ' ' + this.value;
    }
}
