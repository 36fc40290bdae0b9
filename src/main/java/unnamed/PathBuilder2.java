/*
 * Collects objects in one list: path segments from the add methods, LatLng points, or any non-null
 * contribution, appended in call order. The constructor picks the initial capacity. toBounds folds
 * the whole list into one bounding box, so it needs at least two elements. Because each element is
 * cast in its loop, every element must be a LatLng.
 */
package unnamed;

import java.util.ArrayList;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;

public final class PathBuilder2 {
    public final ArrayList points;

    /**
     * 1 reserves 32 slots, 2 reserves 9, and any other value uses the ArrayList default.
     */
    public PathBuilder2(int capacityMode) {
        ArrayList list;
        if (capacityMode == 1) {
            list = new ArrayList(32);
        } else if (capacityMode != 2) {
            list = new ArrayList();
        } else {
            list = new ArrayList(9);
        }

        this.points = list;
    }

    public void addContribution(Object contribution) {
        if (contribution != null) {
            this.points.add(contribution);
        } else {
            // Null is not stored; NamedArgument.throwNullPointer is called with this message
            // instead.
            NamedArgument.throwNullPointer("Set contributions cannot be null");
        }

    }

    /**
     * The third and fourth arc arguments are fixed to 0 and false; only the radii, the direction
     * flag and the end offset vary.
     */
    public void addPoint(float radiusX, float radiusY, float dx, float dy, boolean positiveArc) {
        this.points.add(new ArcToSegment(radiusX, radiusY, 0.0F, false, positiveArc, dx, dy));
    }

    public LatLngBounds toBounds() {
        ArrayList list = this.points;
        if (list.size() >= 2) {
            // The latitude seeds start at the opposite ends of its valid range and the longitude
            // seeds at the double extremes, so the first point replaces all four.
            double minLatitude = 90.0;
            double minLongitude = Double.MAX_VALUE;
            double maxLatitude = -90.0;
            double maxLongitude = -Double.MAX_VALUE;

            for (LatLng point : (Iterable<LatLng>) list) {
                double latitude = point.getLatitude();
                double longitude = point.getLongitude();
                minLatitude = Math.min(minLatitude, latitude);
                minLongitude = Math.min(minLongitude, longitude);
                maxLatitude = Math.max(maxLatitude, latitude);
                maxLongitude = Math.max(maxLongitude, longitude);
            }
            // Arguments go as max latitude, max longitude, min latitude, min longitude. Example:
            // points (10, 20) and (-5, 40) give 10, 40, -5, 20.
            return new LatLngBounds(maxLatitude, maxLongitude, minLatitude, minLongitude);
        } else {
            // Fewer than two items fail with error code 11 and a message built from the item
            // count.
            throw new ErrorCodeException(StringFormatter.format(list.size(), "Cannot create a LatLngBounds from ", " items"), 11);
        }
    }

    public void addClosePath() {
        this.points.add(ClosePathSegment.INSTANCE);
    }

    public void addCubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        this.points.add(new CurveToSegment(x1, y1, x2, y2, x3, y3));
    }

    public void addRelativeCubicTo(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        this.points.add(new RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3));
    }

    public void addHorizontalTo(float value) {
        this.points.add(new HorizontalSegment(value));
    }

    public void addVerticalTo(float value) {
        this.points.add(new VerticalSegment(value));
    }

    public void addLatLng(LatLng point) {
        this.points.add(point);
    }

    public void addMoveTo(float x, float y) {
        this.points.add(new MoveToSegment(x, y));
    }

    public void addRelativeMoveTo(float dx, float dy) {
        this.points.add(new RelativeLineToSegment(dx, dy));
    }

    public void addLineTo(float x, float y) {
        this.points.add(new LineToSegment(x, y));
    }

    public void addQuadTo(float x1, float y1, float x2, float y2) {
        this.points.add(new QuadToSegment(x1, y1, x2, y2));
    }

    public void addRelativeQuadTo(float dx1, float dy1, float dx2, float dy2) {
        this.points.add(new RelativeQuadToSegment(dx1, dy1, dx2, dy2));
    }

    public void addRelativeHorizontalTo(float value) {
        this.points.add(new RelativeHorizontalSegment(value));
    }

    public void addRelativeVerticalTo(float value) {
        this.points.add(new RelativeVerticalSegment(value));
    }
}
