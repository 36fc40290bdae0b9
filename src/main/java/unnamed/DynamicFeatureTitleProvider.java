/*
 * Supplies a display title for a feature module, picked by the module's ordinal from string
 * resources through the held context, and keeps a lazily computed value built from this provider.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.dynamicfeature.FeatureModule;
import com.zoho.creator.ui.base.dynamicfeature.FeatureModuleHelper;

public final class DynamicFeatureTitleProvider implements FeatureModuleHelper {
   public static DynamicFeatureTitleProvider instance;
   public final Context context;
   public final LazyValue loader;

   public DynamicFeatureTitleProvider(Context context) {
      this.context = context;
      MultiCaseLambda2 valueInitializer = new MultiCaseLambda2(this, 1);
      this.loader = new LazyValue(valueInitializer);
   }

   public final String getTitle(FeatureModule moduleName) {
      int index = moduleName.ordinal();
      String res;
      if (index == 0) {
         res = this.context.getResources().getString(R.string.dynamicfeature_map_title);
         return res;
      } else if (index == 1) {
         res = this.context.getResources().getString(R.string.dynamicfeature_ar_title);
         return res;
      } else {
         // Any ordinal other than 0 or 1 is logged as unmatched and yields null, so callers must
         // handle a null title.
         ErrorLogger.noBranchMatched();
         return null;
      }
   }
}
