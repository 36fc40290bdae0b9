/*
 * Wraps a ListenerRequest in the base provider and prints its type after a {Transient} prefix.
 */
package unnamed;

public final class TransientDescriptor
        extends BaseFragmentProvider {

    @Override
    public String toString() {
        return "{Transient} : " + this.getType();
    }

    public TransientDescriptor(ListenerRequest typeInterface) {
        super(typeInterface);
    }
}
