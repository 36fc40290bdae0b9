/*
 * A named constant holding a name and ordinal, both passed to its base type.
 */
package unnamed;

public final class DeepLinkType extends ZohoEnum {

    public DeepLinkType(String name, int ordinal) {
        super(name, ordinal);
    }
}
