/*
 * Handles a dialog click that applies a chosen language to an app. It stores the first language
 * for the app, deletes the app's cached section list file and updates the offline copy's language.
 * It then either returns a result to the settings screen or reloads the dashboard's section list.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.zoho.creator.app.ApplicationSettingsActivity;
import com.zoho.creator.app.CreatorOfflineManager;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;

import java.io.File;

public final class SectionCacheClearListener implements DialogInterface.OnClickListener {
   public final Activity activity;
   public final String[] languages;
   public final AppDetails section;

   public SectionCacheClearListener(AppDetails section, String[] languages, Activity activity) {
      this.section = section;
      this.languages = languages;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      Activity activity = this.activity;
      AppDetails section = this.section;
      // When section is null the caching steps are skipped, but the activity is still finished or
      // reloaded below.
      if (section != null) {
         String appOwner = section.appOwner;
         String appLinkName = section.appLinkName;
         // languages must hold at least one element; only index 0 is used.
         CreatorApiClient.putCachedValue(appLinkName, appOwner, this.languages[0]);
         StringBuilder builder = new StringBuilder();
         builder.append(activity.getFilesDir());
         builder.append("/sections_");
         builder.append(appOwner);
         builder.append("_");
         // Builds "{filesDir}/sections_{owner}_{linkName}List.xml"; for example, owner "ann" and
         // link name "crm" give ".../sections_ann_crmList.xml".
         String path = ViewAndMathUtils.appendTwoStrings(builder, appLinkName, "List.xml");
         File cachedList = new File(path);
         if (cachedList.exists()) {
            cachedList.delete();
         }

         CreatorOfflineManager.updateAppLanguage(section, activity, this.languages[0]);
      }

      // A result of -1 is Activity.RESULT_OK, and the IS_TRANSLATION_CHANGED extra goes back to
      // the caller; any other activity type gets neither step.
      if (activity instanceof ApplicationSettingsActivity) {
         Intent intent = new Intent();
         intent.putExtra("IS_TRANSLATION_CHANGED", true);
         activity.setResult(-1, intent);
         activity.finish();
      } else if (activity instanceof ApplicationDashboardActivityKt) {
         ((ApplicationDashboardActivityKt)activity).reloadSectionList();
      }

   }
}
