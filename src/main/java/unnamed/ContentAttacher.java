/*
 * Delegates to its content listener on attach only when that listener's node is not yet attached;
 * otherwise it clears content, so a later detach does nothing for it.
 */
package unnamed;

public final class ContentAttacher extends NodeDelegator {
   public LifecycleListener content;

   @Override
   public void onAttach() {
      LifecycleListener listener = this.content;
      if (listener != null && !((ModifierNode)listener).node.attached) {
         this.delegate(listener);
      } else {
         listener = null;
      }

      this.content = listener;
   }

   @Override
   public void onDetach() {
      LifecycleListener listener = this.content;
      if (listener != null) {
         this.undelegate(listener);
      }

   }
}
