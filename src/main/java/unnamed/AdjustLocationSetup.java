/*
 * Deferred action bound to an AdjustLocationZMapActivity, with its behaviour picked by kind: kind
 * 0 builds a new AdjustLocationListener2 for the activity, and any other kind sets up the map
 * screen and returns the unit value.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.base.zcmaps.ZCMap;
import com.zoho.creator.ui.form.AdjustLocationListener2;
import com.zoho.creator.ui.form.AdjustLocationZMapActivity;

public final class AdjustLocationSetup implements NoArgFunction {
   public final int kind;
   public final AdjustLocationZMapActivity activity;

   public AdjustLocationSetup(final AdjustLocationZMapActivity activity, final int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            final int defaultValue = AdjustLocationZMapActivity.DEFAULT_VALUE;
            return new AdjustLocationListener2(this.activity);
         }
         default: {
            final int defaultValue = AdjustLocationZMapActivity.DEFAULT_VALUE;
            // The selected location is shown first, then the map's camera-idle handler and the
            // update button's click handler are attached; each getClass call fails fast with a
            // NullPointerException if that map or view is still null.
            this.activity.showSelectedLocation();
            final ZCMap zcMap = this.activity.zcMap;
            zcMap.getClass();
            zcMap.setOnCameraIdleListener(new ResponseHandler(this.activity));
            final View updateLocationView = this.activity.updateLocationView;
            updateLocationView.getClass();
            updateLocationView.setOnClickListener(new LocationClickListener(this.activity, 1));
            return UnitValue.INSTANCE;
         }
      }
   }
}
