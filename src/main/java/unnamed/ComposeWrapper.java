/*
 * Defers a composable call. It stores a long value, a holder, a content lambda and changed flags,
 * and invoke forwards them with the given Composer to one of two render functions chosen by kind.
 */
package unnamed;

public final class ComposeWrapper implements Function2 {
    
    /**
     * The incoming changed value is unboxed but not used; the stored flags, with the lowest bit
     * set, pass through updateChangedFlags instead. Kind 0 renders through ListUtils5.renderList,
     * and any other kind through AppConfig2.renderConfig.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        int flags;
        switch (this.kind) {
            case 0: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).intValue();
                flags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                ListUtils5.renderList(this.value, this.holder, this.content, currentComposer, flags);
                return UnitValue.INSTANCE;
            }
            default: {
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).intValue();
                flags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                AppConfig2.renderConfig(this.value, this.holder, this.content, currentComposer, flags);
                return UnitValue.INSTANCE;
            }
        }
    }
    
    public final int kind;
    public final long value;
    public final MentionOnboardingHolder holder;
    public final Function2 content;
    public final int changedFlags;
    
    public ComposeWrapper(long j, MentionOnboardingHolder holder,
            Function2 content, int changedFlags, int kind) {
        this.kind = kind;
        this.value = j;
        this.holder = holder;
        this.content = content;
        this.changedFlags = changedFlags;
    }
    
}
