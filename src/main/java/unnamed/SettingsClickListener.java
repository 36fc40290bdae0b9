/*
 * Handles settings clicks chosen by variant: variants 0 to 3 open an ExportSettingsSheet bottom
 * sheet for one settings screen over an ExportSettingsFragment, and any other variant refreshes a
 * ZMLPageFragment. flag passes through unchanged, to newInstance for the sheets or to refreshPage
 * for the page.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.creator.ui.base.ZCSecureBottomSheetDialogFragment;
import com.zoho.creator.ui.base.zcmodelsession.android.zccomp.ZCComponentBasedUIContainerFragment;
import com.zoho.creator.ui.page.ZMLPageFragment;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * The ZMLPageFragment constructor always sets 4; the other constructor takes the value from
     * its caller.
     */
    public final int variant;
    public final boolean flag;
    /**
     * The target is held as the common base type and cast in onClick according to variant, so
     * variant and target type must agree or the cast throws ClassCastException.
     */
    public final ZCComponentBasedUIContainerFragment target;

    public SettingsClickListener(ZMLPageFragment target, boolean flag) {
        this.variant = 4;
        this.target = target;
        this.flag = flag;
    }

    /**
     * Variants 0 to 3 open fileTypeSettings, passwordSettings, columnSettings and pageSettings in
     * that order; any other value reaches the ZMLPageFragment branch.
     */
    public SettingsClickListener(boolean flag, ExportSettingsFragment target, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        boolean flag = this.flag;
        ZCComponentBasedUIContainerFragment target = this.target;
        switch (this.variant) {
            // Each sheet branch creates the sheet with the flag, gives it a Bundle holding an int
            // under "screen", and shows it through the parent fragment manager under a tag naming
            // the screen.
            case 0: {
                ExportSettingsFragment exportSettingsFragment = (ExportSettingsFragment) target;
                ZCSecureBottomSheetDialogFragment sheetFragment = ExportSettingsSheet.newInstance(flag);
                Bundle bundle = new Bundle();
                bundle.putInt("screen", 1006);
                // Arguments are set before show because a fragment's arguments cannot be replaced
                // once its state is saved.
                sheetFragment.setArguments(bundle);
                sheetFragment.show(exportSettingsFragment.getParentFragmentManager(), "fileTypeSettings");
                return;
            }
            case 1: {
                ExportSettingsFragment exportSettingsFragment = (ExportSettingsFragment) target;
                ZCSecureBottomSheetDialogFragment sheetFragment = ExportSettingsSheet.newInstance(flag);
                Bundle bundle = new Bundle();
                bundle.putInt("screen", 1003);
                sheetFragment.setArguments(bundle);
                sheetFragment.show(exportSettingsFragment.getParentFragmentManager(), "passwordSettings");
                return;
            }
            case 2: {
                ExportSettingsFragment exportSettingsFragment = (ExportSettingsFragment) target;
                ZCSecureBottomSheetDialogFragment sheetFragment = ExportSettingsSheet.newInstance(flag);
                Bundle bundle = new Bundle();
                bundle.putInt("screen", 1004);
                sheetFragment.setArguments(bundle);
                sheetFragment.show(exportSettingsFragment.getParentFragmentManager(), "columnSettings");
                return;
            }
            case 3: {
                ExportSettingsFragment exportSettingsFragment = (ExportSettingsFragment) target;
                ZCSecureBottomSheetDialogFragment sheetFragment = ExportSettingsSheet.newInstance(flag);
                Bundle bundle = new Bundle();
                bundle.putInt("screen", 1002);
                sheetFragment.setArguments(bundle);
                sheetFragment.show(exportSettingsFragment.getParentFragmentManager(), "pageSettings");
                return;
            }
            default: {
                // Shows the refreshing indicator first, then asks the page to refresh with the
                // flag.
                ZMLPageFragment pageFragment = (ZMLPageFragment) target;
                SwipeRefreshLayout swipeRefreshLayout = pageFragment.swipeRefreshLayout;
                // While swipeRefreshLayout is still null, nothing refreshes and
                // MediaUtils2.throwUninitializedProperty is called with the property name.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true);
                    pageFragment.refreshPage(flag);
                    return;
                }
                MediaUtils2.throwUninitializedProperty("swipeRefreshLayout");
                throw null;
            }
        }
    }
}
