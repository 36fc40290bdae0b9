/*
 * Hosts a view created by the factory's lifecycle inside a FrameLayout. reset rebuilds it through
 * onCreateView, using the stored inflater, parent view and saved state.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Objects;

public final class ComposeViewHolder implements IndexedSource {
   public final Delegate factory;
   public final FrameLayout container;
   public final LayoutInflater inflater;
   public final Bundle savedState;
   public final ViewGroup parentView;

   public ComposeViewHolder(Delegate factory, FrameLayout container, LayoutInflater inflater, ViewGroup parentView, Bundle savedState) {
      this.container = container;
      this.inflater = inflater;
      this.parentView = parentView;
      this.savedState = savedState;
      // A null factory fails here, at construction, rather than later at reset.
      Objects.requireNonNull(factory);
      this.factory = factory;
   }

   @Override
   public final int getCount() {
      // A fixed count that does not depend on the container's contents.
      return 2;
   }

   @Override
   public final void reset() {
      ViewGroup container = this.container;
      // Old views are removed first, so the container holds only the freshly created view.
      container.removeAllViews();
      FragmentLifecycle lifecycle = (FragmentLifecycle) this.factory.lifecycle;
      ViewGroup parentView = this.parentView;
      Bundle savedState = this.savedState;
      container.addView(lifecycle.onCreateView(this.inflater, parentView, savedState));
   }
}
