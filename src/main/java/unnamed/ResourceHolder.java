/*
 * Stores one Function0 without calling it.
 */
package unnamed;

public final class ResourceHolder {
    public final Function0 resource;

    public ResourceHolder(Function0 function0) {
        this.resource = function0;
    }
}
