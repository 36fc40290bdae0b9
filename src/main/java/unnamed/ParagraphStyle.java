/*
 * Immutable paragraph formatting: alignment, direction, line height, indent, platform style,
 * line-height style, line break, hyphens and text motion. The main constructor stores these values
 * and checks the line height, and a shorter constructor fills defaults from a bitmask. merge
 * layers another style over this one through TextStyleDefaults.copyWith. equals, hashCode and
 * toString cover all nine values.
 */
package unnamed;

public final class ParagraphStyle implements TextAnnotation {
    public final IndentSpec textIndent;
    public final long lineHeight;
    public final int textAlign;
    public final int textDirection;
    public final PlatformParagraphSpec platformStyle;
    public final int hyphens;
    public final LineHeightSpec lineHeightStyle;
    public final int lineBreak;
    public final TextMotionSpec textMotion;

    public ParagraphStyle(int i, int i2, long j, IndentSpec indent, PlatformParagraphSpec platform, LineHeightSpec lineHeightSpec, int i3, int i4, TextMotionSpec motion) {
        this.textAlign = i;
        this.textDirection = i2;
        this.lineHeight = j;
        this.textIndent = indent;
        this.platformStyle = platform;
        this.lineHeightStyle = lineHeightSpec;
        this.lineBreak = i3;
        this.hyphens = i4;
        this.textMotion = motion;
        // Line height is validated only when it is set; TextUnit.Unspecified skips the check. The
        // negated >= test also rejects NaN, because NaN >= 0 is false, so both -1 and NaN reach
        // checkState with the value in the message.
        if (!TextUnit.rawEquals(j, TextUnit.Unspecified)) {
            if (!(TextUnit.getValue(j) >= 0.0f)) {
                PreconditionsKt.checkState("lineHeight can't be negative (" + TextUnit.getValue(j) + ')');
            }
        }
    }

    public ParagraphStyle(int i, long j, IndentSpec indent, int i2) {
        // i2 is a mask of omitted arguments. Bit 1 resets textAlign to 0, bit 4 sets lineHeight to
        // Unspecified, and bit 8 drops the indent. With i2 = 13, every argument is ignored, giving
        // alignment 0, direction 0, an unspecified line height and no indent. Direction, platform
        // style, line-height style, line break, hyphens and motion always take defaults here.
        this((i2 & 1) != 0 ? 0 : i, 0, (i2 & 4) != 0 ? TextUnit.Unspecified : j, (i2 & 8) != 0 ? null : indent, null, null, 0, 0, null);
    }

    public final ParagraphStyle merge(ParagraphStyle paragraphStyle) {
        // A null style returns this same instance, with no copy made.
        if (paragraphStyle == null) {
            return this;
        }
        return TextStyleDefaults.copyWith(this, paragraphStyle.textAlign, paragraphStyle.textDirection, paragraphStyle.lineHeight, paragraphStyle.textIndent, paragraphStyle.platformStyle, paragraphStyle.lineHeightStyle, paragraphStyle.lineBreak, paragraphStyle.hyphens, paragraphStyle.textMotion);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParagraphStyle)) {
            return false;
        }
        ParagraphStyle paragraphStyle = (ParagraphStyle) obj;
        // Line heights are compared with TextUnit.rawEquals on the packed long, the nullable
        // objects through MediaUtils2.areEqual, and the int codes directly.
        if (this.textAlign == paragraphStyle.textAlign && this.textDirection == paragraphStyle.textDirection && TextUnit.rawEquals(this.lineHeight, paragraphStyle.lineHeight) && MediaUtils2.areEqual(this.textIndent, paragraphStyle.textIndent) && MediaUtils2.areEqual(this.platformStyle, paragraphStyle.platformStyle) && MediaUtils2.areEqual(this.lineHeightStyle, paragraphStyle.lineHeightStyle) && this.lineBreak == paragraphStyle.lineBreak && this.hyphens == paragraphStyle.hyphens && MediaUtils2.areEqual(this.textMotion, paragraphStyle.textMotion)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order that equals checks them, multiplying by 31 between
        // steps. A null member adds 0.
        int hashCombine = ListUtil.hashCombine(this.textDirection, Integer.hashCode(this.textAlign) * 31, 31);
        TextUnitType[] textUnitTypeArr = TextUnit.UNIT_TYPES;
        int hashCombine2 = ToastUtil.hashCombineLong(hashCombine, 31, this.lineHeight);
        IndentSpec indent = this.textIndent;
        int hashCode = (hashCombine2 + (indent != null ? indent.hashCode() : 0)) * 31;
        PlatformParagraphSpec platform = this.platformStyle;
        int hashCode2 = (hashCode + (platform != null ? platform.hashCode() : 0)) * 31;
        LineHeightSpec lineHeightSpec = this.lineHeightStyle;
        int hashCombine3 = ListUtil.hashCombine(this.hyphens, ListUtil.hashCombine(this.lineBreak, (hashCode2 + (lineHeightSpec != null ? lineHeightSpec.hashCode() : 0)) * 31, 31), 31);
        TextMotionSpec motion = this.textMotion;
        return hashCombine3 + (motion != null ? motion.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The int codes and the packed line height go through their string helpers before being
        // appended.
        String alignToString = TextStyleProvider.alignToString(this.textAlign);
        String directionToString = DirectionNames.directionToString(this.textDirection);
        String forLog = TextUnit.toStringInternal(this.lineHeight);
        String breakStrategyToString = LineBreakNames.breakStrategyToString(this.lineBreak);
        String hyphensToString = HyphensNames.hyphensToString(this.hyphens);
        StringBuilder buildStringQuint = ObjectUtils.buildStringQuint("ParagraphStyle(textAlign=", alignToString, ", textDirection=", directionToString, ", lineHeight=");
        buildStringQuint.append(forLog);
        buildStringQuint.append(", textIndent=");
        buildStringQuint.append(this.textIndent);
        buildStringQuint.append(", platformStyle=");
        buildStringQuint.append(this.platformStyle);
        buildStringQuint.append(", lineHeightStyle=");
        buildStringQuint.append(this.lineHeightStyle);
        buildStringQuint.append(", lineBreak=");
        ListUtil.appendAll(buildStringQuint, breakStrategyToString, ", hyphens=", hyphensToString, ", textMotion=");
        buildStringQuint.append(this.textMotion);
        buildStringQuint.append(')');
        return buildStringQuint.toString();
    }
}
