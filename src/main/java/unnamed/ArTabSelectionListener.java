/*
 * Switches an AR viewer fragment between its two modes as the user changes tabs. Tab 0 shows
 * object mode and tab 1 starts AR mode, each only when the fragment is not already in that mode.
 * Under the new theme, the selected tab gets a stroked background in the palette's accent color
 * with the fragment's corner radius, and an unselected tab goes back to transparent. Reselecting a
 * tab only checks it for null.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;

import com.zoho.creator.ui.ar.ARViewerFragment;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ar.model.ARViewerMode;

public final class ArTabSelectionListener implements TabSelectionListener2 {
    public final ARViewerFragment arFragment;
    
    public ArTabSelectionListener(ARViewerFragment arFragment) {
        this.arFragment = arFragment;
    }

    @Override
    public final void onTabSelected(TabItem tab) {
        // Null check: a null tab throws NullPointerException before any field is read.
        tab.getClass();
        int position = tab.position;
        final ARViewerFragment fragment = arFragment;
        
        // Only positions 0 and 1 do anything; any other position falls through with no change.
        if (position != 0) {
            // The mode check means selecting tab 1 while already in AR neither restyles the tab
            // nor calls startArMode again.
            if (position == 1 && fragment.currentMode != ARViewerMode.AR) {
                if (fragment.isNewTheme) {
                    ZCBaseUtilKt utils = ZCBaseUtilKt.INSTANCE;
                    ThemeHolder themeHolder = fragment.themeProvider;
                    themeHolder.getClass();
                    int accentColor = ((ColorPalette2) themeHolder.holder.palette).accentColor;
                    Integer cornerRadius = fragment.cornerRadius;
                    // Null check on the corner radius: if it is unset, this throws before the
                    // drawable is built.
                    cornerRadius.getClass();
                    fragment.setTabBackground(position, utils.createStrokedDrawable(accentColor, 0, cornerRadius, 0, 0));
                }
                fragment.startArMode();
            }
        } else if (fragment.currentMode != ARViewerMode.OBJECT) {
            if (fragment.isNewTheme) {
                ZCBaseUtilKt utils = ZCBaseUtilKt.INSTANCE;
                ThemeHolder themeHolder = fragment.themeProvider;
                themeHolder.getClass();
                int accentColor = ((ColorPalette2) themeHolder.holder.palette).accentColor;
                Integer cornerRadius = fragment.cornerRadius;
                cornerRadius.getClass();
                fragment.setTabBackground(position, utils.createStrokedDrawable(accentColor, 0, cornerRadius, 0, 0));
            }
            fragment.showObjectMode();
        }
    }

    @Override
    public final void onTabUnselected(TabItem tab) {
        tab.getClass();
        final ARViewerFragment fragment = arFragment;
        if (fragment.isNewTheme) {
            // Clearing to transparent undoes the stroked highlight that onTabSelected set on this
            // position, but only under the new theme, matching the case where it was set.
            fragment.setTabBackground(tab.position, new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }

    @Override
    public final void onTabReselected(TabItem tab) {
        tab.getClass();
    }
}
