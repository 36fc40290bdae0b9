/*
 * One click listener type serves two adapters. Mode 0 sends the clicked view to
 * AutoSuggestionPopUpAdapter.onItemClick, and any other mode sends it to
 * AutoCompleteAdapter.onItemViewCreated.
 */
package com.zoho.desk.platform.sdk.ui.classic.autocomplete.adapter;

import android.view.View;

import com.zoho.desk.platform.sdk.v2.ui.component.autocomplete.adapter.AutoCompleteAdapter;

/** Click listener shared by the classic and v2 autocomplete adapters, selected by mode. */
public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and only read to choose the branch in onClick.
     */
    public final int mode;

    public SwitchClickListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AutoSuggestionPopUpAdapter.onItemClick(view);
                return;
            default:
                AutoCompleteAdapter.onItemViewCreated(view);
                return;
        }
    }
}
