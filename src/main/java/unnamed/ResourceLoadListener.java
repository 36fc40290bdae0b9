/*
 * Image load callback reporting either a failed load or a ready resource with its data source.
 */
package unnamed;

public interface ResourceLoadListener<R> {
    boolean onLoadFailed(GlideModel glideModel, Object obj, ImageTarget<R> imageTarget, boolean z);

    boolean onResourceReady(R r, Object obj, ImageTarget<R> imageTarget, DataSource dataSource, boolean z);
}
