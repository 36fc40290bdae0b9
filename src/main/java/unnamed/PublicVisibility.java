/*
 * Holds the shared ComponentKey named "public", created with the editable flag true.
 */
package unnamed;

public final class PublicVisibility extends ComponentKey {
    public static final PublicVisibility PUBLIC = new PublicVisibility("public", true);

    public PublicVisibility(String name, boolean editable) {
        super(name, editable);
    }
}
