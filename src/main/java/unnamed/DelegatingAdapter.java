/*
 * Adapts one object to many single-method callback and service interfaces. Each constructor stores
 * a delegate and a kind tag, and most methods cast the delegate to the type they expect and
 * forward to it. The calls cover several areas: fling decay math, an image loader's memory-cache
 * key building and lookup, snapshot read observation, map UI toggles sent through a parcel, and
 * callbacks for report fragments and toolbars. The only shared state is the delegate, which
 * runAndWatch may replace. A caller must pair a constructor with the methods that match its
 * delegate's type.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.zoho.creator.a.localstorage.app.db.ZCAppDatabase;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.session.helper.ObjectSessionReferrerDbHelper;
import com.zoho.creator.ui.base.session.model.ObjectReferrerInfo;
import com.zoho.creator.ui.base.zcmaps.OnCameraIdleListener;
import com.zoho.creator.ui.report.listreport.ListReportAdapter;
import com.zoho.creator.ui.report.listreport.ListReportFragment;
import com.zoho.creator.ui.report.listreport.ListReportRecordsFragment;
import com.zoho.creator.ui.report.map.MapReportFragment;

import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.ResponseBody;

/**
 * Calling a method whose cast does not match the stored delegate throws ClassCastException. With
 * the int-only constructor the delegate stays null except for kind 20, so forwarding methods on
 * such an instance fail.
 */
public final class DelegatingAdapter implements ChildBoundsCallback, QueueFlusher, ObjectSessionReferrerDbHelper, ResponseConverter, SheetHolderFactory, DataStoreApi, AggregateSummaryAction, ViewAttachListener, CacheKeyUpdater, FloatDecaySpec, ConfirmListener, DismissListener, MenuCallback, RecordActionListener, RemoteCallHandler, OnCameraIdleListener, ValueSupplier, InstanceProvider, LazyInstance {
    /**
     * Tag fixed by the constructor. Of the methods shown, only provide() branches on it: 26 reads
     * from a ProviderModule, and any other value reads a ValueHolder.
     */
    public final int kind;
    /**
     * Public and mutable: runAndWatch swaps a single-channel manager for a multi-channel one here,
     * so code that cached the old delegate keeps the released manager.
     */
    public Object delegate;

    /**
     * Chooses the insets controller by platform level, wrapping the view in a MultiTargetAdapter.
     * The checks run from highest to lowest, so SDK 33 fails the 35 test and gets
     * SystemBarsControllerApi30, while SDK 28 gets EdgeToEdgeControllerApi26.
     */
    public DelegatingAdapter(Window window, View view) {
        this.kind = 22;
        MultiTargetAdapter delegate = new MultiTargetAdapter(view);
        int i = Build.VERSION.SDK_INT;
        if (i >= 35) {
            this.delegate = new ApiLevel35InsetsController(window, delegate);
        } else if (i >= 30) {
            this.delegate = new SystemBarsControllerApi30(window, delegate);
        } else if (i >= 26) {
            this.delegate = new EdgeToEdgeControllerApi26(window, delegate);
        } else {
            this.delegate = new EdgeToEdgeControllerBase(window, delegate);
        }
    }

    /**
     * Computes the fling's total travel from the log decay time of velocity f2, then adds it to
     * start position f with the velocity's sign. Velocity 0 gives signum 0, so the result is just
     * f.
     */
    @Override
    public final float getSplineDistance(float f, float f2) {
        DecayFloatSpec spec = (DecayFloatSpec) this.delegate;
        double d = spec.getLogDecayTime(f2);
        double d2 = SplineConstants.decelerationRate;
        double scale = spec.friction * spec.coefficient;
        // With log decay time d and deceleration rate r, the distance is exp(d * r / (r - 1))
        // times friction times the density coefficient set by the ScreenDensity constructor.
        float distance = (float) (Math.exp((d2 / (d2 - 1.0d)) * d) * scale);
        return (Math.signum(f2) * distance) + f;
    }

    /**
     * Generic form: stores any delegate under the given kind, and the caller must choose a kind
     * that matches the delegate's type.
     */
    public DelegatingAdapter(Object obj, int i) {
        this.kind = i;
        this.delegate = obj;
    }

    @Override
    public final void flush() {
        ((PendingWorkQueue) this.delegate).flush();
    }

    /**
     * Does nothing when no action handler is attached to the fragment.
     */
    @Override
    public final void showAggregateSummary() {
        ReportActionHandler handler = ((ListReportFragment) this.delegate).actionHandler;
        if (handler != null) {
            handler.handleAction(ReportAction.VIEW_AGGREGATE_SUMMARY, new ActionCallback(18));
        }
    }

    @Override
    public final View getChildView(int i) {
        return ((RecyclerView.LayoutManager) this.delegate).getChildAt(i);
    }

