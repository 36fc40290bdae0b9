/*
 * Builds the drawable resource for one country flag, chosen by the integer id fixed at
 * construction. Each call to invoke creates a new NamedFlagSet that pairs a key of the form
 * drawable:country_flag_xx with a one-element set from AccountLookup.setOf. That set holds a
 * ResourceFileRef to the matching PNG in the compose resources drawable folder. Every file
 * reference is given an empty set and -1L for both numeric arguments, and nothing is cached
 * between calls.
 */
package unnamed;

public final class CountryFlagSupplier implements Function0 {
   /**
    * The selector read on every invoke; because it is final, the same object always returns the
    * same flag.
    */
   public final int id;

   public CountryFlagSupplier(int id) {
      this.id = id;
   }

   /**
    * Switches on id each time it runs and allocates fresh objects, so two calls with the same id
    * return distinct instances.
    */
   @Override
   public final Object invoke() {
      switch (this.id) {
         // Id 0 returns the key drawable:country_flag_np with one file reference to
         // country_flag_np.png; in every case the key and the file name carry the same code.
         case 0:
            return new NamedFlagSet(
               "drawable:country_flag_np",
               AccountLookup.setOf(
                  new ResourceFileRef(
                     EmptySet.INSTANCE,
                     "composeResources/com.zoho.designstudio.resources/drawable/country_flag_np.png",
                     -1L,
                     -1L
                  )
               )
            );
         // Id 1 gives drawable:country_flag_nr, backed by country_flag_nr.png; the ids follow no
         // alphabetical order, so look up the case rather than counting.
         case 1:
            return new NamedFlagSet(
               "drawable:country_flag_nr",
               AccountLookup.setOf(
                  new ResourceFileRef(
                     EmptySet.INSTANCE,
                     "composeResources/com.zoho.designstudio.resources/drawable/country_flag_nr.png",
                     -1L,
                     -1L
                  )
               )
            );
         // Id 2 gives drawable:country_flag_nu, whose single reference points at
         // country_flag_nu.png with the same -1L, -1L pair as every other case.
         case 2:
            return new NamedFlagSet(
               "drawable:country_flag_nu",
               AccountLookup.setOf(
                  new ResourceFileRef(
                     EmptySet.INSTANCE,
                     "composeResources/com.zoho.designstudio.resources/drawable/country_flag_nu.png",
                     -1L,
                     -1L
                  )
               )
            );
         // Id 3 produces drawable:country_flag_nz; its set holds just the country_flag_nz.png
         // reference.
         case 3:
            return new NamedFlagSet(
               "drawable:country_flag_nz",
               AccountLookup.setOf(
                  new ResourceFileRef(
                     EmptySet.INSTANCE,
                     "composeResources/com.zoho.designstudio.resources/drawable/country_flag_nz.png",
                     -1L,
                     -1L
                  )
               )
            );
         // Id 4 breaks the run of n codes and returns drawable:country_flag_ir, backed by
         // country_flag_ir.png.
         case 4:
            return new NamedFlagSet(
               "drawable:country_flag_ir",
               AccountLookup.setOf(
                  new ResourceFileRef(
                     EmptySet.INSTANCE,
                     "composeResources/com.zoho.designstudio.resources/drawable/country_flag_ir.png",
                     -1L,
                     -1L
                  )
               )
            );
         // Id 5 returns drawable:country_flag_om together with one file reference to
         // country_flag_om.png.
         case 5:
            return new NamedFlagSet(
               "drawable:country_flag_om",
               AccountLookup.setOf(
                  new ResourceFileRef(
                     EmptySet.INSTANCE,
                     "composeResources/com.zoho.designstudio.resources/drawable/country_flag_om.png",
                     -1L,
                     -1L
                  )
               )
            );
         // Id 6 maps to drawable:country_flag_pa, whose only file is country_flag_pa.png in the
         // shared drawable folder.
         case 6:
            return new NamedFlagSet(
               "drawable:country_flag_pa",
               AccountLookup.setOf(
                  new ResourceFileRef(
                     EmptySet.INSTANCE,
                     "composeResources/com.zoho.designstudio.resources/drawable/country_flag_pa.png",
                     -1L,
                     -1L
                  )
               )
            );
         // Id 7 maps to drawable:country_flag_pe and a single reference to country_flag_pe.png.
         case 7:
            return new NamedFlagSet(
               "drawable:country_flag_pe",
               AccountLookup.setOf(
                  new ResourceFileRef(
                     EmptySet.INSTANCE,
                     "composeResources/com.zoho.designstudio.resources/drawable/country_flag_pe.png",
                     -1L,
                     -1L
                  )
               )
            );
         // Id 8 interrupts the p codes with drawable:country_flag_kh, backed by
         // country_flag_kh.png.
         case 8:
            return new NamedFlagSet(
               "drawable:country_flag_kh",
               AccountLookup.setOf(
                  new ResourceFileRef(
                     EmptySet.INSTANCE,
                     "composeResources/com.zoho.designstudio.resources/drawable/country_flag_kh.png",
                     -1L,
                     -1L
                  )
               )
            );
         // Id 9 returns drawable:country_flag_pf, resolved from the single file
         // country_flag_pf.png.
         case 9:
            return new NamedFlagSet(
               "drawable:country_flag_pf",
               AccountLookup.setOf(
                  new ResourceFileRef(
                     EmptySet.INSTANCE,
                     "composeResources/com.zoho.designstudio.resources/drawable/country_flag_pf.png",
                     -1L,
                     -1L
                  )
               )
            );
         // Id 10 returns drawable:country_flag_pg with a one-element set for country_flag_pg.png.
         case 10:
            return new NamedFlagSet(
               "drawable:country_flag_pg",
               AccountLookup.setOf(
                  new ResourceFileRef(
                     EmptySet.INSTANCE,
                     "composeResources/com.zoho.designstudio.resources/drawable/country_flag_pg.png",
                     -1L,
                     -1L
                  )
               )
            );
         // Id 11 gives drawable:country_flag_ph, pointing at country_flag_ph.png.
         case 11:
            return new NamedFlagSet(
               "drawable:country_flag_ph",
               AccountLookup.setOf(
                  new ResourceFileRef(
                     EmptySet.INSTANCE,
                     "composeResources/com.zoho.designstudio.resources/drawable/country_flag_ph.png",
                     -1L,
                     -1L
                  )
               )
            );
         // Id 12 gives drawable:country_flag_pk, pointing at country_flag_pk.png.
         case 12:
            return new NamedFlagSet(
               "drawable:country_flag_pk",
               AccountLookup.setOf(
                  new ResourceFileRef(
                     EmptySet.INSTANCE,
                     "composeResources/com.zoho.designstudio.resources/drawable/country_flag_pk.png",
                     -1L,
                     -1L
                  )
               )
            );
         // Id 13 yields drawable:country_flag_pl and its file country_flag_pl.png.
         case 13:
            return new NamedFlagSet(
               "drawable:country_flag_pl",
               AccountLookup.setOf(
                  new ResourceFileRef(
                     EmptySet.INSTANCE,
                     "composeResources/com.zoho.designstudio.resources/drawable/country_flag_pl.png",
                     -1L,
                     -1L
                  )
               )
            );
         // Id 14 yields drawable:country_flag_pm and its file country_flag_pm.png.
         case 14:
            return new NamedFlagSet(
               "drawable:country_flag_pm",
               AccountLookup.setOf(
                  new ResourceFileRef(
                     EmptySet.INSTANCE,
                     "composeResources/com.zoho.designstudio.resources/drawable/country_flag_pm.png",
                     -1L,
                     -1L
                  )
               )
            );
         // Id 15 yields drawable:country_flag_pn, backed by country_flag_pn.png.
         case 15:
            return new NamedFlagSet(
               "drawable:country_flag_pn",
               AccountLookup.setOf(
                  new ResourceFileRef(
                     EmptySet.INSTANCE,
                     "composeResources/com.zoho.designstudio.resources/drawable/country_flag_pn.png",
                     -1L,
                     -1L
                  )
               )
            );
         // Id 16 steps outside the p codes to drawable:country_flag_is, backed by
         // country_flag_is.png.
         case 16:
            return new NamedFlagSet(
               "drawable:country_flag_is",
               AccountLookup.setOf(
                  new ResourceFileRef(
                     EmptySet.INSTANCE,
                     "composeResources/com.zoho.designstudio.resources/drawable/country_flag_is.png",
                     -1L,
                     -1L
                  )
               )
            );
         // Id 17 returns drawable:country_flag_pr with the single file country_flag_pr.png.
         case 17:
            return new NamedFlagSet(
               "drawable:country_flag_pr",
               AccountLookup.setOf(
                  new ResourceFileRef(
                     EmptySet.INSTANCE,
                     "composeResources/com.zoho.designstudio.resources/drawable/country_flag_pr.png",
                     -1L,
                     -1L
                  )
               )
            );
         // Id 18 returns drawable:country_flag_ps with the single file country_flag_ps.png.
         case 18:
            return new NamedFlagSet(
               "drawable:country_flag_ps",
               AccountLookup.setOf(
                  new ResourceFileRef(
                     EmptySet.INSTANCE,
                     "composeResources/com.zoho.designstudio.resources/drawable/country_flag_ps.png",
                     -1L,
                     -1L
                  )
               )
            );
         // Id 19 is another out-of-sequence entry: drawable:country_flag_ki, backed by
         // country_flag_ki.png.
         case 19:
            return new NamedFlagSet(
               "drawable:country_flag_ki",
               AccountLookup.setOf(
                  new ResourceFileRef(
                     EmptySet.INSTANCE,
                     "composeResources/com.zoho.designstudio.resources/drawable/country_flag_ki.png",
                     -1L,
                     -1L
                  )
               )
            );
         // Id 20 maps to drawable:country_flag_pt and the file country_flag_pt.png.
         case 20:
            return new NamedFlagSet(
               "drawable:country_flag_pt",
               AccountLookup.setOf(
                  new ResourceFileRef(
                     EmptySet.INSTANCE,
                     "composeResources/com.zoho.designstudio.resources/drawable/country_flag_pt.png",
                     -1L,
                     -1L
                  )
               )
            );
         // Id 21 maps to drawable:country_flag_pw and the file country_flag_pw.png.
         case 21:
            return new NamedFlagSet(
               "drawable:country_flag_pw",
               AccountLookup.setOf(
                  new ResourceFileRef(
                     EmptySet.INSTANCE,
                     "composeResources/com.zoho.designstudio.resources/drawable/country_flag_pw.png",
                     -1L,
                     -1L
                  )
               )
            );
         // Id 22 maps to drawable:country_flag_py and the file country_flag_py.png.
         case 22:
            return new NamedFlagSet(
               "drawable:country_flag_py",
               AccountLookup.setOf(
                  new ResourceFileRef(
                     EmptySet.INSTANCE,
                     "composeResources/com.zoho.designstudio.resources/drawable/country_flag_py.png",
                     -1L,
                     -1L
                  )
               )
            );
         // Id 23 starts the q codes with drawable:country_flag_qa, backed by country_flag_qa.png.
         case 23:
            return new NamedFlagSet(
               "drawable:country_flag_qa",
               AccountLookup.setOf(
                  new ResourceFileRef(
                     EmptySet.INSTANCE,
                     "composeResources/com.zoho.designstudio.resources/drawable/country_flag_qa.png",
                     -1L,
                     -1L
                  )
               )
            );
         // Id 24 starts the r codes with drawable:country_flag_re, backed by country_flag_re.png.
         case 24:
            return new NamedFlagSet(
               "drawable:country_flag_re",
               AccountLookup.setOf(
                  new ResourceFileRef(
                     EmptySet.INSTANCE,
                     "composeResources/com.zoho.designstudio.resources/drawable/country_flag_re.png",
                     -1L,
                     -1L
                  )
               )
            );
         // Id 25 returns drawable:country_flag_ro for the file country_flag_ro.png.
         case 25:
            return new NamedFlagSet(
               "drawable:country_flag_ro",
               AccountLookup.setOf(
                  new ResourceFileRef(
                     EmptySet.INSTANCE,
                     "composeResources/com.zoho.designstudio.resources/drawable/country_flag_ro.png",
                     -1L,
                     -1L
                  )
               )
            );
         // Id 26 returns drawable:country_flag_rs for the file country_flag_rs.png.
         case 26:
            return new NamedFlagSet(
               "drawable:country_flag_rs",
               AccountLookup.setOf(
                  new ResourceFileRef(
                     EmptySet.INSTANCE,
                     "composeResources/com.zoho.designstudio.resources/drawable/country_flag_rs.png",
                     -1L,
                     -1L
                  )
               )
            );
         // Id 27 returns drawable:country_flag_ru for the file country_flag_ru.png.
         case 27:
            return new NamedFlagSet(
               "drawable:country_flag_ru",
               AccountLookup.setOf(
                  new ResourceFileRef(
                     EmptySet.INSTANCE,
                     "composeResources/com.zoho.designstudio.resources/drawable/country_flag_ru.png",
                     -1L,
                     -1L
                  )
               )
            );
         // Id 28 is the last explicit case and returns drawable:country_flag_it for
         // country_flag_it.png.
         case 28:
            return new NamedFlagSet(
               "drawable:country_flag_it",
               AccountLookup.setOf(
                  new ResourceFileRef(
                     EmptySet.INSTANCE,
                     "composeResources/com.zoho.designstudio.resources/drawable/country_flag_it.png",
                     -1L,
                     -1L
                  )
               )
            );
         // Any id not matched above lands here, meaning 29 but also any negative or larger value.
         // It yields drawable:country_flag_rw, so an out-of-range id returns this flag instead of
         // failing.
         default:
            return new NamedFlagSet(
               "drawable:country_flag_rw",
               AccountLookup.setOf(
                  new ResourceFileRef(
                     EmptySet.INSTANCE,
                     "composeResources/com.zoho.designstudio.resources/drawable/country_flag_rw.png",
                     -1L,
                     -1L
                  )
               )
            );
      }
   }
}
