/*
 * Drawing and text-layout callback whose work is picked by kind. It holds three captured objects
 * and one packed long, and each case reads them in its own way. Kind 0 draws a bitmap shifted by a
 * rectangle's left and top. Kind 1 writes the character boxes of one paragraph into a shared float
 * array. Kind 2 draws a progress arc with an arrow. Any other kind draws a content layer, then a
 * noise texture and tint layers over an enlarged area. Each case casts its fields and the invoke
 * argument to the types it expects, so a kind paired with the wrong payload fails with a
 * ClassCastException. Every case returns the unit singleton.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.Layout;

import java.io.Serializable;
import java.util.List;

public final class DrawAction implements UnaryFunction {
    /**
     * Picks the branch in invoke: 0, 1 and 2 have their own cases, and every other value takes the
     * default case.
     */
    public final int kind;
    /**
     * Packed value whose meaning depends on kind: the image offset (0), the selection range (1),
     * the color (2), or the packed origin offset (other kinds).
     */
    public final long offset;
    public final Object first;
    public final Object second;
    public final Object third;

    public DrawAction(long offset, Serializable first, Object second, Object third, int kind) {
        this.kind = kind;
        this.offset = offset;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Sets the same fields as the other constructor but takes its parameters in a different order,
     * and first can be any Object here, not only a Serializable.
     */
    public DrawAction(Object first, Object second, long offset, Object third, int kind) {
        this.kind = kind;
        this.offset = offset;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0: {
                AnimationValue animationValue = (AnimationValue) this.first;
                ResultHolder2 resultHolder2 = (ResultHolder2) this.second;
                long packedOffset = this.offset;
                ColorFilterSpec colorFilterSpec = (ColorFilterSpec) this.third;
                NodeDrawScope drawScope = (NodeDrawScope) obj;
                // The content is drawn before the image so that the image appears on top of it.
                drawScope.drawContent();
                float left = animationValue.left;
                float top = animationValue.top;
                CanvasScope canvasScope = drawScope.canvasScope;
                ((TransformOps) canvasScope.drawContext.transform).translate(left, top);
                try {
                    // The finally block reverses the translation even if drawing throws, so later
                    // drawing in this scope is not shifted.
                    DrawScope2.drawImage(drawScope, (BitmapHolder) resultHolder2.value, packedOffset, 0L, 0.0f, colorFilterSpec, 0, 890);
                } finally {
                    ((TransformOps) canvasScope.drawContext.transform).translate(-left, -top);
                }
                return unitValue;
            }
            case 1: {
                float[] positions = (float[]) this.first;
                IntHolder arrayIndex = (IntHolder) this.second;
                EventSink lineOffset = (EventSink) this.third;
                ParagraphEntry entry = (ParagraphEntry) obj;
                int start = entry.startIndex;
                TextParagraph paragraph = entry.paragraph;
                int end = entry.endIndex;
                long selection = this.offset;
                // Clamps the paragraph to the selection: start becomes max(entry start, selection
                // min) and end becomes min(entry end, selection max). For example, entry 10..20
                // with selection 15..30 gives 15..20.
                int clampedStart = start > PackedRange.getMin(selection) ? entry.startIndex : PackedRange.getMin(selection);
                int clampedEnd = end >= PackedRange.getMax(selection) ? PackedRange.getMax(selection) : end;
                // Converts the clamped global indices into indices local to this paragraph before
                // the layout is queried.
                long localRange = ComposeUtilsKt.packRange(entry.toLocalIndex(clampedStart), entry.toLocalIndex(clampedEnd));
                int arrayStart = arrayIndex.value;
                TextLayoutWrapper textLayoutWrapper = paragraph.layoutWrapper;
                int startOffset = PackedRange.getMin(localRange);
                int endOffset = PackedRange.getMax(localRange);
                Layout layout = textLayoutWrapper.layout;
                int length = layout.getText().length();
                // Each bound that is broken is passed with its message to
                // TextPreconditions.checkArgument. The required range is 0 <= start < length and
                // start < end <= length.
                if (startOffset < 0) {
                    TextPreconditions.checkArgument("startOffset must be > 0");
                }
                if (startOffset >= length) {
                    TextPreconditions.checkArgument("startOffset must be less than text length");
                }
                if (endOffset <= startOffset) {
                    TextPreconditions.checkArgument("endOffset must be greater than startOffset");
                }
                if (endOffset > length) {
                    TextPreconditions.checkArgument("endOffset must be smaller or equal to text length");
                }
                // Each character takes four floats (left, top, right, bottom). For example, 3
                // characters written from arrayStart 8 need 12 slots, so the array must hold at
                // least 20 floats.
                int requiredSize = (endOffset - startOffset) * 4;
                if (positions.length - arrayStart < requiredSize) {
                    TextPreconditions.checkArgument("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 4");
                }
                int firstLine = textLayoutWrapper.getLineForOffset(startOffset);
                // The end offset is exclusive, so the last line is the one that holds endOffset -
                // 1.
                int lastLine = textLayoutWrapper.getLineForOffset(endOffset - 1);
                // One cache is shared by every line and character of this paragraph, so horizontal
                // positions are looked up through a single instance.
                HorizontalOffsetCache horizontalOffsetCache = new HorizontalOffsetCache(textLayoutWrapper);
                int index = arrayStart;
                if (firstLine <= lastLine) {
                    int line = firstLine;
                    while (true) {
                        int lineStart = layout.getLineStart(line);
                        int lineEnd = textLayoutWrapper.getLineEnd(line);
                        // Limits the character range to the part of the selection that falls on
                        // this line.
                        int from = Math.max(startOffset, lineStart);
                        int to = Math.min(endOffset, lineEnd);
                        float lineTop = textLayoutWrapper.getLineTop(line);
                        float lineBottom = textLayoutWrapper.getLineBottom(line);
                        // Android's Layout reports 1 for a left-to-right paragraph.
                        boolean ltr = layout.getParagraphDirection(line) == 1;
                        for (int charIndex = from; charIndex < to; charIndex++) {
                            boolean rtl = layout.isRtlCharAt(charIndex);
                            float leftPos;
                            float rightPos;
                            // In a right-to-left character, the position at charIndex becomes the
                            // right edge and the position at charIndex + 1 becomes the left edge.
                            // The last flag is true exactly when the character's direction matches
                            // the paragraph's direction.
                            if (ltr && !rtl) {
                                leftPos = horizontalOffsetCache.getHorizontalPosition(charIndex, false, false, true);
                                rightPos = horizontalOffsetCache.getHorizontalPosition(charIndex + 1, true, true, true);
                            } else if (ltr && rtl) {
                                rightPos = horizontalOffsetCache.getHorizontalPosition(charIndex, false, false, false);
                                leftPos = horizontalOffsetCache.getHorizontalPosition(charIndex + 1, true, true, false);
                            } else if (!ltr && rtl) {
                                rightPos = horizontalOffsetCache.getHorizontalPosition(charIndex, false, false, true);
                                leftPos = horizontalOffsetCache.getHorizontalPosition(charIndex + 1, true, true, true);
                            } else {
                                leftPos = horizontalOffsetCache.getHorizontalPosition(charIndex, false, false, false);
                                rightPos = horizontalOffsetCache.getHorizontalPosition(charIndex + 1, true, true, false);
                            }
                            // The box is stored as left, top, right, bottom. The top and bottom
                            // here are still relative to this paragraph.
                            positions[index] = leftPos;
                            positions[index + 1] = lineTop;
                            positions[index + 2] = rightPos;
                            positions[index + 3] = lineBottom;
                            index += 4;
                        }
                        // The line loop includes lastLine and stops right after it.
                        if (line == lastLine) {
                            break;
                        }
                        line++;
                    }
                }
                int boxIndex = arrayIndex.value;
                // The end is the start slot plus four floats per character. For example, a range
                // of length 3 starting at slot 8 ends at slot 20.
                int arrayEnd = (PackedRange.getLength(localRange) * 4) + boxIndex;
                // shift the boxes of this paragraph down by the height of the preceding paragraphs
                while (boxIndex < arrayEnd) {
                    int topIndex = boxIndex + 1;
                    float boxTop = positions[topIndex];
                    float shift = lineOffset.value;
                    positions[topIndex] = boxTop + shift;
                    int bottomIndex = boxIndex + 3;
                    positions[bottomIndex] = positions[bottomIndex] + shift;
                    boxIndex += 4;
                }
                // The shared index and the vertical offset both move forward, so the next
                // paragraph appends its boxes after these ones and sits below this paragraph.
                // Paragraphs must therefore be fed in order.
                arrayIndex.value = arrayEnd;
                lineOffset.value += paragraph.height;
                return unitValue;
            }
            case 2: {
                ProgressIcon progressIcon = (ProgressIcon) this.first;
                ValueHolder3 valueHolder3 = (ValueHolder3) this.second;
                long color = this.offset;
                ArrowPath arrowPath = (ArrowPath) this.third;
                DrawScope2 drawScope2 = (DrawScope2) obj;
                // Fraction of the threshold reached: the current distance divided by the
                // threshold's float value.
                float fraction = progressIcon.getDistance() / progressIcon.threshold.getFloatValue();
                // Stays at zero until the fraction reaches 0.4, then rises linearly to 1 at a
                // fraction of 1. For example, a fraction of 0.7 gives (0.7 - 0.4) * 5 / 3 = 0.5.
                float adjustedPercent = Math.max(Math.min(1.0f, fraction) - 0.4f, 0.0f) * 5.0f / 3.0f;
                // Overshoot is the distance past the full threshold, clamped to the range 0 to 2.
                float overshoot = Math.abs(fraction) - 1.0f;
                if (overshoot < 0.0f) {
                    overshoot = 0.0f;
                }
                if (overshoot > 2.0f) {
                    overshoot = 2.0f;
                }
                // Worked example: a fraction of 0.7 gives adjustedPercent 0.5 and overshoot 0, so
                // rotation = (0.2 - 0.25) * 0.5 = -0.025. That makes startAngle -9 degrees and
                // endAngle (0.4 - 0.025) * 360 = 135 degrees.
                float rotation = (0.4f * adjustedPercent + -0.25f + (overshoot - ((float) Math.pow(overshoot, 2.0d)) / 4.0f)) * 0.5f;
                float startAngle = rotation * 360.0f;
                float endAngle = ((0.8f * adjustedPercent) + rotation) * 360.0f;
                float scale = Math.min(1.0f, adjustedPercent);
                // The fields of this spec carry endAngle and scale into drawArrow.
                DecayFloatSpec animationSpec = new DecayFloatSpec();
                animationSpec.visibilityThreshold = endAngle;
                animationSpec.deceleration = scale;
                float alpha = ((Number) valueHolder3.getValue()).floatValue();
                long centerOffset = drawScope2.getCenterOffset();
                ThemeWrapper densityScope = drawScope2.getDensityScope();
                long previousSize = densityScope.getSize();
                CanvasOps canvasOps = densityScope.getCanvas();
                // The canvas is saved before the rotation, and the finally block calls
                // DrawStateUtils.resetAndSeek with the size read earlier even if drawing throws.
                canvasOps.save();
                try {
                    ((TransformOps) densityScope.transform).rotate(centerOffset, rotation);
                    float arcRadius = drawScope2.toPx(CalloutComposables.arrowWidth);
                    float strokeWidth = CalloutComposables.arrowOffset;
                    // The radius adds half the stroke width to the arc radius, and the bounds
                    // square extends that far on each side of the center.
                    float radius = (drawScope2.toPx(strokeWidth) / 2.0f) + arcRadius;
                    // The packed center is split into x (high 32 bits) and y (low 32 bits), each
                    // read as a float.
                    AnimationValue arcBounds = new AnimationValue(
                            Float.intBitsToFloat((int) (SizeMath.getCenter(drawScope2.getSizeCode()) >> 32)) - radius,
                            Float.intBitsToFloat((int) (SizeMath.getCenter(drawScope2.getSizeCode()) & 0xffffffffL)) - radius,
                            Float.intBitsToFloat((int) (SizeMath.getCenter(drawScope2.getSizeCode()) >> 32)) + radius,
                            Float.intBitsToFloat((int) (SizeMath.getCenter(drawScope2.getSizeCode()) & 0xffffffffL)) + radius);
                    // The sweep is endAngle minus startAngle. In the example above that is 144
                    // degrees.
                    DrawScope2.drawArc(drawScope2, color, startAngle, endAngle - startAngle, false, arcBounds.getTopLeft(), arcBounds.getSize(), alpha,
                            new StrokeStyle(drawScope2.toPx(strokeWidth), 0.0f, 2, 0, null, 26), 768);
                    CalloutComposables.drawArrow(drawScope2, arrowPath, arcBounds, color, alpha, animationSpec);
                } finally {
                    DrawStateUtils.resetAndSeek(densityScope, previousSize);
                }
                return unitValue;
            }
            default: {
                EventSink eventSink = (EventSink) this.first;
                NoiseDrawNode drawNode = (NoiseDrawNode) this.second;
                Context context = (Context) this.third;
                DrawScope2 drawScope22 = (DrawScope2) obj;
                long origin = this.offset;
                // both coordinates negated
                long translation = origin ^ 0x8000000080000000L;
                // The packed size is multiplied by the captured scale value.
                long scaledSize = SizeScaling.times(drawScope22.getSizeCode(), eventSink.value);
                DrawModifierHolder drawModifierHolder = drawNode.effect;
                OnDemandValue lazyValue3 = EffectNodes.lazyValue;
                // The last flag is true only when the effect has a source.
                DragCallback.drawContentLayer(drawScope22, translation, scaledSize, drawModifierHolder.source != null, new ActionLambda4(drawNode, 9));
                long sizeCode = drawScope22.getSizeCode();
                // Only positive origin components enlarge the area, and each is doubled to cover
                // both sides. For example, a 100x50 size with origin (10, -5) grows to 120x50.
                float extraWidth = Math.max(Float.intBitsToFloat((int) (origin >> 32)), 0.0f) * 2.0f;
                float extraHeight = Math.max(Float.intBitsToFloat((int) (origin & 0xffffffffL)), 0.0f) * 2.0f;
                float width = Float.intBitsToFloat((int) (sizeCode >> 32)) + extraWidth;
                float height = Float.intBitsToFloat((int) (sizeCode & 0xffffffffL)) + extraHeight;
                // Packs width into the high 32 bits and height into the low 32 bits, the same
                // layout the unpacking above expects.
                long expandedSize = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
                float noiseFactor = EffectNodes.getNoiseFactor(drawModifierHolder);
                // The noise layer is drawn only when the noise factor is positive.
                if (noiseFactor > 0.0f) {
                    Object pooled = null;
                    // translate only when the offset is finite and non-zero
                    if (((translation & 0x7f8000007f800000L ^ 0x7f8000007f800000L) - 4294967297L & 0x8000000080000000L) == 0L
                            && !OffsetMath.isSame(translation, 0L)) {
                        float translateX = Float.intBitsToFloat((int) (translation >> 32));
                        float translateY = Float.intBitsToFloat((int) (translation & 0xffffffffL));
                        ((TransformOps) drawScope22.getDensityScope().transform).translate(translateX, translateY);
                        try {
                            ResultAllocator resultAllocator = PaintPools.shared;
                            SharedInstance sharedInstance = (SharedInstance) resultAllocator.pool;
                            // Takes the last paint from the shared pool when the pool has one, and
                            // otherwise creates a new paint.
                            if (sharedInstance.isNotEmpty()) {
                                pooled = sharedInstance.last();
                                sharedInstance.remove(pooled);
                            }
                            PaintWrapper paintWrapper = (PaintWrapper) pooled;
                            if (paintWrapper == null) {
                                paintWrapper = ComposableLambdaFactory.createPaint();
                            }
                            try {
                                Paint paint = paintWrapper.paint;
                                paint.setAntiAlias(true);
                                // Alpha is the noise factor clamped to the range 0 to 1.
                                paintWrapper.setAlpha(ButtonContent.coerceIn(noiseFactor, 0.0f, 1.0f));
                                Bitmap noiseBitmap = dev.chrisbanes.haze.a.c(context);
                                Shader.TileMode tileMode = Shader.TileMode.REPEAT;
                                Shader bitmapShader = new BitmapShader(noiseBitmap, tileMode, tileMode);
                                float noiseScale = eventSink.value;
                                // A scale that is zero, negative or NaN falls back to 1, because
                                // each of these fails the > 0 test.
                                if (!(noiseScale > 0.0f)) {
                                    noiseScale = 1.0f;
                                }
                                // The shader gets a matrix only when the scale differs from 1 by
                                // at least 0.001. A scale of 2 sets a 0.5 matrix, so the tiles
                                // appear at half size.
                                if (Math.abs(noiseScale - 1.0f) >= 0.001f) {
                                    Matrix matrix = new Matrix();
                                    float inverseScale = 1.0f / noiseScale;
                                    matrix.setScale(inverseScale, inverseScale);
                                    bitmapShader.setLocalMatrix(matrix);
                                }
                                paintWrapper.setShader(bitmapShader);
                                paintWrapper.setBlendMode(9);
                                CanvasOps canvasOps = drawScope22.getDensityScope().getCanvas();
                                // The rectangle runs from the origin to the enlarged size, so it
                                // covers the area added on each side.
                                AnimationValue noiseRect = DiffCallbackBase.rectOf(0L, expandedSize);
                                canvasOps.drawRect(noiseRect.left, noiseRect.top, noiseRect.right, noiseRect.bottom, paintWrapper);
                            } finally {
                                // The paint is reset, and it goes back to the pool only while the
                                // pool holds fewer than 3 paints, which keeps the pool at 3 or
                                // fewer.
                                paintWrapper.paint.reset();
                                if (sharedInstance.size < 3) {
                                    sharedInstance.add(paintWrapper);
                                }
                            }
                        } finally {
                            ((TransformOps) drawScope22.getDensityScope().transform).translate(-translateX, -translateY);
                        }
                    } else {
                        // Same noise drawing as above, but without a translation, because the
                        // translation is zero or not finite.
                        ResultAllocator resultAllocator = PaintPools.shared;
                        SharedInstance sharedInstance = (SharedInstance) resultAllocator.pool;
                        if (sharedInstance.isNotEmpty()) {
                            pooled = sharedInstance.last();
                            sharedInstance.remove(pooled);
                        }
                        PaintWrapper pooledPaint = (PaintWrapper) pooled;
                        PaintWrapper paintWrapper = pooledPaint == null ? ComposableLambdaFactory.createPaint() : pooledPaint;
                        Paint paint = paintWrapper.paint;
                        try {
                            paint.setAntiAlias(true);
                            paintWrapper.setAlpha(ButtonContent.coerceIn(noiseFactor, 0.0f, 1.0f));
                            Bitmap noiseBitmap = dev.chrisbanes.haze.a.c(context);
                            Shader.TileMode tileMode = Shader.TileMode.REPEAT;
                            Shader bitmapShader = new BitmapShader(noiseBitmap, tileMode, tileMode);
                            float noiseScale = eventSink.value;
                            if (!(noiseScale > 0.0f)) {
                                noiseScale = 1.0f;
                            }
                            if (Math.abs(noiseScale - 1.0f) >= 0.001f) {
                                Matrix matrix = new Matrix();
                                float inverseScale = 1.0f / noiseScale;
                                matrix.setScale(inverseScale, inverseScale);
                                bitmapShader.setLocalMatrix(matrix);
                            }
                            paintWrapper.setShader(bitmapShader);
                            paintWrapper.setBlendMode(9);
                            CanvasOps canvasOps = drawScope22.getDensityScope().getCanvas();
                            AnimationValue noiseRect = DiffCallbackBase.rectOf(0L, expandedSize);
                            canvasOps.drawRect(noiseRect.left, noiseRect.top, noiseRect.right, noiseRect.bottom, paintWrapper);
                        } finally {
                            paint.reset();
                            if (sharedInstance.size < 3) {
                                sharedInstance.add(paintWrapper);
                            }
                        }
                    }
                }
                // The tints are drawn after the noise and use the same rule: a finite, non-zero
                // translation is applied and then reversed.
                if (((translation & 0x7f8000007f800000L ^ 0x7f8000007f800000L) - 4294967297L & 0x8000000080000000L) == 0L
                        && !OffsetMath.isSame(translation, 0L)) {
                    float translateX = Float.intBitsToFloat((int) (translation >> 32));
                    float translateY = Float.intBitsToFloat((int) (translation & 0xffffffffL));
                    ((TransformOps) drawScope22.getDensityScope().transform).translate(translateX, translateY);
                    try {
                        for (TintLayer tint : (List<TintLayer>) EffectNodes.getTints(drawModifierHolder)) {
                            // Each tint receives the original origin and the enlarged size.
                            DragCallback.drawTint(drawScope22, tint, drawModifierHolder, origin, expandedSize);
                        }
                    } finally {
                        ((TransformOps) drawScope22.getDensityScope().transform).translate(-translateX, -translateY);
                    }
                } else {
                    for (TintLayer tint : (List<TintLayer>) EffectNodes.getTints(drawModifierHolder)) {
                        DragCallback.drawTint(drawScope22, tint, drawModifierHolder, origin, expandedSize);
                    }
                }
                return unitValue;
            }
        }
    }
}
