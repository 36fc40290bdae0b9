/*
 * Holds the single shared instance of a DiffCallbackBase subclass that adds no members.
 */
package unnamed;

public final class SingletonHolder2 extends DiffCallbackBase {
    public static final SingletonHolder2 INSTANCE = new SingletonHolder2();
}
