/*
 * Zero-argument callback tied to a FilterSheetFragment. Kind 0 returns the filter state of the
 * view model's report. Any other kind records whether the filter selection changed and dismisses
 * the sheet.
 */
package unnamed;

public final class ViewModelLambda implements Function0 {
    public final int kind;
    public final FilterSheetFragment fragment;

    public ViewModelLambda(FilterSheetFragment filterSheetFragment, int i) {
        this.kind = i;
        this.fragment = filterSheetFragment;
    }

    @Override
    public final Object invoke() {
        FilterSheetFragment filterSheetFragment = this.fragment;
        switch (this.kind) {
            case 0:
                ReportViewModel2 reportViewModel2 = filterSheetFragment.viewModel17;
                if (reportViewModel2 != null) {
                    return reportViewModel2.getReport().toFilterState();
                }
                // A null view model ends either branch with an uninitialized-property error for
                // 'viewModel'.
                MediaUtils2.throwUninitializedProperty("viewModel");
                throw null;
            default:
                ReportViewModel2 reportViewModel22 = filterSheetFragment.viewModel17;
                if (reportViewModel22 == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                // filterDirty becomes true when the currently selected keys differ from the stored
                // selectedIds by equals, and it is set before dismissal.
                reportViewModel22.filterDirty = !filterSheetFragment.selectedFilterKeys().equals(filterSheetFragment.selectedIds);
                filterSheetFragment.dismiss();
                return Unit.INSTANCE;
        }
    }
}
