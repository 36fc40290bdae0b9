/*
 * Applies a float to a RenderScope in one of three ways, chosen by mode. Modes 0 and 1 need the
 * target's holder. While the holder is null, they append a copy of themselves to the target's
 * pending list and return without applying anything.
 */
package unnamed;

public final class DeferredLayoutRunnable implements rs9 {
    public final int mode;
    public final RenderScope target;
    public final float value;

    public DeferredLayoutRunnable(RenderScope renderScope, float f, int i) {
        this.mode = i;
        this.target = renderScope;
        this.value = f;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                RenderScope renderScope = this.target;
                float f = this.value;
                ImageCacheHolder imageCacheHolder = renderScope.holder;
                if (imageCacheHolder == null) {
                    renderScope.pending.add(new DeferredLayoutRunnable(renderScope, f, 0));
                    return;
                }
                ReflectionFactory reflectionFactory = renderScope.factory;
                // The new value comes from ColorUtil.interpolate over the holder's minValue and
                // maxValue with value as the third argument.
                float interpolated = ColorUtil.interpolate(imageCacheHolder.minValue, imageCacheHolder.maxValue, f);
                reflectionFactory.setValue(reflectionFactory.current, interpolated);
                return;
            case 1:
                RenderScope renderScope2 = this.target;
                float f2 = this.value;
                ImageCacheHolder imageCacheHolder2 = renderScope2.holder;
                if (imageCacheHolder2 == null) {
                    renderScope2.pending.add(new DeferredLayoutRunnable(renderScope2, f2, 1));
                    return;
                }
                // The (int) cast truncates toward zero, so an interpolated 42.9 becomes level 42.
                renderScope2.setLevel((int) ColorUtil.interpolate(imageCacheHolder2.minValue, imageCacheHolder2.maxValue, f2));
                return;
            default:
                // Any mode other than 0 or 1 sets alpha directly and does not need the holder.
                this.target.setAlpha(this.value);
                return;
        }
    }
}
