/*
 * Provides a scroll state by returning the bounds of the wrapped AndroidPath each time it is
 * asked.
 */
package unnamed;

public final class ScrollViewHolder extends ScrollStateSource {
    public final AndroidPath source;
    
    @Override
    public final AnimationValue getScrollState() {
        return this.source.getBounds();
    }
    
    public ScrollViewHolder(AndroidPath source) {
        this.source = source;
    }
}
