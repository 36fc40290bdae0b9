/*
 * Pairs a fixed view model with a mutable dirty flag that starts false.
 */
package unnamed;

public final class ViewStateHolder {
   public boolean dirty;
   public final PendingAction2 viewModel;

   public ViewStateHolder(PendingAction2 viewModel) {
      this.viewModel = viewModel;
   }
}
