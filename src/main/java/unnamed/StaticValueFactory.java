/*
 * Produces one value per call from a single invoke() entry point, with the branch picked by the
 * integer given at construction. Each instance is bound to one selector for life, so a caller
 * creates one object per kind of value and calls invoke() whenever it needs that value. Some
 * branches build a fresh object or map on every call, some hand back shared constants, some only
 * read a static field before returning, and several always throw. The private helper rethrows
 * reflection failures from the module-loading branch without wrapping them.
 */
package unnamed;

import com.zoho.creator.ui.base.alertdialog.AlertDialogComposeUtil;
import com.zoho.creator.ui.base.analytics.constants.AnalyticsConstants;
import com.zoho.creator.ui.base.analytics.customscreentracker.CreatorAnalyticsScreenNameUtil;
import com.zoho.creator.ui.base.ar.ARUtil;
import com.zoho.creator.ui.base.ar.interfaces.ARModuleInterface;

import java.lang.annotation.Annotation;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Has no state beyond the selector, so two instances with the same selector act alike, except
 * where a branch itself makes fresh or random values.
 */
public final class StaticValueFactory implements a27 {
   /**
    * Picks the branch invoke() runs. It is final, so it cannot change after construction. Values 0
    * to 28 reach a numbered case; any other value, negatives included, falls to the default and
    * yields a random UUID.
    */
   public final int selector;

   /**
    * Accepts any int without checking. An unknown selector fails nowhere here and shows up only as
    * a UUID result from invoke().
    */
   public StaticValueFactory(int selector) {
      this.selector = selector;
   }

