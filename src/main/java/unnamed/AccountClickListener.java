/*
 * Routes a click on a view to one of several actions on a shared host. The action code fixed at
 * construction picks the branch: showing the loading view, reloading accounts, or opening the
 * account management screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zoho.accounts.zohoaccounts.FetchFailureCallback;
import com.zoho.accounts.zohoaccounts.ManageActivity;

public final class AccountClickListener implements View.OnClickListener {
    public final int action;
    public final FetchFailureCallback host;
/**
 * The action selects the branch in onClick, and the host supplies the views and methods that each
 * branch uses.
 */
public AccountClickListener(FetchFailureCallback host, int action) {this.action = action;
        this.host = host; }

@Override    public final void onClick( View it) {
int action = this.action;
FetchFailureCallback host2 = host;
switch (action){    case 0:
        if (host2.sdk == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sdk");
            throw null;
        }
throw null;    case 1:
        View view = host2.loadingView;
        // Values 0 and 8 are View.VISIBLE and View.GONE, so the loading view takes the place of
        // the content view.
        view.setVisibility(0);
        view = host2.contentView;
        view.setVisibility(8);
        return;    case 2:
        host2.reloadAccounts();
        return;    default:
        host2.pendingManage = false;
        if (host2.sdk == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sdk");
            throw null;
        }
        FragmentActivity activity = host2.getActivity();
        host2.startActivity(new Intent(activity, ManageActivity.class));
        return;    }
}
}
