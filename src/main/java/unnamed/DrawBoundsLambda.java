/*
 * Holds one of two callbacks in one class, chosen by which constructor ran. Mode 0 paints an
 * animated checkbox into a PaintScope: a rounded box, either filled in one color or filled with a
 * separate stroked border, then a check path trimmed to an animated fraction using cached path
 * objects. Mode 1 binds a LinearLayout through LayoutBinder, using the first non-null value of
 * each pair of formatter, field and element arguments. The generic fields hold different types per
 * mode, and invoke casts them back according to mode.
 */
package unnamed;

import android.widget.LinearLayout;

public final class DrawBoundsLambda implements SingleArgFunction {
    /**
     * 0 for the checkbox constructor and 1 for the binding one; invoke treats any value other than
     * 0 as binding.
     */
    public final int mode;
    public final Object startValue;
    public final Object endValue;
    public final Object fillValue;
    public final Object sizeValue;
    public final Object offsetValue;
    public final Object progressValue;
    public final Object strokeValue;
    public final Object drawScope;

    /**
     * The holders are read through getValue inside invoke, so each draw uses the colors and
     * animation values they hold at that moment.
     */
    public DrawBoundsLambda(ValueHolder3 ghVar, ValueHolder3 ghVar2, StrokeStyle ykfVar, ValueHolder3 ghVar3, AnimatedState xcgVar, AnimatedState xcgVar2, StrokeStyle ykfVar2, CheckPathCache checkPathCache) {
        this.mode = 0;
        this.startValue = ghVar;
        this.endValue = ghVar2;
        this.fillValue = ykfVar;
        this.sizeValue = ghVar3;
        this.offsetValue = xcgVar;
        this.progressValue = xcgVar2;
        this.strokeValue = ykfVar2;
        this.drawScope = checkPathCache;
    }

