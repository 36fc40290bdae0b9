/*
 * Font variation setting for the "wght" axis; its value is the stored integer weight widened to a
 * float.
 */
package unnamed;

public final class WeightFontVariation implements FontVariationSetting {
    public final int weight;

    public WeightFontVariation(int weight) {
        this.weight = weight;
    }

    @Override
    public final float getValue() {
        return weight;
    }

    @Override
    public final String getAxisName() {
        return "wght";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Two settings are equal exactly when their weights are equal.
            return (obj instanceof WeightFontVariation) && weight == ((WeightFontVariation) obj).weight;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed base plus the weight, so weights one apart get hashes one apart.
        return 113071012 + weight;
    }

    @Override
    public final String toString() {
        return TextFormatting.wrap(weight, "FontVariation.Setting(axisName='wght', value=", ")");
    }
}
