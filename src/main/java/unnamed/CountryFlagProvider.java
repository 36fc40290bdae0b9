/*
 * Produces the flag resource description for one country, picked by an index fixed at
 * construction. Each invoke builds a fresh NamedFlagSet. It pairs an id of the form
 * drawable:country_flag_ plus a code with a one-element set, made by AccountLookup.setOf, holding
 * a ResourceFileRef to the PNG of the same code. No result is cached, so two calls return distinct
 * objects.
 */
package unnamed;

public final class CountryFlagProvider implements Function0 {
    /**
     * Chosen once in the constructor. Values 0 through 28 map to specific flags, and every other
     * value, negatives included, falls to the default branch.
     */
    public final int flagIndex;

    /**
     * The int is stored as given with no range check, and is only resolved in invoke.
     */
    public CountryFlagProvider(int i) {
        this.flagIndex = i;
    }

    /**
     * The index-to-code order is not alphabetical, so callers rely on the numbers, not the country
     * codes. Inserting a case or renumbering one would change which flag existing indices yield.
     */
    @Override
    public final Object invoke() {
        // The switch reads the stored index rather than an argument, so one provider always
        // returns the same flag.
        switch (this.flagIndex) {
            case 0:
                // Each ResourceFileRef gets -1L for both long arguments in every branch, and the
                // id string and the file name always carry the same two-letter code.
                return new NamedFlagSet("drawable:country_flag_fr", AccountLookup.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_fr.png", -1L, -1L)));
            case 1:
                return new NamedFlagSet("drawable:country_flag_ga", AccountLookup.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_ga.png", -1L, -1L)));
            case 2:
                return new NamedFlagSet("drawable:country_flag_gb", AccountLookup.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_gb.png", -1L, -1L)));
            case 3:
                // Index 3 is gd with no gc before it, so the codes are not a contiguous sequence
                // either.
                return new NamedFlagSet("drawable:country_flag_gd", AccountLookup.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_gd.png", -1L, -1L)));
            case 4:
                return new NamedFlagSet("drawable:country_flag_ge", AccountLookup.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_ge.png", -1L, -1L)));
            case 5:
                return new NamedFlagSet("drawable:country_flag_gf", AccountLookup.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_gf.png", -1L, -1L)));
            case 6:
                // Index 6 breaks the run of g codes with an, the first of several such breaks: az
                // at 9, ao at 18, ba at 20.
                return new NamedFlagSet("drawable:country_flag_an", AccountLookup.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_an.png", -1L, -1L)));
            case 7:
                return new NamedFlagSet("drawable:country_flag_gg", AccountLookup.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_gg.png", -1L, -1L)));
            case 8:
                return new NamedFlagSet("drawable:country_flag_gh", AccountLookup.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_gh.png", -1L, -1L)));
            case 9:
                return new NamedFlagSet("drawable:country_flag_az", AccountLookup.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_az.png", -1L, -1L)));
            case 10:
                return new NamedFlagSet("drawable:country_flag_gi", AccountLookup.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_gi.png", -1L, -1L)));
            case 11:
                return new NamedFlagSet("drawable:country_flag_gl", AccountLookup.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_gl.png", -1L, -1L)));
            case 12:
                return new NamedFlagSet("drawable:country_flag_gm", AccountLookup.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_gm.png", -1L, -1L)));
            case 13:
                return new NamedFlagSet("drawable:country_flag_gn", AccountLookup.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_gn.png", -1L, -1L)));
            case 14:
                return new NamedFlagSet("drawable:country_flag_gp", AccountLookup.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_gp.png", -1L, -1L)));
            case 15:
                return new NamedFlagSet("drawable:country_flag_gq", AccountLookup.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_gq.png", -1L, -1L)));
            case 16:
                return new NamedFlagSet("drawable:country_flag_gr", AccountLookup.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_gr.png", -1L, -1L)));
            case 17:
                return new NamedFlagSet("drawable:country_flag_gs", AccountLookup.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_gs.png", -1L, -1L)));
            case 18:
                // Index 18 sits between gs and gt, so finding a flag by code means scanning the
                // cases; no ordering can be assumed.
                return new NamedFlagSet("drawable:country_flag_ao", AccountLookup.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_ao.png", -1L, -1L)));
            case 19:
                return new NamedFlagSet("drawable:country_flag_gt", AccountLookup.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_gt.png", -1L, -1L)));
            case 20:
                // After index 20, indices 21 to 23 resume the g codes with gu, gw and gy.
                return new NamedFlagSet("drawable:country_flag_ba", AccountLookup.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_ba.png", -1L, -1L)));
            case 21:
                return new NamedFlagSet("drawable:country_flag_gu", AccountLookup.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_gu.png", -1L, -1L)));
            case 22:
                return new NamedFlagSet("drawable:country_flag_gw", AccountLookup.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_gw.png", -1L, -1L)));
            case 23:
                return new NamedFlagSet("drawable:country_flag_gy", AccountLookup.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_gy.png", -1L, -1L)));
            case 24:
                // From index 24 the codes move to the h range (hk, hn, hr, ht, hu) before the
                // default.
                return new NamedFlagSet("drawable:country_flag_hk", AccountLookup.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_hk.png", -1L, -1L)));
            case 25:
                return new NamedFlagSet("drawable:country_flag_hn", AccountLookup.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_hn.png", -1L, -1L)));
            case 26:
                return new NamedFlagSet("drawable:country_flag_hr", AccountLookup.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_hr.png", -1L, -1L)));
            case 27:
                return new NamedFlagSet("drawable:country_flag_ht", AccountLookup.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_ht.png", -1L, -1L)));
            case 28:
                return new NamedFlagSet("drawable:country_flag_hu", AccountLookup.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_hu.png", -1L, -1L)));
            // Index 29 lands here, as does any out-of-range index, so a bad index yields the id
            // flag instead of failing. A new flag needs its own case ahead of this one.
            default:
                return new NamedFlagSet("drawable:country_flag_id", AccountLookup.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_id.png", -1L, -1L)));
        }
    }
}
