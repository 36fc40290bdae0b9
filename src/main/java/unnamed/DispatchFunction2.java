/*
 * Two-argument callback that casts its first argument to a Composer and forwards it, with the
 * stored element and flag, to one of two drawing methods on the delegate. It returns
 * UnitValue.INSTANCE.
 */
package unnamed;

public final class DispatchFunction2 implements TwoArgFunction {
    public final int options;
    public final EventEmitterFour delegate;
    public final boolean flag;
    public final Modifier2 element;

    public DispatchFunction2(EventEmitterFour delegate, Modifier2 element, boolean flag, int i, int options) {
        this.options = options;
        this.delegate = delegate;
        this.flag = flag;
        this.element = element;
    }

    @Override
    public final Object invoke(Object composerObj, Object change) {
        Object result;
        Composer composer;
        // options 0 selects WelcomeImageGrid; every other value falls through to
        // WelcomeBackgroundEffects.
        switch (this.options) {
            case 0:
                result = UnitValue.INSTANCE;
                composer = (Composer) composerObj;
                ((Integer) change).intValue();
                // Each branch passes a fixed value through updateChangedFlags rather than the
                // incoming change argument.
                delegate.WelcomeImageGrid(ComposeUtils.updateChangedFlags(433), composer, element, flag);
                return result;
            default:
                result = UnitValue.INSTANCE;
                composer = (Composer) composerObj;
                ((Integer) change).intValue();
                delegate.WelcomeBackgroundEffects(ComposeUtils.updateChangedFlags(439), composer, element, flag);
                return result;
        }
    }
}
