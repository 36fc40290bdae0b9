/*
 * Renders one block of composed content from the scope, params, key, owner and block it captures.
 * The constructor used fixes which of two invoke paths runs.
 */
package unnamed;

import java.util.List;

public final class ComposableLambda5
implements TwoArgFunction {
    /**
     * 0 from the five-argument constructor and 1 from the six-argument one, whose extra int is
     * never stored.
     */
    public final int variant;
    public final ContentScope scope;
    public final List params;
    public final int key;
    public final FormItem owner;
    public final NoArgAction block;

    public ComposableLambda5(ContentScope contentScope, List list, int n2, FormItem formItem, NoArgAction noArgAction) {
        this.variant = 0;
        this.scope = contentScope;
        this.params = list;
        this.key = n2;
        this.owner = formItem;
        this.block = noArgAction;
    }

    public ComposableLambda5(ContentScope contentScope, List list, int n2, FormItem formItem, NoArgAction noArgAction, int n3) {
        this.variant = 1;
        this.scope = contentScope;
        this.params = list;
        this.key = n2;
        this.owner = formItem;
        this.block = noArgAction;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int variant = this.variant;
        UnitValue unit = UnitValue.INSTANCE;
        switch (variant) {
            case 0: {
                UiComposer composer = (UiComposer)object;
                int n3 = (Integer)object2;
                // Example: flags of 2 give bl false and n4 0, and shouldExecute decides whether to
                // render or to skip to the group end.
                boolean bl = (n3 & 3) != 2;
                int n4 = n3 & 1;
                UiComposerImpl composerImpl = (UiComposerImpl)composer;
                if (composerImpl.shouldExecute(n4, bl)) {
                    ContentScopeCompanion companion = ContentScope.Companion;
                    ComposeUtils.renderContent(this.scope, this.params, this.key, this.owner, this.block, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                UiComposer composer = (UiComposer)object;
                ((Integer)object2).getClass();
                // This path always renders and ignores the passed int, using flags built by
                // updateChangedFlags(1).
                int n2 = ComposeUtils.updateChangedFlags(1);
                ComposeUtils.renderContent(this.scope, this.params, this.key, this.owner, this.block, composer, n2);
                return unit;
            }
        }
    }
}
