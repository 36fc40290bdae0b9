/*
 * Searches a list of cache keys for a file already stored in the disk cache. For that file it then
 * tries the registry's model loaders until one yields load data whose data class has a load path,
 * and it starts that fetch with itself as the callback. startNext resumes where the previous call
 * stopped, using sourceIdIndex and modelLoaderIndex as cursors. The fetch result is passed to the
 * callback marked DATA_DISK_CACHE, together with the key that located the file.
 */
package unnamed;

import java.io.File;
import java.util.List;

public final class DataCacheGenerator implements DataGenerator, ResultCallback4 {
    public final List cacheKeys;
    public File cacheFile;
    public final LoadHelper helper;
    public final RequestListener callback;
    public List modelLoaders;
    public int modelLoaderIndex;
    public volatile ModelLoadData loadData;
    public ResourceKey sourceKey;
    /**
     * Starts at -1, so the first increment in startNext reads key 0.
     */
    public int sourceIdIndex = -1;

    public DataCacheGenerator(List cacheKeys, LoadHelper helper, RequestListener callback) {
        this.cacheKeys = cacheKeys;
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final boolean startNext() {
        while (true) {
            boolean started = false;
            // Loaders left over for the current cache file are tried before moving to another key.
            // Once this branch runs it returns, even when no loader started, and the next call
            // then moves on to the next key.
            if (this.modelLoaders != null && this.modelLoaderIndex < this.modelLoaders.size()) {
                this.loadData = null;
                while (!started && this.modelLoaderIndex < this.modelLoaders.size()) {
                    List list = this.modelLoaders;
                    int index = this.modelLoaderIndex;
                    this.modelLoaderIndex = index + 1;
                    DataModelLoader modelLoader = (DataModelLoader) list.get(index);
                    File file = this.cacheFile;
                    LoadHelper loadHelper = this.helper;
                    this.loadData = modelLoader.buildLoadData(file, loadHelper.width, loadHelper.height, loadHelper.options);
                    if (this.loadData != null) {
                        LoadHelper currentHelper = this.helper;
                        Class dataClass = this.loadData.fetcher.getDataClass();
                        // A loader counts only if the registry can convert its data class into the
                        // helper's resource and transcode classes. Otherwise the inner loop goes
                        // on to the next loader.
                        if (currentHelper.context.getRegistry().getLoadPath(dataClass, currentHelper.resourceClass, currentHelper.transcodeClass) != null) {
                            this.loadData.fetcher.load(this.helper.priority, this);
                            started = true;
                        }
                    }
                }
                return started;
            }
            int nextIndex = this.sourceIdIndex + 1;
            this.sourceIdIndex = nextIndex;
            if (nextIndex >= this.cacheKeys.size()) {
                return false;
            }
            ResourceKey resourceKey = (ResourceKey) this.cacheKeys.get(this.sourceIdIndex);
            LoadHelper sourceHelper = this.helper;
            SourceCacheKey cacheKey = new SourceCacheKey(resourceKey, sourceHelper.signature);
            // A null file means nothing is cached for this key under the current signature. In
            // that case the outer loop advances to the next key, and it returns false once the
            // keys run out.
            this.cacheFile = sourceHelper.diskCacheProvider.getDiskCache().get(cacheKey);
            File file2 = this.cacheFile;
            if (file2 != null) {
                this.sourceKey = resourceKey;
                this.modelLoaders = this.helper.context.getRegistry().getModelLoaders(file2);
                this.modelLoaderIndex = 0;
            }
        }
    }

    @Override
    public final void cancel() {
        // Read once into a local because loadData is volatile and startNext can replace it or set
        // it to null between reads.
        ModelLoadData current = this.loadData;
        if (current != null) {
            current.fetcher.cancel();
        }
    }

    @Override
    public final void onFailure2(Exception exc) {
        RequestListener requestListener = this.callback;
        ResourceKey resourceKey = this.sourceKey;
        ModelLoadData current = this.loadData;
        requestListener.onFailure(resourceKey, exc, current.fetcher, DataSource.DATA_DISK_CACHE);
    }

    @Override
    public final void onSuccess(Object data) {
        RequestListener requestListener = this.callback;
        ResourceKey resourceKey = this.sourceKey;
        ModelLoadData current = this.loadData;
        // The key that located the cached file is passed both as the source key and as the last
        // argument.
        requestListener.onSuccess(resourceKey, data, current.fetcher, DataSource.DATA_DISK_CACHE, this.sourceKey);
    }
}
