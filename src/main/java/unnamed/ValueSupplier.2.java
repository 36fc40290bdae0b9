/*
 * Single-method supplier that returns a SuppliedValue on each get call.
 */
package unnamed;

public interface ValueSupplier {
    SuppliedValue get();
}
