/*
 * Style holder for the "rect" tag, holding x, y, width, height, rx and ry as lengths.
 */
package unnamed;

public final class RectShape2 extends StyleHolder {
    public Length x;
    public Length y;
    public Length width;
    public Length height;
    public Length rx;
    public Length ry;

    @Override
    public final String getTagName() {
        return "rect";
    }
}
