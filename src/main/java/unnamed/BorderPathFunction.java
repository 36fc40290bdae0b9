/*
 * Builds the geometry of a rounded border for a draw scope and draws it. The packed size gives an
 * outer rounded rectangle whose corners all use the computed half-stroke radius. The resolved
 * insets carve out an optional inner rectangle, and the border path is either the outer path alone
 * or the outer and inner paths combined. A second rectangle, inset by the largest inset, is split
 * into straight and quarter-arc segments whose lengths are totalled. Everything is bundled into a
 * BorderGeometry, and the style string routes it to a dashed, dotted or plain draw call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class BorderPathFunction implements UnaryFunction {
    public final long dashInterval;
    public final InsetsSpec outline;
    /**
     * Compared against "dashed" and "dotted"; any other value takes the plain path draw.
     */
    public final String style;
    public final float strokeWidth;

    public BorderPathFunction(InsetsSpec insetsSpec, float f, String str, long j) {
        this.outline = insetsSpec;
        this.strokeWidth = f;
        this.style = str;
        this.dashInterval = j;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope2 iconRow = (DrawScope2) obj;
        List emptyList;
        ResolvedInsets resolveInsets = CharSetter.resolveInsets(this.outline, iconRow);
        // Packed size: the high 32 bits hold the width as float bits and the low 32 bits hold the
        // height, as the outer rectangle (0, 0, width, height) shows.
        long j = iconRow.getSizeCode();
        float density = iconRow.getDensity();
        float access$computeHalfStroke = CharSetter.computeHalfStroke(iconRow.getSizeCode(), this.strokeWidth, density);
        RoundRectShape roundRectShape = new RoundRectShape(new AnimationValue(0.0f, 0.0f, Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j & 0xffffffffL))), access$computeHalfStroke, access$computeHalfStroke, access$computeHalfStroke, access$computeHalfStroke);
        RoundRectShape roundRectShape2 = null;
        RoundRectShape roundRectShape3 = roundRectShape;
        float top = resolveInsets.top;
        float left = resolveInsets.left;
        float bottom = resolveInsets.bottom;
        float right = resolveInsets.right;
        // The inner right edge is the width minus the right inset, but never left of the left
        // inset, so the rectangle cannot invert; width 100 with left 60 and right 50 gives 50,
        // which is raised to 60.
        float intBitsToFloat = Float.intBitsToFloat((int) (j >> 32)) - right;
        if (intBitsToFloat < left) {
            intBitsToFloat = left;
        }
        float intBitsToFloat2 = Float.intBitsToFloat((int) (j & 0xffffffffL)) - bottom;
        if (intBitsToFloat2 < top) {
            intBitsToFloat2 = top;
        }
        float f = intBitsToFloat - left;
        if (f < 0.0f) {
            f = 0.0f;
        }
        float f2 = intBitsToFloat2 - top;
        if (f2 < 0.0f) {
            f2 = 0.0f;
        }
        // An inner shape is made only when both inner sides are positive, otherwise
        // roundRectShape4 stays null. Each inner corner radius is the outer radius minus the
        // larger of the two insets meeting at that corner, passed with the inner size through
        // clampedLerp.
        if (!(f <= 0.0f) && !(f2 <= 0.0f)) {
            roundRectShape2 = new RoundRectShape(new AnimationValue(left, top, intBitsToFloat, intBitsToFloat2), CharSetter.clampedLerp(access$computeHalfStroke - Math.max(top, left), f, f2), CharSetter.clampedLerp(access$computeHalfStroke - Math.max(top, right), f, f2), CharSetter.clampedLerp(access$computeHalfStroke - Math.max(bottom, right), f, f2), CharSetter.clampedLerp(access$computeHalfStroke - Math.max(bottom, left), f, f2));
        }
        RoundRectShape roundRectShape4 = roundRectShape2;
        GraphicsPath path = roundRectShape3.toPath();
        GraphicsPath create = PathFactory.create();
        // Without an inner shape the outer path is copied as is; otherwise the two paths are
        // combined with path operation 0.
        if (roundRectShape4 == null) {
            GraphicsPath.addPath(create, path);
        } else {
            create.op(path, roundRectShape4.toPath(), 0);
        }
        float max = Math.max(Math.max(top, left), Math.max(bottom, right));
        AnimationValue access$insetRect = CharSetter.insetRect(j, max);
        AnimationValue cornerRect = CharSetter.insetRect(j, max);
        float innerRadius = CharSetter.clampedLerp(access$computeHalfStroke - cornerRect.left, cornerRect.right - cornerRect.left, cornerRect.bottom - cornerRect.top);
        float c3 = access$insetRect.right - access$insetRect.left;
        float d2 = access$insetRect.bottom - access$insetRect.top;
        // A perimeter rectangle with no positive area yields the shared empty list, so the total
        // length is zero.
        if (!(c3 <= 0.0f) && !(d2 <= 0.0f)) {
            float clampedLerp = CharSetter.clampedLerp(innerRadius, c3, d2);
            // f3 is the corner diameter, and each straight edge loses it: a 40-wide rectangle with
            // radius 8 gets top and bottom lines of 24. A radius over half a side clamps that line
            // to 0.
            float f3 = clampedLerp * ((float) 2);
            float f4 = c3 - f3;
            if (f4 < 0.0f) {
                f4 = 0.0f;
            }
            float f5 = d2 - f3;
            if (f5 < 0.0f) {
                f5 = 0.0f;
            }
            float f6 = f3;
            float f7 = f3;
            // A quarter circle of radius r is r times pi/2 long, and this is used as the length of
            // each corner arc; radius 8 gives about 12.57.
            float f8 = 1.5707964f * clampedLerp;
            float f9 = f8;
            float f10 = f8;
            float f11 = f8;
            float f12 = f8;
            float c4 = access$insetRect.right - clampedLerp;
            float a2 = access$insetRect.left + clampedLerp;
            // Perimeter segments run clockwise from the top edge; points are packed as (x << 32 | y).
            SegmentList createSegmentList = ListUtils4.create();
            createSegmentList.add((PerimeterSegment) new LineSegment(f4, (((long) Float.floatToRawIntBits(a2)) << 32) | (((long) Float.floatToRawIntBits(access$insetRect.top)) & 0xffffffffL), (((long) Float.floatToRawIntBits(c4)) << 32) | (4294967295L & ((long) Float.floatToRawIntBits(access$insetRect.top)))));
            // Sign of the clamped radius: arcs are added only when it is positive, so a zero
            // radius leaves four plain lines. Each arc's bounds are the diameter-sized square in
            // its corner, with start angles 270, 0, 90 and 180.
            int i3 = (clampedLerp > 0.0f ? 1 : (clampedLerp == 0.0f ? 0 : -1));
            if (i3 > 0) {
                float a3 = access$insetRect.right - f3;
                float d3 = access$insetRect.top;
                createSegmentList.add((PerimeterSegment) new ArcSegment(new AnimationValue(a3, d3, access$insetRect.right, d3 + f3), 270.0f, f9));
            }
            float b2 = access$insetRect.top + clampedLerp;
            float d4 = access$insetRect.bottom - clampedLerp;
            createSegmentList.add((PerimeterSegment) new LineSegment(f5, (((long) Float.floatToRawIntBits(access$insetRect.right)) << 32) | (((long) Float.floatToRawIntBits(b2)) & 0xffffffffL), (((long) Float.floatToRawIntBits(access$insetRect.right)) << 32) | (4294967295L & ((long) Float.floatToRawIntBits(d4)))));
            if (i3 > 0) {
                float a4 = access$insetRect.right - f6;
                float d5 = access$insetRect.bottom - f7;
                float c5 = access$insetRect.right;
                float d6 = access$insetRect.bottom;
                createSegmentList.add(new ArcSegment(new AnimationValue(a4, d5, c5, d6), (float) 0, f10));
            }
            createSegmentList.add((PerimeterSegment) new LineSegment(f4, (((long) Float.floatToRawIntBits(c4)) << 32) | (((long) Float.floatToRawIntBits(access$insetRect.bottom)) & 0xffffffffL), (((long) Float.floatToRawIntBits(a2)) << 32) | (4294967295L & ((long) Float.floatToRawIntBits(access$insetRect.bottom)))));
            if (i3 > 0) {
                float a5 = access$insetRect.left;
                float d7 = access$insetRect.bottom - f3;
                float f13 = a5 + f3;
                createSegmentList.add(new ArcSegment(new AnimationValue(access$insetRect.left, d7, f13, access$insetRect.bottom), 90.0f, f11));
            }
            createSegmentList.add((PerimeterSegment) new LineSegment(f5, (((long) Float.floatToRawIntBits(access$insetRect.left)) << 32) | (((long) Float.floatToRawIntBits(d4)) & 0xffffffffL), (((long) Float.floatToRawIntBits(access$insetRect.left)) << 32) | (4294967295L & ((long) Float.floatToRawIntBits(b2)))));
            if (i3 > 0) {
                float a6 = access$insetRect.left;
                float b3 = access$insetRect.top;
                float a7 = access$insetRect.left + f3;
                float b4 = access$insetRect.top + f3;
                createSegmentList.add(new ArcSegment(new AnimationValue(a6, b3, a7, b4), 180.0f, f12));
            }
            SegmentList build = ListUtils4.build(createSegmentList);
            ArrayList arrayList = new ArrayList<>();
            ListIterator iterator = build.listIterator(0);
            while (iterator.hasNext()) {
                Object next = iterator.next();
                // Zero-length segments, such as edges fully taken by the corners, are dropped from
                // the list stored in BorderGeometry.
                if (((PerimeterSegment) next).getLength() > 0.0f) {
                    arrayList.add(next);
                }
            }
            emptyList = arrayList;
        } else {
            emptyList = EmptyListHolder.INSTANCE;
        }
        // Up to eight lengths are summed in double and narrowed to float only when stored.
        double d8 = 0.0d;
        for (Object segment : emptyList) {
            d8 += (double) ((PerimeterSegment) segment).getLength();
        }
        BorderGeometry borderGeometry = new BorderGeometry(resolveInsets, access$computeHalfStroke, innerRadius, roundRectShape3, roundRectShape4, create, emptyList, (float) d8, max);
        String str = this.style;
        // "dashed" and "dotted" both go through drawStyledBorder and differ only in its final
        // boolean.
        if (MediaUtils2.areEqual((Object) str, (Object) "dashed")) {
            CharSetter.drawStyledBorder(iconRow, borderGeometry, this.dashInterval, false);
        } else if (MediaUtils2.areEqual((Object) str, (Object) "dotted")) {
            CharSetter.drawStyledBorder(iconRow, borderGeometry, this.dashInterval, true);
        } else {
            // Any other style draws the combined border path directly rather than walking the
            // segment list.
            DrawScope2.drawImageDefaults$default(iconRow, create, this.dashInterval, 0.0f, null, 60);
        }
        return UnitValue.INSTANCE;
    }
}
