/*
 * A measure provider whose four readings come from whatever MeasureProvider currently sits in an
 * observable state holder.
 */
package unnamed;

public final class ObservablePaddingValues implements MeasureProvider {
    /**
     * Starts with all-zero FloatPaddingValues; each getter reads the state when it is called, so
     * storing a new provider changes every later result.
     */
    public final MutableState2 state = StateFactory.createState(new FloatPaddingValues(0.0f, 0.0f, 0.0f, 0.0f));

    @Override
    public final float getMaxValue() {
        return ((MeasureProvider) this.state.getValue()).getMaxValue();
    }

    @Override
    public final float getMinValue() {
        return ((MeasureProvider) this.state.getValue()).getMinValue();
    }

    @Override
    public final float measureEnd(TextDirection layoutDirection) {
        return ((MeasureProvider) this.state.getValue()).measureEnd(layoutDirection);
    }

    @Override
    public final float measureStart(TextDirection layoutDirection) {
        return ((MeasureProvider) this.state.getValue()).measureStart(layoutDirection);
    }
}
