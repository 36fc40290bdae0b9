/*
 * Capture callback that releases a Surface and its SurfaceTexture when a capture is cancelled or
 * finishes, and counts down a latch that a waiting thread can block on. The surfaces are released
 * only when releaseCondition.tryAcquire() succeeds, so that flag decides whether onCancel or
 * onFinish does the release. closeResource releases a resource in the way its runtime type
 * supports and then counts down the same latch. onFinish counts down whether or not it released
 * anything. The remaining callbacks do nothing.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.view.Surface;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class ResourceReleaser2 implements CaptureCallback {
   public final CountDownLatch latch;
   public final AtomicFlag releaseCondition;
   public final Surface surface;
   public final SurfaceTexture surfaceTexture;

   public ResourceReleaser2(CountDownLatch latch, AtomicFlag releaseCondition, Surface surface, SurfaceTexture surfaceTexture) {
      this.latch = latch;
      this.releaseCondition = releaseCondition;
      this.surface = surface;
      this.surfaceTexture = surfaceTexture;
   }

   @Override
   public final void closeResource(ClosableResource resource) {
      try {
         if (resource instanceof AutoCloseable) {
            resource.close();
         } else if (resource instanceof ExecutorService) {
            ExecutorService service = (ExecutorService) resource;
            // The shared common pool is left running because other code uses it, but the latch is
            // still counted down for it.
            if (service != ForkJoinPool.commonPool()) {
               boolean terminated = service.isTerminated();
               if (!terminated) {
                  service.shutdown();
                  boolean interrupted = false;

                  // Waits in one-day slices until the service terminates. The first interrupt
                  // escalates to shutdownNow, and later interrupts are absorbed so that the wait
                  // continues.
                  while (!terminated) {
                     try {
                        terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                     } catch (InterruptedException e) {
                        if (!interrupted) {
                           service.shutdownNow();
                           interrupted = true;
                        }
                     }
                  }

                  // Restores the interrupt status that the wait loop absorbed, so callers further
                  // up can still see it.
                  if (interrupted) {
                     Thread.currentThread().interrupt();
                  }
               }
            }
         } else if (resource instanceof TypedArray) {
            ((TypedArray) resource).recycle();
         } else if (resource instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) resource).release();
         } else {
            if (!((Object) resource instanceof MediaDrm)) {
               TransportQueryHelper.throwIllegalArgument();
               return;
            }

            ((MediaDrm) (Object) resource).release();
         }

         this.latch.countDown();
      } catch (Throwable thrown) {
         // Any failure, checked or not, propagates unchanged, and the latch is not counted down in
         // that case.
         throw rethrowUnchecked(thrown);
      }
   }

   // Rethrows a checked throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // T is inferred at the call site and the cast is erased, so the original throwable leaves as
      // is; the declared return type only lets the caller write throw.
      throw (T) thrown;
   }

   @Override
   public final void onAttach(ClosableResource result) {
   }

   @Override
   public final void onCancel(ClosableResource result) {
      // Releases only the surfaces; unlike onFinish, it does not count down the latch.
      if (this.releaseCondition.tryAcquire()) {
         this.surface.release();
         this.surfaceTexture.release();
      }
   }

   @Override
   public final void onFinish(ClosableResource result) {
      if (this.releaseCondition.tryAcquire()) {
         this.surface.release();
         this.surfaceTexture.release();
      }

      // Counted down even when the surfaces were released earlier or tryAcquire failed.
      this.latch.countDown();
   }

   @Override
   public final void onOpen() {
   }

   @Override
   public final void onPause(ClosableResource result) {
   }

   @Override
   public final void onResume(ClosableResource result) {
   }

   @Override
   public final void onStart() {
   }
}
