/*
 * Declares a router that checks whether it accepts a submit request, routes it with suspension and
 * exposes a Flow target.
 */
package unnamed;

public interface RequestRouter {
    Object routeSuspending(SubmitRequest request, Continuation continuation);

    Flow getTarget();

    boolean accepts(SubmitRequest request);
}
