/*
 * Turns the two AppPermissionRequestCallback methods into one Boolean for callback: a() passes
 * false and b() passes true. Every kind value takes the same path, so kind never changes the
 * result.
 */
package unnamed;

import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback;

public final class PermissionResultCallback implements AppPermissionRequestCallback {
   public final UnaryFunction callback;
   public final int kind;

   public PermissionResultCallback(int kind, UnaryFunction callback) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final void a() {
      int kind = this.kind;
      UnaryFunction callback = this.callback;
      switch(kind) {
      case 0:
         Boolean result = Boolean.FALSE;
         callback.invoke(result);
         return;
      case 1:
         callback.invoke(Boolean.FALSE);
         return;
      default:
         callback.invoke(Boolean.FALSE);
      }
   }

   @Override
   public final void b() {
      int kind = this.kind;
      UnaryFunction callback = this.callback;
      switch(kind) {
      case 0:
         Boolean result = Boolean.TRUE;
         callback.invoke(result);
         return;
      case 1:
         callback.invoke(Boolean.TRUE);
         return;
      default:
         callback.invoke(Boolean.TRUE);
      }
   }
}
