/*
 * Clears a media value from a form field. It shows loading, deletes the cached file named by the
 * message state's label, resets that state, clears the bound value and tells the form the field
 * changed. Variant 0 sets the value to null; any other classId also blanks pendingTitle and sets
 * the value to an empty string.
 */
package unnamed;

import com.zoho.creator.ui.base.media.MediaFileUtil;
import com.zoho.creator.ui.form.FormFragment;

public final class ClearMediaAction implements Function0 {
    public final int classId;
    public final FormFragment form;
    public final EditableMessageState viewModel;
    public final MutableState mediaState;
    public final FormField onDone;

    public ClearMediaAction( FormFragment formFragment, EditableMessageState editableMessageState, MutableState mutableState, FormField formField, int i ) {
        this.classId = i;
        this.form = formFragment;
        this.viewModel = editableMessageState;
        this.mediaState = mutableState;
        this.onDone = formField;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        UnitValue unitValue = UnitValue.INSTANCE;
        FormField formField = this.onDone;
        MutableState mutableState = this.mediaState;
        EditableMessageState editableMessageState = this.viewModel;
        FormFragment formFragment = this.form;
        switch( i ) {
            case 0:
                formFragment.setLoadingState( true );
                // The label is read before reset() runs, so the cached file is looked up by the
                // label the state held before clearing.
                MediaFileUtil.deleteCachedFile( editableMessageState.getLabel() );
                editableMessageState.reset();
                mutableState.setValue( null );
                formFragment.onFieldUpdated( formField, false );
                return unitValue;
            default:
                formFragment.setLoadingState( true );
                MediaFileUtil.deleteCachedFile( editableMessageState.getLabel() );
                editableMessageState.reset();
                editableMessageState.pendingTitle = "";
                mutableState.setValue( "" );
                formFragment.onFieldUpdated( formField, false );
                return unitValue;
        }
    }
}
