/*
 * Two-argument composable callback that re-enters one of two fragment content functions with the
 * same stored three ints, action and flags. invoke treats its first argument as the Composer and
 * only checks that the second is an Integer. Variant 0 routes to ReportExportColumnsFragment and
 * every other value to HeaderFooterFragment, so the stored fragment must be the class its variant
 * expects or the cast fails.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentLambda implements Function2 {
    public final int variant;
    public final Fragment fragment;
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;
    public final Function0 action;
    public final int changed;

    public FragmentLambda(Fragment fragment, int firstValue, int secondValue, int thirdValue, Function0 action, int changed, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        int changed = this.changed;
        Fragment fragment = this.fragment;
        switch (variant) {
            case 0: {
                ReportExportColumnsFragment reportExportColumnsFragment = (ReportExportColumnsFragment) fragment;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 is set on the stored flags before updateChangedFlags; for example, changed
                // 4 becomes 5.
                int updatedFlags = ComposeUtils.updateChangedFlags(changed | 1);
                reportExportColumnsFragment.ExportColumnsContent(this.firstValue, this.secondValue, this.thirdValue, this.action, composer, updatedFlags);
                return unit;
            }
            default: {
                HeaderFooterFragment headerFooterFragment = (HeaderFooterFragment) fragment;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags2 = ComposeUtils.updateChangedFlags(changed | 1);
                headerFooterFragment.FooterTypeOption(this.firstValue, this.secondValue, this.thirdValue, this.action, composer2, updatedFlags2);
                return unit;
            }
        }
    }
}
