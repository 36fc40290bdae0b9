/*
 * Map provider whose createMap returns a fresh MapLibreZCMap, built from the given activity and
 * context, on each call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.zoho.creator.ui.base.zcmaps.ZCMapProvider;

public final class DefaultMapProvider implements ZCMapProvider {
   @Override
   public final MapLibreZCMap createMap(Activity activity, Context context) {
      return new MapLibreZCMap(activity, context);
   }
}
