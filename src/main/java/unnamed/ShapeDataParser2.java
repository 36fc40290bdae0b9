/*
 * Parses one shape from a JSON stream into ShapeData. It reads a closed flag and three point
 * lists, namely vertices, in-tangents and out-tangents, each scaled by scale. Each pair of
 * consecutive vertices becomes a CurveData whose control points are a vertex plus its tangent.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShapeDataParser2 implements ResultCallback2 {
    public static final ShapeDataParser2 INSTANCE = new ShapeDataParser2();
    public static final InsetsAnimationCallback NAMES = InsetsAnimationCallback.of("", "", "", "");

    @Override
    public final Object parse(JsonStreamReader jsonReader, float scale) throws CodedOutputException {
        List<PointF> points = null;
        List<PointF> inTangents = null;
        List<PointF> outTangents = null;
        boolean closed = false;
        // An enclosing array around the object is allowed and consumed on both sides.
        if (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
            jsonReader.beginArray();
        }
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(NAMES);
            if (index == 0) {
                closed = jsonReader.nextBoolean();
            } else if (index == 1) {
                points = JsonPointUtils.readPoints(jsonReader, scale);
            } else if (index == 2) {
                inTangents = JsonPointUtils.readPoints(jsonReader, scale);
            } else if (index != 3) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else {
                outTangents = JsonPointUtils.readPoints(jsonReader, scale);
            }
        }
        jsonReader.endObject();
        if (jsonReader.peek() == JsonToken.END_ARRAY) {
            jsonReader.endArray();
        }
        // All three lists are required; a missing one ends in an IllegalArgument error.
        if (points == null || inTangents == null || outTangents == null) {
            ExceptionHelper.throwIllegalArgument("Shape data was missing information.");
            return null;
        } else if (points.isEmpty()) {
            return new ShapeData(new PointF(), false, Collections.emptyList());
        } else {
            int size = points.size();
            PointF pointF = points.get(0);
            ArrayList arrayList = new ArrayList(size);
            // Each curve runs from vertex i-1 to i, with controls previous+outTangent and
            // current+inTangent. With 3 points this gives curves 0→1 and 1→2, and the tangent
            // lists must be at least as long as points.
            for (int i = 1; i < size; i++) {
                PointF pointF2 = points.get(i);
                int previous = i - 1;
                arrayList.add(new CurveData(ColorUtil.addPoints(points.get(previous), outTangents.get(previous)), ColorUtil.addPoints(pointF2, inTangents.get(i)), pointF2));
            }
            // A closed shape adds a final curve from the last vertex back to the first.
            if (closed) {
                PointF pointF3 = points.get(0);
                int last = size - 1;
                arrayList.add(new CurveData(ColorUtil.addPoints(points.get(last), outTangents.get(last)), ColorUtil.addPoints(pointF3, inTangents.get(0)), pointF3));
            }
            return new ShapeData(pointF, closed, arrayList);
        }
    }
}
