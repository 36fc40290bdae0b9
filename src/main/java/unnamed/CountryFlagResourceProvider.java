/*
 * Maps a fixed index to one flag image resource. Invoke builds a new ResourceImage whose id is
 * "drawable:" plus a country_flag_ base name. Its file reference, passed through
 * AccountLookup.wrap, points at the PNG of the same base name in the drawable resource folder. The
 * index is set once in the constructor, so one instance yields the same flag on every call.
 * Indices 0 to 28 select a named case and every other value reaches the default. The case order is
 * not alphabetical by code, so an index must be looked up in this switch rather than worked out
 * from the names.
 */
package unnamed;

import java.util.Set;

public final class CountryFlagResourceProvider implements Function0 {
    /**
     * Read only by invoke; 0 to 28 select their own flag, and any other value, negative included,
     * gives the uz flag.
     */
    public final int index;

    /**
     * No range check is done here; an out-of-range index is accepted and only shows up as the
     * default flag when invoke runs.
     */
    public CountryFlagResourceProvider(int i) {
        this.index = i;
    }

    /**
     * Declared to return Object to fit Function0, but every branch returns a ResourceImage, so
     * callers may cast to it.
     */
    @Override
    public final Object invoke() {
        // Each branch creates fresh ResourceImage and ResourceFileRef objects and nothing is
        // cached, so two calls give two distinct objects built from equal arguments.
        switch (this.index) {
            case 0:
                // Every case passes the same EmptySet.INSTANCE as the first ResourceFileRef
                // argument and -1L for both numeric arguments; only the id and the path vary
                // between cases.
                Set set = EmptySet.INSTANCE;
                // Example: index 0 gives id drawable:country_flag_km and a path ending in
                // drawable/country_flag_km.png. The id and the file name carry the same base name,
                // so adding or renaming a flag means changing both strings together.
                return new ResourceImage("drawable:country_flag_km", AccountLookup.wrap(new ResourceFileRef(set, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_km.png", -1L, -1L)));
            case 1:
                Set set2 = EmptySet.INSTANCE;
                return new ResourceImage("drawable:country_flag_sa", AccountLookup.wrap(new ResourceFileRef(set2, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_sa.png", -1L, -1L)));
            case 2:
                Set set3 = EmptySet.INSTANCE;
                return new ResourceImage("drawable:country_flag_sb", AccountLookup.wrap(new ResourceFileRef(set3, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_sb.png", -1L, -1L)));
            case 3:
                Set set4 = EmptySet.INSTANCE;
                return new ResourceImage("drawable:country_flag_sc", AccountLookup.wrap(new ResourceFileRef(set4, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_sc.png", -1L, -1L)));
            case 4:
                Set set5 = EmptySet.INSTANCE;
                return new ResourceImage("drawable:country_flag_sd", AccountLookup.wrap(new ResourceFileRef(set5, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_sd.png", -1L, -1L)));
            case 5:
                Set set6 = EmptySet.INSTANCE;
                return new ResourceImage("drawable:country_flag_se", AccountLookup.wrap(new ResourceFileRef(set6, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_se.png", -1L, -1L)));
            case 6:
                Set set7 = EmptySet.INSTANCE;
                return new ResourceImage("drawable:country_flag_sg", AccountLookup.wrap(new ResourceFileRef(set7, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_sg.png", -1L, -1L)));
            case 7:
                Set set8 = EmptySet.INSTANCE;
                return new ResourceImage("drawable:country_flag_sh", AccountLookup.wrap(new ResourceFileRef(set8, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_sh.png", -1L, -1L)));
            case 8:
                Set set9 = EmptySet.INSTANCE;
                return new ResourceImage("drawable:country_flag_si", AccountLookup.wrap(new ResourceFileRef(set9, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_si.png", -1L, -1L)));
            case 9:
                Set set10 = EmptySet.INSTANCE;
                return new ResourceImage("drawable:country_flag_sj", AccountLookup.wrap(new ResourceFileRef(set10, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_sj.png", -1L, -1L)));
            // Index 10 holds je between sj and kn, one of several places where neighbouring
            // indices do not follow the code letters.
            case 10:
                Set set11 = EmptySet.INSTANCE;
                return new ResourceImage("drawable:country_flag_je", AccountLookup.wrap(new ResourceFileRef(set11, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_je.png", -1L, -1L)));
            case 11:
                Set set12 = EmptySet.INSTANCE;
                return new ResourceImage("drawable:country_flag_kn", AccountLookup.wrap(new ResourceFileRef(set12, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_kn.png", -1L, -1L)));
            case 12:
                Set set13 = EmptySet.INSTANCE;
                return new ResourceImage("drawable:country_flag_sk", AccountLookup.wrap(new ResourceFileRef(set13, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_sk.png", -1L, -1L)));
            case 13:
                // Index 13 is tl while index 14 is sl; reordering cases would change which flag an
                // existing index returns.
                Set set14 = EmptySet.INSTANCE;
                return new ResourceImage("drawable:country_flag_tl", AccountLookup.wrap(new ResourceFileRef(set14, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_tl.png", -1L, -1L)));
            case 14:
                Set set15 = EmptySet.INSTANCE;
                return new ResourceImage("drawable:country_flag_sl", AccountLookup.wrap(new ResourceFileRef(set15, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_sl.png", -1L, -1L)));
            case 15:
                Set set16 = EmptySet.INSTANCE;
                return new ResourceImage("drawable:country_flag_tm", AccountLookup.wrap(new ResourceFileRef(set16, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_tm.png", -1L, -1L)));
            case 16:
                Set set17 = EmptySet.INSTANCE;
                return new ResourceImage("drawable:country_flag_tn", AccountLookup.wrap(new ResourceFileRef(set17, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_tn.png", -1L, -1L)));
            case 17:
                Set set18 = EmptySet.INSTANCE;
                return new ResourceImage("drawable:country_flag_to", AccountLookup.wrap(new ResourceFileRef(set18, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_to.png", -1L, -1L)));
            case 18:
                Set set19 = EmptySet.INSTANCE;
                return new ResourceImage("drawable:country_flag_tr", AccountLookup.wrap(new ResourceFileRef(set19, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_tr.png", -1L, -1L)));
            case 19:
                Set set20 = EmptySet.INSTANCE;
                return new ResourceImage("drawable:country_flag_tt", AccountLookup.wrap(new ResourceFileRef(set20, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_tt.png", -1L, -1L)));
            case 20:
                Set set21 = EmptySet.INSTANCE;
                return new ResourceImage("drawable:country_flag_tv", AccountLookup.wrap(new ResourceFileRef(set21, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_tv.png", -1L, -1L)));
            case 21:
                Set set22 = EmptySet.INSTANCE;
                return new ResourceImage("drawable:country_flag_tw", AccountLookup.wrap(new ResourceFileRef(set22, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_tw.png", -1L, -1L)));
            case 22:
                Set set23 = EmptySet.INSTANCE;
                return new ResourceImage("drawable:country_flag_tz", AccountLookup.wrap(new ResourceFileRef(set23, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_tz.png", -1L, -1L)));
            case 23:
                Set set24 = EmptySet.INSTANCE;
                // sy at index 23 comes after tz at index 22, again out of alphabetical order.
                return new ResourceImage("drawable:country_flag_sy", AccountLookup.wrap(new ResourceFileRef(set24, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_sy.png", -1L, -1L)));
            case 24:
                Set set25 = EmptySet.INSTANCE;
                return new ResourceImage("drawable:country_flag_ua", AccountLookup.wrap(new ResourceFileRef(set25, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_ua.png", -1L, -1L)));
            case 25:
                Set set26 = EmptySet.INSTANCE;
                return new ResourceImage("drawable:country_flag_ug", AccountLookup.wrap(new ResourceFileRef(set26, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_ug.png", -1L, -1L)));
            case 26:
                Set set27 = EmptySet.INSTANCE;
                return new ResourceImage("drawable:country_flag_sm", AccountLookup.wrap(new ResourceFileRef(set27, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_sm.png", -1L, -1L)));
            case 27:
                Set set28 = EmptySet.INSTANCE;
                // Example: an instance built with 27 returns drawable:country_flag_us, and one
                // built with 28 returns drawable:country_flag_uy.
                return new ResourceImage("drawable:country_flag_us", AccountLookup.wrap(new ResourceFileRef(set28, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_us.png", -1L, -1L)));
            case 28:
                Set set29 = EmptySet.INSTANCE;
                return new ResourceImage("drawable:country_flag_uy", AccountLookup.wrap(new ResourceFileRef(set29, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_uy.png", -1L, -1L)));
            // Handles index 29 and also every value outside 0 to 28, such as -1 or 100, all
            // returning the uz flag. A new flag given index 29 needs its own case, or that index
            // keeps returning uz.
            default:
                // Uses the same EmptySet and -1L arguments as the numbered cases, so the default
                // differs from them only in its id and path.
                Set set30 = EmptySet.INSTANCE;
                return new ResourceImage("drawable:country_flag_uz", AccountLookup.wrap(new ResourceFileRef(set30, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_uz.png", -1L, -1L)));
        }
    }
}