    /**
     * Arguments are stored out of order: the pairs land in startValue/endValue,
     * sizeValue/offsetValue and progressValue/fillValue, and invoke prefers the first of each
     * pair.
     */
    public DrawBoundsLambda(AppConfig3 fragmentActivityObservable, RecordScreenController recordScreenController, XmlElementInfo zORowType, XmlElementInfo zORowType2, FieldInfo zForm, FieldInfo zForm2, FieldFormatter zcFormulaFieldBaseArr, FieldFormatter zcFormulaFieldBaseArr2) {
        this.mode = 1;
        this.startValue = zcFormulaFieldBaseArr;
        this.endValue = zcFormulaFieldBaseArr2;
        this.sizeValue = zForm;
        this.offsetValue = zForm2;
        this.progressValue = zORowType;
        this.fillValue = zORowType2;
        this.strokeValue = recordScreenController;
        this.drawScope = fragmentActivityObservable;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        VoidResult result = VoidResult.INSTANCE;
        Object drawScope = this.drawScope;
        Object strokeValue = this.strokeValue;
        Object fillValue = this.fillValue;
        Object progressValue = this.progressValue;
        Object offsetValue = this.offsetValue;
        Object sizeValue = this.sizeValue;
        Object endValue = this.endValue;
        Object startValue = this.startValue;
        switch (mode) {
            case 0: {
                ValueHolder3 boxColorHolder = (ValueHolder3) startValue;
                ValueHolder3 borderColorHolder = (ValueHolder3) endValue;
                StrokeStyle borderStroke = (StrokeStyle) fillValue;
                ValueHolder3 checkColorHolder = (ValueHolder3) sizeValue;
                ValueHolder3 checkFractionHolder = (ValueHolder3) offsetValue;
                ValueHolder3 centerShiftHolder = (ValueHolder3) progressValue;
                StrokeStyle checkStroke = (StrokeStyle) strokeValue;
                CheckPathCache pathCache = (CheckPathCache) drawScope;
                PaintScope scope = (PaintScope) obj;
                long boxColor = ((ColorValue) boxColorHolder.getValue()).value;
                long borderColor = ((ColorValue) borderColorHolder.getValue()).value;
                float radius = scope.toPx(2.0F);
                float strokeWidth = borderStroke.width;
                float halfStroke = strokeWidth / 2.0F;
                // Size packs width in the upper 32 bits and height in the lower; only the width is
                // read, so the box and the check are drawn square, width by width.
                float boxSize = Float.intBitsToFloat((int) (scope.getSize() >> 32));
                boolean sameColor = ColorValue.valuesEqual(boxColor, borderColor);
                FillStyle fill = FillStyle.INSTANCE;
                // Sizes and offsets are two floats packed into one long
                if (sameColor) {
                    // Matching colors need only one filled rect covering the whole box at offset
                    // 0, with a corner radius of 2 dp converted to pixels.
                    PaintScope.drawRoundRectDefault(scope, boxColor, 0L,
                            (long) Float.floatToRawIntBits(boxSize) << 32
                            | Float.floatToRawIntBits(boxSize) & 0xffffffffL,
                            (long) Float.floatToRawIntBits(radius) << 32 | Float.floatToRawIntBits(radius) & 0xffffffffL,
                            fill, 226);
                } else {
                    // Different colors draw a fill inset by the stroke width on each side, then a
                    // border whose stroke is centred half a stroke in so its outer edge meets the
                    // box edge. With box 20, stroke 2 and radius 2, the fill sits at (2,2) with
                    // size 16 and radius 0, and the border sits at (1,1) with size 18 and radius
                    // 1.
                    long innerOffset = (long) Float.floatToRawIntBits(strokeWidth) << 32 | Float.floatToRawIntBits(strokeWidth) & 0xffffffffL;
                    float innerSize = boxSize - strokeWidth * 2.0F;
                    long innerSizePacked = (long) Float.floatToRawIntBits(innerSize) << 32 | Float.floatToRawIntBits(innerSize) & 0xffffffffL;
                    // Clamped at 0 so a stroke wider than the radius never yields a negative
                    // corner.
                    float innerRadius = Math.max(0.0F, radius - strokeWidth);
                    PaintScope.drawRoundRectDefault(scope, boxColor, innerOffset, innerSizePacked,
                            (long) Float.floatToRawIntBits(innerRadius) << 32 | Float.floatToRawIntBits(innerRadius) & 0xffffffffL,
                            fill, 224);
                    long halfStrokeBits = Float.floatToRawIntBits(halfStroke);
                    long borderOffset = Float.floatToRawIntBits(halfStroke) & 0xffffffffL | halfStrokeBits << 32;
                    float borderSize = boxSize - strokeWidth;
                    long borderSizeBits = Float.floatToRawIntBits(borderSize);
                    int borderSizeRawBits = Float.floatToRawIntBits(borderSize);
                    float borderRadius = radius - halfStroke;
                    PaintScope.drawRoundRectDefault(scope, borderColor, borderOffset, borderSizeBits << 32 | borderSizeRawBits & 0xffffffffL,
                            (long) Float.floatToRawIntBits(borderRadius) << 32 | Float.floatToRawIntBits(borderRadius) & 0xffffffffL,
                            borderStroke, 224);
                }
                long checkColor = ((ColorValue) checkColorHolder.getValue()).value;
                float checkFraction = ((Number) checkFractionHolder.getValue()).floatValue();
                float centerShift = ((Number) centerShiftHolder.getValue()).floatValue();
                float width = Float.intBitsToFloat((int) (scope.getSize() >> 32));
                // Each point is blended by centerShift between two positions. The first arguments
                // give (0.2,0.5), (0.4,0.7) and (0.8,0.3) times width, a check shape. The second
                // arguments give (0.2,0.5), (0.5,0.5) and (0.8,0.5), a flat line at half height;
                // startY uses 0.5 for both.
                float centerX = Interpolation.lerp(0.4F, 0.5F, centerShift);
                float centerY = Interpolation.lerp(0.7F, 0.5F, centerShift);
                float startY = Interpolation.lerp(0.5F, 0.5F, centerShift);
                float endY = Interpolation.lerp(0.3F, 0.5F, centerShift);
                // The cached paths are reused across draws, so both are reset before new segments
                // go in.
                pathCache.checkPath.reset();
                PathWrapper checkPath = pathCache.checkPath;
                checkPath.moveTo(0.2F * width, startY * width);
                checkPath.lineTo(centerX * width, centerY * width);
                checkPath.lineTo(0.8F * width, width * endY);
                MeasureWrapper pathMeasure = pathCache.pathMeasure;
                // forceClosed false keeps the measured length to the two strokes, with no closing
                // segment back to the start.
                pathMeasure.measure.setPath(checkPath != null ? checkPath.path : null, false);
                PathWrapper pathToDraw = pathCache.pathToDraw;
                pathToDraw.reset();
                // Only the drawn fraction of the path is copied
                pathMeasure.getSegment(0.0F, pathMeasure.measure.getLength() * checkFraction, pathToDraw);
                // A checkFraction of 0.5 draws the first half of the path length, starting from
                // the left end.
                PaintScope.drawPathDefault(scope, pathCache.pathToDraw, checkColor, 0.0F, checkStroke, 52);
                return result;
            }
            default: {
                FieldFormatter formatter = (FieldFormatter) startValue;
                FieldFormatter formatter2 = (FieldFormatter) endValue;
                FieldInfo fieldInfo = (FieldInfo) sizeValue;
                FieldInfo fieldInfo2 = (FieldInfo) offsetValue;
                XmlElementInfo elementInfo = (XmlElementInfo) progressValue;
                XmlElementInfo elementInfo2 = (XmlElementInfo) fillValue;
                RecordScreenController recordScreenController = (RecordScreenController) strokeValue;
                AppConfig3 appConfig = (AppConfig3) drawScope;
                LinearLayout layout = (LinearLayout) obj;
                layout.getClass();
                // Each pair falls back to its second value only when the first is null.
                FieldFormatter chosenFormatter = formatter == null ? formatter2 : formatter;
                FieldInfo chosenFieldInfo = fieldInfo == null ? fieldInfo2 : fieldInfo;
                XmlElementInfo chosenElementInfo = elementInfo == null ? elementInfo2 : elementInfo;
                // getClass throws NullPointerException if the controller's delegate is null,
                // before any binding happens.
                recordScreenController.delegate.getClass();
                LayoutBinder.bind(layout, chosenFormatter, chosenFieldInfo, appConfig, chosenElementInfo);
                return result;
            }
        }
    }
}
