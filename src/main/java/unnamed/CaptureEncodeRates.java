/*
 * Immutable pair of integer capture and encode rates with value semantics. Equality requires both
 * fields to match, and both the hash and the text form are built from both fields.
 */
package unnamed;

public final class CaptureEncodeRates {
    public final int captureRate;
    public final int encodeRate;

    public CaptureEncodeRates(int captureRate, int encodeRate) {
        this.captureRate = captureRate;
        this.encodeRate = encodeRate;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CaptureEncodeRates)) {
            return false;
        } else {
            CaptureEncodeRates captureEncodeRates = (CaptureEncodeRates) other;

            if (this.captureRate != captureEncodeRates.captureRate) {
                return false;
            } else if (this.encodeRate != captureEncodeRates.encodeRate) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination. Rates (30, 24) hash to 30*31+24 = 954, while the
        // swapped pair (24, 30) gives 774, so order matters.
        int hash = Integer.hashCode(this.captureRate) * 31;
        return hash + Integer.hashCode(this.encodeRate);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CaptureEncodeRates(captureRate=");
        builder.append(this.captureRate);
        builder.append(", encodeRate=");
        // The encode rate and the closing ')' are added through StringFormatter.appendWithSuffix.
        return StringFormatter.appendWithSuffix(builder, this.encodeRate, ')');
    }
}
