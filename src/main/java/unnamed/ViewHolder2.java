/*
 * View holder that only passes its item view to ViewHolderBase2, adding nothing of its own.
 */
package unnamed;

import android.view.View;

public final class ViewHolder2 extends ViewHolderBase2 {
    public ViewHolder2(View itemView) {
        super(itemView);
    }
}
