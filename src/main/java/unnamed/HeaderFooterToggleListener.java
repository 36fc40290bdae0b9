/*
 * Handles a tap on the header or footer option in PrintPageSettingsFragment. It flips the matching
 * flag in the fragment's pageDetails, refreshes the checkbox for the active theme, and then shows
 * or hides the matching options layout. The fragment's fields are shared state that each click
 * mutates.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

public final class HeaderFooterToggleListener implements View.OnClickListener {

    public final Context context;

    public final PrintPageSettingsFragment fragment;

    /**
     * 0 handles the header; every other value handles the footer.
     */
    public final int kind;

    /**
     * True selects the themed icon through updateCheckboxIcon; false toggles the plain CheckBox.
     */
    public final boolean useNewTheme;

    public HeaderFooterToggleListener(PrintPageSettingsFragment printPageSettingsFragment, boolean z, Context context, int i) {
        this.kind = i;
        this.fragment = printPageSettingsFragment;
        this.useNewTheme = z;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ExportListener exportListener = fragment.pageDetails;
                // The flag is flipped first so that the icon update and the visibility check below
                // read the new value.
                exportListener.headerEnabled = !exportListener.headerEnabled;
                if (useNewTheme) {
                    fragment.updateCheckboxIcon(fragment.newThemeHeaderCheckbox, ContextExtensionsKt.getThemeDetails(context), fragment.pageDetails.headerEnabled);
                } else {
                    // toggle flips the box rather than setting it, so the box matches the flag
                    // only if the two agreed before the click.
                    fragment.headerCheckBox.toggle();
                }
                if (fragment.pageDetails.headerEnabled) {
                    fragment.headerOptionsLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.headerOptionsLayout.setVisibility(View.GONE);
                }
                return;
            default:
                ExportListener exportListener2 = fragment.pageDetails;
                exportListener2.footerEnabled = !exportListener2.footerEnabled;
                if (useNewTheme) {
                    fragment.updateCheckboxIcon(fragment.newThemeFooterCheckbox, ContextExtensionsKt.getThemeDetails(context), fragment.pageDetails.footerEnabled);
                } else {
                    fragment.footerCheckBox.toggle();
                }
                if (fragment.pageDetails.footerEnabled) {
                    fragment.footerOptionsLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.footerOptionsLayout.setVisibility(View.GONE);
                }
                return;
        }
    }
}
