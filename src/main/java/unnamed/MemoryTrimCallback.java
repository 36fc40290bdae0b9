/*
 * Memory and configuration callback whose target's type depends on kind. For kind 0 the target is
 * a ComposeViewCreator, whose resources are released at trim level 40 (TRIM_MEMORY_BACKGROUND) or
 * above. For other kinds the target is a TabLayoutMediator holding a weak reference to an image
 * context. If that reference has been cleared, the mediator is released; otherwise trim levels
 * pick how much of the context's cache to shed. onLowMemory routes into onTrimMemory at level 80.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import java.lang.ref.WeakReference;

public final class MemoryTrimCallback implements ComponentCallbacks2 {
    /**
     * 0 selects the ComposeViewCreator path; every other value treats target as a
     * TabLayoutMediator.
     */
    public final int kind;
   public final Object target;
   
   public MemoryTrimCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
   
   private final void reset() {

   }

   private final void handleConfigChange(Configuration newConfig) {

   }

   public final void onConfigurationChanged(Configuration newConfig) {
       switch (kind) {
           case 0:
               break;
           default:
               TabLayoutMediator mediator = (TabLayoutMediator)target;
               // Holding the mediator's lock keeps the check of the weak reference and the release
               // together against other code that also locks the mediator.
               synchronized (mediator) {
                   ImageContext viewerCache = (ImageContext)((WeakReference)mediator.cache).get();
                   if (viewerCache == null) {
                       mediator.release();
                   }
               }
               break;
       }

   }

   public final void onLowMemory() {
       switch (kind) {
           case 0:
               break;
           default:
               // 80 is TRIM_MEMORY_COMPLETE, so it takes the heaviest branch at 40 and above.
               onTrimMemory(80);
       }
   }


   public final void onTrimMemory(int level) {
        switch (kind) {
           case 0:
              if (level >= 40) {
                  ComposeViewCreator.releaseResources((ComposeViewCreator)target);
              }
             break;
           default:
               TabLayoutMediator mediator = (TabLayoutMediator)target;
               synchronized (mediator) {
                   ImageContext viewerCache = (ImageContext)((WeakReference)mediator.cache).get();
                   if (viewerCache != null) {
                       ImageLoaderOptions options = viewerCache.options;
                       if (level >= 40) {
                           PositionSyncer cache = viewerCache.getCache();
                           if (cache != null) {
                               // Trims the store with -1 and resets the dispatcher's count and
                               // entries under one hold of the lock, so the tracker stays in step
                               // with the store.
                               synchronized (cache.lock) {
                                   ((SizedCache)cache.session.store).trimToSize(-1L);
                                   EntryTracker dispatcher = cache.dispatcher;
                                   dispatcher.count = 0;
                                   dispatcher.entries.clear();
                               }
                           }
                       } else if (level >= 20) {
                           // Levels 20 to 39 leave the cache alone and apply the configured image
                           // quality as a scale.
                           OptimizationFactory engine = (OptimizationFactory)mediator.viewPager;
                           engine.applyScale(options.imageQuality);

                       } else if (level >= 10) {
                           PositionSyncer cache = viewerCache.getCache();
                           if (cache != null) {
                              // Levels 10 to 19 halve the cache: a max size of 64 MB is trimmed to
                              // 32 MB. The lock is taken once to read the max size and again to
                              // trim.
                              long shrinkThreshold;
                              synchronized (cache.lock) {
                                  shrinkThreshold = ((SizedCache)cache.session.store).getMaxSize();
                              }

                              long target = shrinkThreshold / 2L;

                              synchronized (cache.lock) {
                                  ((SizedCache)cache.session.store).trimToSize(target);
                              }
                           }
                       }
                   } else {
                       // The image context has been collected, so the mediator is released.
                       mediator.release();
                   }
               }
               break;
        }

   }
}
