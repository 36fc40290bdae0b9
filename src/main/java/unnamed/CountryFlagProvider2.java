/*
 * Builds a named flag image resource chosen by the int variant given at construction. Each invoke
 * returns a new NamedFlagSet that pairs a "drawable:" key with a one-element set holding a
 * ResourceFileRef to the matching PNG under the composeResources folder. A given variant always
 * yields the same key and path, but nothing is cached, so every call allocates fresh objects.
 */
package unnamed;

public final class CountryFlagProvider2 implements Function0 {
    /**
     * This value selects the flag. Values 0 to 28 map to explicit cases, and any other value,
     * including 29 and negatives, falls to the default branch.
     */
    public final int variant;

    public CountryFlagProvider2(int i) {
        this.variant = i;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        // Case numbers follow no single alphabetical order. Most run through codes starting with m
        // and n, but cases 5, 10, 16, 22 and 27 hold codes starting with j, i, k, i and k. A
        // variant's index therefore cannot be derived from the spelling of its code, and inserting
        // a case shifts nothing else only if the existing numbers are kept.
        switch (this.variant) {
            case 0:
                // Each ResourceFileRef gets an empty set as its first argument and -1L for both
                // numeric arguments, identical in every branch.
                return new NamedFlagSet("drawable:country_flag_mh", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_mh.png", -1L, -1L)));
            case 1:
                return new NamedFlagSet("drawable:country_flag_mk", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_mk.png", -1L, -1L)));
            case 2:
                return new NamedFlagSet("drawable:country_flag_ml", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_ml.png", -1L, -1L)));
            case 3:
                return new NamedFlagSet("drawable:country_flag_mm", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_mm.png", -1L, -1L)));
            case 4:
                return new NamedFlagSet("drawable:country_flag_mn", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_mn.png", -1L, -1L)));
            case 5:
                // For example, new CountryFlagProvider2(5).invoke() returns the set keyed
                // "drawable:country_flag_jp", which sits between the mn and mo cases.
                return new NamedFlagSet("drawable:country_flag_jp", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_jp.png", -1L, -1L)));
            case 6:
                return new NamedFlagSet("drawable:country_flag_mo", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_mo.png", -1L, -1L)));
            case 7:
                return new NamedFlagSet("drawable:country_flag_mp", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_mp.png", -1L, -1L)));
            case 8:
                return new NamedFlagSet("drawable:country_flag_mq", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_mq.png", -1L, -1L)));
            case 9:
                return new NamedFlagSet("drawable:country_flag_mr", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_mr.png", -1L, -1L)));
            case 10:
                // Case 10 holds the io flag between the mr and ms cases, another break in the
                // letter order.
                return new NamedFlagSet("drawable:country_flag_io", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_io.png", -1L, -1L)));
            case 11:
                return new NamedFlagSet("drawable:country_flag_ms", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_ms.png", -1L, -1L)));
            case 12:
                return new NamedFlagSet("drawable:country_flag_mt", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_mt.png", -1L, -1L)));
            case 13:
                return new NamedFlagSet("drawable:country_flag_mu", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_mu.png", -1L, -1L)));
            case 14:
                return new NamedFlagSet("drawable:country_flag_mv", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_mv.png", -1L, -1L)));
            case 15:
                return new NamedFlagSet("drawable:country_flag_mw", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_mw.png", -1L, -1L)));
            case 16:
                // Case 16 holds the ke flag between the mw and mx cases.
                return new NamedFlagSet("drawable:country_flag_ke", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_ke.png", -1L, -1L)));
            case 17:
                return new NamedFlagSet("drawable:country_flag_mx", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_mx.png", -1L, -1L)));
            case 18:
                return new NamedFlagSet("drawable:country_flag_my", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_my.png", -1L, -1L)));
            case 19:
                return new NamedFlagSet("drawable:country_flag_mz", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_mz.png", -1L, -1L)));
            case 20:
                return new NamedFlagSet("drawable:country_flag_na", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_na.png", -1L, -1L)));
            case 21:
                return new NamedFlagSet("drawable:country_flag_nc", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_nc.png", -1L, -1L)));
            case 22:
                // Case 22 holds the iq flag between the nc and ne cases.
                return new NamedFlagSet("drawable:country_flag_iq", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_iq.png", -1L, -1L)));
            case 23:
                return new NamedFlagSet("drawable:country_flag_ne", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_ne.png", -1L, -1L)));
            case 24:
                return new NamedFlagSet("drawable:country_flag_nf", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_nf.png", -1L, -1L)));
            case 25:
                return new NamedFlagSet("drawable:country_flag_ng", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_ng.png", -1L, -1L)));
            case 26:
                return new NamedFlagSet("drawable:country_flag_ni", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_ni.png", -1L, -1L)));
            case 27:
                // Case 27 holds the kg flag between the ni and nl cases.
                return new NamedFlagSet("drawable:country_flag_kg", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_kg.png", -1L, -1L)));
            case 28:
                return new NamedFlagSet("drawable:country_flag_nl", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_nl.png", -1L, -1L)));
            // The default serves variant 29 and every out-of-range value. An unexpected variant
            // therefore yields the country_flag_no resource instead of throwing.
            default:
                return new NamedFlagSet("drawable:country_flag_no", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_no.png", -1L, -1L)));
        }
    }
}
