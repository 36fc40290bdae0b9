/*
 * Final class with no behavior of its own, exposing one shared INSTANCE.
 */
package unnamed;

public final class EmptyAction {
    public static final EmptyAction INSTANCE = new EmptyAction();
}
