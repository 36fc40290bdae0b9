/*
 * Runs one of two actions on a ReportExportColumnsFragment, chosen by kind. Kind 0 marks every
 * field of the current column type as selected and then refreshes the error state. Any other kind
 * empties the search query and refilters the columns.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ClearFiltersAction implements Function0 {
    public final ReportExportColumnsFragment fragment;
    public final int kind;

    public ClearFiltersAction(ReportExportColumnsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit result = Unit.INSTANCE;
        ReportExportColumnsFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                ReportExportSettings viewModel = fragment.viewModel;
                if (viewModel == null) {
                    // Reports the uninitialized viewModel property; throw null ends the branch if
                    // that call returns.
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }


                ArrayList<FormField3> fields = (ArrayList<FormField3>) viewModel.getFieldsByType(

                        fragment.getColumnSelectDetails().fieldType);

                for (FormField3 field : fields) {
                    // Each field's MutableState is looked up in selectionStates and set to TRUE,
                    // so fields already selected stay selected.
                    Object obj = ((LinkedHashMap) fragment.getColumnSelectDetails().selectionStates).get(field);
                    ((MutableState) obj).setValue(Boolean.TRUE);
                }
                fragment.updateErrorState();

                return result;
            default:
                ((tzb) fragment.getColumnSelectDetails().searchQuery).setValue("");

                fragment.filterColumns();

                return result;
        }
    }
}
