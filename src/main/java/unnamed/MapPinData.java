/*
 * An immutable map pin made of a title, coordinates, a color and a description. It has value-based
 * equality and hashing and a readable toString.
 */
package unnamed;

public final class MapPinData {
    public final String title;
    public final double latitude;
    public final double longitude;
    public final String color;
    public final String description;

    public MapPinData(String title, double latitude, double longitude, String color, String description) {
        this.title = title;
        this.latitude = latitude;
        this.longitude = longitude;
        this.color = color;
        this.description = description;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Coordinates are compared with Double.compare, so NaN equals NaN and 0.0 differs from
        // -0.0, which matches Double.hashCode. The string fields are dereferenced directly, so a
        // null field throws here.
        return (other instanceof MapPinData) && title.equals(((MapPinData) other).title) && Double.compare(latitude, ((MapPinData) other).latitude) == 0 && Double.compare(longitude, ((MapPinData) other).longitude) == 0 && color.equals(((MapPinData) other).color) && description.equals(((MapPinData) other).description);
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 chain over the fields in declaration order, with the color
        // step done by HashHelper.mixString.
        int result = title.hashCode() * 31;
        int withLatitude = (Double.hashCode(latitude) + result) * 31;
        int withColor = HashHelper.mixString((Double.hashCode(longitude) + withLatitude) * 31, 31, color);
        return description.hashCode() + withColor;
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.appendAndToString(new StringBuilder("MapPinData(title=").append(title).append(", latitude=").append(latitude)
                .append(", longitude=").append(longitude).append(", color="), color, ", description=", description, ")");
    }
}
