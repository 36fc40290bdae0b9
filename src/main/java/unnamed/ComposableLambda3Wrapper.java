/*
 * Wraps a two-argument composable content function so it can be called where a three-argument slot
 * is expected, one that supplies a scope, a composer and change flags. The kind value picks how
 * the content is emitted: kind 0 calls it directly, kind 1 passes it to ContentWrapper.render, and
 * any other kind passes it to AlternateContentWrapper.render. Each branch only casts the scope,
 * and when the flags show no change it skips to the end of the group.
 */
package unnamed;

public final class ComposableLambda3Wrapper implements TriArgCallback {
    /**
     * Chooses the branch in invoke. Every value other than 0 and 1 goes to the
     * AlternateContentWrapper branch.
     */
    public final int kind;
    public final TwoArgFunction content;

    public ComposableLambda3Wrapper(int kind, TwoArgFunction twoArgFunction) {
        this.kind = kind;
        this.content = twoArgFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        TwoArgFunction content = this.content;
        switch (kind) {
            case 0: {
                ComposableLambda scope = (ComposableLambda) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                // A value of 16 after masking with 17 means unchanged and not forced. Flags 16
                // skip, while flags 0 or 17 run the content with changed flags 0.
                boolean dirty = (intValue & 17) != 16;
                int force = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldRender(force, dirty)) {
                    // The content runs with the same composer, so whatever it emits lands in the
                    // current group.
                    content.invoke(composerImpl, 0);
                } else {
                    composerImpl.skipToEnd();
                }
                return unitValue;
            }
            case 1: {
                ContentScope scope = (ContentScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                boolean dirty = (intValue & 17) != 16;
                int force = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldRender(force, dirty)) {
                    ContentWrapper.render(content, composerImpl, 0);
                } else {
                    composerImpl.skipToEnd();
                }
                return unitValue;
            }
            default: {
                ContentScope scope = (ContentScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                boolean dirty = (intValue & 17) != 16;
                int force = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldRender(force, dirty)) {
                    AlternateContentWrapper.render(content, composerImpl, 0);
                } else {
                    composerImpl.skipToEnd();
                }
                return unitValue;
            }
        }
    }
}
