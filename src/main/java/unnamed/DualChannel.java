/*
 * Pairs two separate ObjectArrayList instances, each created empty with the object.
 */
package unnamed;

public final class DualChannel {
    public final ObjectArrayList first = new ObjectArrayList();
    public final ObjectArrayList second = new ObjectArrayList();
}
