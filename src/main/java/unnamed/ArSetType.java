/*
 * Two set kinds, markerless and marker, plus a static entries holder built from values().
 */
package unnamed;

public enum ArSetType {
    MARKERLESS_SET,
    MARKER_SET;

    private static final ir5 $ENTRIES = new kr5(values());

    ArSetType() {
    }
}
