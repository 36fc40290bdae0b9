/*
 * Value object that holds an optional camera executor; a bit in the constructor's mask drops the
 * given executor to null. equals and hashCode depend only on that executor, and toString reports
 * every other setting as null.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ThreadConfig {
    public final Executor cameraExecutor;

   public ThreadConfig(CameraTaskExecutor executor, int defaultsMask) {
      // Bit 8 marks the camera executor as left at its default.
      if ((defaultsMask & 8) != 0) {
         executor = null;
      }

      this.cameraExecutor = executor;
   }

    @Override
   public final boolean equals(Object other) {
      // Identity returns true at once; otherwise the other object must be a ThreadConfig whose
      // executor compares equal through areEqual.
      if (this != other) {
         if (other instanceof ThreadConfig) {
            ThreadConfig config = (ThreadConfig)other;
            if (MediaUtils2.areEqual(this.cameraExecutor, config.cameraExecutor)) {
               return true;
            }
         }

         return false;
      }
      return true;
    }

    @Override
   public final int hashCode() {
      int hash = 0;
      Executor executor = this.cameraExecutor;
      if (executor != null) {
         hash = executor.hashCode();
      }

      // The hash is the executor's hash times 29791, or 0 when the executor is null; for example,
      // an executor hash of 2 gives 59582.
      return hash * 29791;
   }

    @Override
   public final String toString() {
      return "ThreadConfig(defaultLightweightExecutor=null, defaultBackgroundExecutor=null, defaultBlockingExecutor=null, defaultCameraExecutor=" + this.cameraExecutor + ", defaultCameraHandler=null, defaultCameraHandlerFn=null, testOnlyScope=null)";
   }
}
