/*
 * Composable callback whose kind picks what it emits. Kinds 0 and 1 call
 * CreatorUtils.renderCountryFlag with the stored string, modifier and size. Any other kind,
 * including 2 from the second constructor, lays out content using two spaced arrangements, one of
 * 8 and one of the stored size. Both paths return the unit value.
 */
package unnamed;

public final class ContentLambda implements TwoArgFunction
{
    public final int kind;
    public final float size;
    public final Object subject;
    public final Object detail;
    
    /**
     * Stores the string and modifier that kinds 0 and 1 read back in invoke.
     */
    public ContentLambda(final String subject, final Modifier2 detail, final float size, final int n, final int kind) {
        this.kind = kind;
        this.subject = subject;
        this.detail = detail;
        this.size = size;
    }
    
    public ContentLambda(final float size, final TextDirection subject, final ComposableLambda3 detail) {
        this.kind = 2;
        this.size = size;
        this.subject = subject;
        this.detail = detail;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        final UnitValue instance = UnitValue.INSTANCE;
        switch (kind) {
            default: {
                final TextDirection textDirection = (TextDirection)this.subject;
                final ComposableLambda3 composableLambda3 = (ComposableLambda3)this.detail;
                // o arrives as the composer and o2 as the boxed changed bits.
                final Composer composer = (Composer)o;
                final int changed = (Integer)o2;
                final ComposerImpl composerImpl = (ComposerImpl)composer;
                // When shouldExecute returns false, skipToGroupEnd skips this group instead of
                // emitting its content again.
                if (composerImpl.shouldExecute(changed & 0x1, (changed & 0x3) != 0x2)) {
                    CoroutineLauncher.launch(null, new SpacedArrangement(8.0f, true, new Unreachable(19)), new SpacedArrangement(this.size, true, new Unreachable(19)), null, 0, 0, ComposableLambdaFactory.composableLambda(879927511, new ComposableLambdaImpl2(6, textDirection, composableLambda3), composerImpl), composerImpl, 1572864, 57);
                    return instance;
                }
                composerImpl.skipToGroupEnd();
                return instance;
            }
            case 0:
            case 1: {
                final String s = (String)this.subject;
                final Composer composer2 = (Composer)o;
                ((Integer)o2).intValue();
                CreatorUtils.renderCountryFlag(s, (Modifier2)this.detail, this.size, composer2, ComposeUtils.changedFlags(385));
                return instance;
            }
        }
    }
}
