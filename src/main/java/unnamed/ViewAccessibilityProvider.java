/*
 * Serves accessibility node requests for virtual views by delegating to the handler given at
 * construction. Node and focus lookups unwrap the NodeInfoWrapper that the handler returns, or
 * yield null when it returns none. Actions pass straight to the handler's onTransact, and text
 * search returns null for every query.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public class ViewAccessibilityProvider extends AccessibilityNodeProvider {
   public final ResponseHandler handler;

   public ViewAccessibilityProvider(ResponseHandler handler) {
      this.handler = handler;
   }

   @Override
   public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
      NodeInfoWrapper wrapper = this.handler.getChannel(virtualViewId);
      AccessibilityNodeInfo result;
      if (wrapper == null) {
         result = null;
      } else {
         // The wrapper's info field is returned as is; the handler decides which node a virtual
         // view id maps to.
         result = wrapper.info;
      }

      return result;
   }

   @Override
   public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
      return null;
   }

   @Override
   public final AccessibilityNodeInfo findFocus(int focus) {
      // The focus type is passed to getTab, and a null wrapper means no node holds that focus.
      NodeInfoWrapper wrapper = this.handler.getTab(focus);
      AccessibilityNodeInfo result;
      if (wrapper == null) {
         result = null;
      } else {
         result = wrapper.info;
      }

      return result;
   }

   @Override
   public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
      return this.handler.onTransact(virtualViewId, action, arguments);
   }
}
