/*
 * A callback that clears one media form field. It marks the form as loading, deletes the cached
 * file named by the media state's label and resets that state. It then writes the two state
 * holders and reports the field as updated. The class id chosen at construction selects the
 * variant.
 */
package unnamed;

import com.zoho.creator.ui.base.media.MediaFileUtil;
import com.zoho.creator.ui.form.FormFragment;

// Clears a media field; the variants differ in which state is reset to null and which to "".
public final class ClearMediaFieldAction implements Function0 {
    public final int $r8$classId;
    public final FormFragment form;
    public final FormField fieldHandle;
    public final EditableMessageState mediaState;
    public final MutableState textState;
    public final MutableState valueState;

    /**
     * The third argument becomes valueState and the fourth becomes textState.
     */
    public ClearMediaFieldAction(FormFragment formFragment, EditableMessageState editableMessageState, MutableState mutableState, MutableState mutableState2, FormField formField, int i) {
        this.$r8$classId = i;
        this.form = formFragment;
        this.mediaState = editableMessageState;
        this.valueState = mutableState;
        this.textState = mutableState2;
        this.fieldHandle = formField;
    }

    @Override
    public final Object invoke() {
        int i = this.$r8$classId;
        FormField formField = this.fieldHandle;
        MutableState mutableState = this.textState;
        MutableState mutableState2 = this.valueState;
        EditableMessageState editableMessageState = this.mediaState;
        FormFragment formFragment = this.form;
        switch (i) {
            case 0:
                formFragment.setLoadingState(true);
                // The label is read before reset() is called on the same state.
                MediaFileUtil.deleteCachedFile(editableMessageState.getLabel());
                editableMessageState.reset();
                mutableState2.setValue(null);
                mutableState.setValue("");
                // Each variant passes false as the second argument here.
                formFragment.onFieldUpdated(formField, false);
                return Unit.INSTANCE;
            case 1:
                formFragment.setLoadingState(true);
                MediaFileUtil.deleteCachedFile(editableMessageState.getLabel());
                editableMessageState.reset();
                // Like case 0, but this variant also blanks pendingTitle after the reset.
                editableMessageState.pendingTitle = "";
                mutableState2.setValue(null);
                mutableState.setValue("");
                formFragment.onFieldUpdated(formField, false);
                return Unit.INSTANCE;
            // Any id other than 0 or 1 lands here, with null and "" swapped: valueState gets ""
            // and textState gets null.
            default:
                formFragment.setLoadingState(true);
                MediaFileUtil.deleteCachedFile(editableMessageState.getLabel());
                editableMessageState.reset();
                mutableState2.setValue("");
                mutableState.setValue(null);
                formFragment.onFieldUpdated(formField, false);
                return Unit.INSTANCE;
        }
    }
}
