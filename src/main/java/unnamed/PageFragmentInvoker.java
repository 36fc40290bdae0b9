/*
 * Re-renders a page fragment's Compose content with the stored UI state when invoked with a
 * composer whose second argument is an Integer.
 */
package unnamed;

import com.zoho.creator.ui.page.ZMLPageFragment;

public final class PageFragmentInvoker implements TwoArgFunction
{
    public final int variant;
    public final ZMLPageFragment fragment;
    public final JsBridgeHost uiState;
    public final int changed;
    
    public PageFragmentInvoker(final ZMLPageFragment fragment, final JsBridgeHost uiState, final int changed, final int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.uiState = uiState;
        this.changed = changed;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final UnitValue instance = UnitValue.INSTANCE;
        final UiComposer composer = (UiComposer)o;
        ((Integer)o2).intValue();
        // Every variant makes the same renderComposeContent call, with bit 0 of the stored changed
        // flags forced on; a changed value of 6 becomes 7 before updateChangedFlags.
        switch (this.variant) {
            case 0:
                this.fragment.renderComposeContent(this.uiState, composer, ComposeUtils.updateChangedFlags(this.changed | 0x1));
                return instance;
            default:
                this.fragment.renderComposeContent(this.uiState, composer, ComposeUtils.updateChangedFlags(this.changed | 0x1));
                return instance;
        }
    }
}
