/*
 * Registers an activity-result launcher for a PickContract on a form fragment and routes its
 * results to a MultiCallback bound to this handler.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.form.FormFragment;

public final class FormFileResultHandler {
   public AnnotationRequest pendingResult;
   public final Context context;
   public final FormFragment fragment;
   public final ResultLauncher launcher;

   public FormFileResultHandler(FormFragment fragment) {
      // requireContext throws unless the fragment is attached, so this handler can only be built
      // after attachment.
      this.context = fragment.requireContext();
      this.fragment = fragment;
      this.launcher = fragment.registerForActivityResult(new PickContract(), new MultiCallback(this, 21));
   }
}
