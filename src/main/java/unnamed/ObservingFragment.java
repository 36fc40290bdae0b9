/*
 * Observes the view model's linked-view LiveData once through observerOnce, with an ActionLambda4
 * bound to this instance as the observer; subclasses implement render.
 */
package unnamed;

import com.zoho.creator.ui.base.common.LiveDataExtensionKt;

public abstract class ObservingFragment
   extends BaseComponentActivity
{

   public final void observeLiveData() {
      LinkedViewModel viewModel = (LinkedViewModel) getViewModel();
      LiveDataExtensionKt.observerOnce(viewModel.createLinkedView(), this, new ActionLambda4(this, 12));
   }

   public abstract void render(ViewState data);
}
