/*
 * Concrete view holder that adds nothing to ViewHolderBase2 and only passes its view up.
 */
package unnamed;

import android.view.View;

public final class ViewHolderWrapper extends ViewHolderBase2 {
    public ViewHolderWrapper(View view) {
        super(view);
    }
}
