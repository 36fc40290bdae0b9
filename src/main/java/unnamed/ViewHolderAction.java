/*
 * Performs one of three actions on a hosted view holder, chosen by kind. Kind 0 stores the
 * argument as the holder's callback, kind 1 detaches the holder from its compose view's Android
 * views handler and clears its children, and any other kind forwards a MotionEvent to the holder.
 * Event dispatch returns whether the holder handled the event; the other kinds return unit.
 */
package unnamed;

import android.view.MotionEvent;

import java.util.HashMap;

public final class ViewHolderAction implements UnaryFunction {

   // Selects which of the merged lambda bodies runs
   public final int kind;
   public final HostedViewHolder holder;


   public ViewHolderAction(HostedViewHolder holder, int kind) {
      this.kind = kind;
      this.holder = holder;
      super();
   }

   @Override
   public final Object invoke(Object argument) {
      HostedViewHolder holder = this.holder;
      switch(this.kind) {
      case 0:
         holder.callback = (UnaryFunction)argument;
         break;
      case 1:
         NodeOwner owner = (NodeOwner)argument;
         AndroidComposeViewHolder view;
         if(owner instanceof AndroidComposeViewHolder) {
            view = (AndroidComposeViewHolder)owner;
         } else {
            view = null;
         }

         if(view != null) {
            view.getAndroidViewsHandler$ui().removeViewInLayout(holder);
            HashMap<UiNode, InteropHolder> layoutNodeToHolder = view.getAndroidViewsHandler$ui().getLayoutNodeToHolder();
            // Both maps are cleaned: the holder-to-node entry is removed first, and the node it
            // held is then used as the key to drop from the node-to-holder map.
            Object node = view.getAndroidViewsHandler$ui().getHolderToLayoutNode().remove(holder);
            chg.t(layoutNodeToHolder).remove(node);
            holder.setImportantForAccessibility(0);
         }

         holder.removeAllViewsInLayout();
         break;
      default:
         MotionEvent event = (MotionEvent)argument;
         switch(event.getActionMasked()) {
         case 0:
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
         case 6:
            Boolean touchHandled = Boolean.valueOf(holder.dispatchTouchEvent(event));
            return touchHandled;
         default:
            Boolean genericHandled = Boolean.valueOf(holder.dispatchGenericMotionEvent(event));
            return genericHandled;
         }
      }

      return UnitValue.INSTANCE;
   }
}
