/*
 * A value type with fixed touch-bound expansions: start 10, top 40, end 10, bottom 40,
 * layout-direction aware. It has no fields, so equals, hashCode and toString are all built from
 * those constants.
 */
package unnamed;

public final class DpTouchBoundsExpansion {

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // No field is read; the result depends on the type check and on comparisons of
            // constant pairs.
            return other instanceof DpTouchBoundsExpansion
                    && v65.b(10.0F, 10.0F)
                    && v65.b(40.0F, 40.0F)
                    && v65.b(10.0F, 10.0F)
                    && v65.b(40.0F, 40.0F);
        }
    }

    @Override
    public final int hashCode() {
        int hash = HashCodes.addFloat(
                HashCodes.addFloat(
                        HashCodes.addFloat(Float.hashCode(10.0F) * 31, 40.0F, 31),
                        10.0F, 31),
                40.0F, 31);
        // The final Boolean term stands for the isLayoutDirectionAware value printed by toString.
        return Boolean.hashCode(true) + hash;
    }

    @Override
    public final String toString() {
        String start = v65.c(10.0F);
        String top = v65.c(40.0F);
        String end = v65.c(10.0F);
        String bottom = v65.c(40.0F);
        return ListUtil.concat(
                ErrorMessages.buildStringQuint("DpTouchBoundsExpansion(start=", start, ", top=", top, ", end="), end, ", bottom=", bottom, ", isLayoutDirectionAware=true)");
    }
}
