/*
 * Holds the active camera type as a successful result. Two instances are equal only when they hold
 * the very same activeCamera reference, and the hash and text form both come from that single
 * field.
 */
package unnamed;

public final class ActiveCameraSuccess implements ActiveCameraResult {
   public final CameraType activeCamera;

   public ActiveCameraSuccess(CameraType activeCamera) {
      this.activeCamera = activeCamera;
   }

   @Override
   public boolean equals(Object o) {
      boolean result = true;
      if (this != o) {
         if (o instanceof ActiveCameraSuccess) {
            ActiveCameraSuccess other = (ActiveCameraSuccess)o;
            if (this.activeCamera == other.activeCamera) {
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public int hashCode() {
      return this.activeCamera.hashCode();
   }

   @Override
   public String toString() {
      return "Success(activeCamera=" + this.activeCamera + ")";
   }
}
