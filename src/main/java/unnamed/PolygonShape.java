package unnamed;

/**
 * A shape of polygon type.
 */
public final class PolygonShape extends PolylineShape {
    /**
     * Type tag identifying this shape as a polygon.
     */
    @Override
    public String getType() {
        return "polygon";
    }

}
