/*
 * Click listener for one entry of a popup; on every click it hands the anchor text view and the
 * popup window to the host fragment's onReasonSelected.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.zoho.creator.app.CloseAccountFragment;
import com.zoho.creator.ui.base.ZCCustomTextView;

/**
 * PopupClickListener class listens for clicks on a popup entry and passes them to the host.
 */
public final class PopupClickListener implements View.OnClickListener {
    /**
     * Instance of the popup
     */
    public final PopupWindow popup;
    public final int position;
    public final CloseAccountFragment host;
    public final ZCCustomTextView anchorView;

    /**
     * The entry position is stored as given; the host, anchor and popup are the objects that
     * onClick passes on.
     */
    public PopupClickListener(CloseAccountFragment host, ZCCustomTextView anchorView, PopupWindow popup, int i){
        this.host = host;
        this.anchorView = anchorView;
        this.popup = popup;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        switch (position){
            case 0 : break;
            case 1 : break;
            case 2 : break;
            case 3 : break;
            default: break;
        }
        host.onReasonSelected(anchorView, popup);
    }
}
