/*
 * Immutable pairing of a Class with the BindingHandler that serves it.
 */
package unnamed;

public final class ClassBinding {
    public final Class clazz;
    public final BindingHandler handler;

    public ClassBinding(Class clazz, BindingHandler handler) {
        this.clazz = clazz;
        this.handler = handler;
    }
}
