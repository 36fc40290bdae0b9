/*
 * Wraps one set of render arguments as a two-argument function. invoke takes a ComposerContext and
 * an Integer and passes the stored config, name, label, tag, callback and count to delegate.render
 * together with that context. The Integer is unboxed but its value is never used.
 */
package unnamed;

public final class ArgsInvoker implements TwoArgFunction {
    public final int variant;
    public final ItemTypeSwitchMap delegate;
    public final StateHolder config;
    public final String name;
    public final String label;
    public final String tag;
    public final NoArgFunction callback;
    public final int flags;
    public final int count;

    public ArgsInvoker(ItemTypeSwitchMap delegate, StateHolder config, String name, String label, String tag, NoArgFunction callback, int flags, int count, int variant) {
        this.variant = variant;
        this.delegate = delegate;
        this.config = config;
        this.name = name;
        this.label = label;
        this.tag = tag;
        this.callback = callback;
        this.flags = flags;
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the same render call, so the variant value does not change what
        // happens.
        switch (this.variant) {
            case 0: {
                ComposerContext it = (ComposerContext) obj;
                ((Integer)obj2).intValue();
                // Bit 1 of the stored flags is set before normalizeFlags, so flags 6 go in as 7
                // and flags 7 stay 7.
                this.delegate.render(this.config, this.name, this.label, this.tag, this.callback, it, ComposeUtils.normalizeFlags(this.flags | 1), this.count);
                return UnitValue.INSTANCE;
            }
            default: {
                ComposerContext it = (ComposerContext) obj;
                ((Integer)obj2).intValue();
                this.delegate.render(this.config, this.name, this.label, this.tag, this.callback, it, ComposeUtils.normalizeFlags(this.flags | 1), this.count);
                return UnitValue.INSTANCE;
            }
        }
    }
}
