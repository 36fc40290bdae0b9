/*
 * Pairs each map style with a number and a style file name. getStyleUrl builds the full style URL
 * from a fixed base, the resolver's path and that file name.
 */
package unnamed;

public enum MapStyle {
    BASIC(1, "basic-v2.json"),
    STREET(2, "streets-v2.json"),
    BRIGHT(3, "bright-v2.json"),
    LIGHT(4, "light-v2.json"),
    SATELLITE(5, "satellite.json");

    private Integer value;
    private String endPoint;

    MapStyle(Integer value, String endPoint) {
        this.value = value;
        this.endPoint = endPoint;
    }

    public final String getStyleUrl(StyleResolver styleResolver) {
        return "https://static.maps-cdn.example/maps-sdk/v8.8.16/resource/styles/" + styleResolver.getPath() + this.endPoint;
    }
}
