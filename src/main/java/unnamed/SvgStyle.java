/*
 * Immutable style settings for an SVG chart element. The constructor keeps each argument only when
 * its bit is set in seenMask and otherwise uses null or false. equals, hashCode and toString cover
 * all eleven properties in declaration order.
 */
package unnamed;

@bde
public final class SvgStyle {

    public static final SvgStyleCompanion Companion = new SvgStyleCompanion();

    public final String color;

    public final boolean showDataLabel;

    public final String filledColor;

    public final String nonFilledColor;

    public final String needleColor;

    public final String targetMarkerColor;

    public final SvgRangeColors range;

    public final String type;

    public final String thickness;

    public final String radius;

    public final String corners;

    /**
     * seenMask bits map to the parameters in order: 1 color, 2 showDataLabel, 4 filledColor, 8
     * nonFilledColor, 16 needleColor, 32 targetMarkerColor, 64 range, 128 type, 256 thickness, 512
     * radius, 1024 corners. A clear bit discards the passed value. For example, seenMask 5 keeps
     * only color and filledColor, and every other field becomes null or false.
     */
    public SvgStyle(int seenMask, String color, boolean showDataLabel, String filledColor, String nonFilledColor, String needleColor, String targetMarkerColor, SvgRangeColors range, String type, String thickness, String radius, String corners) {
        if ((seenMask & 1) == 0) {
            this.color = null;
        } else {
            this.color = color;
        }
        if ((seenMask & 2) == 0) {
            // An unset flag defaults to false, so it cannot be told apart from an explicit false.
            this.showDataLabel = false;
        } else {
            this.showDataLabel = showDataLabel;
        }
        if ((seenMask & 4) == 0) {
            this.filledColor = null;
        } else {
            this.filledColor = filledColor;
        }
        if ((seenMask & 8) == 0) {
            this.nonFilledColor = null;
        } else {
            this.nonFilledColor = nonFilledColor;
        }
        if ((seenMask & 16) == 0) {
            this.needleColor = null;
        } else {
            this.needleColor = needleColor;
        }
        if ((seenMask & 32) == 0) {
            this.targetMarkerColor = null;
        } else {
            this.targetMarkerColor = targetMarkerColor;
        }
        if ((seenMask & 64) == 0) {
            this.range = null;
        } else {
            this.range = range;
        }
        if ((seenMask & 128) == 0) {
            this.type = null;
        } else {
            this.type = type;
        }
        if ((seenMask & 256) == 0) {
            this.thickness = null;
        } else {
            this.thickness = thickness;
        }
        if ((seenMask & 512) == 0) {
            this.radius = null;
        } else {
            this.radius = radius;
        }
        if ((seenMask & 1024) == 0) {
            this.corners = null;
        } else {
            this.corners = corners;
        }
    }

    /**
     * Compares the fields with areEqual in declaration order, returning false at the first
     * mismatch.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SvgStyle)) {
            return false;
        }
        SvgStyle that = (SvgStyle) other;
        if (!MediaUtils2.areEqual(this.color, that.color)) {
            return false;
        }
        if (this.showDataLabel != that.showDataLabel) {
            return false;
        }
        if (!MediaUtils2.areEqual(this.filledColor, that.filledColor)) {
            return false;
        }
        if (!MediaUtils2.areEqual(this.nonFilledColor, that.nonFilledColor)) {
            return false;
        }
        if (!MediaUtils2.areEqual(this.needleColor, that.needleColor)) {
            return false;
        }
        if (!MediaUtils2.areEqual(this.targetMarkerColor, that.targetMarkerColor)) {
            return false;
        }
        if (!MediaUtils2.areEqual(this.range, that.range)) {
            return false;
        }
        if (!MediaUtils2.areEqual(this.type, that.type)) {
            return false;
        }
        if (!MediaUtils2.areEqual(this.thickness, that.thickness)) {
            return false;
        }
        if (!MediaUtils2.areEqual(this.radius, that.radius)) {
            return false;
        }
        return MediaUtils2.areEqual(this.corners, that.corners);
    }

    @Override
    public int hashCode() {
        int result = this.color == null ? 0 : this.color.hashCode();
        int withFlag = (result * 31) + (this.showDataLabel ? 1231 : 1237);
        String filledColor = this.filledColor;
        int withFilled = (withFlag * 31) + (filledColor == null ? 0 : filledColor.hashCode());
        int shifted = withFilled * 31;
        String nonFilledColor = this.nonFilledColor;
        int withNonFilled = (shifted + (nonFilledColor == null ? 0 : nonFilledColor.hashCode())) * 31;
        String needleColor = this.needleColor;
        int withNeedle = (withNonFilled + (needleColor == null ? 0 : needleColor.hashCode())) * 31;
        String targetMarkerColor = this.targetMarkerColor;
        int withTarget = (withNeedle + (targetMarkerColor == null ? 0 : targetMarkerColor.hashCode())) * 31;
        SvgRangeColors svgRangeColors = this.range;
        int withRange = (withTarget + (svgRangeColors == null ? 0 : svgRangeColors.hashCode())) * 31;
        String type = this.type;
        int withType = (withRange + (type == null ? 0 : type.hashCode())) * 31;
        String thickness = this.thickness;
        int withThickness = (withType + (thickness == null ? 0 : thickness.hashCode())) * 31;
        String radius = this.radius;
        int withRadius = (withThickness + (radius == null ? 0 : radius.hashCode())) * 31;
        String corners = this.corners;
        return withRadius + (corners == null ? 0 : corners.hashCode());
    }

    @Override
    public String toString() {
        boolean showDataLabel = this.showDataLabel;
        String filledColor = this.filledColor;
        String nonFilledColor = this.nonFilledColor;
        String needleColor = this.needleColor;
        String targetMarkerColor = this.targetMarkerColor;
        SvgRangeColors svgRangeColors = this.range;
        String type = this.type;
        String thickness = this.thickness;
        String radius = this.radius;
        StringBuilder sb = new StringBuilder();
        sb.append("SvgStyle(color=");
        sb.append(this.color);
        sb.append(", showDataLabel=");
        sb.append(showDataLabel);
        sb.append(", filledColor=");
        sb.append(filledColor);
        sb.append(", nonFilledColor=");
        sb.append(nonFilledColor);
        sb.append(", needleColor=");
        sb.append(needleColor);
        sb.append(", targetMarkerColor=");
        sb.append(targetMarkerColor);
        sb.append(", range=");
        sb.append(svgRangeColors);
        sb.append(", type=");
        sb.append(type);
        sb.append(", thickness=");
        sb.append(thickness);
        sb.append(", radius=");
        sb.append(radius);
        sb.append(", corners=");
        sb.append(this.corners);
        sb.append(")");
        return sb.toString();
    }
}
