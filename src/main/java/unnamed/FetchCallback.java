package unnamed;

/**
 * Receives the outcome of a fetch.
 */
public interface FetchCallback {

  /**
   * Called when the fetch failed.
   */
  void onFailure(ResourceKey key, Exception error, Fetcher target, FetchOrigin dataSource);

  /**
   * Called when the fetch produced data.
   */
  void onSuccess(ResourceKey resource, Object model, Fetcher target, FetchOrigin dataSource, ResourceKey originKey);
}
