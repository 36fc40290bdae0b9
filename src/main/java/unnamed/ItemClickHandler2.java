/*
 * One item-click listener for two cases, chosen by which constructor built it. Type 0 passes the
 * dialog, the clicked position and that row's checked state to the x listener of the params
 * object. Type 1 maps the first two rows of a search field's menu to search actions and then
 * dismisses the menu dialog.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertController$RecycleListView;

public final class ItemClickHandler2 implements AdapterView.OnItemClickListener {
    public final int type;
    public final Object target;
    public final Object source;
    public final Object owner;

    public ItemClickHandler2(ux alertController$AlertParams, AlertController$RecycleListView alertController$RecycleListView, DialogHolder dialogHolder) {
        this.type = 0;
        this.owner = alertController$AlertParams;
        this.target = alertController$RecycleListView;
        this.source = dialogHolder;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (this.type) {
            case 0:
                AbsListView alertController$RecycleListView = (AlertController$RecycleListView) this.target;
                ux alertController$AlertParams = (ux) this.owner;
                alertController$AlertParams.getClass();
                DialogHolder dialogHolder = (DialogHolder) this.source;
                // The position serves both as the item index and for isItemChecked, so the list
                // rows and the item indexes must line up.
                alertController$AlertParams.x.onClick(dialogHolder.dialog, i, alertController$RecycleListView.isItemChecked(i));
                break;
            default:
                FormField3 formField3 = (FormField3) this.source;
                SearchFragment searchFragment = (SearchFragment) ((ProxyCallbacks) this.target).target;
                // Row 0 opens the condition picker and row 1 the criteria view, each logging its
                // own event; any other row does neither, yet every position, these two included,
                // ends by dismissing the dialog.
                if (i == 0) {
                    searchFragment.showSearchConditionPicker(formField3);
                    CreatorApiClient apiClient = CreatorApiClient.INSTANCE;
                    CreatorApiClient.trackEvent(18004);
                } else if (i == 1) {
                    searchFragment.showApplyCriteria(formField3);
                    CreatorApiClient apiClient2 = CreatorApiClient.INSTANCE;
                    CreatorApiClient.trackEvent(18005);
                }
                ((CustomAlertDialog) this.owner).dismiss();
                break;
        }
    }

    /**
     * Sets type 1; the proxy's target must be a SearchFragment, or the cast in onItemClick fails.
     */
    public ItemClickHandler2(ProxyCallbacks callbacks, FormField3 formField3, CustomAlertDialog customAlertDialog) {
        this.type = 1;
        this.target = callbacks;
        this.source = formField3;
        this.owner = customAlertDialog;
    }
}
