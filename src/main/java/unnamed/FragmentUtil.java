/*
 * Logs a warning when a fragment is reused with a previous ID, then walks the fragment's parent
 * chain; in the code here the walk always ends by returning the EMPTY host.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class FragmentUtil {
   public static final FragmentHost EMPTY_HOLDER;

   static {
      EMPTY_HOLDER = FragmentHost.EMPTY;
   }

   public static FragmentHost findFragmentHost(Fragment fragment) {
      Fragment current = fragment;

      // Climbs from the fragment through each parent fragment; the parent manager is fetched only
      // for added fragments, because getParentFragmentManager throws for a fragment with no
      // manager.
      while(current != null) {
         if (current.isAdded()) {
            current.getParentFragmentManager();
         }

         current = current.getParentFragment();
      }

      return EMPTY_HOLDER;
   }

   public static void logFragmentOperation(FragmentTabPagerBase violation) {
      // The message is touched only when FragmentManager logging at level 3 is enabled.
      if (FragmentManager.isLoggingEnabled(3)) {
         violation.message.getClass();
      }

   }

   public static final void warnFragmentReuse(Fragment fragment, String previousFragmentId) {
      logFragmentOperation(new FragmentTabFactory(fragment, "Attempting to reuse fragment " + fragment + " with previous ID " + previousFragmentId));
      findFragmentHost(fragment);
   }
}