    /**
     * Only the loader is kept. readFromMemoryCache and buildCacheKey both cast the delegate to
     * ImageLoaderCore.
     */
    public DelegatingAdapter(ImageLoaderCore loader, MemoryCacheOptions options) {
        this.kind = 2;
        this.delegate = loader;
    }

    /**
     * Converts elapsed nanoseconds to a fraction of the fling duration and scales the spline's
     * velocity coefficient by distance / duration, times 1000 to give units per second. For
     * example, 150000000 ns becomes 150 ms, and with a 300 ms duration the fraction is 0.5.
     */
    @Override
    public final float getSplineVelocity(long j, float f) {
        // Integer division truncates to whole milliseconds, so 1999999 ns counts as 1 ms.
        long j2 = j / 1000000;
        FlingInfo info = ((DecayFloatSpec) this.delegate).getFlingInfo(f);
        long duration = info.duration;
        float velocityCoefficient = FlingSpline.flingPosition(duration > 0 ? ((float) j2) / duration : 1.0f).velocityCoefficient;
        return Math.signum(info.initialVelocity) * velocityCoefficient * info.distance / duration * 1000.0f;
    }

    /**
     * The DAO is fetched once at construction and reused for every later call.
     */
    public DelegatingAdapter(ZCAppDatabase zCAppDatabase) {
        this.kind = 4;
        this.delegate = zCAppDatabase.getIntentFragmentDao();
    }

    /**
     * Right edge including decorations, pushed outward by the item's right margin. getViewLeft
     * subtracts the left margin in the same way.
     */
    @Override
    public final int getViewRight(View view) {
        ItemLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        return ((RecyclerView.LayoutManager) this.delegate).getDecoratedRight(view) + layoutParams.rightMargin;
    }

    /**
     * Held weakly so the adapter does not keep the component reachable. Readers must handle a
     * cleared reference.
     */
    public DelegatingAdapter(ReferencedComponent component) {
        this.kind = 21;
        this.delegate = new WeakReference<>(component);
    }

    /**
     * Same time-to-fraction mapping as getSplineVelocity. Fractions past the duration are not
     * clamped here, and a non-positive duration uses fraction 1, which means the full distance.
     * The signed travel is added to start position f.
     */
    @Override
    public final float getSplinePosition(long j, float f, float f2) {
        long j2 = j / 1000000;
        FlingInfo info = ((DecayFloatSpec) this.delegate).getFlingInfo(f2);
        long duration = info.duration;
        float f4 = duration > 0 ? ((float) j2) / duration : 1.0f;
        float distance = info.distance;
        return Math.signum(info.initialVelocity) * distance * FlingSpline.flingPosition(f4).distanceCoefficient + f;
    }

    /**
     * Only kind 20 gets a delegate: the 8-byte buffer that updateDigest reuses to serialize one
     * long.
     */
    public DelegatingAdapter(int i) {
        this.kind = i;
        switch (i) {
            case 20:
                this.delegate = ByteBuffer.allocate(8);
                break;
            default:
                break;
        }
    }

    /**
     * Commits the pending edit and looks the entry up again. It returns a handle over the fresh
     * snapshot, or null when the cache has no readable entry for that key.
     */
    public final DiskSnapshotHandle tryAcquire() {
        DiskCacheEditor editor = (DiskCacheEditor) this.delegate;
        DiskLruStore cache = (DiskLruStore) editor.cache;
        DiskSnapshot snapshot;
        // The commit and the lookup share the cache's monitor, so no other cache operation can
        // change the entry between them.
        synchronized (cache) {
            editor.finish(true);
            snapshot = cache.get(((CacheEntry) editor.entry).key);
        }
        if (snapshot != null) {
            return new DiskSnapshotHandle(snapshot, 1);
        }
        return null;
    }

