/*
 * Abstract measurement base that adds per-node hooks for child lookup, visibility and a layout
 * type code on top of MeasureBase.
 */
package unnamed;

public abstract class AbstractLayoutMeasure extends MeasureBase {
    public abstract MeasureChild[] getChildren(MeasureTarget node);

    public abstract boolean isVisible(MeasureTarget node);


    public abstract int getLayoutType(MeasureTarget node);

    public AbstractLayoutMeasure(int type) {
        super(type);
    }
}
