/*
 * Callable that loads an animation composition for a URL, chosen by kind. Kind 0 creates the
 * shared file cache and downloader on first use, tries the cached file for the URL when a cache
 * key is given, and otherwise fetches over HTTP. Any composition it loads is then stored in
 * AnimationCompositionCache under the cache key. Any other kind delegates to
 * AnimationCompositionLoader.loadSync. On the fetch path failures come back inside an
 * AnimationResult rather than being thrown.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.Callable;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

public final class LottieFetchTask implements Callable {
    public final int kind;
    public final Context context;
    public final String url;
    public final String cacheKey;

    public LottieFetchTask(Context aContext, String aUrl, int aKind, String aCacheKey) {
        this.context = aContext;
        this.url = aUrl;
        this.kind = aKind;
        this.cacheKey = aCacheKey;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.kind) {
            case 0: {
                Context context = this.context;
                String url = this.url;
                String cacheKey = this.cacheKey;

                // Read without a lock first, then recheck inside synchronized so only one thread
                // builds the downloader; the file cache uses the same pattern nested inside under
                // its own class lock.
                AnimationDownloader downloader = AnimationSingletons.downloader;
                if (downloader == null) {
                    synchronized (AnimationDownloader.class) {
                        downloader = AnimationSingletons.downloader;
                        if (downloader == null) {
                            // The application context is passed to the cache rather than the given
                            // context, so an Activity context is not held by the shared singleton.
                            Context applicationContext = context.getApplicationContext();
                            AnimationFileCache fileCache = AnimationSingletons.fileCache;
                            if (fileCache == null) {
                                synchronized (AnimationFileCache.class) {
                                    fileCache = AnimationSingletons.fileCache;
                                    if (fileCache == null) {
                                        fileCache = new AnimationFileCache(new CacheDirectoryProvider(applicationContext));
                                        AnimationSingletons.fileCache = fileCache;
                                    }
                                }
                            }
                            downloader = new AnimationDownloader(fileCache, new HttpAnimationFetcher());
                            AnimationSingletons.downloader = downloader;
                        }
                    }
                }

                // Try the file cache first
                AnimationComposition composition = null;
                // Without a cache key the file cache is never consulted and the network path
                // always runs.
                if (cacheKey != null) {
                    AnimationFileCache fileCache = (AnimationFileCache) downloader.fileCache;
                    Pair<AnimationFileType, InputStream> cached = null;
                    File file = null;
                    FileInputStream stream = null;
                    try {
                        // A missing or unopenable file leaves stream null, which skips the cache.
                        file = fileCache.getCachedFile(url);
                        if (file != null) {
                            stream = new FileInputStream(file);
                        }
                    } catch (FileNotFoundException e) {
                        stream = null;
                    }
                    if (stream != null) {
                        // The file name decides the decoder: .zip as a zip archive, .gz as
                        // gzip-compressed JSON, anything else as plain JSON.
                        AnimationFileType fileType = file.getAbsolutePath().endsWith(".zip") ? AnimationFileType.ZIP
                                : file.getAbsolutePath().endsWith(".gz") ? AnimationFileType.GZIP : AnimationFileType.JSON;
                        file.getAbsolutePath();
                        AnimationLogger.debug();
                        cached = new Pair<>(fileType, stream);
                    }

                    if (cached != null) {
                        AnimationFileType fileType = cached.first;
                        InputStream input = cached.second;
                        AnimationResult cachedResult;
                        switch (fileType) {
                            case ZIP:
                                cachedResult = AnimationCompositionLoader.fromZipStream(context, new ZipInputStream(input), cacheKey);
                                break;
                            case GZIP:
                                try {
                                    cachedResult = AnimationCompositionLoader.fromJsonSource(
                                            SharedUtils.bufferedSource(new GZIPInputStream(input)), cacheKey);
                                } catch (IOException e) {
                                    // A failure opening the gzip stream becomes an error result
                                    // instead of propagating.
                                    cachedResult = new AnimationResult(e);
                                }
                                break;
                            default:
                                cachedResult = AnimationCompositionLoader.fromJsonSource(SharedUtils.bufferedSource(input), cacheKey);
                                break;
                        }
                        // A cached result without a composition leaves composition null, so
                        // control falls through to the network fetch.
                        composition = cachedResult.value;
                    }
                }

                AnimationResult result;
                if (composition == null) {
                    AnimationLogger.debug();
                    AnimationLogger.debug();
                    HttpFetchResult fetchResult = null;
                    try {
                        fetchResult = HttpAnimationFetcher.fetch(url);
                        HttpURLConnection connection = (HttpURLConnection) fetchResult.connection;
                        boolean successful;
                        try {
                            // Only 2xx codes count as success: 200/100 is 2 and passes, 304/100 is
                            // 3 and fails. An IOException reading the code is also treated as
                            // failure.
                            successful = connection.getResponseCode() / 100 == 2;
                        } catch (IOException e) {
                            successful = false;
                        }
                        if (successful) {
                            // The response stream and content type go to the downloader, and its
                            // result is used as is.
                            result = downloader.fromInputStream(context, url, connection.getInputStream(),
                                    connection.getContentType(), cacheKey);
                            AnimationComposition downloaded = result.value;
                            AnimationLogger.debug();
                        } else {
                            // A non-2xx response becomes an error result carrying the text from
                            // the fetch's error().
                            result = new AnimationResult(new IllegalArgumentException(fetchResult.error()));
                        }
                    } catch (Exception e) {
                        // Any exception during the fetch is captured in the result rather than
                        // thrown from call().
                        result = new AnimationResult(e);
                    } finally {
                        // Once created, the fetch result is closed whether the request succeeded
                        // or failed.
                        if (fetchResult != null) {
                            try {
                                // close() declares no checked exception; this keeps the catch clause valid
                                if (false) {
                                    throw (IOException) null;
                                }
                                fetchResult.close();
                            } catch (IOException e) {
                                AnimationLogger.warning("LottieFetchResult close failed ");
                            }
                        }
                    }
                } else {
                    // A cache hit is wrapped as a result without touching the network.
                    result = new AnimationResult(composition);
                }

                // Only loads with a cache key and a non-null composition go into the in-memory
                // cache, whether they came from the file or the network.
                if (cacheKey != null) {
                    AnimationComposition loaded = result.value;
                    if (loaded != null) {
                        AnimationCompositionCache.INSTANCE.cache.put(cacheKey, loaded);
                    }
                }
                return result;
            }
            default:
                // Other kinds load synchronously with the same context, URL and cache key.
                return AnimationCompositionLoader.loadSync(this.context, this.url, this.cacheKey);
        }
    }
}