    /**
     * Returns a cached image only if it is usable for this request. The strong LRU map is checked
     * first, then the weak entries. A hit is rejected when it is a hardware bitmap the request
     * forbids, when its recorded size string differs, or when its scale does not fit the requested
     * size and precision. Null means the caller must decode again.
     */
    public final CachedImage readFromMemoryCache(ImageLoadRequest request, MemoryKey key, TargetSize size, ScaleMode scale) {
        CacheMode mode = request.memoryCachePolicy;
        ScalePrecision precision = request.precision;
        // A policy without read access skips the cache entirely, even when an entry exists.
        if (!mode.isReadEnabled()) {
            return null;
        }
        MemoryCacheStore cache = ((ImageLoaderCore) this.delegate).getMemoryCache();
        boolean sampledDefault = false;
        CachedImage cached;
        if (cache != null) {
            synchronized (cache.lock) {
                // The strong map is read directly under the lock, so this lookup does not go
                // through the LRU's own get.
                StrongEntry strongEntry = (StrongEntry) ((LinkedHashMap) ((LruCacheMap) cache.strongCache.lruCache).map).get(key);
                if (strongEntry != null) {
                    cached = new CachedImage(strongEntry.image, strongEntry.extras);
                } else {
                    cached = null;
                }
                if (cached == null) {
                    WeakMemoryStore weakCache = cache.weakCache;
                    // Scans the key's weak entries in order and takes the first whose image has
                    // not been collected. Collected entries are skipped.
                    ArrayList list = (ArrayList) weakCache.entries.get(key);
                    if (list != null) {
                        int count = list.size();
                        int i = 0;
                        while (true) {
                            if (i >= count) {
                                cached = null;
                                break;
                            }
                            WeakEntry entry = (WeakEntry) list.get(i);
                            DecodedImage image = (DecodedImage) entry.imageRef.get();
                            if (image != null) {
                                cached = new CachedImage(image, entry.extras);
                            } else {
                                cached = null;
                            }
                            if (cached != null) {
                                break;
                            }
                            i++;
                        }
                        // Runs after every scan of an existing list, hit or miss, so entries whose
                        // images were collected get pruned.
                        weakCache.cleanUp();
                    } else {
                        cached = null;
                    }
                }
                // A non-shareable image is handed out once, so it leaves the cache here.
                if (cached != null && !cached.image.isShareable()) {
                    synchronized (cache.lock) {
                        LruCacheMap lru = (LruCacheMap) cache.strongCache.lruCache;
                        Object removed = ((LinkedHashMap) lru.map).remove(key);
                        if (removed != null) {
                            lru.size = lru.getSize() - lru.sizeOf(key, removed);
                            lru.entryRemoved(key, removed, null);
                        }
                        cache.weakCache.entries.remove(key);
                    }
                }
            }
        } else {
            cached = null;
        }
        // The checks below run outside the lock on the image that was found.
        if (cached != null) {
            DecodedImage image = cached.image;
            BitmapImage bitmapImage = image instanceof BitmapImage ? (BitmapImage) image : null;
            if (bitmapImage != null) {
                Bitmap.Config config = bitmapImage.bitmap.getConfig();
                // A bitmap with no config is treated as ARGB_8888, which never counts as hardware,
                // so only a real hardware config can be rejected here.
                if (BitmapConfigUtils.isHardware(config == null ? Bitmap.Config.ARGB_8888 : config) && !((Boolean) RequestExtras.fromRequest(request, BitmapRequestKeys.allowHardware)).booleanValue()) {
                    return null;
                }
            }
            // Keys built with transformations carry the exact size string. buildCacheKey adds it,
            // so such entries match only the identical size and skip the scale checks.
            String str = (String) key.extras.get("coil#size");
            if (str != null) {
                if (!str.equals(size.toString())) {
                    return null;
                }
            } else {
                Object obj = cached.extras.get("coil#is_sampled");
                Boolean bool = obj instanceof Boolean ? (Boolean) obj : null;
                // The scale check runs when the entry is marked sampled, or when the request has a
                // concrete size and is not INEXACT. Because && binds tighter than ||, the sampled
                // flag alone is enough.
                if ((bool != null ? bool.booleanValue() : sampledDefault) || !KotlinChecks.areEqual(size, TargetSize.ORIGINAL) && precision != ScalePrecision.INEXACT) {
                    int width = image.getWidth();
                    int height = image.getHeight();
                    TargetSize maxSize;
                    if (image instanceof BitmapImage) {
                        maxSize = (TargetSize) RequestExtras.fromRequest(request, ImageRequestKeys.maxBitmapSize);
                    } else {
                        maxSize = TargetSize.ORIGINAL;
                    }
                    Dimension requestedWidth = size.width;
                    // A dimension that is not in pixels counts as unbounded (Integer.MAX_VALUE),
                    // and the request's max bitmap size caps it. For example, a requested width of
                    // 4000 with a max width of 2048 gives 2048.
                    int widthLimit = requestedWidth instanceof PixelDimension ? ((PixelDimension) requestedWidth).px : Integer.MAX_VALUE;
                    Dimension maxWidth = maxSize.width;
                    int min = Math.min(widthLimit, maxWidth instanceof PixelDimension ? ((PixelDimension) maxWidth).px : Integer.MAX_VALUE);
                    Dimension requestedHeight = size.height;
                    int heightLimit = requestedHeight instanceof PixelDimension ? ((PixelDimension) requestedHeight).px : Integer.MAX_VALUE;
                    Dimension maxHeight = maxSize.height;
                    int min2 = Math.min(heightLimit, maxHeight instanceof PixelDimension ? ((PixelDimension) maxHeight).px : Integer.MAX_VALUE);
                    double d3 = (double) min / width;
                    double d4 = (double) min2 / height;
                    // If either axis is unbounded the ratio on that axis is huge, so FIT is
                    // forced, which picks the smaller ratio and keeps the bounded axis in charge.
                    ScaleMode scale2 = min != Integer.MAX_VALUE && min2 != Integer.MAX_VALUE ? scale : ScaleMode.FIT;
                    int i;
                    switch (scale2) {
                        // FILL keeps the larger of the two ratios and measures the pixel gap on
                        // that axis.
                        case FILL:
                            if (d3 > d4) {
                                i = Math.abs(min - width);
                            } else {
                                d3 = d4;
                                i = Math.abs(min2 - height);
                            }
                            break;
                        // FIT keeps the smaller ratio. For example, a 200x100 image with a 100x100
                        // target gives ratios 0.5 and 1.0, so 0.5 is kept with a gap of |100 -
                        // 200| = 100.
                        case FIT:
                            if (d3 < d4) {
                                i = Math.abs(min - width);
                            } else {
                                d3 = d4;
                                i = Math.abs(min2 - height);
                            }
                            break;
                        default:
                            WhenErrors.noBranchMatched();
                            return null;
                    }
                    // A gap of one pixel or less is accepted as a match without looking at
                    // precision.
                    if (i > 1) {
                        switch (precision) {
                            // EXACT needs the image to be exactly the target size on the chosen
                            // axis. In the 200x100 example the ratio is 0.5, so the entry is
                            // rejected.
                            case EXACT:
                                if (d3 != 1.0d) {
                                    return null;
                                }
                                break;
                            // INEXACT accepts any image at least as large as needed (ratio at most
                            // 1), so the 200x100 example is accepted, and an image that would need
                            // upscaling is rejected.
                            case INEXACT:
                                if (d3 > 1.0d) {
                                    return null;
                                }
                                break;
                            default:
                                WhenErrors.noBranchMatched();
                                return null;
                        }
                    }
                }
            }
            return cached;
        }
        return null;
    }

