/*
 * Holds DEFAULT, a shared SpecValue built from 0; loading the class also constructs a SpecValue
 * from 1.
 */
package unnamed;

public abstract class ConstantHolder {
    public static final SpecValue DEFAULT = new SpecValue(0);

    static {
        new SpecValue(1);
    }
}
