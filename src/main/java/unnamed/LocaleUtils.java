/*
 * Static helpers that move locale lists between Android Configuration objects and convert
 * AppLocaleList to the platform LocaleList through language-tag strings.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class LocaleUtils {
   public static void syncLocales(Configuration oldConfig, Configuration newConfig, Configuration targetConfig) {
      LocaleList oldLocales = oldConfig.getLocales();
      LocaleList newLocales = newConfig.getLocales();
      // Copies only when the two lists differ, and then sets both the list and the legacy single
      // locale field on targetConfig.
      if (!oldLocales.equals(newLocales)) {
         targetConfig.setLocales(newLocales);
         targetConfig.locale = newConfig.locale;
      }

   }

   public static AppLocaleList getAppLocale(Configuration configuration) {
      return AppLocaleList.forLanguageTags(configuration.getLocales().toLanguageTags());
   }

   public static void setDefaultLocale(AppLocaleList locale) {
      // Round-trips through toLanguageTags, so only what the tag string holds reaches the default
      // list.
      LocaleList.setDefault(LocaleList.forLanguageTags(locale.impl.localeList.toLanguageTags()));
   }

   public static void applyLocale(Configuration configuration, AppLocaleList locale) {
      configuration.setLocales(LocaleList.forLanguageTags(locale.impl.localeList.toLanguageTags()));
   }
}
