package unnamed;

/**
 * Places an item on invoke; mask 1 and 2 center it, any other mask places it at x, y.
 */
public final class OffsetDrawAction implements UnaryFunction {
    public final int mask;
    public final int x;
    public final Dimensions2 size;
    public final int y;


    /**
     * @param size item to place
     * @param x    x position, or the width to center in
     * @param y    y position, or the height to center in
     * @param mask placement variant
     */
    public OffsetDrawAction(Dimensions2 size, int x, int y, int mask) {
        this.mask = mask;
        this.size = size;
        this.x = x;
        this.y = y;
    }

    public OffsetDrawAction(int x, Dimensions2 size, int y, int mask) {
        this.mask = mask;
        this.x = x;
        this.size = size;
        this.y = y;
    }

    @Override
    public Object invoke(Object ins) {
        switch (mask) {
            case 0:
                ItemMeasureScope.place((ItemMeasureScope) ins, size, x, y);
                break;
            case 1: {
                /* center in the given bounds */
                ItemMeasureScope.place((ItemMeasureScope) ins, size, FloatRounding.round((x - size.width) / 2.0F),
                        FloatRounding.round((y - size.height) / 2.0F));
                break;
            }
            case 2: {
                /* center in the given bounds */
                ItemMeasureScope.place((ItemMeasureScope) ins, size, FloatRounding.round((x - size.width) / 2.0F),
                        FloatRounding.round((y - size.height) / 2.0F));
                break;
            }
            default: {
                ItemMeasureScope.place((ItemMeasureScope) ins, size, x, y);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
