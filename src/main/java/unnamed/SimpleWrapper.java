/*
 * Fragment provider over an Annotations delegate. The second constructor does not keep its config
 * argument.
 */
package unnamed;

public final class SimpleWrapper extends BaseFragmentProvider {

    public SimpleWrapper(Annotations delegate) {
        super(delegate);
    }

    public SimpleWrapper(Annotations delegate, SnapshotConfig config) {
        super(delegate);
    }
}
