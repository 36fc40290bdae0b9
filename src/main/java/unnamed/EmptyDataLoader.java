/*
 * An AppListingViewModel whose request building, reset and item setting all do nothing. setItems
 * only returns Unit, so any list passed in is dropped.
 */
package unnamed;

import android.app.Application;

import java.util.List;

public final class EmptyDataLoader extends AppListingViewModel {
   public EmptyDataLoader(Application application, ComponentApplication componentApplication) {
      super(application, componentApplication);
   }

   @Override
   public final void buildRequest(List list) {
   }

   @Override
   public final void onReset() {
   }

   @Override
   public final UnitValue setItems(List list) {
      return UnitValue.INSTANCE;
   }
}
