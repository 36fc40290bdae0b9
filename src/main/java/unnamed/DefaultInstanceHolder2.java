/*
 * Exposes a shared INSTANCE of this CloneableBase subclass, which adds no members.
 */
package unnamed;

public final class DefaultInstanceHolder2 extends CloneableBase {
    public static final DefaultInstanceHolder2 INSTANCE = new DefaultInstanceHolder2();
}
