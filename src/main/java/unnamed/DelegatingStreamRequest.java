/*
 * Stream request that only passes its owner to the base class.
 */
package unnamed;

public final class DelegatingStreamRequest extends BaseStreamRequest {
    public DelegatingStreamRequest(Owner owner) {
        super(owner);
    }
}
