/*
 * Stateless SubmitRequest with no members, so an instance carries meaning only through its type.
 */
package unnamed;

public final class NoopEventMarker implements SubmitRequest {}
