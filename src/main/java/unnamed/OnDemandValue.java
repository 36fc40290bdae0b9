/*
 * A value read on demand, with a check for whether it is initialized.
 */
package unnamed;

public interface OnDemandValue {
    Object getValue();

    boolean isInitialized();
}
