/*
 * SubmitRequest implementation with no state or behaviour of its own.
 */
package unnamed;

public final class EmptyMarker6 implements SubmitRequest {
}
