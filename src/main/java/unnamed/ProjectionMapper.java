/*
 * Non-ProjectionKey keys yield null. Otherwise the key's projection is returned as is, unless its
 * c() is true; then a VarianceProjection of its b() with OUT_VARIANCE is returned instead.
 */
package unnamed;

public final class ProjectionMapper extends TypeProjectionBase {
    @Override // unnamed.TypeProjectionBase
    public final nhg resolveProjection(mgg key) {
        nhg projection;
        ProjectionKey projectionKey = key instanceof ProjectionKey ? (ProjectionKey) key : null;
        if (projectionKey != null) {
            if (projectionKey.projection().c()) {
                projection = new VarianceProjection(projectionKey.projection().b(), Variance2.OUT_VARIANCE);
            } else {
                projection = projectionKey.projection();
            }
            return projection;
        }
        return null;
    }
}
