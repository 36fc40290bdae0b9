/*
 * Builds a new NamedFlagSet on each invoke call, pairing a "drawable:" resource key with a
 * one-element set holding a single ResourceFileRef that points at the matching bundled file. The
 * index fixed at construction picks one of thirty entries, so one class serves many resources and
 * each value is built only when invoke runs. Nothing is cached, so every call allocates fresh
 * objects even for the same index.
 */
package unnamed;

public final class CountryFlagSupplier2 implements Function0 {
    /**
     * Chooses the branch taken by invoke and never changes after construction. Values 0 to 28 each
     * have their own case, and every other value falls to the default branch, including negatives
     * and anything above 28.
     */
    public final int index;

    /**
     * No range check is done here, so any int is accepted and an unknown value is left to the
     * default branch in invoke.
     */
    public CountryFlagSupplier2(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // The branches do not follow alphabetical order, since af sits at 6, as at 14 and ag at
        // 18, so the index for a given flag has to be read from this switch and cannot be computed
        // from its code. Every branch uses the same EmptySet.a first argument and the same pair of
        // -1L values, and differs only in the key and the path.
        switch (index) {
            case 0:
                // Example: new CountryFlagSupplier2(0).invoke() returns a set keyed
                // drawable:country_flag_bj whose single reference names the file
                // country_flag_bj.png under the designstudio resources.
                return new NamedFlagSet("drawable:country_flag_bj", SetUtils.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_bj.png", -1L, -1L)));
            case 1:
                return new NamedFlagSet("drawable:country_flag_bl", SetUtils.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_bl.png", -1L, -1L)));
            case 2:
                return new NamedFlagSet("drawable:country_flag_bm", SetUtils.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_bm.png", -1L, -1L)));
            case 3:
                // Index 3 is the only branch outside the designstudio flags. Its key is
                // drawable:imagesmode, and its path points into the camera resources at an .xml
                // file, not a .png.
                return new NamedFlagSet("drawable:imagesmode", SetUtils.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.creator.ui.camera.resources/drawable/imagesmode.xml", -1L, -1L)));
            case 4:
                return new NamedFlagSet("drawable:country_flag_bn", SetUtils.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_bn.png", -1L, -1L)));
            case 5:
                return new NamedFlagSet("drawable:country_flag_bo", SetUtils.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_bo.png", -1L, -1L)));
            case 6:
                return new NamedFlagSet("drawable:country_flag_af", SetUtils.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_af.png", -1L, -1L)));
            case 7:
                // In each branch the file name after the last slash repeats the key after
                // "drawable:", with .png added. A new entry has to keep the two in step.
                return new NamedFlagSet("drawable:country_flag_bq", SetUtils.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_bq.png", -1L, -1L)));
            case 8:
                return new NamedFlagSet("drawable:country_flag_br", SetUtils.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_br.png", -1L, -1L)));
            case 9:
                return new NamedFlagSet("drawable:country_flag_bs", SetUtils.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_bs.png", -1L, -1L)));
            case 10:
                return new NamedFlagSet("drawable:country_flag_bt", SetUtils.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_bt.png", -1L, -1L)));
            case 11:
                return new NamedFlagSet("drawable:country_flag_bw", SetUtils.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_bw.png", -1L, -1L)));
            case 12:
                return new NamedFlagSet("drawable:country_flag_by", SetUtils.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_by.png", -1L, -1L)));
            case 13:
                return new NamedFlagSet("drawable:country_flag_bz", SetUtils.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_bz.png", -1L, -1L)));
            case 14:
                return new NamedFlagSet("drawable:country_flag_as", SetUtils.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_as.png", -1L, -1L)));
            case 15:
                return new NamedFlagSet("drawable:country_flag_ca", SetUtils.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_ca.png", -1L, -1L)));
            case 16:
                return new NamedFlagSet("drawable:country_flag_cc", SetUtils.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_cc.png", -1L, -1L)));
            case 17:
                return new NamedFlagSet("drawable:country_flag_cd", SetUtils.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_cd.png", -1L, -1L)));
            case 18:
                return new NamedFlagSet("drawable:country_flag_ag", SetUtils.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_ag.png", -1L, -1L)));
            case 19:
                return new NamedFlagSet("drawable:country_flag_cf", SetUtils.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_cf.png", -1L, -1L)));
            case 20:
                return new NamedFlagSet("drawable:country_flag_cg", SetUtils.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_cg.png", -1L, -1L)));
            case 21:
                return new NamedFlagSet("drawable:country_flag_ch", SetUtils.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_ch.png", -1L, -1L)));
            case 22:
                return new NamedFlagSet("drawable:country_flag_ci", SetUtils.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_ci.png", -1L, -1L)));
            case 23:
                return new NamedFlagSet("drawable:country_flag_ck", SetUtils.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_ck.png", -1L, -1L)));
            case 24:
                return new NamedFlagSet("drawable:country_flag_cl", SetUtils.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_cl.png", -1L, -1L)));
            case 25:
                return new NamedFlagSet("drawable:country_flag_at", SetUtils.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_at.png", -1L, -1L)));
            case 26:
                return new NamedFlagSet("drawable:country_flag_cm", SetUtils.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_cm.png", -1L, -1L)));
            case 27:
                return new NamedFlagSet("drawable:country_flag_cn", SetUtils.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_cn.png", -1L, -1L)));
            case 28:
                return new NamedFlagSet("drawable:country_flag_co", SetUtils.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_co.png", -1L, -1L)));
            // Reached for index 29 and for any value outside 0 to 28, so an out-of-range index
            // yields the country_flag_cr entry instead of throwing an exception.
            default:
                return new NamedFlagSet("drawable:country_flag_cr", SetUtils.setOf(new ResourceFileRef(EmptySet.a, "composeResources/com.zoho.designstudio.resources/drawable/country_flag_cr.png", -1L, -1L)));
        }
    }
}