   /**
    * Returns the value for this instance's selector, typed as Object, so each caller must cast to
    * the type its selector produces. A wrong cast surfaces as ClassCastException at the caller,
    * not here. Each call re-runs the branch, so allocating branches give a new object every time,
    * while constant branches give the same reference.
    */
   @Override
   public final Object invoke() {
      // Each case returns or throws directly, so no case falls through into the next. A new case
      // needs its own return or throw to keep that.
      switch (selector) {
         case 0: {
            // Passes Boolean.FALSE to xae.r and returns whatever that call gives back, unchanged.
            return xae.r(Boolean.FALSE);
         }
         case 1: {
            // Cases 1 to 4 share one pattern: an or5 built from a fully qualified name string, the
            // matching singleton INSTANCE and a zero-length Annotation array. A new or5 is made on
            // each call, while the singleton inside it is shared. The name is a string literal, so
            // renaming or moving the class leaves this text as it is.
            return new or5(
               "com.zoho.creator.a.appcreation.ai.ui.AIAppCreationScreen.AppGeneratedScreen",
               AppGeneratedScreen.INSTANCE,
               new Annotation[0]
            );
         }
         case 2: {
            // Same shape as case 1, with the name and singleton of the generating screen.
            return new or5(
               "com.zoho.creator.a.appcreation.ai.ui.AIAppCreationScreen.GeneratingAppScreen",
               GeneratingAppScreen.INSTANCE,
               new Annotation[0]
            );
         }
         case 3: {
            // Same shape as case 1, with the name and singleton of the use-case listing screen.
            return new or5(
               "com.zoho.creator.a.appcreation.ai.ui.AIAppCreationScreen.UserCaseListingScreen",
               UserCaseListingScreen.INSTANCE,
               new Annotation[0]
            );
         }
         case 4: {
            // Same shape as case 1, with the name and singleton of the welcome screen.
            return new or5(
               "com.zoho.creator.a.appcreation.ai.ui.AIAppCreationScreen.WelcomeScreen",
               WelcomeScreen.INSTANCE,
               new Annotation[0]
            );
         }
         case 5: {
            // Reading EagerSingleton.INSTANCE makes the JVM run that class's static initializer if
            // it has not run yet, so any of its side effects happen before vlg.a is returned.
            EagerSingleton singleton = EagerSingleton.INSTANCE;
            return vlg.a;
         }
         case 6: {
            // Cases 6 and 7 never return. Whenever either is selected, invoke() throws
            // IllegalStateException, and its message points to wrapping the content in
            // AIChatTheme.
            throw new IllegalStateException("AIChatThemeData not provided. Wrap your content with AIChatTheme { \u2026 }");
         }
         case 7: {
            // Same as case 6, differing only in the message text.
            throw new IllegalStateException("AIChatTypography not provided. Wrap your content with AIChatTheme { \u2026 }");
         }
         case 8: {
            // Touching ARUtil.moduleLazy initializes ARUtil if needed. The implementation class is
            // then loaded by its name at run time, so no compile-time reference to it exists here.
            gjf moduleLazy = ARUtil.moduleLazy;
            try {
               // Class.newInstance calls the no-argument constructor and makes a new instance on
               // every call. A missing class, an abstract class or a non-public constructor
               // arrives as a ReflectiveOperationException. A loaded class that does not implement
               // ARModuleInterface fails the cast with ClassCastException, which is not caught.
               return (ARModuleInterface)Class.forName("com.zoho.creator.ui.ar.ARModuleInterfaceImpl").newInstance();
            } catch (ReflectiveOperationException e) {
               // sneakyThrow never returns; it rethrows e as the original checked exception, so
               // callers see, for example, ClassNotFoundException rather than a wrapper. Writing
               // throw in front lets the compiler see that this branch ends.
               throw sneakyThrow(e);
            }
         }
         case 9: {
            // Returns the shared ElementActions.EMPTY constant, the same reference on every call,
            // so identity checks against EMPTY hold for the result.
            return ElementActions.EMPTY;
         }
         case 10: {
            // Reading DelegatingProvider.sharedCache can trigger DelegatingProvider's class
            // initialization. The branch then returns null whatever the cache holds, so callers
            // using selector 10 must handle a null result.
            SharedCache sharedCache = DelegatingProvider.sharedCache;
            return null;
         }
         case 11: {
            // Calls yyc.a.d with the constant 2147418112 and adds 65536 to what it returns, boxing
            // the sum as the Object result. For example, a return of 0 gives 65536, and a return
            // of 100 gives 65636.
            return yyc.a.d(2147418112) + 65536;
         }
         case 12: {
            // Returns the String form of a new random UUID on each call, unlike the default
            // branch, which returns the UUID object itself.
            return UUID.randomUUID().toString();
         }
         case 13: {
            // Builds a new insertion-ordered map on each call, keyed by country_flag_ plus a code,
            // in alphabetical order, so iteration follows that order. Each getValue() result is
            // cast to NamedFlagSet, and a value of another type throws ClassCastException at that
            // put, leaving the map unreturned.
            LinkedHashMap map = new LinkedHashMap();
            map.put("country_flag_ad", (NamedFlagSet)CountryFlagRegistry.countryFlagAd.getValue());
            map.put("country_flag_ae", (NamedFlagSet)CountryFlagRegistry.countryFlagAe.getValue());
            map.put("country_flag_af", (NamedFlagSet)CountryFlagRegistry.countryFlagAf.getValue());
            map.put("country_flag_ag", (NamedFlagSet)CountryFlagRegistry.countryFlagAg.getValue());
            map.put("country_flag_ai", (NamedFlagSet)CountryFlagRegistry.countryFlagAi.getValue());
            map.put("country_flag_al", (NamedFlagSet)CountryFlagRegistry.countryFlagAl.getValue());
            map.put("country_flag_am", (NamedFlagSet)CountryFlagRegistry.countryFlagAm.getValue());
            map.put("country_flag_an", (NamedFlagSet)CountryFlagRegistry.countryFlagAn.getValue());
            map.put("country_flag_ao", (NamedFlagSet)CountryFlagRegistry.countryFlagAo.getValue());
            map.put("country_flag_aq", (NamedFlagSet)CountryFlagRegistry.countryFlagAq.getValue());
            map.put("country_flag_ar", (NamedFlagSet)CountryFlagRegistry.countryFlagAr.getValue());
            map.put("country_flag_as", (NamedFlagSet)CountryFlagRegistry.countryFlagAs.getValue());
            map.put("country_flag_at", (NamedFlagSet)CountryFlagRegistry.countryFlagAt.getValue());
            map.put("country_flag_au", (NamedFlagSet)CountryFlagRegistry.countryFlagAu.getValue());
            map.put("country_flag_aw", (NamedFlagSet)CountryFlagRegistry.countryFlagAw.getValue());
            map.put("country_flag_ax", (NamedFlagSet)CountryFlagRegistry.countryFlagAx.getValue());
            map.put("country_flag_az", (NamedFlagSet)CountryFlagRegistry.countryFlagAz.getValue());
            map.put("country_flag_ba", (NamedFlagSet)CountryFlagRegistry.countryFlagBa.getValue());
            map.put("country_flag_bb", (NamedFlagSet)CountryFlagRegistry.countryFlagBb.getValue());
            map.put("country_flag_bd", (NamedFlagSet)CountryFlagRegistry.countryFlagBd.getValue());
            map.put("country_flag_be", (NamedFlagSet)CountryFlagRegistry.countryFlagBe.getValue());
            map.put("country_flag_bf", (NamedFlagSet)CountryFlagRegistry.countryFlagBf.getValue());
            map.put("country_flag_bg", (NamedFlagSet)CountryFlagRegistry.countryFlagBg.getValue());
            map.put("country_flag_bh", (NamedFlagSet)CountryFlagRegistry.countryFlagBh.getValue());
            map.put("country_flag_bi", (NamedFlagSet)CountryFlagRegistry.countryFlagBi.getValue());
            map.put("country_flag_bj", (NamedFlagSet)CountryFlagRegistry.countryFlagBj.getValue());
            map.put("country_flag_bl", (NamedFlagSet)CountryFlagRegistry.countryFlagBl.getValue());
            map.put("country_flag_bm", (NamedFlagSet)CountryFlagRegistry.countryFlagBm.getValue());
            map.put("country_flag_bn", (NamedFlagSet)CountryFlagRegistry.countryFlagBn.getValue());
            map.put("country_flag_bo", (NamedFlagSet)CountryFlagRegistry.countryFlagBo.getValue());
            map.put("country_flag_bq", (NamedFlagSet)CountryFlagRegistry.countryFlagBq.getValue());
            map.put("country_flag_br", (NamedFlagSet)CountryFlagRegistry.countryFlagBr.getValue());
            map.put("country_flag_bs", (NamedFlagSet)CountryFlagRegistry.countryFlagBs.getValue());
            map.put("country_flag_bt", (NamedFlagSet)CountryFlagRegistry.countryFlagBt.getValue());
            map.put("country_flag_bw", (NamedFlagSet)CountryFlagRegistry.countryFlagBw.getValue());
            map.put("country_flag_by", (NamedFlagSet)CountryFlagRegistry.countryFlagBy.getValue());
            map.put("country_flag_bz", (NamedFlagSet)CountryFlagRegistry.countryFlagBz.getValue());
            map.put("country_flag_ca", (NamedFlagSet)CountryFlagRegistry.countryFlagCa.getValue());
            map.put("country_flag_cc", (NamedFlagSet)CountryFlagRegistry.countryFlagCc.getValue());
            map.put("country_flag_cd", (NamedFlagSet)CountryFlagRegistry.countryFlagCd.getValue());
            map.put("country_flag_cf", (NamedFlagSet)CountryFlagRegistry.countryFlagCf.getValue());
            map.put("country_flag_cg", (NamedFlagSet)CountryFlagRegistry.countryFlagCg.getValue());
            map.put("country_flag_ch", (NamedFlagSet)CountryFlagRegistry.countryFlagCh.getValue());
            map.put("country_flag_ci", (NamedFlagSet)CountryFlagRegistry.countryFlagCi.getValue());
            map.put("country_flag_ck", (NamedFlagSet)CountryFlagRegistry.countryFlagCk.getValue());
            map.put("country_flag_cl", (NamedFlagSet)CountryFlagRegistry.countryFlagCl.getValue());
            map.put("country_flag_cm", (NamedFlagSet)CountryFlagRegistry.countryFlagCm.getValue());
            map.put("country_flag_cn", (NamedFlagSet)CountryFlagRegistry.countryFlagCn.getValue());
            map.put("country_flag_co", (NamedFlagSet)CountryFlagRegistry.countryFlagCo.getValue());
            map.put("country_flag_cr", (NamedFlagSet)CountryFlagRegistry.countryFlagCr.getValue());
            map.put("country_flag_cu", (NamedFlagSet)CountryFlagRegistry.countryFlagCu.getValue());
            map.put("country_flag_cv", (NamedFlagSet)CountryFlagRegistry.countryFlagCv.getValue());
            map.put("country_flag_cw", (NamedFlagSet)CountryFlagRegistry.countryFlagCw.getValue());
            map.put("country_flag_cx", (NamedFlagSet)CountryFlagRegistry.countryFlagCx.getValue());
            map.put("country_flag_cy", (NamedFlagSet)CountryFlagRegistry.countryFlagCy.getValue());
            map.put("country_flag_cz", (NamedFlagSet)CountryFlagRegistry.countryFlagCz.getValue());
            map.put("country_flag_de", (NamedFlagSet)CountryFlagRegistry.countryFlagDe.getValue());
            map.put("country_flag_dj", (NamedFlagSet)CountryFlagRegistry.countryFlagDj.getValue());
            map.put("country_flag_dk", (NamedFlagSet)CountryFlagRegistry.countryFlagDk.getValue());
            map.put("country_flag_dm", (NamedFlagSet)CountryFlagRegistry.countryFlagDm.getValue());
            map.put("country_flag_do", (NamedFlagSet)CountryFlagRegistry.countryFlagDo.getValue());
            map.put("country_flag_dz", (NamedFlagSet)CountryFlagRegistry.countryFlagDz.getValue());
            map.put("country_flag_ec", (NamedFlagSet)CountryFlagRegistry.countryFlagEc.getValue());
            map.put("country_flag_ee", (NamedFlagSet)CountryFlagRegistry.countryFlagEe.getValue());
            map.put("country_flag_eg", (NamedFlagSet)CountryFlagRegistry.countryFlagEg.getValue());
            map.put("country_flag_eh", (NamedFlagSet)CountryFlagRegistry.countryFlagEh.getValue());
            map.put("country_flag_er", (NamedFlagSet)CountryFlagRegistry.countryFlagEr.getValue());
            map.put("country_flag_es", (NamedFlagSet)CountryFlagRegistry.countryFlagEs.getValue());
            map.put("country_flag_et", (NamedFlagSet)CountryFlagRegistry.countryFlagEt.getValue());
            map.put("country_flag_fi", (NamedFlagSet)CountryFlagRegistry.countryFlagFi.getValue());
            map.put("country_flag_fj", (NamedFlagSet)CountryFlagRegistry.countryFlagFj.getValue());
            map.put("country_flag_fk", (NamedFlagSet)CountryFlagRegistry.countryFlagFk.getValue());
            map.put("country_flag_fm", (NamedFlagSet)CountryFlagRegistry.countryFlagFm.getValue());
            map.put("country_flag_fo", (NamedFlagSet)CountryFlagRegistry.countryFlagFo.getValue());
            map.put("country_flag_fr", (NamedFlagSet)CountryFlagRegistry.countryFlagFr.getValue());
            map.put("country_flag_ga", (NamedFlagSet)CountryFlagRegistry.countryFlagGa.getValue());
            map.put("country_flag_gb", (NamedFlagSet)CountryFlagRegistry.countryFlagGb.getValue());
            map.put("country_flag_gd", (NamedFlagSet)CountryFlagRegistry.countryFlagGd.getValue());
            map.put("country_flag_ge", (NamedFlagSet)CountryFlagRegistry.countryFlagGe.getValue());
            map.put("country_flag_gf", (NamedFlagSet)CountryFlagRegistry.countryFlagGf.getValue());
            map.put("country_flag_gg", (NamedFlagSet)CountryFlagRegistry.countryFlagGg.getValue());
            map.put("country_flag_gh", (NamedFlagSet)CountryFlagRegistry.countryFlagGh.getValue());
            map.put("country_flag_gi", (NamedFlagSet)CountryFlagRegistry.countryFlagGi.getValue());
            map.put("country_flag_gl", (NamedFlagSet)CountryFlagRegistry.countryFlagGl.getValue());
            map.put("country_flag_gm", (NamedFlagSet)CountryFlagRegistry.countryFlagGm.getValue());
            map.put("country_flag_gn", (NamedFlagSet)CountryFlagRegistry.countryFlagGn.getValue());
            map.put("country_flag_gp", (NamedFlagSet)CountryFlagRegistry.countryFlagGp.getValue());
            map.put("country_flag_gq", (NamedFlagSet)CountryFlagRegistry.countryFlagGq.getValue());
            map.put("country_flag_gr", (NamedFlagSet)CountryFlagRegistry.countryFlagGr.getValue());
            map.put("country_flag_gs", (NamedFlagSet)CountryFlagRegistry.countryFlagGs.getValue());
            map.put("country_flag_gt", (NamedFlagSet)CountryFlagRegistry.countryFlagGt.getValue());
            map.put("country_flag_gu", (NamedFlagSet)CountryFlagRegistry.countryFlagGu.getValue());
            map.put("country_flag_gw", (NamedFlagSet)CountryFlagRegistry.countryFlagGw.getValue());
            map.put("country_flag_gy", (NamedFlagSet)CountryFlagRegistry.countryFlagGy.getValue());
            map.put("country_flag_hk", (NamedFlagSet)CountryFlagRegistry.countryFlagHk.getValue());
            map.put("country_flag_hn", (NamedFlagSet)CountryFlagRegistry.countryFlagHn.getValue());
            map.put("country_flag_hr", (NamedFlagSet)CountryFlagRegistry.countryFlagHr.getValue());
            map.put("country_flag_ht", (NamedFlagSet)CountryFlagRegistry.countryFlagHt.getValue());
            map.put("country_flag_hu", (NamedFlagSet)CountryFlagRegistry.countryFlagHu.getValue());
            map.put("country_flag_id", (NamedFlagSet)CountryFlagRegistry.countryFlagId.getValue());
            // From this key on, values come from ExtraCountryFlagRegistry instead of
            // CountryFlagRegistry, while the keys keep their alphabetical order across the switch.
            map.put("country_flag_ie", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagIe.getValue());
            map.put("country_flag_il", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagIl.getValue());
            map.put("country_flag_im", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagIm.getValue());
            map.put("country_flag_in", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagIn.getValue());
            map.put("country_flag_io", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagIo.getValue());
            map.put("country_flag_iq", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagIq.getValue());
            map.put("country_flag_ir", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagIr.getValue());
            map.put("country_flag_is", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagIs.getValue());
            map.put("country_flag_it", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagIt.getValue());
            map.put("country_flag_je", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagJe.getValue());
            map.put("country_flag_jm", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagJm.getValue());
            map.put("country_flag_jo", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagJo.getValue());
            map.put("country_flag_jp", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagJp.getValue());
            map.put("country_flag_ke", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagKe.getValue());
            map.put("country_flag_kg", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagKg.getValue());
            map.put("country_flag_kh", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagKh.getValue());
            map.put("country_flag_ki", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagKi.getValue());
            map.put("country_flag_km", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagKm.getValue());
            map.put("country_flag_kn", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagKn.getValue());
            map.put("country_flag_kp", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagKp.getValue());
            map.put("country_flag_kr", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagKr.getValue());
            map.put("country_flag_kw", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagKw.getValue());
            map.put("country_flag_ky", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagKy.getValue());
            map.put("country_flag_kz", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagKz.getValue());
            map.put("country_flag_la", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagLa.getValue());
            map.put("country_flag_lb", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagLb.getValue());
            map.put("country_flag_lc", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagLc.getValue());
            map.put("country_flag_li", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagLi.getValue());
            map.put("country_flag_lk", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagLk.getValue());
            map.put("country_flag_lr", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagLr.getValue());
            map.put("country_flag_ls", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagLs.getValue());
            map.put("country_flag_lt", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagLt.getValue());
            map.put("country_flag_lu", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagLu.getValue());
            map.put("country_flag_lv", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagLv.getValue());
            map.put("country_flag_ly", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagLy.getValue());
            map.put("country_flag_ma", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagMa.getValue());
            map.put("country_flag_mc", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagMc.getValue());
            map.put("country_flag_md", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagMd.getValue());
            map.put("country_flag_me", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagMe.getValue());
            map.put("country_flag_mf", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagMf.getValue());
            map.put("country_flag_mg", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagMg.getValue());
            map.put("country_flag_mh", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagMh.getValue());
            map.put("country_flag_mk", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagMk.getValue());
            map.put("country_flag_ml", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagMl.getValue());
            map.put("country_flag_mm", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagMm.getValue());
            map.put("country_flag_mn", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagMn.getValue());
            map.put("country_flag_mo", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagMo.getValue());
            map.put("country_flag_mp", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagMp.getValue());
            map.put("country_flag_mq", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagMq.getValue());
            map.put("country_flag_mr", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagMr.getValue());
            map.put("country_flag_ms", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagMs.getValue());
            map.put("country_flag_mt", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagMt.getValue());
            map.put("country_flag_mu", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagMu.getValue());
            map.put("country_flag_mv", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagMv.getValue());
            map.put("country_flag_mw", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagMw.getValue());
            map.put("country_flag_mx", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagMx.getValue());
            map.put("country_flag_my", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagMy.getValue());
            map.put("country_flag_mz", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagMz.getValue());
            map.put("country_flag_na", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagNa.getValue());
            map.put("country_flag_nc", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagNc.getValue());
            map.put("country_flag_ne", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagNe.getValue());
            map.put("country_flag_nf", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagNf.getValue());
            map.put("country_flag_ng", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagNg.getValue());
            map.put("country_flag_ni", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagNi.getValue());
            map.put("country_flag_nl", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagNl.getValue());
            map.put("country_flag_no", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagNo.getValue());
            map.put("country_flag_np", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagNp.getValue());
            map.put("country_flag_nr", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagNr.getValue());
            map.put("country_flag_nu", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagNu.getValue());
            map.put("country_flag_nz", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagNz.getValue());
            map.put("country_flag_om", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagOm.getValue());
            map.put("country_flag_pa", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagPa.getValue());
            map.put("country_flag_pe", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagPe.getValue());
            map.put("country_flag_pf", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagPf.getValue());
            map.put("country_flag_pg", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagPg.getValue());
            map.put("country_flag_ph", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagPh.getValue());
            map.put("country_flag_pk", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagPk.getValue());
            map.put("country_flag_pl", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagPl.getValue());
            map.put("country_flag_pm", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagPm.getValue());
            map.put("country_flag_pn", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagPn.getValue());
            map.put("country_flag_pr", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagPr.getValue());
            map.put("country_flag_ps", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagPs.getValue());
            map.put("country_flag_pt", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagPt.getValue());
            map.put("country_flag_pw", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagPw.getValue());
            map.put("country_flag_py", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagPy.getValue());
            map.put("country_flag_qa", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagQa.getValue());
            map.put("country_flag_re", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagRe.getValue());
            map.put("country_flag_ro", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagRo.getValue());
            map.put("country_flag_rs", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagRs.getValue());
            map.put("country_flag_ru", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagRu.getValue());
            map.put("country_flag_rw", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagRw.getValue());
            map.put("country_flag_sa", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagSa.getValue());
            map.put("country_flag_sb", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagSb.getValue());
            map.put("country_flag_sc", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagSc.getValue());
            map.put("country_flag_sd", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagSd.getValue());
            map.put("country_flag_se", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagSe.getValue());
            map.put("country_flag_sg", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagSg.getValue());
            map.put("country_flag_sh", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagSh.getValue());
            map.put("country_flag_si", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagSi.getValue());
            map.put("country_flag_sj", (NamedFlagSet)ExtraCountryFlagRegistry.countryFlagSj.getValue());
            // the remaining entries are added by a separate helper
            CountryFlagMapAppender.append(map);
            // The map is returned only after CountryFlagMapAppender.append has had it. A
            // LinkedHashMap keeps a key's first position even when a later put replaces its value,
            // so a repeated key would not move.
            return map;
         }
         case 14: {
            // Follows the same pattern as case 13 for text. It builds a fresh insertion-ordered
            // map with the label_ keys first and the placeholder_ keys after, each group in
            // alphabetical order, and casts every value to LocalizedString.
            Map map = new LinkedHashMap();
            // Reading labelAddressLine1 into a local before the puts makes LabelStringRegistry
            // initialize first. The next line reads the same field again for its value.
            gjf firstLabelLazy = LabelStringRegistry.labelAddressLine1;
            map.put("label_address_line1", (LocalizedString)LabelStringRegistry.labelAddressLine1.getValue());
            map.put("label_address_line2", (LocalizedString)LabelStringRegistry.labelAddressLine2.getValue());
            map.put("label_calendar_day", (LocalizedString)LabelStringRegistry.labelCalendarDay.getValue());
            map.put("label_calendar_month", (LocalizedString)LabelStringRegistry.labelCalendarMonth.getValue());
            map.put("label_calendar_today", (LocalizedString)LabelStringRegistry.labelCalendarToday.getValue());
            map.put("label_calendar_week", (LocalizedString)LabelStringRegistry.labelCalendarWeek.getValue());
            map.put("label_cancel", (LocalizedString)LabelStringRegistry.labelCancel.getValue());
            map.put("label_city", (LocalizedString)LabelStringRegistry.labelCity.getValue());
            map.put("label_clear", (LocalizedString)LabelStringRegistry.labelClear.getValue());
            map.put("label_country", (LocalizedString)LabelStringRegistry.labelCountry.getValue());
            map.put("label_done", (LocalizedString)LabelStringRegistry.labelDone.getValue());
            map.put("label_enter_link", (LocalizedString)LabelStringRegistry.labelEnterLink.getValue());
            map.put("label_forgot_password", (LocalizedString)LabelStringRegistry.labelForgotPassword.getValue());
            map.put("label_link_name", (LocalizedString)LabelStringRegistry.labelLinkName.getValue());
            map.put("label_more", (LocalizedString)LabelStringRegistry.labelMore.getValue());
            map.put("label_postal_code", (LocalizedString)LabelStringRegistry.labelPostalCode.getValue());
            map.put("label_reset_password", (LocalizedString)LabelStringRegistry.labelResetPassword.getValue());
            map.put("label_search", (LocalizedString)LabelStringRegistry.labelSearch.getValue());
            map.put("label_select_country", (LocalizedString)LabelStringRegistry.labelSelectCountry.getValue());
            map.put("label_sign_in", (LocalizedString)LabelStringRegistry.labelSignIn.getValue());
            map.put("label_sign_out", (LocalizedString)LabelStringRegistry.labelSignOut.getValue());
            map.put("label_sign_up", (LocalizedString)LabelStringRegistry.labelSignUp.getValue());
            map.put("label_signature", (LocalizedString)LabelStringRegistry.labelSignature.getValue());
            map.put("label_state", (LocalizedString)LabelStringRegistry.labelState.getValue());
            map.put("placeholder_audio_upload", (LocalizedString)LabelStringRegistry.placeholderAudioUpload.getValue());
            map.put("placeholder_calendar_empty", (LocalizedString)LabelStringRegistry.placeholderCalendarEmpty.getValue());
            map.put("placeholder_chart_no_config", (LocalizedString)LabelStringRegistry.placeholderChartNoConfig.getValue());
            map.put("placeholder_file_upload", (LocalizedString)LabelStringRegistry.placeholderFileUpload.getValue());
            map.put("placeholder_image_upload", (LocalizedString)LabelStringRegistry.placeholderImageUpload.getValue());
            // Split over lines only for length; it behaves like every other put here.
            map.put(
               "placeholder_kanban_column_empty", (LocalizedString)LabelStringRegistry.placeholderKanbanColumnEmpty.getValue()
            );
            map.put("placeholder_kanban_empty", (LocalizedString)LabelStringRegistry.placeholderKanbanEmpty.getValue());
            map.put("placeholder_list_empty", (LocalizedString)LabelStringRegistry.placeholderListEmpty.getValue());
            map.put("placeholder_page_empty", (LocalizedString)LabelStringRegistry.placeholderPageEmpty.getValue());
            map.put("placeholder_signature", (LocalizedString)LabelStringRegistry.placeholderSignature.getValue());
            map.put("placeholder_spreadsheet_empty", (LocalizedString)LabelStringRegistry.placeholderSpreadsheetEmpty.getValue());
            map.put("placeholder_tab_empty", (LocalizedString)LabelStringRegistry.placeholderTabEmpty.getValue());
            map.put("placeholder_table_empty", (LocalizedString)LabelStringRegistry.placeholderTableEmpty.getValue());
            map.put("placeholder_timeline_empty", (LocalizedString)LabelStringRegistry.placeholderTimelineEmpty.getValue());
            map.put("placeholder_video_upload", (LocalizedString)LabelStringRegistry.placeholderVideoUpload.getValue());
            // A registry entry appears in the result only if a put is written for it here. A
            // mistyped key string still compiles and simply stores the value under that wrong key.
            return map;
         }
         case 15: {
            // Cases 15 and 16 each return a new empty LinkedHashMap on each call, so filling one
            // result never shows up in another.
            return new LinkedHashMap();
         }
         case 16: {
            // Identical to case 15. The two selectors give separate, equal empty maps.
            return new LinkedHashMap();
         }
         case 17: {
            // Builds a new two-entry map on each call: the outline key takes DefaultSpecs.tenSpec
            // and the solid key takes DefaultSpecs.twelveSpec, both cast to IconSpec, in that
            // order.
            Map map = new LinkedHashMap();
            map.put("zc_ds_icon_outline", (IconSpec)DefaultSpecs.tenSpec.getValue());
            map.put("zc_ds_icon_solid", (IconSpec)DefaultSpecs.twelveSpec.getValue());
            return map;
         }
         case 18: {
            // Makes a new StateHolder on each call, so two results of this branch are never the
            // same object.
            return new StateHolder();
         }
         case 19: {
            // Works like case 5: reading AlertDialogComposeUtil.INSTANCE makes that class
            // initialize if needed, and then vlg.a is returned.
            AlertDialogComposeUtil dialogUtil = AlertDialogComposeUtil.INSTANCE;
            return vlg.a;
         }
         case 20: {
            // Reads DefaultConfigHolder.config, initializing DefaultConfigHolder if needed, yet
            // always returns NoPadding.instance, whatever the config holds.
            DefaultConfig config = DefaultConfigHolder.config;
            return NoPadding.instance;
         }
         case 21: {
            // Cases 21 and 22 call serializer() on the type's companion object and return its
            // result directly.
            return TextAlignment.Companion.serializer();
         }
         case 22: {
            // Same as case 21, with the serializer of Dimension.
            return Dimension.Companion.serializer();
         }
         case 23: {
            gjf constantsLazy = AnalyticsConstants.constantsLazy;
            // Initializes AnalyticsConstants through constantsLazy. It then builds a fresh
            // ScreenNameBuilder and passes its buffer, with the literal arguments E and _0X23_, to
            // idf.s, returning that call's result.
            return idf.s(new CreatorAnalyticsScreenNameUtil.ScreenNameBuilder().buffer, "E", "_0X23_");
         }
         case 24: {
            // Cases 24 to 28 call f40.a with a name string and never return normally. If f40.a
            // returns, throw null raises a NullPointerException, so the caller gets either the
            // exception from f40.a or that NullPointerException.
            f40.a("LocalConfiguration");
            throw null;
         }
         case 25: {
            // Same as case 24, with LocalContext as the name.
            f40.a("LocalContext");
            throw null;
         }
         case 26: {
            // Same as case 24, with LocalImageVectorCache as the name.
            f40.a("LocalImageVectorCache");
            throw null;
         }
         case 27: {
            // Same as case 24, with LocalResourceIdCache as the name.
            f40.a("LocalResourceIdCache");
            throw null;
         }
         case 28: {
            // Same as case 24, with LocalView as the name.
            f40.a("LocalView");
            throw null;
         }
         default: {
            // Any selector outside 0 to 28 lands here and gets a new random java.util.UUID object
            // rather than the String form that case 12 returns.
            return UUID.randomUUID();
         }
      }
   }

   // rethrows a checked exception unchanged without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as an unchecked type at the call site, so the compiler accepts rethrowing a
      // checked exception. The cast is erased at run time, so the original throwable, stack trace
      // included, propagates as it is. The RuntimeException return type exists only so callers can
      // write throw sneakyThrow(e).
      throw (T)thrown;
   }
}
