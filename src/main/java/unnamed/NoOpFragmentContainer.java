/*
 * Fragment container that ignores title and toolbar changes. setTitle only fails fast with
 * NullPointerException when the title is null.
 */
package unnamed;

import com.zoho.creator.ui.base.interfaces.ZCFragmentContainer;

public final class NoOpFragmentContainer implements ZCFragmentContainer {
    @Override // com.zoho.creator.ui.base.interfaces.ZCFragmentContainer
    public final void setTitle(String title) {
        title.getClass();
    }

    @Override // com.zoho.creator.ui.base.interfaces.ZCFragmentContainer
    public final void setToolbarVisible(boolean visible) {
    }
}
