/*
 * Builds one flag image resource on demand, chosen by a fixed index. Each case forms a resource
 * name and uses "drawable:" plus that name as the id. It then wraps a ResourceFileRef to the
 * matching PNG under the compose resources drawable folder. A new NamedFlagSet is built on every
 * invoke call.
 */
package unnamed;

/**
 * The index selects which of the thirty flag resources invoke builds. Indices 0 to 28 each have
 * their own case, and every other value, including negatives, goes to the default.
 */
public final class FlagDrawableProvider implements a27 {
    /**
     * Set once at construction and read on every invoke call.
     */
    public final int index;

    public FlagDrawableProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Case numbers do not follow the alphabetical order of the names. For example, index 13
        // yields country_flag_jm and index 28 yields country_flag_in, among entries starting with
        // l and m.
        switch (this.index) {
            case 0:
                String name = "country_flag_aq";
                // For index 0, the id becomes "drawable:country_flag_aq" and the path ends in
                // drawable/country_flag_aq.png. The two -1L arguments are passed to
                // ResourceFileRef unchanged.
                return new NamedFlagSet("drawable:" + name, AccountLookup.v(new ResourceFileRef(am5.a, "composeResources/com.zoho.designstudio.resources/drawable/" + name + ".png", -1L, -1L)));
            case 1:
                String name2 = "country_flag_bb";
                // Has the same shape as case 0, with only the name differing. The path is built by
                // plain concatenation, so each name must match a PNG file of that name in the
                // drawable folder.
                return new NamedFlagSet("drawable:" + name2, AccountLookup.v(new ResourceFileRef(am5.a, "composeResources/com.zoho.designstudio.resources/drawable/" + name2 + ".png", -1L, -1L)));
            case 2:
                String name3 = "country_flag_ie";
                return new NamedFlagSet("drawable:" + name3, AccountLookup.v(new ResourceFileRef(am5.a, "composeResources/com.zoho.designstudio.resources/drawable/" + name3 + ".png", -1L, -1L)));
            case 3:
                String name4 = "country_flag_kp";
                return new NamedFlagSet("drawable:" + name4, AccountLookup.v(new ResourceFileRef(am5.a, "composeResources/com.zoho.designstudio.resources/drawable/" + name4 + ".png", -1L, -1L)));
            case 4:
                String name5 = "country_flag_il";
                return new NamedFlagSet("drawable:" + name5, AccountLookup.v(new ResourceFileRef(am5.a, "composeResources/com.zoho.designstudio.resources/drawable/" + name5 + ".png", -1L, -1L)));
            case 5:
                String name6 = "country_flag_kr";
                return new NamedFlagSet("drawable:" + name6, AccountLookup.v(new ResourceFileRef(am5.a, "composeResources/com.zoho.designstudio.resources/drawable/" + name6 + ".png", -1L, -1L)));
            case 6:
                String name7 = "country_flag_kw";
                return new NamedFlagSet("drawable:" + name7, AccountLookup.v(new ResourceFileRef(am5.a, "composeResources/com.zoho.designstudio.resources/drawable/" + name7 + ".png", -1L, -1L)));
            case 7:
                String name8 = "country_flag_ky";
                return new NamedFlagSet("drawable:" + name8, AccountLookup.v(new ResourceFileRef(am5.a, "composeResources/com.zoho.designstudio.resources/drawable/" + name8 + ".png", -1L, -1L)));
            case 8:
                String name9 = "country_flag_kz";
                return new NamedFlagSet("drawable:" + name9, AccountLookup.v(new ResourceFileRef(am5.a, "composeResources/com.zoho.designstudio.resources/drawable/" + name9 + ".png", -1L, -1L)));
            case 9:
                String name10 = "country_flag_la";
                return new NamedFlagSet("drawable:" + name10, AccountLookup.v(new ResourceFileRef(am5.a, "composeResources/com.zoho.designstudio.resources/drawable/" + name10 + ".png", -1L, -1L)));
            case 10:
                String name11 = "country_flag_lb";
                return new NamedFlagSet("drawable:" + name11, AccountLookup.v(new ResourceFileRef(am5.a, "composeResources/com.zoho.designstudio.resources/drawable/" + name11 + ".png", -1L, -1L)));
            case 11:
                String name12 = "country_flag_lc";
                return new NamedFlagSet("drawable:" + name12, AccountLookup.v(new ResourceFileRef(am5.a, "composeResources/com.zoho.designstudio.resources/drawable/" + name12 + ".png", -1L, -1L)));
            case 12:
                String name13 = "country_flag_li";
                return new NamedFlagSet("drawable:" + name13, AccountLookup.v(new ResourceFileRef(am5.a, "composeResources/com.zoho.designstudio.resources/drawable/" + name13 + ".png", -1L, -1L)));
            case 13:
                String name14 = "country_flag_jm";
                return new NamedFlagSet("drawable:" + name14, AccountLookup.v(new ResourceFileRef(am5.a, "composeResources/com.zoho.designstudio.resources/drawable/" + name14 + ".png", -1L, -1L)));
            case 14:
                String name15 = "country_flag_lk";
                return new NamedFlagSet("drawable:" + name15, AccountLookup.v(new ResourceFileRef(am5.a, "composeResources/com.zoho.designstudio.resources/drawable/" + name15 + ".png", -1L, -1L)));
            case 15:
                String name16 = "country_flag_lr";
                return new NamedFlagSet("drawable:" + name16, AccountLookup.v(new ResourceFileRef(am5.a, "composeResources/com.zoho.designstudio.resources/drawable/" + name16 + ".png", -1L, -1L)));
            case 16:
                String name17 = "country_flag_im";
                return new NamedFlagSet("drawable:" + name17, AccountLookup.v(new ResourceFileRef(am5.a, "composeResources/com.zoho.designstudio.resources/drawable/" + name17 + ".png", -1L, -1L)));
            case 17:
                String name18 = "country_flag_ls";
                return new NamedFlagSet("drawable:" + name18, AccountLookup.v(new ResourceFileRef(am5.a, "composeResources/com.zoho.designstudio.resources/drawable/" + name18 + ".png", -1L, -1L)));
            case 18:
                String name19 = "country_flag_lt";
                return new NamedFlagSet("drawable:" + name19, AccountLookup.v(new ResourceFileRef(am5.a, "composeResources/com.zoho.designstudio.resources/drawable/" + name19 + ".png", -1L, -1L)));
            case 19:
                String name20 = "country_flag_lu";
                return new NamedFlagSet("drawable:" + name20, AccountLookup.v(new ResourceFileRef(am5.a, "composeResources/com.zoho.designstudio.resources/drawable/" + name20 + ".png", -1L, -1L)));
            case 20:
                String name21 = "country_flag_lv";
                return new NamedFlagSet("drawable:" + name21, AccountLookup.v(new ResourceFileRef(am5.a, "composeResources/com.zoho.designstudio.resources/drawable/" + name21 + ".png", -1L, -1L)));
            case 21:
                String name22 = "country_flag_ly";
                return new NamedFlagSet("drawable:" + name22, AccountLookup.v(new ResourceFileRef(am5.a, "composeResources/com.zoho.designstudio.resources/drawable/" + name22 + ".png", -1L, -1L)));
            case 22:
                String name23 = "country_flag_ma";
                return new NamedFlagSet("drawable:" + name23, AccountLookup.v(new ResourceFileRef(am5.a, "composeResources/com.zoho.designstudio.resources/drawable/" + name23 + ".png", -1L, -1L)));
            case 23:
                String name24 = "country_flag_mc";
                return new NamedFlagSet("drawable:" + name24, AccountLookup.v(new ResourceFileRef(am5.a, "composeResources/com.zoho.designstudio.resources/drawable/" + name24 + ".png", -1L, -1L)));
            case 24:
                String name25 = "country_flag_jo";
                return new NamedFlagSet("drawable:" + name25, AccountLookup.v(new ResourceFileRef(am5.a, "composeResources/com.zoho.designstudio.resources/drawable/" + name25 + ".png", -1L, -1L)));
            case 25:
                String name26 = "country_flag_md";
                return new NamedFlagSet("drawable:" + name26, AccountLookup.v(new ResourceFileRef(am5.a, "composeResources/com.zoho.designstudio.resources/drawable/" + name26 + ".png", -1L, -1L)));
            case 26:
                String name27 = "country_flag_me";
                return new NamedFlagSet("drawable:" + name27, AccountLookup.v(new ResourceFileRef(am5.a, "composeResources/com.zoho.designstudio.resources/drawable/" + name27 + ".png", -1L, -1L)));
            case 27:
                String name28 = "country_flag_mf";
                return new NamedFlagSet("drawable:" + name28, AccountLookup.v(new ResourceFileRef(am5.a, "composeResources/com.zoho.designstudio.resources/drawable/" + name28 + ".png", -1L, -1L)));
            case 28:
                String name29 = "country_flag_in";
                return new NamedFlagSet("drawable:" + name29, AccountLookup.v(new ResourceFileRef(am5.a, "composeResources/com.zoho.designstudio.resources/drawable/" + name29 + ".png", -1L, -1L)));
            // Covers index 29 and any value outside 0 to 28, such as 30 or -1; all of them return
            // the country_flag_mg resource.
            default:
                String name30 = "country_flag_mg";
                return new NamedFlagSet("drawable:" + name30, AccountLookup.v(new ResourceFileRef(am5.a, "composeResources/com.zoho.designstudio.resources/drawable/" + name30 + ".png", -1L, -1L)));
        }
    }
}
