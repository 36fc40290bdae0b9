/*
 * Symbol carrying a fixed name, which toString returns unchanged.
 */
package unnamed;

public abstract class NamedConstant extends SymbolBase {
    public final String name;

    public NamedConstant(String str) {
        this.name = str;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
