/*
 * Resource loading engine. It serves a request from memory when it can, and otherwise starts or
 * joins a background decode job. load builds an EngineKey; loadFromCache checks weakly held active
 * resources first, then the memory cache, and moves any cache hit into active resources. On a
 * miss, startNewJob either adds the callback to a running job with the same key or sets up pooled
 * EngineJob and DecodeJob objects, registers the job and submits the decode. removeJob takes
 * finished jobs out of the map, and onResourceRemoved returns released resources to the memory
 * cache or recycles them.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.bumptech.glide.GlideContext;
import com.bumptech.glide.Priority;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.function.Supplier;

public final class Engine {
    /**
     * Read once when the class loads; it gates the timing calls made around each load step.
     */
    public static final boolean VERBOSE_IS_LOGGABLE = Log.isLoggable("Engine", Log.VERBOSE);
    public final MemoryCache cache;
    public final DiskCacheStore diskCacheProvider;
    public final ListState engineJobFactory;
    public final DecodeJobFactoryHolder decodeJobFactory;
    public final ActiveResources activeResources;
    public final TypeVisitor keyPool;
    public final JobMap jobs;
    public final FieldSetting resourceRecycler;

    public Engine(MemoryCache cache, DiskCacheFactory diskCacheFactory, ExecutorProvider diskCacheExecutor, ExecutorProvider sourceExecutor, ExecutorProvider sourceUnlimitedExecutor, ExecutorProvider animationExecutor, boolean isActiveResourceRetentionAllowed) {
        this.cache = cache;
        this.diskCacheProvider = new DiskCacheStore(diskCacheFactory);
        this.activeResources = new ActiveResources(isActiveResourceRetentionAllowed);
        // The engine sets itself as the active-resource listener while holding both its own lock
        // and the active-resources lock.
        synchronized (this) {
            synchronized (activeResources) {
                activeResources.listener = this;
            }
        }
        this.keyPool = new TypeVisitor(15);
        this.jobs = new JobMap(0);
        // The job factory receives the four executors and is passed this engine as two of its
        // arguments.
        this.engineJobFactory = new ListState(diskCacheExecutor, sourceExecutor, sourceUnlimitedExecutor, animationExecutor, this, this);
        this.decodeJobFactory = new DecodeJobFactoryHolder(diskCacheProvider);
        this.resourceRecycler = new FieldSetting(11);
        ((SizedValueSet) this.cache).host = this;
    }

    /**
     * Runs only when the GlideMemoryTracking tag is loggable at DEBUG. It takes the Bitmap from a
     * Bitmap or BitmapDrawable resource and records it; other resource types are ignored.
     */
    public static void trackBitmap(EngineResource resource) {
        Bitmap destinationBitmap;
        if (Log.isLoggable("GlideMemoryTracking", Log.DEBUG)) {
            Object obj = resource.resourceRef.get();
            if (obj instanceof Bitmap) {
                destinationBitmap = (Bitmap) obj;
            } else if (obj instanceof BitmapDrawable) {
                destinationBitmap = ((BitmapDrawable) obj).getBitmap();
            } else {
                destinationBitmap = null;
            }
            if (destinationBitmap != null) {
                System.identityHashCode(destinationBitmap);
                String str = Build.DEVICE;
                destinationBitmap.getWidth();
                destinationBitmap.getHeight();
                AnimationSpecFactory.recordBitmap(destinationBitmap);
            }
        }
    }

    /**
     * Only an EngineResource can be released; anything else is logged as an error and left alone.
     */
    public static void release(Resource resource) {
        if (resource instanceof EngineResource) {
            ((EngineResource) resource).release();
        } else {
            Logger8.logError("Cannot release anything but an EngineResource");
        }
    }

    /**
     * z3 is the memory-cacheable flag, z4 the unlimited-source-pool flag, z5 the animation-pool
     * flag and z6 only-retrieve-from-cache, as startNewJob assigns them. A memory hit returns null
     * after onResourceReady reports MEMORY_CACHE; otherwise the LoadStatus of the new or joined
     * job is returned.
     */
    public LoadStatus load(GlideContext glideContext, Object obj, ResourceKey resourceKey, int i, int i2, Class cls, Class cls2, Priority priority, Transformation transformation, Map map, boolean z, boolean z2, KeyedOptions keyedOptions, boolean z3, boolean z4, boolean z5, boolean z6, ResourceCallback resourceCallback, Executor executor) {
        long j = 0;
        if (VERBOSE_IS_LOGGABLE) {
            int i3 = TraceUtils.traceId;
            j = SystemClock.elapsedRealtimeNanos();
        }
        keyPool.getClass();
        // The key is built from the model, signature, width, height, transformations, resource and
        // transcode classes, and options.
        EngineKey key = new EngineKey(obj, resourceKey, i, i2, map, cls, cls2, keyedOptions);
        EngineResource loadFromCache;
        // The cache check and any job start run under one engine lock, and removeJob takes the
        // same lock, so the job map is checked and updated in a single step. The ready callback
        // runs after the lock is released.
        synchronized (this) {
            loadFromCache = loadFromCache(key, z3, j);
            if (loadFromCache == null) {
                return startNewJob(glideContext, obj, resourceKey, i, i2, cls, cls2, priority, transformation, map, z, z2, keyedOptions, z3, z4, z5, z6, resourceCallback, executor, key, j);
            }
        }
        resourceCallback.onResourceReady(loadFromCache, DataSource.MEMORY_CACHE, false);
        return null;
    }

    /**
     * Memory is skipped entirely when the request is not memory-cacheable. Lookup order is active
     * resources, then the memory cache. A resource found in either is acquired before it is
     * returned, adding one reference for the caller.
     */
    public EngineResource loadFromCache(EngineKey key, boolean isMemoryCacheable, long startTime) {
        EngineResource activeRef;
        Object cached;
        if (!isMemoryCacheable) {
            return null;
        }
        ActiveResources activeResources = this.activeResources;
        synchronized (activeResources) {
            ResourceWeakReference ref = (ResourceWeakReference) activeResources.activeMap.get(key);
            if (ref == null) {
                activeRef = null;
            } else {
                activeRef = (EngineResource) ref.get();
                // A cleared weak reference has lost its resource, so the stale entry is cleaned up
                // and the lookup falls through to the memory cache.
                if (activeRef == null) {
                    activeResources.cleanupReference(ref);
                }
            }
        }
        if (activeRef != null) {
            activeRef.acquire();
        }
        if (activeRef != null) {
            if (VERBOSE_IS_LOGGABLE) {
                int traceId = TraceUtils.traceId;
                SystemClock.elapsedRealtimeNanos();
                Objects.toString(key);
            }
            if (Log.isLoggable("GlideMemoryTracking", Log.DEBUG)) {
                trackBitmap(activeRef);
            }
            return activeRef;
        }
        SizedValueSet sizedValueSet = (SizedValueSet) this.cache;
        synchronized (sizedValueSet) {
            // The entry is removed rather than read, so it leaves the memory cache as it becomes
            // active. The cache's running size drops by the entry's index value.
            SizedCacheEntry removed = (SizedCacheEntry) sizedValueSet.map.remove(key);
            if (removed == null) {
                cached = null;
            } else {
                sizedValueSet.size -= removed.index;
                cached = removed.value;
            }
        }
        Resource cachedResource = (Resource) cached;
        // A cached value that is not already an EngineResource is wrapped in a new one with both
        // flags true, the key, and this engine.
        EngineResource resource = cachedResource == null ? null : cachedResource instanceof EngineResource ? (EngineResource) cachedResource : new EngineResource(cachedResource, true, true, key, this);
        if (resource != null) {
            // The resource is acquired before it is activated, so it already counts as in use when
            // it enters active resources.
            resource.acquire();
            this.activeResources.activate(key, resource);
        }
        if (resource != null) {
            if (VERBOSE_IS_LOGGABLE) {
                int traceId2 = TraceUtils.traceId;
                SystemClock.elapsedRealtimeNanos();
                Objects.toString(key);
            }
            if (Log.isLoggable("GlideMemoryTracking", Log.DEBUG)) {
                trackBitmap(resource);
            }
            return resource;
        }
        return null;
    }

    /**
     * A cacheable result becomes an active resource. The job is removed from the map that matches
     * its only-from-cache flag, but only if that map still holds this exact job for the key, so a
     * newer job under the same key is left in place.
     */
    public synchronized void removeJob(EngineJob engineJob, EngineKey key, EngineResource resource) {
        if (resource != null && resource.isCacheable) {
            this.activeResources.activate(key, resource);
        }
        JobMap jobs = this.jobs;
        jobs.getClass();
        HashMap m = engineJob.onlyRetrieveFromCache ? jobs.onlyCacheJobs : jobs.jobs;
        if (engineJob == m.get(key)) {
            m.remove(key);
        }
    }

    /**
     * Unlinks and clears the resource's weak reference in active resources. A cacheable resource
     * is then put back into the memory cache, and a non-cacheable one is recycled.
     */
    public void onResourceRemoved(ResourceKey key, EngineResource resource) {
        ActiveResources activeResources = this.activeResources;
        synchronized (activeResources) {
            ResourceWeakReference ref = (ResourceWeakReference) activeResources.activeMap.remove(key);
            if (ref != null) {
                ref.owner = null;
                ref.clear();
            }
        }
        if (resource.isCacheable) {
            ((SizedValueSet) this.cache).put(key, resource);
        } else {
            this.resourceRecycler.recycle(resource, false);
        }
    }

    /**
     * Shuts down the four job executors and clears the disk cache if one exists. It then marks
     * active resources as shut down and stops their cleanup executor when one is present.
     */
    public void shutdown() {
        ListState listState = this.engineJobFactory;
        MediaUtils3.shutdownExecutor((ExecutorProvider) listState.sourceExecutor);
        MediaUtils3.shutdownExecutor((ExecutorProvider) listState.diskExecutor);
        MediaUtils3.shutdownExecutor((ExecutorProvider) listState.animationExecutor);
        MediaUtils3.shutdownExecutor((ExecutorProvider) listState.networkExecutor);
        DiskCacheStore diskCacheStore = this.diskCacheProvider;
        synchronized (diskCacheStore) {
            if (((DiskCache) diskCacheStore.diskCache) != null) {
                ((DiskCache) diskCacheStore.diskCache).clear();
            }
        }
        ActiveResources activeResources = this.activeResources;
        activeResources.isShutdown = true;
        ExecutorService executorService = activeResources.cleanupExecutor;
        if (executorService != null) {
            MediaUtils3.shutdownExecutor(executorService);
        }
    }

    /**
     * If a job for the same key already exists in the map for this cache mode, the callback is
     * added to it. Only-from-cache jobs and normal jobs are kept in separate maps, so neither kind
     * joins the other.
     */
    public LoadStatus startNewJob(GlideContext glideContext, Object model, ResourceKey resourceKey, int i, int i2, Class cls, Class cls2, Priority priority, Transformation transformation, Map map, boolean z, boolean z2, KeyedOptions keyedOptions, boolean z3, boolean z4, boolean z5, boolean z6, ResourceCallback resourceCallback, Executor executor, EngineKey key, long startTime) {
        JobMap jobs = this.jobs;
        HashMap m = z6 ? jobs.onlyCacheJobs : jobs.jobs;
        EngineJob existingJob = (EngineJob) m.get(key);
        if (existingJob != null) {
            existingJob.addCallback(resourceCallback, executor);
            if (VERBOSE_IS_LOGGABLE) {
                int traceId = TraceUtils.traceId;
                SystemClock.elapsedRealtimeNanos();
                Objects.toString(key);
            }
            return new LoadStatus(this, resourceCallback, existingJob);
        }
        // EngineJob and DecodeJob come from pools and are reset field by field here, so every
        // request-specific field is assigned before the decode is submitted.
        EngineJob engineJob = (EngineJob) ((ThemeWrapper) this.engineJobFactory.engineJobPool).get();
        synchronized (engineJob) {
            engineJob.key = key;
            engineJob.isMemoryCacheable = z3;
            engineJob.useUnlimitedSourcePool = z4;
            engineJob.useAnimationPool = z5;
            engineJob.onlyRetrieveFromCache = z6;
        }
        DecodeJobFactoryHolder decodeJobFactoryHolder = this.decodeJobFactory;
        DecodeJob decodeJob = (DecodeJob) ((ThemeWrapper) decodeJobFactoryHolder.payload).get();
        // Each decode job gets the next value of the factory's counter as its id.
        int i4 = decodeJobFactoryHolder.count;
        decodeJobFactoryHolder.count = i4 + 1;
        DecodeHelper decodeHelper = decodeJob.helper;
        DiskCacheStore diskCacheStore = decodeJob.diskCacheProvider;
        decodeHelper.glideContext = glideContext;
        decodeHelper.model = model;
        decodeHelper.signature = resourceKey;
        decodeHelper.width = i;
        decodeHelper.height = i2;
        decodeHelper.transformation = transformation;
        decodeHelper.resourceClass = cls;
        decodeHelper.diskCacheProvider = diskCacheStore;
        decodeHelper.transcodeClass = cls2;
        decodeHelper.priority = priority;
        decodeHelper.options = keyedOptions;
        decodeHelper.transformations = map;
        decodeHelper.isTransformationRequired = z;
        decodeHelper.isScaleOnlyOrNoTransform = z2;
        decodeJob.glideContext = glideContext;
        decodeJob.signature = resourceKey;
        decodeJob.priority = priority;
        decodeJob.key = key;
        decodeJob.width = i;
        decodeJob.height = i2;
        decodeJob.transformation = transformation;
        decodeJob.onlyRetrieveFromCache = z6;
        decodeJob.options = keyedOptions;
        decodeJob.engineJob = engineJob;
        decodeJob.id = i4;
        decodeJob.stage = LoadStage.INITIALIZE;
        decodeJob.model = model;
        decodeJob.experiments = glideContext.getExperiments();
        decodeJob.supplier = (Supplier) keyedOptions.getOption(DecodeJob.CACHE_OPTION);
        // The job is registered under the key before its callback is added and before it runs, so
        // a later identical request finds it and joins it.
        JobMap jobs2 = this.jobs;
        jobs2.getClass();
        (engineJob.onlyRetrieveFromCache ? jobs2.onlyCacheJobs : jobs2.jobs).put(key, engineJob);
        engineJob.addCallback(resourceCallback, executor);
        synchronized (engineJob) {
            engineJob.decodeJob = decodeJob;
            // The executor follows the first stage. A resource-cache or data-cache stage uses the
            // disk cache executor; otherwise the unlimited source pool, the animation pool or the
            // regular source pool is chosen by flag, in that order of priority.
            Stage nextStage = decodeJob.getNextStage(Stage.INITIALIZE);
            ExecutorService executorService = (nextStage == Stage.RESOURCE_CACHE || nextStage == Stage.DATA_CACHE) ? engineJob.diskCacheExecutor : engineJob.useUnlimitedSourcePool ? engineJob.unlimitedSourceExecutor : engineJob.useAnimationPool ? engineJob.animationExecutor : engineJob.sourceExecutor;
            executorService.execute(decodeJob);
        }
        if (VERBOSE_IS_LOGGABLE) {
            int traceId2 = TraceUtils.traceId;
            SystemClock.elapsedRealtimeNanos();
            Objects.toString(key);
        }
        return new LoadStatus(this, resourceCallback, engineJob);
    }
}
