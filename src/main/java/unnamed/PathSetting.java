/*
 * A style node named "path" that carries a PathData.
 */
package unnamed;

public final class PathSetting extends StyleHolder {

    public PathData pathData;

    @Override // unnamed.StyleHolder
    public final String nodeName() {
        return "path";
    }
}