    /**
     * Builds the memory-cache key. Null means either the cache is disabled or no keyer produced a
     * key. An explicit key on the request wins. Otherwise the registry's keyers are tried in
     * order, and the first one whose type matches and returns non-null text supplies the key.
     */
    public final MemoryKey buildCacheKey(ImageLoadRequest request, Object obj, LoadOptions options, LoadEventListener listener) {
        String b;
        CacheMode mode = request.memoryCachePolicy;
        Map map = request.memoryCacheKeyExtras;
        // Disabled caching returns no key, so both reading and writing are skipped.
        if (mode == CacheMode.DISABLED) {
            return null;
        }
        String str2 = request.memoryCacheKey;
        // An explicit key is used as given, with the request's extras and no size entry, even when
        // transformations are set.
        if (str2 != null) {
            return new MemoryKey(str2, map);
        }
        List keyers = ((ImageLoaderCore) this.delegate).registry.keyers;
        int size = keyers.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                b = null;
                break;
            }
            TypedPair pair = (TypedPair) keyers.get(i);
            UriKeyer keyer = (UriKeyer) pair.first;
            if (((TypeToken) pair.second).isInstance(obj)) {
                keyer.getClass();
                switch (keyer.variant) {
                    // Resource URIs get the night-mode bits of uiMode appended, so the same
                    // resource loaded in light and dark configurations gets separate keys.
                    case 0: {
                        ParsedUri uri = (ParsedUri) obj;
                        if (KotlinChecks.areEqual(uri.scheme, "android.resource")) {
                            Configuration configuration = options.context.getResources().getConfiguration();
                            int nightMode = configuration.uiMode & 0x30;
                            b = uri + ":" + nightMode;
                            break;
                        }
                        b = null;
                        break;
                    }
                    // File keys apply only to a file scheme or no scheme with a raw path. Asset
                    // paths and requests that turn off the last-modified option give no key from
                    // this keyer.
                    case 1: {
                        ParsedUri uri = (ParsedUri) obj;
                        String scheme = uri.scheme;
                        if (scheme != null && !scheme.equals("file") || uri.rawPath == null) {
                            b = null;
                            break;
                        }
                        if (KotlinChecks.areEqual(uri.scheme, "file") && KotlinChecks.areEqual(CollectionUtils.firstOrNull(UriParts.pathSegments(uri)), "android_asset")
                                || !((Boolean) RequestExtras.fromOptions(options, ImageRequestKeys.addLastModifiedToFileCacheKey)).booleanValue()) {
                            b = null;
                            break;
                        }
                        String path = UriParts.path(uri);
                        if (path != null) {
                            FileSystemAccess fileSystem = options.fileSystem;
                            Long lastModified = fileSystem.metadata(PathFactory.toPath(path)).lastModifiedAtMillis;
                            // The key ends with the file's last-modified time, so rewriting the
                            // file yields a new key. A missing time appends the text null.
                            b = uri + "-" + lastModified;
                            break;
                        }
                        b = null;
                        break;
                    }
                    // Any other variant uses the URI's raw text as the key.
                    default:
                        b = ((ParsedUri) obj).text;
                        break;
                }
                // A matching keyer that returns null does not stop the search, and the next keyer
                // is tried.
                if (b != null) {
                    break;
                }
            }
            i++;
        }
        if (b == null) {
            return null;
        }
        // Transformed results depend on the target size, so the size string goes into a copy of
        // the extras. The request's own map is left unchanged. readFromMemoryCache compares
        // against this entry.
        if (!((List) RequestExtras.fromRequest(request, ImageRequestKeys.transformations)).isEmpty()) {
            Map linkedHashMap = new LinkedHashMap(map);
            linkedHashMap.put("coil#size", options.size.toString());
            return new MemoryKey(b, linkedHashMap);
        }
        return new MemoryKey(b, map);
    }

    /**
     * Runs block while recording the snapshot state it reads under scope. A disposed manager (null
     * delegate) fails first. Watching begins before the block runs and ends after the read-only
     * frame is disposed and the previous frame restored.
     */
    public final Object runAndWatch(ScopeKey scope, Block block) {
        if ((ObserverManager) this.delegate == null) {
            StateChecks.fail("Called runAndWatch on a manager that has been disposed of");
        }
        ObserverManager manager = (ObserverManager) this.delegate;
        if (manager instanceof SingleChannelManager) {
            SingleChannelManager single = (SingleChannelManager) manager;
            ChannelKey key = single.key;
            // Promotion happens only when the single manager already tracks a different, non-null
            // channel. The same channel, or no channel yet, keeps the single manager.
            if (key != null && !key.equals(scope)) {
                // A second channel appeared: move every observer into a multi-channel manager.
                MultiChannelManager transaction = new MultiChannelManager();
                ChannelKey oldKey = single.key;
                if (oldKey == null) {
                    StateChecks.fail("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second");
                }
                ObjectHashSet observers = single.observers;
                ArrayList done = transaction.entries;
                // With no set allocated, the single manager holds exactly one observer, which is
                // moved as one entry.
                if (observers == null) {
                    Object observer = single.observer;
                    observer.getClass();
                    done.add(new ChannelEntry(oldKey, observer));
                } else {
                    Object[] objArr = observers.elements;
                    long[] jArr = observers.metadata;
                    // The metadata array holds eight one-byte slot tags per long. Slot index is
                    // group * 8 + byte, and the loop runs over groups 0 through length - 2.
                    int i = jArr.length - 2;
                    if (i >= 0) {
                        int x = 0;
                        while (true) {
                            long j = jArr[x];
                            // Skips a whole group when each of its eight bytes has the top bit set
                            // and the lowest bit clear. Every such byte is at least 128, so none
                            // of those slots is copied.
                            if ((((~j) << 7) & j & 0x8080808080808080L) != -9187201950435737472L) {
                                // Gives 8 slots for every group before the last and 7 for the
                                // last. For x < i, ~(x - i) is non-negative and shifts to 0. For x
                                // == i it is -1 and shifts to 1.
                                int i3 = 8 - ((~(x - i)) >>> 31);
                                for (int i4 = 0; i4 < i3; i4++) {
                                    // A tag byte below 128 marks a slot whose element is copied,
                                    // keyed by the old channel.
                                    if ((j & 0xffL) < 128L) {
                                        Object element = objArr[(x << 3) + i4];
                                        done.add(new ChannelEntry(oldKey, element));
                                    }
                                    j >>= 8;
                                }
                                if (i3 != 8) {
                                    break;
                                }
                            }
                            if (x == i) {
                                break;
                            }
                            x++;
                        }
                    }
                }
                // The new manager is installed only after the old observers are copied and the old
                // manager released, so later calls use the multi-channel manager.
                transaction.endWatching();
                single.release();
                this.delegate = transaction;
            }
        }
        ObserverManager transaction2 = (ObserverManager) this.delegate;
        transaction2.getClass();
        // The read observer is created before the read-only snapshot is taken, so every read the
        // block makes in that snapshot reaches the manager.
        ReadObserver readObserver = transaction2.createReadObserver(scope);
        SnapshotFrame frame = SnapshotState.currentSnapshot().takeReadOnly(readObserver);
        transaction2.beginWatching(scope);
        Object obj;
        try {
            SnapshotFrame previous = frame.makeCurrent();
            try {
                // The previous frame is restored even if the block throws, and the read-only frame
                // is then disposed.
                obj = block.invoke();
            } finally {
                SnapshotFrame.restoreCurrent(previous);
            }
        } finally {
            frame.dispose();
        }
        transaction2.endWatching();
        return obj;
    }

    /**
     * Each of these setters writes the flag as an int, 1 or 0, into a parcel and sends it with a
     * fixed code, here 2. A RemoteException is passed to RemoteErrors.rethrow instead of being
     * swallowed.
     */
    public final void setTrafficEnabled(boolean enabled) {
        try {
            UiSettingsDelegateProxy settings = (UiSettingsDelegateProxy) this.delegate;
            Parcel parcel = settings.zza();
            int i = com.google.android.gms.internal.maps.zzc.zza;
            parcel.writeInt(enabled ? 1 : 0);
            settings.zzc(2, parcel);
        } catch (RemoteException e) {
            RemoteErrors.rethrow(e);
        }
    }

    /**
     * Same parcel call with code 18.
     */
    public final void setBuildingsEnabled(boolean enabled) {
        try {
            UiSettingsDelegateProxy settings = (UiSettingsDelegateProxy) this.delegate;
            Parcel parcel = settings.zza();
            int i = com.google.android.gms.internal.maps.zzc.zza;
            parcel.writeInt(enabled ? 1 : 0);
            settings.zzc(18, parcel);
        } catch (RemoteException e) {
            RemoteErrors.rethrow(e);
        }
    }

    /**
     * Same parcel call with code 3.
     */
    public final void setIndoorEnabled(boolean enabled) {
        try {
            UiSettingsDelegateProxy settings = (UiSettingsDelegateProxy) this.delegate;
            Parcel parcel = settings.zza();
            int i = com.google.android.gms.internal.maps.zzc.zza;
            parcel.writeInt(enabled ? 1 : 0);
            settings.zzc(3, parcel);
        } catch (RemoteException e) {
            RemoteErrors.rethrow(e);
        }
    }

    /**
     * Same parcel call with code 7.
     */
    public final void setMyLocationEnabled(boolean enabled) {
        try {
            UiSettingsDelegateProxy settings = (UiSettingsDelegateProxy) this.delegate;
            Parcel parcel = settings.zza();
            int i = com.google.android.gms.internal.maps.zzc.zza;
            parcel.writeInt(enabled ? 1 : 0);
            settings.zzc(7, parcel);
        } catch (RemoteException e) {
            RemoteErrors.rethrow(e);
        }
    }

    /**
     * Same parcel call with code 4.
     */
    public final void setCompassEnabled(boolean enabled) {
        try {
            UiSettingsDelegateProxy settings = (UiSettingsDelegateProxy) this.delegate;
            Parcel parcel = settings.zza();
            int i = com.google.android.gms.internal.maps.zzc.zza;
            parcel.writeInt(enabled ? 1 : 0);
            settings.zzc(4, parcel);
        } catch (RemoteException e) {
            RemoteErrors.rethrow(e);
        }
    }

    /**
     * Same parcel call with code 6.
     */
    public final void setZoomControlsEnabled(boolean enabled) {
        try {
            UiSettingsDelegateProxy settings = (UiSettingsDelegateProxy) this.delegate;
            Parcel parcel = settings.zza();
            int i = com.google.android.gms.internal.maps.zzc.zza;
            parcel.writeInt(enabled ? 1 : 0);
            settings.zzc(6, parcel);
        } catch (RemoteException e) {
            RemoteErrors.rethrow(e);
        }
    }

    /**
     * Same parcel call with code 1.
     */
    public final void setScrollGesturesEnabled(boolean enabled) {
        try {
            UiSettingsDelegateProxy settings = (UiSettingsDelegateProxy) this.delegate;
            Parcel parcel = settings.zza();
            int i = com.google.android.gms.internal.maps.zzc.zza;
            parcel.writeInt(enabled ? 1 : 0);
            settings.zzc(1, parcel);
        } catch (RemoteException e) {
            RemoteErrors.rethrow(e);
        }
    }

    /**
     * Same parcel call with code 5.
     */
    public final void setTiltGesturesEnabled(boolean enabled) {
        try {
            UiSettingsDelegateProxy settings = (UiSettingsDelegateProxy) this.delegate;
            Parcel parcel = settings.zza();
            int i = com.google.android.gms.internal.maps.zzc.zza;
            parcel.writeInt(enabled ? 1 : 0);
            settings.zzc(5, parcel);
        } catch (RemoteException e) {
            RemoteErrors.rethrow(e);
        }
    }

    /**
     * Refreshes only while the fragment's state is not saved. A fragment whose viewModel was never
     * set throws instead. onDismiss applies the same rule.
     */
    @Override
    public final void onConfirm() {
        RecordHomeFragment fragment = (RecordHomeFragment) this.delegate;
        if (!fragment.isStateSaved()) {
            RecordHomeViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
                KotlinChecks.throwUninitialized("viewModel");
                throw null;
            }
            viewModel.refresh();
        }
    }

    /**
     * Wraps the task completion in a callback stub and passes it, along with the options stored by
     * the ApiClientHandle constructor, to the service.
     */
    @Override
    public final void accept(Object obj, Object obj2) {
        ServiceClient client = (zzp) obj;
        TaskCompletion completion = (TaskCompletion) obj2;
        ResultCallbackStub callback = new ResultCallbackStub(completion);
        ((zzs) client.getService()).zzc(callback, (CredentialRequestOptions) this.delegate);
    }

    @Override
    public final void onDismiss() {
        RecordHomeFragment fragment = (RecordHomeFragment) this.delegate;
        if (!fragment.isStateSaved()) {
            RecordHomeViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
                KotlinChecks.throwUninitialized("viewModel");
                throw null;
            }
            viewModel.refresh();
        }
    }

    @Override
    public final void onCameraIdle() {
        ((MapReportFragment) this.delegate).handleCameraIdle();
    }

    /**
     * A null result from the wrapped converter becomes an empty Optional, not null.
     */
    @Override
    public final Object convert(Object obj) {
        ResponseBody obj2 = (ResponseBody) obj;
        return Optional.ofNullable(((ResponseConverter) this.delegate).convert(obj2));
    }

    /**
     * When the parent's height is wrap content (-2), the view gets a fixed height of 70% of the
     * larger screen dimension. For a larger dimension of 2000 px the height is 1400. Other
     * parents, or a null parent, leave the view unchanged.
     */
    @Override
    public final void onViewAttached(View view, ViewGroup viewGroup) {
        view.getClass();
        ZCBaseActivity b2 = (ZCBaseActivity) this.delegate;
        if (viewGroup != null) {
            ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
            if (layoutParams != null && layoutParams.height == -2) {
                ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                layoutParams2.height = (int) (ZCBaseUtil.getMaxScreenDimension(b2) * 0.7f);
                view.setLayoutParams(layoutParams2);
            }
        }
    }

    /**
     * Each call returns a new holder that is already enabled.
     */
    @Override
    public final SheetHolder createHolder(SheetConfig config) {
        SheetHolder holder = new SheetHolder(config);
        holder.enabled = true;
        return holder;
    }

    /**
     * Returns the adapter's selected field only in selection mode. A missing adapter or normal
     * mode gives null.
     */
    @Override
    public final RecordAction getSelectedItem() {
        RecyclerView recyclerView = ((ListReportRecordsFragment) this.delegate).recyclerView;
        if (recyclerView == null) {
            KotlinChecks.throwUninitialized("recyclerView");
            throw null;
        }
        ListReportAdapter listReportAdapter = (ListReportAdapter) recyclerView.getAdapter();
        if (listReportAdapter != null && listReportAdapter.selectionMode) {
            return listReportAdapter.selectedField;
        }
        return null;
    }

    @Override
    public final DataFlow getData() {
        return ((DataStoreApi) this.delegate).getData();
    }

    /**
     * Feeds the key bytes and then the long's eight bytes into the digest. The shared buffer is
     * rewound and written under its own lock, so concurrent calls cannot interleave their writes.
     */
    @Override
    public final void updateDigest(byte[] bArr, Object obj, MessageDigest messageDigest) {
        Long l = (Long) obj;
        messageDigest.update(bArr);
        ByteBuffer buffer = (ByteBuffer) this.delegate;
        synchronized (buffer) {
            ((Buffer) buffer).position(0);
            messageDigest.update(buffer.putLong(l.longValue()).array());
        }
    }

    @Override
    public final int getViewLeft(View view) {
        ItemLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        return ((RecyclerView.LayoutManager) this.delegate).getDecoratedLeft(view) - layoutParams.leftMargin;
    }

    /**
     * Returns the left padding, regardless of layout direction.
     */
    @Override
    public final int getPaddingStart() {
        return ((RecyclerView.LayoutManager) this.delegate).getPaddingLeft();
    }

    /**
     * The transform is wrapped before it reaches the store, which then receives a TransformWrapper
     * instead of the caller's object.
     */
    @Override
    public final Object collect(UpdateTransform transform, ContinuationToken continuation) {
        return ((DataStoreApi) this.delegate).collect(new TransformWrapper(transform, null, 0), continuation);
    }

    /**
     * Both arguments are null-checked through getClass before the insert.
     */
    @Override
    public final void saveReferrer(ObjectReferrerInfo objectReferrerInfo, String str) {
        objectReferrerInfo.getClass();
        str.getClass();
        ((ReferrerDao) this.delegate).insert(new ReferrerEntity(str, objectReferrerInfo.objectKey, objectReferrerInfo.referrerKey));
    }

    /**
     * Menu providers prepare the menu only when no overflow menu is showing. The extra handler is
     * notified in both cases when it exists.
     */
    @Override
    public final void dispatchMenuChange(MenuModel menu) {
        Toolbar toolbar = (Toolbar) this.delegate;
        OverflowPresenter supportActionBar = toolbar.a.t;
        if (supportActionBar == null || !supportActionBar.isOverflowMenuShowing()) {
            for (MenuItemProvider menuProvider : (CopyOnWriteArrayList<MenuItemProvider>) toolbar.G.b) {
                ((FragmentMenuProvider) menuProvider).host.prepareMenu(menu);
            }
        }
        MenuModeCallback actionBarMenuHandler = toolbar.O;
        if (actionBarMenuHandler != null) {
            actionBarMenuHandler.dispatchMenuChange(menu);
        }
    }

    @Override
    public final float getZeroOffset() {
        return 0.0f;
    }

    /**
     * Right edge of the content area: width minus right padding.
     */
    @Override
    public final int getAvailableWidth() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.delegate;
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    /**
     * In selection mode, collects every selected record (from all groups when the report is
     * grouped, otherwise from the flat list) and sends them, with the action, to the bulk handler.
     * Outside selection mode, the invalid-state report runs instead.
     */
    @Override
    public final void notifySelectionChanged(RecordAction recordField) {
        ListReportRecordsFragment fragment = (ListReportRecordsFragment) this.delegate;
        RecyclerView recyclerView = fragment.recyclerView;
        if (recyclerView == null) {
            KotlinChecks.throwUninitialized("recyclerView");
            throw null;
        }
        RecyclerView.Adapter recordGroup = recyclerView.getAdapter();
        recordGroup.getClass();
        ListReportAdapter listReportAdapter = (ListReportAdapter) recordGroup;
        if (listReportAdapter.selectionMode) {
            ReportActionHandler handler = fragment.actionHandler;
            if (handler != null) {
                ArrayList selected = new ArrayList();
                if (listReportAdapter.reportSettings.isGrouped) {
                    Iterator it = listReportAdapter.groups.iterator();
                    while (it.hasNext()) {
                        Iterator it2 = ((ArrayList) ((RecordGroup) it.next()).records).iterator();
                        while (it2.hasNext()) {
                            ReportRecord recordField2 = (ReportRecord) it2.next();
                            if (recordField2.selected) {
                                selected.add(recordField2);
                            }
                        }
                    }
                } else {
                    Iterator it3 = ((ArrayList) listReportAdapter.records).iterator();
                    while (it3.hasNext()) {
                        ReportRecord recordField3 = (ReportRecord) it3.next();
                        if (recordField3.selected) {
                            selected.add(recordField3);
                        }
                    }
                }
                handler.handleBulkAction(recordField, selected, null);
            }
            return;
        }
        ReportErrors.onInvalidState();
    }

    /**
     * Reports no item as handled.
     */
    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        return false;
    }

    /**
     * A null action throws before the handler is looked up. With no handler attached, the click is
     * dropped.
     */
    @Override
    public final void onItemClicked(RecordAction action) {
        action.getClass();
        ReportActionHandler handler = ((ListReportRecordsFragment) this.delegate).actionHandler;
        if (handler != null) {
            handler.handleItemAction(action, null);
        }
    }

    /**
     * Duration is exp(d / (r - 1)) in milliseconds, truncated to a whole millisecond before being
     * converted to nanoseconds. For example, 312.7 ms becomes 312000000 ns.
     */
    @Override
    public final long getDurationNanos(float f) {
        return (long) (Math.exp(((DecayFloatSpec) this.delegate).getLogDecayTime(f) / (SplineConstants.decelerationRate - 1.0d)) * 1000.0d) * 1000000L;
    }

    /**
     * For kind 26, a null value from the provider module is reported, and then that value is still
     * returned. Other kinds return the holder's value as stored.
     */
    @Override
    public final Object provide() {
        switch (this.kind) {
            case 26: {
                ProvidedValue value = ProvidedValue.from(((ProviderModule) this.delegate).source);
                if (value == null) {
                    NullChecks.reportNullProvided("Cannot return null from a non-@Nullable @Provides method");
                }
                return value;
            }
            default:
                return ((ValueHolder) this.delegate).value;
        }
    }

    /**
     * The coefficient is density * 386.0878 * 160 * 0.84. A density of 2.0 gives about 103780.4,
     * which scales getSplineDistance linearly with screen density.
     */
    public DelegatingAdapter(ScreenDensity density) {
        this.kind = 15;
        float friction = PlatformFlingDefaults.friction;
        DecayFloatSpec spec = new DecayFloatSpec();
        spec.friction = friction;
        float d = density.getDensity();
        // gravity in inches per second squared, scaled to pixels for this density
        spec.coefficient = d * 386.0878f * 160.0f * 0.84f;
        this.delegate = spec;
    }

    /**
     * Only the options are kept, for accept() to send along with each request.
     */
    public DelegatingAdapter(ApiClientHandle client, CredentialRequestOptions options) {
        this.kind = 25;
        this.delegate = options;
    }
}
