/*
 * Adapts the date-time picker composable to a two-argument function: invoking it casts the first
 * argument to a Composer and calls the fragment's DateTimePickerContent with the captured view
 * model, selected values and time flag. The constructor used sets $r8$classId and so picks one of
 * two call paths, and both paths return UnitValue.INSTANCE.
 */
package unnamed;

import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.DateTimeBottomSheetFragment;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.DateTimePickerViewModel;

public final class DateTimePickerContent implements TwoArgFunction {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ DateTimeBottomSheetFragment fragment;
    public final /* synthetic */ DateTimePickerViewModel viewModel;
    public final /* synthetic */ int[] selectedValues;
    public final /* synthetic */ boolean showTime;

    public DateTimePickerContent(DateTimeBottomSheetFragment dateTimeBottomSheetFragment, DateTimePickerViewModel dateTimePickerViewModel, int[] iArr, boolean z) {
        this.$r8$classId = 0;
        this.fragment = dateTimeBottomSheetFragment;
        this.viewModel = dateTimePickerViewModel;
        this.selectedValues = iArr;
        this.showTime = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Path 0 draws only when P, given the low bit of changed and whether its low two
                // bits differ from 2, returns true; otherwise S is called and the fragment is not
                // called.
                if (composerImpl.P(changed & 1, (changed & 3) != 2)) {
                    this.fragment.DateTimePickerContent(this.viewModel, this.selectedValues, this.showTime, composerImpl, 8);
                    break;
                } else {
                    composerImpl.S();
                    break;
                }
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Path 1 skips the P check and always calls the fragment, with flags from
                // updateChangedFlags(9); the Integer argument is only cast, so a null one throws.
                this.fragment.DateTimePickerContent(this.viewModel, this.selectedValues, this.showTime, composer2, ChangedFlagsHelper.updateChangedFlags(9));
                break;
        }
        return unitValue;
    }

    /**
     * Sets $r8$classId to 1, which routes invoke to the default branch.
     */
    public DateTimePickerContent(DateTimeBottomSheetFragment dateTimeBottomSheetFragment, DateTimePickerViewModel dateTimePickerViewModel, int[] iArr, boolean z, int i) {
        this.$r8$classId = 1;
        this.fragment = dateTimeBottomSheetFragment;
        this.viewModel = dateTimePickerViewModel;
        this.selectedValues = iArr;
        this.showTime = z;
    }
}
