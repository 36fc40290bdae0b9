/*
 * Routes a view click to one of two static methods on the owner, chosen by the action code given
 * at construction. Action 0 calls y1; any other value calls x1. Both receive the owner.
 */
package unnamed;

import android.view.View;

import com.zoho.accounts.zohoaccounts.m;

public final class MenuClickListener implements View.OnClickListener {

    public final m owner;

    public final int action;

    public MenuClickListener(m owner, int i) {
        this.action = i;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        m target = this.owner;
        switch (i) {
            case 0:
                m.y1(target);
                return;
            default:
                m.x1(target);
                return;
        }
    }
}
