/*
 * Editor-action listener whose handlerId picks between two receivers. Id 0 passes next and done
 * actions from a password settings field to its view model. Any other id calls q() on a SearchView
 * and consumes the action.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.zoho.creator.ui.base.ViewModelEvent;

public final class EditorActionHandler2 implements TextView.OnEditorActionListener {
    public final int handlerId;
    public final Object receiver;

    public EditorActionHandler2(Object obj, int i) {
        this.handlerId = i;
        this.receiver = obj;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int i2 = this.handlerId;
        Object target = this.receiver;
        switch (i2) {
            case 0:
                // IME_ACTION_NEXT or IME_ACTION_DONE
                if (i == 5 || i == 6) {
                    // A late-initialized viewModel that is not yet set throws instead of dropping
                    // the action.
                    ReportExportSettings reportExportSettings = ((PasswordSettingsFragment) target).viewModel;
                    if (reportExportSettings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // Wraps the action code, 5 or 6, in a ViewModelEvent and passes it to
                    // marginLiveData.k.
                    reportExportSettings.marginLiveData.k(new ViewModelEvent(Integer.valueOf(i)));
                }
                // Returning false lets TextView's default handling run as well, so next still
                // moves focus.
                return false;
            default:
                ((SearchView) target).q();
                // Returning true marks the action as handled, so no default handling follows.
                return true;
        }
    }
}
