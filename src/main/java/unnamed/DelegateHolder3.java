/*
 * Extends HolderBase and keeps the DelegateTarget passed to its constructor in a final field.
 */
package unnamed;

public final class DelegateHolder3 extends HolderBase {
    public final DelegateTarget delegate;

    public DelegateHolder3(DelegateTarget initialDelegate) {
        this.delegate = initialDelegate;
    }
}
