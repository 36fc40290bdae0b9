/*
 * Chains two ContextPolicy instances so callers can use them as one. createHandler falls back from
 * the first policy to the second.
 */
package unnamed;

/** Composes two policies: queries hold if either holds, transformations apply the first and then the second. */
public final class CombinedFilter extends ContextPolicy {
  public final ContextPolicy first;
  public final ContextPolicy second;

  public CombinedFilter(ContextPolicy first, ContextPolicy second) {
    super();
    this.first = first;
    this.second = second;
  }


  @Override
  public final boolean isLazy() {
    // When first is lazy, second.isLazy is never called, because the || operator short-circuits.
    return first.isLazy() || second.isLazy();
  }

  @Override
  public final boolean isBounded() {
    return first.isBounded() || second.isBounded();
  }

  @Override
  public final Annotations normalize(Annotations format) {
    // getClass rejects a null format with a NullPointerException before either policy runs.
    format.getClass();
    Annotations ann = first.normalize(format);
    return second.normalize(ann);
  }

  @Override
  public final TypeProjection createHandler(ListenerRequest request) {
    // second is asked only when first returns null, so first wins whenever both could produce a
    // handler.
    TypeProjection handler = first.createHandler(request);
    if (handler == null) {
      return second.createHandler(request);
    }
    return handler;
  }

  @Override
  public final ListenerRequest applyContext(ListenerRequest request, Variance route) {
    request.getClass();
    route.getClass();
    ListenerRequest applied = first.applyContext(request, route);
    // second receives first's output, so swapping the two policies can change the result.
    return second.applyContext(applied, route);
  }

}
